/*
 * Collects household fields for a maintain or add request and formats two display lines from them.
 * The getters and setters store values untouched. getQTXX1 joins the operator fields and getQTXX2
 * the remark, each reading through the getters, so both lines reflect the most recently set
 * values.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class FamilyInfoMaintainModel implements Serializable {
	// 家庭信息维护--维护--添加时请求服务器网络使用
	private static final long serialVersionUID = 1L;
	private String houseId;// 户号
	private String huzhuId;// 户主信息
	private String huzhuName;
	private String houseAddress;// 住址
	private String useFlg;// 是否使用标志
	private String oper_ygh;// 操作人员工号
	private String oper_name;// 操作人姓名
	private String oper_date;// 操作日期
	private String oper_time;// 操作时间
	private String marks;// 备注信息

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHuzhuName() {
		return huzhuName;
	}

	public void setHuzhuName(String huzhuName) {
		this.huzhuName = huzhuName;
	}

	public String getHuzhuId() {
		return huzhuId;
	}

	public void setHuzhuId(String huzhuId) {
		this.huzhuId = huzhuId;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public String getUseFlg() {
		return useFlg;
	}

	public void setUseFlg(String useFlg) {
		this.useFlg = useFlg;
	}

	public String getOper_ygh() {
		return oper_ygh;
	}

	public void setOper_ygh(String oper_ygh) {
		this.oper_ygh = oper_ygh;
	}

	public String getOper_name() {
		return oper_name;
	}

	public void setOper_name(String oper_name) {
		this.oper_name = oper_name;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getOper_time() {
		return oper_time;
	}

	public void setOper_time(String oper_time) {
		this.oper_time = oper_time;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}

	/**
	 * Each label is followed directly by its value, with two spaces after the employee number and
	 * the name but none between date and time. For example, ygh "1001", name "A", date "d1" and
	 * time "t1" give "操作员工号:1001  操作员工:A  操作日期:d1操作时间:t1", and an unset field prints as the text
	 * "null".
	 */
	public String getQTXX1() {
		StringBuffer result = new StringBuffer();

		result.append("操作员工号:");
		result.append(getOper_ygh() + "  ");

		result.append("操作员工:");
		result.append(getOper_name() + "  ");

		result.append("操作日期:");
		result.append(getOper_date());

		result.append("操作时间:");
		result.append(getOper_time());

		return result.toString();
	}

	/**
	 * A null remark yields "备注:null", since StringBuffer appends a null String as that text.
	 */
	public String getQTXX2() {
		StringBuffer result = new StringBuffer();
		result.append("备注:");
		result.append(getMarks());
		return result.toString();
	}
}
