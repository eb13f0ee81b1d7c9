/*
 * Sends a list of local file paths as one upload through HttpSenderUtils and updates the pic table
 * to match the result. The two-argument constructor stores the context and list and starts the
 * request at once. It keeps the returned handler so stopRequest can cancel the request. On success
 * the response text is taken as a picture name, and its rows are deleted. On failure or exception,
 * the number after the last "|" marks the first unsent file, and that file and all later ones are
 * saved as pic rows under CreditserviceApp.LoignId with empty coordinates.
 */
package com.zendavel.comm.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.util.List;

/***
 * 上传文件工具类
 * 
 */
public class UpLoadDFile extends SuperLogic {
	/**
	 * Set to this instance only by the two-argument constructor.
	 */
	public UpLoadDFile ins;
	private List<String> upLoad;
	private Context context;
	HttpHandler<String> httpHanlder;

	/**
	 * Leaves context and upLoad unset, and the response handlers below read both.
	 */
	public UpLoadDFile() {
	}

	public UpLoadDFile(Context context, List<String> list) {
		ins = this;
		this.context = context;
		this.upLoad = list;
		upLoad(upLoad);
	}

	@Override
	public void clear() {
		upLoad = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	public void upLoad(List<String> upLoad) {
		// Passing this as the callback makes the handle methods below run when the request
		// finishes.
		httpHanlder = HttpSenderUtils.sendFileRequest(upLoad, this);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		};
	};

	@Override
	public void handleHttpResponseSuccess(String httpResponse, int requestCode) {
		super.handleHttpResponseSuccess(httpResponse, requestCode);
		switch (requestCode) {
		// 照片上传成功
		case RequestId.uploadFile:
			// For example, a response of "a.jpg" deletes every pic row named a.jpg; the helper is
			// closed straight after.
			PicDBImpl picDBImpl = new PicDBImpl(context);
			picDBImpl.delByName(httpResponse);
			picDBImpl.close();
			break;
		}
	}

	@Override
	public void handleHttpResponseFail(String response, int requestCode) {
		super.handleHttpResponseFail(response, requestCode);
		switch (requestCode) {
		// 照片上传失败，保存未上传的照片
		case RequestId.uploadFileFail:
			
			// For example, with five paths and a response ending in "|2", codes is 2 and paths 2,
			// 3 and 4 are saved. With no "|", the whole response is parsed, and a non-numeric tail
			// makes parseInt throw.
			String code = response.substring(response.lastIndexOf("|") + 1);
			int codes = Integer.parseInt(code);
			if (!upLoad.isEmpty()) {
				PicDBImpl picDBImpl = new PicDBImpl(context);
				int size = upLoad.size();
				for (int i = codes; i < size; i++) {
					// Only the file name part of the path is stored, so two paths with the same
					// name produce identical rows.
					picDBImpl.savePicInfo(new java.io.File(upLoad.get(i)).getName(),CreditserviceApp.LoignId,"","");
				}
				picDBImpl.close();
			}
			break;
		}

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Parsed like the failure case but with no request-code check, so every exception is
		// treated as an upload failure; a codes value at or above the list size saves nothing.
		String code = msg.substring(msg.lastIndexOf("|") + 1);
		int codes = Integer.parseInt(code);
		if (!upLoad.isEmpty()) {
			PicDBImpl picDBImpl = new PicDBImpl(context);
			int size = upLoad.size();
			for (int i = codes; i < size; i++) {
				picDBImpl.savePicInfo(new java.io.File(upLoad.get(i)).getName(),CreditserviceApp.LoignId,"","");
			}
			picDBImpl.close();
		}

	}

}
