/*
 * Shows and manages the pictures for the record named by the "HJ_BH" intent extra. Replies from
 * FamilyPicLogic arrive in handleMsg. A list reply builds two parallel rows: one of thumbnails and
 * one of invisible, clickable name labels. Their random view ids are stored in maps keyed by
 * picture name. Tapping a name downloads that image and tags the label with "**"; tapping a tagged
 * label opens the image in a dialog. The main button uses upload_flg to switch between taking a
 * photo with the camera and uploading it, after which the list reloads.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.myclients.common.GetRandomNumer;
import com.evnora.phone.myclients.logic.FamilyPicLogic;
import com.evnora.phone.myclients.model.FamilyInfoPicModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.Base64;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "NewApi" })
public class PicManageActivity extends BaseActivity implements View.OnClickListener {
		private FamilyPicLogic familypicLogic;
		private ImageView testImg;
		private RelativeLayout backButton;
		private TextView mainText;
		private HorizontalScrollView picbrowse_scrollView;
		private Button operPicButton;
		private Button delPicButton;
		private Button deletesigleButton;
		private LinearLayout picbrowse;
		private LinearLayout textbrowse;
		private LinearLayout line1;
		private LinearLayout line2;
		private LinearLayout line3;
		private LinearLayout titleline;
		private Animation animationbig_small;
		private Animation animationsmall_big;
		private String HJ_BH = null;
		private int ifornotshow_dialog = 0;
		private ImageView imageView;
		// Each map is keyed by picture name: positionMap gives the thumbnail's view id as a
		// string, textpositionMap gives the label's view id, and textKeyZjMap gives the server ID
		// used for deletion. A repeated name overwrites the earlier entry.
		private Map<String, String> positionMap = new HashMap<String, String>();
		private Map<String, String> textpositionMap = new HashMap<String, String>();
		private Map<String, String> textKeyZjMap = new HashMap<String, String>();
		// 单张图片的key
		private String keyString;
		private String textKeyString;
		// Holds the name of the last downloaded picture whose label was tapped. An empty string
		// means nothing is selected, and deleteFamilyPics refuses to delete in that case.
		private String textKeyZj = "";
		// 图片文件名称
		private static String fileName = null;
		// 上传标记
		private int upload_flg = 0;
		private BitmapUtils bitmapUtilsHead;
		// Gets one entry per thumbnail built. Only its size is read, to tell whether anything can
		// be deleted, and loadPicAgain does not clear it.
		private ArrayList<ImageView> viewlist = new ArrayList<ImageView>();
		private TextView picTextView;
		// Holds at most the testImg preview. onActivityResult clears it and then re-adds the
		// preview, and pagerAdapter pages over it.
		private ArrayList<ImageView> singleviewlist = new ArrayList<ImageView>();
		private Bitmap bitmapsingle;
		// Absolute path of the last captured photo. It feeds the preview, the big view when bz is
		// 0, and the upload file.
		private String fileNamepic = "";
		// Each page is the ImageView itself: instantiateItem adds and returns it, and destroyItem
		// removes the same list entry.
		final PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			// 获取当前窗体界面数
			public int getCount() {
				return singleviewlist.size();
			}

			@Override
			// 断是否由对象生成界面
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Because instantiateItem returns the view itself as the page key, a plain
				// identity check is enough here.
				return arg0 == arg1;

			}

			@Override
			// 销毁position位置的界面
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(singleviewlist
						.get(position));
			}

			@Override
			// 初始化position位置的界面
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(singleviewlist.get(position));
				return singleviewlist.get(position);
			}

		};
		// 进度框关闭时停止请求
		DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				familypicLogic.stopRequest();
			}
		};
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Views must be found and wired before the handlers below use them. initValue sends
			// the first list query (mode 1), and its reply reaches handleMsg through mHandler.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myclients_familypicmanage);
			ExitAppUtils.getInstance().addActivity(this);
			initView();
			bitmapUtilsHead = new BitmapUtils(this);
			// 放大缩小的动画
			animationsmall_big = AnimationUtils.loadAnimation(this, R.anim.scalesamall_big);
			animationbig_small = AnimationUtils.loadAnimation(this, R.anim.scalesbig_small);
			initValue();
			initData();
			changePicImage();
		}

		// Passes each of the three action buttons to changePicImage_login.
		private void changePicImage() {
			changePicImage_login(operPicButton);
			changePicImage_login(delPicButton);
			changePicImage_login(deletesigleButton);
		}

		/**
		 * 根据ID到布局文件获取对应的对象
		 */
		private void initView() {
			// 测试图片
			testImg = (ImageView) findViewById(R.id.testImg);
			backButton = (RelativeLayout) findViewById(R.id.backButton);
			mainText = (TextView) findViewById(R.id.mainText);
			mainText.setText("图片管理");
			picbrowse_scrollView = (HorizontalScrollView) findViewById(R.id.picbrowse_scrollView);
			operPicButton = (Button) findViewById(R.id.operPicButton);
			delPicButton = (Button) findViewById(R.id.delPicButton);
			deletesigleButton = (Button) findViewById(R.id.deletesigleButton);
			picbrowse = (LinearLayout) findViewById(R.id.picbrowse);
			textbrowse = (LinearLayout) findViewById(R.id.textbrowse);
			// 功能分分割线
			line1 = (LinearLayout) findViewById(R.id.line1);
			line2 = (LinearLayout) findViewById(R.id.line2);
			line3 = (LinearLayout) findViewById(R.id.line3);
			// 标题分割线
			titleline = (LinearLayout) findViewById(R.id.titleline);
			// 设置事件监听
			backButton.setOnClickListener(this);
			operPicButton.setOnClickListener(this);
			delPicButton.setOnClickListener(this);
			deletesigleButton.setOnClickListener(this);
			testImg.setOnClickListener(this);
		}

		/**
		 * 接收传输进来的值
		 */
		private void initValue() {
			// A missing intent leaves HJ_BH null, and the query is still sent with it.
			Intent intent = getIntent();
			if (intent != null) {
				HJ_BH = intent.getStringExtra("HJ_BH");
			}
			familypicLogic.setData(mHandler);
			familypicLogic.requestMyClientsFamilyPicQueryDel(
					CreditserviceApp.http, HJ_BH, 1);
		}

		/**
		 * 初始化数据
		 */
		@Override
		public void initData() {
			// Replaces familypicLogic only when the shared instance exists; otherwise the field
			// keeps its current value.
			if (FamilyPicLogic.getInstance() != null) {
				familypicLogic = FamilyPicLogic.getInstance();
			}
		}

		@Override
		public void onClick(View v) {
			// Thumbnails also register this listener, but their random ids match no case and fall
			// through to default.
			switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
			case R.id.delPicButton:
				deleteFamilyPics();
				break;
			case R.id.operPicButton:
				picManage();
				break;
			case R.id.testImg:
				showBigPic(testImg,0);
				break;	
			case R.id.deletesigleButton:
				deleteSignButton();
				break;
			default:
				break;
			}
		}

		// With bz 0 the dialog loads the captured photo from fileNamepic through BitmapUtils.
		// Otherwise it copies the thumbnail's background drawable, which is where downLoadPic puts
		// a downloaded image.
		private void showBigPic(ImageView img,int bz) {
			ifornotshow_dialog = 1;
			View entryView = LayoutInflater.from(PicManageActivity.this)
					.inflate(R.layout.look_pic, null);
			ImageView pagerImage = (ImageView) entryView
					.findViewById(R.id.pagerImage);
			if(bz==0){
				bitmapUtilsHead.display(pagerImage, fileNamepic);
			}else{
				pagerImage.setBackground(img.getBackground());
			}
			
			CustomDialog.Builder builder = new CustomDialog.Builder(
					PicManageActivity.this);
			builder.setTitle("查看图片");
			builder.setContentView(entryView);
			builder.setPositiveButton("退出",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

		/**
		 * 删除图片内容
		 */
		private void deleteFamilyPics() {
			// Deletion needs at least one built thumbnail and a picture selected by tapping its
			// "**" label.
			if (viewlist.size() == 0) {
				showToast("没有照片可删除!");
			} else {
				if (textKeyZj.equals("")) {
					showToast("请选择需要删除的照片！");
				} else {
					familypicLogic.setData(mHandler);
					// Maps the selected name to its server ID and sends mode 2. The delete reply,
					// MYCLIENT_FAMILYPICDELETE, is handled by updateImge.
					String ID = textKeyZjMap.get(textKeyZj);
					familypicLogic.requestMyClientsFamilyPicQueryDel(
							CreditserviceApp.http, ID, 2);
				}
			}
		}

		/**
		 * 拍照或上传图片
		 */
		private void picManage() {
			// 如果点击打开相机进行拍摄图片
			if (upload_flg == 0) {
				// Names the photo with a timestamp in the pattern yyyyMMdd_hhmmss plus ".jpg".
				DateFormat df = new DateFormat();
				fileName = df.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					try {

						// onActivityResult rebuilds this same directory path with fileName, so the
						// two paths must change together.
						File dir = new File(Environment
								.getExternalStorageDirectory()
								+ "/sdcard/myImage");
						if (!dir.exists()) {
							dir.mkdirs();
						}
						File f = new File(dir, fileName);
						Uri u = Uri.fromFile(f);
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra("orientation", 0);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
						// Request code 1 is sent, but onActivityResult checks only resultCode.
						startActivityForResult(intent, 1);

					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(PicManageActivity.this, "没有找到储存目录",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(PicManageActivity.this, "没有储存卡",
							Toast.LENGTH_LONG).show();
				}
			}
			// 若已经拍摄图片，可进行上传功能
			if (upload_flg == 1) {
				// Sends HJ_BH as the "hjbh" query parameter and the photo as the multipart
				// "uploadImgFile" part. The reply is JSON: when "success" is true the preview is
				// reset and the list reloaded; otherwise "msg" is shown. A reply that fails to
				// parse is only printed.
				RequestParams params = new RequestParams();
				// 所属的人员编号
				params.addQueryStringParameter("hjbh", HJ_BH);
				File file = new File(fileNamepic);
				// 上传的文件
				params.addBodyParameter("uploadImgFile", file);
				CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
						PostUrl.url + "/xt/hjqyAction/doUploadImg", params,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {

							}

							@Override
							public void onFailure(HttpException error, String msg) {
								AppLog.out("再次登录失败", "返回异常响应：exceptionCode="
										+ error.getExceptionCode() + ";msg=" + msg,
										(byte) 1);
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								AppLog.out("成功", "返回响应：" + responseInfo.result,
										(byte) 1);
								JSONObject jsonArray = null;
								try {
									jsonArray = new JSONObject(responseInfo.result);

									if (jsonArray.optBoolean("success")) {
										// Returns the button to capture mode before the reload, so
										// the next press opens the camera.
										deleteSignButton();
										showToast("上传成功!");
										// 上传成功后 重新加载 图片
										loadPicAgain();
									} else {
										showToast(jsonArray.optJSONObject("msg")
												+ "——请重新上传!");
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
			}
		}

		/**
		 * 上传完成后 加在全部图片
		 */
		private void loadPicAgain() {
			// Empties both rows before re-querying. The maps keep their old entries until the new
			// reply overwrites them by name.
			picbrowse.removeAllViews();
			textbrowse.removeAllViews();
			familypicLogic.setData(mHandler);
			familypicLogic.requestMyClientsFamilyPicQueryDel(
					CreditserviceApp.http, HJ_BH, 1);
		}

		/**
		 * 多媒体回调 只要有拍照操作 都会调用
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// 读取图片进行回传操作
			if (resultCode == RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Log.i("SD_Test", "SD card is not avaiable/writeable right now.");
					Toast.makeText(PicManageActivity.this,
							"SD card is not avaiable/writeable right now.",
							Toast.LENGTH_LONG).show();
				} else {
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/sdcard/myImage/" + fileName);
					try {
						MediaStore.Images.Media.insertImage(
								getContentResolver(), f.getAbsolutePath(), null,
								null);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					try {
						// Compression overwrites the captured file, so the upload sends the
						// shrunken image. If compression fails, the error is only printed and the
						// full-size file stays.
						compressThumbnail(f.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					fileNamepic = f.toString();
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Log.e("拍照uri", f.toString());
					Uri uri = Uri.fromFile(f);
					intent.setData(uri);
					sendBroadcast(intent);
					// 上传单独图片
					{
						bitmapUtilsHead
								.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
						bitmapUtilsHead.display(testImg, fileNamepic);
						singleviewlist.clear();
						singleviewlist.add(testImg);
						operPicButton.setText("上传图片");
						deletesigleButton.setVisibility(View.VISIBLE);
						// 标记上传交互逻辑
						upload_flg = 1;
					}
				}
			}
		}

		/**
		 * 压缩图片
		 */
		private void compressThumbnail(String picPath) throws Exception {
			// An empty path is skipped. Otherwise the bitmap is loaded within 960 by 539 bounds
			// and saved back over the same path.
			if (!StringUtils.isEmpty(picPath)) {
				Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath,
						960, 539);
				PictureUtils.saveBitmap(thumbnail, picPath);
			}
		}

		/**
		 * 取消上传，重新拍照
		 */
		private void deleteSignButton() {
			// A BitmapDrawable built without a bitmap returns null, so this clears the preview
			// image.
			BitmapDrawable bmdb = new BitmapDrawable();
			Bitmap bm = bmdb.getBitmap();
			testImg.setImageBitmap(bm);
			operPicButton.setText("新增照片");
			deletesigleButton.setVisibility(View.GONE);
			// 取消照片上传状态
			upload_flg = 0;

		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returns true for every key, so all key presses are consumed here; only the back key
			// finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			return true;
		}

		@Override
		public void handleMsg(Message msg) {
			// super.handleMsg runs after every case, including message codes this switch ignores.
			switch (msg.what) {
			case RequestId.MYCLIENT_FAMILYPICQUERY:
				displayPictures(msg);
				break;
			case RequestId.MYCLIENT_FAMILYPICDELETE:
				updateImge();
				showToast(FamilyPicLogic.msgString);
				break;
			case RequestId.MYCLIENT_FAMILYPICDDOWNLOAD:
				downLoadPic(msg);
				break;
			case SuperMsgWhat.DATA_NULL:
				showToast("没有数据了！");
				break;
			}
			super.handleMsg(msg);
		}

		// 执行删除操作 在界面刷新图片
		private void updateImge() {
			// Looks up the two stored id strings for the selected name and removes the matching
			// thumbnail and label. textKeyZj keeps the deleted name afterwards.
			this.picbrowse.removeView(this.findViewById((Integer.parseInt(positionMap.get(textKeyZj)))));
			this.textbrowse.removeView(this.findViewById((Integer.parseInt(textpositionMap.get(textKeyZj)))));
		}

		// 显示图片的名称 进行绘制图片
		private void displayPictures(Message msg) {
			// arg1 equal to 1 marks a successful query; any other value shows the logic's message
			// instead.
			if (msg.arg1 == 1) {
				List<FamilyInfoPicModel> lists = familypicLogic.communityList;
				for (int i = 0; i < lists.size(); i++) {
					String picname = lists.get(i).getPHOTO_PATH().toString();
					imageView = new ImageView(PicManageActivity.this);
					BitmapDrawable bmdb = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.default_image);
					imageView.setBackground(bmdb);
					viewlist.add(imageView);
					imageView.setLayoutParams(new Gallery.LayoutParams(220, 200));
					imageView.setAdjustViewBounds(true);
					imageView.setX(20);
					imageView.setY(10);
					// Both random strings are parsed with Integer.parseInt and used as view ids,
					// so each must fit in an int. Two equal draws would give two views the same
					// id.
					keyString = GetRandomNumer.getInstance().getNumberString(9,2);
					textKeyString = GetRandomNumer.getInstance().getNumberString(9,2);
					int x = Integer.parseInt(keyString);
					imageView.setId(x);
					imageView.setOnClickListener(this);
					picbrowse.addView(imageView);
					// 添加名称编号信息
					TextView picTextView = new TextView(this);
					// 设置
					picTextView.setText(picname);
					// Background and text are both transparent, so the label shows nothing but
					// still receives taps over the row.
					picTextView.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
					picTextView.setLayoutParams(new Gallery.LayoutParams(220, 200));
					picTextView.setPadding(30, 0, 10, 0);
					picTextView.setGravity(Gravity.CENTER);

					picTextView.setTextColor(getResources().getColor(
							android.R.color.transparent));
					int y = Integer.parseInt(textKeyString);
					picTextView.setId(y);
					picTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String picName = ((TextView) v).getText()
									.toString();
							// For example, "a.jpg**" strips back to "a.jpg", which then selects
							// the picture and opens it (bz 1). An untagged name starts a download
							// behind a progress dialog, and the reply goes to downLoadPic.
							if ((picName.substring(picName.length() - 2, picName.length())).equals("**")) {
								textKeyZj = picName.substring(0,picName.length() - 2);
								int valueId = Integer.parseInt(positionMap.get(textKeyZj));
								showBigPic((ImageView) findViewById(valueId),1);
							} else {
								AppLog.out("picName", picName, (byte) 2);
								familypicLogic.setData(mHandler);
								showProcessDialog(dismiss);
								familypicLogic.requestMyClientsFamilyPicDownLoad(CreditserviceApp.http,HJ_BH, picName);
							}
						}

					});
					// All three maps use the label text as key, before any "**" is appended.
					textKeyZjMap.put(picname, lists.get(i).getID());
					positionMap.put(picname, keyString);
					textpositionMap.put(picname, textKeyString);
					textbrowse.addView(picTextView);
				}
			} else {
				showToast(FamilyPicLogic.msgString);
			}

		}

		/**
		 * 下载图片
		 * @param msg
		 */
		private void downLoadPic(Message msg) {
			// msg.obj carries the picture name, which must match an untagged key in positionMap
			// and textpositionMap.
			String keyValue = (String) msg.obj;
			if (msg.arg1 == 1) {
				byte[] by;
				try {
					by = Base64.decode(familypicLogic.downPic);
					if (by.length != 0) {
						Bitmap bp = BitmapFactory.decodeByteArray(by, 0,by.length);
						int valueId = Integer.parseInt(positionMap.get(keyValue));
						int textValueId = Integer.parseInt(textpositionMap.get(keyValue));
						// The image becomes the thumbnail's background rather than its source,
						// which is why showBigPic copies getBackground.
						BitmapDrawable bd = new BitmapDrawable(bp);
						((ImageView) findViewById(valueId)).setBackground(bd);
						((ImageView) findViewById(valueId)).setAdjustViewBounds(true);
						((ImageView) findViewById(valueId)).setPadding(30, 0, 10, 0);
						// 名称后加**，标记图片已下载
						String textx = "" + ((TextView) findViewById(textValueId)).getText();
						((TextView) findViewById(textValueId)).setText(textx+ "**");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				showToast(FamilyPicLogic.msgString);
			}
		}
	}
