/*
 * Collects a written opinion and a handwritten signature for one record, then submits them through
 * the CreditLoanJLLogic singleton, whose replies arrive in handleMsg through mHandler. The
 * launching bundle supplies DCB_ZB_ID, TYPE and a list of ShouXJLXCRModel; TYPE sets the title and
 * picks the save path. The qm button opens a signature pad, and the bitmap is sent to the server
 * as Base64 PNG. The SXDC_SXYJQM_UPLOAD reply stores the returned id in qmFlg, and confirm is
 * refused while qmFlg is still empty. A save reply with arg1 == 1 sets result 1 and closes the
 * screen.
 */
package com.evnora.phone.nvestigation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.logic.CreditLoanJLLogic;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CreditLoan -意见签名页
 * 
 */
 public class CreditLoanJLActivity extends BaseActivity  {
	private TextView shx_title;
	private Button qm;
	private Button cancel;
	private Button confirm;
	/**
	 * Last signature drawn on the pad; kept so the thumbnail can be drawn when the upload reply
	 * arrives later.
	 */
	private Bitmap mSignBitmap;
	private EditText shouxyj;
	private String signPath;
	/**
	 * Empty until the upload reply stores the returned file id; check() rejects submission while
	 * empty, and the id is the last argument of both save calls.
	 */
	private String qmFlg = "";
	private ImageView qmImage;
	private String DCB_ZB_ID;
	private String TYPE;
	private CreditLoanJLLogic creditLoanJLLogic;
	/**
	 * Replaced by the bundle's YGHMAP list; only read for TYPE SX_YJ to fill the handover picker.
	 */
	private List<ShouXJLXCRModel> modelList = new ArrayList<ShouXJLXCRModel>();
	private LinearLayout line1;
	private TextView yjg;
	private TextView yjzcr;
	private RadioButton xzzcr;
	private RadioButton zdyj;
	private RadioGroup yjfs;
	private SpinerPopWindow zcr_mSpiner;
	private List<String> nameList = new ArrayList<String>();
	/**
	 * Maps each XM shown in nameList to its YGH. With duplicate XM values the later YGH wins,
	 * while nameList keeps both entries.
	 */
	private Map<String, String> yjrMap=new HashMap<String,String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sxdc_shouxjl_yjqm);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must come first because initIntent changes the title and line1 visibility.
		// initData registers mHandler so logic replies reach handleMsg.
		initView();
		initData();
		initListen();
		initIntent();
	}

	private void initView() {
		shx_title = (TextView) findViewById(R.id.shx_title);
		cancel = (Button) findViewById(R.id.cancel);
		confirm = (Button) findViewById(R.id.confirm);
		qm = (Button) findViewById(R.id.qm);
		shouxyj = (EditText) findViewById(R.id.shouxyj);
		qmImage = (ImageView) findViewById(R.id.qmImage);
		line1 = (LinearLayout) findViewById(R.id.line1);
		yjg=(TextView) findViewById(R.id.yjg);
		yjzcr=(TextView) findViewById(R.id.yjzcr);
		xzzcr=(RadioButton) findViewById(R.id.xzzcr);
		zdyj=(RadioButton) findViewById(R.id.zdyj);
		yjfs=(RadioGroup) findViewById(R.id.yjfs);
		// Default title, overwritten in initIntent when TYPE matches a known value.
		shx_title.setText("授信-授信否决");
	}

	@Override
	public void initData() {
		if(CreditLoanJLLogic.getInstance()!=null){
			creditLoanJLLogic=CreditLoanJLLogic.getInstance();
			creditLoanJLLogic.setData(mHandler);
		}
	}

	private void initListen() {
		// Choosing zdyj hides the handover label and picker field; choosing xzzcr shows them.
		// INVISIBLE keeps their layout space.
		yjfs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
	        
	        public void onCheckedChanged(RadioGroup arg0, int checkedId) {  
	            if (zdyj.getId() == checkedId) {
	            	yjg.setVisibility(View.INVISIBLE);
	            	yjzcr.setVisibility(View.INVISIBLE);
	            }   
	            if (xzzcr.getId() == checkedId) {
	            	yjg.setVisibility(View.VISIBLE);
	            	yjzcr.setVisibility(View.VISIBLE);
	            }
	        }  
	    });  
		cancel.setOnClickListener(this);
		qm.setOnClickListener(this);
		confirm.setOnClickListener(this);
		yjzcr.setOnClickListener(this);
	}

	private void initIntent() {
		// 获取传入数据
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("BUNDLE");
			DCB_ZB_ID = bundle.getString("DCB_ZB_ID");
			TYPE = bundle.getString("TYPE");
			modelList=((List<ShouXJLXCRModel>) bundle.getSerializable("YGHMAP"));
			// Each TYPE value is tested separately; a value matching none keeps the default title
			// and builds no picker.
			if(TYPE.equals("SX_FJ"))
			{
				shx_title.setText("授信-授信否决");
			}
			if(TYPE.equals("SX_YS"))
			{
				shx_title.setText("授信-授信延时");
			}
			if(TYPE.equals("SX_TH"))
			{
				shx_title.setText("授信-授信退回");
			}
			if(TYPE.equals("SX_YJ"))
			{
				nameList.clear();
				yjrMap.clear();
				// Position 0 is a blank choice, mapped to "" so a lookup on it yields an empty
				// YGH. Example: models (XM "A", YGH "7") give nameList ["", "A"] and yjrMap
				// {""→"", "A"→"7"}.
				nameList.add("");
				yjrMap.put("", "");
				shx_title.setText("授信-授信移交");
				line1.setVisibility(View.VISIBLE);
				for(int i=0;i<modelList.size();i++){
					nameList.add(modelList.get(i).getXM());
					yjrMap.put(modelList.get(i).getXM(), modelList.get(i).getYGH());
				}
				 // The picker exists only for SX_YJ, the only case where line1 is made visible.
				 zcr_mSpiner = new SpinerPopWindow(CreditLoanJLActivity.this);  
		            /* 给主查人下拉框设置监听 */  
				 zcr_mSpiner.refreshData(nameList, 0);  
				 zcr_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {  
		                // Only the name is shown; yjconfirm later reads this text back and looks
		                // up its YGH in yjrMap.
		                public void onItemClick(int pos) {  
		                    int size = nameList.size();  
		                    if (pos >= 0 && pos <= size) {  
		                        String value = nameList.get(pos);
		                        yjzcr.setText(value);  
		                    }  
		                }  
		            });  
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.cancel:finish();
				break;
			case R.id.qm: write();
				break;
			case R.id.yjzcr:
				zcrSpinner();
				break;
			// Only the branch matching TYPE submits. SX_YJ uses check(1), which also requires a
			// handover person when xzzcr is checked. Other types use the plain path.
			case R.id.confirm : 
				if(TYPE.equals("SX_FJ")&&check(0)){
					confirm();
				}
				if(TYPE.equals("SX_YS")&&check(0)){
					confirm();
				}
				if(TYPE.equals("SX_YJ")&&check(1)){
					yjconfirm();
				}
				if(TYPE.equals("SX_TH")&&check(0)){
					confirm();
				}
				break;
		}
	}
	/**
	 * 签名
	 */
	private void write()
	{
		// The pad hands back a Bitmap, which is kept, written to a file through PictureUtils,
		// Base64-encoded and pushed with a progress dialog shown. The reply is handled under
		// SXDC_SXYJQM_UPLOAD.
		WritePadDialog writeTabletDialog = new WritePadDialog(
				CreditLoanJLActivity.this, new DialogListener() {
					@Override
					public void refreshActivity(Object object) {
						mSignBitmap = (Bitmap) object;
						signPath = PictureUtils.createFile(mSignBitmap,null);
						String str = bitmaptoString(mSignBitmap);
						showProcessDialog(dismiss);
						creditLoanJLLogic.getSxsPush(str);
					}
				});
		writeTabletDialog.show();
	}
	
	/**
	 * Empty listener passed to every showProcessDialog call on this screen.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};
	/**
	 * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT adds line breaks to
	 * the output.
	 */
	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}
	/**
	 * Width and height are scaled independently, so aspect ratio is kept only when the target has
	 * the source's ratio. Example: 1400x700 to 700x350 gives 0.5 both ways, but 1000x1000 gives
	 * 0.7 by 0.35, a squashed image.
	 */
	public static Bitmap toSmall(Bitmap bit, float newWidth, float newHeight) {
		int w = bit.getWidth();
		int h = bit.getHeight();
		System.out.println("w:" + w);
		System.out.println("h:" + h);
		float scaleWidth = newWidth / w;
		float scaleHeight = newHeight / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(bit, 0, 0, w, h, matrix, true);
		return resizeBmp;
	}
	
	 private void zcrSpinner() {  
	        Log.e("1", "qxSpinner");  
	        // The drop-down is as wide as the yjzcr field and opens right under it.
	        zcr_mSpiner.setWidth(yjzcr.getWidth());  
	        zcr_mSpiner.showAsDropDown(yjzcr);  
	}
	
	/**
	 * Tests run in order (opinion, signature, then handover person when num is 1 and xzzcr is
	 * checked). Only the first failure is toasted, and true means all passed.
	 */
	private boolean check(int num) {
		boolean flag = false;
		if (shouxyj.getText().toString().trim().equals("")) {
			showToast("请填写 意见");
		}else if(qmFlg.equals("")){
			showToast("请 签名");
		}else if(num==1&&xzzcr.isChecked()&&yjzcr.getText().toString().trim().equals("")){
			showToast("请选择移交主查人");
		}else {
			flag = true;
		}
		return flag;
	}
	
	private void confirm() {
		String sxyj=shouxyj.getText().toString().trim();
		// mHandler is registered again just before the request so the save reply is delivered to
		// this screen.
		creditLoanJLLogic.setData(mHandler);
		showProcessDialog(dismiss);
		creditLoanJLLogic.saveInfo(CreditserviceApp.http,DCB_ZB_ID,TYPE,sxyj, qmFlg);
	}
	private void yjconfirm() {
		String spyj=shouxyj.getText().toString().trim();
		String ISMOVE="";
		String ZCRXM="";
		String ZCRYGH="";
		// xzzcr checked sends ISMOVE "2" with the picked name and its YGH. Otherwise ISMOVE is "1"
		// and both person fields go as empty strings.
		if(xzzcr.isChecked()){
			ISMOVE="2";
			ZCRXM=yjzcr.getText().toString().trim();
			ZCRYGH=yjrMap.get(ZCRXM);
		}else {
			ISMOVE="1";
		}
		creditLoanJLLogic.setData(mHandler);
		showProcessDialog(dismiss);
		creditLoanJLLogic.saveInfoYj(CreditserviceApp.http,DCB_ZB_ID,TYPE,spyj,ISMOVE,ZCRXM,ZCRYGH,qmFlg);
	}

	@Override
	public void handleMsg(Message msg) {
		// Save replies show msg.obj as a toast; only arg1 == 1 closes the screen with result 1, so
		// a failure leaves the form open for retry. super.handleMsg runs after every case.
		switch(msg.what){
			case SuperMsgWhat.SIGN_LOSS :
			Toast.makeText(CreditLoanJLActivity.this, "您的网速较慢~~~~!",Toast.LENGTH_LONG).show();
			break;
			case RequestId.SXDC_SXYJQM_UPLOAD:
				String fileid=(String)msg.obj;
				qmFlg=fileid;
				// mSignBitmap was set in write() before the push, so it is the image just
				// uploaded.
				qmImage.setImageBitmap(toSmall(mSignBitmap, 700, 350));
			break;
			case RequestId.SXDC_SXJL_JY_FJ_SAVE:
				showToast(msg.obj.toString());
				if(msg.arg1==1){
					Intent intent = new Intent();
					CreditLoanJLActivity.this.setResult(1, intent);
					finish();
				}
			break;
			case RequestId.SXDC_SXJL_JY_YJ_SAVE:
				showToast(msg.obj.toString());
				if(msg.arg1==1){
					Intent intent = new Intent();
					CreditLoanJLActivity.this.setResult(1, intent);
					finish();
				}
			break;
		}
		super.handleMsg(msg); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 按返回键响应事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on ACTION_DOWN finishes the screen, and the event is still passed to the superclass
		// afterwards.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			int keyCode1 = event.getKeyCode();
			if (keyCode1 == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			break;
		case KeyEvent.ACTION_UP:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void clearData() {
		// Counterpart of addActivity in onCreate; removes this screen from ExitAppUtils.
		ExitAppUtils.getInstance().delActivity(this);
	}
}
