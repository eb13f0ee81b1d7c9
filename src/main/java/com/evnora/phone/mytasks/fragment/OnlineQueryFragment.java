/*
 * Fragment that shows a filterable, paged list of market records. The query button reads the
 * filters (two drop-down text views, a text field and a date field), resets paging and asks the
 * shared OnlineQueryLogic for page 1. Scrolling to the end of the list asks for the next page with
 * the same filters. Replies arrive in handleMsg, which replaces the adapter's rows for page 1 and
 * appends rows for later pages, clearing the loading flag either way. query() is the only place
 * here that hands fHandler to the logic object.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.OnlinemarketAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.OnlineQueryLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Needed because of the non-default constructors; if Android recreates the fragment it uses the
 * no-argument one, so context and fragmentBz are not restored then.
 */
@SuppressLint("ValidFragment") 
public class OnlineQueryFragment extends SuperFragment implements View.OnClickListener{

	private LinearLayout fragmentroot;
	private Activity mActivity;

	private TextView et_value2;
	private EditText et_value1;
	
	private TextView tv_value1;
	private TextView tv_value2;
	private TextView tv_value3;
	
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	
	private Button queryButton;
	private Button claimButton;
	private Button allotButton;
	private Button submitButton;
	
	private RelativeLayout relative1;
	private RelativeLayout relative2;
	private RelativeLayout relative3;
	
	private PullRefreshListView onlineListView;
	
	private OnlinemarketAdapter onlinemarketAdapter;
	/**
	 * Static, so it holds the checkbox from whichever instance built its view last; it starts
	 * hidden.
	 */
	public static CheckBox oper_choice_checkbox;

	private OnlineQueryLogic onlineQueryLogic;
	private String fragmentBz="";
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	
	/**
	 * pageSize is both the request size and the short-page threshold; curPage counts from 1.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	/**
	 * Becomes false once a later page returns fewer than pageSize rows or none, and query() sets
	 * it back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set once a load-more request has been sent and cleared by any reply, so repeated scroll
	 * events send only one request at a time.
	 */
	private boolean isLoading = false;
	private Context context;
	
