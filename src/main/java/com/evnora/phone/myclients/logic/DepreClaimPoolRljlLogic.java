/*
 * Looks up customers and reports each reply as one message on the inherited handler. requestQuery
 * posts to the same endpoint as DepreClaimPoolLogic, but without a BJ_KHZT value and under
 * MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY. handleHttpResponse passes only replies with that id to
 * parseQuery. Parsed models are stored in one reused communityList, whose reference is sent as the
 * message payload.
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
 * 日累积量调整申请-客户查询
 */
public class DepreClaimPoolRljlLogic extends SuperLogic {
	/**
	 * Cleared and refilled on every reply rather than replaced, so an earlier message's obj
	 * changes with the next parse.
	 */
	private List<DepreClaimPoolModel> communityList;

	private static DepreClaimPoolRljlLogic ins;
	HttpHandler<String> httpHandler;

	public static synchronized DepreClaimPoolRljlLogic getInstance() {
		if (ins == null) {
			ins = new DepreClaimPoolRljlLogic();
		}
		return ins;
	}

	/**
	 * 客户查询
	 */
	public void requestQuery(HttpUtils http, int page, int pageSize, String zjh,
			String mc) throws Exception {

		// Request fields are page, pageSize as rows, zjh as ZJH, mc as KHXM, and a constant f of
		// "doGetYrl"; unlike DepreClaimPoolLogic, no BJ_KHZT is sent.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", pageSize);
		jsonObject.put("ZJH", zjh);
		jsonObject.put("KHXM", mc);
		jsonObject.put("f", "doGetYrl");

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);// 设置请求参数项
		// The response text is decoded as UTF-8, matching the encoding of the body.
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.depreClaimPoolQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// Both classes post to the same URL, so this distinct request id is what keeps these
		// replies apart from DepreClaimPoolLogic's.
		httpHandler = HttpSenderUtils.sendMsgImpl(
				params,
				1,
				http,
				RequestId.MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY,
				this,
				false,
				PostUrl.url
						+ PostUrl.depreClaimPoolQuery);

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Replies under any other id are ignored.
		switch (requestId) {
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY:
			parseQuery(response);
			break;

		default:
			break;
		}
	}

	/**
	 * Sends one message per reply. what is always MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY, and arg1 is
	 * the row count, 0 for an empty success, or -1 for a refusal or unreadable reply. obj holds
	 * either the list or a text.
	 */
	private void parseQuery(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY;
		// Emptying the list before parsing keeps stale rows from surviving a failed reply.
		if (communityList == null)
			communityList = new ArrayList<DepreClaimPoolModel>();
		else
			communityList.clear();
		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				if (responseJson.optBoolean("success")) {
					JSONArray dataJson = responseJson.optJSONArray("rows");
					// Example: a successful reply with no rows key gives total 0, then arg1 0 and
					// the not-found text.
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
						// For a reply with 5 rows, arg1 is 5 and obj is the refilled
						// communityList.
						msg.arg1 = total;
						msg.obj = communityList;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户数据!";
					}
				} else {
					msg.arg1 = -1;
					// A refusal without a msg key makes getString throw, and the catch sends -1
					// with the fixed text instead.
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			// Sent when parsing completes; after a JSONException the handler receives -1 with a
			// fixed text instead.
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
		// Transport errors skip the arg1 scheme and arrive as a data-format error with no text.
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
