/*
 * Holds one row of client figures and contact details as plain String fields, filled through
 * setters and read through getters. Three derived getters, getQT1, getQT2 and getQT3, each join a
 * fixed group of fields into one labelled line, so a caller can show part of the row as a single
 * text. No field is parsed or checked, so every value comes back exactly as it was set.
 */
package com.evnora.phone.fullmarketing.model;

import java.io.Serializable;

public class FullMarketMyClientsModel implements Serializable{
	/**
	 * The explicit serialVersionUID lets instances serialized earlier still be read after
	 * compatible field changes; changing the number makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8471652140239898779L;
	private String ZJH;
	private String MC;
	private String SYMSDYE;
	private String DYRJYE;
	private String RJZL;
	private String DQSD;
	private String SDZL;
	private String BZR;
	private String BSY;
	private String BNC;
	private String ADDRESS;
	private String TEL1;
	private String TEL2;
	private String JSMC;
	private String RQ;
	private String HKBH;
	private String KHJL_YGH;
	private String KHJL_NAME;
	private String JGM;
	private String JGMC;
	private String KHLX;
	/**
	 * Has no setter, so bean tooling sees QT1 as read-only. Each value is followed by two spaces,
	 * which leaves trailing spaces at the end, and an unset field prints as the text null: BZR "3"
	 * with BSY unset gives 比昨日:3  比上月:null  and so on.
	 */
	public String getQT1(){
		StringBuffer sb=new StringBuffer();
		sb.append("比昨日:");
		sb.append(BZR+"  ");
		sb.append("比上月:");
		sb.append(BSY+"  ");
		sb.append("比年初:");
		sb.append(BNC+"  ");
		sb.append("证件号:");
		sb.append(ZJH+"  ");
		return sb.toString();
	}
	/**
	 * Uses the same layout as getQT1 over ADDRESS, TEL1, TEL2 and HKBH, joined in that order, each
	 * value followed by two spaces.
	 */
	public String getQT2(){
		StringBuffer sb=new StringBuffer();
		sb.append("地址:");
		sb.append(ADDRESS+"  ");
		sb.append("电话1:");
		sb.append(TEL1+"  ");
		sb.append("电话2:");
		sb.append(TEL2+"  ");
		sb.append("户号:");
		sb.append(HKBH+"  ");
		return sb.toString();
	}
	/**
	 * Joins six fields in a fixed order. MC, SYMSDYE, DYRJYE, RJZL, DQSD, SDZL and KHLX appear in
	 * none of the three summaries and are reached only through their own getters.
	 */
	public String getQT3(){
		StringBuffer sb=new StringBuffer();
		sb.append("角色:");
		sb.append(JSMC+"  ");
		sb.append("日期:");
		sb.append(RQ+"  ");
		sb.append("员工号:");
		sb.append(KHJL_YGH+"  ");
		sb.append("姓名:");
		sb.append(KHJL_NAME+"  ");
		sb.append("机构码:");
		sb.append(JGM+"  ");
		sb.append("机构名称:");
		sb.append(JGMC+"  ");
		return sb.toString();
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}
	public String getSYMSDYE() {
		return SYMSDYE;
	}
	public void setSYMSDYE(String sYMSDYE) {
		SYMSDYE = sYMSDYE;
	}
	public String getDYRJYE() {
		return DYRJYE;
	}
	public void setDYRJYE(String dYRJYE) {
		DYRJYE = dYRJYE;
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
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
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
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}
	public String getKHJL_YGH() {
		return KHJL_YGH;
	}
	public void setKHJL_YGH(String kHJL_YGH) {
		KHJL_YGH = kHJL_YGH;
	}
	public String getKHJL_NAME() {
		return KHJL_NAME;
	}
	public void setKHJL_NAME(String kHJL_NAME) {
		KHJL_NAME = kHJL_NAME;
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
	public String getKHLX() {
		return KHLX;
	}
	public void setKHLX(String kHLX) {
		KHLX = kHLX;
	}
	
	
	
}
