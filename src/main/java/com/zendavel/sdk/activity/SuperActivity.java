/*
 * Base for screens. Subclasses supply initData and clearData, which run in onCreate and onDestroy.
 * Results from other threads come back through mHandler into handleMsg, which toasts the known
 * error and message codes and then always closes the progress dialog. Only one progress dialog is
 * tracked, in a single field.
 */
package com.zendavel.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.CustomDialog;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

/**
 * 界面基类：消息处理、提示、进度框
 */
public abstract class SuperActivity extends FragmentActivity implements View.OnClickListener {

	public final String TAG = getClass().getSimpleName();

	private ProgressDialog mProgressDialog;

	/**
	 * 逻辑层通过它把结果发回界面，交给handleMsg处理
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleMsg(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs inside super.onCreate, so in subclasses such as CaptureActivity it runs
		// before their setContentView.
		initData();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy closes a dialog that is still showing, so its window
		// is not left on a destroyed activity.
		clearData();
		dismissProgress();
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 清空数据
	 */
	public abstract void clearData();

	@Override
	public void onClick(View v) {
	}

	/**
	 * 处理消息并提示
	 */
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.CONNECT_ERROR_MSGWHAT:
			showToast(getResources().getString(R.string.error_net));
			break;
		case SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT:
			showToast(getResources().getString(R.string.error_fwq));
			break;
		case SuperMsgWhat.SESSIONOVER:
			showToast("页面过期,请重新登录！");
			break;
		case SuperMsgWhat.SYSTEMERROR:
			// SYSTEMERROR and SYSMES carry their text in msg.obj, which must be a String or this
			// cast throws. A null text shows no toast.
			showToast((String) msg.obj);
			break;
		case SuperMsgWhat.SYSMES:
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
		// This runs for every message, known code or not, so any result posted here ends a pending
		// progress dialog.
		dismissProgress();
		dismissDialog();
	}

	public void showToast(String msg) {
		if (msg != null) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showProcessDialog(DialogInterface.OnDismissListener listener) {
		showProgressDialog("", getResources().getString(R.string.loading), true, listener);
	}

	public void showProgressDialog(String title, String message, boolean cancelable,
			DialogInterface.OnDismissListener listener) {
		// Closing the previous dialog first keeps a single tracked dialog. Its listener is removed
		// there, so replacing it never fires that listener.
		dismissProgress();
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(title);
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.setOnDismissListener(listener);
		mProgressDialog.show();
	}

	public void dismissProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.setOnDismissListener(null); // the listener cancels the request: only the user's dismissal does that
			mProgressDialog.dismiss();
		}
	}

	public void dismissDialog() {
		dismissProgress();
	}

	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds half up: 7 dp at density 1.5 gives 10.5 + 0.5 = 11
		// px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 确认后退出系统
	 */
	public void showLogoutDialog() {
		new CustomDialog.Builder(this)
		.setTitle("提示")
		.setMessage("确认退出当前系统?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intentS = new Intent();
				intentS.setAction("com.task.action.MY_SERVICE");
				// Setting the package lets stopService accept an intent identified only by its
				// action, which newer Android versions otherwise refuse.
				intentS.setPackage(getPackageName());
				stopService(intentS);
				ExitAppUtils.getInstance().exit();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create().show();
	}

	/**
	 * @param anim 是否带切换动画
	 */
	public void startActivity(Intent intent, boolean anim) {
		startActivity(intent);
		if (anim) {
			// overridePendingTransition must directly follow startActivity to apply to that
			// transition.
			overridePendingTransition(R.anim.scalesamall_big, R.anim.scalesbig_small);
		}
	}
}
