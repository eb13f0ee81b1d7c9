/*
 * Fetches the filter options and the rows of a cash-withdrawal statistics table from the server,
 * and reports each outcome to the inherited handler as a Message. Each request method builds a
 * JSON body and sends it through HttpSenderUtils under a RequestId. handleHttpResponse later
 * dispatches on that id to the matching parser. The parsers fill public text-to-id maps and
 * ordered text lists for three cascading filter levels (syb, zh, khjl), plus the row list. Loading
 * a higher level clears the levels below it, so callers should read these collections only after
 * the matching message arrives.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;
import com.evnora.phone.myclients.model.FundDescYytxqktjModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 资金情况-营运提现情况调查表统计表logic类
 */
public class FundDescYytxqktjLogic extends SuperLogic {
	/**
	 * Shared instance created lazily by getInstance, so every screen using it sees the same maps,
	 * lists and rows.
	 */
	public static FundDescYytxqktjLogic ins;
	public List<FundDescCustomerQueryModel> communityQueryList;
	/**
	 * Replaced only when a row query yields at least one row; an empty or failed query keeps the
	 * previous rows.
	 */
	public	List<FundDescYytxqktjModel> communityList;
	/**
	 * Each level keeps a map from display text to id, plus a list in server order; a duplicate
	 * TEXT overwrites the id in the map but appears twice in the list.
	 */
	public Map<String,String> sybmap=new HashMap<String, String>();
	public List<String> syblist=new ArrayList<String>();
	public Map<String,String> zhmap=new HashMap<String, String>();
	public List<String> zhlist=new ArrayList<String>();
	public Map<String,String> khjlmap=new HashMap<String, String>();
	public List<String> khjllist=new ArrayList<String>();
	/**
	 * Holds only the most recent request, because each send overwrites it; stopRequest can
	 * therefore cancel only that one.
	 */
	HttpHandler<String> httpHanlder;
	public static synchronized FundDescYytxqktjLogic getInstance() {
		if (ins == null) {
			ins = new FundDescYytxqktjLogic();
		}
		return ins;
	}

