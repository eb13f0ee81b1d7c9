/*
 * Loads and saves credit-inquiry detail for a survey, as well as the inquiry-system account
 * settings. It uses a singleton that posts JSON over a caller-supplied HttpUtils and reports back
 * through handler messages. Both query replies land in the shared mapParam: the detail query
 * rebuilds it from plain keys, while the settings query adds keys ending in _Z to whatever map is
 * already there. The detail parse replaces the whole map, so the settings reply must be handled
 * after the detail reply for both sets of keys to remain. Save and update replies carry no parsed
 * data and only forward their request id.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 征信查询logic
 */
public class Sx_dc_zxLogic extends SuperLogic {
	/**
	 * 单例对象
	 */
	public static Sx_dc_zxLogic ins;
	/**
	 * 请求处理器
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 承上启下参数
	 */
	public Map<String, Object> mapParam;

	/**
	 * 单例对象
	 */
	public synchronized static Sx_dc_zxLogic getInstance() {
		// Lazily created once and then reused; clear empties mapParam but keeps the instance.
		if (null == ins) {
			ins = new Sx_dc_zxLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		mapParam = null;
	}

	@Override
	public void stopRequest() {
		// Every send method overwrites httpHanlder, so only the latest request is cancelled.
		if (null != httpHanlder) {
			httpHanlder.cancel();
		}
	}

	/**
	 * 查询详单
	 * 
	 * @param http
	 * @param params
	 */
	public void queryInfo(HttpUtils http, JSONObject params) {
		try {
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(se);
			// Sets the response charset on the caller's HttpUtils object itself, so the setting
			// stays in place for later requests made with it.
			http.configResponseTextCharset("utf-8");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// optString yields an empty string for a missing key, so the URL is still built and
			// sent with an empty DCB_ZB_ID or ID instead of failing.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, http, RequestId.SXDC_DBFXZXQUERY_ID, Sx_dc_zxLogic.this, false, PostUrl.url + PostUrl.sxdc_dbfxzxquery_url + "?DCB_ZB_ID=" + params.optString("DCB_ZB_ID") + "&ID=" + params.optString("ID") + "&IDU=U");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询征信系统配置
	 * @param params
	 */
	public void queryZxXt(HttpUtils http, JSONObject params) {
		try {
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// The settings query puts nothing in the URL; all criteria travel in the body.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, http, RequestId.SXDC_DBFXZXQUERYQ_ID, Sx_dc_zxLogic.this, false, PostUrl.url + PostUrl.sxdc_dbfxzxqueyrq_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存征信系统配置
	 * @param params
	 */
	public void saveZxXt(HttpUtils http, JSONObject params) {
		try {
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// Only an encoding failure is caught here; any other exception from building or
			// sending the request goes up to the caller.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, http, RequestId.SXZXXT_SAVE_URL_ID, Sx_dc_zxLogic.this, false, PostUrl.url + PostUrl.sxzxxt_save_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 修改征信系统配置
	 * @param http
	 * @param params
	 */
	public void saveZxUpdateInfo(HttpUtils http, JSONObject params) {
		try {
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// Uses the same body and headers as saveZxXt. Only the request id and URL differ,
			// which lets handleHttpResponse tell a create from an update.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, http, RequestId.SXZXXT_UPDATE_URL_ID, Sx_dc_zxLogic.this, false, PostUrl.url + PostUrl.sxzxxt_update_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * 
	 * @param params
	 */
	public void saveInfo(HttpUtils http, JSONObject params) {
		try {
			StringEntity se = new StringEntity(params.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams rp = new RequestParams();
			rp.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply is routed to the SXDC_DBFXZXQUSAVE_ID case, which only forwards the id;
			// the reply body is not read.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1, http, RequestId.SXDC_DBFXZXQUSAVE_ID, Sx_dc_zxLogic.this, false, PostUrl.url + PostUrl.sxdc_dbfxzxqusave_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * http处理
	 */
	@Override
	public void handleHttpResponse(String result, int reqType, InputStream inputStream) {
		// Unlike the receivables logic, the base handling runs before the case-specific parsing.
		super.handleHttpResponse(result, reqType, inputStream);
		// Request ids not listed below get only the base handling.
		switch (reqType) {
		// 查询详单
			case RequestId.SXDC_DBFXZXQUERY_ID:
				parseJson(result);
				// Sent whether or not parsing succeeded, so receivers should check mapParam and
				// its param flag rather than rely on the message alone.
				handler.sendEmptyMessage(reqType);
				break;
				//查询征信系统配置
			case RequestId.SXDC_DBFXZXQUERYQ_ID:
				// No message is sent here because parseJsonZxq itself sends either the success id
				// or DATA_NULL.
				parseJsonZxq(result);
				break;
				//保存征信系统配置
			case RequestId.SXZXXT_SAVE_URL_ID:
				handler.sendEmptyMessage(reqType);
				break;
			case RequestId.SXZXXT_UPDATE_URL_ID:
				handler.sendEmptyMessage(reqType);
				break;
				// 保存数据
			case RequestId.SXDC_DBFXZXQUSAVE_ID:
				handler.sendEmptyMessage(reqType);
				break;
		}
	}

	/**
	 * 详单数据
	 * 
	 * @param result
	 */
	private void parseJson(String result) {
		try {
			// A reply that is not valid JSON throws here, before mapParam is touched, so the
			// previous map stays.
			JSONObject obj = new JSONObject(result);
			JSONObject json = obj.optJSONObject("data");
			if (null != json) {
				// Whenever data is present, the old map is discarded, including any _Z settings
				// keys. When data is absent, the previous map is left as it was.
				mapParam = null;
				mapParam = new HashMap<String, Object>();
				JSONObject paraJson = json.optJSONObject("paraMap");
				if (null != paraJson) {
					// param is "1" when paraMap was present and its fields were copied, and "0"
					// when data held no paraMap, so a screen can tell a filled record from an
					// empty one.
					mapParam.put("param", "1");
					mapParam.put("ZX_DATA", StringUtils.parseNull(paraJson.optString("ZX_DATA")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_JE", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ1_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_JE", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ2_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_JE", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ3_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_CS", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ1_CS")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_CS", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ2_CS")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_CS", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ3_CS")));
					mapParam.put("ZX_ZC_JYX_WHYE", StringUtils.parseNull(paraJson.optString("ZX_ZC_JYX_WHYE")));
					mapParam.put("ZX_ZC_JYX_THYE", StringUtils.parseNull(paraJson.optString("ZX_ZC_JYX_THYE")));
					mapParam.put("ZX_ZC_FJYX_THYE", StringUtils.parseNull(paraJson.optString("ZX_ZC_FJYX_THYE")));
					mapParam.put("ZX_ZC_FJYX_WHYE", StringUtils.parseNull(paraJson.optString("ZX_ZC_FJYX_WHYE")));
					mapParam.put("ZX_FZC_JYX_WJFL", StringUtils.parseNull(paraJson.optString("ZX_FZC_JYX_WJFL")));
					mapParam.put("ZX_FZC_JYX_WJFL2", StringUtils.parseNull(paraJson.optString("ZX_FZC_JYX_WJFL2")));
					mapParam.put("ZX_FZC_JYX_WJFL3", StringUtils.parseNull(paraJson.optString("ZX_FZC_JYX_WJFL3")));
					mapParam.put("ZX_FZC_JYX_BLYE", StringUtils.parseNull(paraJson.optString("ZX_FZC_JYX_BLYE")));
					mapParam.put("ZX_GRXYJLPJ", StringUtils.parseNull(paraJson.optString("ZX_GRXYJLPJ")));
					mapParam.put("ZX_YQYYCS", StringUtils.parseNull(paraJson.optString("ZX_YQYYCS")));
					mapParam.put("ZX_SJSHJL", StringUtils.parseNull(paraJson.optString("ZX_SJSHJL")));
					mapParam.put("ZX_SQSQM", StringUtils.parseNull(paraJson.optString("ZX_SQSQM")));
					mapParam.put("ZX_CARD_ID", StringUtils.parseNull(paraJson.optString("ZX_CARD_ID")));
					mapParam.put("ZX_URL", StringUtils.parseNull(paraJson.optString("ZX_URL")));
					mapParam.put("ZX_OP_TIME", StringUtils.parseNull(paraJson.optString("ZX_OP_TIME")));
					mapParam.put("VERSION", StringUtils.parseNull(paraJson.optString("VERSION")));
					mapParam.put("ID", StringUtils.parseNull(paraJson.optString("ID")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ1")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ2")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3", StringUtils.parseNull(paraJson.optString("ZX_FZX_FJYX_YQJJ3")));
					mapParam.put("ZX_SQSRQ", StringUtils.parseNull(paraJson.optString("ZX_SQSRQ")));
					mapParam.put("ZX_OP_DATE", StringUtils.parseNull(paraJson.optString("ZX_OP_DATE")));
					mapParam.put("ZX_ISCHA", StringUtils.parseNull(paraJson.optString("ZX_ISCHA")));
					mapParam.put("ZX_TYPE", StringUtils.parseNull(paraJson.optString("ZX_TYPE")));
					mapParam.put("ZX_SJSHSM", StringUtils.parseNull(paraJson.optString("ZX_SJSHSM")));
					mapParam.put("ZX_SQSXX", StringUtils.parseNull(paraJson.optString("ZX_SQSXX")));
					mapParam.put("ZX_OP_XM", StringUtils.parseNull(paraJson.optString("ZX_OP_XM")));
					mapParam.put("ZX_XM", StringUtils.parseNull(paraJson.optString("ZX_XM")));
					mapParam.put("SEARIALNO", StringUtils.parseNull(paraJson.optString("SEARIALNO")));
					mapParam.put("ZX_OP_YGH", StringUtils.parseNull(paraJson.optString("ZX_OP_YGH")));
				} else {
					// In this case the map holds only param, so lookups of any detail key return
					// null.
					mapParam.put("param", "0");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 征信系统配置数据
	 * 
	 * @param result
	 */
	private void parseJsonZxq(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (null != json) {
				JSONObject obj = json.optJSONObject("data");

				if (null != obj) {
					JSONObject paraJson = obj.optJSONObject("paraMap");
					if(null!=paraJson){
						// This writes into the existing mapParam, or a new one when no 9000049
						// response has filled it yet. The _Z suffix keeps these keys
						// from overwriting detail keys such as VERSION and ID.
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						}
						mapParam.put("VERSION_Z", StringUtils.parseNull(paraJson.optString("VERSION")));
						mapParam.put("ZXPASSWORD_Z", StringUtils.parseNull(paraJson.optString("ZXPASSWORD")));
						mapParam.put("ID_Z", StringUtils.parseNull(paraJson.optString("ID")));
						mapParam.put("OP_DATETIME_Z", StringUtils.parseNull(paraJson.optString("OP_DATETIME")));
						mapParam.put("ZXUSERNAME_Z", StringUtils.parseNull(paraJson.optString("ZXUSERNAME")));
						mapParam.put("YGH_Z", StringUtils.parseNull(paraJson.optString("YGH")));
						mapParam.put("XM_Z", StringUtils.parseNull(paraJson.optString("XM")));
						// The success message goes out only after all seven _Z keys are written,
						// so a receiver reading mapParam sees the full set.
						handler.sendEmptyMessage(RequestId.SXDC_DBFXZXQUERYQ_ID);
						return;
					}
				}
			}
			// Sent when data or paraMap is absent. A reply that is not valid JSON throws instead
			// and sends no message.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
