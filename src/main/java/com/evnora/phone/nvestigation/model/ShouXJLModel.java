/*
 * Serializable bean holding one credit-line detail row, tied to a parent indicator record through
 * DCB_ZB_ID and to a person through card number and name. Its amounts and coefficients fall into
 * five groups by name prefix: BJ, LL1, LL2, PH and JS. The class has no logic: every setter stores
 * its argument as given, every getter returns it, and unset fields stay null, so any arithmetic on
 * these strings has to parse them first.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class ShouXJLModel implements Serializable {
	public ShouXJLModel() {
	}

	/**
	 * Kept at 1L across field changes, so Java serialization fills fields absent from an older
	 * stream with null and skips unknown ones rather than rejecting the object.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Identifies this row itself, while DCB_ZB_ID below is the separate link to the parent record.
	 */
	private String ID;// 授信额度ID
	private String DCB_ZB_ID;// 对公指标表ID
	/**
	 * Held as a String, so leading zeros and long digit runs survive unchanged.
	 */
	private String SXMX_CARD_ID;// 卡号
	private String SXMX_XM;// 姓名
	/**
	 * The BJ group has eight fields, and the PH and JS groups repeat the same eight suffixes
	 * (XYXS, SXED, THDK, HYXS, LDZC, FZ, GDZC, HXZBL), so code that handles one group by suffix
	 * can be reused for the other two.
	 */
	private String SXMX_BJ_XYXS;// 授信明细_本金_信用系数
	private String SXMX_BJ_SXED;// 授信明细_本金_授信额度
	private String SXMX_BJ_THDK;// 授信明细_本金_同行贷款
	private String SXMX_BJ_HYXS;// 授信明细_本金_行业系数
	private String SXMX_BJ_LDZC;// 授信明细_本金_流动资产
	private String SXMX_BJ_FZ;// 授信明细_本金_负债
	private String SXMX_BJ_GDZC;// 授信明细_本金_固定资产
	/**
	 * Ratios and coefficients are text, so "0.8" stays "0.8"; an empty string or null here would
	 * make a numeric parse such as Double.parseDouble throw.
	 */
	private String SXMX_BJ_HXZBL;// 授信明细_本金_核心折扣比例
	/**
	 * The LL1 group has four fields and LL2 below also has four, but LL2 uses SNJSR where LL1 uses
	 * SNZSR, so the two groups do not match name for name.
	 */
	private String SXMX_LL1_SNZSR;// 授信明细_利润1_上年主收入
	private String SXMX_LL1_HYXS;// 授信明细_利润1_行业系数
	private String SXMX_LL1_HXZBL;// 授信明细_利润1_核心折扣比例
	private String SXMX_LL1_SXED;// 授信明细_利润1_授信额度
	private String SXMX_LL2_HYXS;// 授信明细_利润2_行业系数
	private String SXMX_LL2_HXZBL;// 授信明细_利润2_核心折扣比例
	private String SXMX_LL2_SXED;// 授信明细_利润2_授信额度
	private String SXMX_LL2_SNJSR;// 授信明细_利润2_上年纯收入
	private String SXMX_PH_XYXS;// 授信明细_盘活_信用系数
	private String SXMX_PH_SXED;// 授信明细_盘活_授信额度
	private String SXMX_PH_THDK;// 授信明细_盘活_同行贷款
	private String SXMX_PH_HYXS;// 授信明细_盘活_行业系数
	private String SXMX_PH_LDZC;// 授信明细_盘活_流动资产
	private String SXMX_PH_FZ;// 授信明细_盘活_负债
	private String SXMX_PH_GDZC;// 授信明细_盘活_固定资产
	private String SXMX_PH_HXZBL;// 授信明细_盘活_核心折扣比例
	private String SXMX_JS_XYXS;// 授信明细_结算_信用系数
	private String SXMX_JS_SXED;// 授信明细_结算_授信额度
	private String SXMX_JS_THDK;// 授信明细_结算_同行贷款
	private String SXMX_JS_HYXS;// 授信明细_结算_行业系数
	private String SXMX_JS_LDZC;// 授信明细_结算_流动资产
	private String SXMX_JS_FZ;// 授信明细_结算_负债
	private String SXMX_JS_GDZC;// 授信明细_结算_固定资产
	private String SXMX_JS_HXZBL;// 授信明细_结算_核心折扣比例
	/**
	 * Stored and returned like the other fields, with no comparison or increment done here.
	 */
	private String VERSION;

	/**
	 * Accessors are not in field order, so locate them by name when adding or renaming a field.
	 */
	public String getSXMX_PH_LDZC() {
		return SXMX_PH_LDZC;
	}

	/**
	 * No null check or number validation; whatever the caller passes, including null or
	 * non-numeric text, is what the getter returns.
	 */
	public void setSXMX_PH_LDZC(String sXMXPHLDZC) {
		SXMX_PH_LDZC = sXMXPHLDZC;
	}

	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	public void setDCB_ZB_ID(String dCBZBID) {
		DCB_ZB_ID = dCBZBID;
	}

	public String getSXMX_LL2_SXED() {
		return SXMX_LL2_SXED;
	}

	/**
	 * The LL2 amount is stored on its own; nothing here derives it from LL2_SNJSR, LL2_HYXS or
	 * LL2_HXZBL, so the caller keeps them consistent.
	 */
	public void setSXMX_LL2_SXED(String sXMXLL2SXED) {
		SXMX_LL2_SXED = sXMXLL2SXED;
	}

	public String getSXMX_LL1_HYXS() {
		return SXMX_LL1_HYXS;
	}

	public void setSXMX_LL1_HYXS(String sXMXLL1HYXS) {
		SXMX_LL1_HYXS = sXMXLL1HYXS;
	}

	public String getSXMX_PH_HXZBL() {
		return SXMX_PH_HXZBL;
	}

	public void setSXMX_PH_HXZBL(String sXMXPHHXZBL) {
		SXMX_PH_HXZBL = sXMXPHHXZBL;
	}

	public String getSXMX_PH_FZ() {
		return SXMX_PH_FZ;
	}

	public void setSXMX_PH_FZ(String sXMXPHFZ) {
		SXMX_PH_FZ = sXMXPHFZ;
	}

	public String getSXMX_LL2_HXZBL() {
		return SXMX_LL2_HXZBL;
	}

	public void setSXMX_LL2_HXZBL(String sXMXLL2HXZBL) {
		SXMX_LL2_HXZBL = sXMXLL2HXZBL;
	}

	public String getSXMX_BJ_THDK() {
		return SXMX_BJ_THDK;
	}

	public void setSXMX_BJ_THDK(String sXMXBJTHDK) {
		SXMX_BJ_THDK = sXMXBJTHDK;
	}

	public String getSXMX_XM() {
		return SXMX_XM;
	}

	public void setSXMX_XM(String sXMXXM) {
		SXMX_XM = sXMXXM;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public String getSXMX_LL2_HYXS() {
		return SXMX_LL2_HYXS;
	}

	public void setSXMX_LL2_HYXS(String sXMXLL2HYXS) {
		SXMX_LL2_HYXS = sXMXLL2HYXS;
	}

	public String getSXMX_JS_HXZBL() {
		return SXMX_JS_HXZBL;
	}

	public void setSXMX_JS_HXZBL(String sXMXJSHXZBL) {
		SXMX_JS_HXZBL = sXMXJSHXZBL;
	}

	public String getSXMX_BJ_XYXS() {
		return SXMX_BJ_XYXS;
	}

	public void setSXMX_BJ_XYXS(String sXMXBJXYXS) {
		SXMX_BJ_XYXS = sXMXBJXYXS;
	}

	public String getSXMX_JS_FZ() {
		return SXMX_JS_FZ;
	}

	public void setSXMX_JS_FZ(String sXMXJSFZ) {
		SXMX_JS_FZ = sXMXJSFZ;
	}

	public String getSXMX_BJ_FZ() {
		return SXMX_BJ_FZ;
	}

	public void setSXMX_BJ_FZ(String sXMXBJFZ) {
		SXMX_BJ_FZ = sXMXBJFZ;
	}

	public String getSXMX_BJ_LDZC() {
		return SXMX_BJ_LDZC;
	}

	public void setSXMX_BJ_LDZC(String sXMXBJLDZC) {
		SXMX_BJ_LDZC = sXMXBJLDZC;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSXMX_LL1_HXZBL() {
		return SXMX_LL1_HXZBL;
	}

	public void setSXMX_LL1_HXZBL(String sXMXLL1HXZBL) {
		SXMX_LL1_HXZBL = sXMXLL1HXZBL;
	}

	public String getSXMX_BJ_HXZBL() {
		return SXMX_BJ_HXZBL;
	}

	public void setSXMX_BJ_HXZBL(String sXMXBJHXZBL) {
		SXMX_BJ_HXZBL = sXMXBJHXZBL;
	}

	public String getSXMX_JS_GDZC() {
		return SXMX_JS_GDZC;
	}

	public void setSXMX_JS_GDZC(String sXMXJSGDZC) {
		SXMX_JS_GDZC = sXMXJSGDZC;
	}

	/**
	 * Likewise, the LL1 amount is not computed from LL1_SNZSR or its coefficients inside this
	 * class.
	 */
	public String getSXMX_LL1_SXED() {
		return SXMX_LL1_SXED;
	}

	public void setSXMX_LL1_SXED(String sXMXLL1SXED) {
		SXMX_LL1_SXED = sXMXLL1SXED;
	}

	public String getSXMX_PH_HYXS() {
		return SXMX_PH_HYXS;
	}

	public void setSXMX_PH_HYXS(String sXMXPHHYXS) {
		SXMX_PH_HYXS = sXMXPHHYXS;
	}

	public String getSXMX_LL1_SNZSR() {
		return SXMX_LL1_SNZSR;
	}

	public void setSXMX_LL1_SNZSR(String sXMXLL1SNZSR) {
		SXMX_LL1_SNZSR = sXMXLL1SNZSR;
	}

	public String getSXMX_PH_XYXS() {
		return SXMX_PH_XYXS;
	}

	public void setSXMX_PH_XYXS(String sXMXPHXYXS) {
		SXMX_PH_XYXS = sXMXPHXYXS;
	}

	public String getSXMX_BJ_HYXS() {
		return SXMX_BJ_HYXS;
	}

	public void setSXMX_BJ_HYXS(String sXMXBJHYXS) {
		SXMX_BJ_HYXS = sXMXBJHYXS;
	}

	public String getSXMX_JS_LDZC() {
		return SXMX_JS_LDZC;
	}

	public void setSXMX_JS_LDZC(String sXMXJSLDZC) {
		SXMX_JS_LDZC = sXMXJSLDZC;
	}

	public String getSXMX_PH_SXED() {
		return SXMX_PH_SXED;
	}

	public void setSXMX_PH_SXED(String sXMXPHSXED) {
		SXMX_PH_SXED = sXMXPHSXED;
	}

	/**
	 * The JS amount is set on its own, and changing JS_LDZC or JS_FZ does not update it.
	 */
	public String getSXMX_JS_SXED() {
		return SXMX_JS_SXED;
	}

	public void setSXMX_JS_SXED(String sXMXJSSXED) {
		SXMX_JS_SXED = sXMXJSSXED;
	}

	public String getSXMX_BJ_SXED() {
		return SXMX_BJ_SXED;
	}

	public void setSXMX_BJ_SXED(String sXMXBJSXED) {
		SXMX_BJ_SXED = sXMXBJSXED;
	}

	public String getSXMX_CARD_ID() {
		return SXMX_CARD_ID;
	}

	public void setSXMX_CARD_ID(String sXMXCARDID) {
		SXMX_CARD_ID = sXMXCARDID;
	}

	public String getSXMX_PH_THDK() {
		return SXMX_PH_THDK;
	}

	public void setSXMX_PH_THDK(String sXMXPHTHDK) {
		SXMX_PH_THDK = sXMXPHTHDK;
	}

	public String getSXMX_JS_HYXS() {
		return SXMX_JS_HYXS;
	}

	public void setSXMX_JS_HYXS(String sXMXJSHYXS) {
		SXMX_JS_HYXS = sXMXJSHYXS;
	}

	public String getSXMX_JS_THDK() {
		return SXMX_JS_THDK;
	}

	public void setSXMX_JS_THDK(String sXMXJSTHDK) {
		SXMX_JS_THDK = sXMXJSTHDK;
	}

	public String getSXMX_BJ_GDZC() {
		return SXMX_BJ_GDZC;
	}

	public void setSXMX_BJ_GDZC(String sXMXBJGDZC) {
		SXMX_BJ_GDZC = sXMXBJGDZC;
	}

	public String getSXMX_PH_GDZC() {
		return SXMX_PH_GDZC;
	}

	public void setSXMX_PH_GDZC(String sXMXPHGDZC) {
		SXMX_PH_GDZC = sXMXPHGDZC;
	}

	public String getSXMX_JS_XYXS() {
		return SXMX_JS_XYXS;
	}

	public void setSXMX_JS_XYXS(String sXMXJSXYXS) {
		SXMX_JS_XYXS = sXMXJSXYXS;
	}

	public String getSXMX_LL2_SNJSR() {
		return SXMX_LL2_SNJSR;
	}

	/**
	 * Last field of the LL2 group; its getter and setter sit at the end of the class, apart from
	 * the other LL2 accessors.
	 */
	public void setSXMX_LL2_SNJSR(String sXMXLL2SNJSR) {
		SXMX_LL2_SNJSR = sXMXLL2SNJSR;
	}
}
