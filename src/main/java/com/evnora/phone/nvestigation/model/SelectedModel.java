/*
 * Pairs a stored code with its display text. toString returns only the text, which is what list
 * widgets that render items through toString will show.
 */
package com.evnora.phone.nvestigation.model;

/**
 * 下拉选项：代码与显示值
 */
public class SelectedModel {
	private String code;
	private String value;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value;
	}
}