	public OnlineQueryFragment() {
		
	}
	public OnlineQueryFragment(Context cxt) {
		this.context=cxt;
	}
	private SelectBirthday birth;
	public OnlineQueryFragment(String fragmentBz) {
		this.fragmentBz=fragmentBz;
	}
	@Override
	public void onAttach(Activity activity) {
		// Kept because the spinners, adapter and date picker are built from it in onCreateView.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run first: the later steps use the text views, buttons and list it looks
		// up.
		View v = inflater.inflate(R.layout.onlinemarketfragment, container, false);
		initView(v); 
		
		initData();
		setupViews1();
		setupViews2();
		changePicImage();
		
		return v;
	}

	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	@Override
	public void handleMsg(Message msg) {
		// Cleared for every message, failures included, so the next scroll to the end can retry.
		isLoading = false;
		switch (msg.what) {
		case RequestId.MYTASKS_ONLINEQUERY:
			// Page 1 replaces the rows and never checks the count, so a short first page leaves
			// isMore true and paging stops only when page 2 comes back empty. On a later page,
			// requesting 20 and getting 7 sets isMore to false but still appends the 7.
			if(curPage==1){
				initDataPage();
			}else{
				if(msg.arg1<pageSize){
					isMore=false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			break;
		default:
			break;
		}
		refreshcomplete();
		super.handleMsg(msg);
	}

    private void updateDataPage() {
		// Appends the new page to the adapter's own list in order, then passes that same list back
		// to setLists to redraw.
		for (int i = 0; i < onlineQueryLogic.communityList.size(); i++) {
			onlinemarketAdapter.getList().add(onlineQueryLogic.communityList.get(i));
		}
		onlinemarketAdapter.setLists(onlinemarketAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		//   分页初始化
		curPage = 1;
		onlinemarketAdapter.setLists(onlineQueryLogic.communityList);
	}

	private void initData() {
		// If there is no instance, onlineQueryLogic stays null.
		if(OnlineQueryLogic.getInstance() != null){
			onlineQueryLogic = OnlineQueryLogic.getInstance();
		}
	}
	private void setupViews1() {
		String[] arr1 = getResources().getStringArray(R.array.receiveStatusText);
		// Cleared first so that rebuilding the view does not add the status texts twice.
		list1.clear();
		
		for (int i = 0; i < arr1.length; i++) {
			list1.add(arr1[i]);
		}
		
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient1(pos);

			}
		});
	}
	private void setupViews2() {
		// Holds organisation names; the chosen name is turned back into an organisation code when
		// a request is built.
		list2 =CommonQuery.getInstance().getOwnerOrgTextList();
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient2(pos);

			}
		});
	}

	private void setClient1(int pos) {
		// Positions outside the list are ignored and the text is left unchanged.
		if (pos >= 0 && pos < list1.size()) {
			String value = list1.get(pos);
			tv_value1.setText(value);
		}
	}
	
	private void setClient2(int pos) {
		if (pos >= 0 && pos < list2.size()) {
			String value = list2.get(pos);
			tv_value2.setText(value);
		}
	}
	private void initView(View v) {
		fragmentroot=(LinearLayout) v.findViewById(R.id.fragmentroot);
		
		
		et_value1 = (EditText) v.findViewById(R.id.et_value1);
		et_value2 = (TextView) v.findViewById(R.id.et_value2);
		
		tv_value1 = (TextView) v.findViewById(R.id.tv_value1);
		tv_value2 = (TextView) v.findViewById(R.id.tv_value2);
		tv_value3 = (TextView) v.findViewById(R.id.tv_value3);
		
		queryButton = (Button) v.findViewById(R.id.queryButton);
		claimButton = (Button) v.findViewById(R.id.claimButton);
		allotButton = (Button) v.findViewById(R.id.allotButton);
		submitButton = (Button) v.findViewById(R.id.submitButton);
		relative1 = (RelativeLayout) v.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) v.findViewById(R.id.relative2);
		relative3 = (RelativeLayout) v.findViewById(R.id.relative3);
		
		onlineListView = (PullRefreshListView) v.findViewById(R.id.onlineListView);
		// Pull-to-refresh only ends the refresh animation; it does not reload data.
		onlineListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		onlinemarketAdapter = new OnlinemarketAdapter(mActivity,1);
		oper_choice_checkbox = (CheckBox) v.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.GONE);
		oper_choice_checkbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checking the box calls checked(1) on the adapter and unchecking calls
				// checked(0), applied to the rows as a whole.
				if(oper_choice_checkbox.isChecked()){
					onlinemarketAdapter.checked(1);
				}else{
					onlinemarketAdapter.checked(0);
				}
			}
		});
		onlineListView.setAdapter(onlinemarketAdapter);
		
		onlineListView.setNewScrollerListener(createScroller());
		
		et_value2.setOnClickListener(this);
		tv_value1.setOnClickListener(this);
		tv_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	public void refreshcomplete(){
		onlineListView.onRefreshComplete();
		onlineListView.showLoadFinish();
	}
	
	
	/**
	 * newScroll records whether the last row is visible (first 0 + visible 10 == total 10 gives
	 * true); when scrolling settles to idle or fling in that state, the next page is requested.
	 */
	public PullRefreshListView.NewScrollerListener createScroller(){
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile){
					startToLoadMore();
				}
			}
			@Override
			public void newScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				isLoadMoreFile = (firstVisibleItem+visibleItemCount == totalItemCount);
				
			}
		};
		return scroller;
	}
	/**
	 * Increments curPage before sending, then marks isLoading only if the request call returned
	 * without an exception. The filters are read as currently shown, not as they were at the last
	 * query.
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if(isMore){
			onlineListView.showLoading();
			curPage =curPage+1;
			String YX_RLBJ= tv_value1.getText()+"";
			String iptString = et_value1.getText()+"";
			String KHRQ = et_value2.getText()+"";
			// The displayed organisation name is mapped to its code for the request.
			String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText()+"");

			try {
				onlineQueryLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, curPage, pageSize, YX_RLBJ, iptString, jgm, KHRQ);
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			// Shown when isMore is false; the loading footer is closed at once.
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	/**
	 * Starts a fresh search: clears the current rows, routes replies to fHandler, shows a progress
	 * dialog that cancels the request when dismissed, and resets paging to page 1.
	 */
	private void query() {
		List<MarketModel> list = onlinemarketAdapter.getList();
		if(list != null && list.size() > 0){
			list.clear();
			onlinemarketAdapter.setLists(list);
		}
		onlineQueryLogic.setData(fHandler);
		showProcessDialog(dismiss);
		
		curPage = 1;
		isMore = true;
		
		String YX_RLBJ= tv_value1.getText()+"";
		String iptString = et_value1.getText()+"";
		String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText()+"");
		String KHRQ = et_value2.getText()+"";
		try {
			onlineQueryLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, 1, pageSize, YX_RLBJ, iptString, jgm, KHRQ);
		} catch (UnsupportedEncodingException e) {
			// A -1 message falls to the default branch of handleMsg, which still clears isLoading
			// and closes the refresh indicators.
			fHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_value1:
			showSpinWindow1();
			break;
		case R.id.tv_value2:
			showSpinWindow2();
			break;
		case R.id.et_value2:
			showDate();
			break;
		case R.id.queryButton:
			query();
			break;
		default:
			break;
		}
	}

	private void showDate() {
		birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() { //实现点击完成按钮响应的事件 ，ages是选择的日期
            @Override
            public void onCompleteClick(int which, String ages) {
            	// which == 1 puts the chosen date into the field; any other value empties it,
            	// which removes the date filter from later requests.
            	if(which==1){
            		 et_value2.setText(new StringBuilder(String.valueOf(ages)).toString());
            	}else{
            		et_value2.setText("");
            	}
  
            }
        });
	}

	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		// The popup is given the width of the text view it drops down from.
		mSpinerPopWindow1.setWidth(tv_value1.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_value1);
		
	}
	
	private void showSpinWindow2() {
		Log.e("2", "showSpinWindow");
		mSpinerPopWindow2.setWidth(tv_value2.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_value2);
		
	}
	
	
	/**
	 * Closing the progress dialog, by the user or otherwise, stops the request in progress.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			onlineQueryLogic.stopRequest();
		}
	};
	
}
