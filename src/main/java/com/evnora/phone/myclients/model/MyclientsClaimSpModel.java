/*
 * Carries one record as twenty-one string fields, each with a plain getter and setter. No setter
 * converts, trims or checks its argument, so nulls and any text format pass through unchanged,
 * unlike the converting setters of MyClientsModel. Nothing ties fields together, so the caller
 * must keep related values consistent.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class MyclientsClaimSpModel implements Serializable{

	/**
	 * Fixed at 1L. Java serialization compares it when reading a stored object, so it must stay
	 * the same for old instances to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The setters appear in a different order from these declarations, and each still reads and
	 * writes only its own field.
	 */
	private String SQ_YGH;
	private String SQ_TIME;
	private String SQ_XM;
	private String SQ_JGM;
	private String SQ_DATE;
	private String YGH;
	private String XM;
	private String JGMC;
	private String MC;
	private String TEL1;
	private String TEL2;
	private String ZJH;
	private String ADDR;

	/**
	 * Blank lines only group the declarations. Field order has no effect on the getters or on
	 * default serialization, which matches fields by name.
	 */
	private String SPJGMC;
	private String SPJL;
	private String SPYJ;

	private String JSMC;
	private String SPJSMC;

	/**
	 * Held as text with no parsing, so no order among the start, due and finish values is
	 * enforced, and an unset one stays null.
	 */
	private String START_TIME;
	private String DUE_TIME;
	private String FINISH_TIME;

	public String getSQ_YGH() {
		return SQ_YGH;
	}

	public void setSQ_YGH(String sQ_YGH) {
		SQ_YGH = sQ_YGH;
	}

	public String getSQ_TIME() {
		return SQ_TIME;
	}

	public void setSQ_TIME(String sQ_TIME) {
		SQ_TIME = sQ_TIME;
	}

	public String getSQ_XM() {
		return SQ_XM;
	}

	public void setSQ_XM(String sQ_XM) {
		SQ_XM = sQ_XM;
	}

	public String getSQ_JGM() {
		return SQ_JGM;
	}

	public void setSQ_JGM(String sQ_JGM) {
		SQ_JGM = sQ_JGM;
	}

	public String getSQ_DATE() {
		return SQ_DATE;
	}

	public void setSQ_DATE(String sQ_DATE) {
		SQ_DATE = sQ_DATE;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}

	public String getTEL1() {
		return TEL1;
	}

	public void setTEL1(String tEL1) {
		TEL1 = tEL1;
	}

	public String getTEL2() {
		return TEL2;
	}

	public void setTEL2(String tEL2) {
		TEL2 = tEL2;
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String zJH) {
		ZJH = zJH;
	}

	public String getADDR() {
		return ADDR;
	}

	public void setADDR(String aDDR) {
		ADDR = aDDR;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getSPJSMC() {
		return SPJSMC;
	}

	public void setSPJSMC(String sPJSMC) {
		SPJSMC = sPJSMC;
	}

	public String getSPJGMC() {
		return SPJGMC;
	}

	public void setSPJGMC(String sPJGMC) {
		SPJGMC = sPJGMC;
	}

	public String getYGH() {
		return YGH;
	}



	public void setYGH(String yGH) {
		YGH = yGH;
	}



	public String getXM() {
		return XM;
	}



	public void setXM(String xM) {
		XM = xM;
	}



	public String getSPJL() {
		return SPJL;
	}



	public void setSPJL(String sPJL) {
		SPJL = sPJL;
	}



	public String getSPYJ() {
		return SPYJ;
	}



	public void setSPYJ(String sPYJ) {
		SPYJ = sPYJ;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getDUE_TIME() {
		return DUE_TIME;
	}

	public void setDUE_TIME(String dUE_TIME) {
		DUE_TIME = dUE_TIME;
	}

	public String getFINISH_TIME() {
		return FINISH_TIME;
	}

	public void setFINISH_TIME(String fINISH_TIME) {
		FINISH_TIME = fINISH_TIME;
	}
}
