/*
 * Builds and sends two credit-application requests, a cancel keyed by the application id and a
 * lookup by customer number, then turns their JSON replies into messages for the inherited
 * handler. One shared instance comes from getInstance, and httpHanlder holds whichever request was
 * sent last, so stopRequest cancels only that one. handleHttpResponse routes each reply by its
 * request id to pareJsonJCancel or pareJsonQuery. Any transport failure becomes a
 * DATA_FORMAT_ERROR_MSGWHAT message. requestCancel reads the id from the static
 * CreditLoanActivity.creditLoanModel, so that model must hold an id before it is called.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增授信
 */
public class CreditLoan_newLogic extends SuperLogic
{
	public static CreditLoan_newLogic ins = null;

	/**
	 * Lazily creates the single instance; synchronized so two threads calling at once cannot each
	 * build one.
	 */
	public synchronized static CreditLoan_newLogic getInstance()
	{
		if(null == ins)
		{
			ins = new CreditLoan_newLogic();
		}
		return ins;
	}

	/**
	 * Handle of the most recent request from either method; a second send overwrites it, so
	 * stopRequest can no longer cancel the earlier request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * 取消授信申请请求
	 */
	public void requestCancel()
	{
		// Any exception while building or sending is caught with nothing logged, so the caller
		// gets no handler message for that attempt.
		try
		{
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
			// The id is sent in a JSON body, e.g. {"SQB_ZB_ID":"..."}, not in the query string as
			// in getSQB_ZB_ID.
			jsonObject.put("SQB_ZB_ID",CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");

			se.setContentEncoding("utf-8");

			params.setBodyEntity(se);
			Log.d("url",PostUrl.url + PostUrl.CREDITLOAN_F_Cancel);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,RequestId.CREDITLOAN_F_Cancel, this,
					false, PostUrl.url + PostUrl.CREDITLOAN_F_Cancel);
		}catch (Exception e)
		{
		}
	}


	/**
	 * 获取授信申请信息
	 * @param sfz 查询参数 SQR_KHH
	 */
	public void getSQB_ZB_ID(String sfz)
	{
		try
		{
			RequestParams params = new RequestParams();
			AppLog.out("授信申请家庭信息：",PostUrl.url + PostUrl.CREDITLOAN_F_NEW,(byte) 1);
			// The customer number travels in the query string under SQR_KHH.
			params.addQueryStringParameter("SQR_KHH", sfz);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_F_NEW, this, false, PostUrl.url + PostUrl.CREDITLOAN_F_NEW);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void clear()
	{

	}


	@Override
	public void stopRequest()
	{
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is)
	{
		// Replies with any other request id are ignored.
		switch (requestId){
			case RequestId.CREDITLOAN_F_Cancel:
				pareJsonJCancel(response);
				break;
			case RequestId.CREDITLOAN_F_NEW:
				pareJsonQuery(response);
				break;
		}

	}

	private void pareJsonJCancel(String str){
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		try {
			JSONObject datajson = new JSONObject(str);
			if(datajson != null){
				// getBoolean throws if "success" is missing or not a boolean; the catch below then
				// swallows it and no message is sent.
				Boolean isSuccess = datajson.getBoolean("success");
				Message msg = new Message();
				// On success the message carries no payload; on failure obj is the server's "msg"
				// text under SuperMsgWhat.SYSMES.
				if(isSuccess){
					msg.what = RequestId.CREDITLOAN_F_Cancel;
				}else{
					msg.what = SuperMsgWhat.SYSMES;
					msg.obj = datajson.getString("msg");
				}
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pareJsonQuery(String msg)
	{

		// Created before parsing so that a message can still be sent when the reply fails or
		// cannot be parsed.
		CreditLoanModel creditLoanModel = new CreditLoanModel();

		try
		{
			JSONObject dataJson = new JSONObject(msg);
			if (dataJson != null && dataJson.getBoolean("success"))
			{
				// optString returns "" for a missing key, so absent fields do not throw; only a
				// missing "data" object does.
				JSONObject jobObject = dataJson.getJSONObject("data");
				//数据来源
				creditLoanModel.setSQ_SQSOURCE(StringUtils.parseNull(jobObject.optString("SQ_SQSOURCE")));
				//授信类型
				creditLoanModel.setSQ_SQTYPE(StringUtils.parseNull(jobObject.optString("SQ_SQTYPE")));
				//（转账）卡号
				creditLoanModel.setSQ_CARD_ID(StringUtils.parseNull(jobObject.optString("SQ_CARD_ID")));
				//姓名
				creditLoanModel.setSQ_XM(StringUtils.parseNull(jobObject.optString("SQ_XM")));
				//有效日期
				creditLoanModel.setSQ_YXRQ(StringUtils.parseNull(jobObject.optString("SQ_YXRQ")));
				//受理日期
				creditLoanModel.setSQ_SLRQ(StringUtils.parseNull(jobObject.optString("SQ_SLRQ")));
				//受理机构码
				creditLoanModel.setSQ_SLJGM(StringUtils.parseNull(jobObject.optString("SQ_SLJGM")));
				//受理机构名称
				creditLoanModel.setSQ_SLJGMC(StringUtils.parseNull(jobObject.optString("SQ_SLJGMC")));

				creditLoanModel.setSQ_YXYGH(StringUtils.parseNull(jobObject.optString("SQ_YXYGH")));

				creditLoanModel.setSQ_YXXM(StringUtils.parseNull(jobObject.optString("SQ_YXXM")));

				creditLoanModel.setSQ_SLZT(StringUtils.parseNull(jobObject.optString("SQ_SLZT")));

				creditLoanModel.setSQ_YT(StringUtils.parseNull(jobObject.optString("SQ_YT")));
				// The server's ID key becomes SQB_ZB_ID, the field that requestCancel and
				// CreditOnlineInfoLogic send back as the application id.
				creditLoanModel.setSQB_ZB_ID(StringUtils.parseNull(jobObject.optString("ID")));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Sent in every case, so a false success or a JSONException still yields CREDITLOAN_F_NEW,
		// with the model holding only the fields set before the failure.
		Message msg1 = new Message();
		msg1.what = RequestId.CREDITLOAN_F_NEW;
		msg1.obj = creditLoanModel;
		handler.sendMessage(msg1);
	}

	@Override
	public void handleHttpException(HttpException error, String msg)
	{
		// Every HTTP failure, whichever request caused it, is reported the same way and the error
		// detail is dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
