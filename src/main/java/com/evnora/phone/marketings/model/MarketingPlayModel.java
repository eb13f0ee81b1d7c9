/*
 * Serializable holder of twenty-three String fields, the widest of the marketing models, each with
 * a getter and setter that pass the value straight through. Beside the customer and product fields
 * it shares with MarketingJlModel, it holds STATE, TYPE, a split INPUT_DATE and INPUT_TIME, and
 * the INPUT_USER_ID, PLAN_USER_ID and PLAN_USER_NAME fields. No constructor is declared, so the
 * implicit no-argument one leaves every field null until a setter runs.
 */
package com.evnora.phone.marketings.model;

import java.io.Serializable;

public class MarketingPlayModel implements Serializable{

	/**
	 * Kept at 1L; a change that should make older serialized copies unreadable needs a new value
	 * here.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String ORG_ID;
	private String CARD_ID;
	private String CUSTOMER_NAME;
	private String TEL;
	private String ADDRESS;
	/**
	 * Dates stay as unparsed text, in whatever format the caller supplied.
	 */
	private String PLAN_DATE;
	private String MARKETING_TYPE;
	private String SAVING;
	private String LOAN;
	private String SY_BANK;
	private String WS_BANK;
	private String POS;
	private String QT;
	private String REMARK;
	/**
	 * STATE and TYPE are free Strings; this class defines and checks no allowed values for them.
	 */
	private String STATE;
	private String TYPE;
	/**
	 * Input date and input time sit in two separate fields; nothing here joins or orders them.
	 */
	private String INPUT_DATE;
	private String INPUT_TIME;
	/**
	 * The three user fields are independent: setting PLAN_USER_ID does not fill PLAN_USER_NAME, so
	 * callers must keep the pair consistent.
	 */
	private String INPUT_USER_ID;
	private String PLAN_USER_ID;
	private String PLAN_USER_NAME;
	private String JH_TITLE;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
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
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getINPUT_DATE() {
		return INPUT_DATE;
	}
	public void setINPUT_DATE(String iNPUT_DATE) {
		INPUT_DATE = iNPUT_DATE;
	}
	public String getINPUT_TIME() {
		return INPUT_TIME;
	}
	public void setINPUT_TIME(String iNPUT_TIME) {
		INPUT_TIME = iNPUT_TIME;
	}
	public String getINPUT_USER_ID() {
		return INPUT_USER_ID;
	}
	public void setINPUT_USER_ID(String iNPUT_USER_ID) {
		INPUT_USER_ID = iNPUT_USER_ID;
	}
	public String getPLAN_USER_ID() {
		return PLAN_USER_ID;
	}
	public void setPLAN_USER_ID(String pLAN_USER_ID) {
		PLAN_USER_ID = pLAN_USER_ID;
	}
	public String getPLAN_USER_NAME() {
		return PLAN_USER_NAME;
	}
	public void setPLAN_USER_NAME(String pLAN_USER_NAME) {
		PLAN_USER_NAME = pLAN_USER_NAME;
	}
	public String getJH_TITLE() {
		return JH_TITLE;
	}
	public void setJH_TITLE(String jH_TITLE) {
		JH_TITLE = jH_TITLE;
	}
	
	
}
