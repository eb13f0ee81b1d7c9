/*
 * Builds a paged, filtered JSON query, posts it through HttpSenderUtils, and turns the reply into
 * SyFundDescCustomerModel objects. queryList sends the request and keeps its handle so stopRequest
 * can cancel it. The reply arrives in handleHttpResponse, which passes the matching request id on
 * to parseQuery. parseQuery stores the parsed rows in the public queryList field before it posts a
 * message to the inherited handler, so a caller should read queryList only after the success
 * message arrives. Outcomes, including JSON and encoding failures, reach the caller as handler
 * messages, not as return values.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.SyFundDescCustomerModel;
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
 *D+存款提醒上月达标明细查看Logic
 *
 */
public class CustomerDDFromLastMonthLogic extends SuperLogic{
	
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object and
	 * never null.
	 */
	private static CustomerDDFromLastMonthLogic customerDDFromLastMonthLogic = new CustomerDDFromLastMonthLogic();
	
	public synchronized static CustomerDDFromLastMonthLogic getInstance(){
		return customerDDFromLastMonthLogic;
	}

	/**
	 * Holds the most recent request; each queryList call overwrites it, so stopRequest cancels
	 * only the latest one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * page and rows go into the body as numbers and the three filters are put as given; org.json
	 * drops a key whose value is null.
	 */
	public void queryList(HttpUtils http,int page,int rows, 
			String KHXM, String ZJH, String ZT){
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("SYB", "");
			jsonObject.put("ZH", "");
			jsonObject.put("KHJL", "");
			jsonObject.put("KHXM", KHXM); //客户名称
			jsonObject.put("ZJH", ZJH);	  //身份证号码
			jsonObject.put("ZT", ZT);	  //账户状态
			jsonObject.put("PARAM", "1");
			jsonObject.put("TABLE_NAME", "T_KHJL_CK_BSYZD_YYSM"); //对应实体表名
			// The body is encoded as UTF-8 and the Content-Type header set below also names utf-8,
			// so the declared charset matches the bytes sent.
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");   
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			String url=new StringBuilder(String.valueOf(PostUrl.url)).append(PostUrl.MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY).toString();
			Log.d("url", url);
			// The request id passed here is the one handleHttpResponse switches on to route the
			// reply to parseQuery.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,http,RequestId.MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY,this,false,url);
		} catch (JSONException e) {
			e.printStackTrace();
			// A failure while building the body never reaches the network; the caller learns of it
			// only through this message.
			handler.sendEmptyMessage(RequestId.SYSTEMERROR);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(RequestId.SYSTEMERROR);
		}
	}
	
	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
	}
	
	
	/**
	 * D+存款提醒上月达标数据查看查询返回信息list
	 */
	public List<SyFundDescCustomerModel> queryList;

	/**
	 * Ids other than the query id are ignored, and no message is posted for them.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		switch (requestId) {
		case RequestId.MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY://D+存款提醒上月达标客户查询返回信息
			parseQuery(response);
			break;
		default:
			break;
		}
	}
	

	/**
	 * 解析Json D+存款提醒上月达标客户查询返回信息
	 */
	public void parseQuery(String response) {
		List<SyFundDescCustomerModel> list = new ArrayList<SyFundDescCustomerModel>();
		// Counts the rows in this reply, not a server-side total: a page of 10 rows yields 10.
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				// getBoolean throws if success is missing or not a boolean, and that lands in the
				// catch below.
				if(dataJson.getBoolean("success")){
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array is treated as empty, which leads to DATA_NULL rather
					// than an exception.
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jsonObj = rowsJsonArray.getJSONObject(i);
						SyFundDescCustomerModel customerModel = new SyFundDescCustomerModel();
						customerModel.setRQ(StringUtils.parseNull(jsonObj.optString("RQ")));
						// The customer name is taken from the HM key.
						customerModel.setKHMC(StringUtils.parseNull(jsonObj.optString("HM")));
						customerModel.setHKBH(StringUtils.parseNull(jsonObj.optString("HKBH")));
						customerModel.setBJ(StringUtils.parseNull(jsonObj.optString("BJ")));
						customerModel.setXJFD(StringUtils.parseNull(jsonObj.optString("XJFD")));
						// The three amounts go through optDouble, so they always come out in
						// double form: 1200 in the reply becomes "1200.0".
						customerModel.setSDYE(StringUtils.parseNull(jsonObj.optDouble("SDYE")+""));
						customerModel.setZRYE(StringUtils.parseNull(jsonObj.optDouble("ZRYE")+""));
						customerModel.setXJJE(StringUtils.parseNull(jsonObj.optDouble("XJJE")+""));
						customerModel.setZT(StringUtils.parseNull(jsonObj.optString("ZT")));
						customerModel.setXJYJ(StringUtils.parseNull(jsonObj.optString("XJYJ_NAME")));
						customerModel.setXXSM(StringUtils.parseNull(jsonObj.optString("XXSM")));
						// IS_RETURN codes 1 and 0 are turned into display text, and any other
						// value, including an empty one, is kept as it came.
						if("1".equals(StringUtils.parseNull(jsonObj.optString("IS_RETURN")))){
							customerModel.setIS_RETURN("是");
						}else if("0".equals(StringUtils.parseNull(jsonObj.optString("IS_RETURN")))){
							customerModel.setIS_RETURN("否");
						}else{
							customerModel.setIS_RETURN(StringUtils.parseNull(jsonObj.optString("IS_RETURN")));	
						}						
						customerModel.setRETURN_DATE(StringUtils.parseNull(jsonObj.optString("RETURN_DATE")));
						customerModel.setRETURN_MONEY(StringUtils.parseNull(jsonObj.optString("RETURN_MONEY")));
						customerModel.setLRSJ(StringUtils.parseNull(jsonObj.optString("LRSJ")));
						customerModel.setCARD_NO(StringUtils.parseNull(jsonObj.optString("CARD_NO")));
						customerModel.setADDR(StringUtils.parseNull(jsonObj.optString("ADDR")));
						customerModel.setCODE(StringUtils.parseNull(jsonObj.optString("CODE")));
						customerModel.setKHJL(StringUtils.parseNull(jsonObj.optString("KHJL")));
						customerModel.setKHJL_NAME(StringUtils.parseNull(jsonObj.optString("KHJL_NAME")));
						customerModel.setJGM(StringUtils.parseNull(jsonObj.optString("JGM")));
						customerModel.setTEL1(StringUtils.parseNull(jsonObj.optString("TEL1")));
						list.add(customerModel);
					}
				}else{
					// The server's msg is posted with SYSTEMERROR; list stays empty, so DATA_NULL
					// is posted afterwards as well.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(RequestId.SYSTEMERROR);
		}
		// queryList is replaced only when rows were parsed, so after an empty or failed reply it
		// still holds the previous result.
		if(CollectionUtils.isNotEmpty(list)){
			queryList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY;
			// arg1 carries the row count of this reply.
			msg.arg1 = total;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported the same way, and neither error nor msg is
		// forwarded.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
