/*
 * Plain record pairing a business serial number with an image category and a local file path, plus
 * an int id field. The id has no accessor here, and the serial number can be set but not read
 * back.
 */
package com.evnora.phone.nvestigation.model;

/**
 * 本地保存的上传失败影像资料（DbUtils实体，id为自增主键）
 */
public class PicSxdcYxzl {
	private int id;
	private String SEARIALNO; // 业务编号
	private String FILETYPE; // 影像类别
	private String FILEPATHs; // 本地图片路径

	public void setSEARIALNO(String sEARIALNO) {
		SEARIALNO = sEARIALNO;
	}

	public String getFILETYPE() {
		return FILETYPE;
	}

	public void setFILETYPE(String fILETYPE) {
		FILETYPE = fILETYPE;
	}

	public String getFILEPATHs() {
		return FILEPATHs;
	}

	public void setFILEPATHs(String fILEPATHs) {
		FILEPATHs = fILEPATHs;
	}
}
