/*
 * Requests one page of the daily performance ranking and turns the reply into FullMarketRankModel
 * rows. The request method posts page, rows, the name under XM and the date under JXRQ, tagged
 * FULLMARKET_PERFORMANCE_DAY, and keeps the handle for stopRequest. The matching reply is parsed
 * into communityList and announced through the inherited handler.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.FullMarketRankModel;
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绩效排名-日
 */
public class PerformanceRankDayLogic extends SuperLogic {
	/**
	 * Lazily created shared instance, so communityList persists between calls and screens.
	 */
	public static PerformanceRankDayLogic ins;
	/**
	 * Overwritten by every request; stopRequest cancels only the latest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Replaced only when a reply yields at least one row; otherwise the old rows remain.
	 */
	public List<FullMarketRankModel> communityList;

	/**单例*/
	public static synchronized PerformanceRankDayLogic getInstance() {
		if (ins == null) {
			ins = new PerformanceRankDayLogic();
		}
		return ins;
	}
	/**
	 * 日绩效排名查询
	 * @param http
	 * @param page
	 * @param rows
	 * @param name 姓名
	 * @param time 绩效日期
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestFullMarketRankDayQuery(HttpUtils http, int page,
											 int rows,String name,String time) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page",page);
		jsonObject.put("rows",rows);
		// A null name or time drops that key from the body, because JSONObject.put removes a key
		// when given null.
		jsonObject.put("XM",name);
		jsonObject.put("JXRQ",time);
		StringEntity  se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url+PostUrl.fullMarket_performanRankDay);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,1,
				http, RequestId.FULLMARKET_PERFORMANCE_DAY,PerformanceRankDayLogic.this,false, PostUrl.url+PostUrl.fullMarket_performanRankDay);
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
	public void handleHttpResponse(String response, int requestId, InputStream mInputStream) {
		// Only FULLMARKET_PERFORMANCE_DAY is parsed; other ids are ignored.
		switch(requestId){
		case RequestId.FULLMARKET_PERFORMANCE_DAY:
			parseJsonDayQuery(response);
			break;

			default:
				break;	
		}
	}

	
	private void parseJsonDayQuery(String response){
		List<FullMarketRankModel> lists = new ArrayList<FullMarketRankModel>();
		int total = 0;
		try {
			JSONObject data = new JSONObject(response);
			if(data != null){
				// getBoolean throws when success is missing or not a boolean, so such a reply is
				// handled like malformed JSON in the catch.
				if(data.getBoolean("success")){
					JSONArray rowsJsonArray = data.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						FullMarketRankModel model = new FullMarketRankModel();
						model.setYGH(StringUtils.parseNull(jobObject
								.optString("YGH")));
						model.setYGXM(StringUtils.parseNull(jobObject
								.optString("YGXM")));
						model.setJE(StringUtils.parseNull(jobObject
								.optString("JE")));
						model.setPM(StringUtils.parseNull(jobObject
								.optString("PM")));
						lists.add(model);
					}
				}else{
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = data.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// After a parse error the caller receives -1, then DATA_NULL, because the list is
			// still empty.
			handler.sendEmptyMessage(-1);
		}
		if (CollectionUtils.isNotEmpty(lists)) {
			communityList = lists;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERFORMANCE_DAY;
			// arg1 is the number of rows in this reply, e.g. 15 rows give arg1 = 15.
			msg.arg1 = total;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT, whatever the error;
		// communityList keeps its previous rows.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
