/*
 * Carries one customer maintenance entry as a serializable bean of nine String fields: the id, the
 * role, the role holder's name, two phone numbers, an address, a marketing remark, a role tag and
 * a session number. Every setter stores its argument unchanged and every getter returns it, with
 * no mapping or validation.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class CustomerMaintainModel implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization accepts older streams of this class even after fields
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	private String maintain_id; // 客户id

	private String maintain_role;// 维护角色

	private String maintain_name; // 维护角色名字
	
	/**
	 * The two phone fields are independent, so either one can be null and neither is copied into
	 * the other.
	 */
	private String maintain_tel1; // 电话
	 
  	private String maintain_tel2; // 电话

	private String maintain_add;//维护地址
	
	private String maintain_remark;//营销备注
	
	private String maintain_roleid;//维护人员任务角色标签
	private String maintain_hh;//维护人员会话号
 	public String getMaintain_id() {
		return maintain_id;
	}

	public void setMaintain_id(String maintain_id) {
		this.maintain_id = maintain_id;
	}

	public String getMaintain_role() {
		return maintain_role;
	}

	public void setMaintain_role(String maintain_role) {
		this.maintain_role = maintain_role;
	}

	public String getMaintain_name() {
		return maintain_name;
	}

	public void setMaintain_name(String maintain_name) {
		this.maintain_name = maintain_name;
	}

	public String getMaintain_tel1() {
		return maintain_tel1;
	}

	public void setMaintain_tel1(String maintain_tel1) {
		this.maintain_tel1 = maintain_tel1;
	}

	public String getMaintain_tel2() {
		return maintain_tel2;
	}

	public void setMaintain_tel2(String maintain_tel2) {
		this.maintain_tel2 = maintain_tel2;
	}

	public String getMaintain_add() {
		return maintain_add;
	}

	public void setMaintain_add(String maintain_add) {
		this.maintain_add = maintain_add;
	}

	public String getMaintain_remark() {
		return maintain_remark;
	}

	public void setMaintain_remark(String maintain_remark) {
		this.maintain_remark = maintain_remark;
	}

	public String getMaintain_roleid() {
		return maintain_roleid;
	}

	public void setMaintain_roleid(String maintain_roleid) {
		this.maintain_roleid = maintain_roleid;
	}

	public String getMaintain_hh() {
		return maintain_hh;
	}

	public void setMaintain_hh(String maintain_hh) {
		this.maintain_hh = maintain_hh;
	}
	

}
