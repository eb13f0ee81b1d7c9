/*
 * Loads one record for editing and sends add or update requests for it. requestQueryYszk fetches
 * by ID. paseJson then copies data.paraMap from the reply into the shared mapParam and posts the
 * query id, after which the caller reads the eight entries. saveSxdc_yszk and updateSxdc_yszk send
 * the full JSON record and post their own ids when answered, while DATA_NULL marks a query reply
 * lacking paraMap.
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

public class Sx_dc_yszkAddOrUpdateLogic extends SuperLogic {
    /**
     * Holds the current record as eight string entries, reused across queries. clear sets it to
     * null, so readers must expect null until the next successful query.
     */
    public Map<String, Object> mapParam;

    public static Sx_dc_yszkAddOrUpdateLogic ins;

    /**
     * Creates the shared instance on the first call, and synchronized stops concurrent first calls
     * from making two.
     */
    public static synchronized Sx_dc_yszkAddOrUpdateLogic getInstance() {
        if (ins == null) {
            ins = new Sx_dc_yszkAddOrUpdateLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        mapParam = null;
        // Dropping the handle here also means a request still in flight can no longer be cancelled
        // through stopRequest.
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
     * 查询应收账款
     *
     * @param jsonObject
     */
    public void requestQueryYszk(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_yszkupdateq_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The record is picked by ID plus the fixed IDU=U pair. optString returns an empty
            // string for a missing ID, so the request is still sent with ID empty.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_YSZKUPDATEQ_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_yszkupdateq_url+"?ID="+ jsonObject.optString("ID")+"&IDU=U");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增应收账款
     *
     * @param jsonObject
     */
    public void saveSxdc_yszk(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_yszkadd_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Add uses its own URL and id. The body is the caller's JSON as given, and the reply
            // is reported by id only.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_YSZKADD_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_yszkadd_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改应收账款
     *
     * @param jsonObject
     */
    public void updateSxdc_yszk(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_yszkupdates_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Each request overwrites httpHanlder, so sending an update while an add is pending
            // leaves only the update cancellable.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_YSZKUPDATES_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_yszkupdates_url);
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
            case RequestId.SXDC_YSZKUPDATEQ_ID:
                paseJson(strResp);
                break;
            case RequestId.SXDC_YSZKADD_ID: {
                // The add and update replies are not parsed and mapParam is not changed. Any
                // answer posts the id as the message what.
                handler.sendEmptyMessage(requestID);
                break;
            }
            case RequestId.SXDC_YSZKUPDATES_ID: {
                handler.sendEmptyMessage(requestID);
                break;
            }
        }
        // Runs after the switch, so this class's message is queued before the superclass processes
        // the response.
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
                        // Created once, then cleared on every successful reply, so keys from an
                        // earlier record never mix with the new one.
                        if (mapParam == null) {
                            mapParam = new HashMap<String, Object>();
                        }
                        mapParam.clear();
                        // optString returns an empty string for absent keys, so all eight keys are
                        // written even when paraMap holds only some of them.
                        mapParam.put("ID", StringUtils.parseNull(paraMap.optString("ID")));
                        mapParam.put("DCB_ZB_ID", StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
                        mapParam.put("YSZK_MC", StringUtils.parseNull(paraMap.optString("YSZK_MC")));
                        mapParam.put("YSZK_ZL", StringUtils.parseNull(paraMap.optString("YSZK_ZL")));
                        mapParam.put("YSZK_ZLV", StringUtils.parseNull(paraMap.optString("YSZK_ZLV")));
                        mapParam.put("YSZK_XZ", StringUtils.parseNull(paraMap.optString("YSZK_XZ")));
                        mapParam.put("YSZK_BZ", StringUtils.parseNull(paraMap.optString("YSZK_BZ")));
                        mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
                        // For example, {"data":{"paraMap":{"ID":"9","YSZK_MC":"x"}}} fills all
                        // eight keys, two from those values and six from empty strings, then posts
                        // the query id.
                        handler.sendEmptyMessage(RequestId.SXDC_YSZKUPDATEQ_ID);
                        return;
                    }
                }
            }
            // Reached when data or paraMap is missing or not an object, and mapParam keeps its
            // earlier contents.
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        } catch (JSONException e) {
            // Unparseable text ends here and no message is sent.
            e.printStackTrace();
        }
    }

}
