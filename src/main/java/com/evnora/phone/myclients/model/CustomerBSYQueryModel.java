/*
 * Holds one customer query row as plain string fields with a getter and setter for each. Most
 * setters store their argument unchanged. The setters for IS_RETURN, TYPE and ZT first turn known
 * codes into fixed Chinese label text, so their getters return that label rather than the raw
 * code. A value that matches no code, including null, is stored as given. Unlike the other models
 * here, this class does not implement Serializable.
 */
package com.evnora.phone.myclients.model;

public class CustomerBSYQueryModel {

	/**
	 * Every field is a String, even the balance-, amount- and date-like ones, so nothing is parsed
	 * or checked on the way in.
	 */
	private String ID;

	private String RQ;

	private String KHXM;

	private String TYPE;

	private String XJFD;

	private String ZT;

	private String SDYE;

	private String ZRYE;

	private String XJJE;

	private String XJYJ;

	private String XXSM;

	private String LRSJ;

	private String CARD_NO;

	private String ADDR;

	private String TEL1;

	private String KHJL;

	private String KHJL_NAME;

	private String JGM;
	
	private String HKBH;
	
	/**
	 * After setIS_RETURN this holds a label for the codes "0" and "1", and the raw value for
	 * anything else.
	 */
	private String IS_RETURN;
	
	private String RETURN_DATE;
	
	private String RETURN_MONEY;
	
	
	public String getHKBH() {
		return HKBH;
	}

	public void setHKBH(String hKBH) {
		HKBH = hKBH;
	}

	public String getIS_RETURN() {
		return IS_RETURN;
	}

	/**
	 * The literal-first equals means a null argument is not an error: it falls through both checks
	 * and is stored as null. Any other unmatched value, such as "2", is also stored as is.
	 */
	public void setIS_RETURN(String iS_RETURN) {
		if("0".equals(iS_RETURN)){
			iS_RETURN = "否";
		}else if("1".equals(iS_RETURN)){
			iS_RETURN = "是";
		}
		IS_RETURN = iS_RETURN;
	}

	public String getRETURN_DATE() {
		return RETURN_DATE;
	}

	public void setRETURN_DATE(String rETURN_DATE) {
		RETURN_DATE = rETURN_DATE;
	}

	public String getRETURN_MONEY() {
		return RETURN_MONEY;
	}

	public void setRETURN_MONEY(String rETURN_MONEY) {
		RETURN_MONEY = rETURN_MONEY;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getRQ() {
		return RQ;
	}

	public void setRQ(String rQ) {
		RQ = rQ;
	}

	public String getKHXM() {
		return KHXM;
	}

	public void setKHXM(String kHXM) {
		KHXM = kHXM;
	}

	public String getTYPE() {
		return TYPE;
	}

	/**
	 * Two codes share each label. "VC" and "TC" give the same text, and "VZ" and "TZ" give the
	 * other, so after setting "TC" the getter cannot tell it apart from "VC". Unknown codes and
	 * null pass through unchanged.
	 */
	public void setTYPE(String tYPE) {
		if ("VC".equals(tYPE)) {
			tYPE = "存量";
		} else if ("VZ".equals(tYPE)) {
			tYPE = "增量";
		} else if ("TC".equals(tYPE)) {
			tYPE = "存量";
		} else if ("TZ".equals(tYPE)) {
			tYPE = "增量";
		}
		TYPE = tYPE;
	}

	public String getXJFD() {
		return XJFD;
	}

	public void setXJFD(String xJFD) {
		XJFD = xJFD;
	}

	public String getZT() {
		return ZT;
	}

	/**
	 * Only "1", "2", "3" and "5" are translated. "4" is not in the chain, so setting "4" leaves
	 * the getter returning "4".
	 */
	public void setZT(String zT) {
		if ("1".equals(zT)) {
			zT = "未处理";
		} else if ("2".equals(zT)) {
			zT = "待提交";
		} else if ("3".equals(zT)) {
			zT = "已处理";
		} else if ("5".equals(zT)) {
			zT = "已过期";
		}
		ZT = zT;
	}

	public String getSDYE() {
		return SDYE;
	}

	public void setSDYE(String sDYE) {
		SDYE = sDYE;
	}

	public String getZRYE() {
		return ZRYE;
	}

	public void setZRYE(String zRYE) {
		ZRYE = zRYE;
	}

	public String getXJJE() {
		return XJJE;
	}

	public void setXJJE(String xJJE) {
		XJJE = xJJE;
	}

	public String getXJYJ() {
		return XJYJ;
	}

	public void setXJYJ(String xJYJ) {
		XJYJ = xJYJ;
	}

	public String getXXSM() {
		return XXSM;
	}

	public void setXXSM(String xXSM) {
		XXSM = xXSM;
	}

	public String getLRSJ() {
		return LRSJ;
	}

	public void setLRSJ(String lRSJ) {
		LRSJ = lRSJ;
	}

	public String getCARD_NO() {
		return CARD_NO;
	}

	public void setCARD_NO(String cARD_NO) {
		CARD_NO = cARD_NO;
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

	public String getKHJL() {
		return KHJL;
	}

	public void setKHJL(String kHJL) {
		KHJL = kHJL;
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
}
