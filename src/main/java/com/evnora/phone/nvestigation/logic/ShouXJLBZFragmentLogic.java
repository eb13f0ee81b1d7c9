/*
 * Drives the request-and-reply cycle for one credit-record screen. Each public method builds
 * xUtils RequestParams, records the request kind in requestType and passes the request to
 * HttpSenderUtils, with a request id and this object as the callback. Replies return through
 * handleHttpResponse, which picks a parser by that id. Each parser turns the JSON into a Message
 * (arg1 1 on success, 0 otherwise; obj holds data or a text) and posts it to the inherited
 * handler. Network failures go to handleHttpException instead. The parsers share and reuse the
 * models, xcrList and mapParam, and httpHanlder keeps only the latest request.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.ShouXJLModel;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a lazily created singleton, so every caller of getInstance shares the same cached
 * models, maps and request state.
 */
public class ShouXJLBZFragmentLogic extends SuperLogic {

	public static ShouXJLBZFragmentLogic ins;
	/**
	 * Synchronized so that two threads calling this before the first creation get one instance;
	 * ins is public, so code that reads or assigns it directly bypasses this lock.
	 */
	public static synchronized ShouXJLBZFragmentLogic getInstance() {
		if (ins == null) {
			ins = new ShouXJLBZFragmentLogic();
		}
		return ins;
	}
	/**
	 * "1" for the preview upload and "2" for every other call. It is read only in
	 * handleHttpException and is overwritten by each new request, so it describes the most
	 * recently started call.
	 */
	private String requestType;
	/**
	 * Shared list: paseJsonInfo fills it from xcrMap and the four task parsers refill it from
	 * yghMap, each clearing it first, so a list handed out in an earlier Message changes with the
	 * next such reply.
	 */
	private List<ShouXJLXCRModel> xcrList;
	/**
	 * Created on first use, then overwritten field by field on later queries, so every posted map
	 * refers to this same instance.
	 */
	private ShouXJLModel shouxjlModel;
	private DcZbModel dczbModel;
	private ShouXJLXCRModel shouxjlXcrModel;
	/**
	 * Reused for every successful query or task reply and cleared before refilling; the object
	 * posted in a Message is this field, not a copy.
	 */
	private Map<String, Object> mapParam;
	/**
	 * Set to 1 when the matching section is present in the current query reply and reset to 0 at
	 * the start of paseJsonInfo, so they describe only the latest reply.
	 */
	private int zbFlg = 0;
	private int paraFlg = 0;
	private int xcrFlg = 0;
	/**
	 * The task parsers' equivalent of the three flags above, reset at the start of each of them.
	 */
	private int yghFlg = 0;
	/**
	 * Holds the handle of the most recent send only; each request method overwrites it.
	 */
	HttpHandler<String> httpHanlder;

	@Override
	public void clear() {

	}

