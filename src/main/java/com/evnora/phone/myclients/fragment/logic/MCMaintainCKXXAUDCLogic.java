/*
 * Sends save, update and by-id query requests for one deposit-information record and turns the
 * replies into messages on the inherited handler. Each public send method wraps a JSON body as a
 * UTF-8 raw entity and passes it to HttpSenderUtils.sendMsgImpl with a request id. The reply comes
 * back through handleHttpResponse, which picks a parser by that id. Save and update share the
 * MYKH_CKXX_ADD id, so both replies are parsed and reported the same way. A query result is left
 * in communityList for the caller to read after the MYKH_CKXX_QUERY_ID message.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;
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
 * @ClassName: MCMaintainCKXXAUDCLogic
 * @Description: 存款信息逻辑类，用来添加，修改，查询根据ID
 */
public class MCMaintainCKXXAUDCLogic extends SuperLogic {
    public static  MCMaintainCKXXAUDCLogic logic;
    public MCMaintainCKXXAUDCLogic(){
    }
    /**
     * Creates the instance lazily on the first call. It is synchronized so that two threads
     * calling at once cannot create two instances, though the public constructor still allows
     * separate instances outside this path.
     */
    public static synchronized MCMaintainCKXXAUDCLogic getInstance(){
        if(logic==null){
            logic=new MCMaintainCKXXAUDCLogic();
        }
        return logic;
    }
    /**
     * Set only by a successful by-id query, to a one-element list. A failed or empty query leaves
     * the previous value in place.
     */
    public List<MCMaintainCKXXModel> communityList;
    public MCMaintainCKXXModel custHj=null;

    @Override
    public void clear(){

    }
    /**
     * Holds only the most recently sent request, so stopRequest cancels that one and no earlier
     * request still in flight.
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
        // Every transport failure, whatever its cause, is reported to the handler as a data-format
        // error.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
    /**
     * 存款信息保存
     * @param http
     * @param jsonObject
     * @throws Exception void
     * @exception
     */
    public void saveCkxx(HttpUtils http,JSONObject jsonObject) throws Exception {
        // The caller's JSON is sent unchanged as the request body, and its reply is parsed by
        // parseJson.
        RequestParams params=new RequestParams();
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1,http, RequestId.MYKH_CKXX_ADD, this, false, PostUrl.url+PostUrl.MYKH_CKXX_ADD);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {

        // Ids other than the two this class sends are ignored.
        switch (requestId) {
            case RequestId.MYKH_CKXX_ADD:
                parseJson(response);
                break;
            case RequestId.MYKH_CKXX_QUERY_ID:
                parseJson_query_ckxx(response);
                break;
            default:
                break;
        }
    }

    /**
     * 解析保存或修改的结果
     *
     * @return void
     * @exception
     */
    private void parseJson(String response) {
        try {
            JSONObject json=new JSONObject(response);
            // getString coerces a JSON boolean to text, so both true and "true" match below. A
            // missing success key throws JSONException, which is only printed, so the handler then
            // receives no message at all.
            String success=json.getString("success");//获取后台的数据
            Message msg=new Message();
            if("true".equals(success)){
                msg.what=RequestId.MYKH_CKXX_ADD;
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
     * 查询信息已ID为参数
     *
     * @return void
     * @exception
     */
    private void parseJson_query_ckxx(String response) {
        // An exception anywhere in parsing, or success being false, leaves this list empty, and
        // the handler gets DATA_NULL. Keys missing from paraMap become empty strings through
        // optString.
        List<MCMaintainCKXXModel> list = new ArrayList<MCMaintainCKXXModel>();
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                Boolean isSuccess = Boolean.valueOf(datajson.getBoolean("success"));
                if (isSuccess) {
                    JSONObject datajsonbject = datajson.getJSONObject("data");
                    JSONObject jobobject1 = datajsonbject.getJSONObject("paraMap");
                    MCMaintainCKXXModel cust = new MCMaintainCKXXModel();
                    cust.setId(jobobject1.optString("ID"));
                    cust.setCUSTOMER_ID(jobobject1.optString("CUSTOMER_ID"));
                    cust.setACCOUNT(jobobject1.optString("ACCOUNT"));
                    cust.setLAST_SDYE(jobobject1.optString("LAST_SDYE"));
                    cust.setLAST_RJYE(jobobject1.optString("LAST_RJYE"));
                    cust.setJDQ_SDYE(jobobject1.optString("JDQ_SDYE"));
                    cust.setJDQ_RJYE(jobobject1.optString("JDQ_RJYE"));
                    cust.setJDQ_HQRJ(jobobject1.optString("JDQ_HQRJ"));
                    cust.setJDQ_DQRJ(jobobject1.optString("JDQ_DQRJ"));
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
            msg.what = RequestId.MYKH_CKXX_QUERY_ID;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }


    /**
     * 根据ID查询信息
     * @param http
     * @param id
     * @throws Exception void
     * @exception
     */
    public void queryCkxxById(HttpUtils http, String id) throws Exception {
        RequestParams params=new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // The body holds only the id: id "42" gives {"ID":"42"}.
        jsonObject.put("ID", id);
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params,1, http, RequestId.MYKH_CKXX_QUERY_ID, this, false, PostUrl.url+PostUrl.MYKH_CKXX_QUERY_ID);
    }

    /**
     * 根据ID修改信息
     * @param http
     * @param jsonObject
     * @throws Exception void
     * @exception
     */
    public void updateCkxx(HttpUtils http,JSONObject jsonObject) throws Exception {
        // Posts to the update URL but tags the request with MYKH_CKXX_ADD. handleHttpResponse
        // therefore parses the reply with parseJson, and a successful update reaches the handler
        // as MYKH_CKXX_ADD.
        RequestParams params=new RequestParams();
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params,1, http, RequestId.MYKH_CKXX_ADD, this, false, PostUrl.url+PostUrl.MYKH_CKXX_UPDATE);
    }

}
