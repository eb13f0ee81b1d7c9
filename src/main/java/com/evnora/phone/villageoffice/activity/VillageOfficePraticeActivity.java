/*
 * Records how a chosen marketing plan was carried out. The plan arrives in the "plan" extra and
 * fills the read-only fields. The user then sets begin and end times and enters participants,
 * content and result. A photo is taken into the creditservice folder on external storage,
 * compressed and previewed, and a position is fetched from LocationActivity. save() checks the
 * inputs and sends an update through VillageOfficeAddLogic. When the UPDATA_VILLAGE_OFFICE_PL
 * reply arrives, the photo path is handed to UpLoadDFile, RESULT_OK is set and the screen closes.
 * imagePath and the three location strings are written only in onActivityResult and read in save.
 */
package com.evnora.phone.villageoffice.activity;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.MyApplication;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.villageoffice.logic.VillageOfficeAddLogic;
import com.evnora.phone.villageoffice.logic.VillageOfficeLogic;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.zoom.DateTimePickDialogUtil;
import com.zendavel.sdk.widget.zoom.DragImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 营销宣传计划落实
*/
public class VillageOfficePraticeActivity extends BaseLoginActivity {
	private LinearLayout lly;
    private RelativeLayout backButton;
	private TextView mainText,plan_title,office_address,host,office_type,plan_time,begin_time,end_time;
	private EditText partake_name,office_content,get_result;
	private Button pz,GPS,save_pratice;
	private ImageView housePic;
	private SpinerPopWindow mSpinerPopWindow1,mSpinerPopWindow2;
	private VillageOfficeAddLogic logic;
	/**
	 * Chosen when the camera starts and used again in onActivityResult to find the same file, so
	 * both steps must see the same name.
	 */
	private String localTempImgFileName = ""; // 拍照图片文件名
	private String localTempImgDir = "creditservice"; // 拍照图片目录
	/**
	 * Set only after a capture succeeds and the picture is compressed; save refuses to send
	 * without it.
	 */
	private String imagePath; //imagePath 为拍照后图片的路径
	private Map<String, Object> valuesMap;
	private UpLoadDFile upLoadDFile;
	/**
	 * Filled from LocationActivity's result; only LATITUDE is checked before saving, but all three
	 * are sent.
	 */
	private String LONGITUDE,LATITUDE,ROUND;
	private JSONObject param;
	/**
	 * Comes from the "plan" extra; initValue reads it straight away, so this screen needs that
	 * extra to open.
	 */
	private VillageOfficeModel vill;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_office_pratice_plan);
        ExitAppUtils.getInstance().addActivity(this);
        vill=(VillageOfficeModel) getIntent().getSerializableExtra("plan");
        initView();
        initData();
		initInstenter();
		initValue();
    }


    public void initView(){
    	lly=(LinearLayout) findViewById(R.id.lly);
    	mainText = (TextView)findViewById(R.id.mainText);
    	mainText.setText("落实营销宣传计划"); 
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		
		plan_title  = (TextView) findViewById(R.id.plan_title);
		office_address  = (TextView) findViewById(R.id.office_address);
		host  = (TextView) findViewById(R.id.host);
		office_type  = (TextView) findViewById(R.id.office_type);
		plan_time  = (TextView) findViewById(R.id.plan_time);
		begin_time  = (TextView) findViewById(R.id.begin_time);
		end_time  = (TextView) findViewById(R.id.end_time);
		
		partake_name = (EditText) findViewById(R.id.partake_name);
		office_content = (EditText) findViewById(R.id.office_content);
		get_result = (EditText) findViewById(R.id.get_result);
		
		pz = (Button) findViewById(R.id.pz);
		housePic = (ImageView) findViewById(R.id.housePic);
		GPS = (Button) findViewById(R.id.GPS);
		save_pratice = (Button) findViewById(R.id.save_pratice);
		
    }
    
    @Override
	public void initData() {
		if (VillageOfficeLogic.getInstance() != null) {
			logic = VillageOfficeAddLogic.getInstance();
		}
	}
    public void initInstenter (){
    	begin_time.setOnClickListener( this);
    	end_time.setOnClickListener( this);
        backButton.setOnClickListener( this);
        save_pratice.setOnClickListener( this);
        pz.setOnClickListener( this);
        GPS.setOnClickListener( this);
    }
    
    public void initValue (){
       // Copies the plan's title, address, host, type and date into the read-only fields.
       plan_title.setText(vill.getTITLE());
       office_address.setText(vill.getADDRESS());
       host.setText(vill.getPLAN_USER_NAME());
       office_type.setText(vill.getOFFICE_TYPE_NAME());
       plan_time.setText(vill.getPLAN_DATE());
       mSpinerPopWindow1 = new SpinerPopWindow(this);
   	   mSpinerPopWindow2 = new SpinerPopWindow(this);
    }
    
    @Override
	public void onClick( View v) {
		switch (v.getId()) {
        case R.id.pz: //拍照
			DateFormat df = new DateFormat();
			localTempImgFileName = DateFormat.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			String state = Environment.getExternalStorageState();
			// The photo is written to external storage, so without a mounted card the camera is
			// not started.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				try{
					File path = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
					// Creates the creditservice folder on first use.
					if (!path.exists()) {
						path.mkdirs();
					}
					File f = new File(path, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("orientation", 0);
					// EXTRA_OUTPUT makes the camera write straight to this file, and request code
					// 1 is what onActivityResult matches.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, 1);
                 } catch(ActivityNotFoundException e){
                    Toast toast = Toast.makeText(this, "没有找到储存目录",Toast.LENGTH_LONG);
                    toast.show();
                }
			} else {
				Toast toast = Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG);
				toast.show();
			}
			break;
        case R.id.begin_time:
        	showDate(begin_time);
			break;
        case R.id.end_time:
        	showDate(end_time);
			break;    
        case R.id.housePic: //照片
			if (!"".equals(StringUtils.sNull(imagePath))) {
				Intent intent = new Intent(this, DragImageActivity.class);
				intent.putExtra("path", imagePath);
				startActivity(intent);
			}
			break;
		case R.id.GPS:
			Intent intent = new Intent(this, LocationActivity.class);
			// Request code 123 routes the location result back to onActivityResult.
			startActivityForResult(intent, 123);
			break;	
		case  R.id.backButton: //返回
				finish();
			break;
		case  R.id.save_pratice: //保存
			save();
			break;
		}
		super.onClick(v);	
	}
    
	@Override
	public void handleMsg(Message msg) {		
		switch (msg.what) {
	    case RequestId.UPDATA_VILLAGE_OFFICE_PL:                                 //保存营销宣传计划落实   
	 		    // Only a taken photo is uploaded, and only after the server has accepted the
	 		    // record.
	 		    if(imagePath != null && !"".equals(imagePath)){
 		    	   ArrayList<String> list = new ArrayList<String>();
 		    	   list.add(imagePath);
 		    	   upLoadDFile = new UpLoadDFile(MyApplication.myApplication, list);			    
		    	}
	    	    // RESULT_OK tells the calling screen that the record was saved.
	    	    setResult(Activity.RESULT_OK);
	    	    showToast("保存成功!");
	    	    finish();
	    	    break;
	    default:
	    	break;
	    }
		super.handleMsg(msg);
	}
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	
    private void showDate(final TextView view){  	 
    	// The picker opens at the current time in this pattern and writes the chosen value into
    	// the given view.
    	SimpleDateFormat sm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm"); 
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this,
				sm.format(new Date())); 
		dateTimePicKDialog.dateTimePicKDialog(view); 
	}

	public void save() {
		String begindt = begin_time.getText().toString();
		// Checks run in order (begin time, end time, location, photo); the first missing one shows
		// a toast and returns without sending anything.
		if("".equals(begindt) || begindt == null){
			showToast("请选择开始时间");
			return; 
		}
		String enddt = end_time.getText().toString();
		if("".equals(enddt) || enddt == null){
			showToast("请选择结束时间");
			return; 
		}
		
		String partakename = partake_name.getText().toString();
		String officecontent = office_content.getText().toString();
		String getresult = get_result.getText().toString();
		
		if(LATITUDE == null || "".equals(LATITUDE)){
			showToast("请获得GPS信息");
			return; 
		}
		
		if(imagePath ==null || "".equals(imagePath)){
			showToast("请拍照");
			return; 
		}
		
		try {
			param = null;
			param = new JSONObject();
			param.put("IDU","U");
			// Ties this record to the plan passed in through the Intent.
			param.put("TO_THE_VILLAGE_OFFICE_ID",vill.getID());
			param.put("BEGIN_TIME",begindt);
			param.put("END_TIME",enddt);
			param.put("JOIN_PEOPLE",partakename);
			param.put("CONTENT",officecontent);
			param.put("EFFECT",getresult);
			// Only the file name goes into the record; the file itself goes through UpLoadDFile
			// after the save reply.
			param.put("PHOTO",getFileName(imagePath));
			param.put("LONGITUDE",LONGITUDE);
			param.put("LATITUDE",LATITUDE);
			param.put("ROUND",ROUND);
			logic.setData(mHandler);
	 		// The reply reaches handleMsg through mHandler, which setData registered just above.
	 		this.showProcessDialog(dismiss);
            logic.savepratice(param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		if (requestCode == 1) {
			Toast toast = Toast.makeText(this, "图片正在处理,请稍等...", Toast.LENGTH_SHORT
					);
			if (resultCode == Activity.RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					toast = Toast.makeText(
							this, "没有sd卡",
							Toast.LENGTH_SHORT);
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
				} else {
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/" + localTempImgDir + "/"
							+ localTempImgFileName);
										
					//图片存到系统媒体库，方便外面可以访问到
					Uri uri;
					try {
						// Copies the photo into the system media library; a missing file is only
						// logged and does not stop the steps below.
						String inserted = MediaStore.Images.Media.insertImage(this.getContentResolver(), 
							         f.getAbsolutePath(), null, null);
						if (inserted != null) {
							uri = Uri.parse(inserted);
						}
						
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
										
					try {
						// The file is shrunk and overwritten before imagePath is set. If this
						// throws, imagePath keeps its earlier value and no preview is shown.
						compressPicture(f.toString());
						
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

						Log.e("拍照uri", f.toString());
						imagePath = f.toString();
						uri = Uri.fromFile(f);
						intent.setData(uri);
						// Asks the media scanner to index the file so other apps can see it.
						sendBroadcast(intent);
						
						// 显示拍摄的图片
						housePic.setImageBitmap(PictureUtils.getBitmap(imagePath));
						
					} catch (Exception e1) {
						e1.printStackTrace();
					}					
				}
			}
		}else if(requestCode == 123&&LocationActivity.RESULT_LOCATION == resultCode&&data!=null){
			 LONGITUDE = data.getStringExtra("LONGITUDE");
			 LATITUDE = data.getStringExtra("LATITUDE");
			 ROUND = data.getStringExtra("ROUND");
		}
	}
	
	// 上传前将图片压缩到960*539并覆盖原文件
	private void compressPicture(String picPath) throws Exception{
		AppLog.out("图片路径", picPath, (byte) 1);
		// An empty path is skipped, and failures are passed on to onActivityResult, which only
		// logs them.
		if(!StringUtils.isEmpty(picPath)){
			Bitmap thumbnail =null;
			thumbnail = PictureUtils.getSmallBitmap(picPath,960,539);
			PictureUtils.saveBitmap(thumbnail, picPath);	
		}
	}
	
	/** 获取文件名  */
	private String getFileName(String fi){		
		// Keeps the text after the last '/': "/a/b/x.jpg" gives "x.jpg". A path without '/' gives
		// lastIndexOf -1 plus 1, so the whole string is returned, and null or empty input gives
		// "".
		return ((fi != null && !"".equals(fi))?fi.substring(fi.lastIndexOf("/")+1) : "") ;
	}
}
