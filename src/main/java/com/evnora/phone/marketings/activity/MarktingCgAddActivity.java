/*
 * Screen for adding one marketing result. Choosing a plan in MarkeTing_PlayActivity fills the plan
 * title, khh, khmc, yxlx and yxrq views. The user can also pick a date, take a photo that is
 * compressed in place, and fetch a location. save reads those views and the fields set in
 * onActivityResult into a JSONObject and sends it through MarketingCgLogic. When handleMsg sees
 * RequestId.ADD_MARKETING_CG, it passes the photo, if any, to UpLoadDFile and closes the screen.
 * logic is assigned only in initData, so save depends on initData having run.
 */
package com.evnora.phone.marketings.activity;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.logic.MarketingCgLogic;
import com.evnora.phone.marketings.model.MarketingPlayModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.zoom.DragImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销管理_营销成果_添加成果
 * 
 */
public class MarktingCgAddActivity extends SuperActivity {

	/**
	 * Shared instance from MarketingCgLogic.getInstance(), set in initData; save sends through it,
	 * and clearData clears it and drops the reference.
	 */
	private MarketingCgLogic logic;

	private RelativeLayout backButton; // 返回

	private LinearLayout fragmentroot;// 父窗体

	private SelectBirthday birth;

	private TextView mainText; // MainText

	private TextView marketing_plan;// 营销计划

	private TextView result_type;// 成果类型

	private EditText bz;// 备注

	private Button btn_save_add; // 保存

	private Button pz, GPS;// 拍照

	private ImageView housePic; // 证件照片
	/**
	 * Path of the compressed photo, set only after a capture succeeds; while it is null, save
	 * sends no PHOTO and handleMsg uploads nothing.
	 */
	private String imagePath;// 图片路径
	/**
	 * File name handed to the camera when the photo button is pressed; onActivityResult reuses it
	 * to find the same file under PostUrl.pic_path_bd.
	 */
	private String localTempImgFileName = "";
	/**
	 * Copied from the LocationActivity result; all three stay null until a location arrives.
	 */
	private String LONGITUDE; // 经度
	private String LATITUDE; // 纬度
	private String ROUND; // 精度范围

	private Spinner spinner_marketing_cg_returntype;// 营销成果

	private Spinner spinner_marketing_type;// 营销类型

	private ArrayAdapter adapter_marketing_type;// 营销类型适配器

	private ArrayAdapter adapter_marketing_cg_returntype;// 营销成果适配器


	private TextView khh;

	private TextView khmc;

	private TextView yxrq;

	private TextView yxlx;

	/**
	 * Id of the chosen plan; the view shows only the title, so this field carries the id to save.
	 */
	private String marketing_planid;// 营销规划ID
	
	/**
	 * Handed to showProcessDialog while the add request runs; dismissing the dialog triggers
	 * nothing more.
	 */
	DialogInterface.OnDismissListener dismiss =  new DialogInterface.OnDismissListener(){

		@Override
		public void onDismiss(DialogInterface dialog) {
		}};
	
