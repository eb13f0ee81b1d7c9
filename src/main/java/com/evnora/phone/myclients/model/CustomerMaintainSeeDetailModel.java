/*
 * Carries one approval record of a customer maintenance application: the application it belongs to
 * (ID_SQ), the applicant, the approver, the approval opinion, date, time and order, plus version
 * and remark. All fields are strings stored as given, except the approval result, whose setter
 * turns a numeric code into display text.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * <p>
 * 客户维护申请流程详细model
 * </p>
 * 
 * @类名称 CustomerMaintainSeeDetailModel
 * 
 */
public class CustomerMaintainSeeDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String	ID_SQ; //申请序号
	
	private String	ID; //审批记录序号
	
	private String	SQ_YGH; //申请人员工号
	
	private String	SP_YJ; //外派审批意见
	
	private String	SQ_XM; //申请人姓名
	
	private String	SP_DATE; //审批日期
	
	private String	VERSION; //版本号
	
	private String	XM; //审批人姓名
	
	private String	YGH; //审批人员工号
	
	private String	SPSJ; //审批顺序
	
	private String	SP_JL; //审批记录
	
	private String	REMARK; //备注
	
	private String SP_TIME;//审批时间

	public String getSP_TIME() {
		return SP_TIME;
	}

	public void setSP_TIME(String sP_TIME) {
		SP_TIME = sP_TIME;
	}

	public String getSP_YJ() {
		return SP_YJ;
	}

	public void setSP_YJ(String sP_YJ) {
		SP_YJ = sP_YJ;
	}

	public String getSQ_XM() {
		return SQ_XM;
	}

	public void setSQ_XM(String sQ_XM) {
		SQ_XM = sQ_XM;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public String getSP_DATE() {
		return SP_DATE;
	}

	public void setSP_DATE(String sP_DATE) {
		SP_DATE = sP_DATE;
	}

	public String getSQ_YGH() {
		return SQ_YGH;
	}

	public void setSQ_YGH(String sQ_YGH) {
		SQ_YGH = sQ_YGH;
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

	public String getID_SQ() {
		return ID_SQ;
	}

	public void setID_SQ(String iD_SQ) {
		ID_SQ = iD_SQ;
	}

	public String getSPSJ() {
		return SPSJ;
	}

	public void setSPSJ(String sPSJ) {
		SPSJ = sPSJ;
	}

	/**
	 * Returns the display label stored by setSP_JL, not the raw code that was passed in.
	 */
	public String getSP_JL() {
		return SP_JL;
	}

	/**
	 * Maps code "0" to 审批中, "1" to 审批通过 and "2" to 审批不通过. Any other code leaves the field as it
	 * was, which is null if it was never set. A null argument throws NullPointerException because
	 * equals is called on it.
	 */
	public void setSP_JL(String sP_JL) {
		if(sP_JL.equals("0")){
			SP_JL="审批中";
		}else if(sP_JL.equals("1")){
			SP_JL="审批通过";
		}else if(sP_JL.equals("2")){
			SP_JL="审批不通过";
		}
	}

	public String getYGH() {
		return YGH;
	}

	public void setYGH(String yGH) {
		YGH = yGH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = xM;
	}

}
