/*
 * Drives three server calls for the same kind of record: save and update post a JSON object and
 * only signal completion, while query fetches one record and hands it over as a model. Each call
 * tags its request with its own RequestId, and handleHttpResponse uses that tag to pick the
 * message sent to the inherited handler. All three share one request handle, so stopRequest
 * cancels whichever was started last. HTTP failures from any of them arrive as
 * DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.dkhmanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.model.BaseInfodueResult_yqfxModel;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 信息添加 提交逻辑
 */
public class DkhManAddYqfxLogic extends SuperLogic {
	public List<DkhYqfxModel> commit;
	public static DkhManAddYqfxLogic ins;
	/**
	 * Shared by save, update and query; starting one replaces the handle of another, so an earlier
	 * request can no longer be cancelled through this field.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 保持单例
	 */
	public static synchronized DkhManAddYqfxLogic getInstance() {
		if (ins == null) {
			ins = new DkhManAddYqfxLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException exception, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 逾期原因添加
	 */
	public void save(JSONObject param) {
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Yxgl_DKAction/doinsert_yqfxyy";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_YQFX_SAVE, this, false,
					url);
		} catch (Exception e) {

		}
	}

	/**
	 * 逾期原因修改
	 */
	public void update(JSONObject param) {
		// Same body and headers as save; only the path and the tag DKH_MAN_YQFX_UPDATE differ, and
		// the tag is what lets the caller tell the two replies apart.
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Yxgl_DKAction/doupdate_yqfxyy";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_YQFX_UPDATE, this, false,
					url);
		} catch (Exception e) {

		}
	}

	
	/**
	 * 逾期原因id查询
	 */
	public void query(JSONObject param) {
		// Unlike save and update, the reply to this request is parsed rather than just
		// acknowledged.
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Yxgl_DKAction/queryByid_yqfxyy";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_YQFX_QUERY_LOOK, this, false,
					url);
		} catch (Exception e) {

		}
	}
	
	@Override
	public void handleHttpResponse(String jsonData, int tag, InputStream resStream) {
		// Tags not listed here skip the switch and go straight to the base class; each listed tag
		// still reaches super afterwards.
		switch (tag) {
		case RequestId.DKH_MAN_YQFX_SAVE: {
			handler.sendEmptyMessage(RequestId.DKH_MAN_YQFX_SAVE);
			break;

		}
		
		case RequestId.DKH_MAN_YQFX_UPDATE: {
			handler.sendEmptyMessage(RequestId.DKH_MAN_YQFX_UPDATE);
			break;

		}

		case RequestId.DKH_MAN_YQFX_QUERY_LOOK: {
			paraseJson(jsonData);
			break;

		}
		}
		super.handleHttpResponse(jsonData, tag, resStream);

	}

	private void paraseJson(String json) {

		// The whole reply is mapped onto BaseInfodueResult_yqfxModel in one step and sent as
		// msg.obj, so the receiver casts obj back to that type.
		BaseInfodueResult_yqfxModel baseModel = Xson.jsonToObject(json,BaseInfodueResult_yqfxModel.class);
		Message msg = new Message();
		msg.what = RequestId.DKH_MAN_YQFX_QUERY_LOOK;
		msg.obj = baseModel;
		handler.sendMessage(msg);
	}
	
}
