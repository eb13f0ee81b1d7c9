/*
 * Holds one row of the instant customer manager statistics query: the institution and manager the
 * row belongs to, plus a household count and a person count for each category (in application,
 * effective, 人一零, handled, sorted, subdivided). Unlike the other models here, it does not
 * implement Serializable. The counts are kept as the strings received; nothing in the class
 * parses, sums or checks them.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

/**
 * <p>
 *  即时客户经理信息查询统计
 * </p>
 * 
 * @类名称 CustomerManagerStatisticsModel
 * 
 */
public class CustomerManagerStatisticsModel {
	
	private String	 JGM;  //机构码
	
	/**
	 * ID and VERSION are stored exactly as passed, without the StringUtils.parseNull step that
	 * every other setter in this class applies.
	 */
	private String	 ID;   //审批序号
	
	private String	 VERSION;   //版本号
	
	private String	 JGMC;  //机构码名称
	
	/**
	 * Holds the customer total as a string despite the _CODE suffix; its setter passes it through
	 * StringUtils.parseNull like the counts.
	 */
	private String	 KH_CODE;		                  //客户总数
	
	private String	 XM;		                       //客户经理姓名
	
	/**
	 * From here on each category is a pair: the field ending in HS holds the household count and
	 * the field ending in RS holds the person count. The two fields of a pair are set and read
	 * independently.
	 */
	private String	 SQZHS ;                               	//申请中户数
	
	private String	 SQZRS;                              	//申请中人数
	
	private String	 YXZHS;                               //有效总户数
	
	private String	 YXZRS ;                              //有效总人数
	
	private String	 RYLHS;                               //人一零户数
	
	private String	 RYLRS;                               //人一零人数
	
	private String	 CLHS ;                                //处理户数
	
	private String	 CLRS ;                                //处理人数
	
	private String	 ZLHS;                               	//整理户数 
	
	private String	 ZLRS;                                 //整理人数
	
	/**
	 * HS and RS carry the subdivided totals with no category prefix.
	 */
	private String	 HS;                                   //细分总户数
	
	private String	 RS ;                                   //细分总人数
	
	
	
	public String getJGM() {
		return JGM;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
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

	public String getKH_CODE() {
		return KH_CODE;
	}

	public void setKH_CODE(String kH_CODE) {
		KH_CODE = StringUtils.parseNull(kH_CODE);
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = StringUtils.parseNull(xM);
	}

	public String getSQZHS() {
		return SQZHS;
	}

	public void setSQZHS(String sQZHS) {
		SQZHS = StringUtils.parseNull(sQZHS);
	}

	public String getSQZRS() {
		return SQZRS;
	}

	public void setSQZRS(String sQZRS) {
		SQZRS = StringUtils.parseNull(sQZRS);
	}

	public String getYXZHS() {
		return YXZHS;
	}

	public void setYXZHS(String yXZHS) {
		YXZHS = StringUtils.parseNull(yXZHS);
	}

	public String getYXZRS() {
		return YXZRS;
	}

	public void setYXZRS(String yXZRS) {
		YXZRS = StringUtils.parseNull(yXZRS);
	}

	public String getRYLHS() {
		return RYLHS;
	}

	public void setRYLHS(String rYLHS) {
		RYLHS = StringUtils.parseNull(rYLHS);
	}

	public String getRYLRS() {
		return RYLRS;
	}

	public void setRYLRS(String rYLRS) {
		RYLRS = StringUtils.parseNull(rYLRS);
	}

	public String getCLHS() {
		return CLHS;
	}

	public void setCLHS(String cLHS) {
		CLHS = StringUtils.parseNull(cLHS);
	}

	public String getCLRS() {
		return CLRS;
	}

	public void setCLRS(String cLRS) {
		CLRS = StringUtils.parseNull(cLRS);
	}

	public String getZLHS() {
		return ZLHS;
	}

	public void setZLHS(String zLHS) {
		ZLHS = StringUtils.parseNull(zLHS);
	}

	public String getZLRS() {
		return ZLRS;
	}

	public void setZLRS(String zLRS) {
		ZLRS = StringUtils.parseNull(zLRS);
	}

	public String getHS() {
		return HS;
	}

	public void setHS(String hS) {
		HS = StringUtils.parseNull(hS);
	}

	public String getRS() {
		return RS;
	}

	public void setRS(String rS) {
		RS = StringUtils.parseNull(rS);
	}

}
