/*
 * Serializable record of eighteen String fields, each with a getter and setter named get or set
 * plus the exact field name; setters store the reference as passed and accept null. It repeats
 * most MarketingPlayModel fields but adds MARKETING_PLAN_ID and lacks STATE, TYPE, INPUT_TIME and
 * the user fields. The first two letters of every field are upper case, so bean-style property
 * names equal the field names, and renaming a field means renaming its accessors too.
 */
package com.evnora.phone.marketings.model;

import java.io.Serializable;

public class MarketingJlModel implements Serializable{

	/**
	 * A constant 1L keeps serialized forms compatible across edits; fields absent from an older
	 * stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	private String ID;
	private String MARKETING_PLAN_ID;
	private String ORG_ID;
	private String CARD_ID;
	private String CUSTOMER_NAME;
	private String TEL;
	private String ADDRESS;
	/**
	 * PLAN_DATE and INPUT_DATE are plain text, so their format is whatever the caller supplied and
	 * nothing here parses them.
	 */
	private String PLAN_DATE;
	private String MARKETING_TYPE;
	/**
	 * SAVING and LOAN are Strings too, so no numeric range or sign is enforced.
	 */
	private String SAVING;
	private String LOAN;
	private String SY_BANK;
	private String WS_BANK;
	private String POS;
	private String QT;
	private String REMARK;
	private String INPUT_DATE;
	private String JH_TITLE;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMARKETING_PLAN_ID() {
		return MARKETING_PLAN_ID;
	}
	public void setMARKETING_PLAN_ID(String mARKETING_PLAN_ID) {
		MARKETING_PLAN_ID = mARKETING_PLAN_ID;
	}
	public String getORG_ID() {
		return ORG_ID;
	}
	public void setORG_ID(String oRG_ID) {
		ORG_ID = oRG_ID;
	}
	public String getCARD_ID() {
		return CARD_ID;
	}
	public void setCARD_ID(String cARD_ID) {
		CARD_ID = cARD_ID;
	}
	public String getCUSTOMER_NAME() {
		return CUSTOMER_NAME;
	}
	public void setCUSTOMER_NAME(String cUSTOMER_NAME) {
		CUSTOMER_NAME = cUSTOMER_NAME;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getPLAN_DATE() {
		return PLAN_DATE;
	}
	public void setPLAN_DATE(String pLAN_DATE) {
		PLAN_DATE = pLAN_DATE;
	}
	public String getMARKETING_TYPE() {
		return MARKETING_TYPE;
	}
	public void setMARKETING_TYPE(String mARKETING_TYPE) {
		MARKETING_TYPE = mARKETING_TYPE;
	}
	public String getSAVING() {
		return SAVING;
	}
	public void setSAVING(String sAVING) {
		SAVING = sAVING;
	}
	public String getLOAN() {
		return LOAN;
	}
	public void setLOAN(String lOAN) {
		LOAN = lOAN;
	}
	public String getSY_BANK() {
		return SY_BANK;
	}
	public void setSY_BANK(String sY_BANK) {
		SY_BANK = sY_BANK;
	}
	public String getWS_BANK() {
		return WS_BANK;
	}
	public void setWS_BANK(String wS_BANK) {
		WS_BANK = wS_BANK;
	}
	public String getPOS() {
		return POS;
	}
	public void setPOS(String pOS) {
		POS = pOS;
	}
	public String getQT() {
		return QT;
	}
	public void setQT(String qT) {
		QT = qT;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getINPUT_DATE() {
		return INPUT_DATE;
	}
	public void setINPUT_DATE(String iNPUT_DATE) {
		INPUT_DATE = iNPUT_DATE;
	}
	public String getJH_TITLE() {
		return JH_TITLE;
	}
	public void setJH_TITLE(String jH_TITLE) {
		JH_TITLE = jH_TITLE;
	}
	

}
