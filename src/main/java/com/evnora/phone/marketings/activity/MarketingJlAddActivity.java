/*
 * Activity screen for entering a marketing visit record linked to a marketing plan. The plan
 * fields come either from the launching intent or from a plan picker whose result arrives with
 * request code 0. Photos come from the camera (request 1) and a location from LocationActivity
 * (request 123); all of these land in fields that save later reads. save checks for a plan, at
 * least one photo and a longitude, then posts a JSON record through the shared logic object.
 * handleMsg reacts to the add reply by starting an upload of the photo files and closing with
 * RESULT_OK.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.PicAdapter;
import com.evnora.phone.dkhmanage.model.PicSoundModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.logic.MarketingJlLogic;
import com.evnora.phone.marketings.model.MarketingPlayModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.zoom.DragImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state across callbacks: localTempImgFileName links the camera launch to its result, and
 * picList, marketingplayId and the location strings are filled by results and read by save.
 */
public class MarketingJlAddActivity extends SuperActivity {
	private RelativeLayout backButton;
	private LinearLayout fragmentroot;
	private SelectBirthday birth;
	private TextView mainText;
	private TextView marketingplay;
	private TextView card_id;
	private TextView customer_name;
	private TextView plan_date;
	private TextView tel;
	private TextView address;
	private EditText remark;
	private CheckBox saving;
	private CheckBox loan;
	private CheckBox sy_bank;
	private CheckBox ws_bank;
	private CheckBox qt_add_jl;
	private CheckBox pos;
	private Button btn_save;
	/**
	 * Plan id sent as MARKETING_PLAN_ID; save refuses to run while it is null or empty.
	 */
	private String marketingplayId;
	private TextView marketing_type_add;
	private ArrayAdapter adapter_marketing_type;
	private Spinner spinner_marketing_type;
	private MarketingJlLogic logic;
	private Button GPS_jl;
	private Button pz_jl;
	private GridView gridview;
	private PicAdapter picAdapter;
	/**
	 * Photos taken on this screen, in grid order; grid positions index straight into this list.
	 */
	private List<PicSoundModel> picList;
	private UpLoadDFile upLoadDFile;
	/**
	 * Filled with photo paths only when the add request succeeds, then handed to UpLoadDFile.
	 */
	private List<String> uploadFile;
	private String imagePath;
	/**
	 * The three location strings stay null until LocationActivity returns RESULT_LOCATION; save
	 * checks only LONGITUDE before sending them.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String ROUND;
	/**
	 * File name of the photo being captured, set before the camera starts and read again in
	 * onActivityResult to find the saved file.
	 */
	private String localTempImgFileName = "";

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_marketing_jl_add);
		initView();
		initLister();
		initValue();
	}

	/**
	 * Prefills the plan fields only when the caller passed the marker extra; any other launch
	 * leaves them empty until a plan is picked.
	 */
	private void initValue() {
		uploadFile = new ArrayList<String>();
		Intent intent = getIntent();
		if (intent != null) {
			String flag = intent
					.getStringExtra("MarketingPlayDetailActivity");
			// The flag extra's key and expected value are the same string, so a caller must put
			// exactly that pair for the model to be read.
			if ("MarketingPlayDetailActivity".equals(flag)) {
				Bundle bundle = intent.getExtras();
				MarketingPlayModel marketingPlayModel = (MarketingPlayModel) bundle
						.get("MARKETINGPLAYMODEL");
				if (marketingPlayModel != null) {
					marketingplayId = marketingPlayModel.getID();
					marketingplay.setText(marketingPlayModel.getJH_TITLE());
					card_id.setText(marketingPlayModel.getCARD_ID());
					customer_name.setText(marketingPlayModel
							.getCUSTOMER_NAME());
					tel.setText(marketingPlayModel.getTEL());
					address.setText(marketingPlayModel.getADDRESS());
				}
			}
		}
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot_jl);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销管理_添加营销记录");
		marketingplay = (TextView) findViewById(R.id.marketing_jl);
		card_id = (TextView) findViewById(R.id.card_id_add_jl);
		customer_name = (TextView) findViewById(R.id.customer_name_add_jl);
		plan_date = (TextView) findViewById(R.id.plan_date_add_jl);
		tel = (TextView) findViewById(R.id.tel_add_jl);
		address = (TextView) findViewById(R.id.address_add_jl);
		remark = (EditText) findViewById(R.id.remark_add_jl);
		saving = (CheckBox) findViewById(R.id.saving_add_jl);
		loan = (CheckBox) findViewById(R.id.loan_add_jl);
		sy_bank = (CheckBox) findViewById(R.id.sy_bank_add_jl);
		ws_bank = (CheckBox) findViewById(R.id.ws_bank_add_jl);
		pos = (CheckBox) findViewById(R.id.pos_add_jl);
		qt_add_jl = (CheckBox) findViewById(R.id.qt_add_jl);
		btn_save = (Button) findViewById(R.id.btn_save_add_jl);
		marketing_type_add = (TextView) findViewById(R.id.marketing_type_add_jl);
		spinner_marketing_type = (Spinner) findViewById(R.id.spinner_marketing_type_jl);
		// The spinner's entries come from the marketing_type array resource; the adapter is wired
		// to the spinner in initLister.
		adapter_marketing_type = ArrayAdapter.createFromResource(this,
				R.array.marketing_type,
				android.R.layout.simple_spinner_item);
		pz_jl = (Button) findViewById(R.id.pz_jl);
		GPS_jl = (Button) findViewById(R.id.GPS_jl);
		gridview = (GridView) findViewById(R.id.gridview);
		picList = new ArrayList<PicSoundModel>();
		// The adapter starts empty and only shows photos once setLists is called after a capture
		// or delete.
		picAdapter = new PicAdapter(this);
		gridview.setAdapter(picAdapter);

	}

	/**
	 * Must run after initView because every listener is attached to views it looks up.
	 */
	private void initLister() {
		backButton.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		plan_date.setOnClickListener(this);
		marketingplay.setOnClickListener(this);
		pz_jl.setOnClickListener(this);
		GPS_jl.setOnClickListener(this);
		adapter_marketing_type
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_marketing_type.setAdapter(adapter_marketing_type);
		spinner_marketing_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Copies the chosen entry's text into the hidden marketing_type_add view,
						// which save reads as MARKETING_TYPE.
						marketing_type_add
								.setText(""
										+ adapter_marketing_type
												.getItem(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// The spinner is the visible control while its text mirror stays hidden, so the user never
		// edits the type directly.
		spinner_marketing_type.setVisibility(View.VISIBLE);
		marketing_type_add.setVisibility(View.GONE);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opens the tapped photo full-screen by passing its file path to
				// DragImageActivity.
				if (picList != null) {
					PicSoundModel model = picList.get(arg2);
					if (model != null) {
						Intent intent = new Intent(MarketingJlAddActivity.this,
								DragImageActivity.class);
						intent.putExtra("path", model.getPath());
						startActivity(intent);
					}
				}
			}
		});

		// A long press asks for confirmation and then removes that photo from the list.
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				deleteObj(arg2);
				return false;
			}

		});
	}

	/**
	 * Routes taps from the views registered in initLister; the request codes used here (0, 1, 123)
	 * select the branch in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.marketing_jl:
			startMarktingPlayActvity();
			break;
		case R.id.plan_date_add_jl:
			showDate();
			break;
		case R.id.btn_save_add_jl:
			save();
			break;
		case R.id.GPS_jl:
			Intent intent = new Intent(this, LocationActivity.class);
			startActivityForResult(intent, 123);
			break;
		case R.id.pz_jl:
			DateFormat formatter = new DateFormat();
			// Name is the current time as yyyyMMdd_hhmmss plus .jpg, for example
			// 20200101_093015.jpg; two captures in the same second produce the same name and the
			// second overwrites the first.
			localTempImgFileName = (formatter.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA))).toString() + ".jpg";

			// SD卡是否存在
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 查看文件路径是否存在
				try {
					// Creates the photo folder if needed so the camera app has a target to write
					// into.
					File dir = new File(PostUrl.pic_path_bd);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The camera is told to write to this file via EXTRA_OUTPUT, so the result
					// intent carries no image data and the file is read back by path.
					File f = new File(dir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
					i.putExtra("orientation", 0);
					i.putExtra(MediaStore.EXTRA_OUTPUT, u);
					// Only ActivityNotFoundException is caught, which covers a device with no
					// camera app.
					startActivityForResult(i, 1);
				} catch (ActivityNotFoundException anfe) {
					String error = "没有找到储存目录";
					Toast.makeText(this, error, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	/**
	 * Checks happen in order: plan, then photos, then GPS; the first failure shows a toast and
	 * returns without sending.
	 */
	private void save() {
		if ("".equals(StringUtils.sNull(marketingplayId))) {
			showToast("请选择营销计划");
			return;
		}
		String _marketingplay = marketingplayId;
		String _card_id = card_id.getText().toString();
		String _customer_name = customer_name.getText().toString();
		String _plan_date = plan_date.getText().toString();
		String _tel = tel.getText().toString();
		String _address = address.getText().toString();
		String _remark = remark.getText().toString();
		// Each checkbox becomes "1" when checked and "0" otherwise.
		String _saving = "";
		if (saving.isChecked()) {
			_saving = "1";
		} else {
			_saving = "0";
		}
		String _loan = "";
		if (loan.isChecked()) {
			_loan = "1";
		} else {
			_loan = "0";
		}
		String _sy_bank = "";
		if (sy_bank.isChecked()) {
			_sy_bank = "1";
		} else {
			_sy_bank = "0";
		}
		String _ws_bank = "";
		if (ws_bank.isChecked()) {
			_ws_bank = "1";
		} else {
			_ws_bank = "0";
		}
		String _qt_add_jl = "";
		if (qt_add_jl.isChecked()) {
			_qt_add_jl = "1";
		} else {
			_qt_add_jl = "0";
		}
		String _pos = "";
		if (pos.isChecked()) {
			_pos = "1";
		} else {
			_pos = "0";
		}
		if (picList == null || picList.isEmpty()) {
			showToast("请拍照");
			return;
		}
		// Photo names joined with a trailing comma, e.g. a.jpg and b.jpg give "a.jpg,b.jpg,".
		StringBuffer pics = new StringBuffer();
		for (int i = 0; i < picList.size(); i++) {
			pics.append(picList.get(i).getName()).append(",");
		}
		// Only LONGITUDE is tested, so a location result without longitude blocks saving.
		if ("".equals(StringUtils.sNull(LONGITUDE))) {
			showToast("请获得GPS信息");
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("MARKETING_TYPE",
					marketing_type_add.getText().toString());
			jsonObject.put("CARD_ID", _card_id);
			jsonObject.put("CUSTOMER_NAME", _customer_name);
			jsonObject.put("PLAN_DATE", _plan_date);
			jsonObject.put("TEL", _tel);
			jsonObject.put("ADDRESS", _address);
			jsonObject.put("REMARK", _remark);
			jsonObject.put("SAVING", _saving);
			jsonObject.put("LOAN", _loan);
			jsonObject.put("SY_BANK", _sy_bank);
			jsonObject.put("WS_BANK", _ws_bank);
			jsonObject.put("POS", _pos);
			jsonObject.put("QT", _qt_add_jl);
			jsonObject.put("PHOTO", pics.toString());
			jsonObject.put("LONGITUDE", LONGITUDE);
			jsonObject.put("LATITUDE", LATITUDE);
			jsonObject.put("ROUND", ROUND);
			jsonObject.put("MARKETING_PLAN_ID", _marketingplay);

			jsonObject.put("OP_ID", CreditserviceApp.LoignId);
			jsonObject.put("OP_NAME", CreditserviceApp.LoginName);
			jsonObject.put("INPUT_USER_ID", CreditserviceApp.LoignId);
			jsonObject.put("INPUT_USERNAME", CreditserviceApp.LoginName);
			jsonObject.put("ORG_ID", CreditserviceApp.orgCode);
			// logic is assigned in initData; the handler is registered before the request so the
			// reply reaches handleMsg.
			logic.setData(mHandler);
			this.showProcessDialog(dismiss);
			logic.reqAddData(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the logic object and removes this activity from ExitAppUtils' tracked list; logic
	 * is null afterwards.
	 */
	@Override
	public void clearData() {
		logic.clear();
		logic = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (MarketingJlLogic.getInstance() != null) {
			logic = MarketingJlLogic.getInstance();
		}
	}

	/**
	 * 监听进度条返回
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * Uploading starts only after the server accepted the record, using the full file paths rather
	 * than the names sent in PHOTO.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.ADD_MARKETING_JL:
			if (picList != null && !picList.isEmpty()) {
				for (int i = 0, size = picList.size(); i < size; i++) {
					PicSoundModel model = picList.get(i);
					uploadFile.add(model.getPath());
				}
				upLoadDFile = new UpLoadDFile(MarketingJlAddActivity.this,
						uploadFile);
			}

			showToast("添加计划记录成功.");
			// RESULT_OK tells the caller a record was added before this screen closes.
			setResult(RESULT_OK);
			this.finish();
			break;
		default:
			break;
		}
		// The base class still receives every message after the local handling.
		super.handleMsg(msg);
	}

	/**
	 * The marker extra tells MarkeTing_PlayActivity it was opened for picking; the chosen plan
	 * returns with request code 0.
	 */
	private void startMarktingPlayActvity() {
		Intent intent = new Intent(this, MarkeTing_PlayActivity.class);
		intent.putExtra("MarketingJlAddActivity", "MarketingJlAddActivity");
		startActivityForResult(intent, 0);
	}

	/**
	 * Cancelled results fall through each inner switch, so cancelling the picker or camera changes
	 * nothing on screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				// Expects the picked plan under the key MarketingPlayModel and overwrites every
				// field that initValue could have filled.
				MarketingPlayModel marketingPalyModel = (MarketingPlayModel) data
						.getSerializableExtra("MarketingPlayModel");
				marketingplayId = marketingPalyModel.getID();
				marketingplay.setText(marketingPalyModel.getJH_TITLE());
				card_id.setText(marketingPalyModel.getCARD_ID());
				customer_name.setText(marketingPalyModel.getCUSTOMER_NAME());
				tel.setText(marketingPalyModel.getTEL());
				address.setText(marketingPalyModel.getADDRESS());
				break;
			}
			break;
		case 1:
			// This toast appears for any camera result, including a cancel.
			Toast.makeText(this, "图片正在处理,请稍等...", Toast.LENGTH_SHORT).show();
			switch (resultCode) {
			case RESULT_OK:
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT).show();
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					return;
				}
				// Built by string concatenation, so PostUrl.pic_path_bd must end with a separator
				// to match the file written by the camera.
				File f = new File(PostUrl.pic_path_bd + localTempImgFileName);

				try {
					// Also registers a copy of the photo in the system gallery.
					String inserted = MediaStore.Images.Media.insertImage(
							getContentResolver(), f.getAbsolutePath(), null,
							null);
					Uri uri = inserted != null ? Uri.parse(inserted) : null;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				try {
					// Shrinks the photo in place before it is listed, so the file uploaded later
					// is the reduced one.
					com(f.toString());
					Intent intent = new Intent(
							"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
					Log.e("拍照uri", f.toString());
					String imagePath = f.toString();
					Uri uri = Uri.fromFile(f);
					intent.setData(uri);
					sendBroadcast(intent);

					PicSoundModel model = new PicSoundModel();
					// The name is the part after the last slash, e.g. /photos/abc.jpg gives
					// abc.jpg; this is what save sends in PHOTO.
					String name = imagePath.substring(imagePath
							.lastIndexOf("/") + 1);
					model.setName(name);
					model.setPath(imagePath);
					picList.add(model);
					picAdapter.setLists(picList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 123:
			// Location is kept only when LocationActivity returns its own RESULT_LOCATION code and
			// data is present.
			if (LocationActivity.RESULT_LOCATION == resultCode) {
				if (data != null) {
					LONGITUDE = data.getStringExtra("LONGITUDE");
					LATITUDE = data.getStringExtra("LATITUDE");
					ROUND = data.getStringExtra("ROUND");
				}
			}
			break;
		default:
			break;
		}
		// Passes every result to the base class after handling.
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Rewrites the file at picPath with a downscaled bitmap, bounded by 960 and 539 in
	 * PictureUtils; an empty path is skipped.
	 */
	private void com(String picPath) throws Exception {
		AppLog.out("图片路径", picPath, (byte) 1);
		if (!StringUtils.isEmpty(picPath)) {
			Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}

	/**
	 * Shows the date picker anchored to the bottom of the root layout; a pos of 1 fills plan_date,
	 * and any other value clears it.
	 */
	private void showDate() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					plan_date.setText(date + "");
				} else {
					plan_date.setText("");
				}
			}
		});
	}

	/**
	 * pos is the grid position captured at long-press time and is removed from picList only on
	 * confirmation.
	 */
	private void deleteObj(final int pos) {
		new CustomDialog.Builder(this).setTitle("提示").setMessage("确认要删除吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						// The adapter gets the updated list right away so the grid and picList
						// stay in the same order.
						picList.remove(pos);
						picAdapter.setLists(picList);

					}

				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				}).create().show();
	}
}
