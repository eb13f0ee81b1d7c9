/*
 * A singleton sends four JSON POST requests for a performance query screen: the top-level
 * department (SYB) options, the branches (ZH) under a department, the managers (QYRY) under a
 * branch, and one page of performance rows. Each request passes this object as the callback to
 * HttpSenderUtils along with a RequestId, and handleHttpResponse uses that id to pick a parser.
 * The option parsers fill public map/list pairs: each map goes from display TEXT to ID, and each
 * list keeps the TEXT values in display order. After parsing, a message goes to the inherited
 * handler. The expected order is department options first, then branch, then manager, because each
 * lower level's collections are reset when a level above it is reloaded.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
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
 * 营业处绩效情况查询
 * 
 */
public class PerformanceSituationQueryLogic extends SuperLogic {
	/**
	 * Created lazily by getInstance. It is public, so callers share one instance and with it all
	 * the collections below.
	 */
	public static PerformanceSituationQueryLogic ins;
	/**
	 * Holds only the handle of the most recent request, since every send overwrites it.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Synchronized, so concurrent first calls still end up with a single instance.
	 */
	public static synchronized PerformanceSituationQueryLogic getInstance() {
		if (ins == null) {
			ins = new PerformanceSituationQueryLogic();
		}
		return ins;
	}
	/**
	 * Stays null until the first performance response that has at least one row, and is replaced
	 * only by non-empty results.
	 */
	public List<PerformanceQueryModel> communityList;
	/**
	 * The totals model built from the "footer" array. When the footer has several entries, the
	 * last one wins.
	 */
	public PerformanceQueryModel modelObject_hj;
	/**
	 * For a duplicate TEXT, the map keeps the last ID but the list holds the TEXT twice.
	 */
	public Map<String, String> sybmap = new HashMap<String, String>();
	public List<String> syblist = new ArrayList<String>();
	public Map<String, String> zhmap = new HashMap<String, String>();
	public List<String> zhlist = new ArrayList<String>();
	public Map<String, String> khjlmap = new HashMap<String, String>();
	public List<String> khjllist = new ArrayList<String>();

	
	
