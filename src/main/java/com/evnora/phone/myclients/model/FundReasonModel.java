/*
 * Code and label pair for one decline reason; without a toString override, String.valueOf on it
 * gives Object's default text rather than TEXT.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 下降原因
 */
public class FundReasonModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;//原因代码
	private String TEXT;//原因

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
}
