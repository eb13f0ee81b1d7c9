/*
 * Fetches lookup data for selection lists from the server and keeps it in static fields shared by
 * every caller: organisations, staff, country and organisation models, and three groups of options
 * that depend on one another. Each query method builds a POST request, usually with a JSON body,
 * and sends it through the app-wide HTTP client in CreditserviceApp. It returns before the reply
 * arrives. The success callback parses the JSON and clears and refills, or replaces, the matching
 * static collections. Callers read those collections through the getters of the single instance or
 * through the public static fields, so data is present only after a reply has been handled.
 * queryZhList and queryKhjlList each take a value chosen one level above as their input.
 */
package com.evnora.phone.mytasks.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.main.model.OrgModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The singleton and the static fields hold the same data, so getInstance() and the static query
 * methods read and write the same state.
 */
public class CommonQuery {

	/**
	 * Display texts for owner organisations; index 0 holds the "请选择" placeholder once a reply has
	 * been parsed.
	 */
	private static List<String> ownerOrgTextList = new ArrayList<String>();
	/**
	 * Codes for the owner organisations; an index here matches the same index in ownerOrgTextList.
	 * The array is null until the first successful reply.
	 */
	private static String [] ownerOrgValues;

	/**
	 * Maps a display text to its code so a picked text can be turned back into a code. It is
	 * written to on each reply but never cleared.
	 */
	private static Map<String, String> ownerOrgMap = new HashMap<String, String>();


	/**
	 * Display texts for marketing organisations, with the same placeholder at index 0 as the owner
	 * list.
	 */
	private static List<String> marketingOrgTextList = new ArrayList<String>();
	/**
	 * Codes aligned by index with marketingOrgTextList; a new array is made on each successful
	 * reply.
	 */
	private static String [] marketingOrgValues;

	/**
	 * Maps a display text to its full ID; getMarketingOrgCodeByOrgName trims the ID before
	 * returning it.
	 */
	private static Map<String, String> marketingOrgMap = new HashMap<String, String>();
	//营销/储蓄客户经理
	private static List<String> allotEmpTextList = new ArrayList<String>();
	/**
	 * Staff codes aligned by index with allotEmpTextList. This list has no placeholder, so index 0
	 * is the first staff member.
	 */
	private static String [] allotEmpValues;

	/**
	 * Returns the shared list itself rather than a copy, so a later reply changes what a caller
	 * already holds, including an adapter built on it.
	 */
	public List<String> getOwnerOrgTextList() {
		return ownerOrgTextList;
	}

	public List<String> getMarketingOrgTextList() {
		return marketingOrgTextList;
	}

	public List<String> getAllotEmpTextList() {
		return allotEmpTextList;
	}

	/**
	 * Each successful reply replaces the array, so a reference taken earlier keeps the old values;
	 * re-read it after each refresh.
	 */
	public String[] getOwnerOrgValues() {
		return ownerOrgValues;
	}

	public String[] getMarketingOrgValues() {
		return marketingOrgValues;
	}

	public String[] getAllotEmpValues() {
		return allotEmpValues;
	}
	/**
	 * 根据名称获取code
	 * @param orgName
	 * @return
	 */
	public String getOwnerOrgCodeByOrgName(String orgName) {
		// An empty string, not null, is the result for an unknown name, so callers can test with
		// an empty check.
		String orgCode = "";
		if(ownerOrgMap.containsKey(orgName)) {
			orgCode = ownerOrgMap.get(orgName);
		}
		return orgCode;
	}

	/**
	 * 根据名称获取code
	 * @param orgName
	 * @return
	 */
	public String getMarketingOrgCodeByOrgName(String orgName) {
		// Unlike the owner lookup, the stored ID is reduced after the lookup. An unknown name or
		// the placeholder gives "".
		String orgCode = "";
		if(marketingOrgMap.containsKey(orgName)) {
			orgCode = marketingOrgMap.get(orgName);
		}
		//当orgCode存在"-"时，只取"-"之前的部分
		if(StringUtils.isNotEmpty(orgCode)) {
			// Keeps the text before the first "-"; for example an ID of "0102-3" yields "0102",
			// and an ID without "-" is returned whole.
			orgCode = orgCode.split("-")[0];
		}
		return orgCode;
	}

	//汇金业务管户经理
	private static List<String> khjllist = new ArrayList<String>();
	/**
	 * Filled by queryALLList or queryKhjlList; each key is a display text and each value is its
	 * ID.
	 */
	private static Map<String, String> khjlmap = new HashMap<String, String>();
	/**
	 * Same list object is handed out each time; its contents change in place when either query
	 * succeeds.
	 */
	public List<String> getKhjlList() {
		return khjllist;
	}
	public Map<String, String> getKhjlMap() {
		return khjlmap;
	}

