/*
 * Holds one summary row as fourteen string fields with pass-through getters and setters. Many
 * names match fields of MyclientsSavingsModel, but nothing here copies, totals or converts values.
 * The caller fills it directly and must supply consistent text.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class MyclientsSavingsFooterModel implements Serializable {

	/**
	 * Fixed at 1L, so stored instances stay readable as long as the field names and types are
	 * kept.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No setter checks for null or format, so an unset field returns null and numbers keep
	 * whatever text form they were given.
	 */
	private String YXJS;
	private String BZR;
	private String SJRQ;
	private String DQSD;
	private String CT;
	private String RJYE_SQ;
	private String BSX;
	private String SDZL;
	private String SDYE_SQ;
	private String BNC;
	private String DYRJ;
	private String RJZL;
	private String SDYE_CZ;
	private String BSY;

	public String getYXJS() {
		return YXJS;
	}

	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}

	public String getBZR() {
		return BZR;
	}

	public void setBZR(String bZR) {
		BZR = bZR;
	}

	public String getSJRQ() {
		return SJRQ;
	}

	public void setSJRQ(String sJRQ) {
		SJRQ = sJRQ;
	}

	public String getDQSD() {
		return DQSD;
	}

	public void setDQSD(String dQSD) {
		DQSD = dQSD;
	}

	public String getCT() {
		return CT;
	}

	public void setCT(String cT) {
		CT = cT;
	}

	public String getRJYE_SQ() {
		return RJYE_SQ;
	}

	public void setRJYE_SQ(String rJYE_SQ) {
		RJYE_SQ = rJYE_SQ;
	}

	public String getBSX() {
		return BSX;
	}

	public void setBSX(String bSX) {
		BSX = bSX;
	}

	public String getSDZL() {
		return SDZL;
	}

	public void setSDZL(String sDZL) {
		SDZL = sDZL;
	}

	public String getSDYE_SQ() {
		return SDYE_SQ;
	}

	public void setSDYE_SQ(String sDYE_SQ) {
		SDYE_SQ = sDYE_SQ;
	}

	public String getBNC() {
		return BNC;
	}

	public void setBNC(String bNC) {
		BNC = bNC;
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

	public String getSDYE_CZ() {
		return SDYE_CZ;
	}

	public void setSDYE_CZ(String sDYE_CZ) {
		SDYE_CZ = sDYE_CZ;
	}

	public String getBSY() {
		return BSY;
	}

	public void setBSY(String bSY) {
		BSY = bSY;
	}

}
