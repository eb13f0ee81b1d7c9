/*
 * Fetches the identity-card and property-certificate photo data of a credit application and hands
 * it to the inherited handler as one flat map. getApplyIdCardPhoto sends the application id from
 * the static CreditLoanActivity.creditLoanModel. handleHttpResponse passes the
 * PRELOAN_APPLY_ONLINEQUERY reply to parseJson, which merges the applicant's and spouse's sections
 * into that map. A single shared instance comes from getInstance, and stopRequest cancels the
 * request held in httpHanlder. Transport failures become a DATA_FORMAT_ERROR_MSGWHAT message.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditOnlineInfoLogic extends SuperLogic {
	public static CreditOnlineInfoLogic ins = null;

	public synchronized static CreditOnlineInfoLogic getInstance() {
		if (null == ins) {
			ins = new CreditOnlineInfoLogic();
		}
		return ins;
	}

	HttpHandler<String> httpHanlder;
	public String msgString = null;
	public List<FamilyInfoPhoneAddressModel> communityList;

	/**
	 * 获取身份证或房产证照片
	 */
	public void getApplyIdCardPhoto() {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
			// The id is attached twice, once in a JSON body and once as a form body parameter with
			// the same key.
			jsonObject.put("SQB_ZB_ID", CreditLoanActivity.creditLoanModel
					.getSQB_ZB_ID());
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addBodyParameter("SQB_ZB_ID",
					CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
			String url = PostUrl.preloan_apply_onlineQuery;
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.PRELOAN_APPLY_ONLINEQUERY, this, false,
					PostUrl.url + url);
		} catch (UnsupportedEncodingException e) {
			// On either of these errors nothing is sent and the handler gets no message.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
	 * This overload does nothing; only the InputStream overload below parses replies.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode,
			int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Other request ids are ignored.
		switch (requestId) {
		// 获取身份证或房产证照片
		case RequestId.PRELOAN_APPLY_ONLINEQUERY:
			parseJson(response);
			break;
		}
	}

	/**
	 * 获取身份证或房产证照片解析json
	 * 
	 * @param response
	 */
	private void parseJson(String response) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		try {
			JSONObject JsonObject = new JSONObject(response);

			// When success is false no message is sent at all, so the screen gets no reply; a
			// missing success key throws and is caught below with the same result.
			if (JsonObject.getBoolean("success")) {
				JSONObject dataObject = JsonObject.getJSONObject("data");
				// optJSONObject returns null for an absent section, so either the applicant's or
				// the spouse's part may be missing without failing the parse.
				JSONObject paraMapObj = dataObject.optJSONObject("paraMap");
				JSONObject paraMap_poObj = dataObject
						.optJSONObject("paraMap_po");
				String resultdesc = "";
				String resultdesc_po = "";
				String pic1 = ""; // 申请人身份证信息
				String pic2 = ""; // 申请人房产证信息
				String pic3 = ""; // 配偶身份证信息
				String pic4 = ""; // 配偶房产证信息

				if (paraMapObj != null) {
					resultdesc = paraMapObj.optString("resultdesc");
					pic1 = StringUtils.parseNull(paraMapObj.optString("pic1"));
					pic2 = StringUtils.parseNull(paraMapObj.optString("pic2"));
				}
				// The spouse section uses the same keys pic1 and pic2 as the applicant's; they are
				// stored as pic3 and pic4 so both fit in one map.
				if (paraMap_poObj != null) {
					resultdesc_po = paraMap_poObj.optString("resultdesc");
					pic3 = StringUtils.parseNull(paraMap_poObj
							.optString("pic1"));
					pic4 = StringUtils.parseNull(paraMap_poObj
							.optString("pic2"));
				}
				// All six keys are always present; e.g. with no paraMap_po, pic3, pic4 and
				// resultdesc_po are "". Unlike the pictures, the resultdesc values do not pass
				// through parseNull.
				HashMap<String, String> map = new HashMap<String, String>();

				map.put("pic1", pic1);
				map.put("pic2", pic2);
				map.put("pic3", pic3);
				map.put("pic4", pic4);

				map.put("resultdesc", resultdesc);
				map.put("resultdesc_po", resultdesc_po);

				Message msg = new Message();
				msg.obj = map;
				msg.what = RequestId.PRELOAN_APPLY_ONLINEQUERY;
				handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Any HTTP failure is reported with one fixed code and the error detail is dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
