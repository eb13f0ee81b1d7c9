/*
 * Carries one account record for an approval view as string fields, plus getQT1, which joins
 * address, two phones and remark into one labelled line. Every setter except setRJYE_SQ passes its
 * value through StringUtils.parseNull before storing it, so getQT1 shows whatever that call
 * produced for each field.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class YrlxxcSpxxZhqkModel implements Serializable {

	private static final long serialVersionUID = 7402687286770386359L;

	private String JSMC;//结算名称
	private String MC;//客户名称
	private String ZJH;//证件号
	private String SDYE_SQ;//锁定余额
	private String SDYE_CZ;//锁定余额
	private String ADDRESS;//地址
	private String TEL1;//电话号码
	private String TEL2;//电话号码
	private String REMARK;// 备注
	private String ID;// ID

	/**
	 * Each value is followed by two spaces, e.g. ADDRESS "A", TEL1 "1", TEL2 "2" and REMARK "R"
	 * give "地址:A  电话1:1  电话2:2  备注:R  ". The balance, name and ID fields are left out.
	 */
	public String getQT1() {
		StringBuffer sb=new StringBuffer();
		sb.append("地址:");
		sb.append(getADDRESS()+"  ");
		sb.append("电话1:");
		sb.append(getTEL1()+"  ");
		sb.append("电话2:");
		sb.append(getTEL2()+"  ");
		sb.append("备注:");
		sb.append(getREMARK()+"  ");
		
		return sb.toString() ;
	}
	
	
	
	
	
	
	public String getJSMC() {
		return JSMC;
	}

	public void setJSMC(String jSMC) {
		JSMC = StringUtils.parseNull(jSMC);
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = StringUtils.parseNull(mC);
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String zJH) {
		ZJH = StringUtils.parseNull(zJH);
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

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = StringUtils.parseNull(rEMARK);
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = StringUtils.parseNull(iD);
	}

	/**
	 * VERSION and RJYE_SQ are declared after the methods; RJYE_SQ is the one field whose setter
	 * stores the value unchanged.
	 */
	private String VERSION;
	
	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = StringUtils.parseNull(vERSION);
	}

	private String RJYE_SQ;

	public String getRJYE_SQ() {
		return RJYE_SQ;
	}

	public void setRJYE_SQ(String rJYE_SQ) {
		RJYE_SQ = rJYE_SQ;
	}
	

}
