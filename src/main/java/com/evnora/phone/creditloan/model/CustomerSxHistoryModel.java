/*
 * A serializable record of eleven String fields, each with a plain getter and setter, except that
 * the operation type is kept as a display label rather than the code given to its setter.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CustomerSxHistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String XSXED;
	private String KHMC;
	private String OP_DATE;
	private String VERSION;
	private String KHH;
	private String YGXM;
	private String ID;
	private String REMARK;
	private String OP_TYPE;
	private String YGH;
	private String YSXED;
	
	public String getXSXED() {
		return XSXED;
	}
	public void setXSXED(String xSXED) {
		XSXED = xSXED;
	}
	public String getKHMC() {
		return KHMC;
	}
	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}
	public String getOP_DATE() {
		return OP_DATE;
	}
	public void setOP_DATE(String oP_DATE) {
		OP_DATE = oP_DATE;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getYGXM() {
		return YGXM;
	}
	public void setYGXM(String yGXM) {
		YGXM = yGXM;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getOP_TYPE() {
		return OP_TYPE;
	}
	//授信操作类型：1-授信调查；2-季检年检；其余-其他
	public void setOP_TYPE(String oP_TYPE) {
		// Callers must pass the raw code, because getOP_TYPE returns the label: "2" is stored as
		// "季检年检", and feeding that label back in stores "其他". A null argument throws
		// NullPointerException because equals is called on it.
		OP_TYPE = (oP_TYPE.equals("1")?"授信调查":(oP_TYPE.equals("2")?"季检年检":"其他"));
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public String getYSXED() {
		return YSXED;
	}
	public void setYSXED(String ySXED) {
		YSXED = ySXED;
	}
	
	
}
