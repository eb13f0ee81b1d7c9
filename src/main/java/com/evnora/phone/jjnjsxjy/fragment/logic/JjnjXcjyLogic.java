/*
 * Loads and saves one record keyed by JJNJID through two JSON POST calls, and reports results as
 * Messages on the inherited handler of one shared instance. queryData sends only the JJNJID taken
 * from the caller's map. Its reply, tagged JJNJ_XCJC_QUERY_DATA_BYJID, is mapped into a
 * BaseInfodueResult_xcjyModel and posted as the message obj. save serializes a JjnjXcjyModel
 * whole; on reply it posts an empty JJNJ_XCJC_SAVE_DATA message and reads nothing from the body.
 * Both calls write httpHanlder, so stopRequest cancels whichever was started last.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_xcjyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyModel;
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

public class JjnjXcjyLogic extends SuperLogic {
    private static JjnjXcjyLogic ins;
    HttpHandler<String> httpHanlder;

    public static synchronized JjnjXcjyLogic getInstance() {
        if (ins == null) {
            ins = new JjnjXcjyLogic();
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
        // Every HTTP failure from either call maps to the same DATA_FORMAT_ERROR_MSGWHAT. The
        // exception and msg text are not inspected, and the base handler is not called.
        this.handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    public void queryData(Map<String, Object> param) {
        // Any exception while building the body, such as a null map, ends the call with no request
        // sent and no message posted.
        try {
            RequestParams par = new RequestParams();
            JSONObject json = new JSONObject();
            // Example: a map {JJNJID=12, other=x} yields the body {"JJNJID":12}. If the key is
            // missing, put receives null and org.json leaves the name out, giving {}.
            json.put("JJNJID", param.get("JJNJID"));
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/toAddXcjyZrrJspA");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.JJNJ_XCJC_QUERY_DATA_BYJID, this, false, String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/toAddXcjyZrrJspA");
        } catch (Exception e) {
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponse(String result, int msgCode, InputStream is) {
        switch (msgCode) {
            case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
                paraJson(result);
                break;
            case RequestId.JJNJ_XCJC_SAVE_DATA:
                this.handler.sendEmptyMessage(RequestId.JJNJ_XCJC_SAVE_DATA);
                break;
        }
        // The base class sees every response, including codes neither case matches, after this
        // class has posted its own message.
        super.handleHttpResponse(result, msgCode, is);
    }

    private void paraJson(String result) {
        BaseInfodueResult_xcjyModel infoListResult = Xson.jsonToObject(result, BaseInfodueResult_xcjyModel.class);
        Message msg = new Message();
        msg.what = RequestId.JJNJ_XCJC_QUERY_DATA_BYJID;
        msg.obj = infoListResult;
        this.handler.sendMessage(msg);
    }

    public void save(JjnjXcjyModel jjnjXcjyModel) {
        try {
            RequestParams par = new RequestParams();
            JSONObject json = Xson.objectToJson(jjnjXcjyModel);
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/doUpdateXcjyZrr");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.JJNJ_XCJC_SAVE_DATA, this, false, String.valueOf(PostUrl.url) + "/xt/Jjnj_zbAction/doUpdateXcjyZrr");
        } catch (Exception e) {
        }
    }
}
