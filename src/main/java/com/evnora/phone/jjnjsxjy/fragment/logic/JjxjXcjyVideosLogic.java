/*
 * Manages the image and video attachments of the record whose id is JJNJID in
 * JjnjXcjyActivity.param: it lists them, deletes one, registers an uploaded path with the server
 * and downloads files. Requests go through HttpSenderUtils tagged with a RequestId, and replies
 * come back through one of two handleHttpResponse overloads or the download callback, then reach
 * the inherited handler as Messages. The five-argument overload serves only CREDITLOAN_YXZL_NATIVE
 * and carries back two extra strings. One instance, reached through getIntance, holds httpHanlder,
 * which stopRequest cancels. JjnjXcjyActivity.param must be filled before any query or upload
 * notice.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JjxjXcjyVideosLogic extends SuperLogic {
	/**
	 * Public, so other code can also read or overwrite the singleton directly.
	 */
	public static JjxjXcjyVideosLogic ins;

	public static synchronized JjxjXcjyVideosLogic getIntance() {
		if (ins == null)
			ins = new JjxjXcjyVideosLogic();
		return ins;
	}

	@Override
	public void clear() {

	}

	/**
	 * The last request started here, downloads included; stopRequest cancels only this one, so
	 * earlier requests keep running.
	 */
	HttpHandler<String> httpHanlder;

	@Override
	public void stopRequest() {
		/** 停止前一个HTTP请求 */
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	/**
	 * 查询影像资料
	 */
	public void getYxzlQuery(String FILETYPE) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("SEARIALNO", JjnjXcjyActivity.param.get("JJNJID"));
			// SEARIALNO and FILETYPE go both into the JSON body and into the query string; page is
			// fixed at 1 with 50 rows.
			jsonObject.put("FILETYPE", FILETYPE);
			jsonObject.put("page", "1");
			jsonObject.put("rows", 50);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The cast needs JJNJID to be a String or null; any other type throws
			// ClassCastException, which neither catch clause handles, so it reaches the caller.
			params.addQueryStringParameter("SEARIALNO", (String) JjnjXcjyActivity.param.get("JJNJID"));
			params.addQueryStringParameter("FILETYPE", FILETYPE);
			String url = "/xt/Jjnj_fileAction/doGetValue2";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html; charset=UTF-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_VOIDE_QUERY, this, false, PostUrl.url + url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除影像资料
	 */
	public void getYxzlDelete(int id) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The int is sent as text in both body and query string, e.g. 42 becomes "42".
			jsonObject.put("ID", id + "");
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("ID", id + "");
			String url = "/xt/Jjnj_fileAction/doDelete";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html; charset=UTF-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_VOIDE_DELETE, this, false, PostUrl.url + url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 上传成功之后,通知服务器影像资料上传成功
	 */
	public void getYxzlPushSuccessNative(String imagePathNative, String FILETYPE, String FILEPATH) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SEARIALNO", JjnjXcjyActivity.param.get("JJNJID"));
			jsonObject.put("FILETYPE", FILETYPE);
			JSONArray jsonA = new JSONArray();
			// FILEPATHs is a one-element array holding only FILEPATH.
			jsonA.put(FILEPATH);
			jsonObject.put("FILEPATHs", jsonA);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("SEARIALNO", (String) JjnjXcjyActivity.param.get("JJNJID"));
			params.addQueryStringParameter("FILETYPE", FILETYPE);
			String url = "/xt/Jjnj_fileAction/doSaveUpload";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Identical to getYxzlPushSuccess except for the tag and the two extra strings. The
			// CREDITLOAN_YXZL_NATIVE branch of the five-argument handleHttpResponse returns them
			// to the UI as pos1 and pos2.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_YXZL_NATIVE,
					this, false, PostUrl.url + url, imagePathNative, FILETYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传成功之后,通知服务器影像资料上传成功
	 */
	public void getYxzlPushSuccess(String FILETYPE, String FILEPATH) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SEARIALNO", JjnjXcjyActivity.param.get("JJNJID"));
			jsonObject.put("FILETYPE", FILETYPE);
			JSONArray jsonA = new JSONArray();
			jsonA.put(FILEPATH);
			jsonObject.put("FILEPATHs", jsonA);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("SEARIALNO", (String) JjnjXcjyActivity.param.get("JJNJID"));
			params.addQueryStringParameter("FILETYPE", FILETYPE);
			String url = "/xt/Jjnj_fileAction/doSaveUpload";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.JJNJ_XCJY_VODIE_PUSHSUCESS, this, false,
					PostUrl.url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件下载
	 */
	public void download(int resultId, String url, String filename) {
		// resultId becomes the requestId of handleHttpResponseDownSuccess, so it picks which
		// msg.what the UI receives when the download completes.
		httpHanlder = HttpSenderUtils.downLoad1(url, filename, resultId, this, handler);
	}

	@Override
	public void handleHttpResponseDownSuccess(String response, int requestId) {
		// Success is signalled only by id; the response text is not forwarded to the UI.
		handler.sendEmptyMessage(requestId);
		super.handleHttpResponseDownSuccess(response, requestId);
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		switch (requestId) {
			// Delete and push-success replies are not inspected; only their ids are forwarded.
			case RequestId.JJNJ_XCJY_VOIDE_QUERY:
				parseJsonQuery(response);
				break;
			case RequestId.JJNJ_XCJY_VOIDE_DELETE:
				handler.sendEmptyMessage(RequestId.JJNJ_XCJY_VOIDE_DELETE);
				break;
			case RequestId.JJNJ_XCJY_VODIE_PUSHSUCESS:
				handler.sendEmptyMessage(RequestId.JJNJ_XCJY_VODIE_PUSHSUCESS);
				break;
			default:
				break;
		}
		super.handleHttpResponse(response, requestId, is);
	}

	private void parseJsonQuery(String response) {
		// success false, a missing "success", or any element that is not an object all end as
		// DATA_NULL. A reply with success true but no rows array yields an empty list under
		// JJNJ_XCJY_VOIDE_QUERY.
		Message msg = new Message();
		try {
			JSONObject JsonObject = new JSONObject(response);
			if (JsonObject.getBoolean("success")) {
				ArrayList<CreditVideoRight> rightList = new ArrayList<>();
				JSONArray jsonA = JsonObject.optJSONArray("rows");
				for (int i = 0; jsonA != null && i < jsonA.length(); i++) {
					JSONObject obj = jsonA.getJSONObject(i);
					CreditVideoRight right = new CreditVideoRight();
					// optInt gives 0 when ID is absent or not numeric.
					right.setID(obj.optInt("ID"));
					right.setFILEPATH(obj.optString("FILEPATH"));
					right.setOP_DATE(obj.optString("OP_DATE"));
					right.setFILETYPE(obj.optString("FILETYPE"));
					rightList.add(right);
				}
				msg.obj = rightList;
				msg.what = RequestId.JJNJ_XCJY_VOIDE_QUERY;
			} else {
				msg.what = SuperMsgWhat.DATA_NULL;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = SuperMsgWhat.DATA_NULL;
		}
		handler.sendMessage(msg);
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is, String pos1, String pos2) {
		// Unlike the three-argument overload, this one does not call the superclass, and ids other
		// than CREDITLOAN_YXZL_NATIVE produce no message.
		switch (requestId) {
			case RequestId.CREDITLOAN_YXZL_NATIVE:
				try {
					JSONObject obj = new JSONObject(response);
					// optBoolean is false when "success" is missing, which sends DATA_NULL;
					// malformed JSON is only printed and sends nothing.
					if (obj.optBoolean("success")) {
						Message msg = new Message();
						msg.what = RequestId.CREDITLOAN_YXZL_NATIVE;
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("pos1", pos1);
						map.put("pos2", pos2);
						msg.obj = map;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}
}
