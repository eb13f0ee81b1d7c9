/*
 * Holds one fund transaction row as String fields and formats it for display. Most setters store
 * their argument as given, but setJDBJ translates a code into a label before storing it, so
 * getJDBJ returns the label, not the code. getQTXX1 builds one summary line from the getters, and
 * getQTXX2 always yields an empty string.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class FundCashFlowModel implements Serializable {
	// 资金流水的model

	private static final long serialVersionUID = 1L;

	private String JGM;// 机构号
	private String HM;// 户名
	private String CARD_NO;// 借据号
	private String ZH;// 账号

	private String JDBJ;// 借贷别志
	private String JYJE;// 交易金额
	private String JYRQ;// 交易日期
	private String ZHYE;// 账户余额
	private String DFHM;// 对方户名
	private String DFZH;// 对方账号
	private String QDMC;// 渠道名称
	private String ZYMC;// 摘要名称
	private String BZ;// 备注

	public String getJGM() {
		return JGM;
	}

	public void setJGM(String jGM) {
		JGM = jGM;
	}

	public String getHM() {
		return HM;
	}

	public void setHM(String hM) {
		HM = hM;
	}

	public String getCARD_NO() {
		return CARD_NO;
	}

	public void setCARD_NO(String cARD_NO) {
		CARD_NO = cARD_NO;
	}

	public String getZH() {
		return ZH;
	}

	public void setZH(String zH) {
		ZH = zH;
	}

	public String getJDBJ() {
		return JDBJ;
	}

	// J 记为取, D 记为存, 其他为空
	public void setJDBJ(String jDBJ) {
		// The argument must be non-null, since equals is called on it. The mapping is one-way:
		// after setJDBJ("J"), calling setJDBJ(getJDBJ()) stores "" because "取" matches neither
		// code.
		JDBJ = jDBJ.equals("J") ? "取" : jDBJ.equals("D") ? "存" : "";
	}

	public String getJYJE() {
		return JYJE;
	}

	public void setJYJE(String jYJE) {
		JYJE = jYJE;
	}

	public String getJYRQ() {
		return JYRQ;
	}

	public void setJYRQ(String jYRQ) {
		JYRQ = jYRQ;
	}

	public String getZHYE() {
		return ZHYE;
	}

	public void setZHYE(String zHYE) {
		ZHYE = zHYE;
	}

	public String getDFHM() {
		return DFHM;
	}

	public void setDFHM(String dFHM) {
		DFHM = dFHM;
	}

	public String getDFZH() {
		return DFZH;
	}

	public void setDFZH(String dFZH) {
		DFZH = dFZH;
	}

	public String getQDMC() {
		return QDMC;
	}

	public void setQDMC(String qDMC) {
		QDMC = qDMC;
	}

	public String getZYMC() {
		return ZYMC;
	}

	public void setZYMC(String zYMC) {
		ZYMC = zYMC;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	/**
	 * Covers date, account, counterparty name and account, channel, summary and remark only. JGM,
	 * HM, CARD_NO, JDBJ, JYJE and ZHYE do not appear, and null values print as "null".
	 */
	public String getQTXX1() {
		StringBuffer result = new StringBuffer();
		result.append("交易日期:");
		result.append(getJYRQ() + "  ");
		result.append("账号:");
		result.append(getZH() + "  ");
		result.append("对方户名:");
		result.append(getDFHM() + "  ");
		result.append("对方账号:");
		result.append(getDFZH() + "  ");
		result.append("渠道名称:");
		result.append(getQDMC() + "  ");
		result.append("摘要名称:");
		result.append(getZYMC() + "  ");
		result.append("备注:");
		result.append(getBZ());
		return result.toString();
	}

	/**
	 * Appends nothing, so the result is always the empty string.
	 */
	public String getQTXX2() {
		StringBuffer result = new StringBuffer();
		return result.toString();
	}

}
