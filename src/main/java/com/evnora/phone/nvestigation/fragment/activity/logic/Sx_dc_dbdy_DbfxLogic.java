/*
 * Loads the list of records for one DCB_ZB_ID and deletes records, reporting each outcome to the
 * inherited handler. requestQuerydbfx and deleteDbfx post the JSONObject as a UTF-8 body and keep
 * the returned HttpHandler, so stopRequest can cancel the latest request. handleHttpResponse sends
 * the query reply to parseJson, which rebuilds the public list of Sx_dc_dbdy_DbfxModel and reports
 * the row count. The delete reply goes straight to the handler. The single instance from
 * getInstance keeps list between calls until clear.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DbfxModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_DbfxLogic extends SuperLogic{
	 public static Sx_dc_dbdy_DbfxLogic ins;

	    public static synchronized Sx_dc_dbdy_DbfxLogic getInstance() {
	        if (ins == null) {
	            ins = new Sx_dc_dbdy_DbfxLogic();
	        }
	        return ins;
	    }

	    @Override
	    public void clear() {
	        // httpHanlder is left set here, so stopRequest after clear can still cancel the last
	        // request.
	        this.list = null;
	        this.mapParam = null;
	    }

	    @Override
	    public void stopRequest() {
	        if (this.httpHanlder != null) {
	            this.httpHanlder.cancel();
	        }
	    }

	    public void requestQuerydbfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxquery_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // getString, unlike optString, throws when DCB_ZB_ID is missing. The catch then
	            // swallows it, and no request is sent and no message is posted.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXQUERY_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxquery_url+"?DCB_ZB_ID="+obj.getString("DCB_ZB_ID"));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public void deleteDbfx(JSONObject obj) {
	        try {
	        	RequestParams params	=new RequestParams();	
				StringEntity se = new StringEntity(obj.toString(),"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url+PostUrl.sxdc_dbfxdelet_url);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
	            // The URL carries no parameters, so everything the server gets is in the body.
	            this.httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
	                    RequestId.SXDC_DBFXDELET_ID, this, false, PostUrl.url+PostUrl.sxdc_dbfxdelet_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	  

	    @Override
	    public void handleHttpResponse(String as, int what, InputStream data) {
	        switch (what) {
	            case RequestId.SXDC_DBFXQUERY_ID:
	                this.parseJson(as);
	                break;
	            case RequestId.SXDC_DBFXDELET_ID:
	            	// The delete reply's body is not read; the handler only receives this id.
	            	handler.sendEmptyMessage(what);
	                break;
	            default:
	                ;
	        }
	        super.handleHttpResponse(as, what, data);
	    }

	    private void parseJson(String str) {
	        try {
	            JSONObject ret = new JSONObject(str);
	            if (ret != null) {
	                JSONArray rows = ret.optJSONArray("rows");
	                if (rows != null) {
	                    int number = rows.length();
	                    // An empty rows array is treated like a missing one and falls through to
	                    // the message below.
	                    if (number > 0) {
	                    	this.list = null;
	                        // A fresh list replaces the old one, so results never mix across
	                        // queries. For example, three rows yield a list of three models and
	                        // arg1 = 3.
	                        this.list = new ArrayList<Sx_dc_dbdy_DbfxModel>();
	                        for (int i = 0; i < number; i++) {
	                            JSONObject obj = rows.optJSONObject(i);
	                            Sx_dc_dbdy_DbfxModel model = new Sx_dc_dbdy_DbfxModel();
	                            model.setID(StringUtils.parseNull(obj.optString("ID")));
	                            model.setDCB_ZB_ID(StringUtils.parseNull(obj.optString("DCB_ZB_ID")));
	                        	model.setDB_MC(StringUtils.parseNull(obj.optString("DB_MC")));
		                        model.setDB_CARD_ID(StringUtils.parseNull(obj.optString("DB_CARD_ID")));
		                        model.setDB_YJKRGX(StringUtils.parseNull(obj.optString("DB_YJKRGX")));
		                        model.setDB_TEL(StringUtils.parseNull(obj.optString("DB_TEL")));
		                        model.setDB_ZYYWYZW(StringUtils.parseNull(obj.optString("DB_ZYYWYZW")));
		                        model.setDB_JZC(StringUtils.parseNull(obj.optString("DB_JZC")));
		                        model.setDB_NSR(StringUtils.parseNull(obj.optString("DB_NSR")));
		                        model.setDB_WHSX(StringUtils.parseNull(obj.optString("DB_WHSX")));
		                        model.setDB_BZ(StringUtils.parseNull(obj.optString("DB_BZ")));
		                      
		                        model.setVERSION(StringUtils.parseNull(obj.optString("VERSION")));
	                        
	                            this.list.add(model);
	                        }
	                        Message msg=new Message();
	                        // arg1 carries the row count, equal to list.size(), so the receiver
	                        // need not open the list to know it.
	                        msg.arg1 = number;
	                        msg.what = RequestId.SXDC_DBFXQUERY_ID;
	                        handler.sendMessage(msg);
	                        return;
	                    }
	                }
	            }
	            // Sent for a missing or empty rows array. list then still holds the previous
	            // query's models, or null after clear.
	            handler.sendEmptyMessage(111111);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }


	    /**
	     * Replaced as a whole by parseJson; read it after the SXDC_DBFXQUERY_ID message arrives.
	     */
	    public List<Sx_dc_dbdy_DbfxModel> list;
	    public Map<String, Object> mapParam;

	    HttpHandler<String> httpHanlder;

	}
