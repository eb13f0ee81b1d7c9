/*
 * Serializable record of fourteen strings, one for each key of a LIST item that
 * VipCustomerApplyApproveLogic.parseJson reads, with each setter called with the value of the
 * same-named key.
 */
package com.evnora.phone.myclients.fragment.model;

import java.io.Serializable;

public class VipCustomerApplyAddModel implements Serializable{

	/**
	 * Setters store values as given with no parsing, so numeric-looking values such as SDZL and
	 * RJZL stay strings and any arithmetic on them must convert first.
	 */
	private String HH;
	private String YXJS;
	private String DYRJYE;
	private String DQSD;//到期时点
	private String ADDRESS;
	private String REMARK;
	private String TEL1;//固定电话
	private String TEL2;//移动电话
	private String ZJH;//证件号
	private String JS;//角色
	private String SDZL;//时点总量
	private String RJZL;//日均总量
	private String JSMC;
	private String MC;
	/**
	 * Fixed at 1, so Java serialization does not derive a version from the class shape, which
	 * keeps older serialized copies readable after fields change.
	 */
	private static final long serialVersionUID = 1L;
	public String getYXJS() {
		return YXJS;
	}
	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}
	public String getHH() {
		return HH;
	}
	public void setHH(String hH) {
		HH = hH;
	}
	public String getDYRJYE() {
		return DYRJYE;
	}
	public void setDYRJYE(String dYRJYE) {
		DYRJYE = dYRJYE;
	}
	public String getDQSD() {
		return DQSD;
	}
	public void setDQSD(String dQSD) {
		DQSD = dQSD;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getTEL1() {
		return TEL1;
	}
	public void setTEL1(String tEL1) {
		TEL1 = tEL1;
	}
	public String getZJH() {
		return ZJH;
	}
	public void setZJH(String zJH) {
		ZJH = zJH;
	}
	public String getTEL2() {
		return TEL2;
	}
	public void setTEL2(String tEL2) {
		TEL2 = tEL2;
	}
	public String getJS() {
		return JS;
	}
	public void setJS(String jS) {
		JS = jS;
	}
	public String getSDZL() {
		return SDZL;
	}
	public void setSDZL(String sDZL) {
		SDZL = sDZL;
	}
	public String getRJZL() {
		return RJZL;
	}
	public void setRJZL(String rJZL) {
		RJZL = rJZL;
	}
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}


}
