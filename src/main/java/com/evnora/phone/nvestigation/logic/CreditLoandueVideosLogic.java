/*
 * Manages media files attached to the current application record: listing them by file type,
 * deleting one by ID, and reporting an uploaded file path back to the server. Each request puts
 * its fields in a UTF-8 JSON body and also in the query string. It then goes through
 * HttpSenderUtils with the app-wide CreditserviceApp.http client and a RequestId. The record's
 * serial number comes from the static CreditLoandueStartActivity.zbModel, which must be set before
 * any query or push call. Replies are dispatched by id to parsers that post typed Messages, and
 * every transport error becomes DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.lidroid.xutils.exception.HttpException;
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

public class CreditLoandueVideosLogic extends SuperLogic {
	public static CreditLoandueVideosLogic ins;
	/**
	 * Holds the latest request only. A new call replaces it before the old one finishes, so
	 * stopRequest reaches just the newest.
	 */
	HttpHandler<String> httpHanlder;

	public static synchronized CreditLoandueVideosLogic getInstance() {

		if (ins == null) {
			ins = new CreditLoandueVideosLogic();
		}
		return ins;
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

	// 方法删除
	public void getYxzlDelete(int more) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The int ID is sent as a string both in the body and as the ID query parameter; for
			// example, 7 becomes "7" in both places.
			jsonObject.put("ID", more + "");

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("ID", more + "");
			String url = PostUrl.CREDITLOAN_YXZL_Delete;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html; charset=UTF-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_Delete, this, false, PostUrl.url + url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 方法查询
	public void getYxzlQuery(String zbModel) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The zbModel parameter is used as the file type, while the serial number comes from
			// the static start-activity model. If that model is null, the NullPointerException is
			// not one of the caught types and reaches the caller.
			jsonObject.put("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			jsonObject.put("FILETYPE", zbModel);
			// Asks for page "1", sent as a string, with rows 50, so only that one page is
			// requested.
			jsonObject.put("page", "1");
			jsonObject.put("rows", 50);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			params.addQueryStringParameter("FILETYPE", zbModel);
			String url = PostUrl.CREDITLOAN_YXZL_QUERY;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html; charset=UTF-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_QUERY, this, false, PostUrl.url + url);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 上传视频音频后返回路径给接口
	public void getYxzlPushSuccess(String SEARIALNO, String FILEPATHs) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			// The SEARIALNO parameter is sent as FILETYPE, and the serial number again comes from
			// zbModel. FILEPATHs wraps the single path in a one-element JSON array.
			jsonObject.put("FILETYPE", SEARIALNO);
			JSONArray jsonA = new JSONArray();
			jsonA.put(FILEPATHs);
			jsonObject.put("FILEPATHs", jsonA);
			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			params.addQueryStringParameter("FILETYPE", SEARIALNO);
			String url = PostUrl.CREDITLOAN_YXZL_PUSHSUCESS;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_PUSHSUCESS, this, false, PostUrl.url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	// 上传视频音频后返回路径给接口
	public void getYxzlPushSuccessNative(String fileurl, String SEARIALNO, String FILEPATHs) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			jsonObject.put("FILETYPE", SEARIALNO);
			JSONArray jsonA = new JSONArray();
			jsonA.put(FILEPATHs);
			jsonObject.put("FILEPATHs", jsonA);
			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("SEARIALNO", CreditLoandueStartActivity.zbModel.getDC_SQID());
			params.addQueryStringParameter("FILETYPE", SEARIALNO);
			String url = PostUrl.CREDITLOAN_YXZL_PUSHSUCESS;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Same body and URL as getYxzlPushSuccess, but with the NATIVE id. fileurl and
			// SEARIALNO are passed along so the five-argument handleHttpResponse can hand them
			// back to the UI.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_NATIVE, this, false, PostUrl.url + url,fileurl,SEARIALNO);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing, so any reply routed to this overload is dropped.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	// 处理返回
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream inputStream) {
		// CREDITLOAN_YXZL_NATIVE has no case here and would be ignored; it is parsed in the
		// five-argument overload below.
		switch (requestId) {
		case RequestId.CREDITLOAN_YXZL_PUSHSUCESS:
			parseJsonPushSuccess(response);
			break;
		case RequestId.CREDITLOAN_YXZL_QUERY:
			parseJsonQuery(response);
			break;
		case RequestId.CREDITLOAN_YXZL_Delete:
			parseJsonDelete(response);
			break;

		default:
			break;
		}
	}
	@Override
	public void handleHttpResponse(String response, int requestId,
								   InputStream inputStream, String fileurl, String SEARIALNO) {
		switch (requestId) {
			case RequestId.CREDITLOAN_YXZL_NATIVE:

				try {
					JSONObject jsonobject=new JSONObject(response);
					// On success, obj is a raw HashMap where "pos1" holds fileurl and "pos2" holds
					// SEARIALNO, the value that was sent as FILETYPE. A false or missing "success"
					// posts DATA_NULL.
					if (jsonobject.optBoolean("success")) {
						Message msg = new Message();
						msg.what = RequestId.CREDITLOAN_YXZL_NATIVE;
						HashMap map = new HashMap();
						map.put("pos1", fileurl);
						map.put("pos2", SEARIALNO);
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

	// 解析json
	private void parseJsonQuery(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// getBoolean throws when "success" is missing, so such a reply posts nothing rather
			// than DATA_NULL.
			if (JsonObject.getBoolean("success")) {
				ArrayList<CreditVideoRight> rightList = new ArrayList<CreditVideoRight>();
				JSONArray jsonA = JsonObject.optJSONArray("rows");
				// A successful reply without "rows" gives an empty list.
				for (int i = 0; jsonA != null && i < jsonA.length(); i++) {
					JSONObject obj = jsonA.getJSONObject(i);
					CreditVideoRight right = new CreditVideoRight();
					// Missing fields default to 0 for ID and to an empty string for the other
					// three.
					right.setID(obj.optInt("ID"));
					right.setFILEPATH(obj.optString("FILEPATH"));
					right.setOP_DATE(obj.optString("OP_DATE"));
					right.setFILETYPE(obj.optString("FILETYPE"));
					rightList.add(right);
				}
				Message msg = new Message();
				msg.obj = rightList;
				msg.what = RequestId.CREDITLOAN_YXZL_QUERY;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseJsonDelete(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// As in parseJsonQuery, a missing "success" posts nothing. A false one posts
			// DATA_NULL, and a true one posts an empty CREDITLOAN_YXZL_Delete message.
			if (JsonObject.getBoolean("success")) {
				Message msg = new Message();
				msg.what = RequestId.CREDITLOAN_YXZL_Delete;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseJsonPushSuccess(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// optBoolean treats a missing "success" as false, so here that case posts DATA_NULL
			// instead of nothing.
			if (JsonObject.optBoolean("success")) {
				Message msg = new Message();
				msg.what = RequestId.CREDITLOAN_YXZL_PUSHSUCESS;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// error and msg are dropped, and the message's what is fixed, so the UI cannot tell which
		// request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
