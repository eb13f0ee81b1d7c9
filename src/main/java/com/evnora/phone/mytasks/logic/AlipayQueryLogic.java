/*
 * Sends a paged Alipay query and turns its reply into a list of AlipayModel rows.
 * requestAlipayQuery builds a UTF-8 JSON body, passing YX_RLBJ through CHUtils first. It posts the
 * body via HttpSenderUtils with this object as the callback and keeps the handle in httpHanlder
 * for stopRequest. The reply reaches the InputStream overload of handleHttpResponse, which hands
 * it to parseJson. parseJson fills communityList and then messages the inherited handler with
 * ALIPAY_QUERY, or sends DATA_NULL when no rows come out.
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
import com.zendavel.sdk.baseapi.CHUtils;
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
 * 支付宝-查询
 *
 */
public class AlipayQueryLogic extends SuperLogic {

	private HttpUtils httpBPM;
	public List<AlipayModel> communityList;
	HttpHandler<String> httpHanlder;

	public static AlipayQueryLogic ins;

	public static synchronized AlipayQueryLogic getInstance() {
		// Creates the shared instance on first use; synchronized so concurrent callers cannot
		// create two.
		if(ins==null){
			ins = new AlipayQueryLogic();
		}
		return ins;
	}

	/**
	 * 支付宝
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayQuery(HttpUtils http, int page, int rows, String khmc, String YX_RLBJ, String jgm, String KHRQ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		// The khmc argument is sent under the key iptString.
		jsonObject.put("iptString", khmc);
		jsonObject.put("jgm", jgm);
		jsonObject.put("KHRQ", KHRQ);
		// Unlike the other fields, YX_RLBJ goes through CHUtils.getYX_RLBJ before it is put into
		// the body.
		jsonObject.put("YX_RLBJ", CHUtils.getYX_RLBJ(YX_RLBJ));
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getAlipayQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// ALIPAY_QUERY is the id that handleHttpResponse matches to route the reply to parseJson.
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_QUERY, this, false, PostUrl.url+PostUrl.getAlipayQuery);
	}

	@Override
	public void clear() {

	}
	@Override
	public void stopRequest() {
		// The null check covers a stop before any request has been made.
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
			case RequestId.ALIPAY_QUERY:
				parseJson(response);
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
			// A false success flag leaves list empty, which ends in DATA_NULL.
			if (dataJson != null&&Boolean.valueOf(dataJson.getBoolean("success"))) {

				// A missing or non-array rows value becomes an empty array instead of throwing, so
				// that reply also ends in DATA_NULL through the empty-list branch.
				JSONArray rowsJsonArray = dataJson.optJSONArray("rows") != null ? dataJson.optJSONArray("rows") : new JSONArray();
				// total is read before the loop, so arg1 keeps the array length even if
				// getJSONObject throws on a later element.
				total = rowsJsonArray.length();
				for (int i = 0; i < rowsJsonArray.length(); i++) {
					JSONObject jobObject = rowsJsonArray.getJSONObject(i);
					AlipayModel alipayModel = new AlipayModel();
					// optString returns an empty string for an absent key, so missing fields never
					// abort the row.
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
		// communityList changes only when at least one row was parsed; otherwise the old list
		// stays and DATA_NULL is posted.
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.ALIPAY_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT; error and msg are not
		// forwarded.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
