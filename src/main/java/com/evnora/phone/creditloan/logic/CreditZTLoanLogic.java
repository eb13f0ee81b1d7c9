/*
 * Sends two kinds of JSON POST requests through HttpSenderUtils, parses the JSON replies into
 * model objects and reports each outcome to the inherited handler as a Message. A request method
 * builds RequestParams and passes a RequestId along with this object as the callback.
 * handleHttpResponse then switches on that id to pick pareJsonQuery or parseDC. The parsed results
 * are also kept in public fields of the lazily created shared instance: communityList for the
 * paged query, and ryxxModel, baseModel and zbModel for the detail query. httpHanlder keeps the
 * latest request handle so that stopRequest can cancel it.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditLoanZTModel;
import com.evnora.phone.mytasks.model.SXDCModel;
import com.evnora.phone.mytasks.model.SxdcBaseModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质调明细逻辑
 *
 */
public class CreditZTLoanLogic extends SuperLogic {

	/**
	 * Shared instance created by getInstance; it is public and not final, so any code can replace
	 * or null it.
	 */
	public static CreditZTLoanLogic ins;
	/**
	 * Rows of the most recent paged query reply; pareJsonQuery swaps in a new list on every reply,
	 * so a caller holding the old reference keeps the old rows.
	 */
	public List<CreditLoanZTModel>   communityList;
	/**
	 * These three models are the same objects parseDC puts into the list it posts, so changes made
	 * through either reference are visible through the other.
	 */
	public SxdcZbModel zbModel;
	public SXDCModel ryxxModel;
	public SxdcBaseModel baseModel;
	/**
	 * Every send overwrites this handle, so only the request started last can be cancelled.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public synchronized static CreditZTLoanLogic getInstance() {
		if (null == ins) {
			ins = new CreditZTLoanLogic();
		}
		return ins;
	}

	
	/**
	 * 质调查询
	 * 
	 * @param httpUtils
	 * @param page
	 * @param rows
	 */
	public   void requestQuery(HttpUtils httpUtils, int page, int rows,String ZT_SQCARD_ID, String ZT_SQXM, String ZT_XM) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// Android's org.json put drops the key when the value is null, so a null filter
			// argument is left out of the body rather than sent as null.
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("ZT_SQCARD_ID", ZT_SQCARD_ID);
			jsonObject.put("ZT_SQXM", ZT_SQXM);
			jsonObject.put("ZT_XM", ZT_XM);
			
			// Body encoded as UTF-8 so the Chinese values in the filters reach the server intact.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			/** 发送一个JSON对象到服务器 **/
			se.setContentEncoding("utf-8");
			
