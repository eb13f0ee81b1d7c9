/*
 * Searches records by khh and khxm with paging through the CreditLoanSxczdLogic singleton.
 * btn_query starts a new search with query(1); scrolling to the bottom calls loadMore, which
 * requests the next page with query(2). The SX_DC_CZD_QUERYDATA reply carries the row count in
 * arg1. Page 1 replaces the adapter list with logic.commit, and later pages append to it.
 * isLoading blocks overlapping page requests, and isMore stops paging once a page comes back
 * shorter than pageSize.
 */
package com.evnora.phone.nvestigation.activity;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.adapter.CreditLoanSxczdAdapter;
import com.evnora.phone.nvestigation.logic.CreditLoanSxczdLogic;
import com.evnora.phone.nvestigation.model.SxczdMainModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授信查询--主界面
 * 
 */
public class CreditLoanSxczdActivity extends BaseLoginActivity {

	private RelativeLayout backButton;
	private TextView mainText;
	private PullRefreshListView creditLoanListView;
	/**
	 * Sent as "rows"; a reply with fewer rows than this marks the last page.
	 */
	private int pageSize=50;
	private int curPage=1;
	/**
	 * Reset to true by each new search; set false when a reply has fewer than pageSize rows.
	 */
	private  boolean isMore=true;
	private  boolean isLoading=false;//是否正在加载下一页
	private JSONObject jsonObject;
	private Button btn_query;
	private EditText khh;
	private EditText khxm;
	private CreditLoanSxczdLogic logic;
	private RelativeLayout mHead;
	private CreditLoanSxczdAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_dc_czd_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		initLister();
		initValue();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("授信业务——授信查询");
		khh = (EditText) findViewById(R.id.khh);
		khxm = (EditText) findViewById(R.id.khxm);
		btn_query = (Button) findViewById(R.id.btn_query);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This overrides the black set just above.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView=(PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter=new CreditLoanSxczdAdapter(this,mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	public  PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True while the last list item is visible. Example: first 40, visible 10, total 50
			// gives 40 + 10 == 50, so true.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// The next page is requested only when scrolling settles or flings while the
				// bottom is in view.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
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
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	/**
	 * An in-flight request makes this a no-op. Otherwise it advances curPage (1 to 2, say) and
	 * asks for that page, or shows a finished message and stops the indicators when no pages
	 * remain.
	 */
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		if(isLoading){
			return;
		}
		if(isMore){
			creditLoanListView.showLoading();
			curPage++;
			query(2);
		}else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
		
	}
	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}
	private void initLister() {
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		// Both header and list pass their touches to the header's horizontal scroller; onTouch
		// returns false, so the list still scrolls itself.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}
	private void initValue() {
		jsonObject=new JSONObject();
	}
	@Override
	public void initData() {
		if(CreditLoanSxczdLogic.getInstance()!=null){
			logic=CreditLoanSxczdLogic.getInstance();
		}
	}
	
	// mode 1: 新查询，重置列表与页码；mode 2: 加载下一页
	private void query(int mode){
		List<SxczdMainModel> list =adapter.getObjlist();
		// A new search allows paging again. curPage goes back to 1 here for every new search,
		// and initDataPage sets it to 1 as well.
		if(mode==1){
			isMore=true;
			curPage=1;
			if(list!=null&&!list.isEmpty()){
				list.clear();
				adapter.setObjlist(list);
				curPage=1;
			}
		}
		jsonObject=null;
		jsonObject=new JSONObject();
		// At least one field must be non-empty; both are sent even when one is blank. With both
		// empty no request goes out and isLoading stays false.
		String KHMC=khxm.getText().toString();
		String KHH=khh.getText().toString();
		if(StringUtils.isEmpty(KHMC)&&StringUtils.isEmpty(KHH)){
			showToast("请输入查询条件");
		}else {
			try {
				jsonObject.put("KHMC", KHMC);
				jsonObject.put("KHH", KHH);
				// Example: curPage 3 with pageSize 50 asks for page 3 of 50 rows.
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				logic.setData(mHandler);
				showProcessDialog(dismiss);
				// Set just before the request and cleared in handleMsg.
				isLoading=true;
				logic.queryData(CreditserviceApp.http, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case RequestId.SX_DC_CZD_QUERYDATA:
			// curPage 1 means a new search, so rows replace the list; other pages append. Example:
			// arg1 30 < 50 sets isMore false, so the next loadMore only shows the finished
			// message.
			if (curPage==1) {
				if (msg.arg1<pageSize) {
					isMore=false;
				}
				initDataPage();
			}else{
				if (msg.arg1<pageSize) {
					isMore=false;
				}
				updateDataPage();
			}
			break;
		}
		// Runs for every message, not only the query reply, so the loading flag and the list's
		// indicators are always reset.
		isLoading=false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	/**
	 * Sets curPage to 1 again and hands logic.commit to the adapter as its whole list.
	 */
	private void initDataPage() {
		curPage = 1;
		if(logic.commit!=null){
			adapter.setObjlist(logic.commit);
		}
	}
	/**
	 * Appends each row of logic.commit to the adapter's list, then sets that list back so the
	 * adapter shows the new rows.
	 */
	private void updateDataPage() {
		List<SxczdMainModel> list = logic.commit;
		if (list!= null) {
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
		switch(v.getId()){
			case R.id.btn_query:
				query(1);
			break;
			case R.id.backButton:
				finish();
			break;
		}
		// The superclass handler also runs after the local cases.
		super.onClick(v);
	}
	/**
	 * Keeps the header's horizontal scroll in step with touches on the header or the list.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			((HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1)).onTouchEvent(event);
			return false;
		}
	}
}
