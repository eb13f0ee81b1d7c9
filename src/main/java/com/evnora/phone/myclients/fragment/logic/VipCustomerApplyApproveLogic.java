/*
 * Fetches VIP customer application details and their approval records from the server, then hands
 * the parsed results to the UI through the handler inherited from SuperLogic. A caller takes the
 * shared instance and calls queryVipCustomerApplyApprove or approveVipCustomerApply. The response
 * comes back to handleHttpResponse, which routes it by request id to a parser. Each parser builds
 * fresh lists and swaps them into the public fields only after the whole response has parsed. It
 * then posts a Message whose what is the request id and whose arg1 is 1 on success or 0 on a
 * server-reported failure, so the list fields already hold the new data when an arg1 == 1 message
 * is handled.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyAddModel;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveModel;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveWModel;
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
import org.json.JSONObject;

public class VipCustomerApplyApproveLogic extends SuperLogic{


    /**
     * Filled only by parseJson from the data.LIST array; it keeps its previous list when a
     * response fails or cannot be parsed.
     */
    public List<VipCustomerApplyAddModel> communityList;
    /**
     * Rows from data.YSP, replaced by approveParseJson together with wsp_list.
     */
    public List<VipCustomerApplyApproveModel> ysp_list;
    /**
     * Rows from data.WSP, each carrying only the XM and YGH values.
     */
    public List<VipCustomerApplyApproveWModel> wsp_list;
    /**
     * Holds only the most recent request, because each send overwrites it, so stopRequest can
     * cancel just the latest call.
     */
    HttpHandler<String> httpHanlder;
    public static VipCustomerApplyApproveLogic logic;
    /**
     * Lazily creates one shared instance; synchronized so two threads calling it at once cannot
     * each create one, and every screen using it shares the same list fields.
     */
    public static synchronized VipCustomerApplyApproveLogic getInstance() {
        if (logic == null) {
            logic = new VipCustomerApplyApproveLogic();
        }
        return logic;
    }
    @Override
    public void clear() {

    }

    @Override
    public void stopRequest() {
        if(httpHanlder!=null)
            httpHanlder.cancel();
    }

    /**
     * Posts the paging query as a JSON body such as {"page":2,"rows":10,"pro_id":"A1"} for curPage
     * 2, pageSize 10 and id "A1", with no range check on the values. JSONObject.put can throw,
     * which is why the method declares Exception, and the result arrives later in
     * handleHttpResponse.
     */
    public void queryVipCustomerApplyApprove(HttpUtils http, int curPage, int pageSize, String id) throws Exception{
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("pro_id", id);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        // This sets the response charset on the HttpUtils object passed in, so it also applies to
        // later requests made with that same object.
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The URL is PostUrl.url with the look path appended; the request id passed here is the
        // one handleHttpResponse switches on.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_LOOK, this, false,new StringBuilder(String.valueOf(PostUrl.url)).append(PostUrl.VipCustomerApply_look).toString());
    }

    /**
     * Same request shape as the query, with only the application id in the body; its response is
     * parsed by approveParseJson into ysp_list and wsp_list.
     */
    public void approveVipCustomerApply(HttpUtils http, String id) throws Exception{
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder =  HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE, this, false,new StringBuilder(String.valueOf(PostUrl.url)).append(PostUrl.VipCustomerApply_approve).toString());
    }
    @Override
    public void handleHttpResponse(String result, int id, InputStream is) {
        // Ids other than these two match no case and are ignored.
        switch(id){
            case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_LOOK:
                parseJson(result);
                break;
            case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE:
                approveParseJson(result);
                break;
        }
    }

    /**
     * Outcomes: success with a data object posts arg1 = 1, even for an empty LIST, which yields an
     * empty list. Success without a data object posts nothing, and success == false posts arg1 =
     * 0. Malformed JSON, a missing success key or a data object lacking LIST throws into the catch
     * and posts nothing.
     */
    private void parseJson(String json) {
        List<VipCustomerApplyAddModel> list = new ArrayList<VipCustomerApplyAddModel>();
        try {
            JSONObject datajson = new JSONObject(json);
            Message msg = new Message();
            msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_LOOK;
            if(datajson!=null){
                Boolean isSuccess = datajson.getBoolean("success");
                if (isSuccess) {// success=true，0请求失败，1请求成功
                    JSONObject dataObject = datajson.optJSONObject("data");
                    if(dataObject!=null){
                        JSONArray listArray = dataObject.optJSONArray("LIST");
                        int rows = listArray.length();
                        for(int i=0;i<rows;i++){
                            JSONObject jobobject = listArray.getJSONObject(i);
                            VipCustomerApplyAddModel model = new VipCustomerApplyAddModel();
                            // Each value reads the key of the same name, where optString gives an
                            // empty string for a missing key, and passes through
                            // StringUtils.parseNull before it is stored.
                            model.setHH(StringUtils.parseNull((jobobject.optString("HH"))));
                            model.setYXJS(StringUtils.parseNull((jobobject.optString("YXJS"))));
                            model.setDYRJYE(StringUtils.parseNull((jobobject.optString("DYRJYE"))));
                            model.setDQSD(StringUtils.parseNull((jobobject.optString("DQSD"))));
                            model.setADDRESS(StringUtils.parseNull((jobobject.optString("ADDRESS"))));
                            model.setREMARK(StringUtils.parseNull((jobobject.optString("REMARK"))));
                            model.setTEL1(StringUtils.parseNull((jobobject.optString("TEL1"))));
                            model.setTEL2(StringUtils.parseNull((jobobject.optString("TEL2"))));
                            model.setZJH(StringUtils.parseNull((jobobject.optString("ZJH"))));
                            model.setJS(StringUtils.parseNull((jobobject.optString("JS"))));
                            model.setSDZL(StringUtils.parseNull((jobobject.optString("SDZL"))));
                            model.setRJZL(StringUtils.parseNull((jobobject.optString("RJZL"))));
                            model.setJSMC(StringUtils.parseNull((jobobject.optString("JSMC"))));
                            model.setMC(StringUtils.parseNull((jobobject.optString("MC"))));
                            list.add(model);

                        }
                        // The field is swapped only after every row has parsed, so an exception
                        // inside the loop leaves the previous list in place.
                        communityList = list;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                        return;
                    }

                }else{
                    // 请求失败
                    msg.arg1 = 0;
                    // msg.obj gets the msg value only when it is a JSON object; for a missing key
                    // or any other type optJSONObject yields null.
                    msg.obj = datajson.optJSONObject("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses data.YSP into VipCustomerApplyApproveModel rows and data.WSP into
     * VipCustomerApplyApproveWModel rows, then publishes both lists at once. Both arrays must be
     * present: if either is missing, length() on the null array throws, the catch prints it,
     * neither field changes and no message is posted.
     */
    private void approveParseJson(String json) {
        List<VipCustomerApplyApproveModel> yspList = new ArrayList<VipCustomerApplyApproveModel>();
        List<VipCustomerApplyApproveWModel> wspList = new ArrayList<VipCustomerApplyApproveWModel>();
        try {
            JSONObject datajson = new JSONObject(json);
            Message msg = new Message();
            msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE;
            if(datajson!=null){
                Boolean isSuccess = datajson.getBoolean("success");
                if (isSuccess) {// success=true，0请求失败，1请求成功
                    JSONObject dataObject = datajson.optJSONObject("data");
                    if(dataObject!=null){
                        JSONArray yspArray = dataObject.optJSONArray("YSP");
                        JSONArray wspArray = dataObject.optJSONArray("WSP");
                        int rows = yspArray.length();
                        for(int i=0;i<rows;i++){
                            JSONObject yspObject = yspArray.getJSONObject(i);
                            VipCustomerApplyApproveModel model = new VipCustomerApplyApproveModel();
                            model.setSQ_XM(StringUtils.parseNull((yspObject.optString("SQ_XM"))));
                            model.setSP_DATE(StringUtils.parseNull((yspObject.optString("SP_DATE"))));
                            model.setSQ_YGH(StringUtils.parseNull((yspObject.optString("SQ_YGH"))));
                            model.setREMARK(StringUtils.parseNull((yspObject.optString("REMARK"))));
                            model.setTASK_ID(StringUtils.parseNull((yspObject.optString("TASK_ID"))));
                            model.setREMARK(StringUtils.parseNull((yspObject.optString("REMARK"))));
                            model.setID_SQ(StringUtils.parseNull((yspObject.optString("ID_SQ"))));
                            model.setSP_TM(StringUtils.parseNull((yspObject.optString("SP_TM"))));
                            model.setSP_JL(StringUtils.parseNull((yspObject.optString("SP_JL"))));
                            model.setSPSJ(StringUtils.parseNull((yspObject.optString("SPSJ"))));
                            model.setQMID(StringUtils.parseNull((yspObject.optString("QMID"))));
                            model.setSP_YJ(StringUtils.parseNull((yspObject.optString("SP_YJ"))));
                            model.setJSMC(StringUtils.parseNull((yspObject.optString("JSMC"))));
                            model.setSP_TIME(StringUtils.parseNull((yspObject.optString("SP_TIME"))));
                            model.setVERSION(StringUtils.parseNull((yspObject.optString("VERSION"))));
                            model.setJSBH(StringUtils.parseNull((yspObject.optString("JSBH"))));
                            model.setID(StringUtils.parseNull((yspObject.optString("ID"))));
                            yspList.add(model);
                        }

                        // rows is reused for the second array, and both loops must finish before
                        // either field is assigned, so the two lists always come from the same
                        // response.
                        rows = wspArray.length();
                        for(int i=0;i<rows;i++){
                            JSONObject wspObject = wspArray.getJSONObject(i);
                            VipCustomerApplyApproveWModel model = new VipCustomerApplyApproveWModel();
                            model.setXM(StringUtils.parseNull((wspObject.optString("XM"))));
                            model.setYGH(StringUtils.parseNull((wspObject.optString("YGH"))));
                            wspList.add(model);
                        }
                        ysp_list = yspList;
                        wsp_list = wspList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                        return;
                    }

                }else{
                    // 请求失败
                    msg.arg1 = 0;
                    msg.obj = datajson.optJSONObject("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Every transport failure becomes one empty message with
     * SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT; the exception and errorMsg are not passed on, and
     * the list fields keep their old values.
     */
    @Override
    public void handleHttpException(HttpException e, String errorMsg) {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
