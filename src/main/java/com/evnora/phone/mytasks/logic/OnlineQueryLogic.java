/*
 * Builds a paged task query and sends it through HttpSenderUtils, passing this object as the
 * callback. It then turns the JSON reply into MarketModel rows, stores them in communityList and
 * posts a message to the inherited handler. A caller first calls requestMyTasksOnlineQuery. The
 * reply arrives in handleHttpResponse under RequestId.MYTASKS_ONLINEQUERY and goes to parseJson,
 * while transport failures go to handleHttpException. The handler gets one of three results: the
 * row count in arg1, DATA_NULL for no rows, or SYSTEMERROR with a text in obj.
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
import com.zendavel.sdk.baseapi.CHUtils;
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

public class OnlineQueryLogic extends SuperLogic {

	/**
	 * Set lazily by getInstance; the constructor is public, so further instances can still be made
	 * with new.
	 */
	public static OnlineQueryLogic ins;
	/**
	 * Holds only the most recent request, which is the one stopRequest cancels.
	 */
	HttpHandler<String> httpHanlder;
	private HttpUtils httpBPM;
	/**
	 * Replaced, not appended to, by each successful non-empty parse; an empty or failed reply
	 * leaves the previous list in place.
	 */
	public List<MarketModel> communityList;
	

	public OnlineQueryLogic() {

	}

	/**
	 * Synchronized so two threads calling at once both receive the same lazily built instance.
	 */
	public static synchronized OnlineQueryLogic getInstance() {
		if (ins == null) {
			ins = new OnlineQueryLogic();
		}
		return ins;
	}

	public void requestMyTasksOnlineQuery(HttpUtils http,int page, int rows,
			String YX_RLBJ ,String iptString,String jgm,String KHRQ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		// Field values are copied as given, except YX_RLBJ, which is first passed through
		// CHUtils.getYX_RLBJ.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("jgm", jgm);
		jsonObject.put("KHRQ", KHRQ);
		jsonObject.put("YX_RLBJ", CHUtils.getYX_RLBJ(YX_RLBJ));
		// The JSON text is encoded as UTF-8, so non-ASCII values survive; this constructor is
		// where the declared UnsupportedEncodingException comes from.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.getMyTasksOnlineQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The request id given here is the value handleHttpResponse switches on, so the two must
		// match for the reply to be parsed.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYTASKS_ONLINEQUERY, this, false,
				PostUrl.url + PostUrl.getMyTasksOnlineQuery);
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
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Ids other than MYTASKS_ONLINEQUERY are ignored and produce no handler message.
		switch (requestId) {
		case RequestId.MYTASKS_ONLINEQUERY:
			parseJson(response);
			break;
		default:
			break;
		}

	}

	private void parseJson(String response) {
		List<MarketModel> list = new ArrayList<MarketModel>();
		int total = 0;
		// Starts false, so a reply that is not JSON, or that lacks a boolean "success", ends in
		// the SYSTEMERROR branch.
		Boolean isSuccess = false;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					// When success is true, "rows" must be present. If it is missing, getJSONArray
					// throws a JSONException, which the catch below handles, so no rows are parsed.
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					// Counted before the loop, so if an element fails to read, arg1 still reports
					// the full array length while the list holds only the earlier rows; for
					// example, 5 rows with the fourth not an object give a list of 3 and arg1 = 5.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						MarketModel marketModel = new MarketModel();
						// optString returns an empty string for a missing key, so absent fields
						// never throw here.
						marketModel.setID(jobObject.optString("ID"));
						marketModel.setUSER_ID(jobObject.optString("USER_ID"));
						marketModel.setCIF_NAME(jobObject.optString("CIF_NAME"));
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
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}
		// A reply with success true but no usable rows, such as an empty or missing "rows", lands
		// in DATA_NULL, not SYSTEMERROR.
		if (isSuccess) {
			if (CollectionUtils.isNotEmpty(list)) {
				this.communityList = list;
				Message m = new Message();
				m.what = RequestId.MYTASKS_ONLINEQUERY;
				m.arg1 = total;
				handler.sendMessage(m);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}

		} else {
			Message m = new Message();
			m.what = SuperMsgWhat.SYSTEMERROR;
			m.obj = "数据库连接错误或者网络错误";
			handler.sendMessage(m);
		}
	}

	

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported the same way; neither the exception nor msg is
		// passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
