/*
 * Singleton that submits a claim. commitRL posts a JSON object built by the caller, and
 * parseCommit turns the reply into one handler message whose what is the commit id and whose arg1
 * is 1 on success or -1 otherwise.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerClaimRLLogic extends SuperLogic {
	private static CustomerClaimRLLogic ins;
	HttpHandler<String> httpHandler;

	public static synchronized CustomerClaimRLLogic getInstance() {
		if (ins == null) {
			ins = new CustomerClaimRLLogic();
		}
		return ins;
	}

	@Override
	public void clear() {

	}

	/**
	 * 申请认领
	 * 
	 * @param http
	 * @param jsonObject
	 * @throws Exception 
	 */
	public void commitRL(HttpUtils http, JSONObject jsonObject) throws Exception {
		// jsonObject must not be null; its text is sent as is, with no fields added.
		RequestParams params = new RequestParams();

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.customerClaimRLCommit);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYCLIENTS_CUSTOMRECLAIM_RLCOMMIT, this, false,
				PostUrl.url + PostUrl.customerClaimRLCommit);

	}

	@Override
	public void stopRequest() {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.MYCLIENTS_CUSTOMRECLAIM_RLCOMMIT:
			parseCommit(response);
			break;
		}

	}

	/**
	 * 提交认领
	 * 
	 * @param response
	 */
	private void parseCommit(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_CUSTOMRECLAIM_RLCOMMIT;
		// Starts at -1 so every path other than "success" true reports failure. If the reply is
		// not JSON or lacks "msg", obj stays null.
		msg.arg1 = -1;

		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				boolean success = responseJson.optBoolean("success"); // 是否成功
				if (success) {
					msg.arg1 = 1;
					msg.obj = "提交成功";
				}else {
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.obj = "返回数据异常";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent after the try, so a message goes out even when parsing threw.
		handler.sendMessage(msg);
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures use DATA_FORMAT_ERROR_MSGWHAT instead of the commit id.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
