/*
 * Fetches a page of rows for one JJNJID, turns each row into a JjnjXcjySpyjModel kept in the
 * public list field, and posts that list to the inherited handler. It also starts file downloads
 * and echoes each completion as an empty message. queryData posts JJNJID, page and rows, and the
 * reply, tagged JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID, is parsed field by field in paraJson. The one
 * shared instance keeps list between calls until clear sets it to null. httpHanlder points at
 * whichever query or download began last, and that is what stopRequest cancels.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjySpyjModel;
import com.lidroid.xutils.exception.HttpException;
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
import org.json.JSONObject;

public class JjnjXcjySpyjLogic extends SuperLogic {
    private static JjnjXcjySpyjLogic ins;
    HttpHandler<String> httpHanlder;
    /**
     * Replaced with a fresh ArrayList only when a reply has at least one row. An empty or missing
     * data array leaves the previous contents in place. The message obj refers to this same list
     * object, not a copy made here.
     */
    public List<JjnjXcjySpyjModel> list;

    public static synchronized JjnjXcjySpyjLogic getIntance() {
        if (ins == null) {
            ins = new JjnjXcjySpyjLogic();
        }
        return ins;
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void clear() {
        this.list = null;
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void stopRequest() {
        if (this.httpHanlder != null) {
            this.httpHanlder.cancel();
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpException(HttpException exception, String msg) {
        // Failures from the query and from downloads alike are reported as
        // DATA_FORMAT_ERROR_MSGWHAT, and the exception details are ignored.
        this.handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    public void queryData(Map<String, Object> param) {
        try {
            RequestParams par = new RequestParams();
            JSONObject json = new JSONObject();
            json.put("JJNJID", param.get("JJNJID"));
            // Example: {JJNJID=5, page=1, rows=20} becomes {"JJNJID":5,"page":1,"rows":20}. A
            // missing key is left out of the body, because put with a null value removes the name.
            json.put("page", param.get("page"));
            json.put("rows", param.get("rows"));
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Jjnj_spjgAction/doGetList");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID, this, false, String.valueOf(PostUrl.url) + "/xt/Jjnj_spjgAction/doGetList");
        } catch (Exception e) {
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponse(String result, int msgCode, InputStream is) {
        switch (msgCode) {
            case RequestId.JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID:
                paraJson(result);
                break;
        }
        super.handleHttpResponse(result, msgCode, is);
    }

    private void paraJson(String result) {
        Message msg = new Message();
        try {
            JSONObject json = new JSONObject(result);
            if (json != null) {
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    int len = jsonArray.length();
                    // When data is absent or has length 0, msg keeps its default what of 0 and no
                    // obj, yet it is still sent at the end.
                    if (len > 0) {
                        this.list = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            // optJSONObject returns null for an element that is not an object. The
                            // optString call that follows then throws, and the outer catch turns
                            // that into DATA_NUll; list keeps the rows added before that element.
                            JSONObject object = jsonArray.optJSONObject(i);
                            JjnjXcjySpyjModel jjnjXcjySpyjModel = new JjnjXcjySpyjModel();
                            // Each field is read with optString, so a missing key becomes an empty
                            // string before it reaches StringUtils.parseNull.
                            jjnjXcjySpyjModel.setPROID(StringUtils.parseNull(object.optString("PROID")));
                            jjnjXcjySpyjModel.setJJNJID(StringUtils.parseNull(object.optString("JJNJID")));
                            jjnjXcjySpyjModel.setSPYJ(StringUtils.parseNull(object.optString("SPYJ")));
                            jjnjXcjySpyjModel.setSTATUS(StringUtils.parseNull(object.optString("STATUS")));
                            jjnjXcjySpyjModel.setYGH(StringUtils.parseNull(object.optString("YGH")));
                            jjnjXcjySpyjModel.setXM(StringUtils.parseNull(object.optString("XM")));
                            jjnjXcjySpyjModel.setQMID(StringUtils.parseNull(object.optString("QMID")));
                            jjnjXcjySpyjModel.setVERSION(StringUtils.parseNull(object.optString("VERSION")));
                            jjnjXcjySpyjModel.setTASKTYPE(StringUtils.parseNull(object.optString("TASKTYPE")));
                            jjnjXcjySpyjModel.setJSMC(StringUtils.parseNull(object.optString("JSMC")));
                            jjnjXcjySpyjModel.setJSBH(StringUtils.parseNull(object.optString("JSBH")));
                            jjnjXcjySpyjModel.setID(StringUtils.parseNull(object.optString("ID")));
                            jjnjXcjySpyjModel.setTASKNAME(StringUtils.parseNull(object.optString("TASKNAME")));
                            jjnjXcjySpyjModel.setBJSJ(StringUtils.parseNull(object.optString("BJSJ")));
                            jjnjXcjySpyjModel.setTASKID(StringUtils.parseNull(object.optString("TASKID")));
                            this.list.add(jjnjXcjySpyjModel);
                        }
                        msg.what = RequestId.JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID;
                        // arg1 carries the row count. For example, a data array of 3 objects gives
                        // arg1 3 and a 3-element list in obj.
                        msg.arg1 = this.list.size();
                        msg.obj = this.list;
                    }
                }
            }
        } catch (Exception e) {
            // Reached when result is not valid JSON or a row fails to parse. obj stays null in
            // both cases.
            msg.what = RequestId.DATA_NUll;
        }
        this.handler.sendMessage(msg);
    }

    public void download(int messageType, String number, String parentPath) {
        this.httpHanlder = HttpSenderUtils.downLoad1(number, parentPath, messageType, this, this.handler);
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponseDownSuccess(String result, int msgCode) {
        // The finished download's code is passed on as an empty message before the base class
        // handles it.
        this.handler.sendEmptyMessage(msgCode);
        super.handleHttpResponseDownSuccess(result, msgCode);
    }
}
