/*
 * Sends a paged credit-loan query as a JSON POST body and turns replies and failures into messages
 * on the inherited handler. requestQuery passes the request to HttpSenderUtils along with this
 * object and RequestId.CREDITLOAN_QUERY. handleHttpResponse matches that id and calls
 * pareJsonJDquery, and handleHttpException covers transport errors. The one shared instance keeps
 * only the handle of its latest request, which stopRequest uses.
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
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class CreditLoandueGGMainLogic extends SuperLogic {

    public static CreditLoandueGGMainLogic ins;

    /**
     * Handle of the most recently sent request. Each requestQuery call overwrites it, so
     * stopRequest can cancel only that last one.
     */
    HttpHandler<String> httpHanlder;

    /**
     * Creates the instance on the first call. It is synchronized so that concurrent first calls
     * share one object.
     */
    public static synchronized CreditLoandueGGMainLogic getInstance() {

        if (ins == null) {
            ins = new CreditLoandueGGMainLogic();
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

            // start is sent as "page" and end as "rows". For example, requestQuery(http, 1, 20, m,
            // t) sends a body with page 1, rows 20, SQ_CARD_ID m and SQ_XM t.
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

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream inputStream) {

        switch (requestId) {
            case RequestId.CREDITLOAN_QUERY:
                pareJsonJDquery(response);
                break;

            default:
                break;
        }
    }

    private void pareJsonJDquery(String response) {
        ArrayList<Object> aModels = new ArrayList<Object>();

        try {
            // The reply is only parsed here. A non-JSON reply throws and nothing is posted; any
            // valid JSON posts a Message with default fields, so what is 0.
            JSONObject JsonObject = new JSONObject(response);

            Message msg = new Message();

            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {

        // Every transport error, whatever its cause, reaches the UI as DATA_FORMAT_ERROR_MSGWHAT.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
