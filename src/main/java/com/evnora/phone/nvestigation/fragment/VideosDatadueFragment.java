/*
 * A fragment for one due-diligence record that lists fixed image categories on the left and that
 * category's server images on the right, and uploads new images from the camera or gallery. A left
 * click sets FILETYPE and asks CreditLoandueVideosLogic for that category's list, and the results
 * come back through handleMsg into the right adapter. For an upload, onClick starts the camera
 * (request 1) or the gallery (request 2), onActivityResult compresses the file and sets imagePath,
 * createDiag asks for confirmation, and linkedPic posts the file. A failed upload is stored as a
 * local database row keyed by the record's DCB_ZB_ID. query re-posts each stored row through
 * linkedPicNative, whose success reaches the logic through the handlers message 6666. initData,
 * run from onCreateView, must set videosdataLogic and downloanLogic before any click, query or row
 * binding, because those paths use them without checks.
 */
package com.evnora.phone.nvestigation.fragment;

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
import com.evnora.phone.creditloan.model.CreditVideoLeft;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.GalleryActivity;
import com.evnora.phone.main.view.TasksCompletedView;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CreditLoandueVideosLogic;
import com.evnora.phone.nvestigation.model.PicSxdcYxzl;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 尽调Fragment-视频资料
 */
@SuppressLint("ValidFragment")
public class VideosDatadueFragment extends SuperFragment {
	/**
	 * The left list holds the fixed categories from getLeftList, and the right list holds the
	 * images that the last query returned for the selected category.
	 */
	private ListView list_left, list_right;
    private BaseSimpleAdapter adpter_left;
    private BaseSimpleRightAdapter adpter_right;
    private Context context;
    /**
     * Set in onAttach to the same object as context, and used for managedQuery and for the
     * media-scan broadcast.
     */
    private Activity mActivity; 													//系统的Activity
    private Button sctp, pztp;
    private Button continueButton;
    /**
     * Code of the selected left-hand category. "" is the header row, which hides the upload bar.
     * linkedPic captures it when an upload starts, so each upload keeps its own type.
     */
    private String FILETYPE = "";
    private LinearLayout righttopLinear;
    /**
     * Assigned only in initData and only if the singleton exists, and used without null checks by
     * the click handlers, handleMsg and query.
     */
    public CreditLoandueVideosLogic  videosdataLogic;
    
    //相机临时图片
  	private String localTempImgFileName = "";										//相机拍照的图片名称
  	/**
  	 * The folder is relative to the external storage root. onClick builds the capture file from
  	 * this folder and localTempImgFileName, and onActivityResult rebuilds the same path, so
  	 * neither value may change between the capture request and its result.
  	 */
  	private String localTempImgDir = "creditservice";								//相机拍照的存贮的文件夹
  	
    /**
     * Image being previewed and uploaded. onActivityResult sets it before createDiag, and
     * linkedPic captures it when the upload starts.
     */
    private String imagePath;
    private RelativeLayout tasksRelative;
    private TasksCompletedView tasks_view;											//圆形进度条
    private DownloanLogic downloanLogic;											//图片异步加载
    /**
     * Maps the key "picc" plus a row position to the ImageView last bound to that row. The right
     * adapter's handler reads it to find where a finished download should be drawn.
     */
    private Map<String, ImageView> map;
    
