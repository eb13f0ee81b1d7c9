/*
 * Shows a paged list of Alipay marketing records, lets the user tick rows, assign them to an
 * employee picked from a drop-down, and submit them for review. Pressing query runs query(), which
 * clears the list, resets paging and asks AlipayAllotLogic for page 1. Replies come back through
 * handleMsg, keyed by request id. Page 1 replaces the adapter data, and later pages, fetched when
 * the list is scrolled to its end, are appended. After an assignment or a submit succeeds,
 * myHandler waits one second, reloads from page 1 and shows a toast.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.AlipayMarketingAdapter;
import com.evnora.phone.mytasks.logic.AlipayAllotLogic;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.model.AlipayModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** 
* 支付宝线上列表
*/
@SuppressLint("ValidFragment")
public class AlipayAllotFragment extends SuperFragment implements View.OnClickListener{
	private Context context;
	private Activity mActivity;
	private String fragmentBz = "";
	private PullRefreshListView alipayListView;
	private AlipayAllotLogic alipayAllotLogic;
	private AlipayMarketingAdapter alipayMarketingAdapter;			//支付宝营销列表数据适配器
	private EditText et_value1;
	private TextView et_value2;
	private TextView tv_value1;
	private TextView tv_value2;
	private TextView tv_value3;
	private Button queryButton;
	private Button claimButton;
	private Button allotButton;
	private Button submitButton;
	private LinearLayout fragmentroot;
	private LinearLayout biaotiLinear;
	private RelativeLayout relative1;
	private RelativeLayout relative2;
	private RelativeLayout relative3;
	private SelectBirthday birth;
	  public AlipayAllotFragment(){
	    	
	    }
	    public AlipayAllotFragment(String fragmentBz) {
	    	super();
	    	this.fragmentBz = fragmentBz;
	    }
    /**
     * The context given here is replaced in onAttach by the hosting activity.
     */
    public AlipayAllotFragment(Context context){
        this.context = context;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.context = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alipaymarketfragment, container, false);
        initView(view);
        initData();
        setupViews4();
        changePicImage();
        return view;
    }
    /**
     * Applies the app-wide CreditserviceApp.STYLE to each of the four action buttons.
     */
    private void changePicImage(){
        changePicImage_login(CreditserviceApp.STYLE,queryButton);
        changePicImage_login(CreditserviceApp.STYLE,claimButton);
        changePicImage_login(CreditserviceApp.STYLE,allotButton);
        changePicImage_login(CreditserviceApp.STYLE,submitButton);
    }

    //取消进度条 
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			alipayAllotLogic.stopRequest();
		}
	};
    
    //修改客户界面显示
    private SpinerPopWindow mSpinerPopWindow4;
    /**
     * Employee entries for the assignment drop-down; allotlinked splits each one on "-" into four
     * parts.
     */
    private List<String> list4 = new ArrayList<String>();
    /**
     * Fills the drop-down once, when the view is created; picking an entry opens the confirmation
     * dialog through setClient4.
     */
    private void setupViews4() {
        list4 = CommonQuery.getInstance().getAllotEmpTextList();
    	mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow4.refreshData(list4, 0);
        mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {			
			@Override
			public void onItemClick(int pos) {				
				setClient4(pos);
			}
		});
    }
    /**
     * Maps the picked drop-down position to its employee string and asks for confirmation before
     * assigning.
     */
    private void setClient4(int pos) {
        if (pos >= 0 && pos <= list4.size()) {
            String value = list4.get(pos);
            allotlinked(value);
        }
    }
    
    /**
     * Local handler for delayed follow-ups: code 3 follows an assignment and code 4 a submit, and
     * each reloads page 1 before its toast.
     */
    private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				query();
				showToast("分配成功！");
				break;
			case 4:
				query();
				showToast("提交审核成功！");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
    
    @Override
    public void handleMsg(Message msg) {
        isLoading = false;
    	switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			// Stops the pull and load-more indicators even when nothing came back.
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.ALIPAY_ALLOTQUERY:
			// Page 1 replaces the data; a later page whose arg1 is below pageSize, such as 12
			// against 20, turns further paging off.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize)
					isMore = false;
				updateDataPage();
			}
			break;
		case RequestId.ALIPAY_ALLOT:
			//分配成功
			myHandler.sendEmptyMessageDelayed(3, 1000);
			break;
		case RequestId.ALIPAY_COMMIT:
			//提交审核成功
			myHandler.sendEmptyMessageDelayed(4, 1000);
			break;
		// Only a toast is shown here, and the list is not reloaded.
		case RequestId.ALIPAY_FLASE:
			showToast("分配失败！");
		default:
			break;
		}
		super.handleMsg(msg);
	}
    
    /**
     * Appends the logic's latest communityList to the adapter's own list, then passes that same
     * list back to the adapter so it redraws.
     */
    private void updateDataPage() {
		for (int i = 0; i < alipayAllotLogic.communityList.size(); i++) {
			alipayMarketingAdapter.getList().add(alipayAllotLogic.communityList.get(i));
		}
		alipayMarketingAdapter.setLists(alipayMarketingAdapter.getList());
		refreshcomplete();
	}
    
    /**
     * The adapter is bound directly to the logic's communityList, so the next appended page writes
     * into that list.
     */
    private void initDataPage() {
		curPage = 1;
		alipayMarketingAdapter.setLists(alipayAllotLogic.communityList);
	}
    
    /**
     * Ends both the pull-to-refresh state and the load-more footer.
     */
    public void refreshcomplete() {
		alipayListView.onRefreshComplete();
		alipayListView.showLoadFinish();
	}
    
    /**
     * If getInstance returns null, alipayAllotLogic stays null.
     */
    private void initData(){
		if (AlipayAllotLogic.getInstance() != null) {
			alipayAllotLogic = AlipayAllotLogic.getInstance();
		}
    }
    
    private void initView(View view) {
    	fragmentroot = (LinearLayout)view.findViewById(R.id.fragmentroot);
    	
    	et_value1 = (EditText) view.findViewById(R.id.et_value1);
    	et_value2 = (TextView) view.findViewById(R.id.et_value2);
    	
    	tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
    	tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
    	tv_value3 = (TextView) view.findViewById(R.id.tv_value3);
    	
    	queryButton = (Button) view.findViewById(R.id.queryButton);
    	claimButton = (Button) view.findViewById(R.id.claimButton);
    	allotButton = (Button) view.findViewById(R.id.allotButton);
    	submitButton = (Button) view.findViewById(R.id.submitButton);
    	
    	relative1 = (RelativeLayout)view.findViewById(R.id.relative1);
    	relative2 = (RelativeLayout)view.findViewById(R.id.relative2);
    	relative3 = (RelativeLayout)view.findViewById(R.id.relative3);
    	
    	biaotiLinear = (LinearLayout)view.findViewById(R.id.biaotiLinear);
		alipayListView = (PullRefreshListView) view.findViewById(R.id.onlineListView);
		// Pulling down only ends the refresh animation and does not fetch data again.
		alipayListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
	
		et_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		allotButton.setOnClickListener(this);
		
		// The second argument 3 is passed to the adapter as given.
		alipayMarketingAdapter = new AlipayMarketingAdapter(mActivity,3);
		oper_choice_checkbox = (CheckBox) view.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.VISIBLE);
		// Select-all box: ticking it passes 1 to the adapter's checked method, and clearing it
		// passes 0.
		oper_choice_checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (oper_choice_checkbox.isChecked()) {
					alipayMarketingAdapter.checked(1);
				} else {
					alipayMarketingAdapter.checked(0);
				}
			}
		});
		alipayListView.setAdapter(alipayMarketingAdapter);
		alipayListView.setNewScrollerListener(createScroller());
		
		relative1.setVisibility(View.GONE);
		relative2.setVisibility(View.GONE);
		relative3.setVisibility(View.GONE);
		allotButton.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
	}
    
	/**
	 * Static, so the select-all box is shared across every instance of this fragment and lives
	 * until it is replaced by the next initView.
	 */
	public static CheckBox oper_choice_checkbox;
    
	/**
	 * newScroll records whether the last row is visible. For example, first 40 + visible 10 equal
	 * to a total of 50 sets the flag. An idle or fling state with the flag set then asks for the
	 * next page.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener(){
			private boolean isLoadMoreFile = false;
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				} 
			}
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount ? true:false;
			}
			
		};	
		return scroller;
	}
	/**
	 * Paging state: curPage is 1-based, isMore stops paging, and isLoading blocks overlapping
	 * requests.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	private ArrayList<AlipayModel> listAllot;
	/** 开始分页加载 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			alipayListView.showLoading();
			
			curPage++;

			String s = "" + tv_value1.getText();
			String iptString = "" + et_value1.getText();
			String KHRQ = "" + et_value2.getText();
			try {
				alipayAllotLogic.requestAlipayAllotQuery(CreditserviceApp.http, curPage, pageSize, iptString,KHRQ);
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	/**
	 * Opens the date picker at the bottom of the root layout. A completion with flag 1 writes the
	 * chosen text into et_value2, which query() and paging send as KHRQ.
	 */
	private void showDate() {	
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);	
		// 设置选择器的监听时间
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int flag, String ages) {
				if (flag == 1) {
					et_value2.setText(new StringBuilder(String.valueOf(ages)).toString());
				}
			}
		});
	}
	/**
	 * Starts a fresh search: it empties the adapter's list, sends replies to fHandler, shows a
	 * cancellable progress dialog and requests page 1 with the current filters.
	 */
	private void query() {
		List<AlipayModel> list = alipayMarketingAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			alipayMarketingAdapter.setLists(list);;
			
		}
		alipayAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		String iptString = "" + et_value1.getText();
		String KHRQ = "" + et_value2.getText();
		try {
			alipayAllotLogic.requestAlipayAllotQuery(CreditserviceApp.http, 1, pageSize, iptString,KHRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_value2://客户日期
			showDate();
			break;
		case R.id.queryButton:
			query();
			break;
		case R.id.allotButton://分配
			allot();
			break;
		case R.id.submitButton://提交审核
			submit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Collects the ticked rows into listAllot, which the confirmation step later sends. With no
	 * ticked rows it only shows a toast. Otherwise it opens the employee drop-down under the title
	 * bar, at half its width.
	 */
	private void allot() {
		Log.e("3","showSpinWindow");
		listAllot = new ArrayList<AlipayModel>();
		if (alipayMarketingAdapter.getList() != null){
			for(int i = 0; i < alipayMarketingAdapter.getList().size(); i++){
				if (alipayMarketingAdapter.getList().get(i).isCheckBok()){
					listAllot.add(alipayMarketingAdapter.getList().get(i));
				}
			}
		}
		if (listAllot.size() == 0){
			showToast("请选择需要分配的客户！");
		}else{
			mSpinerPopWindow4.setWidth(biaotiLinear.getWidth() / 2);
			mSpinerPopWindow4.showAsDropDown(biaotiLinear);
		}
	}
	/**
	 * Builds a confirmation dialog naming the chosen employee. Only the positive button sends the
	 * assignment, and it sends it for the rows gathered by the last allot() call.
	 */
	private void allotlinked(final String value) {
		final String valuecommit = value;
		alipayAllotLogic.setData(fHandler);
		View textEntryView = LayoutInflater.from(mActivity).inflate(R.layout.dialogitem1, null);
		TextView dialogTextView = (TextView) textEntryView.findViewById(R.id.dialogTextView);
		dialogTextView.setText("你分配的人是：" + valuecommit);
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("选项确定");
		builder.setContentView(textEntryView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 按"-"拆分出员工号、员工姓名、机构码、机构名称
				String[] values = valuecommit.split("-");
				String yx_ygh = values[0];
				String yx_ygxm = values[1];
				String yx_jgm = values[2];
				String yx_jgmc = values[3];
				//进行分配
				try {
					// A success reply arrives as ALIPAY_ALLOT, and handleMsg then schedules the
					// reload.
					alipayAllotLogic.requestAlipayAllot(CreditserviceApp.http, listAllot, yx_ygh, yx_ygxm, yx_jgm, yx_jgmc);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}				
				dialog.dismiss();
			}

		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * Sends the commit request through fHandler with a progress dialog. Success arrives as
	 * ALIPAY_COMMIT and triggers the delayed reload.
	 */
	private void submit() {
		alipayAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			alipayAllotLogic.requestAlipayAllotCommit(CreditserviceApp.http);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
