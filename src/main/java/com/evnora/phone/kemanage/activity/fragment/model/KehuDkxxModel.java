/*
 * Holds one customer's loan detail record as plain string fields, grouped by the inline comments
 * into borrower, customer account, loan and personal contact sections, with one getter and one
 * setter per field. Values are kept as text exactly as set, so dates, amounts, rates and day
 * counts are never parsed or checked here; a caller needing numbers or dates must convert them
 * itself. Implementing Serializable lets a filled instance be written and read back whole through
 * Java serialization.
 */
package com.evnora.phone.kemanage.activity.fragment.model;

import java.io.Serializable;

/**
 * @des:客户管理详情借款信息Model
 * @see:com.evnora.phone.kemanage.activity.fragment.model
 */
public class KehuDkxxModel implements Serializable{
	/**
	 * A fixed serialVersionUID keeps older serialized instances readable after compatible edits;
	 * changing it makes those stored forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5782113792263290369L;
	//借款人相关信息
	private String GHR;
	private String GHRXM;
	//客户相关信息---
	private String JGM;//机构码
	private String RDJG;//认定机关
	private String WJFL;
	private String KMH;//科目号
	private String KMMC;//科目名称
	private String ZH;//账号
	private String HM;//户名
	private String ZJHM;//证件号码
	private String KHH;
	private String JGMC;
	private String FKRQ;// 放款日期
	//贷款信息------begin
	/**
	 * 贷款金额
	 */
	private String DKJE;
	private String KHRQ;//开户日期
	private String DQRQ;//到期日期
	/**
	 * The day counts are stored independently of the account and due dates above; nothing here
	 * recomputes or checks one against the other.
	 */
	private String DKTS;//贷款天数
	private String WYTS;//逾期天数
	private String HKRQ;//还款日期
	private String YE;//余额
	private String XDY;//信贷员
	private String ZHCHF;
	private String YQHF;//逾期回访
	private String NEXTHFRQ;//下次回访日期
	private String DKZL;//贷款种类
	private String HZRQ;
	private String SCHF;//首次回访日期
	private String TQCS;//提前次数
	private String ID;
	private String DWBH;
	/**
	 * DKZL2, DKZL3 and DKZL4 are separate values from DKZL; setting one never changes another.
	 */
	private String DKZL2;
	private String DKZL3;
	private String HXBZ;
	private String DKZL4;
	private String DKLL;
	private String XDYMC;
	//贷款信息----------end
	//个人基本信息---------------begin
	private String JTZZ;//家庭地址
	private String TEL;//固定电话
	private String MOBILEPHONE;//移动电话
	private String DZM;//地址码
	private String DZM1;//地址码1
	private String VILLAGENAME;
	//个人基本信息-----------end
	private String SATAE;
	private String SBRQ;//申报日期
	private String ZUH;

