/*
 * Loads, shows and saves one credit-record section of an investigation form. onCreate binds the
 * views, attaches to the shared logic singleton, builds two pick-lists, sizes the window and sends
 * a first query keyed by IDs taken from the Intent. Replies come back through handleMsg: the query
 * reply fills the fields from the logic object's mapParam, and the save and update replies start
 * the next request through myHandler after 100 ms. mapParam is the shared state: the pick-list
 * listeners write "grpj" and "zxjl" into it, and saveInfo reads them back to build the "zxMap"
 * payload. After the system-query dialog is confirmed, the save reply runs doUpdateZx and the
 * update reply runs query again, which refreshes the screen.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_zxLogic;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_zx_Activity extends SuperActivity{
	private Button continueButton;// 下一步按钮
	public Sx_dc_zxLogic dc_zxLogic;
	private LinearLayout ll_1;
	private EditText zj_whye;
	private EditText zj_thye;
	private EditText zj_whye1;
	private EditText zj_thye1;
	private EditText zj_wufl1;
	private EditText zj_wufl2;
	private EditText zj_wufl3;
	private EditText zj_badye;//不良余额
	private TextView tv_value3;
	private EditText zj_cs1;
	private EditText zj_cs2;
	private EditText zj_cs3;
	private EditText zj_je1;
	private EditText zj_je2;
	private EditText zj_je3;
	private TextView zj_tg;
	private EditText zj_zyyycs;
	/**
	 * Copied from mapParam in setValue. saveInfo compares it with "1".equals, so only the String
	 * "1" lets a save go ahead.
	 */
	private Object ZX_ISCHA;//查询状态
	/**
	 * Both IDs stay null unless the Intent carries "DCB_ZB_ID_C". query sends them either way.
	 */
	private String DCB_ZB_ID;
	private String id;
	/**
	 * Used only to chain requests: what 1213 runs doUpdateZx and what 1214 runs query.
	 */
	private Handler myHandler;//自定义handler
	private Button queryButton;// 征信信息查询按钮
	private Button queryButton1;
	
	/**
	 * Set to "1" only by the system-query button. doUpdateZx adds ZX_ID only in that case.
	 * clearData sets it to null, and "1".equals(null) is false.
	 */
	private String queryState = "";
	private JSONObject jsonObject;// 存储请求数据

	/**
	 * Filled in setValue when the loaded record has a non-empty ID. doUpdateZx sends it as ZX_ID.
	 */
	public String SQID = "";  //征信记录ID，无则为空
	
	/**
	 * Hold the string-array entries in resource order, so a popup position is also the index of
	 * the code that is stored.
	 */
	private List<String> tv_value1List;
	private List<String> tv_value2List;
	/** 个人信用记录评价 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	
	private EditText emp_no;
	private EditText emp_xm;
	
	private EditText zx_yhm;
	private EditText zx_mm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: views must be bound before initValue writes to them, and dc_zxLogic
		// must be set by initData before initQuery calls query.
		super.onCreate(savedInstanceState);
		this.setTitle("授信调查");
		this.setContentView(R.layout.credit06_2);
		this.initView();
		this.initData();
		this.initValue();
		this.initListenter();
		initQuery();
	}

	/**
	 * 接收上页的值
	 */
	private void initQuery(){
		// The IDs and the IDU check apply only when "DCB_ZB_ID_C" is present. If IDU is "C", the
		// save button is hidden and every field is locked before the query runs.
		Intent intentGet = this.getIntent();
		if(intentGet != null){
			if(intentGet.hasExtra("DCB_ZB_ID_C")){
				String idu = intentGet.getStringExtra("IDU");
				if("C".equals(idu)){
					continueButton.setVisibility(View.INVISIBLE);//C不让保存
					setEnabled();
				}
				DCB_ZB_ID = intentGet.getStringExtra("DCB_ZB_ID_C");
				id = intentGet.getStringExtra("ID");
			}
		}
		this.query();
	}
	
	/**
	 * Makes the form read-only. The EditTexts lose focus and clickability, and the two pick-list
	 * TextViews are disabled, so their clicks never reach onClick and no popup opens.
	 */
	private void setEnabled(){
		zj_whye.setFocusable(false);zj_whye.setClickable(false);
		zj_thye.setFocusable(false);zj_thye.setClickable(false);
		zj_whye1.setFocusable(false);zj_whye1.setClickable(false);
		zj_thye1.setFocusable(false);zj_thye1.setClickable(false);
		zj_wufl1.setFocusable(false);zj_wufl1.setClickable(false);
		zj_wufl2.setFocusable(false);zj_wufl2.setClickable(false);
		zj_wufl3.setFocusable(false);zj_wufl3.setClickable(false);//ZX_FZC_JYX_WJFL3
		zj_badye.setFocusable(false);zj_badye.setClickable(false);//ZX_FZC_JYX_BLYE
		tv_value3.setEnabled(false);//个人信用记录评价ZX_GRXYJLPJ
		zj_cs1.setFocusable(false);zj_cs1.setClickable(false);//ZX_FZX_FJYX_YQJJ1_CS
		zj_cs2.setFocusable(false);zj_cs2.setClickable(false);//ZX_FZX_FJYX_YQJJ2_CS
		zj_cs3.setFocusable(false);zj_cs3.setClickable(false);//ZX_FZX_FJYX_YQJJ3_CS
		zj_je1.setFocusable(false);zj_je1.setClickable(false);//ZX_FZX_FJYX_YQJJ1_JE
		zj_je2.setFocusable(false);zj_je2.setClickable(false);//ZX_FZX_FJYX_YQJJ2_JE
		zj_je3.setFocusable(false);zj_je3.setClickable(false);//ZX_FZX_FJYX_YQJJ3_JE
		zj_tg.setEnabled(false);//是否通过ZX_SJSHJL
		zj_zyyycs.setFocusable(false);zj_zyyycs.setClickable(false);//ZX_YQYYCS
	}
	
	private void initValue(){
		this.getHandler();
		tv_value1List = new ArrayList<String>();
		tv_value2List = new ArrayList<String>();
		
		statesetupViews1();
		statesetupViews2();
		
		// Sizes the window to 90% of the display height and the full display width, centred. For
		// example, an 1800 px tall display gives a height of 1620.
		WindowManager manager = getWindowManager();  
        Display display = manager.getDefaultDisplay();  
        WindowManager.LayoutParams params = getWindow().getAttributes();  
        params.height=(int) (display.getHeight()*0.9);  
        params.width=display.getWidth();  
        getWindow().setAttributes(params);  
        getWindow().setGravity(Gravity.CENTER);  
	}
	
	/**
	 * The Handler is created in onCreate on the main thread, so its delayed messages run there.
	 * Any what other than 1213 or 1214 is ignored.
	 */
	private void getHandler(){
		myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1213:
					doUpdateZx();
					break;
				case 1214:
					query();
					break;
				}
			}
		};
	}
	
	/**
	 * Shows the progress dialog before the logic call. The field is cleared in finally only after
	 * queryInfo has already received the object.
	 */
	public void query(){
		try{
			jsonObject = new JSONObject();
			jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
			// JSONObject.put with a null value removes the key, so the payload carries no IDU
			// entry.
			jsonObject.put("IDU", null);
			jsonObject.put("ID", id);
			this.showProcessDialog(dismiss);
			dc_zxLogic.queryInfo(CreditserviceApp.http, jsonObject);
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			jsonObject = null;
		}
	}
	
	private void statesetupViews1() {
		// The popup is filled from R.array.sxzxpf. A pick stores its index as the Integer "grpj":
		// choosing the third entry (pos 2) shows that entry's text and sets grpj to 2.
		String[] strs = this.getResources().getStringArray(R.array.sxzxpf);
		for(int i=0;i<strs.length;i++)
			tv_value1List.add(strs[i]);
	    mSpinerPopWindow1 = new SpinerPopWindow(this);
	    mSpinerPopWindow1.refreshData(tv_value1List, 0);
	    // The field stays blank until setValue fills it from the loaded record.
	    tv_value3.setText("");
	    mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				int size = tv_value1List.size();
				if (pos >= 0 && pos <= size) {
					String value = tv_value1List.get(pos);
					tv_value3.setText(value);
			    	Map<String,Object> map = dc_zxLogic.mapParam;
			    	if(map != null){
			    		map.put("grpj",pos);
			    	}
				}
			}
	    });
	 }
	
	private void statesetupViews2() {
		String[] strs = this.getResources().getStringArray(R.array.sxtgSelect);
		for(int i=0;i<strs.length;i++)
			tv_value2List.add(strs[i]);
	    mSpinerPopWindow2 = new SpinerPopWindow(this);
	    mSpinerPopWindow2.refreshData(tv_value2List, 0);
	    zj_tg.setText("");
	    mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				int size = tv_value2List.size();
				if (pos >= 0 && pos <= size) {
					String value = tv_value2List.get(pos);
					zj_tg.setText(value);
					// Shifts the index down by one so it matches the codes setValue writes. pos 0
					// gives "-1", which saveInfo rejects as "not chosen", pos 1 gives "0" and pos
					// 2 gives "1".
					int p = pos - 1;
			    	Map<String,Object> map = dc_zxLogic.mapParam;
			    	if(map != null){
			    		 map.put("zxjl", p + "");
			    	}
				}
			}
	    });
	 }
	
	private void initView() {
		continueButton = (Button) this.findViewById(R.id.continueButton);
		ll_1 = (LinearLayout) this.findViewById(R.id.ll_1);
		zj_whye = (EditText) this.findViewById(R.id.zj_whye);
		zj_thye = (EditText) this.findViewById(R.id.zj_thye);
		zj_whye1 = (EditText) this.findViewById(R.id.zj_whye1);
		zj_thye1 = (EditText) this.findViewById(R.id.zj_thye1);
		zj_wufl1 = (EditText) this.findViewById(R.id.zj_wufl1);
		zj_wufl2 = (EditText) this.findViewById(R.id.zj_wufl2);
		zj_wufl3 = (EditText) this.findViewById(R.id.zj_wufl3);
		zj_badye = (EditText) this.findViewById(R.id.zj_badye);
		tv_value3 = (TextView) this.findViewById(R.id.tv_value3);
		zj_cs1 = (EditText) this.findViewById(R.id.zj_cs1);
		zj_cs2 = (EditText) this.findViewById(R.id.zj_cs2);
		zj_cs3 = (EditText) this.findViewById(R.id.zj_cs3);
		zj_je1 = (EditText) this.findViewById(R.id.zj_je1);
		zj_je2 = (EditText) this.findViewById(R.id.zj_je2);
		zj_je3 = (EditText) this.findViewById(R.id.zj_je3);
		zj_tg = (TextView) this.findViewById(R.id.zj_tg);
		zj_zyyycs = (EditText) this.findViewById(R.id.zj_zyyycs);
		queryButton = (Button) this.findViewById(R.id.queryButton);
		queryButton1 = (Button) this.findViewById(R.id.queryButton1);
	}

	@Override
	public void initData() {
		// Assigns the logic object only when the singleton exists, and hands it the inherited
		// mHandler.
		if(Sx_dc_zxLogic.getInstance()!=null){
			dc_zxLogic=Sx_dc_zxLogic.getInstance();
			dc_zxLogic.setData(this.mHandler);
		}
	}

	private void initListenter() {
		queryButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		tv_value3.setOnClickListener(this);
		zj_tg.setOnClickListener(this);
		queryButton1.setOnClickListener(this);
	}

	@Override
    public void onClick(View view) {
		// The map is read once per click. The two web-view cases open only when it is non-null.
		Map<String,Object> map = dc_zxLogic.mapParam;
		switch (view.getId()) {
		case R.id.tv_value3://个人信用记录评价
			showSpinWindow(mSpinerPopWindow1,tv_value3);
			break;  
		case R.id.queryButton://征信系统查询----
			// Marks the flow as started from this button, so a later doUpdateZx includes SQID.
			queryState = "1";
			queryZxXt();
			break;
		case R.id.continueButton:
			saveInfo();
			break;
		case R.id.queryButton1:
			if(map != null){
				Intent intent = new Intent();
				// Opens the report page for the record whose ID is in mapParam. Request code 1123
				// makes onActivityResult query again when the page returns.
				intent.putExtra("urlbpm", PostUrl.url + PostUrl.sxzxbg_query_url + "?ZXID=" + map.get("ID") );
				intent.setClass(this, MyWebView.class); 
				this.startActivityForResult(intent, 1123);
			}
			break;
		case R.id.zj_tg://是否通过
			showSpinWindow(mSpinerPopWindow2, zj_tg);
			break;
		case R.id.queryButton1_po://查看
			if(map != null){
				Intent intent1 = new Intent();
				intent1.putExtra("urlbpm", PostUrl.url + PostUrl.sxzxbg_query_url + "?ZXID=" + map.get("ID_PO") );
				intent1.setClass(this, MyWebView.class); 
				this.startActivityForResult(intent1, 1123);
			}
			break;
		default:
			break;
		}
    }
	
	/**
	 * 查询征信系统 
	 */
	private void queryZxXt(){
		// The system query is sent with an empty payload. Clearing the field afterwards does not
		// affect the object already passed on.
		jsonObject = new JSONObject();
		this.showProcessDialog(dismiss);
		dc_zxLogic.queryZxXt(CreditserviceApp.http, jsonObject);
		jsonObject = null;
	}
	
	/**
	 * 保存 YGH XM ZXUSERNAME ZXPASSWORD
	 */
	private void showDialogMy(){
		// Builds the credential dialog. Each of the four fields is prefilled with toString of its
		// "_Z" entry in mapParam, so those keys must be present when the map is non-null.
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.my_dialog, null);
		emp_no = (EditText) textEntryView.findViewById(R.id.emp_no);
		emp_xm = (EditText) textEntryView.findViewById(R.id.emp_xm);
	
		zx_yhm = (EditText) textEntryView.findViewById(R.id.zx_yhm);
		zx_mm = (EditText) textEntryView.findViewById(R.id.zx_mm);
		
		TextView te = (TextView) textEntryView.findViewById(R.id.te);
		Map<String,Object> map = dc_zxLogic.mapParam;
		if(map != null){
			emp_no.setText(map.get("YGH_Z").toString());
			emp_xm.setText(map.get("XM_Z").toString());
			zx_yhm.setText(map.get("ZXUSERNAME_Z").toString());
			zx_mm.setText(map.get("ZXPASSWORD_Z").toString());
		}
		
		Dialog dialog1 = new AlertDialog.Builder(this)
		.setTitle("征信系统查询")
		.setPositiveButton("查询", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					// The map is read again inside the callback because the callback runs later,
					// when the button is pressed. ID, XM, VERSION and YGH come from the map, and
					// the user name and password come from the edited fields.
					Map<String,Object> map = dc_zxLogic.mapParam;
					jsonObject = new JSONObject();
					jsonObject.put("ID", map.get("ID_Z"));
					jsonObject.put("XM", map.get("XM_Z"));
					jsonObject.put("VERSION", map.get("VERSION_Z"));
					jsonObject.put("YGH", map.get("YGH_Z"));
					jsonObject.put("ZXUSERNAME", zx_yhm.getText());
					jsonObject.put("ZXPASSWORD", zx_mm.getText());
					showProcessDialog(dismiss);
					dc_zxLogic.saveZxXt(CreditserviceApp.http, jsonObject);
				}catch(JSONException e){
					e.printStackTrace();
				}
				jsonObject = null;
				// The dialog is closed even when building the payload failed.
				dialog.dismiss();
			}
		})
		.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss() ;  
			}
		})
		.setView(textEntryView)
		.create();  
		dialog1.show();
	}
	
	/**
	 * 保存 
	 */
	private void saveInfo(){
		// Nothing happens when mapParam is null. Otherwise the record must have been queried
		// (ZX_ISCHA "1") before anything is sent.
		Map<String,Object> map = dc_zxLogic.mapParam;
		if(map != null){
			if(!"1".equals(ZX_ISCHA)){
				showToast("申请人的征信必须查询后才能下一步!");
				return;
			}
			try{
				jsonObject = new JSONObject();
				int visibility = this.ll_1.getVisibility();
				// The scoring fields are sent only while ll_1 is visible. setValue hides it when
				// the record has no ID, and then "zxMap" is put as null, so the key is left out.
				if(visibility == View.VISIBLE){
					String zj_whye_s = this.zj_whye.getText().toString();//量化评分信息 未还余额 ZX_ZC_JYX_WHYE
					String zj_thye_s = this.zj_thye.getText().toString();//量化评分信息 ZX_ZC_JYX_THYE
					String zj_whye1_s = this.zj_whye1.getText().toString();//量化评分信息 ZX_ZC_FJYX_WHYE
					String zj_thye1_s = this.zj_thye1.getText().toString();//量化评分信息 ZX_ZC_FJYX_THYE
					String zj_wufl1_s = this.zj_wufl1.getText().toString();//量化评分信息 ZX_FZC_JYX_WJFL
					String zj_badye_s = this.zj_badye.getText().toString();//量化评分信息     		   ZX_FZC_JYX_BLYE
					String zj_pj = this.tv_value3.getText().toString();//个人信用记录评价
					String zj_cs1_s = this.zj_cs1.getText().toString();//量化评分信息 YQJJ1_CS
					String zj_cs2_s = this.zj_cs2.getText().toString();//量化评分信息 YQJJ2_CS
					String zj_cs3_s = this.zj_cs3.getText().toString();//量化评分信息 YQJJ3_CS
					String zj_zyyycs_s = this.zj_zyyycs.getText().toString();//量化评分信息 zj_zyyycs
					String zj_je1_s = this.zj_je1.getText().toString();//量化评分信息 zj_je1_s
					String zj_je2_s = this.zj_je2.getText().toString();//量化评分信息 zj_je2_s
					String zj_je3_s = this.zj_je3.getText().toString();//量化评分信息 zj_je3_s
					// "zxjl" is written by setValue or by the second pick-list, and "-1" there
					// means no conclusion has been chosen.
					String zx_sjshjl = map.get("zxjl").toString();//是否通过
					//线下征信评分提交
					if(StringUtils.isEmpty(zj_pj) || "请选择".equals(zj_pj)){
						showToast("请选择个人信用记录评价");
						return;
					}
					if("-1".equals(zx_sjshjl)){
						showToast("请选择征信审核结论");
						return;
					}
					JSONObject other = new JSONObject();
					other.put("ID", map.get("ID"));
					other.put("VERSION", map.get("VERSION"));
					// DCB_ZB_ID, ZX_FZC_JYX_WJFL2 and ZX_FZC_JYX_WJFL3 are sent as empty strings.
					// The other values come from the fields or from mapParam.
					other.put("DCB_ZB_ID", "");
					other.put("ZX_ISCHA", map.get("ZX_ISCHA"));
					other.put("ZX_ZC_JYX_WHYE", zj_whye_s);
					other.put("ZX_ZC_JYX_THYE", zj_thye_s);
					other.put("ZX_ZC_FJYX_WHYE", zj_whye1_s);
					other.put("ZX_ZC_FJYX_THYE", zj_thye1_s);
					other.put("ZX_FZC_JYX_WJFL", zj_wufl1_s);
					other.put("ZX_FZC_JYX_WJFL2", "");
					other.put("ZX_FZC_JYX_WJFL3", "");
					other.put("ZX_FZC_JYX_BLYE", zj_badye_s);
					// Sends the stored code, not the displayed text: an Integer index from the
					// popup, or a String code from setValue.
					other.put("ZX_GRXYJLPJ", map.get("grpj"));
					other.put("ZX_FZX_FJYX_YQJJ1_CS", zj_cs1_s);//YQJJ1_CS
					other.put("ZX_FZX_FJYX_YQJJ2_CS", zj_cs2_s);//YQJJ2_CS
					other.put("ZX_FZX_FJYX_YQJJ3_CS", zj_cs3_s);
					other.put("ZX_FZX_FJYX_YQJJ1_JE", zj_je1_s);
					other.put("ZX_FZX_FJYX_YQJJ2_JE", zj_je2_s);
					other.put("ZX_FZX_FJYX_YQJJ3_JE", zj_je3_s);
					other.put("ZX_SJSHJL", zx_sjshjl);
					other.put("ZX_YQYYCS", zj_zyyycs_s);
					jsonObject.put("zxMap", other);
				}else{
					jsonObject.put("zxMap", null);
				}
				this.showProcessDialog(dismiss);
				dc_zxLogic.saveInfo(CreditserviceApp.http, jsonObject);
			}catch(JSONException e){
				e.printStackTrace();
			}finally{
				jsonObject = null;
			}
		}
	}

	/**
	 * 显示Spin框
	 */
	private void showSpinWindow(SpinerPopWindow spinerPopWindow,View v) {
		Log.e("1", "showSpinWindow");
		// The popup takes the width of its anchor view so it lines up under the field.
		spinerPopWindow.setWidth(v.getWidth());
		spinerPopWindow.showAsDropDown(v);
	}	
	
	/**
	 * 显示进度框监听
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};


	/**
	 * 消息处理
	 */
	@Override
	public void handleMsg(Message msg) {
		// Each case handles one reply ID, and super.handleMsg runs after every message, handled
		// here or not.
		switch (msg.what) {
		case RequestId.SXDC_DBFXZXQUERY_ID:
			this.setValue();
			break;
		case RequestId.SXDC_DBFXZXQUERYQ_ID:
			this.showDialogMy();
			break;
		case RequestId.SXDC_DBFXZXQUSAVE_ID://保存成功后
			this.showToast("保存成功!");
			this.finish();
			break;
		case RequestId.SXZXXT_SAVE_URL_ID://查询征信--查询线下精算结果
			// The delayed messages do not call doUpdateZx or query directly; each starts 100 ms
			// after this reply is handled.
			myHandler.sendEmptyMessageDelayed(1213, 100);
			break;
		case RequestId.SXZXXT_UPDATE_URL_ID://保存征信
			myHandler.sendEmptyMessageDelayed(1214, 100);
			break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * 查询征信系统--最新征信状态
	 */
	private void doUpdateZx(){
		// ZX_ID is added only when the flow began from the system-query button. Otherwise an empty
		// payload is sent.
		Map<String,Object> map = dc_zxLogic.mapParam;
		if(map != null){
			try{
				jsonObject = new JSONObject();
				if("1".equals(queryState)){
					jsonObject.put("ZX_ID", SQID);
				}
				dc_zxLogic.saveZxUpdateInfo(CreditserviceApp.http, jsonObject);
			}catch(JSONException e){
				e.printStackTrace();
			}finally{
				jsonObject = null;
			}
		}
	}

	/**
	 * 设值
	 */
	private void setValue(){
		// Does nothing when the map is null or empty. param "0" shows only the query button, and
		// param "1" fills the form from the loaded record.
		Map<String,Object> map = dc_zxLogic.mapParam;
		if(map != null && !map.isEmpty()){
			this.ZX_ISCHA = map.get("ZX_ISCHA");
			Object param = map.get("param");
			if("0".equals(param)){
				this.queryButton.setVisibility(View.VISIBLE);
				this.queryButton1.setVisibility(View.INVISIBLE);
			}else if("1".equals(param)){
				String qid = map.get("ID").toString();
				//判断征信是否查询
				if(StringUtils.isEmpty(qid)){//无id
					this.ll_1.setVisibility(View.GONE);
				}else{
					SQID = qid;
					this.ll_1.setVisibility(View.VISIBLE);
					String zxischa = dc_zxLogic.mapParam.get("ZX_ISCHA").toString();
					if(zxischa.equals("1")){
						this.queryButton.setVisibility(View.INVISIBLE);
						this.queryButton1.setVisibility(View.VISIBLE);
					}else{
						this.queryButton.setVisibility(View.VISIBLE);
						this.queryButton1.setVisibility(View.INVISIBLE);
					}
					//处理量化信用评分
					zj_whye.setText(map.get("ZX_ZC_JYX_WHYE").toString().equals("")?"0.00 ":map.get("ZX_ZC_JYX_WHYE").toString());
					zj_thye.setText(map.get("ZX_ZC_JYX_THYE").toString().equals("")?"0.00":map.get("ZX_ZC_JYX_THYE").toString());
					zj_whye1.setText(map.get("ZX_ZC_FJYX_WHYE").toString().equals("")?"0.00":map.get("ZX_ZC_FJYX_WHYE").toString());
					zj_thye1.setText(map.get("ZX_ZC_FJYX_THYE").toString().equals("")?"0.00":map.get("ZX_ZC_FJYX_THYE").toString());
					zj_wufl1.setText(map.get("ZX_FZC_JYX_WJFL").toString().equals("")?"0.00":map.get("ZX_FZC_JYX_WJFL").toString());
					zj_badye.setText(map.get("ZX_FZC_JYX_BLYE").toString().equals("")?"0.00":map.get("ZX_FZC_JYX_BLYE").toString());
					// Codes "1" to "6" set a fixed label and the same "grpj". An empty code shows
					// the placeholder with grpj "0", and any other code leaves both unchanged.
					String czschj = map.get("ZX_GRXYJLPJ").toString();
					if(StringUtils.isEmpty(czschj)){
						this.tv_value3.setText("请选择");
						map.put("grpj", "0");
					}else if("1".equals(czschj)){
						this.tv_value3.setText("有借款，无不良记录");
						map.put("grpj", "1");
					}else if("2".equals(czschj)){
						this.tv_value3.setText("无借款记录");
						map.put("grpj", "2");
					}else if("3".equals(czschj)){
						this.tv_value3.setText("偶有1-2次非恶意拖欠记录，但目前信用良好");
						map.put("grpj", "3");
					}else if("4".equals(czschj)){
						this.tv_value3.setText("偶有3-10次非恶意拖欠记录，但目前信用良好");
						map.put("grpj", "4");
					}else if("5".equals(czschj)){
						this.tv_value3.setText("拖欠记录10次以上，但目前信用良好");
						map.put("grpj", "5");
					}else if("6".equals(czschj)){
						this.tv_value3.setText("有不良贷款余额(含担保)");
						map.put("grpj", "6");
					}
					zj_cs1.setText(map.get("ZX_FZX_FJYX_YQJJ1_CS").toString().equals("")?"0":map.get("ZX_FZX_FJYX_YQJJ1_CS").toString());
					zj_cs2.setText(map.get("ZX_FZX_FJYX_YQJJ2_CS").toString().equals("")?"0":map.get("ZX_FZX_FJYX_YQJJ2_CS").toString());
					zj_cs3.setText(map.get("ZX_FZX_FJYX_YQJJ3_CS").toString().equals("")?"0":map.get("ZX_FZX_FJYX_YQJJ3_CS").toString());
					zj_je1.setText(map.get("ZX_FZX_FJYX_YQJJ1_JE").toString().equals("")?"0.00":map.get("ZX_FZX_FJYX_YQJJ1_JE").toString());
					zj_je2.setText(map.get("ZX_FZX_FJYX_YQJJ2_JE").toString().equals("")?"0.00":map.get("ZX_FZX_FJYX_YQJJ2_JE").toString());
					zj_je3.setText(map.get("ZX_FZX_FJYX_YQJJ3_JE").toString().equals("")?"0.00":map.get("ZX_FZX_FJYX_YQJJ3_JE").toString());
					// An empty conclusion becomes "-1", which blocks saveInfo until a choice is
					// made. "0" and "1" map straight across.
					String sjshjl = map.get("ZX_SJSHJL").toString();
					if(StringUtils.isEmpty(sjshjl)){
						this.zj_tg.setText("请选择");
						map.put("zxjl", "-1");
					}else if("0".equals(sjshjl)){
						this.zj_tg.setText("不通过");
						map.put("zxjl", "0");
					}else if("1".equals(sjshjl)){
						this.zj_tg.setText("通过");
						map.put("zxjl", "1");
					}
					zj_zyyycs.setText(map.get("ZX_YQYYCS").toString());
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1123 reloads the record whatever resultCode is returned.
		switch (requestCode) {
		case 1123://刷新
			query();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void clearData() {
		this.myHandler = null;
		this.tv_value1List = null;
		this.tv_value2List = null;
		this.jsonObject = null;
		this.queryState = null;
	}
}
