/*
 * Runs a paged customer search and delivers the parsed rows through the inherited handler.
 * requestYrl posts the page size, name, customer number and an area code, and names this object as
 * the callback. The reply comes back through handleHttpResponse with RequestId.CUSTOMERQUERY and
 * reaches parseJson. Parsed models are published in the shared communityList field only when at
 * least one row was read.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerQueryModel;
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

/***
 * 
 *客户查询
 */
public class CustomerQueryLogic extends SuperLogic {

    /**
     * Single shared instance created on the first getInstance call; callers read communityList
     * from it after the handler is told.
     */
    public static CustomerQueryLogic ins;
    /**
     * Latest request handle; stopRequest cancels it.
     */
    HttpHandler<String> httpHanlder;
    public List<CustomerQueryModel> communityList;

    public static synchronized CustomerQueryLogic getInstance() {
        if (ins == null)
            ins = new CustomerQueryLogic();
        return ins;
    }
    
    /**
     * Area code example: selFlag "农村" sends khqy "2", and any other value, including null, sends
     * "1".
     */
    public void requestYrl(HttpUtils http, int page, int rows, String KHH, String KHXM,String selFlag) throws UnsupportedEncodingException, JSONException {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("KHXM", KHXM);
        jsonObject.put("KHH", KHH);
        jsonObject.put("khqy", "农村".equals(selFlag)? "2":"1");//根据是否农村查询 1：城区，2：农村
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);// 设置请求参数项

        Log.d("url", PostUrl.url + PostUrl.getYrlClient);
        params.setHeader("Content-Type","text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.CUSTOMERQUERY, this, false, PostUrl.url + PostUrl.CustomerQuery);
    }

    @Override
    public void clear() {
    }

    @Override
    public void stopRequest() {
        if (httpHanlder != null)
            httpHanlder.cancel();
    }

    /**
     * This overload is left empty; this class handles replies only in the InputStream overload
     * below.
     */
    @Override
    public void handleHttpResponse(String response, int rspCode, int requestId) {
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
    	
        switch (requestId) {
            case  RequestId.CUSTOMERQUERY:
                parseJson(response);
                break;
            default:
                break;
        }
    }

    /**
     * A reply with rows sends what CUSTOMERQUERY with arg1 set to the length of the rows array.
     * Anything that leaves the list empty sends DATA_NULL instead.
     */
    private void parseJson(String response) {
        List<CustomerQueryModel> list = new ArrayList<CustomerQueryModel>();
        int total = 0;
        try {
            JSONObject dataJson = new JSONObject(response);
            if (dataJson != null) {
            	if(dataJson.optBoolean("success")){
		            JSONArray rowsJsonArray =  dataJson.optJSONArray("rows");
		            // A missing rows array counts as zero rows rather than failing.
		            total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
		            for (int i = 0; i < total; i++) {
		                JSONObject jobObject = rowsJsonArray.getJSONObject(i);
		                CustomerQueryModel customerQueryModel = new CustomerQueryModel();
		                customerQueryModel.setJGM(jobObject.optString("JGM"));
		                customerQueryModel.setJGMC(jobObject.optString("JGMC"));
		                customerQueryModel.setKHH(jobObject.optString("KHH"));
		                customerQueryModel.setKM(jobObject.optString("HM"));
		                customerQueryModel.setBJ_FL1(jobObject.optString("BJ_FL1"));
		                customerQueryModel.setBJ_ZT(jobObject.optString("BJ_ZT"));
		                customerQueryModel.setKHJL_YGH(jobObject.optString("KHJL_YGH"));
		                customerQueryModel.setKHJL_JGM(jobObject.optString("KHJL_JGM"));
		                customerQueryModel.setDJRQ(jobObject.optString("DJRQ"));
		                customerQueryModel.setDJSJ(jobObject.optString("DJSJ"));
		                customerQueryModel.setJHJDRQ(jobObject.optString("JHJDRQ"));
		                list.add(customerQueryModel);
		            }
            	}else{
            		  // When success is false, the server's msg text goes out as SYSTEMERROR. The
            		  // list stays empty, so DATA_NULL follows and the handler sees two messages.
            		  // If msg is absent, getString throws, SYSTEMERROR is skipped and only
            		  // DATA_NULL is sent.
            		  Message msg = new Message();
	                  msg.what = SuperMsgWhat.SYSTEMERROR;
	                  msg.obj = dataJson.getString("msg");
	                  handler.sendMessage(msg);
            	}
            }
        } catch (JSONException e) {
            // A malformed reply is only logged here; the empty-list check below still notifies the
            // handler.
            e.printStackTrace();
        }
        // Results already in communityList survive an empty reply, since only a non-empty list
        // replaces them.
        if (CollectionUtils.isNotEmpty(list)) {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.CUSTOMERQUERY;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // All transport failures are reported as a data-format error, without the error text.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
