package com.evnora.phone.creditloan.model;

import java.io.Serializable;

/**
 * 担保信息
 */
public class CreditLoanZTModel implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5571276596765435643L;

    /*ID*/
    private String ID;

    /*PROID*/
    private String PROID;

    /*SEARIALNO*/
    private String SEARIALNO;

    /*担保id*/
    private String ZT_DCID;

    /*申请卡号*/
    private String ZT_SQCARD_ID;

    /*申请姓名*/
    private String ZT_SQXM;

    /*申请授信金额*/
    private String ZT_SQSXJE;

    /*授信金额*/
    private String ZT_JE_SX;

    /*抵押金额*/
    private String ZT_JE_DY;

    /*质押金额*/
    private String ZT_JE_DB;

    /*信用金额*/
    private String ZT_JE_XY;

    /*分配时间*/
    private String ZT_FPSJ;

    /*客户经理员工号*/
    private String ZT_YGH;

    /*客户经理姓名*/
    private String ZT_XM;

    /*担保状态*/
    private String ZT_STATUS;

    /*反馈意见*/
    private String ZT_FKYJ;

    /*补件时间*/
    private String ZT_BJSJ;

    /**
     * @return ID ID
     */
    public String getID() {
        return ID;
    }

    /**
     * @param ID ID
     */
    public void setID(String ID) {
        // The parameter has the field's name, so "this." is required. Without it the parameter
        // would be assigned to itself and the field would stay null. The same holds for every
        // setter in this class.
        this.ID = ID;
    }

    /**
     * @return ZT_DCID 担保id
     */
    public String getZT_DCID() {
        return ZT_DCID;
    }

    /**
     * @param ZT_DCID 担保id
     */
    public void setZT_DCID(String ZT_DCID) {
        this.ZT_DCID = ZT_DCID;
    }

    /**
     * @return ZT_SQCARD_ID 申请卡号
     */
    public String getZT_SQCARD_ID() {
        return ZT_SQCARD_ID;
    }

    /**
     * @param ZT_SQCARD_ID 申请卡号
     */
    public void setZT_SQCARD_ID(String ZT_SQCARD_ID) {
        this.ZT_SQCARD_ID = ZT_SQCARD_ID;
    }

    /**
     * @return ZT_SQXM 申请姓名
     */
    public String getZT_SQXM() {
        return ZT_SQXM;
    }

    /**
     * @param ZT_SQXM 申请姓名
     */
    public void setZT_SQXM(String ZT_SQXM) {
        this.ZT_SQXM = ZT_SQXM;
    }

    /**
     * @return ZT_SQSXJE 申请授信金额
     */
    public String getZT_SQSXJE() {
        return ZT_SQSXJE;
    }

    /**
     * @param ZT_SQSXJE 申请授信金额
     */
    public void setZT_SQSXJE(String ZT_SQSXJE) {
        this.ZT_SQSXJE = ZT_SQSXJE;
    }

    /**
     * @return ZT_JE_SX 授信金额
     */
    public String getZT_JE_SX() {
        return ZT_JE_SX;
    }

    /**
     * @param ZT_JE_SX 授信金额
     */
    public void setZT_JE_SX(String ZT_JE_SX) {
        // Amounts are kept as text. Nothing here checks that they are numeric, or that the granted
        // amount agrees with the mortgage, pledge and credit amounts.
        this.ZT_JE_SX = ZT_JE_SX;
    }

    /**
     * @return ZT_JE_DY 抵押金额
     */
    public String getZT_JE_DY() {
        return ZT_JE_DY;
    }

    /**
     * @param ZT_JE_DY 抵押金额
     */
    public void setZT_JE_DY(String ZT_JE_DY) {
        this.ZT_JE_DY = ZT_JE_DY;
    }

    /**
     * @return ZT_JE_DB 质押金额
     */
    public String getZT_JE_DB() {
        return ZT_JE_DB;
    }

    /**
     * @param ZT_JE_DB 质押金额
     */
    public void setZT_JE_DB(String ZT_JE_DB) {
        this.ZT_JE_DB = ZT_JE_DB;
    }

    /**
     * @return ZT_JE_XY 信用金额
     */
    public String getZT_JE_XY() {
        return ZT_JE_XY;
    }

    /**
     * @param ZT_JE_XY 信用金额
     */
    public void setZT_JE_XY(String ZT_JE_XY) {
        this.ZT_JE_XY = ZT_JE_XY;
    }

    /**
     * @return ZT_FPSJ 分配时间
     */
    public String getZT_FPSJ() {
        return ZT_FPSJ;
    }

    /**
     * @param ZT_FPSJ 分配时间
     */
    public void setZT_FPSJ(String ZT_FPSJ) {
        // Times are stored as text with no format enforced. Sorting or comparing them relies on
        // whatever format the caller supplies.
        this.ZT_FPSJ = ZT_FPSJ;
    }

    /**
     * @return ZT_YGH 客户经理员工号
     */
    public String getZT_YGH() {
        return ZT_YGH;
    }

    /**
     * @param ZT_YGH 客户经理员工号
     */
    public void setZT_YGH(String ZT_YGH) {
        this.ZT_YGH = ZT_YGH;
    }

    /**
     * @return ZT_XM 客户经理姓名
     */
    public String getZT_XM() {
        return ZT_XM;
    }

    /**
     * @param ZT_XM 客户经理姓名
     */
    public void setZT_XM(String ZT_XM) {
        this.ZT_XM = ZT_XM;
    }

    /**
     * @return ZT_STATUS 担保状态
     */
    public String getZT_STATUS() {
        return ZT_STATUS;
    }

    /**
     * @param ZT_STATUS 担保状态
     */
    public void setZT_STATUS(String ZT_STATUS) {
        // Stores the status code exactly as given, including null or "". Unlike CreditLoanModel's
        // status setter, it translates nothing, so the getter returns the raw code.
        this.ZT_STATUS = ZT_STATUS;
    }

    /**
     * @return ZT_FKYJ 反馈意见
     */
    public String getZT_FKYJ() {
        return ZT_FKYJ;
    }

    /**
     * @param ZT_FKYJ 反馈意见
     */
    public void setZT_FKYJ(String ZT_FKYJ) {
        this.ZT_FKYJ = ZT_FKYJ;
    }

    /**
     * @return ZT_BJSJ 补件时间
     */
    public String getZT_BJSJ() {
        return ZT_BJSJ;
    }

    /**
     * @param ZT_BJSJ 补件时间
     */
    public void setZT_BJSJ(String ZT_BJSJ) {
        this.ZT_BJSJ = ZT_BJSJ;
    }

    public String getPROID() {
        return PROID;
    }

    public void setPROID(String PROID) {
        // Set independently of SEARIALNO. Nothing here ties the two identifiers to each other or
        // to a CreditLoanModel.
        this.PROID = PROID;
    }

    public String getSEARIALNO() {
        return SEARIALNO;
    }

    public void setSEARIALNO(String SEARIALNO) {
        this.SEARIALNO = SEARIALNO;
    }
}
