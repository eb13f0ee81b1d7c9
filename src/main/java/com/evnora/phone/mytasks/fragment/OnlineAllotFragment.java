/*
 * Shows online marketing records in a paged pull-to-refresh list, lets the user tick rows, assign
 * the ticked rows to an employee picked from a dropdown, and submit the assignments. Each button
 * action gives the shared OnlineAllotLogic singleton the fragment's fHandler, shows a progress
 * dialog and starts a request; replies come back through handleMsg, which fills or extends the
 * adapter. A successful assignment or commit posts a delayed message to myHandler, which re-runs
 * the first-page query. Paging state (curPage, isMore, isLoading) is shared by query(),
 * startToLoadMore() and handleMsg, and listAllot carries the ticked rows from allot() to
 * allotlinked().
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
import com.evnora.phone.mytasks.adapter.OnlinemarketAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.OnlineAllotLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The lint check is suppressed because of the extra constructors; when Android recreates a
 * fragment it uses the no-argument constructor, so fragmentBz and context set by the others are
 * not kept.
 */
@SuppressLint("ValidFragment")
public class OnlineAllotFragment extends SuperFragment implements View.OnClickListener{
	private String fragmentBz = "";// 标志
	private LinearLayout fragmentroot;
	private PullRefreshListView onlineListView;
	private EditText et_value1;
	private TextView et_value2, tv_value1, tv_value2, tv_value3 ;
	private Button queryButton,claimButton,allotButton,submitButton;
	/**
	 * Static, so every instance shares one checkbox reference, and each onCreateView replaces it
	 * with its own view.
	 */
	public static CheckBox oper_choice_checkbox;
	private OnlinemarketAdapter onlinemarketAdapter;
	private LinearLayout biaotiLinear;
	
	private SelectBirthday birth;
	private SpinerPopWindow mSpinerPopWindow4;
	private RelativeLayout relative1,relative2,relative3;
	private List<String> list4 = new ArrayList<String>();
	private Activity mActivity;
	/**
	 * Rebuilt on each allot click from the rows ticked at that moment, then sent by allotlinked()
	 * once the user confirms an employee.
	 */
	private ArrayList<MarketModel> listAllot;
	
