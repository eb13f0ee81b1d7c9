/*
 * Sends three paged client-savings queries and turns each JSON reply into a Message for the
 * handler inherited from SuperLogic. Each request method builds a JSON body and tags it with a
 * RequestId. It passes this object as the callback to HttpSenderUtils.sendMsgImpl, and
 * handleHttpResponse later routes the reply by that tag to one parser. Every parser sets msg.what
 * to the request's tag and uses arg1 as a status: the row count on success, 0 when the row list is
 * empty, and -1 when the server reports failure. The instance is a shared singleton, so its result
 * fields are seen by every caller and are overwritten by each reply.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyclientsSavingsFooterModel;
import com.evnora.phone.myclients.model.MyclientsSavingsModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyclientsSavingsLogic extends SuperLogic {

	/**
	 * Created lazily by getInstance; the method is synchronized, so concurrent first calls still
	 * share one instance.
	 */
	private static MyclientsSavingsLogic ins = null;
	private List<MyclientsSavingsModel> communityList;
	private String dataSjrq;
	/**
	 * One map is reused for every base-info reply. It is cleared at the start of parseQuery and
	 * the same object is sent as msg.obj, so a receiver that keeps it sees its contents replaced
	 * by the next reply.
	 */
	private Map<String, Object> resultMap = new HashMap<String, Object>();
	private MyclientsSavingsFooterModel footerModel;
	/**
	 * Unlike communityList, this list is cleared and refilled in place, so the list sent with one
	 * account reply is the same object that the next reply empties.
	 */
	private List<MyclientsSavingsModel> zhqkList;
	/**
	 * Holds only the handle of the latest request from any of the three methods; each call
	 * overwrites it.
	 */
	HttpHandler<String> httpHandler;

	public static synchronized MyclientsSavingsLogic getInstance() {
		if (ins == null) {
			ins = new MyclientsSavingsLogic();
		}
		return ins;
	}

	/**
	 * Requests one page of the client list, filtered by ZJH, KHXM and khlxSel, with the fixed
	 * operation name doGetWdkh in field f. page and rows go into the body unchanged. The reply
	 * reaches handleHttpResponse under MYCLIENTS_SAVINGS_QUERY.
	 */
	public void requestQuery(HttpUtils http, int page, int rows,String ZJH,String KHXM,String khlxSel)
			throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("ZJH", ZJH);
		jsonObject.put("khlxSel", khlxSel);
		jsonObject.put("KHXM", KHXM);
		jsonObject.put("f", "doGetWdkh");
		// The body is the JSON text encoded as UTF-8, and the response charset is set to match, so
		// both directions of the exchange use UTF-8.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.myClientsSavingsQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENTS_SAVINGS_QUERY,
				MyclientsSavingsLogic.this, false,
				PostUrl.url + PostUrl.myClientsSavingsQuery);

	}
	
	/**
	 * Works like requestQuery, but the caller supplies the operation name f, and the ZJH argument
	 * is sent under the key HKBH. The reply is routed to parseKhfx by
	 * MYCLIENTS_SAVINGS_KHFX_QUERY.
	 */
	public void khfxQuery(HttpUtils http, int page, int rows,String ZJH,String f)
			throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("HKBH", ZJH);
		jsonObject.put("f", f);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.myClientsSavingsKhfxQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENTS_SAVINGS_KHFX_QUERY,
				MyclientsSavingsLogic.this, false,
				PostUrl.url + PostUrl.myClientsSavingsKhfxQuery);

	}
	
	/**
	 * Same body shape as khfxQuery, differing only in URL and tag, so its reply goes to parseZhqk.
	 */
	public void zhqkQuery(HttpUtils http, int page, int rows, String ZJH, String f)
			throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("HKBH", ZJH);
		jsonObject.put("f", f);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.myClientsSavingsZhqkQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYCLIENTS_SAVINGS_ZHQK_QUERY, MyclientsSavingsLogic.this,
				false,
				PostUrl.url + PostUrl.myClientsSavingsZhqkQuery);
		
	}

    /**
     * Empty: the shared fields keep their data until a later reply replaces or clears them.
     */
    @Override
    public void clear() {
        
    }

    @Override
    public void stopRequest() {
        
    }
    
    /**
     * A transport failure for any of the three requests posts the same empty
     * DATA_FORMAT_ERROR_MSGWHAT, so the receiver cannot tell from the message which query failed.
     */
    @Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void handleHttpResponse(String res, int requestTag, InputStream in) {
		// Dispatch relies on each request method passing its own RequestId to sendMsgImpl; a reply
		// with an unknown tag is dropped and no message is sent.
		switch (requestTag) {
		case RequestId.MYCLIENTS_SAVINGS_QUERY:
			parseQuery(res);
			break;
		case RequestId.MYCLIENTS_SAVINGS_KHFX_QUERY:
			parseKhfx(res);
			break;
		case RequestId.MYCLIENTS_SAVINGS_ZHQK_QUERY:
			parseZhqk(res);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 客户基本信息查询
	 * @param json
	 */
	private void parseQuery(String json) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_SAVINGS_QUERY;
		// Each reply gets a new list, so a page appended to the rows on screen is never the list
		// being appended to.
		if (communityList == null) {
			communityList = new ArrayList<MyclientsSavingsModel>();
		} else {
			communityList = new ArrayList<MyclientsSavingsModel>();
		}
		
		// Cleared before parsing, so a reply with no rows or a failed reply leaves the map empty
		// instead of holding the previous page.
		resultMap.clear();
		try {
			JSONObject responseJson = new JSONObject(json);
			if (responseJson != null) {
				if (responseJson.optBoolean("success")) {
					 // The top-level data value is kept in dataSjrq and under SJRQ in the map; it
					 // is read before the rows are checked, so it is stored even when no rows
					 // follow.
					 dataSjrq = responseJson.optString("data");
					 resultMap.put("SJRQ", dataSjrq);
					JSONArray dataJson = responseJson.optJSONArray("rows");
					// A missing rows array counts as zero rows, which leads to the not-found
					// branch instead of an exception.
					int total = dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							MyclientsSavingsModel model = new MyclientsSavingsModel();
							// Each field of the row is copied by key through
							// StringUtils.parseNull. optString yields an empty string for a
							// missing key, so an absent column does not abort the row.
							model.setID(StringUtils.parseNull(obj.optString("ID")));
							model.setMC(StringUtils.parseNull(obj.optString("MC")));
							model.setYXJS(StringUtils.parseNull(obj.optString("YXJS")));
							model.setDYRJ(StringUtils.parseNull(obj.optString("DYRJ")));
							model.setRJZL(StringUtils.parseNull(obj.optString("RJZL")));
							model.setDQSD(StringUtils.parseNull(obj.optString("DQSD")));
							model.setSDZL(StringUtils.parseNull(obj.optString("SDZL")));
							model.setBZR(StringUtils.parseNull(obj.optString("BZR")));
							model.setBSX(StringUtils.parseNull(obj.optString("BSX")));
							model.setBSY(StringUtils.parseNull(obj.optString("BSY")));
							model.setBNC(StringUtils.parseNull(obj.optString("BNC")));
							model.setZJH(StringUtils.parseNull(obj.optString("ZJH")));
							model.setADDR(StringUtils.parseNull(obj.optString("ADDR")));
							model.setTEL1(StringUtils.parseNull(obj.optString("TEL1")));
							model.setTEL2(StringUtils.parseNull(obj.optString("TEL2")));
							model.setHKBH(StringUtils.parseNull(obj.optString("HKBH")));
							model.setRQ(StringUtils.parseNull(obj.optString("RQ")));
							model.setN(StringUtils.parseNull(obj.optString("N")));
							model.setBJ_CZ(StringUtils.parseNull(obj.optString("BJ_CZ")));
							model.setBJ_DK(StringUtils.parseNull(obj.optString("BJ_DK")));
							model.setQY(StringUtils.parseNull(obj.optString("QY")));
							model.setJGM(StringUtils.parseNull(obj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(obj.optString("JGMC")));
							model.setYGH(StringUtils.parseNull(obj.optString("YGH")));
							model.setXM(StringUtils.parseNull(obj.optString("XM")));
							model.setBJ_QYJT(StringUtils.parseNull(obj.optString("BJ_QYJT")));
							model.setBJ_KHLX(StringUtils.parseNull(obj.optString("BJ_KHLX")));
							model.setBJ_ZDLX(StringUtils.parseNull(obj.optString("BJ_ZDLX")));
							model.setBJ_JJ(StringUtils.parseNull(obj.optString("BJ_JJ")));
							model.setJSBH(StringUtils.parseNull(obj.optString("JSBH")));
							model.setRQ_KH(StringUtils.parseNull(obj.optString("RQ_KH")));
							model.setRQ_SQ(StringUtils.parseNull(obj.optString("RQ_SQ")));
							model.setSDYE_SQ(StringUtils.parseNull(obj.optString("SDYE_SQ")));
							model.setRJYE_SQ(StringUtils.parseNull(obj.optString("RJYE_SQ")));
							model.setSDYE_CZ(StringUtils.parseNull(obj.optString("SDYE_CZ")));
							model.setRQ_ZD(StringUtils.parseNull(obj.optString("RQ_ZD")));
							model.setBL(StringUtils.parseNull(obj.optString("BL")));
							communityList.add(model);
						}
						resultMap.put("MODELLIST", communityList);
						//存储客户基本信息合计模型footerModel
						JSONArray footerJson = responseJson.optJSONArray("footer");
						// A new footer model is stored even when footer is missing or empty, so
						// every map that carries rows also has FOOTERMODEL next to MODELLIST.
						footerModel = new MyclientsSavingsFooterModel();
						if (footerJson != null && footerJson.length() > 0) { 
								JSONObject footObject = footerJson.optJSONObject(0);
								// Totals go through StringUtils.parseZero, except CT, which uses
								// parseNull like the row fields.
								footerModel.setSJRQ(StringUtils.parseZero(footObject.optString("SJRQ")));
								footerModel.setYXJS(StringUtils.parseZero(footObject.optString("YXJS")));
								footerModel.setBZR(StringUtils.parseZero(footObject.optString("BZR")));
								footerModel.setDQSD(StringUtils.parseZero(footObject.optString("DQSD")));
								footerModel.setCT(StringUtils.parseNull(footObject.optString("CT")));
								footerModel.setRJYE_SQ(StringUtils.parseZero(footObject.optString("RJYE_SQ")));
								footerModel.setBSX(StringUtils.parseZero(footObject.optString("BSX")));
								footerModel.setSDZL(StringUtils.parseZero(footObject.optString("SDZL")));
								footerModel.setSDYE_SQ(StringUtils.parseZero(footObject.optString("SDYE_SQ")));
								footerModel.setBNC(StringUtils.parseZero(footObject.optString("BNC")));
								footerModel.setDYRJ(StringUtils.parseZero(footObject.optString("DYRJ")));
								footerModel.setRJZL(StringUtils.parseZero(footObject.optString("RJZL")));
								footerModel.setSDYE_CZ(StringUtils.parseZero(footObject.optString("SDYE_CZ")));
								footerModel.setBSY(StringUtils.parseZero(footObject.optString("BSY")));
						}
						resultMap.put("FOOTERMODEL", footerModel);
						// On success arg1 is the number of rows in this page. For example, 20 rows
						// give arg1 = 20, with obj set to the map holding SJRQ, MODELLIST and
						// FOOTERMODEL.
						msg.arg1 = total;
						msg.obj = resultMap;
						
					} else {
						// An empty page is reported with arg1 = 0 and a text message in obj
						// instead of the map, so receivers must check arg1 before casting obj.
						msg.arg1 = 0;
						msg.obj = "未找到对应客户!";
					}
				} else {
					msg.arg1 = -1;
					// getString throws when a failure reply has no msg key; that lands in the
					// catch and no message is sent.
					msg.obj = responseJson.getString("msg");
				}

			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			// Reached only after a branch has set what, arg1 and obj. A JSONException skips this
			// line, so a malformed reply produces no message at all.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 客户分析获取客户证件号及姓名
	 * @param json
	 */
	private void parseKhfx(String json) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_SAVINGS_KHFX_QUERY;

		try {
			JSONObject responseJson = new JSONObject(json);
			if (responseJson != null) {
				if (responseJson.optBoolean("success")) {
					JSONArray dataJson = responseJson.optJSONArray("rows");
					int total = dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						String data;
						String zjhStr = "";
						String xmStr = "";
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							// Each ID number and each name is followed by a full-width ＃. The two
							// strings therefore keep one entry per row in the same order, and a
							// row missing a key contributes an empty entry.
							zjhStr = zjhStr+obj.optString("ZJH")+"＃";
							xmStr = xmStr+obj.optString("MC")+"＃";
						}
						// The two lists are joined with a single ASCII |. For rows {ZJH: A1, MC:
						// X} and {ZJH: B2, MC: Y}, data becomes A1＃B2＃|X＃Y＃ and arg1 is 2.
						data = zjhStr+"|"+xmStr;
						msg.arg1 = total;
						msg.obj = data;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户!";
					}
				} else {
					msg.arg1 = -1;
					msg.obj = responseJson.getString("msg");
				}

			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析账户情况
	 * @param json
	 */
	private void parseZhqk(String json) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_SAVINGS_ZHQK_QUERY;
		if (zhqkList == null) {
			zhqkList = new ArrayList<MyclientsSavingsModel>();
		} else {
			zhqkList.clear();
		}

		try {
			JSONObject responseJson = new JSONObject(json);
			if (responseJson != null) {
				if (responseJson.optBoolean("success")) {
					JSONArray dataJson = responseJson.optJSONArray("rows");
					int total = dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							MyclientsSavingsModel model = new MyclientsSavingsModel();
							model.setID(StringUtils.parseNull(obj.optString("ID")));
							model.setMC(StringUtils.parseNull(obj.optString("MC")));
							model.setYXJS(StringUtils.parseNull(obj.optString("YXJS")));
							model.setDYRJ(StringUtils.parseNull(obj.optString("DYRJ")));
							model.setRJZL(StringUtils.parseNull(obj.optString("RJZL")));
							model.setDQSD(StringUtils.parseNull(obj.optString("DQSD")));
							model.setSDZL(StringUtils.parseNull(obj.optString("SDZL")));
							model.setBZR(StringUtils.parseNull(obj.optString("BZR")));
							model.setBSX(StringUtils.parseNull(obj.optString("BSX")));
							model.setBSY(StringUtils.parseNull(obj.optString("BSY")));
							model.setBNC(StringUtils.parseNull(obj.optString("BNC")));
							model.setZJH(StringUtils.parseNull(obj.optString("ZJH")));
							model.setADDR(StringUtils.parseNull(obj.optString("ADDR")));
							model.setTEL1(StringUtils.parseNull(obj.optString("TEL1")));
							model.setTEL2(StringUtils.parseNull(obj.optString("TEL2")));
							model.setHKBH(StringUtils.parseNull(obj.optString("HKBH")));
							model.setRQ(StringUtils.parseNull(obj.optString("RQ")));
							model.setN(StringUtils.parseNull(obj.optString("N")));
							model.setBJ_CZ(StringUtils.parseNull(obj.optString("BJ_CZ")));
							model.setBJ_DK(StringUtils.parseNull(obj.optString("BJ_DK")));
							model.setQY(StringUtils.parseNull(obj.optString("QY")));
							model.setJGM(StringUtils.parseNull(obj.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(obj.optString("JGMC")));
							model.setYGH(StringUtils.parseNull(obj.optString("YGH")));
							model.setXM(StringUtils.parseNull(obj.optString("XM")));
							model.setBJ_QYJT(StringUtils.parseNull(obj.optString("BJ_QYJT")));
							model.setBJ_KHLX(StringUtils.parseNull(obj.optString("BJ_KHLX")));
							model.setBJ_ZDLX(StringUtils.parseNull(obj.optString("BJ_ZDLX")));
							model.setBJ_JJ(StringUtils.parseNull(obj.optString("BJ_JJ")));
							model.setJSBH(StringUtils.parseNull(obj.optString("JSBH")));
							model.setRQ_KH(StringUtils.parseNull(obj.optString("RQ_KH")));
							model.setRQ_SQ(StringUtils.parseNull(obj.optString("RQ_SQ")));
							model.setSDYE_SQ(StringUtils.parseNull(obj.optString("SDYE_SQ")));
							model.setRJYE_SQ(StringUtils.parseNull(obj.optString("RJYE_SQ")));
							model.setSDYE_CZ(StringUtils.parseNull(obj.optString("SDYE_CZ")));
							model.setRQ_ZD(StringUtils.parseNull(obj.optString("RQ_ZD")));
							model.setBL(StringUtils.parseNull(obj.optString("BL")));
							// JSMC is read here but not in parseQuery; otherwise the row mapping
							// matches parseQuery.
							model.setJSMC(StringUtils.parseNull(obj.optString("JSMC")));
							zhqkList.add(model);
						}
						msg.arg1 = total;
						// obj carries the shared zhqkList itself, so its contents change when the
						// next account reply is parsed.
						msg.obj = zhqkList;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户!";
					}
				} else {
					msg.arg1 = -1;
					msg.obj = responseJson.getString("msg");
				}

			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
