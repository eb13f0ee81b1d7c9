/*
 * Carries the same set of string fields as CreditLoanDCQueryModel through get/set pairs, but every
 * setter stores its argument unchanged. That includes DC_DCTYPE and DC_SQTYPE, so a code set here
 * keeps its raw form, e.g. "2" stays "2", whereas passing that value to the other class's setter
 * turns it into a label. There is no validation or derived state: fields start null, amounts and
 * dates are free-form text, and the class is Serializable with a fixed serialVersionUID.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * 找客户
 */
public class CreditLoanGGModel implements Serializable {

    /**
     * Kept at 1; it is checked only against serialized forms of this class, whose name is recorded
     * in the stream, so it never clashes with CreditLoanDCQueryModel using the same value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private String ID;
    /**
     * 产品编号
     */
    private String PROID;
    /**
     * 流水号
     */
    private String SEARIALNO;
    /**
     * 版本号
     */
    private String VERSION;
    /**
     * 申请ID
     */
    private String DC_SQID;
    /**
     * 申请人
     */
    private String DC_SQXM;
    /**
     * 调查类型
     */
    private String DC_DCTYPE;
    /**
     * 申请类型
     */
    private String DC_SQTYPE;
    /**
     * 申请额度
     */
    private String DC_SQSXJE;
    /**
     * 用信金额
     */
    private String DC_JE_XY;
    /**
     * 担保金额
     */
    private String DC_JE_DB;
    /**
     * 调查金额
     */
    private String DC_JE_DY;
    /**
     * 授信金额
     */
    private String DC_JE_SX;
    /**
     * 授信申请金额
     */
    private String DC_YSXJE;
    /**
     * 授信（调查）意见
     */
    private String DC_SXDCYJ;
    /**
     * 授信机构码
     */
    private String DC_SXJGM;
    /**
     * 授信机构名称
     */
    private String DC_SXJGMC;
    /**
     * 申请机构码
     */
    private String DC_SQJGM;
    /**
     * 申请机构名称
     */
    private String DC_SQJGMC;
    /**
     * 指派员工编号
     */
    private String DC_ZC_YGH;
    /**
     * 指派员工姓名
     */
    private String DC_ZC_XM;
    /**
     * 指派时间
     */
    private String DC_ZC_BJSJ;
    /**
     * 指派员工编号2
     */
    private String DC_ZC_YGH2;
    /**
     * 指派员工姓名2
     */
    private String DC_ZC_XM2;
    /**
     * 协查员工编号
     */
    private String DC_XC_YGH;
    /**
     * 协查员工姓名
     */
    private String DC_XC_XM;
    /**
     * 分配员工编号
     */
    private String DC_RGZR_YGH;
    /**
     * 分配员工姓名
     */
    private String DC_RGZR_XM;
    /**
     * 分配时间
     */
    private String DC_RGZR_SJ;
    /**
     * 分配说明
     */
    private String DC_RGZR_SM;
    /**
     * 调查日期
     */
    private String DC_DCRQ;
    /**
     * 授信开始日期
     */
    private String DC_QX_KSRQ;
    /**
     * 授信结束日期
     */
    private String DC_QX_JSRQ;
    /**
     * 授信期限
     */
    private String DC_QX;
    /**
     * 分配时间
     */
    private String DC_FPSJ;
    /**
     * 结束时间
     */
    private String DC_ENDSJ;
    /**
     * 转让转态
     */
    private String DC_ZRZT;
    /**
     * 状态
     */
    private String DC_STATUS;
    /**
     * 有效状态
     */
    private String DC_YXSTATUS;
    /**
     * 调查现场ID
     */
    private String DC_SQCARD_ID;
    /**
     * 账号
     */
    private String DC_ZH;
    /**
     * 调查序号
     */
    private String DC_XH;


    /**
     * Accessors mirror the upper-case field names, so JavaBeans introspection exposes properties
     * named exactly like the fields, e.g. DC_ZC_YGH; these names match CreditLoanDCQueryModel's
     * accessor for accessor.
     */
    public String getDC_ZC_YGH() {
        return DC_ZC_YGH;
    }

    public void setDC_ZC_YGH(String DC_ZC_YGH) {
        this.DC_ZC_YGH = DC_ZC_YGH;
    }

    /**
     * Amount held as text; an empty string, a value with separators or a negative sign are stored
     * alike, so parse and check before any arithmetic.
     */
    public String getDC_YSXJE() {
        return DC_YSXJE;
    }

