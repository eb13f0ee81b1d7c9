/*
 * Records a post-loan follow-up visit for one loan. The loan and customer fields come from the
 * launching Intent, and the visit type id picks which groups of inputs are shown. The user then
 * fills dropdowns, dates, text, photos and a GPS fix. Each dropdown pick is stored in valuesMap,
 * keyed by its TextView, so save can send dictionary keys instead of display text. save validates
 * the inputs for the chosen visit method and visit type, builds one JSONObject and hands it to
 * DkhManAddHfjlLogic; when handleMsg receives the save request id, it passes the photo paths to
 * UpLoadDFile and closes the screen. onCreate must run initView, initInstenter and initValue in
 * that order, and initData must have set logic before save runs.
 */
package com.evnora.phone.dkhmanage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.PicAdapter;
import com.evnora.phone.dkhmanage.logic.DkhManAddHfjlLogic;
import com.evnora.phone.dkhmanage.model.PicSoundModel;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.zoom.DragImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 贷后回访主activity
 */
@SuppressLint("NewApi")
public class DkhManAddHfjlActivity extends SuperActivity{
	/**
	 * Holds only the file name, with no directory, of the photo the camera is writing. It is set
	 * when the camera starts and read back in onActivityResult for request code 1 to rebuild the
	 * file path, so it must not change between those two calls.
	 */
	private  String localTempImgFileName = "";//拍照临时图片

