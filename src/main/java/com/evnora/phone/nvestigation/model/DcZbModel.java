/*
 * Holds one investigation record as a flat set of String properties, each with a plain getter and
 * setter and no other logic. Every field starts as null and keeps whatever a setter last stored,
 * with no trimming, parsing or checks, so amounts, dates, codes and statuses all travel as text.
 * Callers must do any conversion themselves. The class is Serializable so instances can go through
 * Java object serialization. No call order is required.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * There is no equals, hashCode or toString override, so two records with identical field values
 * are still unequal, and hash-based collections key them by object identity.
 */
public class DcZbModel implements Serializable{
	
	/**
	 * The UID is pinned at 1L, so streams written earlier still deserialize after fields are
	 * added, and the new fields come back null. Changing an existing field's type, though, makes
	 * old streams incompatible.
	 */
	private static final long serialVersionUID = 1L;

	private String PROID;//流水号

	private String DC_QX;//授信额度
	
	private String DC_SQJGM;//授权码,申请机构码
	
	private String DC_DCTYPE;//调查类型
	
	private String DC_SQID;//用户申请的registID
	
	private String DC_ZC_YGH;
	
	private String DC_ZC_YGH2;//处理机构通知人
	
	private String DC_QX_KSRQ;
	
	private String DC_QX_JSRQ;//额度结束日期
	
	
	private String DC_SQXM;//姓名，申请人
	
	private String DC_ENDSJ;//完成时间
	
	private String DC_JE_XY;//信用
	
	private String VERSION;//手机版本号
	
	//调查员评估意见
	private String DC_SXDCYJ;//维度流程的调查意见
	
	/**
	 * Amounts are kept as text, so comparing them as strings gives wrong orderings:
	 * "900".compareTo("1000") is positive because '9' sorts after '1'. Parse them before any
	 * numeric comparison.
	 */
	private String DC_SQSXJE;//申请 授信金额
	
	private String DC_SXJGM;
	
	/**
	 * These accessors sit before the other accessors and before the DC_YSXJE field they are
	 * grouped with. Java resolves fields at class scope, so declaration order has no effect on
	 * them.
	 */
	public String getDC_ZC_YGH() {
		return DC_ZC_YGH;
	}

	public void setDC_ZC_YGH(String dC_ZC_YGH) {
		DC_ZC_YGH = dC_ZC_YGH;
	}

	public String getDC_YSXJE() {
		return DC_YSXJE;
	}

	/**
	 * Stores the value as given, including null or an empty string. Nothing here checks it against
	 * DC_SQSXJE or any other amount.
	 */
	public void setDC_YSXJE(String dC_YSXJE) {
		DC_YSXJE = dC_YSXJE;
	}

	/**
	 * Declared after its accessors. Moving this line changes nothing about how getDC_YSXJE or
	 * setDC_YSXJE behave.
	 */
	private String DC_YSXJE;//用户授信金额

	public String getPROID() {
		return PROID;
	}

	public void setPROID(String pROID) {
		PROID = pROID;
	}

	public String getDC_QX() {
		return DC_QX;
	}

