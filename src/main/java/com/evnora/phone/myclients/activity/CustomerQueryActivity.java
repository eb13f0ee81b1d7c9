/*
 * A customer search screen: the user enters a customer number and/or name, picks a type from a
 * drop-down bound to selFlag, and the query goes through CustomerQueryLogic, which reports back to
 * handleMsg via the activity's handler. Page 1 results replace the adapter contents, while later
 * pages, requested when the list is scrolled to its bottom, are appended. The fields curPage,
 * isMore and isLoading are shared by the scroll listener, startToLoadMore and handleMsg to page
 * forward one request at a time. customerQueryLogic must be assigned by initData, and query() must
 * run first, because only query() registers the handler that later page requests also report to.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerQueryAdapter;
import com.evnora.phone.myclients.logic.CustomerQueryLogic;
import com.evnora.phone.myclients.logic.TargetClientLogic;
import com.evnora.phone.myclients.model.CustomerQueryModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomerQueryActivity extends BaseActivity implements android.view.View.OnClickListener{
	private RelativeLayout backButton;
	private Button btn_query;//查询按钮
	private TextView mainText,selFlag;
	private CustomerQueryAdapter customerQueryAdapter;
	private PullRefreshListView customerQueryListView;
	private CustomerQueryLogic customerQueryLogic;
	private EditText khh_edit,khxm_edit;
	private SpinerPopWindow spinerPopWindow;//客户类型弹出提示框
	private List<String> nameList = new ArrayList<String>();
	
	
	/**
	 * Rows asked for per request; a page that returns fewer than this is treated as the last one.
	 */
	private int pageSize=20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否正在加载下一页
	/**************************加载框关闭时停止请求********************************/
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface arg0) {
			customerQueryLogic.stopRequest();
		}
	};

	@Override
	public void onCreate(Bundle arg0) {
	    super.onCreate(arg0);
	    setContentView(R.layout.myclients_customer_query_main);
	    ExitAppUtils.getInstance().addActivity(this);
	    initLayout();
	    changePicImage();
	}
	
	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
    	mainText.setText("客户查询");
    	
    	backButton = (RelativeLayout) findViewById(R.id.backButton);
    	btn_query = (Button) findViewById(R.id.btn_query);//查询按钮
    	selFlag=(TextView) findViewById(R.id.selFlag);
		khh_edit = (EditText) findViewById(R.id.khh_bt); // 客户号
		khxm_edit = (EditText) findViewById(R.id.mc_bt); // 客户姓名


		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		selFlag.setOnClickListener(this);
    	
    	customerQueryAdapter=new CustomerQueryAdapter(this);
		customerQueryListView=(PullRefreshListView) findViewById(R.id.ListView);
		customerQueryListView.setAdapter(customerQueryAdapter);
		// The scroller decides when the next page is requested; see createScroller.
		customerQueryListView.setNewScrollerListener(createScroller());
		customerQueryListView
		    .setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			    @Override
			    public void onRefresh() {
			    }
	
		       });
			customerQueryListView.setAdapter(customerQueryAdapter);
			customerQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					// 列表带有头部，位置需减一
					customerQueryAdapter.setLists(position-1);
				}
			});
			
			// Fills the type drop-down that selFlag opens.
			setupViews();
	}
	
	private void changePicImage(){

    }

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case RequestId.CUSTOMERQUERY:
				// The first page replaces the adapter contents and does no end-of-data check.
				// Later pages are appended, and arg1 is compared with pageSize to spot the last
				// page: for example, if page 3 brings 7 rows and pageSize is 20, isMore becomes
				// false, so the next scroll to the bottom shows the "all loaded" toast instead of
				// sending another request.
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
				refreshcomplete();
				showToast("没有数据了！");
				break;
			default:
				break;
		}
	    // Reset for every message, including DATA_NULL and unrecognised ones, so a new page can be
	    // requested after any reply.
	    isLoading = false;
	    super.handleMsg(msg);
	}
	
	/**
	 * 用于上拉加载时追加数据
	 */
	private void updateDataPage() {
		// Appends the logic's latest page to the list the adapter already holds, then hands that
		// same list back so the adapter shows the extra rows.
		for(int i=0; i<customerQueryLogic.communityList.size(); i++){
			customerQueryAdapter.getList().add(customerQueryLogic.communityList.get(i));
		}
		customerQueryAdapter.setLists(customerQueryAdapter.getList());
		refreshcomplete();
	}

	/*
	 * 初始化数据
	 */
	private void initDataPage() {
		curPage = 1;
		// The logic's list object is passed to the adapter as is, so the adapter shows exactly the
		// rows of the first page.
		customerQueryAdapter.setLists(customerQueryLogic.communityList);
	}

	@Override
	public void initData() {
		if(TargetClientLogic.getInstance()!=null){
	    	customerQueryLogic=CustomerQueryLogic.getInstance();
		}
	}
	
	/**
         * 
         * 
         * @Title: createScroller
         * @Description: 滚动到底部时加载更多
         */
        public PullRefreshListView.NewScrollerListener createScroller() {
    	PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
    	    private boolean isLoadMoreFile = false;
    
    	    @Override
    	    public void newScrollChanged(AbsListView view, int scrollState) {
    	    	// Loads more only once scrolling has settled or a fling starts while the last row
    	    	// is visible, not on every scroll step.
    	    	if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
    	    			&& isLoadMoreFile) {
    	    		startToLoadMore();
    	    	}
    	    
    	    }
    
    	    @Override
    	    public void newScroll(AbsListView view, int firstVisibleItem,
    	    	    int visibleItemCount, int totalItemCount) {
    	    	// True when the last visible row is the last row: for example, firstVisibleItem 15
    	    	// plus 6 visible rows equals a total of 21.
    	    	isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount) ? true
    	    		: false;
    
    	    }
    	};
    
    	return scroller;
        }
        
        /**
         *  
         * 
         * @Title: startToLoadMore
         * @Description: 加载更多
         */
        protected void startToLoadMore() {
    	// Stops a second scroll event from bumping curPage again while the previous page is still
    	// loading.
    	if (isLoading) {
    		return;
    	}
    	if (isMore) {
    		isLoading = true;
    		customerQueryListView.showLoading();
    		// The page number is advanced before the request. The current text of both fields and
    		// selFlag is sent, so any edit made after the search changes the filter for later
    		// pages.
    		curPage++;
    		try {
				customerQueryLogic.requestYrl(CreditserviceApp.http, curPage, pageSize, khh_edit.getText().toString(),khxm_edit.getText().toString(),selFlag.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	} else {
    		showToast("数据都已经加载完！");
    		refreshcomplete();
    		isMore = false;
    	}
        }
        
        /**
         * 下拉刷新结束
         * 
         * @Title: refreshcomplete
         */
        public void refreshcomplete() {
    	customerQueryListView.onRefreshComplete();
    	customerQueryListView.showLoadFinish();
    	
        }
        
        /**
	  * 设置布局视图
	  * */
	private void setupViews(){
		// Each entry of the cq_nc string array becomes one option in the type popup.
		String[] name=getResources().getStringArray(R.array.cq_nc);
		for (int i = 0; i < name.length; i++) {
			nameList.add(name[i]);
		}
		spinerPopWindow = new SpinerPopWindow(this);
		spinerPopWindow.refreshData(nameList, 0);
		spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient(pos);
			}
		});
	}
	
	/**
	  * 设置选择框信息
	  * 
	  * @param pos
	  * */
     private void setClient(int pos) {
	  // Copies the chosen option's text into selFlag, which is sent as the type filter on every
	  // request.
	  if (pos >= 0 && pos <= nameList.size()) {
	   String value = nameList.get(pos);
	   selFlag.setText(value);
	  }
     }
     
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			query();
			break;
		case R.id.selFlag:  //点击选择框
			showSpinWindow();
			break;
		case R.id.backButton:
			finish();
			break;
		default:
			break;
	    }
	    
	}

	private void query(){
		//当查询按钮被点击后，要先清空listview里所有的查询数据。
		List<CustomerQueryModel>  list = customerQueryAdapter.getList();
		// Empties the adapter's current list before a new search, so results from the previous
		// search never mix with the new ones.
		if(list!=null&&list.size()>0){
			list.clear();
			customerQueryAdapter.setLists(list);
		}
		String khxm=khxm_edit.getText().toString();
	    String khh=khh_edit.getText().toString();
	    
	    // At least one of customer number or name is required; with both empty, no request is
	    // sent.
	    if("".equals(khh) && "".equals(khxm)){
	    	showToast("请输入客户名称或者客户号再进行查询！");
	    }else{
	    	// Starts paging over from page 1 and re-enables loading more. The handler is
	    	// registered here, before the request, so the reply reaches handleMsg.
	    	isMore = true;
			curPage=1;
			customerQueryLogic.setData(mHandler);
			showProcessDialog(dismiss);
			try {
				customerQueryLogic.requestYrl(CreditserviceApp.http, 1, pageSize, khh, khxm,selFlag.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
		
	}
	
	private void showSpinWindow() {  //选择框点击后显示内容
		Log.e("", "showSpinWindow");
		// Makes the popup as wide as the selection field it drops down from.
		spinerPopWindow.setWidth(selFlag.getWidth());
		spinerPopWindow.showAsDropDown(selFlag);
	}
	
}
