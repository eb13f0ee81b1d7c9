/*
 * Carries one customer's balance figures and contact details for a customer manager's task view
 * and formats some of them into two labelled text lines. Normalization happens on the way in: the
 * setters for name, balances, changes, ID card, address and both phones pass their argument
 * through StringUtils.parseNull, while the manager, account, institution, staff, other, date and
 * receipt setters store it as given. Getters return fields unchanged. setCZ_FLAG stores a display
 * word instead of the code it receives, and getQT1 and getQT2 read only through the getters.
 */
package com.evnora.phone.mytasks.model;

import com.zendavel.sdk.baseapi.StringUtils;

public class CustomerManagerModel {
    private String CUSTOM_NAME;// 客户姓名
    private String CZ_FLAG;// 操作类别(VC/TC：存量;VZ/TZ：增量)
    private String SDYE31;// 时点余额

    private String DYRJYE; // 当月日均余额

    private String RJZL; // 日均增量

    private String DQSD; // 当前时点

    private String SDZL; // 时点增量

    private String BZR; // 比昨日

    private String BSY;// 比上月

    private String BNC;// 比年初

    private String ID_CARD;// 证件号

    private String ADDR;// 地址

    private String TEL1;// 电话1

    private String TEL2;// 电话2

    private String KHJL_NAME;// 客户经理名称
    private String HKBH;// 户号
    private String JGM;// 机构码
    private String KH_CODE;// 员工号
    private String QY;// 其他
    private String RQ;// 时间
    private String STATUE;// 回执

    /**
     * The date is stored and returned as given and appears in neither summary line.
     */
    public String getRQ() {
        return RQ;
    }

    public void setRQ(String rQ) {
        RQ = rQ;
    }

    /**
     * Joins change figures and manager details as label, value, two spaces, in the order
     * time-point change, versus yesterday, versus last month, versus start of year, manager name,
     * account number. KHJL_NAME and HKBH are stored without normalization, so an unset one is
     * concatenated by Java as the four letters null, giving for example 客户经理名称:null followed by
     * two spaces.
     */
    public String getQT1() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("时点增量:");
        stringBuffer.append(getSDZL() + "  ");
        stringBuffer.append("比昨日:");
        stringBuffer.append(getBZR() + "  ");

        stringBuffer.append("比上月:");
        stringBuffer.append(getBSY() + "  ");

        stringBuffer.append("比年初:");
        stringBuffer.append(getBNC() + "  ");
        stringBuffer.append("客户经理名称:");
        stringBuffer.append(getKHJL_NAME() + "  ");
        stringBuffer.append("户号:");
        stringBuffer.append(getHKBH() + "  ");

