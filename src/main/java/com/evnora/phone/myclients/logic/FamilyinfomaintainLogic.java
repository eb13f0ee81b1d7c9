/*
 * Queries households page by page, filtered by a name and an ID card, and deletes a household by
 * its number, turning replies into handler messages. Each request method builds a UTF-8 JSON body
 * and sends it with a request id, and handleHttpResponse routes the reply to the matching parser
 * by that id. The query parser fills communityList and reports the row count in arg1, while the
 * delete parser reports only success or failure. Request methods pass JSON and encoding exceptions
 * on to their caller.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FamilyInfoMaintainModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的客户逻辑层
 * @ClassName com.evnora.phone.myclients.logic.FamilyinfomaintainLogic
 */
public class FamilyinfomaintainLogic extends SuperLogic {

    /**
     * Shared instance, created on first use by getInstance.
     */
    public static FamilyinfomaintainLogic ins;

    public static synchronized FamilyinfomaintainLogic getInstance() {
        if (null == ins) {
            ins = new FamilyinfomaintainLogic();
        }
        return ins;
    }

    /**
     * Holds only the latest request; stopRequest cancels only this one.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Rows of the last query that returned at least one row; empty or failed replies keep the
     * previous list.
     */
    public List<FamilyInfoMaintainModel> communityList;

    /**
     * 我的客户家庭信息查询接口
     *
     * @param http
     * @param page
     * @param rows
     * @param name
     * @param id
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void requestMyClientsFamilyInfoQuery(HttpUtils http, int page, int rows, String name, String id)
            throws UnsupportedEncodingException,
            JSONException {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // page and rows select the slice of results; name and id are sent as the hzName and hzSfz
        // filters.
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("hzName", name);
        jsonObject.put("hzSfz", id);
        StringEntity se = new StringEntity(jsonObject.toString(),
                "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.getMyClientsFamilyInfoQuery + "");
        params.setHeader("Content-Type",
                "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYCLIENTS_FAMILYINFOQUERY, this, false,
                PostUrl.url + PostUrl.getMyClientsFamilyInfoQuery);
    }

    /**
     * 我的客户家庭信息删除接口
     *
     * @param http
     * @param HJ_BH
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void requestMyClientsFamilyInfoDel(HttpUtils http, String HJ_BH) throws UnsupportedEncodingException,
            JSONException {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // The household number is the only field that the delete sends.
        jsonObject.put("HJ_BH", HJ_BH);
        StringEntity se = new StringEntity(jsonObject.toString(),
                "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.myClient_familyInfoDelete + "");
        params.setHeader("Content-Type",
                "text/html;charset=utf-8");
        // The MYCLIENTS_FAMILYINFODELETE id routes the reply to parseJsonDel.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYCLIENTS_FAMILYINFODELETE, this, false,
                PostUrl.url + PostUrl.myClient_familyInfoDelete);
    }

    @Override
    public void clear() {
    }

    /**
     * Cancels only the request held in httpHanlder.
     */
    @Override
    public void stopRequest() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpResponse(String response, int rspCode, int requestId) {
    }

    /**
     * Picks the parser by request id; unknown ids are ignored.
     */
    @Override
    public void handleHttpResponse(String result, int requestId, InputStream is) {
        switch (requestId) {
            //我的客户家庭信息查询接口
            case RequestId.MYCLIENTS_FAMILYINFOQUERY:
                parseJson(result);
                break;
            //我的客户家庭信息删除接口
            case RequestId.MYCLIENTS_FAMILYINFODELETE:
                parseJsonDel(result);
                break;
        }
    }

    /**
     * All network failures map to DATA_FORMAT_ERROR_MSGWHAT.
     */
    @Override
    public void handleHttpException(HttpException error, String msg) {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 家庭关系信息查询解析结果
     *
     * @param result
     */
    private void parseJson(String result) {
        JSONObject dataJson;
        List<FamilyInfoMaintainModel> list = new ArrayList<FamilyInfoMaintainModel>();
        // Stays 0 unless a successful reply has a rows array, in which case it becomes the number
        // of rows in this page.
        int total = 0;
        try {
            dataJson = new JSONObject(result);
            if (dataJson != null) {
                boolean flag = dataJson.getBoolean("success");
                if (flag) {
                    // getJSONArray throws when "rows" is missing, so such a reply ends in
                    // DATA_NULL through the catch.
                    JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
                    total = rowsJsonArray.length();
                    for (int i = 0; i < total; i++) {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        FamilyInfoMaintainModel familyInfoMaintainModel = new FamilyInfoMaintainModel();
                        // getString throws on any missing key and stops the loop. The reply is then
                        // treated as malformed and none of the rows already built are published.
                        familyInfoMaintainModel.setHouseId(StringUtils.parseNull(jobObject.getString("HJ_BH")));
                        familyInfoMaintainModel.setHuzhuName(StringUtils.parseNull(jobObject.getString("HZ_XM")));
                        familyInfoMaintainModel.setHuzhuId(StringUtils.parseNull(jobObject.getString("HZ_ID_CARD")));
                        familyInfoMaintainModel.setHouseAddress(StringUtils.parseNull(jobObject.getString("HJ_ADDR")));
                        familyInfoMaintainModel.setUseFlg(StringUtils.parseNull(jobObject.getString("IS_USE")));

                        familyInfoMaintainModel.setOper_ygh(StringUtils.parseNull(jobObject.getString("OP_YGH")));
                        familyInfoMaintainModel.setOper_name(StringUtils.parseNull(jobObject.getString("OP_XM")));
                        familyInfoMaintainModel.setOper_date(StringUtils.parseNull(jobObject.getString("OP_DATE")));
                        familyInfoMaintainModel.setOper_time(StringUtils.parseNull(jobObject.getString("OP_TIME")));
                        familyInfoMaintainModel.setMarks(StringUtils.parseNull(jobObject.getString("REMARK")));

                        list.add(familyInfoMaintainModel);
                    }
                } else {
                    // On a server failure the receiver gets SYSTEMERROR with the server text, and
                    // then DATA_NULL below, because the list is still empty.
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing makes every parse failure, in any branch, end in DATA_NULL below.
            list.clear();
        }
        // Runs after every reply, including failures: a non-empty list publishes communityList,
        // and anything else sends DATA_NULL.
        if (CollectionUtils.isNotEmpty(list)) {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.MYCLIENTS_FAMILYINFOQUERY;
            // For example, arg1 is 3 when the reply's rows array has three entries.
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * 家庭关系删除解析结果
     *
     * @param result
     */
    private void parseJsonDel(String result) {
        JSONObject dataJson;
        try {
            dataJson = new JSONObject(result);
            Message msg = new Message();
            if (dataJson != null) {
                // Read as a string, so both a boolean true and the text "true" count as success.
                String flag = dataJson.getString("success");
                msg.what = RequestId.MYCLIENTS_FAMILYINFODELETE;
                if (flag.equals("true")) {
                    // Success sets arg1 to 1 and anything else to 0; no failure text is kept.
                    msg.arg1 = 1;
                } else {
                    msg.arg1 = 0;
                }
                handler.sendMessage(msg);
            }

        } catch (JSONException e) {
            // A reply that is not JSON or lacks "success" ends here, and the receiver gets no
            // message.
            e.printStackTrace();
        }
    }
}
