/*
 * Holds process-wide static state that other code reads and writes directly: a shared cookie list
 * and session value, three HttpUtils clients, the logged-in user's name, id, org code, user object
 * and role flags, a device id, and a two-color palette.
 */
package com.evnora.phone;

import android.app.Dialog;
import android.graphics.Color;

import com.evnora.phone.main.model.LoginUser;
import com.lidroid.xutils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class CreditserviceApp {
	public static List<Cookie> cookies = new ArrayList<Cookie>();
	public static String session = null; 
	private Dialog mShowingDialog;
	/**
	 * Two colors: pure white and a light grey-blue, rgb(201, 207, 219).
	 */
	public static int[] colors = new int[] {  
		Color.rgb(0xff, 0xff, 0xff), 
		Color.rgb(201, 207, 219) };

	/**
	 * http, Gpshttp and httpBPM are separate client instances, so each can be configured on its
	 * own; httpBPM stays null until something assigns it.
	 */
	public static HttpUtils http = new HttpUtils();
	public static HttpUtils Gpshttp = new HttpUtils();
	public static List accessControlList = new ArrayList();
	public static String LoginName = "";
	public static String LoignId = "";
	public static boolean IS_DTJL = false;
	public static boolean IS_KHJL = false;
	public static String STYLE="1";
	public static String orgCode;
	public static String currentUserId = "";
	public static LoginUser user;
	public static HttpUtils httpBPM;
	public static String DEVICE_ID;

}
