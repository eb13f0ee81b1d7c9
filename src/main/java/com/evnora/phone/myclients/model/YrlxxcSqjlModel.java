/*
 * Carries one application record as string fields, turns status codes into display labels on the
 * way in, and builds three labelled summary lines from the current values. getQT1 covers balance,
 * statuses, ZJH and address; getQT2 covers the phones and application date and time; getQT3 covers
 * the release fields; each value is followed by two spaces. Most setters run their value through
 * StringUtils.parseNull, those for RJYE_SQ and the SF_ fields store it as given, and the two
 * status setters keep only a label.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class YrlxxcSqjlModel implements Serializable {

	private static final long serialVersionUID = 4484300228813696752L;

	private String MC;// 名称
	private String SDYE_SQ;// 锁定余额--申请
	private String SDYE_CZ;// 锁定余额--操作

	private String JHKSYXNY;// 计划开始营销年月
	private String ID_SP;// 编号
	private String BJ_SPZT;// 审批状态
	private String BJ_KHZT;// 客户状态

	private String ZJH;// 证件号
	private String ADDRESS;// 地址
	private String TEL1;// 电话号码
	private String TEL2;// 电话号码
	private String SQ_DATE;// 申请日期
	private String SQ_TIME;// 申请时间

	private String ID;// ID
	private String VERSION;// VERSION
	/**
	 * Boolean flag kept apart from the string fields; it starts false and appears in none of the
	 * summary lines.
	 */
	private boolean checkBok;
	private String SF_NY;
	private String SF_DATE;
	private String SF_TIME;
	private String SF_REASON;
	private String RJYE_SQ;

	public String getRJYE_SQ() {
		return RJYE_SQ;
	}

	public void setRJYE_SQ(String rJYE_SQ) {
		RJYE_SQ = rJYE_SQ;
	}

	public boolean isCheckBok() {
		return checkBok;
	}

	public void setCheckBok(boolean checkBok) {
		this.checkBok = checkBok;
	}
	
	/**
	 * Values come through the getters, so the two statuses appear as the labels stored by
	 * setBJ_SPZT and setBJ_KHZT. An RJYE_SQ that was never set prints as "null".
	 */
	public String getQT1() {
		StringBuffer sb=new StringBuffer();
		sb.append("申请时日均余额:");
		sb.append(getRJYE_SQ()+"  ");
		sb.append("审批状态:");
		sb.append(getBJ_SPZT()+"  ");
		sb.append("客户状态:");
		sb.append(getBJ_KHZT()+"  ");
		sb.append("证件号:");
		sb.append(getZJH()+"  ");
		sb.append("地址:");
		sb.append(getADDRESS()+"  ");
		
		
		
		return sb.toString();
	}
	
	public String getQT2() {
		StringBuffer sb=new StringBuffer();
		sb.append("电话1:");
		sb.append(getTEL1()+"  ");
		sb.append("电话2:");
		sb.append(getTEL2()+"  ");
		sb.append("申请日期:");
		sb.append(getSQ_DATE()+"  ");
		sb.append("申请时间:");
		sb.append(getSQ_TIME()+"  ");
		
		
		
		return sb.toString();
	}
	
	
	/**
	 * The SF_ setters store their input unchanged, so an unset field shows as "null", e.g. only
	 * SF_NY set to "X" gives "释放年月:X  释放日期:null  ...".
	 */
	public String getQT3() {
		
		StringBuffer sb=new StringBuffer();
		sb.append("释放年月:");
		sb.append(getSF_NY()+"  ");
		sb.append("释放日期:");
		sb.append(getSF_DATE()+"  ");
		sb.append("释放时间:");
		sb.append(getSF_TIME()+"  ");
		sb.append("释放原因:");
		sb.append(getSF_REASON()+"  ");
		

		return sb.toString();
	}
	
	
	

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = StringUtils.parseNull(mC);
	}

	public String getSDYE_SQ() {
		return SDYE_SQ;
	}

	public void setSDYE_SQ(String sDYE_SQ) {
		SDYE_SQ = StringUtils.parseNull(sDYE_SQ);
	}

	public String getSDYE_CZ() {
		return SDYE_CZ;
	}

	public void setSDYE_CZ(String sDYE_CZ) {
		SDYE_CZ = StringUtils.parseNull(sDYE_CZ);
	}

	public String getJHKSYXNY() {
		return JHKSYXNY;
	}

	public void setJHKSYXNY(String jHKSYXNY) {
		JHKSYXNY = StringUtils.parseNull(jHKSYXNY);
	}

	public String getID_SP() {
		return ID_SP;
	}

	public void setID_SP(String iD_SP) {
		ID_SP = StringUtils.parseNull(iD_SP);
	}

	public String getBJ_SPZT() {
		return BJ_SPZT;
	}

	/**
	 * Maps "0", "1" and "2" to labels; any other value, null included, leaves the previous label.
	 * The field therefore holds either its initial null or one of the three labels, never a raw
	 * code.
	 */
	public void setBJ_SPZT(String bJ_SPZT) {

		if ("0".equals(bJ_SPZT)) {
			BJ_SPZT = "审批中";
		} else if ("1".equals(bJ_SPZT)) {
			BJ_SPZT = "审批通过";
		} else if ("2".equals(bJ_SPZT)) {
			BJ_SPZT = "审批不通过";
		}
	}

	/**
	 * Unlike the other getters, this one passes the stored label through StringUtils.parseNull on
	 * each read.
	 */
	public String getBJ_KHZT() {
		return StringUtils.parseNull(BJ_KHZT);
	}

	/**
	 * Codes "0" to "4" map to the five client-status labels; other values, null included, are
	 * ignored and keep the previous label. The field therefore holds only one of those labels or
	 * its initial null.
	 */
	public void setBJ_KHZT(String bJ_KHZT) {
		if ("0".equals(bJ_KHZT)) {
			BJ_KHZT = "预认领";
		} else if ("1".equals(bJ_KHZT)) {
			BJ_KHZT = "新增";
		} else if ("2".equals(bJ_KHZT)) {
			BJ_KHZT = "存量";
		} else if ("3".equals(bJ_KHZT)) {
			BJ_KHZT = "释放";
		} else if ("4".equals(bJ_KHZT)) {
			BJ_KHZT = "调出";
		}
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String zJH) {
		ZJH = StringUtils.parseNull(zJH);
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = StringUtils.parseNull(aDDRESS);
	}

	public String getTEL1() {
		return TEL1;
	}

	public void setTEL1(String tEL1) {
		TEL1 = StringUtils.parseNull(tEL1);
	}

	public String getTEL2() {
		return TEL2;
	}

	public void setTEL2(String tEL2) {
		TEL2 = StringUtils.parseNull(tEL2);
	}

	public String getSQ_DATE() {
		return SQ_DATE;
	}

	public void setSQ_DATE(String sQ_DATE) {
		SQ_DATE = StringUtils.parseNull(sQ_DATE);
	}

	public String getSQ_TIME() {
		return SQ_TIME;
	}

	public void setSQ_TIME(String sQ_TIME) {
		SQ_TIME = StringUtils.parseNull(sQ_TIME);
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = StringUtils.parseNull(iD);
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = StringUtils.parseNull(vERSION);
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

}
