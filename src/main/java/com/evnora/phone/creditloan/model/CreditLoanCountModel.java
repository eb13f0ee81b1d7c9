/*
 * Serializable record of credit statistics, all kept as strings. For each of five categories
 * (completed, pending, unfinished, overdue, complaint) it holds an average-amount value and a
 * rank, plus organization, employee, month and version fields. Five setters turn an empty string
 * into "0": those for COUNT_YWC, COUNT_FJ, COUNT_WWC, COUNT_TG and COUNT_YYQ_PM. Every other
 * setter stores its argument unchanged. Those five call equals on the argument, so passing null to
 * them throws NullPointerException, while the rest accept null. No field is set at construction,
 * so each getter returns null until its setter runs.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CreditLoanCountModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 已完成授信户均金额排名
     */
    private String COUNT_YWC_PM;
    /**
     * 已完成授信户均金额总户均金额
     */
    private String COUNT_YWC;
    /**
     * 待授信户均金额排名
     */
    private String COUNT_FJ_PM;
    /**
     * 待授信户数金额
     */
    private String COUNT_FJ;
    /**
     * 未完成授信户均金额排名
     */
    private String COUNT_WWC_PM;
    /**
     * 未完成授信户均金额总户均金额
     */
    private String COUNT_WWC;
    /**
     * 已逾期户均金额排名
     */
    private String COUNT_YYQ_PM;
    /**
     * 已逾期户均金额总户均金额
     */
    private String COUNT_YYQ;
    /**
     * 投诉户均金额排名
     */
    private String COUNT_TG_PM;
    /**
     * 投诉户均金额总户均金额
     */
    private String COUNT_TG;
    /**
     * 机构码
     */
    private String JGM;
    /**
     * 员工号
     */
    private String YGH;
    /**
     * 员工姓名
     */
    private String XM;
    /**
     * 机构名称
     */
    private String JGMC;
    /**
     * 当前月
     */
    private String CURRENTMONTH;
    /**
     * 上月月份
     */
    private String VERSION;

    public String getCOUNT_YYQ_PM() {
        return COUNT_YYQ_PM;
    }

    /**
     * setCOUNT_YYQ_PM("") leaves getCOUNT_YYQ_PM() returning "0", while "3" is kept as "3". This
     * is the only rank field normalized this way.
     */
    public void setCOUNT_YYQ_PM(String cOUNT_YYQ_PM) {
        if (cOUNT_YYQ_PM.equals("")) {
            this.COUNT_YYQ_PM = "0";
        } else {
            this.COUNT_YYQ_PM = cOUNT_YYQ_PM;
        }
    }

    public String getCOUNT_FJ_PM() {
        return COUNT_FJ_PM;
    }

    /**
     * Stores the rank unchanged, so "" stays "" here, unlike setCOUNT_YYQ_PM.
     */
    public void setCOUNT_FJ_PM(String cOUNT_FJ_PM) {
        COUNT_FJ_PM = cOUNT_FJ_PM;
    }

    public String getCOUNT_YYQ() {
        return COUNT_YYQ;
    }

    /**
     * Stores the value unchanged, including "" and null, whereas the other four average-amount
     * setters turn "" into "0".
     */
    public void setCOUNT_YYQ(String cOUNT_YYQ) {
        COUNT_YYQ = cOUNT_YYQ;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String jGMC) {
        JGMC = jGMC;
    }

    public String getCURRENTMONTH() {
        return CURRENTMONTH;
    }

    public void setCURRENTMONTH(String cURRENTMONTH) {
        CURRENTMONTH = cURRENTMONTH;
    }

    public String getYGH() {
        return YGH;
    }

    public void setYGH(String yGH) {
        YGH = yGH;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String xM) {
        XM = xM;
    }

    public String getCOUNT_FJ() {
        return COUNT_FJ;
    }

    /**
     * Example: "" becomes "0" and "12.50" is kept. There is no trimming, so " " is stored as a
     * single space, and null throws NullPointerException from equals.
     */
    public void setCOUNT_FJ(String cOUNT_FJ) {
        if (cOUNT_FJ.equals("")) {
            this.COUNT_FJ = "0";
        } else {
            this.COUNT_FJ = cOUNT_FJ;
        }
    }

    public String getCOUNT_YWC_PM() {
        return COUNT_YWC_PM;
    }

    public void setCOUNT_YWC_PM(String cOUNT_YWC_PM) {
        COUNT_YWC_PM = cOUNT_YWC_PM;
    }

    public String getCOUNT_WWC() {
        return COUNT_WWC;
    }

    /**
     * Same rule as setCOUNT_FJ: only an exact empty string is replaced by "0".
     */
    public void setCOUNT_WWC(String cOUNT_WWC) {
        if (cOUNT_WWC.equals("")) {
            this.COUNT_WWC = "0";
        } else {
            this.COUNT_WWC = cOUNT_WWC;
        }
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * Stored as given; neither VERSION nor CURRENTMONTH is checked for any month format.
     */
    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public String getJGM() {
        return JGM;
    }

    public void setJGM(String jGM) {
        JGM = jGM;
    }

    public String getCOUNT_TG_PM() {
        return COUNT_TG_PM;
    }

    public void setCOUNT_TG_PM(String cOUNT_TG_PM) {
        COUNT_TG_PM = cOUNT_TG_PM;
    }

    public String getCOUNT_TG() {
        return COUNT_TG;
    }

    /**
     * Same empty-to-"0" rule; a null argument throws before anything is stored.
     */
    public void setCOUNT_TG(String cOUNT_TG) {
        if (cOUNT_TG.equals("")) {
            this.COUNT_TG = "0";
        } else {
            this.COUNT_TG = cOUNT_TG;
        }
    }

    public String getCOUNT_YWC() {
        return COUNT_YWC;
    }

    /**
     * Same empty-to-"0" rule, so a blank completed average reads back as "0" rather than "".
     */
    public void setCOUNT_YWC(String cOUNT_YWC) {
        if (cOUNT_YWC.equals("")) {
            this.COUNT_YWC = "0";
        } else {
            this.COUNT_YWC = cOUNT_YWC;
        }
    }

    public String getCOUNT_WWC_PM() {
        return COUNT_WWC_PM;
    }

    public void setCOUNT_WWC_PM(String cOUNT_WWC_PM) {
        COUNT_WWC_PM = cOUNT_WWC_PM;
    }

}
