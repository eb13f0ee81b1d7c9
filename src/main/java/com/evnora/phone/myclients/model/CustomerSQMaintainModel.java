/*
 * Holds one row of the customer application query: application id, applicant number, institution
 * and name, application date and time, approval status and approval id. All setters store values
 * as given except setBJ_SPZT, which turns a status code into display text.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * <p>
 * 客户申请查询model
 * </p>
 * 
 * @类名称 CustomerSQMaintainModel
 * 
 */
public class CustomerSQMaintainModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ID;//申请序号
    
    private String SQ_YGH;//员工号
    
    private String SQ_JGM;//申请机构码
    
    private String JGMC;//机构名称
    
    private String SQ_DATE;//申请日期
    
    private String SQ_TIME;//申请时间
    
    private String SQ_XM;//申请人姓名
    
    /**
     * After setBJ_SPZT runs, this holds a label or "-1", never the raw code.
     */
    private String BJ_SPZT;//审批状态 
    
    private String ID_SP;//审批序号
    
    public String getSQ_TIME() {
        return SQ_TIME;
    }

    public void setSQ_TIME(String sQ_TIME) {
        SQ_TIME = sQ_TIME;
    }

    public String getSQ_XM() {
        return SQ_XM;
    }

    public void setSQ_XM(String sQ_XM) {
        SQ_XM = sQ_XM;
    }

    public String getBJ_SPZT() {
        return BJ_SPZT;
    }

    /**
     * Maps "0" to 未审批, "1" to 审批通过 and "2" to 审批不通过, and any other code to the string "-1".
     * Because equals is called on the argument, a null status throws NullPointerException instead
     * of reaching the "-1" branch.
     */
    public void setBJ_SPZT(String bJ_SPZT) {
        if (bJ_SPZT.equals("0")) {
			BJ_SPZT = "未审批";
		} else if (bJ_SPZT.equals("1")) {
			BJ_SPZT = "审批通过";
		} else if (bJ_SPZT.equals("2")) {
			BJ_SPZT = "审批不通过";
		}else {
            BJ_SPZT = "-1";
        }
    }

    public String getSQ_YGH() {
        return SQ_YGH;
    }

    public void setSQ_YGH(String sQ_YGH) {
        SQ_YGH = sQ_YGH;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getSQ_JGM() {
        return SQ_JGM;
    }

    public void setSQ_JGM(String sQ_JGM) {
        SQ_JGM = sQ_JGM;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String jGMC) {
        JGMC = jGMC;
    }

    public String getSQ_DATE() {
        return SQ_DATE;
    }

    public void setSQ_DATE(String sQ_DATE) {
        SQ_DATE = sQ_DATE;
    }

    public String getID_SP() {
        return ID_SP;
    }

    public void setID_SP(String iD_SP) {
        ID_SP = iD_SP;
    }

	

}
