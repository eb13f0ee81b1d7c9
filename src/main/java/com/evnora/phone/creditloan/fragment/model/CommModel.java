/*
 * Holds one drop-down choice. toString returns dispValue, so an ArrayAdapter shows that text while
 * value1 to value4 carry extra codes. Every field starts as an empty string rather than null.
 */
package com.evnora.phone.creditloan.fragment.model;

/**
 * 下拉框选项：显示值及附带的编码
 */
public class CommModel {

	private String dispValue = "";// 显示值
	private String value1 = "";
	private String value2 = "";
	private String value3 = "";
	private String value4 = "";

	public String getDispValue() {
		return dispValue;
	}

	public void setDispValue(String dispValue) {
		this.dispValue = dispValue;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	@Override
	public String toString() {
		// Returns null only if setDispValue(null) was called.
		return dispValue;
	}
}
