/*
 * Serializable holder of nine string fields for a claim record. Each setter stores its argument as
 * given, with no conversion, trimming or null check, so the getters return exactly what was set,
 * or null if nothing was set.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class CustomerClaimModel implements Serializable {

	/**
	 * Declared explicitly, so deserialization compares against this fixed value rather than one
	 * computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private String DJRQ; // 登记日期

	private String KHJL_YGH; // 客户经理工号

	private String JSMC;

	private String JHJDRQ;

	private String KHJL_XM;

	private String ZJH; // 证件号

	private String MC;

	private String BJ_ZT;

	private String JS;

	public String getDJRQ() {
		return DJRQ;
	}

	public void setDJRQ(String dJRQ) {
		DJRQ = dJRQ;
	}

	public String getKHJL_YGH() {
		return KHJL_YGH;
	}

	public void setKHJL_YGH(String kHJL_YGH) {
		KHJL_YGH = kHJL_YGH;
	}

	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}

	public String getJHJDRQ() {
		return JHJDRQ;
	}

	public void setJHJDRQ(String jHJDRQ) {
		JHJDRQ = jHJDRQ;
	}

	public String getKHJL_XM() {
		return KHJL_XM;
	}

	public void setKHJL_XM(String kHJL_XM) {
		KHJL_XM = kHJL_XM;
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String zJH) {
		ZJH = zJH;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getBJ_ZT() {
		return BJ_ZT;
	}

	public void setBJ_ZT(String bJ_ZT) {
		BJ_ZT = bJ_ZT;
	}

	public String getJS() {
		return JS;
	}

	public void setJS(String jS) {
		JS = jS;
	}

}
