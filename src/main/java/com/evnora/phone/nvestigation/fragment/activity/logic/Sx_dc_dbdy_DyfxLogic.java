/*
 * Sends query and delete requests for one parent record and turns the query reply into a list of
 * Sx_dc_dbdy_DyfxModel objects. A caller takes the shared instance, calls a request method, then
 * waits for a handler message: the query id with the row count in arg1, DATA_NULL when no rows
 * came back, or the delete id. The public list is read after the query message, clear drops it,
 * and stopRequest cancels the pending call.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DyfxModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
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

public class Sx_dc_dbdy_DyfxLogic extends SuperLogic {
    public Map<String, Object> mapParam;
    public static Sx_dc_dbdy_DyfxLogic ins;
    /**
     * Holds only the newest request's handle, since each request method overwrites it, so
     * stopRequest cancels that call and not an earlier one still running.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Lazily builds the one shared instance, and synchronized stops two first calls from creating
     * two. Its list outlives any one screen until clear runs.
     */
    public static synchronized Sx_dc_dbdy_DyfxLogic getInstance() {
        if (ins == null) {
            ins = new Sx_dc_dbdy_DyfxLogic();
        }
        return ins;
    }
    /**
     * 抵押分析列表
     */
    public List<Sx_dc_dbdy_DyfxModel> list;

    @Override
    public void clear() {
        list = null;
        mapParam = null;

    }
    @Override
    public void stopRequest() {
        // Still null before any request is sent, so stopRequest is then a no-op.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }
    /**
     * 查询抵押分析
     *
     * @param jsonObject
     */
    public void requestQuerydyfx(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_dyfxquery_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The request id given here is the value handleHttpResponse switches on. getString
            // throws JSONException when DCB_ZB_ID is absent, and the catch below swallows it, so
            // no request goes out and no handler message ever arrives.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_DYFXQUERY_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_dyfxquery_url+"?DCB_ZB_ID="+ jsonObject.getString("DCB_ZB_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除抵押分析
     *
     * @param jsonObject
     */
    public void deleteDbfx(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_dyfxquery_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // No query string here, so the record to delete travels only in the JSON body.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_DYFXDELETE_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_dyfxdelete_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应答回调
     *
     * @param strResp
     * @param requestID
     * @param bytesResp
     */
    @Override
    public void handleHttpResponse(String strResp, int requestID, InputStream bytesResp) {
        switch (requestID) {
            case RequestId.SXDC_DYFXQUERY_ID:
                parseJson(strResp);
                break;
            case RequestId.SXDC_DYFXDELETE_ID: {
                // The reply body is not inspected and list is left unchanged, so any answer for
                // this id is reported as it comes.
                handler.sendEmptyMessage(requestID);
                break;
            }
        }
        // Called after the switch, so this class's messages are posted before the superclass
        // handles the response.
        super.handleHttpResponse(strResp, requestID, bytesResp);
    }


    private void parseJson(String strResp) {
        try {
            JSONObject json = new JSONObject(strResp);
            if (json != null) {
                JSONArray jsonArray = json.optJSONArray("rows");
                if (jsonArray != null) {
                    int size = jsonArray.length();
                    if (size > 0) {
                        // A fresh list replaces the old one, so rows never pile up across queries.
                        // When a reply has no rows this line is skipped and the previous list
                        // stays.
                        list = null;
                        list = new ArrayList<Sx_dc_dbdy_DyfxModel>();
                        for (int i = 0; i < size; i++) {
                            // Each entry must be a JSON object. Any other entry gives null here,
                            // and the setter call below then throws a NullPointerException that
                            // the JSONException catch does not cover.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Sx_dc_dbdy_DyfxModel sx_dc_dbdy_dyfxModel = new Sx_dc_dbdy_DyfxModel();
                            sx_dc_dbdy_dyfxModel.setID(StringUtils.parseNull(jsonObject.optString("ID")));
                            sx_dc_dbdy_dyfxModel.setDCB_ZB_ID(StringUtils.parseNull(jsonObject.optString("DCB_ZB_ID")));
                            sx_dc_dbdy_dyfxModel.setDY_MC(StringUtils.parseNull(jsonObject.optString("DY_MC")));
                            sx_dc_dbdy_dyfxModel.setDY_CARD_ID(StringUtils.parseNull(jsonObject.optString("DY_CARD_ID")));
                            sx_dc_dbdy_dyfxModel.setDY_YJKRGX(StringUtils.parseNull(jsonObject.optString("DY_YJKRGX")));
                            sx_dc_dbdy_dyfxModel.setDY_TEL(StringUtils.parseNull(jsonObject.optString("DY_TEL")));
                            sx_dc_dbdy_dyfxModel.setDY_DYWMC( StringUtils.parseNull(jsonObject.optString("DY_DYWMC")));
                            sx_dc_dbdy_dyfxModel.setDY_PGJ(StringUtils.parseNull(jsonObject.optString("DY_PGJ")));
                            sx_dc_dbdy_dyfxModel.setDY_ZT(StringUtils.parseNull(jsonObject.optString("DY_ZT")));
                            sx_dc_dbdy_dyfxModel.setDY_BZ(StringUtils.parseNull(jsonObject.optString("DY_BZ")));
                            sx_dc_dbdy_dyfxModel.setVERSION(StringUtils.parseNull(jsonObject.optString("VERSION")));
                            list.add(sx_dc_dbdy_dyfxModel);
                        }
                        Message msg = new Message();
                        // For example, a reply with three rows yields a three-item list and a
                        // message with what set to the query id and arg1 = 3.
                        msg.arg1 = size;
                        msg.what = RequestId.SXDC_DYFXQUERY_ID;
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
            // Reached when rows is missing, not an array, or empty.
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        } catch (JSONException e) {
            // A reply that is not a JSON object ends here with no handler message, so a caller
            // waiting for one is never told.
            e.printStackTrace();
        }
    }
}
