/*
 * Holds one customer balance row as display strings and builds two labelled summary lines from it.
 * Values reach the fields only through the setters. Every setter except setCZ_FLAG passes its
 * argument through StringUtils.parseNull before storing it, while setCZ_FLAG turns a short code
 * into a Chinese label. getQT1 and getQT2 read the fields back through the getters and join them
 * with labels. The setters must therefore run before either summary is built; a field never set is
 * still null, and string concatenation shows it as the text null.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class MyclientsZhqkModel implements Serializable  {

	/**
	 * Fixed serialization id. Serialized instances stay readable only while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 7402687286770386359L;
	private String JSMC;
	private String CUSTOM_NAME;
	private String CZ_FLAG;//类型
	private String SDYE31;
	private String DYRJYE;
	private String RJZL;
	private String DQSD;
	private String SDZL;
	private String BZR;//比昨日
	private String BSY;//比上月
	private String BNC;//比年初
	private String ID_CARD;//证件号
	private String ADDR;//地址
	private String TEL1;//电话1
	private String TEL2;//电话2
	private String RQ;//日期
	private String KH_CODE;//员工号
	private String KHJL_NAME;//姓名
	private String HKBH;//户号
	private String ID;
	private String VERSION;
	/**
	 * Joins six label and value pairs, each value followed by two spaces, in the fixed order phone
	 * 1, phone 2, date, employee number, name, account number. With TEL1 set to "8", the result
	 * begins 电话1:8 followed by two spaces, and it always ends with two trailing spaces.
	 */
	public String getQT2(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("电话1:");
		buffer.append(getTEL1()+"  ");
		buffer.append("电话2:");
		buffer.append(getTEL2()+"  ");
		buffer.append("日期:");
		buffer.append(getRQ()+"  ");
		buffer.append("员工号:");
		buffer.append(getKH_CODE()+"  ");
		buffer.append("姓名:");
		buffer.append(getKHJL_NAME()+"  ");
		buffer.append("户号:");
		buffer.append(getHKBH()+"  ");
		return buffer.toString();
	}
	/**
	 * Builds five pairs with the same two-space separator as getQT2. The first three are the
	 * changes against yesterday, last month and the start of the year, then the ID number and the
	 * address.
	 */
	public String getQT1(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("比昨日:");
		buffer.append(getBZR()+"  ");
		buffer.append("比上月:");
		buffer.append(getBSY()+"  ");
		buffer.append("比年初:");
		buffer.append(getBNC()+"  ");
		buffer.append("证件号:");
		buffer.append(getID_CARD()+"  ");
		buffer.append("地址:");
		buffer.append(getADDR()+"  ");
		return buffer.toString();
	}
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = StringUtils.parseNull(jSMC);
	}
	public String getCUSTOM_NAME() {
		return CUSTOM_NAME;
	}
	public void setCUSTOM_NAME(String cUSTOM_NAME) {
		CUSTOM_NAME = StringUtils.parseNull(cUSTOM_NAME);
	}

	/**
	 * Returns the translated label, not the original code. Passing this value back into setCZ_FLAG
	 * matches no branch and stores the empty string.
	 */
	public String getCZ_FLAG() {
		return CZ_FLAG;
	}
	/**
	 * VC and TC both map to 存量, and VZ and TZ both map to 增量. equals is called on the literal, so
	 * a null argument falls through to the else branch and stores an empty string instead of
	 * throwing.
	 */
	public void setCZ_FLAG(String cZ_FLAG) {
		if("VC".equals(cZ_FLAG)){
			CZ_FLAG="存量";
		}else if("VZ".equals(cZ_FLAG)){
			CZ_FLAG="增量";
		}else if("TC".equals(cZ_FLAG)){
			CZ_FLAG = "存量";
		}else if("TZ".equals(cZ_FLAG)){
			CZ_FLAG = "增量";
		}else{
			CZ_FLAG = "";
		}

	}
	public String getSDYE31() {
		return SDYE31;
	}
	public void setSDYE31(String sDYE31) {
		SDYE31 = StringUtils.parseNull(sDYE31);
	}
	public String getDYRJYE() {
		return DYRJYE;
	}
	public void setDYRJYE(String dYRJYE) {
		DYRJYE = StringUtils.parseNull(dYRJYE);
	}
	public String getRJZL() {
		return RJZL;
	}
	public void setRJZL(String rJZL) {
		RJZL = StringUtils.parseNull(rJZL);
	}
	public String getDQSD() {
		return DQSD;
	}
	public void setDQSD(String dQSD) {
		DQSD = StringUtils.parseNull(dQSD);
	}
	public String getSDZL() {
		return SDZL;
	}
	public void setSDZL(String sDZL) {
		SDZL = StringUtils.parseNull(sDZL);
	}
	public String getBZR() {
		return BZR;
	}
	public void setBZR(String bZR) {
		BZR = StringUtils.parseNull(bZR);
	}
	public String getBSY() {
		return BSY;
	}
	public void setBSY(String bSY) {
		BSY = StringUtils.parseNull(bSY);
	}
	public String getBNC() {
		return BNC;
	}
	public void setBNC(String bNC) {
		BNC = StringUtils.parseNull(bNC);
	}
	public String getID_CARD() {
		return ID_CARD;
	}
	public void setID_CARD(String iD_CARD) {
		ID_CARD = StringUtils.parseNull(iD_CARD);
	}
	public String getADDR() {
		return ADDR;
	}
	public void setADDR(String aDDR) {
		ADDR = StringUtils.parseNull(aDDR);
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
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ =  StringUtils.parseNull(rQ);
	}
	public String getKH_CODE() {
		return KH_CODE;
	}
	public void setKH_CODE(String kH_CODE) {
		KH_CODE = StringUtils.parseNull(kH_CODE);
	}
	public String getKHJL_NAME() {
		return KHJL_NAME;
	}
	public void setKHJL_NAME(String kHJL_NAME) {
		KHJL_NAME = StringUtils.parseNull(kHJL_NAME);
	}
	public String getHKBH() {
		return HKBH;
	}
	public void setHKBH(String hKBH) {
		HKBH = StringUtils.parseNull(hKBH);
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


	

}
