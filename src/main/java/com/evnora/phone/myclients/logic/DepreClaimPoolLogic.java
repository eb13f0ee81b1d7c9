/*
 * Searches customers for the claim pool and reports each reply as a single message on the
 * inherited handler. requestQuery posts paging, an ID number, a name and fixed BJ_KHZT and f
 * values, with this object as the callback. The reply returns through handleHttpResponse under
 * MYCLIENTS_DEPRECLAIMPOOL_QUERY and is parsed by parseQuery. Parsed models live in the reused
 * communityList, and the reply's data string is kept in dataSjrq for callers.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户查询
 */
public class DepreClaimPoolLogic extends SuperLogic {
	/**
	 * One list object is reused across replies; it is cleared rather than replaced, so anyone
	 * holding an earlier message's obj sees it change on the next parse.
	 */
	private List<DepreClaimPoolModel> communityList;
	/**
	 * Set from the data key only when success is true; otherwise it keeps its previous value.
	 */
	public String dataSjrq;

	private static DepreClaimPoolLogic ins;
	HttpHandler<String> httpHandler;

	public static synchronized DepreClaimPoolLogic getInstance() {
		if (ins == null) {
			ins = new DepreClaimPoolLogic();
		}
		return ins;
	}

	/**
	 * 客户查询
	 */
	public void requestQuery(HttpUtils http, int page, int pageSize, String zjh,
			String mc) throws Exception {

		// page and pageSize go out as page and rows, zjh as ZJH and mc as KHXM. BJ_KHZT "0" and f
		// "doGetYrl" are added on every call.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", pageSize);
		jsonObject.put("ZJH", zjh);
		jsonObject.put("BJ_KHZT", "0");
		jsonObject.put("KHXM", mc);
		jsonObject.put("f", "doGetYrl");

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);// 设置请求参数项
		// Both the request body and the response text use UTF-8.
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.depreClaimPoolQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(
				params,
				1,
				http,
				RequestId.MYCLIENTS_DEPRECLAIMPOOL_QUERY,
				this,
				false,
				PostUrl.url
						+ PostUrl.depreClaimPoolQuery);

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Only the claim-pool query id is parsed; other ids are ignored.
		switch (requestId) {
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_QUERY:
			parseQuery(response);
			break;

		default:
			break;
		}
	}

	/**
	 * msg.what is always MYCLIENTS_DEPRECLAIMPOOL_QUERY, and arg1 gives the outcome: the row count
	 * when above zero, 0 for a successful reply with no rows, and -1 for a server refusal or an
	 * unreadable reply.
	 */
	private void parseQuery(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_DEPRECLAIMPOOL_QUERY;
		// Clearing first means a failed parse leaves the list empty instead of still showing the
		// previous results.
		if (communityList == null)
			communityList = new ArrayList<DepreClaimPoolModel>();
		else
			communityList.clear();
		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				if (responseJson.optBoolean("success")) {
					dataSjrq = responseJson.optString("data");
					JSONArray dataJson = responseJson.optJSONArray("rows");
					// A missing rows array is treated as zero rows, which gives arg1 0 and the
					// not-found text.
					int total = dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							DepreClaimPoolModel model = new DepreClaimPoolModel();
							model.setMC(StringUtils.parseNull(obj
									.optString("MC")));
							model.setBJ_SPZT(StringUtils.parseNull(obj
									.optString("BJ_SPZT")));
							model.setSDYE_CZ(StringUtils.parseNull(obj
									.optString("SDYE_CZ")));
							model.setSDYE_SQ(StringUtils.parseNull(obj
									.optString("SDYE_SQ")));
							model.setRJYE_SQ(StringUtils.parseNull(obj
									.optString("RJYE_SQ")));
							model.setYXJS(StringUtils.parseNull(obj
									.optString("YXJS")));
							model.setYXBZ(StringUtils.parseNull(obj
									.optString("YXBZ")));
							model.setDQSD(StringUtils.parseNull(obj
									.optString("DQSD")));
							model.setSDZL(StringUtils.parseNull(obj
									.optString("SDZL")));
							model.setYXJD(StringUtils.parseNull(obj
									.optString("YXJD")));
							model.setYXJZRQ(StringUtils.parseNull(obj
									.optString("YXJZRQ")));
							model.setZJH(StringUtils.parseNull(obj
									.optString("ZJH")));
							model.setADDR(StringUtils.parseNull(obj
									.optString("ADDR")));
							model.setTEL1(StringUtils.parseNull(obj
									.optString("TEL1")));
							model.setTEL2(StringUtils.parseNull(obj
									.optString("TEL2")));
							model.setRQ_KH(StringUtils.parseNull(obj
									.optString("RQ_KH")));
							model.setSQ_DATE(StringUtils.parseNull(obj
									.optString("SQ_DATE")));
							model.setSF_REASON(StringUtils.parseNull(obj
									.optString("SF_REASON")));
							model.setSQ_TIME(StringUtils.parseNull(obj
									.optString("SQ_TIME")));
							model.setBJ_KHZT(StringUtils.parseNull(obj
									.optString("BJ_KHZT")));
							model.setSF_TIME(StringUtils.parseNull(obj
									.optString("SF_TIME")));
							model.setSF_DATE(StringUtils.parseNull(obj
									.optString("SF_DATE")));
							model.setID1(StringUtils.parseNull(obj
									.optString("ID1")));
							communityList.add(model);
						}
						msg.arg1 = total;
						// The list itself is the payload, so receivers read the rows from msg.obj.
						msg.obj = communityList;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户数据!";
					}
				} else {
					msg.arg1 = -1;
					// getString throws if the refusal has no msg key; the catch then sends -1 with
					// the fixed text.
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			// Reached when parsing completes. A JSONException sends -1 with a fixed text instead.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = -1;
			msg.obj = "返回数据异常";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures bypass the arg1 scheme and arrive as a data-format error with no
		// text.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void clear() {

	}

	/**
	 * Has no effect for this class.
	 */
	@Override
	public void stopRequest() {

	}

}
