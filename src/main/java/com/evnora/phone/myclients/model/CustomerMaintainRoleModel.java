/*
 * Plain serializable bean pairing a code with a label; toString returns only the label, so
 * anything that prints items with String.valueOf, such as the spinner adapters, shows TEXT alone.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * One role of the role dictionary: its code (ID) and its label (TEXT).
 */
public class CustomerMaintainRoleModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ID;
	private String TEXT;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTEXT() {
		return TEXT;
	}
	public void setTEXT(String tEXT) {
		TEXT = tEXT;
	}
	@Override
	public String toString() {
		return TEXT;
	}
}
