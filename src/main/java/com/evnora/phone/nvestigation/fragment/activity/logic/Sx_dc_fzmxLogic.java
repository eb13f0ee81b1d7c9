/*
 * Queries the list of child records for a parent id and deletes single records, turning the query
 * reply into Sx_dc_fzmxModel objects held in the public list. After a request the caller waits for
 * a handler message: the query id with the row count in arg1, the literal code 88888 when no rows
 * came back, or the delete id. list holds the parsed rows once the query message arrives.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_fzmxModel;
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

public class Sx_dc_fzmxLogic extends SuperLogic {
    public Map<String, Object> mapParam;
    public static Sx_dc_fzmxLogic ins;
    /**
     * Tracks just the newest request. Query and delete both overwrite it, so stopRequest cancels
     * whichever was sent last.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Lazy singleton. The parsed list lives on this shared instance until clear runs or a
     * non-empty reply replaces it.
     */
    public static synchronized Sx_dc_fzmxLogic getInstance() {
        if (ins == null) {
            ins = new Sx_dc_fzmxLogic();
        }
        return ins;
    }
    /**
     * 负债明细列表
     */
    public List<Sx_dc_fzmxModel> list;

    @Override
    public void clear() {
        // Nulling list means a reader before the next non-empty query gets null, not the old rows.
        list = null;
        mapParam = null;

    }
    @Override
    public void stopRequest() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }
    /**
     * 查询负债明细
     *
     * @param jsonObject
     */
    public void requestQueryzcfz(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_zxcfzquery_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // DCB_ZB_ID is required. getString throws when it is missing, the catch below swallows
            // that, and no request or handler message follows.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_ZXCFZQUERY_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_zxcfzquery_url+"?DCB_ZB_ID="+ jsonObject.getString("DCB_ZB_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除负债明细
     *
     * @param jsonObject
     */
    public void deleteGdzc(JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.sxdc_zxcfdelete_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The delete goes to a fixed URL with the record only in the JSON body, and its reply
            // is later reported by id alone.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXDC_ZXCFDELETE_ID, this, false,
                    PostUrl.url + PostUrl.sxdc_zxcfdelete_url);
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
            case RequestId.SXDC_ZXCFZQUERY_ID:
                parseJson(strResp);
                break;
            case RequestId.SXDC_ZXCFDELETE_ID: {
                handler.sendEmptyMessage(requestID);
                break;
            }
        }
        // Called after the switch, so this class posts its message before the superclass processes
        // the same reply.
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
                        // Replaces rather than appends, so a query always rebuilds the list from
                        // scratch. A reply without rows skips this and leaves the previous list.
                        list = null;
                        list = new ArrayList<Sx_dc_fzmxModel>();
                        for (int i = 0; i < size; i++) {
                            // Entries must be JSON objects. A non-object entry gives null here,
                            // and the next line throws a NullPointerException that the
                            // JSONException catch does not handle.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            Sx_dc_fzmxModel sx_dc_zcfzModel = new Sx_dc_fzmxModel();
                            sx_dc_zcfzModel.setID(StringUtils.parseNull(jsonObject.optString("ID")));
                            sx_dc_zcfzModel.setDCB_ZB_ID(StringUtils.parseNull(jsonObject.optString("DCB_ZB_ID")));
                            sx_dc_zcfzModel.setFZ_BZ(StringUtils.parseNull(jsonObject.optString("FZ_BZ")));
                            sx_dc_zcfzModel.setFZ_JE(StringUtils.parseNull(jsonObject.optString("FZ_JE")));
                            sx_dc_zcfzModel.setFZ_MC(StringUtils.parseNull(jsonObject.optString("FZ_MC")));
                            sx_dc_zcfzModel.setFZ_TEL( StringUtils.parseNull(jsonObject.optString("FZ_TEL")));
                            sx_dc_zcfzModel.setVERSION(StringUtils.parseNull(jsonObject.optString("VERSION")));
                            list.add(sx_dc_zcfzModel);
                        }
                        Message msg = new Message();
                        // For example, two rows give a two-item list and a message with what set
                        // to the query id and arg1 = 2.
                        msg.arg1 = size;
                        msg.what = RequestId.SXDC_ZXCFZQUERY_ID;
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
            // Reached when rows is missing, not an array, or empty. This path posts the literal
            // 88888 rather than a named constant, so receivers must match that number.
            handler.sendEmptyMessage(88888);
        } catch (JSONException e) {
            // Unparseable text ends here without any handler message.
            e.printStackTrace();
        }
    }
}
