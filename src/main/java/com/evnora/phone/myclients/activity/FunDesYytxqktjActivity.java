package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.FundDescYytxqktjAdapter;
import com.evnora.phone.myclients.logic.FundDescYytxqktjLogic;
import com.evnora.phone.myclients.model.FundDescYytxqktjModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

/**
 * 存款下降原因填写情况统计
 */
public class FunDesYytxqktjActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_syb, tv_zh, tv_khjl, tv_rq1, tv_rq2, mainText;
	private Button btn_query;
	private RelativeLayout back;
	private LinearLayout fragmentroot;
	private PullRefreshListView yytxqktjListView;
	private FundDescYytxqktjAdapter yytxqktjAdapter;
	private SelectBirthday birth;

	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否有查询请求尚未返回
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2, mSpinerPopWindow3;

	private FundDescYytxqktjLogic logic;

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			isLoading = false;// 请求被取消后不会有回复
			logic.stopRequest();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_desc_yytxqktj);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initData();
		// 事业部、支行、客户经理下拉初始数据
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		logic.requestSelectQuery(CreditserviceApp.http);
	}

	private void initLayout() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("存款下降原因填写情况统计");
		tv_syb = (TextView) findViewById(R.id.tv_syb);// 事业部
		tv_zh = (TextView) findViewById(R.id.tv_zh);// 支行
		tv_khjl = (TextView) findViewById(R.id.tv_khjl);// 客户经理
		tv_rq1 = (TextView) findViewById(R.id.tv_rq1);// 开始日期
		tv_rq2 = (TextView) findViewById(R.id.tv_rq2);// 终止日期
		btn_query = (Button) findViewById(R.id.btn_query);

		yytxqktjListView = (PullRefreshListView) findViewById(R.id.funddescqueryListView);
		yytxqktjAdapter = new FundDescYytxqktjAdapter(this);
		yytxqktjListView.setAdapter(yytxqktjAdapter);
		yytxqktjListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		yytxqktjListView.setNewScrollerListener(createScroller());
		yytxqktjListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> alv, View view, int pos, long id) {
				yytxqktjAdapter.setLists(pos - 1);
			}
		});

		btn_query.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_zh.setOnClickListener(this);
		tv_khjl.setOnClickListener(this);
		back.setOnClickListener(this);
		tv_rq1.setOnClickListener(this);
		tv_rq2.setOnClickListener(this);
	}

	public void initData() {
		if (FundDescYytxqktjLogic.getInstance() != null) {
			logic = FundDescYytxqktjLogic.getInstance();
		}
	}

	public void refreshcomplete() {
		yytxqktjListView.onRefreshComplete();
		yytxqktjListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						loadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/**
	 * 加载分页数据
	 */
	protected void loadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			yytxqktjListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	private void query() {
		String rq1 = tv_rq1.getText().toString();
		String rq2 = tv_rq2.getText().toString();
		if (rq1.length() > 0 && rq2.length() > 0 && rq1.compareTo(rq2) > 0) {
			showToast("填写日期前者不能大于后者");
			return;
		}
		List<FundDescYytxqktjModel> list = yytxqktjAdapter.getList();
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			yytxqktjAdapter.setLists(list);
		}
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		isLoading = true;
		logic.requestQuery(CreditserviceApp.http, curPage, pageSize,
				logic.sybmap.get(tv_syb.getText().toString()),
				logic.zhmap.get(tv_zh.getText().toString()),
				logic.khjlmap.get(tv_khjl.getText().toString()), rq1, rq2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:// 查询
			curPage = 1;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.tv_syb:
			mSpinerPopWindow1.setWidth(tv_syb.getWidth());
			mSpinerPopWindow1.showAsDropDown(tv_syb);
			break;
		case R.id.tv_zh:
			mSpinerPopWindow2.setWidth(tv_zh.getWidth());
			mSpinerPopWindow2.showAsDropDown(tv_zh);
			break;
		case R.id.tv_khjl:
			mSpinerPopWindow3.setWidth(tv_khjl.getWidth());
			mSpinerPopWindow3.showAsDropDown(tv_khjl);
			break;
		case R.id.tv_rq1:
			showDate(tv_rq1);
			break;
		case R.id.tv_rq2:
			showDate(tv_rq2);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		isLoading = false;
		switch (msg.what) {
		case RequestId.SELECT_QUERY:// 事业部、支行、客户经理
			tv_syb.setText(logic.syblist.get(0));
			mSpinerPopWindow1 = newSpiner(logic.syblist, tv_syb, 1);
			setupZh();
			setupKhjl();
			break;
		case RequestId.ZH_SELECT_QUERY:// 支行
			setupZh();
			tv_khjl.setText(logic.khjllist.get(0));
			break;
		case RequestId.KHJL_SELECT_QUERY:// 客户经理
			setupKhjl();
			break;
		case RequestId.FUNDDESC_YYTXQKTJ_QUERY:// 查询结果
			if (curPage == 1) {
				yytxqktjAdapter.setLists(logic.communityList);
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				for (int i = 0; i < logic.communityList.size(); i++) {
					yytxqktjAdapter.getList().add(logic.communityList.get(i));
				}
				yytxqktjAdapter.setLists(yytxqktjAdapter.getList());
				refreshcomplete();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		case RequestId.SLECT_ERROR:
			showToast("你没有该模块操作权限！");
			finish();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void setupZh() {
		tv_zh.setText(logic.zhlist.get(0));
		mSpinerPopWindow2 = newSpiner(logic.zhlist, tv_zh, 2);
	}

	private void setupKhjl() {
		tv_khjl.setText(logic.khjllist.get(0));
		mSpinerPopWindow3 = newSpiner(logic.khjllist, tv_khjl, 3);
	}

	private SpinerPopWindow newSpiner(final List<String> list, final TextView view, final int level) {
		SpinerPopWindow pop = new SpinerPopWindow(this);
		pop.refreshData(list, 0);
		pop.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos < list.size()) {
					setClient(level, list.get(pos), view);
				}
			}
		});
		return pop;
	}

	/**
	 * 选择事业部后查询支行，选择支行后查询客户经理；选"全部"时下级只留"全部"
	 */
	private void setClient(int level, String value, TextView view) {
		view.setText(value);
		if (level == 3) {
			return;
		}
		if (!"全部".equals(value)) {
			logic.setHandler(mHandler);
			if (level == 1) {
				logic.queryZhList(CreditserviceApp.http, logic.sybmap.get(value));
			} else {
				logic.queryKhjlList(CreditserviceApp.http, logic.zhmap.get(value));
			}
		} else {
			if (level == 1) {
				logic.zhmap.clear();
				logic.zhlist.clear();
				logic.zhmap.put("全部", "-1");
				logic.zhlist.add("全部");
				tv_zh.setText(logic.zhlist.get(0));
			}
			logic.khjlmap.clear();
			logic.khjllist.clear();
			logic.khjlmap.put("全部", "-1");
			logic.khjllist.add("全部");
			tv_khjl.setText(logic.khjllist.get(0));
		}
	}

	private void showDate(final TextView view) {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String ages) {
				if (pos == 1) {
					view.setText(ages + "");
				}
			}
		});
	}
}
