/*
 * Replaces the process-wide uncaught exception handler, so a crash on any thread is written to a
 * log file, shown briefly to the user and followed by shutting down the app. init must be called
 * with a Context before any crash, because uncaughtException reads shared preferences and stops a
 * service through that context. On a crash the handler builds a text report of user, device and
 * exception details. It writes the report to a file and to the log, shows a toast, waits three
 * seconds, stops the app's service and exits through ExitAppUtils.
 */
package com.zendavel.sdk.baseapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LoginActivity;

import java.sql.Timestamp;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Separate from mInstance, which is the instance getInstance returns; each instance has its
	 * own ctx, which only init sets.
	 */
	public static CrashHandler handler = new CrashHandler();
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context ctx;
	private static CrashHandler mInstance = new CrashHandler();
	// 日志信息开头的版本号
	private String version = "v1.0.0";
	private String tag = "MyApplication";

	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例
	 * 
	 * @return
	 */
	public static CrashHandler getInstance() {
		return mInstance;
	}

	/**
	 * 初始化
	 * 
	 */
	public void init(Context ctx) {
		this.ctx = ctx;
		// The previous default handler is kept before this instance replaces it for all threads.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		final StringBuilder stringBuilder = new StringBuilder(version);
		// Mode 0 is MODE_PRIVATE. The employee number defaults to an empty string and is also part
		// of the report file name.
		SharedPreferences sp = ctx.getSharedPreferences("user", 0);
		String number = sp.getString("username", "");
		String name = CreditserviceApp.LoginName;
		stringBuilder.append("\n员工号：" + number + "      员工姓名：" + name + "    手机号码： "
						+ LoginActivity.mTelephonyMgr.getLine1Number() + "\n");

		stringBuilder.append("手机型号：" + Build.MODEL + "       系统版本:"
				+ Build.VERSION.RELEASE + "      软件版本号："
				+ LoginActivity.currentversion + "\n");

		stringBuilder.append(ex.toString() + "\n");
		stringBuilder.append(ex.getLocalizedMessage() + "\n");
		StackTraceElement[] st = ex.getStackTrace();
		for (StackTraceElement stackTraceElement : st) {
			stringBuilder.append(stackTraceElement.toString() + "\n");
		}

		// Each chained cause adds only its stack frames, not its own message, until getCause
		// returns null.
		Throwable cause = ex.getCause();
		while (cause != null) {
			StackTraceElement[] s2 = cause.getStackTrace();
			for (StackTraceElement stackTraceElement : s2) {
				stringBuilder.append(stackTraceElement.toString() + "\n");
			}
			cause = cause.getCause();
		}

		// The file name passed here includes the employee number, so reports for different users
		// are written under different names.
		AppLog.logToFile(new Timestamp(System.currentTimeMillis()).toString(),
				stringBuilder, "错误信息"+number+".txt");

		AppLog.out("----------------捕获异常-------------!",
				"uncaughtException, thread: " + thread + " name: "
						+ thread.getName() + " id: " + thread.getId()
						+ "  异常exception: " + ex, (byte) 2);

		AppLog.out("捕获异常信息!",
				stringBuilder.toString(), (byte) 2);

		// The toast runs on a new thread that prepares its own Looper, since Toast needs a Looper
		// on its thread. Looper.loop keeps that thread running while the toast is shown.
		showToast(ctx, "很抱歉，程序遭遇异常,请退出！");
		
		try {
			// The three-second pause gives the long toast time to appear before the service is
			// stopped and the app exits.
			Thread.sleep(3000);	
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// 终止程序
		Intent intentS = new Intent();
		// The intent is matched by action and limited to this app's package, so only a service in
		// this app is stopped.
		intentS.setAction("com.task.action.MY_SERVICE");
		intentS.setPackage(ctx.getPackageName());
		ctx.stopService(intentS);
		ExitAppUtils.getInstance().exit();
	}
	
	private void showToast(final Context context,final String msg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}).start();
	}

}
