/*
 * Shows a paged list of guarantor records searched by the DBR_XM text, and can hand the checked
 * rows back to the screen that started it. A query button or a scroll to the end of the list calls
 * initQuery, which sends rows, page and DBR_XM to the shared logic object. The reply comes back
 * through mHandler to handleMsg, which either replaces the adapter rows with logic.commit or
 * appends them. The fields curPage, isMore and isLoading carry the paging state between these
 * calls. When the activity is started with chooseDbr set to "1", a map taken from the intent is
 * passed to the adapter, and choose() returns the checked rows as the activity result.
 */
package com.evnora.phone.dkhmanage.activity;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.DkhManDbrQueryAdapter;
import com.evnora.phone.dkhmanage.logic.DkhManDbrQueryLogic;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款管理_客户管理_担保人查询
 * 
 */
public class DhkManDbrQueryActivity extends BaseActivity {
	
	/** 返回 **/
	private RelativeLayout backButton;
	/** 列表查询开关 **/
	private Button btn_query;
	/** 标题 **/
	private TextView mainText;
	/** 添加担保人 **/
	private Button btn_add;
	/** 选择担保人 **/
	private Button btn_choose;
	/** 担保人名称 **/
	private EditText DBR_XM;
	
	/** head布局 **/
	private RelativeLayout mHead;

	/** 列表对象 **/
	private PullRefreshListView creditLoanListView;

	/** 列表适配器 **/
	private DkhManDbrQueryAdapter adapter;

	/** 每页数据 **/
	private int pageSize = 50;
	/** 当前页码 **/
	private int curPage = 1;
	/** 是否加载更多 **/
	private boolean isMore = true;
	/**
	 * Set by loadMore before it requests the next page and cleared by handleMsg on any message, so
	 * scroll events that arrive while a request is pending send no second request.
	 */
	private boolean isLoading = false;

	/** 业务逻辑对象 **/
	public DkhManDbrQueryLogic logic;

	/** 参数 **/
	private JSONObject param;
	
	/** 实体类 **/
	private DkhDbrModel yqfxModel;
	
	/**
	 * Rows picked in choose(). The list is rebuilt on every call and returned to the caller under
	 * the key "dbrlist".
	 */
	List<DkhDbrModel> dbrlist;
	
	/**
	 * Read from the intent only in choose mode; otherwise it is still null when the adapter is
	 * built.
	 */
	Map<Integer, Boolean> dbrmap;
	
