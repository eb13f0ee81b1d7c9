/*
 * Shows a guarantor credit-inquiry authorization form: the guarantor's card id, an applicant
 * signature image and a date, all saved through the shared Sx_dc_dbdy_CkzxsqsLogic. On load it
 * queries by ID and DCB_ZB_ID, and the reply is handled in handleMsg. A signature drawn in
 * WritePadDialog is encoded as Base64 PNG and uploaded through getSxsPush, and the returned file
 * id becomes ZX_SQSQM_SQR_BZ. For message 12123 the signature is instead recorded in the local
 * PictureModel table under a generated id. When a loaded signature is also found locally, it is
 * re-uploaded and saved automatically. The continue button saves with dj set to 1, and the save
 * reply then opens Sx_dc_zx_Activity with the same ids.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_CkzxsqsLogic;
import com.evnora.phone.photo.util.PictureModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_CkzxsqsActivity extends SuperActivity {
	private Sx_dc_dbdy_CkzxsqsLogic ckzxsqsLogic;
	private CheckBox checked1;
	private CheckBox checked2;
	private CheckBox checked3;
	private CheckBox checked4;
	private CheckBox checked5;
	private CheckBox checked6;
	private CheckBox checked7;
	private TextView textQz3;
	private TextView textQz2;
	private Button continueButton;
	private Button sqrpoBn;
	private Button sqrBn;
	private ImageView imageQz;
	private String ZX_SQSQM_SQR_BZ = "";
	private JSONObject jsonObject;
	// 返回按钮
	private RelativeLayout backButton;
	private TextView mainText;
	/**
	 * Set to 1 only by the continue button. The save reply moves to the next screen only when it
	 * is 1, so the automatic save after a re-upload stays on this screen.
	 */
	private int dj;
	private Bitmap mSignBitmap;
	private String signPath;
	/**
	 * "1" while an automatic re-upload of a locally stored signature is pending. It becomes "2"
	 * once that upload returns.
	 */
	private String first;
	/**
	 * File id of the locally stored signature being re-uploaded, used to delete its row once the
	 * upload succeeds.
	 */
	private String bdSign;
	private String IDU;
	private String id;
	private String DCB_ZB_ID;
	/**
	 * "1" means the reference came from the server already complete; while it is empty, save()
	 * prefixes the image URL to a file id. A re-upload of a local signature clears it again.
	 */
	private String bz;
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_dbdy_dbfx_sqs);
		initView();
		initListenter();
		initValue();
		initQuery();
		ExitAppUtils.getInstance().addActivity(this);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询担保人征信");
		checked7 = (CheckBox) findViewById(R.id.checked7);
		checked6 = (CheckBox) findViewById(R.id.checked6);
		checked5 = (CheckBox) findViewById(R.id.checked5);
		checked4 = (CheckBox) findViewById(R.id.checked4);
		checked3 = (CheckBox) findViewById(R.id.checked3);
		checked2 = (CheckBox) findViewById(R.id.checked2);
		checked1 = (CheckBox) findViewById(R.id.checked1);
		textQz3 = (TextView) findViewById(R.id.textQz3);
		textQz2 = (TextView) findViewById(R.id.textQz2);
		continueButton = (Button) findViewById(R.id.continueButton);
		sqrpoBn = (Button) findViewById(R.id.sqrpoBn);
		sqrBn = (Button) findViewById(R.id.sqrBn);
		imageQz = (ImageView) findViewById(R.id.imageQz);
		sqrBn.setVisibility(View.INVISIBLE);
	}

	private void initListenter() {
		backButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		sqrpoBn.setOnClickListener(this);
		sqrBn.setOnClickListener(this);
	}

	private void initValue() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Keeps the full screen width and takes 90% of the height. For example, a 1920-pixel-high
		// display gives a 1728-pixel window.
		p.height = (int) (d.getHeight() * 0.9); // 高度设置为屏幕的0.9
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER);
	}

	private void initQuery() {
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("ID")) {
			try {
				// Resets dj so that replies to saves not started by the continue button do not
				// navigate.
				dj = 0;
				IDU = intent.getStringExtra("IDU");
				jsonObject = new JSONObject();
				id = intent.getStringExtra("ID");
				DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
				jsonObject.put("ID", id);
				jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
				showProcessDialog(dismiss);
				ckzxsqsLogic.queryZx(jsonObject);
				jsonObject = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void initData() {
		if (Sx_dc_dbdy_CkzxsqsLogic.getInstance() != null) {
			ckzxsqsLogic = Sx_dc_dbdy_CkzxsqsLogic.getInstance();
			ckzxsqsLogic.setData(mHandler);
		}
	}

	@SuppressWarnings({ "static-access", "rawtypes" })
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_DBFXDBRZXQUERY_ID:
			setValue();
			break;
		case RequestId.SXDC_DBFXSAVE_ID:
			if (dj == 1) {
				showToast("保存成功");
				Intent intent = new Intent(this, Sx_dc_zx_Activity.class);
				intent.putExtra("DCB_ZB_ID_C", DCB_ZB_ID);
				intent.putExtra("IDU", IDU);
				intent.putExtra("ID", id);
				startActivity(intent);
				finish();
			}
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			String fileid = (String) msg.obj;
			ZX_SQSQM_SQR_BZ = fileid;
			// The upload reply carries the new file id. The preview is rescaled to exactly
			// 700×350.
			imageQz.setImageBitmap(toSmall(mSignBitmap, 700f, 350f));
			// Only the automatic re-upload started in setValue saves immediately. It clears bz so
			// save() builds the full URL, and then drops the local row identified by bdSign.
			if ("1".equals(first)) {
				first = "2";
				bz = null;
				save();
				try {
					// 删除已经上传的原记录
					MyApplication.dbUtils.delete(PictureModel.class,
							WhereBuilder.b("fileId", "=", bdSign).and("ids",
									"=", id));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		case 12123:
			showToast("网速较慢~~~,签名图片上传失败!");
			// During the automatic re-upload the signature already has a local row, so no second
			// row is written.
			if (!"1".equals(first)) {
				savePic();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	// 上传出错时把签名保存到本地
	private void savePic() {
		try {
			SharedPreferences prefs = getSharedPreferences("user",
					MODE_PRIVATE);
			String userEmpno = prefs.getString("namePre", "");
			Long time = System.currentTimeMillis();
			String bz = userEmpno + "_" + time;
			ZX_SQSQM_SQR_BZ = bz;
			// 删除本地尚未上传的原记录
			DbUtils dbUtils = MyApplication.dbUtils;
			// Removes earlier rows for this id that were never uploaded, so at most one pending
			// "zxsqs_dbdy" signature row remains after each call.
			dbUtils.delete(PictureModel.class, WhereBuilder
					.b("fileName", "=", "zxsqs_dbdy").and("upLoad", "=", "0")
					.and("ids", "=", id));
			// 添加一条新的签名记录
			PictureModel model = new PictureModel();
			model.setFilePath(signPath);
			model.setFileName("zxsqs_dbdy");
			model.setIds(id);
			model.setFileId(bz);
			model.setUpLoad("0");
			model.setBz("no");
			dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked"})
	private void setValue() {
		Map<String, Object> map = ckzxsqsLogic.mapParam;
		// The signature button is shown by default and hidden again only when an existing
		// signature is loaded.
		sqrBn.setVisibility(View.VISIBLE);
		if (map != null) {
			Object ry = map.get("ryxxMap");
			if ("1".equals(ry)) {
				textQz2.setText(map.get("DB_CARD_ID").toString());
			}
			Object par = map.get("paraMap");
			// "1" in paraMap means a saved signature and date exist. Otherwise the date field
			// shows today in the "yyyy年MM月dd日" pattern.
			if ("1".equals(par)) {
				sqrBn.setVisibility(View.INVISIBLE);
				textQz3.setText(map.get("ZX_SQSRQ").toString());
				imageQz.setVisibility(View.VISIBLE);
				BitmapUtils bitmapUtilsHead = new BitmapUtils(this);
				bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				String pic = map.get("ZX_SQSQM").toString();
				bz = "1";
				/**
				 * 1.读取数据库 有就上传 没有取网络上的
				 */
				ZX_SQSQM_SQR_BZ = pic;
				// The lookup key is the text after the last "/". For example, "…/abc.png" becomes
				// "abc.png", matched together with this id.
				String picName_bz = pic.substring(pic.lastIndexOf("/") + 1,
						pic.length());
				try {
					PictureModel pictureModel = new PictureModel();
					pictureModel.setFileId(picName_bz);
					pictureModel.setIds(id);
					PictureModel firstPic = MyApplication.dbUtils
							.findFirst(pictureModel);
					// A local copy means the image is re-uploaded before the form is used. Without
					// one, BitmapUtils loads the image from the stored URL.
					if (firstPic != null) {
						bdSign = picName_bz;
						mSignBitmap = PictureUtils.getBitmap(firstPic
								.getFilePath());
						String base64 = PictureUtils
								.bitmaptoString(mSignBitmap);
						showProcessDialog(dismiss);
						first = "1";
						ckzxsqsLogic.getSxsPush(base64);
					} else {
						bitmapUtilsHead.display(imageQz, pic);
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				textQz3.setText(sdf.format(new Date()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.continueButton:
			dj = 1;
			save();
			break;
		case R.id.sqrBn:
			showQM(1);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	private void save() {
		try {
			String signId = ZX_SQSQM_SQR_BZ;
			// With no signature reference, only a prompt is shown and nothing is sent.
			if (StringUtils.isEmpty(signId)) {
				showToast("申请人签字");

			} else {
				jsonObject = new JSONObject();
				if (StringUtils.isEmpty(bz)) {
					jsonObject
							.put("ZX_SQSQM_SQR",
									PostUrl.image_url + PostUrl.pic_getime_path
											+ ZX_SQSQM_SQR_BZ);
				} else {
					jsonObject.put("ZX_SQSQM_SQR", ZX_SQSQM_SQR_BZ);
				}
				jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
				// The date sent is whatever the date field holds: the loaded date or today's date.
				jsonObject.put("ZX_SQSRQ", textQz3.getText());
				jsonObject.put("ID", id);
				showProcessDialog(dismiss);
				ckzxsqsLogic.save(jsonObject);
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showQM(int bz) {
		WritePadDialog writeTabletDialog = new WritePadDialog(this,
				new DialogListener() {
					@SuppressWarnings("static-access")
					@Override
					public void refreshActivity(Object object) {
						// The drawn bitmap is written to a file first, so savePic can record its
						// path if the upload does not complete.
						mSignBitmap = (Bitmap) object;
						signPath = PictureUtils.createFile(mSignBitmap, null);
						String base64 = bitmaptoString(mSignBitmap);
						ckzxsqsLogic.getSxsPush(base64);
					}
				});
		writeTabletDialog.show();
	}

	public String bitmaptoString(Bitmap bitmap) {
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect. Base64.DEFAULT inserts line
		// breaks in the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	/**
	 * 把图片缩放到指定的宽和高
	 */
	public static Bitmap toSmall(Bitmap b, float x, float y) {
		int w = b.getWidth();
		int h = b.getHeight();
		System.out.println("w:" + w);
		System.out.println("h:" + h);
		// The two axes are scaled independently, so the aspect ratio is not kept. For example,
		// 1400×700 scaled to 700×350 gives 0.5 on both axes, while 1000×1000 gives 0.7 and 0.35.
		float sx = x / w;
		float sy = y / h;
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy); // 长和宽放大缩小的比例
		Bitmap resizeBmp = b.createBitmap(b, 0, 0, w, h, matrix, true);
		return resizeBmp;
	}

	@Override
	public void clearData() {
		// Releases the logic reference and unregisters the activity from ExitAppUtils.
		ckzxsqsLogic.clear();
		ckzxsqsLogic = null;
		jsonObject = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
}
