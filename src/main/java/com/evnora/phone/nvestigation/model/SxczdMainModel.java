/*
 * Serializable bean with twenty String fields and a plain getter and setter for each, storing and
 * returning values unchanged with no validation, parsing or defaults. Fields the comments mark as
 * amounts are also Strings, so any caller doing arithmetic or comparison has to parse them and
 * cope with null or malformed text itself.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class SxczdMainModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after fields are added or
	 * removed; Java serialization then matches fields by name and leaves absent ones null.
	 */
	private static final long serialVersionUID = 1L;

	private String ID;  //ID
	private String JGM;
	private String JGMC;//机构名称
	private String KHH;
	private String KHMC;
	private String SXED;
	private String YYSX;
	private String KYSX;
	private String STATUS;
	private String REMARK;
	/**
	 * The date is kept as text in whatever format the caller supplies; nothing here parses or
	 * checks it.
	 */
	private String OP_DATE;
	private String SXED_XY;//信用额度
	private String KDBED;//可担保额度
	private String SXED_DY;//抵押额度
	/**
	 * Also a String, so any numeric comparison of VERSION must be done by the caller after
	 * parsing.
	 */
	private String VERSION;
	
	private String DBED;//担保情况
	private String SXED_DB;//担保额度
	private String YDBED;//已担保额度
	private String YT;//用途
	private String GHR;//担保人关系
	
	
	public String getDBED() {
		return DBED;
	}
	public void setDBED(String dBED) {
		DBED = dBED;
	}
	public String getSXED_DB() {
		return SXED_DB;
	}
	public void setSXED_DB(String sXED_DB) {
		SXED_DB = sXED_DB;
	}
	public String getYDBED() {
		return YDBED;
	}
	public void setYDBED(String yDBED) {
		YDBED = yDBED;
	}
	public String getYT() {
		return YT;
	}
	public void setYT(String yT) {
		YT = yT;
	}
	public String getGHR() {
		return GHR;
	}
	public void setGHR(String gHR) {
		GHR = gHR;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getKHMC() {
		return KHMC;
	}
	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}
	public String getSXED() {
		return SXED;
	}
	public void setSXED(String sXED) {
		SXED = sXED;
	}
	public String getYYSX() {
		return YYSX;
	}
	public void setYYSX(String yYSX) {
		YYSX = yYSX;
	}
	public String getKYSX() {
		return KYSX;
	}
	public void setKYSX(String kYSX) {
		KYSX = kYSX;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getOP_DATE() {
		return OP_DATE;
	}
	public void setOP_DATE(String oP_DATE) {
		OP_DATE = oP_DATE;
	}
	public String getSXED_XY() {
		return SXED_XY;
	}
	public void setSXED_XY(String sXED_XY) {
		SXED_XY = sXED_XY;
	}
	public String getKDBED() {
		return KDBED;
	}
	public void setKDBED(String kDBED) {
		KDBED = kDBED;
	}
	public String getSXED_DY() {
		return SXED_DY;
	}
	public void setSXED_DY(String sXED_DY) {
		SXED_DY = sXED_DY;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	
}
