/*
 * Shows an approval screen for a task whose ids arrive in the launching Intent: it loads earlier
 * approval records into a list, then lets the user pick a status, write an opinion, draw a
 * signature and submit. The SPLX extra picks the mode. With "2", the list and the save use the
 * Jjnj_spjgAction paths and the detail button opens the site-check view. With "3", the list and
 * detail button are hidden, 不通过 is dropped, and an earlier authorization record with its signature
 * image is loaded. Any other value uses the PostUrl SXDC paths. Queries through the shared
 * CreditLoanDCQueryLogic get mHandler or the local handler to report on, and save() sends only
 * after a signature upload has stored its file id in qm_back.
 */
package com.evnora.phone.nvestigation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyMainModel;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.model.BaseInfodueResult_xcjymainModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.adapter.SPsxdcAdapter;
import com.evnora.phone.nvestigation.logic.CreditLoanDCQueryLogic;
import com.evnora.phone.nvestigation.model.SPsxdcModel;
import com.evnora.phone.nvestigation.model.SxZxsqsquModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.Xson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CreditLoanSPActivity  extends BaseLoginActivity {

	private RelativeLayout backButton;
	private TextView mainText;				//抬头名称
	private Button sxdcxq,qm,qd;
	private TextView spzt;
	private ScrollView srollView;
	/**
	 * Copied from the launching Intent in onCreate; TASKID, PROID, DBXXID and TASKTYPE go into the
	 * save body, and queryZx does nothing while TASKID is empty.
	 */
	private String TITLE,DBXXID,TASKTYPE,TASKID,PROID;
	private EditText spyj,zzsxed;
	private ImageView imgeqm,imageQz;
	private Bitmap mSignBitmap;
	private ListView splistView;
	private SPsxdcAdapter spsxdcAdapter;
	/**
	 * Shared query object assigned in initData, which onCreate calls before any query or button
	 * can use it.
	 */
	public  CreditLoanDCQueryLogic dcQueryLogic;
	private String signPath;
	/**
	 * Status options for the drop-down. save() maps these exact strings to STATUS values, so any
	 * text added here needs a matching branch there.
	 */
	private ArrayList<String> listselect = new ArrayList<String>();
	/**
	 * Set by setData from a site-check reply; the 维持 and 调增 choices copy its JJ_SXED into zzsxed.
	 */
	private JjnjXcjyMainModel jjnjXcjyMainModel;
	private String DCB_ZB_ID;
	private TextView cfl,sxed;
	private LinearLayout ll0,ll1,ll2,ll3;
	private TextView title;
	/**
	 * File id returned by a successful signature upload; save() refuses to submit while it is
	 * empty.
	 */
	private String qm_back = "";
	private SpinerPopWindow mSpinerPopWindow1,mSpinerPopWindow2;
	/**
	 * Mode string from the SPLX extra, compared against "2" and "3" throughout.
	 */
	private String splx;
	private LinearLayout szzxsqs;
	private TextView textQz2,textQz3;//姓名，授权时间
	/**
	 * Listener passed to showProcessDialog; it does nothing on dismiss.
	 */
	DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_sp);

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		backButton.setOnClickListener(this);
		title=(TextView) findViewById(R.id.title);
		Intent intent = getIntent();
		DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
		TITLE = intent.getStringExtra("TITLE");
		mainText.setText(TITLE);
		
		DBXXID = intent.getStringExtra("DBXXID");
		TASKTYPE = intent.getStringExtra("TASKTYPE");
		TASKID = intent.getStringExtra("TASKID");
		PROID = intent.getStringExtra("PROID");
		splx=intent.getStringExtra("SPLX");
		title.setText(TITLE);
		
		
		sxdcxq=(Button) findViewById(R.id.sxdcxq);
		qm=(Button) findViewById(R.id.qm);
		qd=(Button) findViewById(R.id.qd);
		qm.setOnClickListener(this);
		sxdcxq.setOnClickListener(this);
		qd.setOnClickListener(this);
		spzt=(TextView) findViewById(R.id.spzt);
		spzt.setOnClickListener(this);
		spyj=(EditText) findViewById(R.id.yj);

		imgeqm= (ImageView) findViewById(R.id.imgeqm);
		splistView = (ListView) this.findViewById(R.id.splistView);
		spsxdcAdapter = new SPsxdcAdapter(this);
		splistView.setAdapter(spsxdcAdapter);
		listselect.add("通过");
		listselect.add("不通过");
		srollView = (ScrollView) findViewById(R.id.srollView);
		szzxsqs=(LinearLayout) findViewById(R.id.szzxsqs);
		// Mode "3" removes index 1, which is 不通过 in the two-item list just filled, leaving only
		// 通过.
		if("2".equals(splx)){
			sxdcxq.setText("现场检查详情");
		}else if("3".equals(splx)){
			splistView.setVisibility(View.GONE);
			sxdcxq.setVisibility(View.GONE);
			listselect.remove(1);//正选后去除不通过状态
			
			ininView_zx();
		}
		
		// Sets dcQueryLogic, which queryZx below and the button-driven queries depend on.
		initData();
		// Outside mode "3", the authorization block is taken out of the scroll view and the
		// earlier approval records are requested.
		if(!"3".equals(splx)){//非正选授权
			szzxsqs.setVisibility(View.GONE);
			srollView.removeView(szzxsqs);
		
		query();
		
		}
	
		// Added after the mode "3" removal, so for this task type in mode "3" the list becomes 通过
		// and 提交贷审会评审.
		if("JJNJ_SP_ZHZ".equals(TASKTYPE)){
			listselect.add("提交贷审会评审");
		}
		setbgPic(spzt, R.drawable.dropdown);
		
		if("3".equals(splx))
			queryZx();
		// Pairs with clearData, which removes this activity from ExitAppUtils.
		ExitAppUtils.getInstance().addActivity(this);
	}
	

	/**
	 * 正选授权数据回显
	 */
	private void queryZx() {
		// Without a TASKID there is nothing to look up, so no progress dialog is shown.
		if(StringUtils.isEmpty(TASKID))
			return;
		// handleMsg's SX_ZX_SP_URL case calls sxZxsp, which reads the result from
		// dcQueryLogic.sxList.
		dcQueryLogic
				.setData(mHandler);
		showProcessDialog(dismiss);
		dcQueryLogic.queryZx(CreditserviceApp.http, TASKID, PROID,DCB_ZB_ID);
	}
	
	/***
	 * 正选授权对象赋值
	 */
	private void ininView_zx() {
		imageQz = (ImageView) findViewById(R.id.imageQz);
		textQz2 = (TextView) findViewById(R.id.textQz2);
		textQz3 = (TextView) findViewById(R.id.textQz3);
		
		
		
	}


	/**
	 * Shows ll1 to ll3, hides ll0, wires the cfl and sxed drop-downs and fills the sxed pop-up.
	 * setData writes to sxed, zzsxed and cfl and fills mSpinerPopWindow1, so it relies on them
	 * being bound here first.
	 */
	private void initValue(){
		
		ll0 = (LinearLayout) findViewById(R.id.ll0);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		cfl = (TextView) findViewById(R.id.cfl);
		sxed = (TextView) findViewById(R.id.sxed);
		zzsxed = (EditText) findViewById(R.id.zzsxed);
		ll0.setVisibility(android.view.View.GONE);
		ll1.setVisibility(android.view.View.VISIBLE);
		ll2.setVisibility(android.view.View.VISIBLE);
		ll3.setVisibility(android.view.View.VISIBLE);
		
			cfl.setOnClickListener(this);
			sxed.setOnClickListener(this);
			setbgPic(cfl, R.drawable.dropdown);
			setbgPic(sxed, R.drawable.dropdown);
			
			setbgPic(spzt, R.drawable.dropdown);
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			setXlValue(mSpinerPopWindow2, sxed, R.array.jjnj_sxed);
		
			queryJJnjSp();
		
	}
	
	
	/**
	 * Skips the request when DCB_ZB_ID is empty.
	 */
	private void queryJJnjSp() {
		if(StringUtils.isEmpty(DCB_ZB_ID))
			return;
		dcQueryLogic
		.setData(mHandler);
		dcQueryLogic.queryJJxjSp(DCB_ZB_ID);
		
	}
	

	private void setbgPic(View v,int dra){	
		v.setBackground(PictureUtils.getDrawbale(this, dra));
	}
	
	
	/**
	 * 授信 下拉框点击显示
	 * @param sp
	 * @param v
	 */
	private void showSpinWindow(SpinerPopWindow sp,View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}
	
	/**
	 * Loads the string array into the pop-up; a pick writes the option text into tv. 维持 and 调增
	 * lock zzsxed and copy JJ_SXED into it, showing 0 when that is empty. 取消 locks it at 0, and 调减
	 * unlocks and clears it for typing.
	 */
	private void setXlValue(final SpinerPopWindow spinerPopWindow,final TextView tv,int arrayId){
		String[] jczts = getResources()
				.getStringArray(arrayId);
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < jczts.length; i++) {
			list.add(jczts[i]);
		}
		spinerPopWindow.refreshData(list, 0);
		spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list.size()) {
					if("维持".equals(list.get(pos))){
						if(jjnjXcjyMainModel != null){
							zzsxed.setEnabled(false);
							zzsxed.setText(StringUtils.isEmpty(jjnjXcjyMainModel.getJJ_SXED())?"0":jjnjXcjyMainModel.getJJ_SXED());
						}
					}else if("取消".equals(list.get(pos))){
						zzsxed.setEnabled(false);
						zzsxed.setText("0");
					}else if("调减".equals(list.get(pos))){
						zzsxed.setEnabled(true);
						zzsxed.setText("");
					}else if("调增".equals(list.get(pos))){
						zzsxed.setEnabled(false);
						zzsxed.setText(StringUtils.isEmpty(jjnjXcjyMainModel.getJJ_SXED())?"0":jjnjXcjyMainModel.getJJ_SXED());
					}
					tv.setText(list.get(pos));
				}
			}
		});
	}
	
	/**
	 * Hands the records to the adapter, then has the adapter set splistView's height.
	 */
	private void initPage(ArrayList<SPsxdcModel> spdcspList) {
		spsxdcAdapter.setLists(spdcspList);
			spsxdcAdapter.setListViewHeight(splistView,0);

		
	}
	/**
	 * A reply with SXDC_TASK_QUERY_DCQUERY reaches handleMsg, which may open
	 * CreditLoandueStartActivity.
	 */
	private void sxdcBtn_new(String id){
		dcQueryLogic.setData(mHandler);
		dcQueryLogic.sxdcQuery(CreditserviceApp.http,id);
	}
	
	
	//审批查看
	private void query() {
		// The body is keyed JJNJID in mode "2" and DCB_ZB_ID otherwise, and it is posted to
		// PostUrl.url plus the chosen path.
		JSONObject jsonObject = new JSONObject();
		RequestParams params=new RequestParams();
		String url="";
		try {
			if("2".equals(splx)){
				jsonObject.put("JJNJID", DCB_ZB_ID);
				url="/xt/Jjnj_spjgAction/doGetList";
			}else{
				url=PostUrl.SXDC_SP_QUERY;
				jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
			}
			
			// Sent as a UTF-8 JSON string under a text/html content type header.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.setHeader("Content-Type","text/html; charset=UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
				PostUrl.url + url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ArrayList<SPsxdcModel> spdcspList = new ArrayList<SPsxdcModel>();
						JSONObject obj;
						try {
							obj = new JSONObject(responseInfo.result);
							// Records are collected only when success is true; otherwise, or when
							// parsing fails, initPage still runs with an empty list.
							if(obj.optBoolean("success")){
								JSONArray array = obj.optJSONArray("data");
								for(int i=0;i<array.length();i++){
									// Each array element is converted to an SPsxdcModel through
									// Xson.
									SPsxdcModel model = Xson.jsonToObject(array.get(i).toString(), SPsxdcModel.class);
									spdcspList.add(model);
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						AppLog.out("授信调查审批查询成功", responseInfo.result, (byte) 1);
						initPage(spdcspList);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("授信调查审批查询失败", msg, (byte) 1);
					}

				});
	}

	//保存
	private void save() {
		// Checks run in order: opinion, then signature file id, then status. Each failure shows a
		// toast and sends nothing.
		if (("" + spyj.getText()).equals("")) {
			showToast("审批意见不能为空");
		}else if((qm_back.equals(""))){
			showToast("签名不能为空");
		}
		else{
			RequestParams params=new RequestParams();
			JSONObject jsonObject = new JSONObject();
			String url = null;
			params.setHeader("Content-Type","text/html; charset=UTF-8");
			try {
				if("2".equals(splx)){
					url = "/xt/Jjnj_spjgAction/doJjnjsp";
					jsonObject.put("JJNJID", DCB_ZB_ID);
				}else if ("3".equals(splx)){
					// Mode "3" sends neither a DCB_ZB_ID nor a JJNJID key.
					url = "/xt/Sx_sxdcb_spjgAction/doZxsp";
				}else{
					url=PostUrl.SXDC_SP_SAVE;
					jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
				}
				
				// Maps the status text: 通过 gives STATUS 1, 不通过 gives 2 and 提交贷审会评审 gives 3. Empty
				// text or the 请选择 placeholder stops the save.
				if (("" + spzt.getText()).equals("")|| ("" + spzt.getText()).equals("请选择")) {
					showToast("请选择审批状态");
					return;
				} else if (("" + spzt.getText()).equals("通过")) {
					jsonObject.put("STATUS", "1");
				} else if ("不通过".equals("" + spzt.getText())){
					jsonObject.put("STATUS", "2");
				}else if ("提交贷审会评审".equals("" + spzt.getText())){
					jsonObject.put("STATUS", "3");
				}
				jsonObject.put("SPYJ", "" + spyj.getText());
				// 任务id
				jsonObject.put("PROID", PROID);
				jsonObject.put("TASKID", TASKID);
				jsonObject.put("TASKNAME", "");
				jsonObject.put("JSBH", "");
				jsonObject.put("JSMC", "");
				jsonObject.put("YGH", "");
				jsonObject.put("XM", "");
				jsonObject.put("BJSJ", "");
				jsonObject.put("DBXXID", DBXXID);
				jsonObject.put("TASKTYPE", TASKTYPE);
				// Carries the file id from the signature upload.
				jsonObject.put("QMID", qm_back);
				StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
				params.setBodyEntity(se);
				params.setHeader("Content-Type","text/html; charset=UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
					PostUrl.url + url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							AppLog.out("授信调查审批保存成功", responseInfo.result, (byte) 1);
							boolean ok = false;
							try {
								// Only a true success flag closes the screen; a false flag or an
								// unparsable reply keeps it open and shows 保存失败.
								ok = new JSONObject(responseInfo.result).optBoolean("success");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(ok){
								showToast("保存成功");
								finish();
							}else{
								showToast("保存失败");
							}
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							AppLog.out("授信调查审批保存失败", msg, (byte) 1);
							// Shows the transport error message to the user.
							showToast(msg);
						}
					});
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void initData(){
		// If getInstance returns null, the field keeps its earlier value.
		if(CreditLoanDCQueryLogic.getInstance() != null){
			dcQueryLogic = CreditLoanDCQueryLogic.getInstance();
		}
	}
	private void initView() {
	}
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// A site-check reply reloads the approval records, then copies its fields into the form
		// through setData.
		case RequestId.jjnj_xcjy_mainurl2:
			query();
			setData(msg.obj);
			break;
		case RequestId.SX_ZX_SP_URL:
			// The result is read from dcQueryLogic.sxList, not from msg.obj.
			sxZxsp();
			break;
		case RequestId.SXDC_TASK_QUERY_DCQUERY:
			List<Object> list = new ArrayList<Object>();
			// msg.obj is a list whose third element is the SxdcZbModel. When that element is
			// present, the whole list is passed on as the OBJ extra with FLG set to 1.
			list = (ArrayList<Object>) msg.obj;
			SxdcZbModel model = (SxdcZbModel) list.get(2);
			if (model != null) {
				Intent intent = new Intent(this,
						CreditLoandueStartActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJ", (ArrayList<Object>) list);
				intent.putExtras(bundle);
				intent.putExtra("FLG", "1");
				intent.putExtra("DCB_ZB_ID", DCB_ZB_ID);
				startActivity(intent);
			}

			break;
		case RequestId.jjnj_xcjy_mainurl:
			/**
			 * 现场检查查看
			 */
			toJjnjXcjyMain(msg.obj);
			break;
		}
		// The base class handles every message after this switch, whether or not a case matched.
		super.handleMsg(msg);
	}

	/***
	 * 	正选授权信息回显
	 */
	private void sxZxsp() {
		// Uses only the first record. When it has a signature URL, the file name after the last
		// slash is passed with request code 10, for example /files/sig.png gives sig.png, and the
		// local handler reports back.
		List<SxZxsqsquModel> list = dcQueryLogic.sxList;
		if(list != null && !list.isEmpty()){
			SxZxsqsquModel model = list.get(0);
			textQz2.setText(model.getSPAN_SQR());
			textQz3.setText(model.getSPAN_SQSRQ());
			String url=model.getZX_SQSQM_SQR();
			if(!isEmpty(url)){
				url=url.substring(url.lastIndexOf("/")+1);
				dcQueryLogic.setData(handler);
				dcQueryLogic.download(10,model.getZX_SQSQM_SQR(), url);
			}
		}
	}
	private boolean isEmpty(String str){
		return StringUtils.isEmpty(str);
	}
	/**
	 * Case 10 rebuilds the same file name from sxList's first record and looks for it under
	 * PostUrl.root_url plus soundCacheUrl. imageQz shows the picture only when that file exists.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10:
				String filename = dcQueryLogic.sxList.get(0).getZX_SQSQM_SQR();
				filename=filename.substring(filename.lastIndexOf("/")+1);
				String picna =PostUrl.root_url+PostUrl.soundCacheUrl+filename;
				File file = new File(picna);
				if (file.exists()) {
					imageQz.setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(picna)));
				}
				break;
			}
		}
	};
	/***
	 * 赋值
	 * @param obj
	 */
	private void setData(Object obj) {
		if(obj != null){
			BaseInfodueResult_xcjymainModel model = (BaseInfodueResult_xcjymainModel)obj;
			if(model.getData() != null){
				 // The lookup key is JJ_SXED_TZTYPE plus a colon, so type 2 is looked up as "2:"
				 // in the semicolon-separated list.
				 jjnjXcjyMainModel = model.getData().getParaMap();
				 
				 sxed.setText(StringUtils.getValue(jjnjXcjyMainModel.getJJ_SXED_TZTYPE()+":","0:;1:维持;2:调减;3:取消;4:调增", ";"));
				 // zzsxed shows JJ_SXED_ZZ, or 0 when it is empty.
				 zzsxed.setText(isEmpty(jjnjXcjyMainModel.getJJ_SXED_ZZ())?"0":jjnjXcjyMainModel.getJJ_SXED_ZZ());
				 
				 String jj = jjnjXcjyMainModel.getJJ_FLJG();
				 // JJ_KHTYPE "2" selects the jjnj_cfl_qy array and any other type selects
				 // jjnj_cfl, for both the shown value and the pop-up items.
				 if("2".equals(jjnjXcjyMainModel.getJJ_KHTYPE())){
					 setDataValue(cfl,  R.array.jjnj_cfl_qy,jj);
					 setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl_qy);
				 }else{
					 setDataValue(cfl, R.array.jjnj_cfl,jj);
					 setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl);
				 }
			}
		}
	}


	
	
	/**
	 * Shows jjfljg only when it equals one of the array's entries; otherwise the text is left as
	 * it was.
	 */
	private void setDataValue(TextView textView,int arrayId,String jjfljg){
		String[] jczts = getResources().getStringArray(arrayId);
		int size = jczts.length;
		if(size > 0){
			for(int i=0;i<size;i++){
				if(!isEmpty(jjfljg) && jjfljg.equals(jczts[i])){
					textView.setText(jjfljg);
				}
			}
		}else{
			return;
		}
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.backButton:
			finish();
			break;
		case R.id.spzt:
			setupViews(spzt);
			break;
		case R.id.cfl:
			showSpinWindow(mSpinerPopWindow1,cfl);		
			break;
		case R.id.sxed:
			showSpinWindow(mSpinerPopWindow2,sxed);		
			break;
		case R.id.qm:
			//调用签名方法
			showQM();
			break;
		case R.id.qd:
			// 保存
			save();
			break;
		case R.id.sxdcxq: 
			//现场勘查
			if("2".equals(splx)){
				jjnjxcjy(DCB_ZB_ID);
			}else{
				sxdcBtn_new(DCB_ZB_ID);
			}
			break;
		}
	}
	
	/**
	 * 查看现场检查
	 * @param dCB_ZB_ID2
	 */
	private void jjnjxcjy(String dCB_ZB_ID2) {
		// The reply is handled in handleMsg under jjnj_xcjy_mainurl, which opens the site-check
		// screen.
		dcQueryLogic.setData(mHandler);
		dcQueryLogic.queryJJNJ_Xcjy(dCB_ZB_ID2);
		
		
	}

	/**
	 * 签名
	 */
	private void showQM(){
		WritePadDialog writeTabletDialog = new WritePadDialog(CreditLoanSPActivity.this,
				new DialogListener() {

					@Override
					public void refreshActivity(Object object) {
						// The signature is saved to a local PNG, Base64-encoded and uploaded. The
						// preview is read back from the saved file, so recycling the bitmap
						// afterwards does not affect it.
						mSignBitmap = (Bitmap) object;
						signPath=PictureUtils.createFile(mSignBitmap, null);//保存成本地png图片
						String base64 = bitmaptoString(mSignBitmap);
						showProcessDialog(dismiss);
						putSxsPush(base64);
						imgeqm.setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(signPath)));
						if (mSignBitmap != null) {
							mSignBitmap.recycle();
							mSignBitmap = null;
						}
					}

				});
		writeTabletDialog.show();

	}
	/**
	 * 上传签名图片
	 */
	private void putSxsPush(String base64){
		try {
		RequestParams params=new RequestParams();
		JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", base64);
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			
			// The Base64 text is sent as a form field named base64 to PostUrl.image_url plus
			// CREDITLOAN_SXS_PUSH.
			params.addBodyParameter("base64",base64);
			String url=PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url+url);
			CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
					PostUrl.image_url + url, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							AppLog.out("上传签名成功", responseInfo.result, (byte) 1);
							JSONObject JsonObject;
							try {
								JsonObject = new JSONObject(responseInfo.result);
								// getBoolean throws when success is missing; the catch lets the
								// dialogs below still close.
								boolean success = JsonObject.getBoolean("success");
								if(success){
									// save() sends this fileid as QMID, and an empty value blocks
									// saving.
									qm_back=JsonObject.optString("fileid");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							dismissDialog();
							dismissProgress();
							
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// qm_back keeps its previous value, so save stays blocked unless an
							// earlier upload succeeded.
							AppLog.out("上传签名失败", msg, (byte) 1);
							dismissDialog();
							dismissProgress();
							Toast toast = Toast.makeText(CreditLoanSPActivity.this, "您的网络不稳定哦,请检查~~~", Toast.LENGTH_LONG);
							toast.show();
						}
					});

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(this, "您的网络不稳定哦,请检查~~~", Toast.LENGTH_LONG);
			toast.show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String bitmaptoString(Bitmap bitmap) { 
        String string = null; 
        ByteArrayOutputStream bStream = new ByteArrayOutputStream(); 
        // PNG output is Base64-encoded with the DEFAULT flag, which inserts line breaks into the
        // text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream); 
        byte[] bytes = bStream.toByteArray(); 
        string = Base64.encodeToString(bytes, Base64.DEFAULT); 
        return string; 
      }
	
	/***
	 * 	审批状态 下拉框
	 * @param tv
	 */
	private void setupViews(final TextView tv){
		// A new pop-up is built from listselect on each tap, so it reflects the list as edited in
		// onCreate; the chosen text is what save() maps to STATUS.
		final SpinerPopWindow mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData1(listselect, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listselect.size()){
					String value = listselect.get(pos);
					tv.setText(value);
				}
			}
		});
		mSpinerPopWindow1.setWidth(tv.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv);
	}
	protected void dialogDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
		new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消",
		new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void clearData() {
		// Reverses the addActivity call made in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}
	
	/**
	 * 查看现场检查
	 * @param obj
	 */
	private void toJjnjXcjyMain(Object obj) {
		// Opens JjnjXcjyActivity in view mode with the record's id, customer and loan fields plus
		// this screen's DBXXID; a null obj opens nothing.
		if(obj != null){

			BaseInfodueResult_xcjymainModel model = (BaseInfodueResult_xcjymainModel)obj;
			JjnjXcjyMainModel mainModel = model.getData().getParaMap();
	    	Intent intent = new Intent(CreditLoanSPActivity.this, JjnjXcjyActivity.class);
		    intent.putExtra("JJNJID", mainModel.getID());
		    intent.putExtra("JJ_KHTYPE", mainModel.getJJ_KHTYPE());
		    intent.putExtra("JJ_STATUS", mainModel.getJJ_STATUS());
		    intent.putExtra("JJ_KHAREA", mainModel.getJJ_KHAREA());
		    intent.putExtra("JJ_KHH", mainModel.getJJ_KHH());
		    intent.putExtra("JJ_KHMC", mainModel.getJJ_KHMC());
		    intent.putExtra("JJ_DKYE", mainModel.getJJ_DKYE());
		    intent.putExtra("DBXXID", DBXXID);
		    intent.putExtra("FLAG", "view");
		    startActivity(intent);
		}
		
	}
}
