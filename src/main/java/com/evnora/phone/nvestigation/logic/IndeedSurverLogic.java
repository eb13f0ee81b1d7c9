/*
 * Sends the field-survey record requests for one survey header id and turns the server's JSON
 * replies into handler messages. queryRecord and saveIndeed post through HttpSenderUtils with this
 * object as the callback and a RequestId tag, and handleHttpResponse switches on that tag when the
 * reply arrives. A successful query is parsed by parseJson into an IndeedSurverModel kept in
 * indeedModel, and SDDC_QUERY_ID is sent only after that field is set, so the receiver should read
 * indeedModel once that message arrives. getInstance hands out one shared instance, so the stored
 * model and the pending request handle are shared by its callers.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.IndeedSurverModel;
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

/**
 * 实地调查Logic
 */
public class IndeedSurverLogic extends SuperLogic {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static IndeedSurverLogic ins;
	/**
	 * Handle of the most recent request; each send overwrites it, so stopRequest can cancel only
	 * the latest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Result of the last successful query; replaced only when parsing yields a model, so an empty
	 * or failed query leaves the previous one in place.
	 */
	public IndeedSurverModel indeedModel;
	/**
	 * 获取单例对象
	 */
	public synchronized static IndeedSurverLogic getInstance() {
		// The method is synchronized so two threads calling at once cannot both see null and build
		// two instances.
		if (ins == null) {
			ins = new IndeedSurverLogic();
		}
		return ins;
	}

