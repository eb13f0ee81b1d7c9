/*
 * Caches code lists fetched from the server so that forms can show display texts and turn a chosen
 * text back into its ID. queryDataDic(condition) posts {"LX": condition} and, for five recognised
 * conditions, refills a text list, swaps in a parallel ID array and adds text-to-ID pairs to a
 * lookup map; the getters and the ...ValueByText methods read that static state.
 * queryDataDic(condition, urls) posts {"DICTYPE": condition} and rebuilds mapDic, grouping the
 * returned Dictionary records by the DICTYPE each record carries. Both loads go through the shared
 * HTTP client with a callback, so until a response has been handled, readers see empty lists, null
 * arrays or a null mapDic.
 */
package com.evnora.phone.myclients.common;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.main.model.Dictionary;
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
 * 公共变量存放
 * 
 */
@SuppressWarnings("unused")
public class CommonVarStorage {

	/**
	 * The single instance is only a handle: all cached data sits in static fields, so every caller
	 * sees the same state whichever instance method or static getter it uses.
	 */
	private static final CommonVarStorage INSTANCE = new CommonVarStorage();
	// 家庭角色
	private static String[] familyRoleValues;// 值
	// 婚姻状况
	private static String[] maritalStatusValues;// 值
	// 健康状况
	private static String[] healthStatusValues;// 值
	// 学历
	private static String[] educationValues;// 值
	// 在单位职务
	private static String[] companyRoleValues;// 值

	// 证件类型
	private static String[] CertTypeValues;// 值

	/**
	 * The maps are only ever added to, never cleared. Each successful load for a condition clears
	 * its text list and fills it again, while the matching values array is replaced with a fresh
	 * one.
	 */
	private static List<String> familyRoleTextList = new ArrayList<String>();
	/**
	 * Keys are TEXT values exactly as the server returned them; if two elements share a TEXT, the
	 * ID of the later element overwrites the earlier one, while the text list keeps both entries.
	 */
	private static Map<String, String> familyRoleMap = new HashMap<String, String>();
	private static List<String> healthStatusTextList = new ArrayList<String>();
	private static Map<String, String> healthStatusMap = new HashMap<String, String>();
	private static List<String> educationTextList = new ArrayList<String>();
	private static Map<String, String> educationMap = new HashMap<String, String>();
	private static List<String> maritalStatusTextList = new ArrayList<String>();
	private static Map<String, String> maritalStatusMap = new HashMap<String, String>();
	private static List<String> companyRoleTextList = new ArrayList<String>();
	private static Map<String, String> companyRoleMap = new HashMap<String, String>();

	private static List<String> CertTypeList = new ArrayList<String>();
	private static Map<String, String> CertTypeMap = new HashMap<String, String>();

	/**
	 * Null until the two-argument queryDataDic has handled its first response; each later response
	 * assigns a brand-new map, so a reference taken earlier keeps pointing at the previous lists.
	 */
	public static Map<String, List<Dictionary>> mapDic;
	
	
	/**
	 * Private so that INSTANCE stays the only instance.
	 */
	private CommonVarStorage() {
	}

	/**
	 * Returns the same object on every call; it never triggers a load, so callers must start
	 * queryDataDic themselves before the getters hold data.
	 */
	public static CommonVarStorage getInstance() {
		return INSTANCE;
	}

	/**
	 * Hands out the live list, which a "JTJS" response clears and refills in place, so an adapter
	 * that keeps this reference sees the new texts without asking again.
	 */
	public List<String> getFamilyRoleTextList() {
		return familyRoleTextList;
	}

	/**
	 * Null until a "JTJS" response has been handled; each such response assigns a new array, so a
	 * caller holding an older array keeps the old IDs while the text list has already changed.
	 */
	public String[] getFamilyRoleValues() {
		return familyRoleValues;
	}

	/**
	 * Live list filled by "JKZK" responses; cleared and refilled in place like the family role
	 * list.
	 */
	public List<String> getHealthStatusTextList() {
		return healthStatusTextList;
	}

	/**
	 * Null until a "JKZK" response has been handled; replaced by a fresh array on each one,
	 * index-aligned with the health status text list.
	 */
	public String[] getHealthStatusValues() {
		return healthStatusValues;
	}

