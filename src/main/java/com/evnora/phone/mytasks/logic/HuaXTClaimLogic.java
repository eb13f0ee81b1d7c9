/*
 * Sends two JSON POST requests for manual claiming and turns their replies into messages for the
 * inherited handler. One is a paged query limited to unclaimed rows; the other claims the rows the
 * user ticked. Each reply arrives at handleHttpResponse with the request id given at send time,
 * and that id picks the parser. The query parser stores its rows in communityList before it sends
 * its message, so readers of that list should wait for the message. One instance is shared through
 * getInstance, and the query borrows date conversion from HuaXTQueryLogic's shared instance.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.HuaxtModel;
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

public class HuaXTClaimLogic extends SuperLogic {
	public static HuaXTClaimLogic ins;

	/**
	 * Creates the instance lazily; the method is synchronized so that two callers arriving at the
	 * same moment cannot both create one.
	 */
	public static synchronized HuaXTClaimLogic getInstance() {
		if (ins == null) {
			ins = new HuaXTClaimLogic();
		}
		return ins;
	}
    
	/**
	 * Rows from the latest query reply that yielded at least one row; the whole list is replaced,
	 * and it keeps its old value when a reply yields none.
	 */
	public List<HuaxtModel> communityList;

	/**
	 * Handle of the most recent request; each send overwrites it, so stopRequest can cancel only
	 * the last one sent.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 请求我的任务-华夏通-查询
	 * @throws UnsupportedEncodingException 
	 * @throws JSONException 
	 */
	public void requestMyTasksHuaxtClaimQuery(HttpUtils http, int curPage,
			int pageSize,String iptString,String KHRQ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();

		JSONObject jsonObject=new JSONObject();
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);
		jsonObject.put("iptString", iptString); 
		// Only a non-empty date is reformatted, using the default pattern pair of HuaXTQueryLogic;
		// null or "" goes into the JSON as given.
		if(KHRQ!=null&&KHRQ.length()>0){
			KHRQ=HuaXTQueryLogic.getInstance().getFromateDate(KHRQ);
		}
		jsonObject.put("KHRQ", KHRQ);
		//按照客户认领状态查询
		jsonObject.put("YX_RLBJ", 0);
		// The JSON text goes out as a UTF-8 body entity; the header set below labels it text/html
		// with charset utf-8.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.getMyTasksHuaxtClaimQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The request id passed here comes back in handleHttpResponse and routes the reply to
		// parseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.MYTASKS_HUAXTCLAIMQUERY, this,false,
				PostUrl.url + PostUrl.getMyTasksHuaxtClaimQuery);
	}
	

	/**
	 * 请求我的任务-华夏通-认领
	 */
	public void requestMyTasksHuaxtClaim(HttpUtils http, 
			List<HuaxtModel> list,String yx_jgm,String yx_jgmc) {
		RequestParams params = new RequestParams();

		JSONObject jsonObject=new JSONObject();
		JSONArray jsonArray= new JSONArray();
		try {
			jsonObject.put("yx_jgm", yx_jgm);
			jsonObject.put("yx_jgmc", yx_jgmc);
			jsonObject.put("rllx", "YX");
			// Only ticked models are sent, each as an object with id and version. For example, a
			// list of three with only the second ticked gives data one object. With none ticked,
			// data is an empty array and the request is still sent.
			for(int i=0;i<list.size();i++){
				JSONObject sonObject=new JSONObject();
				if(list.get(i).isSingleCheckBox_model()){
					sonObject.put("id", list.get(i).getID());
					sonObject.put("version", list.get(i).getVERSION());
					jsonArray.put(sonObject);
				}
			}
			jsonObject.put("data", jsonArray);
			try {
				StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Log.d("url", PostUrl.url + PostUrl.getMyTasksHuaxtClaim);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.MYTASKS_HUAXTCLAIM, this,false,
					PostUrl.url + PostUrl.getMyTasksHuaxtClaim);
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

	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		// Request ids other than these two fall through, and the handler gets no message.
		switch (requestId) {
	    case RequestId.MYTASKS_HUAXTCLAIMQUERY: {// 华夏通-手工认领-查询
				parseJson(response);
				break;
			}
			case RequestId.MYTASKS_HUAXTCLAIM: {// 华夏通-手工认领
				parseClaimJson(response);			
				break;
			}
		}
	}

	/**
	 * 华夏通-手工认领- 查询 解析数据
	 * 
	 * @param response
	 */
	private void parseJson(String response) {
		List<HuaxtModel> list = new ArrayList<HuaxtModel>();

		JSONObject dataJson;
		// total counts only the rows in this reply, not a server-side total; a page of 10 rows
		// gives arg1 = 10.
		int total=0;
		try {
			dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					total=rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						HuaxtModel huaxtModel = new HuaxtModel();
						// Every row starts unticked, so requestMyTasksHuaxtClaim sends nothing for
						// it until the user ticks it.
						huaxtModel.setSingleCheckBox_model(false);
						huaxtModel.setID(StringUtils.parseNull(jobObject.optString("ID")));
						huaxtModel.setSPDM(StringUtils.parseNull(jobObject.optString("SPDM")));
						huaxtModel.setHM(StringUtils.parseNull(jobObject.optString("HM")));
						huaxtModel.setID_NO(StringUtils.parseNull(jobObject.optString("ID_NO")));
						huaxtModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
						huaxtModel.setSJHM(StringUtils.parseNull(jobObject.optString("SJHM")));
						huaxtModel.setKHRQ(StringUtils.parseNull(jobObject.optString("KHRQ")));
						huaxtModel.setHXRQ(StringUtils.parseNull(jobObject.optString("HXRQ")));
						huaxtModel.setADDRESS(StringUtils.parseNull(jobObject.optString("ADDRESS")));
						huaxtModel.setYX_JGM(StringUtils.parseNull(jobObject.optString("YX_JGM")));
						huaxtModel.setYX_JGMC(StringUtils.parseNull(jobObject.optString("YX_JGMC")));
						huaxtModel.setYX_YGH(StringUtils.parseNull(jobObject.optString("YX_YGH")));
						huaxtModel.setYX_YGXM(StringUtils.parseNull(jobObject.optString("YX_YGXM")));
						// optString yields "" for a missing key, which falls to the last branch
						// and gives an empty label; codes other than 0, 1, 2, 3 and 9 do the same.
						String rlbj = jobObject.optString("YX_RLBJ");
						if (rlbj.equals("0")) {
							huaxtModel.setYX_RLBJ("未认领");
						} else if (rlbj.equals("1")) {
							huaxtModel.setYX_RLBJ("已认领");
						} else if (rlbj.equals("2")) {
							huaxtModel.setYX_RLBJ("已分配");
						} else if (rlbj.equals("3")) {
							huaxtModel.setYX_RLBJ("待审批");
						} else if (rlbj.equals("9")) {
							huaxtModel.setYX_RLBJ("审核通过");
						} else {
							huaxtModel.setYX_RLBJ("");
						}
						huaxtModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
						list.add(huaxtModel);
					}
				}
			}
		} catch (JSONException e) {
			// A row is added only after all its fields are read, so rows parsed before an error
			// stay in the list and are still delivered below.
			e.printStackTrace();
		}

		// An empty list, whether from success false, no rows or an error on the first row, gives
		// DATA_NULL and leaves communityList unchanged.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_HUAXTCLAIMQUERY;
			msg.arg1=total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * 华夏通-手工认领
	 * 
	 * @param response
	 */
	private void parseClaimJson(String response) {
		JSONObject dataJson;
		try {
			dataJson = new JSONObject(response);
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_HUAXTCLAIM;
			if (dataJson != null) {
				// arg1 becomes 1 only when the text of success is exactly "true". A missing key
				// throws, and the handler then gets no message at all.
				String success = dataJson.getString("success");
				if (success.equals("true")) {
					msg.arg1 = 1;
				} else {
					msg.arg1 = 0;
				}
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure is reported with the same message code, whatever the error or message
		// text.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}


}
