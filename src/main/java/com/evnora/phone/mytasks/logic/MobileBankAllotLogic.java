/*
 * Drives the network side of the mobile-banking allot screen. queryMobileBank fetches a page of
 * records, allotMobileBank assigns chosen records to one set of staff and branch values, and
 * allotSubmit sends the commit. Each call sends a UTF-8 JSON body with its own RequestId and keeps
 * the returned handle so that stopRequest can cancel it. Replies come back into the three-argument
 * handleHttpResponse, which routes on that RequestId and reports to the UI only through handler
 * messages.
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

public class MobileBankAllotLogic extends SuperLogic {
	/**
	 * One eagerly built instance. The private constructor stops others from being created, so
	 * communityList and httpHanlder are shared by every caller.
	 */
	private static final MobileBankAllotLogic INSTANCE = new MobileBankAllotLogic();
	/**
	 * Holds only the most recent request. Each send overwrites it, so stopRequest cancels that
	 * request and not earlier ones still in flight.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Rows from the last non-empty query. An empty or failed query leaves the previous list in
	 * place.
	 */
	public List<MarketModel> communityList;

	private MobileBankAllotLogic() {
	}

	public static synchronized MobileBankAllotLogic getInstance() {
		return INSTANCE;
	}

	/**
	 * 查询
	 * @throws UnsupportedEncodingException
	 */
	public void queryMobileBank(HttpUtils http, int page, int rows,
			String iptString, String KHRQ) throws UnsupportedEncodingException,
			JSONException {
		// page and rows are sent as given, together with the search text and the KHRQ filter. The
		// reply is parsed by parseQueryJson.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);

		// The body is JSON encoded as UTF-8, while the header declares text/html with charset
		// utf-8. Every request in this class uses the same pairing.
		StringEntity stringEntity = new StringEntity(jsonObject.toString(),"utf-8");
		stringEntity.setContentEncoding("utf-8");
		params.setBodyEntity(stringEntity);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		Log.d("url", PostUrl.url + PostUrl.getMobileBankAllotQuery);
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_MOBILEPHONEALLOTQUERY, this, false,
				PostUrl.url + PostUrl.getMobileBankAllotQuery);
	}

	/**
	 * 分配
	 */
	public void allotMobileBank(HttpUtils http, List<MarketModel> allotList,
			String yx_ygh, String yx_ygxm, String yx_jgm, String yx_jgmc)
			throws JSONException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// Every selected record gets the same four assignee fields next to its own id and version.
		// For example, two records give data:[{id,version,yx_ygh,...},{id,version,yx_ygh,...}]. An
		// empty list still sends data:[].
		for (int i = 0; i < allotList.size(); i++) {
			JSONObject obj = new JSONObject();
			obj.put("id", allotList.get(i).getID());
			obj.put("version", allotList.get(i).getVERSION());
			obj.put("yx_ygh", yx_ygh);
			obj.put("yx_ygxm", yx_ygxm);
			obj.put("yx_jgm", yx_jgm);
			obj.put("yx_jgmc", yx_jgmc);
			jsonArray.put(obj);
		}
		jsonObject.put("data", jsonArray);
		StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(entity);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		String url = PostUrl.url + PostUrl.getMobileBankDoAllot;
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_MOBILEPHONEALLOT, this, false,
				url);
	}

	/**
	 * 分配提交
	 * @throws UnsupportedEncodingException
	 */
	public void allotSubmit(HttpUtils http) throws UnsupportedEncodingException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();

		// The body is the empty JSON object "{}", so the request carries no record data, only its
		// RequestId.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		String url = PostUrl.url + PostUrl.getMobileBankAllotSubmit;
		Log.d("url", url);
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_MOBILEPHONEALLOTCOMMIT, this,
				false, url);
	}

	/**
	 * Left empty. Responses for this class arrive through the overload that also receives the
	 * InputStream.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// A reply with any RequestId not listed here is ignored.
		switch (requestId) {
		case RequestId.MYTASKS_MOBILEPHONEALLOTQUERY:
			parseQueryJson(response);
			break;
		case RequestId.MYTASKS_MOBILEPHONEALLOT:
			try {
				// Only the boolean "success" decides the message: true posts
				// MYTASKS_MOBILEPHONEALLOT and false posts MYTASKS_FALSE. If the body is not JSON
				// or has no "success" key, an exception is thrown, caught below, and no message is
				// sent.
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if (isSuccess) {
					handler.sendEmptyMessage(RequestId.MYTASKS_MOBILEPHONEALLOT);
				} else {
					handler.sendEmptyMessage(RequestId.MYTASKS_FALSE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case RequestId.MYTASKS_MOBILEPHONEALLOTCOMMIT:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if (isSuccess) {
					handler.sendEmptyMessage(RequestId.MYTASKS_MOBILEPHONEALLOTCOMMIT);
				} else {
					handler.sendEmptyMessage(RequestId.MYTASKS_FALSE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT, whichever of the three
	 * requests caused it.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {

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
	 * 解析查询json
	 * @param response
	 */
	private void parseQueryJson(String response) {
		// The list starts empty, so any failure below ends in the DATA_NULL branch.
		List<MarketModel> list = new ArrayList<MarketModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A success reply without "rows" is treated as zero rows instead of failing.
					if (rowsJsonArray == null) {
						rowsJsonArray = new JSONArray();
					}
					// total counts the rows in this reply, not a server-wide total. Three rows
					// give msg.arg1 = 3.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						MarketModel marketModel = new MarketModel();
						marketModel.setID(jobObject.optString("ID"));
						marketModel.setUSER_ID(jobObject.optString("USER_ID"));
						// The server's HM field is stored as CIF_NAME, while the other fields keep
						// their own key names. optString yields an empty string for an absent key.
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
					// On success=false the server's "msg" text is posted as SYSTEMERROR, and then
					// DATA_NULL is posted too because the list is still empty. If "msg" is
					// missing, getString throws and only DATA_NULL is posted.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// communityList is assigned before the message is sent, so the receiver of
		// MYTASKS_MOBILEPHONEALLOTQUERY can read it right away.
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_MOBILEPHONEALLOTQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

}
