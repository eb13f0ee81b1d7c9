/*
 * Sends the query, save and image-upload requests for one phone-appointment record and turns the
 * replies into Handler messages. Each request method builds RequestParams, sets requestType so a
 * failure posts the right message, keeps the returned HttpHandler for cancelling, and passes this
 * object to HttpSenderUtils. Replies reach handleHttpResponse, which routes by request id to a
 * parser. That parser posts a Message carrying a YsaymtModel, an uploaded file id or a result
 * string to the inherited handler. getInstance hands out one shared instance, so a later call
 * overwrites httpHanlder and requestType for an earlier request still in flight.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.model.YsaymtModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户履职，电话约时谈判
 */
public class CreditLoandueYsaymLogic extends SuperLogic {
	/**
	 * Created lazily by getInstance; public, so other code can read or replace it.
	 */
	public static CreditLoandueYsaymLogic ins;
	/**
	 * Handle of the latest request only; each request method overwrites it, so stopRequest cancels
	 * just the newest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * "1" for the image upload, "2" for query and save; handleHttpException reads it to choose the
	 * failure message.
	 */
	private String requestType;

	/**
	 * Synchronized so two threads calling at once cannot both see null and create two instances.
	 */
	public synchronized static CreditLoandueYsaymLogic getInstance() {
		if (ins == null)
			ins = new CreditLoandueYsaymLogic();
		return ins;
	}

	public void requestQuery() {
		try {
			// Set before sending so a connection failure posts the generic format-error message
			// rather than the upload one.
			requestType = "2";
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// The JSON body carries an empty DCB_ZB_ID, while the real id goes in the query string
			// below.
			jsonObject.put("DCB_ZB_ID", "");
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// Reads the id from the static model on CreditLoandueStartActivity, so that model must
			// be set first; if it is null the exception lands in the empty catch and nothing is
			// sent or reported.
			params.addQueryStringParameter("DCB_ZB_ID",
					CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			Log.d("url",
					PostUrl.url + PostUrl.CERDIT_SCDC_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id given here is what handleHttpResponse switches on to reach
			// pareJsonQuery.
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							CreditserviceApp.http,
							RequestId.CERDIT_SCDC_QUERY,
							this,
							false,
							PostUrl.url + PostUrl.CERDIT_SCDC_QUERY);
		} catch (Exception e) {

		}
	}

	/**
	 * Copies all fifteen YsaymtModel fields into a UTF-8 JSON body; a null modelY throws into the
	 * empty catch, so nothing is sent.
	 */
	public void requestSave(YsaymtModel modelY) {
		try {
			requestType = "2";
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("IDU", modelY.getIDU());
			jsonObject.put("ID", modelY.getID());
			jsonObject.put("DCB_ZB_ID", modelY.getDCB_ZB_ID());
			jsonObject.put("VERSION", modelY.getVERSION());
			jsonObject.put("REMARK1", modelY.getREMARK1());
			jsonObject.put("REMARK2", modelY.getREMARK2());
			jsonObject.put("REMARK3", modelY.getREMARK3());
			jsonObject.put("REMARK4", modelY.getREMARK4());
			jsonObject.put("KH_QMID", modelY.getKH_QMID());
			jsonObject.put("SXJL_QMID", modelY.getSXJL_QMID());
			jsonObject.put("KH_TEL", modelY.getKH_TEL());
			jsonObject.put("SXJL_TEL", modelY.getSXJL_TEL());
			jsonObject.put("MT_ADDR", modelY.getMT_ADDR());
			jsonObject.put("MT_SJ", modelY.getMT_SJ());
			jsonObject.put("SOUND", modelY.getSOUND());
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",
					PostUrl.url + PostUrl.CERDIT_SCDC_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							CreditserviceApp.http,
							RequestId.CERDIT_SCDC_SAVE,
							this,
							false,
							PostUrl.url + PostUrl.CERDIT_SCDC_SAVE);
		} catch (Exception e) {

		}
	}