	/**
	 * Posts an empty JSON object as the body; the survey id travels only in the query string,
	 * appended as is. The reply is tagged SDDC_QUERY_ID. An exception while building or sending
	 * ends the call with no message sent.
	 */
	public void queryRecord(HttpUtils http, String DCB_ZB_ID) {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.getAlipayQuery);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.SDDC_QUERY_ID, this, false,
							PostUrl.url + PostUrl.SDDC_QUERY_URL + "?DCB_ZB_ID="+DCB_ZB_ID);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Posts the caller's JSON object as the UTF-8 body with a text/html header, tagged
	 * SDDC_INSERT_ID so handleHttpResponse reads the reply as an insert result; a failure while
	 * building is printed and sends nothing.
	 */
	public void saveIndeed(HttpUtils http, JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.SDDC_INSERT_ID, this, false,
							PostUrl.url + PostUrl.SDDC_INSERT_URL);
		} catch (Exception e) {
           e.printStackTrace();
		}
	}
	/**
	 * Nothing is reset here: indeedModel and the request handle keep their values.
	 */
	@Override
	public void clear() {

	}

	/**
	 * Cancels the last started request, if any; an earlier request whose handle was overwritten
	 * keeps running.
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}

	}

	/**
	 * Dispatches on the tag given at send time. For an insert, the reply's success flag picks
	 * SDDC_INSERT_ID or the bare what 70000; a reply that is not JSON or lacks success is only
	 * printed, and no message reaches the handler. Other tags are ignored.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.SDDC_QUERY_ID:
			parseJson(response);
			break;
			
		case RequestId.SDDC_INSERT_ID:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.SDDC_INSERT_ID);
				}
				else{
					handler.sendEmptyMessage(70000);
				}								
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		}
	}

	/**
	 * Expects a reply shaped as success plus data.paraMap. Each column is copied with optString,
	 * so a missing key becomes an empty string rather than an error, while a missing success, data
	 * or paraMap throws and is handled below.
	 */
	private void parseJson(String response) {
		IndeedSurverModel indeed = null;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONObject object = dataJson.getJSONObject("data");
					if(object != null){
						// getString turns a JSON null into the text "null", so this catches a
						// record with no saved survey; the early return skips the final branch, so
						// only one DATA_NULL goes out.
						if (object.getString("paraMap").equals("null")) {
							handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
							return;
						}
						JSONObject paraMap = object.getJSONObject("paraMap");
						if (paraMap != null) {
							 indeed = new IndeedSurverModel();
						indeed.setSd_jfqk_cxly(paraMap.optString("SD_JFQK_CXLY"));
						indeed.setSd_jfqk_wjfyyms(paraMap.optString("SD_JFQK_WJFYYMS"));
						indeed.setSd_jyddc_ztgk(paraMap.optString("SD_JYDDC_ZTGK"));
						indeed.setSd_jfqk_nhyl(paraMap.optString("SD_JFQK_NHYL"));
						indeed.setSd_jfqk_fmxx(paraMap.optString("SD_JFQK_FMXX"));
						indeed.setSd_hklyfx(paraMap.optString("SD_HKLYFX"));
						indeed.setDcb_zb_id(paraMap.optString("DCB_ZB_ID"));
						indeed.setSd_jycs(paraMap.optString("SD_JYCS"));
						indeed.setSd_jfqk_shpj(paraMap.optString("SD_JFQK_SHPJ"));
						indeed.setSd_jfqk_jfms(paraMap.optString("SD_JFQK_JFMS"));
						indeed.setSd_jyddc_jygl(paraMap.optString("SD_JYDDC_JYGL"));
						indeed.setSd_jyddc_xjgzd(paraMap.optString("SD_JYDDC_XJGZD"));
						indeed.setSd_dkytfx(paraMap.optString("SD_DKYTFX"));
						indeed.setSd_snjtrjsr(paraMap.optString("SD_SNJTRJSR"));
						indeed.setSd_jfqk_gyrk(paraMap.optString("SD_JFQK_GYRK"));
						indeed.setSd_qyyz_mqqy(paraMap.optString("SD_QYYZ_MQQY"));
						indeed.setVersion(paraMap.optString("VERSION"));
						indeed.setSd_qyyz_qjbrjl(paraMap.optString("SD_QYYZ_QJBRJL"));
						indeed.setSd_qyyz_cszc(paraMap.optString("SD_QYYZ_CSZC"));
						indeed.setSd_qyyz_jsjl(paraMap.optString("SD_QYYZ_JSJL"));
						indeed.setSd_qyyz_fbzc(paraMap.optString("SD_QYYZ_FBZC"));;
						indeed.setId(paraMap.optString("ID"));
						indeed.setSd_jfqk_jfpj(paraMap.optString("SD_JFQK_JFPJ"));
						indeed.setSd_jyddc_posfcyjy(paraMap.optString("SD_JYDDC_POSFCYJY"));
						indeed.setSd_jfqk_zfgjj(paraMap.optString("SD_JFQK_ZFGJJ"));
						indeed.setSd_jyddc_jyms(paraMap.optString("SD_JYDDC_JYMS"));
						indeed.setSd_jfqk_shbz(paraMap.optString("SD_JFQK_SHBZ"));
						indeed.setSd_jyddc_hqbz(paraMap.optString("SD_JYDDC_HQBZ"));
						indeed.setSd_jyddc_ylwdx(paraMap.optString("SD_JYDDC_YLWDX"));
						indeed.setSd_qyyz_yz(paraMap.optString("SD_QYYZ_YZ"));
						indeed.setSd_jycs_zkms(paraMap.optString("SD_JYCS_ZKMS"));
						indeed.setSd_jfqk_xxnh(paraMap.optString("SD_JFQK_XXNH"));
						indeed.setSd_jyddc_ccbx(paraMap.optString("SD_JYDDC_CCBX"));
						indeed.setSd_qyyz_zjjlzb(paraMap.optString("SD_QYYZ_ZJJLZB"));
						indeed.setSd_jyddc_wsddcyyms(paraMap.optString("SD_JYDDC_WSDDCYYMS"));
						indeed.setSd_jyddc_jypj(paraMap.optString("SD_JYDDC_JYPJ"));
						indeed.setSd_jyddc_jydw(paraMap.optString("SD_JYDDC_JYDW"));
						indeed.setSd_jycs_fwlx(paraMap.optString("SD_JYCS_FWLX"));
								
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also reached after success false or a JSONException; both leave indeed null and end in
		// DATA_NULL.
		if (indeed != null) {
			indeedModel = indeed;
			Message msg = new Message();
			msg.what = RequestId.SDDC_QUERY_ID;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * Every transport failure, for either request, is reported as DATA_FORMAT_ERROR_MSGWHAT; error
	 * and msg are not passed on.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
