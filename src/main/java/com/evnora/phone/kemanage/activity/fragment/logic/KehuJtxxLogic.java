/*
 * Fetches a customer list from getCustomerList and sends delete requests to ShDCustomer, reporting
 * both outcomes as messages on the inherited handler. queryKehu and delete each post a JSON body
 * with this object as the callback, and both store their handle in the one httpHanlder field.
 * handleHttpResponse tells the two replies apart by task key. The list reply is parsed into
 * KehuManageModel rows kept in commit. The delete reply is acknowledged without reading its body.
 */
package com.evnora.phone.kemanage.activity.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.lidroid.xutils.HttpUtils;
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
 * 家庭信息
 */
public class KehuJtxxLogic extends SuperLogic{

    /**
     * Lazily created shared instance; callers of getInstance all see the same commit and handle.
     */
    public static KehuJtxxLogic ins;

    /**
     * Shared by queryKehu and delete, so stopRequest cancels only whichever of the two was sent
     * last.
     */
    HttpHandler<String> httpHanlder;

    /**
     * Replaced only when a list reply has at least one row; an empty or missing rows array leaves
     * the previous list in place.
     */
    public List<KehuManageModel> commit;

    public static synchronized KehuJtxxLogic getInstance(){
        if(ins==null){
            ins = new KehuJtxxLogic();
        }
        return ins;
    }

    public void clear() {
        commit = null;
    }

