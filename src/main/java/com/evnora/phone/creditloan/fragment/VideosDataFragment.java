/*
 * Shows the image documents of one credit application in two lists: a fixed left list of document
 * types and a right list of uploaded images for the selected type, which videosdataLogic fetches
 * and returns as messages to handleMsg. Images come from the gallery or the camera, are shrunk in
 * place by com(), previewed in a confirm dialog and posted to the upload URL. On success the logic
 * gets the returned fileid and the list is queried again; on failure the path and type go into a
 * local table. query() re-sends every stored row for the current application, and handleMsg's
 * NATIVE case removes a stored row by path and type. The host CreditLoanActivity supplies the
 * look-only flag, the application id and the handler that receives the continue button.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.model.PicSxsqYxzl;
import com.evnora.phone.creditloan.logic.VideosDataLogic;
import com.evnora.phone.creditloan.model.CreditVideoLeft;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.GalleryActivity;
import com.evnora.phone.main.view.TasksCompletedView;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "ShowToast" })
public class VideosDataFragment extends SuperFragment {

	private Button sctp;
	private Button pztp;
	// Code of the selected left-list entry; "" while the heading row is selected. Queries use it,
	// and each upload captures it when it starts.
	private String FILETYPE = "";
	private BaseSimpleAdapter adpter_left;
	private BaseSimpleRightAdapter adpter_right;
	// Path of the image last taken or picked; createDiag previews it, linkedPic uploads it and
	// savaNative stores it.
	private String imagePath;
	public VideosDataLogic videosdataLogic;
	// Maps "picc" plus a row position to the ImageView last bound for that row, so the download
	// handler can find where to draw a finished thumbnail.
	private Map<String, ImageView> map;
	private DownloanLogic downloanLogic;
	// Set when the camera is launched and read again in onActivityResult to rebuild the photo's
	// path, so both places must use the same value.
	private String localTempImgFileName = "";
	private String localTempImgDir = "creditservice";
	private RelativeLayout tasksRelative;
	private TasksCompletedView tasks_view;
	private ListView list_left;
	private ListView list_right;
	private LinearLayout righttopLinear;
	private Button continueButton;
	private Activity mActivity;
	private Context context;

	// mActivity is not yet set when this runs, so context starts as null and onCreateView
	// substitutes the attached activity.
	public VideosDataFragment() {
		this.context = mActivity;
	}

	@SuppressLint("ValidFragment()")
	public VideosDataFragment(Context context) {
		this.context = context;
	}

	// Results from the logic objects land here. QUERY replaces the right list; PUSHSUCESS and
	// Delete query again with the current FILETYPE so the list shows the change; NATIVE carries a
	// path (pos1) and a type (pos2) to remove from the local table.
	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
		case RequestId.CREDITLOAN_YXZL_QUERY:
			ArrayList<CreditVideoRight> rightList = (ArrayList<CreditVideoRight>) msg.obj;
			adpter_right.setList(rightList);
			break;
		case RequestId.CREDITLOAN_YXZL_PUSHSUCESS:
			videosdataLogic.getYxzlQuery(FILETYPE);
			break;
		case RequestId.CREDITLOAN_YXZL_Delete:
			videosdataLogic.getYxzlQuery(FILETYPE);
			showToast("删除成功");
			break;
		case RequestId.CREDITLOAN_YXZL_NATIVE:
			HashMap pos = (HashMap) msg.obj;
			String pos1 = (String) pos.get("pos1");
			String pos2 = (String) pos.get("pos2");
			deleteNative(pos1, pos2);
			break;
		}
	}
	// Receives the delayed 6666 message posted by linkedPicNative after a stored image uploads,
	// and passes its path, type and fileid to getYxzlPushSuccessNative.
	private Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6666:
				HashMap maps = (HashMap) msg.obj;
				String imagePathNative = (String) maps.get("imagePathNative");
				String FILETYPENative = (String) maps.get("FILETYPENative");
				String fileid = (String) maps.get("fileid");
				videosdataLogic.getYxzlPushSuccessNative(imagePathNative,FILETYPENative, fileid);
				break;
			}
		}
	};
	// mActivity must be set here before onCreateView, because the adapters, dialogs and the
	// CreditLoanActivity casts all use it.
	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	// The progress overlay and the upload buttons start hidden; the buttons appear only when a
	// non-heading type is chosen outside look mode.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit07, container, false);
		map = new HashMap<String, ImageView>();
		sctp = (Button) rootView.findViewById(R.id.sctp);
		pztp = (Button) rootView.findViewById(R.id.pztp);
		tasksRelative = (RelativeLayout) rootView
				.findViewById(R.id.tasksRelative);
		tasks_view = (TasksCompletedView) rootView
				.findViewById(R.id.tasks_view);
		tasksRelative.setVisibility(View.GONE);
		righttopLinear = (LinearLayout) rootView
				.findViewById(R.id.righttopLinear);
		righttopLinear.setVisibility(View.GONE);
		sctp.setOnClickListener(this);
		pztp.setOnClickListener(this);
		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		continueButton.setOnClickListener(this);
		list_left = (ListView) rootView.findViewById(R.id.list_left);
		list_right = (ListView) rootView.findViewById(R.id.list_right);
		// Both adapters take mActivity for their inflater, so this relies on onAttach having
		// already run.
		adpter_left = new BaseSimpleAdapter(mActivity);
		adpter_right = new BaseSimpleRightAdapter(mActivity);
		list_left.setAdapter(adpter_left);
		list_right.setAdapter(adpter_right);
		adpter_left.setList(getLeftList());
		list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Highlights the tapped row, then takes its code. For example, position 2 gives
				// "22", while position 0, the heading, gives "", which hides the upload buttons
				// but is still sent as the query type.
				adpter_left.setLists(position);
				FILETYPE = adpter_left.getItem(position).getCode();
				if (((CreditLoanActivity) mActivity).message.equals("look")) {
					righttopLinear.setVisibility(View.GONE);
				} else {
					if (FILETYPE.equals("")) {
						righttopLinear.setVisibility(View.GONE);
					} else {
						righttopLinear.setVisibility(View.VISIBLE);
					}
				}
				// A progress dialog is shown with the no-op dismiss listener while the query for
				// the tapped type runs.
				showProcessDialog(dismiss);
				videosdataLogic.getYxzlQuery(adpter_left.getItem(position)
						.getCode());
			}
		});
		// Opens the gallery at the tapped image. It passes every row's full-size URL, built from
		// pic_path plus FILEPATH with "getThumb" replaced by "getImg".
		list_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mActivity, GalleryActivity.class);
				intent.putExtra("position", position);
				ArrayList<String> dataList = new ArrayList<String>();
				for (int i = 0; i < adpter_right.getRightList().size(); i++) {
					String str = PostUrl.pic_path
							+ adpter_right.getRightList().get(i).getFILEPATH();
					str = str.replaceAll("getThumb", "getImg");
					dataList.add(str);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("dataList", dataList);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Long-press delete is registered only outside look mode, so read-only viewers cannot
		// reach dialogDelete.
		if(!((CreditLoanActivity) mActivity).message.equals("look")){
			list_right.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					dialogDelete(position);
					return true;
				}
			});
		}
		// Covers the no-argument constructor. Either way the host is cast to CreditLoanActivity,
		// so hosting this fragment elsewhere throws ClassCastException.
		if(context==null){
			context=mActivity;
		}
		if (((CreditLoanActivity) context).message
				.equals("look")) {
			continueButton.setVisibility(View.GONE);
		}
		initView(rootView);
		// initData runs last. videosdataLogic and downloanLogic stay null until then, but the
		// listeners fire later, and the right list is empty until a query fills it.
		initData();
		return rootView;
	}

	// The row index is fixed when the row is long-pressed. Confirming sends that row's ID to
	// getYxzlDelete, whose Delete result makes handleMsg query again.
	protected void dialogDelete(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						videosdataLogic.getYxzlDelete(adpter_right.getItem(
								index).getID());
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

	// Does nothing on dismiss; it exists only to fill showProcessDialog's listener argument.
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	// Rows for the server images of the selected type. Thumbnails load asynchronously through the
	// shared downloanLogic and this adapter's handler. setLists stores select, but getView never
	// reads it.
	public class BaseSimpleRightAdapter extends BaseAdapter {
		private ArrayList<CreditVideoRight> rightList = new ArrayList<CreditVideoRight>();
		private Context mContext;
		private LayoutInflater mInflater;
		private int select = -1;

		public ArrayList<CreditVideoRight> getRightList() {
			return rightList;
		}

		/**
		 * Treats msg.what as a row index, the same position getView passes to download(). For the
		 * matching row it draws the cached file at root_url plus soundCacheUrl plus FILEPATH into
		 * the ImageView stored under "picc" plus that index, but only if the file exists.
		 */
		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (rightList != null) {
					int size = rightList.size();
					for (int i = 0; i < size; i++) {
						String picna = PostUrl.root_url + PostUrl.soundCacheUrl+ rightList.get(i).getFILEPATH();
						if (msg.what == i) {
							File file = new File(PostUrl.root_url
									+ PostUrl.soundCacheUrl
									+ rightList.get(i).getFILEPATH());
							if (file.exists()) {
								map.get("picc" + i)
								.setBackgroundDrawable(
										PictureUtils
												.bitmap2Drawable(PictureUtils
														.getBitmap(picna)));
							}
						}
					}
				}
			}
		};

		public BaseSimpleRightAdapter(Context mContext) {
			this.mContext = mContext;
			mInflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {
			return rightList.size();
		}

		@Override
		public CreditVideoRight getItem(int position) {
			return rightList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setLists(int select) {
			this.select = select;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.credit07_item, null);
				viewHolder = new ViewHolder();
				viewHolder.text1 = (TextView) convertView
						.findViewById(R.id.text1);
				viewHolder.text2 = (TextView) convertView
						.findViewById(R.id.text2);
				viewHolder.text3 = (TextView) convertView
						.findViewById(R.id.text3);
				viewHolder.imgeView2 = (ImageView) convertView
						.findViewById(R.id.imgeView2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.text2.setVisibility(View.GONE);
			viewHolder.text1.setText(getFILETYPEName(getItem(pos).getFILETYPE()));
			viewHolder.imgeView2.setVisibility(View.VISIBLE);
			viewHolder.text3.setText(getItem(pos).getOP_DATE());
			String url = PostUrl.pic_path;
			downloanLogic.setData(handler);
			downloanLogic.download(pos, url + getItem(pos).getFILEPATH(),
					getItem(pos).getFILEPATH());
			map.put("picc" + pos, viewHolder.imgeView2);
			return convertView;
		}

		/**
		 * Maps codes "21" to "28" to the same labels as the left list. Any other code, including
		 * "29", becomes the last label, so a null code throws here.
		 */
		private String getFILETYPEName(String code) {
			String FILETYPEName = "";
			if (code.equals("21")) {
				FILETYPEName = "证件";
			} else if (code.equals("22")) {
				FILETYPEName = "证信资料";
			} else if (code.equals("23")) {
				FILETYPEName = "人工准信申请";
			} else if (code.equals("24")) {
				FILETYPEName = "经营证明资料";
			} else if (code.equals("25")) {
				FILETYPEName = "资产负债";
			} else if (code.equals("26")) {
				FILETYPEName = "收入证明";
			} else if (code.equals("27")) {
				FILETYPEName = "实地调查影像";
			} else if (code.equals("28")) {
				FILETYPEName = "担保人资料";
			} else {
				FILETYPEName =  "其他资料";
			}
			return FILETYPEName;
		}

		/**
		 * Keeps the caller's list itself rather than a copy, and the gallery and delete paths
		 * later read this same list.
		 */
		public void setList(ArrayList<CreditVideoRight> rightList) {
			this.rightList = rightList;
			this.notifyDataSetChanged();
		}
	}

	// Caches the row's child views in the view's tag so getView skips findViewById on reuse.
	class ViewHolder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public ImageView imgeView2;
	}

	// Builds ten fixed entries: a heading with code "" followed by codes "21" to "29", each
	// indented with two spaces. The order matters, because query() selects index 0, the heading.
	private ArrayList<CreditVideoLeft> getLeftList() {
		ArrayList<CreditVideoLeft> list = new ArrayList<CreditVideoLeft>();
		CreditVideoLeft creditVideoLeft1 = new CreditVideoLeft();
		creditVideoLeft1.setCode("");
		creditVideoLeft1.setValues("一，授信资料");
		CreditVideoLeft creditVideoLeft2 = new CreditVideoLeft();
		creditVideoLeft2.setCode("21");
		creditVideoLeft2.setValues("  证件");
		CreditVideoLeft creditVideoLeft3 = new CreditVideoLeft();
		creditVideoLeft3.setCode("22");
		creditVideoLeft3.setValues("  证信资料");
		CreditVideoLeft creditVideoLeft4 = new CreditVideoLeft();
		creditVideoLeft4.setCode("23");
		creditVideoLeft4.setValues("  人工准信申请");
		CreditVideoLeft creditVideoLeft5 = new CreditVideoLeft();
		creditVideoLeft5.setCode("24");
		creditVideoLeft5.setValues("  经营证明资料");
		CreditVideoLeft creditVideoLeft6 = new CreditVideoLeft();
		creditVideoLeft6.setCode("25");
		creditVideoLeft6.setValues("  资产负债");
		CreditVideoLeft creditVideoLeft7 = new CreditVideoLeft();
		creditVideoLeft7.setCode("26");
		creditVideoLeft7.setValues("  收入证明");
		CreditVideoLeft creditVideoLeft8 = new CreditVideoLeft();
		creditVideoLeft8.setCode("27");
		creditVideoLeft8.setValues("  实地调查影像");
		CreditVideoLeft creditVideoLeft9 = new CreditVideoLeft();
		creditVideoLeft9.setCode("28");
		creditVideoLeft9.setValues("  担保人资料");
		CreditVideoLeft creditVideoLeft10 = new CreditVideoLeft();
		creditVideoLeft10.setCode("29");
		creditVideoLeft10.setValues("  其他资料");
		list.add(creditVideoLeft1);
		list.add(creditVideoLeft2);
		list.add(creditVideoLeft3);
		list.add(creditVideoLeft4);
		list.add(creditVideoLeft5);
		list.add(creditVideoLeft6);
		list.add(creditVideoLeft7);
		list.add(creditVideoLeft8);
		list.add(creditVideoLeft9);
		list.add(creditVideoLeft10);
		return list;
	}

	private void initView(View rootView) {

	}

	// Takes the two logic singletons. setData(fHandler) sends the query, push and delete results
	// back to this fragment. If getInstance returns null, the field stays null.
	private void initData() {
		if (VideosDataLogic.getInstance() != null) {
			videosdataLogic = VideosDataLogic.getInstance();
			videosdataLogic.setData(fHandler);
		}
		if (DownloanLogic.getIntance() != null) {
			downloanLogic = DownloanLogic.getIntance();
		}
	}

	// continueButton sends what 106 to the host's rightFragmentHandle. sctp opens a content picker
	// for images with request code 2. pztp starts the camera with request code 1.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continueButton:
			Message msg = new Message();
			msg.what = 106;
			((CreditLoanActivity) context).rightFragmentHandle
					.sendMessage(msg);
			break;
		case R.id.sctp:
			// 相册
			Intent photoPickerIntent = new Intent();
			photoPickerIntent.setType("image/*");
			photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(photoPickerIntent, 2);
			break;
		case R.id.pztp:
			android.text.format.DateFormat df = new android.text.format.DateFormat();
			// The name comes from the current time plus ".jpg", and onActivityResult rebuilds the
			// same path from these two fields.
			localTempImgFileName = df.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				try {
					File savedir = new File(
							Environment.getExternalStorageDirectory() + "/"
									+ localTempImgDir);
					// The save directory under external storage is created when missing, so the
					// camera app has somewhere to write EXTRA_OUTPUT.
					if (!savedir.exists()) {
						savedir.mkdirs();
					}
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/" + localTempImgDir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent, 1);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mActivity, "没有找到储存目录", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(mActivity, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	// Rows of the fixed type list. getView builds a new TextView on every call instead of reusing
	// convertView. The selected row uses rose_red and the others title_ztys; select starts at -1,
	// so no row is highlighted until the first tap.
	private class BaseSimpleAdapter extends BaseAdapter {
		private ArrayList<CreditVideoLeft> leftList = new ArrayList<CreditVideoLeft>();
		private Context mContext;
		private LayoutInflater mInflater;
		private int select = -1;

		public BaseSimpleAdapter(Context mContext) {
			this.mContext = mContext;
			mInflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {
			return leftList.size();
		}

		@Override
		public CreditVideoLeft getItem(int position) {
			return leftList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setLists(int select) {
			this.select = select;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			convertView = new TextView(mContext);
			((TextView) convertView).setTextSize(20);
			((TextView) convertView).setText(leftList.get(pos).getValues() + "");
			if (select == pos) {
				((TextView) convertView).setTextColor(mContext.getResources()
						.getColor(R.color.rose_red));
			} else {
				((TextView) convertView).setTextColor(mContext.getResources()
						.getColor(R.color.title_ztys));
			}
			return convertView;
		}

		public void setList(ArrayList<CreditVideoLeft> leftList) {
			this.leftList = leftList;
			this.notifyDataSetChanged();
		}
	}

	// Request code 1 is the camera and 2 the gallery, matching onClick. A camera result other than
	// RESULT_OK leaves everything unchanged.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");

		if (requestCode == 1) {
			Toast.makeText(mActivity, "图片正在处理,请稍等...", Toast.LENGTH_SHORT);
			// 回调成功
			if (resultCode == Activity.RESULT_OK) {
				// 检查sd卡是否存在
				String storageState = Environment.getExternalStorageState();
				if (storageState.equals(Environment.MEDIA_MOUNTED)) {
					// Rebuilds the photo's path from the directory and name chosen in onClick, so
					// it works only on the instance that launched the camera.
					File file = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
					try {
						// Adds a copy to the system gallery; the returned Uri is not kept.
						android.provider.MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), null, null);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					// The file is shrunk first, then the media scanner is told about it, then
					// imagePath is set so createDiag previews the shrunk file.
					try {
						com(file.toString());
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Log.e("拍照uri", file.toString());
						imagePath = file.toString();
						Uri uri = Uri.fromFile(file);
						intent.setData(uri);
						mActivity.sendBroadcast(intent);
						createDiag();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(mActivity, "没有sd卡", Toast.LENGTH_SHORT);
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
				}
			}
		} else if (requestCode == 2) {
			// A cancelled picker gives a null Intent, so the method returns before reading it.
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri != null) {
				AppLog.out("相册选择的图片地址uri", uri, (byte) 1);
				// Turns the content Uri into a file path by reading the DATA column of the first
				// row. An empty path shows a toast instead of the dialog.
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = mActivity.managedQuery(uri, proj, null, null,
						null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String str = cursor.getString(column_index);
					try {
						com(str);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					imagePath = str;
					if (!StringUtils.parseNull(imagePath).equals("")) {
						try {
							com(imagePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						createDiag();
					} else {
						showToast("请到图库中选择图片！");
					}
				}
			}
		}
	}

	// For a non-empty path, decodes a reduced bitmap with 960 and 539 as the size arguments and
	// writes it back over the same file. An empty path does nothing.
	private void com(String picPath) throws Exception {
		AppLog.out("图片路径", picPath, (byte) 1);
		if (!StringUtils.isEmpty(picPath)) {
			Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}

	// Previews imagePath in a custom dialog. "上传" calls linkedPic; cancel leaves the shrunk file
	// on disk and uploads nothing.
	private void createDiag() {
		View entryView = LayoutInflater.from(mActivity).inflate(
				R.layout.credit07_dialog, null);
		ImageView pushImage = (ImageView) entryView
				.findViewById(R.id.pushImage);
		pushImage.setBackgroundDrawable(PictureUtils
				.bitmap2Drawable(PictureUtils.getBitmap(imagePath)));
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("你确定要上传这张图片吗？");
		builder.setContentView(entryView);
		builder.setPositiveButton("上传",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						linkedPic();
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

	// Posts imagePath as the multipart field "img" and shows the progress overlay until onSuccess
	// or onFailure hides it.
	private void linkedPic() {
		final String pushFileType = FILETYPE;
		tasksRelative.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		File file = new File(imagePath);
		params.addBodyParameter("img", file);
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
				PostUrl.CREDITLOAN_YXZL_PUSH, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						AppLog.out("上传中...", "total" + total + ";current"
								+ current, (byte) 2);
						// Computed in long before the cast. For example, 250 of 1000 bytes gives
						// 100 * 250 / 1000 = 25.
						int mCurrentProgress = (int) (100 * current / total);
						tasks_view.setProgress(mCurrentProgress);
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("返回失败", "返回异常响应：exceptionCode="
								+ error.getExceptionCode() + ";msg=" + msg,
								(byte) 1);
						// The file path and the type taken when the upload started go into the
						// local table so query() can retry the upload later.
						showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
						tasksRelative.setVisibility(View.GONE);
						savaNative(pushFileType);
					}

					@Override
					public void onSuccess(ResponseInfo<String> ri) {
						tasksRelative.setVisibility(View.GONE);
						AppLog.out("上传图片", "返回响应：" + ri.result,(byte) 1);
						try {
							JSONObject JsonObject = new JSONObject(ri.result);
							// A reply with success false shows the server's "msg" through the host
							// activity's showToast and records nothing.
							boolean isSuccess = JsonObject.optBoolean("success");
							if (isSuccess) {
								String fileid = JsonObject.optString("fileid");
								String FILEPATHs = fileid;
								// The type is taken when the upload starts, so it is the type
								// the image was taken for.
								videosdataLogic.getYxzlPushSuccess(pushFileType,
										FILEPATHs);
							} else {
								((SuperActivity) getActivity())
										.showToast(JsonObject.opt("msg")
												.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 保存到本地数据库
	private void savaNative(String fileType) {
		PicSxsqYxzl model = new PicSxsqYxzl();
		model.setSEARIALNO(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
		model.setFILETYPE(fileType);
		model.setFILEPATHs(imagePath);
		try {
			MyApplication.dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 查询本地数据库
	public void query() {
		PicSxsqYxzl model = new PicSxsqYxzl();
		model.setSEARIALNO(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());

		try {
			List<PicSxsqYxzl> modelList = MyApplication.dbUtils
					.findAll(Selector.from(PicSxsqYxzl.class).where(
							"SEARIALNO", "=", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()));
			// With no stored rows, only the selection reset and the query below take place.
			if (modelList != null) {
				for (int i = 0; i < modelList.size(); i++) {
					String path = modelList.get(i).getFILEPATHs();
					String type = modelList.get(i).getFILETYPE();
					linkedPicNative(path, type);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		adpter_left.setLists(0);
		FILETYPE = adpter_left.getItem(0).getCode();
		if (FILETYPE.equals("")) {
			righttopLinear.setVisibility(View.GONE);
		} else {
			righttopLinear.setVisibility(View.VISIBLE);
		}
		showProcessDialog(dismiss);
		videosdataLogic.getYxzlQuery(adpter_left.getItem(0).getCode());
	}

	// 删除本地数据库
	private void deleteNative(String path, String type) {
		PicSxsqYxzl model = new PicSxsqYxzl();
		model.setSEARIALNO(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
		model.setFILETYPE(type);
		model.setFILEPATHs(path);
		try {
			MyApplication.dbUtils.delete(PicSxsqYxzl.class, WhereBuilder.b(
					"SEARIALNO", "=", CreditLoanActivity.creditLoanModel
							.getSQB_ZB_ID())
					.and("FILETYPE", "=", type).and("FILEPATHs", "=", path));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 本地数据库离线状态下上传图片
	private void linkedPicNative(final String imagePathNative,final String FILETYPENative) {
		tasksRelative.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		File file = new File(imagePathNative);
		params.addBodyParameter("img", file);
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
				PostUrl.CREDITLOAN_YXZL_PUSH, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}
					@Override
					public void onLoading(long total, long current,boolean isUploading) {
						AppLog.out("上传中...", "total" + total + ";current"+ current, (byte) 2);
						int mCurrentProgress = (int) (100 * current / total);
						tasks_view.setProgress(mCurrentProgress);
						super.onLoading(total, current, isUploading);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("返回失败", "返回异常响应：exceptionCode="+ error.getExceptionCode() + ";msg=" + msg,(byte) 1);
						showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
						tasksRelative.setVisibility(View.GONE);
					}
					@Override
					public void onSuccess(ResponseInfo<String> ri) {
						tasksRelative.setVisibility(View.GONE);
						AppLog.out("上传图片成功", "返回响应：" + ri.result,(byte) 1);
						try {
							JSONObject JsonObject = new JSONObject(ri.result);
							boolean isSuccess = JsonObject.optBoolean("success");
							if (isSuccess) {
								String fileid = JsonObject.optString("fileid");
								// On success the path, type and fileid are posted as what 6666 to
								// handlers after 500 ms, instead of calling the logic from this
								// callback.
								Message msg = new Message();
								HashMap maps = new HashMap();
								maps.put("imagePathNative", imagePathNative);
								maps.put("FILETYPENative", FILETYPENative);
								maps.put("fileid", fileid);
								msg.obj = maps;
								msg.what = 6666;
								handlers.sendMessageDelayed(msg, 500);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
