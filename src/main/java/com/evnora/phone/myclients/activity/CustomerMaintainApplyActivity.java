/*
 * Lets the user look up maintenance rows for an ID number, edit that row list locally through a
 * separate edit screen, attach images from the gallery or camera, upload them, and then submit the
 * rows and images together. Queries and commits go through the CustomerMaintainApplyLogic
 * singleton, and their results come back through mHandler into handleMsg. Image uploads go
 * straight through the shared HTTP client: each success marks the matching image as uploaded and
 * posts a delayed message that compares successes with the expected total. The list adapter holds
 * the working rows, and checkHz must run before add, update and commit because it rebuilds the
 * role flags that those steps read.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerMaintainApplyAdapter;
import com.evnora.phone.myclients.adapter.MaintainImageAddApplyAdapter;
import com.evnora.phone.myclients.logic.CustomerMaintainApplyLogic;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护申请
 * 
 */
@SuppressLint("ValidFragment")
public class CustomerMaintainApplyActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout fragmentroot;
	private RelativeLayout backBt;
	private LinearLayout communityLayout;
	private TextView mainText;
	/**参数*/
	private CustomerMaintainApplyLogic customerMaintainApplyLogic;

	/** 控件 */
	private Button apply_query;
	private EditText apply_zjh;
	private Button apply_add;
	private Button apply_update;
	private Button apply_del;
	private TextView image_name;
	private Button apply_choose;
	private Button apply_commit;

	private Button apply_upload;
	private Button apply_takephoto;

	private ListView customerMaintainApplyListView;
	private CustomerMaintainApplyAdapter customerMaintainApplyAdapter;
	private GridView applyImageGridView;
	private MaintainImageAddApplyAdapter imageAdapter;

	/** 数据 */
	private String idcard;
	private CustomerMaintainModel updateModel;
	/**
	 * Becomes 1 only when a row is tapped, and goes back to 0 after a query reload, an add or an
	 * update, so update and delete each need a fresh tap.
	 */
	private int chooseFlg = 0;
	private List<CustomerMaintainModel> customerMaintainModelList;

	/**
	 * Set by checkHz to 1 when the X300 row's maintain id equals the selected idcard, otherwise 0;
	 * it is sent to the edit screen on update.
	 */
	private int hzselfflg = 0;// 户主自己维护
	private int hz_flg = 0;//户主存在标志 0：不存在；1：存在

	/**
	 * Maintain id of the last X300 row that checkHz found; it is not cleared, so it keeps an
	 * earlier value when no such row remains.
	 */
	private String hz_idcard;
	private int dg_flg = 0;//对公账户存在标志 0：不存在；1：存在
	/**
	 * Backing list for imageAdapter; the gallery and camera branches of onActivityResult append to
	 * it and hand it back to the adapter.
	 */
	private List<CustomerPhotoMaintainModel> image_list;
	private String picPath = null;

	/**
	 * Static, so shared by every instance: uploadsum is the number of uploads expected and
	 * yupload_num counts successful responses; myHandler compares the two, so with three pending
	 * images the toast follows the third success.
	 */
	private static int uploadsum = 0;
	private static int yupload_num;//已成功上传图片数量
	/**
	 * File id from the latest successful upload response; it is also copied onto each image model
	 * the response matches.
	 */
	private String fileid;

	/**
	 * Closing the progress dialog calls stopRequest on the logic object, which ties the pending
	 * query or commit to the dialog's lifetime.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			customerMaintainApplyLogic.stopRequest();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_customermaintainapply_main);
		ExitAppUtils.getInstance().addActivity(CustomerMaintainApplyActivity.this);
		// Order matters: initView creates the adapters and lists that initListen and
		// changePicImage use.
		initView();
		initData();
		initListen();
		changePicImage();
	}

	/**
	 * Applies the inherited changePicImage_login to five buttons; query, upload and take-photo are
	 * left unchanged.
	 */
	private void changePicImage() {
		changePicImage_login(apply_add);
		changePicImage_login(apply_update);
		changePicImage_login(apply_del);
		changePicImage_login(apply_choose);
		changePicImage_login(apply_commit);
	}

	private void initView() {
		fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户信息维护申请");
		communityLayout = (LinearLayout) findViewById(R.id.l2);
		apply_zjh = (EditText) findViewById(R.id.apply_zjh);
		apply_query = (Button) findViewById(R.id.apply_query);
		apply_add = (Button) findViewById(R.id.apply_add);
		apply_update = (Button) findViewById(R.id.apply_update);
		apply_del = (Button) findViewById(R.id.apply_del);
		apply_choose = (Button) findViewById(R.id.apply_choose);
		apply_commit = (Button) findViewById(R.id.apply_commit);
		image_name = (TextView) findViewById(R.id.image_name);

		apply_upload = (Button) findViewById(R.id.apply_upload);
		apply_takephoto = (Button) findViewById(R.id.apply_takephoto);
		customerMaintainApplyListView = (ListView) findViewById(R.id.customerMaintainApplyListView);
		customerMaintainApplyAdapter = new CustomerMaintainApplyAdapter(this);
		customerMaintainApplyListView.setAdapter(customerMaintainApplyAdapter);
		applyImageGridView = (GridView) findViewById(R.id.applyImageGridView);
		imageAdapter = new MaintainImageAddApplyAdapter(this);
		applyImageGridView.setAdapter(imageAdapter);

		// Both lists start empty, so onActivityResult can append to them before any query has run.
		image_list = new ArrayList<CustomerPhotoMaintainModel>();
		customerMaintainModelList = new ArrayList<CustomerMaintainModel>();
	}

	@Override
	public void initData() {
		// The logic singleton is assigned only when getInstance returns non-null; query and commit
		// use this field.
		if (CustomerMaintainApplyLogic.getInstance() != null) {
			customerMaintainApplyLogic = CustomerMaintainApplyLogic.getInstance();
		}
	}

	private void initListen() {
		customerMaintainApplyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long l) {
				// Marks the row in the adapter and stores its maintain id in idcard and its model
				// in updateModel; delete and the update result both match rows against idcard.
				customerMaintainApplyAdapter.setLists(index);
				chooseFlg = 1;
				idcard = ((CustomerMaintainModel) customerMaintainApplyAdapter.getItem(index)).getMaintain_id().toString();
				updateModel = (CustomerMaintainModel) customerMaintainApplyAdapter.getItem(index);
			}
		});
		// 图片单击事件
		applyImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				imageGridViewListen(position);

			}
		});

		apply_query.setOnClickListener(this);
		backBt.setOnClickListener(this);
		apply_add.setOnClickListener(this);
		apply_del.setOnClickListener(this);
		apply_update.setOnClickListener(this);
		apply_choose.setOnClickListener(this);
		apply_commit.setOnClickListener(this);
		apply_upload.setOnClickListener(this);
		apply_takephoto.setOnClickListener(this);

	}

	// 图片GRIDVIEW单击事件：查看、删除、上传
	protected void imageGridViewListen(final int pos) {
		// Item 0 opens the gallery screen with the whole image list and the tapped position, item
		// 1 removes the image at pos and redraws, and item 2 uploads only that image.
		new AlertDialog.Builder(this).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
				.setItems(new String[] { "查看", "删除", "上传" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(CustomerMaintainApplyActivity.this, ApplyImagGalleryActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("dataList", (ArrayList<CustomerPhotoMaintainModel>) imageAdapter.getList());
							bundle.putInt("position", pos);
							intent.putExtras(bundle);
							startActivity(intent);
						}

						if (which == 1) {
							imageAdapter.getList().remove(pos);
							imageAdapter.setLists(imageAdapter.getList());
						}
						if (which == 2) {
							// A single upload sets the expected total to 1 and resets the success
							// count, so the completion toast follows this one success.
							uploadsum = 1;
							yupload_num = 0;
							int pic_flg = imageAdapter.getList().get(pos).getUpload_flg();

							// A flag of 1 is set only by a successful upload response that matched
							// this image's path.
							if (pic_flg == 1) {
								showToast("该图片已上传");
								return;
							}
							String picPath = imageAdapter.getList().get(pos).getPHOTO_PATH();
							if (picPath == null) {
								showToast("该图片异常，请重新选择");
							} else {
								File file = new File(picPath);
								if (file != null) {
									uploadFile(file, PostUrl.MAINTIAN_APPLY_UPLOADPIC);
								}
							}
						}

						dialog.dismiss();
					}

				}).setNegativeButton("取消", null).show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.apply_query:
			query();
			break;
		case R.id.apply_add:
			// checkHz runs first so that addApply and commit read flags built from the current
			// list; delete does not use them.
			checkHz();
			addApply();
			break;
		case R.id.apply_update:
			// Update and delete both work on the row chosen by the list tap, so they need
			// chooseFlg set to 1.
			if (chooseFlg == 1) {
				checkHz();
				updateApply();
			} else {
				showToast("请选择修改行");
			}
			break;
		case R.id.apply_del:
			if (chooseFlg == 1) {
				deleteApply();
			} else {
				showToast("请选择删除行");
			}
			break;
		case R.id.apply_takephoto:
			takePhoto();
			break;
		case R.id.apply_choose:
			choosePic();
			break;
		case R.id.apply_upload:
			uploadPic();
			break;

		case R.id.apply_commit:
			checkHz();
			commit();
			break;
		}

	}

	private void query() {
		String zjh = apply_zjh.getText().toString();
		// An empty ID number stops here without a request; otherwise the handler is registered
		// before the request so that the reply reaches handleMsg.
		if (StringUtils.isEmpty(zjh)) {
			showToast("抱歉，您还没有输入证件号");
		} else {
			customerMaintainApplyLogic.setData(mHandler);
			showProcessDialog(dismiss);
			customerMaintainApplyLogic.applyInfoQuery(CreditserviceApp.http, zjh);
		}
	}

	/** 根据角色检查户主是否录入 */
	private void checkHz() {
		// Both flags are reset on every run so rows removed since the last run leave no stale
		// value. For example, if the list holds an X300 row with id A and row A is selected, the
		// result is hz_flg 1 and hzselfflg 1.
		dg_flg = 0;//对公账户存在标志 0：不存在；1：存在
		hz_flg = 0;//户主存在标志 0：不存在；1：存在
		List<CustomerMaintainModel> mObjects = customerMaintainApplyAdapter.getList();
		if (mObjects != null && mObjects.size() > 0) {
			for (int i = 0; i < mObjects.size(); i++) {
				CustomerMaintainModel model = mObjects.get(i);
				if ("X300".equals(model.getMaintain_roleid())) {
					hz_idcard = model.getMaintain_id();
					hz_flg = 1;

					hzselfflg = hz_idcard.equals(idcard) ? 1 : 0;// 户主自己维护

				} else if ("X100".equals(model.getMaintain_roleid())) {
					dg_flg = 1;
				}
			}
		}
	}

	private void addApply() {
		Bundle bundle = new Bundle();
		// The edit screen gets the head id and flag; its reply comes back with request code 1218
		// and result code 1.
		bundle.putString("APPLY_HZID", hz_idcard);
		bundle.putInt("APPLY_HZFLG", hz_flg);

		Intent intent = new Intent(this, MaintainApplyActivity.class);
		intent.putExtra("APPLYADDFLG", "APPLYADD");
		intent.putExtra("APPLYADD", bundle);
		startActivityForResult(intent, 1218);
	}

	private void updateApply() {
		Bundle bundle = new Bundle();
		bundle.putInt("APPLY_HZSELFFLG", hzselfflg);
		bundle.putInt("APPLY_HZFLG", hz_flg);
		// The selected model goes to the edit screen; its reply comes back with request code 1219
		// and result code 2.
		bundle.putSerializable("UPDATEMODEL", updateModel);
		Intent intent = new Intent(this, MaintainApplyActivity.class);
		intent.putExtra("APPLYADDFLG", "APPLYUPDATE");
		intent.putExtra("APPLYUPDATE", bundle);
		startActivityForResult(intent, 1219);
	}

	private void deleteApply() {
		// Rows with a non-empty maintain_hh are refused. Any other row is removed only after the
		// user confirms, matched by its maintain id against idcard.
		if (StringUtils.isNotEmpty(updateModel.getMaintain_hh())) {
			showToast("该记录不能删除!");

		} else {
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// Rows whose maintain id equals idcard are removed, and the same list
							// is given back to the adapter so it redraws.
							for (int i = 0; i < customerMaintainApplyAdapter.getList().size(); i++) {
								if (customerMaintainApplyAdapter.getList().get(i).getMaintain_id().equals(idcard)) {
									customerMaintainApplyAdapter.getList().remove(customerMaintainApplyAdapter.getList().get(i));
									List<CustomerMaintainModel> list = customerMaintainApplyAdapter.getList();
									customerMaintainApplyAdapter.setLists(list);
								}
							}

						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();

			dialog.show();
		}
	}

	/** 选择图片 */
	private void choosePic() {
		Intent intent = new Intent();
		// Opens the system content picker for any image type; the chosen Uri is handled in the
		// 1220 branch of onActivityResult.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 1220);
	}

	// 拍照取证同添加图片有关
	private void takePhoto() {

		// No output Uri is given, so the camera returns a small bitmap in the "data" extra, which
		// the 1221 branch saves to a file.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 打开系统的相机
		startActivityForResult(intent, 1221);

	}

	// 当用户上传图片
	private void uploadPic() {

		// The first pass counts images with flag 0 to set the expected total, and the second
		// starts one upload for each image whose flag is not 1. For flags 1, 0, 0 this gives
		// uploadsum 2 and two requests.
		uploadsum = 0;

		for (int i = 0; i < imageAdapter.getList().size(); i++) {
			int pic_flg = imageAdapter.getList().get(i).getUpload_flg();
			if (pic_flg == 0) {
				uploadsum++;

			}
		}
		if (uploadsum == 0) {
			showToast("图片已上传完");
			return;
		} else {

			for (int i = 0; i < imageAdapter.getList().size(); i++) {

				String picPath = imageAdapter.getList().get(i).getPHOTO_PATH();

				if (imageAdapter.getList().get(i).getUpload_flg() != 1) {
					File file = new File(picPath);
					if (file != null) {
						uploadFile(file, PostUrl.MAINTIAN_APPLY_UPLOADPIC);
					}
				}

			}
		}

	}

	private void commit() {
		// 检查数据是否合法
		List<CustomerMaintainModel> listCust = customerMaintainApplyAdapter.getList();
		// Checks run in this order: a non-empty list, then not both head and corporate roles, then
		// at least one of them. A list with only an X100 row passes these checks but stops at the
		// final head requirement.
		if (listCust == null || listCust.isEmpty()) {
			showToast("维护信息中必须有家庭角色或者企业角色");
		} else if (dg_flg == 1 && hz_flg == 1) {
			showToast("户主与对公账户只能存在一个角色");
		} else if (dg_flg == 0 && hz_flg == 0) {
			showToast("户主与对公账户至少存在一个角色");
		} else {
			if (hz_flg == 1) {
				// 配偶只能有一个
				int sum = 0;
				int num = listCust.size();
				for (int i = 0; i < num; i++) {
					// Counts rows with role id 0301; more than one blocks the commit before any
					// request is sent.
					if ("0301".equals(listCust.get(i).getMaintain_roleid())) {
						sum++;
					}
				}
				if (sum > 1) {
					showToast("配偶角色只能有一个");
					return;
				}
				// 提交数据
				String khh = apply_zjh.getText().toString();
				// The ID field is read again here, so it may differ from the number used in the
				// last query; an empty field stops the commit.
				if (khh.equals("")) {
					showToast("请填写证件号");
				} else {
					customerMaintainApplyLogic.setData(mHandler);
					showProcessDialog(dismiss);
					// Sends the ID text, the adapter's rows and the adapter's images; the reply
					// arrives in handleMsg as MYCLIENT_MAINTAINAPPLY_COMMIT.
					customerMaintainApplyLogic.applyCommit(CreditserviceApp.http, khh, customerMaintainApplyAdapter.getList(), imageAdapter.getList());
				}
			} else {
				showToast("提交信息中必须有一个是户主");
			}
		}

	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENT_MAINTAINSEE_APPLYQUERY:

			// On arg1 1 the row panel is shown and the working list is replaced by the logic's
			// communityList, which also clears the row selection.
			if (msg.arg1 == 1) {
				communityLayout.setVisibility(View.VISIBLE);
				customerMaintainModelList = customerMaintainApplyLogic.communityList;
				customerMaintainApplyAdapter.setLists(customerMaintainModelList);
				chooseFlg = 0;
			}

			break;

		case RequestId.MYCLIENT_MAINTAINAPPLY_COMMIT:

			if (msg.arg1 == 1) {
				// On success, result code 2 goes back to the caller and the screen closes. On
				// failure, msg.obj is shown and the method returns before super.handleMsg.
				setResult(2);
				finish();

			} else {
				showToast(msg.obj.toString());
				return;
			}

			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;

		}

		// Every other message id, and DATA_NULL after its toast, also goes to the base class
		// handler.
		super.handleMsg(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add reply appends the returned model to the adapter's list, or to
		// customerMaintainModelList when the adapter returns null, and then redraws.
		if (requestCode == 1218 && resultCode == 1) {
			Bundle bundle = data.getBundleExtra("addApply");

			if (customerMaintainApplyAdapter.getList() != null) {
				customerMaintainApplyAdapter.getList().add((CustomerMaintainModel) bundle.getSerializable("ApplyAddModel"));
				customerMaintainModelList = customerMaintainApplyAdapter.getList();
				customerMaintainApplyAdapter.setLists(customerMaintainModelList);
			} else {
				customerMaintainModelList.add((CustomerMaintainModel) bundle.getSerializable("ApplyAddModel"));
			}
			customerMaintainApplyAdapter.setLists(customerMaintainModelList);
			chooseFlg = 0;
		}

		// 修改保存
		if (requestCode == 1219 && resultCode == 2) {

			// 修改数据去掉旧数据重新添加新数据
			for (int i = 0; i < customerMaintainModelList.size(); i++) {
				if (customerMaintainModelList.get(i).getMaintain_id().equals(idcard)) {
					customerMaintainApplyAdapter.getList().remove(customerMaintainModelList.get(i));
					break;
				}
			}

			Bundle bundle = data.getBundleExtra("addApply");
			customerMaintainApplyAdapter.getList().add((CustomerMaintainModel) bundle.getSerializable("ApplyAddModel"));
			customerMaintainModelList = customerMaintainApplyAdapter.getList();
			customerMaintainApplyAdapter.setLists(customerMaintainModelList);
			chooseFlg = 0;
		}

		// 选择图片
		if (requestCode == 1220 && resultCode == RESULT_OK) {

			Uri uri = data.getData();
			Log.e(TAG, "uri = " + uri);

			String[] proj = { MediaStore.Images.Media.DATA };
			// Turns the content Uri into a file path through the DATA column; a null cursor shows
			// the alert, and a missing column or empty cursor gives a null path.
			Cursor cursor = managedQuery(uri, proj, null, null, null); // 此处可能为NULL,描述文件不存在
			if (cursor != null) {
				getContentResolver();
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				final String path = (column_index >= 0 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
				image_name.setText(path);

				// The suffix test is case-sensitive: a path ending in ".JPG" fails it and shows
				// the format alert.
				if (path != null && (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("gif") || path.endsWith("jpeg") || path.endsWith("bmp") || path.endsWith("tga"))) {
					picPath = path;
					// 新建一个图片信息对象
					CustomerPhotoMaintainModel photoModelMaintainAdd = new CustomerPhotoMaintainModel();
					photoModelMaintainAdd.setPHOTO_PATH(picPath);
					// 对默认值进行设置，用作之后对图片是否上传到服务端进行分割
					photoModelMaintainAdd.setUpload_flg(0);
					image_list.add(photoModelMaintainAdd);
					imageAdapter.setLists(image_list);
				} else {

					alert("照片格式有错,请重新选择");
				}

			} else {
				alert("没有照片可选择");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

		// 拍照取证数据调用
		if (requestCode == 1221 && resultCode == RESULT_OK) {
			// The camera branch needs external storage in the mounted state; otherwise it shows a
			// toast and adds nothing.
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				showToast("没有sd卡");
				Log.i("TestFile", "SD card is not avaiable/writeable right now.");
				return;
			}
			// 照片的命名，目标文件夹下，以当前时间格式为名称，即不会重复
			String name = new DateFormat().format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

			Bundle bundle = data.getExtras();
			Bitmap bitmap = (Bitmap) bundle.get("data");
			FileOutputStream fout = null;

			// Saves to a fixed camera folder and creates that folder when it does not exist.
			File file = new File("/storage/emulated/0/DCIM/Camera/");
			if (!file.exists()) {
				file.mkdirs();
				// 不存在就新建一个
			}
			File imgFile = new File(file, name);

			try {
				fout = new FileOutputStream(imgFile);

				// Writes the bitmap as a JPEG at quality 100; the finally block flushes and closes
				// the stream whenever it was opened.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fout != null) {
						fout.flush();
						fout.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}// 这里是保存文件，name时目标文件名

			// The model stores the folder-plus-name path with flag 0, just like a gallery pick.
			CustomerPhotoMaintainModel photoModelMaintainAdd = new CustomerPhotoMaintainModel();
			photoModelMaintainAdd.setPHOTO_PATH(file + "/" + name);
			photoModelMaintainAdd.setUpload_flg(0);
			image_list.add(photoModelMaintainAdd);
			imageAdapter.setLists(image_list);
			// 此时更新到相册
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(file + "/" + name));
			intent.setData(uri);
			CustomerMaintainApplyActivity.this.sendBroadcast(intent);
		}
	}

	private void alert(String message) {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Confirming the alert clears picPath.
				picPath = null;
			}
		}).create();
		dialog.show();

	}

	/**
	 * android上传文件到服务器
	 * 
	 * @param file
	 *            需要上传的文件
	 * @param RequestURL
	 *            请求的url
	 */
	public void uploadFile(File file, String RequestURL) {
		// Each call sends one multipart POST with the file in the "uploadImgFile" field; the
		// callbacks handle the reply.
		RequestParams params = new RequestParams();// 传入文件需要用RequestParams
		// 通过post的方式上传
		String request_url = RequestURL;// 传入地址

		params.addBodyParameter("uploadImgFile", file);

		CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, request_url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				// A failure is only logged, so yupload_num stays below uploadsum and this batch
				// shows no completion toast.
				AppLog.out("返回失败", "返回异常响应：exceptionCode=" + exception.getExceptionCode() + ";msg=" + msg, (byte) 1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				AppLog.out("上传图片成功", "返回响应：" + responseInfo.result, (byte) 1);

				try {

					JSONObject riobj = new JSONObject(responseInfo.result);
					// A reply with success true gives a fileid and a name. Every image whose path
					// contains that name gets flag 1 and the fileid, the success count goes up by
					// one, and message 12306 is posted after 500 ms.
					if (riobj.optBoolean("success")) {
						fileid = riobj.optString("fileid");
						String name = riobj.optString("name");
						yupload_num = yupload_num + 1;
						for (int i = 0; i < imageAdapter.getList().size(); i++) {
							if ((imageAdapter.getList().get(i).getPHOTO_PATH()).contains(name)) {
								imageAdapter.getList().get(i).setUpload_flg(1);
								imageAdapter.getList().get(i).setFileid(fileid);
							}
						}
						myHandler.sendEmptyMessageDelayed(12306, 500);
						return;

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12306:
				// The toast shows only when the count equals the expected total. With uploadsum 2,
				// the first message sees 1 and stays silent, and the second sees 2 and shows the
				// toast.
				if (yupload_num == uploadsum) {
					showToast("上传成功");
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
