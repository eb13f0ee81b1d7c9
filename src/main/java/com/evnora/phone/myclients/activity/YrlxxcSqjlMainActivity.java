/*
 * Searches records by the text typed into the khmc and zjh fields and lets the user open two
 * detail screens for a chosen row. Nothing is fetched on creation. The query button calls query,
 * which sends both field values with page 1 and pageSize to the shared logic object and routes the
 * reply to handleMsg, which fills the adapter. Picking a row stores its ID and reveals the two
 * detail buttons. Each detail button checks that an ID is set, then starts
 * YrlxxcSpxxZhqkMainActivity with an "id" extra or YrlxxcSpxxMainActivity with an "ID" extra.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.YrlxxcSqjlAdapter;
import com.evnora.phone.myclients.logic.YrlxxcSqjlLogic;
import com.evnora.phone.myclients.model.YrlxxcSqjlModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YrlxxcSqjlMainActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backBt;
	private Button queryBt;
	private Button zhqkBt;
	private Button spxxBt;
	private YrlxxcSqjlAdapter recordAdapter;
	private com.zendavel.sdk.widget.PullRefreshListView yrlxxcSqjlPullRefreshListView;
	private YrlxxcSqjlLogic recordLogic;
	private ArrayList<YrlxxcSqjlModel> recordList;
	private String id;
	private TextView khmc;
	private TextView zjh;
	private TextView mainText;
	private SelectBirthday birth;

	/**
	 * Dismissing the progress dialog shown by query cancels the running request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			recordLogic.stopRequest();
		}
	};

	/**
	 * pageSize is sent with every request and compared against arg1 for later pages; curPage
	 * chooses replace or append in handleMsg.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_yrlxxc_sqjl_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		// changePicImage passes the three button fields, which initLayout must have assigned
		// first.
		changePicImage();
	}

	private void changePicImage() {
		changePicImage_login(queryBt);
		changePicImage_login(zhqkBt);
		changePicImage_login(spxxBt);
	}

	@Override
	public void initData() {
		// recordLogic must be set here before query runs, because query calls it without a null
		// check.
		if (YrlxxcSqjlLogic.getInstance() != null) {
			recordLogic = YrlxxcSqjlLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.YRLXXC_SQJL_QUERY:
			// The first page replaces the list and later pages append; a later page whose arg1 is
			// below pageSize, for example 7 of 20, clears isMore.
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
		super.handleMsg(msg);
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("申请记录查询");
		khmc = (TextView) findViewById(R.id.khmc);
		zjh = (TextView) findViewById(R.id.zjh);
		queryBt = (Button) findViewById(R.id.queryButton);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		zhqkBt = (Button) findViewById(R.id.zhqkButton);
		spxxBt = (Button) findViewById(R.id.spxxButton);
		// The detail buttons start hidden and are shown only once a row is picked, though onClick
		// still checks id.
		zhqkBt.setVisibility(View.INVISIBLE);
		spxxBt.setVisibility(View.INVISIBLE);
		yrlxxcSqjlPullRefreshListView = (PullRefreshListView) findViewById(R.id.sqjlListView);
		recordAdapter = new YrlxxcSqjlAdapter(this);
		yrlxxcSqjlPullRefreshListView.setAdapter(recordAdapter);
		yrlxxcSqjlPullRefreshListView.setNewScrollerListener(createScroller());
		yrlxxcSqjlPullRefreshListView
				.setOnRefreshListener(new mOnRefreshListener());
		yrlxxcSqjlPullRefreshListView.setOnItemClickListener(onItemClickListener);
		queryBt.setOnClickListener(this);
		backBt.setOnClickListener(this);
		zhqkBt.setOnClickListener(this);
		spxxBt.setOnClickListener(this);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Position arg2 - 1 is the adapter index, so position 1 selects the first element, and
			// its ID becomes the target for both detail buttons.
			id = recordAdapter.getList().get(arg2 - 1).getID();
			recordAdapter.setLists((arg2 - 1));
			zhqkBt.setVisibility(View.VISIBLE);
			spxxBt.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.zhqkButton:
			// StringUtils.isEmpty guards both detail buttons, so a toast appears instead of
			// navigation when no row has been chosen.
			if (StringUtils.isEmpty(id)) {
				showToast("请选择客户！");
			} else {
				zhqk();
			}
			break;
		case R.id.spxxButton:
			if (StringUtils.isEmpty(id)) {
				showToast("请选择客户！");
			} else {
				Intent intent = new Intent();
				// This screen uses the "ID" key while zhqk uses "id"; each key has to match what
				// its target activity reads.
				intent.putExtra("ID", id);
				intent.setClass(this, YrlxxcSpxxMainActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void query() {
		// Clears the adapter's current list in place before a new search, so stale rows vanish
		// while the request runs.
		List<YrlxxcSqjlModel> models = recordAdapter.getList();
		if (models != null) {
			if (models.size() > 0) {
				models.clear();
				recordAdapter.setLists(models);
			}
		}
		isMore = true;
		recordLogic.setData(mHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		try {
			// Both text fields are sent exactly as typed, so an empty field is sent as an empty
			// string.
			recordLogic.requestQuery(CreditserviceApp.http, 1, pageSize, khmc
					.getText().toString(), zjh.getText().toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void zhqk() {
		Intent it = new Intent();
		// "id" is the extra key YrlxxcSpxxZhqkMainActivity reads in onCreate, where it then runs
		// its own query for that value.
		it.putExtra("id", id);
		it.setClass(this, YrlxxcSpxxZhqkMainActivity.class);
		startActivity(it);
	}

	private void initDataPage() {
		curPage = 1;
		recordAdapter.setLists(recordLogic.communityList);
	}

	private void updateDataPage() {
		// Each newly fetched row is appended to the adapter's existing list, which is then set
		// again so the view redraws.
		for (int i = 0; i < recordLogic.communityList.size(); i++) {
			recordAdapter.getList().add(recordLogic.communityList.get(i));
		}
		recordAdapter.setLists(recordAdapter.getList());
		refreshcomplete();
	}

	/**
	 * 刷新加载完毕，通知屏
	 */
	protected void refreshcomplete() {
		yrlxxcSqjlPullRefreshListView.onRefreshComplete();
		yrlxxcSqjlPullRefreshListView.showLoadFinish();
	}

	/**
	 * 分页监听器，未启用，返回 null
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		return null;
	}

	/**
	 * 刷新监听
	 */
	private class mOnRefreshListener implements PullRefreshListView.OnRefreshListener {

		@Override
		public void onRefresh() {
			// A pull gesture only ends the refresh animation; query is not run again.
			refreshcomplete();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
