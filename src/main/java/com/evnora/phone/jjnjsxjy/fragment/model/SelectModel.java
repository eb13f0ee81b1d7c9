/*
 * Serializable list item that stands for either an organisation or a person. The type fixed at
 * construction decides which text toString gives for display. Organisation and person fields share
 * one class, and the fields a given type does not use stay null.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * 选择人员下拉项：type 1 为机构（显示机构名称），type 2 为人员（显示姓名）
 */
public class SelectModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int type;
	private String jgm;// 机构码
	private String jgmc;// 机构名称
	private String jgm_sj;// 上级机构码
	private String jsbh;// 角色编号
	private String jsmc;// 角色名称
	private String tel;// 电话
	private String xm;// 姓名
	private String ygh;// 员工号

	public SelectModel(int type) {
		this.type = type;
	}

	public String getJgm() {
		return jgm;
	}

	public void setJgm(String jgm) {
		this.jgm = jgm;
	}

	public String getJgmc() {
		return jgmc;
	}

	public void setJgmc(String jgmc) {
		this.jgmc = jgmc;
	}

	public void setJgm_sj(String jgm_sj) {
		this.jgm_sj = jgm_sj;
	}

	public void setJsbh(String jsbh) {
		this.jsbh = jsbh;
	}

	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYgh() {
		return ygh;
	}

	public void setYgh(String ygh) {
		this.ygh = ygh;
	}

	@Override
	public String toString() {
		// Type 1 shows jgmc and any other type shows xm; for example, new SelectModel(2) with xm
		// set displays that name.
		return type == 1 ? jgmc : xm;
	}
}
