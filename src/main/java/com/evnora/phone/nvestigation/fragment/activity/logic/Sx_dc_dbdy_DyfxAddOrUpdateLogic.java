/*
 * Adds, updates and loads a single record with DY_-prefixed fields, passing each outcome to the
 * inherited handler. Each request method posts the JSONObject as a UTF-8 body, tags it with a
 * RequestId and stores the returned HttpHandler, so only the latest request can be cancelled
 * through stopRequest. handleHttpResponse sends add and update replies straight to the handler,
 * while the load reply is first parsed into mapParam. getInstance hands out one shared instance
 * whose mapParam survives until clear.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_DyfxAddOrUpdateLogic extends SuperLogic{
	 public static Sx_dc_dbdy_DyfxAddOrUpdateLogic ins;

	    public static synchronized Sx_dc_dbdy_DyfxAddOrUpdateLogic getInstance() {
	        if (ins == null) {
	            ins = new Sx_dc_dbdy_DyfxAddOrUpdateLogic();
	        }
	        return ins;
	    }

	    @Override
	    public void clear() {
	        // Because httpHanlder is nulled too, stopRequest after clear cancels nothing.
	        this.mapParam = null;
	        this.httpHanlder = null;
	    }

	    @Override
	    public void stopRequest() {
	        if (this.httpHanlder != null) {
	            this.httpHanlder.cancel();
	        }
	    }

	    
	    public void saveSxdc_dyfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dyfxadd_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // Neither add nor update puts parameters in the URL; the whole record travels in
	            // the body.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DYFXADD_ID, this, false, PostUrl.url+PostUrl.sxdc_dyfxadd_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void updateSxdc_dyfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dyfxupdates_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DYFXUPDATES_ID, this, false, PostUrl.url+PostUrl.sxdc_dyfxupdates_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void requestQueryDyfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dyfxupdateq_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // The load is keyed by the query string ID=<obj's ID>&IDU=U. With no ID in obj,
	            // optString gives an empty string, producing ?ID=&IDU=U.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DYFXUPDATEQ_ID, this, false, PostUrl.url+PostUrl.sxdc_dyfxupdateq_url+"?ID="+obj.optString("ID")+"&IDU=U");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	  

	    @Override
	    public void handleHttpResponse(String as, int what, InputStream data) {
	        switch (what) {
	            case RequestId.SXDC_DYFXADD_ID:
	            	// sendEmptyMessage(what) passes on the request id itself, so the receiver
	            	// tells add from update by the message's what; the body is not parsed.
	            	handler.sendEmptyMessage(what);
	                break;
	            case RequestId.SXDC_DYFXUPDATES_ID:
	            	handler.sendEmptyMessage(what);
	                break;
	            case RequestId.SXDC_DYFXUPDATEQ_ID:
	                this.parseJson(as);
	                break;
	            default:
	                ;
	        }
	        // Called for every id after local handling, so the base class sees each response too.
	        super.handleHttpResponse(as, what, data);
	    }

	    private void parseJson(String str) {
	        try {
	            // A JSONException from malformed text is printed and swallowed, so in that case no
	            // message is sent at all.
	            JSONObject ret = new JSONObject(str);
	            if (ret != null) {
	                JSONObject obj = ret.optJSONObject("data");
	                if (obj != null) {
	                		JSONObject paraMap =obj.optJSONObject("paraMap"); 
	                if(paraMap!=null){	
	                	if (mapParam == null) {
	                		mapParam = new HashMap<String, Object>();
	                        }
	                        // Cleared before filling, so keys from a previous load never linger;
	                        // eleven fields are then copied from paraMap.
	                        mapParam.clear();
	                        mapParam.put("ID",StringUtils.parseNull(paraMap.optString("ID")));
	                        mapParam.put("DCB_ZB_ID",  StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
	                        mapParam.put("DY_MC",  StringUtils.parseNull(paraMap.optString("DY_MC")));
	                        mapParam.put("DY_CARD_ID", StringUtils.parseNull(paraMap.optString("DY_CARD_ID")));
	                        mapParam.put("DY_YJKRGX",  StringUtils.parseNull(paraMap.optString("DY_YJKRGX")));
	                        mapParam.put("DY_TEL",  StringUtils.parseNull(paraMap.optString("DY_TEL")));
	                        mapParam.put("DY_DYWMC",  StringUtils.parseNull(paraMap.optString("DY_DYWMC")));
	                        mapParam.put("DY_PGJ",  StringUtils.parseNull(paraMap.optString("DY_PGJ")));
	                        mapParam.put("DY_ZT",  StringUtils.parseNull(paraMap.optString("DY_ZT")));
	                        mapParam.put("DY_BZ",  StringUtils.parseNull(paraMap.optString("DY_BZ")));
	                    	mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
	                        // Sent after the map is complete, so the receiver can read mapParam at
	                        // once.
	                        handler.sendEmptyMessage(RequestId.SXDC_DYFXUPDATEQ_ID);
	                
	                        return;
	                    }
	                }
	            }
	            // Missing data or paraMap leads here; mapParam keeps its previous contents.
	            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }


	    /**
	     * Null before the first successful load and after clear; its keys match the paraMap names
	     * in the reply.
	     */
	    public Map<String, Object> mapParam;

	    HttpHandler<String> httpHanlder;

	}
