/*
 * Builds a full-screen, focusable popup from the clients_stockchild layout over a transparent
 * background. The context and StockClientModel are stored before init() runs, because init()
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
import com.evnora.phone.myclients.model.StockClientModel;

/**
 * 弹出框【存量客户】
 * 
 */
public class StockClientPopWindow extends PopupWindow {
	private StockClientModel stockClientModel;
	private Context mContext;

	public StockClientPopWindow(Context context, StockClientModel stockClientModel) {
		super(context);
		this.stockClientModel = stockClientModel;
		mContext = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.clients_stockchild, null);

		setContentView(view);

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		setFocusable(true);

		// A ColorDrawable of 0 is fully transparent, so only the inflated layout itself is
		// visible.
		ColorDrawable dw = new ColorDrawable(0);

		setBackgroundDrawable(dw);
	}

}
