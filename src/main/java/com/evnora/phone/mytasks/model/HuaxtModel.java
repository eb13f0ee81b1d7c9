/*
 * Holds one merchant record as a serializable bean whose getters and setters store and return
 * values unchanged, plus two methods that format selected fields into labelled text lines. None of
 * its accessors normalize anything, so a field that was never set reaches getQTXX1 or getQTXX2 as
 * null, and Java string concatenation prints it as the word null.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

/**
 * 商户信息POJO对象
 */
public class HuaxtModel implements Serializable {

    /**
     * A fixed serial version, so Java serialization treats streams written with this value as the
     * same class version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 编号
     */
    private String ID;

    /**
     * 商品代码
     */
    private String SPDM;

    /**
     * 开户行行名
     */
    private String HM;

    /**
     * 证件号码
     */
    private String ID_NO;

    /**
     * 机构名称
     */
    private String JGMC;

    /**
     * 手机号码
     */
    private String SJHM;

    /**
     * 开户日期
     */
    private String KHRQ;

    /**
     * 销户日期
     */
    private String HXRQ;

    /**
     * 商户地址
     */
    private String ADDRESS;

    /**
     * 营销机构
     */
    private String YX_JGM;

    /**
     * 营销机构名称
     */
    private String YX_JGMC;

    /**
     * 营销员工号
     */
    private String YX_YGH;

    /**
     * 营销员工姓名
     */
    private String YX_YGXM;

    /**
     * 是否认领
     */
    private String YX_RLBJ;

    /**
     * 乐观锁版本信息
     */
    private String VERSION;

    /**
     * Selection state of the merchant row, false until setSingleCheckBox_model is called; it is
     * not part of either summary line.
     */
    private boolean singleCheckBox_model;

    public boolean isSingleCheckBox_model() {
        return singleCheckBox_model;
    }

    public void setSingleCheckBox_model(boolean singleCheckBox_model) {
        this.singleCheckBox_model = singleCheckBox_model;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Product code, account-bank name, ID number, institution name and phone are held here but
     * shown in neither summary line.
     */
    public String getSPDM() {
        return SPDM;
    }

    public void setSPDM(String SPDM) {
        this.SPDM = SPDM;
    }

    public String getHM() {
        return HM;
    }

    public void setHM(String HM) {
        this.HM = HM;
    }

    public String getID_NO() {
        return ID_NO;
    }

    public void setID_NO(String ID_NO) {
        this.ID_NO = ID_NO;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String JGMC) {
        this.JGMC = JGMC;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getKHRQ() {
        return KHRQ;
    }

    public void setKHRQ(String KHRQ) {
        this.KHRQ = KHRQ;
    }

    public String getHXRQ() {
        return HXRQ;
    }

    public void setHXRQ(String HXRQ) {
        this.HXRQ = HXRQ;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getYX_JGM() {
        return YX_JGM;
    }

    public void setYX_JGM(String YX_JGM) {
        this.YX_JGM = YX_JGM;
    }

    public String getYX_JGMC() {
        return YX_JGMC;
    }

    public void setYX_JGMC(String YX_JGMC) {
        this.YX_JGMC = YX_JGMC;
    }

    public String getYX_YGH() {
        return YX_YGH;
    }

    public void setYX_YGH(String YX_YGH) {
        this.YX_YGH = YX_YGH;
    }

    public String getYX_YGXM() {
        return YX_YGXM;
    }

    public void setYX_YGXM(String YX_YGXM) {
        this.YX_YGXM = YX_YGXM;
    }

    public String getYX_RLBJ() {
        return YX_RLBJ;
    }

    public void setYX_RLBJ(String YX_RLBJ) {
        this.YX_RLBJ = YX_RLBJ;
    }

    /**
     * Returned exactly as stored; the version is never shown in the summary lines.
     */
    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    /**
     * 获取其他信息
     */
    public String getQTXX1() {
        // Order is open date, close date, merchant address. The address is the last item and gets
        // no trailing spaces, so the result ends with the address text itself, directly after
        // 商户地址:.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("开户日期:");
        stringBuffer.append(getKHRQ() + "  ");
        stringBuffer.append("销户日期:");
        stringBuffer.append(getHXRQ() + "  ");
        stringBuffer.append("商户地址:");
        stringBuffer.append(getADDRESS());
        return stringBuffer.toString();
    }

    /**
     * 获取其他信息
     */
    public String getQTXX2() {
        // Shows the four marketing fields, then the claim flag, each followed by two spaces.
        // Unlike AlipayModel and MarketModel, YX_RLBJ is appended raw here rather than passed
        // through CHUtils.getYX_RL, so the stored code itself appears after 认领标志:.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("营销机构码:");
        stringBuffer.append(getYX_JGM() + "  ");
        stringBuffer.append("营销机构名称:");
        stringBuffer.append(getYX_JGMC() + "  ");
        stringBuffer.append("员工号:");
        stringBuffer.append(getYX_YGH() + "  ");
        stringBuffer.append("员工姓名:");
        stringBuffer.append(getYX_YGXM() + "  ");
        stringBuffer.append("认领标志:");
        stringBuffer.append(getYX_RLBJ() + "  ");
        return stringBuffer.toString();
    }

}
