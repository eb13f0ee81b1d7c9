/*
 * Loads two views of a customer maintenance application: approval details split into approved
 * (YSP) and pending (WSP) approver lists, and a timeline of applications grouped by year, each
 * with its nested maintenance records. The query methods post JSON bodies through
 * HttpSenderUtils.sendMsgImpl with this object as the callback. handleHttpResponse routes each
 * reply by request id to its parser. The parsers store their results in the public list fields and
 * then post a Message on the inherited handler, so readers should take the fields only after that
 * message arrives. A single shared instance from getInstance holds the lists and the latest
 * request handle.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerMaintainSeeDetailModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisSQXXModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisWhjlModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisYearModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户维护查看详情
 */
public class CustomerMaintainSeeLogic extends SuperLogic {

	/**
	 * Each query overwrites this handle, so stopRequest cancels only the newest request.
	 */
	HttpHandler<String> httpHanlder;
	public static CustomerMaintainSeeLogic ins;
	/**
	 * Approved entries from the last detail reply. yspList and wspList are always replaced
	 * together.
	 */
	public List<CustomerMaintainSeeDetailModel> yspList;
	public List<CustomerMaintainSeeDetailModel> wspList;
	/**
	 * Year groups from the last timeline reply. It is replaced only when at least one group was
	 * parsed.
	 */
	public List<CustomerMaintaintimeAxisYearModel> yearLists;

	/**
	 * Lazily creates the shared instance. The method is synchronized so that concurrent first
	 * calls yield one object holding the shared lists.
	 */
	public static synchronized CustomerMaintainSeeLogic getInstance() {
		if (ins == null) {
            ins = new CustomerMaintainSeeLogic();
        }
		return ins;
	}

	/**
	 * Posts {"id": pro_id}. The reply is parsed by parseJson under
	 * MYCLIENT_MAINTAINSEE_DETAIL_QUERY.
	 */
	public void approveDetailsQuery(HttpUtils http, String pro_id) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject =new JSONObject();
		try {
			jsonObject.put("id",pro_id);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url",PostUrl.url+PostUrl.CUSTOMERMAINTAINSEEDETAIL);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_MAINTAINSEE_DETAIL_QUERY, this, false,PostUrl.url+PostUrl.CUSTOMERMAINTAINSEEDETAIL);
	}

