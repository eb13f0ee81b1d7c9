/*
 * Serializable view of one loan application. It holds applicant, amount, date, organization and
 * staff fields as strings, plus workflow identifiers PROID and taskId and an undocumented flag.
 * Four setters translate a numeric code into a Chinese display label before storing it:
 * setSQ_SQSOURCE, setSQ_SQTYPE, setSQ_SLZT and setSQ_CSJL. Any code they do not list, including
 * "", becomes "". The matching getters therefore return the label, not the code. Passing a
 * getter's result back into its setter yields "" because a label never equals a code. These four
 * call equals on the argument, so null throws NullPointerException; all other setters store their
 * argument unchanged, null included. Matching is exact string equality, so "01" or " 1" does not
 * match "1".
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CreditLoanModel implements Serializable {

    /**
     * 个贷基本信息id
     */
    private String SQB_ZB_ID;

    /**
     * 用户申请流水号
     */
    private String SEARIALNO;

    /**
     * 申请来源
     */
    private String SQ_SQSOURCE;

    /**
     * 申请类型
     */
    private String SQ_SQTYPE;

    /**
     * 身份证号
     */
    private String SQ_CARD_ID;

    /**
     * 姓名
     */
    private String SQ_XM;

    /**
     * 贷款用途
     */
    private String SQ_YT;

    /**
     * 预计用信时间
     */
    private String SQ_YJYXSJ;

    /**
     * 申请授信金额
     */
    private String SQ_SQSXJE;

    /**
     * 核定年度可贷款卡额
     */
    private String SQ_NDKJE;

    /**
     * 初审结论
     */
    private String SQ_CSJL;

    /**
     * 审批中心机构名称
     */
    private String SQ_SXZX_JGMC;

    /**
     * 授信执行人员员工号
     */
    private String SQ_SXJL_YGH;

    /**
     * 授信执行人员姓名
     */
    private String SQ_SXJL_XM;

    /**
     * 审批过程完成日期
     */
    private String SQ_SLWCRQ;

    /**
     * 受理日期
     */
    private String SQ_SLRQ;

    /**
     * 业务经营单位机构码
     */
    private String SQ_SLJGM;

    /**
     * 业务经营单位机构名称
     */
    private String SQ_SLJGMC;

    /**
     * 业务受理人员编号
     */
    private String SQ_SLYGH;

    /**
     * 业务受理人员姓名
     */
    private String SQ_SLXM;

    /**
     * 业务办理状态
     */
    private String SQ_SLZT;

    /**
     * 营销人员编号
     */
    private String SQ_YXYGH;

    /**
     * 营销人员姓名
     */
    private String SQ_YXXM;

    /**
     * 营销日期
     */
    private String SQ_YXRQ;

    /**
     * 流程ID
     */
    private String PROID;

    /**
     * 待办ID
     */
    private String taskId;

    /**
     * 信贷基本信息
     */
    private String DBXXID;
    /**
     * No method in this class reads or checks flag; it is stored and returned as given.
     */
    private String flag;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPROID() {
        return PROID;
    }

    public void setPROID(String pROID) {
        PROID = pROID;
    }

    public String getSQB_ZB_ID() {
        return SQB_ZB_ID;
    }

    public void setSQB_ZB_ID(String sQB_ZB_ID) {
        SQB_ZB_ID = sQB_ZB_ID;
    }

    public String getSQ_SQSOURCE() {
        return SQ_SQSOURCE;
    }

    /**
     * Codes are tested in order 1, 2, 3 by nested conditionals: "2" is stored as "全员营销", while "4"
     * or "" is stored as "".
     */
    public void setSQ_SQSOURCE(String sQ_SQSOURCE) {
        SQ_SQSOURCE = sQ_SQSOURCE.equals("1") ? "客户经理"
                : (sQ_SQSOURCE.equals("2") ? "全员营销"
                : (sQ_SQSOURCE.equals("3") ? "微信" : ""));
    }

    public String getSQ_SQTYPE() {
        return SQ_SQTYPE;
    }

    /**
     * Codes "1" to "4" map to the four labels; "5" becomes "", so getSQ_SQTYPE() cannot tell an
     * unknown code from an empty one.
     */
    public void setSQ_SQTYPE(String sQ_SQTYPE) {
        SQ_SQTYPE = sQ_SQTYPE.equals("1") ? "个贷"
                : (sQ_SQTYPE.equals("2") ? "农贷"
                : (sQ_SQTYPE.equals("3") ? "公司" : (sQ_SQTYPE
                .equals("4") ? "按揭" : "")));
    }

    public String getSQ_CARD_ID() {
        return SQ_CARD_ID;
    }

    public void setSQ_CARD_ID(String sQ_CARD_ID) {
        SQ_CARD_ID = sQ_CARD_ID;
    }

    public String getSQ_XM() {
        return SQ_XM;
    }

    public void setSQ_XM(String sQ_XM) {
        SQ_XM = sQ_XM;
    }

    public String getSQ_YXRQ() {
        return SQ_YXRQ;
    }

    public void setSQ_YXRQ(String sQ_YXRQ) {
        SQ_YXRQ = sQ_YXRQ;
    }

    public String getSQ_SLRQ() {
        return SQ_SLRQ;
    }

    public void setSQ_SLRQ(String sQ_SLRQ) {
        SQ_SLRQ = sQ_SLRQ;
    }

    public String getSQ_SLJGM() {
        return SQ_SLJGM;
    }

    public void setSQ_SLJGM(String sQ_SLJGM) {
        SQ_SLJGM = sQ_SLJGM;
    }

    public String getSQ_SLJGMC() {
        return SQ_SLJGMC;
    }

    public void setSQ_SLJGMC(String sQ_SLJGMC) {
        SQ_SLJGMC = sQ_SLJGMC;
    }

    public String getSQ_YXYGH() {
        return SQ_YXYGH;
    }

    public void setSQ_YXYGH(String sQ_YXYGH) {
        SQ_YXYGH = sQ_YXYGH;
    }

    public String getSQ_YXXM() {
        return SQ_YXXM;
    }

    public void setSQ_YXXM(String sQ_YXXM) {
        SQ_YXXM = sQ_YXXM;
    }

    public String getSQ_SLYGH() {
        return SQ_SLYGH;
    }

    public void setSQ_SLYGH(String sQ_SLYGH) {
        SQ_SLYGH = sQ_SLYGH;
    }

    public String getSQ_SLXM() {
        return SQ_SLXM;
    }

    public void setSQ_SLXM(String sQ_SLXM) {
        SQ_SLXM = sQ_SLXM;
    }

    public String getSQ_SLZT() {
        return SQ_SLZT;
    }

    /**
     * Nine states with codes "1" through "9" are tested one by one. For example, "7" stores
     * "授信通过", while "10" or "0" stores "" because only exact single codes match.
     */
    public void setSQ_SLZT(String sQ_SLZT) {
        SQ_SLZT = sQ_SLZT.equals("1") ? "申请暂存" : (sQ_SLZT.equals("2") ? "申请已提交"
                : (sQ_SLZT.equals("3") ? "申请已取消" : (sQ_SLZT.equals("4") ? "待授信调查"
                : (sQ_SLZT.equals("5") ? "授信调查中" : (sQ_SLZT
                .equals("6") ? "审核中" : (sQ_SLZT.equals("7") ? "授信通过"
                : (sQ_SLZT.equals("8") ? "授信否决"
                : (sQ_SLZT.equals("9") ? "授信退回" : ""))))))));
    }

    public String getSQ_SQSXJE() {
        return SQ_SQSXJE;
    }

    /**
     * The amount is kept as text without parsing, so no numeric, sign or precision check is
     * applied.
     */
    public void setSQ_SQSXJE(String sQ_SQSXJE) {
        SQ_SQSXJE = sQ_SQSXJE;
    }

    public String getSQ_YT() {
        return SQ_YT;
    }

    public void setSQ_YT(String sQ_YT) {
        SQ_YT = sQ_YT;
    }

    public String getSQ_YJYXSJ() {
        return SQ_YJYXSJ;
    }

    public void setSQ_YJYXSJ(String sQ_YJYXSJ) {
        SQ_YJYXSJ = sQ_YJYXSJ;
    }

    public String getSQ_NDKJE() {
        return SQ_NDKJE;
    }

    /**
     * Stored unchanged like the requested amount; any arithmetic must parse it elsewhere.
     */
    public void setSQ_NDKJE(String sQ_NDKJE) {
        SQ_NDKJE = sQ_NDKJE;
    }

    public String getSQ_CSJL() {
        return SQ_CSJL;
    }

    /**
     * "0" stores "不通过" and "1" stores "通过". Anything else, such as "2", stores "", so a missing
     * conclusion and an unknown one read back the same.
     */
    public void setSQ_CSJL(String sQ_CSJL) {
        SQ_CSJL = sQ_CSJL.equals("0") ? "不通过" : (sQ_CSJL.equals("1") ? "通过" : "");
    }

    public String getSQ_SXZX_JGMC() {
        return SQ_SXZX_JGMC;
    }

    public void setSQ_SXZX_JGMC(String sQ_SXZX_JGMC) {
        SQ_SXZX_JGMC = sQ_SXZX_JGMC;
    }

    public String getSQ_SXJL_YGH() {
        return SQ_SXJL_YGH;
    }

    public void setSQ_SXJL_YGH(String sQ_SXJL_YGH) {
        SQ_SXJL_YGH = sQ_SXJL_YGH;
    }

    public String getSQ_SXJL_XM() {
        return SQ_SXJL_XM;
    }

    public void setSQ_SXJL_XM(String sQ_SXJL_XM) {
        SQ_SXJL_XM = sQ_SXJL_XM;
    }

    public String getSQ_SLWCRQ() {
        return SQ_SLWCRQ;
    }

    public void setSQ_SLWCRQ(String sQ_SLWCRQ) {
        SQ_SLWCRQ = sQ_SLWCRQ;
    }

    public String getSEARIALNO() {
        return SEARIALNO;
    }

    public void setSEARIALNO(String sEARIALNO) {
        SEARIALNO = sEARIALNO;
    }

    public String getDBXXID() {
        return DBXXID;
    }

    public void setDBXXID(String dBXXID) {
        DBXXID = dBXXID;
    }

    /**
     * The explicit version id 1L keeps serialized data readable across compatible class changes
     * such as added fields, which then deserialize to null.
     */
    private static final long serialVersionUID = 1L;
}
