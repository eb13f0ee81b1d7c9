/*
 * Issues the customer query as a UTF-8 JSON POST body and parses the reply into a row list and a
 * footer totals model. The parsed results are announced through the inherited handler.
 * `requestQueryCustomer` sends the request and keeps the returned handle so `stopRequest` can
 * cancel it. The sender utility later calls `handleHttpResponse` or `handleHttpException`, which
 * leads to `parseJson` or an error message. Callers must read `communityList` and `custHj` only
 * after the `CUSTOMER_QUERY` message arrives, since both are replaced during parsing.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.CustomerManagerModel;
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

/**
 * @描述：客户管理
 */
public class CustomerManagerLogic extends SuperLogic
{
    /**
     * Lazily created shared instance; `getInstance` is synchronized so concurrent first calls
     * build only one object.
     */
    public static CustomerManagerLogic ins = null;

    public static synchronized CustomerManagerLogic getInstance()
    {
        if (ins == null)
        {
            ins = new CustomerManagerLogic();
        }
        return ins;
    }

    /**
     * Holds only the most recent request, so `stopRequest` can cancel just the last query sent.
     */
    HttpHandler<String> httpHanlder;// 停止请求

    @Override
    public void clear()
    {

    }

    @Override
    public void stopRequest()
    {
        if (httpHanlder != null)
        {
            httpHanlder.cancel();
        }
    }

