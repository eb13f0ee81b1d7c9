/*
 * Holds one customer row as strings and turns some raw codes into display text as they are set.
 * The two flag setters map "1" to "是" and anything else to "". The business-state setter maps four
 * codes to two labels. Most other setters pass the value through StringUtils.parseNull before
 * storing it. Because the conversion happens inside the setters, the getters return converted
 * text, and feeding a converted value back does not restore the code: for example,
 * setDKKH_FLAG("是") stores "". getQT1 and getQT2 read the fields through the getters and join them
 * into one labelled line each for display.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

//我的客户
public class MyClientsModel implements Serializable{
	
	/**
	 * Fixed stream identifier that Java serialization compares when reading a stored object, so
	 * keep it unchanged for previously written instances to load.
	 */
	private static final long serialVersionUID = -8471652140239898779L;
	/**是否单开客户*/
	private String DKKH_FLAG;
	/**是否重点户*/
	private String ZDKH_FLAG;
	/** 该item上的包过月存量或分散金额多选框是否被选中,单机本地使用,与服务端交互不使用 */
	private boolean checkBok;
	
	/**
	 * Returns "是" or "" once set, or null before the first setDKKH_FLAG call.
	 */
	public String getDKKH_FLAG() {
		return DKKH_FLAG;
	}

	public void setDKKH_FLAG(String dKKH_FLAG) {
		// The argument must be non-null because equals is called on it, and only the exact string
		// "1" gives "是", so "01", " 1" or "true" all store an empty string.
		if (dKKH_FLAG.equals("1"))
			dKKH_FLAG="是";
		else{
			dKKH_FLAG="";
		}
		DKKH_FLAG = dKKH_FLAG;
	}

	public String getZDKH_FLAG() {
		return ZDKH_FLAG;
	}

	public void setZDKH_FLAG(String zDKH_FLAG) {
		// Same rule as the other flag: a null argument throws NullPointerException, and every
		// value other than "1" stores "" instead of being kept.
		if (zDKH_FLAG.equals("1")) {
			zDKH_FLAG="是";
		}else{
			zDKH_FLAG="";
		}
		ZDKH_FLAG = zDKH_FLAG;
	}

	public boolean isCheckBok() {
		return checkBok;
	}

	public void setCheckBok(boolean checkBok) {
		this.checkBok = checkBok;
	}

	/**姓名*/
	private String CUSTOM_NAME;
	/**业务状态*/
	private String CZ_FLAG;
	/**
	 * These two values go through parseNull like the others but appear in neither getQT1 nor
	 * getQT2.
	 */
	private String SDYE31;
	private String DYRJYE;
	/**日均增量*/
	private String RJZL;
	/**当前时点*/
	private String DQSD;
	/**时点增量*/
	private String SDZL;
	/**比昨日*/
	private String BZR;
	/**比上月*/
	private String BSY;
	/**比年初*/
	private String BNC;
	/**证件号*/
	private String ID_CARD;
	/**地址*/
	private String ADDR;
	/**电话1*/
	private String TEL1;
	/**电话2*/
	private String TEL2;
	/**版本号*/
	private String VERSION;
	/**客户经理名*/
	private String KHJL_NAME;
	/**户号*/
	private String HKBH;
	/**机构码*/
	private String JGM;
	/**员工号*/
	private String KH_CODE;
	/**区域*/
	private String QY;
	/**日期*/
	private String RQ;
	
	

	/**
	 * 备用2: 证件号、地址、电话1、电话2、机构码、员工号、其他、日期
	 */
	public String getQT2(){
		// Each label is followed by the getter value plus two spaces, so the result always ends in
		// two spaces. JGM, KH_CODE, QY and RQ are stored unconverted, so an unset one is appended
		// as the text "null"; for example, JGM null gives "机构码:null  ".
		StringBuffer sb=new StringBuffer();
		sb.append("证件号:");                sb.append(getID_CARD()+"  ");
		sb.append("地址:");                 sb.append(getADDR()+"  ");
		sb.append("电话1:");                sb.append(getTEL1()+"  ");
		sb.append("电话2:");                sb.append(getTEL2()+"  ");
		sb.append("机构码:");                sb.append(getJGM()+"  ");
		sb.append("员工号:");                sb.append(getKH_CODE()+"  ");
		sb.append("其他:");                sb.append(getQY()+"  ");
		sb.append("日期:");                sb.append(getRQ()+"  ");
		return sb.toString();
	}
	/**
	 * 备用1: 时点增量、比昨日、比上月、比年初、客户经理名称、户号
	 */
	public String getQT1() {
		// Same layout as getQT2 with six pairs. KHJL_NAME and HKBH bypass parseNull in their
		// setters, so an unset one prints as "null", while SDZL, BZR, BSY and BNC show whatever
		// parseNull produced.
		StringBuffer sb=new StringBuffer();
		sb.append("时点增量:");                sb.append(getSDZL()+"  ");
		sb.append("比昨日:");                sb.append(getBZR()+"  ");
		sb.append("比上月:");                sb.append(getBSY()+"  ");
		sb.append("比年初:");                sb.append(getBNC()+"  ");
		sb.append("客户经理名称:");          sb.append(getKHJL_NAME()+"  ");
		sb.append("户号:");                 sb.append(getHKBH()+"  ");
		return sb.toString();
	}

	public String getCUSTOM_NAME() {
		return CUSTOM_NAME;
	}
	public void setCUSTOM_NAME(String cUSTOM_NAME) {
		CUSTOM_NAME = com.zendavel.sdk.baseapi.StringUtils.parseNull(cUSTOM_NAME);
	}
	public String getCZ_FLAG() {
		return CZ_FLAG;
	}
	/** VC、TC:存量  VZ、TZ:增量;其他值不改变当前状态 */
	public void setCZ_FLAG(String cZ_FLAG) {
		// Constant-first equals keeps a null argument from throwing. VC and TC collapse to the
		// same label, as do VZ and TZ, so the original code cannot be recovered from the getter.
		if("VC".equals(cZ_FLAG)){
			CZ_FLAG="存量";
		}else if("VZ".equals(cZ_FLAG)){
			CZ_FLAG="增量";
		}else if("TC".equals(cZ_FLAG)){
			CZ_FLAG="存量";
		}else if("TZ".equals(cZ_FLAG)){
			CZ_FLAG="增量";
		}
	}
	public String getSDYE31() {
		return SDYE31;
	}
	public void setSDYE31(String sDYE31) {
		SDYE31 = com.zendavel.sdk.baseapi.StringUtils.parseNull(sDYE31);
	}
	public String getDYRJYE() {
		return DYRJYE;
	}
	public void setDYRJYE(String dYRJYE) {
		DYRJYE = com.zendavel.sdk.baseapi.StringUtils.parseNull(dYRJYE);
	}
	public String getRJZL() {
		return RJZL;
	}
	public void setRJZL(String rJZL) {
		RJZL =  com.zendavel.sdk.baseapi.StringUtils.parseNull(rJZL);
	}
	public String getDQSD() {
		return DQSD;
	}
	public void setDQSD(String dQSD) {
		DQSD = com.zendavel.sdk.baseapi.StringUtils.parseNull(dQSD);
	}
	public String getSDZL() {
		return SDZL;
	}
	public void setSDZL(String sDZL) {
		SDZL = com.zendavel.sdk.baseapi.StringUtils.parseNull(sDZL);
	}
	public String getBZR() {
		return BZR;
	}
	public void setBZR(String bZR) {
		BZR =  com.zendavel.sdk.baseapi.StringUtils.parseNull(bZR);
	}
	public String getBSY() {
		return BSY;
	}
	public void setBSY(String bSY) {
		BSY = com.zendavel.sdk.baseapi.StringUtils.parseNull(bSY);
	}
	public String getBNC() {
		return BNC;
	}
	public void setBNC(String bNC) {
		BNC = com.zendavel.sdk.baseapi.StringUtils.parseNull(bNC);
	}
	public String getID_CARD() {
		return ID_CARD;
	}
	public void setID_CARD(String iD_CARD) {
		ID_CARD = com.zendavel.sdk.baseapi.StringUtils.parseNull(iD_CARD);
	}
	public String getADDR() {
		return ADDR;
	}
	public void setADDR(String aDDR) {
		ADDR =  com.zendavel.sdk.baseapi.StringUtils.parseNull(aDDR);
	}
	public String getTEL1() {
		return TEL1;
	}
	public void setTEL1(String tEL1) {
		TEL1 =  com.zendavel.sdk.baseapi.StringUtils.parseNull(tEL1);
	}
	public String getTEL2() {
		return TEL2;
	}
	public void setTEL2(String tEL2) {
		TEL2 =  com.zendavel.sdk.baseapi.StringUtils.parseNull(tEL2);
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		// VERSION and every setter below it store the argument unchanged, without parseNull.
		VERSION = vERSION;
	}
	public String getKHJL_NAME() {
		return KHJL_NAME;
	}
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
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}
	
	
	
	
}
