/*
 * Holds one Alipay account task record as a serializable bean and renders two labelled summary
 * lines for display. Setters store values as given. Every String getter except getVersion first
 * replaces its field with the result of StringUtils.parseNull and then returns it, so reading a
 * field also rewrites it. getQTXX1 and getQTXX2 read only through those getters, so calling either
 * one normalizes each field it shows.
 */
package com.evnora.phone.mytasks.model;

import com.zendavel.sdk.baseapi.CHUtils;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

/**
 * 支付宝实体Model
 */
public class AlipayModel implements Serializable{

	/**
	 * Selection state of the task in a list; it starts false, changes only through setCheckBok and
	 * is never normalized.
	 */
	private boolean checkBok ;//是否选中任务

	/**
	 * Unlike every other String field here, this one is returned by getVersion untouched, so it
	 * goes back exactly as the setter received it.
	 */
	private String version; //乐观锁版本信息
	/**
	 * 编号
	 */
	private String ID;

	/**
	 * 用户id
	 */
	private String USER_ID;

	/**
	 * 客户姓名
	 */
	private String HM;

	/**
	 * 原账户(手机号码)
	 */
	private String ZH;

	/**
	 * 证件号码
	 */
	private String ID_NO;

	/**
	 * 机构名称
	 */
	private String JGMC;

	/**
	 * 手机号码
	 */
	private String SJHM;

	/**
	 * 支付宝账号
	 */
	private String ZHB_ZH;

	/**
	 * 开户日期
	 */
	private String KHRQ;

	/**
	 * 销户日期
	 */
	private String HXRQ;

	/**
	 * 营销机构
	 */
	private String YX_JGM;

	/**
	 * 营销机构名称
	 */
	private String YX_JGMC;

	/**
	 * 营销员工号
	 */
	private String YX_YGH;

	/**
	 * 营销员工姓名
	 */
	private String YX_YGXM;

	/**
	 * 是否认领
	 */
	private String YX_RLBJ;

	
	
	public boolean isCheckBok() {
		return checkBok;
	}

	public void setCheckBok(boolean checkBok) {
		this.checkBok = checkBok;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getID() {
		// The normalized value is written back into ID, so a later direct read of the field, or
		// Java serialization of the object, sees the normalized form rather than what setID
		// stored; each getter below repeats this pattern.
		ID = StringUtils.parseNull(ID);
		return ID;
	}

	/**
	 * Stores the raw argument; normalization waits until getID runs.
	 */
	public void setID(String iD) {
		this.ID = iD;
	}

	public String getUSER_ID() {
		USER_ID = StringUtils.parseNull(USER_ID);
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		this.USER_ID = uSER_ID;
	}

	public String getHM() {
		HM = StringUtils.parseNull(HM);
		return HM;
	}

	public void setHM(String hM) {
		this.HM = hM;
	}

	public String getZH() {
		ZH = StringUtils.parseNull(ZH);
		return ZH;
	}

	public void setZH(String zH) {
		this.ZH = zH;
	}

	public String getID_NO() {
		ID_NO = StringUtils.parseNull(ID_NO);
		return ID_NO;
	}

	public void setID_NO(String iD_NO) {
		this.ID_NO = iD_NO;
	}

	public String getJGMC() {
		JGMC = StringUtils.parseNull(JGMC);
		return JGMC;
	}

	public void setJGMC(String jGMC) {
		this.JGMC = jGMC;
	}

	public String getSJHM() {
		SJHM = StringUtils.parseNull(SJHM);
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		this.SJHM = sJHM;
	}

	public String getZHB_ZH() {
		ZHB_ZH = StringUtils.parseNull(ZHB_ZH);
		return ZHB_ZH;
	}

	public void setZHB_ZH(String zHB_ZH) {
		ZHB_ZH = zHB_ZH;
	}

	public String getKHRQ() {
		KHRQ = StringUtils.parseNull(KHRQ);
		return KHRQ;
	}

	public void setKHRQ(String kHRQ) {
		KHRQ = kHRQ;
	}

	public String getHXRQ() {
		HXRQ = StringUtils.parseNull(HXRQ);
		return HXRQ;
	}

	public void setHXRQ(String hXRQ) {
		HXRQ = hXRQ;
	}

	public String getYX_JGM() {
		YX_JGM = StringUtils.parseNull(YX_JGM);
		return YX_JGM;
	}

	public void setYX_JGM(String yX_JGM) {
		YX_JGM = yX_JGM;
	}

	public String getYX_JGMC() {
		YX_JGMC = StringUtils.parseNull(YX_JGMC);
		return YX_JGMC;
	}

	public void setYX_JGMC(String yX_JGMC) {
		YX_JGMC = yX_JGMC;
	}

	public String getYX_YGH() {
		YX_YGH = StringUtils.parseNull(YX_YGH);
		return YX_YGH;
	}

	public void setYX_YGH(String yX_YGH) {
		YX_YGH = yX_YGH;
	}

	public String getYX_YGXM() {
		YX_YGXM = StringUtils.parseNull(YX_YGXM);
		return YX_YGXM;
	}

	public void setYX_YGXM(String yX_YGXM) {
		YX_YGXM = yX_YGXM;
	}

	public String getYX_RLBJ() {
		YX_RLBJ = StringUtils.parseNull(YX_RLBJ);
		return YX_RLBJ;
	}

	public void setYX_RLBJ(String yX_RLBJ) {
		YX_RLBJ = yX_RLBJ;
	}

	/**
	 * Builds the first summary line from five label/value pairs in a fixed order: account, Alipay
	 * account, open date, close date, claim flag. Each value is followed by two spaces, so the
	 * result always ends in two spaces.
	 */
	public String getQTXX1() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("帐号:");
		stringBuffer.append(getZH() + "  ");
		stringBuffer.append("支付宝账户:");
		stringBuffer.append(getZHB_ZH() + "  ");
		stringBuffer.append("开户日期:");
		stringBuffer.append(getKHRQ() + "  ");
		stringBuffer.append("销户日期:");
		stringBuffer.append(getHXRQ() + "  ");
		stringBuffer.append("认领标志:");

		// The claim flag is not shown raw: getYX_RLBJ normalizes it, then CHUtils.getYX_RL
		// receives that value, and whatever that call returns is what follows the label.
		String YX_RL = CHUtils.getYX_RL(getYX_RLBJ());

		stringBuffer.append(YX_RL + "  ");

		return stringBuffer.toString();
	}

	/**
	 * Builds the second summary line from the four marketing fields (institution code, institution
	 * name, staff number, staff name) in that order, each followed by two spaces; the claim flag
	 * appears only in getQTXX1.
	 */
	public String getQTXX2() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("营销机构码:");
		stringBuffer.append(getYX_JGM() + "  ");
		stringBuffer.append("营销机构名称:");
		stringBuffer.append(getYX_JGMC() + "  ");
		stringBuffer.append("员工号:");
		stringBuffer.append(getYX_YGH() + "  ");
		stringBuffer.append("员工姓名:");
		stringBuffer.append(getYX_YGXM() + "  ");
		return stringBuffer.toString();
	}
}
