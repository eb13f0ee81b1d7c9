/*
 * Carries one approval record as string fields. Most setters pass the incoming value through
 * StringUtils.parseNull before storing it, while setID and setVERSION store it as given. setSP_JL
 * stores a display label in place of the code, so getSP_JL returns text such as "审批通过" rather than
 * "1".
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class YrlxxcSpxxModel implements Serializable {

	private static final long serialVersionUID = 4484300228813696752L;

	private String SQ_YGH;//申请人工号
	private String SQ_XM;//申请人姓名
	private String SP_DATE;//审批日期
	private String SP_TIME;//审批时间
	private String SP_YJ;//审批意见
	private String SP_JL;//审批结论
	private String ID;//ID
	private String VERSION;
	private String REMARK; //BEIZHU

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

	public String getSP_DATE() {
		return SP_DATE;
	}

	public void setSP_DATE(String sP_DATE) {
		SP_DATE = StringUtils.parseNull(sP_DATE);
	}

	public String getSP_TIME() {
		return SP_TIME;
	}

	public void setSP_TIME(String sP_TIME) {
		SP_TIME = StringUtils.parseNull(sP_TIME);
	}

	public String getSP_YJ() {
		return SP_YJ;
	}

	public void setSP_YJ(String sP_YJ) {
		SP_YJ = StringUtils.parseNull(sP_YJ);
	}

	public String getSP_JL() {
		return SP_JL;
	}

	/**
	 * Only codes "0", "1" and "2" are mapped; any other value, null included, leaves SP_JL as it
	 * was, so calling it with "1" and then "9" still reads "审批通过".
	 */
	public void setSP_JL(String sP_JL) {
		if ("0".equals(sP_JL)) {
			SP_JL = "审批中";
		} else if ("1".equals(sP_JL)) {
			SP_JL = "审批通过";
		} else if ("2".equals(sP_JL)) {
			SP_JL = "不通过";
		}
		
	}
	

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
	
	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = StringUtils.parseNull(rEMARK);
	}
	
	
	
}
