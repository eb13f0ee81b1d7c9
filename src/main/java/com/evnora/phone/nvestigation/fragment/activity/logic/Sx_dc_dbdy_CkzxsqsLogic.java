/*
 * Singleton logic that loads one stored record, uploads base64 data to the image server, and saves
 * the record. Each call sets bz to the kind of request it issues ("2" query, "1" upload, "0" save)
 * and stores its handle in httpHanlder. Replies are routed by request id in handleHttpResponse,
 * while handleHttpException uses bz to report upload failures only. The query reply is flattened
 * into mapParam with presence flags before the handler is told, and a successful upload passes its
 * fileid to the handler in msg.obj.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_ckmxModel;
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
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_CkzxsqsLogic extends SuperLogic {

	public Map<String, Object> mapParam;
	HttpHandler<String> httpHanlder;

	/**
	 * Overwritten by every call. If a save starts while an upload is pending, a later failure of
	 * that upload no longer triggers the failure message.
	 */
	private String bz;
	// 单例模式
	public static Sx_dc_dbdy_CkzxsqsLogic ins;

	public static synchronized Sx_dc_dbdy_CkzxsqsLogic getInstance() {
		if (ins == null) {
			ins = new Sx_dc_dbdy_CkzxsqsLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		list = null;
		mapParam = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	public List<Sx_dc_ckmxModel> list;

	/**
	 * 查询单条信息
	 */
	public void queryZx(JSONObject jsonObject) {
		try {
			bz = "2";
			RequestParams params = new RequestParams();

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_dbfxdbrzxquery_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			// Both DCB_ZB_ID and ID go in the query string. getString throws if DCB_ZB_ID is
			// missing, so no request is sent, while a missing ID just gives an empty value, e.g.
			// ...?DCB_ZB_ID=7&ID=&IDU=U.
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							CreditserviceApp.http,
							RequestId.SXDC_DBFXDBRZXQUERY_ID,
							this, false, PostUrl.url
									+ PostUrl.sxdc_dbfxdbrzxquery_url
									+ "?DCB_ZB_ID="
									+ jsonObject.getString("DCB_ZB_ID") + "&ID="
									+ jsonObject.optString("ID")+ "&IDU=U");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****
	 * 上传base64数据，成功时返回fileid
	 * **/
	public void getSxsPush(String backStr) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", backStr);
			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			// The data travels as a form body parameter named base64.
			params.addBodyParameter("base64", backStr);

			String urlPost = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url + urlPost);

			// bz is set just before sending so handleHttpException can recognise a failure of this
			// upload.
			bz = "1";
			// Sent with sendMsgImpl2 to PostUrl.image_url rather than to PostUrl.url.
			httpHanlder = HttpSenderUtils.sendMsgImpl2(params,
					1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_PUSH, this, false,
					PostUrl.image_url + urlPost);
		} catch (HttpException e) {
			// An HttpException raised while sending is reported with the same message what as an
			// upload the server rejects.
			handler.sendEmptyMessage(12123);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 担保分析数据保存
	 * */
	public void save(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();
			bz = "0";

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			String url = PostUrl.sxdc_dbfxsave_url;
			Log.d("url", PostUrl.url + url);

			params.setHeader("Content-Type", " text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_DBFXSAVE_ID, this, false,
					PostUrl.url + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以下为回调
	 */

	/**
	 * 请求解析数据返回
	 * 
	 * @param response
	 */
	@Override
	public void handleHttpResponse(String response, int flag, InputStream id) {
		switch (flag) {
		case RequestId.CREDITLOAN_SXS_PUSH:
			parseJsonPush(response);
			break;
		case RequestId.SXDC_DBFXDBRZXQUERY_ID:
			parseJson(response);
			break;
		case RequestId.SXDC_DBFXSAVE_ID:
			handler.sendEmptyMessage(RequestId.SXDC_DBFXSAVE_ID);
			break;
		default:
			break;
		}
		super.handleHttpResponse(response, flag, id);
	}

	// 担保分析 单条查询
	private void parseJson(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// The map is rebuilt for each reply that has data, so fields from an earlier
					// record never remain.
					mapParam = null;
					mapParam = new HashMap<String, Object>();
					JSONObject ryxxMap = data.optJSONObject("ryxxMap");
					if (ryxxMap != null) {
						// Each section gets a "1" or "0" presence flag so the receiver can tell an
						// absent section from an empty one. For data holding only paraMap, the map
						// ends as ryxxMap=0, paraMap=1, ZX_SQSQM and ZX_SQSRQ, with no DB_CARD_ID
						// key.
						mapParam.put("ryxxMap", "1");
						mapParam.put("DB_CARD_ID",
								StringUtils.parseNull(ryxxMap.optString("DB_CARD_ID")));
					} else {
						mapParam.put("ryxxMap", "0");
					}

					JSONObject paraMap = data.optJSONObject("paraMap");

					if (paraMap != null) {
						mapParam.put("paraMap", "1");
						mapParam.put("ZX_SQSQM",
								StringUtils.parseNull(paraMap.optString("ZX_SQSQM")));
						mapParam.put("ZX_SQSRQ",
								StringUtils.parseNull(paraMap.optString("ZX_SQSRQ")));
					} else {
						mapParam.put("paraMap", "0");
					}
					// Sent whenever data exists, even if both sections were missing.
					handler.sendEmptyMessage(RequestId.SXDC_DBFXDBRZXQUERY_ID);

					return;
				}

			}
			// Reached only when data is absent. Malformed JSON ends in the catch without any
			// message.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/****
	 * 上传接口回调解析
	 * */
	private void parseJsonPush(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// getBoolean throws if success is missing or cannot be read as a boolean, so such a
			// reply sends no message at all.
			boolean success = JsonObject.getBoolean("success");
			if (success) {// 上传成功
				// optString gives an empty string when fileid is absent, so a success without it
				// still passes "" to the handler.
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(12123);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// The base class handles every failure first. The extra message is sent only when the last
		// request issued was an upload.
		super.handleHttpException(error, msg);
		if ("1".equals(bz)) {
			handler.sendEmptyMessage(12123);
		}

	}

}
