/*
 * Wraps a response shaped as data.paraMap so the parser can fill a DkhYqfxModel by field name.
 * Callers read getData().getParaMap(); both levels start null.
 */
package com.evnora.phone.dkhmanage.model;

import java.io.Serializable;

/**
 * 逾期分析查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_yqfxModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public BaseInfoduedate data;

	public BaseInfoduedate getData() {
		return data;
	}

	public void setData(BaseInfoduedate data) {
		this.data = data;
	}

	public static class BaseInfoduedate implements Serializable {
		private static final long serialVersionUID = 1L;
		public DkhYqfxModel paraMap;

		public DkhYqfxModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(DkhYqfxModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
