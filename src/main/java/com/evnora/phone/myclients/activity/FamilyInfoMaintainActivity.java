/*
 * Screen for searching household registration records by head-of-household name and id, showing
 * them in a paged pull-to-refresh list and acting on the row the user taps. Tapping a row stores
 * its house id in HJ_BH, which the detail, photo-management and close-account actions need; adding
 * opens a form instead. A query asks the logic object for page 1 and the reply in handleMsg
 * replaces the list, while scrolling to the bottom calls loadMore, which asks for the next page
 * and appends the reply. curPage, isMore and isLoading hold the paging state across these calls. A
 * delete reply, or a successful return from the add form, posts message 12308 to myHandler, which
 * reruns the page-1 query one second later.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.FamilyinfomaintainAdapter;
import com.evnora.phone.myclients.logic.FamilyinfomaintainLogic;
import com.evnora.phone.myclients.model.FamilyInfoMaintainModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * 户籍信息维护
 */
@SuppressLint("ValidFragment")
public class FamilyInfoMaintainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 根布局
     */
    private LinearLayout fragmentroot;
    /**
     * 返回按钮
     */
    private RelativeLayout backBt;
    /**
     * 户主姓名
     */
    private EditText huzhuName;
    /**
     * 客户id
     */
    private EditText huzhuId;
    /**
     * 查询按钮
     */
    private Button queryButton;
    /**
     * 查看客户全部信息按钮
     */
    private Button wholeInfoButton;
    /**
     * 新增按钮
     */
    private Button addButton;
    /**
     * 删除按钮
     */
    private Button deleteButton;
    /**
     * 照片管理按钮
     */
    private Button picButton;
    /**
     * 用户基础信息列表
     */
    private PullRefreshListView familyinfoListView;
    /**
     * 户籍信息维护约束层
     */
    private FamilyinfomaintainLogic familyinfomaintainLogic;
    /**
     * 户籍信息维护adapter
     */
    private FamilyinfomaintainAdapter familyInfomaintainAdapter;
    
    /**
     * House id of the tapped row; null or empty means nothing is selected, and wholeInfo, doDelete
     * and picManage stop with a toast in that case.
     */
    private String HJ_BH = null;
    /**
     * Rows per page; a later page returning fewer rows than this ends paging.
     */
    private int pageSize = 20;
    private int curPage = 1;
    /**
     * Cleared when a later page comes back short and set again by initDataPage, so loadMore knows
     * whether more pages may exist.
     */
    private boolean isMore = true;
    /**
     * Guards loadMore against sending a second page request while one is pending; reset by every
     * handled message and by dismissing the progress dialog.
     */
    private boolean isLoading = false;// 是否正在加载下一页
    /**
     * 当对话框关闭时终止请求
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            familyinfomaintainLogic.stopRequest();
            isLoading = false;
        }
    };
    
    /**
     * Request code passed to startActivityForResult in add and matched in onActivityResult.
     */
    private static final int requestNum = 1216;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_familyinfomaintain);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initData();
        // Runs after initView because it works on the button fields found there.
        changePicImage();
    }

    private void changePicImage() {
        changePicImage_login(queryButton);
        changePicImage_login(wholeInfoButton);
        changePicImage_login(addButton);
        changePicImage_login(deleteButton);
        changePicImage_login(picButton);
    }

    private void initView() {
        fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
        backBt = (RelativeLayout) findViewById(R.id.backButton);
        huzhuName = (EditText) findViewById(R.id.huzhuName);
        huzhuId = (EditText) findViewById(R.id.huzhuId);
        queryButton = (Button) findViewById(R.id.queryButton);
        wholeInfoButton = (Button) findViewById(R.id.wholeInfoButton);
        addButton = (Button) findViewById(R.id.addButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        picButton = (Button) findViewById(R.id.picButton);
        familyinfoListView = (PullRefreshListView) findViewById(R.id.familyinfoListView);
        familyinfoListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down only ends the refresh indicator; it sends no request.
                refreshcomplete();
            }
        });
        familyInfomaintainAdapter = new FamilyinfomaintainAdapter(this);
        familyinfoListView.setAdapter(familyInfomaintainAdapter);
        familyinfoListView.setNewScrollerListener(createScroller());
        familyinfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of the adapter's list, so position 1 maps to index
                // 0.
                HJ_BH = familyInfomaintainAdapter.getList().get(position - 1).getHouseId();
                familyInfomaintainAdapter.setLists(position - 1);
            }
        });
        backBt.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        wholeInfoButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The logic is a shared instance; the field is only assigned when getInstance returns one.
        if (FamilyinfomaintainLogic.getInstance() != null) {
            familyinfomaintainLogic = FamilyinfomaintainLogic.getInstance();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.queryButton:
            // Resetting to 1 makes handleMsg treat the reply as a first page and replace the list
            // rather than append to it.
            curPage = 1;
            query();
            break;
        case R.id.backButton:
            finish();
            break;
        case R.id.addButton:
            add();
            break;
        case R.id.deleteButton:
            delete();
            break;
        case R.id.wholeInfoButton:
            wholeInfo();
            break;
        case R.id.picButton:
            picManage();
            break;
        default:
            break;
        }
    }

    /**
     * 查询
     */
    public void query() {
        // Empties the shown rows before the new search so results from an earlier search are not
        // left on screen.
        List<FamilyInfoMaintainModel> list = familyInfomaintainAdapter.getList();
        if (list != null && list.size() > 0) {
            list.clear();
            familyInfomaintainAdapter.setLists(list);
        }
        // Hands the inherited mHandler to the logic before the request, so its replies come back
        // as messages with the request ids that handleMsg switches on.
        familyinfomaintainLogic.setData(mHandler);
        showProcessDialog(dismiss);
        String name = huzhuName.getText().toString();
        String id = huzhuId.getText().toString();
        try {
            // The page argument is the literal 1; later pages go through loadMore with curPage.
            familyinfomaintainLogic.requestMyClientsFamilyInfoQuery(CreditserviceApp.http, 1, pageSize, name, id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看全部信息
     */
    private void wholeInfo() {
        if (HJ_BH == null || HJ_BH.equals("")) {
            showToast("请选择查看的户籍");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("HJ_BH", HJ_BH);
        intent.setClass(this, FamilyInfoListActivity.class);
        startActivity(intent);
    }

    /**
     * 新增
     */
    private void add() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The add form receives FROM_FLG set to ADDHJ in its extras bundle.
        bundle.putString("FROM_FLG", "ADDHJ");
        intent.putExtras(bundle);
        intent.setClass(this, FamilyInfoAddActivity.class);
        startActivityForResult(intent, requestNum);
        
    }

    /**
     * 删除
     */
    private void delete() {
        // Only the positive button goes on to doDelete; the negative one just closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认销户吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                doDelete();
            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    
    /**
     * 真正执行的方法
     */
    private void doDelete() {
        // The selection is checked only after the user confirms, so the toast appears after the
        // dialog.
        if (HJ_BH == null || HJ_BH.equals("")) {
            showToast("请选择需要销户的户籍");
            return;
        }
        try {
            familyinfomaintainLogic.requestMyClientsFamilyInfoDel(CreditserviceApp.http, HJ_BH);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 照片管理
     */
    private void picManage() {
        if (HJ_BH == null || HJ_BH.equals("")) {
            showToast("请选择查看的户籍");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("HJ_BH", HJ_BH);
        intent.setClass(this, PicManageActivity.class);
        startActivity(intent);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
        // An empty reply ends the refresh indicator and reports that no more data exists.
        case SuperMsgWhat.DATA_NULL:
            refreshcomplete();
            showToast("没有数据了！");
            break;
        case RequestId.MYCLIENTS_FAMILYINFOQUERY:
            // Page 1 replaces the list. For later pages, arg1 is compared with pageSize: with
            // pageSize 20, a reply with arg1 of 12 clears isMore, so the next bottom scroll shows
            // the finished toast instead of requesting.
            if (curPage == 1) {
                initDataPage();
            } else {
                if (msg.arg1 < pageSize) {
                    isMore = false;
                }
                updateDataPage();
            }
            break;
        case RequestId.MYCLIENTS_FAMILYINFODELETE:
            // arg1 of 1 means the close-account request succeeded; either way the list is reloaded
            // a second later.
            if (msg.arg1 == 1) {
                showToast("操作成功！");
            } else {
                showToast("操作失败！");
            }
            myHandler.sendEmptyMessageDelayed(12308, 1000);
            break;
        default:
            break;
        }
        // Cleared after every message, whatever its type, so a failed or empty page still lets the
        // next scroll request again.
        isLoading = false;
        super.handleMsg(msg);
    }
    
    private void updateDataPage() {
        // Appends the newly fetched page held in the logic's communityList onto the adapter's
        // existing list, then hands that list back so the view redraws.
        for (int i = 0; i < familyinfomaintainLogic.communityList.size(); i++) {
            familyInfomaintainAdapter.getList().add(familyinfomaintainLogic.communityList.get(i));
        }
        familyInfomaintainAdapter.setLists(familyInfomaintainAdapter.getList());
        refreshcomplete();
    }

    private void initDataPage() {
        curPage = 1;
        isMore = true;
        // The adapter takes the logic's communityList itself as its list for the first page.
        familyInfomaintainAdapter.setLists(familyinfomaintainLogic.communityList);
    }
    
    /**
     * Delays reloads: message 12308 sets curPage to 1 and runs query, which shows a progress
     * dialog and clears the rows.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 12308:
                curPage = 1;
                query();
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Ends both the pull-down refresh indicator and the bottom loading footer.
     */
    public void refreshcomplete() {
        familyinfoListView.onRefreshComplete();
        familyinfoListView.showLoadFinish();
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            // True while the last visible row is the last row of the list.
            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Only an idle or flinging state starts loading, so a scroll that is still
                // dragging does not trigger it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (isLoadMoreFile) {
                        loadMore();
                    }
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible 15 plus 5 visible equals a total of 20, so the list
                // is at its end.
                isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        };
        return scroller;
    }

    protected void loadMore() {
        // A pending page request makes further bottom scrolls do nothing.
        if (isLoading) {
            return;
        }
        if (isMore) {
            familyinfoListView.showLoading();
            // Advances to the next page before sending, so curPage already names the page being
            // fetched when handleMsg sees the reply.
            curPage += 1;
            String name = huzhuName.getText().toString();
            String id = huzhuId.getText().toString();
            try {
                familyinfomaintainLogic.requestMyClientsFamilyInfoQuery(CreditserviceApp.http, curPage, pageSize, name, id);
                // Set only once the request call returns without throwing.
                isLoading = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached once isMore is false, after a short page.
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestNum) {
            // Only a result code of 1 from the add form schedules the one-second reload; other
            // codes leave the list as it is.
            if (resultCode == 1) {
                myHandler.sendEmptyMessageDelayed(12308, 1000);
            }
        }
    }
}
