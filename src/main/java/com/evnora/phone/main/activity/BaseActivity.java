/*
 * Base screen that registers each instance with ExitAppUtils, removes the title bar, paints the
 * window with a randomly chosen progress drawable and wraps it in a SwipeBackLayout. The layout is
 * created in onCreate and attached in onPostCreate, so the swipe helpers need onCreate to have run
 * first. It also offers a permission check, version lookups and a STYLE-driven login background.
 */
package com.evnora.phone.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.widget.swipebackview.SwipeBackLayout;

import java.util.Random;

@SuppressLint("NewApi")
public class BaseActivity extends SuperActivity {
	public String tagbz = ""; // ACTIVITY标志
	public int[] progressImages = { R.drawable.progress_1, R.drawable.progress_2, R.drawable.progress_3, R.drawable.progress_4 };
	private SwipeBackLayout mSwipeBackLayout;
	private boolean mIsFinishing;
	private boolean mOverrideExitAniamtion = true;

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitAppUtils.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		//去除activity标题
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// nextInt(4) below yields 0 to 3, one index for each of the four entries in
		// progressImages, so the pick never runs past the array.
		Random r = new Random();
		getWindow().setBackgroundDrawableResource(R.color.circle_color);
		if (Build.VERSION.SDK_INT < 16) {
			getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(progressImages[r.nextInt(4)]));
		} else {
			getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(progressImages[r.nextInt(4)]));
		}
		mSwipeBackLayout = new SwipeBackLayout(this);
	}

	//判断菜单是否在权限列表中
	public boolean isOrNotshow(String MENU_ID) {
		// True when indexOf finds MENU_ID in the access list, that is, when it returns a
		// non-negative position.
		return CreditserviceApp.accessControlList.indexOf(MENU_ID) >= 0;
	}

	/**
	 * [获取应用程序版本号]
	 */
	public String getVersionCode(Context context) {
		String versionCode = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The int code becomes text by concatenation; if the package lookup fails, the empty
			// string set above is returned.
			versionCode = pi.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * [获取应用程序版本名称]
	 */
	public String getVersion(Context context) {

		String versionCode = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	@Override
	public void clearData() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Attaching waits until onPostCreate, after the subclass has set its content during
		// onCreate.
		mSwipeBackLayout.attachToActivity(this);
	}

	@Override
	public View findViewById(final int id) {
		// Searches the activity's own views first and asks the swipe layout only when that finds
		// nothing, so ids held by the layout still resolve.
		View v = super.findViewById(id);
		if (v == null) {
			return mSwipeBackLayout.findViewById(id);
		}
		return v;
	}

	/**
	 * Return the SwipeBackLayout
	 *
	 * @return the {@link SwipeBackLayout} of the activity
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return mSwipeBackLayout;
	}

	/**
	 * Set {@code true} to enable swipe back, or {@code false} to disable swipe
	 * back
	 *
	 * @param enable
	 */
	public void setSwipeBackEnable(boolean enable) {
		mSwipeBackLayout.setEnableGesture(enable);
	}

	public void setEdgeFromLeft() {
		// 1: left edge
		mSwipeBackLayout.setEdgeTrackingEnabled(1);
	}

	public void setOverrideExitAniamtion(final boolean override) {
		this.mOverrideExitAniamtion = override;
	}

	public void scrollToFinishActivity() {
		mSwipeBackLayout.scrollToFinishActivity();
	}

	/**
	 * [更改背景图片--登录]
	 */
	public void changePicImage_login(View loginbgid) {

		// Styles 1, 2 and 3 set the background drawable's level to the same number; any other
		// value leaves it unchanged, and a null STYLE would throw.
		if (CreditserviceApp.STYLE.equals("1")) {
			loginbgid.getBackground().setLevel(1);
		} else if (CreditserviceApp.STYLE.equals("2")) {
			loginbgid.getBackground().setLevel(2);
		} else if (CreditserviceApp.STYLE.equals("3")) {
			loginbgid.getBackground().setLevel(3);
		}
	}

	@Override
	protected void onDestroy() {
		AppLog.out("退出", "退出BaseActivity", (byte) 1);
		super.onDestroy();

	}
}
