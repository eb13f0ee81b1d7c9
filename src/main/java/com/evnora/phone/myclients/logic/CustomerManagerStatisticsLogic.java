/*
 * Queries per-manager customer statistics for one of two areas and passes the parsed result to the
 * inherited handler. A caller gets the shared instance from getInstance and calls
 * requestQueryCustomer with flag "1" or "2". The HTTP layer then calls handleHttpResponse or
 * handleHttpException on this same object. The request id chosen when sending decides which list
 * parseJson fills: communityListCQ for "1" and communityListNC for "2", with footer totals going
 * to custHj. Because url and REQUEST_ID are fields of a singleton, a flag other than "1" or "2"
 * reuses whatever the previous call selected.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerManagerStatisticsModel;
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

/* 客户经理统计

* */
public class CustomerManagerStatisticsLogic extends SuperLogic {

    /**
     * Created lazily by getInstance; every caller shares its fields, including both lists, custHj
     * and the selected endpoint.
     */
    public static CustomerManagerStatisticsLogic ins;
    /**
     * Handle of the most recent request, kept so stopRequest can cancel it; each new request
     * replaces it.
     */
    HttpHandler<String> httpHanlder;
    public List<CustomerManagerStatisticsModel> communityListCQ;
    public List<CustomerManagerStatisticsModel> communityListNC;
	/**
	 * Totals row taken from the response footer; replaced during parsing and read by callers after
	 * the handler is notified.
	 */
	public CustomerManagerStatisticsModel custHj = null;
	/**
	 * Defaults to the flag "1" endpoint and id, so a first call with any other flag still has a
	 * target.
	 */
	String url = PostUrl.getCustomerManagerStatisticsCQ;
	int REQUEST_ID = RequestId.CUSTOMER_STATISTICS_QUERY_CQ;
    public static synchronized CustomerManagerStatisticsLogic getInstance() {
        if (ins == null)
            ins = new CustomerManagerStatisticsLogic();
        return ins;
    }

    /**
     * Builds a JSON body from the paging, sort and date values and posts it. The flag picks the
     * endpoint and the request id. For example, flag "2" posts to the NC path under
     * CUSTOMER_STATISTICS_QUERY_NC, and that id later routes the reply into communityListNC.
     */
    public void requestQueryCustomer(HttpUtils http, int page, int rows, String sort, String order, String date_value,String flag) throws JSONException, UnsupportedEncodingException {

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sort", sort);
        jsonObject.put("order", order);
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("RQ", date_value);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");; /* 设置请求参数项 */
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        // The body and the response text both use UTF-8, so non-ASCII values are encoded and
        // decoded the same way.
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        if("2".equals(flag)){
        	REQUEST_ID = RequestId.CUSTOMER_STATISTICS_QUERY_NC;
        	url = PostUrl.getCustomerManagerStatisticsNC;
        }else if("1".equals(flag)){
        	url = PostUrl.getCustomerManagerStatisticsCQ;
        	REQUEST_ID = RequestId.CUSTOMER_STATISTICS_QUERY_CQ;
        }
        // Passing this as the callback makes the HTTP layer hand the reply to handleHttpResponse
        // with REQUEST_ID, and hand failures to handleHttpException.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, REQUEST_ID, this, false, PostUrl.url + url);
    }

    @Override
    public void stopRequest() {
        if (httpHanlder != null)
            httpHanlder.cancel();
    }

    @Override
    public void clear() {
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
    	
        // Maps the request id back to the area flag that parseJson uses to choose its target list;
        // unknown ids are ignored.
        switch (requestId) {
            case RequestId.CUSTOMER_STATISTICS_QUERY_CQ:
                parseJson(response,"1");
                break;
            case RequestId.CUSTOMER_STATISTICS_QUERY_NC:
                parseJson(response,"2");
                break;
            default:
                break;
        }
    }