	/**
	 * The body is the empty JSON object "{}", so the server returns every department, branch and
	 * manager option in one response.
	 */
	public void requestSelectQuery(HttpUtils http) {
		RequestParams params = new RequestParams();
		/**json对象**/
		JSONObject requestJson = new JSONObject();
		try {
			StringEntity se = new StringEntity(requestJson.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The returned handle replaces any earlier one, so stopRequest only reaches this
			// latest call.
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							http,
							RequestId.FULLMARKET_PERSITUATION_BUSDEPART,
							PerformanceSituationQueryLogic.this, false, PostUrl.url+PostUrl.fullMarket_performancesituation_busdepart);
		} catch (Exception e) {
		}

	}
	/**
	 * 查询支行信息
	 * @param http
	 * @param sybId
	 */
	public void queryZhList(HttpUtils http,String sybId){
		com.lidroid.xutils.http.RequestParams params = new RequestParams();
		/**json对象**/
		JSONObject requestJson = new JSONObject();
		try {
			// The branch list is filtered by the department ID, which usually comes from sybmap.
			requestJson.put("syb", sybId);
			
			StringEntity se = new StringEntity(requestJson.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.getZh);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							http,
							RequestId.FULLMARKET_PERSITUATION_BRANCH,
							PerformanceSituationQueryLogic.this, false, PostUrl.url+PostUrl.fullMarket_performancesituation_branch);
		} catch (Exception e) {
		}

	}
	/**
	 * 查询客户经理
	 * @param http
	 * @param zhId
	 */
	public void queryKhjlList(HttpUtils http,String zhId){
		com.lidroid.xutils.http.RequestParams params = new RequestParams();
		/**json对象**/
		JSONObject requestJson = new JSONObject();
		try {
			// The manager list is filtered by the branch ID, which usually comes from zhmap.
			requestJson.put("zh", zhId);
			
			StringEntity se = new StringEntity(requestJson.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.getKhjl);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							http,
							RequestId.FULLMARKET_PERSITUATION_EMPNO,
							PerformanceSituationQueryLogic.this, false, PostUrl.url+PostUrl.fullMarket_performancesituation_empno);
		} catch (Exception e) {
		}

	}
	/**
	 * 营业点绩效情况查询
	 * 
	 * @param http
	 */
	public void requestPerformanceStuationQuery(HttpUtils http,int page,int rows,String SYB,String ZH,String QYRY,String JXRQ) {
		com.lidroid.xutils.http.RequestParams params = new RequestParams();
		/**json对象**/
		JSONObject requestJson = new JSONObject();
		try {
			// If a String filter is null, org.json's put removes that key, so the filter is left
			// out of the body rather than sent as null.
			requestJson.put("page", page);
			requestJson.put("rows", rows);
			requestJson.put("SYB", SYB);
			requestJson.put("ZH", ZH);
			requestJson.put("QYRY", QYRY);
			requestJson.put("JXRQ", JXRQ);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			StringEntity se = new StringEntity(requestJson.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.fullMarket_performancesituation);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// This sits outside both try blocks, so the request is still sent if building the body
		// failed. In that case params may carry no body.
		httpHanlder = HttpSenderUtils
				.sendMsgImpl(
						params,
						1,
						http,
						RequestId.FULLMARKET_PERSITUATION,
						PerformanceSituationQueryLogic.this, false, PostUrl.url+PostUrl.fullMarket_performancesituation);

	}

	/**
	 * The option collections and results are left as they are, so they survive between screen
	 * visits.
	 */
	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// Only the request stored last is cancelled; earlier ones that are still in flight keep
		// running.
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}

	/**
	 * This overload does nothing; all parsing is routed through the InputStream overload below.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// An unmatched id is ignored, so no message is sent for it.
		switch (requestId) {
		// 查询
		case RequestId.FULLMARKET_PERSITUATION_BUSDEPART:
			parseSELECTJson(response);
			break;
		// 查询支行
		case RequestId.FULLMARKET_PERSITUATION_BRANCH:
			parseZHJson(response);
			break;
		// 查询客户经理
		case RequestId.FULLMARKET_PERSITUATION_EMPNO:
			parseKHJLJson(response);
			break;
		//营业点绩效情况查询
		case RequestId.FULLMARKET_PERSITUATION:
			parseSituationQuery(response);
			break;

		default:
			break;
		}
	}

	private void parseSELECTJson(String response) {
		try {
			// Parsing comes before clearing. If the response is not valid JSON, the previous
			// collections stay as they were, and the message below is chosen from them.
			JSONObject jsonObject = new JSONObject(response);
			sybmap.clear();syblist.clear();
			zhmap.clear();zhlist.clear();
			khjlmap.clear();khjllist.clear();
			if (jsonObject != null) {
				JSONObject jobdata = jsonObject.getJSONObject("data");
				// getJSONArray throws when SYB, ZH or QYRY is missing. The catch then leaves the
				// collections only partly filled.
				JSONArray sybarray = jobdata.getJSONArray("SYB");
				if (sybarray != null && sybarray.length() > 0) {
					for (int i = 0; i < sybarray.length(); i++) {
						JSONObject job = sybarray.getJSONObject(i);
						// For example, the entry {TEXT:"A",ID:"1"} gives sybmap {"A":"1"} and
						// syblist ["A"].
						sybmap.put(job.optString("TEXT"), job.optString("ID"));
						syblist.add(job.optString("TEXT"));
					}
				}
				JSONArray zharray = jobdata.getJSONArray("ZH");
				if (zharray != null && zharray.length() > 0) {
					for (int i = 0; i < zharray.length(); i++) {
						JSONObject job = zharray.getJSONObject(i);
						zhmap.put(job.optString("TEXT"), job.optString("ID"));
						zhlist.add(job.optString("TEXT"));
					}
				}
				JSONArray khjlarray = jobdata.getJSONArray("QYRY");
				if(khjlarray!=null && khjlarray.length()>0){
					for (int i = 0; i < khjlarray.length(); i++) {
						JSONObject job = khjlarray.getJSONObject(i);
						khjlmap.put(job.optString("TEXT"), job.optString("ID"));
						khjllist.add(job.optString("TEXT"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Success needs all three levels to be non-empty. A single empty level sends SLECT_ERROR.
		if(CollectionUtils.isNotEmpty(khjllist) && CollectionUtils.isNotEmpty(syblist) && CollectionUtils.isNotEmpty(zhlist)){
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERSITUATION_BUSDEPART;
			handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what=RequestId.SLECT_ERROR;
			handler.sendMessage(msg);
		}

	}
	private void parseZHJson(String response){
		try {
			// The branch response is a bare array, not a data object. As above, a parse failure
			// leaves the earlier lists in place.
			JSONArray zharray = new JSONArray(response);
			// Manager options belong to the old branch set, so they are cleared together with it.
			zhmap.clear();zhlist.clear();
			khjlmap.clear();khjllist.clear();
			if (zharray != null) {
				if (zharray != null && zharray.length() > 0) {
					// "全部" maps to "-1" and is put first, so it shows as the default choice above
					// the real branches.
					zhmap.put("全部", "-1");
					zhlist.add("全部");
					for (int i = 0; i < zharray.length(); i++) {
						JSONObject job = zharray.getJSONObject(i);
						zhmap.put(job.optString("TEXT"), job.optString("ID"));
						zhlist.add(job.optString("TEXT"));
					}
				}
				// Managers get only "全部" until queryKhjlList is called for a specific branch. This
				// happens even when the branch array is empty.
				khjlmap.put("全部", "-1");
				khjllist.add("全部");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// An empty branch array leaves zhlist empty, which sends DATA_NULL.
		if(CollectionUtils.isNotEmpty(zhlist)){
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERSITUATION_BRANCH;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	private void parseKHJLJson(String response){
		try {
			JSONArray khjlarray = new JSONArray(response);
			khjlmap.clear(); khjllist.clear();
			// For example, [{TEXT:"B",ID:"7"}] gives khjllist ["全部","B"] and khjlmap
			// {"全部":"-1","B":"7"}.
			if(khjlarray!=null && khjlarray!=null && khjlarray.length()>0){
				khjlmap.put("全部", "-1");
				khjllist.add("全部");
				for (int i = 0; i < khjlarray.length(); i++) {
					JSONObject job = khjlarray.getJSONObject(i);
					khjlmap.put(job.optString("TEXT"), job.optString("ID"));
					khjllist.add(job.optString("TEXT"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty array sends DATA_NULL, because the "全部" entry is only added when real managers
		// exist.
		if(CollectionUtils.isNotEmpty(khjllist)){
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERSITUATION_EMPNO;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	
	private void parseSituationQuery(String response){
		List<PerformanceQueryModel> lists = new ArrayList<PerformanceQueryModel>();
		int total =0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				// getBoolean throws if "success" is missing. The catch then sends -1, and
				// DATA_NULL follows because lists is empty.
				boolean isSuccess = dataJson.getBoolean("success");
				// The pattern groups thousands and rounds to two decimals, so 1234567.891 becomes
				// "1,234,567.89" and 0.5 becomes "0.50".
				DecimalFormat format=new DecimalFormat("#,##0.00");
				if(isSuccess){
					/**解析合计**/
					JSONArray footerJsonArray = dataJson.optJSONArray("footer");
					for (int j = 0; j < footerJsonArray.length(); j++) {
						JSONObject footObject = footerJsonArray.getJSONObject(j);
						PerformanceQueryModel footerPerformanceModel = new PerformanceQueryModel();
						footerPerformanceModel.setDYRJYE_HJ(format.format(footObject.optDouble("DYRJYE")));
						footerPerformanceModel.setYXJS_HJ(format.format(footObject.optDouble("YXJS")));
						footerPerformanceModel.setJE_HJ(format.format(footObject.optDouble("JE")));
						// Each footer entry overwrites the totals, so only the last entry is kept.
						modelObject_hj = footerPerformanceModel;
					}
					/**解析具体**/
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array is treated as empty, which leads to DATA_NULL.
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					// This counts only the rows in this response, not a server-side total across
					// pages.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						PerformanceQueryModel performanceModel = new PerformanceQueryModel();
						performanceModel.setPM(StringUtils.parseNull(jobObject.optString("PM")));
						performanceModel.setYXJS(StringUtils.parseNull(jobObject.optString("YXJS")));
						performanceModel.setDYRJYE(StringUtils.parseNull(jobObject.optString("DYRJYE")));
						performanceModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
						performanceModel.setJXRQ(StringUtils.parseNull(jobObject.optString("JXRQ")));
						performanceModel.setYGXM(StringUtils.parseNull(jobObject.optString("YGXM")));
						performanceModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
						performanceModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
						performanceModel.setJE(StringUtils.parseNull(jobObject.optString("JE")));
						lists.add(performanceModel);
					}
				}else {
					// 数据获取出错
					Message msg = new Message();
					// The server's "msg" text is passed along. Since lists stays empty, DATA_NULL
					// is also sent afterwards.
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON error sends what -1. Any rows parsed before the error are still delivered
			// below.
			handler.sendEmptyMessage(-1);
		}
		// Only a non-empty result replaces communityList, so an empty page leaves the previous
		// rows in place.
		if (CollectionUtils.isNotEmpty(lists)) {
			communityList = lists;
			// 此处处理显示列表的逻辑
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERSITUATION;
			// arg1 carries the row count of this page, for example 20 when rows has 20 entries.
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			// 加载成功,但是没有数据
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure sends the same message, whatever the error or msg.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
