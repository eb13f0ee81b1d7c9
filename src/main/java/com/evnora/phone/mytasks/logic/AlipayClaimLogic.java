/*
 * Runs the Alipay claim flow: a paged query filtered by KHRQ and YX_RLBJ, and a claim of selected
 * rows tagged with jgm and jgmc. Each request method builds a UTF-8 JSON body and posts it via
 * HttpSenderUtils with this object as the callback. It stores the returned handle in httpHanlder,
 * which stopRequest cancels. Replies come back to the InputStream overload of handleHttpResponse.
 * For a query, that overload parses the rows into communityList before messaging the inherited
 * handler; for a claim, it reports the success flag.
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
 * 支付宝-认领
 *
 */
public class AlipayClaimLogic extends SuperLogic {

	private HttpUtils httpBPM;
	public List<AlipayModel> communityList;
	HttpHandler<String> httpHanlder;

	public static AlipayClaimLogic ins;

	/**
	 * Creates the one shared instance on first use, under the class lock.
	 */
	public static synchronized AlipayClaimLogic getInstance() {
		if(ins==null){
			ins = new AlipayClaimLogic();
		}
		return ins;
	}
	/**
	 * 支付宝-认领查询
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayClaimQuery(HttpUtils http, int page, int rows, String iptString,String KHRQ,String YX_RLBJ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);
		// YX_RLBJ is sent exactly as passed in, with no mapping.
		jsonObject.put("YX_RLBJ", YX_RLBJ);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getAlipayClaimQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// ALIPAY_CLAIMQUERY is the id that handleHttpResponse matches to send this reply to
		// parseJson.
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_CLAIMQUERY, this, false, PostUrl.url+PostUrl.getAlipayClaimQuery);
	}
	/**
	 * 支付宝-认领
	 * @param http
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestAlipayClaim(HttpUtils http, List<AlipayModel> listmodel,
			String jgm, String jgmc) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		
		JSONArray jsonArray=new JSONArray();
		// jgm, jgmc and the fixed rllx value "YX" appear once at the top level, and data holds
		// only id and version per row. For two models the body is {yx_jgm, yx_jgmc, rllx,
		// data:[{id,version},{id,version}]}; listmodel must be non-null.
		jsonObject.put("yx_jgm", jgm);
		jsonObject.put("yx_jgmc", jgmc);
		jsonObject.put("rllx", "YX");
		for(int i=0;i<listmodel.size();i++){
			JSONObject obj=new JSONObject();
			obj.put("id",listmodel.get(i).getID());
			obj.put("version",listmodel.get(i).getVersion());
			jsonArray.put(obj);
		}
		jsonObject.put("data",jsonArray);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getAlipayClaim);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.ALIPAY_CLAIM, this, false, PostUrl.url+PostUrl.getAlipayClaim);
	}
	@Override
	public void clear() {

	}
	@Override
	public void stopRequest() {
		// A null check covers stopRequest being called before any request was sent.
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
			case RequestId.ALIPAY_CLAIMQUERY:
				parseJson(response);
				break;
			case RequestId.ALIPAY_CLAIM:
				try {
					JSONObject dataJson = new JSONObject(response);
					Boolean isSuccess = false;
					if (dataJson != null) {
						// getBoolean throws JSONException when success is missing or is not a
						// boolean, which jumps to the catch; the catch only prints the stack
						// trace.
						isSuccess = dataJson.getBoolean("success");
					}
					if (isSuccess) {
						// On success the request id itself is used as the message code; a false
						// flag posts ALIPAY_FLASE instead.
						handler.sendEmptyMessage(RequestId.ALIPAY_CLAIM);
					} else {
						handler.sendEmptyMessage(RequestId.ALIPAY_FLASE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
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
			// A false success flag skips the loop, leaving list empty, so the reply ends in
			// DATA_NULL.
			if (dataJson != null&&Boolean.valueOf(dataJson.getBoolean("success"))) {

				// getJSONArray throws when rows is absent; the catch then leaves list empty and
				// the handler receives DATA_NULL.
				JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
				// total is taken before the loop, so arg1 reports the array length even if a later
				// row throws partway through.
				total = rowsJsonArray.length();
				for (int i = 0; i < rowsJsonArray.length(); i++) {
					JSONObject jobObject = rowsJsonArray.getJSONObject(i);
					AlipayModel alipayModel = new AlipayModel();
					// optString yields an empty string for a missing key rather than throwing.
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
		if (CollectionUtils.isNotEmpty(list)) {
			// Only a non-empty result replaces communityList; an empty one keeps the previous list
			// and sends DATA_NULL.
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.ALIPAY_CLAIMQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Any transport failure becomes DATA_FORMAT_ERROR_MSGWHAT, with error and msg dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