	/**
	 * 停止请求
	 */
	@Override
	public void stopRequest() {
		// Only the request stored last is cancelled; earlier requests are no longer referenced
		// here.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}
	/**
	 * 查询返显信息
	 */
	public void queryInfo(HttpUtils httpUtils, String uuid) {
		try {
			// Marks this as a data request, so a network failure is reported as
			// DATA_FORMAT_ERROR_MSGWHAT rather than SIGN_LOSS.
			requestType = "2";
			int requestId = RequestId.SXDC_BZ_SXJL_QUERY;
			JSONObject jsonObj = new JSONObject();
			RequestParams params = new RequestParams();
			// The body is an empty JSON object; the record id travels only in the query string.
			StringEntity httpentity = new StringEntity(jsonObj.toString(),"utf-8");
			httpentity.setContentEncoding("utf-8");
			params.setBodyEntity(httpentity);
			// uuid is appended without URL encoding, e.g. uuid abc gives ...?DCB_ZB_ID=abc.
			String serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_QUERY+"?DCB_ZB_ID="+uuid;
			Log.d("url", serverUrl);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			// The reply comes back to handleHttpResponse with SXDC_BZ_SXJL_QUERY and is read by
			// paseJsonInfo.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestId, ShouXJLBZFragmentLogic.this, false, serverUrl);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by Java, so this branch is not reached in practice; if it
			// were, nothing would be sent and no message posted.
			e.printStackTrace();
		}
	}
	/**
	 * 保存信息
	 */
	public void saveInfo(HttpUtils httpUtils, JSONObject jsonObj) {
		try {
			requestType = "2";
			int requestId = RequestId.SXDC_BZ_SXJL_SAVE;
			RequestParams params = new RequestParams();
			// The caller's JSON object is sent whole as the body; its fields are not checked here.
			StringEntity httpentity = new StringEntity(jsonObj.toString(),"utf-8");
			httpentity.setContentEncoding("utf-8");
			params.setBodyEntity(httpentity);
			String serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_SAVE;
			Log.d("url", serverUrl);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			// The reply is read by saveParseJson, which reports only success or the server's msg.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestId, ShouXJLBZFragmentLogic.this, false, PostUrl.url + PostUrl.SXDC_SXJL_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 授信
	 */
	public void shouXin(HttpUtils httpUtils, String uuid,String type) {
		// type picks both the request id and the TASKTYPE value. All four accepted types share the
		// SXDC_SXJL_JY endpoint, so only the id decides which parser reads the reply. For example,
		// SX_YS with uuid 7 gives ...?TASKTYPE=SX_YS&DCB_ZB_ID=7 and SXDC_BZ_SXJL_YS.
		try {
			requestType = "2";
			int requestId = 0;
			JSONObject jsonObj = new JSONObject();
			RequestParams params = new RequestParams();
			StringEntity httpentity = new StringEntity(jsonObj.toString(),"utf-8");
			httpentity.setContentEncoding("utf-8");
			params.setBodyEntity(httpentity);
			String serverUrl = "";
			// A null type throws NullPointerException here, which the catch below does not handle.
			if(type.equals("SX_FJ")){
				requestId = RequestId.SXDC_BZ_SXJL_FJ;
				serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+type+"&DCB_ZB_ID="+uuid;
			}else if(type.equals("SX_YS")){
				requestId = RequestId.SXDC_BZ_SXJL_YS;
				serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+type+"&DCB_ZB_ID="+uuid;
			}else if(type.equals("SX_YJ")){
				requestId = RequestId.SXDC_BZ_SXJL_YJ;
				serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+type+"&DCB_ZB_ID="+uuid;
			}else if(type.equals("SX_TH")){
				requestId = RequestId.SXDC_BZ_SXJL_TH;
				serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+type+"&DCB_ZB_ID="+uuid;
			}
			Log.d("url", serverUrl);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestId, ShouXJLBZFragmentLogic.this, false, serverUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 授信书预览
	 */
	public void getSxsPush(String id) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("base64",id);
			// "1" makes handleHttpException report a network failure as SIGN_LOSS.
			requestType = "1";
			int requestId = RequestId.XDC_SXJL_BZ_COMMIT_UPLOAD;
			StringEntity httpentity = new StringEntity(jsonObj.toString(), "utf-8");
			httpentity.setContentEncoding("utf-8");
			// The id goes out as the form field base64.
			params.addBodyParameter("base64",id);
			String serverUrl = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url+serverUrl);
			// Sent to the PostUrl.image_url host; the reply is read by parseJsonPush.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestId, ShouXJLBZFragmentLogic.this, false, PostUrl.image_url+serverUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 提交
	 */
	public void commit(HttpUtils httpUtils, JSONObject jsonObj) {
		try {
			// The reply is read by parseCommit, which posts 保存成功 on success, just as saveParseJson
			// does.
			requestType = "2";
			int requestId = RequestId.SXDC_SXJL_BZ_COMMIT;
			RequestParams params = new RequestParams();
			StringEntity httpentity = new StringEntity(jsonObj.toString(),"utf-8");
			httpentity.setContentEncoding("utf-8");
			params.setBodyEntity(httpentity);
			String serverUrl = PostUrl.url + PostUrl.SXDC_SXJL_COMMIT;
			Log.d("url", serverUrl);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestId, ShouXJLBZFragmentLogic.this, false, PostUrl.url + PostUrl.SXDC_SXJL_COMMIT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpResponse(String content, int requestId,
								   InputStream inputStream) {
		// Dispatch uses the id given at send time. An id with no case here, such as the 0 that
		// shouXin keeps for an unknown type, reaches only the superclass.
		switch (requestId) {
			case RequestId.SXDC_BZ_SXJL_QUERY:// 查询返显信息
				paseJsonInfo(content);
				break;
			case RequestId.SXDC_BZ_SXJL_SAVE:// 保存授信调查信息
				saveParseJson(content);
				break;
			case RequestId.XDC_SXJL_BZ_COMMIT_UPLOAD:// 授信书预览
				parseJsonPush(content);
				break;
			case RequestId.SXDC_SXJL_BZ_COMMIT:// 提交
				parseCommit(content);
				break;
			case RequestId.SXDC_BZ_SXJL_FJ:// SX_FJ
				parseJsonFJ(content);
				break;
			case RequestId.SXDC_BZ_SXJL_YS:// SX_YS
				parseJsonYS(content);
				break;
			case RequestId.SXDC_BZ_SXJL_YJ:// SX_YJ
				parseJsonYJ(content);
				break;
			case RequestId.SXDC_BZ_SXJL_TH:// SX_TH
				parseJsonTH(content);
				break;
		}
		// Runs after the parser, so the superclass sees each reply only after its Message has been
		// posted.
		super.handleHttpResponse(content, requestId, inputStream);
	}

	/**
	 * 解析返显信息
	 * @param content
	 */
	private void paseJsonInfo(String content){
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SXJL_QUERY;
		// Cleared first so that sections from an earlier reply do not count as present in this
		// one.
		zbFlg = 0;
		paraFlg = 0;
		xcrFlg = 0;
		try {
			JSONObject jsonObject = new JSONObject(content);
			// optBoolean gives false when success is missing, so such a reply takes the failure
			// branch and posts the server's msg, or an empty string if that is absent too.
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(dataObject != null){
					//DCB_ZB
					JSONObject zbObject = dataObject.optJSONObject("zbMap");
					//PARA
					JSONObject paraObject = dataObject.optJSONObject("paraMap");
					//XCRMAP
					JSONArray xcrObject = dataObject.optJSONArray("xcrMap");
					// The #.00 pattern drops the leading zero, so 0 formats as .00 and 0.5 as .50;
					// the amounts and rates below correct this in two different ways.
					DecimalFormat df = new DecimalFormat("#.00");
					if(zbObject != null){
						zbFlg = 1;  //给调查ZB赋值
						// Created once and refilled on later replies, so a map posted earlier
						// points at this same, now changed, object.
						if (null == dczbModel) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObject.optString("DC_ZC_YGH")));
						// Only an exact .00 becomes 0: 1234.5 gives 1234.50 and 0 gives 0, but 0.5
						// stays .50 because this check does not go through checkStr. DC_SQSXJE
						// below uses the same rule.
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
					if(paraObject != null){
						paraFlg = 1;  //给ShouXJLModel赋值
						if(null == shouxjlModel){
							shouxjlModel = new ShouXJLModel();
						}
						shouxjlModel.setID(StringUtils.parseNull(paraObject.optString("ID")));
						shouxjlModel.setDCB_ZB_ID(StringUtils.parseNull(paraObject.optString("DCB_ZB_ID")));
						shouxjlModel.setSXMX_XM(StringUtils.parseNull(paraObject.optString("SXMX_XM")));
						shouxjlModel.setSXMX_CARD_ID(StringUtils.parseNull(paraObject.optString("SXMX_CARD_ID")));
						shouxjlModel.setVERSION(StringUtils.parseNull(paraObject.optString("VERSION")));
						// Every rate field goes through checkStr with type 1: 0.75 formats as .75
						// and becomes 0.75, 0 becomes 0.00, and 12.5 stays 12.50.
						shouxjlModel.setSXMX_PH_LDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_LDZC")),1));
						shouxjlModel.setSXMX_LL2_SXED(this.checkStr(df.format(paraObject.optDouble("SXMX_LL2_SXED")),1));
						shouxjlModel.setSXMX_LL1_HYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_LL1_HYXS")),1));
						shouxjlModel.setSXMX_PH_HXZBL(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_HXZBL")),1));
						shouxjlModel.setSXMX_PH_FZ(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_FZ")),1));
						shouxjlModel.setSXMX_LL2_HXZBL(this.checkStr(df.format(paraObject.optDouble("SXMX_LL2_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_THDK(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_THDK")),1));
						shouxjlModel.setSXMX_LL2_HYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_LL2_HYXS")),1));
						shouxjlModel.setSXMX_JS_HXZBL(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_XYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_XYXS")),1));
						shouxjlModel.setSXMX_JS_FZ(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_FZ")),1));
						shouxjlModel.setSXMX_BJ_FZ(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_FZ")),1));
						shouxjlModel.setSXMX_BJ_LDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_LDZC")),1));
						shouxjlModel.setSXMX_LL1_HXZBL(this.checkStr(df.format(paraObject.optDouble("SXMX_LL1_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_HXZBL(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_HXZBL")),1));
						shouxjlModel.setSXMX_JS_GDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_GDZC")),1));
						shouxjlModel.setSXMX_LL1_SXED(this.checkStr(df.format(paraObject.optDouble("SXMX_LL1_SXED")),1));
						shouxjlModel.setSXMX_PH_HYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_HYXS")),1));
						shouxjlModel.setSXMX_LL1_SNZSR(this.checkStr(df.format(paraObject.optDouble("SXMX_LL1_SNZSR")),1));
						shouxjlModel.setSXMX_PH_XYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_XYXS")),1));
						shouxjlModel.setSXMX_BJ_HYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_HYXS")),1));
						shouxjlModel.setSXMX_JS_LDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_LDZC")),1));
						shouxjlModel.setSXMX_PH_SXED(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_SXED")),1));
						shouxjlModel.setSXMX_JS_SXED(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_SXED")),1));
						shouxjlModel.setSXMX_BJ_SXED(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_SXED")),1));
						shouxjlModel.setSXMX_PH_THDK(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_THDK")),1));
						shouxjlModel.setSXMX_JS_HYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_HYXS")),1));
						shouxjlModel.setSXMX_JS_THDK(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_THDK")),1));
						shouxjlModel.setSXMX_BJ_GDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_BJ_GDZC")),1));
						shouxjlModel.setSXMX_PH_GDZC(this.checkStr(df.format(paraObject.optDouble("SXMX_PH_GDZC")),1));
						shouxjlModel.setSXMX_JS_XYXS(this.checkStr(df.format(paraObject.optDouble("SXMX_JS_XYXS")),1));
						shouxjlModel.setSXMX_LL2_SNJSR(this.checkStr(df.format(paraObject.optDouble("SXMX_LL2_SNJSR")),1));
					}
					if(xcrObject != null){
						//给xcrmodel赋值
						xcrFlg = 1;
						if(null == xcrList){
							xcrList = new ArrayList<>();
						}else {
							xcrList.clear();
						}
						// getJSONObject throws JSONException for an element that is not an object.
						// The catch below then reports 数据异常.
						for (int i = 0; i < xcrObject.length(); i++) {
							JSONObject xcrObj = xcrObject.getJSONObject(i);
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							model.setXM(StringUtils.parseNull(xcrObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(xcrObj.optString("YGH")));
							xcrList.add(model);
						}
					}
					//判断是否有数据被赋值
					if (zbFlg == 1 || paraFlg == 1 ||
							xcrFlg == 1){
						//给map<String, Object>赋值
						if(null == mapParam) {
							mapParam = new HashMap<>();
						}else {
							mapParam.clear();
						}
						// All three keys are always put. A section missing from this reply is
						// null.
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? shouxjlModel : null);
						mapParam.put("xcrMap",xcrFlg == 1 ? xcrList : null);

						msg.arg1 = 1;
						// The posted object is the shared mapParam, and the next successful query
						// or task reply clears and refills it.
						msg.obj = mapParam;
					}else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					// Reached when success is true but data is missing or not an object.
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// 解析失败
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			// This is reached only when the content parsed as JSON. Unparseable content is
			// reported as 数据异常 below.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			// Parse errors still post a message with the same what, so every reply that reaches
			// this parser produces exactly one message.
			handler.sendMessage(msg);
		}
	}
	/**
	 * 保存解析json
	 *
	 * @param content
	 */
	private void saveParseJson(String content) {
		// The reply carries only a status: success posts 保存成功, failure the server's msg, and
		// unparseable content 数据异常.
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SXJL_SAVE;
		try {
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				// 解析失败
				msg.arg1 = 0;
				msg.obj = jsonObject.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reads the SX_FJ task reply. Each element of yghMap becomes a ShouXJLXCRModel with JGM, JGMC,
	 * XM, YGH and TEL copied in, and the list is posted under the key yghMap. parseJsonYS,
	 * parseJsonYJ and parseJsonTH follow the same steps and differ only in the what they post.
	 */
	private void parseJsonFJ(String content) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SXJL_FJ;
		yghFlg = 0;
		try{
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(dataObject != null){
					JSONArray yghObject = dataObject.optJSONArray("yghMap");
					// An empty array still counts: yghFlg becomes 1 and an empty list is posted
					// with arg1 1.
					if(yghObject != null){
						//给xcrmodel赋值
						yghFlg = 1;
						if(null == xcrList){
							xcrList = new ArrayList<>();
						}else {
							xcrList.clear();
						}
						for (int i = 0; i < yghObject.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							// A non-object element throws JSONException and the reply is reported
							// as 数据异常, leaving xcrList holding only the elements read before it.
							JSONObject yhgObj = yghObject.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					//判断是否被赋值
					if (yghFlg == 1){
						//给map<String, Object>赋值
						if(null == mapParam) {
							mapParam = new HashMap<>();
						}else {
							mapParam.clear();
						}
						// Only yghMap is put, so after the clear any zbMap, paraMap or xcrMap
						// entries from an earlier query are gone from the shared map.
						mapParam.put("yghMap",xcrList);

						msg.arg1 = 1;
						msg.obj = mapParam;
					}else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// 解析失败
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reads the SX_YS reply in the same steps as parseJsonFJ and posts it with what
	 * SXDC_BZ_SXJL_YS.
	 */
	private void parseJsonYS(String content) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SXJL_YS;
		yghFlg = 0;
		try{
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(dataObject != null){
					JSONArray yghObject = dataObject.optJSONArray("yghMap");
					if(yghObject != null){
						//给xcrmodel赋值
						yghFlg = 1;
						if(null == xcrList){
							xcrList = new ArrayList<>();
						}else {
							xcrList.clear();
						}
						for (int i = 0; i < yghObject.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject yhgObj = yghObject.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					//判断是否被赋值
					if (yghFlg == 1){
						//给map<String, Object>赋值
						if(null == mapParam) {
							mapParam = new HashMap<>();
						}else {
							mapParam.clear();
						}
						mapParam.put("yghMap",xcrList);

						msg.arg1 = 1;
						msg.obj = mapParam;
					}else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// 解析失败
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reads the SX_YJ reply in the same steps as parseJsonFJ and posts it with what
	 * SXDC_BZ_SXJL_YJ.
	 */
	private void parseJsonYJ(String content) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SXJL_YJ;
		yghFlg = 0;
		try{
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(dataObject != null){
					JSONArray yghObject = dataObject.optJSONArray("yghMap");
					if(yghObject != null){
						//给xcrmodel赋值
						yghFlg = 1;
						if(null == xcrList){
							xcrList = new ArrayList<>();
						}else {
							xcrList.clear();
						}
						for (int i = 0; i < yghObject.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject yhgObj = yghObject.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					//判断是否被赋值
					if (yghFlg == 1){
						//给map<String, Object>赋值
						if(null == mapParam) {
							mapParam = new HashMap<>();
						}else {
							mapParam.clear();
						}
						mapParam.put("yghMap",xcrList);

						msg.arg1 = 1;
						msg.obj = mapParam;
					}else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// 解析失败
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	/**
	 * Handles SXDC_BZ_SXJL_TH replies with the same steps as parseJsonFJ.
	 */
	private void parseJsonTH(String content) {
		Message msg = new Message();
		// The posted what is SXDC_JY_SXJL_TH, so a receiver must match that constant to see this
		// result.
		msg.what = RequestId.SXDC_JY_SXJL_TH;
		yghFlg = 0;
		try{
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				JSONObject dataObject = jsonObject.optJSONObject("data");
				if(dataObject != null){
					JSONArray yghObject = dataObject.optJSONArray("yghMap");
					if(yghObject != null){
						//给xcrmodel赋值
						yghFlg = 1;
						if(null == xcrList){
							xcrList = new ArrayList<>();
						}else {
							xcrList.clear();
						}
						for (int i = 0; i < yghObject.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject yhgObj = yghObject.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					//判断是否被赋值
					if (yghFlg == 1){
						//给map<String, Object>赋值
						if(null == mapParam) {
							mapParam = new HashMap<>();
						}else {
							mapParam.clear();
						}
						mapParam.put("yghMap",xcrList);

						msg.arg1 = 1;
						msg.obj = mapParam;
					}else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// 解析失败
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	/**
	 * 解析上传授信书
	 *
	 * @param content
	 */
	private void parseJsonPush(String content) {

		try {
			JSONObject JsonObject = new JSONObject(content);
			// getBoolean throws when success is missing or not a boolean. That case, like
			// unparseable content, is only printed, and no message is posted.
			boolean status = JsonObject.getBoolean("success");
			if (status) {
				// optString yields an empty string if fileid is absent. The message leaves arg1 at
				// 0 and is told apart by what alone.
				String fileid = JsonObject.optString("fileid");

				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.XDC_SXJL_BZ_COMMIT_UPLOAD;
				handler.sendMessage(msg);
			} else {
				// A failed upload posts an empty SIGN_LOSS message instead of the server's text.
				handler.sendEmptyMessage(SuperMsgWhat.SIGN_LOSS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解析提交结果
	 *
	 * @param content
	 */
	private void parseCommit(String content) {
		// Posts 保存成功 with arg1 1 on success, the server's msg on failure, and 数据异常 for unparseable
		// content.
		Message msg = new Message();
		msg.what = RequestId.SXDC_SXJL_BZ_COMMIT;
		try {
			JSONObject jsonObject = new JSONObject(content);
			boolean status = jsonObject.optBoolean("success");
			if (status) {
				// 解析成功
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				// 解析失败
				msg.arg1 = 0;
				msg.obj = jsonObject.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	/**
	 * Corrects output of the #.00 pattern. A string that starts with a dot gets a leading 0, so
	 * .50 becomes 0.50, while -.50 is left alone because its dot is at index 1. A string equal to
	 * NaN becomes 0 for type 1 and empty otherwise; every call here passes 1.
	 */
	private String checkStr(String str, int type) {
		if(str.indexOf(".") == 0){
			str = "0"+str;
		}
		if(str.equals("NaN")){
			if(type == 1){
				str = "0";
			}else {
				str = "";
			}
		}
		return str;
	}

	@Override
	public void handleHttpException(HttpException error, String message) {
		// Chooses the what from the most recent requestType only: SIGN_LOSS after getSxsPush,
		// DATA_FORMAT_ERROR_MSGWHAT after any other call. The request id is not consulted, so the
		// message does not say which call failed.
		if("1".equals(requestType)){
			this.handler.sendEmptyMessage(SuperMsgWhat.SIGN_LOSS);
		}else{
			this.handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
	}
}
