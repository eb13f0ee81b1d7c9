/*
 * Holds four string fields and turns DEBDCS and SJBZ into star and arrow symbols for display.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class TargetClientModel implements Serializable{
	private String KHH;// 客户号
	private String HM;// 户名
	private String DEBDCS;// 当前等级
	private String SJBZ;//升降标志
	
	
	
	public TargetClientModel() {
		super();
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
	public String getDEBDCS() {
		return DEBDCS;
	}
	public void setDEBDCS(String dEBDCS) {
		DEBDCS = dEBDCS;
	}
	public String getSJBZ() {
		return SJBZ;
	}
	public void setSJBZ(String sJBZ) {
		SJBZ = sJBZ;
	}
	/**
	 * Parses DEBDCS as an int, so null or non-numeric text throws NumberFormatException. Each step
	 * of three adds one star, up to five: 10 gives three stars, and 15 or more gives five. Values
	 * of 0 or less, and values 1 and 2, give an empty string.
	 */
	public String getL_DEBDCS(){
		int debdcs=Integer.parseInt(getDEBDCS());
		if(debdcs<=0){
			return "";
		}else if(debdcs>=15){
			return "★★★★★";
		} else if(debdcs>=12){
			return "★★★★";
		} else if(debdcs>=9){
			return "★★★";
		} else if(debdcs>=6){
			return "★★";
		} else if(debdcs>=3){
			return "★";
		} else {
			return "";
		}
	}
	
	/**
	 * Code 2 gives two down arrows and code 1 gives one arrow. null and every other value give an
	 * empty string.
	 */
	public String get_SJBZ(){
		String sjbz = getSJBZ();
		if(sjbz==null)return "";
		else if(sjbz.equals("2"))return "↓↓";
		else if(sjbz.equals("1"))return "↓";
		else return "";
	}

}
