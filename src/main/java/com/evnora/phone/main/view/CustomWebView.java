/*
 * Wraps a WebView with a thin loading bar and an optional bottom bar of refresh, back, forward and
 * close buttons, and sets it up for JavaScript, zoom, file access and in-view link handling.
 * loadUrl stores the address, and a Handler loads it one second later. The chrome client smooths
 * WebView progress into the bar: a Timer steps a shared counter toward a target under syncObj, and
 * a Handler repaints on its own thread. Finished pages refresh the back and forward buttons, and
 * file-chooser requests start activities whose callback and camera path go into static fields of
 * MyWebView.
 */
package com.evnora.phone.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.MyWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class CustomWebView extends FrameLayout {
	private WebView webview;
	private LayoutInflater mInflater;
	private Context ctx;
	private TypedArray typedArray;
	protected LoadingProcessView lpv;
	protected RelativeLayout process;
	// 一些参数
	private final int LOADFINISH = 0, ISLOADING = 1, FINISH = 100;
	private int processHeight = 8;
	// 分别代表底下的状态栏的内容
	private ImageButton refreshBtn, goBackBtn, forwardBtn, backBtn;
	private LinearLayout layoutBottomMenu;
	private String loadUrl;
	private TimerTask progressTask = null;
	// Static, so every CustomWebView shares it: the bar value drawn so far. Each timer tick raises
	// it by wvIncrease, and closeTimer resets it to 0.
	private static int currentProgress = 0;
	// Target the timer climbs toward, set from (progress + 300) >> 2. WebView progress 0 maps to
	// 75 and 100 maps to 100.
	private static int realProgress = 0;
	private final static long REFRESHTIME = 200;
	private static int wvIncrease = 5;
	// True while the timer task is scheduled, so a load schedules it only once.
	private boolean isProgressVisible = false;
	protected boolean mDidStopLoad = false;
	private Timer wvTimer = new Timer();
	// Lock shared by the timer task and closeTimer, so the counter is never reset in the middle of
	// a tick.
	protected Object syncObj = new Object();
	private boolean showProgressBar = true;
	private boolean showMenu = true;
	
	// Message 12306 loads whatever loadUrl holds when it is delivered, so two calls within a
	// second both load the later address.
	Handler secondHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 12306:
				webview.loadUrl(loadUrl);
			}
		}
	};

	// Keeps the default field values, so both bars are shown.
	public CustomWebView(Context context) {
		super(context);
		ctx = context;
		init();
	}

	// Reads two boolean attributes of the CustomWebView styleable by index, 0 for the progress bar
	// and 1 for the menu, each defaulting to true. They must be read before init, which sizes the
	// bars from them.
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CustomWebView);
		showProgressBar = typedArray.getBoolean(0, true);
		showMenu = typedArray.getBoolean(1, true);
		init();
	}

	// Requires ctx to be an Activity, since the inflater is taken from it; any other Context
	// throws ClassCastException. A bar is hidden by setting its height to 0 rather than by
	// changing visibility, and a shown progress bar is processHeight × 2 = 16 px high.
	@SuppressWarnings("deprecation")
	private void init() {
		//创建webview
		mInflater = ((Activity) ctx).getLayoutInflater();
		RelativeLayout wvRoot = (RelativeLayout) mInflater.inflate(R.layout.custom_webview, null);
		webview = (WebView) wvRoot.findViewById(R.id.webview);
		layoutBottomMenu = (LinearLayout) wvRoot.findViewById(R.id.bottomLayout);
		refreshBtn = (ImageButton) wvRoot.findViewById(R.id.refreshBtn);
		goBackBtn = (ImageButton) wvRoot.findViewById(R.id.goBackBtn);
		backBtn = (ImageButton) wvRoot.findViewById(R.id.backBtn);
		forwardBtn = (ImageButton) wvRoot.findViewById(R.id.goForwadBtn);
		process = (RelativeLayout) wvRoot.findViewById(R.id.widget_process);
		lpv = new LoadingProcessView(ctx);
		// Index 0 puts the LoadingProcessView first among the container's children, so it is drawn
		// beneath any others.
		process.addView(lpv, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams lpProcess = (android.widget.RelativeLayout.LayoutParams) process.getLayoutParams();
		if(showProgressBar){
			process.setVisibility(VISIBLE);
			lpProcess.height = processHeight*2;
		}else {
			lpProcess.height = 0; 
		}
		process.setLayoutParams(lpProcess);
		RelativeLayout.LayoutParams lpMenu = (android.widget.RelativeLayout.LayoutParams) layoutBottomMenu.getLayoutParams();
		if(showMenu){
			lpMenu.height = LayoutParams.WRAP_CONTENT;
		}else {
			lpMenu.height = 0;
		}
		layoutBottomMenu.setLayoutParams(lpMenu);
		addView(wvRoot);
		setWebview();

		// Only refresh, back and forward get the internal listener; the close button waits for
		// setOnBackBunttomClickListener.
		refreshBtn.setOnClickListener(lsnBottomMenu);
		forwardBtn.setOnClickListener(lsnBottomMenu);
		goBackBtn.setOnClickListener(lsnBottomMenu);
	}
	
	/**
	 * 对其webview的一些属性进行设置
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void setWebview() {
		// 显示加载进度
		webview.setWebChromeClient(new MyWebChromeClient());
		// 设置自己能够处理WebView的页面跳转
		webview.setWebViewClient(new MyWebViewClient());
		// 支持javascript
		WebSettings settings = webview.getSettings();
		// UTF-8 is the fallback charset for pages that declare none.
		settings.setDefaultTextEncodingName("UTF-8");
		// Page JavaScript may open windows without a user gesture, and file and content URLs may
		// be loaded.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowContentAccess(true);
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setSaveFormData(true);
		//设为true才能显示图片
		settings.setLoadsImagesAutomatically(true);
		// Zoom by gesture stays on. On API 11 and up its on-screen buttons are hidden through the
		// settings; older versions hide the buttons of a ZoomButtonsController instead.
		settings.setSupportZoom(true);
		// 使用内置缩放机制
		settings.setBuiltInZoomControls(true);
		// 隐藏缩放按钮
		if(Build.VERSION.SDK_INT >= 11){
			settings.setDisplayZoomControls(false);
		}else {
			// 使用自定义缩放机制
			ZoomButtonsController zbc = new ZoomButtonsController(this);
			// 隐藏缩放按钮
			zbc.getZoomControls().setVisibility(View.GONE);
		}
		// 设置默认能得到焦点
		webview.setFocusable(true);
		webview.setFocusableInTouchMode(true);
		// Taking focus up front lets form fields in the page receive keyboard input.
		webview.requestFocusFromTouch();
		webview.requestFocus();
	}
	
	// Looks up getZoomButtonsController on WebView by reflection and invokes it; any exception is
	// printed and swallowed.
	private void getControlls() {
		try {
			Class webview = Class.forName("android.webkit.WebView");
			Method method = webview
					.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method
					.invoke(this, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 隐藏底部按钮栏后延迟加载url
	 * @param url
	 */
	public void loadUrl_sxdc(String url){
		// Same one-second deferred load as loadUrl, but the bottom bar is made GONE first.
		// setMenuVisibility does not undo this, because it changes only the height.
		layoutBottomMenu.setVisibility(View.GONE);
		loadUrl = url;
		Message msg = new Message();
		msg.what = 12306;
		secondHandle.sendMessageDelayed(msg, 1000);
	}

	public void loadUrl(String url) {
		loadUrl = url;
		Message msg = new Message();
		msg.what = 12306;
		secondHandle.sendMessageDelayed(msg, 1000);
	}

	// One listener serves three buttons, told apart by identity; backBtn is not handled here.
	private OnClickListener lsnBottomMenu = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == refreshBtn) {
				// 刷新	
				webview.reload();
			} else if (v == goBackBtn) {
				// 后退	
				webview.goBack();
			} else if (v == forwardBtn) {
				// 前进	
				webview.goForward();
			}
		}

	};

	public void setOnBackBunttomClickListener(OnClickListener l) {
		backBtn.setOnClickListener(l);
	}

	public boolean requestWebViewFocusFromTouch() {
		return webview.requestFocusFromTouch();
	}

	public boolean requestWebViewFocus() {
		return webview.requestFocus();
	}

	public void setWebViewFocusableInTouchMode(boolean focusableInTouchMode) {
		webview.setFocusableInTouchMode(focusableInTouchMode);
	}

	public void setWebViewFocusable(boolean focusable) {
		webview.setFocusable(focusable);
	}

	public WebView getWebview() {
		return webview;
	}

	// The chooser's main intent picks any openable file, and its extra entries offer the camera
	// and the camcorder. Building the camera intent also creates a new photo path as a side
	// effect.
	private Intent createDefaultOpenableIntent() {
		// Create and return a chooser with the default OPENABLE
		// actions including the camera and camcorder.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		Intent chooser = createChooserIntent(createCameraIntent(),
				createCamcorderIntent());
		chooser.putExtra(Intent.EXTRA_INTENT, i);
		return chooser;
	}

	private Intent createChooserIntent(Intent... intents) {
		Intent chooser = new Intent(Intent.ACTION_CHOOSER);
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
		return chooser;
	}

	// Creates DCIM/browser-photos if needed and points the camera output at
	// <currentTimeMillis>.jpg there. The path goes into the static MyWebView.mCameraFilePath, so
	// each call replaces the previous one.
	private Intent createCameraIntent() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File externalDataDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File cameraDataDir = new File(externalDataDir.getAbsolutePath()
				+ File.separator + "browser-photos");
		cameraDataDir.mkdirs();
		MyWebView.mCameraFilePath = cameraDataDir.getAbsolutePath()
				+ File.separator + System.currentTimeMillis() + ".jpg";
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(MyWebView.mCameraFilePath)));
		return cameraIntent;
	}

	private Intent createCamcorderIntent() {
		return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
	}

	private Intent createSoundRecorderIntent() {
		return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
	}

	/**
	 * 加载完成时隐藏进度条，加载中时刷新进度条
	 */
	private Handler processhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The no-arg Handler binds to the thread that built this view, so the timer thread
			// sends repaint requests here. ISLOADING invalidates the bar; LOADFINISH hides the
			// container and clears mDidStopLoad.
			switch (msg.what) {
			case LOADFINISH:
				if (process != null) {
					process.setVisibility(View.GONE);
				}
				mDidStopLoad = false;
				break;
			case ISLOADING:
				if (lpv != null) {
					lpv.invalidate();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	// Runs under syncObj so it cannot interleave with a tick: it cancels the task, jumps the bar
	// to 100 and resets the counter and flag. Nulling progressTask makes the next progress
	// callback build a fresh task, since a cancelled TimerTask cannot be scheduled again.
	protected void closeTimer() {
		synchronized (syncObj) {
			if (progressTask != null) {
				progressTask.cancel();
			}
			if (lpv != null) {
				lpv.setProgress(100, false);
			}
			currentProgress = 0;
			isProgressVisible = false;
			progressTask = null;
		}
	}

	/**
	 * 设置progressbar是否显示。true为显示，false为关闭
	 * @param isVisible
	 */
	public void setProgressBarVisibility(boolean isVisible){
		// Uses the same sizing rule as init: shown means VISIBLE and 16 px high, hidden means
		// height 0 with visibility left unchanged.
		showProgressBar = isVisible;
		RelativeLayout.LayoutParams lpProcess = (android.widget.RelativeLayout.LayoutParams) process.getLayoutParams();
		if(showProgressBar){
			process.setVisibility(VISIBLE);
			lpProcess.height = processHeight*2;
		}else {
			lpProcess.height = 0; 
		}
		process.setLayoutParams(lpProcess);
	}
	
	/**
	 * 设置底下的按钮栏是否出现
	 * @param isVisible
	 */
	public void setMenuVisibility(boolean isVisible){
		// Only the height changes (WRAP_CONTENT or 0), so a bar made GONE by loadUrl_sxdc stays
		// hidden.
		showMenu = isVisible;
		RelativeLayout.LayoutParams lpMenu = (android.widget.RelativeLayout.LayoutParams) layoutBottomMenu.getLayoutParams();
		if(showMenu){
			lpMenu.height = LayoutParams.WRAP_CONTENT;
		}else {
			lpMenu.height = 0;
		}
		layoutBottomMenu.setLayoutParams(lpMenu);
	}
	
	/**
	 * 向webview注入js接口
	 * 
	 * @param obj
	 * @param interfaceName
	 */
	public void addJavascriptInterface(Object obj, String interfaceName) {
		// Objects passed here become reachable from page JavaScript under interfaceName;
		// JavaScript is enabled in setWebview.
		webview.addJavascriptInterface(obj, interfaceName);
	}

	// 处理js弹框、文件选择和加载进度
	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Shows the alert text in a non-cancelable dialog whose only button confirms the
			// JsResult, and only while ctx is an Activity that is not finishing. Returning true
			// tells WebView the alert is handled here.
			AlertDialog.Builder b2 = new AlertDialog.Builder(ctx)
					.setTitle("你确定")
					.setMessage(message)
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							});

			b2.setCancelable(false);
			b2.create();

			if (ctx != null && ctx instanceof Activity) {
				if (!((Activity) ctx).isFinishing()) {
					b2.show();
				}
			}

			return true;
		}

		// 对应H5页面，用于js触发上传
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {

			// This variant offers camera and camcorder through createDefaultOpenableIntent and
			// ignores acceptType and capture. All three variants store the callback in a static
			// field and use request code 1.
			MyWebView.mUploadMessage = uploadMsg;
			((Activity) ctx).startActivityForResult(
					createDefaultOpenableIntent(),
					1);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			MyWebView.mUploadMessage = uploadMsg;
			// Image-only picker through a plain chooser, with no camera entries.
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			((Activity) ctx)
					.startActivityForResult(Intent.createChooser(i,
							"File Chooser"), 1);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			// Same image-only picker as the one-argument variant; acceptType is not used.
			MyWebView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			((Activity) ctx)
					.startActivityForResult(Intent.createChooser(i,
							"File Chooser"), 1);
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Above 30, a repaint is requested at once, without waiting for the timer.
			if (progress > 30) {
				processhandler.sendMessage(processhandler.obtainMessage(
						ISLOADING, progress + ""));
			}
			// 当网页处于加载进展就显示进度条
			if (progressTask == null) {
				// Each tick adds 5 and takes it back if that would pass realProgress, so the bar
				// never runs ahead of the target. At target 87, for example, the steps go 80, 85
				// and then stay at 85.
				progressTask = new TimerTask() {
					@Override
					public void run() {
						synchronized (syncObj) {

							currentProgress += wvIncrease;
							if (currentProgress > realProgress
									|| lpv == null) {
								currentProgress -= wvIncrease;
							} else {
								lpv.setProgress(currentProgress, true);
								processhandler
										.sendMessage(processhandler
												.obtainMessage(ISLOADING,
														null));
							}
						}
					}
				};
			}
			// The first tick comes after 20 ms, then one every REFRESHTIME (200 ms).
			if (!isProgressVisible) {
				isProgressVisible = true;
				if (process != null && !mDidStopLoad) {
					process.setVisibility(View.VISIBLE);
				}
				wvTimer.schedule(progressTask, 20, REFRESHTIME);
			}

			// Maps 0..100 onto 75..100; for example, progress 50 gives 350 >> 2 = 87.
			realProgress = (progress + 300) >> 2; // right shift 2 ; divide 4

			// 特殊处理，自动填充到100%
			if (currentProgress >= 95 || realProgress == FINISH) {
				// Reached once the bar hits 95 or WebView reports 100. Only progress 100 gives
				// realProgress 100, since 99 gives 399 >> 2 = 99.
				closeTimer();

				if (progress == FINISH) {// 特殊处理progress=100时，因为进度条的progress和webview的progress同步
					// 发现有时机会跳过一些stage，因此需要一个强制的setProgress
					if (lpv != null)
						lpv.setProgress(progress, false);
					// 调用一个上面的handler，在它的handlemessage中设置lpv(LoadingProcessView)的不可见
					processhandler.sendMessage(processhandler
							.obtainMessage(LOADFINISH, null));
				}

				// 把焦点放回webview
				webview.requestFocus();
			}

			((Activity) ctx).getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					progress * 100);
			super.onProgressChanged(view, progress);
		}

	}

	/**
	 * 更新前进、后退按钮的状态
	 */
	private Handler webHandler = new Handler() {
		// The message content is ignored. Any message re-reads canGoBack and canGoForward and sets
		// each button's image and enabled state to match.
		public void handleMessage(android.os.Message msg) {
			// 后退
			if (webview.canGoBack()) {
				goBackBtn.setImageResource(R.drawable.back_press);
				goBackBtn.setEnabled(true);
			} else {
				goBackBtn.setImageResource(R.drawable.back);
				goBackBtn.setEnabled(false);
			}
			// 前进
			if (webview.canGoForward()) {
				forwardBtn.setImageResource(R.drawable.forward_press);
				forwardBtn.setEnabled(true);
			} else {
				forwardBtn.setImageResource(R.drawable.forward);
				forwardBtn.setEnabled(false);
			}

			super.handleMessage(msg);
		}

	};

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Every link is loaded in this same WebView, and returning true keeps WebView from
		 * handling the URL itself as well.
		 */
		public boolean shouldOverrideUrlLoading(final WebView view,
				final String url) {
			Toast.makeText(ctx, url, Toast.LENGTH_SHORT);
			// 如果希望点击链接后用当前WebView来处理，必须返回true
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap map) {
			super.onPageStarted(view, url, map);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Button states are refreshed once for each finished page.
			webHandler.sendEmptyMessage(0);// 发个消息即可
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any SSL error cancels the load, so the page behind it is not shown.
			handler.cancel();
		}

	}
}