    //本地图片重新上传成功后通知服务器
    private Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6666:
				// The keys match the map that linkedPicNative fills, so a change to one side must
				// be mirrored on the other.
				HashMap<String, Object> maps = (HashMap<String, Object>) msg.obj;
				String imagePathNative = (String) maps.get("imagePathNative");
				String FILETYPENative = (String) maps.get("FILETYPENative");
				String  fileid=(String) maps.get("fileid");
			    //上传到服务器成功之后调用另一个接口
				videosdataLogic.getYxzlPushSuccessNative(imagePathNative,FILETYPENative,fileid);
				break;
			}
		};
	};
    
    /**
     * Does nothing on dismiss. It is only the listener handed to showProcessDialog before each
     * list query.
     */
    DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
    
	@SuppressLint("ValidFragment()")
    public VideosDatadueFragment() {
        super();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		context = activity;
	}
	
	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
		case RequestId.CREDITLOAN_YXZL_PUSHSUCESS:
			videosdataLogic.getYxzlQuery(FILETYPE);
			break;
		case RequestId.CREDITLOAN_YXZL_Delete:
			videosdataLogic.getYxzlQuery(FILETYPE);
			showToast("删除成功");
			break;
		case RequestId.CREDITLOAN_YXZL_QUERY:
			@SuppressWarnings("unchecked")
			ArrayList<CreditVideoRight> rightList= (ArrayList<CreditVideoRight>) msg.obj;
			adpter_right.setList(rightList);
			break;
			// pos1 carries the stored file path and pos2 the category code, in the order that
			// deleteNative expects.
			case RequestId.CREDITLOAN_YXZL_NATIVE:
				@SuppressWarnings("unchecked")
				HashMap<String,String	> maps= (HashMap<String, String>) msg.obj;
				String pos1=	maps.get("pos1");
				String pos2=maps.get("pos2");
				deleteNative(pos1,pos2);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle saved) {
		View rootViewCar = inflater
				.inflate(R.layout.credit07, container, false);
		map=new HashMap<String, ImageView>();
		sctp = (Button) rootViewCar.findViewById(R.id.sctp);            		  //从手机相册选取
		pztp = (Button) rootViewCar.findViewById(R.id.pztp);        			  //拍摄照片上传
		tasksRelative = (RelativeLayout) rootViewCar.findViewById(R.id.tasksRelative); //进度条父view
		tasks_view = (TasksCompletedView) rootViewCar                 			  //进度条view
				.findViewById(R.id.tasks_view);
		tasksRelative.setVisibility(View.GONE);
		//未选择左边的类型时隐藏右上方的操作栏
		righttopLinear=(LinearLayout) rootViewCar.findViewById(R.id.righttopLinear);
		righttopLinear.setVisibility(View.GONE);
		sctp.setOnClickListener(this);
		pztp.setOnClickListener(this);
		
		continueButton = (Button) rootViewCar.findViewById(R.id.continueButton);
		continueButton.setVisibility(View.GONE);
		continueButton.setOnClickListener(this);   
		
		list_left = (ListView) rootViewCar.findViewById(R.id.list_left);
		list_right = (ListView) rootViewCar.findViewById(R.id.list_right);
		adpter_left = new BaseSimpleAdapter(context);
		adpter_right = new BaseSimpleRightAdapter(context);
		list_left.setAdapter(adpter_left);
		list_right.setAdapter(adpter_right);
		
		// The left list is fixed. Row 0 is the header with code "", and rows 1 to 9 carry codes 21
		// to 29.
		adpter_left.setList(getLeftList());
		
		list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				adpter_left.setLists(position);
				FILETYPE=adpter_left.getItem(position).getCode();
				// When CreditLoandueStartActivity.FLAG is "1", the upload bar stays hidden for
				// every category, and the long-click delete below is blocked by the same check.
				if (CreditLoandueStartActivity.FLAG.equals("1")) {
					righttopLinear.setVisibility(View.GONE);
				} else {
					if (FILETYPE.equals("")) {
						righttopLinear.setVisibility(View.GONE);
					} else {
						righttopLinear.setVisibility(View.VISIBLE);
					}
				}
				showProcessDialog(dismiss);
				videosdataLogic.getYxzlQuery(adpter_left.getItem(position).getCode());
			}
		});
		
		list_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Opens the gallery at the tapped position with every image of the current list.
				// Each URL is pic_path plus FILEPATH, with each "getThumb" replaced by "getImg",
				// so a FILEPATH containing "getThumb" is shown through "getImg" instead.
				Intent intent = new Intent();
				intent.setClass(context, GalleryActivity.class);
				intent.putExtra("position", position);
				List<String> dataList = new ArrayList<String>();
				for (int i = 0; i < adpter_right.getRightList().size(); i++) {
					String picPath = PostUrl.pic_path + adpter_right.getRightList().get(i).getFILEPATH();
					picPath = picPath.replaceAll("getThumb", "getImg");
					dataList.add(picPath);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("dataList", (Serializable) dataList);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		list_right.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int index, long id) {
				// Returning true consumes the long press even when deletion is blocked, so the
				// item click does not also fire.
				if (!CreditLoandueStartActivity.FLAG.equals("1")) {
					dialogDelete(index);
				}
				return true;
			}
		});

		initView(rootViewCar);
        initData();
		return rootViewCar;
	}
	
	/**
	 * The row is read by index only when "确认" is pressed, and deletion goes by that row's ID. A
	 * successful delete comes back as CREDITLOAN_YXZL_Delete and refreshes the list.
	 */
	protected void dialogDelete(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						videosdataLogic.getYxzlDelete(adpter_right.getItem(index).getID());
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	/**
	 * The codes here must match getFILETYPEName in the right adapter, which turns the codes in
	 * server rows back into these labels.
	 */
	private ArrayList<CreditVideoLeft> getLeftList() {
		ArrayList<CreditVideoLeft> list = new ArrayList<CreditVideoLeft>();
		CreditVideoLeft add0 = new CreditVideoLeft();
		add0.setCode("");
		add0.setValues("一，授信资料");

		CreditVideoLeft add = new CreditVideoLeft();
		add.setCode("21");
		add.setValues("证件");

		CreditVideoLeft add1 = new CreditVideoLeft();
		add1.setCode("22");
		add1.setValues("证信资料");

		CreditVideoLeft add2 = new CreditVideoLeft();
		add2.setCode("23");
		add2.setValues("人工准信申请");

		CreditVideoLeft add3 = new CreditVideoLeft();
		add3.setCode("24");
		add3.setValues("经营证明资料");

		CreditVideoLeft add4 = new CreditVideoLeft();
		add4.setCode("25");
		add4.setValues("资产负债");

		CreditVideoLeft add5 = new CreditVideoLeft();
		add5.setCode("26");
		add5.setValues("收入证明");

		CreditVideoLeft add6 = new CreditVideoLeft();
		add6.setCode("27");
		add6.setValues("实地调查影像");
		
		CreditVideoLeft add9 = new CreditVideoLeft();
		add9.setCode("28");
		add9.setValues("担保人资料");

		CreditVideoLeft add7 = new CreditVideoLeft();
		add7.setCode("29");
		add7.setValues("其他资料");

		list.add(add0);
		list.add(add);
		list.add(add1);
		list.add(add2);
		list.add(add3);
		list.add(add4);
		list.add(add5);
		list.add(add6);
		list.add(add9);
		list.add(add7);
		return list;
	}

	private void initView(View rootViewCar) {
	}

	/**
	 * setData(fHandler) routes the logic's replies to handleMsg. If either getInstance returns
	 * null, the field stays null.
	 */
	private void initData() {
		if (CreditLoandueVideosLogic.getInstance() != null) {
			videosdataLogic = CreditLoandueVideosLogic.getInstance();
			videosdataLogic.setData(fHandler);
		}
		if (DownloanLogic.getIntance() != null) {
			downloanLogic = DownloanLogic.getIntance();
		}
	}

	/**
	 * The request codes 2 (gallery) and 1 (camera) are the values onActivityResult dispatches on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sctp:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 2);
			break;
		case R.id.pztp:
			// The capture name comes from the current time with the pattern yyyyMMdd_hhmmss plus
			// ".jpg". It is kept in localTempImgFileName because the camera result does not carry
			// the path back.
			DateFormat df = new DateFormat();
			// 图片名称
			localTempImgFileName = df.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA))
					+ ".jpg";

			// 检查SD卡
			String storageState = Environment.getExternalStorageState();
			// Capture goes ahead only when external storage is mounted. Otherwise a toast is shown
			// and no activity starts.
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				try {
					File savedir = new File(Environment.getExternalStorageDirectory()
							+ "/" + localTempImgDir);
					if (!savedir.exists()) {
						savedir.mkdirs();
					}
					// 启动拍照
					Intent camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(savedir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					// EXTRA_OUTPUT makes the camera write the full image to the prepared file, so
					// the returned Intent is not read for request 1.
					camera.putExtra("orientation", 0);
					camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(camera, 1);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_LONG).show();
				}
			} else {
				// 如果连内置SD卡都没有，就不要在搞了
				 Toast.makeText(context, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	// 获取返回的图片
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		// For the camera, a copy is first inserted into MediaStore, which is before compressPic
		// rewrites the file, and then the file is compressed, becomes imagePath, is announced to
		// the media scanner and is offered for upload. Any exception in the second try skips the
		// dialog.
		if (requestCode == 1) {
			// 拍照
			if (resultCode == Activity.RESULT_OK) {
				//完成拍照或选择后通知用户稍等
				showToast("图片正在处理,请稍等...");
				// 照片保存地址
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					Toast.makeText(context, "没有sd卡", Toast.LENGTH_SHORT).show();
					Log.i("TestFile","SD card is not avaiable/writeable right now.");
				} else {
					//存储图片到sd卡
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/" + localTempImgDir + "/"
							+ localTempImgFileName);
					try {
						android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), null, null);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					try {
						compressPic(f.toString());
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Log.e("拍照uri", f.toString());

						imagePath = f.toString();
						Uri uri = Uri.fromFile(f);
						intent.setData(uri);
						mActivity.sendBroadcast(intent);
						createDiag();
					} catch (Exception e) {
						e.printStackTrace();
					} 
				} 
			}
			// 相册选取
		} else if (requestCode == 2) {
			// For the gallery, the returned content Uri is resolved to a file path through the
			// DATA column of the first cursor row. An empty path shows "请到图库中选择图片！" instead of the
			// upload dialog.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					AppLog.out("相册选择的图片地址uri", uri.toString(), (byte) 1);
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);  
					if(cursor!=null){  
					    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
					    cursor.moveToFirst();  
					    String realurl= cursor.getString(column_index);
					    try {
							compressPic(realurl);
						} catch (Exception e) {
							e.printStackTrace();
						} 
						imagePath = realurl;
						if (StringUtils.parseNull(imagePath).equals("")) {
							showToast("请到图库中选择图片！");
						} else {
							try {
								compressPic(imagePath);
							} catch (Exception e) {
								e.printStackTrace();
							} 
							createDiag();
						}
					} 
				}
			}
		}

	}
	
	
	/** 压缩图片 */
	private void compressPic(String picPath) throws Exception {
		// Replaces the file at picPath with the bitmap that PictureUtils.getSmallBitmap returns
		// for the bounds 960 and 539, so the original pixels are overwritten. An empty path is
		// ignored.
		if(!StringUtils.isEmpty(picPath)){
			Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}
	
	/**
	 * Previews imagePath as it is now. Only the "上传" button starts linkedPic, and cancelling
	 * leaves the already compressed file in place without uploading it.
	 */
	private void createDiag() {
		// 弹出确认上传
		View entryView = LayoutInflater.from(context).inflate(
				R.layout.credit07_dialog, null);
		ImageView pushImage = (ImageView) entryView
				.findViewById(R.id.pushImage);
		pushImage.setBackgroundDrawable(PictureUtils
				.bitmap2Drawable(PictureUtils.getBitmap(imagePath)));

		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle("你确定要上传这张图片吗？");
		builder.setContentView(entryView);
		builder.setPositiveButton("上传", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				linkedPic();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Posts the image as the multipart field "img" to CREDITLOAN_YXZL_PUSH, with the circular
	 * progress view showing until a callback hides it.
	 */
	private void linkedPic() {
		tasksRelative.setVisibility(View.VISIBLE);
		final String uploadType = FILETYPE;
		final String uploadPath = imagePath;
		RequestParams params = new RequestParams();
		File file = new File(uploadPath);
		params.addBodyParameter("img", file);
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
				PostUrl.CREDITLOAN_YXZL_PUSH, params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						AppLog.out("上传中...", "total" + total + ";current" + current, (byte) 2);// 打印信息
						// total上传文件大小;current当前上传进度
						 int mCurrentProgress = (int) (100 * current / total);
						 tasks_view.setProgress(mCurrentProgress);
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure hides the progress view and records the image
						// locally so that a later query can retry it.
						AppLog.out("返回失败", "返回异常响应：exceptionCode="+ error.getExceptionCode() + ";msg="+ msg,(byte) 1);
							showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
						tasksRelative.setVisibility(View.GONE);
						// Stores the type and path captured when this upload started.
						savaNative(uploadType, uploadPath);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						tasksRelative.setVisibility(View.GONE);
						AppLog.out("上传图片", "返回响应：" + responseInfo.result, (byte) 1);
						try {
							JSONObject JsonObject = new JSONObject(
									responseInfo.result);
							// A missing "success" reads as false. In that case the server's "msg"
							// is shown through the hosting SuperActivity and nothing is stored
							// locally.
							boolean success = JsonObject.optBoolean("success");
							if (success) {
								String fileid = JsonObject.optString("fileid");
								// The fileid from the response ties the uploaded file to the
								// category it was uploaded for.
								videosdataLogic.getYxzlPushSuccess(uploadType, fileid);
							} else {
								((SuperActivity) getActivity()).showToast(JsonObject.opt("msg").toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	//上传本地保存的图片，成功之后调用另一个接口
	private void linkedPicNative(final String imagePathNative,final String FILETYPENative) {
		tasksRelative.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		File file = new File(imagePathNative);
		params.addBodyParameter("img", file);
		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
				PostUrl.CREDITLOAN_YXZL_PUSH, params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						AppLog.out("上传中...", "total" + total + ";current" + current, (byte) 2);// 打印信息
						// total上传文件大小;current当前上传进度
						 int mCurrentProgress = (int) (100 * current / total);
						 tasks_view.setProgress(mCurrentProgress);
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("返回失败", "返回异常响应：exceptionCode="+ error.getExceptionCode() + ";msg="+ msg,(byte) 1);
						showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
						tasksRelative.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						tasksRelative.setVisibility(View.GONE);
						AppLog.out("上传图片成功", "返回响应：" + responseInfo.result, (byte) 1);
						try {
							JSONObject JsonObject = new JSONObject(responseInfo.result);
							boolean success = JsonObject.optBoolean("success");
							if (success) {
								String fileid = JsonObject.optString("fileid");
							//延迟发送保存
								Message msg = new Message();
								HashMap<String, Object> maps = new HashMap<String, Object>();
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

	/**
	 * 删除本地保存的上传失败图片记录
	 */
	private void deleteNative(String pos1,String typeps) {
		PicSxdcYxzl model = new PicSxdcYxzl();
		model.setSEARIALNO(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
		model.setFILETYPE(typeps);
		model.setFILEPATHs(pos1);
		try {
			MyApplication.dbUtils.delete(PicSxdcYxzl.class, WhereBuilder.b("SEARIALNO", "=", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID())
					.and("FILETYPE", "=", typeps).and("FILEPATHs", "=", pos1)   );
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For each locally stored row of the current record, an upload is started through
	 * linkedPicNative, and all of these run at the same time. A row is removed only when a
	 * CREDITLOAN_YXZL_NATIVE message later reaches handleMsg.
	 */
	public void query() {
		PicSxdcYxzl model = new PicSxdcYxzl();
		model.setSEARIALNO(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
		try {
			// findAll returns only the rows of the current DCB_ZB_ID.
			List<PicSxdcYxzl> modelList = MyApplication.dbUtils.findAll(Selector.from(PicSxdcYxzl.class)
					.where("SEARIALNO", "=", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID()));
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
		
		//刷新数据
		adpter_left.setLists(0);
		FILETYPE=adpter_left.getItem(0).getCode();
		if (FILETYPE.equals("")) {
			righttopLinear.setVisibility(View.GONE);
		} else {
			righttopLinear.setVisibility(View.VISIBLE);
		}
		showProcessDialog(dismiss);
		videosdataLogic.getYxzlQuery(adpter_left.getItem(0).getCode());
	}
	
	

	/**
	 * 上传失败到本地保存备份
	 */
	private void savaNative(String type, String path) {
		PicSxdcYxzl model = new PicSxdcYxzl();
		model.setSEARIALNO(CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
		model.setFILETYPE(type);
		model.setFILEPATHs(path);
		try {
			MyApplication.dbUtils.save(model);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	// 左边单位的适配器
	private class BaseSimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<CreditVideoLeft> leftList = new ArrayList<CreditVideoLeft>();
		private Context mContext;
		private int select = -1;

		public BaseSimpleAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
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

		/**
		 * Only moves the highlight. The caller sets FILETYPE and starts the query itself.
		 */
		public void setLists(int position) {
			select = position;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			TextView view = new TextView(mContext);
			view.setTextSize(20);
			view.setText(leftList.get(pos).getValues() + "");
			if (select == pos) {
				view.setTextColor(mContext.getResources().getColor(
						R.color.rose_red));
			} else {
				view.setTextColor(mContext.getResources().getColor(
						R.color.title_ztys));
			}
			return view;
		}

		/**
		 * Keeps the given list by reference and redraws.
		 */
		public void setList(ArrayList<CreditVideoLeft> list) {
			this.leftList = list;
			notifyDataSetChanged();
		}

	};
	
	// 右边图片列表的适配器
	public class BaseSimpleRightAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<CreditVideoRight> rightList = new ArrayList<CreditVideoRight>();
		private Context mContext;
		private int select = -1;
		public BaseSimpleRightAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		public ArrayList<CreditVideoRight> getRightList() {
			return rightList;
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

		public void setLists(int position) {
			select = position;
			notifyDataSetChanged();
		}

		/**
		 * Rows reuse their views through ViewHolder. Each bind re-registers handler with
		 * downloanLogic and starts a download keyed by the row position, which the handler later
		 * reads as msg.what.
		 */
		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.credit07_item, null);
				viewHolder = new ViewHolder();
				viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
				viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
				viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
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
			downloanLogic.download(pos, url+ getItem(pos).getFILEPATH(), getItem(pos).getFILEPATH());
			// Registered after download starts. The handler only draws if this entry exists by the
			// time the message arrives and its view is still bound to that row.
			viewHolder.imgeView2.setBackgroundDrawable(null);
			viewHolder.imgeView2.setTag(pos);
			map.put("picc" + pos, viewHolder.imgeView2);
			return convertView;
		}
		
		/**
		 * Codes 21 to 28 map to their labels. Code 29 and any other code, including "", fall
		 * through to "其他资料".
		 */
		private String getFILETYPEName(String FILETYPE) {
			String FILETYPENAME = "";
			if (FILETYPE.equals("21")) {
				FILETYPENAME = "证件";
			} else if (FILETYPE.equals("22")) {
				FILETYPENAME = "证信资料";
			} else if (FILETYPE.equals("23")) {
				FILETYPENAME = "人工准信申请";
			} else if (FILETYPE.equals("24")) {
				FILETYPENAME = "经营证明资料";
			} else if (FILETYPE.equals("25")) {
				FILETYPENAME = "资产负债";
			} else if (FILETYPE.equals("26")) {
				FILETYPENAME = "收入证明";
			} else if (FILETYPE.equals("27")) {
				FILETYPENAME = "实地调查影像";
			} else if (FILETYPE.equals("28")) {
				FILETYPENAME = "担保人资料";
			} else {
				FILETYPENAME = "其他资料";
			} 
			
			return FILETYPENAME;
		}
		
		/**
		 * Replaces the list reference after a CREDITLOAN_YXZL_QUERY reply and redraws, which
		 * rebinds rows and starts new downloads.
		 */
		public void setList(ArrayList<CreditVideoRight> list) {
			this.rightList = list;
			notifyDataSetChanged();
		}
		
		//加载图片
		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (rightList == null) {
					return;
				}
				int num = rightList.size();
				for (int i = 0; i < num; i++) {
					String picPath = PostUrl.root_url + PostUrl.soundCacheUrl + getItem(i).getFILEPATH();
					if (msg.what == i) {
						File file = new File(PostUrl.root_url + PostUrl.soundCacheUrl + getItem(i).getFILEPATH());
						if (file.exists()) {
							if(map.get("picc" + i)!=null && Integer.valueOf(i).equals(map.get("picc" + i).getTag())){
								Bitmap thumbnail = PictureUtils.getBitmap(picPath);
								map.get("picc" + i).setBackgroundDrawable(PictureUtils.bitmap2Drawable(thumbnail));
							}
						}
					}
				}
			};
		};
	}; 
	
	
	/**
	 * Holds the child views of one credit07_item row so that getView does not look them up again
	 * when a view is reused.
	 */
	class ViewHolder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public ImageView imgeView2;
	}

}
