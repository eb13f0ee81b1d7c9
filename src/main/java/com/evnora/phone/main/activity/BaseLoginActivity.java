/*
 * Lighter base screen, without swipe-back or random backgrounds, that registers each instance with
 * ExitAppUtils and removes the title bar. It repeats BaseActivity's permission check, version
 * lookups and STYLE-driven background level, forwards two flag translations to CHUtils, and
 * decodes image resources with reduced memory.
 */
package com.evnora.phone.main.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.CHUtils;

import java.io.InputStream;

public class BaseLoginActivity extends SuperActivity {
    public String tagbz = "";
    public int[] progressImages = {R.drawable.progress_1, R.drawable.progress_2, R.drawable.progress_3, R.drawable.progress_4};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除activity标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ExitAppUtils.getInstance().addActivity(this);
    }

    //判断菜单是否在权限列表中
    public boolean isOrNotshow(String MENU_ID) {
        return CreditserviceApp.accessControlList.indexOf(MENU_ID) >= 0;
    }

    /**
     * 认领标志 翻译
     */
    public String getYX_RLBJ(String YX_RLBJ) {
        // Passes the value straight to CHUtils and returns its result unchanged, as getYX_RL below
        // does too.
        return CHUtils.getYX_RLBJ(YX_RLBJ);
    }


    public String getYX_RL(String YX_RLBJ) {
        return CHUtils.getYX_RL(YX_RLBJ);
    }

    /**
     * [获取应用程序版本号]
     */
    public String getVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * [获取应用程序版本名称]
     */
    public static String getVersion(Context context) {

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

    /**
     * [更改背景图片--登录]
     */
    public void changePicImage_login(View loginbgid) {

        // Only STYLE values 1 to 3 change the level; any other value leaves the background as it
        // is.
        if (CreditserviceApp.STYLE.equals("1")) {
            loginbgid.getBackground().setLevel(1);
        } else if (CreditserviceApp.STYLE.equals("2")) {
            loginbgid.getBackground().setLevel(2);
        } else if (CreditserviceApp.STYLE.equals("3")) {
            loginbgid.getBackground().setLevel(3);
        }
    }

    /**
     * [以最省内存的方式读取本地资源的图片]
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888 and drops alpha, so a
        // 100 by 100 image takes 20,000 bytes rather than 40,000.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // Returns null if the stream cannot be decoded.
        return BitmapFactory.decodeStream(is, null, opt);
    }
}