    /**
     * Paging is by page number plus rows per page, and the filters are passed through unchanged,
     * so a null filter becomes a missing key in the JSON body.
     */
    public void requestQueryCustomer(HttpUtils http, int pages, int number,
	    String sort, String order, String SYB, String ZH, String KHJL,
	    String KHXM, String ZJH) throws JSONException, UnsupportedEncodingException
    {

	JSONObject jsonObject = null;
	RequestParams params = new RequestParams();

	jsonObject = new JSONObject();
	jsonObject.put("sort", sort);
	jsonObject.put("order", order);
	jsonObject.put("page", pages);
	jsonObject.put("rows", number);
	jsonObject.put("SYB", SYB);
	jsonObject.put("ZH", ZH);
	jsonObject.put("KHJL", KHJL);
	jsonObject.put("KHXM", KHXM);
	jsonObject.put("ZJH", ZJH);
	
	// The JSON is sent as the raw request body, not as form fields, so the server must read the
	// body.
	StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
	se.setContentEncoding("utf-8");
	
	params.setBodyEntity(se);
	
	http.configResponseTextCharset("utf-8");
	params.setHeader("Content-Type", "text/html;charset=utf-8");
	
	// Routes the reply back to this object tagged with `CUSTOMER_QUERY`, which
	// `handleHttpResponse` uses to pick the parser.
	httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
		RequestId.CUSTOMER_QUERY,
		CustomerManagerLogic.this, false, PostUrl.url
			+ PostUrl.getCustomer);
	
    }
    
    @Override
    public void handleHttpResponse(String responseInfo, int actionCode,
	    InputStream is)
    {
	// Replies with any other action code are ignored and produce no message.
	switch (actionCode)
	{
	   case RequestId.CUSTOMER_QUERY:
		parseJson(responseInfo);
		break;
	}
    }

    private void parseJson(String responseInfo)
    {
	List<CustomerManagerModel> clist = new ArrayList<CustomerManagerModel>();
	int total = 0;
	JSONObject jobobject;
	// Formats footer amounts with thousands separators and two decimals, e.g. 1234567.891 becomes
	// "1,234,567.89".
	DecimalFormat df = new DecimalFormat("#,##0.00");
	try
	{
	    JSONObject datajson = new JSONObject(responseInfo);
    	if (datajson != null)
    	{
    		Boolean isSuccess = datajson.getBoolean("success");
    		// This server total is replaced below by the row count of this page, so `arg1` reports
    		// the page's rows, not the overall count.
    		total = datajson.getInt("total");
    
    		if (isSuccess == true)
    		{
    		    
    		    // Each footer entry overwrites `custHj`, so only the last footer object is kept; a
    		    // missing numeric field gives NaN from `optDouble` before formatting.
    		    JSONArray footerJsonArray = datajson.optJSONArray("footer");
    		    for (int f = 0; f < footerJsonArray.length(); f++)
    		    {
    		    	jobobject = footerJsonArray.getJSONObject(f);
    				custHj = new CustomerManagerModel();
    		    	custHj.setSDYE31(df.format(jobobject.optDouble("SDYE31")));
    				custHj.setDYRJYE(df.format(jobobject.optDouble("DYRJYE")));
    				custHj.setRJZL(df.format(jobobject.optDouble("RJZL")));
    				custHj.setDQSD(df.format(jobobject.optDouble("DQSD")));
    				custHj.setSDZL(df.format(jobobject.optDouble("SDZL")));
    				custHj.setBZR(df.format(jobobject.optDouble("BZR")));
    				custHj.setBSY(df.format(jobobject.optDouble("BSY")));
    				custHj.setBNC(df.format(jobobject.optDouble("BNC")));
    		    }
    
    		    JSONArray rowsJsonArray = datajson.optJSONArray("rows");
    		    total = rowsJsonArray.length();
    		    
    		    for (int i = 0; i < rowsJsonArray.length(); i++)
    		    {
    		    	// Row fields are copied as raw strings via `optString`, unlike the formatted
    		    	// footer, and missing keys become empty strings.
    		    	jobobject = rowsJsonArray.getJSONObject(i);
    				CustomerManagerModel cust = new CustomerManagerModel();
    					cust.setBZR(jobobject.optString("BZR"));
    					cust.setKHJL_NAME(jobobject.optString("KHJL_NAME"));
    					cust.setHKBH(jobobject.optString("HKBH"));
    					cust.setDQSD(jobobject.optString("DQSD"));
    					cust.setDYRJYE(jobobject.optString("DYRJYE"));
    					cust.setTEL1(jobobject.optString("TEL1"));
    					cust.setCZ_FLAG(jobobject.optString("CZ_FLAG"));
    					cust.setTEL2(jobobject.optString("TEL2"));
    					cust.setSDZL(jobobject.optString("SDZL"));
    					cust.setCUSTOM_NAME(jobobject.optString("CUSTOM_NAME"));
    					cust.setBNC(jobobject.optString("BNC"));
    					cust.setRJZL(jobobject.optString("RJZL"));
    					cust.setSDYE31(jobobject.optString("SDYE31"));
    					cust.setID_CARD(jobobject.optString("ID_CARD"));
    					cust.setJGM(jobobject.optString("JGM"));
    					cust.setKH_CODE(jobobject.optString("KH_CODE"));
    					cust.setADDR(jobobject.optString("ADDR"));
    					cust.setQY(jobobject.optString("QY"));
    					cust.setBSY(jobobject.optString("BSY"));
    					cust.setRQ(jobobject.optString("RQ"));
    				clist.add(cust);
    		    }
    		}
    	}
	}
	catch (Exception e)
	{
	}

	// Rows parsed before an exception in the broad catch are still published; an empty or
	// unparseable reply yields `DATA_NULL`.
	if (CollectionUtils.isNotEmpty(clist))
	{
	    communityList = clist;
	    Message msg = new Message();
	    msg.what = RequestId.CUSTOMER_QUERY;
	    msg.arg1 = total;
	    handler.sendMessage(msg);
	}
	else
	{
	    handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	}
    }
    
    /**
     * Replaced, not appended, on each successful parse, so a later page discards the earlier one.
     */
    public List<CustomerManagerModel> communityList;
    public CustomerManagerModel custHj = null;


    @Override
    public void handleHttpException(HttpException error, String msgInfo)
    {
	// Every transport failure is reported with the same format-error message, regardless of the
	// error details.
	handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
