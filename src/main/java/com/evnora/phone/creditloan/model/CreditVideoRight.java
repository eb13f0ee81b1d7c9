/*
 * Serializable record of one stored file tied to an application serial number, holding an int
 * primary key plus path, type, operation date and version strings. ID is a primitive int, so it
 * reads 0 until set, while every String field reads null. All setters store values unchanged. The
 * explicit no-argument constructor only calls super, and the static getSerialversionuid returns
 * the 1L serialization constant.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CreditVideoRight implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
    private int ID;
    /**
     * 文件路径
     */
    private String FILEPATH;
    /**
     * 申请流水号
     */
    private String SEARIALNO;
    /**
     * 操作时间
     */
    private String OP_DATE;
    /**
     * 版本
     */
    private String VERSION;
    /**
     * 文件类型
     */
    private String FILETYPE;


    /**
     * Returns 0 for an object whose ID was never set, which is indistinguishable from a stored id
     * of 0.
     */
    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public void setFILEPATH(String fILEPATH) {
        FILEPATH = fILEPATH;
    }

    public String getSEARIALNO() {
        return SEARIALNO;
    }

    public void setSEARIALNO(String sEARIALNO) {
        SEARIALNO = sEARIALNO;
    }

    public String getOP_DATE() {
        return OP_DATE;
    }

    public void setOP_DATE(String oP_DATE) {
        OP_DATE = oP_DATE;
    }

    public String getFILETYPE() {
        return FILETYPE;
    }

    public void setFILETYPE(String fILETYPE) {
        FILETYPE = fILETYPE;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public CreditVideoRight() {
        super();
    }

    /**
     * Static accessor for the class-wide constant, so it returns 1L without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
