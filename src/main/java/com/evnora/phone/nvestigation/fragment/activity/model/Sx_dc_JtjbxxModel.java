/*
 * Holds one record of thirteen String fields, each with a getter and setter, and can go through
 * standard Java serialization under its fixed serialVersionUID. Changing that number would stop
 * instances serialized before the change from being read back. No setter validates or converts: it
 * stores whatever reference it gets, null included, and every field stays null until set.
 */
package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * 家庭基本信息
 * 
 */
public class Sx_dc_JtjbxxModel implements Serializable {

	/**
	 * 家庭基本信息
	 */
	private static final long serialVersionUID = -3905608234491620079L;
	private String ID;

	/**
	 * The same field name appears in each model class shown here, but nothing in this class checks
	 * or links it.
	 */
	private String DCB_ZB_ID;

	private String RY_XM;

	private String RY_CARD_ID;

	private String RY_AGE;

	private String RY_SEX;

	private String RY_XL;

	private String RY_JKZK;

	private String RY_HYZK;

	private String RY_TEL;

	private String RY_JOB;

	private String JS;

	/**
	 * Only stored and returned; this class never compares or changes it.
	 */
	private String VERSION;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}

	public String getRY_XM() {
		return RY_XM;
	}

	public void setRY_XM(String rY_XM) {
		RY_XM = rY_XM;
	}

	public String getRY_CARD_ID() {
		return RY_CARD_ID;
	}

	public void setRY_CARD_ID(String rY_CARD_ID) {
		RY_CARD_ID = rY_CARD_ID;
	}

	public String getRY_AGE() {
		return RY_AGE;
	}

	/**
	 * Age is kept as text, so input such as "abc" is stored without error and any reader must
	 * parse it.
	 */
	public void setRY_AGE(String rY_AGE) {
		RY_AGE = rY_AGE;
	}

	public String getRY_SEX() {
		return RY_SEX;
	}

	public void setRY_SEX(String rY_SEX) {
		RY_SEX = rY_SEX;
	}

	public String getRY_XL() {
		return RY_XL;
	}

	public void setRY_XL(String rY_XL) {
		RY_XL = rY_XL;
	}

	public String getRY_JKZK() {
		return RY_JKZK;
	}

	public void setRY_JKZK(String rY_JKZK) {
		RY_JKZK = rY_JKZK;
	}

	public String getRY_HYZK() {
		return RY_HYZK;
	}

	public void setRY_HYZK(String rY_HYZK) {
		RY_HYZK = rY_HYZK;
	}

	public String getRY_TEL() {
		return RY_TEL;
	}

	public void setRY_TEL(String rY_TEL) {
		RY_TEL = rY_TEL;
	}

	public String getRY_JOB() {
		return RY_JOB;
	}

	public void setRY_JOB(String rY_JOB) {
		RY_JOB = rY_JOB;
	}

	public String getJS() {
		return JS;
	}

	public void setJS(String jS) {
		JS = jS;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
}
