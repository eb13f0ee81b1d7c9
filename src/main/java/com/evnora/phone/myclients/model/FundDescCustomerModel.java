package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 存款下降客户
 */
public class FundDescCustomerModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String TEL1;//电话
	private String KHJL_NAME;//员工姓名
	private String JGM;//机构码
	private String HKBH;//户口编号
	private String IS_RETURN;//是否可回笼
	private String RETURN_DATE;//预计回笼日期
	private String RETURN_MONEY;//预计回笼金额
	private String xh;//序号
	private String RQ;//日期
	private String KHMC;//客户

	private String BJ;//标记
	private String XJFD;//现减幅度
	private String ZT;//状态
	private String SDYE;
	private String ZRYE;//昨日余额
	private String XJJE;//现减金额
	private String XJYJ;//下降类型
	private String XXSM;//详细说明
	private String LRSJ;//录入时间

	private String CARD_NO;//证件号
	private String ADDR;//地址
	private String CODE;
	private String KHJL;//员工号
	
	
	
	
	
	public String getTEL1() {
		return TEL1;
	}
	public void setTEL1(String tEL1) {
		TEL1 = tEL1;
	}
	public String getKHJL_NAME() {
		return KHJL_NAME;
	}
	public void setKHJL_NAME(String kHJL_NAME) {
		KHJL_NAME = kHJL_NAME;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getHKBH() {
		return HKBH;
	}
	public void setHKBH(String hKBH) {
		HKBH = hKBH;
	}
	public String getIS_RETURN() {
		return IS_RETURN;
	}
	public void setIS_RETURN(String iS_RETURN) {
		IS_RETURN = iS_RETURN;
	}
	public String getRETURN_DATE() {
		return RETURN_DATE;
	}
	public void setRETURN_DATE(String rETURN_DATE) {
		RETURN_DATE = rETURN_DATE;
	}
	public String getRETURN_MONEY() {
		return RETURN_MONEY;
	}
	public void setRETURN_MONEY(String rETURN_MONEY) {
		RETURN_MONEY = rETURN_MONEY;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}
	public String getKHMC() {
		return KHMC;
	}
	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}
	public String getBJ() {
		return BJ;
	}
	public void setBJ(String bJ) {
		BJ = bJ.equals("VC")||bJ.equals("TC")?"存量":bJ.equals("VZ")||bJ.equals("TZ")?"增量":"其它";
	}
	public String getXJFD() {
		return XJFD;
	}
	public void setXJFD(String xJFD) {
		XJFD = xJFD;
	}
	public String getZT() {
		return ZT;
	}
	public void setZT(String zT) {
		if(zT.equals("1"))zT="未处理";
		else if(zT.equals("2"))zT="待提交";
		else if(zT.equals("3"))zT="已处理";
		else if(zT.equals("5"))zT="已过期";
		ZT = zT;
	}
	public String getSDYE() {
		return SDYE;
	}
	public void setSDYE(String sDYE) {
		SDYE = sDYE;
	}
	public String getZRYE() {
		return ZRYE;
	}
	public void setZRYE(String zRYE) {
		ZRYE = zRYE;
	}
	public String getXJJE() {
		return XJJE;
	}
	public void setXJJE(String xJJE) {
		XJJE = xJJE;
	}
	public String getXJYJ() {
		return XJYJ;
	}
	public void setXJYJ(String xJYJ) {
		XJYJ = xJYJ;
	}
	public String getXXSM() {
		return XXSM;
	}
	public void setXXSM(String xXSM) {
		XXSM = xXSM.length()>30?xXSM.substring(0,30)+".....":xXSM ;
	}
	public String getLRSJ() {
		return LRSJ;
	}
	public void setLRSJ(String lRSJ) {
		LRSJ = lRSJ;
	}
	public String getCARD_NO() {
		return CARD_NO;
	}
	public void setCARD_NO(String cARD_NO) {
		CARD_NO = cARD_NO;
	}
	public String getADDR() {
		return ADDR;
	}
	public void setADDR(String aDDR) {
		ADDR = aDDR;
	}
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getKHJL() {
		return KHJL;
	}
	public void setKHJL(String kHJL) {
		KHJL = kHJL;
	}
	public String getQTXX1(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("户口编号:");
		buffer.append(getHKBH()+"    ");
		buffer.append("下降类型:");
		buffer.append(getXJYJ()+"    ");
		buffer.append("详细说明:");
		buffer.append(getXXSM()+"    ");
		buffer.append("资金是否可以回笼:");
		buffer.append(getIS_RETURN()+"    ");
		buffer.append("预计回笼日期:");
		buffer.append(getRETURN_DATE()+"    ");
		buffer.append("预计回笼金额:");
		buffer.append(getRETURN_MONEY()+"    ");
		buffer.append("填写日期:");
		buffer.append(getLRSJ()+"    ");
		buffer.append("状态:");
		buffer.append(getZT()+"    ");
		buffer.append("证件号:");
		buffer.append(getCARD_NO()+"    ");
		buffer.append("地址:");
		buffer.append(getADDR()+"    ");
		buffer.append("电话:");
		buffer.append(getTEL1()+"    ");
		buffer.append("员工号:");
		buffer.append(getKHJL()+"    ");
		buffer.append("员工姓名:");
		buffer.append(getKHJL_NAME()+"    ");
		buffer.append("机构码:");
		buffer.append(getJGM()+"    ");
		return buffer.toString();
	}
	
	
	
	
	
	

}
