/*
 * Plain entity for an image record kept on the device, with serial number, file type and local
 * path. It has an int field named id, which xUtils DbUtils recognises by name as the table key.
 */
package com.evnora.phone.creditloan.fragment.model;

/**
 * 授信申请影像资料：上传失败后保存在本地的图片（DbUtils实体）
 */
public class PicSxsqYxzl {
	private int id;
	private String SEARIALNO;// 申请流水号
	private String FILETYPE;// 文件类型
	private String FILEPATHs;// 本地路径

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
