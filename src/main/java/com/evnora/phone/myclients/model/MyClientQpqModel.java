/*
 * Carries a client's basic information as strings for display. Coded values are converted to
 * Chinese labels when set, and every read except getXh passes the field through
 * StringUtils.parseNull. The setters for health, edu, job, marriage, whkh, rel and sex map fixed
 * codes to labels and leave the field untouched for unknown codes; the remaining setters store the
 * argument as given. getQTXX1 reads five of these values through their getters and joins them into
 * one labelled, tab-separated summary line, so its output reflects both the code mapping and the
 * parseNull step.
 */
package com.evnora.phone.myclients.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

/*
 * 基本信息
 */
public class MyClientQpqModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String name;//姓名
	private String age;//年龄
	private String health;//健康状况
	private String remark;//备注
	private String edu;//学历
	private String customer_id;
	private String busipro;//营业项目
	private String marriage;//婚姻状况
	private String job;//职业
	private String whkh;//是否我行客户
	private String tel;//电话
	private String rel;//角色
	private String sex;//性别
	private String id;
	private String busiaddr;//营业地址
	private String xh;
	private String id_card;//身份证号
	
	public String getName() {
		// Each getter writes parseNull's result back into the field before returning it, so a read
		// changes what is stored and later reads see the converted value.
		name=StringUtils.parseNull(name);
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAge() {
		age=StringUtils.parseNull(age);
		return age;
	}
	public void setAge(String age) {
		
		this.age = age;
	}
	public String getHealth() {
		health=StringUtils.parseNull(health);
		return health;
	}
	/**
	 * Uses the same "001" to "004" codes and labels as MCMaintainSitModel.setSituation_heal.
	 * Unmatched codes leave the field unchanged, and null throws NullPointerException from equals.
	 */
	public void setHealth(String health) {
		if(health.equals("")){
        	this.health="请选择";
        }
		if(health.equals("001")){
        	this.health="健康";
        }
		if(health.equals("002")){
        	this.health="良好";
        }
		if(health.equals("003")){
        	this.health="一般";
        }
		if(health.equals("004")){
        	this.health="较差";
        }
	}
	public String getRemark() {
		remark=StringUtils.parseNull(remark);
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getEdu() {
		edu=StringUtils.parseNull(edu);
		return edu;
	}
	/**
	 * Same "10" to "70" education table as the family maintenance model; for example "50" stores
	 * 高中. Any other string keeps the earlier value.
	 */
	public void setEdu(String edu) {
		if(edu.equals("")){
        	this.edu="请选择";
        }
		if(edu.equals("10")){
        	this.edu="研究生";
        }
		if(edu.equals("20")){
        	this.edu="大学本科";
        }
		if(edu.equals("30")){
        	this.edu="大学专科";
        }
		if(edu.equals("40")){
        	this.edu="中专中等技校";
        }
		if(edu.equals("50")){
        	this.edu="高中";
        }
		if(edu.equals("60")){
        	this.edu="初中";
        }
		if(edu.equals("70")){
        	this.edu="初中以下";
        }
	}
	public String getCustomer_id() {
		customer_id=StringUtils.parseNull(customer_id);
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getJob() {
		job=StringUtils.parseNull(job);
		return job;
	}
	/**
	 * Maps "0" to "5", "7", "8", "76" and "X", "Y", "Z" to occupation labels. Because equals
	 * compares whole strings, "76" does not collide with "7". Other codes, such as "6", leave the
	 * field unchanged, and the getter then passes the old value, or null, through parseNull.
	 */
	public void setJob(String job) {
		if(job.equals("")){
        	this.job="请选择";
        }
		if(job.equals("0")){
        	this.job="国家机关、党群组织、企业、事业单位负责人";
        }
		if(job.equals("1")){
        	this.job="计算机电子工程";
        }
		if(job.equals("2")){
        	this.job="专业技术人员";
        }
		if(job.equals("3")){
        	this.job="办事人员和有关人员";
        }if(job.equals("4")){
        	this.job="商业、服务业人员";
        }
		if(job.equals("5")){
        	this.job="农、林、牧、渔、水利业生产人员";
        }if(job.equals("76")){
        	this.job="翻译";
        }
		if(job.equals("7")){
        	this.job="生产、运输设备操作人员及有关人员";
        }
		if(job.equals("8")){
        	this.job="设计人员";
        }
		if(job.equals("X")){
        	this.job="军人";
        }if(job.equals("Y")){
        	this.job="不便分类的其他从业人员";
        }if(job.equals("Z")){
        	this.job="未知";
        }
		
		
	}
	public String getBusipro() {
		busipro=StringUtils.parseNull(busipro);
		return busipro;
	}
	public void setBusipro(String busipro) {
		this.busipro = busipro;
	}
	public String getMarriage() {
		marriage=StringUtils.parseNull(marriage);
		return marriage;
	}
	/**
	 * Codes "10" to "14" map to marital labels, for example "11" to 丧偶. Anything else keeps the
	 * prior value.
	 */
	public void setMarriage(String marriage) {
		if(marriage.equals("")){
        	this.marriage="请选择";
        }
		if(marriage.equals("10")){
        	this.marriage="已婚";
        }
		if(marriage.equals("11")){
        	this.marriage="丧偶";
        }
		if(marriage.equals("12")){
        	this.marriage="再婚";
        }
		if(marriage.equals("13")){
        	this.marriage="未婚";
        }
		if(marriage.equals("14")){
        	this.marriage="离异";
        }
	}
	public String getWhkh() {
		whkh=StringUtils.parseNull(whkh);
		return whkh;
	}
	/**
	 * "1" stores 是 and "0" stores 否; unmatched input leaves the field as it was.
	 */
	public void setWhkh(String whkh) {
		if(whkh.equals("")){
        	this.whkh="请选择";
        }
		if(whkh.equals("0")){
        	this.whkh="否";
        }
		
		if(whkh.equals("1")){
        	this.whkh="是";
        }
	}
	public String getRel() {
		rel=StringUtils.parseNull(rel);
		return rel;
	}
	/**
	 * Same relation table as setSituation_role: "X300" maps to 户主, and "0301" to "0305" map to
	 * relatives.
	 */
	public void setRel(String rel) {
		if(rel.equals("")){
        	this.rel="请选择";
        }
		if(rel.equals("X300")){
        	this.rel="户主";
        }
		if(rel.equals("0301")){
        	this.rel="配偶";
        }
		if(rel.equals("0302")){
        	this.rel="父母";
        }
		if(rel.equals("0303")){
        	this.rel="子女";
        }if(rel.equals("0304")){
        	this.rel="其他血亲";
        }if(rel.equals("0305")){
        	this.rel="其他姻亲";
        }
	}
	
	public String getId_card() {
		id_card=StringUtils.parseNull(id_card);
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public String getTel() {
		tel=StringUtils.parseNull(tel);
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getSex() {
		sex=StringUtils.parseNull(sex);
		return sex;
	}
	/**
	 * "1" maps to 男 and "0" maps to 女. Any other code is ignored, and null throws
	 * NullPointerException.
	 */
	public void setSex(String sex) {
		if(sex.equals("")){
        	this.sex="请选择";
        }
		if(sex.equals("1")){
        	this.sex="男";
        }
		
		if(sex.equals("0")){
        	this.sex="女";
        }
	}
	public String getId() {
		id=StringUtils.parseNull(id);
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBusiaddr() {
		busiaddr=StringUtils.parseNull(busiaddr);
		return busiaddr;
	}
	public void setBusiaddr(String busiaddr) {
		this.busiaddr = busiaddr;
	}
	
	/**
	 * Unlike the other getters, this one returns xh raw without parseNull, so it can return null.
	 */
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	 /**
	  * Builds the summary from the getters rather than the fields, so each value has been mapped
	  * and passed through parseNull. With edu "20", health "001", tel "123", whkh "1" and job "X",
	  * the result is: 学历:大学本科, two tabs, 健康状况:健康, two tabs, 联系电话:123, three tabs, 是否我行客户:是
	  * followed by four spaces and two tabs, then 职业:军人.
	  */
	 public String getQTXX1() {  
		   
		   StringBuffer sb = new StringBuffer();  
		   sb.append("学历:");  
		   sb.append(getEdu());  
		   sb.append("\t\t健康状况:");  
		   sb.append(getHealth());  
		   sb.append("\t\t联系电话:");  
		   
		   sb.append(getTel()+"\t");  
		   sb.append("\t\t是否我行客户:");  
		   sb.append(getWhkh()+"    ");  
		   sb.append("\t\t职业:");  
		   sb.append(getJob());  
		   return sb.toString();  
		  }
}
