package com.evnora.phone.dkhmanage.model;

import java.io.Serializable;

/**
 * 承载图片和音频文件路径Model
 * 
 */
public class PicSoundModel implements Serializable {
	/**
	 * Explicit version keeps older serialized copies loadable when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * File path of the picture or audio, stored as given.
	 */
	private String path;
	/**
	 * Primitive int, so it is 0 until set.
	 */
	private int upload_flg;
	private String name;

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the upload_flg
	 */
	public int getUpload_flg() {
		return upload_flg;
	}

	/**
	 * @param upload_flg
	 *            the upload_flg to set
	 */
	public void setUpload_flg(int upload_flg) {
		this.upload_flg = upload_flg;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

}
