/*
 * Handles the spouse-signature step of a loan: it queries the borrower's and spouse's card ids and
 * saved signature data, uploads signature images, and submits signature image URLs with the
 * signing date. Each request method sends through HttpSenderUtils with this object as receiver.
 * handleHttpResponse routes each reply by request id to a parser that posts a Message to the
 * inherited handler. The Message carries a map of fields, an uploaded file id or no payload.
 * requestType decides which message a network failure posts.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款配偶签名
 */
public class CreditPoqmLogic extends SuperLogic {
	public static CreditPoqmLogic ins;
	/**
	 * Handle of the latest request; each request method overwrites it, so stopRequest cancels only
	 * the newest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * "1" for uploads and "0" for submits; getSxsQuery leaves it unchanged, so its failures use
	 * whatever value the last request set.
	 */
	private String requestType;

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public synchronized static CreditPoqmLogic getInstance() {
		if (ins == null)
			ins = new CreditPoqmLogic();
		return ins;
	}

	/**
	 * 贷后授信信息查询
	 */
	public void getSxsQuery(String DCB_ZB_ID) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The id is sent twice, in the JSON body and as a query-string parameter.
			params.addQueryStringParameter("DCB_ZB_ID", DCB_ZB_ID);
			String url = PostUrl.sxzxdata_poqm_dc;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_QUERY, this, false, PostUrl.url
							+ url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 贷后上传图片
	 */
	public void getSxsPush(String base64) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", base64);
			// Marks an upload so a network failure posts 12123 instead of the format-error
			// message.
			requestType = "1";
			new StringEntity(jsonObject.toString(), "utf-8")
					.setContentEncoding("utf-8");
			// The image travels as a form field; the JSON object above is not what gets sent.
			params.addBodyParameter("base64", base64);
			String url = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url + url);

			// Goes to PostUrl.image_url; the reply is routed to parseJsonPush under
			// CREDITLOAN_SXS_PUSH.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_PUSH, this, false,
					PostUrl.image_url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交签名图片地址和日期
	 */
	public void getSxsNext(String ZX_SQSQM_SQR, String ZX_SQSQM_PO,
			String ZX_SQSRQ, String DCB_ZB_ID) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			requestType = "0";
			// An empty name leaves the key out; otherwise it becomes a URL, e.g. "abc" is sent as
			// image_url + bigimageurl + "abc". A null argument throws NullPointerException, which
			// neither catch handles, so it reaches the caller.
			if (!ZX_SQSQM_SQR.equals("")) {
				jsonObject.put("ZX_SQSQM_SQR", PostUrl.image_url
						+ PostUrl.bigimageurl + ZX_SQSQM_SQR);
			}
			if (!ZX_SQSQM_PO.equals("")) {
				jsonObject.put("ZX_SQSQM_PO", PostUrl.image_url
						+ PostUrl.bigimageurl + ZX_SQSQM_PO);
			}
			jsonObject.put("ZX_SQSRQ", ZX_SQSRQ);
			jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = PostUrl.sxzxdata_posave_dc;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", " text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_NEXT, this, false, PostUrl.url
							+ url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clear() {

	}

	/**
	 * 停止请求
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	/**
	 * Empty, so anything delivered through this overload is dropped.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.CREDITLOAN_SXS_QUERY:
			parseJsonQuery(response);
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			parseJsonPush(response);
			break;
		case RequestId.CREDITLOAN_SXS_NEXT:
			parseJsonNext(response);
			break;
		default:
			break;
		}
	}

	/**
	 * When success is true and "data" exists, the posted map always holds five keys; a missing
	 * sub-object gives "" for its keys.
	 */
	private void parseJsonQuery(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			if (JsonObject.getBoolean("success")) {
				// Unlike the opt lookups, getJSONObject throws when "data" is missing, and the
				// catch posts nothing.
				JSONObject dataObject = JsonObject.getJSONObject("data");
				JSONObject ryxxMapObj = dataObject.optJSONObject("ryxxMap");
				JSONObject paraMapObj = dataObject.optJSONObject("paraMap");
				JSONObject ryxxMap_poObj = dataObject
						.optJSONObject("ryxxMap_po");
				JSONObject paraMap_poObj = dataObject
						.optJSONObject("paraMap_po");
				HashMap mapObj = new HashMap();
				if (ryxxMapObj != null) {
					String RY_CARD_ID = StringUtils.parseNull(ryxxMapObj
							.optString("RY_CARD_ID"));
					mapObj.put("RY_CARD_ID", RY_CARD_ID);
				} else {
					mapObj.put("RY_CARD_ID", "");
				}
				if (paraMapObj != null) {
					String ZX_SQSQM = StringUtils.parseNull(paraMapObj
							.optString("ZX_SQSQM"));
					String ZX_SQSRQ = StringUtils.parseNull(paraMapObj
							.optString("ZX_SQSRQ"));
					mapObj.put("ZX_SQSQM", ZX_SQSQM);
					mapObj.put("ZX_SQSRQ", ZX_SQSRQ);
				} else {
					mapObj.put("ZX_SQSQM", "");
					mapObj.put("ZX_SQSRQ", "");
				}
				if (ryxxMap_poObj != null) {
					// The spouse objects reuse the borrower's key names, so values are stored with
					// a _PO suffix to avoid overwriting the borrower's entries.
					String RY_CARD_ID_PO = StringUtils.parseNull(ryxxMap_poObj
							.optString("RY_CARD_ID"));
					mapObj.put("RY_CARD_ID_PO", RY_CARD_ID_PO);
				} else {
					mapObj.put("RY_CARD_ID_PO", "");
				}
				if (paraMap_poObj != null) {
					String ZX_SQSQM = StringUtils.parseNull(paraMap_poObj
							.optString("ZX_SQSQM"));
					mapObj.put("ZX_SQSQM_PO", ZX_SQSQM);
				} else {
					mapObj.put("ZX_SQSQM_PO", "");
				}
				Message msg = new Message();
				msg.what = RequestId.CREDITLOAN_SXS_QUERY;
				msg.obj = mapObj;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the upload parser elsewhere: fileid (or "") on success, DATA_NULL on failure,
	 * nothing if "success" is missing.
	 */
	private void parseJsonPush(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			if (JsonObject.getBoolean("success")) {
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success carries no payload; msg.what alone tells the receiver the submit worked.
	 */
	private void parseJsonNext(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			if (JsonObject.getBoolean("success")) {
				Message msg = new Message();
				msg.what = RequestId.CREDITLOAN_SXS_NEXT;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * http连接失败时走此方法,error表示异常数据
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// "1".equals is null-safe, so before any request has set requestType the format-error
		// branch runs.
		if ("1".equals(requestType)) {
			handler.sendEmptyMessage(12123);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
	}
}
