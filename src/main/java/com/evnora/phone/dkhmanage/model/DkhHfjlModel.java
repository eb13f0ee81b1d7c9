/*
 * Serializable bean for one follow-up visit record. It holds the account, customer and ID number,
 * the visit category and method, the visit notes and a risk classification. Each coded value is
 * stored next to its display name. Location is kept as longitude, latitude and error strings.
 * Operator fields finish the record. Every value is a plain String with no parsing or validation.
 */
package com.evnora.phone.dkhmanage.model;

import java.io.Serializable;

/**
 * Every field is a String, so numbers such as coordinates must be parsed by whoever reads them.
 */
public class DkhHfjlModel implements Serializable {
	/**
	 * Fixed at 1L; serialized instances stay compatible only while this is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**主键**/
	private String ID;
	/**账号**/
	private String ZH;
	/**贷款序号**/
	private String KHH;
	/**客户名称**/
	private String HM;
	/**证件号码**/
	private String ZJHM;
	/**回访分类**/
	private String HFFL;
	/**回访分类名称**/
	private String HFFL_NAME;
	/**回访方式***/
	private String HFFS_ID;
	/**回访方式名称**/
	private String HFFS_NAME;
	/**回访记录**/
	private String HFJL;
	/**风险分类id**/
	private String FXFL_ID;
	/**风险分类名称**/
	private String FXFL_NAME;
	/**经度**/
	private String JD;
	/**纬度**/
	private String WD;
	/**误差**/
	private String WC;
	/**操作人员**/
	private String OP_NO;
	/**操作人员姓名**/
	private String OP_NAME;
	/**操作时间**/
	private String OP_TIM;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getZH() {
		return ZH;
	}
	public void setZH(String zH) {
		ZH = zH;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getHM() {
		return HM;
	}
	public void setHM(String hM) {
		HM = hM;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	public String getHFFL() {
		return HFFL;
	}
	public void setHFFL(String hFFL) {
		HFFL = hFFL;
	}
	public String getHFFL_NAME() {
		return HFFL_NAME;
	}
	public void setHFFL_NAME(String hFFL_NAME) {
		HFFL_NAME = hFFL_NAME;
	}
	/**
	 * Each code and its name (HFFL/HFFL_NAME, HFFS_ID/HFFS_NAME, FXFL_ID/FXFL_NAME) are set
	 * separately, and nothing here keeps a pair consistent.
	 */
	public String getHFFS_ID() {
		return HFFS_ID;
	}
	public void setHFFS_ID(String hFFS_ID) {
		HFFS_ID = hFFS_ID;
	}
	public String getHFFS_NAME() {
		return HFFS_NAME;
	}
	public void setHFFS_NAME(String hFFS_NAME) {
		HFFS_NAME = hFFS_NAME;
	}
	public String getHFJL() {
		return HFJL;
	}
	public void setHFJL(String hFJL) {
		HFJL = hFJL;
	}
	public String getFXFL_ID() {
		return FXFL_ID;
	}
	public void setFXFL_ID(String fXFL_ID) {
		FXFL_ID = fXFL_ID;
	}
	public String getFXFL_NAME() {
		return FXFL_NAME;
	}
	public void setFXFL_NAME(String fXFL_NAME) {
		FXFL_NAME = fXFL_NAME;
	}
	/**
	 * Longitude, latitude and error are stored exactly as the strings given; no range or number
	 * check is made.
	 */
	public String getJD() {
		return JD;
	}
	public void setJD(String jD) {
		JD = jD;
	}
	public String getWD() {
		return WD;
	}
	public void setWD(String wD) {
		WD = wD;
	}
	public String getWC() {
		return WC;
	}
	public void setWC(String wC) {
		WC = wC;
	}
	public String getOP_NO() {
		return OP_NO;
	}
	public void setOP_NO(String oP_NO) {
		OP_NO = oP_NO;
	}
	public String getOP_NAME() {
		return OP_NAME;
	}
	public void setOP_NAME(String oP_NAME) {
		OP_NAME = oP_NAME;
	}
	/**
	 * The time field is OP_TIM, without the final E used by other models in this package, so
	 * mapping code must call setOP_TIM.
	 */
	public String getOP_TIM() {
		return OP_TIM;
	}
	public void setOP_TIM(String oP_TIM) {
		OP_TIM = oP_TIM;
	}
}
