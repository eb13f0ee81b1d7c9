/*
 * Runs the login screen. On creation it reads the saved username, server address and style, hides
 * the login, exit and about buttons, and asks the server for the latest version number. If the
 * server's major.minor is newer, it downloads the APK with a progress view and opens the
 * installer; otherwise it shows the buttons. A login validates both fields, records the device id
 * and passes the credentials to LoginLogic. On a LOGIN message it queues pending picture uploads,
 * saves the username and server, starts the shared lookups and the background service, and opens
 * the main activity.
 */
package com.evnora.phone.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.logic.LoginLogic;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.TasksCompletedView;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.photo.util.PictureUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.comm.upload.PicDBImpl;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.baseapi.AppLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener{
	private static final String TAG = "LoginActivity";
	private Button loginButton;
	private Button eixtButton;
	private TextView aboutButton;
	private EditText loginInput;
	private EditText passInput;
	private LoginLogic loginLogic;
	/**
	 * Shared statics: LoginId and pwd are copied from the inputs in initDataPage, and
	 * currentversion is set in onCreate.
	 */
	public static TelephonyManager mTelephonyMgr;
	public static String LoginId;
	public static String pwd;
	private SharedPreferences myPreference;
	private String name;
	private String ip;
	private RelativeLayout loginbgid;
	private RelativeLayout tasksRelative;
	/**
	 * Keeps the dotted form for the about dialog, because doDownload rewrites newversion with
	 * underscores.
	 */
	private String newVersion;
	private TasksCompletedView mTasksView;
	public static String currentversion;
	private String newversion;
	public int urlport;
	private EditText serverInput; 
	private TelephonyManager tm;
	private ImageView replacePic;
	private TextView  replaceText;
	private List<String> list1 = new ArrayList<String>();
	private SpinerPopWindow mSpinerPopWindow1;
	
	/**
	 * Message 10 hides the progress view and opens the installer on a cached APK. Message 20 opens
	 * the download URL in a browser.
	 */
	private Handler handler = new Handler() {  
	    @Override
	    public void handleMessage(Message msg) { 
	        switch (msg.what) { 
	        case 10:
	        	mTasksView.setProgress(100);
	        	mTasksView.setVisibility(View.GONE);
				AppLog.out("下载成功", "", (byte) 2);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The cache path is root_url + soundCacheUrl + "xt" + newversion + ".apk", so it
				// relies on newversion already being in underscore form.
				String path = PostUrl.root_url+PostUrl.soundCacheUrl+"xt"+newversion+".apk";
            	  AppLog.logToFile("下载失败", path, "下载失败"); 
				intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(intent, 1);
	        	break;
	        case 20:
	        	Intent intent2 = new Intent();
	        	intent2.setAction(android.content.Intent.ACTION_VIEW);
	        	Uri content_url = Uri.parse(PostUrl.url+"/xt/xt"+newversion+".apk");
	        	intent2.setData(content_url);
	        	startActivity(intent2);
	        	break;
	        default: 
	            break; 
	        } 
	        super.handleMessage(msg); 
	    } 
	}; 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the concrete class name in the inherited tagbz field.
		tagbz = this.getClass().getName();
		setContentView(R.layout.login);
		ExitAppUtils.getInstance().addActivity(this); 
		
		Display mDisplay = getWindowManager().getDefaultDisplay();  
		int W = mDisplay.getWidth();
		int H = mDisplay.getHeight();
		AppLog.out("Main", "Width = " + W, (byte) 2);
		// The preferences must be read before initView, which fills the username and server inputs
		// from name and ip.
		myPreference = getSharedPreferences("user", 0);
		AppLog.out("Main", "Height = " + H, (byte) 2);
		name = myPreference.getString("username", "");
		ip = myPreference.getString("ip", "");
		CreditserviceApp.STYLE = myPreference.getString("style", "1");
		currentversion = this.getVersion(this);
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		// Order matters here: the views must exist before listeners are attached, before the
		// version callbacks toggle buttons, and before changePicImage restyles loginbgid and the
		// two buttons.
		initView(); 
		initListener();
		doCheckVersion();
		changePicImage();
		
		ViewTreeObserver vto = aboutButton.getViewTreeObserver();   
		 // Sizes replacePic from the about button's measured size: full height and two thirds of
		 // the width. For example, 90x30 becomes 60x30.
		 vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){   
		 @Override   
		    public boolean onPreDraw() {   
			    int height = aboutButton.getMeasuredHeight();   
			    int width = aboutButton.getMeasuredWidth();   
	            RelativeLayout.LayoutParams   Params=(RelativeLayout.LayoutParams) replacePic.getLayoutParams();
	            Params.height=height;
	            Params.width=width*2/3;
	            replacePic.setLayoutParams(Params); 
	            // once is enough: setting the params again on every pre-draw relayouts without end
	            aboutButton.getViewTreeObserver().removeOnPreDrawListener(this);
			    return true;   
		    }   
		 });
		 
		  // The label follows the stored style code. Any code other than 1, 2 or 3 leaves the
		  // label text unchanged.
		  if (CreditserviceApp.STYLE.equals("1")) {
				replaceText.setText("经典风格");
			}else if (CreditserviceApp.STYLE.equals("2")) {
				replaceText.setText("温暖风格");
			}else if (CreditserviceApp.STYLE.equals("3")) {
				replaceText.setText("绅士风格");
			}
		 replacePic.setVisibility(View.GONE);
		 replaceText.setVisibility(View.GONE);
	}


	/**
	 * POSTs {"service":"doGetMobileVersion"} as a UTF-8 body. On failure the buttons appear
	 * anyway, so a user can still log in without the version check.
	 */
	private void doCheckVersion() {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("service", "doGetMobileVersion");
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
        params.setHeader("Content-Type","text/html;charset=utf-8");
        AppLog.out("url", PostUrl.url+PostUrl.getVersion, (byte) 0);
        CreditserviceApp.http.send(HttpRequest.HttpMethod.POST,
        		PostUrl.url+PostUrl.getVersion, params, new RequestCallBack<String>(){
					
        			@Override
        			public void onStart() {
        			}
        			
					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("获取版本号",
								"返回异常响应：" + "exceptionCode="
										+ error.getExceptionCode() + ";msg=" + msg,
										(byte) 1);
						showToast("获取版本号失败，请检查网络！");
						loginButton.setVisibility(View.VISIBLE);
						eixtButton.setVisibility(View.VISIBLE);
						aboutButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> ri) {
						AppLog.out("获取版本号","返回响应：" + ri.result,
								(byte) 1);
						JSONObject dataJson;
						try {
							dataJson = new JSONObject(ri.result);
							if (dataJson != null) {
								Boolean isSuccess = dataJson
										.optBoolean("success");
								// newversion is set only when "success" is true. Otherwise it
								// stays null, and checkedUpdate answers false and shows a toast.
								if (isSuccess) {
									newversion = dataJson.optString("data");
									newVersion = newversion;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// When an update is needed, login and exit stay hidden, so the download is
						// the only way forward. The about button appears in both cases.
						if (checkedUpdate(newversion, currentversion)) {
							showToast("正在更新最新版本,请稍等！");
							doDownload();
						} else {
							loginButton.setVisibility(View.VISIBLE);
							eixtButton.setVisibility(View.VISIBLE);
						}
						aboutButton.setVisibility(View.VISIBLE);
					}
        		});
	}
	/**
	 * Compares only the first two dot-separated numbers. For example, new "2.5" against current
	 * "2.3" gives true, "2.3" against "2.3" gives false, "3.0" against "2.9" gives true, and
	 * "2.3.1" against "2.3.0" gives false because the third part is ignored.
	 */
	private boolean checkedUpdate(String newversion, String currentversion) {
		boolean checkVersion = true;
		if (newversion == null || "".equals(newversion)) {
			showToast("网络异常，未能获取到最新版本号");
			checkVersion = false;
		} else {
			String[] newv = newversion.split("\\.");
			int newfirstv = Integer.parseInt(newv[0]);
			int newnextv = Integer.parseInt(newv[1]);
			String[] currv = currentversion.split("\\.");
			int currentfirstv = Integer.parseInt(currv[0]);
			int currentnextv = Integer.parseInt(currv[1]);

			// A lower major gives false, an equal major falls through to the minor check, and a
			// higher major keeps the value true.
			if (newfirstv <= currentfirstv) {
				if (newfirstv == currentfirstv) {
					if (newnextv <= currentnextv) {
						checkVersion = false;
					} 
				} else {
					checkVersion = false;
				}
			}
		}
		return checkVersion;
	}


	/**
	 * Shows the progress area, clears old APKs from root_url, and downloads xt<version>.apk, with
	 * dots turned into underscores. A version with no dot is refused with a toast.
	 */
	private void doDownload() {
		tasksRelative.setVisibility(View.VISIBLE);
		HttpUtils http = new HttpUtils();
		if(newversion.contains(".")){
			// Changes the field itself: "2.5" becomes "2_5", so every later URL and path built
			// here and in the handler uses the underscore form.
			newversion = newversion.replace(".", "_");
			File file = new File(PostUrl.root_url+"/");
			File[] filelist = file.listFiles();
			// listFiles() returns null when the directory does not exist yet
			if(filelist != null){
				for(int i=0;i<filelist.length;i++){
					File temp = filelist[i];
					if(temp.getName().endsWith(".apk")){
						// Deletes every .apk in the directory so that earlier downloads do not
						// pile up next to the new one.
						temp.delete();
					}
				}
			}
			http.download(PostUrl.url+"/xt/xt"+newversion+".apk",
					PostUrl.root_url+"/xt"+newversion+".apk", false, true, new RequestCallBack<File>() {
						
				        @Override
				        public void onStart() {
				        	AppLog.out("下载开始", "下载开始", (byte) 2);
				        }
	
						@Override
						public void onFailure(HttpException error, String msg) {
							AppLog.out("下载失败", msg, (byte) 2);
				        	showToast("下载失败,请检查网络！");
		            	    AppLog.logToFile("下载失败", msg, "下载失败"); 
		            	    // When the download fails, it falls back to opening the same APK URL
		            	    // in a browser.
		            	    Intent intent2 = new Intent();
		  		        	intent2.setAction(android.content.Intent.ACTION_VIEW);
		  		        	Uri content_url = Uri.parse(PostUrl.url+"/xt/xt"+newversion+".apk");
		  		        	intent2.setData(content_url);
		  		        	startActivity(intent2);
						}
	
				         @Override
			            public void onLoading(long total, long current, boolean isUploading) {
				        	 AppLog.out("下载中", "total" + total+ ";current" + current, (byte) 2);
		            	 	  // Progress is a percentage computed with long arithmetic. For
		            	 	  // example, 500000 of 2000000 bytes gives 25.
		            	 	  int mCurrentProgress = (int) (current * 100 / total);
		            	 	  mTasksView.setProgress(mCurrentProgress); 
			                 super.onLoading(total, current, isUploading);
			            }
						

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							mTasksView.setVisibility(View.GONE);
							AppLog.out("下载成功", responseInfo.result, (byte) 2);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// Opens the system package installer for the file using the APK MIME
							// type. onActivityResult only delegates to the superclass for request
							// code 1.
							intent.setDataAndType(Uri.fromFile(new File("/sdcard/xt"+newversion+".apk")), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							startActivityForResult(intent, 1);
						}
			});
		}else{
			showToast("后台版本包名有问题，请联系管理员");
		}
	
	}

	@Override
	public void handleMsg(Message msg) {
		switch(msg.what) {
		case RequestId.LOGINERROR:
			showToast("用户名或密码错误,或者串号没有绑定!");
			break;
		case RequestId.LOGIN:
			initDataPage();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * Reads both inputs for storage and for the statics before the password field is cleared,
	 * because clearing it first would save and publish an empty password.
	 */
	private void initDataPage() {
		showUpload();
    	storageUserNameAndPwdValue(loginInput.getText().toString().trim(),
    			passInput.getText().toString().trim(),serverInput.getText().toString().trim());
    	// Starts the shared organisation, employee and country lookups, plus one data dictionary
    	// per listed code, before the main activity opens.
    	CommonQuery.getInstance().queryOwnerOrgList();
    	CommonQuery.getInstance().queryMarketingOrgList();
    	CommonQuery.getInstance().queryAllotEmpList();
    	CommonQuery.getInstance().queryCountryList();
    	CommonQuery.getInstance().queryAllOrgList();
    	CommonVarStorage.getInstance().queryDataDic("JTJS");
    	CommonVarStorage.getInstance().queryDataDic("HYZK");
    	CommonVarStorage.getInstance().queryDataDic("JKZK");
    	CommonVarStorage.getInstance().queryDataDic("XL");
    	CommonVarStorage.getInstance().queryDataDic("QYJS");
    	CommonVarStorage.getInstance().queryDataDic("CertType", "");	
    	// Must come before passInput is cleared on the next lines.
    	LoginId = loginInput.getText()+"";
    	pwd = passInput.getText()+"";
    	passInput.setText("");
    	
    	// Starts the service by its action, limited to this package. exit stops the same intent.
    	Intent intentS = new Intent();
        intentS.setAction("com.task.action.MY_SERVICE");
        intentS.setPackage(getPackageName());
        startService(intentS);
        
		Intent intent1 = new Intent();
		intent1.setClass(LoginActivity.this, CreditserviceMainActivity.class);
		startActivity(intent1);
	}
	
	/**
	 * Fetches the stored picture rows for CreditserviceApp.LoignId and builds full paths by
	 * prefixing pic_path_bd to the second column. The list is handed to the UpLoadDFile
	 * constructor, and the instance is not kept. Nothing happens on a null or empty result.
	 */
	private void showUpload() {
		PicDBImpl picDBImpl = new PicDBImpl(this);
		List<String[]> list = picDBImpl.getPicInfos(CreditserviceApp.LoignId);
		
		if (list != null && !list.isEmpty()) {
			ArrayList<String> path = new ArrayList<String>();

			for (int i = 0; i < list.size(); i++) {
				String[] pics = list.get(i);
				path.add(PostUrl.pic_path_bd + pics[1]);
			}
			UpLoadDFile upLoadDFile = new UpLoadDFile(this, path);
		}
	}
	
	/**
	 * The three buttons start hidden and only appear when the version check decides. The progress
	 * area also starts hidden until doDownload.
	 */
	private void initView() {
		mTasksView = (TasksCompletedView) findViewById(R.id.tasks_view);
		tasksRelative = (RelativeLayout) findViewById(R.id.tasksRelative);
		tasksRelative.setVisibility(View.GONE);
		tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		loginButton = (Button) findViewById(R.id.userLogin);
		eixtButton = (Button) findViewById(R.id.userExit);
		aboutButton = (TextView) findViewById(R.id.aboutButton);
		
		loginButton.setVisibility(View.GONE);
		eixtButton.setVisibility(View.GONE);
		aboutButton.setVisibility(View.GONE);

		loginInput = (EditText) findViewById(R.id.userName);
		loginbgid = (RelativeLayout) findViewById(R.id.loginbgid);
		loginbgid.setBackground(PictureUtils.getDrawbale(this, R.drawable.loginbg01));
		loginInput.setText(name);
		passInput = (EditText) findViewById(R.id.userPass);
		passInput.setText("");
		serverInput = (EditText) findViewById(R.id.server_id);
		serverInput.setText(ip);
		replacePic = (ImageView) findViewById(R.id.replacePic);
		replaceText = (TextView) findViewById(R.id.replaceText);
		replacePic.setOnClickListener(this);
	    setupViews1();
	}

	/**
	 * The label order matches the codes 1 to 3 in changeCode. The popup starts with index 0
	 * selected.
	 */
	private void setupViews1() {
		list1.add("经典风格");
		list1.add("温暖风格");
		list1.add("绅士风格");

		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData(list1, 0);
	    mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				setClient1(pos);

			}
		});
		
	}
	/**
	 * Applies the picked label, converts it to a style code, restyles the views, and saves the
	 * code under "style" so the next onCreate reads it.
	 */
	private void setClient1(int pos) {
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			replaceText.setText(value);
			CreditserviceApp.STYLE = changeCode(value);
			changePicImage();
			SharedPreferences.Editor editor = myPreference.edit();
			editor.putString("style", CreditserviceApp.STYLE);
			editor.commit();
		}
	}
	private void changePicImage() {
	
		changePicImage_login(loginbgid);
		changePicImage_login(loginButton);
		changePicImage_login(eixtButton);
	}
	/**
	 * Maps each known label to its code. Any other string is returned unchanged.
	 */
	private String changeCode(String value) {
		if (value.equals("经典风格")) {
			value = "1";
		} else if (value.equals("温暖风格")) {
			value = "2";
		} else if (value.equals("绅士风格")) {
			value = "3";
		}
		return value;
	}

	/**
	 * The popup takes the width of replaceText and drops down below replacePic.
	 */
	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow1.setWidth(replaceText.getWidth());
		mSpinerPopWindow1.showAsDropDown(replacePic);
	}
	
	private void initListener() {
		loginButton.setOnClickListener(this);
		eixtButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 103:
			
			showToast("您没有任何权限，不能登录");
			break;
		case R.id.userLogin:
			
			login_test();
			
			
			break;
		case R.id.userExit:
			exit();
			break;
		case R.id.aboutButton:
			// Shows the current version, the newest version in dotted form (null if the check has
			// not succeeded), and the device id.
			new CustomDialog.Builder(this)
			.setTitle("提示")
			.setMessage("当前版本:"+currentversion+";最新版本号为："+newVersion+";串号:"+deviceId())
			.setPositiveButton("确定",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
				}
			}).create().show();
			break; 
		case R.id.replacePic:
			showSpinWindow1();
			break;
		}
	}

	/**
	 * On confirmation it stops the background service and closes this activity. Cancel only
	 * dismisses the dialog.
	 */
	private void exit() {
		new CustomDialog.Builder(this)
		.setTitle("提示")
		.setMessage("确认退出当前系统?")
		.setPositiveButton("确定",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				Intent intentS = new Intent();
		        intentS.setAction("com.task.action.MY_SERVICE");
		        intentS.setPackage(getPackageName());
				stopService(intentS);
				finish();
			}
		})
		.setNegativeButton("取消",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		})
		.create().show();
	}

	/**
	 * Both fields are checked after trimming, so input made only of spaces counts as empty.
	 * DEVICE_ID is set before the request is sent.
	 */
	private void login_test() {
		if(loginInput.getText().toString().trim().length()==0){
			showToast("请输入账号！");
		}else if(passInput.getText().toString().trim().length()==0){
			showToast("请输入密码！");
		}else{
			CreditserviceApp.DEVICE_ID = deviceId();
			linked();
		}
	}
	// Android 10+ refuses the device id to ordinary apps; the Android id stands in for it.
	private String deviceId() {
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}
	}
	/**
	 * Dismissing the progress dialog stops the login request in progress.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener()
	{

		@Override
		public void onDismiss(DialogInterface dialog) {
			loginLogic.stopRequest();
		}
	};
	/**
	 * Relies on loginLogic having been assigned in initData. It sends the trimmed username and
	 * password, the app version and the device model, and handleMsg reacts to LOGIN and
	 * LOGINERROR.
	 */
	public void linked(){
		loginLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			loginLogic.requestLogin(CreditserviceApp.http, loginInput.getText().toString().trim(), passInput.getText().toString().trim(),currentversion,android.os.Build.MODEL);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Keeps only the username and server address, and deletes any saved "password" entry. The
	 * local preference object shadows the field, and both point to the same "user" file.
	 */
	private void storageUserNameAndPwdValue(String name, String pwd, String ip) {

		SharedPreferences myPreference = getSharedPreferences("user", 0);
		SharedPreferences.Editor editor = myPreference.edit();
		editor.putString("username", name);
		editor.remove("password");
		editor.putString("ip", ip);
		editor.commit();
	}

	@Override
	public void clearData() {
	}

	/**
	 * Assigns loginLogic only when LoginLogic has an instance, so a null instance leaves the
	 * earlier value in place.
	 */
	@Override
	public void initData() {
	   if(LoginLogic.getInstance()!=null){
			loginLogic = LoginLogic.getInstance();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reading the key code has no effect. Every key goes on to the superclass.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			event.getKeyCode();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

}
