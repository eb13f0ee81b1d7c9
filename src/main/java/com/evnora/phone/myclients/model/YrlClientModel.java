/*
 * Holds one client's record as plain string fields with getters and setters, and builds labelled
 * one-line summaries from them. getQTXX, getQTXX1 and getQTXX2 each read the current field values
 * through the getters and join them as label, value and two spaces, so the setters must be called
 * before a summary is built. getQTXX also routes the type code through getKHLX, so it shows text
 * instead of the code. The setters store values unchanged.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes a default one from the class shape; adding,
 * removing or retyping a field changes it and breaks reading instances serialized before the
 * change.
 */
@SuppressWarnings("serial")
public class YrlClientModel implements Serializable {

	private String MC;//名称
	private String RLSKHLXBH;//客户类型编号
	private String JHKSYXNY;//计划开始营销年月
	private String ZJH;//证件号
	private String ADDRESS;//地址
	private String TEL1;//电话1
	private String TEL2;//电话2
	private String SQ_DATE;//申请日期
	private String YXJS;//营销基数
	private String RJYE_SQ;//申请时日均余额
	private String REMARK;//备注
	private String JSMC;

	/**
	 * Summary of contact and balance fields. A field that was never set prints as the text "null"
	 * through string concatenation, e.g. TEL1="123" with TEL2 unset gives "TEL1:123  TEL2:null
	 * 地址:...".
	 */
	public String getQTXX1() {
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append("TEL1:");
		sBuffer.append(getTEL1()+"  ");
		sBuffer.append("TEL2:");
		sBuffer.append(getTEL2()+"  ");
		sBuffer.append("地址:");
		sBuffer.append(getADDRESS()+"  ");
		sBuffer.append("营销基数:");
		sBuffer.append(getYXJS()+"  ");
		sBuffer.append("申请时日均余额:");
		sBuffer.append(getRJYE_SQ()+"  ");
		
		return sBuffer.toString();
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
	
	/**
	 * Summary of identity and application fields, in the order type, start month, ZJH, address,
	 * TEL1, TEL2, SQ_DATE. The type is shown as getKHLX text, which needs RLSKHLXBH to be non-null
	 * because getKHLX calls equals on it.
	 */
	public String getQTXX() {
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append("客户类型:");
		sBuffer.append(getKHLX()+"  ");
		sBuffer.append("开始营销年月:");
		sBuffer.append(getJHKSYXNY()+"  ");
		sBuffer.append("证件号:");
		sBuffer.append(getZJH()+"  ");
		sBuffer.append("地址:");
		sBuffer.append(getADDRESS()+"  ");
		sBuffer.append("TEL1:");
		sBuffer.append(getTEL1()+"  ");
		sBuffer.append("TEL2:");
		sBuffer.append(getTEL2()+"  ");
		sBuffer.append("SQ_DATE:");
		sBuffer.append(getSQ_DATE()+"  ");
		
		return sBuffer.toString();
	}
	
	
	
	/**
	 * Shorter summary holding only the two balance fields, the same tail that getQTXX1 ends with.
	 */
	public String getQTXX2() {
		StringBuffer sBuffer=new StringBuffer();
		sBuffer.append("营销基数:");
		sBuffer.append(getYXJS()+"  ");
		sBuffer.append("申请时日均余额:");
		sBuffer.append(getRJYE_SQ()+"  ");
		
		return sBuffer.toString();
	}
	
	private String ID_SQ;
	private String ID;//ID
	public String getID_SQ() {
		return ID_SQ;
	}

	public void setID_SQ(String iD_SQ) {
		ID_SQ = iD_SQ;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	private String SDYE_CZ;//锁定余额（操作时）
	private String SDYE_SQ;//锁定余额（申请时）
	private String DQSD;//当前锁定
	private String SDZL;//锁定指令
	private String YXJD;//营销进度

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getRLSKHLXBH() {
		return RLSKHLXBH;
	}

	public void setRLSKHLXBH(String rLSKHLXBH) {
		RLSKHLXBH = rLSKHLXBH;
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

	/**
	 * Example: code "3" yields "1万元以上", while "5" comes back as "5". The stored RLSKHLXBH itself
	 * is not changed; the mapping happens only on each call.
	 */
	public String getKHLX() {
		// 把客户类型编号转换为显示文字，未知编号原样返回
		String khlx = this.getRLSKHLXBH();
		if (khlx.equals("1"))
			khlx = "新开户";
		else if (khlx.equals("2"))
			khlx = "1万元(含)以下";
		else if (khlx.equals("3"))
			khlx = "1万元以上";
		else if (khlx.equals("4"))
			khlx = "双降客户";
		return khlx;
	}

	public String getYXJS() {
		return YXJS;
	}

	public void setYXJS(String yXJS) {
		YXJS = yXJS;
	}

	public String getRJYE_SQ() {
		return RJYE_SQ;
	}

	public void setRJYE_SQ(String rJYE_SQ) {
		RJYE_SQ = rJYE_SQ;
	}

}
