/*
 * Loads one record of remarks, phone numbers, address, time, two signature ids and a
 * comma-separated list of sound ids, shows it, lets the user redo both signatures and attach
 * audio, and saves it back. query() asks CreditLoandueYsaymLogic for the record, and handleMsg
 * passes the result to initPage, which fills the fields and starts signature image downloads that
 * the inner handler paints into ImageViews. A signature drawn on the write pad is uploaded as
 * base64, and handleMsg stores the returned file id in the slot that scbz selects. Picked .amr
 * files are renamed to .wav, logged as pending AudioPath rows and uploaded by linkedAudio. Their
 * server ids join the grid, and save() sends them with the form and then re-queries.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Audio;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.TasksCompletedView;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.activity.CreditLoandueBZMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueGSMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueGXMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CreditLoandueYsaymLogic;
import com.evnora.phone.nvestigation.model.YsaymtModel;
import com.evnora.phone.photo.util.PictureModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment talks to its logic singletons through fHandler and handleMsg, and keeps the whole
 * form state in fields shared by the UI callbacks, the handlers and the network callbacks.
 */
@SuppressLint("ValidFragment")
public class YsaymFragment extends SuperFragment {
	/**
	 * The constructor only writes a log entry, and all views are built later in onCreateView.
	 */
	@SuppressLint("ValidFragment")
	public YsaymFragment(){
		AppLog.out("YsaymFragment", "你说我贷", (byte) 1);
	}
	private RelativeLayout tasksRelative;
	private TasksCompletedView tasks_view;// 主面板
	private EditText edit1, edit2, edit3, edit4, lxdh1, lxdh2, dd;
	/**
	 * The shared singleton from initData, re-pointed at this fragment's fHandler before each
	 * request so its results reach handleMsg.
	 */
	public CreditLoandueYsaymLogic creditLoandueYsaymLogic;
	private ImageView khqm, khjlqm;
	private Button khqm_b, khjlqm_b, audioButton;
	private TextView sj;
	/**
	 * signPath is the local file of the last drawn signature, which savePic stores when the upload
	 * fails. bdSign is the customer signature id whose local copy initPage re-uploads, and its row
	 * is deleted once that upload succeeds.
	 */
	private String signPath,bdSign;
	/**
	 * The last signature bitmap, drawn or loaded from a local file, which handleMsg scales into
	 * the matching ImageView after the upload returns.
	 */
	private Bitmap mSignBitmap;
	private Button continueButton;
	/**
	 * Request code for the audio picker that soundRecorderMethod opens, and onActivityResult
	 * matches it.
	 */
	private static final int RESULT_CAPTURE_RECORDER_SOUND = 3;
	private Uri uriRecorder;//本地录音Uri
	private Activity mActivity; // Activity对象
	/**
	 * onResume loads data only while this is 0.
	 */
	public int query_bz;
	private SimpleDateFormat df;
	private DownloanLogic downloanLogic;
	private GridView audioGridView;
	
