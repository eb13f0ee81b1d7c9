/*
 * Holds one claim record as String fields with getters and setters, plus four getters that join
 * groups of fields into labelled lines. Only getBJ_KHZT changes a stored value: it turns a status
 * code into a label, so what it returns can differ from what its setter took. The class does not
 * implement Serializable.
 */
package com.evnora.phone.fullmarketing.model;

public class PerClaimPoolClaimRecordModel {
	private String ID;
	private String MC;
	private String ZJH;
	private String SDYE_SQ;
	private String RJYE_SQ;
	private String SDYE_CZ;
	private String BJ_KHZT;
	private String JHKSYXNY;
	private String ADDRESS;
	private String TEL1;
	private String TEL2;
	private String SQ_DATE;
	private String SQ_TIME;
	private String SF_NY;
	private String SF_DATE;
	private String SF_TIME;
	private String SF_REASON;
	private String JSMC;
	private String REMARK;
	
	/**
	 * Joins the address, both phone fields and REMARK. Every label after the first takes two
	 * leading spaces, and an unset field shows as null.
	 */
	public String getWFQTXX1() {
		StringBuilder sb = new StringBuilder();
		sb.append("地址:");
		sb.append(ADDRESS);
		sb.append("  电话1:");
		sb.append(TEL1);
		sb.append("  电话2:");
		sb.append(TEL2);
		sb.append("  备注:");
		sb.append(REMARK);
		return sb.toString();
	}
	
	public String getQTXX1() {
		StringBuilder sb = new StringBuilder();
		sb.append("开始营销年月:");
		sb.append(JHKSYXNY);
		sb.append("  地址:");
		sb.append(ADDRESS);
		return sb.toString();
	}
	
	/**
	 * SQ_DATE and SQ_TIME are appended as two separate labelled parts and are not combined into
	 * one value.
	 */
	public String getQTXX2() {
		StringBuilder sb = new StringBuilder();
		sb.append("电话1:");
		sb.append(TEL1);
		sb.append("  电话2:");
		sb.append(TEL2);
		sb.append("  录入日期:");
		sb.append(SQ_DATE);
		sb.append("  录入时间:");
		sb.append(SQ_TIME);
		return sb.toString();
	}
	
	/**
	 * Collects the four SF_ fields in a fixed order; with none set the result is 释放年月:null
	 * 释放日期:null  释放时间:null  释放原因:null.
	 */
	public String getQTXX3() {
		StringBuilder sb = new StringBuilder();
		sb.append("释放年月:");
		sb.append(SF_NY);
		sb.append("  释放日期:");
		sb.append(SF_DATE);
		sb.append("  释放时间:");
		sb.append(SF_TIME);
		sb.append("  释放原因:");
		sb.append(SF_REASON);
		return sb.toString();
	}
	
	/**
	 * ID, MC, ZJH, SDYE_SQ, RJYE_SQ, SDYE_CZ, BJ_KHZT and JSMC feed no summary line and are read
	 * only through their own getters.
	 */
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
	/**
	 * Maps the codes "0" to "4" to fixed labels by exact string match, so " 1" or "01" fall
	 * through to the last branch and are returned unchanged, as is null. Copying this getter's
	 * output into the setter therefore stores the label: "1" becomes 新增, and later reads return 新增
	 * as it stands because it matches no code.
	 */
	public String getBJ_KHZT() {
		if("0".equals(BJ_KHZT)){
			return "预认领";
		}else if("1".equals(BJ_KHZT)){
			return "新增";
		}else if("2".equals(BJ_KHZT)){
			return "存量";
		}else if("3".equals(BJ_KHZT)){
			return "释放";
		}else if("4".equals(BJ_KHZT)){
			return "调出";
		}else{
			return BJ_KHZT;
		}
	}
	public void setBJ_KHZT(String bJ_KHZT) {
		BJ_KHZT = bJ_KHZT;
	}
	public String getJHKSYXNY() {
		return JHKSYXNY;
	}
	public void setJHKSYXNY(String jHKSYXNY) {
		JHKSYXNY = jHKSYXNY;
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
	public String getSQ_TIME() {
		return SQ_TIME;
	}
	public void setSQ_TIME(String sQ_TIME) {
		SQ_TIME = sQ_TIME;
	}
	public String getSF_NY() {
		return SF_NY;
	}
	public void setSF_NY(String sF_NY) {
		SF_NY = sF_NY;
	}
	public String getSF_DATE() {
		return SF_DATE;
	}
	public void setSF_DATE(String sF_DATE) {
		SF_DATE = sF_DATE;
	}
	public String getSF_TIME() {
		return SF_TIME;
	}
	public void setSF_TIME(String sF_TIME) {
		SF_TIME = sF_TIME;
	}
	public String getSF_REASON() {
		return SF_REASON;
	}
	public void setSF_REASON(String sF_REASON) {
		SF_REASON = sF_REASON;
	}

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	
	
}
