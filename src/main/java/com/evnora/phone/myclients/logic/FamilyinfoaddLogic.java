/*
 * Loads the form data for adding a family member by ID card number, and submits household or
 * member additions and changes, reporting outcomes through the inherited handler.
 * requestMyClientsFamilyInfoQueryById remembers the ID card in id_card before sending, because the
 * parser copies it into the single model it builds from the reply. MyClientsFamilyInfoAdd maps a
 * flag to one of three server operations and sends the model's fields as one JSON body. Both
 * replies return through handleHttpResponse, which dispatches by request id. Results reach the
 * receiver through communityList and msgString plus a message, and the request methods let JSON
 * and encoding exceptions propagate to the caller.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FamilyInfoModel;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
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
 * @ClassName com.evnora.phone.myclients.logic.FamilyinfoaddLogic
 */
public class FamilyinfoaddLogic extends SuperLogic {

    /**
     * Shared instance, created lazily by getInstance; it is public, so it can be reassigned from
     * outside.
     */
    public static FamilyinfoaddLogic ins;

    public static synchronized FamilyinfoaddLogic getInstance() {
        if (null == ins) {
            ins = new FamilyinfoaddLogic();
        }
        return ins;
    }

    /**
     * Holds only the most recent request, so stopRequest cancels only that one.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Set on a successful query to a one-element list holding the model built from the reply.
     */
    public List<FamilyInfoPhoneAddressModel> communityList;
    /**
     * Error text from a failed add reply; the query path sets it only on success.
     */
    public String msgString = null;
    /**
     * ID card from the latest query request; parseJson reads it from here because the reply does
     * not carry it.
     */
    public String id_card;

    /**
     * 我的客户家庭信息增加界面信息查询
     *
     * @param http
     * @param id
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void requestMyClientsFamilyInfoQueryById(HttpUtils http,String id) throws UnsupportedEncodingException,
            JSONException {
        // The ID card goes to the server under "sfz"; if building the body throws, the exception
        // reaches the caller and nothing is sent.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sfz", id);
        // Saved before sending, so parseJson can fill in the model's ID card once the reply
        // arrives.
        id_card = id;
        StringEntity se = new StringEntity(jsonObject.toString(),
                "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.myClient_familyInfoadd_query + "");
        params.setHeader("Content-Type",
                "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYCLIENTS_FAMILYINFOADD_QUERY, this, false,
                PostUrl.url + PostUrl.myClient_familyInfoadd_query);
    }
    /**
     * 家庭增加接口
     *
     * @param http
     * @param familyinfoModel
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void MyClientsFamilyInfoAdd(HttpUtils http, FamilyInfoModel familyinfoModel,
                                       int familyinfoflg,String HJ_BH,int id,
                                       String version)
            throws UnsupportedEncodingException,
            JSONException {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // familyinfoflg selects the operation: 0 sends addHj (head of household), 1 sends addCy
        // (new member), and any other value, such as 2 or -1, sends modCy (member edit).
        if (familyinfoflg == 0) {//户主选择
            jsonObject.put("op", "addHj");
        } else if (familyinfoflg == 1) {//成员新增
            jsonObject.put("op", "addCy");
        } else {//成员修改

            jsonObject.put("op", "modCy");
        }
        // id and HJ_BH are sent for every operation, followed by the model fields unchanged.
        jsonObject.put("id", id);
        jsonObject.put("HJ_BH", HJ_BH);
        jsonObject.put("JS", familyinfoModel.getJS());
        jsonObject.put("ID_CARD", familyinfoModel.getID_CARD());
        jsonObject.put("XM", familyinfoModel.getXM());
        jsonObject.put("SEX", familyinfoModel.getSEX());
        jsonObject.put("XL", familyinfoModel.getXL());
        jsonObject.put("JKZK", familyinfoModel.getJKZK());
        jsonObject.put("HYZK", familyinfoModel.getHYZK());
        jsonObject.put("TEL1", familyinfoModel.getTEL1());
        jsonObject.put("TEL2", familyinfoModel.getTEL2());
        jsonObject.put("ADDR", familyinfoModel.getADDR());
        jsonObject.put("JOB", familyinfoModel.getJOB());
        jsonObject.put("NLSR", familyinfoModel.getNLSR());
        jsonObject.put("AH", familyinfoModel.getAH());
        jsonObject.put("IS_WHKH", familyinfoModel.getIS_WHKH());
        jsonObject.put("REMARK", familyinfoModel.getREMARK());
        // Poid and Poname go out as POSFZ and POXM, the same keys that the query reply uses to
        // prefill them.
        jsonObject.put("POSFZ", familyinfoModel.getPoid());
        jsonObject.put("POXM", familyinfoModel.getPoname());
        // A getter that returns null leaves its key out of the body, since JSONObject.put removes
        // the mapping for a null value.
        StringEntity se = new StringEntity(jsonObject.toString(),
                "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.myClient_familyInfoadd + "");
        params.setHeader("Content-Type",
                "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYCLIENTS_FAMILYINFOADD, this, false,
                PostUrl.url + PostUrl.myClient_familyInfoadd);

    }
    @Override
    public void clear() {

    }

    /**
     * Cancels only the latest request held in httpHanlder.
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
     * Dispatches replies by the request id passed at send time; other ids are ignored.
     */
    @Override
    public void handleHttpResponse(String result, int requestId, InputStream is) {
        switch (requestId) {
            //　我的客户家庭信息增加界面信息查询
            case RequestId.MYCLIENTS_FAMILYINFOADD_QUERY:
                parseJson(result);
                break;
            //　我的客户家庭信息增加
            case RequestId.MYCLIENTS_FAMILYINFOADD:
                parseJsonAdd(result);
                break;
        }
    }

