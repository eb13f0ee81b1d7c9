/*
 * Sends add and update requests for a qpq record tied to a customer and turns the replies into
 * handler messages. Add and Update build the same JSON body and differ only in the IDU marker and
 * the ID. Each sends it through HttpSenderUtils under its own request id and keeps the returned
 * handle in httpHanlder. Replies come back to handleHttpResponse, which routes both ids to
 * pareJsonQuery; transport failures arrive at handleHttpException instead.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyClientQpqModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MCMaintainQpqLogic extends SuperLogic {
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	public static MCMaintainQpqLogic ins;
	/** 我的客户简单列表 */
	public List<MyClientQpqModel> communityList;
	/** 请求标记（异步请求） */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so two threads calling for the first time at once still get a single instance.
	 */
	public synchronized static MCMaintainQpqLogic getInstance() {
		if (ins == null) {
			ins = new MCMaintainQpqLogic();
		}
		return ins;
	}

	@Override
	public void clear() {

	}

	/**
	 * 新增qpq资料信息
	 */
	public void Add(HttpUtils http, String kh, String gxId,
			String qpqName, String zjhm, String age, String xbId,
			String whcdId, String jkztId, String marriageId, String lxdh,
			String whkhId, String jobId, String busiaddr, String busipro,
			String remark) {

		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// IDU "I" with an empty ID marks the body as a new record; Update sends "U" with the
			// record's Id instead. A null argument removes its key, because JSONObject.put drops
			// the mapping for a null value.
			jsonObject.put("IDU", "I");
			jsonObject.put("ID", "");
			jsonObject.put("CUSTOMER_ID", kh);
			jsonObject.put("REL", gxId);
			jsonObject.put("NAME", qpqName);
			jsonObject.put("ID_CARD", zjhm);
			jsonObject.put("AGE", age);
			jsonObject.put("SEX", xbId);
			jsonObject.put("EDU", whcdId);
			jsonObject.put("HEALTH", jkztId);
			jsonObject.put("MARRIAGE", marriageId);
			jsonObject.put("TEL", lxdh);
			jsonObject.put("WHKH", whkhId);
			jsonObject.put("JOB", jobId);
			jsonObject.put("BUSIADDR", busiaddr);
			jsonObject.put("BUSIPRO", busipro);
			jsonObject.put("REMARK", remark);
			jsonObject.put("bt_ok", "保存");
			jsonObject.put("bt_cancel", "返回");

			// The body is encoded as UTF-8 so non-ASCII values, such as the button labels, keep
			// their characters.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The handle is kept so stopRequest can cancel it. A later Add or Update overwrites
			// it, so only the newest request can be cancelled. If anything in the try throws, the
			// empty catch means nothing is sent and no message is posted.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.MYCLIENT_MAINTAINQPQ_ADD, this, false,
					PostUrl.url + PostUrl.MYCLIENT_MAINTAINQPQ_ADD);
		} catch (Exception e) {

		}
	}

	/**
	 * 更新qpq资料信息
	 */
	public void Update(HttpUtils http, String Id, String kh, String gxId,
			String qpqName, String zjhm, String age, String xbId,
			String whcdId, String jkztId, String marriageId, String lxdh,
			String whkhId, String jobId, String busiaddr, String busipro,
			String remark) {

		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// Same keys as Add, but "U" and the existing Id mark an update, and the reply is
			// routed by MYCLIENT_MAINTAINQPQ_UPDATE.
			jsonObject.put("IDU", "U");
			jsonObject.put("ID", Id);
			jsonObject.put("CUSTOMER_ID", kh);
			jsonObject.put("REL", gxId);
			jsonObject.put("NAME", qpqName);
			jsonObject.put("ID_CARD", zjhm);
			jsonObject.put("AGE", age);
			jsonObject.put("SEX", xbId);
			jsonObject.put("EDU", whcdId);
			jsonObject.put("HEALTH", jkztId);
			jsonObject.put("MARRIAGE", marriageId);
			jsonObject.put("TEL", lxdh);
			jsonObject.put("WHKH", whkhId);
			jsonObject.put("JOB", jobId);
			jsonObject.put("BUSIADDR", busiaddr);
			jsonObject.put("BUSIPRO", busipro);
			jsonObject.put("REMARK", remark);
			jsonObject.put("bt_ok", "保存");
			jsonObject.put("bt_cancel", "返回");

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");

			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.MYCLIENT_MAINTAINQPQ_UPDATE, this, false,
					PostUrl.url + PostUrl.MYCLIENT_MAINTAINQPQ_UPDATE);
		} catch (Exception e) {

		}
	}

	/**
	 * 停止http请求
	 */
	@Override
	public void stopRequest() {
		// Null until the first Add or Update, so calling this before any request does nothing.
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Both ids go through one parser, which uses the id only to pick the message's what; any
		// other id is ignored.
		switch (requestId) {
		case RequestId.MYCLIENT_MAINTAINQPQ_ADD:
			pareJsonQuery(response, RequestId.MYCLIENT_MAINTAINQPQ_ADD);
			break;
		case RequestId.MYCLIENT_MAINTAINQPQ_UPDATE:
			pareJsonQuery(response, RequestId.MYCLIENT_MAINTAINQPQ_UPDATE);
			break;
		}
	}

	/**
	 * On "success" true, posts the request id as what with arg1 always 0. A reply whose "success"
	 * is false never gets here: HttpSenderUtils posts it as SYSMES with the server's msg. A body
	 * that is not JSON is posted as 1001.
	 */
	private void pareJsonQuery(String response, int requestId) {
		List<MyClientQpqModel> list = new ArrayList<MyClientQpqModel>();

		int flag = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				// getBoolean throws when "success" is missing or cannot be read as a boolean,
				// which also lands in the catch and posts the format-error code.
				Boolean json = dataJson.getBoolean("success");
				if (json) {
					if (requestId == RequestId.MYCLIENT_MAINTAINQPQ_ADD) {
						Message msg = new Message();
						msg.what = RequestId.MYCLIENT_MAINTAINQPQ_ADD;
						msg.arg1 = flag;
						handler.sendMessage(msg);
					}
					if (requestId == RequestId.MYCLIENT_MAINTAINQPQ_UPDATE) {
						Message msg = new Message();
						msg.what = RequestId.MYCLIENT_MAINTAINQPQ_UPDATE;
						msg.arg1 = flag;
						handler.sendMessage(msg);
					}

				}

			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
	}

	/**
	 * 请求异常
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Network and server failures post the same code as an unparseable reply, and the error
		// and msg arguments are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
