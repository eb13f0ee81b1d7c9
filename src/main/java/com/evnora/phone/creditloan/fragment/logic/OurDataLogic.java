/*
 * Keeps one shared instance that posts JSON to a query endpoint and a save endpoint, and turns the
 * query reply into a flat map of strings. queryInfo and saveInfo each encode the caller's JSON as
 * a UTF-8 body and send it through HttpSenderUtils with a request id. They store the returned
 * handle so stopRequest can cancel it. handleHttpResponse matches that id: a query reply is parsed
 * into mapParam before the inherited handler is signalled, while a save reply only signals.
 * Readers of mapParam should wait for the SX_MYDATA_QUERY_URL_ID message, since each query reply
 * rewrites the map.
 */
package com.evnora.phone.creditloan.fragment.logic;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class OurDataLogic extends SuperLogic {
	public static  OurDataLogic ins;
	/**
	 * Lazily creates the single instance. It is synchronized so two threads calling at once cannot
	 * both see null and build two objects.
	 */
	public static synchronized OurDataLogic getInstance() {
		if (ins == null) {
			ins = new OurDataLogic();
		}
		return ins;
	}

	@Override
	public void clear() {}
	
	/**
	 * Only paseJsonInfo fills this, and it stays null until the first query reply is parsed. Key
	 * "param" is "1" when the reply carried a paraMap object and "0" when it did not.
	 */
	public Map<String,Object> mapParam;

	@Override
	public void stopRequest() {
		// The handle is null until queryInfo or saveInfo has sent something. Both methods
		// overwrite this one field, so only the most recently started request can be cancelled.
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	HttpHandler<String> httpHanlder;
	/**
	 * Posts json tagged SXMYDATA_SAVE_URL_ID, the id handleHttpResponse matches for a save reply,
	 * whose body is not parsed.
	 */
	public void saveInfo(HttpUtils http,JSONObject json){
		try {
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			// This configures the HttpUtils object passed in, not just this request's params.
			http.configResponseTextCharset("utf-8"); 
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
						RequestId.SXMYDATA_SAVE_URL_ID, OurDataLogic.this, false,
						PostUrl.url+PostUrl.sxmydata_save_url); 
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported in Java, so this is not normally reached; if it were,
			// nothing is sent and httpHanlder keeps its previous value.
			e.printStackTrace();
		}
	}
	@Override
	public void handleHttpResponse(String response, int TAG, InputStream is) {
		// For a query reply the map is filled before the message goes out, so a receiver reading
		// mapParam on that id sees the new values. The message is sent even when parsing failed,
		// and any other id is ignored.
		switch (TAG) {
		case RequestId.SX_MYDATA_QUERY_URL_ID:
			paseJsonInfo(response);
			handler.sendEmptyMessage(TAG);
			break;
		case RequestId.SXMYDATA_SAVE_URL_ID:  
			handler.sendEmptyMessage(TAG);
			break;
		default:
			break;
		}
	}
	/**
	 * 数据解析
	 * @param response
	 */
	private void paseJsonInfo(String response) {
		try {
			// The reply is parsed before mapParam is touched, so a reply that is not valid JSON
			// leaves the previous contents in place.
			JSONObject data = new JSONObject(response).optJSONObject("data");
			if (mapParam == null){
				mapParam = new HashMap<String, Object>();
			}
			// Clearing means a reply without paraMap leaves only the "param" key, not the previous
			// reply's fields.
			mapParam.clear();
			if(data!=null){
			JSONObject jsonObject = data.optJSONObject("paraMap");
				if (jsonObject != null) {
					// optString returns an empty string for a missing key, so every listed key is
					// present whenever paraMap is. For example, paraMap {"KHMC":"A"} gives param
					// "1", KHMC from parseNull("A"), and each other key from parseNull of an empty
					// string.
					mapParam.put("param", "1");
					mapParam.put("KHMC",StringUtils.parseNull(jsonObject.optString("KHMC")));
					mapParam.put("DWDB",StringUtils.parseNull(jsonObject.optString("DWDB")));
					mapParam.put("OP_YGH",StringUtils.parseNull(jsonObject.optString("OP_YGH")));
					mapParam.put("CKSJYE_PO",StringUtils.parseNull(jsonObject.optString("CKSJYE_PO")));
					mapParam.put("YSYE",StringUtils.parseNull(jsonObject.optString("YSYE")));
					mapParam.put("YWHHZGX",StringUtils.parseNull(jsonObject.optString("YWHHZGX")));
					mapParam.put("CKRJYE",StringUtils.parseNull(jsonObject.optString("CKRJYE")));
					mapParam.put("SCSXWCGYY",StringUtils.parseNull(jsonObject.optString("SCSXWCGYY")));
					mapParam.put("VERSION",StringUtils.parseNull(jsonObject.optString("VERSION")));
					mapParam.put("BWBLDK",StringUtils.parseNull(jsonObject.optString("BWBLDK")));
					mapParam.put("ID",StringUtils.parseNull(jsonObject.optString("ID")));
					mapParam.put("MBYXRQ",StringUtils.parseNull(jsonObject.optString("MBYXRQ")));
					mapParam.put("POS",StringUtils.parseNull(jsonObject.optString("POS")));
					mapParam.put("MBDKBXJQRQ",StringUtils.parseNull(jsonObject.optString("MBDKBXJQRQ")));
					mapParam.put("OP_XM",StringUtils.parseNull(jsonObject.optString("OP_XM")));
					mapParam.put("BNBLDK_PO",StringUtils.parseNull(jsonObject.optString("BNBLDK_PO")));
					mapParam.put("DKCS",StringUtils.parseNull(jsonObject.optString("DKCS")));
					mapParam.put("JYXYQMX6",StringUtils.parseNull(jsonObject.optString("JYXYQMX6")));
					mapParam.put("FYSS",StringUtils.parseNull(jsonObject.optString("FYSS")));
					mapParam.put("JYXYQMX4",StringUtils.parseNull(jsonObject.optString("JYXYQMX4")));
					mapParam.put("JYXYQMX5",StringUtils.parseNull(jsonObject.optString("JYXYQMX5")));
					mapParam.put("JYXYQMX2",StringUtils.parseNull(jsonObject.optString("JYXYQMX2")));
					mapParam.put("JYXYQMX3",StringUtils.parseNull(jsonObject.optString("JYXYQMX3")));
					mapParam.put("SEARIALNO",StringUtils.parseNull(jsonObject.optString("SEARIALNO")));
					mapParam.put("WSYH",StringUtils.parseNull(jsonObject.optString("WSYH")));
					mapParam.put("JYXYQMX1",StringUtils.parseNull(jsonObject.optString("JYXYQMX1")));
					mapParam.put("YSXJE",StringUtils.parseNull(jsonObject.optString("YSXJE")));
					mapParam.put("SQNJJJ",StringUtils.parseNull(jsonObject.optString("SQNJJJ")));
					mapParam.put("DDRJSR",StringUtils.parseNull(jsonObject.optString("DDRJSR")));
					mapParam.put("XDFXYJ",StringUtils.parseNull(jsonObject.optString("XDFXYJ")));
					mapParam.put("SQWJFL",StringUtils.parseNull(jsonObject.optString("SQWJFL")));
					mapParam.put("BLYYCS",StringUtils.parseNull(jsonObject.optString("BLYYCS")));
					mapParam.put("SCSXSQSJ",StringUtils.parseNull(jsonObject.optString("SCSXSQSJ")));
					mapParam.put("WHSJSHJL",StringUtils.parseNull(jsonObject.optString("WHSJSHJL")));
					mapParam.put("XTSHJL",StringUtils.parseNull(jsonObject.optString("XTSHJL")));
					mapParam.put("JYXYQCS",StringUtils.parseNull(jsonObject.optString("JYXYQCS")));
					mapParam.put("OP_DATE",StringUtils.parseNull(jsonObject.optString("OP_DATE")));
					mapParam.put("SJYH",StringUtils.parseNull(jsonObject.optString("SJYH")));
					mapParam.put("BNBLDK",StringUtils.parseNull(jsonObject.optString("BNBLDK")));
					mapParam.put("YJSF",StringUtils.parseNull(jsonObject.optString("YJSF")));
					mapParam.put("DBBL",StringUtils.parseNull(jsonObject.optString("DBBL")));
					mapParam.put("CKSJYE", StringUtils.parseNull(jsonObject.optString("CKSJYE")));
					mapParam.put("HXT",StringUtils.parseNull(jsonObject.optString("HXT")));
					mapParam.put("KHH",StringUtils.parseNull(jsonObject.optString("KHH")));
					mapParam.put("CKRJYE_PO",StringUtils.parseNull(jsonObject.optString("CKRJYE_PO")));
					mapParam.put("YJDF",StringUtils.parseNull(jsonObject.optString("YJDF")));
					mapParam.put("FYSS_PO", StringUtils.parseNull(jsonObject.optString("FYSS_PO")));
					mapParam.put("BLCS_PO", StringUtils.parseNull(jsonObject.optString("BLCS_PO")));
					mapParam.put("BLCS", StringUtils.parseNull(jsonObject.optString("BLCS")));
					mapParam.put("DBBL_PO", StringUtils.parseNull(jsonObject.optString("DBBL_PO")));
					mapParam.put("BWBLDK_PO", StringUtils.parseNull(jsonObject.optString("BWBLDK_PO")));
					mapParam.put("YSXJE_PO", StringUtils.parseNull(jsonObject.optString("YSXJE_PO")));
				}else{
					// Reached for a reply such as {"data":{}}, where data exists but has no
					// paraMap object.
					mapParam.put("param", "0");
				}
			}else{
				// Reached when data is missing or JSON null, since optJSONObject returns null in
				// both cases.
				mapParam.put("param", "0");
			}
		} catch (Exception e) {
			// A reply that is not JSON lands here with mapParam unchanged, and handleHttpResponse
			// still signals the handler.
			e.printStackTrace();
		}
	}
	private void parseJson(String response) {
		try {
			JSONObject json = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts json tagged SX_MYDATA_QUERY_URL_ID. The caller builds the request fields; this method
	 * only encodes and sends them.
	 */
	public void queryInfo(HttpUtils http,JSONObject json){
		try {
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8"); 
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SX_MYDATA_QUERY_URL_ID, OurDataLogic.this, false,
					PostUrl.url+PostUrl.sx_mydata_query_url); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
