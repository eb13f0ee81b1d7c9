/*
 * Fetches a list of records for one DCB_ZB_ID from the server and passes them to the inherited
 * handler as an Android Message. querySpyj posts a JSON body and keeps the returned HttpHandler so
 * stopRequest can cancel it. The reply comes back through handleHttpResponse, which routes
 * SXDC_SPYJ_QUERY replies to parseJson. parseJson rebuilds the shared communityList and sends one
 * message whose arg1 is 1 on success and 0 on failure. Callers reach the object through the
 * getInstance singleton.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.ShenPYJModel;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShenPYJLogic extends SuperLogic {
	public static ShenPYJLogic ins;
	/**
	 * Reused across responses: parseJson clears it rather than replacing it, so a list received
	 * earlier in msg.obj is emptied and refilled by the next reply.
	 */
	private List<ShenPYJModel> communityList;
	/**
	 * Holds only the most recent request, so stopRequest cancels that one alone.
	 */
	HttpHandler<String> httpHanlder;
	// 0 until a data array has been received, then 1
	private int spFlag = 0;

	/**
	 * Lazily creates one shared instance; the method is synchronized so two threads cannot each
	 * create one.
	 */
	public static synchronized ShenPYJLogic getInstance() {
		if (ins == null) {
			ins = new ShenPYJLogic();
		}
		return ins;
	}

	/**
	 * The id is sent as the only key of a UTF-8 JSON body, and the reply is later dispatched with
	 * RequestId.SXDC_SPYJ_QUERY. Any exception while building the request is printed, and then no
	 * message reaches the handler.
	 */
	public void querySpyj(HttpUtils http, String BASE_DCB_ZB_ID){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("DCB_ZB_ID", BASE_DCB_ZB_ID);

			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url+PostUrl.SXDC_SPYJ_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// This object is passed as the callback, so the reply arrives in handleHttpResponse
			// below.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXDC_SPYJ_QUERY, ShenPYJLogic.this,
					false, PostUrl.url+PostUrl.SXDC_SPYJ_QUERY);
		} catch (JSONException e) { e.printStackTrace();
		} catch (Exception e) { e.printStackTrace(); }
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
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		// Other request ids are ignored.
		switch (requestId) {
			case RequestId.SXDC_SPYJ_QUERY: parseJson(response);
				break;
			default:break;
		}
	}
	
	private void parseJson(String response) {
		// Reset first, so it is 1 only when this reply carried a data array.
		spFlag = 0;
		Message msg = new Message();
		msg.what = RequestId.SXDC_SPYJ_QUERY;
		try {
			// A malformed body, or a reply without a boolean "success", throws JSONException; that
			// is only printed, and no message is sent for the reply.
			JSONObject dataJson = new JSONObject(response);
			if (null != dataJson) {
				if (dataJson.getBoolean("success")){
					JSONArray dataArray = dataJson.optJSONArray("data");
					if (null != dataArray) {
						spFlag = 1;
						if (communityList == null) {
							communityList = new ArrayList<ShenPYJModel>();
						} else {
							communityList.clear();
						}
						for (int i = 0 ; i < dataArray.length() ; i++){
							JSONObject spObject = dataArray.getJSONObject(i);
							ShenPYJModel model = new ShenPYJModel();
							model.setPROID(StringUtils.parseNull(spObject.optString("PROID")));
							model.setDCB_ZB_ID(StringUtils.parseNull(spObject.optString("DCB_ZB_ID")));
							model.setSPYJ(StringUtils.parseNull(spObject.optString("SPYJ")));//审批意见
							model.setSTATUS(StringUtils.parseNull(spObject.optString("STATUS")));//状态
							model.setYGH(StringUtils.parseNull(spObject.optString("YGH")));//员工号
							model.setXM(StringUtils.parseNull(spObject.optString("XM")));//员工姓名
							model.setQMID(StringUtils.parseNull(spObject.optString("QMID")));//签名id
							model.setVERSION(StringUtils.parseNull(spObject.optString("VERSION")));//版本
							model.setTASKTYPE(StringUtils.parseNull(spObject.optString("TASKTYPE")));//任务类型
							model.setJSMC(StringUtils.parseNull(spObject.optString("JSMC")));//角色名称
							model.setJSBH(StringUtils.parseNull(spObject.optString("JSBH")));//角色编号
							model.setID(StringUtils.parseNull(spObject.optString("ID")));//表id
							model.setTASKNAME(StringUtils.parseNull(spObject.optString("TASKNAME")));//任务名称
							model.setBJSJ(StringUtils.parseNull(spObject.optString("BJSJ")));//办结时间
							model.setTASKID(StringUtils.parseNull(spObject.optString("TASKID")));//任务id
							communityList.add(model);
						}
						// Both branches report success (arg1 = 1); an empty data array is
						// signalled by a null obj instead of the list.
						if (CollectionUtils.isNotEmpty(communityList)) {
							msg.arg1 = 1;
							msg.obj = communityList;
						} else {
							msg.arg1 = 1;
							msg.obj = null;
						}
						handler.sendMessage(msg);
					}else{
						// The reply succeeded but had no "data" array, so a fixed error text is
						// sent with arg1 = 0.
						msg.obj = "数据异常";
						msg.arg1 = 0;
						handler.sendMessage(msg);
					}
				}else{
					// On a false "success" the server's own "msg" text is forwarded; optString
					// yields an empty string if "msg" is absent.
					msg.obj = dataJson.optString("msg");
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}
			}else{
				msg.obj = "数据异常";
				msg.arg1 = 0;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) { e.printStackTrace(); }
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported the same way, as an empty message with no text.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	public String getFromateDate(String date){
		return getFromateDate(date,"yyyy-mm-dd","yyyymmdd");
	}

	/**
	 * Parses date with the infmt pattern and re-renders the resulting Date with outfmt; each call
	 * builds new SimpleDateFormat instances.
	 */
	public String getFromateDate(String date,String infmt,String outfmt){
		SimpleDateFormat sdf = new SimpleDateFormat(infmt);
		Date dates = null;
		try {
			dates = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf1=new SimpleDateFormat(outfmt);
		return sdf1.format(dates);
	}
}
