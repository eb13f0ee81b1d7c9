/*
 * Requests one customer's record from GetKHXXCByZjhm and maps the reply into a
 * BaseInfodueResult_kekhxxcModel with Xson.jsonToObject. queryKexxcByZjhm sends the JSON body
 * under task id YX_GL_KEHU_KHXXC_BYZJHM. handleHttpResponse routes that id to paseJson, which
 * posts the mapped object on the inherited handler before the superclass runs.
 */
package com.evnora.phone.kemanage.activity.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.fragment.model.BaseInfodueResult_kekhxxcModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 客户管理 - 客户档案（详情）
 */
public class KehuManageDetailLogic extends SuperLogic {

    public static KehuManageDetailLogic ins;
    HttpHandler<String> httpHanlder;
    /**
     * Never filled in this class; clear only resets it to null.
     */
    public List<KehuManageModel> commit;

    public static synchronized KehuManageDetailLogic getInstance() {
        if (ins == null) {
            ins = new KehuManageDetailLogic();
        }
        return ins;
    }

    public void clear() {
        commit = null;
    }

    public void stopRequest(){
        // Cancels the latest request, if any has been sent.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException e, String arg1) {
        // Failures are reported with the shared data-format-error code only.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 加载数据
     */
    public void queryKexxcByZjhm(JSONObject jsonobj) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonobj.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetKHXXCByZjhm");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The task id given here is what handleHttpResponse matches on; build or send
            // exceptions are caught without a message.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.YX_GL_KEHU_KHXXC_BYZJHM, this, false, PostUrl.url + "/xt/Sx_sh_yxglAction/GetKHXXCByZjhm");
        } catch (Exception e) {

        }
    }

    public void handleHttpResponse(String json, int taskKey, InputStream stream) {
        switch (taskKey) {
            case RequestId.YX_GL_KEHU_KHXXC_BYZJHM:
                paseJson(json);
                break;
        }
        super.handleHttpResponse(json, taskKey, stream);
    }

    private void paseJson(String json) {
        // No local parsing or checks: whatever Xson returns becomes msg.obj.
        BaseInfodueResult_kekhxxcModel jsonObj = Xson.jsonToObject(json,
                BaseInfodueResult_kekhxxcModel.class);
        Message msg = new Message();
        // what is always the task id, whatever the reply held, so receivers must inspect obj
        // themselves.
        msg.what = RequestId.YX_GL_KEHU_KHXXC_BYZJHM;
        msg.obj = jsonObj;
        handler.sendMessage(msg);
    }
}
