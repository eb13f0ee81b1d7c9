/*
 * Holds one pre-credit survey record as a flat, serializable bean of String fields, each with a
 * plain getter and setter and no other logic. Callers fill it through setters and read it back
 * through getters. Nothing links one field to another, so the requested amount and the other
 * amounts are never checked against each other. Every field starts as null and stays null until
 * set, and each setter accepts null or any text as given.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

public class SxdcZbModel implements Serializable {
	/**
	 * 授信前调查主表
	 */
	private static final long serialVersionUID = -3760953191051536069L;
	/**
	 * equals and hashCode are not overridden, so two instances with the same ID are still distinct
	 * keys in sets and maps.
	 */
	private String ID;
	private String SEARIALNO;
	private String DC_DCTYPE;
	private String DC_STATUS;
	private String DC_SQXM;
	private String DC_SXJGM;//托管机构码
	private String DC_SQJGM;//申请行社码
	private String DC_SQTYPE;//申请类型（机构类型）
	/**
	 * Dates and times in this class are plain strings with no enforced pattern, so sorting them by
	 * string comparison only gives date order if every writer uses the same fixed-width layout.
	 */
	private String DC_DCRQ;//调查日期
	private String DC_SQCARD_ID;//身份证号
	private String DC_SQID;//客户编码
	/**
	 * Amounts are kept as text, so no format, sign or scale is checked: "10000.00" and "1e4" are
	 * both stored exactly as passed, and any sum or comparison must parse them first.
	 */
	private String DC_SQSXJE;//申请授信金额
	private String DC_JE_SX;//下户人审核金额（授信调查金额）
	private String DC_JE_XY;//本色（信用）金额
	private String DC_JE_DB;//准考（担保）金额
	private String DC_JE_DY;//质押金额
	private String DC_YXSTATUS;//调查申请有效状态
	private String DC_ZH;//账号
	private String DC_ZC_YGH;//一级审查登录工号
	private String DC_ZC_XM;//一级审查登录姓名
	private String DC_ZC_YGH2;//二级审查员工号
	private String DC_ZC_XM2;//二级审查员姓名
	private String DC_SQJGMC;
	private String DC_SXJGMC;
	private String DC_FPSJ;
	private String DC_XH;
	private String DC_RGZR_YGH;
	private String DC_RGZR_XM;
	private String DC_RGZR_SJ;
	private String DC_RGZR_SM;
	private String DC_QX_KSRQ;
	private String DC_QX_JSRQ;
	private String DC_QX;
	private String DC_ZC_BJSJ;// 一级审查保存时间
	private String DC_SXDCYJ;//下户人审查调查意见
	private String VERSION;
	private String PROID;//业务编号
	private String DC_XC_YGH;//下户人工号
	private String DC_ZRZT;//自然灾害
	private String DC_XC_XM;//下户人姓名
	/**
	 * Accessor names copy the field names letter for letter after get or set, so
	 * java.beans.Introspector reports the property as DC_ZC_YGH, because it leaves names that
	 * start with two capitals unchanged; renaming a field or an accessor changes that property
	 * name.
	 */
	public String getDC_ZC_YGH() {
		return DC_ZC_YGH;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so this plain
	 * assignment reaches the field; giving the parameter the field's exact name would assign it to
	 * itself and leave the field untouched.
	 */
	public void setDC_ZC_YGH(String dC_ZC_YGH) {
		DC_ZC_YGH = dC_ZC_YGH;
	}
	public String getDC_QX() {
		return DC_QX;
	}
	public void setDC_QX(String dC_QX) {
		DC_QX = dC_QX;
	}
	public String getPROID() {
		return PROID;
	}
	public void setPROID(String pROID) {
		PROID = pROID;
	}
	public String getDC_SQJGM() {
		return DC_SQJGM;
	}
	public void setDC_SQJGM(String dC_SQJGM) {
		DC_SQJGM = dC_SQJGM;
	}
	public String getDC_DCTYPE() {
		return DC_DCTYPE;
	}
	public void setDC_DCTYPE(String dC_DCTYPE) {
		DC_DCTYPE = dC_DCTYPE;
	}
	public String getDC_SQID() {
		return DC_SQID;
	}
	public void setDC_SQID(String dC_SQID) {
		DC_SQID = dC_SQID;
	}
	public String getDC_QX_JSRQ() {
		return DC_QX_JSRQ;
	}
	public void setDC_QX_JSRQ(String dC_QX_JSRQ) {
		DC_QX_JSRQ = dC_QX_JSRQ;
	}
	public String getDC_ZC_YGH2() {
		return DC_ZC_YGH2;
	}
	public void setDC_ZC_YGH2(String dC_ZC_YGH2) {
		DC_ZC_YGH2 = dC_ZC_YGH2;
	}
	public String getDC_SQXM() {
		return DC_SQXM;
	}
	public void setDC_SQXM(String dC_SQXM) {
		DC_SQXM = dC_SQXM;
	}
	public String getDC_JE_XY() {
		return DC_JE_XY;
	}
	public void setDC_JE_XY(String dC_JE_XY) {
		DC_JE_XY = dC_JE_XY;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getDC_SXDCYJ() {
		return DC_SXDCYJ;
	}
	public void setDC_SXDCYJ(String dC_SXDCYJ) {
		DC_SXDCYJ = dC_SXDCYJ;
	}
	public String getDC_SXJGM() {
		return DC_SXJGM;
	}
	public void setDC_SXJGM(String dC_SXJGM) {
		DC_SXJGM = dC_SXJGM;
	}
	public String getDC_SQSXJE() {
		return DC_SQSXJE;
	}
	public void setDC_SQSXJE(String dC_SQSXJE) {
		DC_SQSXJE = dC_SQSXJE;
	}
	public String getDC_QX_KSRQ() {
		return DC_QX_KSRQ;
	}
	public void setDC_QX_KSRQ(String dC_QX_KSRQ) {
		DC_QX_KSRQ = dC_QX_KSRQ;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDC_DCRQ() {
		return DC_DCRQ;
	}
	public void setDC_DCRQ(String dC_DCRQ) {
		DC_DCRQ = dC_DCRQ;
	}
	public String getDC_FPSJ() {
		return DC_FPSJ;
	}
	public void setDC_FPSJ(String dC_FPSJ) {
		DC_FPSJ = dC_FPSJ;
	}
	public String getDC_YXSTATUS() {
		return DC_YXSTATUS;
	}
	public void setDC_YXSTATUS(String dC_YXSTATUS) {
		DC_YXSTATUS = dC_YXSTATUS;
	}
	public String getDC_JE_DB() {
		return DC_JE_DB;
	}
	public void setDC_JE_DB(String dC_JE_DB) {
		DC_JE_DB = dC_JE_DB;
	}
	public String getDC_STATUS() {
		return DC_STATUS;
	}
	public void setDC_STATUS(String dC_STATUS) {
		DC_STATUS = dC_STATUS;
	}
	public String getDC_ZRZT() {
		return DC_ZRZT;
	}
	public void setDC_ZRZT(String dC_ZRZT) {
		DC_ZRZT = dC_ZRZT;
	}
	public String getDC_RGZR_YGH() {
		return DC_RGZR_YGH;
	}
	public void setDC_RGZR_YGH(String dC_RGZR_YGH) {
		DC_RGZR_YGH = dC_RGZR_YGH;
	}
	public String getDC_XH() {
		return DC_XH;
	}
	public void setDC_XH(String dC_XH) {
		DC_XH = dC_XH;
	}
	public String getDC_SQTYPE() {
		return DC_SQTYPE;
	}
	public void setDC_SQTYPE(String dC_SQTYPE) {
		DC_SQTYPE = dC_SQTYPE;
	}
	public String getDC_ZC_XM() {
		return DC_ZC_XM;
	}
	public void setDC_ZC_XM(String dC_ZC_XM) {
		DC_ZC_XM = dC_ZC_XM;
	}
	public String getDC_RGZR_SJ() {
		return DC_RGZR_SJ;
	}
	public void setDC_RGZR_SJ(String dC_RGZR_SJ) {
		DC_RGZR_SJ = dC_RGZR_SJ;
	}
	public String getDC_XC_XM() {
		return DC_XC_XM;
	}
	public void setDC_XC_XM(String dC_XC_XM) {
		DC_XC_XM = dC_XC_XM;
	}
	public String getDC_JE_SX() {
		return DC_JE_SX;
	}
	public void setDC_JE_SX(String dC_JE_SX) {
		DC_JE_SX = dC_JE_SX;
	}
	public String getDC_ZC_BJSJ() {
		return DC_ZC_BJSJ;
	}
	public void setDC_ZC_BJSJ(String dC_ZC_BJSJ) {
		DC_ZC_BJSJ = dC_ZC_BJSJ;
	}
	public String getDC_RGZR_SM() {
		return DC_RGZR_SM;
	}
	public void setDC_RGZR_SM(String dC_RGZR_SM) {
		DC_RGZR_SM = dC_RGZR_SM;
	}
	public String getDC_SXJGMC() {
		return DC_SXJGMC;
	}
	public void setDC_SXJGMC(String dC_SXJGMC) {
		DC_SXJGMC = dC_SXJGMC;
	}
	public String getDC_RGZR_XM() {
		return DC_RGZR_XM;
	}
	public void setDC_RGZR_XM(String dC_RGZR_XM) {
		DC_RGZR_XM = dC_RGZR_XM;
	}
	public String getDC_SQJGMC() {
		return DC_SQJGMC;
	}
	public void setDC_SQJGMC(String dC_SQJGMC) {
		DC_SQJGMC = dC_SQJGMC;
	}
	public String getDC_JE_DY() {
		return DC_JE_DY;
	}
	public void setDC_JE_DY(String dC_JE_DY) {
		DC_JE_DY = dC_JE_DY;
	}
	/**
	 * getSEARIALNO and setSEARIALNO must keep the same suffix; if only one is renamed, bean
	 * introspection sees two separate one-way properties instead of one.
	 */
	public String getSEARIALNO() {
		return SEARIALNO;
	}
	public void setSEARIALNO(String sEARIALNO) {
		SEARIALNO = sEARIALNO;
	}
	public String getDC_ZC_XM2() {
		return DC_ZC_XM2;
	}
	public void setDC_ZC_XM2(String dC_ZC_XM2) {
		DC_ZC_XM2 = dC_ZC_XM2;
	}
	public String getDC_ZH() {
		return DC_ZH;
	}
	public void setDC_ZH(String dC_ZH) {
		DC_ZH = dC_ZH;
	}
	public String getDC_SQCARD_ID() {
		return DC_SQCARD_ID;
	}
	public void setDC_SQCARD_ID(String dC_SQCARD_ID) {
		DC_SQCARD_ID = dC_SQCARD_ID;
	}
	public String getDC_XC_YGH() {
		return DC_XC_YGH;
	}
	/**
	 * Like every setter here, it replaces the value outright, so the last call wins and no earlier
	 * value is kept.
	 */
	public void setDC_XC_YGH(String dC_XC_YGH) {
		DC_XC_YGH = dC_XC_YGH;
	}

}
