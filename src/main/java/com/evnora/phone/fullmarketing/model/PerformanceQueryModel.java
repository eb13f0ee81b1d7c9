/*
 * Holds one performance record as plain string fields and turns chosen groups of them into
 * labelled one-line text. Each builder method reads its values through the getters and writes a
 * Chinese caption, then the value followed by two spaces, so pieces joined later stay separated.
 * Fields are filled one at a time through the setters, and nothing is parsed or checked, so
 * numbers and dates keep whatever text the caller stored. The class is Serializable with a fixed
 * version id, so an instance can be passed in serialized form.
 */
package com.evnora.phone.fullmarketing.model;

import java.io.Serializable;

public class PerformanceQueryModel implements Serializable{
	


	/**
	 * Fixed at 1 so that serialized copies stay readable after compatible edits; change it only
	 * when an incompatible field change should make old serialized forms fail.
	 */
	private static final long serialVersionUID = 1L;
	private String JGM;
	private String JGMC;
	private String YGH;
	private String YGXM;
	private String JXRQ;
	private String JE;
	private String MC;
	private String ZJH;
	private String SDYE_SQ;
	private String RJYE_SQ;
	private String SDYE_CZ;
	private String DYRJYE;
	private String DYTS;
	private String DJ;
	private String YXJS;
	private String RJZL;
	private String PM;
	private String YXJS_HJ;
	private String JE_HJ;
	private String DYRJYE_HJ;
	
	
	
	
	/**
	 * Builds the short form with only JE and JXRQ, in that order. A value that was never set
	 * appears as the text null, because string concatenation turns a null reference into "null".
	 */
	public String getQTkhqkDTJL() { 
		StringBuffer buffer = new StringBuffer();
		buffer.append("全员营销实绩金额:");
		buffer.append(this.getJE()+"  ");
		buffer.append("绩效日期:");
		buffer.append(this.getJXRQ()+"  ");
		return buffer.toString();
	}
	
	
	/**
	 * Joins the balance fields, YXJS and RJZL, then JE and JXRQ, into one string, so its tail
	 * matches what getQTkhqkDTJL returns. With JE set to "100" and JXRQ unset, the string ends
	 * with the JE caption, 100, two spaces, the date caption, null and two spaces.
	 */
	public String getQTkhqk() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("申请时时点余额:");
		buffer.append(this.getSDYE_SQ()+"  ");
		buffer.append("申请时日均余额:");
		buffer.append(this.getRJYE_SQ()+"  ");
		buffer.append("参照时点余额:");
		buffer.append(this.getSDYE_CZ()+"  ");
		buffer.append("当月日均余额:");
		buffer.append(this.getDYRJYE()+"  ");
		buffer.append("营销基数:");
		buffer.append(this.getYXJS()+"  ");
		buffer.append("日均增量:");
		buffer.append(this.getRJZL()+"  ");
		buffer.append("全员营销实绩金额:");
		buffer.append(this.getJE()+"  ");
		buffer.append("绩效日期:");
		buffer.append(this.getJXRQ()+"  ");
		return buffer.toString();
		
	}
	
	
	
	
	
	/**
	 * getQT1 through getQT4 split the record into four display lines; getQT1 holds MC, ZJH and the
	 * two SQ balances.
	 */
	public String getQT1() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("客户名称:");
		buffer.append(this.getMC()+"  ");
		buffer.append("证件号:");
		buffer.append(this.getZJH()+"  ");
		buffer.append("申请时时点余额:");
		buffer.append(this.getSDYE_SQ()+"  ");
		buffer.append("申请时日均余额:");
		buffer.append(this.getRJYE_SQ()+"  ");
		return buffer.toString();
		
	}
	
	/**
	 * Holds SDYE_CZ, DYRJYE, DYTS and DJ, copied as stored, so no unit or format conversion
	 * happens here.
	 */
	public String getQT2() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("参照时点余额:");
		buffer.append(this.getSDYE_CZ()+"  ");
		buffer.append("当月日均余额:");
		buffer.append(this.getDYRJYE()+"  ");
		buffer.append("当月天数:");
		buffer.append(this.getDYTS()+"  ");
		buffer.append("单价:");
		buffer.append(this.getDJ()+"  ");
		return buffer.toString();
		
	}
	
	
	public String getQT3() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("营销基数:");
		buffer.append(this.getYXJS()+"  ");
		buffer.append("日均增量:");
		buffer.append(this.getRJZL()+"  ");
		return buffer.toString();
		
	}
	
	
	/**
	 * Holds JGM, JGMC and YGH; YGXM is not part of this line.
	 */
	public String getQT4() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("机构码:");
		buffer.append(this.getJGM()+"  ");
		buffer.append("机构名称:");
		buffer.append(this.getJGMC()+"  ");
		buffer.append("员工号:");
		buffer.append(this.getYGH()+"  ");
		return buffer.toString();
		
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

	public String getYGXM() {
		return YGXM;
	}

	public void setYGXM(String yGXM) {
		YGXM = yGXM;
	}

	public String getJXRQ() {
		return JXRQ;
	}

	public void setJXRQ(String jXRQ) {
		JXRQ = jXRQ;
	}

	public String getJE() {
		return JE;
	}

	public void setJE(String jE) {
		JE = jE;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String zJH) {
		ZJH = zJH;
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

	public String getDYRJYE() {
		return DYRJYE;
	}

	public void setDYRJYE(String dYRJYE) {
		DYRJYE = dYRJYE;
	}

	public String getDYTS() {
		return DYTS;
	}

	public void setDYTS(String dYTS) {
		DYTS = dYTS;
	}

	public String getDJ() {
		return DJ;
	}

	public void setDJ(String dJ) {
		DJ = dJ;
	}

	public String getYXJS() {
		return YXJS;
	}

	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}

	public String getRJZL() {
		return RJZL;
	}

	public void setRJZL(String rJZL) {
		RJZL = rJZL;
	}

	public String getPM() {
		return PM;
	}

	public void setPM(String pM) {
		PM = pM;
	}

	public String getYXJS_HJ() {
		return YXJS_HJ;
	}

	public void setYXJS_HJ(String yXJS_HJ) {
		YXJS_HJ = yXJS_HJ;
	}

	public String getJE_HJ() {
		return JE_HJ;
	}

	public void setJE_HJ(String jE_HJ) {
		JE_HJ = jE_HJ;
	}

	public String getDYRJYE_HJ() {
		return DYRJYE_HJ;
	}

	public void setDYRJYE_HJ(String dYRJYE_HJ) {
		DYRJYE_HJ = dYRJYE_HJ;
	}
	
	

}
