/*
 * Holds one data dictionary entry as four strings, of which only key and value can be read back.
 * toString returns the value, so a list or spinner adapter that labels items by toString shows the
 * name rather than the code.
 */
package com.evnora.phone.main.model;

import java.io.Serializable;

/**
 * 数据字典项
 */
public class Dictionary implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 字典类型 */
	private String dictype;

	/** 代码 */
	private String key;

	/** 名称 */
	private String value;

	/** 备注 */
	private String remark;

	public void setDictype(String dictype) {
		this.dictype = dictype;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 下拉框显示名称
	 */
	@Override
	public String toString() {
		return value;
	}
}
