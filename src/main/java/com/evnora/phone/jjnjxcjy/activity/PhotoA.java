/*
 * Supplies a photo screen's label text and upload file name. getTwocodevalue joins the date with
 * longitude, latitude and round and records the upload time, which getFileName then uses.
 */
package com.evnora.phone.jjnjxcjy.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zendavel.sdk.widget.photo.GpsView;
import com.zendavel.sdk.widget.photo.PhotoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoA extends PhotoActivity {
	private GpsView gpsView;//gps控件
	private String uploadTime=null;//上传照片时间

	@Override
	public void onActivityForResult(int requestCode, int resultCode, Intent data) {

		
	}

	//标签文本：日期加GPS值，同时记录上传时间
	@Override
	public String getTwocodevalue() {
		uploadTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); 
			return new SimpleDateFormat("yyyyMMdd").format(new Date())+"_"+longitude+"_"+latitude+"_"+round;
	}

	
	//上传照片时，照片名称
	@Override
	public String getFileName() {
		// uploadTime is set only in getTwocodevalue; until that runs, this returns "null.jpg".
		return uploadTime+".jpg";	
	}

	//二维码图片回调，不做处理
	@Override
	public void twoCodeImages(Bitmap resultBitmap) {
	}


}