	//总行
	private static List<String> zhlist = new ArrayList<String>();
	/**
	 * Filled by queryALLList or queryZhList, which clear it first.
	 */
	private static Map<String, String> zhmap = new HashMap<String, String>();
	public List<String> getZhList() {
		return zhlist;
	}
	public Map<String, String> getZhMap() {
		return zhmap;
	}

	//事业部
	private static List<String> syblist = new ArrayList<String>();
	/**
	 * Filled by queryALLList or querySybList, which clear it first.
	 */
	private static Map<String, String> sybmap = new HashMap<String, String>();
	public List<String> getSybList() {
		return syblist;
	}
	public Map<String, String> getSybMap() {
		return sybmap;
	}
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static CommonQuery INSTANCE = new CommonQuery();
	//构造方法私有化
	private CommonQuery() {

	}
	//获取单例
	public static CommonQuery getInstance() {
		return INSTANCE;
	}

	/**
	 * 查询营销/储蓄客户经理
	 */
	public void queryAllotEmpList(){
		// The endpoint is the shared base URL plus a path constant.
		String url = PostUrl.url + PostUrl.queryAllotEmp;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The body is always the empty JSON object "{}", encoded as UTF-8.
			StringEntity stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			ajaxParams.setBodyEntity(stringEntity);
			// Content type is declared as text/html although the body is JSON; the server reads
			// this pairing.
			ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");
		} catch (UnsupportedEncodingException e1) {
			AppLog.out("stringEntity","返回异常响应：msg="+e1.getMessage(), (byte) 2);
			e1.printStackTrace();
		}


