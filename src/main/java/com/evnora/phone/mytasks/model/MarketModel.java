/*
 * Holds one online-banking marketing task as a serializable bean and formats two labelled summary
 * lines. Setters store values as given. Most getters return StringUtils.parseNull of their field
 * without writing the result back, so the stored value stays raw; getID, getUSER_ID and getVERSION
 * return the field unchanged. getQTXX1 and getQTXX2 read through those getters, and getQTXX1's
 * dates and all four of getQTXX2's fields pass through parseNull a second time.
 */
package com.evnora.phone.mytasks.model;

import com.zendavel.sdk.baseapi.CHUtils;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class MarketModel implements Serializable {

    /**
     * Explicitly false at construction; only setCheckBok changes it.
     */
    private boolean checkBok = false; // 是否选中任务

    private String VERSION; //乐观锁版本信息

    public boolean isCheckBok() {
        return checkBok;
    }

    public void setCheckBok(boolean checkBok) {
        this.checkBok = checkBok;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    /**
     ID
     */
    private String ID;

    /**
     * Returns ID as stored, without the parseNull step that the customer and marketing getters
     * apply.
     */
    public String getID() {
        return ID;
    }

    /**
     用户id
     */
    private String USER_ID;

    public void setID(String iD) {
        ID = iD;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String uSER_ID) {
        USER_ID = uSER_ID;
    }

    /**
     * 客户姓名
     */
    private String CIF_NAME;

    public String getCIF_NAME() {
        // Normalizes on every read and leaves CIF_NAME itself unchanged, unlike AlipayModel, whose
        // getters overwrite their field.
        return StringUtils.parseNull(CIF_NAME);
    }

    public void setCIF_NAME(String cIF_NAME) {
        CIF_NAME = cIF_NAME;
    }

    /**
     * 证件号码
     */
    private String ID_NO;

    public String getID_NO() {
        return StringUtils.parseNull(ID_NO);
    }

    public void setID_NO(String iD_NO) {
        ID_NO = iD_NO;
    }

    /**
     * 机构名称
     */
    private String JGMC;

    public String getJGMC() {
        return StringUtils.parseNull(JGMC);
    }

    public void setJGMC(String jGMC) {
        JGMC = jGMC;
    }

    /**
     * 手机号码
     */
    private String SJHM;

    public String getSJHM() {
        return StringUtils.parseNull(SJHM);
    }

    public void setSJHM(String sJHM) {
        SJHM = sJHM;
    }

    /**
     * 开户日期
     */
    private String KHRQ;

    public String getKHRQ() {
        return StringUtils.parseNull(KHRQ);
    }

    public void setKHRQ(String kHRQ) {
        KHRQ = kHRQ;
    }

    /**
     * 销户日期
     */
    private String HXRQ;

    public String getHXRQ() {
        return StringUtils.parseNull(HXRQ);
    }

    public void setHXRQ(String hXRQ) {
        HXRQ = hXRQ;
    }

    /**
     * 类型（1：个人；其他：企业）
     */
    private String IS_FLAG;

    public String getIS_FLAG() {
        return StringUtils.parseNull(IS_FLAG);
    }

    public void setIS_FLAG(String iS_FLAG) {
        IS_FLAG = iS_FLAG;
    }

    /**
     * 营销机构码
     */
    private String YX_JGM;

    public String getYX_JGM() {
        return StringUtils.parseNull(YX_JGM);
    }

    public void setYX_JGM(String yX_JGM) {
        YX_JGM = yX_JGM;
    }

    /**
     * 营销机构名称
     */
    private String YX_JGMC;

    public String getYX_JGMC() {
        return StringUtils.parseNull(YX_JGMC);
    }

    public void setYX_JGMC(String yX_JGMC) {
        YX_JGMC = yX_JGMC;
    }

    /**
     * 营销员工号
     */
    private String YX_YGH;

    public String getYX_YGH() {
        return StringUtils.parseNull(YX_YGH);
    }

    public void setYX_YGH(String yX_YGH) {
        YX_YGH = yX_YGH;
    }

    /**
     * 营销员工名称
     */
    private String YX_YGXM;

    public String getYX_YGXM() {
        return StringUtils.parseNull(YX_YGXM);
    }

    // 其他信息
    public String getQTXX1() {
        // Layout is open date, close date, type, claim flag, each item ending in two spaces.
        // getKHRQ and getHXRQ already return normalized values, and the outer parseNull is applied
        // to that result again.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("开户日期:");
        stringBuffer.append(StringUtils.parseNull(getKHRQ()) + "  ");
        stringBuffer.append("销户日期:");
        stringBuffer.append(StringUtils.parseNull(getHXRQ()) + "  ");
        stringBuffer.append("类型:");
        // Only a normalized value exactly equal to 1 selects the personal online-banking label;
        // any other value, such as 2 or 01, produces the enterprise label.
        if (getIS_FLAG().equals("1")) {
            stringBuffer.append("个人网银  ");
        } else {
            stringBuffer.append("企业网银  ");
        }
        stringBuffer.append("认领标志:");

        // The claim flag appears as the text CHUtils.getYX_RL returns for the normalized flag, not
        // as the stored code.
        String YX_RL = CHUtils.getYX_RL(getYX_RLBJ());

        stringBuffer.append(YX_RL + "  ");

        return stringBuffer.toString();
    }

    /**
     * Four marketing fields in the order institution code, institution name, staff number, staff
     * name, each wrapped in parseNull on top of the getter's own normalization and followed by two
     * spaces; the claim flag appears only in getQTXX1.
     */
    public String getQTXX2() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("营销机构码:");
        stringBuffer.append(StringUtils.parseNull(getYX_JGM()) + "  ");
        stringBuffer.append("营销机构名称:");
        stringBuffer.append(StringUtils.parseNull(getYX_JGMC()) + "  ");
        stringBuffer.append("员工号:");
        stringBuffer.append(StringUtils.parseNull(getYX_YGH()) + "  ");
        stringBuffer.append("员工姓名:");
        stringBuffer.append(StringUtils.parseNull(getYX_YGXM()) + "  ");
        return stringBuffer.toString();
    }

    /**
     * Stores the argument as given, like every setter here; getYX_YGXM normalizes on read.
     */
    public void setYX_YGXM(String yX_YGXM) {
        YX_YGXM = yX_YGXM;
    }

    /**
     * 是否认领
     */
    private String YX_RLBJ;

    /**
     * Normalized on each read; getQTXX1 feeds this result to CHUtils.getYX_RL.
     */
    public String getYX_RLBJ() {
        return StringUtils.parseNull(YX_RLBJ);
    }

    public void setYX_RLBJ(String yX_RLBJ) {
        YX_RLBJ = yX_RLBJ;
    }

}
