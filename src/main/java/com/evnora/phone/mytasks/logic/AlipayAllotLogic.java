/*
 * Builds JSON bodies for three Alipay allotment calls: a paged query, an allot of selected rows,
 * and a commit. Each body is posted through HttpSenderUtils with this object as the callback, and
 * each reply becomes a message on the inherited handler. Callers get the shared instance from
 * getInstance, call one request method, then react to the message that comes back. A query reply
 * fills communityList before its message is sent, so the list can be read when that message
 * arrives. Each request overwrites httpHanlder, so stopRequest cancels only the most recent
 * request.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.AlipayModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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

/**
 * 支付宝-分配
 *
 */
public class AlipayAllotLogic extends SuperLogic {

	private HttpUtils httpBPM;
	public List<AlipayModel> communityList;
	HttpHandler<String> httpHanlder;

	public static AlipayAllotLogic ins;

	/**
	 * Creates the shared instance on first use; synchronized so two threads calling at once cannot
	 * each build their own.
	 */
	public static synchronized AlipayAllotLogic getInstance() {
		if(ins==null){
			ins = new AlipayAllotLogic();
		}
		return ins;
	}
	/**
	 * 支付宝-分配查询
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayAllotQuery(HttpUtils http, int page, int rows, String iptString,String KHRQ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);

		// The JSON text is encoded as UTF-8 bytes; this constructor is what can throw
		// UnsupportedEncodingException.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getAlipayAllotQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// RequestId.ALIPAY_ALLOTQUERY is the key that handleHttpResponse switches on to send this
		// reply to parseJson.
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_ALLOTQUERY, this, false, PostUrl.url+PostUrl.getAlipayAllotQuery);
	}
	/**
	 * 支付宝-分配
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayAllot(HttpUtils http, ArrayList<AlipayModel> allotList,
			String yx_ygh, String yx_ygxm, String yx_jgm, String yx_jgmc) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();


		JSONArray jsonArray = new JSONArray();
		// allotList must be non-null, because size() is called on it; an empty list still sends a
		// body with an empty data array. Each entry pairs that row's id and version with the same
		// four yx_ values, so two rows give two objects that differ only in id and version.
		for(int i=0;i<allotList.size(); i++){
			JSONObject obj = new JSONObject();
			obj.put("id", allotList.get(i).getID());
			obj.put("version", allotList.get(i).getVersion());
			obj.put("yx_ygh", yx_ygh);
			obj.put("yx_ygxm", yx_ygxm);
			obj.put("yx_jgm", yx_jgm);
			obj.put("yx_jgmc", yx_jgmc);

			jsonArray.put(obj);

		}
		jsonObject.put("data", jsonArray);

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_ALLOT, this, false, PostUrl.url+PostUrl.getAlipayAllot);
	}
	/**
	 * 支付宝-分配提交
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayAllotCommit(HttpUtils http) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();


		// Nothing is put into jsonObject, so the body sent is the text {}.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getAlipayAllotCommit);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_COMMIT, this, false, PostUrl.url+PostUrl.getAlipayAllotCommit);
	}
	@Override
	public void clear() {

	}
	@Override
	public void stopRequest() {
		// The null check covers a call made before any request has been sent.
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
								   InputStream is) {
		switch (requestId) {
			case RequestId.ALIPAY_ALLOTQUERY:
				parseJson(response);
				break;
			case RequestId.ALIPAY_ALLOT:

				// A body that cannot be parsed, or has no "success" key, throws JSONException.
				// That exception is logged and reported to the handler as 200040.
				try {
					JSONObject dataJson = new JSONObject(response);
					Boolean isSuccess = false;
					if (dataJson != null) {
						isSuccess = dataJson.getBoolean("success");
					}
					if (isSuccess) {
						// On success the request id itself is used as the message code.
						handler.sendEmptyMessage(RequestId.ALIPAY_ALLOT);
					} else {
						handler.sendEmptyMessage(RequestId.ALIPAY_FLASE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(RequestId.ALIPAY_FLASE);
				}

				break;

			case RequestId.ALIPAY_COMMIT:
				// The commit reply body is never read, so any response that reaches here reports
				// ALIPAY_COMMIT.
				handler.sendEmptyMessage(RequestId.ALIPAY_COMMIT);
				break;
			default:
				break;
		}
	}

	/**
	 * Parses the query rows into communityList and notifies the handler.
	 * @param response
	 */
	private void parseJson(String response) {
		List<AlipayModel> list = new ArrayList<AlipayModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			// A false success flag leaves list empty, which ends in DATA_NULL in the same way as
			// an empty rows array.
			if (dataJson != null&&Boolean.valueOf(dataJson.getBoolean("success"))) {

				// getJSONArray throws when rows is missing; the catch below then leaves list
				// empty, so the handler gets DATA_NULL.
				JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
				// total is set before the loop, so arg1 carries the full array length even if a
				// later row fails to parse and list holds fewer entries.
				total = rowsJsonArray.length();
				for (int i = 0; i < rowsJsonArray.length(); i++) {
					JSONObject jobObject = rowsJsonArray.getJSONObject(i);
					AlipayModel alipayModel = new AlipayModel();
					// optString returns an empty string for an absent key, so a missing field does
					// not stop the row from being added.
					alipayModel.setID(jobObject.optString("ID"));
					alipayModel.setUSER_ID(jobObject.optString("USER_ID"));
					alipayModel.setHM(jobObject.optString("HM"));
					alipayModel.setZH(jobObject.optString("ZH"));
					alipayModel.setID_NO(jobObject.optString("ID_NO"));
					alipayModel.setJGMC(jobObject.optString("JGMC"));
					alipayModel.setSJHM(jobObject.optString("SJHM"));
					alipayModel.setKHRQ(jobObject.optString("KHRQ"));
					alipayModel.setHXRQ(jobObject.optString("HXRQ"));
					alipayModel.setZHB_ZH(jobObject.optString("ZHB_ZH"));
					alipayModel.setYX_JGM(jobObject.optString("YX_JGM"));
					alipayModel.setYX_JGMC(jobObject.optString("YX_JGMC"));
					alipayModel.setYX_YGH(jobObject.optString("YX_YGH"));
					alipayModel.setYX_YGXM(jobObject.optString("YX_YGXM"));
					alipayModel.setYX_RLBJ(jobObject.optString("YX_RLBJ"));
					alipayModel.setVersion(jobObject.optString("VERSION"));
					list.add(alipayModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// communityList is replaced only when at least one row was parsed; otherwise DATA_NULL is
		// sent and the previous list stays in place.
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.ALIPAY_ALLOTQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure, whatever the request id, is reported as
		// DATA_FORMAT_ERROR_MSGWHAT; error and msg are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
