/*
 * Serializable bean of String fields whose setters normalise input before storing it. Most setters
 * turn the literal text "null" into an empty string while keeping a real null, and setSy_sfwhkh
 * also maps the codes "1" and "2" to display labels. Id, Version, Dcb_zb_id and xh are stored
 * unchanged, while values written through the other setters never keep the text "null".
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class SxyCustomerModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String Id;
	private String Sy_cgbl;//产销比例
	private String Sy_jszq;//结算周期
	private String Sy_jyxm;//经营项目
	private String Sy_mc;//客户名称
	private String Sy_lxdh;//联系电话
	private String Sy_jydz;//经营地址
	private String Sy_bz;//备注
	private String Sy_sfwhkh;//是否为核心客户
	private String Sy_jzc;//净资产
	private String Sy_wlsj;//网络时间
	private String Sy_jsqd;//结算渠道
	private String Sy_card_id;//结算卡号
	private String Dcb_zb_id;//调查报告主表ID
	private String Version;//版本
	private String xh;
	
	public String getSy_card_id() {
		return Sy_card_id;
	}
	public void setSy_card_id(String sy_card_id) {
		// The null check comes first because calling equals on a null argument would throw; a real
		// null falls through and is stored as null. Example: "null" is stored as "", "abc" as
		// "abc".
		if(sy_card_id!=null && sy_card_id.equals("null")){
			sy_card_id ="";
		}
		Sy_card_id = sy_card_id;
	}
	public String getSy_wlsj() {
		return Sy_wlsj;
	}
	public void setSy_wlsj(String sy_wlsj) {
		if(sy_wlsj!=null && sy_wlsj.equals("null")){
			sy_wlsj ="";
		}
		Sy_wlsj = sy_wlsj;
	}
	public String getSy_bz() {
		return Sy_bz;
	}
	public void setSy_bz(String sy_bz) {
		if(sy_bz!=null && sy_bz.equals("null")){
			sy_bz ="";
		}
		Sy_bz = sy_bz;
	}
	public String getSy_lxdh() {
		return Sy_lxdh;
	}
	public void setSy_lxdh(String sy_lxdh) {
		if(sy_lxdh!=null && sy_lxdh.equals("null")){
			sy_lxdh ="";
		}
		Sy_lxdh = sy_lxdh;
	}
	public String getSy_jzc() {
		return Sy_jzc;
	}
	public void setSy_jzc(String sy_jzc) {
		if(sy_jzc!=null && sy_jzc.equals("null")){
			sy_jzc ="";
		}
		Sy_jzc = sy_jzc;
	}
	public String getSy_jszq() {
		return Sy_jszq;
	}
	public void setSy_jszq(String sy_jszq) {
		if(sy_jszq!=null && sy_jszq.equals("null")){
			sy_jszq ="";
		}
		Sy_jszq = sy_jszq;
	}
	public String getSy_mc() {
		return Sy_mc;
	}
	public void setSy_mc(String sy_mc) {
		if(sy_mc!=null && sy_mc.equals("null")){
			sy_mc ="";
		}
		Sy_mc = sy_mc;
	}
	public String getSy_jydz() {
		return Sy_jydz;
	}
	public void setSy_jydz(String sy_jydz) {
		if(sy_jydz!=null && sy_jydz.equals("null")){
			sy_jydz ="";
		}
		Sy_jydz = sy_jydz;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getSy_sfwhkh() {
		return Sy_sfwhkh;
	}
	public void setSy_sfwhkh(String sy_sfwhkh) {
        // 1:是;2:否
		if(sy_sfwhkh!=null && sy_sfwhkh.equals("null")){
			sy_sfwhkh ="";
		}
        // Needed again because a real null survives the step above and equals would throw on it.
        if(sy_sfwhkh!=null){
            // The getter then returns the label, not the code: setSy_sfwhkh("1") makes
            // getSy_sfwhkh() return "是"; any other value such as "3" is stored as given.
            if(sy_sfwhkh.equals("1")){
                sy_sfwhkh = "是";
            }else if(sy_sfwhkh.equals("2")){
                sy_sfwhkh = "否";
            }
        }
		Sy_sfwhkh = sy_sfwhkh;
	}
	public String getId() {
		return Id;
	}
	/**
	 * Stored without the "null"-to-empty conversion the Sy_ setters apply.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getSy_jyxm() {
		return Sy_jyxm;
	}
	public void setSy_jyxm(String sy_jyxm) {
		if(sy_jyxm!=null && sy_jyxm.equals("null")){
			sy_jyxm ="";
		}
		Sy_jyxm = sy_jyxm;
	}
	public String getSy_cgbl() {
		return Sy_cgbl;
	}
	public void setSy_cgbl(String sy_cgbl) {
		if(sy_cgbl!=null && sy_cgbl.equals("null")){
			sy_cgbl ="";
		}
		Sy_cgbl = sy_cgbl;
	}

	public String getSy_jsqd() {
		return Sy_jsqd;
	}
	public void setSy_jsqd(String sy_jsqd) {
		if(sy_jsqd!=null && sy_jsqd.equals("null")){
			sy_jsqd ="";
		}
		Sy_jsqd = sy_jsqd;
	}
	public String getDcb_zb_id() {
		return Dcb_zb_id;
	}
	public void setDcb_zb_id(String dcb_zb_id) {
		Dcb_zb_id = dcb_zb_id;
	}

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
