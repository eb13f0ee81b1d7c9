/*
 * Base fragment that routes Handler messages to toasts and progress cleanup on its host activity.
 * onAttach stores the host, and every UI helper acts only when that host is a SuperActivity;
 * otherwise the helpers do nothing. fHandler delivers messages to handleMsg, which subclasses can
 * override. Static and instance helpers also format byte counts, set background levels and decode
 * resource bitmaps.
 */
package com.zendavel.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnora.phone.R;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.InputStream;
import java.text.DecimalFormat;

public abstract class SuperFragment extends Fragment implements View.OnClickListener,SuperMsgWhat {

	/**
	 * Null until onAttach runs, and handleMsg reads resources from it for the network and format
	 * codes.
	 */
	private Activity mActivity;

	public SuperFragment() {
	}
	

	public void reqeustDate(String cityID) {
		
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
	

	/**
	 * The no-arg Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMsg runs on that thread.
	 */
	public MewwHandler fHandler = new MewwHandler();

	public class MewwHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			handleMsg(msg);
		}
	}

	/**
	 * 处理消息并提示
	 * 
	 * @param msg
	 */
	public void handleMsg(Message msg) {
		// DATA_NULL, SIGN_LOSS and unknown codes show no toast, and SYSTEMERROR and SYSMES expect
		// msg.obj to be a String.
		switch (msg.what) {
		case CONNECT_ERROR_MSGWHAT:
			showToast(mActivity.getResources().getString(R.string.error_net));
			break;

		case DATA_FORMAT_ERROR_MSGWHAT:
			showToast(mActivity.getResources().getString(R.string.error_fwq));
			break;
		case SESSIONOVER:
			showToast("页面过期,请重新登录！");
			break;
		case SYSTEMERROR:
			showToast((String) msg.obj);
			break;
		case SYSMES:
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
		// Runs after every code, including unmatched ones, so any message closes the host's
		// progress indicator and dialog.
		if (mActivity instanceof SuperActivity) {
			((SuperActivity) mActivity).dismissProgress();
			((SuperActivity) mActivity).dismissDialog();
		}
	}

	public void showToast(String msg) {
		// A null text, such as a message with no obj, is dropped without a toast.
		if (msg != null) {
			if (mActivity instanceof SuperActivity) {
				((SuperActivity) mActivity).showToast(msg);
			}
		}
	}

	public void showProcessDialog(DialogInterface.OnDismissListener listener) {
		if (mActivity instanceof SuperActivity) {
			((SuperActivity) mActivity).showProgressDialog("", mActivity
					.getResources().getString(R.string.loading), true, listener);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Parses the string as bytes and divides by 1048576, so "1572864" gives "1.50MB"; non-numeric
	 * input makes Float.valueOf throw.
	 */
	public String convertByteToMB(String byteStr) {
		String str = "";
		if (StringUtils.isEmpty(byteStr)) {
			str = "0MB";
		} else {
			float allS = Float.valueOf(byteStr);
			float fSize = allS / (1024 * 1024);
			DecimalFormat fnum = new DecimalFormat("##0.00");
			String dd = fnum.format(fSize);
			str = dd + "MB";

		}
		return str;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 按类型设置背景图片级别
	 * 
	 * @param typeID
	 */
	public void changePicImage_login(String typeID, View id) {
		// Only "1" to "3" change the level; other values leave the drawable unchanged, and a null
		// typeID throws.
		if (typeID.equals("1")) {
			id.getBackground().setLevel(1);
		} else if (typeID.equals("2")) {
			id.getBackground().setLevel(2);
		} else if (typeID.equals("3")) {
			id.getBackground().setLevel(3);
		}

	}
	public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel without alpha, halving memory compared with ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
         opt.inPurgeable = true;
         opt.inInputShareable = true;
         //获取资源图片
         InputStream is = context.getResources().openRawResource(resId);
         return BitmapFactory.decodeStream(is,null,opt);
}

}