	private OnlineAllotLogic onlineAllotLogic;
	/**
	 * curPage is 1-based; pageSize is sent with every request and compared with the returned count
	 * to detect the last page.
	 */
	private int pageSize = 20, curPage = 1;
	/**
	 * isMore turns false on a short or empty later page; isLoading blocks a second load-more while
	 * one is pending.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;

	private Context context;

	public OnlineAllotFragment() {}
	public OnlineAllotFragment(Context context) {
		this.context = context;
	}
	public OnlineAllotFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		// Overrides any context passed to the constructor, so later code uses the attached
		// activity.
		context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView builds the adapter and setupViews4 builds the popup, both with mActivity, so
		// they rely on onAttach having already run.
		View rootView = inflater.inflate(R.layout.onlinemarketfragment, container, false);
		initView(rootView);
		initData();
		setupViews4();
		changePicImage();
		return rootView;
	}
	
	private void changePicImage(){
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	private void setupViews4() {
		// allotlinked() splits the chosen entry on "-" and reads four parts, so each entry is
		// expected to have at least four.
		list4 = CommonQuery.getInstance().getAllotEmpTextList();
		mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow4.refreshData(list4, 0);
		mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient4(pos);
			}
		});
	}
	
	private void setClient4(int pos) {
		// Positions outside the list are ignored and no dialog is shown.
		if (pos >= 0 && pos < list4.size()) {
			final String value = list4.get(pos);
			View textEntryView = LayoutInflater.from(mActivity).inflate(R.layout.dialogitem1, null);
			TextView dialogTextView = (TextView) textEntryView.findViewById(R.id.dialogTextView);
			dialogTextView.setText("你分配的人是："+value);
			CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
			builder.setTitle("选项确定");
			builder.setContentView(textEntryView);
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							allotlinked(value);
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		// Every reply clears isLoading, whatever its type, so the next scroll to the bottom may
		// request again.
		isLoading = false;
		switch(msg.what){
			case RequestId.MYTASKS_ONLINEALLOTQUERY:
				// The first page replaces the list; a later page is appended. With pageSize 20, a
				// later page of 12 rows sets isMore false, while a full page of 20 leaves it true.
				// A short first page does not change isMore, so paging then ends on the next
				// load-more reply.
				if(curPage == 1){
					initDataPage();
				}else{
					if(msg.arg1<pageSize){
						isMore = false;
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
			case RequestId.MYTASKS_ONLINEALLOT:
				// After one second, myHandler reloads page 1 and shows the success toast.
				myHandler.sendEmptyMessageDelayed(RequestId.allotquery, 1000);
				break;
			case RequestId.MYTASKS_ONLINEALLOTCOMMIT:
				myHandler.sendEmptyMessageDelayed(RequestId.submitquery, 1000);
				break;
			case RequestId.MYTASKS_FALSE:
				showToast("操作失败！");
				break;
		}
		// Runs for every message, so both the pull-refresh header and the load-more footer are
		// reset even on failure.
		refreshcomplete();
		super.handleMsg(msg);
	}

	public void refreshcomplete() {
		onlineListView.onRefreshComplete();
		onlineListView.showLoadFinish();
	}
	
	private void updateDataPage() {
		// Appends the logic's latest page to the adapter's list, then hands that list back to
		// setLists so the rows are redrawn.
		for(int i=0;i<onlineAllotLogic.communityList.size();i++){
			onlinemarketAdapter.getList().add(onlineAllotLogic.communityList.get(i));
		}
		onlinemarketAdapter.setLists(onlinemarketAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		onlinemarketAdapter.setLists(onlineAllotLogic.communityList);
	}

	private void initData() {
		// The logic object is a process-wide singleton, so its communityList is the source for
		// both page handlers.
		if(OnlineAllotLogic.getInstance()!=null){
			onlineAllotLogic = OnlineAllotLogic.getInstance();
		}
	}

	private void initView(View rootView) {
		fragmentroot =(LinearLayout) rootView.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) rootView.findViewById(R.id.et_value1);
		et_value2 = (TextView) rootView.findViewById(R.id.et_value2);
	
		tv_value1 = (TextView) rootView.findViewById(R.id.tv_value1);
		tv_value2 = (TextView) rootView.findViewById(R.id.tv_value2);
		tv_value3 = (TextView) rootView.findViewById(R.id.tv_value3);
		
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		claimButton = (Button) rootView.findViewById(R.id.claimButton);
		allotButton = (Button) rootView.findViewById(R.id.allotButton);
		submitButton = (Button) rootView.findViewById(R.id.submitButton);
		
		relative1 = (RelativeLayout) rootView.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) rootView.findViewById(R.id.relative2);
		relative3 = (RelativeLayout) rootView.findViewById(R.id.relative3);
		biaotiLinear = (LinearLayout) rootView.findViewById(R.id.biaotiLinear);
		
		onlineListView = (PullRefreshListView) rootView.findViewById(R.id.onlineListView);
		// A pull only ends the refresh animation; it does not start a new query.
		onlineListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			   @Override
			   public void onRefresh() {
				   refreshcomplete();
			   }
		});
		
		et_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		allotButton.setOnClickListener(this);
		
		onlinemarketAdapter = new OnlinemarketAdapter(mActivity,3);
		
		oper_choice_checkbox =  (CheckBox) rootView.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.VISIBLE);
		//全选
		oper_choice_checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ticks or clears every row through the adapter, using 1 and 0.
				if (oper_choice_checkbox.isChecked()) {
					onlinemarketAdapter.checked(1);
				}else{
					onlinemarketAdapter.checked(0);
				}
			}
		});
		onlineListView.setAdapter(onlinemarketAdapter);
		onlineListView.setNewScrollerListener(createScroller());
		
		// These rows stay hidden here; only the allot and submit buttons are shown.
		relative1.setVisibility(View.GONE);
		relative2.setVisibility(View.GONE);
		relative3.setVisibility(View.GONE);
		
		allotButton.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
	}
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// 0 and 2 are AbsListView's idle and fling states; a load starts only when one of
				// them coincides with the last row being visible.
				if (((scrollState == 0) || (scrollState == 2))
						&& (isLoadMoreFile)) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen, e.g. first 10 plus 10 visible equals total
				// 20.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}

		};
		return scroller;
	}
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			onlineListView.showLoading();
			// curPage is advanced before the request, and isLoading is set only when the call
			// returns without throwing.
			curPage++;
			String s = tv_value1.getText()+ "";
			String iptString = et_value1.getText()+ "";
			String KHRQ = et_value2.getText()+ "";
			try {
				onlineAllotLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, curPage, pageSize, iptString, KHRQ);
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
	
	private void showDate() {
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				if(pos == 1){
					et_value2.setText(ages + "");
				}else{
					et_value2.setText("");
				}
			}
		});
	}
	
	private void query() {
		List<MarketModel> list = onlinemarketAdapter.getList();
		if(list!=null){
			if(list.size()>0){
				// Clears the rows on screen before the first page arrives, so old rows are not
				// mixed with the new result.
				list.clear();
				onlinemarketAdapter.setLists(list);
			}
		}
		onlineAllotLogic.setData(fHandler);
		// Dismissing this dialog cancels the request through the dismiss listener.
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		String s = tv_value1.getText()+ "";
		String iptString = et_value1.getText()+ "";
		String KHRQ = et_value2.getText()+ "";
		// Unticks select-all, since the list it applied to has just been cleared.
		oper_choice_checkbox.setChecked(false);
		try {
			// Always asks for page 1, matching the reset of curPage and isMore above.
			onlineAllotLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, 1, pageSize, iptString, KHRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shared by every progress dialog this fragment opens; closing one stops the current request.
	 */
	DialogInterface.OnDismissListener dismiss =
			 new DialogInterface.OnDismissListener() {
			 @Override
			 public void onDismiss(DialogInterface dialog) {
			 onlineAllotLogic.stopRequest();
			 }
			 };

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.et_value2:
				showDate();
				break;
			case R.id.queryButton:
				query();
				break;
			case R.id.allotButton://分配
				allot();
				break;
			case R.id.submitButton://提交
				submit();
				break;
		}
	}
	private void allot() {
		Log.e("3", "showSpinWindow");
		listAllot = new ArrayList<MarketModel>();
		if(onlinemarketAdapter.getList()!=null){
			for(int i = 0 ; i< onlinemarketAdapter.getList().size(); i++){
				if(onlinemarketAdapter.getList().get(i).isCheckBok()){
					listAllot.add(onlinemarketAdapter.getList().get(i));
				}
			}
		}
		// The employee dropdown opens only when at least one row is ticked.
		if(listAllot.size()==0){
			showToast("请选择需要分配的客户！");
		}else{
			// The popup is half the header's width and drops down beneath it.
			mSpinerPopWindow4.setWidth(biaotiLinear.getWidth() / 2);
			mSpinerPopWindow4.showAsDropDown(biaotiLinear);
		}
	}
	private void allotlinked(String value) {
		// For an entry "A-B-C-D", the four parts become the employee and organisation fields
		// passed with listAllot.
		final String[] values = value.split("-");
		String yx_ygh =values[0];
		String yx_ygxm =values[1];
		String yx_jgm =values[2];
		String yx_jgmc =values[3];
		
		onlineAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			onlineAllotLogic.requestMyTasksOnlineAllot(CreditserviceApp.http, listAllot, yx_ygh, yx_ygxm, yx_jgm, yx_jgmc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void submit() {
		onlineAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			// Sends no selection of its own; a MYTASKS_ONLINEALLOTCOMMIT reply triggers the
			// delayed reload through myHandler.
			onlineAllotLogic.requestMyTasksOnlineSumbit(CreditserviceApp.http);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Receives the delayed messages posted from handleMsg; each one re-runs the page-1 query and
	 * then shows the matching success toast.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestId.allotquery:
				query();
				showToast("分配成功！");
				break;
			case RequestId.submitquery:
				query();
				showToast("提交成功！");
				break;
			}
			super.handleMessage(msg);
		}
	};
}
