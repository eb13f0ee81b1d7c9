/*
 * Sends a paged advanced query filtered by free text, claim status, institution code and date. It
 * parses the reply into HuaxtModel rows, stores them in communityList and then notifies the
 * inherited handler. The reply reaches handleHttpResponse with the request id given at send time,
 * which routes it to parseJson. The class also holds the date conversion helpers, which
 * HuaXTClaimLogic calls through the shared instance from getInstance.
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
import com.zendavel.sdk.baseapi.CHUtils;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaXTQueryLogic extends SuperLogic {
	public static HuaXTQueryLogic ins;

	/**
	 * Creates the instance lazily; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized HuaXTQueryLogic getInstance() {
		if (ins == null) {
			ins = new HuaXTQueryLogic();
		}
		return ins;
	}
    
	/**
	 * Rows from the latest reply that yielded any; the whole list is replaced, and it is left as
	 * is when a reply is empty.
	 */
	public List<HuaxtModel> communityList;

	/**
	 * Overwritten by each send, so stopRequest cancels only the most recent request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * 请求华夏通-高级查询-查询
	 * @throws JSONException 
	 * @throws UnsupportedEncodingException 
	 */
	public void requestMyTasksHuaxtQuery(HttpUtils http, int curPage,
			int pageSize,String iptString,String YX_RLBJ,String jgm,String KHRQ) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();

		JSONObject jsonObject=new JSONObject();
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);
		jsonObject.put("iptString", iptString); 
		// The status argument is passed through CHUtils.getYX_RLBJ before it goes into the body;
		// it is not sent as given.
		jsonObject.put("YX_RLBJ", CHUtils.getYX_RLBJ(YX_RLBJ)); 
		jsonObject.put("jgm", jgm);  
		// Only a non-empty date is converted with the default pattern pair; null or "" is put as
		// given.
		if(KHRQ!=null&&KHRQ.length()>0){
			KHRQ=getFromateDate(KHRQ);
		}
		jsonObject.put("KHRQ", KHRQ);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.getMyTasksHuaxtQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The request id given here comes back in handleHttpResponse and routes the reply to
		// parseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.MYTASKS_HUAXTQUERY, this,false,
				PostUrl.url + PostUrl.getMyTasksHuaxtQuery);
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
		// Only the query id is handled; any other id is dropped, and the handler gets no message.
		switch (requestId) {
	    case RequestId.MYTASKS_HUAXTQUERY: {//华夏通-高级查询-查询
				parseJson(response);
				break;
			}
		}
	}

	/**
	 * 华夏通-高级查询 解析数据
	 * 
	 * @param response
	 */
	private void parseJson(String response) {
		List<HuaxtModel> list = new ArrayList<HuaxtModel>();

		JSONObject dataJson;
		// arg1 later carries this count, which is the number of rows in this reply only.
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
						// Unlike the claim parser, this one leaves the checkbox flag at the
						// default HuaxtModel gives it.
						HuaxtModel huaxtModel = new HuaxtModel();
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
						// Status codes 0, 1, 2, 3 and 9 get text labels; a missing key reads as
						// "", and it and any other code get an empty label.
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
			// Rows completed before a parse error stay in the list and are still delivered below.
			e.printStackTrace();
		}

		// No rows for any reason gives DATA_NULL, and communityList keeps its previous contents.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_HUAXTQUERY;
			msg.arg1=total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}


	@Override
	public void handleHttpException(HttpException error, String msg) {
		// All HTTP failures map to the same message code, and the error details are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 按照默认时间格式转换时间
	 * @param formatDate
	 * @return
	 */
	public  String getFromateDate(String formatDate){
		// Both query classes call this form, which supplies the fixed source and destination
		// patterns shown here.
		return getFromateDate(formatDate, "yyyy-mm-dd", "yyyymmdd");
	}
	
	public  String getFromateDate(String formatDate, String src, String dest){
		// Parses the text with the src pattern, then formats the resulting Date with a new
		// formatter for dest. If parsing throws, the exception is only printed and date stays null
		// when it is formatted.
		SimpleDateFormat format = new SimpleDateFormat(src);
		Date date = null;
		try {
			date = format.parse(formatDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		format = new SimpleDateFormat(dest);
		return format.format(date);
	}
	
}
