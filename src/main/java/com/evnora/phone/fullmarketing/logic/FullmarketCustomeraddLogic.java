/*
 * Looks up one person's family record by ID-card number and submits add or modify operations for
 * household members, reporting each outcome to the inherited handler as Android Messages. A caller
 * gets the shared instance and calls a request method. The HTTP layer later calls
 * handleHttpResponse with the request id, and that id selects the parser. The query path leaves
 * its result in communityList, and the add path leaves failure text in msgString; the message
 * receiver reads these public fields after its message arrives. Both requests share one handle
 * slot, so stopRequest cancels only the most recent one.
 */
package com.evnora.phone.fullmarketing.logic;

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

public class FullmarketCustomeraddLogic extends SuperLogic {
    public static FullmarketCustomeraddLogic ins;

    /**
     * Holds only the most recently started request, because each request method overwrites it.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Replaced, not appended, on each successful query parse; it holds the single model built from
     * the latest reply.
     */
    public List<FamilyInfoPhoneAddressModel> communityList;
    /**
     * Set to the server's msg text when an add fails, and to a fixed success text after a
     * successful query; otherwise it keeps its earlier value.
     */
    public String msgString = null;
    public String  id_card;

    /**
     * Synchronized so that two threads calling it at once cannot create two instances; every
     * caller then shares the same fields and pending request.
     */
    public static synchronized FullmarketCustomeraddLogic getInstance() {
        if (ins == null) {
            ins = new FullmarketCustomeraddLogic();
        }
        return ins;
    }

