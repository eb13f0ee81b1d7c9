/*
 * Loads the data behind a customer management screen and deletes customers, all by posting UTF-8
 * JSON bodies and turning the replies into Message objects on the inherited handler. The data
 * loaded are country entries, the villages of a country and pages of customer records. Each
 * request method stores its HttpHandler in httpHanlder and tags the call with a RequestId, and
 * handleHttpResponse switches on that id to pick a parser. Each parser fills one public list
 * field, countryList, villageList or commit, and sends it as msg.obj. A field is replaced only on
 * a non-empty successful parse, so a reader sees the latest good result. One shared instance comes
 * from getInstance.
 */
package com.evnora.phone.kemanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.kemanage.model.VillageModel;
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
import org.json.JSONException;
import org.json.JSONObject;

public class KehuManageLogic  extends SuperLogic{
	
	
	public static KehuManageLogic ins;
	
	/**
	 * Lazily creates the shared instance; synchronized so concurrent first calls cannot each build
	 * one. The public constructor still allows separate instances that share none of this state.
	 */
	public static synchronized KehuManageLogic getInstance(){
		if(ins==null){
			ins = new KehuManageLogic();
		}
		return ins;
	}
	
	public KehuManageLogic(){
		super();
	}

	@Override
	public void clear() {
		// Drops only the customer rows; villageList and countryList survive.
		commit = null;
	}

	/**
	 * Overwritten by every request method, so it holds only the latest request and stopRequest
	 * cancels only that one.
	 */
	HttpHandler<String> httpHanlder;
	@Override
	public void stopRequest() {
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	
	public List<KehuManageModel> commit;
	public List<VillageModel> villageList;
	public List<CountryModel> countryList;
	
	/**
	 * 查询所有机构
	 */
	public void queryCountry(HttpUtils http){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// The body is an empty JSON object and the post goes to the same GetVillage path as
			// queryVillage. Only the request id YXGL_QUERY_COUNTRY makes handleHttpResponse send
			// the reply to paraJsonCountry instead of paraJsonData.
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					http, RequestId.YXGL_QUERY_COUNTRY, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 查询自然村
	 * @param jsonObject 
	 */
	public void queryVillage(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Same path as queryCountry; the request id is what routes this reply to paraJsonData.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					http, RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 请求客户数据
	 * @param paramJs
	 */
	public void queryData(HttpUtils http,JSONObject paramJs){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/getCustomerList");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply is read by paraJsonQueryData, which looks for its records under rows.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					http, RequestId.YXGL_QUERY_DATA, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/getCustomerList");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 删除客户信息
	 * @param paramJs
	 */
	public void delete(HttpUtils http,JSONObject paramJs){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/ShDCustomer");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Delete replies are not parsed; the handler is only told that a response arrived
			// under YXGL_CUSTOMER_DEL.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					http, RequestId.YXGL_CUSTOMER_DEL, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/ShDCustomer");
		} catch (Exception e) {
		}
	}
	
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure is reported as one format-error code, so the handler cannot tell
		// which of the four requests failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
	
	@Override
	public void handleHttpResponse(String response, int requestId,InputStream is) {
		// Each case handles one request id set by the methods above; any other id goes only to the
		// superclass.
		switch (requestId) {
		case RequestId.YXGL_QUERY_COUNTRY:
			paraJsonCountry(response);
			break;
		case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:
			paraJsonData(response);
			break;
		case RequestId.YXGL_QUERY_DATA:
			paraJsonQueryData(response);
			break;
		case RequestId.YXGL_CUSTOMER_DEL:
			handler.sendEmptyMessage(RequestId.YXGL_CUSTOMER_DEL);
			break;
		default:
			break;
		}
		// The local dispatch has already messaged the handler before the superclass is given the
		// response.
		super.handleHttpResponse(response, requestId, is);
	}
	
	private void paraJsonData(String response){
		// what starts at 0, so with a missing or empty data array the handler gets 0 and a null
		// obj, and villageList is left as it was.
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject!=null){
				JSONArray array = jsonObject.optJSONArray("data");
				if(array!=null && array.length()>0){
					villageList = new ArrayList<>();
					int len = array.length();
					// A "please select" entry with only a name goes first, so the first position
					// is not a real village: 5 villages from the server give a 6-entry list.
					VillageModel mm = new VillageModel();
					mm.setVILLAGE_NAME("请选择");
					villageList.add(mm);
					for (int i = 0; i < len; i++) {
						JSONObject object = array.optJSONObject(i);
						VillageModel model = new VillageModel();
						model.setVILLAGE_CODE(StringUtils.parseNull(object.optString("VILLAGE_CODE")));
						model.setVILLAGE_NAME(StringUtils.parseNull(object.optString("VILLAGE_NAME")));
						model.setVILLAGE_SHORT_NAME(StringUtils.parseNull(object.optString("VILLAGE_SHORT_NAME")));
						model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
						model.setKHJL_YGH(StringUtils.parseNull(object.optString("KHJL_YGH")));
						villageList.add(model);
					}
					msg.what=RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE;
					msg.obj=villageList;
				}
			}
			
		} catch (JSONException e) {
			// A body that is not a JSON object is sent as DATA_NUll.
			msg.what=RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
	}
	
	
	private void paraJsonCountry(String response){
		// As in paraJsonData, a missing or empty data array leaves what at 0 and countryList
		// unchanged.
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject!=null){
				JSONArray array = jsonObject.optJSONArray("data");
				if(array!=null && array.length()>0){
					countryList = new ArrayList<>();
					int len = array.length();
					// A placeholder meaning "all", with only a name set, sits at index 0, so real
					// country entries start at index 1 and it has no COUNTRY_CODE.
					CountryModel mm = new CountryModel();
					mm.setCOUNTRY_NAME("全部");
					countryList.add(mm);
					for (int i = 0; i < len; i++) {
						JSONObject object = array.optJSONObject(i);
						CountryModel model = new CountryModel();
						model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
						model.setCOUNTRY_NAME(StringUtils.parseNull(object.optString("COUNTRY_NAME")));
						model.setORG_CODE(StringUtils.parseNull(object.optString("ORG_CODE")));
						countryList.add(model);
					}
					msg.what=RequestId.YXGL_QUERY_COUNTRY;
					msg.obj=countryList;
				}
			}
			
		} catch (JSONException e) {
			msg.what=RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
		
	}
	