		// send is asynchronous, and the method returns at once; allotEmp fields change only when
		// onSuccess runs.
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only a log line is written, and the earlier lists and arrays stay as
				// they were.
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					// The reply must be a bare JSON array. Any other shape throws JSONException,
					// which is caught, and the old data is kept.
					JSONArray jsonArray = new JSONArray(responseInfo.result);
					if(jsonArray != null) {
						// 不加空选项
						allotEmpValues = new String [jsonArray.length() ];
						allotEmpTextList.clear();
						for(int i=0; i< jsonArray.length(); i++) {
							String staffName = jsonArray.getJSONObject(i).optString("YGXM");
							String staffCode = jsonArray.getJSONObject(i).optString("YGH");
							allotEmpTextList.add(staffName);
							allotEmpValues[i] =staffCode;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 账务机构
	 */
	public void queryMarketingOrgList(){
		String url = PostUrl.url + PostUrl.queryMarketingOrg;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();
		// This request sends no body, only the content-type header.
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");

		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					// This reply is an object whose "data" key holds the rows. optJSONArray gives
					// null if the key is missing, and then nothing is touched.
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					if(jsonObject != null) {
						JSONArray rowsJsonArray = jsonObject.optJSONArray("data");
						if(rowsJsonArray != null) {
							// One extra slot for the placeholder: 2 rows give ["", idA, idB],
							// while the text list becomes ["请选择", textA, textB].
							marketingOrgValues = new String[rowsJsonArray.length() + 1];
							marketingOrgValues[0] = "";
							marketingOrgTextList.clear();
							marketingOrgTextList.add("请选择");
							// The placeholder maps to "", so picking it resolves to an empty code.
							marketingOrgMap.put("请选择","");
							for(int i=0; i< rowsJsonArray.length(); i++) {
								String sh_text = rowsJsonArray.getJSONObject(i).optString("TEXT");
								String sh_value = rowsJsonArray.getJSONObject(i).optString("ID");
								marketingOrgTextList.add(sh_text);
								// 第0位是空选项，值与文本列表对齐
								marketingOrgValues[i + 1] = sh_value;
								// If two rows share a TEXT, the list shows both but the map keeps
								// only the later ID.
								marketingOrgMap.put(sh_text, sh_value);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 查询归属机构
	 */
	public void queryOwnerOrgList(){
		// Same empty-body request as the staff query, but this reply is read with a placeholder
		// added and row 0 skipped.
		String url = PostUrl.url + PostUrl.queryOwnerOrg;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");

		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					JSONArray jsonArray = new JSONArray(responseInfo.result);
					if(jsonArray != null) {
						// Sized to the reply length plus one, and index 0 is given the
						// placeholder's empty code.
						ownerOrgValues = new String[jsonArray.length() + 1];
						ownerOrgValues[0] = "";
						ownerOrgTextList.clear();
						ownerOrgTextList.add("请选择");
						ownerOrgMap.put("请选择","");
						// 从第1条开始，跳过返回数组的第0条
						for(int i=1; i< jsonArray.length(); i++) {
							String sh_text = jsonArray.getJSONObject(i).optString("JGMC");
							String sh_value = jsonArray.getJSONObject(i).optString("JGM");
							//下拉只显示文本
							ownerOrgTextList.add(sh_text);
							// The loop starts at 1 and the placeholder takes index 0, so reply row
							// i sits at index i in both the text list and this array.
							ownerOrgValues[i] = sh_value;
							ownerOrgMap.put(sh_text, sh_value);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 汇金所有参数初始化
	 */
	public static List<String>  queryALLList(){
		// One request fills all three dependent groups at once: SYB, ZH and KHJL.
		String url = PostUrl.url + PostUrl.myClient_fundcashflow_busdepart;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// All six collections are emptied before the reply is read, so a reply missing
					// "data" leaves them all empty, not stale.
					sybmap.clear();
					syblist.clear();
					zhmap.clear();
					zhlist.clear();
					khjlmap.clear();
					khjllist.clear();
					if(jsonObject != null) {

						// getJSONObject throws if "data" is absent or not an object; the catch
						// below then leaves the collections empty.
						JSONObject jobdata = jsonObject.getJSONObject("data");

						//事业部
						JSONArray sybarray = jobdata.getJSONArray("SYB");
						if(sybarray != null && sybarray.length()>0) {
							for(int i=0; i<sybarray.length(); i++){
								JSONObject job = sybarray.getJSONObject(i);
								// TEXT goes in the list and TEXT to ID in the map, so a chosen
								// list entry can be looked up to get its ID.
								sybmap.put(job.optString("TEXT"), job.optString("ID"));
								syblist.add(job.optString("TEXT"));
							}

						}
						//总行
						JSONArray zharray = jobdata.getJSONArray("ZH");
						if(zharray != null && zharray.length()>0) {
							for(int i=0; i<zharray.length(); i++){
								JSONObject job = zharray.getJSONObject(i);
								zhmap.put(job.optString("TEXT"), job.optString("ID"));
								zhlist.add(job.optString("TEXT"));
							}
						}
						//客户经理
						JSONArray khjlarray = jobdata.getJSONArray("KHJL");
						if(khjlarray != null && khjlarray.length()>0) {
							for(int i=0; i<khjlarray.length(); i++){
								JSONObject job = khjlarray.getJSONObject(i);
								khjlmap.put(job.optString("TEXT"), job.optString("ID"));
								khjllist.add(job.optString("TEXT"));
							}
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Returns the shared list before the reply arrives; it is empty or stale at this point and
		// fills in place later.
		return syblist;
	}

	/**
	 * 事业部
	 */
	public static List<String>  querySybList(){
		// Fills only the SYB group, from an object reply carrying "data.SYB".
		String url = PostUrl.url + PostUrl.getSyb;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result);
					// Cleared before parsing "data", so a reply without it leaves the SYB options
					// empty.
					sybmap.clear();
					syblist.clear();
					if(jsonObject != null) {

						JSONObject jobdata = jsonObject.getJSONObject("data");
						//事业部
						JSONArray sybarray = jobdata.getJSONArray("SYB");
						if(sybarray != null && sybarray.length()>0) {
							for(int i=0; i<sybarray.length(); i++){
								JSONObject job = sybarray.getJSONObject(i);
								sybmap.put(job.optString("TEXT"), job.optString("ID"));
								syblist.add(job.optString("TEXT"));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// As with queryALLList, the returned list is filled only after the reply.
		return syblist;
	}
	/**
	 * 总行
	 */
	public static List<String>  queryZhList(String syb){
		// Loads the ZH options that belong to the given SYB value.
		String url = PostUrl.url + PostUrl.getZh;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			// The request body is {"syb": value}, the value picked one level above, normally an ID
			// from sybmap.
			jsonObject.put("syb",syb);
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					// Unlike queryALLList, this reply is a bare array of {TEXT, ID} rows, not
					// wrapped in "data".
					JSONArray zharray = new JSONArray(responseInfo.result);
					// Cleared after a successful parse but before the length check, so an empty
					// array also empties the options.
					zhmap.clear();
					zhlist.clear();
					if(zharray != null) {
						if( zharray != null && zharray.length()>0) {
							for(int i=0; i<zharray.length(); i++){
								JSONObject job = zharray.getJSONObject(i);
								zhmap.put(job.optString("TEXT"), job.optString("ID"));
								zhlist.add(job.optString("TEXT"));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Returns zhlist, the same object getZhList returns, before the reply has filled it.
		return zhlist;
	}

	/**
	 * 客户经理
	 */
	public static List<String>  queryKhjlList(String zh){
		// Loads the KHJL options for the given ZH value; the body is {"zh": value}.
		String url = PostUrl.url + PostUrl.getKhjl;
		Log.d("url", url);
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			jsonObject.put("zh",zh);
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					JSONArray khjlarray = new JSONArray(responseInfo.result);
					// Cleared before the non-empty check, as queryZhList does, so an empty array
					// empties the list instead of keeping the previous office's managers.
					khjlmap.clear();
					khjllist.clear();
					if(khjlarray != null && khjlarray.length()>0) {
						for(int i=0; i<khjlarray.length(); i++){
							JSONObject job = khjlarray.getJSONObject(i);
							khjlmap.put(job.optString("TEXT"), job.optString("ID"));
							khjllist.add(job.optString("TEXT"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// The returned list is shared and filled later, like the results of the other cascading
		// queries.
		return khjllist;
	}

	//国家信息列表
	public static List<CountryModel> countryList = null;
	/**
	 * 获取国家请求
	 */
	public void queryCountryList(){
		//1、拼写url
		String url = PostUrl.url + PostUrl.yx_gl_doGetCountry;
		// Builds a country list; it is written to the public static countryList field, not to a
		// getter-backed collection.
		Log.d("url", url);
		//2、封装请求参数
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");

		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils","返回异常响应：exceptionCode="+error.getExceptionCode()+";msg="+msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils","返回响应："+responseInfo.result, (byte) 1);
				try {
					JSONArray jsonArray = new JSONArray(responseInfo.result);
					if(jsonArray != null) {
						// A new list is built on each success and then assigned, so countryList
						// stays null until the first reply is parsed.
						countryList = new ArrayList<CountryModel>();
						// This placeholder row at index 0 has only a name set; its code, manager
						// and org fields are left unset.
						CountryModel rowCountryModel = new CountryModel();
						rowCountryModel.setCOUNTRY_NAME("请选择");
						countryList.add(rowCountryModel);
						for(int i=0; i< jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							CountryModel countryModel = new CountryModel();
							// Each field is passed through StringUtils.parseNull before it is
							// stored on the model.
							countryModel.setCOUNTRY_CODE(StringUtils.parseNull(jsonObject.optString("COUNTRY_CODE")));
							countryModel.setCOUNTRY_NAME(StringUtils.parseNull(jsonObject.optString("COUNTRY_NAME")));
							countryModel.setKHJL_YGH(StringUtils.parseNull(jsonObject.optString("KHJL_YGH")));
							countryModel.setORG_CODE(StringUtils.parseNull(jsonObject.optString("ORG_CODE")));
							countryList.add(countryModel);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//机构实体类
	public static List<OrgModel> orgList = null;
	/**
	 * 获取所有机构
	 */
	public void queryAllOrgList(){
		//1、拼写url
		String url = PostUrl.url + PostUrl.YXGL_DOGETALLORG;
		// Builds the organisation list held in the public static orgList field, with a placeholder
		// first.
		Log.d("url", url);
		//2、封装请求参数
		RequestParams ajaxParams = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			AppLog.out("stringEntity","返回异常响应：msg="+e.getMessage(), (byte) 2);
			e.printStackTrace();
		}
		stringEntity.setContentEncoding("utf-8");
		ajaxParams.setBodyEntity(stringEntity);
		ajaxParams.setHeader("Content-Type", "text/html;charset=utf-8");

		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, ajaxParams, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.out("HttpUtils", "返回异常响应：exceptionCode=" + error.getExceptionCode() + ";msg=" + msg, (byte) 2);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.out("HttpUtils", "返回响应：" + responseInfo.result, (byte) 1);
				try {
					JSONArray jsonArray = new JSONArray(responseInfo.result);
					if (jsonArray != null) {
						// A new list is made on each success, so a caller holding the old list
						// does not see the update.
						orgList = new ArrayList<OrgModel>();
						OrgModel rowOrgModel = new OrgModel();
						// The placeholder has only JGMC set, so it shows as "请选择机构" but has no JGM
						// code.
						rowOrgModel.setJGMC("请选择机构");
						orgList.add(rowOrgModel);
						// 从第1条开始，跳过返回数组的第0条
						for(int i=1; i< jsonArray.length(); i++) {
							// Because the loop starts at 1, a reply of 4 rows gives orgList 4
							// entries: the placeholder and rows 1 to 3.
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							OrgModel orgModel = new OrgModel();
							orgModel.setJGM(StringUtils.parseNull(jsonObject.optString("JGM")));
							orgModel.setJGMC(StringUtils.parseNull(jsonObject.optString("JGMC")));
							orgModel.setJGM_SJ(StringUtils.parseNull(jsonObject.optString("JGM_SJ")));
							orgList.add(orgModel);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
