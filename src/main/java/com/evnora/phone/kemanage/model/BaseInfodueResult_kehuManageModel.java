/*
 * Matches a response nested as data.paraMap so that a KehuManageModel can be filled by field name.
 * Both levels start null, so check each one before reading the customer record.
 */
package com.evnora.phone.kemanage.model;

import java.io.Serializable;

/**
 * 客户信息查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_kehuManageModel implements Serializable {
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
		public KehuManageModel paraMap;

		public KehuManageModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(KehuManageModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
