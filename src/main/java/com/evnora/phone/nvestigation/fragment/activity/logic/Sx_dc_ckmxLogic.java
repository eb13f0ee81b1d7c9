/*
 * Singleton logic that fetches the detail rows belonging to one parent record and deletes detail
 * records, both by posting the caller's JSON as a UTF-8 body. Replies come back through
 * handleHttpResponse keyed by request id. The list query is parsed into list, one Sx_dc_ckmxModel
 * per row, before the handler gets a message carrying the row count, while delete just forwards
 * its id. httpHanlder keeps the latest request so stopRequest can cancel it.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_ckmxModel;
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

/*
 * 查看明细的查询、删除
*/

public class Sx_dc_ckmxLogic extends SuperLogic {

	public Map<String, Object> mapParam;
	HttpHandler<String> httpHanlder;

	// 单例模式
	public static Sx_dc_ckmxLogic ins;

	/**
	 * Lazily creates the shared instance under the class lock, so concurrent callers share one
	 * object.
	 */
	public static synchronized Sx_dc_ckmxLogic getInstance() {
		if (ins == null) {
			ins = new Sx_dc_ckmxLogic();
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
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	
	/**
	 * Filled only by a query reply with at least one row; it keeps its previous value when a reply
	 * has none.
	 */
	public List<Sx_dc_ckmxModel> list;
	
	/**
	 * 查询
	 */
	public void requestQueryckmx(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_ckmxquery_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			// getString throws JSONException when DCB_ZB_ID is missing. The catch below swallows
			// it, so no request is sent and httpHanlder still points at the previous one.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_CKMXQUERY_ID, this, false,
					PostUrl.url + PostUrl.sxdc_ckmxquery_url
							+ "?DCB_ZB_ID="
							+ jsonObject.getString("DCB_ZB_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 删除
	 */
	public void deleteCkmx(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_ckmxdelet_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_CKMXDELET_ID, this, false,
					PostUrl.url + PostUrl.sxdc_ckmxdelet_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 以下为回调
	 */

	/**
	 * 请求解析数据返回
	 * 
	 * @param response
	 */
	@Override
	public void handleHttpResponse(String response, int flag, InputStream id) {
		switch (flag) {
		case RequestId.SXDC_CKMXQUERY_ID:
			parseJson(response);
			break;
		case RequestId.SXDC_CKMXDELET_ID:
			handler.sendEmptyMessage(RequestId.SXDC_CKMXDELET_ID);
			break;		
		default:
			break;
		}
		super.handleHttpResponse(response, flag, id);
	}
	
	/**
	 * 解析查询
	 * 
	 * @param response
	 */
	private void parseJson(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				JSONArray jsonArray = jsonObject.optJSONArray("rows");
				if (jsonArray != null) {
					int arrLen = jsonArray.length();
					if (arrLen > 0) {
						// A fresh list replaces the old one rather than being cleared, so a list
						// handed out earlier keeps its old rows.
						list = null;
						list = new ArrayList<Sx_dc_ckmxModel>();
						for (int i = 0; i < arrLen; i++) {
							JSONObject item = jsonArray.optJSONObject(i);
							Sx_dc_ckmxModel sxDc_ckmxModel = new Sx_dc_ckmxModel();
							
							// Missing keys come back from optString as empty strings before
							// parseNull is applied.
							sxDc_ckmxModel.setID(StringUtils.parseNull(item.optString("ID")));
							sxDc_ckmxModel.setDCB_ZB_ID(StringUtils.parseNull(item
									.optString("DCB_ZB_ID")));
							sxDc_ckmxModel.setCH_DJ(StringUtils.parseNull(item.optString("CH_DJ")));
							sxDc_ckmxModel.setCH_NUM(StringUtils.parseNull(item.optString("CH_NUM")));
							sxDc_ckmxModel.setCH_MC(StringUtils.parseNull(item.optString("CH_MC")));
							sxDc_ckmxModel.setCH_XZ(StringUtils.parseNull(item.optString("CH_XZ")));
							sxDc_ckmxModel.setCH_BZ(StringUtils.parseNull(item.optString("CH_BZ")));
							sxDc_ckmxModel.setVERSION(StringUtils.parseNull(item.optString("VERSION")));
							
							list.add(sxDc_ckmxModel);
						}
						
						Message msg = new Message();
						// arg1 carries the row count, e.g. 3 for a rows array of three objects,
						// which matches list.size().
						msg.arg1 = arrLen;
						msg.what = RequestId.SXDC_CKMXQUERY_ID;
						handler.sendMessage(msg);
						return;
					}
				}
			}
			// Sent when rows is absent or empty. Malformed JSON goes to the catch and sends
			// nothing.
			handler.sendEmptyMessage(66666);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
