/*
 * Runs the authorization-signature page for one record. onCreate calls query, and the reply
 * reaches handleMsg, which fills the page through initPageQuery. A signature drawn in the pad
 * dialog is uploaded as Base64 through getSxsPush, and the file id that comes back is stored for
 * the applicant or the spouse according to scbz. save sends both ids and the shown date through
 * getSxsNext. The fields first and dj separate an automatic re-push and save, started by the query
 * reply, from a save the user asked for.
 */
package com.evnora.phone.nvestigation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.MyApplication;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.nvestigation.logic.CreditPoqmLogic;
import com.evnora.phone.photo.util.PictureModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;

/** 授权签名 **/
@SuppressLint("NewApi")
public class CreditPoqmActivity extends BaseLoginActivity {
	/**
	 * Record id from the launching Intent; query runs only when it is non-null, and it keys both
	 * server calls and local PictureModel rows.
	 */
	private String DCB_ZB_ID;
	public CreditPoqmLogic creditPoqmLogic;
	/**
	 * Applicant signature id, set only by a successful upload while scbz is 1, so save sends it
	 * empty unless the applicant signed during this visit.
	 */
	private String ZX_SQSQM_SQR_BZ = "";
	/**
	 * Spouse signature id, taken from the query reply, from a successful upload, or from the local
	 * name savePic builds.
	 */
	private String ZX_SQSQM_PO_BZ = "";
	private ImageView imageQz,imageQz_po;
	private TextView textQz2, textQz3, textQz;
	private Button continueButton, sqrBn, sqrpoBn;
	/**
	 * Last signature bitmap, drawn or reloaded from disk; the push handler scales it for display.
	 */
	private Bitmap mSignBitmap;
	private boolean ZX_SQSQM_IHAS;
	/**
	 * Which signature the pad is drawing: 0 none yet, 1 applicant, 2 spouse; the push and failure
	 * handlers route their result by it.
	 */
	private int scbz = 0;
	/**
	 * 1 after the save button and 0 after query; the SXS_NEXT reply closes the screen only when it
	 * is 1.
	 */
	private int dj;
	/**
	 * first is "1" while initPageQuery re-pushes a locally stored spouse signature and "2" once
	 * that attempt ends; bdSign is the fileId of that local row.
	 */
	private String first,bdSign;
	/**
	 * Path of the file written from the last drawn signature, recorded by savePic.
	 */
	private String signPath;
	private Context context;

	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
		case 12123:
			showToast("网速较慢~~~,签名图片上传失败!");
			// On upload failure, savePic keeps the drawn spouse signature locally. It writes only
			// the _PO_ fields, which the next query pushes again. A failed applicant signature is
			// not kept and can be signed again; a failed re-push keeps its existing local row.
			if ("1".equals(first)) {
				// Marking the re-push as ended stops a later push reply from saving and deleting
				// as if it were the re-push.
				first = "2";
			} else if (scbz == 2) {
				savePic();
			}
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			String fileid = (String) msg.obj;
			if (scbz == 1) {
				ZX_SQSQM_SQR_BZ = fileid;
				imageQz.setImageBitmap(toSmall(mSignBitmap, 700, 350));
			} else if (scbz == 2) {
				ZX_SQSQM_PO_BZ = fileid;
				imageQz_po.setImageBitmap(toSmall(mSignBitmap, 700, 350));
			}
			// The re-push result always goes to the spouse id, the record is saved at once, and
			// the local row is removed so it is not pushed again.
			if ("1".equals(first)) {
				ZX_SQSQM_PO_BZ = fileid;
				imageQz_po.setImageBitmap(toSmall(mSignBitmap, 700, 350));
				first = "2";
				// dj is still 0 from query unless save was pressed, so this save normally leaves
				// the screen open.
				save();
				try {
					MyApplication.dbUtils.delete(PictureModel.class,
							WhereBuilder.b("fileId", "=", bdSign).and("ids",
									"=", DCB_ZB_ID));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		case RequestId.CREDITLOAN_SXS_QUERY:
			HashMap mapObj = (HashMap) msg.obj;
			initPageQuery(mapObj);
			break;
		case RequestId.CREDITLOAN_SXS_NEXT:
			if (dj == 1) { // 只有保存后才执行
				showToast("保存成功");
				setResult(888);
				finish();
			}
			break;
		}
	}
	/**
	 * Builds the id as namePre plus "_" plus the current milliseconds, for example "ab" at 1000
	 * gives "ab_1000". It becomes ZX_SQSQM_PO_BZ, so save sends it, and it is stored in a row with
	 * upLoad "0" pointing at signPath. Older unuploaded spouse rows for this record are deleted
	 * first, so only the newest stays.
	 */
	private void savePic() {
		try {
			SharedPreferences settings = getSharedPreferences("user",0);
			String empno = settings.getString("namePre", "");
			Long timestamp=System.currentTimeMillis();
			empno = empno + "_" + timestamp;
			ZX_SQSQM_PO_BZ = empno;
			DbUtils dbUtils = MyApplication.dbUtils;
			dbUtils.delete(PictureModel.class,
					WhereBuilder.b("fileName", "=", "zxxx_sx_po")
					.and("upLoad", "=", "0")
					.and("ids","=",DCB_ZB_ID));
			PictureModel model = new PictureModel();
			model.setFilePath(signPath);
			model.setFileName("zxxx_sx_po");
			model.setIds(DCB_ZB_ID);
			model.setFileId(empno);
			model.setUpLoad("0");
			model.setBz("no");
			dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	/**
	 * Each key read here must be in the map, because every value is compared with equals. A sign
	 * button appears only where that signature is missing.
	 */
	private void initPageQuery(HashMap mapObj) {
		BitmapUtils bitmapUtilsHead = new BitmapUtils(this);
		bitmapUtilsHead.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		String RY_CARD_ID = (String) mapObj.get("RY_CARD_ID");
		String ZX_SQSQM = (String) mapObj.get("ZX_SQSQM");
		String ZX_SQSRQ = (String) mapObj.get("ZX_SQSRQ");
		String RY_CARD_ID_PO = (String) mapObj.get("RY_CARD_ID_PO");
		String ZX_SQSQM_PO = (String) mapObj.get("ZX_SQSQM_PO");
		if (!ZX_SQSQM.equals("")) {
			ZX_SQSQM_IHAS = true;
			bitmapUtilsHead.display(imageQz, ZX_SQSQM);
		} else {
			sqrBn.setVisibility(View.VISIBLE);
		}
		if(!ZX_SQSQM_PO.equals("")){
			ZX_SQSQM_PO_BZ = ZX_SQSQM_PO;
			// Keeps the text after the last slash, so "a/b/x.png" gives "x.png"; a value without a
			// slash is used whole.
			String picName_bz = ZX_SQSQM_PO.substring(ZX_SQSQM_PO
					.lastIndexOf("/") + 1, ZX_SQSQM_PO.length());
			try {
				PictureModel model = new PictureModel();
				model.setFileId(picName_bz);
				model.setIds(DCB_ZB_ID);
				// 查找本地未上传的同一签名图片
				PictureModel model1 = MyApplication.dbUtils.findFirst(Selector.from(PictureModel.class)
						.where("fileId", "=", picName_bz).and("ids", "=", DCB_ZB_ID));
				// A matching local row means this signature exists only on the device, so it is
				// read from disk and uploaded again.
				if(model1!= null){
					bdSign = picName_bz;
					mSignBitmap = PictureUtils.getBitmap(model1.getFilePath());
					String base64 = PictureUtils.bitmaptoString(mSignBitmap);
					showProcessDialog(dismiss);
					first = "1";
					creditPoqmLogic.getSxsPush(base64);
				}else{
					bitmapUtilsHead.display(imageQz_po, ZX_SQSQM_PO);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else{
			sqrpoBn.setVisibility(View.VISIBLE);
		}
		// Runs after the branch above, so a missing spouse id number hides the spouse button in
		// every case.
		if (RY_CARD_ID_PO.equals("")) {
			sqrpoBn.setVisibility(View.GONE);
		}
		String textQz2Str = "证件号码：";
		textQz2Str += RY_CARD_ID;
		if (!RY_CARD_ID_PO.equals("")) {
			textQz2Str += "," + RY_CARD_ID_PO;
		}

		textQz2.setText(textQz2Str);
		// A stored date wins; otherwise today is shown. save sends whichever date text is
		// displayed.
		if (!ZX_SQSRQ.equals("")) {
			textQz3.setText("授权日期：" + ZX_SQSRQ);
		} else {
			textQz3.setText("授权日期：" + getTime());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit05);
		textQz2 = (TextView) findViewById(R.id.textQz2);
		textQz2.setText("");
		textQz3 = (TextView) findViewById(R.id.textQz3);
		textQz3.setText("授权日期：" + getTime());
		continueButton = (Button) findViewById(R.id.continueButton);
		continueButton.setText("保存");
		imageQz = (ImageView) findViewById(R.id.imageQz);
		imageQz_po = (ImageView) findViewById(R.id.imageQz_po);
		textQz = (TextView) findViewById(R.id.textQz);
		continueButton.setOnClickListener(this);
		sqrBn = (Button) findViewById(R.id.sqrBn);
		// Both sign buttons start hidden until the query reply shows which signatures are missing.
		sqrBn.setVisibility(View.GONE);
		sqrBn.setOnClickListener(this);
		sqrpoBn = (Button) findViewById(R.id.sqrpoBn);
		sqrpoBn.setVisibility(View.GONE);
		sqrpoBn.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
			if (DCB_ZB_ID != null) {
				// query calls into creditPoqmLogic, which this class assigns only in initData.
				query();
			}
		}
	}

	private String getTime() {
		Calendar c = Calendar.getInstance(); // 获得系统日历类
		int y = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March gives 2 and prints as 3月.
		int m = c.get(Calendar.MONTH) + 1;
		int d = c.get(Calendar.DAY_OF_MONTH);
		StringBuffer date = new StringBuffer();
		date.append(y).append("年").append(m).append("月").append(d).append("日");
		return date.toString();
	}

	@Override
	public void initData() {
		if (CreditPoqmLogic.getInstance() != null) {
			creditPoqmLogic = CreditPoqmLogic.getInstance();
			// Replies from the logic come back as messages through this handler, so it must be set
			// before query or any push.
			creditPoqmLogic.setData(mHandler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continueButton: // 保存
			dj = 1;
			save();
			break;
		case R.id.sqrpoBn:
			showQM(2);
			break;
		case R.id.sqrBn: // 申请人签名
			showQM(1);
			break;
		default:
			break;
		}
	}

	private void save() {
		// Drops the 5-character label 授权日期：, so only the y年m月d日 part is sent.
		String rqstr = ("" + textQz3.getText()).substring(5);
		creditPoqmLogic.getSxsNext(ZX_SQSQM_SQR_BZ, ZX_SQSQM_PO_BZ, rqstr,
				DCB_ZB_ID);
	}

	public void query() {
		dj = 0;
		showProcessDialog(dismiss);
		creditPoqmLogic.getSxsQuery(DCB_ZB_ID);
	}

	private void showQM(int bz) {
		// Set before the dialog opens so the upload reply knows which image and id to fill.
		scbz = bz;
		WritePadDialog writeTabletDialog = new WritePadDialog(
				CreditPoqmActivity.this, new DialogListener() {
					@Override
					public void refreshActivity(Object object) {
						mSignBitmap = (Bitmap) object;
						// Written to disk so savePic can keep this signature if the upload fails.
						signPath = PictureUtils.createFile(mSignBitmap, null);
						String base64 = bitmaptoString(mSignBitmap);
						creditPoqmLogic.getSxsPush(base64);
					}
				});
		writeTabletDialog.show();
	}

	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect; Base64.DEFAULT output contains line
		// breaks.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	/**
	 * 将Bitmap缩放到指定宽高
	 * 
	 * @param b
	 * @param x
	 *            目标宽度
	 * @param y
	 *            目标高度
	 * @return
	 */
	public static Bitmap toSmall(Bitmap b, float x, float y) {
		int w = b.getWidth();
		int h = b.getHeight();
		System.out.println("w:" + w);
		System.out.println("h:" + h);
		// Width and height are scaled separately, so the aspect ratio can change: 350x175 to
		// 700x350 gives factors 2 and 2, while 1400x350 gives 0.5 and 1.
		float sx = x / w;
		float sy = y / h;
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
		return resizeBmp;
	}
}
