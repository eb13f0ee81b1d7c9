/*
 * Query screen for customer-manager marketing. Cascading 事业部, 支行 and 客户经理 dropdowns plus name and
 * ID fields feed request(), which turns dropdown labels into codes through CommonQuery's maps and
 * asks CustomerManagerLogic for one page. Results come back through handleMsg, which replaces or
 * extends the adapter's list and fills a summary row. Header taps choose the sort column, and
 * reaching the bottom of the list loads the next page; curPage, isMore, isLoading, sort and order
 * are the state these paths share.
 */
package com.evnora.phone.mytasks.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.CustomerManagerAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.CustomerManagerLogic;
import com.evnora.phone.mytasks.model.CustomerManagerModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

/**
 * 客户经理营销（安卓版）：按事业部、支行、客户经理、客户姓名、证件号查询客户
 */
public class CustomerManagerActivity extends BaseActivity {
	private RelativeLayout backButton;
	private TextView mainText;
	private TextView tv_syb;
	private TextView tv_zh;
	private TextView tv_khjl;
	private EditText et_khxm;
	private EditText et_zjh;
	private Button queryButton;
	private RelativeLayout mHead;
	private PullRefreshListView customerListView;
	private LinearLayout mroot;
	private View hjView;

	private CustomerManagerAdapter customerManagerAdapter;
	private CustomerManagerLogic customerManagerLogic;
	private SpinerPopWindow mSpinerPopWindow;

	/**
	 * An empty sort means no sort column has been chosen; the query button and a newly chosen
	 * column both start from descending.
	 */
	private String sort = "";
	private String order = "desc";

