/*
 * Two-level holder for a result shaped as data.paraMap: the outer object holds the inner data
 * object, which holds the base info model. Both levels are Serializable with a fixed version id,
 * so the nested model type must be serializable too for a whole result to serialize.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * 基本信息查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResultModel implements Serializable {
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
		public BaseInfodueModel paraMap;

		public BaseInfodueModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(BaseInfodueModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
