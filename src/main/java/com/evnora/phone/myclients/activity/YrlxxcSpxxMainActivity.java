/*
 * Lists approval records for one client. onCreate reads the "ID" extra, binds the views and
 * adapter, then asks YrlxxcSpxxLogic for the first page for that ID. Replies come through mHandler
 * into handleMsg(), which replaces the adapter list on page 1 or appends to it on later pages,
 * using the reply's row count to decide whether more pages exist. Tapping a row marks it in the
 * adapter and stores its ID, and the back button finishes the activity.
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
import com.evnora.phone.myclients.adapter.YrlxxcSpxxAdapter;
import com.evnora.phone.myclients.logic.YrlxxcSpxxLogic;
import com.evnora.phone.myclients.model.YrlxxcSpxxModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public class YrlxxcSpxxMainActivity  extends BaseActivity implements View.OnClickListener{
	private TextView mainText;
	private String id;
	private RelativeLayout backBt;
	private PullRefreshListView yrlxxcSpxxPullRefreshListView;
	private YrlxxcSpxxAdapter yrlxxcSpxxAdapter;
	private YrlxxcSpxxLogic yrlxxcSpxxLogic;
	/**
	 * Dismissing the progress dialog stops the logic's pending request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			yrlxxcSpxxLogic.stopRequest();
		}
	};
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_yrlxxc_spxx_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		// The ID is read after initLayout() and before query(), since query() sends it and uses
		// the adapter that initLayout() creates.
		Intent intent = getIntent();
		if(intent != null ){
			id = intent.getStringExtra("ID");
		}
		query();
		changePicImage();
	}

	private void changePicImage() {
		
	}

	@Override
	public void initData() {
		// yrlxxcSpxxLogic is assigned only when getInstance() returns an instance; query() in
		// onCreate uses it without a check.
		if(YrlxxcSpxxLogic.getInstance() != null){
			yrlxxcSpxxLogic = YrlxxcSpxxLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL: // 没有数据了！
			showToast("没有数据了！");
			break;
		case RequestId.YRLXXC_SPXX_QUERY:
			// Page 1 replaces the adapter list. A later page appends, and a reply whose arg1 is
			// below pageSize (for example 12 against 20) clears isMore.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		}
		super.handleMsg(msg);
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("审批信息");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		yrlxxcSpxxPullRefreshListView = (PullRefreshListView) findViewById(R.id.spxxListView);
		yrlxxcSpxxAdapter = new YrlxxcSpxxAdapter(this);
		yrlxxcSpxxPullRefreshListView.setAdapter(yrlxxcSpxxAdapter);
		yrlxxcSpxxPullRefreshListView.setNewScrollerListener(createScroller());
		yrlxxcSpxxPullRefreshListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					// Pull-to-refresh only closes the refresh indicator; no new request is sent.
					public void onRefresh() {
					
						refreshcomplete();
						

					}

				});
		yrlxxcSpxxPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions run one ahead of the adapter list, so position 1 maps to index
						// 0; the tapped row's ID replaces the one taken from the intent.
						YrlxxcSpxxMainActivity.this.id = yrlxxcSpxxAdapter.getList().get(position-1).getID();
						yrlxxcSpxxAdapter.setLists(position-1);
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
	}
		
	}
	/**
	 * Clears any shown rows, resets paging, and binds mHandler before requesting page 1 so the
	 * reply reaches handleMsg().
	 */
	private void query() {
		List<YrlxxcSpxxModel> list = yrlxxcSpxxAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			yrlxxcSpxxAdapter.setLists(list);
		}
		isMore = true;
		yrlxxcSpxxLogic.setData(mHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		try {
			yrlxxcSpxxLogic.requestQuery(CreditserviceApp.http, 1, pageSize,
					id);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void initDataPage() {
		curPage = 1;
		yrlxxcSpxxAdapter.setLists(yrlxxcSpxxLogic.communityList);
		
	}
	/**
	 * Copies each row of the logic's communityList onto the end of the adapter's list, then
	 * refreshes the adapter and ends the refresh state.
	 */
	private void updateDataPage() {
		for (int i = 0; i < yrlxxcSpxxLogic.communityList.size(); i++) {
			yrlxxcSpxxAdapter.getList().add(yrlxxcSpxxLogic.communityList.get(i));
		}
		yrlxxcSpxxAdapter.setLists(yrlxxcSpxxAdapter.getList());
		refreshcomplete();
	}
	protected void refreshcomplete() {
		yrlxxcSpxxPullRefreshListView.onRefreshComplete();
		yrlxxcSpxxPullRefreshListView.showLoadFinish();
	}
	private PullRefreshListView.NewScrollerListener createScroller() {
		return null;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
