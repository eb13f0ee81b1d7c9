/*
 * Plain serializable data holder with ten String fields, each read and written through a matching
 * getter and setter that store the value as given, with no copying, trimming or validation. Beside
 * its own ID it carries MARKETING_PLAN_ID, RESULT_TYPE and JH_TITLE, and dates and types are held
 * as text.
 */
package com.evnora.phone.marketings.model;

import java.io.Serializable;

public class MarketingCgModel implements Serializable{

	/**
	 * Fixed at 1L, so Java serialization treats edited versions of this class as compatible;
	 * fields missing from an older stream read back as null.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String MARKETING_PLAN_ID;
	private String JGM;
	private String KHH;
	private String KHMC;
	private String YXRQ;
	private String YXLX;
	private String BZ;
	private String RESULT_TYPE;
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
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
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
	public String getYXRQ() {
		return YXRQ;
	}
	public void setYXRQ(String yXRQ) {
		YXRQ = yXRQ;
	}
	public String getYXLX() {
		return YXLX;
	}
	public void setYXLX(String yXLX) {
		YXLX = yXLX;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	public String getRESULT_TYPE() {
		return RESULT_TYPE;
	}
	public void setRESULT_TYPE(String rESULT_TYPE) {
		RESULT_TYPE = rESULT_TYPE;
	}
	public String getJH_TITLE() {
		return JH_TITLE;
	}
	public void setJH_TITLE(String jH_TITLE) {
		JH_TITLE = jH_TITLE;
	}
}
