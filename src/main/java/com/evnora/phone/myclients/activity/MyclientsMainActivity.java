/*
 * Lists the user's clients page by page in a pull-to-refresh list, filtered by the name and
 * ID-number fields, and opens follow-up screens for the row the user taps. Requests go through
 * MyclientsLogic, which is given mHandler and reports back through handleMsg; each request shows a
 * progress dialog whose dismissal stops that request. Paging state (curPage, pageSize, isMore,
 * isLoading) is shared by query, the scroll listener and handleMsg: page 1 replaces the list and
 * the totals row, while later pages append. A tap records the client's fields and sets chooseFlg,
 * which the three action buttons require, and a new query clears it again.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.adapter.MyclientsAdapter;
import com.evnora.phone.myclients.logic.MyclientsLogic;
import com.evnora.phone.myclients.model.MyClientsJtorQyModel;
import com.evnora.phone.myclients.model.MyClientsModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public class MyclientsMainActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout headLayout;
	private TextView mainText;
	private RelativeLayout backBt;
	private TextView khmc;
	private TextView zjh;
	private Button queryBt;
	private Button khfxBt;// 客户分析
	private Button zhqkBt;// 账户情况
	private Button khwhButton;// 客户维护

	private TextView textmain1;
	private TextView textmain2;
	private TextView textmain3;
	private TextView textmain4;
	private TextView textmain5;
	private TextView textmain6;
	private TextView textmain7;
	private TextView textmain8;

	private RelativeLayout mHead;
	private PullRefreshListView clientsPullRefreshListView;

	private MyclientsLogic myclientsLogic;
	private MyclientsAdapter myclientsAdapter;
	private MyClientsModel myClientsModel;

	/**
	 * These five fields are filled from the tapped row and read later by khfx, zhqk,
	 * custoomerMaintain and judge.
	 */
	private String HM;
	private String KHH;
	private String HKBH;
	private String JGM;
	private String QY;

	/**
	 * 0 means no client is selected and 1 means a row was tapped; query sets it back to 0 once the
	 * request call returns without an exception.
	 */
	private int chooseFlg = 0;

	/**
	 * A reply with fewer rows than this marks the last page; for example, 12 rows against 20 sets
	 * isMore to false.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	/**
	 * 是否正在加载下一页
	 */
	private boolean isLoading = false;
	/**
	 * Closing the progress dialog cancels the request that is running in myclientsLogic.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			myclientsLogic.stopRequest();
		}
	};

	/**
	 * 当Activity创建时调用的方法 功能：初始化布局文件和数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_client_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		changePicImage();
		curPage = 1;
		query();
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("我的客户");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		khmc = (TextView) findViewById(R.id.khmc);
		zjh = (TextView) findViewById(R.id.zjh);
		queryBt = (Button) findViewById(R.id.queryButton);
		khfxBt = (Button) findViewById(R.id.clientAnalyseButton);
		zhqkBt = (Button) findViewById(R.id.zhqkButton);
		khwhButton = (Button) findViewById(R.id.khwhButton);

		textmain1 = (TextView) findViewById(R.id.textmain1);
		textmain2 = (TextView) findViewById(R.id.textmain2);
		textmain3 = (TextView) findViewById(R.id.textmain3);
		textmain4 = (TextView) findViewById(R.id.textmain4);
		textmain5 = (TextView) findViewById(R.id.textmain5);
		textmain6 = (TextView) findViewById(R.id.textmain6);
		textmain7 = (TextView) findViewById(R.id.textmain7);
		textmain8 = (TextView) findViewById(R.id.textmain8);

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));// 设置listview头部融合背景色
		myclientsAdapter = new MyclientsAdapter(this, mHead);
		clientsPullRefreshListView = (PullRefreshListView) findViewById(R.id.clientsListView);
		clientsPullRefreshListView.setNewScrollerListener(createScroller());
		clientsPullRefreshListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						refreshcomplete();
					}
				});

		clientsPullRefreshListView.setAdapter(myclientsAdapter);

		clientsPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// position is offset by one from the adapter list, so position 1 reads item 0;
					// the same index is used to highlight the row and to keep its model.
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						HM = myclientsAdapter.getList().get(
								position - 1).getCUSTOM_NAME();
						KHH = myclientsAdapter.getList().get(
								position - 1).getID_CARD();
						HKBH = myclientsAdapter.getList()
								.get(position - 1).getHKBH();
						JGM = myclientsAdapter.getList().get(
								position - 1).getJGM();
						QY = myclientsAdapter.getList().get(
								position - 1).getQY();
						myclientsAdapter.setLists(position - 1);
						myClientsModel = myclientsAdapter
								.getList().get(position - 1);
						chooseFlg = 1;
					}
				});

		backBt.setOnClickListener(this);
		queryBt.setOnClickListener(this);
		khfxBt.setOnClickListener(this);
		zhqkBt.setOnClickListener(this);
		khwhButton.setOnClickListener(this);
	}

	private void changePicImage() {
		changePicImage_login(queryBt);
		changePicImage_login(khfxBt);
		changePicImage_login(zhqkBt);
	}

	@Override
	public void initData() {
		if (MyclientsLogic.getInstance() != null) {
			myclientsLogic = MyclientsLogic.getInstance();
		}
	}

	protected void refreshcomplete() {
		clientsPullRefreshListView.onRefreshComplete();
		clientsPullRefreshListView.showLoadFinish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton: {
			curPage = 1;
			query();
			break;
		}
		case R.id.backButton: {
			finish();
			break;
		}
		case R.id.clientAnalyseButton: {
			if (checkChoose()) {
				khfx();
			}
			break;
		}
		case R.id.zhqkButton: {
			if (checkChoose()) {
				zhqk();
			}
			break;
		}
		case R.id.khwhButton: {
			if (checkChoose()) {
				custoomerMaintain();
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * On page 1 the existing rows are cleared before the request; on later pages they stay so that
	 * updateDataPage can append to them. The filter values are read from the zjh and khmc fields
	 * at the moment of each call.
	 */
	private void query() {
		List<MyClientsModel> list = myclientsAdapter.getList();
		if (curPage == 1 && null != list && list.size() > 0) {
			list.clear();
			myclientsAdapter.setLists(list);
		}
		isMore = true;
		myclientsLogic.setData(mHandler);

		showProcessDialog(dismiss);
		try {
			myclientsLogic.requestQuery(CreditserviceApp.http, curPage,
					pageSize, zjh.getText().toString(), khmc.getText()
							.toString());
			chooseFlg = 0;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a toast and returns false while no row has been tapped since the last query.
	 */
	private boolean checkChoose() {
		boolean result = true;
		if (chooseFlg == 0) {
			showToast("请先选择客户");
			result = false;
		}
		return result;
	}

	/**
	 * Builds the analysis URL from the selected client's ID number (sfz) and name (xm) and opens
	 * it in MyWebView under the key "urlbpm".
	 */
	private void khfx() {// 客户分析
		String urlbpm = PostUrl.url + "/xt/khfxAction/toKhfxWdkhJsp" + "?sfz="
				+ KHH + "&xm=" + HM;
		Intent intent = new Intent();
		intent.putExtra("urlbpm", urlbpm);
		intent.setClass(MyclientsMainActivity.this, MyWebView.class);
		startActivity(intent);
	}

	private void zhqk() {// 账户情况
		Intent intent = new Intent();
		intent.putExtra("HKBH", HKBH);
		intent.putExtra("QY", QY);
		intent.putExtra("JGM", JGM);
		intent.setClass(MyclientsMainActivity.this,
				MyclientsZhqkActivity.class);
		startActivity(intent);
	}

	/**
	 * The reply arrives in handleMsg as MYCLIENT_JTORCOM_QUERY, which passes the model to judge.
	 */
	private void custoomerMaintain() {// 客户维护
		myclientsLogic.setData(mHandler);
		showProcessDialog(dismiss);
		myclientsLogic.RequestCustomerSituation(CreditserviceApp.http, "",
				HKBH, QY);
	}

	/**
	 * For a page query, msg.arg1 is the number of rows returned. After every message, isLoading is
	 * cleared and the refresh indicators are closed, so the next scroll to the bottom can load
	 * again.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// 无数据
		case SuperMsgWhat.DATA_NULL: {
			refreshcomplete();
			showToast("没有数据！");
			break;
		}
		// 分页查询
		case RequestId.MYCLIENTS_CLIENTSQUERY: {
			if (curPage == 1) {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		}
		// 客户维护
		case RequestId.MYCLIENT_JTORCOM_QUERY: {
			// arg1 equal to 1 marks a successful lookup; the result is read from
			// myclientsLogic.jtorqyModel, not from the message.
			if (msg.arg1 == 1) {
				MyClientsJtorQyModel jtqyModel = myclientsLogic.jtorqyModel;
				judge(jtqyModel);
			}
			break;
		}
		}
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * Replaces the adapter's rows with the first page and fills the eight totals only when
	 * footerFlg is 1; otherwise the totals keep their earlier text.
	 */
	private void initDataPage() {
		curPage = 1;
		myclientsAdapter.setLists(myclientsLogic.communityList);
		if (myclientsLogic.footerFlg == 1) {
			textmain1.setText(myclientsLogic.hjModel.getSDYE31() + "");
			textmain2.setText(myclientsLogic.hjModel.getDYRJYE() + "");
			textmain3.setText(myclientsLogic.hjModel.getRJZL() + "");
			textmain4.setText(myclientsLogic.hjModel.getDQSD() + "");
			textmain5.setText(myclientsLogic.hjModel.getSDZL() + "");
			textmain6.setText(myclientsLogic.hjModel.getBZR() + "");
			textmain7.setText(myclientsLogic.hjModel.getBSY() + "");
			textmain8.setText(myclientsLogic.hjModel.getBNC() + "");
		}

	}

	/**
	 * Appends each row of the new page to the adapter's current list and hands that list back to
	 * the adapter.
	 */
	private void updateDataPage() {
		for (int i = 0; i < myclientsLogic.communityList.size(); i++) {
			myclientsAdapter.getList().add(myclientsLogic.communityList.get(i));
		}
		myclientsAdapter.setLists(myclientsAdapter.getList());
		refreshcomplete();
	}

	/**
	 * newScroll records whether the last row is visible, for example 10 + 10 == 20 when rows 10 to
	 * 19 of 20 are shown. newScrollChanged then starts a load when scrolling goes idle or flings
	 * in that state.
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}

		};
		return scroller;
	}

	/**
	 * 加载更多
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			clientsPullRefreshListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
			isMore = false;
		}
	}

	/**
	 * Passes touches on the header row to its HorizontalScrollView and returns false, so the touch
	 * is not consumed by this listener.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			HorizontalScrollView headSrcrollView2 = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			headSrcrollView2.onTouchEvent(event);
			return false;
		}
	}

	/**
	 * Both the "J" and "Q" flags open MyclientsJtMaintainActivity with the model and HKBH bundled
	 * under "MYCLIENTS"; any other flag opens nothing.
	 */
	private void judge(MyClientsJtorQyModel jtqyModel) {
		String jtQyFlg = jtqyModel.getJtOrQy().toString();
		Bundle bundle = new Bundle();
		bundle.putSerializable("JTORQYMODEL", jtqyModel);
		bundle.putString("HKBH", HKBH);
		Intent intent = null;
		if (jtQyFlg.equals("J")) {
			intent = new Intent(this, MyclientsJtMaintainActivity.class);
		}
		if (jtQyFlg.equals("Q")) {
			intent = new Intent(this, MyclientsJtMaintainActivity.class);
		}
		if (intent == null) {
			return;
		}
		intent.putExtra("MYCLIENTS", bundle);
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
