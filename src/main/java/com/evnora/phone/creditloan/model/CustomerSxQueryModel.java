/*
 * A serializable holder for fifteen String fields. Each getter and setter stores and returns its
 * value unchanged, with no parsing, validation or defaults, so a field stays null until its setter
 * is called.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CustomerSxQueryModel implements Serializable {

	/**
	 * This fixed value ties serialized instances to the class; changing it makes objects
	 * serialized under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String KHMC;
	private String OP_DATE;
	private String KYSX;
	private String REMARK;
	private String JGMC;
	private String SXED;
	private String KDBED;
	private String VERSION;
	private String YYSX;
	private String DBED;
	private String KHH;
	private String JGM;
	private String ID;
	private String YDBED;
	private String GHR;
	
	/**
	 * Accessor names mirror the uppercase field names exactly, so renaming a field means renaming
	 * its getter and setter to keep the pair matched.
	 */
	public String getKHMC() {
		return KHMC;
	}
	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}
	public String getOP_DATE() {
		return OP_DATE;
	}
	public void setOP_DATE(String oP_DATE) {
		OP_DATE = oP_DATE;
	}
	public String getKYSX() {
		return KYSX;
	}
	public void setKYSX(String kYSX) {
		KYSX = kYSX;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getSXED() {
		return SXED;
	}
	public void setSXED(String sXED) {
		SXED = sXED;
	}
	public String getKDBED() {
		return KDBED;
	}
	public void setKDBED(String kDBED) {
		KDBED = kDBED;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getYYSX() {
		return YYSX;
	}
	public void setYYSX(String yYSX) {
		YYSX = yYSX;
	}
	public String getDBED() {
		return DBED;
	}
	public void setDBED(String dBED) {
		DBED = dBED;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getYDBED() {
		return YDBED;
	}
	public void setYDBED(String yDBED) {
		YDBED = yDBED;
	}
	public String getGHR() {
		return GHR;
	}
	public void setGHR(String gHR) {
		GHR = gHR;
	}
	
	
}
