/*
 * Mirrors a response nested as data.paraMap so that a JjnjXcjyMainModel can be filled field by
 * field. Reach the result through getData().getParaMap(), checking each level for null first.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * 检验结论（季检年检主表）查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_spjyModel implements Serializable {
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
		public JjnjXcjyMainModel paraMap;

		public JjnjXcjyMainModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(JjnjXcjyMainModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
