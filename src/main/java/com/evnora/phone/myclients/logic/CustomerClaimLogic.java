/*
 * Singleton that looks up claim records by customer id number and reports them to handler.
 * requestQuery posts a paged JSON body, and handleHttpResponse hands the reply to parseQuery,
 * which sends exactly one message with what set to the query id. arg1 tells the receiver how to
 * read obj: a positive count means obj is the record list, while 0 or -1 means obj is a text
 * message.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerClaimModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerClaimLogic extends SuperLogic {
	private static CustomerClaimLogic ins;
	HttpHandler<String> httpHandler;
	/**
	 * Reused across responses: parseQuery clears it and sends this same object in msg.obj. A
	 * receiver that keeps the reference sees it emptied and refilled by the next reply.
	 */
	private List<CustomerClaimModel> communityList;

	public static synchronized CustomerClaimLogic getInstance() {
		if (ins == null) {
			ins = new CustomerClaimLogic();
		}
		return ins;
	}

	@Override
	public void clear() {

	}

	/**
	 * 申请认领列表查询
	 * 
	 * @param http
	 * @param page
	 * @param pageSize
	 * @param zjh
	 *            客户证件号
	 * @throws Exception 
	 */
	public void requestQuery(HttpUtils http, int page, int pageSize, String zjh) throws Exception {
		// A null zjh drops the ZJH key, since org.json put removes a key given null.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("page", page);
		jsonObject.put("rows", pageSize);
		jsonObject.put("ZJH", zjh);
		jsonObject.put("f", "doGetKhqk");

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		// Logs only the path part, not the full address that is posted to.
		Log.d("url", PostUrl.customerClaimQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYCLIENTS_CUSTOMRECLAIM_QUERY, this, false,
				PostUrl.url + PostUrl.customerClaimQuery);

	}

	@Override
	public void stopRequest() {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.MYCLIENTS_CUSTOMRECLAIM_QUERY:
			parseQuery(response);
			break;
		}

	}

	/**
	 * 认领申请列表
	 * 
	 * @param response
	 */
	private void parseQuery(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_CUSTOMRECLAIM_QUERY;
		if (communityList == null) {
			communityList = new ArrayList<CustomerClaimModel>();
		} else {
			communityList.clear();
		}
		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				boolean success = responseJson.optBoolean("success"); // 是否成功
				if (success) {
					JSONArray dataJson = responseJson.optJSONArray("data");// 数据
					// A missing or empty "data" array counts as zero rows and yields arg1 0 with
					// the not-found text.
					int total = dataJson == null ? 0 : dataJson.length();
					if (total > 0) {// 有数据

						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							CustomerClaimModel model = new CustomerClaimModel();
							model.setDJRQ(StringUtils.parseNull(obj.optString("DJRQ")));
							model.setKHJL_YGH(StringUtils.parseNull(obj.optString("KHJL_YGH")));
							model.setJSMC(StringUtils.parseNull(obj.optString("JSMC")));
							model.setJHJDRQ(StringUtils.parseNull(obj.optString("JHJDRQ")));
							model.setKHJL_XM(StringUtils.parseNull(obj.optString("KHJL_XM")));
							model.setZJH(StringUtils.parseNull(obj.optString("ZJH")));
							model.setMC(StringUtils.parseNull(obj.optString("MC")));
							model.setBJ_ZT(StringUtils.parseNull(obj.optString("BJ_ZT")));
							model.setJS(StringUtils.parseNull(obj.optString("JS")));
							communityList.add(model);
						}
						// Example: three rows give arg1 = 3 and obj = communityList holding three
						// models.
						msg.arg1 = total;
						msg.obj = communityList;
					} else {// 无申请记录
						msg.arg1 = 0;
						msg.obj = "未找到对应客户!";
					}
				} else {
					// When "success" is false, obj is the server's "msg". If that key is absent,
					// getString throws and the catch sends the generic error text instead.
					msg.arg1 = -1;
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = -1;
			msg.obj = "返回数据异常";
			handler.sendMessage(msg);
		}		
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures use DATA_FORMAT_ERROR_MSGWHAT rather than the query id, so receivers
		// must handle both.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
