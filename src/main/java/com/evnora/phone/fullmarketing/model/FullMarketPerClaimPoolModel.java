/*
 * Holds one client entry as String fields with getters and setters. Four read-only getters each
 * join a chosen set of fields into one labelled line. The WFQTXX pair and the QTXX pair share
 * DQSD, SDZL, ZJH and ADDRESS but differ in their other fields, so each pair gives a different
 * view of the same record. The class does not implement Serializable.
 */
package com.evnora.phone.fullmarketing.model;

public class FullMarketPerClaimPoolModel {
	private String JSMC;//角色
	private String ZJH;//证件号
	private String MC;//名称
	private String SDYE_CZ;//沉止
	private String SDYE_SQ;//时点
	private String RJYE_SQ;//日均
	private String YXJS;//营销家数
	private String YXBZ;//营销笔数
	private String DQSD;//当前时点
	private String SDZL;//时点增量
	private String YXJD;//营销进度
	private String JHKSYXNY;//计划开始营销年月
	private String TEL1;//电话1
	private String TEL2;//电话2
	private String ADDRESS;//地址
	private String SQ_DATE;//归口时间
	private String ID_SQ;//归口ID
	
	/**
	 * Every label after the first carries two leading spaces, and nothing follows the last value;
	 * an unset field appears as the text null.
	 */
	public String getWFQTXX1(){
		StringBuilder sb=new StringBuilder();
		sb.append("当前时点:");
		sb.append(DQSD);
		sb.append("  时点增量:");
		sb.append(SDZL);
		sb.append("  证件号:");
		sb.append(ZJH);
		sb.append("  电话1:");
		sb.append(TEL1);
		return sb.toString();
	}
	
	public String getWFQTXX2(){
		StringBuilder sb=new StringBuilder();
		sb.append("电话2:");
		sb.append(TEL2);
		sb.append("  地址:");
		sb.append(ADDRESS);
		return sb.toString();
	}
	
	/**
	 * Adds YXJD between SDZL and ZJH and drops TEL1. For example, DQSD "100", SDZL "5", YXJD "40"
	 * and ZJH unset give 当前时点:100  时点增量:5  营销进度%:40  证件号:null.
	 */
	public String getQTXX1(){
		StringBuilder sb=new StringBuilder();
		sb.append("当前时点:");
		sb.append(DQSD);
		sb.append("  时点增量:");
		sb.append(SDZL);
		sb.append("  营销进度%:");
		sb.append(YXJD);
		sb.append("  证件号:");
		sb.append(ZJH);
		return sb.toString();
	}
	
	/**
	 * JHKSYXNY is appended as stored, with no date parsing, so its format is whatever the setter
	 * received.
	 */
	public String getQTXX2(){
		StringBuilder sb=new StringBuilder();
		sb.append("开始营销年月:");
		sb.append(JHKSYXNY);
		sb.append("  地址:");
		sb.append(ADDRESS);
		return sb.toString();
	}
	/**
	 * JSMC, MC, SDYE_CZ, SDYE_SQ, RJYE_SQ, YXJS, YXBZ, SQ_DATE and ID_SQ feed no summary getter
	 * and are read only through their own getters.
	 */
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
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
	public String getJHKSYXNY() {
		return JHKSYXNY;
	}
	public void setJHKSYXNY(String jHKSYXNY) {
		JHKSYXNY = jHKSYXNY;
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
	public String getSQ_DATE() {
		return SQ_DATE;
	}
	public void setSQ_DATE(String sQ_DATE) {
		SQ_DATE = sQ_DATE;
	}
	public String getID_SQ() {
		return ID_SQ;
	}
	public void setID_SQ(String iD_SQ) {
		ID_SQ = iD_SQ;
	}

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	
	
}
