/*
 * Serializable bean whose fields are all Strings. Each field has a getter that returns it and a
 * setter that stores the argument unchanged, with no validation or conversion. A field that was
 * never set reads back as null, and no method touches more than one field.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

public class SXDCModel implements Serializable {

	/**
	 * Same value as in SxdcBaseModel. Java compares the value per class, so the match does not tie
	 * the two classes together.
	 */
	private static final long serialVersionUID = -3760953191051536069L;
	private String     RY_SEX          ;
	private String     RY_XM           ;
	private String     RY_XL           ;
	/**
	 * SxdcBaseModel declares a field of the same name, with accessors of the same signature.
	 */
	private String     DCB_ZB_ID       ;
	private String     RY_JKZK         ;
	private String     ID              ;
	private String     RY_AGE          ;
	private String     RY_CARD_ID      ;
	private String     RY_HYZK         ;
	private String     JS              ;
	private String     RY_JOB;
	private String     RY_TEL;
	private String 		VERSION;
	
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getRY_JOB() {
		return RY_JOB;
	}
	public void setRY_JOB(String rY_JOB) {
		RY_JOB = rY_JOB;
	}
	public String getRY_TEL() {
		return RY_TEL;
	}
	public void setRY_TEL(String rY_TEL) {
		RY_TEL = rY_TEL;
	}
	public String getRY_SEX() {
		return RY_SEX;
	}
	public void setRY_SEX(String rY_SEX) {
		RY_SEX = rY_SEX;
	}
	public String getRY_XM() {
		return RY_XM;
	}
	public void setRY_XM(String rY_XM) {
		RY_XM = rY_XM;
	}
	public String getRY_XL() {
		return RY_XL;
	}
	public void setRY_XL(String rY_XL) {
		RY_XL = rY_XL;
	}
	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}
	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}
	public String getRY_JKZK() {
		return RY_JKZK;
	}
	public void setRY_JKZK(String rY_JKZK) {
		RY_JKZK = rY_JKZK;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getRY_AGE() {
		return RY_AGE;
	}
	public void setRY_AGE(String rY_AGE) {
		RY_AGE = rY_AGE;
	}
	public String getRY_CARD_ID() {
		return RY_CARD_ID;
	}
	public void setRY_CARD_ID(String rY_CARD_ID) {
		RY_CARD_ID = rY_CARD_ID;
	}
	public String getRY_HYZK() {
		return RY_HYZK;
	}
	public void setRY_HYZK(String rY_HYZK) {
		RY_HYZK = rY_HYZK;
	}
	public String getJS() {
		return JS;
	}
	public void setJS(String jS) {
		JS = jS;
	}
	
}
