/*
 * Starts file downloads and a JSON POST query through HttpSenderUtils, and turns their completions
 * into Messages on the inherited handler. The handle of the latest request is kept so stopRequest
 * can cancel it. download hands the handler straight to the download helper, and each finished
 * download is echoed back as an empty message carrying its code. queryDown posts the caller's JSON
 * under RequestId.download. Its reply comes back through handleHttpResponse, where the data field
 * is pulled out and sent on.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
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

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloanLogic extends SuperLogic {
    /**
     * Created lazily by getIntance. Every caller shares this one instance, so httpHanlder holds
     * only the most recently started download or query.
     */
    public static DownloanLogic ins = null;
    HttpHandler<String> httpHanlder;

    public static synchronized DownloanLogic getIntance() {
        if (ins == null) {
            ins = new DownloanLogic();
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

    public void download(int messageType, String number, String parentPath) {
        this.httpHanlder = HttpSenderUtils.downLoad1(number, parentPath, messageType, this, this.handler);
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponseDownSuccess(String result, int msgCode) {
        // The handler is notified before the base class runs, with the download's own code as what
        // and no payload.
        this.handler.sendEmptyMessage(msgCode);
        super.handleHttpResponseDownSuccess(result, msgCode);
    }

    public void queryDown(JSONObject json) {
        try {
            RequestParams par = new RequestParams();
            StringEntity entity = new StringEntity(json.toString(), "utf-8");
            entity.setContentEncoding("utf-8");
            par.setBodyEntity(entity);
            Log.d("url", String.valueOf(PostUrl.url) + "/xt/Sx_sh_yxglAction/GetVillage");
            par.setHeader("Content-Type", "text/html;charset=utf-8");
            // The body is the caller's JSON text as UTF-8 bytes. The RequestId.download code given
            // here is the one handleHttpResponse matches to route the reply to paraseJson.
            this.httpHanlder = HttpSenderUtils.sendMsgImpl(par, 1, CreditserviceApp.http, RequestId.download, this, false, String.valueOf(PostUrl.url) + PostUrl.download);
        } catch (Exception e) {
        }
    }

    @Override // com.zendavel.sdk.logic.SuperLogic
    public void handleHttpResponse(String result, int msgCode, InputStream is) {
        switch (msgCode) {
            case RequestId.download:
                paraseJson(result);
                break;
        }
        super.handleHttpResponse(result, msgCode, is);
    }

    private void paraseJson(String result) {
        Message msg = new Message();
        try {
            JSONObject object = new JSONObject(result);
            if (object != null) {
                // Only the data field is forwarded, as a string. When that field is missing,
                // optString yields an empty string, which then passes through
                // StringUtils.parseNull.
                msg.obj = StringUtils.parseNull(object.optString("data"));
                msg.what = RequestId.download;
                this.handler.sendMessage(msg);
                return;
            }
            msg.what = SuperMsgWhat.DATA_NULL;
        } catch (JSONException e) {
            // Reply text that does not parse as a JSON object ends up here and is reported as
            // SYSTEMERROR with no obj.
            msg.what = SuperMsgWhat.SYSTEMERROR;
            e.printStackTrace();
        }
        this.handler.sendMessage(msg);
    }
}
