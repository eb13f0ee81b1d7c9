/*
 * Uploads a signature image as base64 and saves a decision, or a decision with hand-over fields,
 * to the server, then turns each JSON reply into a Message on the inherited handler. Each send
 * stores its HttpHandler in httpHanlder so stopRequest can cancel it. The reply comes back through
 * handleHttpResponse, which routes on the request id given at send time. The field bz is set
 * before each send because handleHttpException gets no request id and uses it to choose the error
 * message.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签名上传与决议保存、移交
 */
public class CreditLoanJLLogic extends SuperLogic {

	/**
	 * Single shared instance, created lazily by getInstance; getInstance is synchronized, so two
	 * first calls at once still create only one.
	 */
	public static CreditLoanJLLogic ins;
	/**
	 * Handle of the most recently started request; every send overwrites it, so stopRequest
	 * cancels only the latest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Kind of the latest request: "1" for the upload, "2" for either save; an error is therefore
	 * reported for whichever request started last.
	 */
	private String bz;

	public synchronized static CreditLoanJLLogic getInstance() {
		if (null == ins) {
			ins = new CreditLoanJLLogic();
		}
		return ins;
	}
	
	/**
	 * 电子签名上传，成功后返回文件ID
	 */
	public void getSxsPush(String base64) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", base64);

			// Mark the pending request as an upload so that a network error is reported as
			// SIGN_LOSS.
			bz = "1";
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.addBodyParameter("base64", base64);

			String urlQuery = PostUrl.CREDITLOAN_SXS_PUSH; 
			Log.d("url", PostUrl.url+urlQuery);  

			// The request id SXDC_SXYJQM_UPLOAD routes the reply to parseJsonPush.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http, RequestId.SXDC_SXYJQM_UPLOAD, this,
					false, PostUrl.image_url+urlQuery);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void saveInfo(HttpUtils http,String dcbZbId,String type,String spyj,String qmID) {
		try {

			// Both save methods set "2", so a network error on either is reported as
			// DATA_FORMAT_ERROR_MSGWHAT.
			bz = "2";
			JSONObject jsonObject = new JSONObject();
			RequestParams params = new RequestParams();
			jsonObject.put("TASKTYPE", type);
			jsonObject.put("DCB_ZB_ID", dcbZbId);
			// DBXXID is read from a static field of MyTasksActivity, so it must hold the right
			// value there before saving.
			jsonObject.put("DBXXID", MyTasksActivity.DBXXID); 
			jsonObject.put("SPYJ", spyj);
			jsonObject.put("QMID", qmID); 
			

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			// The JSON travels as the raw UTF-8 body, while the upload sends base64 as a form
			// parameter.
			params.setBodyEntity(se);

			String urlQuery = PostUrl.SXDC_SXJL_JY_FJ_SAVE;
			String url = PostUrl.url + urlQuery;
			Log.d("url", url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The id SXDC_SXJL_JY_FJ_SAVE routes the reply to parseSave.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http, RequestId.SXDC_SXJL_JY_FJ_SAVE, this,
					false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 决议提交移交保存
	 *@param spyj
	 */
	public void saveInfoYj(HttpUtils http,String dcbZbId,String taskType,String spyj,String yjfs,
			String zcrName,String zcrYgh,String qmID) {
		try {

			bz = "2";
			JSONObject jsonObject = new JSONObject();
			RequestParams params = new RequestParams();
			jsonObject.put("TASKTYPE", taskType);
			jsonObject.put("DCB_ZB_ID", dcbZbId);
			jsonObject.put("DBXXID", MyTasksActivity.DBXXID); 
			jsonObject.put("SPYJ", spyj);
			// ISYJ, DC_ZC_YGH2 and DC_ZC_XM2 are the keys this body adds to saveInfo's, filled
			// from yjfs, zcrYgh and zcrName.
			jsonObject.put("ISYJ", yjfs);
			jsonObject.put("DC_ZC_YGH2", zcrYgh);
			jsonObject.put("DC_ZC_XM2", zcrName);
			jsonObject.put("QMID", qmID);
			

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			// Same endpoint as saveInfo; only the request id below differs, which sends the reply
			// to parseYjSave and its 移交成功 text instead of parseSave.
			String urlQuery = PostUrl.SXDC_SXJL_JY_FJ_SAVE;
			String url = PostUrl.url + urlQuery;
			Log.d("url", url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http, RequestId.SXDC_SXJL_JY_YJ_SAVE, this,
					false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
			// Each reply is routed by the request id passed at send time; unknown ids are ignored.
			switch (requestId) {
			case RequestId.SXDC_SXYJQM_UPLOAD:
				parseJsonPush(response);
				break; 
			case RequestId.SXDC_SXJL_JY_FJ_SAVE:
				parseSave(response);
				break;
			case RequestId.SXDC_SXJL_JY_YJ_SAVE:
				parseYjSave(response);
				break;
			
			default:
				break;
			}
	}

	private void parseJsonPush(String response) {
		try {
			JSONObject  JsonObject = new JSONObject(response);
			// getBoolean throws when success is missing or not a boolean; the catch then sends no
			// message, so neither a fileid nor DATA_NULL arrives.
			if(JsonObject.getBoolean("success")){
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				// The file id goes out as msg.obj; optString gives an empty string if the reply
				// has no fileid.
				msg.obj= fileid;
				msg.what = RequestId.SXDC_SXYJQM_UPLOAD;
				handler.sendMessage(msg);
			}else{
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void parseSave(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_SXJL_JY_FJ_SAVE;
		try {
			JSONObject object = new JSONObject(response);
			// optBoolean treats a missing success as false, so such a reply takes the failure path
			// with arg1 0 and the server's msg, or an empty string if msg is absent.
			if (object.optBoolean("success")) {

				msg.obj = "操作成功";
				msg.arg1 = 1;

			}else{
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}

			handler.sendMessage(msg);
		} catch (JSONException e) {
			// A reply that is not a JSON object is only logged; no message is sent.
			e.printStackTrace();
		}
	}
	
	private void parseYjSave(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_SXJL_JY_YJ_SAVE;
		try {
			JSONObject object = new JSONObject(response);
			if (object.optBoolean("success")) {

				msg.arg1 = 1;
				msg.obj = "移交成功";
			}else{
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}

			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// bz marks which request was running: 1 = signature upload, 2 = save
		if("1".equals(bz)){
			// A null bz, before any send, matches neither branch and no message is sent.
			handler.sendEmptyMessage(SuperMsgWhat.SIGN_LOSS);
		}else if("2".equals(bz)){
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		} 
	}

}
