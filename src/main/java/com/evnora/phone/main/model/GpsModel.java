/*
 * Carries one track point as a plain serializable bean. The identifying and time fields are
 * strings set one by one, while latitude and longitude are doubles. Nothing is validated or
 * converted on the way in.
 */
package com.evnora.phone.main.model;

import java.io.Serializable;

/**
 * 轨迹点：序号、员工号、姓名、地点、日期、时间、纬度、经度
 */
public class GpsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 序号 */
	private String xh;

	/** 员工号 */
	private String ygh;

	/** 姓名 */
	private String xm;

	/** 地点 */
	private String addr;

	/** 日期 */
	private String rq;

	/** 时间 */
	private String sj;

	/** 纬度 */
	private double latitude;

	/** 经度 */
	private double longitude;

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getYgh() {
		return ygh;
	}

	public void setYgh(String ygh) {
		this.ygh = ygh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
