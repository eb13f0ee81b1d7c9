/*
 * Starts the video player package if it is installed, and otherwise downloads and offers to
 * install it. initValue looks for "io.vov.vitamio.demo" and launches it if present; if not, it
 * shows a progress dialog and asks VideoLogic to query the video version. handleMsg passes the
 * version carried by a QUERY_VIDEO_VERSION message to doDownload, which clears old apk files and
 * downloads "video_<version>.apk". On Android 5 or later it uses DownloadFile and reports back
 * through handler; older systems use an xUtils HttpUtils callback. Either way, success opens the
 * package installer and failure opens the apk URL with ACTION_VIEW.
 */
package com.evnora.phone.video.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.photo.util.DownloadFile;
import com.evnora.phone.video.logic.VideoLogic;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.File;
import java.util.List;

public class VideoActivity extends SuperActivity {

	/**
	 * Set from the VideoLogic singleton in initData1 and left null if getInstance returns null.
	 * initValue uses it only on the not-installed path.
	 */
	private VideoLogic logic;
	/**
	 * Version string from the QUERY_VIDEO_VERSION message. doDownload sets it before starting
	 * DownloadFile, and handler reads it later to rebuild the apk path and URL.
	 */
	private String newApk;

	/**
	 * Passed to showProcessDialog; dismissing the dialog triggers no action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * Receives DownloadFile results, which arrive only on Android 5 and later. Success opens the
	 * installer on the apk under soundCacheUrl. Failure opens the same apk URL with ACTION_VIEW so
	 * it can still be fetched outside the app.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DownloadFile.DOWNLOAD_SUCCESS:
				AppLog.out("下载成功", "", (byte) 2);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String path = PostUrl.root_url + PostUrl.soundCacheUrl
						+ "xt/video_" + newApk + ".apk";
				AppLog.logToFile("下载失败", path, "下载失败");
				intent.setDataAndType(Uri.fromFile(new File(path)),
						"application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(intent, 1);
				break;
			case DownloadFile.DOWNLOAD_FAIL:
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(PostUrl.url + "/xt/video_" + newApk
						+ ".apk");
				i.setData(content_url);
				startActivity(i);
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.QUERY_VIDEO_VERSION: // 下载
			doDownload(msg.obj);
			break;
		}
		super.handleMsg(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData1 must run before initValue, because the not-installed branch of initValue calls
		// logic.
		initData1();
		initValue();
		ExitAppUtils.getInstance().addActivity(this);
	}

	@Override
	public void initData() {

	}

	public void initData1() {
		if (VideoLogic.getInstance() != null) {
			logic = VideoLogic.getInstance();
		}
	}

	@Override
	public void clearData() {

	}

	private void initValue() {
		PackageManager packageManager = getPackageManager();
		/* 获取当前系统中安装的应用包的信息 */
		List<PackageInfo> packageInfoList = packageManager
				.getInstalledPackages(0);
		boolean isPresence = false;
		for (int i = 0; i < packageInfoList.size(); i++) {
			PackageInfo pak = packageInfoList.get(i);
			if (pak.applicationInfo.packageName.equals("io.vov.vitamio.demo")) {
				isPresence = true;
				break;
			}
		}
		// When the player is present it is launched and this activity finishes at once, so no
		// version query or download takes place.
		if (isPresence) {
			Intent intent = packageManager
					.getLaunchIntentForPackage("io.vov.vitamio.demo");
			startActivity(intent);
			finish();
		} else {
			showProcessDialog(dismiss);
			logic.setData(mHandler);
			logic.queryVideoVersion(CreditserviceApp.http);
		}
	}

	private void doDownload(final Object apk) {

		showToast("正在下载安装包.......");
		if (apk != null) {
			newApk = apk.toString();
		}
		HttpUtils http = new HttpUtils();
		// 清数据
		File file = new File(PostUrl.root_url + "/");
		// listFiles returns null for a missing or unreadable folder, hence the null check inside
		// the loop condition.
		File[] filelist = file.listFiles();
		for (int i = 0; filelist != null && i < filelist.length; i++) {
			File temp = filelist[i];
			if (temp.getName().endsWith(".apk")) {
				temp.delete();
			}
		}
		// The major version decides the path. "7.1.1" yields "7", so 7 takes the DownloadFile
		// branch. "4.4.2" yields 4 and falls through to HttpUtils. "10" is parsed whole as 10.
		String sjVersin = Build.VERSION.RELEASE;
		// 版本号可能不含"."，此时整串即为主版本号
		if (!StringUtils.isEmpty(sjVersin)
				&& Integer.parseInt(sjVersin.indexOf(".") >= 0 ? sjVersin.substring(0, sjVersin.indexOf(".")) : sjVersin) >= 5) {
			// mkdir creates only the last folder level, so it relies on root_url already existing.
			file = new File(PostUrl.root_url + PostUrl.soundCacheUrl);
			if (!file.exists()) {
				file.mkdir();
			}
			filelist = file.listFiles();
			for (int i = 0; filelist != null && i < filelist.length; i++) {
				File temp = filelist[i];
				if (temp.getName().endsWith(".apk")) {
					temp.delete();
				}
			}
			// DownloadFile reports back to handler as DOWNLOAD_SUCCESS or DOWNLOAD_FAIL. The
			// return keeps the HttpUtils download below from also starting.
			new DownloadFile().download(handler, PostUrl.url + "/xt/video_"
					+ apk + ".apk");
			return;
		}
		// In the xUtils download call, the two flags turn resume off and auto-rename on, and the
		// target path is root_url plus "/xt/video_<version>.apk".
		http.download(PostUrl.url + "/xt/video_" + apk + ".apk", PostUrl.root_url
				+ "/xt/" + "video_" + apk + ".apk", false, true,
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
						AppLog.out("下载开始", "下载开始", (byte) 2);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						AppLog.out("下载失败", msg, (byte) 2);
						// After the toast, the apk URL is opened with ACTION_VIEW so the download
						// can still be done outside the app.
						showToast("下载失败,请检查网络！");
						AppLog.logToFile("下载失败", msg, "下载失败");
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(PostUrl.url + "/xt/video_"
								+ apk + ".apk");
						intent.setData(content_url);
						startActivity(intent);
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						AppLog.out("下载中", "total" + total + ";current"
								+ current, (byte) 2);
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						AppLog.out("下载成功", responseInfo.result, (byte) 2);
						// The apk MIME type makes the system installer handle the file, and
						// NEW_TASK lets it start as its own task.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						String path = "/sdcard/xt/video_" + String.valueOf(apk)
								+ ".apk";
						intent.setDataAndType(Uri.fromFile(new File(path)),
								"application/vnd.android.package-archive");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivityForResult(intent, 1);
					}
				});

	}
}