	private BaseYsaymAdapter gridAdpater;
	/**
	 * Server file ids of the customer and manager signatures, sent by save() as KH_QMID and
	 * SXJL_QMID. They start empty, meaning no signature.
	 */
	private String ZX_SQSQM_KH = "", ZX_SQSQM_KHJL = "";
	/**
	 * scbz is 1 while the customer signature is being captured and 2 for the manager's, and it
	 * decides which id and ImageView an upload result fills. singleDownload is 1 when initPage
	 * queued at least one download.
	 */
	private int scbz = 0, singleDownload = 0;
	/**
	 * Signature ids queued for download. An id's position here is the download index that the
	 * inner handler receives as msg.what.
	 */
	private List<String> lists;
	private String strRecorderPath = ""; // 本地录音路径
	private File file1;
	/**
	 * Maps each queued signature id to the ImageView that should show the downloaded picture.
	 */
	private Map<String, ImageView> map;
	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
	@Override
	public void onResume() {
		AppLog.out("YsaymFragment", "你说我贷onResume", (byte) 1);
		super.onResume();
		// The task type decides which host activity this fragment sits in, and types "1" to "4"
		// each cast mActivity to a different activity class. Any other type, or a null zbModel,
		// loads nothing.
		SxdcZbModel zbModel = CreditLoandueStartActivity.zbModel;
		if(zbModel != null){
			if("1".equals(zbModel.getDC_DCTYPE())){
				if(query_bz==0){
					int currentItem = ((CreditLoandueMainActivity)mActivity).viewpager_view.getCurrentItem();
					Fragment fragment = ((CreditLoandueMainActivity)mActivity).adapter.getItem(currentItem);
					// The record loads only when this fragment is the visible pager page and
					// nothing has loaded yet, so a page that is merely kept alive off screen sends
					// no request, and coming back to it does not request again.
					if( fragment instanceof YsaymFragment){
						if(ymodel == null){
							query();
						}
					}
				}			
			}else if("2".equals(zbModel.getDC_DCTYPE())){
				if(query_bz==0){
					int currentItem = ((CreditLoandueGXMainActivity)mActivity).viewpager_view.getCurrentItem();
					Fragment fragment = ((CreditLoandueGXMainActivity)mActivity).adapter.getItem(currentItem);
					if( fragment instanceof YsaymFragment){
						if(ymodel == null){
							query();
						}
					}
				}			
			}else if("3".equals(zbModel.getDC_DCTYPE())){
				if(query_bz==0){
					int currentItem = ((CreditLoandueGSMainActivity)mActivity).viewpager_view.getCurrentItem();
					Fragment fragment = ((CreditLoandueGSMainActivity)mActivity).adapter.getItem(currentItem);
					if( fragment instanceof YsaymFragment){
						if(ymodel == null){
							query();
						}
					}
				}			
			}else if("4".equals(zbModel.getDC_DCTYPE())){
				if(query_bz==0){
					int currentItem = ((CreditLoandueBZMainActivity)mActivity).viewpager_view.getCurrentItem();
					Fragment fragment = ((CreditLoandueBZMainActivity)mActivity).adapter.getItem(currentItem);
					if( fragment instanceof YsaymFragment){
						if(ymodel == null){
							query();
						}
					}
				}			
			}
		}
		
	}
	/**
	 * Fills the form from a loaded record and decides where each signature picture comes from. A
	 * customer signature that still has an unsent local copy is re-uploaded. Otherwise both
	 * signatures are downloaded by index, and the inner handler shows them.
	 */
	private void initPage(YsaymtModel model){
		// The list is created only once, so entries from an earlier call remain and shift the
		// count checked below.
		if(lists==null){
			 lists = new ArrayList<String>();
		}
		edit1.setText(model.getREMARK1());
		edit2.setText(model.getREMARK2());
		edit3.setText(model.getREMARK3());
		edit4.setText(model.getREMARK4());
		gridAdpater.setList(StringToList(model.getSOUND()));
		if (!model.getKH_QMID().equals("")) {
			 ZX_SQSQM_KH = model.getKH_QMID();
			// Keeps the text after the last "/", for example "a/b/c.png" gives "c.png", which is
			// the fileId under which savePic stores a local copy.
			String picName_bz = ZX_SQSQM_KH.substring(ZX_SQSQM_KH.lastIndexOf("/")+1, ZX_SQSQM_KH.length());
			PictureModel model2;
			try {
				model2 = new PictureModel();
				model2.setFileId(picName_bz);
				model2.setIds(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
				// Looks for a local signature row with this file id under the current main record
				// id, and such a row exists only if an earlier upload failed and savePic kept the
				// drawing.
				model2 = MyApplication.dbUtils.findFirst(Selector.from(PictureModel.class).where("fileId", "=", picName_bz).and("ids", "=", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID()));
				// A local copy exists, so it is uploaded again. Setting first to "1" makes
				// handleMsg treat the reply as the customer signature, save the form at once and
				// delete the local row.
				if (model2 != null) {
					bdSign = model.getKH_QMID();
					mSignBitmap = PictureUtils.getBitmap(model2.getFilePath());
					String base64 = PictureUtils.bitmaptoString(mSignBitmap);
					showProcessDialog(dismiss);
					first = "1";
					creditLoandueYsaymLogic.getSxsPush(base64);
				}else{
					singleDownload = 1;
					lists.add(ZX_SQSQM_KH);
					map.put(ZX_SQSQM_KH, khqm);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}		
		}
		// The manager signature is never looked up locally and is always queued for download when
		// its id is not empty.
		if (!model.getSXJL_QMID().equals("")) {
			 ZX_SQSQM_KHJL = model.getSXJL_QMID();
			 singleDownload = 1;
			lists.add(ZX_SQSQM_KHJL);
			map.put(ZX_SQSQM_KHJL, khjlqm);
		}
		// With two entries, index 0 downloads the customer picture and index 1 the manager
		// picture, matching their positions in lists. For example, lists of [kh, khjl] and a
		// message with what equal to 1 lead to khjl, so the picture goes into khjlqm.
		if(lists.size()==2){
			downloanLogic.setData(handler);
			downloanLogic.download(0, PostUrl.image_url + PostUrl.bigimageurl
					+ model.getKH_QMID(), ZX_SQSQM_KH);// 回显借贷人
			downloanLogic.setData(handler);
			downloanLogic.download(1, PostUrl.image_url + PostUrl.bigimageurl
					+ ZX_SQSQM_KHJL, ZX_SQSQM_KHJL);// 回显经理签名
		}else{
			// With one queued entry it downloads as index 0, which is the index the handler looks
			// up as lists.get(0).
			if(singleDownload==1 && lists.size()>0){
				downloanLogic.setData(handler);
				downloanLogic.download(0, PostUrl.image_url + PostUrl.bigimageurl
						+ lists.get(0), lists.get(0));// 回显签名
			}else if(!"".equals(ZX_SQSQM_KHJL)){
				downloanLogic.setData(handler);
				downloanLogic.download(0, PostUrl.image_url + PostUrl.bigimageurl
						+ ZX_SQSQM_KHJL, ZX_SQSQM_KHJL);// 回显经理签名
			}

		}
		lxdh1.setText(model.getKH_TEL());
		lxdh2.setText(model.getSXJL_TEL());
		dd.setText(model.getMT_ADDR());
		sj.setText(model.getMT_SJ());
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			
			if (lists != null) {
				int size = lists.size();
				for (int i = 0; i < size; i++) {
					String picna = PostUrl.root_url + PostUrl.soundCacheUrl
							+ lists.get(i);
					if (msg.what == i) {
						File file = new File(PostUrl.root_url
								+ PostUrl.soundCacheUrl + lists.get(i));
						if (file.exists()) {
							if (map.get(lists.get(i)) != null) {
								map.get(lists.get(i)).setBackgroundDrawable(
										PictureUtils
												.bitmap2Drawable(PictureUtils
														.getBitmap(picna)));
							}
						}
					}
				}
			}
		};
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLog.out("YsaymFragment", "onCreateView", (byte) 1);
		View rootView = inflater.inflate(R.layout.credit_ysaym, container,
				false);
		// map must exist before initData or a later query can reach initPage, because initPage
		// adds to it.
		map = new HashMap<String, ImageView>();
		initView(rootView);
		initData(rootView);
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The form is read-only when FLAG is "1" or the task status is above 10. For example, a
		// status of "12" locks every input and hides the save button, while "10" leaves them
		// editable.
		if (CreditLoandueStartActivity.FLAG.equals("1")
				|| Integer.parseInt(CreditLoandueStartActivity.zbModel
						.getDC_STATUS()) > 10) {
			setEnEdit();
		}
		return rootView;
	}

	private void setEnEdit() {
		continueButton.setVisibility(View.GONE);
		audioButton.setEnabled(false);
		edit1.setEnabled(false);
		edit2.setEnabled(false);
		edit3.setEnabled(false);
		edit4.setEnabled(false);
		lxdh1.setEnabled(false);
		lxdh2.setEnabled(false);
		dd.setEnabled(false);
		sj.setEnabled(false);
		khjlqm_b.setEnabled(false);
		khqm_b.setEnabled(false);
	}

	private int dj;
	/**
	 * Every load goes through here. The progress dialog opens, and the reply comes back as
	 * CERDIT_SCDC_QUERY in handleMsg.
	 */
	public void query() {
		dj = 0;
		creditLoandueYsaymLogic.setData(fHandler);
		showProcessDialog(dismiss);
		creditLoandueYsaymLogic.requestQuery();
	}

	// 初始化需要的组件
	private void initView(View rootView) {
		edit1 = (EditText) rootView.findViewById(R.id.edit1);
		edit2 = (EditText) rootView.findViewById(R.id.edit2);
		edit3 = (EditText) rootView.findViewById(R.id.edit3);
		edit4 = (EditText) rootView.findViewById(R.id.edit4);
		lxdh1 = (EditText) rootView.findViewById(R.id.lxdh1);
		lxdh2 = (EditText) rootView.findViewById(R.id.lxdh2);
		khqm = (ImageView) rootView.findViewById(R.id.khqm);
		khjlqm = (ImageView) rootView.findViewById(R.id.khjlqm);
		khjlqm_b = (Button) rootView.findViewById(R.id.khjlqm_b);
		khqm_b = (Button) rootView.findViewById(R.id.khqm_b);
		// The clicks go to this fragment's onClick, which switches on the view id.
		khjlqm_b.setOnClickListener(this);
		khqm_b.setOnClickListener(this);
		dd = (EditText) rootView.findViewById(R.id.dd);
		sj = (TextView) rootView.findViewById(R.id.sj);

		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		continueButton.setOnClickListener(this);
		
		tasksRelative = (RelativeLayout) rootView.findViewById(R.id.tasksRelative);
		tasks_view = (TasksCompletedView) rootView.findViewById(R.id.tasks_view);
		// The progress overlay stays hidden until an audio download or upload starts and shows it.
		tasksRelative.setVisibility(View.GONE);

		gridAdpater = new BaseYsaymAdapter(mActivity);
		audioButton = (Button) rootView.findViewById(R.id.audioButton);
		audioButton.setOnClickListener(this);
		audioGridView = (GridView)rootView.findViewById(R.id.audioGridView);
		audioGridView.setAdapter(gridAdpater);
		audioGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				getAudioContent(arg2);
			}
		});
		// Returning true consumes the long press, so the normal click that would play the audio
		// does not fire as well.
		audioGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				dialogDelete(position);
				return true;
			}
		});
		// FLAG "1" hides saving and audio picking here, and onCreateView disables the remaining
		// inputs.
		if (CreditLoandueStartActivity.FLAG.equals("1")) {
			continueButton.setVisibility(View.GONE);
			audioButton.setVisibility(View.GONE);
		}
	}
	private void getAudioContent(int position) {
		doDownload(gridAdpater.getItem(position).getPath(),position);
	}

	/**
	 * Plays one grid entry, downloading it first if needed. The server id maps to a local file,
	 * for example "abc" gives "/sdcard/abc.wav". An existing file plays at once, and otherwise it
	 * is downloaded from image_url plus autio plus the id and then played.
	 */
	private void doDownload(String pathAudio,int position){
		final String samplePath = "/sdcard/" + pathAudio
				+ ".wav";
		File fileSample = new File(samplePath);
		// Ids that would resolve outside /sdcard, such as "../x", are refused before any file is
		// read or written.
		if (!isWithinFolder(new File("/sdcard/"), fileSample)) {
			AppLog.out("下载录音失败", pathAudio, (byte) 2);
			return;
		}
		if (fileSample.exists()) {
			// Points the entry at the local file, and the list is passed back into the adapter
			// only to trigger a redraw.
			gridAdpater.getItem(position).setPath_jd(samplePath);
			gridAdpater.setList(gridAdpater.getgList());
			playAudio(samplePath);
		} else {
			tasksRelative.setVisibility(View.VISIBLE);
			HttpUtils http = new HttpUtils();
			http.download(
					PostUrl.image_url + PostUrl.autio + pathAudio,
					samplePath,
					true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
					true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
					new RequestCallBack<File>() {
						@Override
						public void onStart() {
							AppLog.out("下载录音开始", "下载录音开始", (byte) 2);
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							AppLog.out("下载录音失败",msg,(byte) 2);
							showToast("下载录音失败,请检查网络！");
						}
						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
							// Percent done is 100 times current divided by total, for example 250
							// of 1000 bytes gives 25.
							AppLog.out("录音下载中", "total" + total + ";current" + current, (byte) 2);
							int mCurrentProgress = (int) (100 * current / total);
							tasks_view.setProgress(mCurrentProgress);
							super.onLoading(total, current, isUploading);
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							tasksRelative.setVisibility(View.GONE);
							AppLog.out("下载成功",responseInfo.result,(byte) 2);
							// After the download it opens the file in an external audio viewer and
							// also plays it in the app.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(samplePath)), "audio/*");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivityForResult(intent, 1);
							playAudio(samplePath);
						}
					});
		}
	}
	/**
	 * Canonical paths resolve "." and ".." and links before comparing. The separator is added so
	 * that "/sdcard2/x" is not counted as inside "/sdcard". Any IOException is treated as outside.
	 */
	private static boolean isWithinFolder(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	 /**
	  * Offers one pending recording for upload or deletion. Upload calls linkedAudio with mode 2.
	  * Delete removes every AudioPath row whose path equals the chosen one and rebuilds the
	  * pending list from what remains.
	  */
	 protected void dialogDeleteAudioList(final String audioPath) {//长按删除对话框
		    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setMessage("上传录音或者是舍弃录音！");
			builder.setTitle("提示");
			builder.setPositiveButton("上传",new android.content.DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				linkedAudio(2,audioPath);
				dialog.dismiss();
			}});
			
			builder.setNegativeButton("删除",
				new android.content.DialogInterface.OnClickListener(){			

			@Override
			public void onClick(DialogInterface dialog, int which) {				
				try {
					List<AudioPath> audioPaths  = MyApplication.dbUtils.findAll(Selector.from(AudioPath.class));
					AppLog.out("str", audioPath, (byte) 1);
					for(int i = 0 ;i<audioPaths.size();i++){
						AppLog.out("对比", audioPaths.get(i).getPath(), (byte) 1);
						AppLog.out("对比成功与否", audioPath.equals(audioPaths.get(i).getPath()), (byte) 1);
						if(audioPath.equals(audioPaths.get(i).getPath())){
							MyApplication.dbUtils.delete(audioPaths.get(i));
							audioPaths.remove(i);
							pushListViewAdpater = new ArrayAdapter<AudioPath>(mActivity, android.R.layout.simple_list_item_1, audioPaths);
							pushListView.setAdapter(pushListViewAdpater);
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}});
			builder.create().show();
		}

	/**
	 * Removal changes only the in-memory grid list. The server record changes on the next save(),
	 * which rebuilds SOUND from this list.
	 */
	protected void dialogDelete(final int index) {//长按删除对话框
		    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setMessage("确认删除吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener()
			{
			public void onClick(DialogInterface dialog, int which) {	
				gridAdpater.gList.remove(index);
				gridAdpater.setList(gridAdpater.gList);
				dialog.dismiss();
			}});
			builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener(){			
			@Override
			public void onClick(DialogInterface dialog, int which) {				
				dialog.dismiss();
			}});
			builder.create().show();
		}
	/**
	 * Gets the shared logic singletons and routes the logic's replies to this fragment. If any
	 * AudioPath rows remain from earlier sessions, recordings that were never uploaded, it lists
	 * them in a dialog.
	 */
	private void initData(View rootView) {
		if (CreditLoandueYsaymLogic.getInstance() != null) {
			creditLoandueYsaymLogic = CreditLoandueYsaymLogic.getInstance();
		}
		creditLoandueYsaymLogic.setData(fHandler);
		if(DownloanLogic.getIntance()!=null){
			downloanLogic = DownloanLogic.getIntance();
		}
		try {
			List<AudioPath> audiolist = MyApplication.dbUtils.findAll(Selector.from(AudioPath.class));
			
			if(audiolist!=null&&audiolist.size()>0){
				createDiagAudiolist(audiolist);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	private void soundRecorderMethod() {
		// Opens a picker limited to amr audio, and the choice comes back in onActivityResult under
		// request code 3.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/amr");
		startActivityForResult(intent, RESULT_CAPTURE_RECORDER_SOUND);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continueButton:
			// dj is set to 1 on a manual save, and query() resets it to 0.
			dj = 1;
			save();
			break;
		case R.id.audioButton:
			soundRecorderMethod();
			break;
		case R.id.khqm_b:
			showQM(1);
			break;
		case R.id.khjlqm_b:
			showQM(2);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
		case RequestId.CERDIT_SCDC_QUERY:
			// The loaded record is kept in ymodel, which save() needs for ID, IDU and VERSION. A
			// null result leaves the form as it is and only shows a message.
			ymodel = (YsaymtModel) msg.obj;
			if (ymodel == null) {
				showToast("数据异常，点击左侧刷新");
			} else {
				initPage(ymodel);
			}
			break;
		// Upload replies carry the new file id. scbz picks the slot for a signature drawn just
		// now. When first is "1" the reply belongs to the re-upload started by initPage, so the id
		// becomes the customer signature, the form is saved at once, and the local copy row is
		// removed.
		case RequestId.CREDITLOAN_SXS_PUSH:// 上传图片成功后的值，提交服务器
			final String fileid = (String) msg.obj;
			if (scbz == 1) {
				ZX_SQSQM_KH = fileid;
				khqm.setImageBitmap(toSmall(mSignBitmap, 700, 400));
			} else if (scbz == 2) {
				ZX_SQSQM_KHJL = fileid;
				khjlqm.setImageBitmap(toSmall(mSignBitmap, 700, 400));
			}
			if("1".equals(first)){
				ZX_SQSQM_KH = fileid;
				khqm.setImageBitmap(toSmall(
						mSignBitmap, 700, 400));
				first = "2";
				save();
				try {
					MyApplication.dbUtils.delete(PictureModel.class, WhereBuilder.b("fileId", "=", bdSign).and("ids", "=", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID()));
				} catch (DbException e) {
					e.printStackTrace();
				}
				
			}
			break;
		case RequestId.CERDIT_SCDC_SAVE:
			String message =(String) msg.obj;
			showToast(message);
			// Loads the record again after saving, so ymodel holds the server's current ID and
			// VERSION for the next save.
			query();
			break;
		// Signature upload failed. Unless this was the automatic re-upload, the drawing is kept
		// locally through savePic so that a later initPage can retry it.
		case 12123:
			showToast("网速较慢~~~,签名图片上传失败!");
			if (!"1".equals(first)) {
				savePic();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Stores the last drawn signature as a pending local picture. The id is the stored "namePre"
	 * value plus "_" plus the current millis, for example "emp_1700000000000", and it is also put
	 * in the form, so after a save initPage finds the local copy by that id. Older pending rows of
	 * this kind for the same main record are deleted first, so at most one remains.
	 */
	private void savePic(){
		try {
			String empno = mActivity.getSharedPreferences("user", 0).getString(
					"namePre", "");
			Long long1 = System.currentTimeMillis();
			empno += "_" + long1;
			if (scbz == 2) {
				ZX_SQSQM_KHJL = empno;
			} else {
				ZX_SQSQM_KH = empno;
			}
			DbUtils dbUtils = MyApplication.dbUtils;
			dbUtils.delete(PictureModel.class, WhereBuilder.b("fileName", "=", "zxsqs_yswd").and("upLoad","=","0").and("ids","=",CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID()));
			PictureModel model = new PictureModel();
			model.setFilePath(signPath);
			model.setFileName("zxsqs_yswd");
			model.setIds(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			model.setFileId(empno);
			model.setUpLoad("0");
			model.setBz("no");
			dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_CAPTURE_RECORDER_SOUND:
			if (resultCode == Activity.RESULT_OK) {
				uriRecorder = data.getData();
				// Processing of the picked file happens one second later on myHandler.
				myHandler.sendEmptyMessageDelayed(12308, 1000);
			}
			break;
		default:break;
		}
		
	}
	/**
	 * The pending recordings list inside the dialog, shared with the delete and upload callbacks,
	 * which rebuild its adapter after removing an entry.
	 */
	private ListView pushListView;
	private ArrayAdapter pushListViewAdpater;
	private void createDiagAudiolist(List<AudioPath> audiolist) {
		View entryView = LayoutInflater.from(mActivity).inflate(
				R.layout.credit_ysaymaudio_dialog, null);
		pushListView = (ListView)entryView.findViewById(R.id.pushListView);
		pushListViewAdpater = new ArrayAdapter<AudioPath>(mActivity, android.R.layout.simple_list_item_1, audiolist);
		pushListView.setAdapter(pushListViewAdpater);
		pushListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The item's toString() is used as the local file path to play.
				playAudio(pushListViewAdpater.getItem(position).toString());
			}
		});
		pushListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				dialogDeleteAudioList(pushListViewAdpater.getItem(position).toString());
				return true;
			}
		});
		
		

		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("你有录音没有上传，长按选中可以上传！");
		builder.setContentView(entryView);
		builder.setPositiveButton("知道了！",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**
	 * Asks before uploading the file just picked, whose path was set by initluyin, and linkedAudio
	 * is called with mode 1.
	 */
	private void createDiag() {
		View entryView = LayoutInflater.from(mActivity).inflate(
				R.layout.credit_ysaym_dialog, null);
		TextView pushText = (TextView) entryView.findViewById(R.id.pushText);
		pushText.setText(strRecorderPath);

		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("你确定要上传这段录音吗？");
		builder.setContentView(entryView);
		builder.setPositiveButton("上传",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						linkedAudio(1,"");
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

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12308:
				initluyin();// 初始化录音路径并且上传
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		/**
		 * 判断音频合法性 重命名音频 保存路径 展示音频
		 */
		private void initluyin() {
			Uri uri = uriRecorder;
			ContentResolver cr = mActivity.getContentResolver();
			// Reads the picked file's path from the DATA column. A null cursor means the pick is
			// not usable. An empty cursor skips the rename, but the dialog still appears.
			Cursor cursor = cr.query(uri, null, null, null, null);

			if (cursor == null) {
				showToast("请选择正确的.amr文件");
			} else {
				if (cursor.moveToNext()) {
					String strRecorderPath_old = cursor.getString(cursor
							.getColumnIndex(Audio.Media.DATA));
					File file = new File(strRecorderPath_old);
					// The extension is swapped, for example "/rec/a.amr" becomes "/rec/a.wav", and
					// the file is renamed on disk.
					strRecorderPath = strRecorderPath_old.replaceAll(".amr",
							".wav");
					String s = Environment.getExternalStorageDirectory()
							+ "/creditService" + "/sound/";
					file.renameTo(new File(strRecorderPath));
					// The renamed file is logged as pending so that it appears in the list dialog
					// on a later start until an upload deletes the row.
					AudioPath audio = new AudioPath();
					audio.setPath(strRecorderPath);
					audio.setTime(df.format(new Date()));
					try {
						MyApplication.dbUtils.save(audio);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				cursor.close();
				createDiag();
			}
		}

	};
	/**
	 * Uploads one recording as the multipart field "uploadAudio". Mode 1 sends strRecorderPath and
	 * mode 2 sends pathD from the pending list. On a reply whose "success" is true, the returned
	 * fileid is added to the grid, and the matching AudioPath row is deleted, so the file is no
	 * longer pending.
	 */
	private void linkedAudio(final int bz,final String pathD) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date data = new Date();
		df.format(data);
		tasksRelative.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		if(bz==1){
			file1 = new File(strRecorderPath);
		}else{
			file1 = new File(pathD);
		}
		params.addBodyParameter("uploadAudio", file1);
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, PostUrl.image_url + PostUrl.upload_autio, params,
		    new RequestCallBack<String>() {

		        @Override
		        public void onStart() {
		            
		        }

		        public void onLoading(long total, long current, boolean isUploading) {
		        	AppLog.out("上传中...", "total" + total + ";current" + current, (byte) 2);
		        	// Same percent formula as the download, 100 times current divided by total.
		        	int mCurrentProgress = (int) (100 * current / total);
					tasks_view.setProgress(mCurrentProgress);
		            super.onLoading(total, current, isUploading);
		        }

		        @Override
		        public void onFailure(HttpException error, String msg) {
		        	AppLog.out("返回失败", "返回异常响应：exceptionCode=" + error.getExceptionCode()+";msg="+msg, (byte) 1);
		            showToast("上传录音失败，原因："+ error.getExceptionCode()+";msg="+msg);
		            
		        }

		        @Override
		        public void onSuccess(ResponseInfo<String> ri) {
		        	AppLog.out("上传录音成功", "返回响应：" + ri.result, (byte) 1);
		        	tasksRelative.setVisibility(View.GONE);
		        	try {
						JSONObject JsonObject = new JSONObject(ri.result);
						Boolean ok = JsonObject.optBoolean("success");
						if(ok){
							String fileid = JsonObject.optString("fileid");
							JsonObject.optString("extension");
							showToast("上传成功");
							RecorderModel model = new RecorderModel();
							model.setPath(fileid);
							model.setPath_jd(PostUrl.image_url
									+ PostUrl.autio+fileid);
							// The new id is only in the grid at this point and reaches the server
							// when save() sends SOUND.
							gridAdpater.getgList().add(model);
							gridAdpater.setList(gridAdpater.getgList());
							try {
								List<AudioPath> audioPaths  = MyApplication.dbUtils.findAll(Selector.from(AudioPath.class));
								for(int i = 0 ;i<audioPaths.size();i++){
									if(bz==1){
										if(strRecorderPath.equals(audioPaths.get(i).getPath())){
											MyApplication.dbUtils.delete(audioPaths.get(i));
										}
									}else{
										if(pathD.equals(audioPaths.get(i).getPath())){
											MyApplication.dbUtils.delete(audioPaths.get(i));
											// In mode 2 the pending list dialog is refreshed
											// without the uploaded entry.
											audioPaths.remove(i);
											pushListViewAdpater = new ArrayAdapter<AudioPath>(mActivity, android.R.layout.simple_list_item_1, audioPaths);
											pushListView.setAdapter(pushListViewAdpater);
										}
									}
								}
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        }
		});
	}


	/**
	 * Sends the form with the signature ids and sound ids gathered so far. Without a loaded record
	 * it stops with a message, because ID, IDU and VERSION come from ymodel.
	 */
	private void save() {
		if (ymodel == null) {
			showToast("数据异常，点击左侧刷新");
			return;
		}
		YsaymtModel model = new YsaymtModel();
		model.setDCB_ZB_ID(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
		model.setID(ymodel.getID());
		model.setIDU(ymodel.getIDU());
		model.setKH_QMID(ZX_SQSQM_KH);
		model.setSXJL_QMID(ZX_SQSQM_KHJL);
		model.setKH_TEL(lxdh1.getText()+"");
		model.setSXJL_TEL(lxdh2.getText()+"");
		model.setMT_ADDR(dd.getText()+"");
		Date date = new Date();
		// The meeting time sent is the current time as "yyyy-MM-dd HH:mm:ss", not the text shown
		// in sj.
		model.setMT_SJ(df.format(date));
		model.setREMARK1(edit1.getText() + "");
		model.setREMARK2(edit2.getText() + "");
		model.setREMARK3(edit3.getText() + "");
		model.setREMARK4(edit4.getText() + "");
		model.setSOUND(ListToString(gridAdpater.getgList()));
		model.setID(ymodel.getID());
		model.setVERSION(ymodel.getVERSION());
		creditLoandueYsaymLogic.requestSave(model);
	}
	/**
	 * Parses the stored sound field. For example "a,,b" gives entries a and b, each with a full
	 * URL from image_url plus autio. An empty string gives an empty list.
	 */
	private ArrayList<RecorderModel> StringToList(String soundList){
		ArrayList<RecorderModel> recorderList = new ArrayList<RecorderModel>();
		String[] strs = soundList.split(",");
		for(int i = 0;i<strs.length;i++){
			if(!strs[i].equals("")){
				RecorderModel model = new RecorderModel();
				model.setPath(strs[i]);
				model.setPath_jd(PostUrl.image_url
						+ PostUrl.autio+strs[i]);
				recorderList.add(model);
			}
		}
		return recorderList;
	}
	/**
	 * Inverse of StringToList, where ids a and b give "a,b" and an empty list gives "".
	 */
	private String ListToString(ArrayList<RecorderModel> recorderList){
		String returnStr = "";
		for(int i = 0 ;i<recorderList.size();i++){
			if(i==recorderList.size()-1){
				returnStr += recorderList.get(i).getPath();
			}else{
				returnStr += recorderList.get(i).getPath()+",";
			}
			
		}
		return returnStr;
	}
	// 调用手写板
		private void showQM(int bz) {
			scbz = bz;
			WritePadDialog writeTabletDialog = new WritePadDialog(mActivity,
					new DialogListener() {
						public void refreshActivity(Object object) {

							mSignBitmap = (Bitmap) object;
							signPath = PictureUtils.createFile((Bitmap) object,	null);
							String base64 = bitmaptoString(mSignBitmap);
							creditLoandueYsaymLogic.getSxsPush(base64);
						}
					});
			writeTabletDialog.show(); 
		}
		public String bitmaptoString(Bitmap bitmap) {
			String string = null;
			ByteArrayOutputStream bStream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 50 has no effect on the bytes, and the result
			// is Base64 with line breaks from the DEFAULT flag.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, bStream);
			byte[] bytes = bStream.toByteArray();
			string = Base64.encodeToString(bytes, Base64.DEFAULT);
			return string;
		}

		/**
		 * Scales to exactly x by y without keeping the aspect ratio. For example, 1400 by 600
		 * gives factors 0.5 and 0.667 and a result of 700 by 400.
		 */
		public static Bitmap toSmall(Bitmap b, float x, float y) {
			int w = b.getWidth();
			int h = b.getHeight();
			System.out.println("w:" + w);
			System.out.println("h:" + h);
			float sx = x / w;
			float sy = y / h;
			Matrix matrix = new Matrix();
			matrix.postScale(sx, sy); // 长和宽放大缩小的比例
			Bitmap resizeBmp = Bitmap
					.createBitmap(b, 0, 0, w, h, matrix, true);
			return resizeBmp;
		}
		@Override
		public void onDestroy() {

			super.onDestroy();
		}
		
		private MediaPlayer mediaPlayer;
		/**
		 * Each call makes a new player, and prepare() blocks until the file is ready. The player
		 * is released when playback completes, and any error is only logged.
		 */
		private void playAudio(String audioPath){
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(mActivity,
						Uri.fromFile(new File(audioPath)));// 将路径转换成uri

				mediaPlayer.prepare(); // 缓冲
				mediaPlayer.start();
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								Log.d("tag", "播放完毕");
								mediaPlayer.release();
							}
						});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		@SuppressLint("NewApi")
		private class BaseYsaymAdapter extends BaseAdapter {

			private ArrayList<RecorderModel> gList = new ArrayList<RecorderModel>();

			private Context mContext;

			private LayoutInflater mInflater;

			private int select = -1;

			public BaseYsaymAdapter(Context mContext) {
				super();
				this.mContext = mContext;
				mInflater = LayoutInflater.from(mContext);
			}
			public ArrayList<RecorderModel> getgList() {
				return gList;
			}

			@Override
			public int getCount() {
				return gList.size();
			}

			@Override
			public RecorderModel getItem(int arg0) {
				return gList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			public void setLists(int select) {
				this.select = select;
				notifyDataSetChanged();
			}

			@Override
			public View getView(final int pos, View convertView, ViewGroup arg2) {
				
				ImageView audioImageView = new ImageView(mContext);
				audioImageView.setLayoutParams(new AbsListView.LayoutParams(100,100));
				audioImageView.setBackground(mActivity.getResources().getDrawable(R.drawable.sound));
				return audioImageView;
			}

			public void setList(ArrayList<RecorderModel> gList) {
				this.gList = gList;
				notifyDataSetChanged();
			}
		}
		/**
		 * path is the server file id saved in SOUND. path_jd is its download URL, or the local
		 * .wav path after doDownload.
		 */
		class RecorderModel{
			String path;
			String path_jd;
			public String getPath_jd() {
				return path_jd;
			}
			public void setPath_jd(String path_jd) {
				this.path_jd = path_jd;
			}
			public String getPath() {
				return path;
			}
			public void setPath(String path) {
				this.path = path;
			}
		}
		/**
		 * "1" while the customer signature re-upload from initPage is in flight, then "2" after
		 * its reply.
		 */
		private String first;
		
		/**
		 * The last loaded record, null until a query answers, which makes onResume load it and
		 * save() refuse.
		 */
		private YsaymtModel ymodel;
		
		/**
		 * Passed to showProcessDialog, and closing the dialog takes no extra action.
		 */
		DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						
					}
				};
	}
