/*
 * Holds one row of a list query as plain String properties with paired getters and setters, and
 * adds no logic of its own. Nothing is parsed, checked or computed: dates, amounts and counts pass
 * through in whatever text form the setter receives, and any property never set stays null. The
 * class is Serializable with a fixed serialVersionUID of 1, so adding or removing a field keeps
 * stream compatibility. A field missing from an older stream reads back as null.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * Every field is a String, so numeric values such as SDYE_CZ or DQSD sort as text: "100" comes
 * before "30", and any arithmetic needs the caller to parse first.
 */
public class DepreClaimPoolModel implements Serializable {
	// 宕账船池 等列表的查询
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text, so identity checks between rows need equals rather than ==.
	 */
	private String ID1;// 宕账船池id;*
	private String MC;// 借款者姓名
	private String ZJH;// 证件号
	private String TEL1;// 电话一
	private String TEL2;// 电话二
	private String ADDR;// 地址
	private String RQ_LR;// 宕账录入日期
	private String JSMC;// 借据名称
	private String SDYE_CZ;// 宕账时逾期本金
	private String SDZL;// 逾期期数
	private String YXJD;// 风险阶段
	private String SDYE_SQ;// 宕账时的本息逾期总额（添加到搜索中）
	private String RQ_KH;// 宕账时最后一次被记为正常还款的借款者
	private String SQ_TIME;// 申请的时间
	private String SF_TIME;// 审批的时间
	private String SQ_DATE;// 宕账申请时间
	private String YXBZ;// 有效标志
	private String DQSD;// 实际宕账天数(天)
	private String YXJS;// 有效借款人
	private String SF_REASON;// 支行审批意见*
	private String YXJZRQ;// 宕账有效截止日期
	private String BJ_SPZT;// 审批状态
	/**
	 * These three fields carry no description but behave like the rest: stored and returned as
	 * given, null until set.
	 */
	private String RJYE_SQ;
	private String BJ_KHZT;
	private String SF_DATE;

	/**
	 * Each accessor reads or writes its field directly, with no copy, trimming or null check, so a
	 * setter also accepts null or an empty string.
	 */
	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getBJ_SPZT() {
		return BJ_SPZT;
	}

	public void setBJ_SPZT(String bJ_SPZT) {
		BJ_SPZT = bJ_SPZT;
	}

	public String getSDYE_CZ() {
		return SDYE_CZ;
	}

	public void setSDYE_CZ(String sDYE_CZ) {
		SDYE_CZ = sDYE_CZ;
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

	public String getYXJS() {
		return YXJS;
	}

	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}

	public String getYXBZ() {
		return YXBZ;
	}

	public void setYXBZ(String yXBZ) {
		YXBZ = yXBZ;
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

	public String getYXJD() {
		return YXJD;
	}

	public void setYXJD(String yXJD) {
		YXJD = yXJD;
	}

	public String getYXJZRQ() {
		return YXJZRQ;
	}

	public void setYXJZRQ(String yXJZRQ) {
		YXJZRQ = yXJZRQ;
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

	public String getRQ_KH() {
		return RQ_KH;
	}

	public void setRQ_KH(String rQ_KH) {
		RQ_KH = rQ_KH;
	}

	public String getSQ_DATE() {
		return SQ_DATE;
	}

	public void setSQ_DATE(String sQ_DATE) {
		SQ_DATE = sQ_DATE;
	}

	public String getSF_REASON() {
		return SF_REASON;
	}

	public void setSF_REASON(String sF_REASON) {
		SF_REASON = sF_REASON;
	}

	public String getSQ_TIME() {
		return SQ_TIME;
	}

	public void setSQ_TIME(String sQ_TIME) {
		SQ_TIME = sQ_TIME;
	}

	public String getBJ_KHZT() {
		return BJ_KHZT;
	}

	public void setBJ_KHZT(String bJ_KHZT) {
		BJ_KHZT = bJ_KHZT;
	}

	public String getSF_TIME() {
		return SF_TIME;
	}

	public void setSF_TIME(String sF_TIME) {
		SF_TIME = sF_TIME;
	}

	public String getSF_DATE() {
		return SF_DATE;
	}

	public void setSF_DATE(String sF_DATE) {
		SF_DATE = sF_DATE;
	}

	public String getID1() {
		return ID1;
	}

	public void setID1(String iD1) {
		ID1 = iD1;
	}

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}

	public String getRQ_LR() {
		return RQ_LR;
	}

	public void setRQ_LR(String rQ_LR) {
		RQ_LR = rQ_LR;
	}

}