    public void requestMyClientsFamilyInfoQueryById(HttpUtils http,String id) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sfz", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // parseJson takes the ID from this field rather than from the reply, so a second query
        // started before the first reply arrives overwrites the value the first reply will be
        // paired with.
        this.id_card=id;
        StringEntity se = null;
        try {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url", PostUrl.url + PostUrl.myClient_familyInfoadd_query);
        params.setHeader("Content-Type","text/html;charset=utf-8");
        // The call returns at once; the reply arrives later in handleHttpResponse, or a transport
        // failure in handleHttpException, tagged with FULLMARKET_ADDCUSTOMER_QUERY.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
              1, http,
                RequestId.FULLMARKET_ADDCUSTOMER_QUERY, this, false,
                PostUrl.url + PostUrl.myClient_familyInfoadd_query);
    }

    @Override
    public void clear() {

    }

    @Override
    public void stopRequest() {
        // Cancels only the request stored last; an earlier request whose handle was overwritten
        // keeps running.
        if (httpHanlder != null)
            httpHanlder.cancel();
    }

    @Override
    public void handleHttpResponse(String obj, int rspCode, int requestId) {
    }

    @Override
    public void handleHttpResponse(String rspStr, int requestId,
                                   InputStream responseHeaderInputStream) {
        // Routes each reply by the request id it was sent with; any other id is ignored and no
        // message is posted.
        switch (requestId) {
        case RequestId.FULLMARKET_ADDCUSTOMER_QUERY: // 查询
            parseJson(rspStr);
            break;
            case RequestId.MYCLIENTS_FAMILYINFOADD: // 添加
                parseJsonAdd(rspStr);
                break;
        default:
            break;
        }
    }

    /**
     * 解析数据
     *
     * @param jsonStr
     */
    private void parseJson(String jsonStr) {

        List<FamilyInfoPhoneAddressModel> lists = new ArrayList<FamilyInfoPhoneAddressModel>();

        try {
            JSONObject JsonObject = new JSONObject(jsonStr);
            // getBoolean throws if success is missing or not a boolean, and the catch at the end
            // only prints, so in that case no message reaches the handler.
            if (JsonObject.getBoolean("success")) {
                JSONObject dataObject = JsonObject.getJSONObject("data");
                // When success is true, PHONE and ADD may be missing; a missing array gives an
                // empty list below.
                JSONArray phones=dataObject.optJSONArray("PHONE");
                JSONArray adds=dataObject.optJSONArray("ADD");
                // optString returns an empty string for a missing key, so a reply without XM still
                // yields a model, with an empty name.
                String xm =dataObject.optString("XM");
                    FamilyInfoPhoneAddressModel familyInfoMaintainModel = new FamilyInfoPhoneAddressModel();
                    familyInfoMaintainModel.setName(StringUtils.parseNull(xm));
                familyInfoMaintainModel.setId_card(StringUtils.parseNull(id_card));
                        familyInfoMaintainModel.setPoid(dataObject.optString("POSFZ")+"");
                        familyInfoMaintainModel.setPoname(dataObject.optString("POXM")+"");
                    //获取电话
                    ArrayList<String> listphone= new ArrayList<>();
                    //获取地址
                    ArrayList<String> listadd= new ArrayList<>();
                    JSONObject jObject= new JSONObject();
                    for (int i = 0; phones != null && i < phones.length(); i++) {
                        try {
                            jObject	 = phones.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the ID field of each phone entry is kept; for example, PHONE
                        // [{"ID":"a"},{"ID":"b"}] gives listphone [a, b].
                        listphone.add(StringUtils.parseNull(jObject.optString("ID")+""));
                    }
                    for (int j = 0; adds != null && j < adds.length(); j++) {
                        try {
                            jObject	 = adds.getJSONObject(j);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the TEXT field of each address entry is kept, in array order.
                        listadd.add(StringUtils.parseNull(jObject.optString("TEXT")+""));
                    }
                    familyInfoMaintainModel.setPhoneList(listphone);
                    familyInfoMaintainModel.setAddressList(listadd);
                    lists.add(familyInfoMaintainModel);
                    if (CollectionUtils.isNotEmpty(lists)) {
                        communityList = lists;
                        Message msg = new Message();
                        msg.what = RequestId.FULLMARKET_ADDCUSTOMER_QUERY;
                        // arg1 = 1 marks a successful lookup; the receiver then reads the model
                        // from communityList.
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                        msgString = "操作成功";
                    } else {
                        handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
                    }

            } else {
                // When success is false, the server's msg text travels in msg.obj with
                // SYSTEMERROR; if msg is missing, getString throws and nothing is sent.
                Message msg = new Message();
                msg.what = SuperMsgWhat.SYSTEMERROR;
                msg.obj = JsonObject.getString("msg");
                handler.sendMessage(msg);
            }


        } catch (JSONException e) {
            e.printStackTrace();

        }

    }
    /**
     * flg selects the operation: 0 is addHj, 1 is addCy, and any other value, such as 2 or -1, is
     * modCy. Encoding and JSON errors propagate to the caller; in that case no request is sent and
     * httpHanlder keeps its previous value.
     */
    public void MyClientsFamilyInfoAdd(HttpUtils http,FamilyInfoModel model,int flg,String HJ_BH,int id,String version) throws UnsupportedEncodingException, JSONException {

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        if (flg == 0) {
            jsonObject.put("op", "addHj");

        }else if (flg == 1) {
            jsonObject.put("op", "addCy");
        }else {
            jsonObject.put("op","modCy");

        }
        // id and HJ_BH are sent for every op. The remaining keys copy the model one to one, with
        // poid and poname going out as POSFZ and POXM, the same keys parseJson reads them from.
        jsonObject.put("id", id);
        jsonObject.put("HJ_BH", HJ_BH);
        jsonObject.put("JS", model.getJS());
        jsonObject.put("ID_CARD", model.getID_CARD());
        jsonObject.put("XM", model.getXM());
        jsonObject.put("SEX", model.getSEX());
        jsonObject.put("XL", model.getXL());
        jsonObject.put("JKZK", model.getJKZK());
        jsonObject.put("HYZK",model.getHYZK());
        jsonObject.put("TEL1", model.getTEL1());
        jsonObject.put("TEL2", model.getTEL2());
        jsonObject. put("ADDR", model.getADDR());
        jsonObject.put("JOB", model.getJOB());
        jsonObject. put("NLSR", model.getNLSR());
        jsonObject. put("AH", model.getAH());
        jsonObject. put("IS_WHKH", model.getIS_WHKH());
        jsonObject. put("REMARK", model.getREMARK());
        jsonObject. put("POSFZ", model.getPoid());
        jsonObject.put("POXM",model.getPoname());

        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.myClient_familyInfoadd);
        params.setHeader("Content-Type","text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http,
                RequestId.MYCLIENTS_FAMILYINFOADD, this, false,
                PostUrl.url + PostUrl.myClient_familyInfoadd);
    }

    /**
     * 添加获取数据
     * @param string
     */

    private void parseJsonAdd(String string) {

        try {
            JSONObject dataJson = new JSONObject(string);
            Message msg = new Message();
            if (dataJson != null) {
                // getString converts a boolean to text, so both true and "true" match below; a
                // missing key throws, and no message is sent.
                String result = dataJson.getString("success");
                msg.what = RequestId.MYCLIENTS_FAMILYINFOADD;
                if (result.equals("true")) {
                    msg.arg1 = 1;
                } else {
                    msg.arg1 = 0;
                    // Assigned before sendMessage so that the receiver can read the server's
                    // failure text when arg1 is 0.
                    msgString = dataJson.getString("msg");

                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException exception, String msg) {
        // Every transport failure, whichever request caused it, is reported with this single what
        // code and no detail.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
