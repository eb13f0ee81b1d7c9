/*
 * Provides the data.paraMap nesting that the parser fills by field name, ending in a KehuxxcModel.
 * Callers go through getData().getParaMap(), and either step can be null.
 */
package com.evnora.phone.kemanage.activity.fragment.model;

import java.io.Serializable;

/**
 * 客户信息池查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_kekhxxcModel implements Serializable {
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
		public KehuxxcModel paraMap;

		public KehuxxcModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(KehuxxcModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
