/*
 * Runs the requests for the mobile-banking claim screen. queryMobileBank fetches a page of
 * records, and claimMobileBank claims the selected ones under one organisation code and name. Each
 * call sends a UTF-8 JSON body with its own RequestId and keeps the returned handle for
 * stopRequest. Replies are routed by that id to parseQueryJson or parseClaimJson, which report
 * only through handler messages. A non-empty query result is placed in communityList before its
 * message is posted.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.MarketModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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

public class MobileBankClaimLogic extends SuperLogic {
	/**
	 * One eagerly built instance behind a private constructor, so its fields are shared by every
	 * caller.
	 */
	private static final MobileBankClaimLogic INSTANCE = new MobileBankClaimLogic();
	/**
	 * Each send overwrites this handle, so stopRequest cancels only the latest request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Rows from the last non-empty query. Empty or failed queries keep the earlier list.
	 */
	public List<MarketModel> communityList;

	private MobileBankClaimLogic() {
	}

	public static synchronized MobileBankClaimLogic getInstance() {
		return INSTANCE;
	}

	/**
	 * 查询
	 * @throws UnsupportedEncodingException
	 */
	public void queryMobileBank(HttpUtils http, int page, int rows,
			String iptString, String KHRQ) throws UnsupportedEncodingException,
			JSONException {
		// The body carries page, rows, the search text and KHRQ as given. The reply goes to
		// parseQueryJson.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);

		StringEntity stringEntity = new StringEntity(jsonObject.toString(),"utf-8");
		stringEntity.setContentEncoding("utf-8");
		params.setBodyEntity(stringEntity);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		Log.d("url", PostUrl.url + PostUrl.getMobileBankClaimQuery);
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_MOBILEPHONECLAIMQUERY, this,
				false, PostUrl.url + PostUrl.getMobileBankClaimQuery);
	}

	/**
	 * 认领
	 */
	public void claimMobileBank(HttpUtils http, List<MarketModel> claimList,
			String marketingOrgCode, String marketingOrgName)
			throws JSONException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// Organisation code, name and the fixed rllx value "YX" are sent once at the top level,
		// and each data entry carries only id and version. For example, two records give
		// {"yx_jgm":..,"yx_jgmc":..,"rllx":"YX","data":[{id,version},{id,version}]}.
		jsonObject.put("yx_jgm", marketingOrgCode);
		jsonObject.put("yx_jgmc", marketingOrgName);
		jsonObject.put("rllx", "YX");
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < claimList.size(); i++) {
			JSONObject obj = new JSONObject();
			obj.put("id", claimList.get(i).getID());
			obj.put("version", claimList.get(i).getVERSION());
			jsonArray.put(obj);
		}
		jsonObject.put("data", jsonArray);
		StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
		entity.setContentEncoding("utf-8");
		params.setBodyEntity(entity);

		String url = PostUrl.url + PostUrl.getMobileBankDoClaim;
		Log.d("url", url);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_MOBILEPHONECLAIM, this, false,
				url);
	}

	/**
	 * Left empty. Replies arrive through the overload that also takes the InputStream.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// A reply with any other RequestId is ignored.
		switch (requestId) {
		case RequestId.MYTASKS_MOBILEPHONECLAIMQUERY:
			parseQueryJson(response);
			break;

		case RequestId.MYTASKS_MOBILEPHONECLAIM:
			parseClaimJson(response);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {

		// Every transport failure, from either request, is reported as DATA_FORMAT_ERROR_MSGWHAT.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);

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
	 * A "success" value of true posts MYTASKS_MOBILEPHONECLAIM, and false posts MYTASKS_FALSE. If
	 * the body is not JSON or lacks "success", the exception is caught and no message is posted.
	 */
	private void parseClaimJson(String response) {
		JSONObject dataJson;
		try {
			dataJson = new JSONObject(response);
			Boolean isSuccess = false;
			if (dataJson != null) {
				isSuccess = dataJson.getBoolean("success");
			}
			if (isSuccess) {
				handler.sendEmptyMessage(RequestId.MYTASKS_MOBILEPHONECLAIM);
			} else {
				handler.sendEmptyMessage(RequestId.MYTASKS_FALSE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析查询json
	 * @param response
	 */
	private void parseQueryJson(String response) {
		// The list starts empty, so parse failures fall through to DATA_NULL.
		List<MarketModel> list = new ArrayList<MarketModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A success reply without "rows" counts as zero rows.
					if (rowsJsonArray == null) {
						rowsJsonArray = new JSONArray();
					}
					// total is the row count of this reply. Five rows give msg.arg1 = 5.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						MarketModel marketModel = new MarketModel();
						marketModel.setID(jobObject.optString("ID"));
						marketModel.setUSER_ID(jobObject.optString("USER_ID"));
						// HM from the server is stored as CIF_NAME. Absent keys become empty
						// strings through optString.
						marketModel.setCIF_NAME(jobObject.optString("HM"));
						marketModel.setID_NO(jobObject.optString("ID_NO"));
						marketModel.setJGMC(jobObject.optString("JGMC"));
						marketModel.setSJHM(jobObject.optString("SJHM"));
						marketModel.setKHRQ(jobObject.optString("KHRQ"));
						marketModel.setHXRQ(jobObject.optString("HXRQ"));
						marketModel.setIS_FLAG(jobObject.optString("IS_FLAG"));
						marketModel.setYX_JGM(jobObject.optString("YX_JGM"));
						marketModel.setYX_JGMC(jobObject.optString("YX_JGMC"));
						marketModel.setYX_YGH(jobObject.optString("YX_YGH"));
						marketModel.setYX_YGXM(jobObject.optString("YX_YGXM"));
						marketModel.setYX_RLBJ(jobObject.optString("YX_RLBJ"));
						marketModel.setVERSION(jobObject.optString("VERSION"));
						list.add(marketModel);
					}
				} else {
					// success=false posts the server's "msg" as SYSTEMERROR, and DATA_NULL follows
					// because the list is empty. If "msg" is missing, only DATA_NULL is posted.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// communityList is set before the message, so its receiver can read the new rows.
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_MOBILEPHONECLAIMQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

}
