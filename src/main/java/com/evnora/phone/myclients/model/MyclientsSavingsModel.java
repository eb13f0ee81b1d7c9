/*
 * Holds one detailed row as thirty-eight string fields with pass-through getters and setters, and
 * no validation, defaults or conversion. Each setter writes only its own field, so the object can
 * be filled in any order or only in part, and unset fields read back null. BL is declared after
 * its accessors, which Java allows, so it behaves like every other field.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class MyclientsSavingsModel implements Serializable {

	/**
	 * Kept at 1L because deserialization compares it, and changing it makes previously stored
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Rows are not compared by ID or any other field. With no equals or hashCode override, two
	 * objects with the same ID are distinct.
	 */
	private String ID;
	private String MC;
	private String YXJS;
	private String DYRJ;
	private String RJZL;
	private String DQSD;
	private String SDZL;
	private String BZR;
	private String BSX;
	private String BSY;
	private String BNC;
	private String ZJH;
	private String ADDR;
	private String TEL1;
	private String TEL2;
	private String HKBH;
	private String RQ;
	/**
	 * Its accessors are getN and setN, so renaming the field alone does not change them.
	 */
	private String N;
	/**
	 * The BJ_ fields are independent strings, and nothing here restricts their values or relates
	 * them to one another.
	 */
	private String BJ_CZ;
	private String BJ_DK;
	private String QY;
	private String JGM;
	private String JGMC;
	private String YGH;
	private String XM;
	private String BJ_QYJT;
	private String BJ_KHLX;
	private String BJ_ZDLX;
	private String BJ_JJ;
	private String JSBH;
	/**
	 * The RQ_ values, like RQ, are stored as text without parsing, so any date format is accepted
	 * and no ordering rule applies.
	 */
	private String RQ_KH;
	private String RQ_SQ;
	/**
	 * SDYE_SQ, RJYE_SQ and SDYE_CZ share names with MyclientsSavingsFooterModel, but neither class
	 * reads the other.
	 */
	private String SDYE_SQ;
	private String RJYE_SQ;
	private String SDYE_CZ;
	private String RQ_ZD;
	private String JSMC;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getYXJS() {
		return YXJS;
	}

	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}

	public String getDYRJ() {
		return DYRJ;
	}

	public void setDYRJ(String dYRJ) {
		DYRJ = dYRJ;
	}

	public String getRJZL() {
		return RJZL;
	}

	public void setRJZL(String rJZL) {
		RJZL = rJZL;
	}

	public String getDQSD() {
		return DQSD;
	}

	public void setDQSD(String dQSD) {
		DQSD = dQSD;
	}

	public String getSDZL() {
		return SDZL;
	}

	public void setSDZL(String sDZL) {
		SDZL = sDZL;
	}

	public String getBZR() {
		return BZR;
	}

	public void setBZR(String bZR) {
		BZR = bZR;
	}

	public String getBSX() {
		return BSX;
	}

	public void setBSX(String bSX) {
		BSX = bSX;
	}

	public String getBSY() {
		return BSY;
	}

	public void setBSY(String bSY) {
		BSY = bSY;
	}

	public String getBNC() {
		return BNC;
	}

	public void setBNC(String bNC) {
		BNC = bNC;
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

	public String getHKBH() {
		return HKBH;
	}

	public void setHKBH(String hKBH) {
		HKBH = hKBH;
	}

	public String getRQ() {
		return RQ;
	}

	public void setRQ(String rQ) {
		RQ = rQ;
	}

	public String getN() {
		return N;
	}

	public void setN(String n) {
		N = n;
	}

	public String getBJ_CZ() {
		return BJ_CZ;
	}

	public void setBJ_CZ(String bJ_CZ) {
		BJ_CZ = bJ_CZ;
	}

	public String getBJ_DK() {
		return BJ_DK;
	}

	public void setBJ_DK(String bJ_DK) {
		BJ_DK = bJ_DK;
	}

	public String getQY() {
		return QY;
	}

	public void setQY(String qY) {
		QY = qY;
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

	public String getBJ_QYJT() {
		return BJ_QYJT;
	}

	public void setBJ_QYJT(String bJ_QYJT) {
		BJ_QYJT = bJ_QYJT;
	}

	public String getBJ_KHLX() {
		return BJ_KHLX;
	}

	public void setBJ_KHLX(String bJ_KHLX) {
		BJ_KHLX = bJ_KHLX;
	}

	public String getBJ_ZDLX() {
		return BJ_ZDLX;
	}

	public void setBJ_ZDLX(String bJ_ZDLX) {
		BJ_ZDLX = bJ_ZDLX;
	}

	public String getBJ_JJ() {
		return BJ_JJ;
	}

	public void setBJ_JJ(String bJ_JJ) {
		BJ_JJ = bJ_JJ;
	}

	public String getJSBH() {
		return JSBH;
	}

	public void setJSBH(String jSBH) {
		JSBH = jSBH;
	}

	public String getRQ_KH() {
		return RQ_KH;
	}

	public void setRQ_KH(String rQ_KH) {
		RQ_KH = rQ_KH;
	}

	public String getRQ_SQ() {
		return RQ_SQ;
	}

	public void setRQ_SQ(String rQ_SQ) {
		RQ_SQ = rQ_SQ;
	}

	public String getSDYE_SQ() {
		return SDYE_SQ;
	}

	public void setSDYE_SQ(String sDYE_SQ) {
		SDYE_SQ = sDYE_SQ;
	}

	public String getRJYE_SQ() {
		return RJYE_SQ;
	}

	public void setRJYE_SQ(String rJYE_SQ) {
		RJYE_SQ = rJYE_SQ;
	}

	public String getSDYE_CZ() {
		return SDYE_CZ;
	}

	public void setSDYE_CZ(String sDYE_CZ) {
		SDYE_CZ = sDYE_CZ;
	}

	public String getRQ_ZD() {
		return RQ_ZD;
	}

	public void setRQ_ZD(String rQ_ZD) {
		RQ_ZD = rQ_ZD;
	}

	public String getBL() {
		return BL;
	}

	public void setBL(String bL) {
		BL = bL;
	}

	/**
	 * Declared after its accessors. Java resolves fields regardless of position, and default
	 * serialization includes this field like the rest.
	 */
	private String BL;

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}

}