    /**
     * 客户经理统计数据解析（1：城区，2：农村）
     * */
    private void parseJson(String response,String flag) {
        List<CustomerManagerStatisticsModel> list = new ArrayList<CustomerManagerStatisticsModel>();
        int rows = 0;
        try {
            JSONObject datajson = new JSONObject(response);
            // getBoolean throws when success is missing or is not a boolean. The catch below then
            // leaves the list empty, so the handler receives DATA_NULL and custHj is left
            // untouched.
            if (datajson != null && Boolean.valueOf(datajson.getBoolean("success"))) {
            	// optJSONArray returns null when footer is absent, and the length call then
            	// throws, which also ends parsing with an empty list.
            	JSONArray footerJsonArray = datajson.optJSONArray("footer");
            
                // Each footer entry overwrites custHj, so only the last one remains; an empty
                // footer leaves custHj holding its value from an earlier response.
                for(int j = 0;j<footerJsonArray.length();j++){
                	JSONObject jobobjectf = footerJsonArray.getJSONObject(j);
                	custHj = new CustomerManagerStatisticsModel();
                	custHj.setSQZHS(jobobjectf.optString("SQZHS"));
                	custHj.setSQZRS(jobobjectf.optString("SQZRS"));
                	custHj.setYXZHS(jobobjectf.optString("YXZHS"));
                	custHj.setYXZRS(jobobjectf.optString("YXZRS"));
                	custHj.setRYLHS(jobobjectf.optString("RYLHS"));
                	custHj.setRYLRS(jobobjectf.optString("RYLRS"));
                	custHj.setCLHS(jobobjectf.optString("CLHS"));
                	custHj.setCLRS(jobobjectf.optString("CLRS"));
                	custHj.setZLHS(jobobjectf.optString("ZLHS"));
                	custHj.setZLRS(jobobjectf.optString("ZLRS"));
                	custHj.setHS(jobobjectf.optString("HS"));
                	custHj.setRS(jobobjectf.optString("RS"));
                }
            	
                JSONArray rowsJsonArray = datajson.optJSONArray("rows");
                
                // Kept for msg.arg1; it is the length of the rows array even if parsing stops
                // partway through it.
                rows = rowsJsonArray.length();
                for (int i = 0; i < rowsJsonArray.length(); i++) {
                    JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                    CustomerManagerStatisticsModel cust = new CustomerManagerStatisticsModel();
                    cust.setJGM(jobobject.optString("JGM"));
                    cust.setJGMC(jobobject.optString("JGMC"));
                    cust.setKH_CODE(jobobject.optString("KH_CODE"));
                    cust.setXM(jobobject.optString("XM"));
                    cust.setSQZHS(jobobject.optString("SQZHS"));
                    cust.setSQZRS(jobobject.optString("SQZRS"));
                    cust.setYXZHS(jobobject.optString("YXZHS"));
                    cust.setYXZRS(jobobject.optString("YXZRS"));
                    cust.setRYLHS(jobobject.optString("RYLHS"));
                    cust.setRYLRS(jobobject.optString("RYLRS"));
                    cust.setCLHS(jobobject.optString("CLHS"));
                    cust.setCLRS(jobobject.optString("CLRS"));
                    cust.setZLHS(jobobject.optString("ZLHS"));
                    cust.setZLRS(jobobject.optString("ZLRS"));
                    cust.setHS(jobobject.optString("HS"));
                    cust.setRS(jobobject.optString("RS"));
                    cust.setKH_CODE(jobobject.optString("KH_CODE"));
                    cust.setID(jobobject.optString("ID"));
                    cust.setVERSION(jobobject.optString("VERSION"));
                    list.add(cust);
                }
            }
        } catch (Exception e) {

        }
        // Only a non-empty list replaces the area's list, so the previous list stays in place
        // after an empty or failed reply. For example, a reply with 3 rows under flag "1" sends
        // what CUSTOMER_STATISTICS_QUERY_CQ with arg1 3.
        if (CollectionUtils.isNotEmpty(list)) {
        	if("1".equals(flag)){
        		communityListCQ = list;
        		Message msg = new Message();
        		msg.what = RequestId.CUSTOMER_STATISTICS_QUERY_CQ;
        		msg.arg1 = rows;
        		handler.sendMessage(msg);
        	}else if("2".equals(flag)){
        		communityListNC = list;
        		Message msg = new Message();
        		msg.what = RequestId.CUSTOMER_STATISTICS_QUERY_NC;
        		msg.arg1 = rows;
        		handler.sendMessage(msg);
        	}
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // Every transport failure is reported as a data-format error, and the error details are
        // not forwarded.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
