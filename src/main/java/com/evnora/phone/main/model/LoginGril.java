/*
 * Describes one main-screen menu entry as a serializable bean with a display name, an int picid
 * and a url string. No field is checked, and picid is 0 until set.
 */
package com.evnora.phone.main.model;

import java.io.Serializable;

/**
 * 主界面菜单项：名称、图标、打开的界面类名或网页地址
 */
public class LoginGril implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private int picid;

	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPicid() {
		return picid;
	}

	public void setPicid(int picid) {
		this.picid = picid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
