/*
 * Fetches and saves the financial basic data of one survey over HTTP and turns each reply into a
 * message for the inherited handler. queryInfo and saveInfo each send a UTF-8 request through
 * HttpSenderUtils and keep the returned handle, which stopRequest cancels. Replies come back
 * through handleHttpResponse, which routes them by request id to paseJsonInfo or saveParseJson
 * before calling super. paseJsonInfo fills the survey main-table model and the financial model
 * from the zbMap and paraMap objects, using checkStr to tidy formatted numbers, and posts both in
 * a reused map. The one shared instance from getInstance keeps the models, the map and the handle
 * between calls.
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

/**
 * 财务基本数据Fragment
 */
public class CaiWJBGSFragmentLogic  extends SuperLogic{
	
	/**
	 * Created on the first getInstance call and kept after that, so the models, the result map and
	 * the request handle below carry over from one caller to the next.
	 */
	public static CaiWJBGSFragmentLogic ins = null;
	// 网络连接类
	HttpHandler<String> httpHanlder;
	// 定义财务基本model
	private CaiWJBModel caiwjbModel;
	// 定义调查主表model
	private DcZbModel dczbModel;
	/**
	 * paseJsonInfo sets this to 1 when the response carries zbMap and resets it to 0 at the start
	 * of every parse, so a section seen in an earlier response never counts for a later one.
	 */
	private int zbFlg = 0;
	/**
	 * Does the same for paraMap that zbFlg does for zbMap, and is reset at the same point, so the
	 * two flags always describe the same response.
	 */
	private int paraFlg = 0;
	/**
	 * Created on the first successful query parse, then cleared and refilled on later ones, so
	 * every successful query message carries this same instance as its obj.
	 */
	private Map<String, Object> mapParam;
	
