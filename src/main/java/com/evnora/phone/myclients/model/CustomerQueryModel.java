/*
 * Holds one row of the customer query result: customer number and name, institution, the two tag
 * fields, the customer manager and the freeze details. Most setters pass values through
 * StringUtils.parseNull, while the two tag setters translate codes into Chinese labels. getQT
 * folds the manager and freeze fields into one summary line for display.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * 客户查询JavaBean
 * </p>
 * 
 * 
 * @类名称 CustomerQueryModel
 */
public class CustomerQueryModel implements Serializable{

    private static final long serialVersionUID = -3026276711813836507L;

    private String KHH;//客户号
    
    private String KM;//客户名称
 
    private String JGM;//机构码
    
    private String JGMC;//机构名称
    
    private String BJ_FL1;//标记分类一 
    
    private String BJ_ZT;//标记状态 
    
    private String KHJL_YGH;//客户经理员工号 
    
    private String KHJL_JGM;//客户经理机构码 
    
    private String DJRQ;//冻结日期 
    
    private String DJSJ;//冻结时间 
    
    private String JHJDRQ;//计划解冻日期 

    public String getJGM() {
        return JGM;
    }

    public void setJGM(String jGM) {
        JGM = StringUtils.parseNull(jGM);
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String jGMC) {
        JGMC = StringUtils.parseNull(jGMC);
    }

    public String getKHH() {
        return KHH;
    }

    public void setKHH(String kHH) {
        KHH = StringUtils.parseNull(kHH);
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String kM) {
        KM = StringUtils.parseNull(kM);
    }

    public String getBJ_FL1() {
        return BJ_FL1;
    }

    /**
     * Maps "1" to 新户 and "2" to 旧户. Any other value, null included, becomes an empty string, since
     * the constant-first equals never dereferences the argument.
     */
    public void setBJ_FL1(String bJ_FL1) {
        if ("1".equals(bJ_FL1)) {
            BJ_FL1 = "新户";
        }else if("2".equals(bJ_FL1)){
            BJ_FL1 = "旧户";
        } else {
            BJ_FL1 = "";
        }
    }

    public String getBJ_ZT() {
        return BJ_ZT;
    }

    /**
     * Maps "0" to 未认领, "1" to 已认领 and "2" to 冻结. Anything else, null included, becomes an empty
     * string, so the getter returns a label or "" and never the raw code.
     */
    public void setBJ_ZT(String bJ_ZT) {
        if ("0".equals(bJ_ZT)) {
            BJ_ZT = "未认领";
        }else if("1".equals(bJ_ZT)){
            BJ_ZT = "已认领";
        } else if("2".equals(bJ_ZT)){
            BJ_ZT = "冻结";
        }else {
            BJ_ZT = "";
    	}
    }

    public String getKHJL_YGH() {
        return KHJL_YGH;
    }

    public void setKHJL_YGH(String kHJL_YGH) {
        KHJL_YGH = StringUtils.parseNull(kHJL_YGH);
    }

    public String getKHJL_JGM() {
        return KHJL_JGM;
    }

    public void setKHJL_JGM(String kHJL_JGM) {
        KHJL_JGM = StringUtils.parseNull(kHJL_JGM);
    }

    public String getDJRQ() {
        return DJRQ;
    }

    public void setDJRQ(String dJRQ) {
        DJRQ = StringUtils.parseNull(dJRQ);
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String dJSJ) {
        DJSJ = StringUtils.parseNull(dJSJ);
    }
    
    public String getJHJDRQ() {
        return JHJDRQ;
    }

    public void setJHJDRQ(String jHJDRQ) {
        JHJDRQ = StringUtils.parseNull(jHJDRQ);
    }
    
    
    /**
     * Appends five label-value pairs, each value followed by two spaces, so the result ends with
     * two trailing spaces. For example, KHJL_YGH A1 starts the line "客户经理员工号:A1  客户经理机构码:". KHH,
     * KM, JGM, JGMC and the tags are not included, and a field that was never set prints as
     * "null".
     */
    public String getQT(){
      StringBuffer buffer = new StringBuffer();
                  buffer.append("客户经理员工号:");
                  buffer.append(getKHJL_YGH() + "  ");
                  buffer.append("客户经理机构码:");
                  buffer.append(getKHJL_JGM() + "  ");
                  buffer.append("冻结日期:");
                  buffer.append(getDJRQ() + "  ");
                  buffer.append("冻结时间:");
                  buffer.append(getDJSJ() + "  ");
                  buffer.append("计划解冻日期:");
                  buffer.append(getJHJDRQ() + "  ");
          return  buffer.toString();      
    }
    
}
