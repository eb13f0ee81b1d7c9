/*
 * Fetches one page of loan-information rows for a customer and deletes a single row, reporting
 * each outcome to the inherited handler. requestQueryDkXX and deleteDkXX each send a UTF-8 raw
 * JSON body through HttpSenderUtils.sendMsgImpl with their own request id. handleHttpResponse
 * routes the reply to parseJson or parseJsonDelete by that id. A parsed page replaces
 * communityList before the MYKH_DKXX_QUERY message is sent, so the receiver can read the rows from
 * the shared instance.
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
 * @ClassName: MCMaintainDKXXLogic
 * @Description: 贷款信息列表逻辑类，用来分页查询和删除
 */
public class MCMaintainDKXXLogic extends SuperLogic {
    public static  MCMaintainDKXXLogic logic;
    public MCMaintainDKXXLogic(){
    }
    /**
     * Lazy, synchronized creation of the shared instance returned here.
     */
    public static synchronized MCMaintainDKXXLogic getInstance(){
        if(logic==null){
            logic=new MCMaintainDKXXLogic();
        }
        return logic;
    }
    /**
     * Holds the rows of the last page that parsed to at least one row. An empty or failed page
     * keeps the previous rows.
     */
    public List<MCMaintainDKXXModel> communityList;

    public MCMaintainDKXXModel custHj=null;

    @Override
    public void clear(){

    }
    /**
     * Only the latest request is kept, so stopRequest cancels that one alone.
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
        // Every transport failure becomes the same data-format error message.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
    /**
     * 请求贷款信息
     * @param http
     * @param curPage
     * @param pageSize
     * @param customer_id void
     * @exception
     */
    public void requestQueryDkXX(HttpUtils http, int curPage, int pageSize,String customer_id) throws Exception {
        RequestParams params=new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // Page 2 of 10 rows for customer "C1" sends {"page":2,"rows":10,"mainid":"C1"}, and the
        // reply is parsed by parseJson.
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("mainid", customer_id);
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1,http, RequestId.MYKH_DKXX_QUERY, this, false, PostUrl.url+PostUrl.MYKH_DKXX_QUERY);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // Unknown ids are ignored without a message.
        switch (requestId){
            case RequestId.MYKH_DKXX_QUERY:
                parseJson(response);
                break;
            case RequestId.MYKH_DKXX_DELETE:
                parseJsonDelete(response);
                break;
            default:
                break;
        }

    }

    /**
     * 删除
     * @exception
     */
    private void parseJsonDelete(String response) {
        try {
            JSONObject json=new JSONObject(response);
            // getString yields "true" for a boolean true as well as for the string, so either
            // marks success. Any other value gives COMMON_FAIL, and invalid JSON or a missing key
            // sends nothing.
            String success=json.getString("success");//获取后台的数据
            Message msg=new Message();
            if("true".equals(success)){
                msg.what=RequestId.MYKH_DKXX_DELETE;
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
     * 查询贷款信息
     * @param response
     *  void
     * @exception
     */
    private void parseJson(String response) {
        List<MCMaintainDKXXModel> list = new ArrayList<MCMaintainDKXXModel>();
        JSONObject jobobject = null;
        // total is first read from the reply but replaced by the row count on success, and a
        // message is sent only when rows were parsed. The arg1 sent is therefore never the
        // server's total: total 37 with a page of 10 rows gives arg1 10.
        int total = 0;
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                Boolean isSuccess = Boolean.valueOf(datajson.getBoolean("success"));
                // getInt throws when total is missing, which skips the rows and ends in DATA_NULL
                // even if success is true.
                total = datajson.getInt("total");
                if (isSuccess) {
                    // optJSONArray returns null when rows is absent. The length call that follows
                    // then throws, the exception is caught, and the handler gets DATA_NULL.
                    JSONArray rowsJsonArray = datajson.optJSONArray("rows");
                    // arg1 carries the number of rows on this page
                    total = rowsJsonArray.length();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        jobobject = rowsJsonArray.getJSONObject(i);
                        MCMaintainDKXXModel cust = new MCMaintainDKXXModel();
                        // Unlike the by-id parser in MCMaintainDKXXAUDCLogic, this parser passes
                        // each field through StringUtils.parseNull before storing it.
                        cust.setId(StringUtils.parseNull(jobobject.optString("ID")));
                        cust.setCUSTOMER_ID(StringUtils.parseNull(jobobject.optString("CUSTOMER_ID")));
                        cust.setJKJE(StringUtils.parseNull(jobobject.optString("JKJE")));
                        cust.setJKRQ(StringUtils.parseNull(jobobject.optString("JKRQ")));
                        cust.setDQRQ(StringUtils.parseNull(jobobject.optString("DQRQ")));
                        cust.setJXFS(StringUtils.parseNull(jobobject.optString("JXFS")));
                        cust.setREMARK(StringUtils.parseNull(jobobject.optString("REMARK")));
                        cust.setVERSION(StringUtils.parseNull(jobobject.optString("VERSION")));
                        list.add(cust);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.MYKH_DKXX_QUERY;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }

    /**
     * 删除贷款信息
     * @param http
     * @param maintainDKXXModel
     * @throws Exception
     */
    public void deleteDkXX(HttpUtils http, MCMaintainDKXXModel maintainDKXXModel) throws Exception{
        // The body carries all eight fields of the model, including VERSION, and the reply is
        // parsed by parseJsonDelete. A null model throws before any request is sent.
        RequestParams params=new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("JKRQ", maintainDKXXModel.getJKRQ());
        jsonObject.put("JXFS", maintainDKXXModel.getJXFS());
        jsonObject.put("DQRQ", maintainDKXXModel.getDQRQ());
        jsonObject.put("ID", maintainDKXXModel.getId());
        jsonObject.put("REMARK", maintainDKXXModel.getREMARK());
        jsonObject.put("CUSTOMER_ID", maintainDKXXModel.getCUSTOMER_ID());
        jsonObject.put("JKJE", maintainDKXXModel.getJKJE());
        jsonObject.put("VERSION", maintainDKXXModel.getVERSION());
        StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");  //设置string编码
        //注意：此处必须设置 ，不然传递的数据出现乱码，因为是采用raw的方式传递
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        //非分页
        httpHanlder=HttpSenderUtils.sendMsgImpl(params,1,http, RequestId.MYKH_DKXX_DELETE, this, false, PostUrl.url+PostUrl.MYKH_DKXX_DELETE);
    }

}
