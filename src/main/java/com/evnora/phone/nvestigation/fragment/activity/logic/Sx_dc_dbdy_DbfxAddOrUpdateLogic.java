/*
 * Sends four JSON POST requests about one record and turns their replies into messages for the
 * inherited handler. Each request method sends the given JSONObject as a UTF-8 body, tags the call
 * with a RequestId and stores the returned HttpHandler in httpHanlder. handleHttpResponse switches
 * on that id. The two query replies are parsed into the shared mapParam before the handler is
 * told; add and update replies go to the handler unread. getInstance hands out one shared
 * instance, so mapParam and httpHanlder persist across calls until clear resets them.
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

public class Sx_dc_dbdy_DbfxAddOrUpdateLogic extends SuperLogic{
	 public static Sx_dc_dbdy_DbfxAddOrUpdateLogic ins;

	    /**
	     * Creates the shared instance on first use; synchronized so two threads calling at once
	     * cannot create two instances.
	     */
	    public static synchronized Sx_dc_dbdy_DbfxAddOrUpdateLogic getInstance() {
	        if (ins == null) {
	            ins = new Sx_dc_dbdy_DbfxAddOrUpdateLogic();
	        }
	        return ins;
	    }

	    @Override
	    public void clear() {
	        // Nulling httpHanlder as well as mapParam means a stopRequest call made after clear
	        // has nothing to cancel.
	        this.mapParam = null;
	        this.httpHanlder = null;
	    }

	    @Override
	    public void stopRequest() {
	        // Only the latest request can be cancelled, because each request method overwrites
	        // httpHanlder.
	        if (this.httpHanlder != null) {
	            this.httpHanlder.cancel();
	        }
	    }

	    public void requestQueryDbfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				// The whole JSONObject is sent as the body. A failure while building or sending
				// lands in the catch below, which only prints the trace, so no message reaches the
				// handler.
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxupdateq_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // The record is chosen by query string: obj's ID plus IDU=U. When obj has no ID,
	            // optString yields an empty string, so the URL ends in ?ID=&IDU=U and the request
	            // is still sent.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXUPDATEQ_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxupdateq_url+"?ID="+obj.optString("ID")+"&IDU=U");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void saveSxdc_dbfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxadd_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXADD_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxadd_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void updateSxdc_dbfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxupdates_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXUPDATES_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxupdates_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void queryZx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxqueryzx_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // Only obj's KHH value goes into the query string; a missing KHH gives an empty
	            // value rather than an error.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXQUERYZX_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxqueryzx_url+"?KHH="+obj.optString("KHH"));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	  

	    @Override
	    public void handleHttpResponse(String as, int what, InputStream data) {
	        // what is the RequestId the request was tagged with. Add and update only pass the id
	        // on, while the two query ids parse the body first.
	        switch (what) {
	            case RequestId.SXDC_DBFXUPDATEQ_ID:
	                this.parseJson(as);
	                break;
	            case RequestId.SXDC_DBFXADD_ID:
	            	handler.sendEmptyMessage(what);
	                break;
	                
	            case RequestId.SXDC_DBFXUPDATES_ID:
	            	handler.sendEmptyMessage(what);
		                break;
	                
	            case RequestId.SXDC_DBFXQUERYZX_ID:
		              this.parseJsonZx(as);
		             break;
	                
	            default:
	                ;
	        }
	        // Runs for every id, including unmatched ones, after this class has done its own
	        // handling.
	        super.handleHttpResponse(as, what, data);
	    }

	    private void parseJson(String str) {
	        try {
	            // Malformed JSON throws here and is only printed, so the handler gets neither the
	            // success id nor DATA_NULL.
	            JSONObject ret = new JSONObject(str);
	            if (ret != null) {
	                JSONObject obj = ret.optJSONObject("data");
	                if (obj != null) {
	                		JSONObject paraMap =obj.optJSONObject("paraMap"); 
	                if(paraMap!=null){	
	                	if (mapParam == null) {
	                		mapParam = new HashMap<String, Object>();
	                        }
	                        // Clearing first drops any KHMC_ZX and YSXJE_ZX entries left by
	                        // parseJsonZx. If both results are needed, this load must be parsed
	                        // before the queryZx reply is.
	                        mapParam.clear();
	                        mapParam.put("ID",StringUtils.parseNull(paraMap.optString("ID")));
	                        mapParam.put("DCB_ZB_ID",  StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
	                        mapParam.put("DB_MC",  StringUtils.parseNull(paraMap.optString("DB_MC")));
	                        mapParam.put("DB_CARD_ID", StringUtils.parseNull(paraMap.optString("DB_CARD_ID")));
	                        mapParam.put("DB_YJKRGX",  StringUtils.parseNull(paraMap.optString("DB_YJKRGX")));
	                        mapParam.put("DB_TEL",  StringUtils.parseNull(paraMap.optString("DB_TEL")));
	                        mapParam.put("DB_ZYYWYZW",  StringUtils.parseNull(paraMap.optString("DB_ZYYWYZW")));
	                        mapParam.put("DB_JZC",  StringUtils.parseNull(paraMap.optString("DB_JZC")));
	                        mapParam.put("DB_NSR",  StringUtils.parseNull(paraMap.optString("DB_NSR")));
	                        mapParam.put("DB_WHSX",  StringUtils.parseNull(paraMap.optString("DB_WHSX")));
	                        mapParam.put("DB_BZ",  StringUtils.parseNull(paraMap.optString("DB_BZ")));
	                        mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
	                        // Sent only after all twelve fields are in mapParam, so the receiver
	                        // can read the map at once.
	                        handler.sendEmptyMessage(RequestId.SXDC_DBFXUPDATEQ_ID);
	                
	                        return;
	                    }
	                }
	            }
	            // Reached when data or paraMap is missing; mapParam keeps whatever it held before.
	            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    private void parseJsonZx(String str) {
	        try {
	            JSONObject ret = new JSONObject(str);
	            if (ret != null) {
	                JSONObject obj = ret.optJSONObject("data");
	                if (obj != null) {
                	// The map is not cleared here, so these two keys are added beside any fields
                	// from an earlier load.
                	if (mapParam == null) {
                		mapParam = new HashMap<String, Object>();
                        }
                        // KHMC and YSXJE are stored under keys with a _ZX suffix, which keeps them
                        // apart from the record's own fields in the same map.
                        mapParam.put("KHMC_ZX", StringUtils.parseNull(obj.optString("KHMC")));
                        mapParam.put("YSXJE_ZX", StringUtils.parseNull(obj.optString("YSXJE")));
                        handler.sendEmptyMessage(RequestId.SXDC_DBFXQUERYZX_ID);
                
                        return;
	                }
	            }
	            handler.sendEmptyMessage(12123);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Filled by the two parse methods and read by whoever receives the handler message; null
	     * before the first successful parse and after clear.
	     */
	    public Map<String, Object> mapParam;

	    HttpHandler<String> httpHanlder;

	}
