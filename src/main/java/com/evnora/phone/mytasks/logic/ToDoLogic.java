package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.ToDoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToDoLogic extends SuperLogic {

	public static ToDoLogic ins;
	HttpHandler<String> httpHanlder;
	/**
	 * Replaced only when a parse yields at least one row, so an empty or failed reply leaves the
	 * last list visible.
	 */
	public List<ToDoModel> communityList;
	

	public ToDoLogic() {

	}

	public static synchronized ToDoLogic getInstance() {
		if (ins == null) {
			ins = new ToDoLogic();
		}
		return ins;
	}

	/**
	 * The body is always "{}", so no paging or filter values are sent.
	 */
	public void todoQuery(HttpUtils http) throws JSONException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.getAlipayAllotQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// This id must match the case in handleHttpResponse for the reply to be parsed.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASK_TODO_LISTS_QUERY, this, false,
				PostUrl.url + "/xt/task/doGetTodoSum");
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
		switch (requestId) {
		case RequestId.MYTASK_TODO_LISTS_QUERY:
			parseQuery(response);
			break;
		default:
			break;
		}

	}

	/**
	 * Every outcome without rows ends as DATA_NULL, whether success is false, the reply is not
	 * JSON or "rows" is empty; there is no separate error message.
	 */
	private void parseQuery(String response) {
		List<ToDoModel> list = new ArrayList<ToDoModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				// A missing or non-boolean "success" makes getBoolean throw, and the catch leaves
				// the list empty.
				Boolean isSuccess = dataJson.getBoolean("success");// 是否连接数据库成功
				if (isSuccess) {
					// "rows" must be present when success is true. If it is missing, getJSONArray
					// throws a JSONException, which the catch below handles, so no rows are parsed.
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					// Example: 4 rows give arg1 = 4, which equals the list size unless an element
					// fails to read as an object.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						ToDoModel model = new ToDoModel();
						model.setLXMC(StringUtils.parseNull(jobObject.optString("LXMC")));
						model.setLX(StringUtils.parseNull(jobObject.optString("LX")));
						model.setWCLBS(StringUtils.parseNull(jobObject.optString("WCLBS")));
						model.setYQBS(StringUtils.parseNull(jobObject.optString("YQBS")));
						list.add(model);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message m = new Message();
			m.what = RequestId.MYTASK_TODO_LISTS_QUERY;
			m.arg1 = total;
			handler.sendMessage(m);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every failure gets the same reply, and the error details are dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