	//控件
	private Button pz;
	private Button save;
	private TextView hffs;
	private TextView hm;
	private TextView zjhm;
	private TextView khh;
	private Button GPS;
	private TextView zh;
	private EditText hfjl;
	private TextView sfjr;
	private TextView hflx;
	private TextView jdr;
	private TextView sfjt;
	private EditText DBRXM;
	private EditText DBRSJH;
	private EditText CNZCHKJE;
	private TextView SFZXHKRQ;
	private TextView SFZXDKJE;
	private TextView HHSFXD;
	private TextView SFZXDKTQH;
	private EditText HKZJLY;
	private TextView JTCZSJ;
	private TextView SFZXQXJE;
	private TextView JTHXRQ;
	private TextView SFCNZCH;
	private TextView JHHKRQ;
	private TextView JTHKRQ;
	private EditText JTCLCS;
	private TextView QXYY;
	private TextView csje;
	private LinearLayout ll0;
	private LinearLayout ll1;
	private LinearLayout ll2;
	private LinearLayout ll3;
	private LinearLayout ll4;
	private LinearLayout ll5;
	private LinearLayout ll6;
	private LinearLayout ll7;
	private LinearLayout db;
	private TextView jjtext;
	private TextView DKJE;
	private TextView DKYE;
	private TextView FKRQ;
	private TextView DQRQ;
	private TextView sf;
	private TextView dbetext;
	private TextView dbrsjtext;
	//选择组件
	 private SpinerPopWindow mSpinerPopWindow1;
	 /**
	  * Each popup is bound to one dropdown TextView in initValue. onClick picks the popup to show
	  * by the clicked view's id, so the number in a popup's name only has to match between those
	  * two places.
	  */
	 private SpinerPopWindow mSpinerPopWindow3;
	 private SpinerPopWindow mSpinerPopWindow4;
	 private SpinerPopWindow mSpinerPopWindow5;
	 private SpinerPopWindow mSpinerPopWindow6;
	 private SpinerPopWindow mSpinerPopWindow7;
	 private SpinerPopWindow mSpinerPopWindow8;
	 private SpinerPopWindow mSpinerPopWindow9;
	 private SpinerPopWindow mSpinerPopWindow10;
	 private SpinerPopWindow mSpinerPopWindow11;
	 private SpinerPopWindow mSpinerPopWindow12;
	//相片
	private GridView gridview;
	private PicAdapter picAdapter;
	private List<PicSoundModel> picList;
	//定位
	private String LONGITUDE;
	/**
	 * Set together with LONGITUDE and ROUND, and only from a LocationActivity result. save
	 * requires a non-empty LONGITUDE when the visit method key is 2.
	 */
	private String LATITUDE;
	private String ROUND;
	//VALUES键值对集合
	private Map<View,Dictionary> valuesMap;
	//model
	private Dictionary dictionary;
	/**
	 * Loan row passed in the Intent extras under KehuDkxxModel. It fills the read-only loan fields
	 * in setValue and supplies the loan fields of the saved record; when it is null, both steps
	 * are skipped.
	 */
	private KehuDkxxModel dkxxModel;
	//文件操作
	private UpLoadDFile upLoadDFile;
	/**
	 * Paths of the photos to upload. It is filled from picList only after the save succeeds in
	 * handleMsg.
	 */
	private List<String> uploadFile;
	//回访类型
	private String hflx_id;
	/**
	 * Visit type name, shown in hflx and sent as HFFL_NAME. Its id, hflx_id, comes from the same
	 * Intent and selects both the visible field groups in setEnable and the required fields in
	 * save.
	 */
	private String hflx_name;
	/**
	 * Request body, created anew on each save attempt, so fields put by an earlier attempt that
	 * stopped on a validation toast are not carried into the next one.
	 */
	private JSONObject param;
	//业务逻辑
	private DkhManAddHfjlLogic logic;
	private RelativeLayout backButton;
	private TextView mainText;
	private SelectBirthday birth;
	/**
	 * Created in initValue and used by showDate both to parse the picked date and to strip today's
	 * time of day, so the two values are compared on the date alone.
	 */
	private SimpleDateFormat sdf;
	/**
	 * Passed to showProcessDialog while the save request runs; dismissing the dialog triggers no
	 * further action.
	 */
	DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	@Override
	public void clearData() {
	     // Removes this screen from the ExitAppUtils registry it joined in onCreate.
	     ExitAppUtils.getInstance().delActivity(this);
	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.dkh_man_add_hfjl);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first because the listener and value setup dereference the views it
		// looks up. initValue also creates picList, sdf and the popups that the click listeners
		// later use.
		initView();
		initInstenter();
		initValue();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷后回访");
		save = (Button) findViewById(R.id.save);
		hm  = (TextView) findViewById(R.id.hm);
		zjhm = (TextView) findViewById(R.id.zjhm);
		khh = (TextView) findViewById(R.id.khh);
		zh = (TextView) findViewById(R.id.zh);
		hffs = (TextView) findViewById(R.id.hffs);
		hfjl = (EditText) findViewById(R.id.hfjl);
		hflx = (TextView) findViewById(R.id.hflx);
		sf  = (TextView) findViewById(R.id.sf);
		sfjr = (TextView) findViewById(R.id.sfjr);
		sfjt = (TextView) findViewById(R.id.sfjt);
		jdr  = (TextView) findViewById(R.id.jdr);
		db = (LinearLayout) findViewById(R.id.db);
		DBRXM = (EditText) findViewById(R.id.DBRXM);
		DBRSJH = (EditText) findViewById(R.id.DBRSJH);
		dbetext = (TextView) findViewById(R.id.dbetext);
		dbrsjtext = (TextView) findViewById(R.id.dbrsjtext);
		SFCNZCH = (TextView) findViewById(R.id.SFCNZCH);
		CNZCHKJE = (EditText) findViewById(R.id.CNZCHKJE);
		SFZXHKRQ = (TextView) findViewById(R.id.SFZXHKRQ);
		SFZXDKJE = (TextView) findViewById(R.id.SFZXDKJE);
		HHSFXD = (TextView) findViewById(R.id.HHSFXD);
		JHHKRQ = (TextView) findViewById(R.id.JHHKRQ);
		JTHKRQ = (TextView) findViewById(R.id.JTHKRQ);
		ll1= (LinearLayout) findViewById(R.id.ll1);
		SFZXDKTQH = (TextView) findViewById(R.id.SFZXDKTQH);
		ll2= (LinearLayout) findViewById(R.id.ll2);
		JTCZSJ = (TextView) findViewById(R.id.JTCZSJ);
		SFZXQXJE = (TextView) findViewById(R.id.SFZXQXJE);
		QXYY = (TextView) findViewById(R.id.QXYY);
		JTHXRQ = (TextView) findViewById(R.id.JTHXRQ);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		HKZJLY = (EditText) findViewById(R.id.HKZJLY);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		JTCLCS = (EditText) findViewById(R.id.JTCLCS);
		ll0 = (LinearLayout) findViewById(R.id.ll0);
		ll5 = (LinearLayout) findViewById(R.id.ll5);
		jjtext = (TextView) findViewById(R.id.jjtext);
		csje = (TextView) findViewById(R.id.csje);
		DKJE = (TextView) findViewById(R.id.DKJE);
		DKYE = (TextView) findViewById(R.id.DKYE);
		FKRQ = (TextView) findViewById(R.id.FKRQ);
		DQRQ = (TextView) findViewById(R.id.DQRQ);
		ll7 = (LinearLayout) findViewById(R.id.ll7);
		ll6 = (LinearLayout) findViewById(R.id.ll6);
		//获取GPS、photo
		GPS = (Button) findViewById(R.id.GPS);
		pz = (Button) findViewById(R.id.pz);
		// 图片列表
		gridview = (GridView) findViewById(R.id.gridview);
		picAdapter = new PicAdapter(this);
		gridview.setAdapter(picAdapter);
		// Dropdown fields get the dropdown background and date fields the edittext1 background;
		// both kinds are TextViews opened by a click rather than typed into.
		setbgPic(hffs,R.drawable.dropdown);
		setbgPic(sfjr,R.drawable.dropdown);
		setbgPic(sfjt,R.drawable.dropdown);
		setbgPic(jdr,R.drawable.dropdown);
		setbgPic(SFCNZCH,R.drawable.dropdown);
		setbgPic(JTCZSJ,R.drawable.edittext1);
		setbgPic(SFZXHKRQ,R.drawable.dropdown);
		setbgPic(SFZXDKJE,R.drawable.dropdown);
		setbgPic(HHSFXD,R.drawable.dropdown);
		setbgPic(SFZXDKTQH,R.drawable.dropdown);
		setbgPic(SFZXQXJE,R.drawable.dropdown);
		setbgPic(QXYY,R.drawable.dropdown);
		setbgPic(JHHKRQ,R.drawable.edittext1);
		setbgPic(JTHKRQ,R.drawable.edittext1);
		setbgPic(JTHXRQ,R.drawable.edittext1);
	}
	
	/**
	 * 设置背景图片
	 */
	private void setbgPic(View v,int dra){
		v.setBackground(PictureUtils.getDrawbale(this, dra));
	}
	
	/**
	 * 显示下拉框
	 */
	private void showSpinWindow(SpinerPopWindow sp,View v) {
		Log.e("1", "showSpinWindow");
		// The popup is sized to the anchor's width, read at click time after layout, so the list
		// lines up with the field it drops from.
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);

	}
	/**
	 * 初始化监听
	 */
	private void initInstenter(){
		backButton.setOnClickListener(this);
		GPS.setOnClickListener(this);
		pz.setOnClickListener(this);
		hffs.setOnClickListener(this);
		sfjr.setOnClickListener(this);
		sfjt.setOnClickListener(this);
		jdr.setOnClickListener(this);
		SFCNZCH.setOnClickListener(this);
		SFZXHKRQ.setOnClickListener(this);
		SFZXDKJE.setOnClickListener(this);
		HHSFXD.setOnClickListener(this);
		SFZXDKTQH.setOnClickListener(this);
		SFZXQXJE.setOnClickListener(this);
		QXYY.setOnClickListener(this);
		JHHKRQ.setOnClickListener(this);
		JTHKRQ.setOnClickListener(this);
		JTCZSJ.setOnClickListener(this);
		JTHXRQ.setOnClickListener(this);
		save.setOnClickListener(this);		
		//图片的监听
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping a thumbnail opens DragImageActivity with that photo's path. The
						// position indexes picList directly because the adapter is only ever given
						// picList itself.
						if (picList != null) {
							PicSoundModel model = picList.get(position);
							if (model != null) {
								Intent intent = new Intent(
										DkhManAddHfjlActivity.this,
										DragImageActivity.class);
								intent.putExtra("path", model.getPath());
								DkhManAddHfjlActivity.this.startActivity(intent);
							}
						}
					}
				});
		//图片删除
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// A long press only asks for confirmation; the photo is removed in
						// deleteObj's positive button. Returning false leaves the event
						// unconsumed.
						DkhManAddHfjlActivity.this.deleteObj(position);
						return false;
					}
				});
	    }
	/**
	 * 日期控件
	 */
    private void showDate(final TextView textView){
    	 // A new SelectBirthday is built on each call and shown at the bottom of the window,
    	 // anchored through backButton; the chosen text goes into the TextView that was passed in.
    	 birth = new SelectBirthday(this);
 		 birth.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
 		 birth.setComListener( new SelectBirthday.OnCompleteClickListener() {
				
				@Override
				public void onCompleteClick(int code, String mString) {
					// Code 1 means a date was completed; any other code clears the field. The pick
					// is parsed with sdf and compared with today after today has been formatted
					// and parsed again, which drops the time of day. A pick of today gives 0 and
					// is kept; an earlier day gives a negative result, shows a toast and clears
					// the field. A string sdf cannot parse is only logged and leaves the field
					// unchanged.
					if(code==1){
						try {
							Date date=sdf.parse(mString);
							int flag=date.compareTo(sdf.parse(sdf.format(new Date())));
							if(flag>=0){
								 textView.setText(mString+"");
							}else{
								showToast("计划是不能小于今日");
								 textView.setText("");
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}else{
						textView.setText("");
					}
				}
			});
    }
	/**
	 * 删除图片
	 */
	private void deleteObj(final int pos){
		new CustomDialog.Builder(this).setTitle("提示")
				.setMessage("确认要删除吗?")
				.setPositiveButton("确定",

				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int whichButton) {
						dialog.dismiss();
						// pos is the grid position at long-press time. The list is then handed
						// back to the adapter so the grid redraws without the photo.
						picList.remove(pos);
						picAdapter.setLists(picList);
					}
				})
				.setNegativeButton("取消",

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
	/**
	 * 初始化值
	 */
	private void initValue() {
		 sdf=    new SimpleDateFormat( "yyy-MM-dd" );
		//借款人/担保人/家属选项
		 List<Dictionary> dblist=new ArrayList<>();
		 Dictionary dictionary1=new Dictionary();
		 dictionary1.setKey("1");
		 dictionary1.setValue("借款人");
		 dblist.add(dictionary1);
		 Dictionary dictionary2=new Dictionary();
		 dictionary2.setKey("2");
		 dictionary2.setValue("担保人");
		 dblist.add(dictionary2);
		 Dictionary dictionary3=new Dictionary();
		 dictionary3.setKey("3");
		 dictionary3.setValue("借款人家属");
		 dblist.add(dictionary3);
		
		 
		//uplist
		uploadFile = new ArrayList<String>();
		//value
		valuesMap = new HashMap<View, Dictionary>();
		// picList starts empty here. The grid listeners check it for null, save reads it for PICS
		// and for the photo check, and handleMsg reads it for upload.
		picList = new ArrayList<PicSoundModel>();
		mSpinerPopWindow1=new SpinerPopWindow(this);
		mSpinerPopWindow3=new SpinerPopWindow(this);
		mSpinerPopWindow4=new SpinerPopWindow(this);
		mSpinerPopWindow5=new SpinerPopWindow(this);
		mSpinerPopWindow6=new SpinerPopWindow(this);
		mSpinerPopWindow7=new SpinerPopWindow(this);
		mSpinerPopWindow8=new SpinerPopWindow(this);
		mSpinerPopWindow9=new SpinerPopWindow(this);
		mSpinerPopWindow10=new SpinerPopWindow(this);
		mSpinerPopWindow11=new SpinerPopWindow(this);
		mSpinerPopWindow12=new SpinerPopWindow(this);
		// Each dropdown is fed from the shared CommonVarStorage.mapDic under its dictionary code.
		// setXlValue skips a null list, which leaves that popup without data or a pick listener,
		// so picks there never set the field.
		setXlValue(mSpinerPopWindow1,hffs,CommonVarStorage.mapDic.get("HFFS"));
		setXlValue(mSpinerPopWindow3,sfjr,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow4,sfjt,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow6,SFCNZCH,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow7,SFZXHKRQ,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow8,SFZXDKJE,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow9,HHSFXD,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow10,SFZXDKTQH,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow11,SFZXQXJE,CommonVarStorage.mapDic.get("YesNo"));
		setXlValue(mSpinerPopWindow5,jdr,dblist);
		if(CommonVarStorage.mapDic.get("QX_YY")!=null){
		setXlValue(mSpinerPopWindow12,QXYY,CommonVarStorage.mapDic.get("QX_YY"));	
		}
		Intent intent=getIntent();
		if(intent!=null){
			hflx_id=intent.getStringExtra("HFLX_ID");
			hflx_name=intent.getStringExtra("HFLX_NAME");
			// The loan model is read from the extras bundle. setValue fills the header fields from
			// it, then setEnable reshapes the form from hflx_id.
			dkxxModel= (KehuDkxxModel) intent.getExtras().get("KehuDkxxModel");	
			setValue(dkxxModel);
			setEnable();
		}
	}
	/**
	 * 根据回访类型设置控件显示
	 */
	private void setEnable() {
		// Ids 1 and 2 only hide ll0. Ids 3 to 8 each show one set of groups and hide the rest, and
		// any other id leaves the layout as inflated. Ids 3 and 4 differ only in which repayment
		// date is shown, JHHKRQ or JTHKRQ, and in the jjtext label; save requires that same date
		// for each id.
		if("1".equals(hflx_id)||"2".equals(hflx_id)){
			ll0.setVisibility(View.GONE);
		}else if("3".equals(hflx_id)){
			SFZXHKRQ.setVisibility(View.VISIBLE);
			SFZXDKJE.setVisibility(View.VISIBLE);
			HHSFXD.setVisibility(View.VISIBLE);
			JHHKRQ.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.VISIBLE);
			ll1.setVisibility(View.VISIBLE);
			JTHKRQ.setVisibility(View.GONE);
			ll4.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll5.setVisibility(View.GONE);
			jjtext.setText("计划还款日期");
		}else if("4".equals(hflx_id)){
			SFZXHKRQ.setVisibility(View.VISIBLE);
			SFZXDKJE.setVisibility(View.VISIBLE);
			HHSFXD.setVisibility(View.VISIBLE);
			JTHKRQ.setVisibility(View.VISIBLE);
			ll3.setVisibility(View.VISIBLE);
			ll1.setVisibility(View.VISIBLE);
			JHHKRQ.setVisibility(View.GONE);
			ll4.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll5.setVisibility(View.GONE);
			jjtext.setText("具体还款日期");
		}else if("5".equals(hflx_id)){
			SFZXHKRQ.setVisibility(View.VISIBLE);
			SFZXDKJE.setVisibility(View.VISIBLE);
			HHSFXD.setVisibility(View.VISIBLE);
			ll4.setVisibility(View.VISIBLE);
			
			JTHKRQ.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			JHHKRQ.setVisibility(View.GONE);
			ll5.setVisibility(View.GONE);
			jjtext.setVisibility(View.GONE);
		}else if("6".equals(hflx_id)){
			ll4.setVisibility(View.VISIBLE);
			ll2.setVisibility(View.VISIBLE);
			SFZXHKRQ.setVisibility(View.GONE);
			SFZXDKJE.setVisibility(View.GONE);
			HHSFXD.setVisibility(View.GONE);
			JTHKRQ.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
			ll1.setVisibility(View.GONE);
			JHHKRQ.setVisibility(View.GONE);
			ll5.setVisibility(View.GONE);
			jjtext.setVisibility(View.GONE);
			ll6.setVisibility(View.GONE);
			ll7.setVisibility(View.GONE);
		}else if("7".equals(hflx_id)){
			// Ids 7 and 8 produce the same layout, and save applies the same required fields to
			// both.
			ll4.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			SFZXHKRQ.setVisibility(View.GONE);
			SFZXDKJE.setVisibility(View.GONE);
			HHSFXD.setVisibility(View.GONE);
			JTHKRQ.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
			ll1.setVisibility(View.GONE);
			JHHKRQ.setVisibility(View.GONE);
			ll5.setVisibility(View.VISIBLE);
			jjtext.setVisibility(View.GONE);
			ll6.setVisibility(View.GONE);
			ll7.setVisibility(View.GONE);
		}else if("8".equals(hflx_id)){
			ll4.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			SFZXHKRQ.setVisibility(View.GONE);
			SFZXDKJE.setVisibility(View.GONE);
			HHSFXD.setVisibility(View.GONE);
			JTHKRQ.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
			ll1.setVisibility(View.GONE);
			JHHKRQ.setVisibility(View.GONE);
			ll5.setVisibility(View.VISIBLE);
			jjtext.setVisibility(View.GONE);
			ll6.setVisibility(View.GONE);
			ll7.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置值
	 */
	private void setValue(KehuDkxxModel dkxxModel) {
		// A null model leaves all header fields blank, including the visit type name.
		if(dkxxModel!=null){
			hm.setText(dkxxModel.getHM());
			zjhm.setText(dkxxModel.getZJHM());
			khh.setText(dkxxModel.getKHH());
			zh.setText(dkxxModel.getZH());	
			hflx.setText(hflx_name);
			DKJE.setText(dkxxModel.getDKJE());
			DKYE.setText(dkxxModel.getYE());
			DQRQ.setText(dkxxModel.getDQRQ());
			FKRQ.setText(dkxxModel.getFKRQ());
		}
	}

	/**
	 * Binds a dictionary list to a popup and a TextView. On each pick, the TextView shows the
	 * entry's value and valuesMap maps that TextView to the whole entry, so a non-empty dropdown
	 * text always has an entry whose key save can read. The switch then applies the side effects
	 * that some fields need.
	 */
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<Dictionary> list) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							// With an empty list, a pick does nothing.
							if (list.size() > 0) {
								final Dictionary dictionary = list.get(pos);
								tv.setText(dictionary.getValue());
								valuesMap.put(tv, dictionary);
								switch (tv.getId()) {
								case R.id.hffs:
									// Visit method key 1 asks whether the call was answered
									// (sfjt); any other key asks whether the person was met
									// (sfjr). Both old answers are cleared on every method change,
									// so save cannot send an answer chosen under the other method.
									if("1".equals(dictionary.getKey())){
										sf.setText("是否接听");
										sfjt.setVisibility(View.VISIBLE);
										sfjr.setVisibility(View.GONE);
										
									}else{
										sf.setText("是否见人");
										sfjt.setVisibility(View.GONE);
										sfjr.setVisibility(View.VISIBLE);
									}
									valuesMap.remove(sfjt);
									valuesMap.remove(sfjr);
									sfjt.setText("");
									sfjr.setText("");
									break;
									
								case R.id.jdr:
									// Key 3 labels the contact block for a family member, key 2
									// for a guarantor, and key 1 hides the block. Hidden inputs
									// keep their text, but save only reads them for keys 2 and 3.
									if("3".equals(dictionary.getKey())){
										db.setVisibility(View.VISIBLE);
										dbetext.setText("家属姓名");
										dbrsjtext.setText("家属手机号");
										DBRXM.setHint("家属姓名");
										DBRSJH.setHint("家属手机号");
									}else if("2".equals(dictionary.getKey())){
										db.setVisibility(View.VISIBLE);
										dbetext.setText("担保人姓名");
										dbrsjtext.setText("担保人手机号");
										DBRXM.setHint("担保人姓名");
										DBRSJH.setHint("担保人手机号");
									}else{
										db.setVisibility(View.GONE);
									}
									break;
									
								case R.id.SFCNZCH:
									// Only the label and hint change. The same CNZCHKJE input
									// holds the amount under either meaning and is always sent as
									// CNZCHKJE.
									if("1".equals(dictionary.getKey())){
										csje.setText("承诺正常还款金");
										CNZCHKJE.setHint("承诺正常还款金");
									}else if("2".equals(dictionary.getKey())){
										csje.setText("可能形成风险金额");
										CNZCHKJE.setHint("可能形成风险金额");
									}
									break;

								default:
									break;
								}
								

							}
						}
					});

		}
	}

	@Override
	public void initData() {
		// save calls setData and save on logic, so it depends on this method having found the
		// shared DkhManAddHfjlLogic instance.
		if (DkhManAddHfjlLogic.getInstance() != null)
			logic = DkhManAddHfjlLogic.getInstance();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pz:
			// The file name is built from the current time in the yyyyMMdd_hhmmss pattern, with
			// .jpg appended.
			DateFormat formatter = new DateFormat();
			localTempImgFileName = formatter.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			// The camera app is told through EXTRA_OUTPUT to write the full image to this file, so
			// the result Intent's data is not used. The directory is created first when it is
			// missing, and request code 1 routes the result to the photo branch of
			// onActivityResult.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(PostUrl.pic_path_bd);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File f = new File(dir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, 1);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "没有找到储存目录",
							Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(this, "没有储存卡",
						Toast.LENGTH_LONG).show();
			}
			break;
			
		case R.id.GPS:
			// 跳转到定位界面
			Intent intent = new Intent(this, LocationActivity.class);
			// Request code 123. onActivityResult takes the coordinates only when LocationActivity
			// answers with RESULT_LOCATION.
			startActivityForResult(intent, 123);
			break;
			
		case R.id.backButton:
			finish();
			break;
			
		case R.id.save:
			save();
			break;
			
		case R.id.sfjr:
			showSpinWindow(mSpinerPopWindow3,sfjr);
			break;

			
		case R.id.sfjt:
			showSpinWindow(mSpinerPopWindow4,sfjt);
			break;
			
		case R.id.hffs:
			showSpinWindow(mSpinerPopWindow1,hffs);
			break;

			
		case R.id.jdr:
			showSpinWindow(mSpinerPopWindow5,jdr);
			break;
			
		case R.id.SFCNZCH:
			showSpinWindow(mSpinerPopWindow6,SFCNZCH);
			break;
			
		case R.id.SFZXHKRQ:
			showSpinWindow(mSpinerPopWindow7,SFZXHKRQ);
			break;
			
		case R.id.SFZXDKJE:
			showSpinWindow(mSpinerPopWindow8,SFZXDKJE);
			break;
			
		case R.id.HHSFXD:
			showSpinWindow(mSpinerPopWindow9,HHSFXD);
			break;
			
		// Date fields open the date picker; showDate clears any date before today.
		case R.id.JHHKRQ:
			showDate(JHHKRQ);
			break;
			
		case R.id.JTHKRQ:
			showDate(JTHKRQ);
			break;
			
		case R.id.SFZXDKTQH:
			showSpinWindow(mSpinerPopWindow10,SFZXDKTQH);
			break;
			
		case R.id.JTCZSJ:
			showDate(JTCZSJ);
			break;
			
		case R.id.SFZXQXJE:
			showSpinWindow(mSpinerPopWindow11,SFZXQXJE);
			break;
			
		case R.id.QXYY:
			showSpinWindow(mSpinerPopWindow12,QXYY);
			break;
			
		case R.id.JTHXRQ:
			showDate(JTHXRQ);
			break;

		default:
			break;
		}
	}
	/**
	 * 提交保存
	 */
	private void save(){
		try {
			// Validation runs in a fixed order and stops at the first failure with a toast, so
			// nothing is sent until every check passes. Any exception while building the JSON is
			// caught at the end and only printed.
			String hmStr = hm.getText().toString();
			String zjhmStr = zjhm.getText().toString();
			String khhStr = khh.getText().toString();
			String zhStr = zh.getText().toString();
			String hfjlStr = hfjl.getText().toString();
			String sfjrStr = StringUtils.sNull(sfjr.getText().toString());
			String sfjtStr = StringUtils.sNull(sfjt.getText().toString());
			String jdrStr = StringUtils.sNull(jdr.getText().toString());
			String DBRXMStr = StringUtils.sNull(DBRXM.getText().toString());
			String DBRSJHStr = StringUtils.sNull(DBRSJH.getText().toString());
			String SFCNZCHStr = StringUtils.sNull(SFCNZCH.getText().toString());
			String CNZCHKJEStr = StringUtils.sNull(CNZCHKJE.getText().toString());
			// For every visit type, the promise choice and the amount are checked first.
			if("".equals(SFCNZCHStr)){
			   showToast("请选择是否承诺还款");
			}else if("".equals(CNZCHKJEStr)){
			   showToast("请注意哦,红字必填");
			}else{
			 // Each photo name is followed by a comma, so a.jpg and b.jpg give "a.jpg,b.jpg," and
			 // no photos give an empty string.
			 StringBuffer pics = new StringBuffer();
			for (int i = 0; i < picList.size(); i++) {
				pics.append(picList.get(i).getName()).append(",");
			}
			// The visit note is limited by encoded byte length, not by characters. Under Android's
			// default UTF-8 charset each Chinese character counts three bytes, so 171 of them (513
			// bytes) are rejected, while 512 ASCII letters pass.
			if(hfjlStr.getBytes().length>512){
				showToast("您输入的内容超长");
				return;
			}
			// The visit method must have been picked; its dictionary key decides which answer is
			// required below.
			Dictionary dictionary = valuesMap.get(hffs);
			if(dictionary==null){
				showToast("请选择回访方式");
				return;
			}
			param = null;
			// 详细信息
			param = new JSONObject();
			// Key 1 needs the answered flag. Key 2 needs at least one photo and a GPS fix before
			// the met flag is sent, and other keys send the met flag directly. Both flags go out
			// as 1 when the field text is 是 and as 2 otherwise, so an unanswered sfjr is sent as
			// 2.
			if ("1".equals(dictionary.getKey())) {
				if("".equals(sfjtStr)){
					showToast("请选择是否接听");
					return;
				}
				param.put("SFJT", "是".equals(sfjtStr) ? "1" : "2");
				
			} else if("2".equals(dictionary.getKey())){
			     if(picList==null || picList.isEmpty()){
			    	showToast("请拍照");
			    	return;
			     }else if("".equals(StringUtils.sNull(LONGITUDE))){
			    	 showToast("请获得GPS");
				    	return;
			     }else{
			    	 param.put("SFJR", "是".equals(sfjrStr) ? "1" : "2");
			    }
			}else{
				  param.put("SFJR", "是".equals(sfjrStr) ? "1" : "2");	
				}

			if("".equals(jdrStr)){
				showToast("请选择借款/担保人");
			    return;
			}
			Dictionary dictionary2=valuesMap.get(jdr);
			// A non-empty jdr text means an entry exists. The text is only ever set together with
			// valuesMap.put in setXlValue. Keys "2" and "3" show the name and phone fields, which
			// are then required and sent.
			if("2".equals(dictionary2.getKey())||"3".equals(dictionary2.getKey())){
				 if("".equals(DBRXMStr)){
					 showToast("担保人姓名不能为空");
				     return;
				  }else if("".equals(DBRSJHStr)){
					  showToast("担保人电话不能为空");
				      return;
				  }else if(!StringUtils.isMobileNO(DBRSJHStr)){
				      showToast("请输入正确的手机号码");
				      return;
				  }else{
					  param.put("DBRXM", DBRXMStr);
					  param.put("DBRSJH",DBRSJHStr);
				  }
			}
			// The visit-type-specific required fields follow. Dropdown values are sent as their
			// dictionary keys from valuesMap, and the non-empty text checks guarantee that an
			// entry exists. Ids 3 and 4 add their date here, and the fields they share in the
			// block after this chain.
			if("3".equals(hflx_id)){//计划还款日期
				String JHHKRQStr = StringUtils.sNull(JHHKRQ.getText().toString());
				if("".equals(JHHKRQStr)){
					showToast("请注意哦,红字必填");
				    return;
				}else{
				    param.put("JHHKRQ", JHHKRQStr);
				}
			}else if("4".equals(hflx_id)){//具体还款日期
			    String JTHKRQStr = StringUtils.sNull(JTHKRQ.getText().toString());
			    if("".equals(JTHKRQStr)){
				      showToast("请注意哦,红字必填");
				      return;
				}else{
				    param.put("JTHKRQ", JTHKRQStr);
				}
			}else if("5".equals(hflx_id)){
			    String SFZXHKRQStr = StringUtils.sNull(SFZXHKRQ.getText().toString());
				   if("".equals(SFZXHKRQStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				String SFZXDKJEStr = StringUtils.sNull(SFZXDKJE.getText().toString());
				   if("".equals(SFZXDKJEStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
			    String HHSFXDStr = StringUtils.sNull(HHSFXD.getText().toString());
				   if("".equals(HHSFXDStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
			    String JTCLCSStr = StringUtils.sNull(JTCLCS.getText().toString());
				   if("".equals(JTCLCSStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				param.put("SFZXHKRQ", valuesMap.get(SFZXHKRQ).getKey());
				param.put("SFZXDKJE", valuesMap.get(SFZXDKJE).getKey());
				param.put("HHSFXD", valuesMap.get(HHSFXD).getKey());
				param.put("JTCLCS", JTCLCSStr);
			}else if("6".equals(hflx_id)){
				 String JTCLCSStr = StringUtils.sNull(JTCLCS.getText().toString());
				   if("".equals(JTCLCSStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
					String JTCZSJStr = StringUtils.sNull(JTCZSJ.getText().toString());
				   if("".equals(JTCZSJStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				param.put("JTCLCS", JTCLCSStr);
				param.put("JTCZSJ", JTCZSJStr);
			}else if("7".equals(hflx_id)||"8".equals(hflx_id)){
			    String SFZXQXJEStr = StringUtils.sNull(SFZXQXJE.getText().toString());
				   if("".equals(SFZXQXJEStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				String QXYYStr = StringUtils.sNull(QXYY.getText().toString());
				   if("".equals(QXYYStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				String JTHXRQStr = StringUtils.sNull(JTHXRQ.getText().toString());
				   if("".equals(JTHXRQStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				param.put("SFZXQXJE", valuesMap.get(SFZXQXJE).getKey());
				param.put("QXYY", valuesMap.get(QXYY).getKey());
				param.put("JTHXRQ", JTHXRQStr);
			}
			// Ids 3 and 4 also need the four dropdowns and the fund source text. An id outside 3
			// to 8 adds no type-specific fields at all.
			if("3".equals(hflx_id)||"4".equals(hflx_id)){
				   String SFZXHKRQStr = StringUtils.sNull(SFZXHKRQ.getText().toString());
				   if("".equals(SFZXHKRQStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				   String SFZXDKJEStr = StringUtils.sNull(SFZXDKJE.getText().toString());
				   if("".equals(SFZXDKJEStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				   String SFZXDKTQHStr = StringUtils.sNull(SFZXDKTQH.getText().toString());
				   if("".equals(SFZXDKTQHStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				   String HHSFXDStr = StringUtils.sNull(HHSFXD.getText().toString());
				   if("".equals(HHSFXDStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				   String HKZJLYStr = StringUtils.sNull(HKZJLY.getText().toString());
				   if("".equals(HKZJLYStr)){
				       showToast("请注意哦,红字必填");
					   return;
					}
				   param.put("SFZXHKRQ", valuesMap.get(SFZXHKRQ).getKey());
				   param.put("SFZXDKJE", valuesMap.get(SFZXDKJE).getKey());
				   param.put("SFZXDKTQH", valuesMap.get(SFZXDKTQH).getKey());
				   param.put("HHSFXD", valuesMap.get(HHSFXD).getKey());
				   param.put("HKZJLY", HKZJLYStr);
			}
			// 贷款信息
			if(dkxxModel!=null){
				param.put("DKJE", dkxxModel.getDKJE());
			    param.put("DKYE", dkxxModel.getYE());
	            param.put("FKRQ", dkxxModel.getFKRQ());
	            param.put("DQRQ", dkxxModel.getDQRQ());
	            param.put("JGM", dkxxModel.getJGM());
            	param.put("JGMC", dkxxModel.getJGMC());
				param.put("BCSR_TEL", dkxxModel.getTEL());
			}
			param.put("SFCNZCH", valuesMap.get(SFCNZCH)==null?"":valuesMap.get(SFCNZCH).getKey());
			param.put("CNZCHKJE", CNZCHKJEStr);
			// When no location result has arrived, these values are null, and JSONObject.put with
			// a null value removes the key instead of writing null.
			param.put("JD", LONGITUDE);
			param.put("WD",LATITUDE);
			param.put("WC",ROUND);
			param.put("PICS", pics.toString());
			param.put("JDR", dictionary2.getKey());
			param.put("IDU", "I");
			// 公共部分
			param.put("ZH", zhStr);
			param.put("KHH", khhStr);
			param.put("HM", hmStr);
			param.put("ZJHM", zjhmStr);
			param.put("HFFL", hflx_id);
			param.put("HFFL_NAME", hflx_name);
			param.put("HFFS_ID", valuesMap.get(hffs).getKey());
			param.put("HFFS_NAME", valuesMap.get(hffs).getValue());
			param.put("HFJL", hfjlStr);
			// The operator id and name are read from static fields on CreditserviceApp.
			param.put("OP_NO", CreditserviceApp.LoignId);
			param.put("OP_NAME", CreditserviceApp.LoginName);
			// The handler is given to the logic before the request starts, and the progress dialog
			// is shown before save so it covers the wait. The reply is handled in handleMsg.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.save(param);
		   }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		// Request code 1 is the camera. The processing toast appears even when the user cancelled,
		// but only RESULT_OK adds a photo.
		if (requestCode == 1) {
			Toast.makeText(this, "图片正在处理,请稍等...",
					Toast.LENGTH_SHORT).show();
			if (resultCode == Activity.RESULT_OK) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// The path is rebuilt by string concatenation from the same directory constant
					// and the remembered file name.
					File f = new File(PostUrl.pic_path_bd
							+ localTempImgFileName);
					try {
						// Adds a gallery entry from the file. Its result is discarded, and a
						// failure is only logged, so the photo is still processed below.
						Uri.parse(MediaStore.Images.Media.insertImage(
								getContentResolver(), f.getAbsolutePath(), null,
								null));
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					try {
						// The file is shrunk in place first, so the scan broadcast, the list entry
						// and the later upload all use the compressed file. The entry's name is
						// the text after the last slash, which is what save sends in PICS.
						compressImage(f.toString());
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Log.e("拍照uri", f.toString());
						String imagePath = f.toString();
						Uri uri = Uri.fromFile(f);
						intent.setData(uri);
						sendBroadcast(intent);// 通知媒体库扫描该文件，使图片出现在相册中
						PicSoundModel model=new PicSoundModel();
						String name = imagePath.substring(imagePath.lastIndexOf("/") + 1);
						model.setName(name);
						model.setPath(imagePath);
						picList.add(model);
						picAdapter.setLists(picList);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} else {
					Toast.makeText(this, "没有sd卡",
							Toast.LENGTH_SHORT).show();
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
				}
			}
		} else if (requestCode == 123 && LocationActivity.RESULT_LOCATION == resultCode) {
			// The coordinates and ROUND are kept as strings, exactly as LocationActivity returned
			// them; a later fix overwrites an earlier one.
			if(data!=null){
			LONGITUDE = data.getStringExtra("LONGITUDE");
			LATITUDE = data.getStringExtra("LATITUDE");
			ROUND= data.getStringExtra("ROUND");
		}
		}
	}
	
	/**
	 * 压缩图片大小
	 */
	private void compressImage(String picPath) throws Exception{
	    AppLog.out("图片路径", picPath, (byte) 1);
	    // An empty path is skipped. Otherwise PictureUtils decodes the image scaled for a 960 by
	    // 539 target, and the result is saved back to the same path.
	    if (!StringUtils.isEmpty(picPath)) {// 缩图
	        Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
	        // 保存到原路径
	        PictureUtils.saveBitmap(thumbnail, picPath);
	    }
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
       // For the save request id, every photo path is appended to uploadFile and an UpLoadDFile is
       // built with that list, then a success toast is shown and the screen closes. Every message,
       // this one included, is also passed to super.handleMsg.
       case RequestId.DKH_MAN_HFJL_SAVE:
    	   // 上传照片
   	       if (null != picList && !picList.isEmpty()) {
   	       int size = picList.size();
   	       for (int i = 0; i < size; i++) {
   		       PicSoundModel model = picList.get(i);
   		       uploadFile.add(model.getPath());
   	         }
   	       upLoadDFile = new UpLoadDFile(this, uploadFile);
   	       }
          showToast("添加成功");
          finish();
        break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

}
