/*
 * A paged list of pre-claimed deposit customers, filtered by ID number and name, whose first page
 * loads as soon as the screen opens. Replies from DepreClaimPoolLogic reach handleMsg: page 1
 * replaces the adapter contents and shows the data date, while later pages, requested on scrolling
 * to the bottom, are appended. Tapping a row stores it in claimPoolModel and sets chooseFlg to 1;
 * the whole-account and approval buttons need that selection and pass its ID1 on to their screens,
 * and any new query clears the flag. A touch listener on both the header and the list forwards
 * touches to the header's horizontal scroll view.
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.DepreClaimPoolAdapter;
import com.evnora.phone.myclients.logic.DepreClaimPoolLogic;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预认领客户信息池(存款)
 */
public class DepreClaimPoolActivity extends BaseLoginActivity implements View.OnClickListener{
    /** 标题信息 */
    private TextView mainText;
    /**
     * Shows the data date the logic reports with a first page; its container is hidden when a
     * query returns no rows.
     */
    private TextView sjrq;// 数据日期
    private LinearLayout sjrq_l;// 数据日期显示区
    private RelativeLayout mHead;
    /** 返回按钮 */
    private RelativeLayout backBt;
    /**查询按钮*/
    private Button queryButton;
    /**整户按钮*/
    private Button holeButton;
    /**审批按钮*/
    private Button shenpButton;
    /**认领按钮*/
    private Button renlButton;

    private PullRefreshListView claimPoolListView;
    private DepreClaimPoolAdapter depreClaimPoolAdapter;
    private DepreClaimPoolLogic depreClaimPoolLogic;
    /** 证件号 */
   private EditText zjh;
   /** 名称 */
   private EditText mc;
   /** 数据量 */
   private int pageSize = 20;
   private int curPage = 1;
   private boolean isMore = true;
   private boolean isLoading = false;// 是否正在加载下一页
   /**
    * 1 while a row chosen since the last query is held in claimPoolModel; 0 otherwise.
    */
   private int chooseFlg = 0; 
   
   private DepreClaimPoolModel claimPoolModel;
    /**************************加载框关闭时停止请求********************************/
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

