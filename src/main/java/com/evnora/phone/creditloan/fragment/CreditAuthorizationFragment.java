/*
 * Shows a credit authorization letter with its ID numbers and date, collects handwritten
 * signatures from the applicant (signer 1) and optionally the spouse (signer 2), pushes them as
 * Base64 images and submits the result. query() starts a server lookup whose reply fills the page.
 * That reply triggers downloads of signatures the server already holds, or a push of signatures
 * saved on the device but not yet uploaded. Push replies record the returned file id per signer
 * and can chain into the next push or into save(). When an upload fails, the signature's file path
 * is written to the local database so a later query can send it again.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.creditloan.logic.CreditAuthorizationLogic;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.photo.util.PictureModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class CreditAuthorizationFragment extends SuperFragment{
	public CreditAuthorizationLogic creditAuthorizationLogic;//增信授权书业务逻辑
	private Bitmap mSignBitmap;
	private Bitmap mSignBitmap_po;
	private Activity mActivity;
	private Context context;

	public CreditAuthorizationFragment() {
		super();
	}


	public CreditAuthorizationFragment(Context context) {
		super();
		this.context = context;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}



	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what)
		{
			case RequestId.CREDITLOAN_SXS_QUERY://初始化页面查询成功
				HashMap mapObj = (HashMap) msg.obj;
				initPageQuery(mapObj);
				break;
			case RequestId.CREDITLOAN_SXS_PUSH://签字推送成功
				// The branch test routes each push reply to a signer. During a queued upload of
				// both signatures, the first reply lands here through sqrLoaded "1". The second
				// reply fails this test even if signerIndex is 1, because signedCount >= 2 and
				// poLoaded is "1", so it falls to the spouse branch.
				signTarget = "";
				String fileid = (String) msg.obj;
				if ("1".equals(sqrLoaded)||(signerIndex==1&&!(signedCount>=2&&"1".equals(poLoaded))))
				{
					sqrLoaded = "0";
					ZX_SQSQM_SQR_BZ = fileid;//申请人bzid
					imageQz.setImageBitmap(toSmall(mSignBitmap, 700, 350));//图片压缩
					// first is "1" only while signatures found locally by initPageQuery are being
					// pushed. The reply then deletes the applicant's local row, which is no longer
					// needed. It either pushes the spouse's file (setting first back to "1" so
					// that reply is handled the same way) or submits through save().
					if ("1".equals(first)){
						first = "2";
						try {
							//删除本地待上传图片
							MyApplication.dbUtils.delete(PictureModel.class,
									WhereBuilder.b("fileName", "=","zxsqs_zxc1").and("upLoad", "=", "0").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).and("fileId", "=",bdSign_sqr));
							if (signedCount >= 2) {
								first = "1";
								uploadPic(sign_po);//继续推送配偶的本地签名
							} else {
								save();
							}
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}
				else if(signerIndex==2||"1".equals(poLoaded))
				{
					poLoaded = "0";
					ZX_SQSQM_PO_BZ = fileid;//配偶bzid
					imageQz_po.setImageBitmap(toSmall(mSignBitmap, 700, 350));//图片压缩
					if ("1".equals(first)){
						first = "2";
						save();
						try {
							//删除待上传图片
							MyApplication.dbUtils.delete(PictureModel.class,
									WhereBuilder.b("fileName", "=","zxsqs_zxc2").and("upLoad", "=", "0").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).and("fileId", "=",bsSign_po));
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case RequestId.CREDITLOAN_SXS_NEXT:
				signedCount=0;
				// submitting is 1 only after the continue button, and query() resets it to 0. A
				// submit started by save() during a queued upload therefore does not send message
				// 107 to the activity.
				if (submitting==1){
					//判断是否已经签字
					Message msg1 = new Message();
					msg1.what = 107;
					sqrBn.setVisibility(View.GONE);
					if (!ZX_SQSQM_PO_BZ.equals("")) {
						sqrpoBn.setVisibility(View.GONE);
					}
					((CreditLoanActivity) mActivity).rightFragmentHandle.sendMessage(msg1);
				}
				break;
			case 12123:
				// signPath and singPath_po are non-empty only for signatures drawn in this
				// session, so just those are queued for a later upload.
				showToast("网速较慢~~~,签名图片上传失败!");
				if (!"".equals(signPath)){
					savePic();
				}
				if (!"".equals(singPath_po)){
					savePic1();
				}
				break;
		}
	}
	/**
	 * Queues the applicant's drawn signature for a later upload. The file id is the "namePre"
	 * preference plus "_" plus the current millis; for "abc" at 1234 ms it is "abc_1234". Pending
	 * rows for the current signerIndex name are deleted first. The new row has upLoad "0" and
	 * fileName "zxsqs_zxc1". Storing the id in ZX_SQSQM_SQR_BZ lets the "must sign" checks pass.
	 * Clearing signPath stops a second queueing of the same file.
	 */
	private void savePic() {
		try {
			String empno = mActivity.getSharedPreferences("user", mActivity.MODE_PRIVATE).getString("namePre", "");
			Long now = System.currentTimeMillis();
			DbUtils dbUtils = MyApplication.dbUtils;
			dbUtils.delete(PictureModel.class, WhereBuilder.b("fileName", "=", "zxsqs_zxc" + signerIndex).and("upLoad", "=", "0").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()));
			PictureModel model = new PictureModel();
			empno += "_" + now;
			ZX_SQSQM_SQR_BZ = empno;
			model.setFilePath(signPath);//路径
			model.setFileName("zxsqs_zxc1");//名称
			signPath = "";
			model.setIds(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());//id
			model.setFileId(empno);
			model.setUpLoad("0");//待上传标志
			model.setBz("no");
			dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as savePic for the spouse, using fileName "zxsqs_zxc2" and ZX_SQSQM_PO_BZ.
	 */
	private void savePic1() {
		try {
			String empno = mActivity.getSharedPreferences("user", mActivity.MODE_PRIVATE).getString("namePre", "");
			Long now = System.currentTimeMillis();
			DbUtils dbUtils = MyApplication.dbUtils;
			dbUtils.delete(PictureModel.class, WhereBuilder.b("fileName", "=","zxsqs_zxc2").and("upLoad", "=", "0").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()));
			PictureModel model = new PictureModel();
			empno += "_" + now;
			ZX_SQSQM_PO_BZ = empno;
			model.setFilePath(singPath_po);//路径
			model.setFileName("zxsqs_zxc2");//名称
			singPath_po = "";
			model.setIds(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());//id
			model.setFileId(empno);
			model.setUpLoad("0");//待上传标志
			model.setBz("no");
			dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	// 页面初始化方法

	private String sqrLoaded, poLoaded;//申请人与配偶标志
	/**
	 * Fills the page from the query reply. Each of the five values read here must be non-null,
	 * since equals is called on them, with "" meaning absent. For each signer the server path is
	 * cut to its file name ("a/b/x.png" gives "x.png") and looked up in the local pending rows. A
	 * match means the image exists only on this device and must be pushed. No match means it is
	 * downloaded and shown instead. A signer with no signature gets a visible sign button.
	 */
	private void initPageQuery(HashMap mapObj){
		if (lists == null) {
			lists = new ArrayList<String>();
		}
		int start = 0;
		String RY_CARD_ID = (String) mapObj.get("RY_CARD_ID");//申请人证照号
		String ZX_SQSQM = (String) mapObj.get("ZX_SQSQM");//申请人授权书
		String ZX_SQSRQ = (String) mapObj.get("ZX_SQSRQ");//申请人授权书签字日期
		String RY_CARD_ID_PO = (String) mapObj.get("RY_CARD_ID_PO");
		String ZX_SQSQM_PO = (String) mapObj.get("ZX_SQSQM_PO");
		
		if (!ZX_SQSQM.equals("")){
			ZX_SQSQM_IHAS = true;
			String picName_bz = ZX_SQSQM.substring(ZX_SQSQM.lastIndexOf("/")+1,ZX_SQSQM.length());//获取文件名
			ZX_SQSQM_SQR_BZ = picName_bz;
			try {
				PictureModel model = new PictureModel();
				model.setFileId(picName_bz);
				model.setIds(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
				model.setFileName("zxsqs_zxc1");
				PictureModel model1 = MyApplication.dbUtils.findFirst(Selector.from(PictureModel.class).where("fileName", "=", "zxsqs_zxc1").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).and("fileId", "=", picName_bz));
				if (model1!=null){
					bdSign_sqr = picName_bz;
					sign_sqr = model1.getFilePath();
					first = "1";
					sqrLoaded = "1";
					start++;
					signedCount++;
				}else{
					missingSigner = 1;
					lists.add(ZX_SQSQM_SQR_BZ);
					map.put(ZX_SQSQM_SQR_BZ, imageQz);
				}
			} catch (DbException e1) {
				e1.printStackTrace();
			}
		}else{
			sqrBn.setVisibility(View.VISIBLE);
		}
		if (!ZX_SQSQM_PO.equals("")){
			String picName_bz = ZX_SQSQM_PO.substring(ZX_SQSQM_PO.lastIndexOf("/")+1,ZX_SQSQM_PO.length());//获取文件名
			ZX_SQSQM_PO_BZ = picName_bz;
			try {
				PictureModel model = new PictureModel();
				model.setFileId(picName_bz);
				model.setFileName("zxsqs_zxc2");
				model.setIds(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
				PictureModel model1 = MyApplication.dbUtils.findFirst(Selector.from(PictureModel.class).where("fileName", "=", "zxsqs_zxc2").and("ids", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).and("fileId", "=", picName_bz));
				if (model1!=null){
					bsSign_po = picName_bz;
					first = "1";
					poLoaded = "1";
					start++;
					signedCount++;
					sign_po = model1.getFilePath();
				}else{
					missingSigner = 2;
					lists.add(ZX_SQSQM_PO_BZ);
					map.put(ZX_SQSQM_PO_BZ, imageQz_po);
				}
			} catch (DbException e1) {
				e1.printStackTrace();
			}
		}else{
			sqrpoBn.setVisibility(View.VISIBLE);
		}
		// An empty spouse ID hides the spouse button even if the branch above showed it.
		if (RY_CARD_ID_PO.equals("")) {
			sqrpoBn.setVisibility(View.GONE);
		}
		// 赋值
		String textQz2Str = "证件号码：";
		textQz2Str += RY_CARD_ID;//申请人证照号号码
		if (!RY_CARD_ID_PO.equals("")){
			textQz2Str += ","+RY_CARD_ID_PO;//配偶证照号码
		}
		textQz2.setText(textQz2Str);
		if (!ZX_SQSRQ.equals("")){
			textQz3.setText("授权日期："+ZX_SQSRQ);
		}else {
			textQz3.setText("授权日期："+getTime());//签名日期，需要取当前系统时间
		}
		// lists holds file names to download. Each download's index must equal that name's
		// position in lists, because handler matches msg.what against it. A single download
		// therefore always uses index 0.
		if (lists.size()==2){//夫妻都没有
			downloanLogic.setData(handler);
			downloanLogic.download(0, ZX_SQSQM, ZX_SQSQM_SQR_BZ);
			downloanLogic.setData(handler);
			downloanLogic.download(1, ZX_SQSQM_PO, ZX_SQSQM_PO_BZ);
		}else {
			if (missingSigner==1){
				downloanLogic.setData(handler);
				downloanLogic.download(0, ZX_SQSQM, ZX_SQSQM.substring(ZX_SQSQM.lastIndexOf("/")+1,ZX_SQSQM.length()));
			}else{
				downloanLogic.setData(handler);
				downloanLogic.download(0, ZX_SQSQM_PO, ZX_SQSQM_PO.substring(ZX_SQSQM_PO.lastIndexOf("/")+1,ZX_SQSQM_PO.length()));
			}

		}
		// start is 2 only when both signatures are local-only. The push begins with the applicant,
		// and the spouse's push follows from that reply. With a single local-only signature
		// nothing is pushed here.
		if (start>=2){
			uploadPic(sign_sqr);//查询时获取本地保存图片
		}
	}
	/**
	 * Does nothing for an empty path. Otherwise it loads the file into mSignBitmap, which the push
	 * reply later scales into the signer's image view.
	 */
	private void uploadPic(String bdSign) {
		if (!StringUtils.isEmpty(bdSign)) {
			mSignBitmap = PictureUtils.getBitmap(bdSign);
			//base64
			String img7 = PictureUtils.bitmaptoString(mSignBitmap);
			showProcessDialog(dismiss);
			creditAuthorizationLogic.getSxsPush(img7);
		}
	}
	/** 签字图片集合 **/
	private List<String> lists;
	/** 签字图片集合key **/
	private Map<String, ImageView> map;
	/** 下载完成后显示签字图片 **/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (lists == null) {
				return;
			}
			int size = lists.size();
			for (int i = 0; i < size; i++) {
				String picna = PostUrl.root_url+PostUrl.soundCacheUrl+lists.get(i);
				if (msg.what == i) {
					File file = new File(PostUrl.root_url+PostUrl.soundCacheUrl+lists.get(i));
					if (file.exists()) {
						if (map.get(lists.get(i)) != null) {
							map.get(lists.get(i)).setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(picna)));
						}
					}
				}
			}
		};
	};
	/**
	 * Empty listener passed to each progress dialog, so closing the dialog triggers no extra work.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};
	private TextView textQz2;// 证件号码
	private TextView textQz3;// 签名日期
	private Button continueButton;// 继续按钮
	private Button sqrBn,sqrpoBn;//签字按钮
	private ImageView imageQz,imageQz_po;// 签名图片
	private boolean ZX_SQSQM_IHAS;//申请人是否已有签名
	private String ZX_SQSQM_SQR_BZ = "";//申请人bzid
	private String ZX_SQSQM_PO_BZ = "";//配偶bzid

	private int signerIndex=0;//签字人
	private String bdSign_sqr,bsSign_po,sign_sqr,sign_po,signPath="",singPath_po="";//签字图片的文件ID与本地路径
	/**
	 * Only the last signer found missing is kept. When both are missing, lists has two entries and
	 * this value is not consulted.
	 */
	private int missingSigner=0;//缺少未签字的标志  //1 申请人未签字  //2 配偶未签字  默认是0
	/**
	 * Counts signatures found only locally during the query, and is reset to 0 when the submit
	 * reply arrives.
	 */
	private int signedCount;//本地已保存的签字数
	private int submitting;//提交标志
	private String signTarget;//选中的签字图片关键字
	private TextView textQz;// 签名前提示
	private DownloanLogic downloanLogic;
	/**
	 * "1" while a queued local upload is in progress, "2" after its reply has been handled, and
	 * null before any query finds a local signature.
	 */
	private String first;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit05, container, false);
		// map must exist before the first query reply, because initPageQuery writes to it.
		map = new HashMap<String, ImageView>();
		textQz2 = (TextView) rootView.findViewById(R.id.textQz2);
		textQz2.setText("");
		textQz3 = (TextView) rootView.findViewById(R.id.textQz3);
		textQz3.setText("授权日期："+getTime());//签名日期，需要取当前系统时间

		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		imageQz = (ImageView) rootView.findViewById(R.id.imageQz);
		imageQz_po = (ImageView) rootView.findViewById(R.id.imageQz_po);
		textQz = (TextView) rootView.findViewById(R.id.textQz);
		continueButton.setOnClickListener(this);
		sqrBn = (Button) rootView.findViewById(R.id.sqrBn);
		// Both sign buttons stay hidden until the query reply shows which signatures are missing.
		sqrBn.setVisibility(View.GONE);//申请人签字按钮
		sqrBn.setOnClickListener(this);
		sqrpoBn = (Button) rootView.findViewById(R.id.sqrpoBn);
		sqrpoBn.setVisibility(View.GONE);//申请人配偶签字按钮
		sqrpoBn.setOnClickListener(this);
		// In "look" mode the page is read-only, so the continue button is removed.
		if(((CreditLoanActivity)mActivity).message.equals("look")){
			continueButton.setVisibility(View.GONE);
		}
		initView(rootView);
		initData();
		return rootView;
	}

	/**获取系统时间**/
	private String getTime() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR); 
		int month = c.get(Calendar.MONTH) + 1 ;//+ 1是因为月份是从0开始的，   
		int date = c.get(Calendar.DATE); 
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(year).append("年").append(month).append("月").append(date).append("日");
	    	
		return buffer.toString();
	}


	private void initView(View rootView) {
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// Registers fHandler with the shared logic instance, so query, push and submit replies
		// reach this fragment. If getInstance returns null the field stays unset and later calls
		// on it would fail.
		if (CreditAuthorizationLogic.getInstance() != null) {
			creditAuthorizationLogic = CreditAuthorizationLogic.getInstance();
			creditAuthorizationLogic.setData(fHandler);
		}

		if (DownloanLogic.getIntance() != null) {
			downloanLogic = DownloanLogic.getIntance();

		}

	}

    /**
     * substring(5) removes the five-character "授权日期：" prefix and leaves only the date text. In
     * "update" mode the applicant must also have a signature on the server or one drawn in this
     * session (ZX_SQSQM_IHAS).
     */
    private void save(){
		String rqstr = ("" + textQz3.getText()).substring(5);
		if (((CreditLoanActivity)mActivity).message.equals("create")&&("".equals(ZX_SQSQM_SQR_BZ)||ZX_SQSQM_SQR_BZ==null)){
			showToast("申请人必须签名");
		}else if (((CreditLoanActivity)mActivity).message.equals("update")&&("".equals(ZX_SQSQM_SQR_BZ)||!ZX_SQSQM_IHAS)){
			showToast("申请人必须签名");
		} else {
			showProcessDialog(dismiss);
			creditAuthorizationLogic.getSxsNext(ZX_SQSQM_SQR_BZ,ZX_SQSQM_PO_BZ,rqstr);
		}
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.continueButton:// 继续
			// Setting submitting to 1 before the request lets the submit reply forward message 107
			// to the activity.
			submitting =1;
			String rqstr = ("" + textQz3.getText()).substring(5);
			if (((CreditLoanActivity)mActivity).message.equals("create")&&"".equals(ZX_SQSQM_SQR_BZ)){
				showToast("申请人必须签名");
			}else if (((CreditLoanActivity)mActivity).message.equals("update")&&("".equals(ZX_SQSQM_SQR_BZ)||!ZX_SQSQM_IHAS)){
				showToast("申请人必须签名");
			} else {
				showProcessDialog(dismiss);
				creditAuthorizationLogic.getSxsNext(ZX_SQSQM_SQR_BZ,ZX_SQSQM_PO_BZ,rqstr);
			}

			break;
			case R.id.sqrpoBn:
				showQM(2);//配偶签字
				signTarget = "2";
				break;
			case R.id.sqrBn:
				showQM(1);//申请人签字
				signTarget = "1";
				break;

		}

	}

	/** 查询授权书信息 **/
	public void query() {
		submitting = 0;
		showProcessDialog(dismiss);
		creditAuthorizationLogic.getSxsQuery();
	}

	/**对话框**/
   private void showQM(final int signer) {
	   // signerIndex must be set before the push so the reply and savePic can tell which signer
	   // the image belongs to.
	   signerIndex = signer;
		WritePadDialog writeTabletDialog = new WritePadDialog(mActivity, new DialogListener() {

			@Override
			public void refreshActivity(Object object) {
				// The bitmap is also written to a file, whose path is kept so a failed upload
				// (message 12123) can queue it. The preview is shown at once, and the push reply
				// later replaces it with a 700x350 copy.
				mSignBitmap = (Bitmap) object;
				if (signer==1){
					signPath = PictureUtils.createFile(mSignBitmap,null);
				}else {
					singPath_po = PictureUtils.createFile(mSignBitmap,null);
				}
				String base64 = bitmaptoString(mSignBitmap);
				creditAuthorizationLogic.getSxsPush(base64);
				if (1==signer){
					ZX_SQSQM_IHAS = true;
					imageQz.setImageBitmap(mSignBitmap);
				}else {
					imageQz_po.setImageBitmap(mSignBitmap);
				}
			}

		});
		writeTabletDialog.show();
	}

	// 图片转成string
	public String bitmaptoString(Bitmap bitmap) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 50 has no effect. Base64.DEFAULT adds line breaks
		// to the encoded text.
		bitmap.compress(Bitmap.CompressFormat.PNG, 50, bStream);
		byte[] bytes = bStream.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);

	}

	/**
	 * 图片缩小方法
	 * 
	 * @param source
	 * @param x
	 * @param y
	 * @return
	 */
	public Bitmap toSmall(Bitmap source, float x, float y) {
		// Scales the width and height separately to exactly x by y, so the aspect ratio can
		// change. For a 1400x700 source both factors are 0.5, giving 700x350. For a 1000x1000
		// source the factors are 0.7 and 0.35, which squashes it to 700x350.
		int w = source.getWidth();
		int h = source.getHeight();
		
		System.out.println("w:" + w);
		System.out.println("h:" + h);

		float sx = x / w;
		float sy = y / h;
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);// 长和宽放大缩小的比例

		return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
	}

}