	/**
	 * Because the method is synchronized, the null check and the creation happen as one step, so
	 * concurrent first calls still share one instance.
	 */
	public static synchronized CaiWJBGSFragmentLogic getInstance() {
		if (ins == null) {
			ins = new CaiWJBGSFragmentLogic();
		}
		return ins;
	}
	
	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		// Only the most recent request can be cancelled. Each queryInfo or saveInfo call
		// overwrites httpHanlder, so after a query followed by a save this class no longer holds
		// the query's handle.
		if(httpHanlder != null) {
			httpHanlder.cancel() ;
		}
	}

	/**
	 * 查询调查基本信息
	 * @param httpUtils
	 * @param dcb_qid 基本信息表ID
	 */
	public void queryInfo(HttpUtils httpUtils, String dcb_qid) {
		// The body is always the empty JSON object "{}". The id travels only in the query string,
		// appended as given without encoding. The reply returns through handleHttpResponse under
		// the query request id.
		try {
			JSONObject param = new JSONObject();
			RequestParams params = new RequestParams();
			StringEntity param1 = new StringEntity(param.toString(), "utf-8");
			param1.setContentEncoding("utf-8");
			params.setBodyEntity(param1);
			String url = PostUrl.url + PostUrl.SXDC_CWJB_QUERY+"?DCB_ZB_ID="+dcb_qid;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The returned handle replaces any earlier one, so that stopRequest can reach this
			// request.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					CreditserviceApp.http, RequestId.SXDC_GS_CWJB_QUERY, this, false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存信息
	 * @param httpUtils
	 * @param param
	 */
	public void saveInfo(HttpUtils httpUtils, JSONObject param) {
		// Sends the caller's JSON object unchanged as the UTF-8 body to the save address, and does
		// not check its keys. The outcome reaches the handler through saveParseJson.
		try {
			
			RequestParams params = new RequestParams();
			StringEntity param1 = new StringEntity(param.toString(),"utf-8");
			param1.setContentEncoding("utf-8");
			params.setBodyEntity(param1);
			Log.d("url", PostUrl.url + PostUrl.SXDC_CWJB_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					CreditserviceApp.http, RequestId.SXDC_GS_CWJB_SAVE, this, false, 
					PostUrl.url + PostUrl.SXDC_CWJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String response, int reqId, InputStream stream) {
		// The response argument is parsed as the JSON response text, not as an address. Ids other than
		// 300091 and 300092 are only passed to super.
		switch (reqId) {
		case RequestId.SXDC_GS_CWJB_QUERY:
			// 解析查询结果
			paseJsonInfo(response);
			break;
		case RequestId.SXDC_GS_CWJB_SAVE:
			// 解析保存结果
			saveParseJson(response);
			break;
		default:
			break;
		}
		// Parsing runs before this call, so for a query or a save the handler message is already
		// sent by the time the superclass sees the response.
		super.handleHttpResponse(response, reqId, stream);
	}
	
	/**
	 * 解析调查主表和财务基本Model
	 * @param url
	 */
	private void paseJsonInfo(String url) {
		// Each outcome handled here sends one message whose what is the query id. On success arg1
		// is 1 and obj is the model map. Otherwise arg1 is 0 and obj is text: the server's msg
		// when success is false, or 数据异常 when data is missing, when both sections are missing, or
		// when the text is not valid JSON.
		Message message = new Message();
		message.what = RequestId.SXDC_GS_CWJB_QUERY;
		zbFlg = 0;
		paraFlg = 0;
		// 解析是否成功标记
		boolean flgSuc = false;
		try {
			JSONObject json = new JSONObject(url);
			// optBoolean gives false when success is absent, so such a reply takes the msg branch.
			// If msg is absent too, optString yields an empty string.
			flgSuc = json.optBoolean("success");
			if(flgSuc) {
				JSONObject jsonData = json.optJSONObject("data");
				if(jsonData != null) {
					// 调查主表元素
					JSONObject zbJson = jsonData.optJSONObject("zbMap");
					
					// 基本信息元素
					JSONObject cwjbJson = jsonData.optJSONObject("paraMap");
					// The pattern "#.00" keeps two decimals but drops a leading zero: 1234.5
					// becomes "1234.50", 0.5 becomes ".50" and 0 becomes ".00". checkStr and the
					// two ternaries below repair these forms.
					DecimalFormat df = new DecimalFormat("#.00");
					
					if(zbJson != null) {
						zbFlg = 1;
						// The models are reused across calls. If a later response lacks zbMap or
						// paraMap, null is put in the map for that section.
						if(dczbModel == null) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbJson.optString("DC_ZC_YGH")));
						// Zero, formatted as ".00", is stored as "0". Other values keep the
						// formatted text, so 0.5 stays ".50" here because this field bypasses
						// checkStr. The format call runs twice on the same value.
						dczbModel.setDC_YSXJE(df.format(zbJson.optDouble("DC_YSXJE")).equals(".00") ? "0": df.format(zbJson.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(zbJson.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(zbJson.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbJson.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbJson.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(zbJson.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbJson.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbJson.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbJson.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbJson.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbJson.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(zbJson.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbJson.optString("DC_SXDCYJ")));
						// Uses the same ".00"-to-"0" rule as DC_YSXJE, so 20000 is stored as
						// "20000.00" and 0 is stored as "0".
						dczbModel.setDC_SQSXJE(df.format(zbJson.optDouble("DC_SQSXJE")).equals(".00") ? "0": df.format(zbJson.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbJson.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbJson.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(zbJson.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbJson.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbJson.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbJson.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbJson.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbJson.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbJson.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbJson.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(zbJson.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbJson.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbJson.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbJson.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbJson.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbJson.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbJson.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbJson.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbJson.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbJson.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbJson.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbJson.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbJson.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbJson.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(zbJson.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbJson.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbJson.optString("DC_XC_YGH")));
					}
					if(cwjbJson != null) {
						paraFlg = 1;
						if(caiwjbModel == null) {
							caiwjbModel = new CaiWJBModel();
						}
						caiwjbModel.setID(StringUtils.parseNull(cwjbJson.optString("ID")));
						caiwjbModel.setDCB_ZB_ID(StringUtils.parseNull(cwjbJson.optString("DCB_ZB_ID")));
						caiwjbModel.setCW_CARD_ID(StringUtils.parseNull(cwjbJson.optString("CW_CARD_ID")));
						caiwjbModel.setCW_XM(StringUtils.parseNull(cwjbJson.optString("CW_XM")));
						caiwjbModel.setVERSION(StringUtils.parseNull(cwjbJson.optString("VERSION")));
						// Numeric fields go through checkStr. It changes the text only to restore
						// a missing leading zero, or when the text reads exactly "NaN": flag 0
						// then leaves the field blank and flag 1 shows "0". optDouble returns NaN
						// for a missing key.
						caiwjbModel.setLdzc_xj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_XJ")), 0));
						caiwjbModel.setLdzc_yhck_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_YHCK")), 0));
						caiwjbModel.setLdzc_yszkje_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_YSZKJE")), 0));
						caiwjbModel.setLdzc_yfzk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_YFZK")), 0));
						caiwjbModel.setLdzc_ch_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_CH")), 0));
						caiwjbModel.setLdzc_dqtz_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_DQTZ")), 0));
						// Flag 1 is used here, unlike the item lines above, so this value reads
						// "0" instead of blank when its formatted text is "NaN".
						caiwjbModel.setLdzc_hj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_BQ_LDZCHJ")), 1));
						caiwjbModel.setLdzc_xj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_XJ")), 0));
						caiwjbModel.setLdzc_yhck_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_YHCK")), 1));
						caiwjbModel.setLdzc_yszkje_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_YSZKJE")), 1));
						caiwjbModel.setLdzc_yfzk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_YFZK")), 0));
						caiwjbModel.setLdzc_ch_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_CH")), 1));
						caiwjbModel.setLdzc_dqtz_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_DQTZ")), 0));
						caiwjbModel.setLdzc_hj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDZC_PJ_LDZCHJ")), 1));
						caiwjbModel.setGdzc_dc_bqye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_BQ_DC")), 0));
						caiwjbModel.setGdzc_bdc_bqye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_BQ_BDC")), 0));
						caiwjbModel.setGdzc_hj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_BQ_GDZCHJ")), 1));
						caiwjbModel.setGdzc_dc_pjye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_PJ_DC")), 0));
						caiwjbModel.setGdzc_bdc_pjye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_PJ_BDC")), 0));
						caiwjbModel.setGdzc_hj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_GDZC_PJ_GDZCHJ")), 1));
						caiwjbModel.setCqtz_bqye(checkStr(df.format(cwjbJson.optDouble("CW_CQTZ_BQ")), 0));
						caiwjbModel.setCqtz_pjye(checkStr(df.format(cwjbJson.optDouble("CW_CQTZ_PJ")), 0));
						caiwjbModel.setZchj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_ZCHJ_BQ")), 1));
						caiwjbModel.setZchj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_ZCHJ_PJ")), 1));
						caiwjbModel.setLdfz_yhjk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_YHJK")), 0));
						caiwjbModel.setLdfz_qzbhjk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_BHJK")), 0));
						caiwjbModel.setLdfz_shjz_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_SHJZ")), 0));
						caiwjbModel.setLdfz_yfzk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_YFZK")), 0));
						caiwjbModel.setLdfz_yszk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_YSZK")), 0));
						caiwjbModel.setLdfz_qtyfk_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_QTYFK")), 0));
						caiwjbModel.setLdfz_hj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_BQ_LDFZHJ")), 1));
						caiwjbModel.setLdfz_yhjk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_YHJK")), 0));
						caiwjbModel.setLdfz_qzbhjk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_BHJK")), 0));
						caiwjbModel.setLdfz_shjz_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_SHJZ")), 0));
						caiwjbModel.setLdfz_yfzk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_YFZK")), 0));
						caiwjbModel.setLdfz_yszk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_YSZK")), 0));
						caiwjbModel.setLdfz_qtyfk_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_QTYFK")), 0));
						caiwjbModel.setLdfz_hj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_LDFZ_PJ_LDFZHJ")), 1));
						caiwjbModel.setCqfz_bqye(checkStr(df.format(cwjbJson.optDouble("CW_CQFZ_BQ")), 0));
						caiwjbModel.setCqfz_pjye(checkStr(df.format(cwjbJson.optDouble("CW_CQFZ_PJ")), 0));
						caiwjbModel.setQtfz_bqye(checkStr(df.format(cwjbJson.optDouble("CW_QTFZ_BQ")), 0));
						caiwjbModel.setQtfz_pjye(checkStr(df.format(cwjbJson.optDouble("CW_QTFZ_PJ")), 0));
						caiwjbModel.setFzhj_bqye(checkStr(df.format(cwjbJson.optDouble("CW_FZHJ_BQ")), 1));
						caiwjbModel.setFzhj_pjye(checkStr(df.format(cwjbJson.optDouble("CW_FZHJ_PJ")), 1));
						caiwjbModel.setSyzqyhj(checkStr(df.format(cwjbJson.optDouble("CW_SYZQYHJ_BQ")), 1));
						caiwjbModel.setSyzqyhj_pj(checkStr(df.format(cwjbJson.optDouble("CW_SYZQYHJ_PJ")), 1));
						caiwjbModel.setDhzcfzl(checkStr(df.format(cwjbJson.optDouble("CW_DHZCFZL_BQ")), 1));
						caiwjbModel.setDhzcfzl_pj(checkStr(df.format(cwjbJson.optDouble("CW_DHZCFZL_PJ")), 1));
						caiwjbModel.setLdzjqkcs_chzqcs(checkStr(df.format(cwjbJson.optDouble("CW_CHZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yszzcs(checkStr(df.format(cwjbJson.optDouble("CW_YISZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yuszzcs(checkStr(df.format(cwjbJson.optDouble("CW_YUSZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yufzzcs(checkStr(df.format(cwjbJson.optDouble("CW_YUFZZCS")), 1));
						caiwjbModel.setLdzjqkcs_yfzzcs(checkStr(df.format(cwjbJson.optDouble("CW_YIFZZCS")), 1));
						caiwjbModel.setLdzjqkcs_zjqk(checkStr(df.format(cwjbJson.optDouble("CW_ZJQK")), 1));
						caiwjbModel.setCwblfx_sdbl(checkStr(df.format(cwjbJson.optDouble("CW_CWBLFX_BQ_SDBL")), 1));
						caiwjbModel.setCwblfx_ldbl(checkStr(df.format(cwjbJson.optDouble("CW_CWBLFX_BQ_LDBL")), 1));
						caiwjbModel.setCwblfx_zcfzl(checkStr(df.format(cwjbJson.optDouble("CW_CWBLFX_BQ_ZCFZL")), 1));
					}
					// 调查主表信息和基本信息至少有一项不为null
					if(zbFlg == 1 || paraFlg == 1) {
						if(mapParam == null) {
							mapParam = new HashMap<String, Object>();
						} else {
							// The map is cleared rather than replaced, so a receiver still holding
							// an earlier message's obj sees it refilled with this response's
							// models, which are also the same reused instances.
							mapParam.clear();
						}
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? caiwjbModel : null);
						message.arg1 = 1;
						message.obj = mapParam;
					} else {
						message.obj = "数据异常";
						message.arg1 = 0;
					}
				} else {
					message.obj = "数据异常";
					message.arg1 = 0;
				}
			} else {
				message.obj = json.optString("msg");
				message.arg1 = 0;
			}
			// 发送消息
			handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
			message.obj = "数据异常";
			message.arg1 = 0;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * Description:保存操作解析成功失败标志
	 */
	private void saveParseJson(String url) {
		// Sends one message whose what is the save id. When success is true, arg1 is 1 and obj is
		// 保存成功. Otherwise arg1 is 0 and obj is the server's msg, or 数据异常 when the text is not
		// JSON.
		Message message = new Message();
		message.what = RequestId.SXDC_GS_CWJB_SAVE;
		// 解析是否成功标记
		boolean flgSuc = false;
		try {
			JSONObject json = new JSONObject(url);
			flgSuc = json.optBoolean("success");
			if(flgSuc) {
				message.arg1 = 1;
				message.obj = "保存成功";
			} else {
				message.arg1 = 0;
				message.obj = json.optString("msg");
			}
			// 发送消息
			handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
			message.arg1 = 0;
			message.obj = "数据异常";
			handler.sendMessage(message);
		}
	}
	
	// 补全以"."开头的数值；NaN时flag为1返回"0"，否则返回空串
	private String checkStr(String str, int flag) {
		// Traces: ".50" becomes "0.50". "-.50" has its dot at index 1 and becomes "-0.50". "12.00"
		// comes back unchanged. An input that StringUtils.isEmpty reports as empty gives "0"
		// whatever the flag.
		String result = "";
		if(!StringUtils.isEmpty(str)) {
			// Any text containing "-" is treated as negative, and only a dot directly after the
			// sign gets a zero inserted.
			if(str.indexOf("-") == -1) {
				if(str.indexOf(".") == 0) {
					str = "0" + str;
				}
			} else {
				if(str.indexOf(".") == 1) {
					str = "-0" + str.substring(1);
				}
			}
			// The padding never touches "NaN" because it has no dot, so this exact comparison
			// still matches after the steps above.
			if(str.equals("NaN")) {
				result = (flag == 1) ? "0" : "";
			} else {
				result = str;
			}
		} else {
			result = "0";
		}
		return result;
	}
}
