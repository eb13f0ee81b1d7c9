/*
 * Posts a JSON object to one of four server endpoints (insert or update, each in an Sy and an Xy
 * form) and turns each reply into a message on the inherited handler. Each send method passes a
 * request id and this object to HttpSenderUtils, so the reply later reaches handleHttpResponse
 * under that same id. The shared instance comes from getInstance. httpHanlder keeps only the
 * latest request, so stopRequest can cancel only that one. Callers learn the outcome only through
 * handler messages: the request id on success, a shared error id on failure.
 */
package com.evnora.phone.nvestigation.logic;

import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SyxCustomerSavaOrUpdateLogic extends SuperLogic{

	/**
	 * Created lazily by getInstance; because it is public and not final, other code can also
	 * replace it or set it to null.
	 */
	public static SyxCustomerSavaOrUpdateLogic ins;
	/**
	 * Each send method overwrites this handle, so stopRequest can cancel only the most recently
	 * started request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Synchronized so that two threads calling at the same time cannot each create their own
	 * instance.
	 */
	public static synchronized SyxCustomerSavaOrUpdateLogic getInstance(){
		if(ins==null){
			ins=new SyxCustomerSavaOrUpdateLogic();
		}
		return ins;
	}

	/**
	 * The reply is matched by SXYKH_SY_INSERT_ID in handleHttpResponse. Any exception while
	 * building or sending, such as a null jsonObject, is only printed, so no handler message
	 * follows.
	 */
	public void saveSy(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();

			// The JSON text is encoded as UTF-8 bytes so that non-ASCII values survive; the header
			// below declares the same charset.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			// Passing this as the callback routes the result to handleHttpResponse or
			// handleHttpException.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.SXYKH_SY_INSERT_ID, this, false,
					PostUrl.url + PostUrl.SXYKH_SY_INSERT_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as saveSy, but with the Xy insert endpoint and id.
	 */
	public void saveXy(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.SXYKH_XY_INSERT_ID, this, false,
					PostUrl.url + PostUrl.SXYKH_XY_INSERT_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as saveSy, but with the Sy update endpoint and id.
	 */
	public void updateSy(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.SXYKH_SY_UPDATE_ID, this, false,
					PostUrl.url + PostUrl.SXYKH_SY_UPDATE_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as saveSy, but with the Xy update endpoint and id.
	 */
	public void updateXy(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.SXYKH_XY_UPDATE_ID, this, false,
					PostUrl.url + PostUrl.SXYKH_XY_UPDATE_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing here; the only per-request state is httpHanlder, which stopRequest handles.
	 */
	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		// The handle is null until the first send, so calling this before any request does
		// nothing.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String resStr, int requestId, InputStream ins) {
		// Each case reads the boolean success field. True echoes the request id as the message
		// what; false sends SXYKH_ERROR_ID, which all four cases share. Listeners can therefore
		// tell which operation succeeded, but not which one failed.
		switch (requestId) {
			case RequestId.SXYKH_SY_INSERT_ID:
				try {
					JSONObject dataJson = new JSONObject(resStr);
					Boolean isSuccess = false;
					if(dataJson!=null){
						// getBoolean throws if the key is missing or holds something other than a
						// boolean or a "true"/"false" string. That exception lands in the catch
						// below, which sends no message.
						isSuccess =dataJson.getBoolean("success");
					}

					if(isSuccess){
						handler.sendEmptyMessage(RequestId.SXYKH_SY_INSERT_ID);
					}else{
						handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case RequestId.SXYKH_SY_UPDATE_ID:
				try {
					JSONObject dataJson = new JSONObject(resStr);
					Boolean isSuccess = false;
					if(dataJson!=null){
						isSuccess =dataJson.getBoolean("success");
					}

					if(isSuccess){
						handler.sendEmptyMessage(RequestId.SXYKH_SY_UPDATE_ID);
					}else{
						handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case RequestId.SXYKH_XY_INSERT_ID:
				try {
					JSONObject dataJson = new JSONObject(resStr);
					Boolean isSuccess = false;
					if(dataJson!=null){
						isSuccess =dataJson.getBoolean("success");
					}

					if(isSuccess){
						handler.sendEmptyMessage(RequestId.SXYKH_XY_INSERT_ID);
					}else{
						handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case RequestId.SXYKH_XY_UPDATE_ID:
				try {
					JSONObject dataJson = new JSONObject(resStr);
					Boolean isSuccess = false;
					if(dataJson!=null){
						isSuccess =dataJson.getBoolean("success");
					}

					if(isSuccess){
						handler.sendEmptyMessage(RequestId.SXYKH_XY_UPDATE_ID);
					}else{
						handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Replies with any other id are ignored.
			default:
				break;
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure maps to this one message, whichever of the four requests it
		// belongs to; error and msg are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