	// 查询业务部
    public void requestSelectQuery(HttpUtils http) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url",PostUrl.url + PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The reply comes back under SELECT_QUERY and is handled by parseSELECTJson, which
            // fills all three levels at once.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,1, http, RequestId.SELECT_QUERY, this,false, PostUrl.url + PostUrl.myClient_fundcashflow_busdepart);
        } catch (Exception e) {
        }
    }
  	// 按事业部查询ZH列表
    public void queryZhList(HttpUtils http,String sybId) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
        	// The body is {"syb": sybId}; the reply is parsed by parseZHJson.
        	jsonObject.put("syb",sybId);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url",PostUrl.url + PostUrl.getZh);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,1, http, RequestId.ZH_SELECT_QUERY, this,false, PostUrl.url + PostUrl.getZh);
        } catch (Exception e) {
        }
    }
	// 查询客户经理列表
	public void queryKhjlList(HttpUtils http,String zhId) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The body is {"zh": zhId}; the reply is parsed by parseKHJLJson.
			jsonObject.put("zh", zhId);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.getKhjl);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1, http,RequestId.KHJL_SELECT_QUERY, this,false,PostUrl.url + PostUrl.getKhjl);
		} catch (Exception e) {
		}
	}

	/**
	 * page and rows are sent unchanged for paging, PARAM is always empty, TABLE_NAME is fixed, and
	 * rq1 and rq2 go out as RQ_S and RQ_E.
	 */
	public void requestQuery(HttpUtils http, int page,int rows,String syb,String zh,String khjl,String rq1,String rq2) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("SYB", syb);
			jsonObject.put("ZH", zh);
			jsonObject.put("KHJL", khjl);
			jsonObject.put("PARAM", "");
			jsonObject.put("TABLE_NAME", "V_KHJL_XJYYSM_TJ");
			jsonObject.put("RQ_S", rq1);
			jsonObject.put("RQ_E", rq2);

			Log.d("url", "syb::"+syb+"   zh::"+zh+"  khjl::"+khjl);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,1, http,RequestId.FUNDDESC_YYTXQKTJ_QUERY, this,false,PostUrl.url + PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
		} catch (Exception e) {
		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// Cancelling does nothing when no request has been sent yet.
		if(httpHanlder!=null)httpHanlder.cancel();
	}

	@Override
	public void handleHttpResponse(String resultStr, int reqType,
						   InputStream is) {
		// reqType is the RequestId given to sendMsgImpl; unknown ids are ignored, so no message is
		// posted for them.
		switch (reqType) {
		case RequestId.SELECT_QUERY:
			parseSELECTJson(resultStr);
			break;
		case RequestId.ZH_SELECT_QUERY:
			parseZHJson(resultStr);
			break;
		case RequestId.KHJL_SELECT_QUERY:
			parseKHJLJson(resultStr);
			break;
		case RequestId.FUNDDESC_YYTXQKTJ_QUERY:
			parseJson(resultStr);
			break;
		default:
			break;
		}
	}

	private void parseSELECTJson(String resultStr) {
		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			// All six collections are emptied first, so a bad reply leaves them empty or partly
			// filled rather than holding stale options.
			sybmap.clear();
			syblist.clear();
			zhmap.clear();
			zhlist.clear();
			khjlmap.clear();
			khjllist.clear();
			if (jsonObject != null ) {
				// getJSONObject and getJSONArray throw JSONException when a key is missing; the
				// catch below swallows it, and the message is still chosen from whatever was
				// filled before the throw.
				JSONObject jobdata = jsonObject.getJSONObject("data");

				JSONArray sybarray = jobdata.getJSONArray("SYB");
				if(sybarray != null&&sybarray.length()>0){
					for(int i=0;i<sybarray.length();i++){
						JSONObject job = sybarray.getJSONObject(i);
						sybmap.put(job.optString("TEXT"),job.optString("ID"));
						syblist.add(job.optString("TEXT"));
					}
				}

				JSONArray zharray = jobdata.getJSONArray("ZH");
				if(zharray != null&&zharray.length()>0){
					for( int i=0;i<zharray.length();i++){
						JSONObject job = zharray.getJSONObject(i);
						zhmap.put(job.optString("TEXT"),job.optString("ID"));
						zhlist.add(job.optString("TEXT"));
					}
				}
				JSONArray khjlarray = jobdata.getJSONArray("KHJL");
				if(khjlarray != null&&khjlarray.length()>0){
					for(int i=0;i<khjlarray.length();i++){
						JSONObject job = khjlarray.getJSONObject(i);
						khjlmap.put(job.optString("TEXT"),job.optString("ID"));
						khjllist.add(job.optString("TEXT"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
			// Success needs all three lists non-empty; for example, SYB and ZH with entries but an
			// empty KHJL array posts SLECT_ERROR.
			if(CollectionUtils.isNotEmpty(khjllist)&&CollectionUtils.isNotEmpty(syblist) && CollectionUtils.isNotEmpty(zhlist)){
				Message msg = new Message();
				msg.what = RequestId.SELECT_QUERY;
				handler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = RequestId.SLECT_ERROR;
				handler.sendMessage(msg);
			}
	}

	private void parseZHJson(String resultStr) {
		try {
			// Unlike the first query, this reply is a bare JSON array with no data wrapper.
			JSONArray zharray = new JSONArray(resultStr);
			zhmap.clear();
			zhlist.clear();
			khjlmap.clear();
			khjllist.clear();
			if (zharray != null ) {
				if(zharray != null&&zharray.length()>0){
					// The "全部" entry with id "-1" is prepended only when at least one zh exists;
					// for example, two zh items give a list of three.
					zhmap.put("全部", "-1");
					zhlist.add("全部");
					for( int i=0;i<zharray.length();i++){
						JSONObject job = zharray.getJSONObject(i);
						zhmap.put(job.optString("TEXT"),job.optString("ID"));
						zhlist.add(job.optString("TEXT"));
					}
				}

				// The manager level is reset to the single "全部" entry, even when the zh array is
				// empty, so no managers from an earlier zh survive.
				khjlmap.put("全部","-1");
				khjllist.add("全部");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// zhlist is empty only when the array was empty or parsing failed, and both cases post
		// DATA_NULL.
		if(CollectionUtils.isNotEmpty(zhlist)){
			Message msg = new Message();
			msg.what = RequestId.ZH_SELECT_QUERY;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	private void parseKHJLJson(String resultStr){
		try {
			// An empty array leaves khjllist empty, even without its "全部" entry, which posts
			// DATA_NULL below.
			JSONArray khjlarray = new JSONArray(resultStr);
			khjlmap.clear();
			khjllist.clear();
			if (khjlarray != null) {
				if(khjlarray !=null&&khjlarray != null && khjlarray.length()>0){
					khjlmap.put("全部","-1");
					khjllist.add("全部");
					for(int i=0;i<khjlarray.length();i++){
						JSONObject job = khjlarray.getJSONObject(i);
						khjlmap.put(job.optString("TEXT"),job.optString("ID"));
						khjllist.add(job.optString("TEXT"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(CollectionUtils.isNotEmpty(khjllist)){
			Message msg = new Message();
			msg.what = RequestId.KHJL_SELECT_QUERY;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	private void parseJson(String resultStr){
		List<FundDescYytxqktjModel> list = new ArrayList<FundDescYytxqktjModel>();
		DecimalFormat df1 = new DecimalFormat("#,##0.00");
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(resultStr);
			// getBoolean throws when "success" is missing, and false skips the rows; either way
			// the list stays empty and DATA_NULL is posted.
			if (dataJson != null && dataJson.getBoolean("success")) {
				JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
				if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
				// This counts only the rows in this reply; for example, a page of 20 rows gives
				// arg1 = 20, not a server-wide total.
				total = rowsJsonArray.length();
				for (int i = 0; i < rowsJsonArray.length(); i++) {
					JSONObject jobObject = rowsJsonArray.getJSONObject(i);
					FundDescYytxqktjModel fundDescCModel = new FundDescYytxqktjModel();
					fundDescCModel.setRQ(jobObject.optString("RQ"));
					fundDescCModel.setJGMC_S(jobObject.optString("JGMC_S"));
					fundDescCModel.setJGM(jobObject.optString("JGM"));
					fundDescCModel.setJGMC(jobObject.optString("JGMC"));
					fundDescCModel.setKHJL(jobObject.optString("KHJL"));
					fundDescCModel.setXM(jobObject.optString("XM"));
					fundDescCModel.setTOTAL_NUM(jobObject.optString("TOTAL_NUM"));
					fundDescCModel.setYT_NUM(jobObject.optString("YT_NUM"));
					fundDescCModel.setWT_NUM(jobObject.optString("WT_NUM"));
					fundDescCModel.setTX_BL(jobObject.optString("TX_BL"));

					list.add(fundDescCModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(list)){
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.FUNDDESC_YYTXQKTJ_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure is reported as the same format-error message, and the msg text is not
		// passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
