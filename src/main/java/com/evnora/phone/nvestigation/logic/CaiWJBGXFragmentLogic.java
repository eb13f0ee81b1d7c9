/*
 * Loads one financial form for a survey record over HTTP and saves an edited copy. It parses the
 * load reply into two models and posts each outcome as a Message to the inherited handler.
 * queryInfo and saveInfo each send one request with this object as the callback.
 * handleHttpResponse routes the reply by request id to the matching parser. The models, the result
 * map and the two flags live in fields of the one shared instance and are rewritten on every load
 * reply, so a map already handed out changes on the next load. Each Message carries what = the
 * request id, arg1 = 1 on success or 0 on failure, and obj = the data map or a text message.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.CaiWJBModel;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CaiWJBGXFragmentLogic extends SuperLogic {
	
	/**
	 * Holds the single shared instance, created lazily by getInstance and never reset in this
	 * class.
	 */
	public static CaiWJBGXFragmentLogic ins;
	/**
	 * Handle of the most recently sent request. Each call to queryInfo or saveInfo replaces it, so
	 * stopRequest can cancel only the latest request.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Result map sent as msg.obj on a successful load. It is created once, then cleared and
	 * refilled on later successes, so every receiver gets the same object.
	 */
	private Map<String,Object> mapParam;
	
	/**
	 * Both models are created on first need and reused. Each parse that sees their section calls
	 * every setter again, so no value from an earlier reply survives.
	 */
	private CaiWJBModel caiwjbModel;
	private DcZbModel dczbModel;
	/**
	 * Set to 1 when the latest load reply contained zbMap or paraMap respectively, else 0.
	 * paseJsonInfo resets both at its start.
	 */
	private int zbFlg = 0;
	private int paraFlg = 0;
	
	// 单例，同步获取实例
	public synchronized static CaiWJBGXFragmentLogic getInstance() {
		// The check runs under the class lock of this synchronized static method, so concurrent
		// first calls still create only one instance.
		if (ins == null) {
			ins = new CaiWJBGXFragmentLogic();
		}
		return ins;
	}
	
	@Override
	public void clear() {
	}
	
	@Override
	public void stopRequest() {
		// Null until the first request is sent; cancelling has no effect on requests sent before
		// the latest one.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}
	
	/**
	 * Requests the stored form for DCB_ZB_ID. The body is an empty JSON object, and the id travels
	 * only in the query string, appended as it is given. The reply arrives later in
	 * handleHttpResponse.
	 */
	public void queryInfo(HttpUtils http, String DCB_ZB_ID) {
		try {
			JSONObject object = new JSONObject();
			RequestParams params = new RequestParams();
			// The StringEntity constructor that takes a charset name declares
			// UnsupportedEncodingException, which is the only reason for the try block. In that
			// case the error is only printed and nothing is sent.
			StringEntity se = new StringEntity(object.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = PostUrl.url + PostUrl.SXDC_CWJB_QUERY + "?DCB_ZB_ID=" + DCB_ZB_ID;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Registers this object as the callback under SXDC_GX_CWJB_QUERY, so the reply is
			// routed to paseJsonInfo.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GX_CWJB_QUERY, this, false, url);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends dataObject's JSON text unchanged as the request body. The reply comes back under
	 * SXDC_GX_CWJB_SAVE and is handled by saveParseJson.
	 */
	public void saveInfo(HttpUtils http, JSONObject dataObject) {
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(dataObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.SXDC_CWJB_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GX_CWJB_SAVE, this, false, PostUrl.url + PostUrl.SXDC_CWJB_SAVE);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String response, int requestId, InputStream inputStream) {
		// Replies with any other request id skip both parsers and only reach the superclass call
		// below.
		switch(requestId) {
		case RequestId.SXDC_GX_CWJB_QUERY:{
			paseJsonInfo(response);
			break;
		}
		case RequestId.SXDC_GX_CWJB_SAVE:{
			saveParseJson(response);
			break;
		}
		}
		// Runs after the local parse for every request id, so the handler message is already sent
		// by the time the superclass sees the reply.
		super.handleHttpResponse(response, requestId, inputStream);
	}
	
	/**
	 * Sends exactly one message per reply, whether the reply is a success, a server error, missing
	 * data or JSON that cannot be parsed.
	 */
	private void paseJsonInfo(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_CWJB_QUERY;
		zbFlg = 0;
		paraFlg = 0;
		try {
			JSONObject object = new JSONObject(response);
			// A reply without a boolean "success" counts as a failure, and the server's "msg"
			// text, or "" if absent, becomes msg.obj.
			if(object.optBoolean("success")) {
				JSONObject dataObject = object.optJSONObject("data");
				if (dataObject != null) {
					JSONObject zbObject = dataObject.optJSONObject("zbMap");
					JSONObject paraObject = dataObject.optJSONObject("paraMap");
					// The "#.00" pattern always gives two decimals but needs no integer digit. So
					// 0 formats as ".00", 0.5 as ".50" and 1234.567 as "1234.57". A missing or
					// non-numeric key makes optDouble return NaN.
					DecimalFormat df = new DecimalFormat("#.00");
					if(zbObject != null) {
						zbFlg = 1;
						if(dczbModel == null) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObject.optString("DC_ZC_YGH")));
						// Only the exact text ".00" is turned into "0". These two fields do not go
						// through checkStr, so 0.5 stays ".50" here.
						dczbModel.setDC_YSXJE(df.format(zbObject.optDouble("DC_YSXJE")).equals(".00")?"0":df.format(zbObject.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(zbObject.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(zbObject.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbObject.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbObject.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(zbObject.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObject.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObject.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbObject.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbObject.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbObject.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(zbObject.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObject.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(zbObject.optDouble("DC_SQSXJE")).equals(".00")?"0":df.format(zbObject.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbObject.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObject.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(zbObject.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbObject.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbObject.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbObject.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbObject.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbObject.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbObject.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbObject.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(zbObject.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbObject.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbObject.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbObject.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbObject.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbObject.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObject.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObject.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObject.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbObject.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbObject.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbObject.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbObject.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObject.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(zbObject.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObject.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbObject.optString("DC_XC_YGH")));
					}
					if(paraObject != null) {
						paraFlg = 1;
						if(caiwjbModel == null) {
							caiwjbModel = new CaiWJBModel();
						}
						// Text fields are copied as strings. The numeric fields below are
						// formatted and then passed through checkStr.
						caiwjbModel.setID(StringUtils.parseNull(paraObject.optString("ID")));
						caiwjbModel.setDCB_ZB_ID(StringUtils.parseNull(paraObject.optString("DCB_ZB_ID")));
						caiwjbModel.setCW_CARD_ID(StringUtils.parseNull(paraObject.optString("CW_CARD_ID")));
						caiwjbModel.setCW_XM(StringUtils.parseNull(paraObject.optString("CW_XM")));
						caiwjbModel.setVERSION(StringUtils.parseNull(paraObject.optString("VERSION")));
						
						// The second checkStr argument only matters for a NaN value: with 0 the
						// field becomes "", with 1 it becomes "0". For example, a missing
						// CW_LDZC_BQ_XJ gives "", while a missing CW_LDZC_BQ_LDZCHJ gives "0".
						caiwjbModel.setLdzc_xj_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_XJ")),0)));
						caiwjbModel.setLdzc_yhck_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_YHCK")),0)));
						caiwjbModel.setLdzc_yszkje_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_YSZKJE")),0)));
						caiwjbModel.setLdzc_yfzk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_YFZK")),0)));
						caiwjbModel.setLdzc_ch_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_CH")),0)));
						caiwjbModel.setLdzc_dqtz_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_DQTZ")),0)));
						caiwjbModel.setLdzc_hj_bqye((checkStr(df.format(paraObject.optDouble("CW_LDZC_BQ_LDZCHJ")),1)));
						caiwjbModel.setLdzc_xj_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_XJ")),0)));
						caiwjbModel.setLdzc_yhck_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_YHCK")),1)));
						caiwjbModel.setLdzc_yszkje_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_YSZKJE")),1)));
						caiwjbModel.setLdzc_yfzk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_YFZK")),0)));
						caiwjbModel.setLdzc_ch_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_CH")),1)));
						caiwjbModel.setLdzc_dqtz_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_DQTZ")),0)));
						caiwjbModel.setLdzc_hj_pjye((checkStr(df.format(paraObject.optDouble("CW_LDZC_PJ_LDZCHJ")),1)));
						caiwjbModel.setGdzc_dc_bqye((checkStr(df.format(paraObject.optDouble("CW_GDZC_BQ_DC")),0)));
						caiwjbModel.setGdzc_bdc_bqye((checkStr(df.format(paraObject.optDouble("CW_GDZC_BQ_BDC")),0)));
						caiwjbModel.setGdzc_hj_bqye((checkStr(df.format(paraObject.optDouble("CW_GDZC_BQ_GDZCHJ")),1)));
						caiwjbModel.setGdzc_dc_pjye((checkStr(df.format(paraObject.optDouble("CW_GDZC_PJ_DC")),0)));
						caiwjbModel.setGdzc_bdc_pjye((checkStr(df.format(paraObject.optDouble("CW_GDZC_PJ_BDC")),0)));
						caiwjbModel.setGdzc_hj_pjye((checkStr(df.format(paraObject.optDouble("CW_GDZC_PJ_GDZCHJ")),1)));
						caiwjbModel.setCqtz_bqye((checkStr(df.format(paraObject.optDouble("CW_CQTZ_BQ")),0)));
						caiwjbModel.setCqtz_pjye((checkStr(df.format(paraObject.optDouble("CW_CQTZ_PJ")),0)));
						caiwjbModel.setZchj_bqye((checkStr(df.format(paraObject.optDouble("CW_ZCHJ_BQ")),1)));
						caiwjbModel.setZchj_pjye((checkStr(df.format(paraObject.optDouble("CW_ZCHJ_PJ")),1)));
						caiwjbModel.setLdfz_yhjk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_YHJK")),0)));
						caiwjbModel.setLdfz_qzbhjk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_BHJK")),0)));
						caiwjbModel.setLdfz_shjz_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_SHJZ")),0)));
						caiwjbModel.setLdfz_yfzk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_YFZK")),0)));
						caiwjbModel.setLdfz_yszk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_YSZK")),0)));
						caiwjbModel.setLdfz_qtyfk_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_QTYFK")),0)));
						caiwjbModel.setLdfz_hj_bqye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_BQ_LDFZHJ")),1)));
						caiwjbModel.setLdfz_yhjk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_YHJK")),0)));
						caiwjbModel.setLdfz_qzbhjk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_BHJK")),0)));
						caiwjbModel.setLdfz_shjz_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_SHJZ")),0)));
						caiwjbModel.setLdfz_yfzk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_YFZK")),0)));
						caiwjbModel.setLdfz_yszk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_YSZK")),0)));
						caiwjbModel.setLdfz_qtyfk_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_QTYFK")),0)));
						caiwjbModel.setLdfz_hj_pjye((checkStr(df.format(paraObject.optDouble("CW_LDFZ_PJ_LDFZHJ")),1)));
						caiwjbModel.setCqfz_bqye((checkStr(df.format(paraObject.optDouble("CW_CQFZ_BQ")),0)));
						caiwjbModel.setCqfz_pjye((checkStr(df.format(paraObject.optDouble("CW_CQFZ_PJ")),0)));
						caiwjbModel.setQtfz_bqye((checkStr(df.format(paraObject.optDouble("CW_QTFZ_BQ")),0)));
						caiwjbModel.setQtfz_pjye((checkStr(df.format(paraObject.optDouble("CW_QTFZ_PJ")),0)));
						caiwjbModel.setFzhj_bqye((checkStr(df.format(paraObject.optDouble("CW_FZHJ_BQ")),1)));
						caiwjbModel.setFzhj_pjye((checkStr(df.format(paraObject.optDouble("CW_FZHJ_PJ")),1)));
						caiwjbModel.setSyzqyhj(checkStr(df.format(paraObject.optDouble("CW_SYZQYHJ_BQ")), 1));
						caiwjbModel.setSyzqyhj_pj(checkStr(df.format(paraObject.optDouble("CW_SYZQYHJ_PJ")), 1));
						caiwjbModel.setDhzcfzl(checkStr(df.format(paraObject.optDouble("CW_DHZCFZL_BQ")), 1));
						caiwjbModel.setDhzcfzl_pj(checkStr(df.format(paraObject.optDouble("CW_DHZCFZL_PJ")), 1));
						caiwjbModel.setLdzjqkcs_chzqcs(checkStr(df.format(paraObject.optDouble("CW_CHZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yszzcs(checkStr(df.format(paraObject.optDouble("CW_YISZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yuszzcs(checkStr(df.format(paraObject.optDouble("CW_YUSZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yufzzcs(checkStr(df.format(paraObject.optDouble("CW_YUFZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yfzzcs(checkStr(df.format(paraObject.optDouble("CW_YIFZZCS")), 1));
						caiwjbModel.setLdzjqkcs_zjqk(checkStr(df.format(paraObject.optDouble("CW_ZJQK")), 1));
						caiwjbModel.setCwblfx_sdbl(checkStr(df.format(paraObject.optDouble("CW_CWBLFX_BQ_SDBL")), 1));
						caiwjbModel.setCwblfx_ldbl(checkStr(df.format(paraObject.optDouble("CW_CWBLFX_BQ_LDBL")), 1));
						caiwjbModel.setCwblfx_zcfzl(checkStr(df.format(paraObject.optDouble("CW_CWBLFX_BQ_ZCFZL")), 1));
					}
					// The load succeeds if at least one of the two sections was present.
					if(zbFlg == 1 || paraFlg == 1) {
						if(mapParam == null) {
							mapParam = new HashMap<String, Object>();
						}else {
							mapParam.clear();
						}
						// Both entries are always put. When a section is missing from this
						// response, its entry holds null.
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? caiwjbModel : null);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else {
						// Both sections missing is reported the same way as a missing data object
						// or unparseable JSON.
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// The server's own error text is passed through, and arg1 = 0 marks the failure.
				msg.obj = object.optString("msg");
				msg.arg1 = 0;
			}
			// A body that is not valid JSON is reported as 数据异常 below.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// Only JSON errors are caught here. The message still goes out so the receiver is not
			// left waiting.
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	

	/**
	 * Turns the save reply into one message: the fixed success text when "success" is true,
	 * otherwise the server's "msg".
	 */
	private void saveParseJson(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_CWJB_SAVE;
		try {
			JSONObject object = new JSONObject(response);
			// As with the load reply, a missing "success" flag is treated as a failed save.
			if(object.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	
	// 补全 ".xx" / "-.xx" 的前导 0；NaN 时按 type 返回 "0" 或空串
	private String checkStr(String data,int type) {
		// Null or empty input returns "0" whatever type is.
		if(!StringUtils.isEmpty(data)) {
			// Without a minus sign, a leading dot gets a zero, so ".50" becomes "0.50". Text that
			// already starts with a digit is left as it is.
			if(data.indexOf("-") == -1) {
				if(data.indexOf(".") == 0) {
					data = "0"+data;
				}
			}else {
				// With a minus sign, a dot right after it gets a zero, so "-.50" becomes "-0.50",
				// while "-12.00" is left unchanged.
				if(data.indexOf(".") == 1) {
					data = "-"+"0"+data.substring(1);
				}
			}
				
			// The NaN check comes after the prefix step, which leaves "NaN" untouched because it
			// has neither a leading dot nor a minus sign.
			if(data.equals("NaN")) {
				if(type == 1) {
					return "0";
				}else {
					return "";
				}
			}else {
				return data;
			}
		}else {
			return "0";
		}
	}
}
