/*
 * Fetches the video version from the server and hands it to the UI through the handler inherited
 * from SuperLogic. queryVideoVersion posts an empty JSON body to the getVideoVersion endpoint,
 * tagged with RequestId.QUERY_VIDEO_VERSION. The reply returns through handleHttpResponse to
 * paseJson, which sends one Message whose obj is the "data" string. The class is a lazily created
 * singleton, so every caller shares the single httpHanlder that stopRequest cancels.
 */
package com.evnora.phone.video.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLogic extends SuperLogic{
	public static VideoLogic ins;

	/**
	 * Holds only the most recent request started by queryVideoVersion; a new call replaces it, so
	 * stopRequest cancels just that one.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so that two threads calling at once cannot each create a separate instance.
	 */
	public static synchronized VideoLogic getInstance() {

		if (ins == null) {
			ins = new VideoLogic();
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
	@Override
	public void handleHttpException(HttpException error, String msg) {

		// Any HTTP failure reaches the UI as the same DATA_FORMAT_ERROR_MSGWHAT code, whatever the
		// error or message.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
	 /**
     * 查询视频版本号
     * @param http
     */
	
	public void queryVideoVersion(HttpUtils http){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// The body is the text of an empty JSON object, because this request carries no
			// parameters.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+ "/xt/mobileLogin/getVideoVersion");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id passed here comes back as the index in handleHttpResponse, which is
			// how the reply is routed to paseJson.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.QUERY_VIDEO_VERSION, this, false,
					PostUrl.url + "/xt/mobileLogin/getVideoVersion");
		} catch (Exception e) {
		}
	}
	
	@Override
	public void handleHttpResponse(String response, int index, InputStream is) {
		switch (index) {
		// Replies with any other index are ignored here and go only to the superclass call below.
		case RequestId.QUERY_VIDEO_VERSION:
			paseJson(response);
			break;

		default:
			break;
		}
		super.handleHttpResponse(response, index, is);
	}
	
	private void paseJson(String response) {
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				// A missing "data" key gives an empty string from optString before parseNull runs,
				// so the message can carry an empty version rather than failing.
				String version = StringUtils.parseNull(jsonObject.optString("data"));
				msg.obj = version;
				msg.what = RequestId.QUERY_VIDEO_VERSION;
			} else {
				msg.what = -2;
			}
		} catch (JSONException e) {
			// Malformed JSON still sends a message, with what set to -1, so the UI always hears
			// back.
			msg.what = -1;
		}
		handler.sendMessage(msg);
	}
}
