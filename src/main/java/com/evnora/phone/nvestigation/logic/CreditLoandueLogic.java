/*
 * Talks to three endpoints from one singleton: a paged credit-loan query, a start call that sends
 * six identifiers, and a reload call keyed by one ID in the URL. Each request is a UTF-8 JSON body
 * passed to HttpSenderUtils with this object and its own RequestId, and handleHttpResponse uses
 * that id to pick the parser. The start and reload parsers post Messages whose what is the request
 * id and whose arg1 is 1 for success and 0 for failure. Transport errors become
 * DATA_FORMAT_ERROR_MSGWHAT. Only the latest request's handle is kept for stopRequest.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class CreditLoandueLogic extends SuperLogic {

    public static CreditLoandueLogic ins;

    /**
     * Shared by all three request methods. A start or reload call replaces the query's handle, and
     * stopRequest then cancels only the newest one.
     */
    HttpHandler<String> httpHanlder;

    public static synchronized CreditLoandueLogic getInstance() {

        if (ins == null) {
            ins = new CreditLoandueLogic();
        }

        return ins;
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

    public void requestQuery(HttpUtils http, int start, int end, String mobile, String search_text) {
        try {

            RequestParams params = new RequestParams();

            JSONObject jsonObject = new JSONObject();

            // start is sent as "page" and end as "rows", so (1, 20) asks for page 1 with 20 rows.
            jsonObject.put("page", start);
            jsonObject.put("rows", end);
            jsonObject.put("SQ_CARD_ID", mobile);
            jsonObject.put("SQ_XM", search_text);

            StringEntity se = null;
            se = new StringEntity(jsonObject.toString(), "utf-8");

            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_QUERY);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.CREDITLOAN_QUERY, this, false, PostUrl.url + PostUrl.CREDITLOAN_QUERY);
        } catch (Exception e) {

        }

    }

    /**
     * Posts the six arguments as string fields of one JSON object to sxdc_start_url. The reply
     * comes back under SXDC_START_ID and goes to parseJsonStartSXDC.
     */
    public void saveSxdcMb(HttpUtils http, String iD, String dC_SQID, String VERSION, String PROID, String dCB_ZB_ID, String DC_DCTYPE) {
        try {

            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ID", iD);
            jsonObject.put("DC_SQID", dC_SQID);
            jsonObject.put("VERSION", VERSION);
            jsonObject.put("PROID", PROID);
            jsonObject.put("DCB_ZB_ID", dCB_ZB_ID);
            jsonObject.put("DC_DCTYPE", DC_DCTYPE);


            StringEntity se = null;
            se = new StringEntity(jsonObject.toString(), "utf-8");

            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXDC_START_ID, this, false, PostUrl.url + PostUrl.sxdc_start_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is an empty JSON object; the ID travels only in the URL. For example, iD "42" gives
     * ...sxdc_starttoreload_url?IDU=U42. The reply is handled by parseJsonReload.
     */
    public void reLoadSxdcMb(HttpUtils http, String iD) {
        try {

            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();


            StringEntity se = null;
            se = new StringEntity(jsonObject.toString(), "utf-8");

            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_starttoreload_url + "?IDU=U" + iD);
            AppLog.out("请求地址:", PostUrl.url + PostUrl.sxdc_starttoreload_url + "?IDU=U" + iD, (byte) 1);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXDC_STARTRELOAD_ID, this, false, PostUrl.url + PostUrl.sxdc_starttoreload_url + "?IDU=U" + iD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream inputStream) {

        // Any id other than these three is ignored, so a new request type here needs its own case
        // and parser.
        switch (requestId) {
            case RequestId.CREDITLOAN_QUERY:
                pareJsonJDquery(response);
                break;
            case RequestId.SXDC_START_ID:
                parseJsonStartSXDC(response);
                break;
            case RequestId.SXDC_STARTRELOAD_ID:
                parseJsonReload(response);
                break;
            default:
                break;
        }
    }

    //重新加载返回数据解析
    private void parseJsonReload(String response) {
        // msg is created before parsing so both branches share the same what value.
        Message msg = new Message();
        msg.what = RequestId.SXDC_STARTRELOAD_ID;
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                // If "success" is missing, getBoolean throws and nothing is posted. On success
                // arg1 is 1 and obj is the "data" integer, or 0 when absent. On failure arg1 is 0
                // and obj is the "msg" text, which must exist or getString throws.
                Boolean isSuccess = datajson.getBoolean("success");
                if (isSuccess) {
                    msg.arg1 = 1;
                    msg.obj = datajson.optInt("data");
                } else {
                    msg.arg1 = 0;
                    msg.obj = datajson.getString("msg");
                }
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //开始返回数据解析
    private void parseJsonStartSXDC(String response) {
        Message msg = new Message();
        msg.what = RequestId.SXDC_START_ID;
        try {
            JSONObject datajson = new JSONObject(response);
            // Unlike parseJsonReload, a missing "success" counts as failure here. A failure
            // carries "msg" in obj, or an empty string when it is absent; a success carries only
            // arg1 1.
            if (datajson.optBoolean("success")) {

                msg.arg1 = 1;

            } else {
                msg.arg1 = 0;
                msg.obj = datajson.optString("msg");

            }
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pareJsonJDquery(String response) {
        ArrayList<Object> aModels = new ArrayList<Object>();

        try {
            // Only checks that the reply is JSON. A valid reply posts a Message with default
            // fields; an invalid one posts nothing.
            JSONObject JsonObject = new JSONObject(response);

            Message msg = new Message();

            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {

        // The error object and its text are not passed on; the handler only learns that some
        // request failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
