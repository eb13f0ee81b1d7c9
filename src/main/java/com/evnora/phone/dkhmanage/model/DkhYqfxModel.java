/*
 * Serializable bean for one extension-risk record. DkhManYqfxQueryLogic fills it from one JSON
 * row. It holds borrower and institution, loan amounts and dates, extension reason, credit and
 * absence amounts, status, and the handling plan. Some fields are never set by that parser and
 * stay null after a query: disposal opinion, signature picture, file type, operator number and
 * name, loan purpose, approval content and guarantor count. Every value is a String.
 */
package com.evnora.phone.dkhmanage.model;

import java.io.Serializable;

/**
 * 延期风险Model
 * 
 */
public class DkhYqfxModel implements Serializable {
	/**
	 * Serialized instances remain compatible only while this value is unchanged.
	 */
	private static final long serialVersionUID = 7877428419648613307L;
	/**ID**/
	private String ID;
	/**机构代码**/	
	private String JGM;		
	/**机构名称**/	
	private String JGMC;	
	/**借款人姓名**/	
	private String JKR_XM;	
	/**借款人账号**/	
	private String JKR_ZH;	
	/**贷款金额**/
	private String DKJE;
	/**贷款余额**/
	private String DKYE;
	/**放款日期**/
	private String FKRQ;
	/**到期日期**/
	private String DQRQ;
	/**延期原因**/
	private String YQ_REASON;
	/**授信金额**/
	private String SX_JE;
	/**是否缺席**/
	private String IS_QX;
	/**缺席金额**/
	private String QX_JE;
	/**业务状态**/
	private String STATE;
	/**审批状态**/
	private String SPZT;
	/**证件号码**/
	private String ZJHM;
	/**
	 * Filled from the response's VERSION key by the query parser and kept as an opaque string.
	 */
	private String VERSION;
	/**贷款次数拼落**/
	private String DKCSPL;
	/** 尽调检查情况**/
	private String JDJCQK;
	/**风险问题-处理措施**/
	private String FXWT_CLCS;
	/**贷款次数是否首笔**/
	private String DKCSSFSS;
	/**处置单位**/
	private String CZ_DW;
	/**处置措施**/
	private String CZ_CS;
	/**处置意见**/
	private String CZ_YJ;
	/**计划处置日期**/
	private String JH_CZRQ;
	/**签名图片**/
	private String QM_PIC;
	/**文件类型**/
	private String TYPE;
	/**操作人员**/
	private String OP_NO;
	/**操作人员姓名**/
	private String OP_NAME;
	/** 操作时间**/
	private String OP_TIME;
	/**贷款用途**/
	private String DK_YT;
	
	/** 审批内容**/
	private String SPYJ;
	
	/**担保人数**/
	private String DBRS;

	/**
	 * Holds the record's primary key as returned in the JSON "ID" field.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String id) {
		this.ID = id;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getJKR_XM() {
		return JKR_XM;
	}
	public void setJKR_XM(String jKR_XM) {
		JKR_XM = jKR_XM;
	}
	public String getJKR_ZH() {
		return JKR_ZH;
	}
	public void setJKR_ZH(String jKR_ZH) {
		JKR_ZH = jKR_ZH;
	}
	/**
	 * Amounts such as DKJE, DKYE, SX_JE and QX_JE are strings, so any arithmetic needs the caller
	 * to parse them first.
	 */
	public String getDKJE() {
		return DKJE;
	}
	public void setDKJE(String dKJE) {
		DKJE = dKJE;
	}
	public String getDKYE() {
		return DKYE;
	}
	public void setDKYE(String dKYE) {
		DKYE = dKYE;
	}
	public String getFKRQ() {
		return FKRQ;
	}
	public void setFKRQ(String fKRQ) {
		FKRQ = fKRQ;
	}
	/**
	 * Dates are kept in whatever string form the server sent; no parsing happens here.
	 */
	public String getDQRQ() {
		return DQRQ;
	}
	public void setDQRQ(String dQRQ) {
		DQRQ = dQRQ;
	}
	public String getYQ_REASON() {
		return YQ_REASON;
	}
	public void setYQ_REASON(String yQ_REASON) {
		YQ_REASON = yQ_REASON;
	}
	public String getSX_JE() {
		return SX_JE;
	}
	public void setSX_JE(String sX_JE) {
		SX_JE = sX_JE;
	}
	/**
	 * The query parser never sets the loan purpose, so this returns null after a query unless set
	 * elsewhere.
	 */
	public String getDK_YT() {
		return DK_YT;
	}
	public void setDK_YT(String dK_YT) {
		DK_YT = dK_YT;
	}
	public String getIS_QX() {
		return IS_QX;
	}
	public void setIS_QX(String iS_QX) {
		IS_QX = iS_QX;
	}
	public String getQX_JE() {
		return QX_JE;
	}
	public void setQX_JE(String qX_JE) {
		QX_JE = qX_JE;
	}
	public String getJDJCQK() {
		return JDJCQK;
	}
	public void setJDJCQK(String jDJCQK) {
		JDJCQK = jDJCQK;
	}
	public String getFXWT_CLCS() {
		return FXWT_CLCS;
	}
	public void setFXWT_CLCS(String fXWT_CLCS) {
		FXWT_CLCS = fXWT_CLCS;
	}
	public String getDKCSPL() {
		return DKCSPL;
	}
	public void setDKCSPL(String dKCSPL) {
		DKCSPL = dKCSPL;
	}
	public String getDKCSSFSS() {
		return DKCSSFSS;
	}
	public void setDKCSSFSS(String dKCSSFSS) {
		DKCSSFSS = dKCSSFSS;
	}
	public String getCZ_DW() {
		return CZ_DW;
	}
	public void setCZ_DW(String cZ_DW) {
		CZ_DW = cZ_DW;
	}
	public String getCZ_CS() {
		return CZ_CS;
	}
	public void setCZ_CS(String cZ_CS) {
		CZ_CS = cZ_CS;
	}
	/**
	 * Disposal opinion is not filled by the query parser and stays null after parsing.
	 */
	public String getCZ_YJ() {
		return CZ_YJ;
	}
	public void setCZ_YJ(String cZ_YJ) {
		CZ_YJ = cZ_YJ;
	}
	public String getJH_CZRQ() {
		return JH_CZRQ;
	}
	public void setJH_CZRQ(String jH_CZRQ) {
		JH_CZRQ = jH_CZRQ;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	/**
	 * Approval content is not among the fields paseJson sets.
	 */
	public String getSPYJ() {
		return SPYJ;
	}
	public void setSPYJ(String sPYJ) {
		SPYJ = sPYJ;
	}
	public String getSPZT() {
		return SPZT;
	}
	public void setSPZT(String sPZT) {
		SPZT = sPZT;
	}
	/**
	 * Signature picture and file type are not filled by the query parser and remain null after
	 * parsing.
	 */
	public String getQM_PIC() {
		return QM_PIC;
	}
	public void setQM_PIC(String qM_PIC) {
		QM_PIC = qM_PIC;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	/**
	 * Operator number and name stay null after a query because the parser does not read them.
	 */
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
	 * The query parser fills this from the response key "OPTIME".
	 */
	public String getOP_TIME() {
		return OP_TIME;
	}
	public void setOP_TIME(String oP_TIME) {
		OP_TIME = oP_TIME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	/**
	 * Static accessor for the serial id, independent of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	/**
	 * Guarantor count is a string and is not set by the query parser.
	 */
	public String getDBRS() {
		return DBRS;
	}
	public void setDBRS(String dBRS) {
		DBRS = dBRS;
	}
}
