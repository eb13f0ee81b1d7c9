/*
 * Sends a paged query with the same body, endpoint and request id as
 * CreditLoanProcessLogic.requestQuery. A parsable reply gets a bare Message whose what is 0 and
 * which carries no data. Transport errors are reported as DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.nvestigation.logic;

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
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 
 *
 * @功能描述：授信调查＂业务补正＂列表请求
 */
public class CreditLoandueBZMainLogic extends SuperLogic {

	/**
	 * Single shared instance, created lazily by the synchronized getInstance.
	 */
	public static CreditLoandueBZMainLogic ins;
	HttpHandler<String> httpHanlder;

	public synchronized static CreditLoandueBZMainLogic getInstance() {
		if (null == ins) {
			ins = new CreditLoandueBZMainLogic();
		}
		return ins;
	}

	/**
	 * 分页查询列表
	 */
	public void requestQuery(HttpUtils http, int page, int rows,String khh,String name) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("SQ_CARD_ID", khh);
			jsonObject.put("SQ_XM", name);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Exceptions while building or sending are swallowed, so no message follows.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.CREDITLOAN_QUERY, this,
					false, PostUrl.url + PostUrl.CREDITLOAN_QUERY);
		} catch (Exception e) {

		}

	}

	@Override
	public void clear() { 
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Only CREDITLOAN_QUERY is handled; replies with other ids are dropped.
		switch (requestId) {  
		case RequestId.CREDITLOAN_QUERY:
			pareJsonJDquery(response);
			break; 
		}
	}

	private void pareJsonJDquery(String response) {
		new ArrayList<>();
		try {

			// The reply is parsed only to check that it is JSON, and nothing from it is kept; a
			// parse failure is logged and no message is sent.
			new JSONObject(response); 
			Message msg = new Message(); 
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
 
	@Override
	public void handleHttpException(HttpException error, String msg) {
		 handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT); 
	}
}
