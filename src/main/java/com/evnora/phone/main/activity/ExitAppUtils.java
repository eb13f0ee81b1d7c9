/*
 * Eagerly created singleton that keeps a list of open activities. Activities add themselves when
 * created and remove themselves on destroy; exit finishes every activity still listed and then
 * empties the list.
 */
package com.evnora.phone.main.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开的界面，退出时全部关闭
 */
public class ExitAppUtils {

	private static ExitAppUtils instance = new ExitAppUtils();

	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitAppUtils() {
	}

	public static ExitAppUtils getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are skipped, so an activity added twice is finished only once.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void delActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 关闭所有界面
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
