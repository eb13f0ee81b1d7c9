/*
 * Holds one family member's record for the maintenance screen as strings. Setters for role, sex,
 * education, health, marriage, situation_isbc and job compare the argument with fixed codes and
 * store only the matching Chinese display label. The other setters store the argument as given.
 * Every getter returns its field without conversion, so a value read back is a label, a raw value,
 * or null if its setter was never called or only received unmatched codes. The REL_RELS, REL_IDS
 * and VERSION fields are carried through unchanged like the plain fields.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/*
 * 家庭维护
 */
public class MCMaintainSitModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String situation_id;//ID号
	private String situation_role;//角色
	private String situation_name;//姓名
	private String situation_idcard;//身份证号
	private String situation_sex;//性别
	private String situation_education;//学历
	private String situation_heal;//健康状况
	private String situation_marriage;//婚姻状况
	private String situation_isbc;
	private String situation_job;//职业
	private String situation_familyId;
	private String situation_age;//年龄
	private String situation_phone;//办公电话
	private String situation_add;//办公地址
	private String situation_pro;//经营项目
	private String situation_mark;//备注
	private String REL_RELS;//维护  删除标志
	private String REL_IDS;//维护  删除主键
	private String VERSION;//维护
	
	
	public String getSituation_id() {
		return situation_id;
	}

	/**
	 * Plain setters such as this one store the argument as is, null included, with no mapping or
	 * check.
	 */
	public void setSituation_id(String situation_id) {
		this.situation_id = situation_id;
	}

	public String getSituation_role() {
		return situation_role;
	}

	/**
	 * Maps "X300" to 户主, "0301" to "0305" to the listed relatives, and "" to the 请选择 prompt. The
	 * ifs are independent, but the codes are distinct, so at most one assigns. Any other value
	 * leaves the field as it was, including a label passed back in: with "0302" the field holds
	 * 父母, and a later call with "父母" keeps 父母. A null argument throws NullPointerException, since
	 * equals is called on it.
	 */
	public void setSituation_role(String situation_role) {
		if(situation_role.equals("")){
        	this.situation_role="请选择";
        }
		if(situation_role.equals("X300")){
        	this.situation_role="户主";
        }
		if(situation_role.equals("0301")){
        	this.situation_role="配偶";
        }
		if(situation_role.equals("0302")){
        	this.situation_role="父母";
        }
		if(situation_role.equals("0303")){
        	this.situation_role="子女";
        }if(situation_role.equals("0304")){
        	this.situation_role="其他血亲";
        }if(situation_role.equals("0305")){
        	this.situation_role="其他姻亲";
        }
	}

	public String getSituation_name() {
		return situation_name;
	}

	public void setSituation_name(String situation_name) {
		this.situation_name = situation_name;
	}

	public String getSituation_idcard() {
		return situation_idcard;
	}

	public void setSituation_idcard(String situation_idcard) {
		this.situation_idcard = situation_idcard;
	}

	public String getSituation_sex() {
		return situation_sex;
	}

	/**
	 * Maps "1" to 男, "0" to 女 and "" to 请选择. Any other string leaves the previous value, and null
	 * throws NullPointerException.
	 */
	public void setSituation_sex(String situation_sex) {
		if(situation_sex.equals("")){
        	this.situation_sex="请选择";
        }
		if(situation_sex.equals("1")){
        	this.situation_sex="男";
        }
		
		if(situation_sex.equals("0")){
        	this.situation_sex="女";
        }
	}

	public String getSituation_education() {
		return situation_education;
	}

	/**
	 * Education codes run from "10" to "70" in steps of ten, from highest to lowest level; for
	 * example "30" stores 大学专科. Codes outside that set leave the field unchanged.
	 */
	public void setSituation_education(String situation_education) {
		if(situation_education.equals("")){
        	this.situation_education="请选择";
        }
		if(situation_education.equals("10")){
        	this.situation_education="研究生";
        }
		if(situation_education.equals("20")){
        	this.situation_education="大学本科";
        }
		if(situation_education.equals("30")){
        	this.situation_education="大学专科";
        }
		if(situation_education.equals("40")){
        	this.situation_education="中专中等技校";
        }
		if(situation_education.equals("50")){
        	this.situation_education="高中";
        }
		if(situation_education.equals("60")){
        	this.situation_education="初中";
        }
		if(situation_education.equals("70")){
        	this.situation_education="初中以下";
        }
	}

	public String getSituation_heal() {
		return situation_heal;
	}

	/**
	 * Accepts only the three-digit codes "001" to "004" (for example "002" stores 良好) or "". Any
	 * other value, such as "1", is ignored.
	 */
	public void setSituation_heal(String situation_heal) {
		if(situation_heal.equals("")){
        	this.situation_heal="请选择";
        }
		if(situation_heal.equals("001")){
        	this.situation_heal="健康";
        }
		if(situation_heal.equals("002")){
        	this.situation_heal="良好";
        }
		if(situation_heal.equals("003")){
        	this.situation_heal="一般";
        }
		if(situation_heal.equals("004")){
        	this.situation_heal="较差";
        }
	}

	public String getSituation_marriage() {
		return situation_marriage;
	}

	/**
	 * Codes "10" to "14" map to marital states; for example "13" stores 未婚. Unmatched codes leave
	 * the field unchanged, and null throws NullPointerException.
	 */
	public void setSituation_marriage(String situation_marriage) {
		if(situation_marriage.equals("")){
        	this.situation_marriage="请选择";
        }
		if(situation_marriage.equals("10")){
        	this.situation_marriage="已婚";
        }
		if(situation_marriage.equals("11")){
        	this.situation_marriage="丧偶";
        }
		if(situation_marriage.equals("12")){
        	this.situation_marriage="再婚";
        }
		if(situation_marriage.equals("13")){
        	this.situation_marriage="未婚";
        }
		if(situation_marriage.equals("14")){
        	this.situation_marriage="离异";
        }
	}

	public String getSituation_isbc() {
		return situation_isbc;
	}

	/**
	 * Maps "0" to 否, "1" to 是 and "" to 请选择. Other input, such as "Y", keeps the prior value.
	 */
	public void setSituation_isbc(String situation_isbc) {
		if(situation_isbc.equals("")){
        	this.situation_isbc="请选择";
        }
		if(situation_isbc.equals("0")){
        	this.situation_isbc="否";
        }
		
		if(situation_isbc.equals("1")){
        	this.situation_isbc="是";
        }
	}

	public String getSituation_job() {
		return situation_job;
	}

	/**
	 * Only "X", "Y", "Z" and "" are mapped here. The numeric job codes that
	 * MyClientQpqModel.setJob accepts, such as "2", leave this field unchanged.
	 */
	public void setSituation_job(String situation_job) {
		if(situation_job.equals("")){
        	this.situation_job="请选择";
        }
		if(situation_job.equals("X")){
        	this.situation_job="军人";
        }if(situation_job.equals("Y")){
        	this.situation_job="不便分类的其他从业人员";
        }if(situation_job.equals("Z")){
        	this.situation_job="未知";
        }
	}

	public String getSituation_familyId() {
		return situation_familyId;
	}

	public void setSituation_familyId(String situation_familyId) {
		this.situation_familyId = situation_familyId;
	}

	public String getSituation_age() {
		return situation_age;
	}

	public void setSituation_age(String situation_age) {
		this.situation_age = situation_age;
	}

	public String getSituation_phone() {
		return situation_phone;
	}

	public void setSituation_phone(String situation_phone) {
		this.situation_phone = situation_phone;
	}

	public String getSituation_add() {
		return situation_add;
	}

	public void setSituation_add(String situation_add) {
		this.situation_add = situation_add;
	}

	public String getSituation_pro() {
		return situation_pro;
	}

	public void setSituation_pro(String situation_pro) {
		this.situation_pro = situation_pro;
	}

	public String getSituation_mark() {
		return situation_mark;
	}

	public void setSituation_mark(String situation_mark) {
		this.situation_mark = situation_mark;
	}

	public String getREL_RELS() {
		return REL_RELS;
	}

	public void setREL_RELS(String rel_relS) {
		REL_RELS = rel_relS;
	}

	public String getREL_IDS() {
		return REL_IDS;
	}

	public void setREL_IDS(String rel_ids) {
		REL_IDS = rel_ids;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String version) {
		VERSION = version;
	}
	
	
	
}
