/*
 * Fetches and saves one record, identified by DCB_ZB_ID, over HTTP and turns each JSON reply into
 * a Message for the inherited handler. queryInfo and saveInfo start requests through
 * HttpSenderUtils with this object as the receiver. The reply comes back through
 * handleHttpResponse, which picks a parser by request id. The query parser fills two model objects
 * from the reply's "zbMap" and "paraMap" and sends both in one map, while the save parser only
 * reports success or the server's text. A single shared instance holds the models, the result map
 * and the latest request handle, so each query overwrites what the previous one left behind.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.SunYJBModel;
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
 * Extends SuperLogic, which supplies the handler field used below and the base handleHttpResponse
 * that runs after each reply is parsed.
 */
public class SunYJBFragmentLogic extends SuperLogic {

	/**
	 * Created once by getInstance and never reset here, so every caller shares the models, the map
	 * and the request handle below.
	 */
	public static SunYJBFragmentLogic ins = null;
	/**
	 * Holds only the most recent request: a save started after a query replaces the query's
	 * handle, so stopRequest can then cancel only the save.
	 */
	HttpHandler<String> httpHanlder ;
	/**
	 * Created on the first reply that carries "zbMap" and reused afterwards. Every setter runs
	 * whenever that map is present, so no field keeps a value from an earlier reply.
	 */
	private DcZbModel dczbModel;
	/**
	 * Same reuse as dczbModel, driven by "paraMap".
	 */
	private SunYJBModel sunyjbModel;
	/**
	 * The same HashMap instance goes out in every success message and is cleared on the next
	 * successful query, so a receiver that keeps it will see its contents change.
	 */
	private Map<String,Object> mapParam;
	/**
	 * Each flag is 1 only when the current reply held the matching map. paseJsonInfo resets both
	 * to 0 at its start.
	 */
	private int zbFlg = 0,paraFlg = 0;
	/**
	 * Synchronized so two threads making the first call cannot create two instances.
	 */
	public static synchronized SunYJBFragmentLogic getInstance(){
		if(ins == null){
			ins = new SunYJBFragmentLogic();
		}
		return ins;
	}
	
