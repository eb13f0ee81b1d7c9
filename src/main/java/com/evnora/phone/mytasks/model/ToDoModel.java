/*
 * Describes one to-do entry as a serializable bean of five String fields with plain accessors.
 * Every value, numeric or not, is text, so "3" and "03" are different strings and must be parsed
 * before any arithmetic.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

public class ToDoModel implements Serializable {
	/**
	 * 待办事宜
	 */
	private static final long serialVersionUID = -6067065640263522138L;
	private String LX;
	private String LXMC;
	private String YQBS;
	private String WCLBS;
	private String HANDLE;
	public String getLX() {
		return LX;
	}
	public void setLX(String lX) {
		LX = lX;
	}
	public String getLXMC() {
		return LXMC;
	}
	public void setLXMC(String lXMC) {
		LXMC = lXMC;
	}
	public String getYQBS() {
		return YQBS;
	}
	public void setYQBS(String yQBS) {
		YQBS = yQBS;
	}
	public String getWCLBS() {
		return WCLBS;
	}
	public void setWCLBS(String wCLBS) {
		WCLBS = wCLBS;
	}
	public String getHANDLE() {
		return HANDLE;
	}
	public void setHANDLE(String hANDLE) {
		HANDLE = hANDLE;
	}
}