    public void stopRequest(){
        // No request has been made yet when this is null.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException e, String arg1) {
        // Both requests report failure with this one code, so a receiver cannot tell which of them
        // failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
    /**
     * 获取客户列表
     */
    public void queryKehu(JSONObject jsonobj) {
        try {
            RequestParams params = new RequestParams();
            // JSON body as UTF-8 text. Any exception while building or sending is caught below,
            // and nothing is posted.
            StringEntity se = new StringEntity(jsonobj.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/getCustomerList");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Uses the application-wide HttpUtils, unlike delete, which takes its client from the
            // caller.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.YXGL_QUERY_DATA, this, false, PostUrl.url + "/xt/Sx_sh_yxglAction/getCustomerList");
        } catch (Exception e) {

        }
    }
    /**
     * 删除客户列表
     */
    public void delete(HttpUtils http,JSONObject jsonobj){
        try {
            RequestParams params = new RequestParams();
            // Same body encoding as queryKehu; a failure here is likewise caught without a
            // message.
            StringEntity se = new StringEntity(jsonobj.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/ShDCustomer");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Overwrites httpHanlder, so a list query still running can no longer be cancelled
            // through stopRequest.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, http,
                    RequestId.YXGL_CUSTOMER_DEL, this, false, PostUrl.url + "/xt/Sx_sh_yxglAction/ShDCustomer");
        }catch (Exception e) {

        }
    }

    public void handleHttpResponse(String json, int taskKey, InputStream stream) {
        switch (taskKey) {
            case RequestId.YXGL_QUERY_DATA:
                paraJson(json);
                break;
            case RequestId.YXGL_CUSTOMER_DEL:
                // The delete reply body is not read; any successful response is signalled by the
                // bare task id.
                handler.sendEmptyMessage(RequestId.YXGL_CUSTOMER_DEL);
                break;
            // Other task keys get no local handling.
            default:
                break;
        }
        // Runs for every task key after the local handling.
        super.handleHttpResponse(json, taskKey, stream);
    }


    private void paraJson(String json) {
        Message msg = new Message();
        try {
            JSONObject jsonobj = new JSONObject(json);
            if (jsonobj != null) {
                JSONArray arry = jsonobj.optJSONArray("rows");
                // At least one row is required: {"rows":[]} skips this block, so the message sent
                // below has what 0 and no obj.
                if (arry != null && arry.length() > 0) {
                    // A fresh list is built here, so rows from the previous reply are not mixed
                    // in.
                    commit = new ArrayList<KehuManageModel>();
                    int size = arry.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = arry.optJSONObject(i);
                        KehuManageModel model = new KehuManageModel();
                        // Each field is read with optString, which gives an empty string for an
                        // absent key, then passed through StringUtils.parseNull.
                        model.setFULLNAME(StringUtils.parseNull(object.optString("FULLNAME")));
                        model.setCERTTYPE(StringUtils.parseNull(object.optString("CERTTYPE")));
                        model.setCERTID(StringUtils.parseNull(object.optString("CERTID")));
                        model.setSEX(StringUtils.parseNull(object.optString("SEX")));
                        model.setBIRTHDAY(StringUtils.parseNull(object.optString("BIRTHDAY")));
                        model.setNATIONALITY(StringUtils.parseNull(object.optString("NATIONALITY")));
                        model.setPOLITICALFACE(StringUtils.parseNull(object.optString("POLITICALFACE")));
                        model.setMARRIAGE(StringUtils.parseNull(object.optString("MARRIAGE")));
                        model.setHEALTH(StringUtils.parseNull(object.optString("HEALTH")));
                        model.setEDUEXPERIENCE(StringUtils.parseNull(object.optString("EDUEXPERIENCE")));
                        model.setEDUDEGREE(StringUtils.parseNull(object.optString("EDUDEGREE")));
                        model.setWORKCORP(StringUtils.parseNull(object.optString("WORKCORP")));
                        model.setHEADSHIP(StringUtils.parseNull(object.optString("HEADSHIP")));
                        model.setPOSITION(StringUtils.parseNull(object.optString("POSITION")));
                        model.setFAMILYAMOUNT(StringUtils.parseNull(object.optString("FAMILYAMOUNT")));
                        model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
                        model.setTEAMNAME(StringUtils.parseNull(object.optString("TEAMNAME")));
                        model.setREMARK2(StringUtils.parseNull(object.optString("REMARK2")));
                        model.setVILLAGE_CODE(StringUtils.parseNull(object.optString("VILLAGE_CODE")));
                        model.setREMARK3(StringUtils.parseNull(object.optString("REMARK3")));
                        model.setCREDITFARMER(StringUtils.parseNull(object.optString("CREDITFARMER")));
                        model.setREMARK4(StringUtils.parseNull(object.optString("REMARK4")));
                        model.setFAMILYSTATUS(StringUtils.parseNull(object.optString("FAMILYSTATUS")));
                        model.setFAMILYADD(StringUtils.parseNull(object.optString("FAMILYADD")));
                        model.setFAMILYZIP(StringUtils.parseNull(object.optString("FAMILYZIP")));
                        model.setMOBILETELEPHONE(StringUtils.parseNull(object.optString("MOBILETELEPHONE")));
                        model.setFAMILYTEL(StringUtils.parseNull(object.optString("FAMILYTEL")));
                        model.setUPDATEORGID(StringUtils.parseNull(object.optString("UPDATEORGID")));
                        model.setUPDATEORGNAME(StringUtils.parseNull(object.optString("UPDATEORGNAME")));
                        model.setUPDATEUSERID(StringUtils.parseNull(object.optString("UPDATEUSERID")));
                        model.setUPDATEUSERNAME(StringUtils.parseNull(object.optString("UPDATEUSERNAME")));
                        model.setUPDATEDATE(StringUtils.parseNull(object.optString("UPDATEDATE")));
                        model.setMANAGEORGID(StringUtils.parseNull(object.optString("MANAGEORGID")));
                        model.setMANAGEORGNAME(StringUtils.parseNull(object.optString("MANAGEORGNAME")));
                        model.setFAMILYROLE(StringUtils.parseNull(object.optString("FAMILYROLE")));
                        model.setATTRIBUTE1(StringUtils.parseNull(object.optString("ATTRIBUTE1")));
                        model.setID(StringUtils.parseNull(object.optString("ID")));
                        model.setATTRIBUTE22(StringUtils.parseNull(object.optString("ATTRIBUTE22")));
                        commit.add(model);
                    }
                    msg.what = RequestId.YXGL_QUERY_DATA;
                    // Equals size at this point, e.g. 2 for a two-row reply.
                    msg.arg1 = commit.size();
                    msg.obj = commit;
                }
            }
        } catch (JSONException e) {
            // Unparseable JSON is reported as DATA_NUll, unlike the SYSMES code the loan-list
            // classes send.
            msg.what = RequestId.DATA_NUll;
        }
        // One send covers all outcomes of a list reply, using whatever what was set above, or 0.
        handler.sendMessage(msg);
    }
}