	private void paraJsonQueryData(String response){
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject!=null){
				// Customer records are read from rows, not from data as in the village and country
				// replies.
				JSONArray array = jsonObject.optJSONArray("rows");
				if(array!=null && array.length()>0){
					// commit is replaced, not appended to, so each new result drops the previous
					// page.
					commit = new ArrayList<>();
					int len = array.length();
					for (int i = 0; i < len; i++) {
						// optString yields an empty string for an absent key, so a missing field
						// reaches parseNull as empty text rather than raising JSONException.
						JSONObject object = array.optJSONObject(i);
						KehuManageModel model = new KehuManageModel();
						model.setFULLNAME(StringUtils.parseNull(object.optString("FULLNAME")));
						model.setCERTTYPE(StringUtils.parseNull(object.optString("CERTTYPE")));
						model.setCERTID(StringUtils.parseNull(object.optString("CERTID")));
						model.setSEX(StringUtils.parseNull(object.optString("SEX")));
						model.setBIRTHDAY(StringUtils.parseNull(object.optString("BIRTHDAY")));
						model.setNATIONALITY(StringUtils.parseNull(object.optString("NATIONALITY")));
						model.setPOLITICALFACE(StringUtils.parseNull(object.optString("POLITICALFACE")));
						model.setMARRIAGE(StringUtils.parseNull(object.optString("MARRIAGE")));
						model.setHEALTH(StringUtils.parseNull(object.optString("HEALTH")));
						model.setEDUEXPERIENCE(StringUtils.parseNull(object.optString("EDUEXPERIENCE")));
						model.setEDUDEGREE(StringUtils.parseNull(object.optString("EDUDEGREE")));
						model.setWORKCORP(StringUtils.parseNull(object.optString("WORKCORP")));
						model.setHEADSHIP(StringUtils.parseNull(object.optString("HEADSHIP")));
						model.setPOSITION(StringUtils.parseNull(object.optString("POSITION")));
						model.setFAMILYAMOUNT(StringUtils.parseNull(object.optString("FAMILYAMOUNT")));
						model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
						model.setTEAMNAME(StringUtils.parseNull(object.optString("TEAMNAME")));
						model.setREMARK2(StringUtils.parseNull(object.optString("REMARK2")));
						model.setVILLAGE_CODE(StringUtils.parseNull(object.optString("VILLAGE_CODE")));
						model.setREMARK3(StringUtils.parseNull(object.optString("REMARK3")));
						model.setCREDITFARMER(StringUtils.parseNull(object.optString("CREDITFARMER")));
						model.setREMARK4(StringUtils.parseNull(object.optString("REMARK4")));
						model.setFAMILYSTATUS(StringUtils.parseNull(object.optString("FAMILYSTATUS")));
						model.setFAMILYADD(StringUtils.parseNull(object.optString("FAMILYADD")));
						model.setFAMILYZIP(StringUtils.parseNull(object.optString("FAMILYZIP")));
						model.setMOBILETELEPHONE(StringUtils.parseNull(object.optString("MOBILETELEPHONE")));
						model.setFAMILYTEL(StringUtils.parseNull(object.optString("FAMILYTEL")));
						model.setUPDATEORGID(StringUtils.parseNull(object.optString("UPDATEORGID")));
						model.setUPDATEORGNAME(StringUtils.parseNull(object.optString("UPDATEORGNAME")));
						model.setUPDATEUSERID(StringUtils.parseNull(object.optString("UPDATEUSERID")));
						model.setUPDATEUSERNAME(StringUtils.parseNull(object.optString("UPDATEUSERNAME")));
						model.setUPDATEDATE(StringUtils.parseNull(object.optString("UPDATEDATE")));
						model.setMANAGEORGID(StringUtils.parseNull(object.optString("MANAGEORGID")));
						model.setMANAGEORGNAME(StringUtils.parseNull(object.optString("MANAGEORGNAME")));
						model.setFAMILYROLE(StringUtils.parseNull(object.optString("FAMILYROLE")));
						model.setFAMILYID(StringUtils.parseNull(object.optString("FAMILYID")));
						model.setATTRIBUTE1(StringUtils.parseNull(object.optString("ATTRIBUTE1")));
						model.setID(StringUtils.parseNull(object.optString("ID")));
						model.setATTRIBUTE22(StringUtils.parseNull(object.optString("ATTRIBUTE22")));
						model.setMANAGEUSERID(StringUtils.parseNull(object.optString("MANAGEUSERID")));
						model.setMANAGEUSERNAME(StringUtils.parseNull(object.optString("MANAGEUSERNAME")));
						commit.add(model);
					}
					msg.what=RequestId.YXGL_QUERY_DATA;
					// arg1 carries the row count; for example, 20 rows give arg1 20. Unlike the
					// village and country lists, this list has no placeholder entry.
					msg.arg1=commit.size();
					msg.obj=commit;
				}
			}
		} catch (JSONException e) {
			// Unparseable JSON is sent as DATA_NUll, and commit keeps its earlier value.
			msg.what=RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
	}
}