	/**
	 * Live list filled by "XL" responses; cleared and refilled in place.
	 */
	public List<String> getEducationTextList() {
		return educationTextList;
	}

	/**
	 * Null until an "XL" response has been handled; position i pairs with position i of the
	 * education text list from the same load.
	 */
	public String[] getEducationValues() {
		return educationValues;
	}

	/**
	 * Live list filled by "HYZK" responses; cleared and refilled in place.
	 */
	public List<String> getMaritalStatusTextList() {
		return maritalStatusTextList;
	}

	/**
	 * Null until an "HYZK" response has been handled; replaced by a fresh array each time.
	 */
	public String[] getMaritalStatusValues() {
		return maritalStatusValues;
	}

	/**
	 * Static, unlike the neighbouring getters, but reads the same static state; filled by "QYJS"
	 * responses.
	 */
	public static List<String> getCompanyRoleTextList() {
		return companyRoleTextList;
	}

	/**
	 * Null until a "QYJS" response has been handled; index-aligned with the company role text
	 * list.
	 */
	public static String[] getCompanyRoleValues() {
		return companyRoleValues;
	}

	public static String[] getCertTypeValues() {
		return CertTypeValues;
	}

	public static List<String> getCertTypeList() {
		return CertTypeList;
	}

	/**
	 * 获取家庭id
	 */
	public String getFamilyRoleValueByText(String familyRoleText) {
		// Returns "" rather than null for an unknown text, including every text before the first
		// "JTJS" load. Example: after a load with A→01 and B→02, "B" gives "02" and "C" gives "".
		// Because the map is only added to, a text that a later response dropped still resolves to
		// its old ID.
		return familyRoleMap.containsKey(familyRoleText) ? familyRoleMap
				.get(familyRoleText) : "";
	}

	/**
	 * 获取婚姻id
	 */
	public String getMaritalStatusValueByText(String maritalStatusText) {
		// Same lookup over pairs loaded by "HYZK" responses; "" when the text is absent.
		return maritalStatusMap.containsKey(maritalStatusText) ? maritalStatusMap
				.get(maritalStatusText) : "";
	}

	/**
	 * 获取学历id
	 */
	public String getEducationValueByText(String educationText) {
		// Same lookup over pairs loaded by "XL" responses; "" when the text is absent.
		return educationMap.containsKey(educationText) ? educationMap
				.get(educationText) : "";
	}

	/**
	 * 获取健康状况id
	 */
	public String getHealthStatusValueByText(String healthStatusText) {
		// Same lookup over pairs loaded by "JKZK" responses; "" when the text is absent.
		return healthStatusMap.containsKey(healthStatusText) ? healthStatusMap
				.get(healthStatusText) : "";
	}

	/**
	 * 获取在单位职务id
	 */
	public String getCompanyRoleValueByText(String companyRoleText) {
		// Same lookup over pairs loaded by "QYJS" responses; "" when the text is absent.
		return companyRoleMap.containsKey(companyRoleText) ? companyRoleMap
				.get(companyRoleText) : "";
	}

