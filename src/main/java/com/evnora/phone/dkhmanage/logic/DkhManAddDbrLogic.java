/*
 * Sends one save request for a JSON record to the server and reports the outcome to the handler
 * inherited from SuperLogic. A caller gets the single instance and calls save, then receives a
 * message whose what is DKH_MAN_DBR_SAVE on any response, or DATA_FORMAT_ERROR_MSGWHAT when the
 * HTTP call fails. The response body is not read in this class. The handle of the request in
 * flight is kept so stopRequest can cancel it.
 */
package com.evnora.phone.dkhmanage.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 信息添加 提交逻辑
 */
public class DkhManAddDbrLogic extends SuperLogic {
	public List<DkhDbrModel> commit;
	public static DkhManAddDbrLogic ins;
	/**
	 * Holds only the most recent request; a second save overwrites it, so stopRequest can cancel
	 * just that one.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 保持单例
	 */
	public static synchronized DkhManAddDbrLogic getInstance() {
		if (ins == null) {
			ins = new DkhManAddDbrLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException exception, String msg) {
		// The exception and the message text are ignored, so every failure looks the same to the
		// handler.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 担保人信息添加
	 */
	public void save(JSONObject param) {
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			String url = PostUrl.url + "/xt/Sx_sh_yxglAction/ShIDhDbr";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_DBR_SAVE, this, false,
					url);
		} catch (Exception e) {

		}
	}



	@Override
	public void handleHttpResponse(String jsonData, int tag, InputStream resStream) {
		switch (tag) {
		case RequestId.DKH_MAN_DBR_SAVE: {
			handler.sendEmptyMessage(RequestId.DKH_MAN_DBR_SAVE);
			break;

		}
		}
		super.handleHttpResponse(jsonData, tag, resStream);

	}

}
