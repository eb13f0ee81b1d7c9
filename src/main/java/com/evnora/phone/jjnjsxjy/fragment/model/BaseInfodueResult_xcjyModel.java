/*
 * Gives the parser a two-level shape, data then paraMap, into which a JjnjXcjyModel is filled by
 * field name. Neither level is created here, so both are null until filled.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * 现场检验（个人）查询结果：{data:{paraMap:{…}}}，由 Xson 按字段名填充。
 */
public class BaseInfodueResult_xcjyModel implements Serializable {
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
		public JjnjXcjyModel paraMap;

		public JjnjXcjyModel getParaMap() {
			return paraMap;
		}

		public void setParaMap(JjnjXcjyModel paraMap) {
			this.paraMap = paraMap;
		}
	}
}
