/*
 * Shows a search form (receive-status drop-down, organisation drop-down, free-text field, date
 * picker) above a paged pull-refresh list of query results. The Query button runs query(), which
 * clears the list, resets the paging state and asks the shared OnlineQueryLogic for page 1 with
 * the form values, registering fHandler for the replies. handleMsg replaces the adapter's rows
 * when curPage is 1 and otherwise appends OnlineQueryLogic.communityList to them. Scrolling to the
 * end of the list calls startToLoadMore, which raises curPage and requests the next page with the
 * same form values. isLoadingMore allows one page request at a time, and isMore stops paging once
 * a later page comes back short.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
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
 * The lint check for fragment constructors is suppressed because two constructors here take
 * arguments.
 */
@SuppressLint("ValidFragment")
public class NCCustomerManagerStatisticsFragment extends SuperFragment implements View.OnClickListener {
    private Context context;
    private Button queryButton,claimButton,allotButton,submitButton;
    private LinearLayout fragmentroot;
    private OnlinemarketAdapter onlinemarketAdapter;
    /**
     * Static, so every instance shares it and each onCreateView overwrites it; it is hidden when
     * the views are set up.
     */
    public static CheckBox oper_choice_checkbox;
    private String fragmentBz = "";
    private EditText et_value1;
    private TextView tv_value1, tv_value2, tv_value3, et_value2;
    private List<String> list1 = new ArrayList<String>();
    private List<String> list2 = new ArrayList<String>();
    private SpinerPopWindow mSpinerPopWindow1;
    private SpinerPopWindow mSpinerPopWindow2;
    private SelectBirthday birth;
    private OnlineQueryLogic onlineQueryLogic;
    private RelativeLayout relative1,relative2,relative3;
    private PullRefreshListView onlineListView;
    /**
     * Rows requested per page; a later page that reports fewer than this many rows ends paging.
     */
    private int pageSize = 20;
    // 当前页
    private int curPage = 1;
    // 是否可加载更多
    private boolean isMore = true;
    // 是否正在加载下一页
    private boolean isLoadingMore = false;
    public NCCustomerManagerStatisticsFragment() {
    }

    public NCCustomerManagerStatisticsFragment(Context context) {
        this.context = context;
    }

