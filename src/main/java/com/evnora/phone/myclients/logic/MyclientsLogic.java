/*
 * Sends two JSON POST requests, one for a page of clients and one for a client's family-or-company
 * situation, and turns each response into model objects. Both request methods hand this object to
 * HttpSenderUtils.sendMsgImpl with a request id, and handleHttpResponse uses that id to pick the
 * matching parser. Parsers leave their results in the public fields communityList, hjModel,
 * jtorqyModel and footerFlg, then post a handler message whose what is the request id. Callers
 * should read those fields only after that message arrives. Because getInstance returns one shared
 * instance, all callers see the same fields.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyClientsHjModel;
import com.evnora.phone.myclients.model.MyClientsJtorQyModel;
import com.evnora.phone.myclients.model.MyClientsModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyclientsLogic extends SuperLogic {
	/**
	 * Created lazily by getInstance and then reused.
	 */
	private static MyclientsLogic ins;
	public List<MyClientsModel> communityList;
	
	public MyClientsHjModel hjModel;
	public MyClientsJtorQyModel jtorqyModel;

	/**
	 * Set to 1 when the latest client query response had a non-empty "footer" array, and 0
	 * otherwise.
	 */
	public int footerFlg=0;
	/**
	 * Synchronized so that two threads calling it for the first time still create only one
	 * instance.
	 */
	public static synchronized MyclientsLogic getInstance() {// 获取单例
		if (null == ins) {
			ins = new MyclientsLogic();
		}
		return ins;
	}

	/**
	 * Holds the handler of the most recent request only, since each request method overwrites it.
	 */
	HttpHandler<String> httpHandler;

	/**
	 * Sends a body such as {"page":2,"rows":20,"ZJH":...,"KHXM":...}. JSON and encoding errors go
	 * to the caller here, unlike in RequestCustomerSituation.
	 */
	public void requestQuery(HttpUtils http,int page, int pageSize,String zjh,String khmc)
			throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", pageSize);
		jsonObject.put("ZJH", zjh);
		jsonObject.put("KHXM", khmc);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.getMyClientsQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The reply comes back through handleHttpResponse tagged MYCLIENTS_CLIENTSQUERY.
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENTS_CLIENTSQUERY, this, false, PostUrl.url
						+ PostUrl.getMyClientsQuery);
	}
	
	/**
	 * JSON and encoding errors are printed and swallowed, and the request is still sent, without a
	 * body if the entity could not be built.
	 */
	public void RequestCustomerSituation(HttpUtils http,String CODE,String HKBH,String QY) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CODE", CODE);
			jsonObject.put("HKBH", HKBH);
			jsonObject.put("QY", QY);
			
			try {
				StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				http.configResponseTextCharset("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("url", PostUrl.getJtorcompanyQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENT_JTORCOM_QUERY, this, false, PostUrl.url
						+ PostUrl.getJtorcompanyQuery);
	}

	@Override
	public void handleHttpResponse(String result, int requestKey,
			InputStream inputStream) {

		// Unknown request ids are ignored, so no message is posted for them.
		switch (requestKey) {
		case RequestId.MYCLIENTS_CLIENTSQUERY:
			parseJson(result);
			break;
		
		case RequestId.MYCLIENT_JTORCOM_QUERY:
			parseJtorQyJson(result);
			break;
			
		default:
			break;
		}
	}

	// 查询
	private void parseJson(String result) {
		   // Reset at the start of each parse so that a reply with no footer does not keep the
		   // flag from an earlier reply.
		   footerFlg=0;
		int total = 0;
		List<MyClientsModel> list = new ArrayList<MyClientsModel>();
		MyClientsModel model = null;
		try {
			JSONObject datajson = new JSONObject(result);

			if (datajson != null) {
				   if (datajson.getBoolean("success")) {
					// hjModel is reused across queries and only overwritten when a footer is
					// present, so totals from an earlier reply can remain.
					if(hjModel==null){
						hjModel=new MyClientsHjModel();
					}
                     JSONArray footerjs=datajson.optJSONArray("footer");
                     // "#.00" always gives two decimals, so 1234.5 becomes "1234.50" and 0.5
                     // becomes ".50", with no leading zero. optDouble returns NaN for a missing
                     // key.
                     DecimalFormat df=new DecimalFormat("#.00");
                     if(footerjs!=null && footerjs.length()>0){
                    	 footerFlg=1;
                    	 // If the footer holds several entries, each one overwrites the same
                    	 // fields, so the last entry wins.
                    	 for (int i = 0; i < footerjs.length(); i++) {
                    		 JSONObject object=footerjs.getJSONObject(i); 
                    		 hjModel.setBNC(df.format(object.optDouble("BNC")));
                     	     hjModel.setSDYE31(df.format(object.optDouble("SDYE31")));
                     	     hjModel.setDYRJYE(df.format(object.optDouble("DYRJYE")));
                     	     hjModel.setRJZL(df.format(object.optDouble("RJZL")));
                     	     hjModel.setDQSD(df.format(object.optDouble("DQSD")));
                     	     hjModel.setSDZL(df.format(object.optDouble("SDZL")));
                     	     hjModel.setBZR(df.format(object.optDouble("BZR")));
                     	     hjModel.setBSY(df.format(object.optDouble("BSY")));
                     	}
                     }
					JSONArray jsonArray = datajson.optJSONArray("rows");
					if (jsonArray == null) jsonArray = new JSONArray();
					// This counts the rows in this reply only; it is not a total from the server.
					total = jsonArray.length();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i); 
						model = new MyClientsModel();
						
						// optString returns "" for missing keys, so absent fields become empty
						// strings rather than null.
						model.setCUSTOM_NAME(jsonObject.optString("CUSTOM_NAME"));
						model.setCZ_FLAG(jsonObject.optString("CZ_FLAG"));
						model.setSDYE31(jsonObject.optString("SDYE31"));
						model.setDYRJYE(jsonObject.optString("DYRJYE"));
						model.setRJZL(jsonObject.optString("RJZL"));
						model.setDQSD(jsonObject.optString("DQSD"));
						model.setSDZL(jsonObject.optString("SDZL"));
						model.setBZR(jsonObject.optString("BZR"));
						model.setBSY(jsonObject.optString("BSY"));
						model.setBNC(jsonObject.optString("BNC"));
						model.setID_CARD(jsonObject.optString("ID_CARD"));
						model.setADDR(jsonObject.optString("ADDR"));
						model.setTEL1(jsonObject.optString("TEL1"));
						model.setTEL2(jsonObject.optString("TEL2"));
						model.setHKBH(jsonObject.optString("HKBH"));
						model.setKHJL_NAME(jsonObject.optString("KHJL_NAME"));
						model.setJGM(jsonObject.optString("JGM"));
						model.setKH_CODE(jsonObject.optString("KH_CODE"));
						model.setQY(jsonObject.optString("QY"));
						model.setRQ(jsonObject.optString("RQ"));
						
						model.setDKKH_FLAG(jsonObject.optString("DKKH_FLAG"));
						model.setZDKH_FLAG(jsonObject.optString("ZDKH_FLAG"));
						list.add(model);
					}

				} else {
					// On a server failure the "msg" text is posted as SYSTEMERROR. The list then
					// stays empty, so DATA_NULL is posted as well.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A reply with zero rows leaves communityList holding the previous list and posts
		// DATA_NULL instead.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			 
			Message msg = new Message();
			msg.what = RequestId.MYCLIENTS_CLIENTSQUERY;
			// For example, a reply with 15 rows gives arg1 = 15.
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	
	// 家庭或企业情况
		private void parseJtorQyJson(String result) {

			// The list only serves to show whether the "data" object was parsed.
			List<MyClientsJtorQyModel> list = new ArrayList<MyClientsJtorQyModel>();
			

			try {
				JSONObject datajson = new JSONObject(result);

				if (datajson != null) {
					   // Unlike parseJson, a false "success" posts only DATA_NULL and passes on no
					   // server message.
					   if (datajson.getBoolean("success")) {
				
						   // A missing "data" key throws here, and the catch below leads to
						   // DATA_NULL.
						   JSONObject jsonObject = datajson.getJSONObject("data");  
							if(jsonObject!=null){
								// Each successful reply replaces the previous jtorqyModel.
								jtorqyModel=new MyClientsJtorQyModel();
								
								jtorqyModel.setOrgID(jsonObject.optString("OrgID"));
								jtorqyModel.setQY(jsonObject.optString("QY"));
								jtorqyModel.setCODE(jsonObject.optString("CODE"));
								jtorqyModel.setJtOrQy(jsonObject.optString("JtOrQy"));
								
								list.add(jtorqyModel);
							}
						
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (CollectionUtils.isNotEmpty(list)) {
				
				Message msg = new Message();
				msg.what = RequestId.MYCLIENT_JTORCOM_QUERY;
				msg.arg1 = 1;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		}
		
	@Override
	public void handleHttpException(HttpException e, String msg) {
		// A failure of either request is reported as the same format-error message, whichever
		// request it was.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void clear() {

	}

	@Override
	public  void stopRequest() {
		
	}
}