        return stringBuffer.toString();
    }

    /**
     * Same layout for identity and contact data: ID card, address, phone 1, phone 2, institution
     * code, staff number, other. The last three come from setters that store their argument as
     * given, so an unset one also prints as null. Name, operation type, the balance fields, date
     * and receipt are left out of both lines.
     */
    public String getQT2() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("证件号:");
        stringBuffer.append(getID_CARD() + "  ");
        stringBuffer.append("地址:");
        stringBuffer.append(getADDR() + "  ");
        stringBuffer.append("电话1:");
        stringBuffer.append(getTEL1() + "  ");
        stringBuffer.append("电话2:");
        stringBuffer.append(getTEL2() + "  ");
        stringBuffer.append("机构码:");
        stringBuffer.append(getJGM() + "  ");
        stringBuffer.append("员工号:");
        stringBuffer.append(getKH_CODE() + "  ");
        stringBuffer.append("其他:");
        stringBuffer.append(getQY() + "  ");

        return stringBuffer.toString();
    }

    public String getCUSTOM_NAME() {
        return CUSTOM_NAME;
    }

    public void setCUSTOM_NAME(String cUSTOM_NAME) {
        // Normalizing here rather than in the getter means getCUSTOM_NAME returns the stored value
        // directly; a field this setter never touched stays null.
        CUSTOM_NAME = StringUtils.parseNull(cUSTOM_NAME);
    }

    public String getCZ_FLAG() {
        return CZ_FLAG;
    }

    /**
     * Translates the incoming code into a display word: VC and TC both become 存量, VZ and TZ both
     * become 增量. Any other argument, null included, matches no branch and leaves the previous
     * value in place, so a fresh object keeps null and getCZ_FLAG never returns the raw code.
     */
    public void setCZ_FLAG(String cZ_FLAG) {
        if ("VC".equals(cZ_FLAG)) {
            CZ_FLAG = "存量";
        } else if ("VZ".equals(cZ_FLAG)) {
            CZ_FLAG = "增量";
        } else if ("TC".equals(cZ_FLAG)) {
            CZ_FLAG = "存量";
        } else if ("TZ".equals(cZ_FLAG)) {
            CZ_FLAG = "增量";
        }
    }

    public String getSDYE31() {
        return SDYE31;
    }

    public void setSDYE31(String sDYE31) {
        SDYE31 = StringUtils.parseNull(sDYE31);
    }

    public String getDYRJYE() {
        return DYRJYE;
    }

    public void setDYRJYE(String dYRJYE) {
        DYRJYE = StringUtils.parseNull(dYRJYE);
    }

    public String getRJZL() {
        return RJZL;
    }

    public void setRJZL(String rJZL) {
        RJZL = StringUtils.parseNull(rJZL);
    }

    public String getDQSD() {
        return DQSD;
    }

    public void setDQSD(String dQSD) {
        DQSD = StringUtils.parseNull(dQSD);
    }

    public String getSDZL() {
        return SDZL;
    }

    public void setSDZL(String sDZL) {
        SDZL = StringUtils.parseNull(sDZL);
    }

    public String getBZR() {
        return BZR;
    }

    public void setBZR(String bZR) {
        BZR = StringUtils.parseNull(bZR);
    }

    public String getBSY() {
        return BSY;
    }

    public void setBSY(String bSY) {
        BSY = StringUtils.parseNull(bSY);
    }

    public String getBNC() {
        return BNC;
    }

    public void setBNC(String bNC) {
        BNC = StringUtils.parseNull(bNC);
    }

    public String getID_CARD() {
        return ID_CARD;
    }

    public void setID_CARD(String iD_CARD) {
        ID_CARD = StringUtils.parseNull(iD_CARD);
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String aDDR) {
        ADDR = StringUtils.parseNull(aDDR);
    }

    public String getTEL1() {
        return TEL1;
    }

    public void setTEL1(String tEL1) {
        TEL1 = StringUtils.parseNull(tEL1);
    }

    public String getTEL2() {
        return TEL2;
    }

    public void setTEL2(String tEL2) {
        TEL2 = StringUtils.parseNull(tEL2);
    }

    public String getKHJL_NAME() {
        return KHJL_NAME;
    }

    /**
     * Stored as given, unlike the name and balance setters above; getQT1 shows whatever ends up
     * here.
     */
    public void setKHJL_NAME(String kHJL_NAME) {
        KHJL_NAME = kHJL_NAME;
    }

    public String getHKBH() {
        return HKBH;
    }

    public void setHKBH(String hKBH) {
        HKBH = hKBH;
    }

    public String getJGM() {
        return JGM;
    }

    public void setJGM(String jGM) {
        JGM = jGM;
    }

    public String getKH_CODE() {
        return KH_CODE;
    }

    public void setKH_CODE(String kH_CODE) {
        KH_CODE = kH_CODE;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String qY) {
        QY = qY;
    }

    public String getSTATUE() {
        return STATUE;
    }

    /**
     * The receipt value is stored and returned as given and is not part of either summary line.
     */
    public void setSTATUE(String sTATUE) {
        STATUE = sTATUE;
    }

}
