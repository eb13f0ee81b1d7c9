/*
 * Shows a list of ShenPYJModel records in a ListView and loads it on demand. query() empties the
 * adapter, hands fHandler to the shared ShenPYJLogic instance, shows a progress dialog and
 * requests the records for CreditLoandueStartActivity.DCB_ZB_ID. The reply comes back through
 * handleMsg, which stores a successful list in shenpList and has myHandler put it into the adapter
 * two seconds later. query() relies on onCreateView having built the adapter and picked up the
 * logic instance.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.adapter.ShenPYJAdapter;
import com.evnora.phone.nvestigation.logic.ShenPYJLogic;
import com.evnora.phone.nvestigation.model.ShenPYJModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because the class declares constructors that take
 * arguments in addition to the empty one.
 */
@SuppressLint("ValidFragment")
public class ShenPYJFragment extends SuperFragment {

	private LinearLayout fragmentroot;
	private String fragmentBz = "";
	private Context context;
	public ShenPYJLogic shenPYJLogic;
	private ShenPYJAdapter shenPYJAdapter;
	private Activity mActivity;

	private ListView shenpyjListView;

	private List<ShenPYJModel> shenpList = new ArrayList<ShenPYJModel>();

	public ShenPYJFragment() {
		super();
	}

	public ShenPYJFragment(Context context) {
		super();
		this.context = context;
	}

	public ShenPYJFragment(String flag) {
		super();
		fragmentBz = flag;
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_shenpyj_main, container,
				false);
		initView(view);
		// Any flag given to the constructor is cleared once the view exists.
		fragmentBz = "";
		initData();
		return view;
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			return;
		}
	};

	private void initView(View v) {

		fragmentroot = (LinearLayout) v.findViewById(R.id.fragmentroot);

		shenpyjListView = (ListView) v.findViewById(R.id.shenpyjListView);
		// The adapter is built with the activity kept in onAttach, which the fragment lifecycle
		// runs before onCreateView.
		shenPYJAdapter = new ShenPYJAdapter(mActivity);
		shenpyjListView.setAdapter(shenPYJAdapter);

	}

	private void initData() {

		if (ShenPYJLogic.getInstance() != null) {
			shenPYJLogic = ShenPYJLogic.getInstance();
		}
	}

	public void query() {
		// The adapter's current list is emptied in place and set back, so the old rows disappear
		// while the new request runs.
		List<ShenPYJModel> lists = shenPYJAdapter.getList();
		if (lists != null && lists.size() > 0) {
			lists.clear();
			shenPYJAdapter.setLists(lists);
		}
		shenPYJLogic.setData(fHandler);
		this.showProcessDialog(dismiss);
		shenPYJLogic.querySpyj(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID);
	}

	/**
	 * Reads shenpList when message 12306 is handled, not when it was sent, so the newest stored
	 * list is the one shown.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 12306) {
				shenPYJAdapter.setLists(shenpList);
			}
		}
	};

	@Override
	public void handleMsg(android.os.Message msg) {
		switch (msg.what) {
			case RequestId.SXDC_SPYJ_QUERY:
				if (msg.arg1 == 1) {
					shenpList = (List<ShenPYJModel>) msg.obj;

					if (shenpList != null) {
						// The list reaches the adapter 2000 ms after the reply; a null list shows
						// a message instead.
						myHandler.sendEmptyMessageDelayed(12306, 2000);
					}else{
						showToast("无审批数据");
					}

				} else {
					// When arg1 is not 1, the reply object's text is shown as the error.
					showToast(msg.obj.toString());
				}
				break;
			case SuperMsgWhat.DATA_NULL:
				showToast("没有数据！");
				break;
		}
		// Every message, whether handled here or not, is also passed to the base class.
		super.handleMsg(msg);
	}

}
