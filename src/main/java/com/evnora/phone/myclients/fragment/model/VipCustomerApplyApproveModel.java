/*
 * Serializable record of one approval entry, held entirely as strings and filled through setters.
 * Every accessor stores or returns its field unchanged except setSP_JL, which turns a status code
 * into display text, so getSP_JL returns that text rather than the code.
 */
package com.evnora.phone.myclients.fragment.model;

import java.io.Serializable;

public class VipCustomerApplyApproveModel implements Serializable{
	/**
	 * Pinned to 1 so deserialization matches on this value instead of one computed from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;//自增
	private String JSBH;//组别编码
	private String JSMC;//组别名称
	private String SQ_YGH;//负责人员工号
	private String SQ_XM;//员工姓名
	private String SP_TM;
	private String SP_JL;//审批结果
	private String SPSJ;//审批时间
	private String QMID;
	private String SP_YJ;//审批意见
	private String SP_DATE;//日期
	private String SP_TIME;//处理时间
	private String ID_SQ;
	private String VERSION;//版本
	private String TASK_ID;
	private String REMARK;//理由
	
	public String getSQ_XM() {
		return SQ_XM;
	}
	public void setSQ_XM(String sQ_XM) {
		SQ_XM = sQ_XM;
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
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getTASK_ID() {
		return TASK_ID;
	}
	public void setTASK_ID(String tASK_ID) {
		TASK_ID = tASK_ID;
	}
	public String getID_SQ() {
		return ID_SQ;
	}
	public void setID_SQ(String iD_SQ) {
		ID_SQ = iD_SQ;
	}
	public String getSP_TM() {
		return SP_TM;
	}
	public void setSP_TM(String sP_TM) {
		SP_TM = sP_TM;
	}
	public String getSP_JL() {
		return SP_JL;
	}
	/**
	 * Maps the code to a label: "0" gives the in-progress label, "1" the approved label, and any
	 * other string, such as "" or "2", the not-approved label, which begins with a space. The
	 * argument must not be null, since equals is called on it. The raw code is not kept.
	 */
	public void setSP_JL(String sP_JL) {
		if(sP_JL.equals("0")){
			SP_JL = "审批中";
		}else if(sP_JL.equals("1")){
			SP_JL = "审批通过";
		}else{
			SP_JL = " 审批不通过";
		}
	}
	public String getSPSJ() {
		return SPSJ;
	}
	public void setSPSJ(String sPSJ) {
		SPSJ = sPSJ;
	}
	public String getQMID() {
		return QMID;
	}
	public void setQMID(String qMID) {
		QMID = qMID;
	}
	public String getSP_YJ() {
		return SP_YJ;
	}
	public void setSP_YJ(String sP_YJ) {
		SP_YJ = sP_YJ;
	}
	public String getSP_TIME() {
		return SP_TIME;
	}
	public void setSP_TIME(String sP_TIME) {
		SP_TIME = sP_TIME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getJSBH() {
		return JSBH;
	}
	public void setJSBH(String jSBH) {
		JSBH = jSBH;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
}
