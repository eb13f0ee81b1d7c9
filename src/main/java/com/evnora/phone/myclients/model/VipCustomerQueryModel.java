/*
 * Plain holder for sixteen string fields of one customer query row. Each setter stores its
 * argument unchanged and no getter converts anything, so every value comes back exactly as it was
 * set, null included. Nothing checks that the values are numeric or consistent with one another.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class VipCustomerQueryModel implements Serializable {
	/**
	 * Fixed serialization id. Every field is a String, so the whole object serializes without
	 * extra handling.
	 */
	private static final long serialVersionUID = 1L;
	private String KHH;// 客户号
	private String KHMC;// 客户名称
	private String SYMDQ;// 上月末达期
	private String SYMHQ;// 上月末活期
	private String SYMYE;// 上月末余额
	private String SJDRJYE;// 数据当日结余额
	private String SJDMDQ;// 数据当前达期
	private String SJDMHQ;// 数据当前活期
	private String SJDMYE;// 数据当前余额
	private String SJDMZDJG;// 数据当前最大机构
	private String JGMC;// 机构名称
	private String YGH;// 员工号
	private String MC;
	private String YGSZJG;// 员工所在机构
	private String YGJGMC;// 员工机构名称
	private String RQ;// 日期
	/**
	 * Explicit no-argument constructor that does nothing beyond calling super, leaving every field
	 * null until its setter runs.
	 */
	public VipCustomerQueryModel() {
		super();
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getKHMC() {
		return KHMC;
	}
	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}
	public String getSYMDQ() {
		return SYMDQ;
	}
	public void setSYMDQ(String sYMDQ) {
		SYMDQ = sYMDQ;
	}
	public String getSYMHQ() {
		return SYMHQ;
	}
	public void setSYMHQ(String sYMHQ) {
		SYMHQ = sYMHQ;
	}
	public String getSYMYE() {
		return SYMYE;
	}
	public void setSYMYE(String sYMYE) {
		SYMYE = sYMYE;
	}
	public String getSJDRJYE() {
		return SJDRJYE;
	}
	public void setSJDRJYE(String sJDRJYE) {
		SJDRJYE = sJDRJYE;
	}
	public String getSJDMDQ() {
		return SJDMDQ;
	}
	public void setSJDMDQ(String sJDMDQ) {
		SJDMDQ = sJDMDQ;
	}
	public String getSJDMHQ() {
		return SJDMHQ;
	}
	public void setSJDMHQ(String sJDMHQ) {
		SJDMHQ = sJDMHQ;
	}
	public String getSJDMYE() {
		return SJDMYE;
	}
	public void setSJDMYE(String sJDMYE) {
		SJDMYE = sJDMYE;
	}
	public String getSJDMZDJG() {
		return SJDMZDJG;
	}
	public void setSJDMZDJG(String sJDMZDJG) {
		SJDMZDJG = sJDMZDJG;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}
	public String getYGSZJG() {
		return YGSZJG;
	}
	public void setYGSZJG(String yGSZJG) {
		YGSZJG = yGSZJG;
	}
	public String getYGJGMC() {
		return YGJGMC;
	}
	public void setYGJGMC(String yGJGMC) {
		YGJGMC = yGJGMC;
	}
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}

}
