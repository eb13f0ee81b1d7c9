/*
 * Wraps a MarketingPlayModel two levels deep, mirroring a data object that holds a paraMap object.
 * Both levels have public fields and setters, so a mapper that fills by name can reach them. An
 * absent level stays null, and callers must check each level.
 */
package com.evnora.phone.marketings.model;

import java.io.Serializable;

/**
 * 营销计划查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class MarketingPlayJhModel implements Serializable {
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
		public MarketingPlayModel paraMap;

		public MarketingPlayModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(MarketingPlayModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