	// 分页参数
	private int pageSize = 20;
	/**
	 * Pages are numbered from 1. isMore turns false once a page comes back short or empty, and
	 * isLoading blocks a second load-more while one is in flight.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;

	/**
	 * Runs when the progress dialog shown by request closes; it clears isLoading and stops the
	 * pending request so scrolling can trigger a load again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			customerManagerLogic.stopRequest();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytasks_customermanager_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		setEdgeFromLeft();
		changePicImage_login(queryButton);
		// 事业部下拉数据
		CommonQuery.querySybList();
	}

	@Override
	public void initData() {
		// Only assigned when the singleton exists; request and the dismiss listener both call into
		// this field.
		if (CustomerManagerLogic.getInstance() != null) {
			customerManagerLogic = CustomerManagerLogic.getInstance();
		}
	}

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户经理营销");
		tv_syb = (TextView) findViewById(R.id.tv_syb);
		tv_zh = (TextView) findViewById(R.id.tv_zh);
		tv_khjl = (TextView) findViewById(R.id.tv_khjl);
		et_khxm = (EditText) findViewById(R.id.et_khxm);
		et_zjh = (EditText) findViewById(R.id.et_zjh);
		queryButton = (Button) findViewById(R.id.queryButton);
		backButton.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_zh.setOnClickListener(this);
		tv_khjl.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		// The same touch listener is set on the list below, so swipes on either one drive the
		// header's horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		int[] heads = { R.id.textFixed1, R.id.textFixed2, R.id.text1, R.id.text2, R.id.text3, R.id.text4,
				R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11,
				R.id.text12, R.id.text13, R.id.text14, R.id.text15, R.id.text16, R.id.text17 };
		// Every header cell sends its click to onClick, which maps it to a sort column.
		for (int i = 0; i < heads.length; i++) {
			mHead.findViewById(heads[i]).setOnClickListener(this);
		}

		customerManagerAdapter = new CustomerManagerAdapter(this, mHead);
		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		customerListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		customerListView.setCacheColorHint(0);
		customerListView.setAdapter(customerManagerAdapter);
		customerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh only ends the refresh indicators; it does not run a new query.
				refreshcomplete();
			}
		});
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter receives the list position minus one: a tap at position 3 passes 2.
				customerManagerAdapter.setLists(position - 1);
			}
		});

		// 合计行：与列表行同一布局，随表头横向滚动
		mroot = (LinearLayout) findViewById(R.id.mroot);
		// The summary row reuses the list-row layout so its columns line up with the header.
		hjView = LayoutInflater.from(this).inflate(R.layout.scrollitem, null);
		mroot.addView(hjView);
		final MyHScrollView hjScroll = (MyHScrollView) hjView.findViewById(R.id.horizontalScrollView1);
		((MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1))
				.AddOnScrollChangedListener(new MyHScrollView.OnScrollChangedListener() {
					public void onScrollChanged(int l, int t, int oldl, int oldt) {
						// Mirrors each header scroll offset onto the summary row so both stay
						// aligned while scrolling sideways.
						hjScroll.smoothScrollTo(l, t);
					}
				});
		// Stays hidden until showHj receives a non-null total.
		mroot.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.tv_syb:
			showSpinWindow(tv_syb, CommonQuery.getInstance().getSybList(), 1);
			break;
		case R.id.tv_zh:
			showSpinWindow(tv_zh, CommonQuery.getInstance().getZhList(), 2);
			break;
		case R.id.tv_khjl:
			showSpinWindow(tv_khjl, CommonQuery.getInstance().getKhjlList(), 3);
			break;
		case R.id.queryButton:
			// A new query drops any header sort and returns to descending order.
			sort = "";
			order = "desc";
			query();
			break;
		case R.id.textFixed1:
			sort("CUSTOM_NAME");
			break;
		case R.id.textFixed2:
			sort("CZ_FLAG");
			break;
		case R.id.text1:
			sort("SDYE31");
			break;
		case R.id.text2:
			sort("DYRJYE");
			break;
		case R.id.text3:
			sort("RJZL");
			break;
		case R.id.text4:
			sort("DQSD");
			break;
		case R.id.text5:
			sort("SDZL");
			break;
		case R.id.text6:
			sort("BZR");
			break;
		case R.id.text7:
			sort("BSY");
			break;
		case R.id.text8:
			sort("BNC");
			break;
		case R.id.text9:
			sort("ID_CARD");
			break;
		case R.id.text10:
			sort("ADDR");
			break;
		case R.id.text11:
			sort("TEL1");
			break;
		case R.id.text12:
			sort("TEL2");
			break;
		case R.id.text13:
			sort("KH_CODE");
			break;
		case R.id.text14:
			sort("KHJL_NAME");
			break;
		case R.id.text15:
			sort("HKBH");
			break;
		case R.id.text16:
			sort("JGM");
			break;
		case R.id.text17:
			sort("RQ");
			break;
		default:
			break;
		}
	}

	/**
	 * 事业部(1) → 支行(2) → 客户经理(3)，选中上级后重新加载下级
	 */
	private void showSpinWindow(final TextView view, final List<String> list, final int level) {
		// A new popup is built on every tap with row 0 bolded, not the current choice.
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(list, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// The bounds check guards the list captured when the popup opened.
				if (pos >= 0 && pos < list.size()) {
					String value = list.get(pos);
					view.setText(value);
					if (level == 1) {
						// Choosing a 事业部 clears both lower choices and reloads the 支行 options for
						// the code looked up from the chosen label; choosing a 支行 clears only the
						// 客户经理 choice.
						tv_zh.setText("");
						tv_khjl.setText("");
						CommonQuery.queryZhList(CommonQuery.getInstance().getSybMap().get(value));
					} else if (level == 2) {
						tv_khjl.setText("");
						CommonQuery.queryKhjlList(CommonQuery.getInstance().getZhMap().get(value));
					}
				}
			}
		});
		mSpinerPopWindow.setWidth(view.getWidth());
		mSpinerPopWindow.showAsDropDown(view);
	}

	// 点击表头排序，同一列再次点击切换升降序
	private void sort(String sortinfo) {
		// Example: tapping text1 once sorts SDYE31 descending, a second time ascending, and a
		// third time descending; tapping text2 then restarts at DYRJYE descending.
		if (sortinfo.equals(sort)) {
			order = "asc".equals(order) ? "desc" : "asc";
		} else {
			order = "desc";
		}
		sort = sortinfo;
		query();
	}

	private void query() {
		// The current list is emptied in place and shown empty before paging restarts at page 1,
		// so old rows disappear while the new request runs.
		List<CustomerManagerModel> list = customerManagerAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			customerManagerAdapter.setLists(list);
		}
		curPage = 1;
		isMore = true;
		request();
	}

	private void request() {
		// Labels are mapped back to codes; a label missing from its map yields null from get,
		// which goes through StringUtils.parseNull before being sent.
		String SYB = StringUtils.parseNull(CommonQuery.getInstance().getSybMap().get(tv_syb.getText().toString()));
		String ZH = StringUtils.parseNull(CommonQuery.getInstance().getZhMap().get(tv_zh.getText().toString()));
		String KHJL = StringUtils.parseNull(CommonQuery.getInstance().getKhjlMap().get(tv_khjl.getText().toString()));
		// The handler is handed to the logic before every request, and the progress dialog is
		// shown with the dismiss listener above.
		customerManagerLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			customerManagerLogic.requestQueryCustomer(CreditserviceApp.http, curPage, pageSize, sort, order,
					SYB, ZH, KHJL, et_khxm.getText().toString().trim(), et_zjh.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			break;
		case RequestId.CUSTOMER_QUERY:
			// Page 1 replaces the adapter's list with the logic's communityList; later pages
			// append it to the list the adapter already holds.
			if (curPage == 1) {
				customerManagerAdapter.setLists(customerManagerLogic.communityList);
			} else {
				customerManagerAdapter.getList().addAll(customerManagerLogic.communityList);
				customerManagerAdapter.setLists(customerManagerAdapter.getList());
			}
			// arg1 is compared with pageSize: an arg1 of 13 against a pageSize of 20 ends paging.
			if (msg.arg1 < pageSize) {
				isMore = false;
			}
			showHj(customerManagerLogic.custHj);
			break;
		default:
			break;
		}
		// Whatever the message, loading is cleared and both list indicators are reset before the
		// base class sees it.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 合计行
	 */
	private void showHj(CustomerManagerModel hj) {
		// A null total leaves the summary row as it was, either hidden or showing older figures.
		if (hj == null) {
			return;
		}
		// Only the eight amount columns are filled; the serial cell is blanked and the first fixed
		// cell is labelled 合计.
		mroot.setVisibility(View.VISIBLE);
		((TextView) hjView.findViewById(R.id.xh)).setText("");
		((TextView) hjView.findViewById(R.id.textFixed1)).setText("合计");
		((TextView) hjView.findViewById(R.id.text1)).setText(hj.getSDYE31());
		((TextView) hjView.findViewById(R.id.text2)).setText(hj.getDYRJYE());
		((TextView) hjView.findViewById(R.id.text3)).setText(hj.getRJZL());
		((TextView) hjView.findViewById(R.id.text4)).setText(hj.getDQSD());
		((TextView) hjView.findViewById(R.id.text5)).setText(hj.getSDZL());
		((TextView) hjView.findViewById(R.id.text6)).setText(hj.getBZR());
		((TextView) hjView.findViewById(R.id.text7)).setText(hj.getBSY());
		((TextView) hjView.findViewById(R.id.text8)).setText(hj.getBNC());
	}

	public void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		return new PullRefreshListView.NewScrollerListener() {
			// True while the last list row is visible, as recomputed on every scroll.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling goes idle or starts a fling with the end already
				// in view.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					loadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: 15 as the first visible row plus 6 visible rows equals a total of 21,
				// so the end is in view.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
	}

	protected void loadMore() {
		// Skips the request while one is already loading, which a fling followed by idle could
		// otherwise trigger twice.
		if (isLoading) {
			return;
		}
		if (isMore) {
			customerListView.showLoading();
			// The page number is advanced before request reads it, so the first load-more asks for
			// page 2.
			curPage++;
			isLoading = true;
			request();
		} else {
			// With no more pages, scrolling to the end only shows a toast and resets the
			// indicators.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Feeds every touch to the header's scroll view and returns false, so the touched view
			// still handles the event itself.
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
}
