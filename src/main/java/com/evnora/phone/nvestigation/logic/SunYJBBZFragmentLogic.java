/*
 * Loads and saves one investigation report section over HTTP, and turns each JSON reply into a
 * single Message for the inherited handler. queryInfo and saveInfo send the request, keep its
 * handle in httpHanlder, and tag it with a request id. handleHttpResponse uses that id to pick
 * paseJsonInfo or saveParseJson. The query parser fills two reused model objects and a reused map
 * and passes them on through the message. All of this state lives on the one shared instance that
 * getInstance returns.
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

public class SunYJBBZFragmentLogic extends SuperLogic {
	/**
	 * Lazily created shared instance; the models, the map and the request handle below belong to
	 * it, so every caller sees the same state.
	 */
	public static SunYJBBZFragmentLogic ins;
	public DcZbModel dczbModel;
	/**
	 * Handle of the most recent request only; each send overwrites it.
	 */
	HttpHandler<String> httpHanlder;
	public SunYJBModel sunyjbModel;
	/**
	 * Reused between parses and handed out as msg.obj, so the map an earlier message carried also
	 * shows the entries of the latest parse.
	 */
	public Map<String, Object> mapParam;
	/**
	 * Synchronized so two threads cannot both see null and create two instances.
	 */
	public static synchronized SunYJBBZFragmentLogic getInstance() {
		if (ins == null) {
			ins = new SunYJBBZFragmentLogic();
		}
		return ins;
	}
	
	@Override
	public void clear() {
		
	}
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}
	
	/**
	 * Sends the query for one record. The id goes in the query string and the body is an empty
	 * JSON object; the reply is handled later in handleHttpResponse.
	 */
	public void queryInfo(HttpUtils http, String DCB_ZB_ID) {
		try {
			JSONObject jsonObject = new JSONObject();
			RequestParams params = new RequestParams();
			// Serializes the empty object to "{}" as a UTF-8 entity; naming the charset is what
			// can throw UnsupportedEncodingException.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The id is appended as given, so a null id yields the literal text "null" in the URL.
			String url = PostUrl.url
					+ PostUrl.SXDC_JJ_SYJB_QUERY + "?DCB_ZB_ID="
					+ DCB_ZB_ID;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id passed here is the value that handleHttpResponse switches on to send
			// the reply to paseJsonInfo.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http,
					RequestId.SXDC_BZ_SYJB_QUERY, this, false,
					url);
		} catch (UnsupportedEncodingException e) {
			// Only logged: no message reaches the handler on this path, so a waiting caller gets
			// no reply.
			e.printStackTrace();
		}
	}
	/**
	 * Sends the caller's JSON object unchanged as the UTF-8 body. The reply comes back under the
	 * save request id and goes to saveParseJson.
	 */
	public void saveInfo(HttpUtils http, JSONObject object) {
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(object.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url
					+ PostUrl.SXDC_JY_SYJB_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http,
					RequestId.SXDC_BZ_SYJB_SAVE, this, false,
					PostUrl.url
							+ PostUrl.SXDC_JY_SYJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			// As in queryInfo, an encoding failure is logged and no message is sent.
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String sResponse, int requestCode,
			InputStream stream) {
		// Ids not listed here skip parsing and go only to the superclass.
		switch (requestCode) {
		case RequestId.SXDC_BZ_SYJB_QUERY:// 调查报告信息
			paseJsonInfo(sResponse);
			break;
		case RequestId.SXDC_BZ_SYJB_SAVE:// 保存信息
			saveParseJson(sResponse);
			break;
		}
		// Runs after the parse, so the subclass's message has already been posted when the
		// superclass handles the same reply.
		super.handleHttpResponse(sResponse, requestCode, stream);
	}
	
	/**
	 * Record whether the last query reply held a zbMap section (zbFlg) and a paraMap section
	 * (paraFlg); 1 means present.
	 */
	private int zbFlg = 0;
	private int paraFlg = 0;
	/**
	 * Sends one message with what 300085. On success arg1 is 1 and obj is a map with "zbMap" and
	 * "paraMap". On failure arg1 is 0 and obj is a text. Malformed JSON sends arg1 0 with a fixed
	 * error text.
	 */
	private void paseJsonInfo(String jsonString) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SYJB_QUERY;
		// Reset on every parse, so a section from an earlier reply cannot count as present in this
		// one.
		zbFlg = 0;
		paraFlg = 0;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// A missing "success" key reads as false, and a missing "msg" key gives an empty text.
			if (!jsonObject.optBoolean("success")) {
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			} else {
				// If success is true but "data" is absent, both flags stay 0 and the fixed error
				// text below is sent.
				JSONObject rootJsonObject = jsonObject.optJSONObject("data");
				if (rootJsonObject!=null) {
					JSONObject dcZbJsonObject =rootJsonObject.optJSONObject("zbMap");
					JSONObject paraJsonObject =rootJsonObject.optJSONObject("paraMap");
					// Two decimal places with no forced integer digit: 1500 gives "1500.00", 0.5
					// gives ".50" and 0 gives ".00".
					DecimalFormat df = new DecimalFormat("#.00");
					if (dcZbJsonObject != null) {
						zbFlg = 1;
						// The model is created once and then overwritten field by field on later
						// replies, so values from an earlier reply are replaced, not merged.
						if (dczbModel == null) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZC_YGH")));
						// Example: 0 formats to ".00", which becomes "0"; 1500 stays "1500.00".
						// The value is formatted a second time instead of being reused.
						dczbModel.setDC_YSXJE(df.format(dcZbJsonObject.optDouble("DC_YSXJE")).equals(".00") ? "0" : df.format(dcZbJsonObject.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(dcZbJsonObject.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(dcZbJsonObject.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(dcZbJsonObject.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(dcZbJsonObject.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(dcZbJsonObject.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(dcZbJsonObject.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(dcZbJsonObject.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(dcZbJsonObject.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(dcZbJsonObject.optDouble("DC_SQSXJE")).equals(".00") ? "0" : df.format(dcZbJsonObject.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(dcZbJsonObject.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(dcZbJsonObject.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(dcZbJsonObject.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(dcZbJsonObject.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(dcZbJsonObject.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(dcZbJsonObject.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(dcZbJsonObject.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(dcZbJsonObject.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(dcZbJsonObject.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(dcZbJsonObject.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(dcZbJsonObject.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(dcZbJsonObject.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(dcZbJsonObject.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(dcZbJsonObject.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(dcZbJsonObject.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(dcZbJsonObject.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(dcZbJsonObject.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(dcZbJsonObject.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(dcZbJsonObject.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(dcZbJsonObject.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(dcZbJsonObject.optString("DC_XC_YGH")));
					}
					if (paraJsonObject != null) {
						paraFlg = 1;
						if (sunyjbModel == null) {
							sunyjbModel = new SunYJBModel();
						}
						// Text fields are taken with optString, so an absent key yields an empty
						// string before it passes through parseNull.
						sunyjbModel.setDCB_ZB_ID(StringUtils.parseNull(paraJsonObject.optString("DCB_ZB_ID")));
						sunyjbModel.setID(StringUtils.parseNull(paraJsonObject.optString("ID")));
						sunyjbModel.setSY_CARD_ID(StringUtils.parseNull(paraJsonObject.optString("SY_CARD_ID")));
						sunyjbModel.setSY_XM(StringUtils.parseNull(paraJsonObject.optString("SY_XM")));
						sunyjbModel.setVERSION(StringUtils.parseNull(paraJsonObject.optString("VERSION")));
						// Read apart from the other SY_BZ_ keys further down, and kept as raw text
						// like them.
						sunyjbModel.setBZ_SDS(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_SDS")));
						sunyjbModel.setZYYSRJY_KSZ(StringUtils.parseNull(paraJsonObject.optString("SY_LJYZ_ZYYWSRJYKSZ")));
						sunyjbModel.setZYYSRJY(StringUtils.parseNull(paraJsonObject.optString("SY_LJYZ_ZYYWSRJYMS")));
						sunyjbModel.setNJLRJY_KSZ(StringUtils.parseNull(paraJsonObject.optString("SY_LJYZ_NJLRJYKSZ")));
						sunyjbModel.setNJLRJY(StringUtils.parseNull(paraJsonObject.optString("SY_LJYZ_NJLRJYMS")));
						// Totals such as ZSR, ZZC, ZYMLR and JLR are passed type 1, so a missing
						// number shows as "0". The other amounts pass type 0 and show as empty.
						sunyjbModel.setSXQ_ZSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZSR")), 1));
						sunyjbModel.setSXQ_ZYYWSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZYYWSR")), 0));
						sunyjbModel.setSXQ_GZSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_GZSR")), 0));
						sunyjbModel.setSXQ_TDSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_TDSR")), 0));
						sunyjbModel.setSXQ_WGSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_WGSR")), 0));
						sunyjbModel.setSXQ_QTSR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_QTSR")), 0));
						sunyjbModel.setSXQ_ZZC(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZZC")), 1));
						sunyjbModel.setSXQ_ZYYWCB(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZYYWCB")), 0));
						sunyjbModel.setSXQ_ZFGZ(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZFGZ")), 0));
						sunyjbModel.setSXQ_ZFZJ(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZFZJ")), 0));
						sunyjbModel.setSXQ_SDF(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_SDF")), 0));
						sunyjbModel.setSXQ_TXF(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_TXF")), 0));
						sunyjbModel.setSXQ_JTF(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_JTF")), 0));
						sunyjbModel.setSXQ_CLSS(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_CLSS")), 0));
						sunyjbModel.setSXQ_GGJWHF(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_GGJWHF")), 0));
						sunyjbModel.setSXQ_ZDF(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZDF")), 0));
						sunyjbModel.setSXQ_LXZC(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_LXZC")), 0));
						sunyjbModel.setSXQ_JTKZ(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_JTKZ")), 0));
						sunyjbModel.setSXQ_QTZC(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_QTZC")), 0));
						sunyjbModel.setSXQ_ZYMLR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_ZYMLR")), 1));
						sunyjbModel.setSXQ_SDS(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_SDS")), 0));
						sunyjbModel.setSXQ_JLR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_JLR")), 1));
						sunyjbModel.setSXQ_YDPJJLR(checkStr(df.format(paraJsonObject.optDouble("SY_SXQ_YDPJJLR")), 0));
						sunyjbModel.setQN_ZSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZSR")), 1));
						sunyjbModel.setQN_ZYYWSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZYYWSR")), 0));
						sunyjbModel.setQN_GZSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_GZSR")), 0));
						sunyjbModel.setQN_TDSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_TDSR")), 0));
						sunyjbModel.setQN_WGSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_WGSR")), 0));
						sunyjbModel.setQN_QTSR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_QTSR")), 0));
						sunyjbModel.setQN_ZZC(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZZC")), 1));
						sunyjbModel.setQN_ZYYWCB(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZYYWCB")), 0));
						sunyjbModel.setQN_ZFGZ(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZFGZ")), 0));
						sunyjbModel.setQN_ZFZJ(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZFZJ")), 0));
						sunyjbModel.setQN_SDF(checkStr(df.format(paraJsonObject.optDouble("SY_QN_SDF")), 0));
						sunyjbModel.setQN_TXF(checkStr(df.format(paraJsonObject.optDouble("SY_QN_TXF")), 0));
						sunyjbModel.setQN_JTF(checkStr(df.format(paraJsonObject.optDouble("SY_QN_JTF")), 0));
						sunyjbModel.setQN_CLSS(checkStr(df.format(paraJsonObject.optDouble("SY_QN_CLSS")), 0));
						sunyjbModel.setQN_GGJWHF(checkStr(df.format(paraJsonObject.optDouble("SY_QN_GGJWHF")), 0));
						sunyjbModel.setQN_ZDF(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZDF")), 0));
						sunyjbModel.setQN_LXZC(checkStr(df.format(paraJsonObject.optDouble("SY_QN_LXZC")), 0));
						sunyjbModel.setQN_JTKZ(checkStr(df.format(paraJsonObject.optDouble("SY_QN_JTKZ")), 0));
						sunyjbModel.setQN_QTZC(checkStr(df.format(paraJsonObject.optDouble("SY_QN_QTZC")), 0));
						sunyjbModel.setQN_ZYMLR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_ZYMLR")), 1));
						sunyjbModel.setQN_SDS(checkStr(df.format(paraJsonObject.optDouble("SY_QN_SDS")), 0));
						sunyjbModel.setQN_JLR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_JLR")), 1));
						sunyjbModel.setQN_YDPJJLR(checkStr(df.format(paraJsonObject.optDouble("SY_QN_YDPJJLR")), 0));
						// The keys with the SY_JN_ prefix fill the YC_ setters; the formatting
						// rules match the SXQ_ and QN_ blocks.
						sunyjbModel.setYC_ZSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZSR")), 1));
						sunyjbModel.setYC_ZYYWSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZYYWSR")), 0));
						sunyjbModel.setYC_GZSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_GZSR")), 0));
						sunyjbModel.setYC_TDSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_TDSR")), 0));
						sunyjbModel.setYC_WGSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_WGSR")), 0));
						sunyjbModel.setYC_QTSR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_QTSR")), 0));
						sunyjbModel.setYC_ZZC(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZZC")), 1));
						sunyjbModel.setYC_ZYYWCB(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZYYWCB")), 0));
						sunyjbModel.setYC_ZFGZ(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZFGZ")), 0));
						sunyjbModel.setYC_ZFZJ(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZFZJ")), 0));
						sunyjbModel.setYC_SDF(checkStr(df.format(paraJsonObject.optDouble("SY_JN_SDF")), 0));
						sunyjbModel.setYC_TXF(checkStr(df.format(paraJsonObject.optDouble("SY_JN_TXF")), 0));
						sunyjbModel.setYC_JTF(checkStr(df.format(paraJsonObject.optDouble("SY_JN_JTF")), 0));
						sunyjbModel.setYC_CLSS(checkStr(df.format(paraJsonObject.optDouble("SY_JN_CLSS")), 0));
						sunyjbModel.setYC_GGJWHF(checkStr(df.format(paraJsonObject.optDouble("SY_JN_GGJWHF")), 0));
						sunyjbModel.setYC_ZDF(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZDF")), 0));
						sunyjbModel.setYC_LXZC(checkStr(df.format(paraJsonObject.optDouble("SY_JN_LXZC")), 0));
						sunyjbModel.setYC_JTKZ(checkStr(df.format(paraJsonObject.optDouble("SY_JN_JTKZ")), 0));
						sunyjbModel.setYC_QTZC(checkStr(df.format(paraJsonObject.optDouble("SY_JN_QTZC")), 0));
						sunyjbModel.setYC_ZYMLR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_ZYMLR")), 1));
						sunyjbModel.setYC_SDS(checkStr(df.format(paraJsonObject.optDouble("SY_JN_SDS")), 0));
						sunyjbModel.setYC_JLR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_JLR")), 1));
						sunyjbModel.setYC_YDPJJLR(checkStr(df.format(paraJsonObject.optDouble("SY_JN_YDPJJLR")), 0));
						// Unlike the SXQ_, QN_ and YC_ amounts, the BZ_ values keep the server's
						// text and get no number formatting.
						sunyjbModel.setBZ_ZSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZSR")));
						sunyjbModel.setBZ_ZYYWSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZYYWSR")));
						sunyjbModel.setBZ_GZSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_GZSR")));
						sunyjbModel.setBZ_TDSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_TDSR")));
						sunyjbModel.setBZ_WGSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_WGSR")));
						sunyjbModel.setBZ_QTSR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_QTSR")));
						sunyjbModel.setBZ_ZZC(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZZC")));
						sunyjbModel.setBZ_ZYYWCB(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZYYWCB")));
						sunyjbModel.setBZ_ZFGZ(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZFGZ")));
						sunyjbModel.setBZ_ZFZJ(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZFZJ")));
						sunyjbModel.setBZ_SDF(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_SDF")));
						sunyjbModel.setBZ_TXF(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_TXF")));
						sunyjbModel.setBZ_JTF(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_JTF")));
						sunyjbModel.setBZ_CLSS(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_CLSS")));
						sunyjbModel.setBZ_GGJWHF(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_GGJWHF")));
						sunyjbModel.setBZ_ZDF(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZDF")));
						sunyjbModel.setBZ_LXZC(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_LXZC")));
						sunyjbModel.setBZ_JTKZ(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_JTKZ")));
						sunyjbModel.setBZ_QTZC(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_QTZC")));
						sunyjbModel.setBZ_ZYMLR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_ZYMLR")));
						sunyjbModel.setBZ_JLR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_JLR")));
						sunyjbModel.setBZ_YDPJJLR(StringUtils.parseNull(paraJsonObject.optString("SY_BZ_YDPJJLR")));
					}
				}
				// Success needs at least one section. If only one arrived, the other map entry
				// is null.
				if(zbFlg != 1 && paraFlg != 1){
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}else{
					// The map is cleared and filled again rather than rebuilt, so both keys are
					// always present and a missing section maps to null.
					if (mapParam == null) {
						mapParam = new HashMap<String, Object>();
					}else{
						mapParam.clear();
					}
					// Checks the flag instead of the field because the model may still hold data
					// from an earlier reply.
					mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
					mapParam.put("paraMap", paraFlg == 1 ? sunyjbModel : null);
					msg.arg1 = 1;
					msg.obj = mapParam;
				}
			}
			// Exactly one message is sent on every path that parses without an exception, whether
			// or not it succeeded.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed or null input ends here with the same fixed text that is used when neither
			// section arrived.
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}		
	}
	
	/**
	 * Sends what 300086. On success arg1 is 1 with a fixed text; otherwise arg1 is 0 with the
	 * server's "msg". Malformed JSON sends arg1 0 with a fixed error text.
	 */
	private void saveParseJson(String jsonString) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_SYJB_SAVE;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// A missing "success" key counts as failure, and the message then carries the server's
			// "msg", which is empty if absent.
			if (jsonObject.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				msg.obj = jsonObject.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = 0;
			// The same fixed text the query parser uses for malformed input.
			msg.obj = "数据异常";
			handler.sendMessage(msg);
		}
	}
	/**
	 * Cleans a value produced by the "#.00" format. A leading dot gets a zero, and the
	 * not-a-number text becomes "0" or empty depending on type.
	 */
	private String checkStr(String str,int type){
		// Only a dot in the first position is padded: ".50" becomes "0.50", while "-.50" has its
		// dot at index 1 and stays as it is.
		if(str.indexOf(".") == 0){
			str = "0"+str;
		}
		
		// a missing value formats as "NaN": type 1 shows it as "0", others as empty
		if(str.equals("NaN")){
			// Type 1 is passed for total fields such as ZSR and JLR; any other type value gives an
			// empty string.
			if(type == 1){
				str = "0";
			}else{
				str = "";
			}
		}
		
		return str;
	}
}
