/*
 * Pairs a file-type code with the category name for the left-hand list; both stay null until set.
 */
package com.evnora.phone.creditloan.model;

/**
 * 影像资料类别（左侧列表）
 */
public class CreditVideoLeft {
	/**
	 * 文件类型编码
	 */
	private String code;
	/**
	 * 类别名称
	 */
	private String values;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}
}