    public NCCustomerManagerStatisticsFragment(String fragmentBz) {
        this.fragmentBz = fragmentBz;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because setupViews1, setupViews2 and changePicImage all use
        // views it looks up.
        View rootView = inflater.inflate(R.layout.onlinemarketfragment, container, false);
        initView(rootView);
        initData();
        setupViews1();
        setupViews2();
        changePicImage();
        return rootView;
    }
    private void changePicImage(){
        // Applies the app-wide CreditserviceApp.STYLE to each of the four action buttons.
        changePicImage_login(CreditserviceApp.STYLE,queryButton);
        changePicImage_login(CreditserviceApp.STYLE,claimButton);
        changePicImage_login(CreditserviceApp.STYLE,allotButton);
        changePicImage_login(CreditserviceApp.STYLE,submitButton);
    }
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Page 1 replaces the list. For later pages arg1 is compared with pageSize: 20 rows
            // keeps isMore true, while 13 rows sets it false.
            case RequestId.MYTASKS_ONLINEQUERY:// 加载信息
                if (curPage == 1) {
                    initDataPage();
                } else {
                    if (msg.arg1 < pageSize) {
                        isMore = false;
                    }
                    updateDataPage();
                }
                break;
            // Only a toast is shown here; isMore is left unchanged.
            case SuperMsgWhat.DATA_NULL:
                showToast("没有数据了！");
                break;
        }
        // Cleared for every message, including ones no case handles, so another page can be
        // requested and the loading indicators are hidden.
        isLoadingMore = false;
        refreshcomplete();
        super.handleMsg(msg);
    }
    private void updateDataPage() {
        // 把新一页的数据追加到列表
        for (int i = 0; i < onlineQueryLogic.communityList.size(); i++) {
            onlinemarketAdapter.getList().add(onlineQueryLogic.communityList.get(i));
        }
        onlinemarketAdapter.setLists(onlinemarketAdapter.getList());
        refreshcomplete();
    }
    private void initDataPage() {
        curPage = 1;
        onlinemarketAdapter.setLists(onlineQueryLogic.communityList);
    }
    private void initData(){
        // If getInstance returns null, onlineQueryLogic keeps its previous value.
        if(OnlineQueryLogic.getInstance()!=null){
            onlineQueryLogic = OnlineQueryLogic.getInstance();
        }
    }
    //领取状态下拉框
    private void setupViews1(){
        // Drop-down entries come from the receiveStatusText array resource; the chosen text is
        // later sent as YX_RLBJ.
        String[] receiveStatusTexts = getResources().getStringArray(R.array.receiveStatusText);
        for (int i=0; i<receiveStatusTexts.length; i++) {
            list1.add(receiveStatusTexts[i]);
        }
        mSpinerPopWindow1 = new SpinerPopWindow(getActivity());
        mSpinerPopWindow1.refreshData(list1, 0);
        mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClient1(pos);
            }
        });
    }
    //机构下拉框
    private void setupViews2(){
        // Holds organisation names. At request time, tv_value2's text is mapped back to an
        // organisation code with getOwnerOrgCodeByOrgName.
        list2 = CommonQuery.getInstance().getOwnerOrgTextList();
        mSpinerPopWindow2 = new SpinerPopWindow(getActivity());
        mSpinerPopWindow2.refreshData(list2, 0);
        mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClient2(pos);
            }
        });
    }
    //点击下拉==0
    private void setClient1(int pos){
        // Writes the selected entry's text into tv_value1 when pos passes this range check.
        if (pos >= 0 && pos <= list1.size()) {
            String value = list1.get(pos);
            tv_value1.setText(value);
        }
    }

    //点击下拉==1
    private void setClient2(int pos){
        if (pos >= 0 && pos <= list2.size()) {
            String value = list2.get(pos);
            tv_value2.setText(value);
        }
    }

    /**
     * Closing the progress dialog shown by query() stops the in-flight request.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            onlineQueryLogic.stopRequest();
        }
    };
    private void initView(View rootView) {
        fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
        //edit类
        et_value1 = (EditText) rootView.findViewById(R.id.et_value1);
        et_value2 = (TextView) rootView.findViewById(R.id.et_value2);
        //下拉按钮类
        tv_value1 = (TextView) rootView.findViewById(R.id.tv_value1);
        tv_value2 = (TextView) rootView.findViewById(R.id.tv_value2);
        tv_value3 = (TextView) rootView.findViewById(R.id.tv_value3);
        queryButton = (Button)rootView.findViewById(R.id.queryButton);
        claimButton = (Button)rootView.findViewById(R.id.claimButton);
        allotButton = (Button)rootView.findViewById(R.id.allotButton);
        submitButton = (Button)rootView.findViewById(R.id.submitButton);
        relative1 =(RelativeLayout) rootView.findViewById(R.id.relative1);
        relative2 =(RelativeLayout) rootView.findViewById(R.id.relative2);
        relative3 =(RelativeLayout) rootView.findViewById(R.id.relative3);
        onlineListView = (PullRefreshListView) rootView.findViewById(R.id.onlineListView);
        // Pulling down does not reload anything; it only ends the refresh indicator.
        onlineListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshcomplete();
            }
        });
        onlinemarketAdapter = new OnlinemarketAdapter(getActivity(),1);
        oper_choice_checkbox = (CheckBox) rootView.findViewById(R.id.oper_choice_checkbox);
        oper_choice_checkbox.setVisibility(View.GONE);
        //全选
        oper_choice_checkbox.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Select-all: passes 1 to the adapter when the box is checked and 0 when it is
                // not.
                if(oper_choice_checkbox.isChecked()){
                    onlinemarketAdapter.checked(1);
                } else {
                    onlinemarketAdapter.checked(0);
                }
            }});
        onlineListView.setAdapter(onlinemarketAdapter);
        onlineListView.setNewScrollerListener(createScroller());
        et_value2.setOnClickListener(this);
        tv_value1.setOnClickListener(this);
        tv_value2.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    public void refreshcomplete() {
        onlineListView.onRefreshComplete();
        onlineListView.showLoadFinish();
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            // True while the last row is on screen. For example, first 10, visible 10 and total 20
            // gives true; first 5 gives false.
            private boolean isLoadMoreFile = false;
            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling settles or flings while the last row is
                // visible.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        && isLoadMoreFile) {
                    startToLoadMore();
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
    protected void startToLoadMore() {
        // Ignores the scroll while a page request is in flight, so pages are not requested twice.
        if (isLoadingMore) {
            return;
        }
        if (isMore) {
            isLoadingMore = true;
            onlineListView.showLoading();
            // The page number is raised before the request, so the reply reaches handleMsg with
            // curPage above 1 and is appended.
            curPage++;
            // Reads the same form fields as query(), so each page continues the current search.
            // The reply goes through the handler registered by query().
            String YX_RLBJ =tv_value1.getText()+"";
            String iptString = et_value1.getText()+"";
            String KHRQ = et_value2.getText()+"";
            String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText()+"");
            try {
                onlineQueryLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, curPage, pageSize,
                        YX_RLBJ,iptString,jgm,KHRQ);
            } catch (UnsupportedEncodingException e) {
                // On either exception only isLoadingMore is cleared, so a later scroll can try
                // again.
                isLoadingMore = false;
                e.printStackTrace();
            } catch (JSONException e) {
                isLoadingMore = false;
                e.printStackTrace();
            }
        } else {
            // Once isMore is false, every scroll to the end just shows this toast and ends the
            // indicators.
            showToast("数据都已经加载完！");
            refreshcomplete();
        }
    }

    private void query(){
        // The adapter's list is emptied in place before a new search, so old rows disappear while
        // the request runs.
        List<MarketModel> list = onlinemarketAdapter.getList();
        if(list!=null&&list.size()>0){
            list.clear();
            onlinemarketAdapter.setLists(list);
        }
        // Registers this fragment's handler so the replies reach handleMsg.
        onlineQueryLogic.setData(fHandler);
        showProcessDialog(dismiss);
        // Resets the paging state so that the reply is treated as page 1 and load-more is allowed
        // again.
        curPage = 1;
        isMore = true;
        isLoadingMore = false;
        String YX_RLBJ =tv_value1.getText()+"";
        String iptString = et_value1.getText()+"";
        String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText()+"");
        String KHRQ = et_value2.getText()+"";
        try {
            onlineQueryLogic.requestMyTasksOnlineQuery(CreditserviceApp.http, 1, pageSize,
                    YX_RLBJ,iptString,jgm,KHRQ
                    );
        } catch (UnsupportedEncodingException e) {
            // Sends what = -1. handleMsg has no case for it, so only the common tail runs: the
            // flag is cleared, the indicators are ended and the base class gets the message.
            fHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        } catch (JSONException e) {
            // A JSONException is only logged; no message is sent.
            e.printStackTrace();
        }
    }
    private void showDate(){
        birth = new SelectBirthday(getActivity());
        //显示窗口
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int pos, String ages) {
                // pos 1 stores the picked date. Any other pos clears the field, which then sends
                // an empty KHRQ.
                if(pos==1){
                    et_value2.setText(ages+"");
                }else{
                    et_value2.setText("");
                }
            }
        });
    }
    private void showSpinWindow1() {
        Log.e("1", "showSpinWindow");
        // The popup takes the field's current width, so its drop-down lines up with the field.
        mSpinerPopWindow1.setWidth(tv_value1.getWidth());
        mSpinerPopWindow1.showAsDropDown(tv_value1);
    }
    private void showSpinWindow2() {
        Log.e("2", "showSpinWindow");
        mSpinerPopWindow2.setWidth(tv_value2.getWidth());
        mSpinerPopWindow2.showAsDropDown(tv_value2);
    }
    @Override
    public void onClick(View v) {
        // Only tv_value1, tv_value2, et_value2 and queryButton register this fragment as their
        // click listener.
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
}
