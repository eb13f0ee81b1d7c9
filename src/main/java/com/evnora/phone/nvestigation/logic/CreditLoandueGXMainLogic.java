/*
 * Posts a paged credit-loan query built from page, row count, card ID and name text, and reports
 * the outcome through the inherited handler. The request goes out through HttpSenderUtils with
 * this object and RequestId.CREDITLOAN_QUERY. The reply comes back into handleHttpResponse, which
 * dispatches on that id to pareJsonJDquery, while errors arrive in handleHttpException. State is
 * one lazily created instance plus the handle of its last request.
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

public class CreditLoandueGXMainLogic extends SuperLogic {

    public static CreditLoandueGXMainLogic ins;

    /**
     * Only the newest request is held. A second requestQuery before the first completes leaves the
     * earlier one out of reach of stopRequest.
     */
    HttpHandler<String> httpHanlder;

    /**
     * Lazy singleton. Synchronization makes simultaneous first calls see the same instance.
     */
    public static synchronized CreditLoandueGXMainLogic getInstance() {

        if (ins == null) {
            ins = new CreditLoandueGXMainLogic();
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

            // The start argument fills "page" and end fills "rows". Calling with (2, 10) asks for
            // page 2 with 10 rows.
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
            // Parsing only validates the reply as JSON. On failure nothing is sent; on success an
            // empty Message with what 0 is posted.
            JSONObject JsonObject = new JSONObject(response);

            Message msg = new Message();

            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {

        // The handler gets the same DATA_FORMAT_ERROR_MSGWHAT for any error; the error and its
        // text are not forwarded.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }


}
