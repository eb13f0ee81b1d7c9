/*
 * Sets up process-wide statics in onCreate: the Application itself, an xUtils DbUtils database
 * handle built on this context, and the package's version name, which stays empty if the lookup
 * fails.
 */
package com.evnora.phone;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lidroid.xutils.DbUtils;

public class MyApplication extends Application {

	public static MyApplication myApplication;
	public static DbUtils dbUtils;
	/** 版本名称 */
	public static String VERSION = "";

	@Override
	public void onCreate() {
		super.onCreate();
		myApplication = this;
		dbUtils = DbUtils.create(this);
		try {
			VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
