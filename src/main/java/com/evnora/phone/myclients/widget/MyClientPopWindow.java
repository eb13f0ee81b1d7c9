/*
 * Builds a full-screen, focusable popup from the clients_addpoup layout over a transparent
 * background. The constructor stores the context and model before calling init(), because init()
 * inflates through mContext.
 */
package com.evnora.phone.myclients.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evnora.phone.R;
import com.evnora.phone.myclients.model.MyClientModel;

/**
 * 弹出框【新增客户】
 * 
 */
public class MyClientPopWindow extends PopupWindow {
	private MyClientModel addClientModel;
	private Context mContext;

	public MyClientPopWindow(Context context, MyClientModel addClientModel) {
		super(context);
		this.addClientModel = addClientModel;
		mContext = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.clients_addpoup, null);

		setContentView(view);

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		setFocusable(true);

		// Colour 0 has zero alpha, so nothing is painted behind the inflated layout and any part
		// it leaves uncovered shows the screen beneath.
		ColorDrawable dw = new ColorDrawable(0);

		setBackgroundDrawable(dw);
	}

}
