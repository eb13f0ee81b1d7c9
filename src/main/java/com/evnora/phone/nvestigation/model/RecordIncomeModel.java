/*
 * One row of a history-of-income check: a period with start and end times, a business item, yearly
 * income, yearly spending and net income for the period, plus an id and a version. Every amount is
 * kept as a String, so any arithmetic must parse it first.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * 历史收入核对（履历及收入）一行
 */
public class RecordIncomeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is static, so one total is shared by every row in the process rather than belonging to
	 * any single row. It is an int, while the row amounts it sums are Strings.
	 */
	public static int hj;// 期间净收入合计

	private String Id;
	private String Xh;// 序号
	private String StartTime;// 开始时间
	private String EndTime;// 结束时间
	private String Jyxm;// 经营项目
	private String Nsr;// 年收入
	private String Nzc;// 年支出
	private String Jsr;// 期间净收入
	private String Version;

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setXh(String xh) {
		Xh = xh;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getJyxm() {
		return Jyxm;
	}
	public void setJyxm(String jyxm) {
		Jyxm = jyxm;
	}
	public String getNsr() {
		return Nsr;
	}
	public void setNsr(String nsr) {
		Nsr = nsr;
	}
	public String getNzc() {
		return Nzc;
	}
	public void setNzc(String nzc) {
		Nzc = nzc;
	}
	public String getJsr() {
		return Jsr;
	}
	public void setJsr(String jsr) {
		Jsr = jsr;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
}
