/*
 * Shows picture categories in a left list and the pictures uploaded for the chosen category in a
 * right list, and lets the user pick or shoot a picture, compress it and upload it over HTTP.
 * Tapping a category stores its code in FILETYPE and asks JjxjXcjyVideosLogic for that category's
 * rows; the answer returns through handleMsg, which refills the right adapter, and the delete and
 * push-success messages re-query FILETYPE. An upload posts the image file, drives the progress
 * view from onLoading, and on success reports the returned fileid to the logic object. A failed
 * upload stores the case id, category and path in a local table, and query() later re-uploads
 * every stored row for the current case. initData, run at the end of onCreateView, must wire both
 * logic singletons before any click or upload reaches them.
 */
package com.evnora.phone.jjnjsxjy.fragment;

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
import com.evnora.phone.jjnjsxjy.fragment.logic.JjxjXcjyVideosLogic;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.GalleryActivity;
import com.evnora.phone.main.view.TasksCompletedView;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class VideosDatadueFragment extends SuperFragment{
	/**
	 * Set in onAttach; the adapters, dialogs and toasts built later all use it, so it is null
	 * until the fragment is attached.
	 */
	private Context context;
	private Activity mActivity;
	/**
	 * Assigned from the singleton in initData and null until then; list clicks, deletes, queries
	 * and upload callbacks all dereference it.
	 */
	public JjxjXcjyVideosLogic videosdataLogic;
	/**
	 * Used by the right adapter's getView to fetch thumbnails; rows are drawn only after
	 * onCreateView has run initData, so it is set by then.
	 */
	private DownloanLogic  downloanLogic;
	private Button continueButton;
	private Button sctp;
	private Button pztp;
	/**
	 * Holds the upload progress view; shown when an upload starts and hidden again in both the
	 * success and failure callbacks.
	 */
	private RelativeLayout tasksRelative;
	private TasksCompletedView tasks_view;//进度条
	/**
	 * Holds the pick and shoot buttons; visible only when a real category is selected and the
	 * screen is not in view mode.
	 */
	private LinearLayout righttopLinear;
	private ListView list_left;
	private ListView list_right;
	/**
	 * Code of the selected left category, "" for the heading row or before any selection;
	 * linkedPic copies it at upload start.
	 */
	private String FILETYPE = "";
	private BaseSimpleAdapter adpter_left;
	private BaseSimpleRightAdapter adpter_right;
	/**
	 * Path of the picture last picked or shot; createDiag previews it and linkedPic uploads it.
	 */
	private String imagePath;
	/**
	 * Set when the camera button is pressed and read back when the camera returns, so both sides
	 * build the same file path.
	 */
	private String localTempImgFileName = "";
	private String localTempImgDir = "creditservice";
	/**
	 * Receives code 6666 from linkedPicNative's success callback, 500 ms after it is posted, with
	 * a map of the stored path, category and server fileid, and passes all three to
	 * getYxzlPushSuccessNative.
	 */
	private  Handler handlers= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6666:
				@SuppressWarnings("unchecked")
				HashMap<String, String> maps = (HashMap<String, String>) msg.obj;
				String imagePathNative = maps.get("imagePathNative");
			   String FILETYPENative = 	maps.get("FILETYPENative");
					String fileid=maps.get("fileid");
					videosdataLogic.getYxzlPushSuccessNative(imagePathNative,FILETYPENative,fileid);
				break;

			default:
				break;
			}
		}
		
	};
	
	
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	@SuppressLint("ValidFragment()")
	public VideosDatadueFragment(){
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity=activity;
		this.context = activity;
	}
	
	
	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
		case RequestId.JJNJ_XCJY_VOIDE_QUERY:
			//右侧列表数据
			@SuppressWarnings("unchecked")
			ArrayList<CreditVideoRight> rightList = (ArrayList<CreditVideoRight>) msg.obj;
			adpter_right.setList(rightList);
			break;
		case RequestId.JJNJ_XCJY_VOIDE_DELETE:
			videosdataLogic.getYxzlQuery(FILETYPE);
			showToast("删除成功");
			break;
		case RequestId.JJNJ_XCJY_VODIE_PUSHSUCESS:
			videosdataLogic.getYxzlQuery(FILETYPE);
			break;
		case RequestId.CREDITLOAN_YXZL_NATIVE:
			//删除本地图片
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>) msg.obj;
			// The map uses key pos1 for the picture path and pos2 for its category code.
			String path = map.get("pos1");
			String type = map.get("pos2");
			deleteNative(path,type);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit07, container, false);
		// The map must exist before the right adapter draws rows, since getView writes into it and
		// the adapter's handler reads it.
		map = new HashMap<String, ImageView>();
		//按钮初始化
		sctp=(Button) rootView.findViewById(R.id.sctp);
		pztp=(Button) rootView.findViewById(R.id.pztp);
		tasksRelative=(RelativeLayout) rootView.findViewById(R.id.tasksRelative);
		tasks_view=(TasksCompletedView) rootView.findViewById(R.id.tasks_view);//进度条
		// Hidden until linkedPic or linkedPicNative starts an upload.
		tasksRelative.setVisibility(View.GONE);
		righttopLinear=(LinearLayout) rootView.findViewById(R.id.righttopLinear);
		// Hidden until a category other than the heading row is tapped.
		righttopLinear.setVisibility(View.GONE);
		sctp.setOnClickListener(this);
		pztp.setOnClickListener(this);
		
		//继续评审按钮
		continueButton=(Button) rootView.findViewById(R.id.continueButton);
		// Kept hidden, so it takes no clicks on this screen.
		continueButton.setVisibility(View.GONE);
		continueButton.setOnClickListener(this);
		//ListView初始化数据
		list_left = (ListView) rootView.findViewById(R.id.list_left);
    	list_right = (ListView) rootView.findViewById(R.id.list_right);
        adpter_left = new BaseSimpleAdapter(context);
        adpter_right = new BaseSimpleRightAdapter(context);
        list_left.setAdapter(adpter_left);
        list_right.setAdapter(adpter_right);
        // The left list is filled from the fixed categories; the right list stays empty until a
        // category is tapped.
        adpter_left.setList(getLeftList());
        list_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Highlights the tapped row before the query is sent.
				adpter_left.setLists(position);
				FILETYPE = adpter_left.getItem(position).getCode();
				Map<String, Object> map = JjnjXcjyActivity.param;
				// With FLAG "view" the screen is read-only and the buttons stay hidden; otherwise
				// the heading row (code "") hides them and any other row shows them. For example,
				// tapping position 2 outside view mode sets FILETYPE to "32", shows the buttons
				// and queries "32". With param null the buttons keep their last visibility.
				if(map!=null){
					if("view".equals(map.get("FLAG"))){
						righttopLinear.setVisibility(View.GONE);
					}else{
					if(FILETYPE.equals("")){
						righttopLinear.setVisibility(View.GONE);
					}else{
						righttopLinear.setVisibility(View.VISIBLE);
					}
					}
				}
				// The dismiss listener passed here does nothing.
				showProcessDialog(dismiss);
				videosdataLogic.getYxzlQuery(adpter_left.getItem(position).getCode());
			}
		});
        list_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// Opens GalleryActivity at the tapped index with a full-size URL for every row:
				// each FILEPATH is appended to image_url plus bigimageurl and "getThumb" is
				// replaced by "getImg"; replaceAll reads its first argument as a regex, which here
				// is plain letters.
				Intent intent = new Intent();
				intent.setClass(context, GalleryActivity.class);
				intent.putExtra("position", index);
		        ArrayList<String> dataList = new ArrayList<String>();
		        for (int x = 0; x < adpter_right.getRightList().size(); x++) {
		        	String url = PostUrl.image_url+PostUrl.bigimageurl;
		        	String str = (url+adpter_right.getRightList().get(x).getFILEPATH()).replaceAll("getThumb", "getImg");
		        	dataList.add(str);
				}
		        Bundle bundle=new Bundle();
		        bundle.putSerializable("dataList", dataList);
		        intent.putExtras(bundle);
		        startActivity(intent);
			}
		});
        list_right.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int index, long arg3) {
				// Deleting is offered only outside view mode; returning true consumes the long
				// press so the normal click does not also open the gallery.
				if(!"view".equals(JjnjXcjyActivity.param.get("FLAG"))){
					dialogDelete(index);
				}
				return true;
			}
		});
        initView(rootView);
		initData();
		return rootView;
	}
	
	
	/**
	 * Asks for confirmation, then sends the ID of the row at index to getYxzlDelete; the result
	 * comes back as JJNJ_XCJY_VOIDE_DELETE, and handleMsg then re-queries and shows a toast.
	 */
	protected void dialogDelete(final int index){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				videosdataLogic.getYxzlDelete(adpter_right.getItem(index).getID());
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create().show();
	}
	
	
	
	
	
	/**
	 * Backs the left category list; select holds the highlighted position and starts at -1, so no
	 * row is highlighted before the first tap.
	 */
	private class BaseSimpleAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<CreditVideoLeft> leftList = new ArrayList<CreditVideoLeft>();
        private int select = -1;
        public BaseSimpleAdapter(Context mContext) {
            this.mContext = mContext;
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
         * Records the selected position and redraws, so getView colours that row rose_red and the
         * others title_ztys.
         */
        public void setLists(int select){
            this.select = select;
            notifyDataSetChanged();
        }
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // A fresh TextView is built for each row instead of reusing convertView.
            convertView = new TextView(mContext);
            ((TextView)convertView).setTextSize(20);
            ((TextView)convertView).setText(leftList.get(pos).getValues()+"");
            if(select==pos){
                ((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.rose_red));
            }else{
                ((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.title_ztys));
            }
            return convertView;
        }
        public void setList(ArrayList<CreditVideoLeft> leftList) {
            this.leftList = leftList;
            this.notifyDataSetChanged();
        }
    }
	
    /**
     * Backs the right list of uploaded pictures for the current category; each drawn row starts a
     * thumbnail download and records its ImageView in the fragment's map under "picc" plus the
     * position.
     */
    public class BaseSimpleRightAdapter extends BaseAdapter {
        private ArrayList<CreditVideoRight> rightList = new ArrayList<CreditVideoRight>();
        private Context mContext;
        private LayoutInflater mInflater;
        private int select = -1;
        public BaseSimpleRightAdapter(Context mContext) {
            this.mContext = mContext;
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
        public void setLists(int select){
            this.select = select;
            notifyDataSetChanged();
        }

    	@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
        	public void handleMessage(Message msg) {
        		if (rightList == null)
        			return;
        		int size = rightList.size();
        		for (int i = 0; i < size; i++) {
        			String picna = PostUrl.root_url+PostUrl.soundCacheUrl+rightList.get(i).getFILEPATH();
        			if (msg.what == i) {
        				File file = new File(PostUrl.root_url+PostUrl.soundCacheUrl+rightList.get(i).getFILEPATH());
        				if (file.exists()) {
        					if (null != map.get("picc"+ i) && Integer.valueOf(i).equals(map.get("picc" + i).getTag()))
        						map.get("picc" + i).setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils
        								.getBitmap(picna)));
        				}
        			}

        		}
        	};
        };
        
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.credit07_item, null);
				viewHolder = new ViewHolder();
				viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
				viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
				viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
				viewHolder.imgeView2 = (ImageView) convertView.findViewById(R.id.imgeView2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.text2.setVisibility(View.GONE);
			viewHolder.text1.setText(getFILETYPEName(getItem(pos).getFILETYPE()));
			viewHolder.imgeView2.setVisibility(View.VISIBLE);
			viewHolder.text3.setText(getItem(pos).getOP_DATE());
			// Clears any picture left from a recycled row before the new download result arrives.
			viewHolder.imgeView2.setBackgroundDrawable(null);
			String url = PostUrl.pic_path;
			// Re-registers this adapter's handler on each call so download results come back here.
			downloanLogic.setData(handler);
			downloanLogic.download(pos, url+getItem(pos).getFILEPATH(), getItem(pos).getFILEPATH());
			// The tag pairs the view with this position, which the handler checks before drawing.
			viewHolder.imgeView2.setTag(pos);
			map.put("picc" + pos, viewHolder.imgeView2);
            return convertView;
        }
        
    	/**
    	 * Maps codes "31" to "36" to the same labels as the left list; any other code also gets
    	 * the label of "36". A null code throws NullPointerException from equals.
    	 */
    	private String getFILETYPEName(String SEARIALNON){
    		String FILETYPEName="";
    		if(SEARIALNON.equals("31")){
    			FILETYPEName="证件";
    		}else if(SEARIALNON.equals("32")){
    			FILETYPEName="证信资料";
    		}else if(SEARIALNON.equals("33")){
    			FILETYPEName="经营证明资料";
    		}else if(SEARIALNON.equals("34")){
    			FILETYPEName="资产负债";
    		}else if(SEARIALNON.equals("35")){
    			FILETYPEName="实地调查影像";
    		}else if(SEARIALNON.equals("36")){
    			FILETYPEName="其他资料";
    		}else{
    			FILETYPEName="其他资料";
    		}
    		return FILETYPEName;
    	}
        
        /**
         * Keeps the given list itself rather than a copy and redraws; the handler and the gallery
         * click read this same list.
         */
        public void setList(ArrayList<CreditVideoRight> rightList) {
            this.rightList = rightList;
            this.notifyDataSetChanged();
        }
    }
	
	
    /**
     * 左侧列表初始化数据
     */
    private ArrayList<CreditVideoLeft> getLeftList() {
        // Fixed seven categories in display order: a heading row with code "" at position 0, then
        // codes "31" to "36" at positions 1 to 6; query() relies on position 0 being the heading.
        ArrayList<CreditVideoLeft> list = new ArrayList<CreditVideoLeft>();
        //左侧数据
        CreditVideoLeft bean1 = new CreditVideoLeft();
        bean1.setCode("");
        bean1.setValues("一，授信资料");
        CreditVideoLeft bean2 = new CreditVideoLeft();
        bean2.setCode("31");
        bean2.setValues("证件");
        CreditVideoLeft bean3 = new CreditVideoLeft();
        bean3.setCode("32");
        bean3.setValues("证信资料");
        CreditVideoLeft bean4 = new CreditVideoLeft();
        bean4.setCode("33");
        bean4.setValues("经营证明资料");
        CreditVideoLeft bean5 = new CreditVideoLeft();
        bean5.setCode("34");
        bean5.setValues("资产负债");
        CreditVideoLeft bean6 = new CreditVideoLeft();
        bean6.setCode("35");
        bean6.setValues("实地调查影像");
        CreditVideoLeft bean7 = new CreditVideoLeft();
        bean7.setCode("36");
        bean7.setValues("其他资料");
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);
        list.add(bean7);
        return list;
    }

	private void initView(View rootView) {
		
	}

	/**
	 * Takes both logic singletons and registers fHandler so results reach handleMsg; if either
	 * getIntance returns null, that field stays null.
	 */
	private void initData() {
		if(JjxjXcjyVideosLogic.getIntance()!=null){
		  videosdataLogic = JjxjXcjyVideosLogic.getIntance();
		videosdataLogic.setData(fHandler);
		}
		if(DownloanLogic.getIntance()!=null){
			downloanLogic = DownloanLogic.getIntance();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sctp:
			//从图库选择
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
			intent.setType("image/*");
			startActivityForResult(intent, 2);  
			break;
		case R.id.pztp:
			//系统拍照
		    DateFormat df=new DateFormat();
			// The file name comes from the current time to the second plus ".jpg".
			localTempImgFileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File filePath = new File(Environment
							.getExternalStorageDirectory() + "/" + localTempImgDir);

					// The directory is created first because the camera app writes the output file
					// into it.
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					// 调用相机拍照
					Intent into = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 保存在绝对路径 Environment.getExternalStorageDirectory()
					File f = new File(filePath, localTempImgFileName);
					// localTempImgDir和localTempImgFileName是自己定义的名字
					Uri u = Uri.fromFile(f);
					into.putExtra("orientation", 0);
					// 指定照片保存路径（SD卡）
					into.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(into, 1);
				} catch (ActivityNotFoundException ec) {
					Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(context, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			break;
		}
		
	}
	

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				showToast("图片正在处理,请稍等...");
				String sdStatus = Environment.getExternalStorageState();
				// Storage can be unmounted between taking the picture and returning here, so it is
				// checked again.
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Toast.makeText(context, "没有sd卡", 0).show();
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					return;
				}
				File f = new File(Environment.getExternalStorageDirectory()
						+ "/" + localTempImgDir + "/"  + localTempImgFileName);
				try {
					// Also copies the picture into the system gallery; a missing file is logged
					// and the flow continues.
					MediaStore.Images.Media.insertImage(
							context.getContentResolver(), f.getAbsolutePath(),
							null, null);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				try {
					com(f.toString());
					// A media scan broadcast lets other apps see the rewritten file.
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Log.e("拍照uri", f.toString());
					imagePath = f.toString();
					Uri uri = Uri.fromFile(f);
					intent.setData(uri);
					mActivity.sendBroadcast(intent);
					// 拍完后直接传到在建项目图片
					createDiag();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(requestCode==2){
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) { 
					AppLog.out("相册选择的图片地址uri", uri.toString(), (byte) 1);
					String[] proj = { MediaStore.Images.Media.DATA };  
				    // Reads the DATA column to get a file path; if the cursor is null nothing
				    // further happens and no dialog opens.
				    Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);  
				    if(cursor != null) {  
				        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
				         cursor.moveToFirst();  
				         String str = cursor.getString(column_index);
				         String path = str;//真实路径
				         try {
							com(path);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				         imagePath = path;
				         // parseNull lets an empty or missing path fall through to the toast
				         // instead of opening the dialog.
				         if(!StringUtils.parseNull(imagePath).equals("")){
				         try {
							com(imagePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
				         createDiag();
				         }else{
				        	 showToast("请到图库中选择图片！");
				         }
				    } 
				}
			}
		}
	}
	/**
	 * 图片压缩
	 * @throws Exception 
	 */
	private void com(String picPath) throws Exception {
		// An empty path does nothing; otherwise PictureUtils.getSmallBitmap builds a bitmap from
		// 600 and 390 and saveBitmap writes it over the same path, so the file on disk is
		// replaced.
		if (StringUtils.isEmpty(picPath)) {
		} else {
			Bitmap thumbnail;
			thumbnail = PictureUtils.getSmallBitmap(picPath,
					600, 390);
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}

		/**
		 * Previews imagePath in a CustomDialog; only the upload button calls linkedPic, and
		 * cancelling leaves the compressed file on disk.
		 */
		private void createDiag() {
			View entryView = LayoutInflater.from(context).inflate(R.layout.credit07_dialog,
					null);
			ImageView pushImage = (ImageView) entryView
					.findViewById(R.id.pushImage);
			pushImage.setBackgroundDrawable(PictureUtils
					.bitmap2Drawable(PictureUtils.getBitmap(imagePath)));
			CustomDialog.Builder pushphoto = new CustomDialog.Builder(
					context);
			pushphoto.setTitle("你确定要上传这张图片吗？");
			pushphoto.setContentView(entryView);
			pushphoto.setPositiveButton("上传",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//上传接口部分
							linkedPic();
							dialog.dismiss();
						}

					});
			pushphoto.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			pushphoto.create().show();
		}
	 /**
	    * 图片上传调用
	    */
		private void linkedPic(){
			tasksRelative.setVisibility(View.VISIBLE);
			// Both values are copied now because the user can change the category or picture
			// before the callbacks run.
			final String uploadType = FILETYPE;
			final String uploadPath = imagePath;
			RequestParams params = new RequestParams();
			File file = new File(uploadPath);
			// The picture is sent as a multipart body part named "img".
			params.addBodyParameter("img",file);
			CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
					PostUrl.CREDITLOAN_YXZL_PUSH, params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {
						}
						
						@Override
						public void onLoading(long total,
								long current, boolean isUploading) {
							AppLog.out("上传中...", "total" + total + ";" + "current" + current, (byte) 2);
							// Percentage in long arithmetic before the cast; 150000 of 600000
							// bytes gives 150000*100/600000 = 25.
							int mCurrentProgress=(int) (current * 100 / total);
							tasks_view.setProgress(mCurrentProgress);
							super.onLoading(total, current, isUploading);
						}

						@Override
						public void onFailure(HttpException error,
								String msg) {
							AppLog.out("返回失败", "返回异常响应：" + "exceptionCode=" + error.getExceptionCode() + ";" + "msg=" + msg, (byte) 1);
							showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
							tasksRelative.setVisibility(View.GONE);
							// Keeps the photo for a later retry, with the category and path this
							// upload started with.
							savaNative(uploadType, uploadPath);
						}
						@Override
						public void onSuccess(
								ResponseInfo<String> ri) {
							tasksRelative.setVisibility(View.GONE);
							AppLog.out("上传图片", "返回响应：" + ri.result, (byte) 1);
							try {
								JSONObject JsonObject = new JSONObject(
										ri.result);
								// On success the stored type is the category this upload started
								// with. The else branch casts the host to SuperActivity, so this
								// fragment must live in one.
								if (JsonObject.optBoolean("success")) {
									String fileid=JsonObject.optString("fileid");
									//查询接口部分
									videosdataLogic.getYxzlPushSuccess(uploadType,fileid);
								}else{
									((SuperActivity)getActivity()).showToast(JsonObject.opt("msg").toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
				});
		}
	    
	    /**
	     * 本地保存的图片上传调用
	     */
	    private void linkedPicNative(final String imagePathNative,final String FILETYPENative){
	    	tasksRelative.setVisibility(View.VISIBLE);
	    	RequestParams params = new RequestParams();
	    	File file = new File(imagePathNative);
			params.addBodyParameter("img",file);
	    	 CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
	    			 PostUrl.CREDITLOAN_YXZL_PUSH, params,
	    	   new RequestCallBack<String>() {
	    	    @Override
	    	    public void onStart() {
	    	    }
	    	    
		    	@Override
		    	public void onLoading(long total,
		    	long current, boolean isUploading) {
		    		AppLog.out("上传中...", "total" + total + ";" + "current" + current, (byte) 2);
		    		int mCurrentProgress=(int) (current * 100 / total);
		    		tasks_view.setProgress(mCurrentProgress);
		    		super.onLoading(total, current, isUploading);
		    		}
	    
		    	@Override
		    	public void onFailure(HttpException error,
		    	String msg) {
		    		AppLog.out("返回失败", "返回异常响应：" + "exceptionCode=" + error.getExceptionCode() + ";" + "msg=" + msg, (byte) 1);
		    		showToast("上传失败，不用担心，图片已经保存到本地，原因：网路不好");
		    		tasksRelative.setVisibility(View.GONE);
		    	}
	    	
		    	@Override
		    	public void onSuccess(ResponseInfo<String> ri) {
		    		tasksRelative.setVisibility(View.GONE);
		    		AppLog.out("上传图片成功", "返回响应：" + ri.result, (byte) 1);
		    		try {
		    			JSONObject JsonObject = new JSONObject(ri.result);
		    			// A response without success true is ignored here, with no toast.
		    			if (JsonObject.optBoolean("success")) {
		    				String fileid=JsonObject.optString("fileid");
		    				Message msg = new Message();
		    				HashMap<String, String> maps = new HashMap<String, String>();
		    				maps.put("imagePathNative", imagePathNative);
		    				maps.put("FILETYPENative", FILETYPENative);
		    				maps.put("fileid", fileid);
		    				msg.obj = maps;
		    				msg.what = 6666;
		    				// The result goes through handlers rather than straight to the logic
		    				// object, arriving 500 ms later on that handler's thread.
		    				handlers.sendMessageDelayed(msg, 500);
		    			}
		    		} catch (JSONException e) {
		    			e.printStackTrace();
		    		}
		    	}
	    	});
	    }
	    /**
	     * Passed to showProcessDialog; it does nothing on dismiss.
	     */
	    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            	
            }
        };
        
        /**
         * Caches the views of one credit07_item row; text2 is always hidden by getView.
         */
        class ViewHolder{
    		public TextView text1;
    		public TextView text2;
    		public TextView text3;
    		public ImageView imgeView2;
    	}
        /**
         * Row ImageViews keyed "picc" plus position, written by the right adapter's getView and
         * read by its handler; entries are overwritten and never removed.
         */
        private Map<String,ImageView> map;
        /**
         * 删除本地图片
         */
        private void deleteNative(String path,String type){
        	// Rows are matched on the current case id JJNJID plus the given category and path, so
        	// only that one stored picture is removed.
        	PicSxdcYxzl model = new PicSxdcYxzl();
    		model.setSEARIALNO((String) JjnjXcjyActivity.param.get("JJNJID"));
    		model.setFILETYPE(type);
    		model.setFILEPATHs(path);
        	try {
        		MyApplication.dbUtils.delete(PicSxdcYxzl.class,WhereBuilder.b("SEARIALNO", "=", (String) JjnjXcjyActivity.param.get("JJNJID")).and("FILETYPE", "=", type).and("FILEPATHs", "=", path));
        	} catch (DbException e) {
        		e.printStackTrace();
        	}
        }
        
        /**
         *  上传本地保存的图片并刷新列表
         */
        public void query() {
        	// Starts one linkedPicNative upload for each row stored under the current case id, all
        	// running at once, then selects position 0; its code "" hides the buttons and queries
        	// with an empty category. Two stored rows, for example, start two POSTs before the
        	// query.
        	PicSxdcYxzl model = new PicSxdcYxzl();
    		model.setSEARIALNO((String) JjnjXcjyActivity.param.get("JJNJID"));
        	try {
        		List<PicSxdcYxzl> modelList = MyApplication.dbUtils.findAll(Selector.from(PicSxdcYxzl.class).where("SEARIALNO", "=", JjnjXcjyActivity.param.get("JJNJID")));
        		// A null result means nothing is uploaded, but the selection reset below still
        		// runs.
        		if(modelList!=null){
        			for (int i = 0; i < modelList.size(); i++) {
						String path=modelList.get(i).getFILEPATHs();
						String type=modelList.get(i).getFILETYPE();
						linkedPicNative(path,type);
					}
        		}
        	} catch (DbException e) {
        		e.printStackTrace();
        	}
          adpter_left.setLists(0);
          FILETYPE = adpter_left.getItem(0).getCode();
  		  if(FILETYPE.equals("")){
  			righttopLinear.setVisibility(View.GONE);
  		 }else{
  			righttopLinear.setVisibility(View.VISIBLE);
  		}
  		  showProcessDialog(dismiss);
  		  // This runs without checking FLAG, so the reset is the same in view mode.
  		  videosdataLogic.getYxzlQuery(adpter_left.getItem(0).getCode());
        }
        
        /**
         * 创建保存图片
         */
        private void savaNative(String type, String path){
        	// Stores the current case id with the upload's category and picture path so query() can
        	// upload it again later.
        	PicSxdcYxzl model = new PicSxdcYxzl();
    		model.setSEARIALNO((String) JjnjXcjyActivity.param.get("JJNJID"));
    		model.setFILETYPE(type);
    		model.setFILEPATHs(path);
    		try {
    			// Each failed upload adds a row here; rows are removed only through deleteNative.
    			MyApplication.dbUtils.save(model);
    		} catch (DbException e) {
    			e.printStackTrace();
    		}
        }
        
}
