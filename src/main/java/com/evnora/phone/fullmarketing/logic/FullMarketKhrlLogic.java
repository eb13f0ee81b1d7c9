/*
 * Submits a batch of new customers under one YXLX value and reports to the inherited handler
 * whether the server accepted them. fullMarketKhrlCommit turns each FullMarketCustomerModel into
 * an "add" row and posts the batch through HttpSenderUtils. The reply returns through
 * handleHttpResponse to parseJson, which posts FULLMARKET_ADDCUSTOMER_COMMIT with arg1 set to 1
 * for success or 0 for failure. One shared instance keeps the last request handle so stopRequest
 * can cancel it.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.FullMarketCustomerModel;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullMarketKhrlLogic extends SuperLogic {
	public static FullMarketKhrlLogic ins;

	/**
	 * Lazy, synchronized single instance, as in FullMarketClientLogic; ins stays public.
	 */
	public synchronized static FullMarketKhrlLogic getInstance() {
		if (ins == null) {
			ins = new FullMarketKhrlLogic();
		}
		return ins;
	}

	public List<FullMarketCustomerModel> communityList;
	/**
	 * Overwritten by each commit, so stopRequest cancels only the latest one.
	 */
	HttpHandler<String> httpHanlder;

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
	 * Each entry in customerModelLists becomes one row with op "add"; an empty list still sends a
	 * body with an empty rows array. getCustomer_type() is called with equals, so it must not be
	 * null, or the loop throws a NullPointerException that is not caught here.
	 */
	public void fullMarketKhrlCommit(HttpUtils http, List<FullMarketCustomerModel> customerModelLists, String YXLX) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray();
			for(FullMarketCustomerModel customerModel : customerModelLists){
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("op", "add");
				jsonObj.put("ZJH", customerModel.getCustomer_id());
				jsonObj.put("MC", customerModel.getCustomer_name());
				jsonObj.put("TEL1", customerModel.getPhone1());
				jsonObj.put("TEL2", customerModel.getPhone2());
				jsonObj.put("ADDRESS", customerModel.getAddress());
				// The type text 家庭 sets BJ_QYJT to "J" and looks the role up in the family table;
				// any other text gives "Q" and the company table. JSMC keeps the role text itself.
				jsonObj.put("BJ_QYJT", customerModel.getCustomer_type().equals("家庭") ? "J" : "Q");
				jsonObj.put("JS", customerModel.getCustomer_type().equals("家庭") ? 
						CommonVarStorage.getInstance().getFamilyRoleValueByText(customerModel.getCustomer_role()) 
						: CommonVarStorage.getInstance().getCompanyRoleValueByText(customerModel.getCustomer_role()));
				jsonObj.put("JSMC",  customerModel.getCustomer_role());
				jsonArray.put(jsonObj);
			}
			jsonObject.put("rows", jsonArray);
			jsonObject.put("YXLX", YXLX);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
		Log.d("url", PostUrl.url + PostUrl.fullMarket_customer_commit);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.FULLMARKET_ADDCUSTOMER_COMMIT, this, false,
				PostUrl.url + PostUrl.fullMarket_customer_commit);
	}

	@Override
	public void handleHttpResponse(String responseValue, int reqResultCode,
			int which) {

	}

	@Override
	public void handleHttpResponse(String responseValue, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.FULLMARKET_ADDCUSTOMER_COMMIT:
			parseJson(responseValue);
			break;
		default:
			break;
		}
	}

	/**
	 * A reply without success, or a failure reply without msg, throws and is reported as -1
	 * instead of a commit message.
	 */
	private void parseJson(String responseValue) {
		try {
			JSONObject dataJson = new JSONObject(responseValue);
			if (dataJson != null) {
				Message msg = new Message();
				msg.what = RequestId.FULLMARKET_ADDCUSTOMER_COMMIT;
				if (dataJson.getBoolean("success")) {
					msg.arg1 = 1;
				} else {
					msg.arg1 = 0;
					msg.obj = dataJson.getString("msg");
				}
				handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