    public void setDC_YSXJE(String DC_YSXJE) {
        this.DC_YSXJE = DC_YSXJE;
    }

    public String getPROID() {
        return PROID;
    }

    public void setPROID(String PROID) {
        this.PROID = PROID;
    }

    public String getDC_QX() {
        return DC_QX;
    }

    public void setDC_QX(String DC_QX) {
        this.DC_QX = DC_QX;
    }

    public String getDC_SQJGM() {
        return DC_SQJGM;
    }

    public void setDC_SQJGM(String DC_SQJGM) {
        this.DC_SQJGM = DC_SQJGM;
    }

    /**
     * Returns exactly what setDC_DCTYPE received, so callers see a raw code such as "1" unless a
     * label was set directly.
     */
    public String getDC_DCTYPE() {
        return DC_DCTYPE;
    }

    /**
     * No translation and no null check: null is stored as-is and a code from "1" to "4" stays a
     * digit, in contrast to the converting setter of the same name in CreditLoanDCQueryModel.
     */
    public void setDC_DCTYPE(String DC_DCTYPE) {
        this.DC_DCTYPE = DC_DCTYPE;
    }

    public String getDC_SQID() {
        return DC_SQID;
    }

    public void setDC_SQID(String DC_SQID) {
        this.DC_SQID = DC_SQID;
    }

    public String getDC_ZC_YGH2() {
        return DC_ZC_YGH2;
    }

    public void setDC_ZC_YGH2(String DC_ZC_YGH2) {
        this.DC_ZC_YGH2 = DC_ZC_YGH2;
    }

    /**
     * Dates are plain Strings with no format check, so comparing them only works if every producer
     * uses the same layout.
     */
    public String getDC_QX_JSRQ() {
        return DC_QX_JSRQ;
    }

    public void setDC_QX_JSRQ(String DC_QX_JSRQ) {
        this.DC_QX_JSRQ = DC_QX_JSRQ;
    }

    public String getDC_SQXM() {
        return DC_SQXM;
    }

    public void setDC_SQXM(String DC_SQXM) {
        this.DC_SQXM = DC_SQXM;
    }

    public String getDC_ENDSJ() {
        return DC_ENDSJ;
    }

    public void setDC_ENDSJ(String DC_ENDSJ) {
        this.DC_ENDSJ = DC_ENDSJ;
    }

    public String getDC_JE_XY() {
        return DC_JE_XY;
    }