	//借款基本信息
	public String getGHR() {
		return GHR;
	}
	/**
	 * Setters store the given reference directly, with no trimming, null check or format check,
	 * and getters hand it back unchanged.
	 */
	public void setGHR(String gHR) {
		GHR = gHR;
	}
	public String getGHRXM() {
		return GHRXM;
	}
	public void setGHRXM(String gHRXM) {
		GHRXM = gHRXM;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getZH() {
		return ZH;
	}
	public void setZH(String zH) {
		ZH = zH;
	}
	public String getHM() {
		return HM;
	}
	public void setHM(String hM) {
		HM = hM;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	public String getKHRQ() {
		return KHRQ;
	}
	public void setKHRQ(String kHRQ) {
		KHRQ = kHRQ;
	}
	public String getDQRQ() {
		return DQRQ;
	}
	public void setDQRQ(String dQRQ) {
		DQRQ = dQRQ;
	}
	public String getDKJE() {
		return DKJE;
	}
	public void setDKJE(String dKJE) {
		DKJE = dKJE;
	}
	public String getHKRQ() {
		return HKRQ;
	}
	public void setHKRQ(String hKRQ) {
		HKRQ = hKRQ;
	}
	public String getYE() {
		return YE;
	}
	public void setYE(String yE) {
		YE = yE;
	}
	public String getXDY() {
		return XDY;
	}
	public void setXDY(String xDY) {
		XDY = xDY;
	}
	public String getKMH() {
		return KMH;
	}
	public void setKMH(String kMH) {
		KMH = kMH;
	}
	public String getKMMC() {
		return KMMC;
	}
	public void setKMMC(String kMMC) {
		KMMC = kMMC;
	}
	public String getRDJG() {
		return RDJG;
	}
	public void setRDJG(String rDJG) {
		RDJG = rDJG;
	}
	public String getWJFL() {
		return WJFL;
	}
	public void setWJFL(String wJFL) {
		WJFL = wJFL;
	}
	public String getXDYMC() {
		return XDYMC;
	}
	public void setXDYMC(String xDYMC) {
		XDYMC = xDYMC;
	}
	public String getJTZZ() {
		return JTZZ;
	}
	public void setJTZZ(String jTZZ) {
		JTZZ = jTZZ;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getMOBILEPHONE() {
		return MOBILEPHONE;
	}
	public void setMOBILEPHONE(String mOBILEPHONE) {
		MOBILEPHONE = mOBILEPHONE;
	}
	public String getDZM() {
		return DZM;
	}
	public void setDZM(String dZM) {
		DZM = dZM;
	}
	public String getDZM1() {
		return DZM1;
	}
	public void setDZM1(String dZM1) {
		DZM1 = dZM1;
	}
	public String getVILLAGENAME() {
		return VILLAGENAME;
	}
	public void setVILLAGENAME(String vILLAGENAME) {
		VILLAGENAME = vILLAGENAME;
	}
	public String getSBRQ() {
		return SBRQ;
	}
	public void setSBRQ(String sBRQ) {
		SBRQ = sBRQ;
	}
	public String getZUH() {
		return ZUH;
	}
	public void setZUH(String zUH) {
		ZUH = zUH;
	}
	public String getDKLL() {
		return DKLL;
	}
	public void setDKLL(String dKLL) {
		DKLL = dKLL;
	}
	public String getHXBZ() {
		return HXBZ;
	}
	public void setHXBZ(String hXBZ) {
		HXBZ = hXBZ;
	}
	public String getDKZL2() {
		return DKZL2;
	}
	public void setDKZL2(String dKZL2) {
		DKZL2 = dKZL2;
	}
	public String getDKZL3() {
		return DKZL3;
	}
	public void setDKZL3(String dKZL3) {
		DKZL3 = dKZL3;
	}
	public String getDKZL() {
		return DKZL;
	}
	public void setDKZL(String dKZL) {
		DKZL = dKZL;
	}
	public String getSCHF() {
		return SCHF;
	}
	public void setSCHF(String sCHF) {
		SCHF = sCHF;
	}
	public String getZHCHF() {
		return ZHCHF;
	}
	public void setZHCHF(String zHCHF) {
		ZHCHF = zHCHF;
	}
	public String getTQCS() {
		return TQCS;
	}
	public void setTQCS(String tQCS) {
		TQCS = tQCS;
	}
	public String getYQHF() {
		return YQHF;
	}
	public void setYQHF(String yQHF) {
		YQHF = yQHF;
	}
	public String getSATAE() {
		return SATAE;
	}
	public void setSATAE(String sATAE) {
		SATAE = sATAE;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getHZRQ() {
		return HZRQ;
	}
	public void setHZRQ(String hZRQ) {
		HZRQ = hZRQ;
	}
	public String getNEXTHFRQ() {
		return NEXTHFRQ;
	}
	public void setNEXTHFRQ(String nEXTHFRQ) {
		NEXTHFRQ = nEXTHFRQ;
	}
	public String getDKZL4() {
		return DKZL4;
	}
	public void setDKZL4(String dKZL4) {
		DKZL4 = dKZL4;
	}
	public String getDWBH() {
		return DWBH;
	}
	public void setDWBH(String dWBH) {
		DWBH = dWBH;
	}
	public String getDKTS() {
		return DKTS;
	}
	public void setDKTS(String dKTS) {
		DKTS = dKTS;
	}
	public String getWYTS() {
		return WYTS;
	}
	public void setWYTS(String wYTS) {
		WYTS = wYTS;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getFKRQ() {
		return FKRQ;
	}
	public void setFKRQ(String fKRQ) {
		FKRQ = fKRQ;
	}
}
