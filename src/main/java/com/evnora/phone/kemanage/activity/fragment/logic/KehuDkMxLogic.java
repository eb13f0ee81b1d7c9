/*
 * Requests loan detail rows from the GetDKMX endpoint and maps each one to a KehuDkxxModel. A
 * caller takes the shared instance and calls initQueryDkmx with a JSON body. The HTTP layer calls
 * back into handleHttpResponse or handleHttpException here. Replies tagged YX_GL_KEHU_QUERY_DKMX
 * are parsed by paseJson, which stores the rows in commit and posts them through the inherited
 * handler. stopRequest cancels the pending request and clear forgets the stored rows.
 */
package com.evnora.phone.kemanage.activity.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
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

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户贷款明细
 */
public class KehuDkMxLogic extends SuperLogic{

    /**
     * Single lazily built instance, so commit and the request handle are shared by all callers.
     */
    public static KehuDkMxLogic ins;
    /**
     * Holds only the latest request from initQueryDkmx; stopRequest cancels that one.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Set on each parse that finds a rows array. The list is also handed out as msg.obj, so
     * clearing this field leaves a receiver's copy of the reference intact.
     */
    public List<KehuDkxxModel> commit;

    public static synchronized KehuDkMxLogic getInstance(){
        if(ins==null){
            ins = new KehuDkMxLogic();
        }
        return ins;
    }

    public void clear() {
        commit = null;
    }

    public void stopRequest(){
        // Null until the first request is sent.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException e, String arg1) {
        // Any HTTP failure maps to the data-format-error code; the exception and message text are
        // not forwarded.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 加载数据
     */
    public void initQueryDkmx(JSONObject jsonobj) {
        try {
            RequestParams params = new RequestParams();
            // Body is the JSON text in UTF-8. Failures while building or sending land in the catch
            // below, and no message results.
            StringEntity se = new StringEntity(jsonobj.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetDKMX");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // YX_GL_KEHU_QUERY_DKMX is the taskKey this object later receives in
            // handleHttpResponse.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.YX_GL_KEHU_QUERY_DKMX, this, false, PostUrl.url + "/xt/Sx_sh_yxglAction/GetDKMX");
        } catch (Exception e) {

        }
    }

    public void handleHttpResponse(String json, int taskKey, InputStream stream) {
        switch (taskKey) {
            case RequestId.YX_GL_KEHU_QUERY_DKMX:
                // The parse result is posted first, then the superclass handling runs for every
                // key.
                paseJson(json);
                break;
        }
        super.handleHttpResponse(json, taskKey, stream);
    }

    private void paseJson(String obj) {
        Message msg = new Message();
        try {
            JSONObject json = new JSONObject(obj);

            if (json != null) {
                // A reply without an array under "rows" skips the block, and the final send posts
                // a message whose what stays 0.
                JSONArray array1 = json.optJSONArray("rows");
                if ((array1 != null)) {
                    int size = array1.length();
                    // The old list is always replaced here, so an empty array yields an empty
                    // commit and a message with arg1 0.
                    commit = null;
                    commit = new ArrayList<KehuDkxxModel>();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj1 = array1.optJSONObject(i);
                        KehuDkxxModel model = new KehuDkxxModel();

                        // A missing key reads as an empty string from optString, then goes through
                        // StringUtils.parseNull.
                        model.setHM(StringUtils.parseNull(obj1.optString("HM")));
                        model.setJGM(StringUtils.parseNull(obj1.optString("JGM")));
                        model.setZH(StringUtils.parseNull(obj1.optString("ZH")));
                        model.setKHH(StringUtils.parseNull(obj1.optString("KHH")));
                        model.setZJHM(StringUtils.parseNull(obj1.optString("ZJHM")));
                        model.setKHRQ(StringUtils.parseNull(obj1.optString("KHRQ")));
                        model.setDQRQ(StringUtils.parseNull(obj1.optString("DQRQ")));
                        model.setDKJE(StringUtils.parseNull(obj1.optString("DKJE")));
                        model.setHKRQ(StringUtils.parseNull(obj1.optString("HKRQ")));
                        model.setYE(StringUtils.parseNull(obj1.optString("YE")));
                        model.setXDY(StringUtils.parseNull(obj1.optString("XDY")));
                        model.setKMH(StringUtils.parseNull(obj1.optString("KMH")));
                        model.setKMMC(StringUtils.parseNull(obj1.optString("KMMC")));
                        model.setRDJG(StringUtils.parseNull(obj1.optString("RDJG")));
                        model.setWJFL(StringUtils.parseNull(obj1.optString("WJFL")));
                        model.setXDYMC(StringUtils.parseNull(obj1.optString("XDYMC")));
                        model.setJTZZ(StringUtils.parseNull(obj1.optString("JTZZ")));
                        model.setTEL(StringUtils.parseNull(obj1.optString("TEL")));
                        model.setMOBILEPHONE(StringUtils.parseNull(obj1.optString("MOBILEPHONE")));
                        model.setDZM(StringUtils.parseNull(obj1.optString("DZM")));
                        model.setDZM1(StringUtils.parseNull(obj1.optString("DZM1")));
                        model.setVILLAGENAME(StringUtils.parseNull(obj1.optString("VILLAGENAME")));
                        model.setSBRQ(StringUtils.parseNull(obj1.optString("SBRQ")));
                        model.setHXBZ(StringUtils.parseNull(obj1.optString("HXBZ")));
                        model.setHZRQ(StringUtils.parseNull(obj1.optString("HZRQ")));
                        model.setDKTS(StringUtils.parseNull(obj1.optString("DKTS")));

                        commit.add(model);
                    }
                    // Row count and list travel together, e.g. arg1 2 with a two-model list for
                    // two rows.
                    msg.arg1 = size;
                    msg.obj = commit;
                    msg.what = RequestId.YX_GL_KEHU_QUERY_DKMX;
                    handler.sendMessage(msg);
                    // Stops the method so the send after the try block does not fire as well.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON parse error becomes SYSMES, with obj left unset.
            msg.what = SuperMsgWhat.SYSMES;
        }
        handler.sendMessage(msg);
    }
}