	/**
	 * Sends the image as a base64 form field to PostUrl.image_url rather than PostUrl.url; a
	 * successful reply carries the stored file id.
	 */
	public void getSxsPush(String base64) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", base64);
			// Marks the upload so a network failure posts message 12123 instead of the
			// format-error message.
			requestType = "1";
			new StringEntity(jsonObject.toString(), "utf-8")
					.setContentEncoding("utf-8");
			params.addBodyParameter("base64", base64);
			String url = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url + url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_PUSH, this, false,
					PostUrl.image_url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clear() {
	}

	/**
	 * 停止请求
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Request ids not listed here are ignored.
		switch (requestId) {
		case RequestId.CERDIT_SCDC_QUERY:
			pareJsonQuery(response);
			break;
		case RequestId.CERDIT_SCDC_SAVE:
			pareJsonSave(response);
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			parseJsonPush(response);
			break;

		default:
			break;
		}
	}

	/**
	 * On success posts the server's fileid, or an empty string if it is absent; getBoolean throws
	 * when "success" is missing, and the catch only prints it, so no message is posted.
	 */
	private void parseJsonPush(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			if (JsonObject.getBoolean("success")) {
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void pareJsonQuery(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// With no "data" object nothing is posted.
			JSONObject datajson_data = JsonObject.optJSONObject("data");
			if (datajson_data != null) {
				// If paraMap is absent this is null, the first optString below throws, and the
				// catch swallows it without posting.
				JSONObject paraMapObj = datajson_data.optJSONObject("paraMap");
				// The value is discarded; getString throws when IDU is missing, which skips
				// building the model.
				datajson_data.getString("IDU");
				YsaymtModel model = new YsaymtModel();
				model.setDCB_ZB_ID(StringUtils.parseNull(paraMapObj
						.optString("DCB_ZB_ID")));
				model.setID(StringUtils.parseNull(paraMapObj.optString("ID")));
				model.setVERSION(StringUtils.parseNull(paraMapObj
						.optString("VERSION")));
				model.setREMARK1(StringUtils.parseNull(paraMapObj
						.optString("REMARK1")));
				model.setREMARK2(StringUtils.parseNull(paraMapObj
						.optString("REMARK2")));
				model.setREMARK3(StringUtils.parseNull(paraMapObj
						.optString("REMARK3")));
				model.setREMARK4(StringUtils.parseNull(paraMapObj
						.optString("REMARK4")));
				model.setKH_QMID(StringUtils.parseNull(paraMapObj
						.optString("KH_QMID")));
				model.setSXJL_QMID(StringUtils.parseNull(paraMapObj
						.optString("SXJL_QMID")));
				model.setKH_TEL(StringUtils.parseNull(paraMapObj
						.optString("KH_TEL")));
				model.setSXJL_TEL(StringUtils.parseNull(paraMapObj
						.optString("SXJL_TEL")));
				model.setMT_ADDR(StringUtils.parseNull(paraMapObj
						.optString("MT_ADDR")));
				model.setMT_SJ(StringUtils.parseNull(paraMapObj
						.optString("MT_SJ")));
				model.setSOUND(StringUtils.parseNull(paraMapObj
						.optString("SOUND")));

				// The model is posted under CERDIT_SCDC_QUERY so the receiving handler can tell it
				// apart from other replies.
				Message msg = new Message();
				msg.obj = model;
				msg.what = RequestId.CERDIT_SCDC_QUERY;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pareJsonSave(String response) {
		try {
			JSONObject datajson = new JSONObject(response);
			Message msg = new Message();
			msg.what = RequestId.CERDIT_SCDC_SAVE;
			// optBoolean yields false for a missing or non-boolean "success", so anything but true
			// reports "保存失败" (save failed); a message is posted either way.
			if (datajson.optBoolean("success")) {
				msg.obj = "保存成功";
			} else {
				msg.obj = "保存失败";
			}
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * http连接失败时走此方法,error表示异常数据
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// "1".equals is null-safe, so before any request has set requestType the else branch runs.
		if ("1".equals(requestType)) {
			handler.sendEmptyMessage(12123);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
	}
}
