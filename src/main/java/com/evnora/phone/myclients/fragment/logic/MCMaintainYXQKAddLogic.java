/*
 * Saves, loads and updates one intention record of a customer against the server and reports each
 * outcome through the inherited handler. saveYxJl and updateYxJl post a JSON body built by the
 * caller, while queryYxJlById builds its own lookup body. All three store their handle in
 * httpHanlder for stopRequest. Replies reach handleHttpResponse keyed by request id: the lookup is
 * parsed into a model kept in communityList. Save and update share MYTASKS_YXJL_ADD_ID and both go
 * through parseJson, so the receiver gets the same message for either.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;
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
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 维系-维系档案-意向去看_新增、修改
 */
public class MCMaintainYXQKAddLogic extends SuperLogic {
	public static MCMaintainYXQKAddLogic logic;
	/**
	 * Holds the record from the last lookup that yielded an entry; when parsing yields nothing,
	 * the previous list is left in place.
	 */
	public List<MyCustomerYxQkModel> communityList;
	/** 请求标记（异步请求） */
	HttpHandler<String> httpHanlder;

	/** 意向去看 */
	public MyCustomerYxQkModel custHj = null;
	
	/**
	 * Synchronized lazy creation, so every caller shares one instance and its communityList.
	 */
	public synchronized static MCMaintainYXQKAddLogic getInstance() {
		if (logic == null) {
			logic = new MCMaintainYXQKAddLogic();
		}
		return logic;
	}

	@Override
	public void clear() {

	}

