/*
 * Lets the user enter an ID number, query the matching customer records page by page, then enter a
 * reason and submit an application for the first listed record. Before each query or submit, the
 * screen hands mHandler to the shared logic singleton, shows a progress dialog and sends the
 * request. Replies are handled in handleMsg according to msg.what. Query replies fill the adapter
 * or append to it from the logic's communityList and update isMore. Scrolling to the bottom
 * requests the next page unless a request is still outstanding. Dismissing the progress dialog
 * stops the request and clears isLoading.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.fragment.adapter.VipCustomerApplyAddAdapter;
import com.evnora.phone.myclients.fragment.logic.VipCustomerApplyAddLogic;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyAddModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

/** 重点客户申请页面. */
@SuppressLint("ValidFragment")
public class VipCustomerApplyAddActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backBt;
	private TextView mainText;
	private EditText apply_zjh;//输入证件号
	private EditText apply_reason;//输入申请原因
	private Button apply_query;//查询功能
	private Button apply_commit;//提交功能
	
	private ImageView hintImage;
	private LinearLayout hintLayoutOne;
	private LinearLayout hintLayoutTwo;
	private LinearLayout hintLayoutThree;
	// 上拉刷新ListView
	private RelativeLayout mHead;
	private PullRefreshListView vipCustomerListView;
	private VipCustomerApplyAddAdapter vipCustomerApplyAddAdapter;
	private VipCustomerApplyAddLogic vipCustomerApplyAddLogic;

	/**
	 * Set from the size of the last page received: 20 rows with pageSize 20 gives true, 13 gives
	 * false. When false, startToLoadMore shows a toast instead of sending a request.
	 */
	private boolean isMore = false;
	/**
	 * Stops startToLoadMore from sending a second page request. It is set in query and cleared in
	 * handleMsg or when the progress dialog is dismissed.
	 */
	private boolean isLoading = false;// 是否有查询请求尚未返回
	private int pageSize = 20; 
	/**
	 * Pages are counted from 1. The query button resets this to 1, and loading more increments it
	 * before calling query.
	 */
	private int curPage = 1;
	
	/**
	 * Kept in a field so the confirm-dialog listener sends the reason as it was read when the
	 * submit button was pressed.
	 */
	private String reason="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_vipcustomerapply_add_main);
		
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		initListen();
		// Runs after initView because it styles the two buttons found there.
		changePicImage();
	}

	/**
	 * 改变图片样式
	 */
	private void changePicImage() {
		changePicImage_login(apply_query);
		changePicImage_login(apply_commit);
	}

	private void initView() {
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("重点客户申请");
		hintImage = (ImageView) findViewById(R.id.l2);
		hintLayoutOne = (LinearLayout) findViewById(R.id.l3);
		hintLayoutTwo = (LinearLayout) findViewById(R.id.l4);
		hintLayoutThree = (LinearLayout) findViewById(R.id.l5);
		
		// The hint views stay hidden until a query returns at least one record.
		hintImage.setVisibility(View.INVISIBLE);
		hintLayoutOne.setVisibility(View.INVISIBLE);
		hintLayoutTwo.setVisibility(View.INVISIBLE);
		hintLayoutThree.setVisibility(View.INVISIBLE);
		
		apply_zjh=(EditText)findViewById(R.id.apply_zjh);
		apply_reason=(EditText)findViewById(R.id.apply_reason);
		apply_query=(Button)findViewById(R.id.apply_query);
		apply_commit=(Button)findViewById(R.id.apply_commit);

		mHead=(RelativeLayout)findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This call replaces the black set just above, so the header ends with the whitbe colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		vipCustomerListView = (PullRefreshListView) findViewById(R.id.vipCustomerListView);
		vipCustomerApplyAddAdapter = new VipCustomerApplyAddAdapter(this,mHead);
		vipCustomerListView.setAdapter(vipCustomerApplyAddAdapter);
		vipCustomerListView.setCacheColorHint(0);
		vipCustomerListView.setRefreshable(true);
		vipCustomerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}
	
	/**
	 * 初始化数据.
	 * 
	 */
	@Override
	public void initData() {
		// 获取入口
		if (null != VipCustomerApplyAddLogic.getInstance()) {
			vipCustomerApplyAddLogic = VipCustomerApplyAddLogic.getInstance();
		}
	}
	private void initListen() {
		vipCustomerListView.setNewScrollerListener(createScroller());
		// Both views forward touches to the header's horizontal scroll view, so the header columns
		// scroll with the list.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		vipCustomerListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		vipCustomerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Pulling down does not query again; it only closes the refresh indicator.
				refreshcomplete();
				
			}
		});
		apply_query.setOnClickListener(this);
		backBt.setOnClickListener(this);
		apply_commit.setOnClickListener(this);
	}

	private PullRefreshListView.NewScrollerListener createScroller(){
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener(){
			// True when the last item is on screen, for example first visible 10 plus 10 visible
			// equals a total of 20.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view,int scrollState) {
				// The next page is requested only when scrolling settles or flings while the
				// bottom is visible.
				if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) 
						&& isLoadMoreFile){
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
								  int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = (firstVisibleItem+visibleItemCount)==totalItemCount;
			}
		};
		return scroller;
	}
	private void startToLoadMore(){
		if(isLoading){
			return;
		}
		if (isMore) {
			vipCustomerListView.showLoading();
			curPage++;
			//执行查询
			query();
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	/** 刷新完毕. */
	private void refreshcomplete() {
		vipCustomerListView.onRefreshComplete(); 
		vipCustomerListView.showLoadFinish();
	}
	
	/** 点击处理. */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.backButton://返回
			finish();
			break;
			
		case R.id.apply_query://查询功能
			// Resetting to page 1 makes query clear the current rows and makes handleMsg replace
			// the list rather than append to it.
			curPage = 1;
			query();
			break;
	     
		case R.id.apply_commit://提交信息
			commit();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 查询
	 * 
	 */
	private void query() {
		if(curPage==1){
			// Clears the adapter's own list and passes it back to refresh the view, so old results
			// disappear before the new request.
			if(vipCustomerApplyAddAdapter.getObjlist()!=null&&vipCustomerApplyAddAdapter.getObjlist().size()>0){
				List<VipCustomerApplyAddModel> list = vipCustomerApplyAddAdapter.getObjlist();
				list.clear();
				vipCustomerApplyAddAdapter.setLists(list);
			}
		}
		
		String zjh=apply_zjh.getText().toString();
		// With an empty ID no request is sent and isLoading stays false.
		if(StringUtils.isEmpty(zjh)){
			showToast("请输入证件号后查询!");
		}else{
			// The handler is set again before every request so the reply comes back to this
			// screen.
			vipCustomerApplyAddLogic.setData(mHandler);
			showProcessDialog(dismiss);
			isLoading = true;
			try {
				vipCustomerApplyAddLogic.queryVipCustomerApplyAdd(CreditserviceApp.http, curPage,pageSize,zjh);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 提交重点客户申请
	 * 
	 */
	private void commit() {
		// Trimming makes a reason made only of spaces count as empty.
		this.reason=apply_reason.getText().toString().trim();
		if(reason.equals("")){
			showToast("申请原因不能为空!");
		}else{
			new AlertDialog.Builder(this)
			.setTitle("确认提交？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton(
					"确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The application needs a queried customer. The ID comes from the
							// first row of the list, not from the text field, so editing the field
							// after querying has no effect.
							if (!CollectionUtils.isNotEmpty(vipCustomerApplyAddAdapter.getObjlist())) {
								showToast("请先查询客户!");
								return;
							}
							String zjh=vipCustomerApplyAddAdapter.getObjlist().get(0).getZJH();
							vipCustomerApplyAddLogic.setData(mHandler);
							showProcessDialog(dismiss);
							try {
								vipCustomerApplyAddLogic.commitVipCustomerApplyAdd(CreditserviceApp.http,zjh,reason);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					})
					.setNegativeButton("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			
		}
	}

	/**
	 * Shared by the query and submit dialogs. Once the request is stopped no reply will arrive, so
	 * the loading flag must be cleared here.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;// 请求被取消后不会有回复
			vipCustomerApplyAddLogic.stopRequest();
		}
	};
	
	/**
	 * 业务处理
	 * 
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			showToast("更新完成");
			break;
		case RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY:
			// arg1 of 1 means success. A failed query shows nothing and only goes through the
			// common cleanup below.
			if (msg.arg1==1) {
				if (CollectionUtils.isNotEmpty(vipCustomerApplyAddLogic.communityList)) {
					hintImage.setVisibility(View.VISIBLE);
					hintLayoutOne.setVisibility(View.VISIBLE);
					hintLayoutTwo.setVisibility(View.VISIBLE);
					hintLayoutThree.setVisibility(View.VISIBLE);
					if (curPage == 1) {
						// On the first page a full page means more may follow: 20 rows gives true,
						// while 5 rows gives false.
						isMore = vipCustomerApplyAddLogic.communityList.size() >= pageSize;
						initDataPage();
						
					} else {
						// A short later page marks the end. This branch only switches isMore off,
						// never on.
						if (vipCustomerApplyAddLogic.communityList.size() < pageSize) {
							// 最后一页了
							isMore = false;
						}
						
						updateDataPage();
					}
					
				}else{
					// An empty result ends paging. Rows already shown from earlier pages stay in
					// the list.
					isMore = false;
					showToast("未找到对应客户!");
				}
			}
			
			break;
		case RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT:
			if (msg.arg1==1) {
				// On success the caller receives result code 1 and the screen closes. On failure
				// the reply object is shown as text.
				setResult(1);
				finish();
			}else{
				showToast(""+msg.obj);
			}
			break;
			
		default:
			break;
		}
		// Runs for every message, including unknown ones, so the loading flag and the refresh
		// indicators are always reset.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	/**
	 * 首次加载，初始化数据
	 * 
	 */
	private void initDataPage() {
		curPage = 1;
		List<VipCustomerApplyAddModel> communityList = vipCustomerApplyAddLogic.communityList;
		// The adapter is given the logic's communityList reference for the first page.
		vipCustomerApplyAddAdapter.setLists(communityList);
	}
	
	/**
	 *更新数据
	 * 
	 */
	private void updateDataPage() {
		// Each row of the new page is appended to the adapter's existing list. Passing that same
		// list back to setLists then refreshes the view.
		for (int i = 0; i < vipCustomerApplyAddLogic.communityList.size();i++) {
			vipCustomerApplyAddAdapter.getObjlist().add(vipCustomerApplyAddLogic.communityList.get(i));
		}
		vipCustomerApplyAddAdapter.setLists(vipCustomerApplyAddAdapter.getObjlist());
		refreshcomplete();
	}
	
	/**
	 * Passes each touch to the header's horizontal scroll view and returns false, so the touched
	 * view still handles the event itself.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
}