	/**
	 * 查询数据字典数据信息
	 * 
	 * @param queryCondition
	 */
	public void queryDataDic(final String queryCondition) {
		// Endpoint for the single-condition load: base address plus the family-info load path.
		String url = PostUrl.url + PostUrl.myClient_familyInfoadd_load;
		Log.d("url", url);
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {

			// The condition travels as the "LX" field; the server's answer is expected to be a
			// flat array of objects with TEXT and ID.
			jsonObject.put("LX", queryCondition);
			// If building the body throws, the catch blocks below only log, and execution still
			// reaches send, so the request goes out without this body and header.
			StringEntity stringEntity = new StringEntity(jsonObject.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
		} catch (UnsupportedEncodingException e1) {
			AppLog.out("UnsupportedEncodingException", "返回异常响应：msg="
					+ e1.getMessage(), (byte) 2);
			e1.printStackTrace();
		} catch (JSONException e1) {
			AppLog.out("JSONException",
					"返回异常响应：msg=" + e1.getMessage(), (byte) 2);
			e1.printStackTrace();
		}

		// send returns straight away; the callback fills the caches later, so nothing is loaded
		// when queryDataDic returns, and two calls in a row fill in whatever order their responses
		// arrive.
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Failure is only logged; no retry is made and the cached lists, arrays
						// and maps keep their previous contents.
						AppLog.out("HttpUtils", "返回异常响应：exceptionCode="
								+ error.getExceptionCode() + ";msg=" + msg,
								(byte) 2);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						AppLog.out("HttpUtils", "返回响应：" + responseInfo.result,
								(byte) 1);

						try {
							// The whole response must parse as a JSON array; otherwise
							// JSONException is thrown before any list is cleared, and the catch
							// below leaves the caches as they were.
							JSONArray jsonArray = new JSONArray(
									responseInfo.result);

							if (jsonArray != null) {
								// Clearing and resizing happen once, before the loop, so the loop
								// can write by index. Example: a three-element "XL" response gives
								// an educationValues array of length 3.
								if ("JTJS".equals(queryCondition)) {
									// The values array is sized to this response. Position i in
									// the array holds the ID of element i, and in the text list,
									// which is cleared here, that same TEXT sits at position i.
									// An unrecognised condition leaves every array, list and map
									// untouched.
									familyRoleTextList.clear();
									familyRoleValues = new String[jsonArray
											.length()];
								} else if ("HYZK".equals(queryCondition)) {
									maritalStatusTextList.clear();
									maritalStatusValues = new String[jsonArray
											.length()];
								} else if ("JKZK".equals(queryCondition)) {
									healthStatusTextList.clear();
									healthStatusValues = new String[jsonArray
											.length()];
								} else if ("XL".equals(queryCondition)) {
									educationTextList.clear();
									educationValues = new String[jsonArray
											.length()];
								} else if ("QYJS".equals(queryCondition)) {
									companyRoleTextList.clear();
									companyRoleValues = new String[jsonArray
											.length()];
								}

								// getJSONObject throws if an element is not an object; since the
								// list was already cleared, that leaves the list and the new array
								// only partly filled up to that element.
								for (int i = 0; i < jsonArray.length(); i++) {
									// 获取map名称
									String mapName = jsonArray.getJSONObject(i)
											.optString("TEXT");

									// 获取code
									String mapCode = jsonArray.getJSONObject(i)
											.optString("ID");

									// The condition is checked again for each element; because it
									// never changes during the loop, every element goes to the
									// same list, array and map.
									if ("JTJS".equals(queryCondition)) {
										// 家庭角色
										familyRoleTextList.add(mapName);
										familyRoleValues[i] = mapCode;
										// Example: elements {TEXT:"A",ID:"1"} then
										// {TEXT:"A",ID:"2"} leave the list as [A, A], the array as
										// [1, 2] and the map with A→2.
										familyRoleMap.put(mapName, mapCode);
									} else if ("HYZK".equals(queryCondition)) {
										// 婚姻状况
										maritalStatusTextList.add(mapName);
										maritalStatusValues[i] = mapCode;
										maritalStatusMap.put(mapName, mapCode);
									} else if ("JKZK".equals(queryCondition)) {
										// 健康状况
										healthStatusTextList.add(mapName);
										healthStatusValues[i] = mapCode;
										healthStatusMap.put(mapName, mapCode);
									} else if ("XL".equals(queryCondition)) {
										// 学历
										educationTextList.add(mapName);
										educationValues[i] = mapCode;
										educationMap.put(mapName, mapCode);
									} else if ("QYJS".equals(queryCondition)) {
										// 在单位职务
										companyRoleTextList.add(mapName);
										companyRoleValues[i] = mapCode;
										companyRoleMap.put(mapName, mapCode);
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}
	
	
	
	/*********************************以下是配置字典数据***********************************/

	/**
	 * 查询所有数据字典
	 * 
	 * @param queryCondition
	 * @param urls
	 */
	public void queryDataDic(final String queryCondition,String urls){
		// Endpoint for the full dictionary load, distinct from the single-condition one above.
		String url = PostUrl.url + PostUrl.yx_gl_doGetValue;
		Log.d("url", url);
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// The requested type is sent as "DICTYPE"; the response is grouped by each record's
			// own DICTYPE field, not by this value.
			jsonObject.put("DICTYPE", queryCondition);
			StringEntity stringEntity = new StringEntity(jsonObject.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
		} catch (UnsupportedEncodingException e1) {
			AppLog.out("UnsupportedEncodingException", "返回异常响应：msg="
					+ e1.getMessage(), (byte) 2);
			e1.printStackTrace();
		} catch (JSONException e1) {
			AppLog.out("JSONException",
					"返回异常响应：msg=" + e1.getMessage(), (byte) 2);
			e1.printStackTrace();
		}
		// Same asynchronous pattern as the first overload: mapDic changes only when onSuccess
		// runs, some time after this method has returned.
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Failure only logs; mapDic keeps whatever map it held before, including
						// null if no load has succeeded yet.
						AppLog.out("HttpUtils", "返回异常响应：exceptionCode="
								+ error.getExceptionCode() + ";msg=" + msg,
								(byte) 2);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AppLog.out("HttpUtils", "返回响应："
								+ responseInfo.result, (byte) 1);
						try {
							// A response that is not a JSON array throws here, before mapDic is
							// touched, so the previous map survives.
							JSONArray jsonArray = new JSONArray(responseInfo.result);
							if (jsonArray != null) {
								// mapDic is replaced before the loop and filled only after it, so
								// if any element throws, mapDic is left as a new empty map and
								// gets on it return null.
								mapDic = new HashMap<String, List<Dictionary>>();
								// Every list is created fresh for each response, so nothing from
								// an earlier load is carried into the new map.
								List<Dictionary> CertTypelist=new ArrayList<Dictionary>();
								List<Dictionary> Sexlist=new ArrayList<Dictionary>();
								List<Dictionary> YesNoList=new ArrayList<Dictionary>();//YesOrNO
								List<Dictionary> Nationalitylist = new ArrayList<Dictionary>();
								List<Dictionary> PoliticalFacelist = new ArrayList<Dictionary>();
								List<Dictionary> Marriagelist = new ArrayList<Dictionary>();
								List<Dictionary> Healthlist=new ArrayList<Dictionary>();
								List<Dictionary> EducationExperiencelist=new ArrayList<Dictionary>();
								List<Dictionary> EducationDegreelist=new ArrayList<Dictionary>();
								
								List<Dictionary> HeadShiplist=new ArrayList<Dictionary>();  //职务
								List<Dictionary> TechPostlist=new ArrayList<Dictionary>();  //职称
								List<Dictionary> FamilyStatuslist=new ArrayList<Dictionary>(); //家庭状况
								List<Dictionary> Occupationlist=new ArrayList<Dictionary>(); //行业类别
								List<Dictionary> Markuplist=new ArrayList<Dictionary>(); //浮动
								List<Dictionary> IndividualCreditLevellist=new ArrayList<Dictionary>(); //个人信用等级
								List<Dictionary> DelayCreditReasonlist=new ArrayList<Dictionary>(); //缓评原因
								List<Dictionary> HouseStructurelist=new ArrayList<Dictionary>(); //入住楼结构
								List<Dictionary> RelationShiplist=new ArrayList<Dictionary>(); //有无关系
								List<Dictionary> Currencylist=new ArrayList<Dictionary>(); //币种
								List<Dictionary> CreditLevellist=new ArrayList<Dictionary>(); //评级等级
								List<Dictionary> AffirmTypelist=new ArrayList<Dictionary>(); //确认方式
								List<Dictionary> SunFamilyRolelist=new ArrayList<Dictionary>(); //亲属家庭成员角色
								List<Dictionary> BusinessTypelist=new ArrayList<Dictionary>(); //业务类型
								List<Dictionary> FamilyFinancialConditionlist=new ArrayList<Dictionary>(); //家庭经济条件
								List<Dictionary> HouseSituationlist=new ArrayList<Dictionary>(); //房屋情况
								List<Dictionary> Medicarelist=new ArrayList<Dictionary>(); //是否有无医保
								List<Dictionary> HaveNotlist=new ArrayList<Dictionary>(); //是否
								List<Dictionary> CreditInOtherBanklist=new ArrayList<Dictionary>(); //在其他金融机构声誉
								List<Dictionary> CreditAssesslist=new ArrayList<Dictionary>(); //资信评估
								List<Dictionary> CollectorStatuslist=new ArrayList<Dictionary>(); //payAllStatus
								List<Dictionary> CollectorSimpleStatuslist=new ArrayList<Dictionary>(); //payState
								List<Dictionary> ReviewStatuslist=new ArrayList<Dictionary>();//payreviewStatus
								
								List<Dictionary> WORKTYPElist=new ArrayList<Dictionary>();//工作性质WORKTYPE
								List<Dictionary> HFLXlist=new ArrayList<Dictionary>();//回访类型HFLX
								List<Dictionary> HFFSlist=new ArrayList<Dictionary>();//回访方式HFFS
								List<Dictionary> FXFLlist=new ArrayList<Dictionary>();//风险分类FXFL
								
								List<Dictionary> MARKETTYPElist=new ArrayList<Dictionary>();//投放市场MARKETTYPE
								List<Dictionary> OFFICETYPElist=new ArrayList<Dictionary>();//营业机构OFFICETYPE
								List<Dictionary> CUSTOMERGROUPTYPElist=new ArrayList<Dictionary>();//客户分组CUSTOMERGROUPTYPE
								List<Dictionary> SHAREAREAlist=new ArrayList<Dictionary>();//管理片区SHAREAREA
								
								List<Dictionary> CUSTOMERESOURCElist=new ArrayList<Dictionary>();//客户资源CUSTOMERESOURCE
								List<Dictionary> TYPElist=new ArrayList<Dictionary>();//类别TYPE
								List<Dictionary> STATElist=new ArrayList<Dictionary>();//状态STATE
								List<Dictionary> accountTypelist=new ArrayList<Dictionary>();//存款账户类型	accountType
								List<Dictionary> KHYWLXList=new ArrayList<Dictionary>();
								List<Dictionary> DHHF_STATEList=new ArrayList<Dictionary>();
								List<Dictionary> CZ_CSList=new ArrayList<Dictionary>();
								List<Dictionary> QX_YYList=new ArrayList<Dictionary>();
								// Records are appended in response order, so each list keeps the
								// server's ordering for its type.
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									Dictionary dictionary=new Dictionary();
									// The type is read from each record, so one response can fill
									// many lists at once.
									String dicType = StringUtils.parseNull(jsonObject.optString("DICTYPE"));//类别
									dictionary.setDictype(dicType);
									dictionary.setKey(StringUtils.parseNull(jsonObject.optString("KEY")));//key键
									dictionary.setValue(StringUtils.parseNull(jsonObject.optString("VALUE")));//key值
									dictionary.setRemark(StringUtils.parseNull(jsonObject.optString("REMARK")));//key备注值
							        // Matching is exact and case-sensitive; a record whose DICTYPE
							        // equals none of the names below is built and then dropped.
							        // Example: "sex" does not match "Sex".
							        if ("CertType".equals(dicType)) {
							        	//证件类型
							        	CertTypelist.add(dictionary);
									} else if ("Sex".equals(dicType)) {
										//性别
										Sexlist.add(dictionary);
									}else if ("YesNo".equals(dicType)) {
										//是否-YesOrNO，YesNo
										YesNoList.add(dictionary);
									} else if ("Nationality".equals(dicType)) {
										//国籍
										Nationalitylist.add(dictionary);
									} else if ("PoliticalFace".equals(dicType)) {
										//政治面貌
										PoliticalFacelist.add(dictionary);
									} else if ("Marriage".equals(dicType)) {
										//婚姻状况
										Marriagelist.add(dictionary);
									} else if ("Health".equals(dicType)) {
										//身体状况
										Healthlist.add(dictionary);
									} else if ("EducationExperience".equals(dicType)) {
										//学历
										EducationExperiencelist.add(dictionary);
									} else if ("EducationDegree".equals(dicType)) {
										//学位
										EducationDegreelist.add(dictionary);
									} else if ("HeadShip".equals(dicType)) {
										//职务
										HeadShiplist.add(dictionary);
									} else if ("TechPost".equals(dicType)) {
										//职称
										TechPostlist.add(dictionary);
									} else if ("FamilyStatus".equals(dicType)) {
										//家庭状况
										FamilyStatuslist.add(dictionary);
									} else if ("Occupation".equals(dicType)) {
										//行业
										Occupationlist.add(dictionary);
									} else if ("Markup".equals(dicType)) {
										//浮动
										Markuplist.add(dictionary);
									} else if ("IndividualCreditLevel".equals(dicType)) {
										//个人信用等级
										IndividualCreditLevellist.add(dictionary);
									} else if ("DelayCreditReason".equals(dicType)) {
										//缓评原因
										DelayCreditReasonlist.add(dictionary);
									} else if ("HouseStructure".equals(dicType)) {
										//入住楼结构
										HouseStructurelist.add(dictionary);
									} else if ("RelationShip".equals(dicType)) {
										//有无关系
										RelationShiplist.add(dictionary);
									} else if ("Currency".equals(dicType)) {
										//币种
										Currencylist.add(dictionary);
									} else if ("CreditLevel".equals(dicType)) {
										//评级等级
										CreditLevellist.add(dictionary);
									} else if ("AffirmType".equals(dicType)) {
										//确认方式
										AffirmTypelist.add(dictionary);
									} else if ("SunFamilyRole".equals(dicType)) {
										//亲属家庭成员角色
										SunFamilyRolelist.add(dictionary);
									} else if ("BusinessType".equals(dicType)) {
										//业务类型
										BusinessTypelist.add(dictionary);
									} else if ("FamilyFinancialCondition".equals(dicType)) {
										//家庭经济条件
										FamilyFinancialConditionlist.add(dictionary);
									} else if ("HouseSituation".equals(dicType)) {
										//房屋情况
										HouseSituationlist.add(dictionary);
									} else if ("Medicare".equals(dicType)) {
										//Medicare
										Medicarelist.add(dictionary);
									} else if ("HaveNot".equals(dicType)) {
										//是否
										HaveNotlist.add(dictionary);
									} else if ("CreditInOtherBank".equals(dicType)) {
										//在其它金融机构声誉
										CreditInOtherBanklist.add(dictionary);
									} else if ("CreditAssess".equals(dicType)) {
										//资信评估
										CreditAssesslist.add(dictionary);
									} else if ("CollectorStatus".equals(dicType)) {
										/*收款的: deduct_pay 还款状态*/
										/*payAllStatus 催收全状态*/
										CollectorStatuslist.add(dictionary);
									} else if ("CollectorSimpleStatus".equals(dicType)) {
										//payState  催收简单状态
										CollectorSimpleStatuslist.add(dictionary);
									} else if ("ReviewStatus".equals(dicType)) {
										//payreviewStatus	评审状态	
										ReviewStatuslist.add(dictionary);
									} else if ("WORKTYPE".equals(dicType)) {
										//工作性质	
										WORKTYPElist.add(dictionary);
									} else if ("HFLX".equals(dicType)) {
										//回访类型	
										HFLXlist.add(dictionary);
									} else if ("HFFS".equals(dicType)) {
										//回访方式
										HFFSlist.add(dictionary);
									} else if ("FXFL".equals(dicType)) {
										//风险分类
										FXFLlist.add(dictionary);
									} else if ("MARKETTYPE".equals(dicType)) {
										//投放市场
										MARKETTYPElist.add(dictionary);
									} else if ("OFFICETYPE".equals(dicType)) {
										//营业机构
										OFFICETYPElist.add(dictionary);
									} else if ("CUSTOMERGROUPTYPE".equals(dicType)) {
										//客户分组
										CUSTOMERGROUPTYPElist.add(dictionary);
									} else if ("SHAREAREA".equals(dicType)) {
										//管理片区
										SHAREAREAlist.add(dictionary);
									} else if ("CUSTOMERESOURCE".equals(dicType)) {
										//客户资源
										CUSTOMERESOURCElist.add(dictionary);
									} else if ("TYPE".equals(dicType)) {
										//类别
										TYPElist.add(dictionary);
									} else if ("STATE".equals(dicType)) {
										//状态
										STATElist.add(dictionary);
									} else if ("accountType".equals(dicType)) {
										//存款账户类型
										accountTypelist.add(dictionary);
									}else if ("KHYWLX".equals(dicType)) {
										KHYWLXList.add(dictionary);
									}else if ("DHHF_STATE".equals(dicType)) {
										DHHF_STATEList.add(dictionary);
									}else if ("CZ_CS".equals(dicType)) {
										CZ_CSList.add(dictionary);
									}else if ("QX_YY".equals(dicType)) {
										QX_YYList.add(dictionary);
									}
								}
									
								// Every type is put whether or not records arrived, so after a
								// successful load, getting any of these names returns a list,
								// possibly empty, while any other name returns null.
								mapDic.put("CertType", CertTypelist);//证件类型
								mapDic.put("Sex", Sexlist);//性别
								mapDic.put("YesNo", YesNoList);//是否
								mapDic.put("Nationality", Nationalitylist);//国籍
								mapDic.put("PoliticalFace", PoliticalFacelist);//政治面貌
								mapDic.put("Marriage", Marriagelist);//婚姻状况
								mapDic.put("Health", Healthlist);//健康状况
								mapDic.put("EducationExperience", EducationExperiencelist);//学历
								mapDic.put("EducationDegree", EducationDegreelist);//学位
								
								mapDic.put("HeadShip", HeadShiplist);//职务
								mapDic.put("TechPost", TechPostlist);//职称
								mapDic.put("FamilyStatus", FamilyStatuslist);//家庭状况
								mapDic.put("Occupation", Occupationlist);//行业类别
								mapDic.put("Markup", Markuplist);//浮动类型
								mapDic.put("IndividualCreditLevel", IndividualCreditLevellist);//个人信用等级
								mapDic.put("DelayCreditReason", DelayCreditReasonlist);//缓评原因
								mapDic.put("HouseStructure", HouseStructurelist);//入住楼结构
								mapDic.put("RelationShip", RelationShiplist);//有无关系
								mapDic.put("Currency", Currencylist);//币种
								mapDic.put("CreditLevel", CreditLevellist);//评级等级
								mapDic.put("AffirmType", AffirmTypelist);//确认方式
								mapDic.put("SunFamilyRole", SunFamilyRolelist);//亲属家庭成员角色
								mapDic.put("BusinessType", BusinessTypelist);//业务类型
								mapDic.put("FamilyFinancialCondition", FamilyFinancialConditionlist);//家庭经济条件
								mapDic.put("HouseSituation", HouseSituationlist);//房屋情况
								mapDic.put("Medicare", Medicarelist);//是否有无医保
								mapDic.put("HaveNot", HaveNotlist);//是否
								mapDic.put("CreditInOtherBank", CreditInOtherBanklist);//在其他金融机构声誉
								mapDic.put("CreditAssess", CreditAssesslist);//资信评估
								mapDic.put("CollectorStatus", CollectorStatuslist);//收款的: payAllStatus 催收全状态 还款状态
								mapDic.put("CollectorSimpleStatus", CollectorSimpleStatuslist);//收款的 : payState  催收简单状态
								mapDic.put("ReviewStatus", ReviewStatuslist);//收款的: payreviewStatus	评审状态	
								
								mapDic.put("WORKTYPE", WORKTYPElist);//工作性质	
								mapDic.put("HFLX", HFLXlist);//回访类型
								mapDic.put("HFFS", HFFSlist);//回访方式
								mapDic.put("FXFL", FXFLlist);//风险分类
								
								mapDic.put("MARKETTYPE", MARKETTYPElist);//投放市场	MARKETTYPE
								mapDic.put("OFFICETYPE", OFFICETYPElist);//营业机构	OFFICETYPE
								mapDic.put("CUSTOMERGROUPTYPE", CUSTOMERGROUPTYPElist);//客户分组	CUSTOMERGROUPTYPE
								mapDic.put("SHAREAREA", SHAREAREAlist);//管理片区	SHAREAREA
								
								mapDic.put("CUSTOMERESOURCE", CUSTOMERESOURCElist);//客户资源
								mapDic.put("TYPE", TYPElist);//类别
								mapDic.put("STATE", STATElist);//状态
								mapDic.put("accountType", accountTypelist);//存款账户类型
								mapDic.put("KHYWLX", KHYWLXList);
								mapDic.put("DHHF_STATE", DHHF_STATEList);
								mapDic.put("CZ_CS", CZ_CSList);
								mapDic.put("QX_YY", QX_YYList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
		
	}


}