	@Override
	public void onCreate(Bundle paramBundle) {
		// Order matters: the layout must exist before initView looks up views, and initView must
		// fill the fields before initLister uses them.
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_marketing_cg_add);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initLister();
	}

	private void initView() {

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot_cg);

		mainText = (TextView) findViewById(R.id.mainText);

		mainText.setText("营销管理_添加营销成果");

		marketing_plan = (TextView) findViewById(R.id.marketing_play_gc);

		khh = (TextView) findViewById(R.id.khh_add);
		khmc = (TextView) findViewById(R.id.khmc_add);
		yxrq = (TextView) findViewById(R.id.yxrq_add);
		yxlx = (TextView) findViewById(R.id.yxlx_add);
		bz = (EditText) findViewById(R.id.bz_add);
		result_type = (TextView) findViewById(R.id.result_type_add);
		btn_save_add = (Button) findViewById(R.id.btn_save_add);

		spinner_marketing_cg_returntype = (Spinner) findViewById(R.id.spinner_marketing_cg_returntype);
		// Options come from string-array resources and are attached to the spinner later, in
		// initLister.
		adapter_marketing_cg_returntype = ArrayAdapter.createFromResource(this,
				R.array.marketing_cg_return_type,
				android.R.layout.simple_spinner_item);

		spinner_marketing_type = (Spinner) findViewById(R.id.spinner_marketing_type_gc);
		adapter_marketing_type = ArrayAdapter.createFromResource(this,
				R.array.marketing_type, android.R.layout.simple_spinner_item);

		pz = (Button) findViewById(R.id.pz);
		GPS = (Button) findViewById(R.id.GPS);
		housePic = (ImageView) findViewById(R.id.housePic);
	}

	private void initLister() {
		pz.setOnClickListener(this);
		GPS.setOnClickListener(this);
		housePic.setOnClickListener(this);
		backButton.setOnClickListener(this);
		btn_save_add.setOnClickListener(this);
		khh.setOnClickListener(this);
		yxrq.setOnClickListener(this);
		marketing_plan.setOnClickListener(this);

		adapter_marketing_cg_returntype
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_marketing_cg_returntype
				.setAdapter(adapter_marketing_cg_returntype);
		spinner_marketing_cg_returntype
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// Copies the chosen option into the hidden result_type view, which is what
						// save reads.
						result_type.setText(""
								+ adapter_marketing_cg_returntype.getItem(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		adapter_marketing_type
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_marketing_type.setAdapter(adapter_marketing_type);
		spinner_marketing_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						yxlx.setText("" + adapter_marketing_type.getItem(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// The spinners are shown and their mirror TextViews hidden; the hidden views still hold
		// the text that save sends.
		spinner_marketing_type.setVisibility(View.VISIBLE);
		spinner_marketing_cg_returntype.setVisibility(View.VISIBLE);
		result_type.setVisibility(View.GONE);
		yxlx.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		// Both the khh view and the plan title open the plan picker, because a chosen plan fills
		// khh and khmc.
		case R.id.khh_add:
		case R.id.marketing_play_gc:// 营销计划

			startMarktingPlayActvity();

			break;
		// 日期
		case R.id.yxrq_add:
			showDate();
			break;
		// 拍照
		case R.id.pz:
			try {
				Uri u;
				File f;
				new DateFormat();
				
				// Built from the current time with the pattern yyyyMMdd_hhmmss plus ".jpg"; each
				// press replaces the name the result handler will look for.
				localTempImgFileName = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA))
						+ ".jpg";

				// The camera is launched only while external storage is mounted, and the target
				// folder is created first if it is absent.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File path = new File(PostUrl.pic_path_bd);
					if (!path.exists()) {
						path.mkdirs();
					}
					f = new File(path, localTempImgFileName);
					u = Uri.fromFile(f);
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("orientation", 0);
					// The full image is written to this file; request code 1 routes the result to
					// the photo branch of onActivityResult.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					// 不返回data
					startActivityForResult(intent, 1);
				} else {
					Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
				}
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
			}
			break;
		// 点击照片 显示大图
		case R.id.housePic:
			// The enlarged view opens only once a photo path has been set.
			if (!"".equals(StringUtils.sNull(imagePath))) {
				Intent intent1 = new Intent(this, DragImageActivity.class);
				intent1.putExtra("path", imagePath);
				startActivity(intent1);
			}

			break;
		case R.id.GPS:
			Intent intent = new Intent(this, LocationActivity.class);
			// Request code 123 selects the location branch in onActivityResult.
			startActivityForResult(intent, 123);

			break;
		case R.id.btn_save_add:
			save();
			break;
		default:
			break;
		}
	}

	private void save() {
		String ID = marketing_plan.getText().toString();

		String _khh = khh.getText().toString();
		String _khmc = khmc.getText().toString();
		String _yxrq = yxrq.getText().toString();
		String _yxlx = yxlx.getText().toString();
		String _bz = bz.getText().toString();
		String _result_type = result_type.getText().toString();

		try {
			JSONObject jsonObject = new JSONObject();

			// In org.json, putting a null value leaves the key out, so with no plan, photo or
			// location those keys are absent from the request.
			jsonObject.put("MARKETING_PLAN_ID", marketing_planid);
			jsonObject.put("KHH", _khh);
			jsonObject.put("KHMC", _khmc);
			jsonObject.put("YXRQ", _yxrq);
			jsonObject.put("YXLX", _yxlx);
			jsonObject.put("BZ", _bz);
			jsonObject.put("RESULT_TYPE", _result_type);
			jsonObject.put("YGH", CreditserviceApp.LoignId);
			jsonObject.put("INPUT_USER_ID", CreditserviceApp.LoignId);
			jsonObject.put("INPUT_USER_NAME", CreditserviceApp.LoginName);
			jsonObject.put("JGM", CreditserviceApp.orgCode);
			// Only the bare file name goes into PHOTO; the file itself is uploaded after the
			// server confirms the add.
			jsonObject.put("PHOTO", imagePath == null ? null : new File(imagePath).getName());
			jsonObject.put("LONGITUDE", LONGITUDE);
			jsonObject.put("LATITUDE", LATITUDE);
			jsonObject.put("ROUND", ROUND);

			// The handler is registered before sending so that the reply reaches handleMsg; the
			// progress dialog appears before the request starts.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.reqAddData(CreditserviceApp.http, jsonObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void clearData() {
		// Releases the shared logic and removes this screen from ExitAppUtils' list.
		logic.clear();
		logic = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (MarketingCgLogic.getInstance() != null)
			logic = MarketingCgLogic.getInstance();
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// The upload starts only after the add succeeds, so a failed save uploads no photo.
		case RequestId.ADD_MARKETING_CG:
			if (imagePath != null)
				new UpLoadDFile(this, Arrays.asList(imagePath));
			showToast("添加营销成果成功.");
			finish();
			break;
		default:
			break;
		}

		super.handleMsg(msg);
	}

	// 转到营销活动
	private void startMarktingPlayActvity() {
		Intent intent = null;
		// 跳转页面
		intent = new Intent(MarktingCgAddActivity.this,
				MarkeTing_PlayActivity.class);
		// Marks this screen as the caller; the chosen plan returns as a serialized
		// MarketingPlayModel under request code 0.
		intent.putExtra("MarktingCgAddActivity",
				"MarktingCgAddActivity");
		startActivityForResult(intent, 0);
	}

	// 处理选择营销计划、拍照和定位的返回结果
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// Every shown field and the plan id are overwritten from the model, replacing any
				// earlier pick or date.
				MarketingPlayModel marketingPalyModel = (MarketingPlayModel) data
						.getSerializableExtra("MarketingPlayModel");// 接受序列化之后的营销计划Model,并进行赋值

				marketing_planid = marketingPalyModel.getID();
				marketing_plan.setText(marketingPalyModel.getJH_TITLE());
				khh.setText(marketingPalyModel.getCARD_ID());
				khmc.setText(marketingPalyModel.getCUSTOMER_NAME());
				yxlx.setText(marketingPalyModel.getMARKETING_TYPE());
				yxrq.setText(marketingPalyModel.getPLAN_DATE());
			}
			break;
		case 1:

			Toast.makeText(this, "图片正在处理,请稍等...", Toast.LENGTH_SHORT);
			if (resultCode == RESULT_OK) {
				// 需要把图片保存在sdcard中
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT);
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					return;
				}
				Uri u;
				File f;
				// Rebuilds the camera's target file from the folder and the remembered name.
				f = new File(PostUrl.pic_path_bd + localTempImgFileName);
				try {
					// Also copies the photo into the system image store; any failure is only
					// logged, and compression still runs.
					u = Uri
							.parse(android.provider.MediaStore.Images.Media
									.insertImage(getContentResolver(),
											f.getAbsolutePath(), null, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Compression overwrites the original file. Because imagePath is set after
					// this call, an exception leaves it at its previous value.
					compressPicture(f.toString());
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Log.e("拍照uri", f.toString());
					imagePath = f.toString();
					Uri contentUri = Uri.fromFile(f);
					mediaScanIntent.setData(contentUri);
					// Asks the media scanner to index the rewritten file.
					this.sendBroadcast(mediaScanIntent);
					// 把图片设置到ImageView上
					housePic.setImageBitmap(PictureUtils.getBitmap(imagePath));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 123:
			// Location is taken only when LocationActivity returns its own RESULT_LOCATION code
			// with data; otherwise the earlier values stay.
			if (LocationActivity.RESULT_LOCATION == resultCode && data != null) {
				LONGITUDE = data.getStringExtra("LONGITUDE");
				LATITUDE = data.getStringExtra("LATITUDE");
				ROUND = data.getStringExtra("ROUND");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 图片压缩
	 * 
	 * @param picPath
	 * @throws Exception
	 */
	private void compressPicture(String picPath) throws Exception {
		// 压缩图片 960 539
		AppLog.out("图片路径", picPath, (byte) 1);
		// An empty path is skipped. Otherwise PictureUtils.getSmallBitmap gets 960 and 539, and
		// the result is saved over the same path.
		if (!StringUtils.isEmpty(picPath)) {
			// 压缩图片完成
			Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
			// 保存压缩之后的图片
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}

	/* 时间选择器 */
	private void showDate() {
		// A new popup is made on each call and anchored to the bottom of fragmentroot.
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);

		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String date) {

				// pos 1 writes the returned date into yxrq; any other pos clears it.
				if (pos == 1) {

					yxrq.setText(date + "");
				} else {
					yxrq.setText("");
				}

			}
		});
	}
}