	/**
	 * Does nothing, so the models and the map survive a clear.
	 */
	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		// Null until the first request is started.
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
	}
	//查询
	public void queryInfo(HttpUtils http,String dcb_ZB_ID){
		try {
			// The body is the empty object "{}"; the id travels only in the query string.
			JSONObject jsonObject = new JSONObject();
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// Logs the same URL that is passed to sendMsgImpl below.
			Log.d("url", PostUrl.url+PostUrl.SXDC_JJ_SYJB_QUERY+"?DCB_ZB_ID="+dcb_ZB_ID);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id passed here is the value handleHttpResponse switches on to route the
			// reply to paseJsonInfo.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_JY_SYJB_QUERY, this,false,PostUrl.url+PostUrl.SXDC_JJ_SYJB_QUERY+"?DCB_ZB_ID="+dcb_ZB_ID);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported in Java, so this branch is not expected to run. If it did,
			// no request would be sent and no message would reach the handler.
			e.printStackTrace();
		}
	}
	//保存
	public void saveInfo(HttpUtils http,JSONObject jsonStr){
		try {
			RequestParams params = new RequestParams();
			// The caller builds the whole body, which is sent unchanged. The save URL carries no
			// id, so the record has to be identified inside jsonStr.
			StringEntity se = new StringEntity(jsonStr.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+PostUrl.SXDC_JY_SYJB_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Routes the reply to saveParseJson through the save request id.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_JY_SYJB_SAVE, this,false,PostUrl.url+PostUrl.SXDC_JY_SYJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void handleHttpResponse(String resultStr, int requestId, InputStream IS) {
		// Any other request id skips both parsers and goes only to the base class.
		switch (requestId) {
		case RequestId.SXDC_JY_SYJB_QUERY:
			paseJsonInfo(resultStr);
			break;
		case RequestId.SXDC_JY_SYJB_SAVE:
			saveParseJson(resultStr);
			break;
		}
		// Runs after parsing, so the handler messages are already sent when the base processing
		// starts.
		super.handleHttpResponse(resultStr, requestId, IS);
	}
	//查询回调
	private void paseJsonInfo(String resultStr) {
		// what is set before any branch, so every outcome, including a parse error, is tagged with
		// the query id.
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SYJB_QUERY;
		// Reset so that flags from an earlier reply cannot mark a map as present in this one.
		zbFlg = 0;
		paraFlg = 0;
		try {
			// A reply that is not JSON throws here, and arg1 0 is sent with a fixed error text.
			JSONObject object = new JSONObject(resultStr);
			// optBoolean gives false when "success" is missing or not a boolean, so such replies
			// take the failure branch.
			if(object.optBoolean("success")){
				JSONObject data = object.optJSONObject("data");
				if(data != null ){
					JSONObject zbMap = data.optJSONObject("zbMap");
					JSONObject paraMap = data.optJSONObject("paraMap");
					// "#.00" always prints two decimals and drops the leading zero below 1. For
					// example, 0 gives ".00", 0.5 gives ".50" and 1234.5 gives "1234.50". A
					// missing or non-numeric key makes optDouble return NaN.
					DecimalFormat df = new DecimalFormat("#.00");
					if(zbMap != null){
						zbFlg = 1;
						if(dczbModel == null){
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbMap.optString("DC_ZC_YGH")));
						// Only an exact ".00" becomes "0", so 0 is shown as "0" and 12.3 as
						// "12.30", while 0.5 stays ".50". DC_SQSXJE below follows the same rule.
						dczbModel.setDC_YSXJE(df.format(zbMap.optDouble("DC_YSXJE")).equals(".00")?"0":df.format(zbMap.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(zbMap.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(zbMap.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbMap.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbMap.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(zbMap.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbMap.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbMap.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbMap.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbMap.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbMap.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(zbMap.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbMap.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(zbMap.optDouble("DC_SQSXJE")).equals(".00")?"0":df.format(zbMap.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbMap.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbMap.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(zbMap.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbMap.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbMap.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbMap.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbMap.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbMap.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbMap.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbMap.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(zbMap.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbMap.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbMap.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbMap.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbMap.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbMap.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbMap.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbMap.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbMap.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbMap.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbMap.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbMap.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbMap.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbMap.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(zbMap.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbMap.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbMap.optString("DC_XC_YGH")));
					}
					if(paraMap != null){
						paraFlg = 1;
						if(sunyjbModel == null){
							sunyjbModel = new SunYJBModel();
						}
						// Text fields go through optString, which yields "" for a missing key,
						// before StringUtils.parseNull.
						sunyjbModel.setDCB_ZB_ID(StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
						sunyjbModel.setID(StringUtils.parseNull(paraMap.optString("ID")));
						sunyjbModel.setSY_CARD_ID(StringUtils.parseNull(paraMap.optString("SY_CARD_ID")));
						sunyjbModel.setSY_XM(StringUtils.parseNull(paraMap.optString("SY_XM")));
						sunyjbModel.setVERSION(StringUtils.parseNull(paraMap.optString("VERSION")));
						// Server keys and setter names differ here, for example SY_BZ_SDS feeds
						// setBZ_SDS and the SY_LJYZ_ keys feed the ZYYSRJY and NJLRJY setters, so
						// renaming either side breaks the mapping.
						sunyjbModel.setBZ_SDS(StringUtils.parseNull(paraMap.optString("SY_BZ_SDS")));
						sunyjbModel.setZYYSRJY_KSZ(StringUtils.parseNull(paraMap.optString("SY_LJYZ_ZYYWSRJYKSZ")));
						sunyjbModel.setZYYSRJY(StringUtils.parseNull(paraMap.optString("SY_LJYZ_ZYYWSRJYMS")));
						sunyjbModel.setNJLRJY_KSZ(StringUtils.parseNull(paraMap.optString("SY_LJYZ_NJLRJYKSZ")));
						sunyjbModel.setNJLRJY(StringUtils.parseNull(paraMap.optString("SY_LJYZ_NJLRJYMS")));
						// The flag is 1 only for ZSR, ZZC, ZYMLR and JLR in each of the three
						// groups. A missing value there is shown as "0", and any other missing
						// value is shown as "". For example, 0.5 becomes ".50" and then "0.50".
						sunyjbModel.setSXQ_ZSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZSR")),1));
						sunyjbModel.setSXQ_ZYYWSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZYYWSR")),0));
						sunyjbModel.setSXQ_GZSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_GZSR")),0));
						sunyjbModel.setSXQ_TDSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_TDSR")),0));
						sunyjbModel.setSXQ_WGSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_WGSR")),0));
						sunyjbModel.setSXQ_QTSR(checkStr(df.format(paraMap.optDouble("SY_SXQ_QTSR")),0));
						sunyjbModel.setSXQ_ZZC(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZZC")),1));
						sunyjbModel.setSXQ_ZYYWCB(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZYYWCB")),0));
						sunyjbModel.setSXQ_ZFGZ(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZFGZ")),0));
						sunyjbModel.setSXQ_ZFZJ(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZFZJ")),0));
						sunyjbModel.setSXQ_SDF(checkStr(df.format(paraMap.optDouble("SY_SXQ_SDF")),0));
						sunyjbModel.setSXQ_TXF(checkStr(df.format(paraMap.optDouble("SY_SXQ_TXF")),0));
						sunyjbModel.setSXQ_JTF(checkStr(df.format(paraMap.optDouble("SY_SXQ_JTF")),0));
						sunyjbModel.setSXQ_CLSS(checkStr(df.format(paraMap.optDouble("SY_SXQ_CLSS")),0));
						sunyjbModel.setSXQ_GGJWHF(checkStr(df.format(paraMap.optDouble("SY_SXQ_GGJWHF")),0));
						sunyjbModel.setSXQ_ZDF(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZDF")),0));
						sunyjbModel.setSXQ_LXZC(checkStr(df.format(paraMap.optDouble("SY_SXQ_LXZC")),0));
						sunyjbModel.setSXQ_JTKZ(checkStr(df.format(paraMap.optDouble("SY_SXQ_JTKZ")),0));
						sunyjbModel.setSXQ_QTZC(checkStr(df.format(paraMap.optDouble("SY_SXQ_QTZC")),0));
						sunyjbModel.setSXQ_ZYMLR(checkStr(df.format(paraMap.optDouble("SY_SXQ_ZYMLR")),1));
						sunyjbModel.setSXQ_SDS(checkStr(df.format(paraMap.optDouble("SY_SXQ_SDS")),0));
						sunyjbModel.setSXQ_JLR(checkStr(df.format(paraMap.optDouble("SY_SXQ_JLR")),1));
						sunyjbModel.setSXQ_YDPJJLR(checkStr(df.format(paraMap.optDouble("SY_SXQ_YDPJJLR")),0));
						sunyjbModel.setQN_ZSR(checkStr(df.format(paraMap.optDouble("SY_QN_ZSR")),1));
						sunyjbModel.setQN_ZYYWSR(checkStr(df.format(paraMap.optDouble("SY_QN_ZYYWSR")),0));
						sunyjbModel.setQN_GZSR(checkStr(df.format(paraMap.optDouble("SY_QN_GZSR")),0));
						sunyjbModel.setQN_TDSR(checkStr(df.format(paraMap.optDouble("SY_QN_TDSR")),0));
						sunyjbModel.setQN_WGSR(checkStr(df.format(paraMap.optDouble("SY_QN_WGSR")),0));
						sunyjbModel.setQN_QTSR(checkStr(df.format(paraMap.optDouble("SY_QN_QTSR")),0));
						sunyjbModel.setQN_ZZC(checkStr(df.format(paraMap.optDouble("SY_QN_ZZC")),1));
						sunyjbModel.setQN_ZYYWCB(checkStr(df.format(paraMap.optDouble("SY_QN_ZYYWCB")),0));
						sunyjbModel.setQN_ZFGZ(checkStr(df.format(paraMap.optDouble("SY_QN_ZFGZ")),0));
						sunyjbModel.setQN_ZFZJ(checkStr(df.format(paraMap.optDouble("SY_QN_ZFZJ")),0));
						sunyjbModel.setQN_SDF(checkStr(df.format(paraMap.optDouble("SY_QN_SDF")),0));
						sunyjbModel.setQN_TXF(checkStr(df.format(paraMap.optDouble("SY_QN_TXF")),0));
						sunyjbModel.setQN_JTF(checkStr(df.format(paraMap.optDouble("SY_QN_JTF")),0));
						sunyjbModel.setQN_CLSS(checkStr(df.format(paraMap.optDouble("SY_QN_CLSS")),0));
						sunyjbModel.setQN_GGJWHF(checkStr(df.format(paraMap.optDouble("SY_QN_GGJWHF")),0));
						sunyjbModel.setQN_ZDF(checkStr(df.format(paraMap.optDouble("SY_QN_ZDF")),0));
						sunyjbModel.setQN_LXZC(checkStr(df.format(paraMap.optDouble("SY_QN_LXZC")),0));
						sunyjbModel.setQN_JTKZ(checkStr(df.format(paraMap.optDouble("SY_QN_JTKZ")),0));
						sunyjbModel.setQN_QTZC(checkStr(df.format(paraMap.optDouble("SY_QN_QTZC")),0));
						sunyjbModel.setQN_ZYMLR(checkStr(df.format(paraMap.optDouble("SY_QN_ZYMLR")),1));
						sunyjbModel.setQN_SDS(checkStr(df.format(paraMap.optDouble("SY_QN_SDS")),0));
						sunyjbModel.setQN_JLR(checkStr(df.format(paraMap.optDouble("SY_QN_JLR")),1));
						sunyjbModel.setQN_YDPJJLR(checkStr(df.format(paraMap.optDouble("SY_QN_YDPJJLR")),0));
						// The reply's SY_JN_ keys fill the YC_ setters.
						sunyjbModel.setYC_ZSR(checkStr(df.format(paraMap.optDouble("SY_JN_ZSR")),1));
						sunyjbModel.setYC_ZYYWSR(checkStr(df.format(paraMap.optDouble("SY_JN_ZYYWSR")),0));
						sunyjbModel.setYC_GZSR(checkStr(df.format(paraMap.optDouble("SY_JN_GZSR")),0));
						sunyjbModel.setYC_TDSR(checkStr(df.format(paraMap.optDouble("SY_JN_TDSR")),0));
						sunyjbModel.setYC_WGSR(checkStr(df.format(paraMap.optDouble("SY_JN_WGSR")),0));
						sunyjbModel.setYC_QTSR(checkStr(df.format(paraMap.optDouble("SY_JN_QTSR")),0));
						sunyjbModel.setYC_ZZC(checkStr(df.format(paraMap.optDouble("SY_JN_ZZC")),1));
						sunyjbModel.setYC_ZYYWCB(checkStr(df.format(paraMap.optDouble("SY_JN_ZYYWCB")),0));
						sunyjbModel.setYC_ZFGZ(checkStr(df.format(paraMap.optDouble("SY_JN_ZFGZ")),0));
						sunyjbModel.setYC_ZFZJ(checkStr(df.format(paraMap.optDouble("SY_JN_ZFZJ")),0));
						sunyjbModel.setYC_SDF(checkStr(df.format(paraMap.optDouble("SY_JN_SDF")),0));
						sunyjbModel.setYC_TXF(checkStr(df.format(paraMap.optDouble("SY_JN_TXF")),0));
						sunyjbModel.setYC_JTF(checkStr(df.format(paraMap.optDouble("SY_JN_JTF")),0));
						sunyjbModel.setYC_CLSS(checkStr(df.format(paraMap.optDouble("SY_JN_CLSS")),0));
						sunyjbModel.setYC_GGJWHF(checkStr(df.format(paraMap.optDouble("SY_JN_GGJWHF")),0));
						sunyjbModel.setYC_ZDF(checkStr(df.format(paraMap.optDouble("SY_JN_ZDF")),0));
						sunyjbModel.setYC_LXZC(checkStr(df.format(paraMap.optDouble("SY_JN_LXZC")),0));
						sunyjbModel.setYC_JTKZ(checkStr(df.format(paraMap.optDouble("SY_JN_JTKZ")),0));
						sunyjbModel.setYC_QTZC(checkStr(df.format(paraMap.optDouble("SY_JN_QTZC")),0));
						sunyjbModel.setYC_ZYMLR(checkStr(df.format(paraMap.optDouble("SY_JN_ZYMLR")),1));
						sunyjbModel.setYC_SDS(checkStr(df.format(paraMap.optDouble("SY_JN_SDS")),0));
						sunyjbModel.setYC_JLR(checkStr(df.format(paraMap.optDouble("SY_JN_JLR")),1));
						sunyjbModel.setYC_YDPJJLR(checkStr(df.format(paraMap.optDouble("SY_JN_YDPJJLR")),0));
						// BZ values are copied as text, with no number formatting or NaN handling.
						sunyjbModel.setBZ_ZSR(StringUtils.parseNull(paraMap.optString("SY_BZ_ZSR")));
						sunyjbModel.setBZ_ZYYWSR(StringUtils.parseNull(paraMap.optString("SY_BZ_ZYYWSR")));
						sunyjbModel.setBZ_GZSR(StringUtils.parseNull(paraMap.optString("SY_BZ_GZSR")));
						sunyjbModel.setBZ_TDSR(StringUtils.parseNull(paraMap.optString("SY_BZ_TDSR")));
						sunyjbModel.setBZ_WGSR(StringUtils.parseNull(paraMap.optString("SY_BZ_WGSR")));
						sunyjbModel.setBZ_QTSR(StringUtils.parseNull(paraMap.optString("SY_BZ_QTSR")));
						sunyjbModel.setBZ_ZZC(StringUtils.parseNull(paraMap.optString("SY_BZ_ZZC")));
						sunyjbModel.setBZ_ZYYWCB(StringUtils.parseNull(paraMap.optString("SY_BZ_ZYYWCB")));
						sunyjbModel.setBZ_ZFGZ(StringUtils.parseNull(paraMap.optString("SY_BZ_ZFGZ")));
						sunyjbModel.setBZ_ZFZJ(StringUtils.parseNull(paraMap.optString("SY_BZ_ZFZJ")));
						sunyjbModel.setBZ_SDF(StringUtils.parseNull(paraMap.optString("SY_BZ_SDF")));
						sunyjbModel.setBZ_TXF(StringUtils.parseNull(paraMap.optString("SY_BZ_TXF")));
						sunyjbModel.setBZ_JTF(StringUtils.parseNull(paraMap.optString("SY_BZ_JTF")));
						sunyjbModel.setBZ_CLSS(StringUtils.parseNull(paraMap.optString("SY_BZ_CLSS")));
						sunyjbModel.setBZ_GGJWHF(StringUtils.parseNull(paraMap.optString("SY_BZ_GGJWHF")));
						sunyjbModel.setBZ_ZDF(StringUtils.parseNull(paraMap.optString("SY_BZ_ZDF")));
						sunyjbModel.setBZ_LXZC(StringUtils.parseNull(paraMap.optString("SY_BZ_LXZC")));
						sunyjbModel.setBZ_JTKZ(StringUtils.parseNull(paraMap.optString("SY_BZ_JTKZ")));
						sunyjbModel.setBZ_QTZC(StringUtils.parseNull(paraMap.optString("SY_BZ_QTZC")));
						sunyjbModel.setBZ_ZYMLR(StringUtils.parseNull(paraMap.optString("SY_BZ_ZYMLR")));
						sunyjbModel.setBZ_JLR(StringUtils.parseNull(paraMap.optString("SY_BZ_JLR")));
						sunyjbModel.setBZ_YDPJJLR(StringUtils.parseNull(paraMap.optString("SY_BZ_YDPJJLR")));
					}
					// If only one map came back, null is put into the result for the other
					// one.
					if(zbFlg == 1 || paraFlg == 1){
						if(mapParam == null){
							mapParam = new HashMap<String,Object>(); 
						}else{
							// Cleared rather than replaced, so old keys go away while the same map
							// object is kept. Both keys are always put back below.
							mapParam.clear();
						}
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? sunyjbModel : null);
						// arg1 1 marks success, and obj then holds the map. Every failure path
						// sets arg1 to 0 with a String in obj.
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						// "data" was an object but held neither map.
						msg.obj="数据异常";
						msg.arg1 = 0;
					}
				}else{
					// "data" was missing or not a JSON object.
					msg.obj="数据异常";
					msg.arg1 = 0;
				}
			}else{
				// Passes on the server's own failure text, which is "" when "msg" is absent.
				msg.obj=object.optString("msg");
				msg.arg1 = 0;
			}
			// Exactly one message is sent on every path that does not throw.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj="数据异常";
			msg.arg1 = 0;
			// The catch sends its own message because the send in the try block was skipped by the
			// exception.
			handler.sendMessage(msg);
		}
	}
	//保存回调
	private void saveParseJson(String resultStr) {
		// On success arg1 is 1 with "保存成功". Otherwise arg1 is 0 with the reply's "msg" text. A
		// reply that is not JSON sends arg1 0 with a fixed error text.
		Message msg = new Message();
		// Tagged with the save id so receivers can tell it apart from query results.
		msg.what = RequestId.SXDC_JY_SYJB_SAVE;
		try {
			JSONObject object = new JSONObject(resultStr);
			// As with the query, a missing or non-boolean "success" counts as failure.
			if(object.optBoolean("success")){
				msg.arg1 = 1;
				msg.obj="保存成功";
			}else{
				msg.arg1 = 0;
				msg.obj=object.optString("msg");
			}
			// Exactly one message is sent on every path that does not throw.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = 0;
			msg.obj="数据异常";
			// The catch sends its own message because the send in the try block was skipped by the
			// exception.
			handler.sendMessage(msg);
		}
	}
//以.开头的数字前补0；NaN在formatFlg为1时替换为0，否则替换为空串
	private String checkStr(String checkStr,int formatFlg){
		// Only a leading dot is matched: ".50" becomes "0.50", but a negative value under 1, which
		// formats as "-.50", is returned unchanged.
		if(checkStr.indexOf(".") == 0){
			checkStr = "0"+checkStr;
		}
		// "NaN" never starts with a dot, so the order of these two checks does not change the
		// result.
		if(checkStr.equals("NaN")){
			if(formatFlg == 1){
				checkStr = "0";
			}else{
				checkStr = "";
			}
		}
		return checkStr;
	}
}
