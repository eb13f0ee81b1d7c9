/*
 * Holds one customer's demand-deposit record as plain string fields with paired getters and
 * setters, covering identity, credit and loan amounts, deposits and contact and address data.
 * Nothing is parsed, validated or derived; every value is stored and returned as the same String
 * reference, and every field is null until set. It is Serializable, so an instance can be written
 * and restored whole through Java serialization.
 */
package com.evnora.phone.kemanage.activity.fragment.model;

import java.io.Serializable;

/**
 * @des:活存信息model
 * @see:com.evnora.phone.kemanage.activity.fragment.model
 */
public class KehuxxcModel implements Serializable{

	/**
	 * Fixed so serialized instances stay readable across compatible changes; a new value makes
	 * older stored forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6486147247200032873L;
	
	private String JGM;//机构码
	private String HM;//户名
	private String ZJHM;//证件号码
	private String HJBH;//户籍编号
	//******begin******//
	private String TYPE;//类型
	/**
	 * All amount fields are text; no sum, difference or comparison between credit, loan, balance
	 * and deposit values is made here.
	 */
	private String KSXJE;
	private String SXJE;//授信额度
	private String DKJE;
	private String DKYE;//贷款余额
	private String CKJE;//存款金额
	private String SJYH;
	private String WSYH;
	private String JTZZ;//家庭住址
	private String DH;//电话
	private String DZM1;
	private String DZM2;
	private String COUNTRY_NAME;
    private String VILLAGE_NAME;
	//******end********//
	
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getHM() {
		return HM;
	}
	public void setHM(String hM) {
		HM = hM;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	public String getHJBH() {
		return HJBH;
	}
	public void setHJBH(String hJBH) {
		HJBH = hJBH;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getKSXJE() {
		return KSXJE;
	}
	public void setKSXJE(String kSXJE) {
		KSXJE = kSXJE;
	}
	public String getSXJE() {
		return SXJE;
	}
	public void setSXJE(String sXJE) {
		SXJE = sXJE;
	}
	public String getDKJE() {
		return DKJE;
	}
	public void setDKJE(String dKJE) {
		DKJE = dKJE;
	}
	public String getDKYE() {
		return DKYE;
	}
	public void setDKYE(String dKYE) {
		DKYE = dKYE;
	}
	public String getCKJE() {
		return CKJE;
	}
	public void setCKJE(String cKJE) {
		CKJE = cKJE;
	}
	public String getSJYH() {
		return SJYH;
	}
	public void setSJYH(String sJYH) {
		SJYH = sJYH;
	}
	public String getWSYH() {
		return WSYH;
	}
	public void setWSYH(String wSYH) {
		WSYH = wSYH;
	}
	public String getJTZZ() {
		return JTZZ;
	}
	public void setJTZZ(String jTZZ) {
		JTZZ = jTZZ;
	}
	public String getDH() {
		return DH;
	}
	public void setDH(String dH) {
		DH = dH;
	}
	public String getDZM1() {
		return DZM1;
	}
	public void setDZM1(String dZM1) {
		DZM1 = dZM1;
	}
	public String getDZM2() {
		return DZM2;
	}
	public void setDZM2(String dZM2) {
		DZM2 = dZM2;
	}
	public String getCOUNTRY_NAME() {
		return COUNTRY_NAME;
	}
	public void setCOUNTRY_NAME(String cOUNTRY_NAME) {
		COUNTRY_NAME = cOUNTRY_NAME;
	}
	public String getVILLAGE_NAME() {
		return VILLAGE_NAME;
	}
	public void setVILLAGE_NAME(String vILLAGE_NAME) {
		VILLAGE_NAME = vILLAGE_NAME;
	}
}
