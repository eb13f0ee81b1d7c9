/*
 * Serializable record for one village office entry. It is filled field by field from one element
 * of the "data" array in the GetTodayVillageOffice reply, then handed to the UI inside the list
 * sent as msg.obj. Every field is a String holding the value as received, so dates, times,
 * coordinates and state codes are not parsed or checked. toString returns TITLE, so any view that
 * renders items through toString, such as Android's ArrayAdapter, shows the title.
 */
package com.evnora.phone.villageoffice.model;

import java.io.Serializable;

public class VillageOfficeModel  implements Serializable{

	/**
	 * A fixed id keeps instances passed in Intents or saved bundles readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 7451736872899834547L;
	/**ID**/
	private String ID;
	/**状态（0-取消，1-待办,2-已办，3-拒绝）**/
	private String STATE;
	/**所属机构**/
    private String ORG_ID ;
    /**
     * PLAN_DATE and PLAN_TIME are kept as separate strings in whatever format the server sends;
     * nothing here joins or validates them.
     */
    private String PLAN_DATE;
    private String PLAN_TIME;
    /**计划人姓名**/
    private String PLAN_USER_NAME;
    /**计划人ID**/
    private String PLAN_USER_ID;
    /**工作类型**/
    private String OFFICE_TYPE;
    /**
     * Not filled by the query parse; its accessors are spelled getOFFICE_TYPE_NAME and
     * setOFFICE_TYPE_NAME, so a search for the field name will not find them.
     */
    private String OFFICE_TYPENAME;
    /**主题**/
    private String TITLE;
    /**客户地址ID**/
    private String ADDRESS_ID;
    /**客户地址**/
    private String ADDRESS;
    /**执行日期**/
    private String ACTION_DATE;
    /**开始时间**/
    private String BEGIN_TIME;
    /**结束时间**/
    private String END_TIME;
    /**内容**/
    private String CONTENT;
    private String EFFECT;
    /**参与人**/
    private String JOIN_PEOPLE;
    /**照片**/
    private String PHOTO;
    /**经度**/
    private String LONGITUDE;
    /**纬度**/
    private String LATITUDE;
    /**轮换标志**/
    private String ROUND;
    /**输入人ID**/
    private String INPUT_USER_ID;
    /**输入日期**/
    private String INPUT_DATE;
    /**输入时间**/
    private String INPUT_TIM;
    /**国家代码**/
    private String COUNTRY_CODE;
    /**国家名称**/
    private String COUNTRY_NAME;
    /**村代码**/
    private String VAILLAGE_CODE;
    /**村名称**/
    private String VAILLAGE_NAME;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * STATE is the raw string code listed in the field comment, so tests must compare text, e.g.
	 * "1".equals(getSTATE()), not numbers.
	 */
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getORG_ID() {
		return ORG_ID;
	}
	public void setORG_ID(String oRG_ID) {
		ORG_ID = oRG_ID;
	}
	public String getPLAN_DATE() {
		return PLAN_DATE;
	}
	public void setPLAN_DATE(String pLAN_DATE) {
		PLAN_DATE = pLAN_DATE;
	}
	public String getPLAN_TIME() {
		return PLAN_TIME;
	}
	public void setPLAN_TIME(String pLAN_TIME) {
		PLAN_TIME = pLAN_TIME;
	}
	public String getPLAN_USER_NAME() {
		return PLAN_USER_NAME;
	}
	public void setPLAN_USER_NAME(String pLAN_USER_NAME) {
		PLAN_USER_NAME = pLAN_USER_NAME;
	}
	public String getPLAN_USER_ID() {
		return PLAN_USER_ID;
	}
	public void setPLAN_USER_ID(String pLAN_USER_ID) {
		PLAN_USER_ID = pLAN_USER_ID;
	}
	public String getOFFICE_TYPE() {
		return OFFICE_TYPE;
	}
	public void setOFFICE_TYPE(String oFFICE_TYPE) {
		OFFICE_TYPE = oFFICE_TYPE;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getADDRESS_ID() {
		return ADDRESS_ID;
	}
	public void setADDRESS_ID(String aDDRESS_ID) {
		ADDRESS_ID = aDDRESS_ID;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getACTION_DATE() {
		return ACTION_DATE;
	}
	public void setACTION_DATE(String aCTION_DATE) {
		ACTION_DATE = aCTION_DATE;
	}
	/**
	 * BEGIN_TIME and END_TIME are text, so sorting or comparing them works only if the server uses
	 * a fixed-width format.
	 */
	public String getBEGIN_TIME() {
		return BEGIN_TIME;
	}
	public void setBEGIN_TIME(String bEGIN_TIME) {
		BEGIN_TIME = bEGIN_TIME;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getEFFECT() {
		return EFFECT;
	}
	public void setEFFECT(String eFFECT) {
		EFFECT = eFFECT;
	}
	public String getJOIN_PEOPLE() {
		return JOIN_PEOPLE;
	}
	public void setJOIN_PEOPLE(String jOIN_PEOPLE) {
		JOIN_PEOPLE = jOIN_PEOPLE;
	}
	public String getPHOTO() {
		return PHOTO;
	}
	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}
	/**
	 * Callers that need a number must parse this themselves; an empty value makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	public String getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	public String getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}
	public String getROUND() {
		return ROUND;
	}
	public void setROUND(String rOUND) {
		ROUND = rOUND;
	}
	public String getINPUT_USER_ID() {
		return INPUT_USER_ID;
	}
	public void setINPUT_USER_ID(String iNPUT_USER_ID) {
		INPUT_USER_ID = iNPUT_USER_ID;
	}
	public String getINPUT_DATE() {
		return INPUT_DATE;
	}
	public void setINPUT_DATE(String iNPUT_DATE) {
		INPUT_DATE = iNPUT_DATE;
	}
	/**
	 * Spelled INPUT_TIM to match the JSON key the parse reads; renaming either side breaks the
	 * mapping.
	 */
	public String getINPUT_TIM() {
		return INPUT_TIM;
	}
	public void setINPUT_TIM(String iNPUT_TIM) {
		INPUT_TIM = iNPUT_TIM;
	}
	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}
	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}
	public String getCOUNTRY_NAME() {
		return COUNTRY_NAME;
	}
	public void setCOUNTRY_NAME(String cOUNTRY_NAME) {
		COUNTRY_NAME = cOUNTRY_NAME;
	}
	/**
	 * The JSON key read in the parse is spelled VAILLAGE_CODE too; keep both in step when
	 * renaming.
	 */
	public String getVAILLAGE_CODE() {
		return VAILLAGE_CODE;
	}
	public void setVAILLAGE_CODE(String vAILLAGE_CODE) {
		VAILLAGE_CODE = vAILLAGE_CODE;
	}
	public String getVAILLAGE_NAME() {
		return VAILLAGE_NAME;
	}
	public void setVAILLAGE_NAME(String vAILLAGE_NAME) {
		VAILLAGE_NAME = vAILLAGE_NAME;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getOFFICE_TYPE_NAME() {
		return OFFICE_TYPENAME;
	}
	public void setOFFICE_TYPE_NAME(String oFFICE_TYPE_NAME) {
		OFFICE_TYPENAME = oFFICE_TYPE_NAME;
	}
	
	@Override
	public String toString() {
		// Returns null when TITLE was never set, so a list built from a record without a title
		// shows no text for it.
		return TITLE;
	}
}