	@Override
	public void clearData() {
		// Undoes the registration made with ExitAppUtils in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dkh_man_dbr_main);
		ExitAppUtils.getInstance().addActivity(DhkManDbrQueryActivity.this);
		// 获取从Activity贷款发起中传过来的值判断是否需要选择担保人
		String dbrstatu = getIntent().getStringExtra("chooseDbr");
		Object ob;
		Boolean flag = false;
		// This has to run before initView, because the adapter is built there with dbrmap. Any
		// value other than "1", including a missing extra, leaves dbrmap null.
		if ("1".equals(dbrstatu)) {
			ob = getIntent().getExtras().get("dbrmap");
			dbrmap = (Map<Integer, Boolean>) ob;
			flag = true;
		}
		initView();
		initListenter();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款管理_担保人查询");
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_choose = (Button) findViewById(R.id.btn_choose);
		DBR_XM = (EditText) findViewById(R.id.DBR_XM);
		
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(this.getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		// 设置适配器
		adapter = new DkhManDbrQueryAdapter(this, mHead, dbrmap);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		creditLoanListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						// The clicked position is lowered by one before the adapter list is read,
						// so list position 1 reads index 0.
						final int p = position - 1;
						adapter.setObjlist(p);
						if(adapter.getObjlist() != null){
							yqfxModel = adapter.getObjlist().get(p);
						}
					}
				});
	}

	/**
	 * 初始化监听
	 */
	private void initListenter() {
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_choose.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		// The header and the list share one touch listener, so a touch on either one also drives
		// the header's horizontal scroller.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	@Override
	public void initData() {
		// logic stays null until this runs, and initQuery calls it without a check.
		if (null != DkhManDbrQueryLogic.getInstance()) {
			this.logic = DkhManDbrQueryLogic.getInstance();
		}
	}

	/**
	 * Passed to showProcessDialog in initQuery; closing the dialog triggers nothing else.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};

	/**
	 * 上下滑动加载自定义监听事件类
	 * 
	 * @return PullRefreshListView.NewScrollerListener
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					// A load starts only if the last scroll callback saw the final row, and
					// scrolling has stopped or turned into a fling.
					if (isLoadMoreFile) {
						try {
							loadMore();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen, e.g. first 40 plus 10 visible equals 50
				// total.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/**
	 * 列表查询
	 * 
	 * @param bz
	 *            1为重新查询，其他为加载下一页
	 */
	private void initQuery(int bz) {
		try {
			// A fresh query empties the current list in place and resets paging, so handleMsg
			// treats the reply as page one.
			if (1 == bz) {
				List<DkhDbrModel> list = adapter.getObjlist();
				if (null != list && !list.isEmpty()) {
					list.clear();
					adapter.setObjlist(list);
				}
				curPage = 1;
				isMore = true;
			}
			String dbr_xm = DBR_XM.getText().toString();
			param = null;
			param = new JSONObject();
			param.put("rows", pageSize);
			// Sends curPage as it stands; for a next page, loadMore has already raised it.
			param.put("page", curPage);
			param.put("DBR_XM", dbr_xm);
			showProcessDialog(dismiss);
			// The logic reports back through mHandler, and the reply is handled in handleMsg. Any
			// exception here, including a JSON error, is only printed.
			logic.setData(mHandler);
			logic.queryDbrjl(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载更多 **/
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		if (isMore) {
			// A request is already in flight, so this scroll is ignored.
			if (isLoading) {
				return;
			}
			isLoading = true;
			creditLoanListView.showLoading();
			// The page number goes up before the request, e.g. from 1 to 2, and initQuery(2) keeps
			// it instead of resetting it.
			curPage++;
			initQuery(2);
		} else {
			// When isMore is false no request is sent; the toast says loading is finished and the
			// list's indicators are closed.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	/** 刷新完成 **/
	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	/** 设置数据 **/
	private void initDataPage() {
		curPage = 1;
		// Replaces the adapter rows with the reply; a null reply leaves the list unchanged.
		if (null != logic.commit) {
			adapter.setObjlist(logic.commit);
		}
	}

	/** 数据分页更新操作 **/
	private void updateDataPage() {
		List<DkhDbrModel> list = logic.commit;
		// Adds the reply's rows after the existing ones, then ends the refresh indicators. A null
		// reply does neither.
		if (null != list) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			initQuery(1);
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.btn_choose:
			choose();
			break;
		case R.id.btn_add:
			Intent intent = new Intent(DhkManDbrQueryActivity.this,
					DhkManAddDbrActivity.class);
			// Request code 123 is matched in onActivityResult to reload the list when the add
			// screen returns.
			startActivityForResult(intent, 123);
			break;
		default:
			break;
		}
		// Every click, whether handled here or not, is also passed to BaseActivity.onClick.
		super.onClick(v);
	}

	/**
	 * 执行选择担保人操作，选择后返回给贷款发起
	 */
	private void choose() {
		dbrlist  = new ArrayList<DkhDbrModel>() ;
		List<DkhDbrModel> list = adapter.getObjlist();
		if (null != list && !list.isEmpty()) {
			 int size = list.size(); 
			for (int i = 0; i < size; i++) {
				DkhDbrModel dbrModel = list.get(i);
				// Only rows whose isCheckBox() is true are returned.
				if(dbrModel.isCheckBox()){
					dbrlist.add(dbrModel);
				}
			}
		}else{
			// Reached only when the adapter has no rows; nothing is returned and the activity
			// stays open. If rows exist but none is checked, an empty list is still returned with
			// RESULT_OK.
			if(dbrlist.isEmpty()){
				showToast("请先添加担保人");
				return ;
			}
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("dbrlist", (Serializable) dbrlist);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void handleMsg(Message msg) {
		// Cleared for every message whatever its what, so a finished request always unlocks
		// loadMore.
		isLoading = false;
		switch (msg.what) {
		case RequestId.DKH_MAN_DBR_QUERY:
			if (1 == curPage) {
				// An arg1 below pageSize marks the last page. For example, 30 with pageSize 50
				// stops further loads, while exactly 50 leaves isMore true.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				// 表示首次查询
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				// 重新定义分页获取时候的逻辑操作
				updateDataPage();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 123:
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK from the add screen, the list is queried again from page one with
				// the current DBR_XM text.
				initQuery(1);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 自定义 onTouch实现联动
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Returns false so the touched view still handles the event itself.
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
}
