/*
 * Singleton that queries a paged, filtered list of records from the server and publishes the
 * parsed rows. requestQueryCustomer builds a JSON body and posts it, passing this object as the
 * callback target. handleHttpResponse routes the reply to parseJson, which fills communityList and
 * then sends handler the row count, or sends DATA_NULL. Callers should read communityList only
 * after the row-count message, since that is when it is replaced.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerBSYQueryModel;
import com.evnora.phone.mytasks.model.CustomerManagerModel;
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
import org.json.JSONObject;

public class CustomerCKBSYLogic extends SuperLogic {
	/**
	 * Handle of the most recent request; each call overwrites it, so stopRequest can cancel only
	 * the latest one.
	 */
	HttpHandler<String> httpHanlder;
	public CustomerManagerModel custHj = null;
	public static CustomerCKBSYLogic logic;
	/**
	 * Replaced only when a response yields at least one row; an empty or failed response leaves
	 * the previous list in place.
	 */
	public List<CustomerBSYQueryModel> communityList ;
	
	/**
	 * Synchronized so two threads calling it first cannot create two instances.
	 */
	public static synchronized CustomerCKBSYLogic getInstance() {
		if (logic == null) {
			logic = new CustomerCKBSYLogic();
		}
		return logic;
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
	
	public void requestQueryCustomer(HttpUtils http,int curPage, int pageSize,
			String sort, String order, String sybid,String zhid, String khjlid,String khxm,
			String start, String end,String zt) throws Exception {

		// Ids that StringUtils.isEmpty reports as empty are sent as "-1".
		if (StringUtils.isEmpty(sybid)) {
			sybid = "-1";
		}
		if (StringUtils.isEmpty(zhid)) {
			zhid = "-1";
		}
		if (StringUtils.isEmpty(khjlid)) {
			khjlid = "-1";
		}
		// Turns the status label into its code: "已处理" becomes "3" and "全部" becomes an empty
		// string. Any other value, including null, is sent as given.
		if("全部".equals(zt)){
			zt = "";
		}else if("未处理".equals(zt)){
			zt = "1";
		}else if("待提交".equals(zt)){
			zt = "2";
		}else if("已处理".equals(zt)){
			zt = "3";
		}
		
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);
		jsonObject.put("SYB", sybid);
		jsonObject.put("ZH", zhid);
		
		jsonObject.put("KHJL", khjlid);
		// With org.json, put with a null value drops the key, so a null name or date leaves that
		// field out of the body.
		jsonObject.put("KHXM", khxm);
		jsonObject.put("RQ_S", start);
		jsonObject.put("RQ_E", end);
		jsonObject.put("ZT", zt);
		jsonObject.put("ZT", zt);
		jsonObject.put("ZJHM", "");
		jsonObject.put("PARAM", "2");
		jsonObject.put("TABLE_NAME", "T_KHJL_CK_BSYZD_YYSM");

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		// Response text is decoded as UTF-8, the same encoding as the request body.
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENT_CUSTOMERBSY_QUERY, this, false,
				PostUrl.url + PostUrl.myClient_customer_bsy_query);
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Responses for other request ids are ignored.
		switch (requestId) {
		case RequestId.MYCLIENT_CUSTOMERBSY_QUERY:
			parseJson(response);
			break;
		}
	}
	private void parseJson(String response) {
		CustomerBSYQueryModel cust;
		List<CustomerBSYQueryModel> list = new ArrayList<CustomerBSYQueryModel>();
		int rows = 0;
		try {
			JSONObject datajson = new JSONObject(response);
			if (datajson != null) {
				// getBoolean and getInt throw when "success" or "total" is missing, so either
				// absence ends parsing and leads to DATA_NULL. The total value itself is not used.
				Boolean isSuccess = datajson.getBoolean("success");
				datajson.getInt("total");

				if (isSuccess) {
					JSONArray rowsJsonArray = datajson.optJSONArray("rows");
					// A missing "rows" array makes this line throw, and the catch below absorbs
					// it. rows holds the array length and later becomes arg1.
					rows = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobobject = rowsJsonArray.getJSONObject(i);
						cust = new CustomerBSYQueryModel();
						// Some response keys differ from the setter names: CODE fills ID, HM fills
						// KHXM, BJ fills TYPE and XJYJ_NAME fills XJYJ.
						cust.setID(StringUtils.parseNull(jobobject.optString("CODE")));//编号
						cust.setRQ(StringUtils.parseNull(jobobject.optString("RQ")));//抽查日期
						cust.setKHJL_NAME(StringUtils.parseNull(jobobject.optString("KHJL_NAME")));//客户经理姓名 
						cust.setHKBH(StringUtils.parseNull(jobobject.optString("HKBH")));//合同编号 
						cust.setKHXM(StringUtils.parseNull(jobobject.optString("HM")));//借款姓名 
						cust.setTYPE(StringUtils.parseNull(jobobject.optString("BJ")));//类型 标记归属
						cust.setXJFD(StringUtils.parseNull(jobobject.optString("XJFD")));//现金分店 
						
						cust.setTEL1(StringUtils.parseNull(jobobject.optString("TEL1")));//手机号
					
						cust.setZT(StringUtils.parseNull(jobobject.optString("ZT")));//状态
						cust.setSDYE(StringUtils.parseNull(jobobject.optString("SDYE")));//首贷余额
						cust.setZRYE(StringUtils.parseNull(jobobject.optString("ZRYE")));//转入余额
						cust.setXJJE(StringUtils.parseNull(jobobject.optString("XJJE")));//现金金额
						
						cust.setXJYJ(StringUtils.parseNull(jobobject.optString("XJYJ_NAME")));//现金移交 点分店/游动资金部
						cust.setXXSM(StringUtils.parseNull(jobobject.optString("XXSM")));//信息说明
						
						// "1" becomes "是" and "0" becomes "否"; any other value is stored as
						// received.
						if("1".equals(StringUtils.parseNull(jobobject.optString("IS_RETURN")))){//是否已归还
							cust.setIS_RETURN("是");
						}else if("0".equals(StringUtils.parseNull(jobobject.optString("IS_RETURN")))){
							cust.setIS_RETURN("否");
						}else{
							cust.setIS_RETURN(StringUtils.parseNull(jobobject.optString("IS_RETURN")));
						}
						
						cust.setRETURN_DATE(StringUtils.parseNull(jobobject.optString("RETURN_DATE")));//理论归还日期
						cust.setRETURN_MONEY(
								StringUtils.parseNull(jobobject.optString("RETURN_MONEY")));//应收归还金额
						cust.setLRSJ(StringUtils.parseNull(jobobject.optString("LRSJ")));//操作日期
						
						cust.setCARD_NO(StringUtils.parseNull(jobobject.optString("CARD_NO")));//身份证号
						cust.setADDR(StringUtils.parseNull(jobobject.optString("ADDR")));//住址
						
						cust.setKHJL(StringUtils.parseNull(jobobject.optString("KHJL")));//客户经理
						cust.setKHJL_NAME(StringUtils.parseNull(jobobject.optString("KHJL_NAME")));//客户经理名字
						cust.setJGM(StringUtils.parseNull(jobobject.optString("JGM")));//经管人
						list.add(cust);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-empty list is published and announced with the query id and the row count, for
		// example arg1 = 20 for a full page of 20. A false "success", an empty array or malformed
		// JSON all end in DATA_NULL.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg ;
			msg = new Message();
			msg.what = RequestId.MYCLIENT_CUSTOMERBSY_QUERY;
			msg.arg1 = rows;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

	}
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures report DATA_FORMAT_ERROR_MSGWHAT and leave communityList unchanged.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
	
}
