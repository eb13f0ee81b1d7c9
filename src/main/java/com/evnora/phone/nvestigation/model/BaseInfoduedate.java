/*
 * Serializable wrapper that holds one raw BaseInfo in a public field, which the accessors and
 * other code can both change.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class BaseInfoduedate implements Serializable {
 private static final long serialVersionUID = 1L;
	public BaseInfo paraMap;

	public BaseInfo getParaMap() {
		return paraMap;
	}

	public void setParaMap(BaseInfo paraMap) {
		this.paraMap = paraMap;
	}
	
}
