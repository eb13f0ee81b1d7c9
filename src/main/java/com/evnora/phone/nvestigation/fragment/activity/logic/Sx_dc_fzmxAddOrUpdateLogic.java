/*
 * Loads one record's fields for editing and sends add or update requests for it. requestQueryZcfz
 * fetches the record by ID, and paseJson copies the reply's data.paraMap into the shared mapParam
 * before posting the query id, and the caller reads mapParam after that message. saveSxdc_fzmx and
 * updateSxdc_fzmx post their own ids once the server answers. DATA_NULL signals a query reply
 * without paraMap.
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

public class Sx_dc_fzmxAddOrUpdateLogic extends SuperLogic {
    /**
     * Holds the last loaded record as seven string entries. It is reused and cleared on each
     * successful query rather than replaced, so a screen holding the reference sees the new
     * values.
     */
    public Map<String, Object> mapParam;

    public static Sx_dc_fzmxAddOrUpdateLogic ins;

    /**
     * Lazily creates the one shared instance, and mapParam lives on it, so two screens using this
     * logic see the same record.
     */
    public static synchronized Sx_dc_fzmxAddOrUpdateLogic getInstance() {
        if (ins == null) {
            ins = new Sx_dc_fzmxAddOrUpdateLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        mapParam = null;
        // After this, stopRequest has no handle to cancel, even if a call is still pending.
        httpHanlder = null;
    }

    HttpHandler<String> httpHanlder;

    @Override
    public void stopRequest() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * 查询负债
     *
     * @param jsonObject
     */
    public void requestQueryZcfz(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_zxcfupdates_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The record is chosen by the ID and the fixed IDU=U pair in the query string.
            // optString gives an empty string when ID is absent, so unlike a getString lookup this
            // still sends the request, just with an empty ID.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_ZXCFUPDATEQ_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_zxcfupdateq_url+"?ID="+ jsonObject.optString("ID")+"&IDU=U");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增负债明细
     *
     * @param jsonObject
     */
    public void saveSxdc_fzmx(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_zxcfupdates_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The add and update calls send the whole record as the JSON body to fixed URLs. Each
            // overwrites httpHanlder, so only the latest of several calls can be cancelled.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_ZXCFADD_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_zxcfadd_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改负债明细
     *
     * @param jsonObject
     */
    public void updateSxdc_fzmx(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_zxcfupdates_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_ZXCFUPDATES_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_zxcfupdates_url);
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
            case RequestId.SXDC_ZXCFUPDATEQ_ID:
                paseJson(strResp);
                break;
            case RequestId.SXDC_ZXCFADD_ID: {
                // Add and update replies are not parsed, their ids are posted whatever the body
                // holds, and mapParam is not touched.
                handler.sendEmptyMessage(requestID);
                break;
            }
            case RequestId.SXDC_ZXCFUPDATES_ID: {
                handler.sendEmptyMessage(requestID);
                break;
            }
        }
        // Runs after the switch for every id, so the messages above are queued before the
        // superclass sees the response.
        super.handleHttpResponse(strResp, requestID, bytesResp);
    }

    private void paseJson(String strResp) {
        try {
            JSONObject json = new JSONObject(strResp);
            if (json != null) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONObject paraMap = data.optJSONObject("paraMap");
                    if (paraMap != null) {
                        // Created on first use, then cleared, so keys from an earlier record never
                        // survive into the next one.
                        if (mapParam == null) {
                            mapParam = new HashMap<String, Object>();
                        }
                        mapParam.clear();
                        // Each value is StringUtils.parseNull applied to the optString result,
                        // which is an empty string for a missing key, so all seven keys are
                        // written on this path.
                        mapParam.put("ID", StringUtils.parseNull(paraMap.optString("ID")));
                        mapParam.put("DCB_ZB_ID", StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
                        mapParam.put("FZ_MC", StringUtils.parseNull(paraMap.optString("FZ_MC")));
                        mapParam.put("FZ_JE", StringUtils.parseNull(paraMap.optString("FZ_JE")));
                        mapParam.put("FZ_TEL", StringUtils.parseNull(paraMap.optString("FZ_TEL")));
                        mapParam.put("FZ_BZ", StringUtils.parseNull(paraMap.optString("FZ_BZ")));
                        mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
                        // For example, a reply {"data":{"paraMap":{"ID":"5"}}} fills all seven
                        // keys, ID from "5" and the other six from empty strings, then posts the
                        // query id.
                        handler.sendEmptyMessage(RequestId.SXDC_ZXCFUPDATEQ_ID);
                        return;
                    }
                }
            }
            // Reached when data or data.paraMap is missing or not an object, and mapParam keeps
            // the previous record.
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        } catch (JSONException e) {
            // Text that is not a JSON object lands here and no message is sent.
            e.printStackTrace();
        }
    }

}
