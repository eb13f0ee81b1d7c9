/*
 * Serializable holder that Xson fills through setData and setParaMap; the inner object is built as
 * a VillageOfficeModel.
 */
package com.evnora.phone.villageoffice.model;

import java.io.Serializable;

/**
 * 营销宣传计划查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_villageModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public BaseInfoduedate data;

	public BaseInfoduedate getData() {
		return data;
	}

	public void setData(BaseInfoduedate data) {
		this.data = data;
	}

	/**
	 * The class is static so Xson can create it with newInstance, because a non-static inner class
	 * has no no-argument constructor.
	 */
	public static class BaseInfoduedate implements Serializable {
		private static final long serialVersionUID = 1L;
		public VillageOfficeModel paraMap;

		public VillageOfficeModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(VillageOfficeModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
