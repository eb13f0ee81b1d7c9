/*
 * Drives a screen with four paged, selectable lists, marked g, f, y and c. Each list has add,
 * edit, delete, view, query and load-more buttons, and one click handler serves them all. A query
 * sends the DCB_ZB_ID of CreditLoandueStartActivity.sxdcMainModel, with page and rows, to that
 * list's logic singleton. handleMsg then turns the result codes into replacing rows, appending
 * rows or removing the selected row. initQuery reloads the lists in the order g, f, y, c: while
 * query_bz is "1", each result posts a code to the private handler, and that code starts the next
 * list's query.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_GdzcAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_ckmxAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_fzmxAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_yszkAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_GdzcAdapter;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_ckmxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_fzmxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_yszkAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_GdzcLogic;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_ckmxLogic;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_fzmxLogic;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_yszkLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_GdzcModel;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_ckmxModel;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_fzmxModel;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_yszkModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list keeps its own parallel set of fields: buttons, list view, adapter, paging flags,
 * selected model, logic instance, request JSON and current page. Only pageSize is shared by all
 * four.
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class ZcfzDataFragment extends SuperFragment {

	private Activity mActivity;
	private Button addButton_g, updateButton_g, deleteButton_g, lookButton_g, queryButton_g;
	private PullRefreshListView customerListView_g;
	private Sx_dc_GdzcAdapter adapter_g;
	/**
	 * isMore_g turns false once a short page or a no-data code arrives. isLoading_g blocks a
	 * second load-more while one is pending, and refreshcomplete_g clears it.
	 */
	private boolean isMore_g, isLoading_g;
	/**
	 * The selected g row. Null means nothing is selected, and edit, view and delete check for that
	 * before acting.
	 */
	private Sx_dc_GdzcModel gdzcModel;
	public Sx_dc_GdzcLogic gdzcLogic;
	/**
	 * A new object is built for each request and set back to null once the logic call has it.
	 */
	private JSONObject jsonObject_g;
	private Button gd_g;
	/**
	 * The rows requested per page for all four lists. handleMsg also uses it as the threshold
	 * below which paging stops.
	 */
	private int pageSize = 20;
	/**
	 * Starts at 1, is reset by initQuery_g(1), and is incremented before each load-more request.
	 */
	private int curPage_g = 1;
	private String bz = "";
	/**
	 * Passed to showProcessDialog. Its onDismiss does nothing, so closing the dialog does not
	 * cancel or change any state.
	 */
	DialogInterface.OnDismissListener dismiss_g = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * The f list's fields match the g fields one to one, except that its dismiss listener is never
	 * passed to a progress dialog.
	 */
	private Button addButton_f, updateButton_f, deleteButton_f, lookButton_f, queryButton_f;
	private PullRefreshListView customerListView_f;
	private Sx_dc_fzmxAdapter adapter_f;
	private boolean isMore_f, isLoading_f;
	private Sx_dc_fzmxModel fzmxModel;
	private Sx_dc_fzmxLogic dc_fzmxLogic;
	private JSONObject jsonObject_f;
	private Button gd_f;
	private int curPage_f = 1;
	DialogInterface.OnDismissListener dismiss_f = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * The y list's fields, used in the same way as those of f.
	 */
	private Button addButton_y, updateButton_y, deleteButton_y, lookButton_y, queryButton_y;
	private PullRefreshListView customerListView_y;
	private Sx_dc_yszkAdapter adapter_y;
	private boolean isMore_y, isLoading_y;
	private Sx_dc_yszkModel yszkModel;
	private Sx_dc_yszkLogic yszkLogic;
	private JSONObject jsonObject_y;
	private Button gd_y;
	private int curPage_y = 1;
	DialogInterface.OnDismissListener dismiss_y = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * The c list's fields. The c list is the last step of the chained reload.
	 */
	private Button addButton_c, updateButton_c, deleteButton_c, lookButton_c, queryButton_c;
	private PullRefreshListView customerListView_c;
	private Sx_dc_ckmxAdapter adapter_c;
	private boolean isMore_c, isLoading_c;
	private Sx_dc_ckmxModel ckmxModel;
	private Sx_dc_ckmxLogic ckmxLogic;
	private JSONObject jsonObject_c;
	private Button gd_c;
	private int curPage_c = 1;
	DialogInterface.OnDismissListener dismiss_c = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};
	/**
	 * Layout blocks that initValue hides completely when the DC_DCTYPE of zbModel is "2".
	 */
	private LinearLayout ch_ll, cunh_next;
	/**
	 * Holds "1" while the chained reload started by initQuery runs. It is set to "" when the c
	 * query starts or returns, and when a c deletion succeeds.
	 */
	private String query_bz;

	/**
	 * The activity is stored before onCreateView because initView passes it to every adapter
	 * constructor, and the intents and the delete dialog use it as well.
	 */
	@Override public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	/**
	 * The order matters: initView creates the views and adapters that initListener attaches to.
	 * initValue reads static models of CreditLoandueStartActivity, so both must be non-null here.
	 * No query runs at this point, so the lists stay empty until initQuery or a query button is
	 * used.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sx_dc_credit09, container, false);
		initView(rootView);
		initListener();
		initData();
		initValue();
		return rootView;
	}

	/**
	 * For each list, this binds the buttons, creates the adapter and marks more pages as
	 * available. It also enables pull refresh, attaches the end-of-list scroll listener and allows
	 * a single selected row.
	 */
	private void initView(View rootView) {
		addButton_g = (Button) rootView.findViewById(R.id.addButton_g);
		updateButton_g = (Button) rootView.findViewById(R.id.updateButton_g);
		deleteButton_g = (Button) rootView.findViewById(R.id.deleteButton_g);
		lookButton_g = (Button) rootView.findViewById(R.id.lookButton_g);
		queryButton_g = (Button) rootView.findViewById(R.id.queryButton_g);
		customerListView_g = (PullRefreshListView) rootView.findViewById(R.id.customerListView_g);
		adapter_g = new Sx_dc_GdzcAdapter(mActivity);
		isMore_g = true;
		customerListView_g.setCacheColorHint(0);
		customerListView_g.setRefreshable(true);
		customerListView_g.setAdapter(adapter_g);
		customerListView_g.setNewScrollerListener(createScroller_g());
		customerListView_g.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_g = (Button) rootView.findViewById(R.id.gd_g);

		addButton_f = (Button) rootView.findViewById(R.id.addButton_f);
		updateButton_f = (Button) rootView.findViewById(R.id.updateButton_f);
		deleteButton_f = (Button) rootView.findViewById(R.id.deleteButton_f);
		lookButton_f = (Button) rootView.findViewById(R.id.lookButton_f);
		queryButton_f = (Button) rootView.findViewById(R.id.queryButton_f);
		customerListView_f = (PullRefreshListView) rootView.findViewById(R.id.customerListView_f);
		adapter_f = new Sx_dc_fzmxAdapter(mActivity);
		isMore_f = true;
		customerListView_f.setCacheColorHint(0);
		customerListView_f.setRefreshable(true);
		customerListView_f.setAdapter(adapter_f);
		customerListView_f.setNewScrollerListener(createScroller_f());
		customerListView_f.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_f = (Button) rootView.findViewById(R.id.gd_f);

		addButton_y = (Button) rootView.findViewById(R.id.addButton_y);
		updateButton_y = (Button) rootView.findViewById(R.id.updateButton_y);
		deleteButton_y = (Button) rootView.findViewById(R.id.deleteButton_y);
		lookButton_y = (Button) rootView.findViewById(R.id.lookButton_y);
		queryButton_y = (Button) rootView.findViewById(R.id.queryButton_y);
		customerListView_y = (PullRefreshListView) rootView.findViewById(R.id.customerListView_y);
		adapter_y = new Sx_dc_yszkAdapter(mActivity);
		isMore_y = true;
		customerListView_y.setCacheColorHint(0);
		customerListView_y.setRefreshable(true);
		customerListView_y.setAdapter(adapter_y);
		customerListView_y.setNewScrollerListener(createScroller_y());
		customerListView_y.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_y = (Button) rootView.findViewById(R.id.gd_y);

		isMore_y = true;
		addButton_c = (Button) rootView.findViewById(R.id.addButton_c);
		updateButton_c = (Button) rootView.findViewById(R.id.updateButton_c);
		deleteButton_c = (Button) rootView.findViewById(R.id.deleteButton_c);
		lookButton_c = (Button) rootView.findViewById(R.id.lookButton_c);
		queryButton_c = (Button) rootView.findViewById(R.id.queryButton_c);
		customerListView_c = (PullRefreshListView) rootView.findViewById(R.id.customerListView_c);
		adapter_c = new Sx_dc_ckmxAdapter(mActivity);
		isMore_c = true;
		customerListView_c.setCacheColorHint(0);
		customerListView_c.setRefreshable(true);
		customerListView_c.setAdapter(adapter_c);
		customerListView_c.setNewScrollerListener(createScroller_c());
		customerListView_c.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_c = (Button) rootView.findViewById(R.id.gd_c);
		ch_ll = (LinearLayout) rootView.findViewById(R.id.ch_ll);
		cunh_next = (LinearLayout) rootView.findViewById(R.id.cunh_next);
	}

	/**
	 * Every button goes to onClick through this fragment. An item click stores the clicked row as
	 * that list's selection.
	 */
	private void initListener() {
		addButton_g.setOnClickListener(this);
		updateButton_g.setOnClickListener(this);
		deleteButton_g.setOnClickListener(this);
		lookButton_g.setOnClickListener(this);
		queryButton_g.setOnClickListener(this);
		gd_g.setOnClickListener(this);

		customerListView_g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The list position is shifted down by one before indexing, so position 1 maps to
				// the first model. The highlight and the stored model use that same shifted index.
				int p = arg2 - 1;
				adapter_g.setSelect(p);
				// The model stored here is the one that edit, view, delete and the delete-success
				// case in handleMsg act on.
				gdzcModel = adapter_g.getObjlist().get(p);
			}
		});
		addButton_f.setOnClickListener(this);
		updateButton_f.setOnClickListener(this);
		deleteButton_f.setOnClickListener(this);
		lookButton_f.setOnClickListener(this);
		queryButton_f.setOnClickListener(this);
		gd_f.setOnClickListener(this);

		customerListView_f.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int p = arg2 - 1;
				adapter_f.setSelect(p);
				fzmxModel = adapter_f.getObjlist().get(p);
			}
		});

		addButton_y.setOnClickListener(this);
		updateButton_y.setOnClickListener(this);
		deleteButton_y.setOnClickListener(this);
		lookButton_y.setOnClickListener(this);
		queryButton_y.setOnClickListener(this);
		gd_y.setOnClickListener(this);

		customerListView_y.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int p = arg2 - 1;
				adapter_y.setSelect(p);
				yszkModel = adapter_y.getObjlist().get(p);
			}
		});

		addButton_c.setOnClickListener(this);
		updateButton_c.setOnClickListener(this);
		deleteButton_c.setOnClickListener(this);
		lookButton_c.setOnClickListener(this);
		queryButton_c.setOnClickListener(this);
		gd_c.setOnClickListener(this);

		customerListView_c.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				int p = arg2 - 1;
				adapter_c.setSelect(p);
				ckmxModel = adapter_c.getObjlist().get(p);
			}
		});
	}

	/**
	 * Clears the loading guard and ends both the pull-refresh indicator and the footer loading
	 * indicator. handleMsg calls all four of these after every message.
	 */
	private void refreshcomplete_g() {
		isLoading_g = false;
		customerListView_g.onRefreshComplete();
		customerListView_g.showLoadFinish();
	}

	/**
	 * Same steps as refreshcomplete_g, for the f list.
	 */
	private void refreshcomplete_f() {
		isLoading_f = false;
		customerListView_f.onRefreshComplete();
		customerListView_f.showLoadFinish();
	}

	private void refreshcomplete_y() {
		isLoading_y = false;
		customerListView_y.onRefreshComplete();
		customerListView_y.showLoadFinish();
	}

	private void refreshcomplete_c() {
		isLoading_c = false;
		customerListView_c.onRefreshComplete();
		customerListView_c.showLoadFinish();
	}

	/**
	 * Only logic singletons that exist now are kept and given fHandler. Queries and deletes for a
	 * list need its logic field to have been set here.
	 */
	private void initData() {
		if (Sx_dc_GdzcLogic.getInstance() != null) {
			gdzcLogic = Sx_dc_GdzcLogic.getInstance();
			gdzcLogic.setData(fHandler);
		}
		if (Sx_dc_fzmxLogic.getInstance() != null) {
			dc_fzmxLogic = Sx_dc_fzmxLogic.getInstance();
			dc_fzmxLogic.setData(fHandler);
		}
		if (Sx_dc_yszkLogic.getInstance() != null) {
			yszkLogic = Sx_dc_yszkLogic.getInstance();
			yszkLogic.setData(fHandler);
		}
		if (Sx_dc_ckmxLogic.getInstance() != null) {
			ckmxLogic = Sx_dc_ckmxLogic.getInstance();
			ckmxLogic.setData(fHandler);
		}
	}

	/**
	 * Starts a full reload. It marks the chain active and resets the g list. The f, y and c
	 * queries follow, each one started by handleMsg and the private handler after the previous
	 * result arrives.
	 */
	public void initQuery() {
		query_bz = "1";
		initQuery_g(1);
	}

	/**
	 * A bz of 1 means a fresh query: it clears the selection, returns to page 1, re-enables paging
	 * and empties the adapter's list in place. Any other value, such as the 2 that load-more
	 * passes, keeps the rows and sends the page number already incremented. For example, after two
	 * load-mores it requests page 3 with rows 20.
	 */
	private void initQuery_g(int bz) {
		try {
			if (1 == bz) {
				gdzcModel = null;
				curPage_g = 1;
				isMore_g = true;
				// The same list object is cleared and set back, so the adapter shows an empty list
				// while the request is pending.
				List<Sx_dc_GdzcModel> list = adapter_g.getObjlist();
				if (list != null) {
					list.clear();
					adapter_g.setObjlist(list);
				}
			}

			// Without a main model nothing is sent. After a reset, the list then simply stays
			// empty.
			SxdcMainModel model = CreditLoandueStartActivity.sxdcMainModel;
			if (model != null) {
				// Only the g query and the g delete show a progress dialog.
				showProcessDialog(dismiss_g);
				jsonObject_g = new JSONObject();
				jsonObject_g.put("DCB_ZB_ID", model.getDCB_ZB_ID());
				jsonObject_g.put("page", curPage_g);
				jsonObject_g.put("rows", pageSize);
				gdzcLogic.requestQueryGdzc(CreditserviceApp.http, jsonObject_g);
				jsonObject_g = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same reset and request steps as initQuery_g, for the f list. It shows no progress dialog,
	 * and the logic call takes only the JSON.
	 */
	private void initQuery_f(int bz) {
		try {
			if (1 == bz) {
				fzmxModel = null;
				curPage_f = 1;
				isMore_f = true;
				List<Sx_dc_fzmxModel> list = adapter_f.getObjlist();
				if (list != null) {
					list.clear();
					adapter_f.setObjlist(list);
				}
			}

			SxdcMainModel model = CreditLoandueStartActivity.sxdcMainModel;
			if (model != null) {
				jsonObject_f = new JSONObject();
				jsonObject_f.put("DCB_ZB_ID", model.getDCB_ZB_ID());
				jsonObject_f.put("page", curPage_f);
				jsonObject_f.put("rows", pageSize);
				dc_fzmxLogic.requestQueryzcfz(jsonObject_f);
				jsonObject_f = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps for the y list, sent through requestQueryYszk.
	 */
	private void initQuery_y(int bz) {
		try {
			if (1 == bz) {
				yszkModel = null;
				curPage_y = 1;
				isMore_y = true;
				List<Sx_dc_yszkModel> list = adapter_y.getObjlist();
				if (list != null) {
					list.clear();
					adapter_y.setObjlist(list);
				}
			}

			SxdcMainModel model = CreditLoandueStartActivity.sxdcMainModel;
			if (model != null) {
				jsonObject_y = new JSONObject();
				jsonObject_y.put("DCB_ZB_ID", model.getDCB_ZB_ID());
				jsonObject_y.put("page", curPage_y);
				jsonObject_y.put("rows", pageSize);
				yszkLogic.requestQueryYszk(jsonObject_y);
				jsonObject_y = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps for the c list, sent through requestQueryckmx.
	 */
	private void initQuery_c(int bz) {
		try {
			if (1 == bz) {
				ckmxModel = null;
				curPage_c = 1;
				isMore_c = true;
				List<Sx_dc_ckmxModel> list = adapter_c.getObjlist();
				if (list != null) {
					list.clear();
					adapter_c.setObjlist(list);
				}
			}

			SxdcMainModel model = CreditLoandueStartActivity.sxdcMainModel;
			if (model != null) {
				jsonObject_c = new JSONObject();
				jsonObject_c.put("DCB_ZB_ID", model.getDCB_ZB_ID());
				jsonObject_c.put("page", curPage_c);
				jsonObject_c.put("rows", pageSize);
				ckmxLogic.requestQueryckmx(jsonObject_c);
				jsonObject_c = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 设置显示
	private void initValue() {
		// A flag of "1" on the main model hides add, edit and delete in all four lists. INVISIBLE
		// keeps their layout space, and view, query and load-more stay usable.
		if ("1".equals(CreditLoandueStartActivity.sxdcMainModel.getFlag())) {
			addButton_g.setVisibility(Button.INVISIBLE);
			updateButton_g.setVisibility(Button.INVISIBLE);
			deleteButton_g.setVisibility(Button.INVISIBLE);

			addButton_f.setVisibility(Button.INVISIBLE);
			updateButton_f.setVisibility(Button.INVISIBLE);
			deleteButton_f.setVisibility(Button.INVISIBLE);

			addButton_y.setVisibility(Button.INVISIBLE);
			updateButton_y.setVisibility(Button.INVISIBLE);
			deleteButton_y.setVisibility(Button.INVISIBLE);

			addButton_c.setVisibility(Button.INVISIBLE);
			updateButton_c.setVisibility(Button.INVISIBLE);
			deleteButton_c.setVisibility(Button.INVISIBLE);
		}
		// A DC_DCTYPE of "2" removes both blocks, and GONE also gives up their layout space.
		if ("2".equals(CreditLoandueStartActivity.zbModel.getDC_DCTYPE())) {
			ch_ll.setVisibility(View.GONE);
			cunh_next.setVisibility(View.GONE);

		}

	}

	/**
	 * isLoadMoreFile is true when the last visible row is the last row. For example, first 15 plus
	 * visible 5 equals total 20. Stopping or flinging in that state calls startToLoadMore_g.
	 */
	private PullRefreshListView.NewScrollerListener createScroller_g() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore_g();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Recomputed on every scroll callback, so scrolling back up clears it before the
				// next state change.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	/**
	 * Does nothing while a page is pending. Otherwise it clears the selection, shows the footer
	 * loader, sets the guard, advances the page and requests it in append mode. Once paging has
	 * ended, it only shows a toast and ends the indicators. The gd_g button reaches this same
	 * path.
	 */
	private void startToLoadMore_g() {
		if (isLoading_g) {
			return;
		}
		if (isMore_g) {
			gdzcModel = null;
			customerListView_g.showLoading();
			isLoading_g = true;
			curPage_g++;
			initQuery_g(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete_g();
		}
	}

	/**
	 * Same end-of-list detection as createScroller_g, for the f list.
	 */
	private PullRefreshListView.NewScrollerListener createScroller_f() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore_f();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	/**
	 * Same guard and paging steps as startToLoadMore_g, for the f list.
	 */
	private void startToLoadMore_f() {
		if (isLoading_f) {
			return;
		}
		if (isMore_f) {
			fzmxModel = null;
			customerListView_f.showLoading();
			isLoading_f = true;
			curPage_f++;
			initQuery_f(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete_f();
		}
	}

	/**
	 * Same end-of-list detection, for the y list.
	 */
	private PullRefreshListView.NewScrollerListener createScroller_y() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore_y();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	/**
	 * Same guard and paging steps, for the y list.
	 */
	private void startToLoadMore_y() {
		if (isLoading_y) {
			return;
		}
		if (isMore_y) {
			yszkModel = null;
			customerListView_y.showLoading();
			isLoading_y = true;
			curPage_y++;
			initQuery_y(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete_y();
		}
	}

	/**
	 * Same end-of-list detection, for the c list.
	 */
	private PullRefreshListView.NewScrollerListener createScroller_c() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore_c();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	/**
	 * Same guard and paging steps, for the c list.
	 */
	private void startToLoadMore_c() {
		if (isLoading_c) {
			return;
		}
		if (isMore_c) {
			ckmxModel = null;
			customerListView_c.showLoading();
			isLoading_c = true;
			curPage_c++;
			initQuery_c(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete_c();
		}
	}

	/**
	 * Handles the result codes for all four lists. Afterwards it always ends the loading state of
	 * every list and passes the message to the superclass.
	 */
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// The codes 99999, 88888, 77777 and 66666 are no-data results for g, f, y and c. Each one
		// stops paging for its list. The first three also move the active chain on, so an empty
		// list does not stop the queries after it.
		case 99999:
			showToast("没有数据");
			isMore_g = false;
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1213);
			}
			break;
		case 88888:
			showToast("没有数据");
			isMore_f = false;
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1214);
			}
			break;
		case 77777:
			showToast("没有数据");
			isMore_y = false;
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1215);
			}
			break;
		case 66666:
			showToast("没有数据");
			isMore_c = false;
			break;
		// A successful delete removes the model that was selected at confirmation. List.remove
		// matches it by equals. The list is then redrawn and resized, and the selection is cleared
		// so edit and view need a new choice.
		case RequestId.SXDC_GDZCDELETE_ID:
			showToast("删除成功!");
			List<Sx_dc_GdzcModel> list = adapter_g.getObjlist();
			list.remove(gdzcModel);
			adapter_g.setObjlist(list);
			adapter_g.setListViewHeight(customerListView_g, 0);
			gdzcModel = null;
			break;
		case RequestId.SXDC_ZXCFDELETE_ID:
			showToast("删除成功!");
			List<Sx_dc_fzmxModel> fzmxList = adapter_f.getObjlist();
			fzmxList.remove(fzmxModel);
			adapter_f.setObjlist(fzmxList);
			adapter_g.setListViewHeight(customerListView_f, 0);
			fzmxModel = null;
			break;
		case RequestId.SXDC_YSZKDELETE_ID:
			showToast("删除成功!");
			List<Sx_dc_yszkModel> yszkList = adapter_y.getObjlist();
			yszkList.remove(yszkModel);
			adapter_y.setObjlist(yszkList);
			adapter_g.setListViewHeight(customerListView_y, 0);
			yszkModel = null;
			break;
		case RequestId.SXDC_CKMXDELET_ID:
			showToast("删除成功!");
			// Clearing query_bz here ends any chain that is still marked active.
			query_bz = "";
			List<Sx_dc_ckmxModel> ckmxList = adapter_c.getObjlist();
			ckmxList.remove(ckmxModel);
			adapter_c.setObjlist(ckmxList);
			adapter_g.setListViewHeight(customerListView_c, 0);
			ckmxModel = null;
			break;
		// On page 1, the rows are replaced by the logic's list. On a later page that list is
		// appended, and an arg1 below pageSize ends paging. For example, arg1 7 on page 2 sets
		// isMore_f to false, so the next load-more only shows a toast.
		case RequestId.SXDC_ZXCFZQUERY_ID:
			if (curPage_f == 1) {
				initDataPage_f();
			} else {
				if (msg.arg1 < pageSize) {
					isMore_f = false;
				}
				updateDataPage_f();
			}
			// While the chain is active, the f result starts the y query through handler code
			// 1214.
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1214);
			}
			break;
		case RequestId.SXDC_YSZKQUERY_ID:
			if (curPage_y == 1) {
				initDataPage_y();
			} else {
				if (msg.arg1 < pageSize) {
					isMore_y = false;
				}
				updateDataPage_y();
			}
			// While the chain is active, the y result starts the c query through handler code
			// 1215.
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1215);
			}
			break;
		case RequestId.SXDC_CKMXQUERY_ID:
			if (curPage_c == 1) {
				initDataPage_c();
			} else {
				if (msg.arg1 < pageSize) {
					isMore_c = false;
				}
				updateDataPage_c();
			}
			// c is the last step of the chain, so its result clears query_bz instead of posting a
			// code.
			query_bz = "";
			break;
		case RequestId.SXDC_GDZCQUERY_ID:
			if (curPage_g == 1) {
				initDataPage_g();
			} else {
				if (msg.arg1 < pageSize) {
					isMore_g = false;
				}
				updateDataPage_g();
			}
			// While the chain is active, the g result starts the f query through handler code
			// 1213.
			if ("1".equals(query_bz)) {
				handler.sendEmptyMessage(1213);
			}
			break;
		// DATA_NULL only shows a toast and leaves the paging flags as they are.
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;
		default:
			break;
		}
		// Because these run after the switch, every message releases the loading guard of all four
		// lists, including unrelated codes.
		refreshcomplete_g();
		refreshcomplete_f();
		refreshcomplete_y();
		refreshcomplete_c();
		super.handleMsg(msg);
	}

	/**
	 * Uses the logic's latest list as the adapter's rows and resizes the list with mode 0.
	 */
	private void initDataPage_g() {
		curPage_g = 1;
		List<Sx_dc_GdzcModel> communityList = gdzcLogic.list;
		adapter_g.setObjlist(communityList);
		adapter_g.setListViewHeight(customerListView_g, 0);
	}

	/**
	 * Copies each row of the logic's latest page onto the end of the adapter's list, resizes with
	 * mode 1, and ends the g loading indicators.
	 */
	private void updateDataPage_g() {
		List<Sx_dc_GdzcModel> communityList = gdzcLogic.list;
		List<Sx_dc_GdzcModel> list = adapter_g.getObjlist();
		int size = communityList.size();
		for (int i = 0; i < size; i++) {
			list.add(communityList.get(i));
		}
		adapter_g.setObjlist(list);
		adapter_g.setListViewHeight(customerListView_g, 1);
		refreshcomplete_g();
	}

	/**
	 * Same replacement as initDataPage_g, using the f logic's list.
	 */
	private void initDataPage_f() {
		curPage_f = 1;
		List<Sx_dc_fzmxModel> communityList = dc_fzmxLogic.list;
		adapter_f.setObjlist(communityList);
		adapter_g.setListViewHeight(customerListView_f, 0);
	}

	/**
	 * Same append as updateDataPage_g, for the f list.
	 */
	private void updateDataPage_f() {
		List<Sx_dc_fzmxModel> communityList = dc_fzmxLogic.list;
		List<Sx_dc_fzmxModel> list = adapter_f.getObjlist();
		int size = communityList.size();
		for (int i = 0; i < size; i++) {
			list.add(communityList.get(i));
		}
		adapter_f.setObjlist(list);
		adapter_g.setListViewHeight(customerListView_f, 1);
		refreshcomplete_f();
	}

	/**
	 * Same replacement, using the y logic's list.
	 */
	private void initDataPage_y() {
		curPage_y = 1;
		List<Sx_dc_yszkModel> communityList = yszkLogic.list;
		adapter_y.setObjlist(communityList);
		adapter_g.setListViewHeight(customerListView_y, 0);
	}

	/**
	 * Same append, for the y list.
	 */
	private void updateDataPage_y() {
		List<Sx_dc_yszkModel> communityList = yszkLogic.list;
		List<Sx_dc_yszkModel> list = adapter_y.getObjlist();
		int size = communityList.size();
		for (int i = 0; i < size; i++) {
			list.add(communityList.get(i));
		}
		adapter_y.setObjlist(list);
		adapter_g.setListViewHeight(customerListView_y, 1);
		refreshcomplete_y();
	}

	/**
	 * Same replacement, using the c logic's list.
	 */
	private void initDataPage_c() {
		curPage_c = 1;
		List<Sx_dc_ckmxModel> communityList = ckmxLogic.list;
		adapter_c.setObjlist(communityList);
		adapter_g.setListViewHeight(customerListView_c, 0);
	}

	/**
	 * Same append, for the c list.
	 */
	private void updateDataPage_c() {
		List<Sx_dc_ckmxModel> communityList = ckmxLogic.list;
		List<Sx_dc_ckmxModel> list = adapter_c.getObjlist();
		int size = communityList.size();
		for (int i = 0; i < size; i++) {
			list.add(communityList.get(i));
		}
		adapter_c.setObjlist(list);
		adapter_g.setListViewHeight(customerListView_c, 1);
		refreshcomplete_c();
	}

	/**
	 * The editor activities get IDU "I" for add, "U" for edit and "L" for view. Edit and view also
	 * pass the selected row's ID. Each uses request code 1213, so onActivityResult reloads every
	 * list when the editor returns.
	 */
	@Override public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.addButton_g:// 新增
			intent = new Intent(mActivity, Sx_dc_GdzcAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_g:// 编辑
			// Edit, view and delete need a selected row. Without one, a toast is shown and nothing
			// else happens.
			if (gdzcModel == null) {
				showToast("请选择一行！");
				return;
			} else {
				intent = new Intent(mActivity, Sx_dc_GdzcAddOrUpdateActivity.class);
				intent.putExtra("IDU", "U");
				intent.putExtra("ID", gdzcModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		case R.id.deleteButton_g:// 删除
			if (gdzcModel == null) {
				showToast("请选择一行");
				return;
			}
			showMyDialog(1);
			break;
		case R.id.lookButton_g:// 查看
			if (gdzcModel == null) {
				showToast("请选择一行！");
				return;
			} else {
				intent = new Intent(mActivity, Sx_dc_GdzcAddOrUpdateActivity.class);
				intent.putExtra("IDU", "L");
				intent.putExtra("ID", gdzcModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		// Resets and reloads only the g list, without setting query_bz.
		case R.id.queryButton_g:// 查询
			initQuery_g(1);
			break;
		// Loads the next page by the same path as scrolling to the end.
		case R.id.gd_g:// 更多
			startToLoadMore_g();
			break;
		case R.id.addButton_f:// 新增
			intent = new Intent(mActivity, Sx_dc_fzmxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_f:// 编辑
			if (fzmxModel == null) {
				showToast("请选择一行");
			} else {
				intent = new Intent(mActivity, Sx_dc_fzmxAddOrUpdateActivity.class);
				intent.putExtra("IDU", "U");
				intent.putExtra("ID", fzmxModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		case R.id.deleteButton_f:// 删除
			if (fzmxModel == null) {
				showToast("请选择一行");
				return;
			}
			showMyDialog(2);
			break;
		case R.id.lookButton_f:// 查看
			if (fzmxModel == null) {
				showToast("请选择一行！");
				return;
			} else {
				intent = new Intent(mActivity, Sx_dc_fzmxAddOrUpdateActivity.class);
				intent.putExtra("IDU", "L");
				intent.putExtra("ID", fzmxModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		// Resets and reloads only the f list.
		case R.id.queryButton_f:// 查询
			initQuery_f(1);
			break;
		case R.id.gd_f:// 更多
			startToLoadMore_f();
			break;

		case R.id.addButton_y:// 新增
			intent = new Intent(mActivity, Sx_dc_yszkAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_y:// 编辑
			if (yszkModel == null) {
				showToast("请选择一行");
			} else {
				intent = new Intent(mActivity, Sx_dc_yszkAddOrUpdateActivity.class);
				intent.putExtra("IDU", "U");
				intent.putExtra("ID", yszkModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		case R.id.deleteButton_y:// 删除
			if (yszkModel == null) {
				showToast("请选择一行");
				return;
			}
			showMyDialog(3);
			break;
		case R.id.lookButton_y:// 查看
			if (yszkModel == null) {
				showToast("请选择一行！");
				return;
			} else {
				intent = new Intent(mActivity, Sx_dc_yszkAddOrUpdateActivity.class);
				intent.putExtra("IDU", "L");
				intent.putExtra("ID", yszkModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		// Resets and reloads only the y list.
		case R.id.queryButton_y:// 查询
			initQuery_y(1);
			break;
		case R.id.gd_y:// 更多
			startToLoadMore_y();
			break;

		case R.id.addButton_c:// 新增
			intent = new Intent(mActivity, Sx_dc_ckmxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_c:// 编辑
			if (ckmxModel == null) {
				showToast("请选择一行");
			} else {
				intent = new Intent(mActivity, Sx_dc_ckmxAddOrUpdateActivity.class);
				intent.putExtra("IDU", "U");
				intent.putExtra("ID", ckmxModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		case R.id.deleteButton_c:// 删除
			if (ckmxModel == null) {
				showToast("请选择一行");
				return;
			}
			showMyDialog(4);
			break;
		case R.id.lookButton_c:// 查看
			if (ckmxModel == null) {
				showToast("请选择一行！");
				return;
			} else {
				intent = new Intent(mActivity, Sx_dc_ckmxAddOrUpdateActivity.class);
				intent.putExtra("IDU", "L");
				intent.putExtra("ID", ckmxModel.getID());
				startActivityForResult(intent, 1213);
			}
			break;
		// Resets and reloads only the c list.
		case R.id.queryButton_c:// 查询
			initQuery_c(1);
			break;
		case R.id.gd_c:// 更多
			startToLoadMore_c();
			break;
		default:
			break;
		}
	}

	/**
	 * bz selects the delete that runs after confirmation: 1 for g, 2 for f, 3 for y and 4 for c.
	 * Cancel only closes the dialog. The delete reads whatever row is selected when the user
	 * confirms.
	 */
	private void showMyDialog(final int bz) {
		AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("您确定要删除吗?")
				.setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						switch (bz) {
						case 1:
							deleteGdzc();
							break;
						case 2:
							deleteFzmx();
							break;
						case 3:
							deleteYszk();
							break;
						case 4:
							deleteCkmx();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton(R.string.dialog_btn_cannel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		dialog.show();
	}

	/**
	 * Sends the selected row's fields, including ID and VERSION, to the logic's delete.
	 * handleMsg's SXDC_GDZCDELETE_ID case removes gdzcModel from the list.
	 */
	private void deleteGdzc() {
		try {
			jsonObject_g = new JSONObject();
			jsonObject_g.put("GDZC_XZ", gdzcModel.getGDZC_XZ());
			jsonObject_g.put("GDZC_DJ", gdzcModel.getGDZC_DJ());
			jsonObject_g.put("GDZC_BZ", gdzcModel.getGDZC_BZ());
			jsonObject_g.put("GDZC_MC", gdzcModel.getGDZC_MC());
			jsonObject_g.put("VERSION", gdzcModel.getVERSION());
			jsonObject_g.put("DCB_ZB_ID", gdzcModel.getDCB_ZB_ID());
			jsonObject_g.put("GDZC_TYPE", gdzcModel.getGDZC_TYPE());
			jsonObject_g.put("ID", gdzcModel.getID());
			jsonObject_g.put("GDZC_ZT", gdzcModel.getGDZC_ZT());
			showProcessDialog(dismiss_g);
			gdzcLogic.deleteGdzc(jsonObject_g);
			jsonObject_g = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the f row's fields through the f logic's deleteGdzc, without a progress dialog. The
	 * second VERSION put overwrites the first with the same value.
	 */
	private void deleteFzmx() {
		try {
			jsonObject_f = new JSONObject();
			jsonObject_f.put("FZ_TEL", fzmxModel.getFZ_TEL());
			jsonObject_f.put("FZ_BZ", fzmxModel.getFZ_BZ());
			jsonObject_f.put("VERSION", fzmxModel.getVERSION());
			jsonObject_f.put("DCB_ZB_ID", fzmxModel.getDCB_ZB_ID());
			jsonObject_f.put("VERSION", fzmxModel.getVERSION());
			jsonObject_f.put("ID", fzmxModel.getID());
			jsonObject_f.put("FZ_MC", fzmxModel.getFZ_MC());
			jsonObject_f.put("FZ_JE", fzmxModel.getFZ_JE());
			dc_fzmxLogic.deleteGdzc(jsonObject_f);
			jsonObject_f = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the selected y row's fields to yszkLogic.deleteYszk, without a progress dialog.
	 */
	private void deleteYszk() {
		try {
			jsonObject_y = new JSONObject();
			jsonObject_y.put("YSZK_BZ", yszkModel.getYSZK_BZ());
			jsonObject_y.put("VERSION", yszkModel.getVERSION());
			jsonObject_y.put("DCB_ZB_ID", yszkModel.getDCB_ZB_ID());
			jsonObject_y.put("YSZK_ZL", yszkModel.getYSZK_ZL());
			jsonObject_y.put("YSZK_ZLV", yszkModel.getYSZK_ZLV());
			jsonObject_y.put("ID", yszkModel.getID());
			jsonObject_y.put("YSZK_XZ", yszkModel.getYSZK_XZ());
			jsonObject_y.put("YSZK_MC", yszkModel.getYSZK_MC());
			yszkLogic.deleteYszk(jsonObject_y);
			jsonObject_y = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the selected c row's fields to ckmxLogic.deleteCkmx. The delete-success case for c
	 * also clears query_bz.
	 */
	private void deleteCkmx() {
		try {
			jsonObject_c = new JSONObject();
			jsonObject_c.put("CH_BZ", ckmxModel.getCH_BZ());
			jsonObject_c.put("CH_DJ", ckmxModel.getCH_DJ());
			jsonObject_c.put("VERSION", ckmxModel.getVERSION());
			jsonObject_c.put("DCB_ZB_ID", ckmxModel.getDCB_ZB_ID());
			jsonObject_c.put("CH_MC", ckmxModel.getCH_MC());
			jsonObject_c.put("ID", ckmxModel.getID());
			jsonObject_c.put("CH_NUM", ckmxModel.getCH_NUM());
			jsonObject_c.put("CH_XZ", ckmxModel.getCH_XZ());
			ckmxLogic.deleteCkmx(jsonObject_c);
			jsonObject_c = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any return with request code 1213 restarts the full chained reload, whatever the result
	 * code. The superclass is called afterwards, so its handling still runs.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1213:
			initQuery();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses the Looper of the thread that constructs the fragment. Posting through it, instead of
	 * calling directly, lets the current handleMsg finish, including every refreshcomplete, before
	 * the next query starts. Code 1213 starts f, 1214 starts y and 1215 starts c.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1215:
				// Clears query_bz before the last query, so the chain ends with c.
				query_bz="";
				initQuery_c(1);
				break;
			case 1214:
				initQuery_y(1);
				break;
			case 1213:
				initQuery_f(1);
				break;
			default:
				break;
			}
		};
	};
}