			params.setBodyEntity(se);
			
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_ZTFK_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// handleHttpResponse switches on this same RequestId to send the reply to
			// pareJsonQuery. Any exception before this point ends the call without sending a
			// request or posting a message.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, httpUtils, RequestId.CREDITLOAN_ZTFK_QUERY, this,false, PostUrl.url + PostUrl.CREDITLOAN_ZTFK_QUERY);
		} catch (Exception e) {

		}
	}

	/**
	 * 调查信息查询
	 * 
	 * @param httpUtils
	 */
	public  void sxdcQuery(HttpUtils httpUtils, String zt_DCID) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// The body is always the empty object "{}"; the detail query passes its parameters in
			// the URL instead.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			/** 发送一个JSON对象到服务器 **/
			se.setContentEncoding("utf-8");
			
			params.setBodyEntity(se);
			// zt_DCID is appended to the query string as it is, with no URL encoding; a null id
			// becomes the text "null".
			String url = PostUrl.url+"/xt/Sx_sxdcb_zbAction/toMainDCTypeMJsp?IDU=U&DCB_ZB_ID="+zt_DCID;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, httpUtils, RequestId.SXDC_TASK_QUERY_DCQUERY, this,false, url);

			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	@Override
	public void clear() {
		
	}
	
	@Override
	public void stopRequest() {
		// Null until the first request is sent, hence the check.
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String resp, int requestCode, InputStream resin) {
		// Codes other than the two request ids are ignored and post nothing.
		switch (requestCode) {
		case RequestId.CREDITLOAN_ZTFK_QUERY:
			 pareJsonQuery(resp);
			break;
		case RequestId.SXDC_TASK_QUERY_DCQUERY:
			 parseDC(resp);
			break;
		default:
			break;
		}
	}
	
    /**
     * 解析质调查询结果
     */
	private void pareJsonQuery(String resp) {
		// The list is replaced before parsing starts. If parsing fails partway, the rows already
		// read stay in the field but no message is posted.
		communityList=null;
		communityList = new ArrayList<CreditLoanZTModel>();
		Message msg = new Message();
		msg.what = RequestId.CREDITLOAN_ZTFK_QUERY;
		try {
			JSONObject dataJson = new JSONObject(resp);
			if (dataJson != null) {
				// getBoolean throws when "success" is missing or is not a boolean; the catch below
				// then swallows it and no message reaches the handler.
				if (dataJson.getBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing or non-array "rows" counts as zero rows instead of failing.
					int total=rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CreditLoanZTModel creditLoanModel = new CreditLoanZTModel();

						creditLoanModel.setID(StringUtils.parseNull(jobObject
								.optString("ID")));

						creditLoanModel.setZT_DCID(StringUtils
								.parseNull(jobObject.optString("ZT_DCID")));
						
						creditLoanModel.setZT_SQCARD_ID(StringUtils
								.parseNull(jobObject.optString("ZT_SQCARD_ID")));
						
						creditLoanModel.setZT_SQXM(StringUtils
								.parseNull(jobObject.optString("ZT_SQXM")));

						creditLoanModel.setZT_SQSXJE(StringUtils
								.parseNull(jobObject.optString("ZT_SQSXJE")));
						
						creditLoanModel.setZT_JE_SX(StringUtils
								.parseNull(jobObject.optString("ZT_JE_SX")));
						
						creditLoanModel.setZT_JE_DY(StringUtils
								.parseNull(jobObject.optString("ZT_JE_DY")));
						
						creditLoanModel.setZT_JE_DB(StringUtils
								.parseNull(jobObject.optString("ZT_JE_DB")));
						
						creditLoanModel.setZT_JE_XY(StringUtils
								.parseNull(jobObject.optString("ZT_JE_XY")));
						
						creditLoanModel.setZT_FPSJ(StringUtils
								.parseNull(jobObject.optString("ZT_FPSJ")));
						
						creditLoanModel.setZT_YGH(StringUtils
								.parseNull(jobObject.optString("ZT_YGH")));

						creditLoanModel.setZT_XM(StringUtils
								.parseNull(jobObject.optString("ZT_XM")));
						
						creditLoanModel.setZT_STATUS(StringUtils
								.parseNull(jobObject.optString("ZT_STATUS")));
						
						creditLoanModel.setZT_FKYJ(StringUtils
								.parseNull(jobObject.optString("ZT_FKYJ")));
						
						creditLoanModel.setZT_BJSJ(StringUtils
								.parseNull(jobObject.optString("ZT_BJSJ")));
						
						
						creditLoanModel.setPROID(StringUtils
								.parseNull(jobObject.optString("PROID")));
						
						creditLoanModel.setSEARIALNO(StringUtils
								.parseNull(jobObject.optString("SEARIALNO")));

						communityList.add(creditLoanModel);

					}
					// arg1 carries the row count, e.g. three rows give arg1 = 3. With zero rows,
					// arg1 stays 0 and obj holds the "loaded" text, which lets the receiver detect
					// that there are no more pages.
					if (CollectionUtils.isNotEmpty(communityList)) {
						msg.arg1=total;
					} else {
						msg.obj = "数据加载完成";
					}
					handler.sendMessage(msg);
				} else {
					// msg.what is changed from the query id to SYSMES, so the receiver handles the
					// reply as a server message instead of as query data; a missing "msg" key
					// gives "".
					msg.obj = dataJson.optString("msg");// 失败，传递失败的原因
					msg.what = SuperMsgWhat.SYSMES;
					handler.sendMessage(msg);
				}
			} else {

				msg.obj = "数据异常";
				msg.what = SuperMsgWhat.SYSTEMERROR;
				handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * 解析调查接口信息
     */
	private void parseDC(String resp) {
		// Filled in a fixed order, person info, then base info, then main record. The receiver has
		// to read the entries by this position.
		ArrayList<Object> list = new ArrayList<Object>();
		try {
			JSONObject dataJson = new JSONObject(resp);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				// A missing "data" is posted as SYSMES "数据异常", and the three model fields keep
				// their previous values. A false success is posted by HttpSenderUtils instead.
				if(isSuccess){
					JSONObject data = dataJson.optJSONObject("data");
					if (data != null) {
						JSONObject ryxxObj0 = data.optJSONObject("ryxxMap");
						JSONObject baseObj0 = data.optJSONObject("baseMap");
						JSONObject zbObj0 = data.optJSONObject("zbMap");
						// A new model is created even when the sub-object is missing, so the
						// posted list always has three entries, possibly with unset fields.
						ryxxModel=new SXDCModel();
						if(ryxxObj0!=null){
							 // optInt returns 0 for a missing or non-numeric key, so these numeric
							 // fields come out as "0", never as an empty string.
							 ryxxModel.setVERSION(StringUtils.parseNull(ryxxObj0.optInt("VERSION")+""));
							 ryxxModel.setRY_JOB(StringUtils.parseNull(ryxxObj0.optString("RY_JOB")));
							 ryxxModel.setRY_TEL(StringUtils.parseNull(ryxxObj0.optString("RY_TEL")));
							 ryxxModel.setRY_SEX(StringUtils.parseNull(ryxxObj0.optString("RY_SEX")));
							 ryxxModel.setRY_XM(StringUtils.parseNull(ryxxObj0.optString("RY_XM")));
							 ryxxModel.setRY_XL(StringUtils.parseNull(ryxxObj0.optString("RY_XL")));
							 ryxxModel.setDCB_ZB_ID(StringUtils.parseNull(ryxxObj0.optString("DCB_ZB_ID")));
							 ryxxModel.setRY_JKZK(StringUtils.parseNull(ryxxObj0.optString("RY_JKZK")));
							 ryxxModel.setID(StringUtils.parseNull(ryxxObj0.optInt("ID")+""));
							 ryxxModel.setRY_AGE(StringUtils.parseNull(ryxxObj0.optInt("RY_AGE")+""));
							 ryxxModel.setRY_CARD_ID(StringUtils.parseNull(ryxxObj0.optString("RY_CARD_ID")));
							 ryxxModel.setRY_HYZK(StringUtils.parseNull(ryxxObj0.optString("RY_HYZK")));
							 ryxxModel.setJS(StringUtils.parseNull(ryxxObj0.optString("JS")));
						}
						list.add(ryxxModel);
						
						
						baseModel =new SxdcBaseModel();
						if(baseObj0!=null){
							baseModel.setDCB_ZB_ID(StringUtils.parseNull(baseObj0.optInt("DCB_ZB_ID")+""));
							baseModel.setBS_CBTD(StringUtils.parseNull(baseObj0.optString("BS_CBTD")));
							baseModel.setBS_CZDZ(StringUtils.parseNull(baseObj0.optString("BS_CZDZ")));
							baseModel.setBS_JYXM(StringUtils.parseNull(baseObj0.optString("BS_JYXM")));
							baseModel.setBS_ZFZL(StringUtils.parseNull(baseObj0.optString("BS_ZFZL")));
							baseModel.setVERSION(StringUtils.parseNull(baseObj0.optInt("VERSION")+""));
							baseModel.setBS_GW(StringUtils.parseNull(baseObj0.optString("BS_GW")));
							baseModel.setBS_NJLR(StringUtils.parseNull(baseObj0.optString("BS_NJLR")));
							baseModel.setID(StringUtils.parseNull(baseObj0.optInt("ID")+""));
							baseModel.setBS_DWLB(StringUtils.parseNull(baseObj0.optString("BS_DWLB")));
							baseModel.setBS_YJYXSJ(StringUtils.parseNull(baseObj0.optString("BS_YJYXSJ")));
							baseModel.setBS_XY_HKHL(StringUtils.parseNull(baseObj0.optString("BS_XY_HKHL")));
							baseModel.setBS_SQJE(StringUtils.parseNull(baseObj0.optInt("BS_SQJE")+""));
							baseModel.setBS_NXS(StringUtils.parseNull(baseObj0.optString("BS_NXS")));
							baseModel.setBS_DBTYPE(StringUtils.parseNull(baseObj0.optString("BS_DBTYPE")));
							baseModel.setBS_RKZS(StringUtils.parseNull(baseObj0.optString("BS_RKZS")));
							baseModel.setBS_ZFZ(StringUtils.parseNull(baseObj0.optString("BS_ZFZ")));
							baseModel.setBS_ZC(StringUtils.parseNull(baseObj0.optString("BS_ZC")));
							baseModel.setBS_ZZC(StringUtils.parseNull(baseObj0.optString("BS_ZZC")));
							baseModel.setBS_HYXS(StringUtils.parseNull(baseObj0.optInt("BS_HYXS")+""));
							baseModel.setBS_ZKMS(StringUtils.parseNull(baseObj0.optString("BS_ZKMS")));
							baseModel.setBS_ISBHZG(StringUtils.parseNull(baseObj0.optString("BS_ISBHZG")));
							baseModel.setBS_ZYQJ(StringUtils.parseNull(baseObj0.optString("BS_ZYQJ")));
							baseModel.setBS_JYTX(StringUtils.parseNull(baseObj0.optString("BS_JYTX")));
							baseModel.setBS_FWTYPE(StringUtils.parseNull(baseObj0.optString("BS_FWTYPE")));
							baseModel.setBS_JYNX(StringUtils.parseNull(baseObj0.optInt("BS_JYNX")+""));
							baseModel.setBS_DWJJQK(StringUtils.parseNull(baseObj0.optString("BS_DWJJQK")));
							baseModel.setBS_HYMC(StringUtils.parseNull(baseObj0.optString("BS_HYMC")));
							baseModel.setBS_HYBH(StringUtils.parseNull(baseObj0.optString("BS_HYBH")));
							baseModel.setBS_YT(StringUtils.parseNull(baseObj0.optString("BS_YT")));
							baseModel.setBS_DY_DYWJQZT(StringUtils.parseNull(baseObj0.optString("BS_DY_DYWJQZT")));
							baseModel.setBS_SY_YLDFX(StringUtils.parseNull(baseObj0.optString("BS_SY_YLDFX")));

						}
						list.add(baseModel);
						
						
						zbModel=new SxdcZbModel();
						if(zbObj0!=null){
							
							zbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObj0.optString("DC_ZC_YGH")));
							zbModel.setDC_QX(StringUtils.parseNull(zbObj0.optString("DC_QX")));
							zbModel.setPROID(StringUtils.parseNull(zbObj0.optString("PROID")));
							zbModel.setDC_SQJGM(StringUtils.parseNull(zbObj0.optString("DC_SQJGM")));
							zbModel.setDC_DCTYPE(StringUtils.parseNull(zbObj0.optString("DC_DCTYPE")));
							zbModel.setDC_SQID(StringUtils.parseNull(zbObj0.optInt("DC_SQID")+""));
							zbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObj0.optString("DC_QX_JSRQ")));
							zbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObj0.optString("DC_ZC_YGH2")));
							zbModel.setDC_SQXM(StringUtils.parseNull(zbObj0.optString("DC_SQXM")));
							zbModel.setDC_JE_XY(StringUtils.parseNull(zbObj0.optString("DC_JE_XY")));
							zbModel.setVERSION(StringUtils.parseNull(zbObj0.optInt("VERSION")+""));
							zbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObj0.optString("DC_SXDCYJ")));
							zbModel.setDC_SXJGM(StringUtils.parseNull(zbObj0.optString("DC_SXJGM")));
							zbModel.setDC_SQSXJE(StringUtils.parseNull(zbObj0.optInt("DC_SQSXJE")+""));
							zbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObj0.optString("DC_QX_KSRQ")));
							zbModel.setID(StringUtils.parseNull(zbObj0.optInt("ID")+""));
							zbModel.setDC_DCRQ(StringUtils.parseNull(zbObj0.optString("DC_DCRQ")));
							zbModel.setDC_FPSJ(StringUtils.parseNull(zbObj0.optString("DC_FPSJ")));
							zbModel.setDC_YXSTATUS(StringUtils.parseNull(zbObj0.optString("DC_YXSTATUS")));
							zbModel.setDC_JE_DB(StringUtils.parseNull(zbObj0.optString("DC_JE_DB")));
							zbModel.setDC_STATUS(StringUtils.parseNull(zbObj0.optInt("DC_STATUS")+""));
							zbModel.setDC_ZRZT(StringUtils.parseNull(zbObj0.optInt("DC_ZRZT")+""));
							zbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbObj0.optString("DC_RGZR_YGH")));
							zbModel.setDC_XH(StringUtils.parseNull(zbObj0.optString("DC_XH")));
							zbModel.setDC_SQTYPE(StringUtils.parseNull(zbObj0.optInt("DC_SQTYPE")+""));
							zbModel.setDC_ZC_XM(StringUtils.parseNull(zbObj0.optString("DC_ZC_XM")));
							zbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbObj0.optInt("DC_RGZR_SJ")+""));
							zbModel.setDC_XC_XM(StringUtils.parseNull(zbObj0.optString("DC_XC_XM")));
							zbModel.setDC_JE_SX(StringUtils.parseNull(zbObj0.optString("DC_JE_SX")));
							zbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObj0.optString("DC_ZC_BJSJ")));
							zbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObj0.optString("DC_RGZR_SM")));
							zbModel.setDC_SXJGMC(StringUtils.parseNull(zbObj0.optString("DC_SXJGMC")));
							zbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObj0.optString("DC_RGZR_XM")));
							zbModel.setDC_SQJGMC(StringUtils.parseNull(zbObj0.optString("DC_SQJGMC")));
							zbModel.setDC_JE_DY(StringUtils.parseNull(zbObj0.optString("DC_JE_DY")));
							zbModel.setSEARIALNO(StringUtils.parseNull(zbObj0.optString("SEARIALNO")));
							zbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObj0.optString("DC_ZC_XM2")));
							zbModel.setDC_ZH(StringUtils.parseNull(zbObj0.optInt("DC_ZH")+""));
							zbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObj0.optString("DC_SQCARD_ID")));
							zbModel.setDC_XC_YGH(StringUtils.parseNull(zbObj0.optString("DC_XC_YGH")));
						}
						
						list.add(zbModel);
						// Posted only when "data" is present; a reply whose success is false posts
						// nothing from this method.
						Message msg = new Message();
						msg.what = RequestId.SXDC_TASK_QUERY_DCQUERY;
						msg.obj = list;
						handler.sendMessage(msg);
						
					} else {
						Message msg = new Message();
						msg.what = SuperMsgWhat.SYSMES;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void handleHttpException(HttpException httpException, String content) {
		// Every HTTP failure is reported with this one code; neither the exception nor content is
		// passed on to the handler.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
