/*
 * Shows a paged list of records for one household, identified by the HKBH, QY and JGM intent
 * extras and fetched through the MyclientsZhqkLogic singleton. onCreate builds the list and
 * adapter, reads the extras and calls query(). query() clears the adapter, registers mHandler with
 * the logic, shows a progress dialog and sends the request. The reply comes back to handleMsg as
 * MYCLIENTS_CLIENTSZHQK. On page 1 the adapter takes the logic's communityList; on later pages its
 * items are appended to the adapter's list.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.MyclientsZhqkAdapter;
import com.evnora.phone.myclients.logic.MyclientsZhqkLogic;
import com.evnora.phone.myclients.model.MyclientsZhqkModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public class MyclientsZhqkActivity extends BaseActivity implements View.OnClickListener {
    private MyclientsZhqkLogic myclientsZhqkLogic;
    private TextView  mainText;

    private RelativeLayout backBt;

	private MyclientsZhqkAdapter myclientsZhqkAdapter;
	
	private PullRefreshListView clientsPullRefreshListView;
	
	
	private String HKBH;
	private String QY;
	private String JGM;
	
	/**
	 * Dismissing the progress dialog, including by the user, cancels the request that is still in
	 * flight on the logic singleton.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			myclientsZhqkLogic.stopRequest();
		}
	};

	
	/**
	 * Paging state: curPage 1 means replace the rows and any other value means append. On a later
	 * page, an arg1 below pageSize clears isMore; for example, 12 rows against 20 marks the last
	 * page.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_client_zhqk_mian);
        ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		// The extras are read before query() because they are its request parameters; a missing
		// extra stays null and is sent as null.
		Intent intent = getIntent();
		if(intent!=null){
			HKBH = intent.getStringExtra("HKBH");
			QY = intent.getStringExtra("QY");
			JGM = intent.getStringExtra("JGM");
		}
		query();
		changePicImage();
	}
	
	private void changePicImage() {
	}

	@Override
	public void initData() {
		// The field is assigned only when the singleton exists; query() and the dismiss listener
		// dereference it, so it must be set before they run.
		if (MyclientsZhqkLogic.getInstance()!=null) {
			myclientsZhqkLogic=MyclientsZhqkLogic.getInstance();
		}
		
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENTS_CLIENTSZHQK:
			// Only later pages compare the row count in arg1 with pageSize; page 1 always replaces
			// the adapter contents.
			if (curPage == 1) {
				initDataPage();
			} else {
				if(msg.arg1<pageSize){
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
		// The base class still handles every message, including the two cases above.
		super.handleMsg(msg);
	}
	private void initLayout() {
		mainText= (TextView) findViewById(R.id.mainText);
		mainText.setText("整户情况");
		backBt= (RelativeLayout) findViewById(R.id.backButton);
		
		clientsPullRefreshListView= (PullRefreshListView) findViewById(R.id.wdkhListView);
		myclientsZhqkAdapter=new MyclientsZhqkAdapter(this);
		clientsPullRefreshListView.setAdapter(myclientsZhqkAdapter);
		
		clientsPullRefreshListView.setNewScrollerListener(createScroller());
		clientsPullRefreshListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				// Pull-to-refresh only ends the refresh indicators and does not re-send the query.
				refreshcomplete();
			}
		});
		
		backBt.setOnClickListener(this);
	}
	private PullRefreshListView.NewScrollerListener createScroller() {
		return null;
	}
	private void query() {
		// Stale rows are cleared and pushed back to the adapter so the view empties before the new
		// request. The handler is registered before the request is sent so the reply reaches this
		// activity.
		List<MyclientsZhqkModel> list=myclientsZhqkAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			myclientsZhqkAdapter.setLists(list);
		}
		isMore = true;
		myclientsZhqkLogic.setData(mHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		try {
			myclientsZhqkLogic.requestQuery(CreditserviceApp.http, HKBH, QY, JGM);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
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

	private void initDataPage() {
		curPage = 1;
		// The adapter is handed the logic's communityList itself as its list for page 1.
		myclientsZhqkAdapter.setLists(myclientsZhqkLogic.communityList);
	}
	private void updateDataPage() {
		// Each row of the latest page is appended to the adapter's own list. The list is then set
		// again so the view redraws, and the pull and load indicators are closed.
		for(int i = 0; i<myclientsZhqkLogic.communityList.size(); i++){
			myclientsZhqkAdapter.getList().add(myclientsZhqkLogic.communityList.get(i));
		}
		myclientsZhqkAdapter.setLists(myclientsZhqkAdapter.getList());
		refreshcomplete();
	}
	protected void refreshcomplete() {
		clientsPullRefreshListView.onRefreshComplete();
		clientsPullRefreshListView.showLoadFinish();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