    /**
     * Every network failure becomes DATA_FORMAT_ERROR_MSGWHAT, without the error detail.
     */
    @Override
    public void handleHttpException(HttpException error, String msg) {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }


    /**
     * 解析数据
     *
     * @param result
     */
    private void parseJson(String result) {

        JSONObject JsonObject;
        List<FamilyInfoPhoneAddressModel> list = new ArrayList<FamilyInfoPhoneAddressModel>();
        try {
            JsonObject = new JSONObject(result);
            boolean flg = JsonObject.getBoolean("success");
            if (flg) {
                // getJSONObject throws when "data" is missing, and the outer catch then sends no
                // message at all.
                JSONObject dataObject = JsonObject.getJSONObject("data");
                // PHONE and ADD are optional; a missing array gives an empty list on the model
                // rather than an error.
                JSONArray phones = dataObject.optJSONArray("PHONE");
                JSONArray adds = dataObject.optJSONArray("ADD");
                String posfz = dataObject.optString("POSFZ");
                String poxm = dataObject.optString("POXM");
                String xm = dataObject.optString("XM");
                FamilyInfoPhoneAddressModel familyInfoMaintainModel = new FamilyInfoPhoneAddressModel();
                familyInfoMaintainModel.setName(StringUtils.parseNull(xm));
                familyInfoMaintainModel.setPoid(StringUtils.parseNull(posfz));
                familyInfoMaintainModel.setPoname(StringUtils.parseNull(poxm));
                familyInfoMaintainModel.setId_card(StringUtils.parseNull(id_card));
                ArrayList<String> listphone = new ArrayList<String>();
                ArrayList<String> listadd = new ArrayList<String>();
                JSONObject jObject = new JSONObject();
                for (int i = 0; phones != null && i < phones.length(); i++) {
                    try {
                        jObject = phones.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only each phone entry's "ID" value is kept, as a plain string.
                    listphone.add(StringUtils.parseNull(jObject.optString("ID").toString()));
                }


                for (int j = 0; adds != null && j < adds.length(); j++) {
                    try {
                        jObject = adds.getJSONObject(j);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only each address entry's "TEXT" value is kept.
                    listadd.add(StringUtils.parseNull(jObject.optString("TEXT").toString()));
                }
                familyInfoMaintainModel.setPhoneList(listphone);
                familyInfoMaintainModel.setAddressList(listadd);
                // The list holds exactly this one model, so every successful parse reaches the
                // success message.
                list.add(familyInfoMaintainModel);
                if (CollectionUtils.isNotEmpty(list)) {
                    communityList = list;
                    Message msg = new Message();
                    msg.what = RequestId.MYCLIENTS_FAMILYINFOADD_QUERY;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                    msgString = "操作成功";
                } else {
                    handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
                }
            } else {
                Message msg = new Message();
                // A server failure goes out as SYSTEMERROR with the server text in msg.obj;
                // getString throws if "msg" is missing, and then nothing is sent.
                msg.what = SuperMsgWhat.SYSTEMERROR;
                msg.obj = JsonObject.getString("msg");
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析家庭关系解析结果
     *
     * @param result
     */
    private void parseJsonAdd(String result) {
        JSONObject dataJson;
        try {
            dataJson = new JSONObject(result);
            Message msg = new Message();
            if (dataJson != null) {
                // Read as a string, so both a boolean true and the text "true" compare equal to
                // "true"; any other value counts as failure.
                String flag = dataJson.getString("success");
                msg.what = RequestId.MYCLIENTS_FAMILYINFOADD;
                if (flag.equals("true")) {
                    msg.arg1 = 1;
                } else {
                    msg.arg1 = 0;
                    // getString throws when a failed reply has no "msg", and the message below is
                    // then never sent.
                    msgString = dataJson.getString("msg");
                }
                // arg1 is 1 on success and 0 on failure, with the reason left in msgString.
                handler.sendMessage(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
