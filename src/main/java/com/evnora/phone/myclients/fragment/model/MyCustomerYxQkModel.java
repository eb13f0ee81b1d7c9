/*
 * Serializable record of string fields with getters and setters, most of which store the value as
 * given. Two setters do more: setYJYS_TYPE and setYJYS_AIM turn a numeric code into a display
 * label and write it into YJYS_TYPE_NAME or YJYS_AIM_NAME. Each label therefore follows the last
 * code set unless its own setter is called afterwards. Getters never compute anything and return
 * whatever was stored last.
 */
package com.evnora.phone.myclients.fragment.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class MyCustomerYxQkModel implements Serializable {

	private String ID;
	private String CUSTOMER_ID;
	private String CKFX_YJCK;	
	private String CKFX_YMSD;
	private String CKFX_BDFX;
	private String YKYK;
	private String JYQK_DF;
	private String JYQK_LR;
	private String JYQK_XSSR;
	private String DZCP_SJYH;
	private String DZCP_WSYH;
	private String XJL_YC;	
	private String XJL_SJLR;
	/**
	 * Raw code for the contact method; its label field changes only through setYJYS_TYPE, never
	 * when this field is read.
	 */
	private String YJYS_TYPE;
	private String YJYS_TYPE_NAME;//意向沟通方式
	/**
	 * Raw purpose code; setYJYS_AIM keeps YJYS_AIM_NAME in step with it.
	 */
	private String YJYS_AIM;
	private String YJYS_AIM_NAME;//意向沟通目的
	private String YJYS_DATE;//意向沟通时间
	private String YJYS_TIME;//意向沟通时间
	private String NYNY;//年月内容
	private String WHGC;//维护过程
	private String XJLDB_LX;
	private String CKBD_LX;
	private String XJL_BDYY;
	private String XD_XZ;//信贷性质
	private String REMARK;
	private String WHR_YGH;

	private String WSYH_JYBS;
	private String SJYH_JYBS;
	private String FMXX;
	private String DZCP_YY;
	private String WHR_NAME;//维护人姓名
	private String WHR_SJ;//维护时间
	private String VERSION;
	private String YJYS_ADDR;//沟通地点
	
	/**
	 * Fixed so serialized copies stay readable when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * YJYS_DATE and YJYS_TIME are kept as separate strings, and nothing here joins or checks them.
	 */
	public String getYJYS_DATE() {
		return YJYS_DATE;
	}
	public void setYJYS_DATE(String yJYS_DATE) {
		YJYS_DATE = yJYS_DATE;
	}
	public String getYJYS_TYPE_NAME() {
			return YJYS_TYPE_NAME;
	}
	/**
	 * Overwrites the label set by setYJYS_TYPE; a later setYJYS_TYPE call with a known code
	 * replaces this value again.
	 */
	public void setYJYS_TYPE_NAME(String yJYS_TYPE_NAME) {
		YJYS_TYPE_NAME = yJYS_TYPE_NAME;
	}
	public String getYJYS_AIM_NAME() {
		return YJYS_AIM_NAME;
    }
	/**
	 * Overwrites the label derived by setYJYS_AIM until the next call to that setter.
	 */
	public void setYJYS_AIM_NAME(String yJYS_AIM_NAME) {
		YJYS_AIM_NAME = yJYS_AIM_NAME;
	}
	public String getYJYS_ADDR() {
		return YJYS_ADDR;
	 }
	public void setYJYS_ADDR(String yJYS_ADDR) {
		YJYS_ADDR = yJYS_ADDR;
	}
	public String getCKFX_BDFX() {
		return CKFX_BDFX;
	}
	public void setCKFX_BDFX(String cKFX_BDFX) {
		CKFX_BDFX = cKFX_BDFX;
	}
	public String getXJL_BDYY() {
		return XJL_BDYY;
	}
	public void setXJL_BDYY(String xJL_BDYY) {
		XJL_BDYY = xJL_BDYY;
	}
	public String getXD_XZ() {
		return XD_XZ;
	}
	public void setXD_XZ(String xD_XZ) {
		XD_XZ = xD_XZ;
	}
	public String getWHR_NAME() {
		return WHR_NAME;
	}
	public void setWHR_NAME(String wHR_NAME) {
		WHR_NAME = wHR_NAME;
	}
	public String getWHR_SJ() {
		return WHR_SJ;
	}
	public void setWHR_SJ(String wHR_SJ) {
		WHR_SJ = wHR_SJ;
	}
	public String getJYQK_XSSR() {
		return JYQK_XSSR;
	}
	public void setJYQK_XSSR(String jYQK_XSSR) {
		JYQK_XSSR = jYQK_XSSR;
	}
	public String getNYNY() {
		return NYNY;
	}
	public void setNYNY(String nYNY) {
		NYNY = nYNY;
	}
	public String getDZCP_WSYH() {
		return DZCP_WSYH;
	}
	public void setDZCP_WSYH(String dZCP_WSYH) {
		DZCP_WSYH = dZCP_WSYH;
	}
	public String getYJYS_TYPE() {
		return YJYS_TYPE;
	}
	/**
	 * Maps "" to an empty label and "1" through "4" to the four labels below; for example,
	 * setYJYS_TYPE("2") stores "2" and sets YJYS_TYPE_NAME to "电话". Any other code, including null
	 * because "".equals(null) is false, leaves the previous label in place while the code itself
	 * is still stored.
	 */
	public void setYJYS_TYPE(String yJYS_TYPE) {
		if("".equals(yJYS_TYPE)){
			YJYS_TYPE_NAME="";
		}else if("1".equals(yJYS_TYPE)){
			YJYS_TYPE_NAME="短信";
		}else if("2".equals(yJYS_TYPE)){
			YJYS_TYPE_NAME="电话";
		}else if("3".equals(yJYS_TYPE)){
			YJYS_TYPE_NAME="微信";
		}else if("4".equals(yJYS_TYPE)){
			YJYS_TYPE_NAME="其它";
		}
		YJYS_TYPE = yJYS_TYPE;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getCUSTOMER_ID() {
		return CUSTOMER_ID;
	}
	public void setCUSTOMER_ID(String cUSTOMER_ID) {
		CUSTOMER_ID = cUSTOMER_ID;
	}
	public String getXJLDB_LX() {
		return XJLDB_LX;
	}
	public void setXJLDB_LX(String xJLDB_LX) {
		XJLDB_LX = xJLDB_LX;
	}
	public String getCKBD_LX() {
		return CKBD_LX;
	}
	public void setCKBD_LX(String cKBD_LX) {
		CKBD_LX = cKBD_LX;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getWHR_YGH() {
		return WHR_YGH;
	}
	public void setWHR_YGH(String wHR_YGH) {
		WHR_YGH = wHR_YGH;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getXJL_SJLR() {
		return XJL_SJLR;
	}
	public void setXJL_SJLR(String xJL_SJLR) {
		XJL_SJLR = xJL_SJLR;
	}
	public String getJYQK_DF() {
		return JYQK_DF;
	}
	public void setJYQK_DF(String jYQK_DF) {
		JYQK_DF = jYQK_DF;
	}
	public String getJYQK_LR() {
		return JYQK_LR;
	}
	public void setJYQK_LR(String jYQK_LR) {
		JYQK_LR = jYQK_LR;
	}
	public String getCKFX_YJCK() {
		return CKFX_YJCK;
	}
	public void setCKFX_YJCK(String cKFX_YJCK) {
		CKFX_YJCK = cKFX_YJCK;
	}
	public String getYJYS_AIM() {
		return YJYS_AIM;
	}
	/**
	 * Codes "1" through "5" pick a label, so "4" gives "季检", and a value for which
	 * StringUtils.isEmpty is true clears the label. Any other code, such as "6", matches no branch
	 * and keeps the old label while the new code is still stored.
	 */
	public void setYJYS_AIM(String yJYS_AIM) {
		if(StringUtils.isEmpty(yJYS_AIM)){
			YJYS_AIM_NAME = "";
		}else if("1".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "拉存款";
		}else if("2".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "贷款";
		}else if("3".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "定时检查";
		}else if("4".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "季检";
		}else if("5".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "年检";
		}else if("1".equals(yJYS_AIM)){
			YJYS_AIM_NAME = "";
		}
		YJYS_AIM = yJYS_AIM;
	}
	public String getSJYH_JYBS() {
		return SJYH_JYBS;
	}
	public void setSJYH_JYBS(String sJYH_JYBS) {
		SJYH_JYBS = sJYH_JYBS;
	}
	public String getWSYH_JYBS() {
		return WSYH_JYBS;
	}
	public void setWSYH_JYBS(String wSYH_JYBS) {
		WSYH_JYBS = wSYH_JYBS;
	}
	public String getFMXX() {
		return FMXX;
	}
	public void setFMXX(String fMXX) {
		FMXX = fMXX;
	}
	public String getDZCP_YY() {
		return DZCP_YY;
	}
	public void setDZCP_YY(String dZCP_YY) {
		DZCP_YY = dZCP_YY;
	}
	public String getYJYS_TIME() {
		return YJYS_TIME;
	}
	public void setYJYS_TIME(String yJYS_TIME) {
		YJYS_TIME = yJYS_TIME;
	}
	public String getWHGC() {
		return WHGC;
	}
	public void setWHGC(String wHGC) {
		WHGC = wHGC;
	}
	public String getXJL_YC() {
		return XJL_YC;
	}
	public void setXJL_YC(String xJL_YC) {
		XJL_YC = xJL_YC;
	}
	public String getCKFX_YMSD() {
		return CKFX_YMSD;
	}
	public void setCKFX_YMSD(String cKFX_YMSD) {
		CKFX_YMSD = cKFX_YMSD;
	}
	public String getYKYK() {
		return YKYK;
	}
	public void setYKYK(String yKYK) {
		YKYK = yKYK;
	}
	public String getDZCP_SJYH() {
		return DZCP_SJYH;
	}
	public void setDZCP_SJYH(String dZCP_SJYH) {
		DZCP_SJYH = dZCP_SJYH;
	}

}