	/**
	 * Posts {"ZJH": zjh}. Unlike the other query, a JSON or encoding failure is thrown to the
	 * caller, and in that case no request is sent.
	 */
	public void timeAxisQuery(HttpUtils http, String zjh) throws JSONException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject =new JSONObject();
		jsonObject.put("ZJH",zjh);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
        Log.d("url",PostUrl.url+PostUrl.CUSTOMERMAINTAINTIMEAXIS);

		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_MAINTAINSEE_TIMEAXIS, this, false,PostUrl.url+PostUrl.CUSTOMERMAINTAINTIMEAXIS);
	}

	public void getBigPic(final HttpUtils http, String pHOTO_PATH) {
		RequestParams params = new RequestParams();
        Log.d("url",PostUrl.url+PostUrl.CUSTOMERMAINTAINTIMEAXIS);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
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

	@Override
	public void handleHttpResponse(String msg, int httpStatus, int transid) {

	}

	@Override
	public void handleHttpResponse(String result, int httpStatus,
			InputStream is) {

		// The value that arrives as httpStatus is matched against the request ids passed to
		// sendMsgImpl. Any other value is ignored.
		switch (httpStatus) {
		case RequestId.MYCLIENT_MAINTAINSEE_DETAIL_QUERY:
			parseJson(result);
			break;
		case RequestId.MYCLIENT_MAINTAINSEE_TIMEAXIS:
			timeAxisParseJson(result);
			break;
		}
	}

	/**
	 * Turns a detail reply into two lists. Each YSP row fills eleven fields, while each WSP row
	 * fills only YGH and XM. Null-like values are normalized through StringUtils.parseNull.
	 */
	private void parseJson(String jsonStr) {
		JSONObject dataJson = null;
		JSONObject jobObject;
		JSONArray yspArray;
		JSONArray wspArray;
		List<CustomerMaintainSeeDetailModel> ysplist = new ArrayList<>();
		List<CustomerMaintainSeeDetailModel> wsplist = new ArrayList<>();
		try {
			 dataJson = new JSONObject(jsonStr);
				if (dataJson != null) {
					boolean flag = dataJson.getBoolean("success");
					if(flag){
					JSONObject dataObject = dataJson.optJSONObject("data");
					// Without a "data" object both lists stay empty, which leads to DATA_NULL
					// below.
					if (dataObject != null) {
						yspArray = dataObject.optJSONArray("YSP");
						for (int i = 0; i < yspArray.length(); i++) {
							jobObject = yspArray.getJSONObject(i);
							CustomerMaintainSeeDetailModel seeDetailModel = new CustomerMaintainSeeDetailModel();
							seeDetailModel.setSP_TIME(StringUtils.parseNull(jobObject.optString("SP_TIME")));
							seeDetailModel.setSP_YJ(StringUtils.parseNull(jobObject.optString("SP_YJ")));
							seeDetailModel.setSQ_XM(StringUtils.parseNull(jobObject.optString("SQ_XM")));
							seeDetailModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
							seeDetailModel.setSP_DATE(StringUtils.parseNull(jobObject.optString("SP_DATE")));
							seeDetailModel.setSQ_YGH(StringUtils.parseNull(jobObject.optString("SQ_YGH")));
							seeDetailModel.setID(StringUtils.parseNull(jobObject.optString("ID")));
							seeDetailModel.setREMARK(StringUtils.parseNull(jobObject.optString("REMARK")));
							seeDetailModel.setID_SQ(StringUtils.parseNull(jobObject.optString("ID_SQ")));
							seeDetailModel.setSPSJ(StringUtils.parseNull(jobObject.optString("SPSJ")));
							seeDetailModel.setSP_JL(StringUtils.parseNull(jobObject.optString("SP_JL")));
							ysplist.add(seeDetailModel);
						}
						// WSP is read with getJSONArray. If it is absent, the JSONException is
						// caught, but any YSP rows already collected are still published below.
						wspArray = dataObject.getJSONArray("WSP");
						for (int i = 0; i < wspArray.length(); i++) {
							jobObject = wspArray.getJSONObject(i);
							CustomerMaintainSeeDetailModel wspDetailModel = new CustomerMaintainSeeDetailModel();
							wspDetailModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
							wspDetailModel.setXM(StringUtils.parseNull(jobObject.optString("XM")));
							wsplist.add(wspDetailModel);
						}
					}}else{
						Message msg = new Message();
						msg.what = SuperMsgWhat.SYSTEMERROR;
						handler.sendMessage(msg);
					}
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: two YSP rows and no WSP rows set yspList to size 2 and wspList to an empty
		// list, then post arg1 1. Both empty posts DATA_NULL.
		if (CollectionUtils.isNotEmpty(ysplist) || CollectionUtils.isNotEmpty(wsplist)) {
			yspList = ysplist;
			wspList = wsplist;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_MAINTAINSEE_DETAIL_QUERY;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * Expects "data" to be an array of arrays, where each inner array holds one year's
	 * applications. Values are taken with optString and are not passed through parseNull.
	 */
	private void timeAxisParseJson(String jsonStr) {
		JSONObject dataJson;
		JSONArray nanJsonArray;
		JSONArray whjJsonArray;
		List<CustomerMaintaintimeAxisYearModel> yearList = new ArrayList<>();
		int total = 0;
		try {
			dataJson = new JSONObject(jsonStr);
			if (dataJson != null) {
				boolean flag = dataJson.getBoolean("success");
				if (flag) {
					JSONArray dataArray = dataJson.getJSONArray("data");
					AppLog.out("dataJson",dataArray.toString(),(byte) 1);
                    // The number of year groups is captured before parsing begins and is later
                    // sent as arg1.
                    total = dataArray.length();
					// one entry per year, each holding that year's application records
					for(int x=0; x < dataArray.length();x++){
						CustomerMaintaintimeAxisYearModel yearModel = new CustomerMaintaintimeAxisYearModel();
						nanJsonArray = dataArray.getJSONArray(x);
						// The year label comes from the N field of the first application in the
						// group.
						yearModel.setYear(nanJsonArray.optJSONObject(0).optString("N"));
						AppLog.out("yao",nanJsonArray.toString(),(byte) 1);
						List<CustomerMaintaintimeAxisSQXXModel> yeardetailList = new ArrayList<>();
						// Each application becomes one SQXX model. That model owns the list of
						// maintenance records built from its WHJL array.
						for (int y = 0; y <nanJsonArray.length(); y++) {
							JSONObject nanJsonObject = nanJsonArray.optJSONObject(y);
							AppLog.out("nanJsonObject",nanJsonObject.toString(),(byte) 1);
							CustomerMaintaintimeAxisSQXXModel sqxxModel = new CustomerMaintaintimeAxisSQXXModel();
							sqxxModel.setSQ_YGH(nanJsonObject.optString("SQ_YGH"));
							sqxxModel.setSQ_XM(nanJsonObject.optString("SQ_XM"));
							sqxxModel.setSQ_DATE(nanJsonObject.optString("SQ_DATE"));
							sqxxModel.setSQ_TIME(nanJsonObject.optString("SQ_TIME"));
							sqxxModel.setSP_YGH(nanJsonObject.optString("SP_YGH"));
							sqxxModel.setSP_XM(nanJsonObject.optString("SP_XM"));
							sqxxModel.setSP_JG(nanJsonObject.optString("SP_JG"));
							sqxxModel.setSP_DATE(nanJsonObject.optString("SP_DATE"));
							sqxxModel.setSP_TIME(nanJsonObject.optString("SP_TIME"));
							sqxxModel.setN(nanJsonObject.optString("N"));
							ArrayList<CustomerMaintaintimeAxisWhjlModel> whjlArrayList = new ArrayList<>();
							whjJsonArray = nanJsonObject.optJSONArray("WHJL");
							for (int i = 0; i < whjJsonArray.length(); i++) {
								JSONObject whjlJsonObject = whjJsonArray.getJSONObject(i);
								CustomerMaintaintimeAxisWhjlModel whjlModel = new CustomerMaintaintimeAxisWhjlModel();
								whjlModel.setHH(whjlJsonObject.optString("HH"));
								whjlModel.setADDRESS(whjlJsonObject.optString("ADDRESS"));
								whjlModel.setREMARK(whjlJsonObject.optString("REMARK"));
								whjlModel.setTEL1(whjlJsonObject.optString("TEL1"));
								whjlModel.setZJH(whjlJsonObject.optString("ZJH"));
								whjlModel.setTEL2(whjlJsonObject.optString("TEL2"));
								whjlModel.setID_SQ(whjlJsonObject.optString("ID_SQ"));
								whjlModel.setJS(whjlJsonObject.optString("JS"));
								whjlModel.setVERSION(whjlJsonObject.optString("VERSION"));
								whjlModel.setJSMC(whjlJsonObject.optString("JSMC"));
								whjlModel.setID(whjlJsonObject.optString("ID"));
								whjlModel.setBJ_XJ(whjlJsonObject.optString("BJ_XJ"));
								whjlModel.setMC(whjlJsonObject.optString("MC"));
								whjlModel.setADDRESS(whjlJsonObject.optString("ADDRESS"));
								whjlArrayList.add(whjlModel);
							}
							sqxxModel.setWHJL(whjlArrayList);
							yeardetailList.add(sqxxModel);
						}
						// The application list is attached to its year model only after every
						// application in the group has been built.
						yearModel.setChild(yeardetailList);
						yearList.add(yearModel);
					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: data [[a,b],[c]] yields two year models, with two children and one child, and
		// posts arg1 2. If no group was parsed, no message is sent and yearLists keeps its old
		// value. If a JSONException stops the loop partway, the groups built before it are still
		// published, but arg1 is the full count.
		if (CollectionUtils.isNotEmpty(yearList)) {
			yearLists = yearList;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_MAINTAINSEE_TIMEAXIS;
			msg.arg1 = total;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures for both queries are reported only as DATA_FORMAT_ERROR_MSGWHAT,
		// without the error details.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
