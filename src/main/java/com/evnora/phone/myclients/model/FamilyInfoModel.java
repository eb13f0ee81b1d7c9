/*
 * Holds one household member record and derives four labeled text lines from it. The fields map
 * one to one onto getters and setters. getOther1 to getOther4 each read a fixed group of fields
 * straight from the fields, add a Chinese label and two trailing spaces per value, and turn
 * IS_WHKH into a yes or no word. The checked flag sits beside the record data and changes only
 * through setChecked.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class FamilyInfoModel implements Serializable {
	// 家庭信息维护的model
	private static final long serialVersionUID = 1L;
	/**
	 * An int, so an unset record reads back as 0 rather than null, unlike the String fields.
	 */
	private int ID; // 主键
	private String HJ_BH;// 户号
	private String JS;// 户号的详细地址

	private String ID_CARD;// 借款者ID
	private String XM;// 借款者姓名
	private String AGE;// 年龄
	private String SEX;// 性别
	private String XL;// 学历
	private String JKZK;// 健康状况
	private String HYZK;// 婚姻状况
	private String TEL1;// 电话1
	private String TEL2;// 电话2
	private String ADDR;// 地址
	private String JOB;// 职业/工作单位
	private String NLSR;// 农历生日
	private String AH;// 爱好
	private String HJ_BH_OLD;// 老户号
	private String IS_WHKH;// 是否我行客户 (0为否)
	private String IS_USE;// 是否使用
	private String REMARK;// 备注
	private String OP_YGH;// 操作员工号
	private String OP_XM;// 操作员姓名
	private String OP_DATE;// 操作日期
	private String OP_TIME;// 操作时间
	private String VERSION; // 版本
	private String poid; // 网格id
	private String poname; // 网格名称
	/**
	 * Starts false on every new instance, is independent of the record fields and is not included
	 * in any getOther line.
	 */
	private boolean checked = false;

	/**
	 * Each value is followed by two spaces, so the line ends in trailing whitespace, and a null
	 * field prints as "null". For example, XL "x" with the rest null gives "学历: x  健康状况: null
	 * 婚姻状况: null  地址: null  ".
	 */
	public String getOther1() {
		StringBuffer result = new StringBuffer();
		result.append("学历: ").append(XL + "  ");
		result.append("健康状况: ").append(JKZK + "  ");
		result.append("婚姻状况: ").append(HYZK + "  ");
		result.append("地址: ").append(ADDR + "  ");
		return result.toString();
	}

	/**
	 * Same layout as getOther1, applied to the two phone numbers, JOB and NLSR.
	 */
	public String getOther2() {
		StringBuffer result = new StringBuffer();
		result.append("电话1: ").append(TEL1 + "  ");
		result.append("电话2: ").append(TEL2 + "  ");
		result.append("职业/工作单位: ").append(JOB + "  ");
		result.append("农历生日: ").append(NLSR + "  ");
		return result.toString();
	}

	/**
	 * Only an IS_WHKH of exactly "0" prints 否; "1", an empty string or null all print 是. Calling
	 * equals on the "0" literal keeps a null value from throwing.
	 */
	public String getOther3() {
		StringBuffer result = new StringBuffer();
		result.append("爱好: ").append(AH + "  ");
		String wh = "";
		if ("0".equals(IS_WHKH)) {
			wh = "否";
		} else {
			wh = "是";
		}
		result.append("我行客户: ").append(wh + "  ");
		result.append("备注: ").append(REMARK + "  ");
		return result.toString();
	}

	/**
	 * Reads the four operator fields directly rather than through their getters, so a subclass
	 * overriding getOP_XM or the others would not change this line.
	 */
	public String getOther4() {
		StringBuffer result = new StringBuffer();
		result.append("操作人员工号: ").append(OP_YGH + "  ");
		result.append("操作人姓名: ").append(OP_XM + "  ");
		result.append("操作日期: ").append(OP_DATE + "  ");
		result.append("操作时间: ").append(OP_TIME + "  ");
		return result.toString();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getHJ_BH() {
		return HJ_BH;
	}

	public void setHJ_BH(String hJ_BH) {
		HJ_BH = hJ_BH;
	}

	public String getJS() {
		return JS;
	}

	public void setJS(String jS) {
		JS = jS;
	}

	public String getID_CARD() {
		return ID_CARD;
	}

	public void setID_CARD(String iD_CARD) {
		ID_CARD = iD_CARD;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = xM;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getXL() {
		return XL;
	}

	public void setXL(String xL) {
		XL = xL;
	}

	public String getJKZK() {
		return JKZK;
	}

	public void setJKZK(String jKZK) {
		JKZK = jKZK;
	}

	public String getHYZK() {
		return HYZK;
	}

	public void setHYZK(String hYZK) {
		HYZK = hYZK;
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

	public String getADDR() {
		return ADDR;
	}

	public void setADDR(String aDDR) {
		ADDR = aDDR;
	}

	public String getJOB() {
		return JOB;
	}

	public void setJOB(String jOB) {
		JOB = jOB;
	}

	public String getNLSR() {
		return NLSR;
	}

	public void setNLSR(String nLSR) {
		NLSR = nLSR;
	}

	public String getAH() {
		return AH;
	}

	public void setAH(String aH) {
		AH = aH;
	}

	public String getHJ_BH_OLD() {
		return HJ_BH_OLD;
	}

	public void setHJ_BH_OLD(String hJ_BH_OLD) {
		HJ_BH_OLD = hJ_BH_OLD;
	}

	public String getIS_WHKH() {
		return IS_WHKH;
	}

	public void setIS_WHKH(String iS_WHKH) {
		IS_WHKH = iS_WHKH;
	}

	public String getIS_USE() {
		return IS_USE;
	}

	public void setIS_USE(String iS_USE) {
		IS_USE = iS_USE;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getOP_YGH() {
		return OP_YGH;
	}

	public void setOP_YGH(String oP_YGH) {
		OP_YGH = oP_YGH;
	}

	public String getOP_XM() {
		return OP_XM;
	}

	public void setOP_XM(String oP_XM) {
		OP_XM = oP_XM;
	}

	public String getOP_DATE() {
		return OP_DATE;
	}

	public void setOP_DATE(String oP_DATE) {
		OP_DATE = oP_DATE;
	}

	public String getOP_TIME() {
		return OP_TIME;
	}

	public void setOP_TIME(String oP_TIME) {
		OP_TIME = oP_TIME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * poid and poname are set independently; nothing here keeps the pair consistent.
	 */
	public String getPoid() {
		return poid;
	}

	public void setPoid(String poid) {
		this.poid = poid;
	}

	public String getPoname() {
		return poname;
	}

	public void setPoname(String poname) {
		this.poname = poname;
	}

}