	@Override
	public void onDismiss(DialogInterface arg0) {
	    // Closing the progress dialog cancels the request and clears isLoading, so scrolling can
	    // request pages again.
	    isLoading = false;
	    depreClaimPoolLogic.stopRequest();
	}
    };
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_depreclaimpool_mian);
		ExitAppUtils.getInstance().addActivity(DepreClaimPoolActivity.this);
		initLayout();
		initListen();
		curPage = 1;
		// This load relies on depreClaimPoolLogic having already been set by initData.
		query();
	}
    
	
	/**加载界面布局*/
	private void initLayout(){
		curPage = 1;
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("我的客户>预认领客户信息池(存款)");
		backBt = (RelativeLayout)findViewById(R.id.backButton);
		
		zjh = (EditText) findViewById(R.id.zjh); // 证件号
		mc = (EditText) findViewById(R.id.mc); // 姓名
		queryButton = (Button) findViewById(R.id.queryButton);
		holeButton = (Button) findViewById(R.id.holeButton);
		shenpButton = (Button) findViewById(R.id.shenpButton);
		renlButton = (Button) findViewById(R.id.renlButton);
		sjrq_l = (LinearLayout) findViewById(R.id.sjrq_l);// 数据日期
		sjrq = (TextView) findViewById(R.id.sjrq);// 数据日期

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// The header gets the same touch listener as the list, so its column headings scroll
		// sideways together with the rows.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		// The adapter is given the header view along with the context.
		depreClaimPoolAdapter = new DepreClaimPoolAdapter(DepreClaimPoolActivity.this, mHead);
		claimPoolListView = (PullRefreshListView) findViewById(R.id.claimPoolListView);
		claimPoolListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// A transparent cache color hint keeps the list background from turning dark while it
		// scrolls.
		claimPoolListView.setCacheColorHint(0);
		claimPoolListView.setRefreshable(true);
		claimPoolListView.setAdapter(depreClaimPoolAdapter);
		claimPoolListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		

		claimPoolModel = new DepreClaimPoolModel();
	}

    private void initListen() {

		backBt.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		holeButton.setOnClickListener(this);
		shenpButton.setOnClickListener(this);
		renlButton.setOnClickListener(this);

		claimPoolListView.setNewScrollerListener(createScroller());
		claimPoolListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
	
		claimPoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// 列表带有头部，位置需减一
				depreClaimPoolAdapter.setLists(position - 1);
				chooseFlg = 1;
				// Stores the tapped row for the whole-account and approval buttons, using the same
				// minus-one offset applied to the selection.
				claimPoolModel =  (DepreClaimPoolModel) depreClaimPoolAdapter.getItem(position - 1);
			}
		});
    }

    private PullRefreshListView.NewScrollerListener createScroller() {
    	PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
    		private boolean isLoadMoreFile = false;
    		
    	    @Override
    	    public void newScrollChanged(AbsListView view, int scrollState) {
    	    	// Requests the next page once scrolling settles or flings while the last row is
    	    	// visible.
    	    	if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
    	    			&& isLoadMoreFile) {
    	    		startToLoadMore();
    	    	}
    
    	    }
    	    @Override
    	    public void newScroll(AbsListView view, int firstVisibleItem,
    	    	    int visibleItemCount, int totalItemCount) {
    	    	// For example, with first row 10, 10 rows visible and 20 rows in total, the end
    	    	// has been reached.
    	    	isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount) ? true
    	    		: false;
    	    }
    	};
    	return scroller;
    }
    
    
    @Override
	public void initData() {
		if(DepreClaimPoolLogic.getInstance()!=null){
	    	depreClaimPoolLogic=DepreClaimPoolLogic.getInstance();
		}
	}
    
    protected void refreshcomplete() {
    	claimPoolListView.onRefreshComplete();
    	claimPoolListView.showLoadFinish();
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.queryButton:
		// A new search always restarts at page 1 with paging re-enabled.
		curPage = 1;
		isMore = true;
		query();
	    break;

	case R.id.backButton:
	    finish();
	    break;
	case R.id.renlButton:
		renling();
		break;
	case R.id.holeButton:
		zhenghu();
		break;
	case R.id.shenpButton:
		shenpi();
		break;
		
	default:
	    break;
	}
    }
    
    /**
     * 查询
     * */
    private void query(){
    	String zjhStr = zjh.getText().toString().trim();
		String mcStr = mc.getText().toString().trim();
		List<DepreClaimPoolModel> list = depreClaimPoolAdapter.getList();
		// The adapter's list is emptied only for page 1; for later pages, query() leaves it intact
		// so handleMsg can append rows to it.
		if (curPage == 1) {
			if (list != null && list.size() > 0) {
	    		list.clear();
				depreClaimPoolAdapter.setLists(list);
			}
		}
		depreClaimPoolLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			depreClaimPoolLogic.requestQuery(CreditserviceApp.http, curPage, pageSize, zjhStr, mcStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared after every request, including later pages, so a row has to be chosen again
		// before the buttons that need a selection will act.
		chooseFlg = 0;
    }
    
    /**
     * 整户
     * */
    private void zhenghu(){
    	// Without a row chosen since the last query, only a toast is shown.
    	if (chooseFlg == 1) {
    		Intent intent = new Intent(this,DepreClaimPoolZHQKActivity.class);
    		intent.putExtra("ID1", claimPoolModel.getID1());  
    		startActivity(intent);
    	} else {
    		showToast("请选中要查询的行!");
    	}
    }
    
    /**
     * 审批
     * */
    private void shenpi(){
    	if (chooseFlg == 1) {
    		Intent intent = new Intent(this, DepreClaimPoolSPXXActivity.class);
    		intent.putExtra("ID1", claimPoolModel.getID1());
    		// Besides the row's ID1, the approval screen also receives a fixed LX value.
    		intent.putExtra("LX", "T_KHJL2_KH_YRLB1");
    		startActivity(intent);
    	} else {
    		showToast("请选中要查询的行!");  
    	}
    }
    
    /**
     * 认领
     * */
    private void renling(){
    	// Claiming needs no selection and passes no extras.
    	Intent intent = new Intent(this,DepreClaimPoolRLJLActivity.class);
		startActivity(intent);
    }
    

    @Override
    public void handleMsg(Message msg) {
    	switch (msg.what) {
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_QUERY:// 查询
    		// arg1 holds the number of rows returned. If it is above zero, both branches end
    		// paging when it is below pageSize: for example, 12 rows on page 1 with pageSize 20
    		// sets isMore to false right away. If it is zero or less, obj carries a message to
    		// show and the data date is hidden.
    		if(msg.arg1 > 0){		    	
				if (curPage == 1) {
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					initDataPage(msg.obj);
				} else {
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					updateDataPage(msg.obj);
				}
			}else{
				showToast(msg.obj.toString());
				sjrq_l.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		// Runs for every message, so the loading footer and pull-to-refresh state are always
		// reset.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
    }  
	/**
	 * 用于刷新首页时初始化数据
	 */
    private void initDataPage(Object obj) {
    	List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		// obj is taken to be the page's list of models; the list created on the line above is just
		// replaced.
		list = (List<DepreClaimPoolModel>) obj;
		depreClaimPoolAdapter.setLists(list);
		sjrq_l.setVisibility(View.VISIBLE);// 数据日期
		sjrq.setText(depreClaimPoolLogic.dataSjrq);// 数据日期
    }
    
	/**
	 * 用于上拉加载时追加数据
	 */
    private void updateDataPage(Object obj) {
    	List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		list = (List<DepreClaimPoolModel>) obj;
		
		// Adds each row of the new page to the adapter's existing list, in order, then hands that
		// list back so the adapter shows them.
		for (int i = 0; i < list.size(); i++) {
			depreClaimPoolAdapter.getList().add(list.get(i));
		}
		depreClaimPoolAdapter.setLists(depreClaimPoolAdapter.getList());
		refreshcomplete();
    }
	
	
	/**
	 * 
	 * 
	 * @Title: startToLoadMore
	 * @Description: 加载更多
	 */
    protected void startToLoadMore() {
	if (isLoading) {
		return;
	}
	if (isMore) {
		// curPage is advanced before query(), which sends it; query() also shows the progress
		// dialog and resets chooseFlg.
		isLoading = true;
		claimPoolListView.showLoading();
		curPage++;
		query();
	} else {
		showToast("加载完成！");
		refreshcomplete();
		isMore = false;
	}
    }
    
    @Override
    protected void onResume() {
	super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only a reply with request code 1216 and result code 1 reloads the list from page 1.
    	if (requestCode == 1216 && resultCode == 1) {
    		curPage = 1;
    		query();
    	}
    }
    
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// 将触摸事件同步给表头的横向滚动视图
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Returning false leaves the touch for the touched view to handle as well, so the list
			// still scrolls vertically while the header follows sideways.
			headScrollView.onTouchEvent(arg1);
			return false;
		}
    }
}