	public void setDC_QX(String dC_QX) {
		DC_QX = dC_QX;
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

	public String getDC_ZC_YGH2() {
		return DC_ZC_YGH2;
	}

	public void setDC_ZC_YGH2(String dC_ZC_YGH2) {
		DC_ZC_YGH2 = dC_ZC_YGH2;
	}

	public String getDC_QX_JSRQ() {
		return DC_QX_JSRQ;
	}

	public void setDC_QX_JSRQ(String dC_QX_JSRQ) {
		DC_QX_JSRQ = dC_QX_JSRQ;
	}

	public String getDC_SQXM() {
		return DC_SQXM;
	}

	public void setDC_SQXM(String dC_SQXM) {
		DC_SQXM = dC_SQXM;
	}

	public String getDC_ENDSJ() {
		return DC_ENDSJ;
	}

	public void setDC_ENDSJ(String dC_ENDSJ) {
		DC_ENDSJ = dC_ENDSJ;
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

	public String getDC_SQSXJE() {
		return DC_SQSXJE;
	}

	public void setDC_SQSXJE(String dC_SQSXJE) {
		DC_SQSXJE = dC_SQSXJE;
	}

	public String getDC_SXJGM() {
		return DC_SXJGM;
	}

	public void setDC_SXJGM(String dC_SXJGM) {
		DC_SXJGM = dC_SXJGM;
	}

	public String getDC_QX_KSRQ() {
		return DC_QX_KSRQ;
	}

	public void setDC_QX_KSRQ(String dC_QX_KSRQ) {
		DC_QX_KSRQ = dC_QX_KSRQ;
	}
	
	
	/**
	 * A second group of fields begins here and follows the same pattern. ID, SEARIALNO and PROID
	 * are independent values; nothing in this class keeps them consistent with one another.
	 */
	private String ID;
	/**
	 * 调查日期
	 */
	private String DC_DCRQ;
	/**费评时间*/
	private String DC_FPSJ;
	/**用信状态*/
	private String DC_YXSTATUS;
	/**
	 * 最终划拨状态
	 */
	private String DC_ZRZT;
	
	/**
	 * Status values such as this one, DC_YXSTATUS and DC_ZRZT are unrestricted strings rather than
	 * an enum, so any text, including null, is accepted and returned unchanged.
	 */
	private String DC_STATUS;
	
	private String DC_JE_DB;
	/**调查人工号*/
	private String DC_RGZR_YGH;
	/**调查问卷问题*/
	private String DC_XH;
	/**处理流程通知人员名称*/
	private String DC_ZC_XM;
	/**调查类型*/
	private String DC_SQTYPE;
	/**放款时间*/
	private String DC_RGZR_SJ;
	/**调查任务校验人工姓名*/
	private String DC_XC_XM;
	/**授信金额*/
	private String DC_JE_SX;
	
	private String DC_ZC_BJSJ;
	/**调查结束时间*/
	private String DC_RGZR_SM;
	/**调查任务最终处理人*/
	private String DC_RGZR_XM;
	
	private String DC_SXJGMC;//维度流程的产品名称
	/**调查金额影响值*/
	private String DC_JE_DY;
	/**申请授信机构名称*/
	private String DC_SQJGMC;
	
	private String SEARIALNO;
	
	private String DC_ZC_XM2;
	/**申请卡号*/
	private String DC_ZH;
	
	private String DC_SQCARD_ID;
	
	private String DC_XC_YGH;

	/**
	 * Setters in this group overwrite the previous value unconditionally. Passing null clears the
	 * field, and a later getter returns null.
	 */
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

	public String getDC_ZRZT() {
		return DC_ZRZT;
	}

	public void setDC_ZRZT(String dC_ZRZT) {
		DC_ZRZT = dC_ZRZT;
	}

	public String getDC_STATUS() {
		return DC_STATUS;
	}

	public void setDC_STATUS(String dC_STATUS) {
		DC_STATUS = dC_STATUS;
	}

	public String getDC_JE_DB() {
		return DC_JE_DB;
	}

	public void setDC_JE_DB(String dC_JE_DB) {
		DC_JE_DB = dC_JE_DB;
	}

	public String getDC_RGZR_YGH() {
		return DC_RGZR_YGH;
	}

	public void setDC_RGZR_YGH(String dC_RGZR_YGH) {
		DC_RGZR_YGH = dC_RGZR_YGH;
	}

	/**
	 * DC_XH is a single String. Whatever the question data looks like, it must be encoded into one
	 * text value by the caller.
	 */
	public String getDC_XH() {
		return DC_XH;
	}

	public void setDC_XH(String dC_XH) {
		DC_XH = dC_XH;
	}

	public String getDC_ZC_XM() {
		return DC_ZC_XM;
	}

	public void setDC_ZC_XM(String dC_ZC_XM) {
		DC_ZC_XM = dC_ZC_XM;
	}

	public String getDC_SQTYPE() {
		return DC_SQTYPE;
	}

	public void setDC_SQTYPE(String dC_SQTYPE) {
		DC_SQTYPE = dC_SQTYPE;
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

	public String getDC_RGZR_XM() {
		return DC_RGZR_XM;
	}

	public void setDC_RGZR_XM(String dC_RGZR_XM) {
		DC_RGZR_XM = dC_RGZR_XM;
	}

	public String getDC_SXJGMC() {
		return DC_SXJGMC;
	}

	public void setDC_SXJGMC(String dC_SXJGMC) {
		DC_SXJGMC = dC_SXJGMC;
	}

	public String getDC_JE_DY() {
		return DC_JE_DY;
	}

	public void setDC_JE_DY(String dC_JE_DY) {
		DC_JE_DY = dC_JE_DY;
	}

	public String getDC_SQJGMC() {
		return DC_SQJGMC;
	}

	public void setDC_SQJGMC(String dC_SQJGMC) {
		DC_SQJGMC = dC_SQJGMC;
	}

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

	/**
	 * Returns the stored text as is; no format or length is enforced on the card identifier.
	 */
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
	 * Like every setter in this class, this one stores the value without validation. Callers that
	 * need a format must check it before setting or after reading.
	 */
	public void setDC_XC_YGH(String dC_XC_YGH) {
		DC_XC_YGH = dC_XC_YGH;
	}

}
