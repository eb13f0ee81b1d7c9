/*
 * Holds one customer maintenance application for a timeline view: applicant and approver details
 * plus the list of maintenance record rows (WHJL). Every string setter passes its value through
 * StringUtils.parseNull before storing it. getSQ and getSP join the stored fields into single
 * display lines, so they reflect whatever the setters last stored.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 客户维护申请信息详细JavaBean
 * </p>
 * 
 * 
 */
public class CustomerMaintaintimeAxisSQXXModel implements Serializable{

	private static final long serialVersionUID = -6297841298951520565L;
	
	private String SQ_YGH;    //申请人员工号
	
	private String SQ_XM;    //审请人名称
	
	private String SQ_TIME;    //审请时间
	
	private String SQ_DATE;    //审请日期
	
	private String N;    //状态
	
	private String SP_TIME;    //审批时间
	
	private String SP_DATE;    //审批日期
	
	
	private String SP_JG;    //审批机构
	
	private String SP_XM;     //审批人姓名
	
	private String SP_YGH;     //审批人员工号
	
	
	
	private ArrayList<CustomerMaintaintimeAxisWhjlModel> WHJL;  //维护记录详细 
	
	
	/**
	 * Builds "<SQ_DATE> 申请人：(<SQ_YGH>)<SQ_XM>". For example, date D, number 007 and name Li give
	 * "D 申请人：(007)Li". A field that was never set is null and prints as "null".
	 */
	public String getSQ(){
		return getSQ_DATE()+" 申请人："+"("+getSQ_YGH()+")"+getSQ_XM();
	} 
	
	
	/**
	 * Joins institution, approver number, name, date and time, each preceded by spaces, so the
	 * line starts with two spaces. N and SQ_TIME appear in neither this line nor getSQ.
	 */
	public String getSP(){
		return "  "+getSP_JG()+"   "+getSP_YGH()+"   "+getSP_XM()+"   "+getSP_DATE()+"   "+getSP_TIME();
	} 
	
	public String getSQ_YGH() {
		return SQ_YGH;
	}
	public void setSQ_YGH(String sQ_YGH) {
		SQ_YGH = StringUtils.parseNull(sQ_YGH);
	}
	public String getSQ_XM() {
		return SQ_XM;
	}
	public void setSQ_XM(String sQ_XM) {
		SQ_XM = StringUtils.parseNull(sQ_XM);
	}
	public String getSQ_TIME() {
		return SQ_TIME;
	}
	public void setSQ_TIME(String sQ_TIME) {
		SQ_TIME = StringUtils.parseNull(sQ_TIME);
	}
	public String getSQ_DATE() {
		return SQ_DATE;
	}
	public void setSQ_DATE(String sQ_DATE) {
		SQ_DATE = StringUtils.parseNull(sQ_DATE);
	}
	public String getN() {
		return N;
	}
	public void setN(String n) {
		N = StringUtils.parseNull(n);
	}
	public String getSP_TIME() {
		return SP_TIME;
	}
	public void setSP_TIME(String sP_TIME) {
		SP_TIME = StringUtils.parseNull(sP_TIME);
	}
	public String getSP_DATE() {
		return SP_DATE;
	}
	public void setSP_DATE(String sP_DATE) {
		SP_DATE = StringUtils.parseNull(sP_DATE);
	}
	public String getSP_JG() {
		return SP_JG;
	}
	public void setSP_JG(String sP_JG) {
		SP_JG = StringUtils.parseNull(sP_JG);
	}
	public String getSP_XM() {
		return SP_XM;
	}
	public void setSP_XM(String sP_XM) {
		SP_XM = StringUtils.parseNull(sP_XM);
	}
	public String getSP_YGH() {
		return SP_YGH;
	}
	public void setSP_YGH(String sP_YGH) {
		SP_YGH = StringUtils.parseNull(sP_YGH);
	}


	public ArrayList<CustomerMaintaintimeAxisWhjlModel> getWHJL() {
		return WHJL;
	}


	/**
	 * Stores the given list reference itself, so later changes to that list show through getWHJL.
	 */
	public void setWHJL(ArrayList<CustomerMaintaintimeAxisWhjlModel> wHJL) {
		WHJL = wHJL;
	}

}
