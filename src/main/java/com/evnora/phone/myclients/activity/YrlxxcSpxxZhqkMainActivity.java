/*
 * Shows one page of records fetched for the id passed in the launching Intent. onCreate builds the
 * views, reads the "id" extra and calls query at once. query hands mHandler to the shared logic
 * object and requests page 1. The reply comes back through handleMsg, which moves the logic's
 * communityList into the adapter. Row clicks record the chosen row's ID and mark it in the
 * adapter, and the back button finishes the activity.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.YrlxxcSpxxZhqkAdapter;
import com.evnora.phone.myclients.logic.YrlxxcSpxxZhqkLogic;
import com.evnora.phone.myclients.model.YrlxxcSpxxZhqkModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YrlxxcSpxxZhqkMainActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backBt;
	private YrlxxcSpxxZhqkAdapter statusAdapter;
	private PullRefreshListView statusListView;
	private YrlxxcSpxxZhqkLogic statusLogic;
	private ArrayList<YrlxxcSpxxZhqkModel> statusList;
	private String id;
	private TextView mainText;
	private SelectBirthday birth;

	/**
	 * Dismissing the progress dialog shown by query cancels the running request on the logic
	 * object.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			statusLogic.stopRequest();
		}
	};

	/**
	 * Paging state: pageSize rows are asked for per request, curPage picks replace or append in
	 * handleMsg, and isMore drops to false once a later page comes back short.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_yrlxxc_spxx_zhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		Intent it = getIntent();
		if (it != null) {
			// id stays null when the Intent has no "id" extra, and query then passes that null to
			// requestQuery as it is.
			id = it.getStringExtra("id");
		}
		// query dereferences statusLogic, so initData must already have assigned it by this point.
		query();
		changePicImage();
	}

	private void changePicImage() {
	}

	@Override
	public void initData() {
		// statusLogic is assigned only when the singleton exists; otherwise it keeps its previous
		// value.
		if (YrlxxcSpxxZhqkLogic.getInstance() != null) {
			statusLogic = YrlxxcSpxxZhqkLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.YRLXXC_SPXX_ZHQK_QUERY:
			// Page 1 replaces the adapter contents and any later page is appended; with pageSize
			// 20, a later page whose arg1 is 12 sets isMore to false.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			break;
		default:
			break;
		}
		// The base handler still runs after the case handling, for every message.
		super.handleMsg(msg);
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("申请记录查询-整户情况");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		statusListView = (PullRefreshListView) findViewById(R.id.spxxZhqkListView);
		statusAdapter = new YrlxxcSpxxZhqkAdapter(this);
		statusListView.setAdapter(statusAdapter);
		statusListView.setNewScrollerListener(createScroller());
		statusListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh only closes the refresh indicator; it issues no new request.
				refreshcomplete();
			}
		});
		statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// List positions are one ahead of adapter indexes, so clicking position 3 selects
				// adapter element 2, and the same index is passed to setLists to mark that row.
				id = statusAdapter.getList().get(arg2 - 1).getID();
				statusAdapter.setLists((arg2 - 1));
			}
		});
		backBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		default:
			break;
		}
	}

	private void query() {
		// The adapter's own list is cleared in place and set again, so the old rows disappear
		// before the new request is sent.
		List<YrlxxcSpxxZhqkModel> models = statusAdapter.getList();
		if (models != null) {
			if (models.size() > 0) {
				models.clear();
				statusAdapter.setLists(models);
			}
		}
		isMore = true;
		// Routing replies to mHandler is what makes handleMsg receive the query result.
		statusLogic.setData(mHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		try {
			// Encoding and JSON failures are only printed to the stack trace.
			statusLogic.requestQuery(CreditserviceApp.http, 1, pageSize, id);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initDataPage() {
		curPage = 1;
		// The adapter takes the logic's communityList as its contents.
		statusAdapter.setLists(statusLogic.communityList);
	}

	private void updateDataPage() {
		// Appends each newly fetched row to the adapter's existing list object, sets that list
		// again so the view redraws, then closes the loading indicators.
		for (int i = 0; i < statusLogic.communityList.size(); i++) {
			statusAdapter.getList().add(statusLogic.communityList.get(i));
		}
		statusAdapter.setLists(statusAdapter.getList());
		refreshcomplete();
	}

	/**
	 * 刷新加载完毕，通知屏
	 */
	protected void refreshcomplete() {
		statusListView.onRefreshComplete();
		statusListView.showLoadFinish();
	}

	/**
	 * 分页监听器，未启用，返回 null
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
