/*
 * Holds the state of one customer photo upload: the photo path, an integer upload flag and the
 * file id needed when uploading. All three fields are stored as given, and upload_flg is 0 until
 * setUpload_flg is called.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * <p>
 * 客户照片上传model
 * </p>
 * 
 * @类名称 CustomerPhotoMaintainModel
 * 
 */
public class CustomerPhotoMaintainModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String	PHOTO_PATH;		                                       //照片路径
	
	private int	upload_flg;		                                            //上传标志
	
	private String  fileid;   //上传时需要的数据

	public String getPHOTO_PATH() {
		return PHOTO_PATH;
	}

	public void setPHOTO_PATH(String pHOTO_PATH) {
		PHOTO_PATH = pHOTO_PATH;
	}

	public int getUpload_flg() {
		return upload_flg;
	}

	public void setUpload_flg(int upload_flg) {
		this.upload_flg = upload_flg;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}
	
}
