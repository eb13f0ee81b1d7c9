/*
 * Holds one maintenance record row of a customer maintenance application: a person's role,
 * identity number, name, phones, address and remark, plus application id, row number, delete mark,
 * key and version. Every setter passes its value through StringUtils.parseNull before storing it.
 * whjlString joins the display fields into one line; rows of this type make up the WHJL list of
 * CustomerMaintaintimeAxisSQXXModel.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * 客户维护申请维护记录明细JavaBean
 * </p>
 */
public class CustomerMaintaintimeAxisWhjlModel implements Serializable{

	private static final long serialVersionUID = 6291103353198936236L;

	
	private String	ID_SQ; //申请序号
	
	private String	JSMC; //角色名称

	private String	ZJH; //证件号
	
	private String	MC; //姓名
	
	private String	TEL1; //电话1
	
	private String	TEL2; //电话2
	
	private String	ADDRESS; //地址
	
	private String	REMARK; //备注

	private String	HH; //行号
	
	private String	JS; //角色
	
	private String	BJ_XJ; //是否删除
	
	private String	ID; //主键
	
	private String	VERSION; //版本号
	
	
	/**
	 * Joins seven fields with single spaces in the order JSMC, ZJH, MC, ADDRESS, TEL1, TEL2,
	 * REMARK, so the address comes before the phones even though it is declared after them. HH,
	 * JS, BJ_XJ, ID, ID_SQ and VERSION are left out. A field that was never set prints as "null".
	 */
	public String whjlString(){
		return getJSMC()+" "+getZJH()+" "+getMC()+" "+getADDRESS()+" "+getTEL1()+" "+getTEL2()+" "+getREMARK();
	}

	public String getHH() {
		return HH;
	}


	public void setHH(String hH) {
		HH = StringUtils.parseNull(hH);
	}


	public String getADDRESS() {
		return ADDRESS;
	}


	public void setADDRESS(String aDDRESS) {
		ADDRESS = StringUtils.parseNull(aDDRESS);
	}


	public String getREMARK() {
		return REMARK;
	}


	public void setREMARK(String rEMARK) {
		REMARK = StringUtils.parseNull(rEMARK);
	}


	
	public String getTEL1() {
		return TEL1;
	}


	public void setTEL1(String tEL1) {
		TEL1 = StringUtils.parseNull(tEL1);
	}


	public String getZJH() {
		return ZJH;
	}


	public void setZJH(String zJH) {
		ZJH = StringUtils.parseNull(zJH);
	}


	public String getTEL2() {
		return TEL2;
	}


	public void setTEL2(String tEL2) {
		TEL2 = StringUtils.parseNull(tEL2);
	}


	public String getID_SQ() {
		return ID_SQ;
	}


	public void setID_SQ(String iD_SQ) {
		ID_SQ = StringUtils.parseNull(iD_SQ);
	}


	public String getJS() {
		return JS;
	}


	public void setJS(String jS) {
		JS = StringUtils.parseNull(jS);
	}


	public String getVERSION() {
		return VERSION;
	}


	public void setVERSION(String vERSION) {
		VERSION = StringUtils.parseNull(vERSION);
	}


	public String getJSMC() {
		return JSMC;
	}


	public void setJSMC(String jSMC) {
		JSMC = StringUtils.parseNull(jSMC);
	}


	public String getID() {
		return ID;
	}


	public void setID(String iD) {
		ID = StringUtils.parseNull(iD);
	}


	public String getBJ_XJ() {
		return BJ_XJ;
	}


	public void setBJ_XJ(String bJ_XJ) {
		BJ_XJ = StringUtils.parseNull(bJ_XJ);
	}


	public String getMC() {
		return MC;
	}


	public void setMC(String mC) {
		MC = StringUtils.parseNull(mC);
	}
	
}
