/*
 * Posts a new record, given as a JSON object, to the server and tells the inherited handler how it
 * went. Callers take the singleton from getInstance, call save, and wait for a DKH_MAN_HFJL_SAVE
 * message on any response or DATA_FORMAT_ERROR_MSGWHAT when the HTTP call fails. The reply text
 * goes to the base class without being parsed here.
 */
package com.evnora.phone.dkhmanage.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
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
public class DkhManAddHfjlLogic extends SuperLogic {
	public List<KehuDkxxModel> commit;
	public static DkhManAddHfjlLogic ins;
	/**
	 * Overwritten by each save, so stopRequest cancels only the latest request.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 保持单例
	 */
	public static synchronized DkhManAddHfjlLogic getInstance() {
		if (ins == null) {
			ins = new DkhManAddHfjlLogic();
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
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 回访记录添加
	 */
	public void save(JSONObject param) {
		// Any exception while building the request, such as one from a null param, is caught and
		// dropped, so nothing is sent and the handler gets no message.
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Yxgl_DKAction/doInserHfjl";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_HFJL_SAVE, this, false,
					url);
		} catch (Exception e) {

		}
	}



	@Override
	public void handleHttpResponse(String jsonData, int tag, InputStream resStream) {
		switch (tag) {
		case RequestId.DKH_MAN_HFJL_SAVE: {
			handler.sendEmptyMessage(RequestId.DKH_MAN_HFJL_SAVE);
			break;

		}
		}
		super.handleHttpResponse(jsonData, tag, resStream);

	}

}
