/*
 * Fetches and deletes receivable records for a survey through a shared singleton that sends HTTP
 * posts and turns replies into handler messages. A caller gets the instance and sends a query or a
 * delete, and the reply arrives in handleHttpResponse. For a query, that method parses the rows
 * into list before notifying; for a delete, it only forwards the request id. Screens read list
 * after the query message, and clear drops list and mapParam but keeps the instance.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_yszkModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应收账款logic
 */
public class Sx_dc_yszkLogic extends SuperLogic {
	/**
	 * 暂存集合
	 */
	public List<Sx_dc_yszkModel> list;
	/**
	 * 单例对象
	 */
	public static Sx_dc_yszkLogic ins;
	/**
	 * 请求处理器
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 承上启下参数
	 */
	public Map<String, Object> mapParam;

	/**
	 * 单例对象
	 */
	public synchronized static Sx_dc_yszkLogic getInstance() {
		// Created lazily on first call; synchronized so that two threads cannot each build an
		// instance.
		if (null == ins) {
			ins = new Sx_dc_yszkLogic();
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
		// Only the most recent request can be cancelled, because each send method overwrites
		// httpHanlder.
		if (null != httpHanlder) {
			httpHanlder.cancel();
		}
	}

	/**
	 * 加载
	 * 
	 * @param params
	 */
	public void requestQueryYszk(JSONObject params) {
		try {
			RequestParams rp = new RequestParams();
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			rp.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_yszkquery_url);
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// The JSON goes in the body and DCB_ZB_ID is also appended to the URL. getString
			// throws when that key is missing, so the catch below skips the send and httpHanlder
			// keeps the previous handler.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, CreditserviceApp.http, RequestId.SXDC_YSZKQUERY_ID, Sx_dc_yszkLogic.this, false, PostUrl.url + PostUrl.sxdc_yszkquery_url + "?DCB_ZB_ID=" + params.getString("DCB_ZB_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除应收账款
	 * 
	 */
	public void deleteYszk(JSONObject params) {
		try {
			RequestParams rp = new RequestParams();
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			rp.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_yszkdelete_url);
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// Unlike the query, no id is added to the URL; the server receives only the body.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, CreditserviceApp.http, RequestId.SXDC_YSZKDELETE_ID, Sx_dc_yszkLogic.this, false, PostUrl.url + PostUrl.sxdc_yszkdelete_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * http处理
	 */
	@Override
	public void handleHttpResponse(String result, int reqType, InputStream inputStream) {
		switch (reqType) {
		// 加载
			case RequestId.SXDC_YSZKQUERY_ID:
				// parseJson sends its own handler message, so this case adds none.
				parseJson(result);
				break;
			// 删除
			case RequestId.SXDC_YSZKDELETE_ID:
				handler.sendEmptyMessage(reqType);
				break;
		}
		// Runs only after the case-specific message has been queued.
		super.handleHttpResponse(result, reqType, inputStream);
	}

	/**
	 * 解析数据
	 * 
	 * @param result
	 */
	private void parseJson(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (null != json) {
				JSONArray ja = json.optJSONArray("rows");
				if (null != ja) {
					int length = ja.length();
					if (length > 0) {
						// list is replaced only when rows has at least one entry; an absent or
						// empty rows array leaves the previous list in place.
						list = null;
						list = new ArrayList<Sx_dc_yszkModel>();
						for (int i = 0; i < length; i++) {
							JSONObject item = ja.optJSONObject(i);
							Sx_dc_yszkModel yszkModel = new Sx_dc_yszkModel();
							yszkModel.setID(StringUtils.parseNull(item.optString("ID")));
							yszkModel.setDCB_ZB_ID(StringUtils.parseNull(item.optString("DCB_ZB_ID")));
							yszkModel.setYSZK_MC(StringUtils.parseNull(item.optString("YSZK_MC")));
							yszkModel.setYSZK_ZL(StringUtils.parseNull(item.optString("YSZK_ZL")));
							yszkModel.setYSZK_ZLV(StringUtils.parseNull(item.optString("YSZK_ZLV")));
							yszkModel.setYSZK_XZ(StringUtils.parseNull(item.optString("YSZK_XZ")));
							yszkModel.setYSZK_BZ(StringUtils.parseNull(item.optString("YSZK_BZ")));
							yszkModel.setVERSION(StringUtils.parseNull(item.optString("VERSION")));
							list.add(yszkModel);
						}
						Message msg = new Message();
						// arg1 carries the row count. For example, three rows give arg1 = 3, which
						// matches list.size().
						msg.arg1 = length;
						msg.what = RequestId.SXDC_YSZKQUERY_ID;
						handler.sendMessage(msg);
						return;
					}
				}
			}
			// Reached when rows is missing or empty. A reply that is not valid JSON throws before
			// this point and sends no message at all.
			handler.sendEmptyMessage(77777);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
