/*
 * Builds and sends HTTP requests for one record: a query, a save, a commit, four task actions
 * chosen by a type string, and a base64 form upload. Each request goes through HttpSenderUtils
 * with a request id and this object as the callback, so the response comes back into
 * handleHttpResponse. handleHttpResponse picks a parser by that id. Most parsers post one android
 * Message through the handler inherited from SuperLogic, with what set to the request id, arg1 set
 * to 1 for success or 0 for failure, and obj holding the result or an error text. The models,
 * xcrList and mapParam are fields reused across responses, so an obj delivered earlier is the same
 * object a later response clears and refills. requestMode is set by whichever request was sent
 * last and decides what handleHttpException reports.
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

public class ShouXJLFragmentLogic  extends SuperLogic{

	/**
	 * Holds the handle of the most recently sent request only. Each send overwrites it, so
	 * stopRequest can cancel just that last one.
	 */
	HttpHandler<String> httpHanlder;
	

	/**
	 * 请求模式，1:请求模式为文件模式，2:请求模式为字符串
	 */
	private String requestMode;
	
	public static ShouXJLFragmentLogic ins;
    /**
     * Synchronized so two threads cannot each create an instance. Every caller shares this one
     * object and therefore all of its fields and models.
     */
    public static synchronized ShouXJLFragmentLogic getInstance(){
        if(ins==null){
			ins=new ShouXJLFragmentLogic();
		}
	    return ins;
    }

	/**
	 * Created on the first query that carries zbMap and then updated in place, so every query
	 * result hands out this same object.
	 */
	private DcZbModel dczbModel;
	private ShouXJLModel shouxjlModel;
	/**
	 * Shared by paseJsonInfo and the four task parsers. Each of them clears and refills it, so a
	 * list taken from an earlier Message changes when a later response is parsed.
	 */
	private List<ShouXJLXCRModel> xcrList;
	private ShouXJLXCRModel shouxjlXcrModel;
	/**
	 * Reused result map: it is cleared before each successful fill, never replaced, so earlier
	 * Message payloads see the new contents.
	 */
	private Map<String, Object> mapParam;
	/**
	 * These flags are set to 1 when the matching part was present in the last parsed response.
	 * Each parse resets its own flags before reading.
	 */
	private int zbFlg = 0;
	private int paraFlg = 0;
	private int xcrFlg = 0;
	private int yghFlg = 0;
	/**
	 * Sends an empty JSON object "{}" as the body, with the id carried only in the URL as
	 * DCB_ZB_ID. The response is routed to paseJsonInfo by its request id.
	 */
	public void queryInfo(HttpUtils http, String dcbId) {
		try {
			// Mode "2" makes a transport failure of this request report
			// SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT in handleHttpException.
			requestMode = "2";
			JSONObject jsonObj = new JSONObject();
			RequestParams params = new RequestParams();
			// The StringEntity charset constructor is declared to throw
			// UnsupportedEncodingException, which is the only reason for the catch. UTF-8 is a
			// standard charset, so this path is not expected to run.
			StringEntity stringEntity = new StringEntity(jsonObj.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");		
			params.setBodyEntity(stringEntity);
			String url=PostUrl.url+PostUrl.SXDC_SXJL_QUERY+"?DCB_ZB_ID="+dcbId;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,CreditserviceApp.http,RequestId.SXDC_JY_SXJL_QUERY,this,false,url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Serializes the caller's JSON as the request body. The reply is handled by saveParseJson,
	 * which reports a fixed success text or the server's "msg".
	 */
	public void saveInfo(HttpUtils http, JSONObject obj) {
		try {
			requestMode = "2";
			RequestParams params = new RequestParams();
			StringEntity stringEntity = new StringEntity(obj.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");		
			params.setBodyEntity(stringEntity);
			Log.d("url", PostUrl.url+PostUrl.SXDC_SXJL_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,CreditserviceApp.http,RequestId.SXDC_JY_SXJL_SAVE,this,false,PostUrl.url+PostUrl.SXDC_SXJL_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * TASKTYPE selects only the request id; the four known values build the same URL pattern. For
	 * example, "SX_YS" with DCB_ZB_ID "12" gives
	 * PostUrl.url+PostUrl.SXDC_SXJL_JY+"?TASKTYPE=SX_YS&DCB_ZB_ID=12" and id SXDC_JY_SXJL_YS, so
	 * the reply goes to parseJsonYS. A null TASKTYPE throws NullPointerException at the first
	 * equals.
	 */
	public void shouXin(HttpUtils http, String DCB_ZB_ID,String TASKTYPE) {
		try {
			requestMode = "2";
			JSONObject jsonObj = new JSONObject();
			RequestParams params = new RequestParams();
			StringEntity stringEntity = new StringEntity(jsonObj.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");		
			params.setBodyEntity(stringEntity);
			int requestid = 0;
			String url = "";
			if(TASKTYPE.equals("SX_FJ")){
				 requestid = RequestId.SXDC_JY_SXJL_FJ;
				 url=PostUrl.url+PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+TASKTYPE+"&DCB_ZB_ID="+DCB_ZB_ID;
			}else if(TASKTYPE.equals("SX_YS")){
				 requestid = RequestId.SXDC_JY_SXJL_YS;
				 url=PostUrl.url+PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+TASKTYPE+"&DCB_ZB_ID="+DCB_ZB_ID;
			}else if(TASKTYPE.equals("SX_YJ")){
				requestid = RequestId.SXDC_JY_SXJL_YJ;
				url=PostUrl.url+PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+TASKTYPE+"&DCB_ZB_ID="+DCB_ZB_ID;
			}else if(TASKTYPE.equals("SX_TH")){
				requestid = RequestId.SXDC_JY_SXJL_TH;
				url=PostUrl.url+PostUrl.SXDC_SXJL_JY+"?TASKTYPE="+TASKTYPE+"&DCB_ZB_ID="+DCB_ZB_ID;
			}
			// With any TASKTYPE other than the four matched, requestid is still 0 and url is still
			// "" at this point, and both are passed to sendMsgImpl as they are.
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,CreditserviceApp.http,requestid,this,false,url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mode "1" means a transport failure of this upload is reported as SuperMsgWhat.SIGN_LOSS. The
	 * reply is parsed by parseJsonPush.
	 */
	public void getSxsPush(String base64){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("base64", base64);
			requestMode = "1";
			StringEntity stringEntity = new StringEntity(jsonObj.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");	
			// The data travels as the form body parameter "base64". Unlike the other requests, no
			// Content-Type header is set here.
			params.addBodyParameter("base64", base64);
			String url = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url+url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,CreditserviceApp.http,RequestId.XDC_SXJL_JY_COMMIT_UPLOAD,this,false,PostUrl.image_url+url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// Reached only if jsonObj.put rejects its arguments.
			e.printStackTrace();
		}
	
	}

	/**
	 * Same shape as saveInfo, but it uses the commit URL and request id, so the reply is handled
	 * by parseCommit instead.
	 */
	public void commit(HttpUtils http, JSONObject obj){
		try {
			requestMode = "2";
			RequestParams params = new RequestParams();
			StringEntity stringEntity = new StringEntity(obj.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");		
			params.setBodyEntity(stringEntity);
			Log.d("url", PostUrl.url+PostUrl.SXDC_SXJL_COMMIT);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,CreditserviceApp.http,RequestId.SXDC_SXJL_COMMIT,this,false,PostUrl.url+PostUrl.SXDC_SXJL_COMMIT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}

	
	@Override
	public void clear() {
		
	}

	/**
	 * Cancels only the handle of the last request sent. The method does nothing if no request has
	 * been sent yet.
	 */
	@Override
	public void stopRequest() {
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
		
	}
	
	/**
	 * Dispatches on the id given at send time. The parser posts its Message before the base class
	 * handles the same response. Ids with no case, such as 0 from an unmatched TASKTYPE, reach
	 * only the super call.
	 */
	@Override
	public void handleHttpResponse(String responseStr, int requestId,
			InputStream instream) {
		switch (requestId) {
		case RequestId.SXDC_JY_SXJL_QUERY:
			paseJsonInfo(responseStr);
			break;
		case RequestId.SXDC_JY_SXJL_SAVE:
			saveParseJson(responseStr);
			break;
		case RequestId.SXDC_JY_SXJL_FJ://SX_FJ
			parseJsonFJ(responseStr);
			break;
		case RequestId.SXDC_JY_SXJL_YS://SX_YS
			parseJsonYS(responseStr);
			break;
		case RequestId.SXDC_JY_SXJL_YJ://SX_YJ
			parseJsonYJ(responseStr);
			break;
		case RequestId.XDC_SXJL_JY_COMMIT_UPLOAD:
			parseJsonPush(responseStr);
			break;
		case RequestId.SXDC_JY_SXJL_TH:
			parseJsonTH(responseStr);
			break;
		case RequestId.SXDC_SXJL_COMMIT:
			parseCommit(responseStr);
			break;
		default:
			break;
		}
		super.handleHttpResponse(responseStr, requestId, instream);
	}
	/**
	 * The flags are reset first so that a part missing from this response is not reported from an
	 * earlier one. For example, {"success":true,"data":{"xcrMap":[{"XM":"a","YGH":"1"}]}} gives
	 * arg1 1 and a map whose zbMap and paraMap are null and whose xcrMap list has one entry.
	 */
	private void paseJsonInfo(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_QUERY;
		zbFlg = 0;
		paraFlg = 0;
		xcrFlg = 0;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			// optBoolean yields false when "success" is absent or not a boolean, which sends the
			// server's "msg" text, or "" if there is none, with arg1 0.
			if(ob1.optBoolean("success")){
				JSONObject dataObj = ob1.optJSONObject("data");
				if(dataObj != null){
					JSONObject dataZbObj = dataObj.optJSONObject("zbMap");
					JSONObject dataParaObj = dataObj.optJSONObject("paraMap");
					JSONArray xcrArray = dataObj.optJSONArray("xcrMap");
					// "#.00" always prints two decimals and drops a leading zero. For example,
					// 1234.5 prints as "1234.50", 0.5 as ".50" and 0 as ".00". A missing key makes
					// optDouble return NaN.
					DecimalFormat df1 = new DecimalFormat("#.00");
					if(dataZbObj != null){
						zbFlg = 1;
						if(dczbModel == null){
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(dataZbObj.optString("DC_ZC_YGH")));
						String df = df1.format(dataZbObj.optDouble("DC_YSXJE"));
						// Only the exact text ".00" is turned into "0". A value such as 0.25 is
						// stored as ".25", because the checkStr repair is not applied to these two
						// amounts.
						dczbModel.setDC_YSXJE(df.equals(".00") ? "0" :df1.format(dataZbObj.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(dataZbObj.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(dataZbObj.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(dataZbObj.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(dataZbObj.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(dataZbObj.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(dataZbObj.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(dataZbObj.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(dataZbObj.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(dataZbObj.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(dataZbObj.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(dataZbObj.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(dataZbObj.optString("DC_SXDCYJ")));
						df = df1.format(dataZbObj.optDouble("DC_SQSXJE"));
						dczbModel.setDC_SQSXJE(df.equals(".00") ? "0" :df1.format(dataZbObj.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(dataZbObj.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(dataZbObj.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(dataZbObj.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(dataZbObj.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(dataZbObj.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(dataZbObj.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(dataZbObj.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(dataZbObj.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(dataZbObj.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(dataZbObj.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(dataZbObj.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(dataZbObj.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(dataZbObj.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(dataZbObj.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(dataZbObj.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(dataZbObj.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(dataZbObj.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(dataZbObj.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(dataZbObj.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(dataZbObj.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(dataZbObj.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(dataZbObj.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(dataZbObj.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(dataZbObj.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(dataZbObj.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(dataZbObj.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(dataZbObj.optString("DC_XC_YGH")));
					}
					if(dataParaObj != null){
						paraFlg = 1;
						if(shouxjlModel == null){
							shouxjlModel = new ShouXJLModel();
						}
						shouxjlModel.setID(StringUtils.parseNull(dataParaObj.optString("ID")));
						shouxjlModel.setDCB_ZB_ID(StringUtils.parseNull(dataParaObj.optString("DCB_ZB_ID")));
						shouxjlModel.setSXMX_XM(StringUtils.parseNull(dataParaObj.optString("SXMX_XM")));
						shouxjlModel.setSXMX_CARD_ID(StringUtils.parseNull(dataParaObj.optString("SXMX_CARD_ID")));
						// Every numeric para field goes through checkStr in mode 1, so ".50"
						// becomes "0.50" and the text "NaN" from a missing value becomes "0".
						shouxjlModel.setSXMX_PH_LDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_LDZC")),1));
						shouxjlModel.setSXMX_LL2_SXED(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL2_SXED")),1));
						shouxjlModel.setSXMX_LL1_HYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL1_HYXS")),1));
						shouxjlModel.setSXMX_PH_HXZBL(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_HXZBL")),1));

						shouxjlModel.setSXMX_PH_FZ(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_FZ")),1));
						shouxjlModel.setSXMX_LL2_HXZBL(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL2_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_THDK(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_THDK")),1));
						shouxjlModel.setSXMX_LL2_HYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL2_HYXS")),1));
						shouxjlModel.setSXMX_JS_HXZBL(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_XYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_XYXS")),1));
						shouxjlModel.setSXMX_JS_FZ(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_FZ")),1));
						shouxjlModel.setSXMX_BJ_FZ(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_FZ")),1));
						shouxjlModel.setSXMX_BJ_LDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_LDZC")),1));
						shouxjlModel.setSXMX_LL1_HXZBL(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL1_HXZBL")),1));
						shouxjlModel.setSXMX_BJ_HXZBL(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_HXZBL")),1));
						shouxjlModel.setSXMX_JS_GDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_GDZC")),1));
						shouxjlModel.setSXMX_LL1_SXED(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL1_SXED")),1));
						shouxjlModel.setSXMX_PH_HYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_HYXS")),1));
						shouxjlModel.setSXMX_LL1_SNZSR(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL1_SNZSR")),1));
						shouxjlModel.setSXMX_PH_XYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_XYXS")),1));
						shouxjlModel.setSXMX_BJ_HYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_HYXS")),1));
						shouxjlModel.setSXMX_JS_LDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_LDZC")),1));
						shouxjlModel.setSXMX_PH_SXED(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_SXED")),1));
						shouxjlModel.setSXMX_JS_SXED(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_SXED")),1));
						shouxjlModel.setSXMX_BJ_SXED(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_SXED")),1));
						shouxjlModel.setSXMX_PH_THDK(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_THDK")),1));
						shouxjlModel.setSXMX_JS_HYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_HYXS")),1));
						shouxjlModel.setSXMX_JS_THDK(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_THDK")),1));
						shouxjlModel.setSXMX_BJ_GDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_BJ_GDZC")),1));
						shouxjlModel.setSXMX_PH_GDZC(checkStr(df1.format(dataParaObj.optDouble("SXMX_PH_GDZC")),1));
						shouxjlModel.setSXMX_JS_XYXS(checkStr(df1.format(dataParaObj.optDouble("SXMX_JS_XYXS")),1));

						shouxjlModel.setSXMX_LL2_SNJSR(checkStr(df1.format(dataParaObj.optDouble("SXMX_LL2_SNJSR")),1));

					}
					// An empty array still sets xcrFlg and yields an empty list, which differs
					// from an absent array, which yields null in the map.
					if(xcrArray != null){
						xcrFlg = 1;
						if(xcrList == null){
							xcrList = new ArrayList<ShouXJLXCRModel>();
						}else{
							xcrList.clear();
						}
						for(int i =0 ;i < xcrArray.length();i++){
							// getJSONObject throws if an element is not an object; the catch below
							// then reports the whole response as 数据异常.
							JSONObject xcrObj = xcrArray.getJSONObject(i);
							ShouXJLXCRModel xcrModel = new ShouXJLXCRModel();
							xcrModel.setXM(StringUtils.parseNull(xcrObj.optString("XM")));
							xcrModel.setYGH(StringUtils.parseNull(xcrObj.optString("YGH")));
							xcrList.add(xcrModel);
						}
					}
					// Succeeds if any one of the three parts arrived. An absent part is put as
					// null.
					if(zbFlg == 1 || paraFlg == 1 || xcrFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String, Object>();
						}else{
							mapParam.clear();
						}
						// The present parts are put as the cached objects themselves, not as
						// copies.
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? shouxjlModel : null);
						mapParam.put("xcrMap", xcrFlg == 1 ? xcrList : null);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else{
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = ob1.optString("msg");
				msg.arg1 = 0;
			}
			// Both this path and the JSONException path send exactly one Message per parsed
			// response.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	/**
	 * arg1 1 comes with a fixed success text. On failure the server's "msg" is passed through, and
	 * unparsable JSON gives 数据异常.
	 */
	private void saveParseJson(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_SAVE;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				msg.arg1 = 1;
				msg.obj = "保存成功";
			}else{
				msg.arg1 = 0;
				msg.obj = ob1.optString("msg");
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
	 * Fills xcrList with five fields per entry from data.yghMap and posts it under the key
	 * "yghMap". An empty array counts as success with an empty list, while a missing array or
	 * missing data gives 数据异常 with arg1 0.
	 */
	private void parseJsonFJ(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_FJ;
		yghFlg = 0;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				JSONObject dataObj = ob1.optJSONObject("data");
				if(dataObj != null){
					JSONArray yghArray = dataObj.optJSONArray("yghMap");
					if(yghArray != null){
						yghFlg = 1;
						if(xcrList == null){
							xcrList = new ArrayList<ShouXJLXCRModel>();
						}else{
							xcrList.clear();
						}
						for(int i =0 ; i < yghArray.length(); i++){
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject jObj = yghArray.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(jObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(jObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(jObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(jObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(jObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					if(yghFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String, Object>();
						}else{
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else{
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = ob1.optString("msg");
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
	 * Same parsing as parseJsonFJ; the only difference is that msg.what is SXDC_JY_SXJL_YS, so the
	 * receiver can tell the actions apart.
	 */
	private void parseJsonYS(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_YS;
		yghFlg = 0;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				JSONObject dataObj = ob1.optJSONObject("data");
				if(dataObj != null){
					JSONArray yghArray = dataObj.optJSONArray("yghMap");
					if(yghArray != null){
						yghFlg = 1;
						if(xcrList == null){
							xcrList = new ArrayList<ShouXJLXCRModel>();
						}else{
							xcrList.clear();
						}
						for(int i =0 ; i < yghArray.length(); i++){
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject jObj = yghArray.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(jObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(jObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(jObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(jObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(jObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					if(yghFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String, Object>();
						}else{
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else{
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = ob1.optString("msg");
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
	 * Same parsing as parseJsonFJ, but it posts with msg.what set to SXDC_JY_SXJL_YJ.
	 */
	private void parseJsonYJ(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_YJ;
		yghFlg = 0;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				JSONObject dataObj = ob1.optJSONObject("data");
				if(dataObj != null){
					JSONArray yghArray = dataObj.optJSONArray("yghMap");
					if(yghArray != null){
						yghFlg = 1;
						if(xcrList == null){
							xcrList = new ArrayList<ShouXJLXCRModel>();
						}else{
							xcrList.clear();
						}
						for(int i =0 ; i < yghArray.length(); i++){
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject jObj = yghArray.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(jObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(jObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(jObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(jObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(jObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					if(yghFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String, Object>();
						}else{
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else{
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = ob1.optString("msg");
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
	 * Same parsing as parseJsonFJ, but it posts with msg.what set to SXDC_JY_SXJL_TH.
	 */
	private void parseJsonTH(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_TH;
		yghFlg = 0;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				JSONObject dataObj = ob1.optJSONObject("data");
				if(dataObj != null){
					JSONArray yghArray = dataObj.optJSONArray("yghMap");
					if(yghArray != null){
						yghFlg = 1;
						if(xcrList == null){
							xcrList = new ArrayList<ShouXJLXCRModel>();
						}else{
							xcrList.clear();
						}
						for(int i =0 ; i < yghArray.length(); i++){
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							JSONObject jObj = yghArray.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(jObj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(jObj.optString("JGMC")));
							model.setXM(StringUtils.parseNull(jObj.optString("XM")));
							model.setYGH(StringUtils.parseNull(jObj.optString("YGH")));
							model.setTEL(StringUtils.parseNull(jObj.optString("TEL")));
							xcrList.add(model);
						}
					}
					if(yghFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String, Object>();
						}else{
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else{
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = ob1.optString("msg");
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
	 * Unlike the other parsers, this one uses getBoolean, which throws when "success" is absent or
	 * not a boolean. The catch only prints, so in that case no message reaches the handler. On
	 * success, arg1 is left unset and obj is the "fileid" text, or "" if it is absent.
	 */
	private void parseJsonPush(String responseStr){
		try {
			JSONObject JsonObject = new JSONObject(responseStr);
			if(JsonObject.getBoolean("success")){
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.XDC_SXJL_JY_COMMIT_UPLOAD;
				handler.sendMessage(msg);
			}else{
				// Failure is signalled with the shared SuperMsgWhat.DATA_NULL code rather than
				// with this request's id.
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shares the success text of saveParseJson but posts with msg.what set to SXDC_SXJL_COMMIT, so
	 * the two results stay distinct.
	 */
	private void parseCommit(String responseStr){
		Message msg = new Message();
		msg.what = RequestId.SXDC_SXJL_COMMIT;
		try {
			JSONObject ob1 = new JSONObject(responseStr);
			if(ob1.optBoolean("success")){
				msg.arg1 = 1;
				msg.obj = "保存成功";
			}else{
				msg.arg1 = 0;
				msg.obj = ob1.optString("msg");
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
	 * Repairs DecimalFormat "#.00" output. In this class it is only ever called with model 1. For
	 * example, ".75" becomes "0.75". A negative value such as "-.50" has its "." at index 1, so it
	 * is returned unchanged.
	 */
	private String checkStr(String s,int model){
		if(s.indexOf(".") == 0){
			s = "0"+s;
		}
		// "NaN" comes from a missing or non-numeric field. Mode 1 replaces it with "0" and any
		// other mode replaces it with "". The leading-zero step above never matches this text.
		if(s.equals("NaN")){
			if(model == 1){
				s = "0";
			}else{
				s= "";
			}
			return s;
		}else{
			return s;
		}
	}

	/**
	 * Chooses the message by requestMode, which belongs to whichever request was sent last, not
	 * necessarily the one that failed. A null or unknown mode sends nothing here and only calls
	 * the base class.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		if("1".equals(requestMode)){
			handler.sendEmptyMessage(SuperMsgWhat.SIGN_LOSS);
		}else if("2".equals(requestMode)){ 
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
		super.handleHttpException(error, msg);
	}
	
}
