/*
 * Holds one row of a fill-in statistics table per date, organization and employee, with all counts
 * and the ratio kept as strings exactly as received; getQTXX1 formats the four count fields into
 * one line.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 存款下降原因填写情况统计
 */
public class FundDescYytxqktjModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String RQ;//日期
	private String JGMC_S;//事业部
	private String JGM;//机构码
	private String JGMC;//机构名称
	private String KHJL;//员工号
	private String XM;//员工姓名
	private String TOTAL_NUM;//下降客户数
	private String YT_NUM;//已填写数
	private String WT_NUM;//未填写数
	private String TX_BL;//填写比例

	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}
	public String getJGMC_S() {
		return JGMC_S;
	}
	public void setJGMC_S(String jGMC_S) {
		JGMC_S = jGMC_S;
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
	public String getKHJL() {
		return KHJL;
	}
	public void setKHJL(String kHJL) {
		KHJL = kHJL;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getTOTAL_NUM() {
		return TOTAL_NUM;
	}
	public void setTOTAL_NUM(String tOTAL_NUM) {
		TOTAL_NUM = tOTAL_NUM;
	}
	public String getYT_NUM() {
		return YT_NUM;
	}
	public void setYT_NUM(String yT_NUM) {
		YT_NUM = yT_NUM;
	}
	public String getWT_NUM() {
		return WT_NUM;
	}
	public void setWT_NUM(String wT_NUM) {
		WT_NUM = wT_NUM;
	}
	public String getTX_BL() {
		return TX_BL;
	}
	public void setTX_BL(String tX_BL) {
		TX_BL = tX_BL;
	}
	/**
	 * Joins total, filled, unfilled and ratio, each after its label and followed by four spaces.
	 * Nothing is computed or checked, so YT_NUM plus WT_NUM need not equal TOTAL_NUM, and a null
	 * field prints as "null". Example: 10, 7, 3 and 70% give 下降客户数:10    已填写数:7    未填写数:3
	 * 填写比例:70%    .
	 */
	public String getQTXX1(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("下降客户数:");
		buffer.append(getTOTAL_NUM()+"    ");
		buffer.append("已填写数:");
		buffer.append(getYT_NUM()+"    ");
		buffer.append("未填写数:");
		buffer.append(getWT_NUM()+"    ");
		buffer.append("填写比例:");
		buffer.append(getTX_BL()+"    ");
		return buffer.toString();
	}
}