    public void setDC_JE_XY(String DC_JE_XY) {
        this.DC_JE_XY = DC_JE_XY;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getDC_SXDCYJ() {
        return DC_SXDCYJ;
    }

    public void setDC_SXDCYJ(String DC_SXDCYJ) {
        this.DC_SXDCYJ = DC_SXDCYJ;
    }

    public String getDC_SQSXJE() {
        return DC_SQSXJE;
    }

    public void setDC_SQSXJE(String DC_SQSXJE) {
        this.DC_SQSXJE = DC_SQSXJE;
    }

    public String getDC_SXJGM() {
        return DC_SXJGM;
    }

    public void setDC_SXJGM(String DC_SXJGM) {
        this.DC_SXJGM = DC_SXJGM;
    }

    public String getDC_QX_KSRQ() {
        return DC_QX_KSRQ;
    }

    public void setDC_QX_KSRQ(String DC_QX_KSRQ) {
        this.DC_QX_KSRQ = DC_QX_KSRQ;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDC_DCRQ() {
        return DC_DCRQ;
    }

    public void setDC_DCRQ(String DC_DCRQ) {
        this.DC_DCRQ = DC_DCRQ;
    }

    public String getDC_FPSJ() {
        return DC_FPSJ;
    }

    public void setDC_FPSJ(String DC_FPSJ) {
        this.DC_FPSJ = DC_FPSJ;
    }

    public String getDC_YXSTATUS() {
        return DC_YXSTATUS;
    }

    public void setDC_YXSTATUS(String DC_YXSTATUS) {
        this.DC_YXSTATUS = DC_YXSTATUS;
    }

    public String getDC_ZRZT() {
        return DC_ZRZT;
    }

    public void setDC_ZRZT(String DC_ZRZT) {
        this.DC_ZRZT = DC_ZRZT;
    }

    /**
     * Status strings are kept exactly as supplied; no set of allowed values is enforced here.
     */
    public String getDC_STATUS() {
        return DC_STATUS;
    }

    public void setDC_STATUS(String DC_STATUS) {
        this.DC_STATUS = DC_STATUS;
    }

    public String getDC_JE_DB() {
        return DC_JE_DB;
    }

    public void setDC_JE_DB(String DC_JE_DB) {
        this.DC_JE_DB = DC_JE_DB;
    }

    public String getDC_RGZR_YGH() {
        return DC_RGZR_YGH;
    }

    public void setDC_RGZR_YGH(String DC_RGZR_YGH) {
        this.DC_RGZR_YGH = DC_RGZR_YGH;
    }

    public String getDC_XH() {
        return DC_XH;
    }

    public void setDC_XH(String DC_XH) {
        this.DC_XH = DC_XH;
    }

    public String getDC_ZC_XM() {
        return DC_ZC_XM;
    }

    public void setDC_ZC_XM(String DC_ZC_XM) {
        this.DC_ZC_XM = DC_ZC_XM;
    }

    /**
     * Returns the raw stored value; code that expects the labels produced by
     * CreditLoanDCQueryModel.setDC_SQTYPE will not find them here.
     */
    public String getDC_SQTYPE() {
        return DC_SQTYPE;
    }

    /**
     * Stores the argument verbatim, e.g. "4" stays "4"; passing null is allowed and simply clears
     * the field.
     */
    public void setDC_SQTYPE(String DC_SQTYPE) {
        this.DC_SQTYPE = DC_SQTYPE;
    }

    public String getDC_RGZR_SJ() {
        return DC_RGZR_SJ;
    }

    public void setDC_RGZR_SJ(String DC_RGZR_SJ) {
        this.DC_RGZR_SJ = DC_RGZR_SJ;
    }

    public String getDC_XC_XM() {
        return DC_XC_XM;
    }

    public void setDC_XC_XM(String DC_XC_XM) {
        this.DC_XC_XM = DC_XC_XM;
    }

    public String getDC_JE_SX() {
        return DC_JE_SX;
    }

    public void setDC_JE_SX(String DC_JE_SX) {
        this.DC_JE_SX = DC_JE_SX;
    }

    public String getDC_ZC_BJSJ() {
        return DC_ZC_BJSJ;
    }

    public void setDC_ZC_BJSJ(String DC_ZC_BJSJ) {
        this.DC_ZC_BJSJ = DC_ZC_BJSJ;
    }

    public String getDC_RGZR_SM() {
        return DC_RGZR_SM;
    }

    public void setDC_RGZR_SM(String DC_RGZR_SM) {
        this.DC_RGZR_SM = DC_RGZR_SM;
    }

    public String getDC_RGZR_XM() {
        return DC_RGZR_XM;
    }

    public void setDC_RGZR_XM(String DC_RGZR_XM) {
        this.DC_RGZR_XM = DC_RGZR_XM;
    }

    public String getDC_SXJGMC() {
        return DC_SXJGMC;
    }

    public void setDC_SXJGMC(String DC_SXJGMC) {
        this.DC_SXJGMC = DC_SXJGMC;
    }

    public String getDC_JE_DY() {
        return DC_JE_DY;
    }

    public void setDC_JE_DY(String DC_JE_DY) {
        this.DC_JE_DY = DC_JE_DY;
    }

    public String getDC_SQJGMC() {
        return DC_SQJGMC;
    }

    public void setDC_SQJGMC(String DC_SQJGMC) {
        this.DC_SQJGMC = DC_SQJGMC;
    }


    public String getSEARIALNO() {
        return SEARIALNO;
    }

    public void setSEARIALNO(String SEARIALNO) {
        this.SEARIALNO = SEARIALNO;
    }

    public String getDC_ZC_XM2() {
        return DC_ZC_XM2;
    }

    public void setDC_ZC_XM2(String DC_ZC_XM2) {
        this.DC_ZC_XM2 = DC_ZC_XM2;
    }

    public String getDC_ZH() {
        return DC_ZH;
    }

    public void setDC_ZH(String DC_ZH) {
        this.DC_ZH = DC_ZH;
    }

    public String getDC_SQCARD_ID() {
        return DC_SQCARD_ID;
    }

    public void setDC_SQCARD_ID(String DC_SQCARD_ID) {
        this.DC_SQCARD_ID = DC_SQCARD_ID;
    }

    public String getDC_XC_YGH() {
        return DC_XC_YGH;
    }

    /**
     * Like every setter in this class it assigns the reference directly, so the field holds
     * whatever String the caller passed, null included.
     */
    public void setDC_XC_YGH(String DC_XC_YGH) {
        this.DC_XC_YGH = DC_XC_YGH;
    }
}
