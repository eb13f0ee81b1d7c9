/*
 * Holds a parsed JjnjXcjy_qyModel under data.paraMap, matching the nesting of the response by
 * field name. Read it through getData().getParaMap() after checking for null at each step.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * 现场检验（企业）查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_xcjyqyModel implements Serializable {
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
		public JjnjXcjy_qyModel paraMap;

		public JjnjXcjy_qyModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(JjnjXcjy_qyModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
