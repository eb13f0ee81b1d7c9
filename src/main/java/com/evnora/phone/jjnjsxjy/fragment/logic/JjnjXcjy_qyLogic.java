/*
 * Loads and saves one record selected by JJNJID and TYPE, pairing a query mapped into
 * BaseInfodueResult_xcjyqyModel with a save of a whole JjnjXcjy_qyModel. Both calls pass this
 * instance as the listener, so replies return to its handleHttpResponse and are told apart only by
 * request code. The query reply goes out as a message with the model in obj, and the save reply as
 * an empty JJNJ_XCJC_QY_SAVE_DATA message. The single shared instance keeps one httpHanlder, so
 * stopRequest cancels only the latest call.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_xcjyqyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjy_qyModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class JjnjXcjy_qyLogic extends SuperLogic {
    public static JjnjXcjy_qyLogic ins;
    HttpHandler<String> httpHanlder;

    public static synchronized JjnjXcjy_qyLogic getIntance() {
        if (ins == null) {
            ins = new JjnjXcjy_qyLogic();
        }
        return ins;
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void clear() {
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void stopRequest() {
        if (this.httpHanlder != null) {
            this.httpHanlder.cancel();
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpException(HttpException exception, String msg) {
        // Any HTTP failure becomes one DATA_FORMAT_ERROR_MSGWHAT message, whichever request it
        // came from.
        this.handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    public void queryData(Map<String, Object> param) {
        try {
            RequestParams par = new RequestParams();
            JSONObject json = new JSONObject();
            json.put("JJNJID", param.get("JJNJID"));
            // Example: {JJNJID=8, TYPE=A} gives {"JJNJID":8,"TYPE":"A"}. With TYPE missing, the
            // body carries JJNJID alone.
            json.put("TYPE", param.get("TYPE"));
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/toAddXcjyZrrJspA");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            // The query reuses the JJNJ_XCJC_QUERY_DATA_BYJID code. The matching case in
            // handleHttpResponse below is what sends this reply to parseJsonQuery.
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.JJNJ_XCJC_QUERY_DATA_BYJID, this, false, String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/toAddXcjyZrrJspA");
        } catch (Exception e) {
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponse(String result, int msgCode, InputStream is) {
        switch (msgCode) {
            case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
                parseJsonQuery(result);
                break;
            case RequestId.JJNJ_XCJC_QY_SAVE_DATA:
                this.handler.sendEmptyMessage(RequestId.JJNJ_XCJC_QY_SAVE_DATA);
                break;
        }
        super.handleHttpResponse(result, msgCode, is);
    }

    private void parseJsonQuery(String result) {
        // The whole response text is handed to Xson, and whatever it returns is posted under the
        // query code with no further checks.
        BaseInfodueResult_xcjyqyModel infoListResult = Xson.jsonToObject(result, BaseInfodueResult_xcjyqyModel.class);
        Message msg = new Message();
        msg.what = RequestId.JJNJ_XCJC_QUERY_DATA_BYJID;
        msg.obj = infoListResult;
        this.handler.sendMessage(msg);
    }

    public void save(JjnjXcjy_qyModel jjnjxcjy_qyModel) {
        try {
            RequestParams par = new RequestParams();
            // The model is serialized as a whole, so the body carries whichever fields Xson writes
            // from it. Only the reply's code is used; its body is not read.
            JSONObject json = Xson.objectToJson(jjnjxcjy_qyModel);
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/doUpdateXcjyQy");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.JJNJ_XCJC_QY_SAVE_DATA, this, false, String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/doUpdateXcjyQy");
        } catch (Exception e) {
        }
    }
}
