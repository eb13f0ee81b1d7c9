/*
 * Record of one picture waiting to upload: business record id, file id, category name, local path,
 * an upload flag and a note, plus an int id field. Only the local path can be read back here; the
 * other fields have setters only.
 */
package com.evnora.phone.photo.util;

/**
 * 本地待上传图片记录（DbUtils实体，id为自增主键）
 */
public class PictureModel {
	private int id;
	private String ids; // 业务记录ID
	private String fileId; // 图片文件ID
	private String fileName; // 图片类别名
	private String filePath; // 本地路径
	private String upLoad; // 是否已上传，"0"未上传
	private String bz; // 备注

	public void setIds(String ids) {
		this.ids = ids;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setUpLoad(String upLoad) {
		this.upLoad = upLoad;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
