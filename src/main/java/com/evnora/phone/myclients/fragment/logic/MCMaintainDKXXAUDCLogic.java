/*
 * Sends by-id query, save and update requests for one loan-information record and reports each
 * reply to the inherited handler as a message. The send methods build a UTF-8 raw JSON body and
 * hand it to HttpSenderUtils.sendMsgImpl with a request id. handleHttpResponse uses that id to
 * choose parseJson_queryDkxx or parseJson. Save and update are both tagged MYKH_DKXX_ADD, so the
 * handler sees the same message for either. A query result is left in communityList to read once
 * MYKH_DKXX_QUERY_BYID arrives.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.MCMaintainDKXXModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MCMaintainDKXXAUDCLogic
 * @Description: 贷款信息逻辑类
 */
public class MCMaintainDKXXAUDCLogic extends SuperLogic {
    public static  MCMaintainDKXXAUDCLogic logic;
    public MCMaintainDKXXAUDCLogic(){
    }
    /**
     * Lazily creates the one instance handed out by this method. It is synchronized so concurrent
     * first calls still share it.
     */
    public static synchronized MCMaintainDKXXAUDCLogic getInstance(){
        if(logic==null){
            logic=new MCMaintainDKXXAUDCLogic();
        }
        return logic;
    }
    /**
     * Replaced only after a successful by-id query, by a list holding one record. Otherwise the
     * earlier value stays.
     */
    public List<MCMaintainDKXXModel> communityList;

    public MCMaintainDKXXModel custHj=null;

    @Override
    public void clear(){

    }
    /**
     * Reassigned by every send method, so stopRequest can cancel only the latest request.
     */
    HttpHandler<String> httpHanlder;
    @Override
    public void stopRequest(){
        if(httpHanlder!=null){
            httpHanlder.cancel();
        }
    }
    @Override
    public void handleHttpException(HttpException error, String msg) {
        // All HTTP failures map to the same data-format error message, and the error detail is
        // dropped.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
    /**
     * 获取贷款信息
     * @param http
     * @param id
     * @throws Exception void
     * @exception
     */
    public void queryDkxxById(HttpUtils http, String id) throws Exception {
        RequestParams params=new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // For id "7" the body is {"ID":"7"}, and the reply is parsed by parseJson_queryDkxx.
        jsonObject.put("ID", id);
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1,http, RequestId.MYKH_DKXX_QUERY_BYID, this, false, PostUrl.url+PostUrl.MYKH_DKXX_QUERY_BYID);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // Any other request id is ignored, so no message is sent for it.
        switch (requestId) {
            case RequestId.MYKH_DKXX_QUERY_BYID:
                parseJson_queryDkxx(response);
                break;
            case RequestId.MYKH_DKXX_ADD:
                parseJson(response);
                break;
            default:
                break;
        }
    }

    /**
     * 获取贷款信息
     * @param response
     *void
     * @exception
     */
    private void parseJson_queryDkxx(String response) {
        List<MCMaintainDKXXModel> list = new ArrayList<MCMaintainDKXXModel>();
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                // getBoolean throws if success is missing or not readable as a boolean. That
                // exception, a missing data or paraMap object, or success being false all leave
                // the list empty and produce DATA_NULL.
                Boolean isSuccess = Boolean.valueOf(datajson.getBoolean("success"));
                if (isSuccess) {
                    JSONObject datajsonbject = datajson.getJSONObject("data");
                    JSONObject jobobject1 = datajsonbject.getJSONObject("paraMap");
                    MCMaintainDKXXModel cust = new MCMaintainDKXXModel();
                    // optString turns absent keys into empty strings, so a sparse paraMap still
                    // yields one record.
                    cust.setId(jobobject1.optString("ID"));
                    cust.setCUSTOMER_ID(jobobject1.optString("CUSTOMER_ID"));
                    cust.setJKJE(jobobject1.optString("JKJE"));
                    cust.setJKRQ(jobobject1.optString("JKRQ"));
                    cust.setDQRQ(jobobject1.optString("DQRQ"));
                    cust.setJXFS(jobobject1.optString("JXFS"));
                    cust.setREMARK(jobobject1.optString("REMARK"));
                    cust.setVERSION(jobobject1.optString("VERSION"));
                    list.add(cust);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.MYKH_DKXX_QUERY_BYID;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }
    /**
     * 解析保存或修改贷款信息的结果
     * @param response
     */
    private void parseJson(String response) {
        try {
            JSONObject json=new JSONObject(response);
            // The value is compared as text after getString, so a boolean true or the string
            // "true" both count as success. Anything else becomes COMMON_FAIL, and unparseable
            // JSON sends no message.
            String success=json.getString("success");//获取后台的数据
            Message msg=new Message();
            if("true".equals(success)){
                msg.what=RequestId.MYKH_DKXX_ADD;
                handler.sendMessage(msg);//将Message对象加入到消息队列当中
            }else{
                msg.what=RequestId.COMMON_FAIL;
                handler.sendMessage(msg);//将Message对象加入到消息队列当中
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存贷款信息
     * @param http
     * @param jsonObject
     * @throws Exception void
     * @exception
     */
    public void saveDkXX(HttpUtils http,JSONObject jsonObject) throws Exception {
        // Sends the caller's JSON as is. The reply goes to parseJson, and success is reported as
        // MYKH_DKXX_ADD.
        RequestParams params=new RequestParams();
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1,http, RequestId.MYKH_DKXX_ADD, this, false, PostUrl.url+PostUrl.MYKH_DKXX_ADD);
    }
    /**
     * 修改贷款信息
     * @param http
     * @param jsonObject
     * @throws Exception void
     * @exception
     */
    public void updateDkXX(HttpUtils http,JSONObject jsonObject) throws Exception {
        // The update URL is used but the id stays MYKH_DKXX_ADD, so the reply follows the same
        // parseJson path and produces the same message as a save.
        RequestParams params=new RequestParams();
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1,http, RequestId.MYKH_DKXX_ADD, this, false, PostUrl.url+PostUrl.MYKH_DKXX_UPDATE);
    }
}