	/**
	 * 停止http请求
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Save and update replies both arrive as MYTASKS_YXJL_ADD_ID; only the lookup has its own
		// id, and other ids are ignored.
		switch (requestId) {
		case RequestId.MYTASKS_YXJL_ADD_ID:
			parseJson(response);
			break;
		case RequestId.MYTASKS_YXJL_UPDATE_QUERY_ID:
			parseJson_query_yxjl(response);
			break;
		}
	}

	private void parseJson_query_yxjl(String response) {
		List<MyCustomerYxQkModel> list = new ArrayList<MyCustomerYxQkModel>();
		try {
			JSONObject datajson = new JSONObject(response);
			if (datajson != null) {
				// Only a true "success" fills the model; a false one leaves the list empty, which
				// is reported as DATA_NULL below.
				if(Boolean.valueOf(datajson.getBoolean("success"))){
					// The record sits under data.paraMap. If either object is missing,
					// getJSONObject throws, the broad catch logs it, and the empty list again
					// becomes DATA_NULL. Fields are read with optString, so an absent key yields
					// an empty string rather than an exception.
					JSONObject jobobject = datajson.getJSONObject("data").getJSONObject("paraMap");
					MyCustomerYxQkModel cust = new MyCustomerYxQkModel();
					cust.setYJYS_DATE(StringUtils.parseNull(jobobject.optString("YJYS_DATE")));
					cust.setYJYS_TYPE_NAME(StringUtils.parseNull(jobobject.optString("YJYS_TYPE_NAME")));
					cust.setYJYS_AIM_NAME(StringUtils.parseNull(jobobject.optString("YJYS_AIM_NAME")));
					cust.setYJYS_ADDR(StringUtils.parseNull(jobobject.optString("YJYS_ADDR")));
					cust.setCKFX_BDFX(StringUtils.parseNull(jobobject.optString("CKFX_BDFX")));
					cust.setXJL_BDYY(StringUtils.parseNull(jobobject.optString("XJL_BDYY")));
					cust.setXD_XZ(StringUtils.parseNull(jobobject.optString("XD_XZ")));
					cust.setWHR_NAME(StringUtils.parseNull(jobobject.optString("WHR_NAME")));
					cust.setWHR_SJ(StringUtils.parseNull(jobobject.optString("WHR_SJ")));
					
					cust.setJYQK_XSSR(StringUtils.parseNull(jobobject.optString("JYQK_XSSR")));
					cust.setNYNY(StringUtils.parseNull(jobobject.optString("NYNY")));
					cust.setDZCP_WSYH(StringUtils.parseNull(jobobject.optString("DZCP_WSYH")));
					cust.setYJYS_TYPE(StringUtils.parseNull(jobobject.optString("YJYS_TYPE")));
					cust.setREMARK(StringUtils.parseNull(jobobject.optString("REMARK")));
					cust.setCUSTOMER_ID(StringUtils.parseNull(jobobject.optString("CUSTOMER_ID")));
					
					cust.setXJLDB_LX(StringUtils.parseNull(jobobject.optString("XJLDB_LX")));
					cust.setCKBD_LX(StringUtils.parseNull(jobobject.optString("CKBD_LX")));
					cust.setID(StringUtils.parseNull(jobobject.optString("ID")));
					cust.setWHR_YGH(StringUtils.parseNull(jobobject.optString("WHR_YGH")));
					cust.setVERSION(StringUtils.parseNull(jobobject.optString("VERSION")));
					cust.setXJL_SJLR(StringUtils.parseNull(jobobject.optString("XJL_SJLR")));
					
					cust.setJYQK_DF(StringUtils.parseNull(jobobject.optString("JYQK_DF")));
					cust.setJYQK_LR(StringUtils.parseNull(jobobject.optString("JYQK_LR")));
					cust.setCKFX_YJCK(StringUtils.parseNull(jobobject.optString("CKFX_YJCK")));
					cust.setYJYS_AIM(StringUtils.parseNull(jobobject.optString("YJYS_AIM")));
					cust.setSJYH_JYBS(StringUtils.parseNull(jobobject.optString("SJYH_JYBS")));
					
					cust.setWSYH_JYBS(StringUtils.parseNull(jobobject.optString("WSYH_JYBS")));
					cust.setFMXX(StringUtils.parseNull(jobobject.optString("FMXX")));
					cust.setDZCP_YY(StringUtils.parseNull(jobobject.optString("DZCP_YY")));
					cust.setYJYS_TIME(StringUtils.parseNull(jobobject.optString("YJYS_TIME")));
					cust.setWHGC(StringUtils.parseNull(jobobject.optString("WHGC")));
					
					cust.setXJL_YC(StringUtils.parseNull(jobobject.optString("XJL_YC")));
					cust.setCKFX_YMSD(StringUtils.parseNull(jobobject.optString("CKFX_YMSD")));
					cust.setYKYK(StringUtils.parseNull(jobobject.optString("YKYK")));
					// At most one model is ever added, so on success the list holds exactly one
					// entry.
					list.add(cust);
				}
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
		
		// The message carries no object; the record reaches the receiver only through
		// communityList, which is set before the message is sent.
		if(CollectionUtils.isNotEmpty(list)){
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_YXJL_UPDATE_QUERY_ID;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	private void parseJson(String response) {
		String success;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The value is compared as text, so anything other than true posts COMMON_FAIL. A
			// missing key or a non-JSON body throws, is only logged, and no message is sent.
			success = jsonObject.getString("success");
			Message msg = new Message();
			if ("true".equals(success)) {
				msg.what = RequestId.MYTASKS_YXJL_ADD_ID;
				handler.sendMessage(msg);
			}else{
				msg.what = RequestId.COMMON_FAIL;
			    handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 请求异常
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures for save, lookup and update all post the format-error code, and the
		// error details are dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 保存意向去看信息
	 */
	public void saveYxJl(HttpUtils http,JSONObject jsonObject) throws Exception{
		// The caller supplies the complete body. Exceptions from building the entity or sending
		// propagate to the caller.
		RequestParams params = new RequestParams();
		
	
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		// Set on the passed HttpUtils so the reply text is decoded as UTF-8.
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");

		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYTASKS_YXJL_ADD_ID, this, false,
				PostUrl.url + PostUrl.MYKH_ADD_YXJL);
	}
	/**
	 * 查询意向去看信息
	 */
	public void queryYxJlById(HttpUtils http,String id,String customer_id)throws Exception{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// The record id travels as CODE rather than ID, alongside the customer id and flag_s "1".
		// The reply is parsed by parseJson_query_yxjl.
		jsonObject.put("IDU", "U");
		jsonObject.put("CUSTOMER_ID",  customer_id);
		jsonObject.put("flag_s", "1");
		jsonObject.put("CODE", id);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYTASKS_YXJL_UPDATE_QUERY_ID, this, false,
				PostUrl.url + PostUrl.MYKH_UPDATE_YXJL_QUERY);
	}
	/**
	 * 更新意向去看信息
	 */
	public void updateYxJl(HttpUtils http,JSONObject jsonObject) throws Exception{
		RequestParams params = new RequestParams();
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");

		// Uses the save request id, so the reply goes through parseJson and the receiver gets
		// MYTASKS_YXJL_ADD_ID or COMMON_FAIL, just as after a save.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYTASKS_YXJL_ADD_ID, this, false,
				PostUrl.url + PostUrl.MYKH_UPDATE_YXJL);
	}
	
}
