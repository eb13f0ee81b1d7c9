/*
 * Shows the household members of one household register, with paged loading, adding, editing,
 * deleting and splitting off members. The register number arrives as the "HJ_BH" intent extra, and
 * initList queries the first page through the shared FamilyInfoLogic singleton. Results come back
 * as messages in handleMsg, which either replaces the adapter's list or appends to it. Scrolling
 * to the bottom calls startToLoadMore for the next page. After a delete, a split or a successful
 * add or edit screen, a delayed 12306 message on myHandler resets curPage to 1 and reloads. The
 * isLoading, isMore and curPage fields hold the paging state that these paths share.
 */
package com.evnora.phone.myclients.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.FamilySeparationItem;
import com.evnora.phone.myclients.adapter.FamilyInfoAdapter;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.logic.FamilyInfoLogic;
import com.evnora.phone.myclients.model.FamilyInfoModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 家庭成员信息列表Activity
 */
public class FamilyInfoListActivity extends BaseActivity implements OnClickListener {

    private TextView mainText;
    private RelativeLayout back;
    private Button addFamilyMemberBtn;   //增加家庭成员按钮
    private Button modifyFamilyMemberBtn;//修改家庭成员按钮
    private Button delFamilyMemberBtn;   //删除家庭成员按钮
    private Button pullInFamilyMemberBtn;//并入家庭成员按钮
    private Button separationFamilyBtn;  //分家按钮
    private PullRefreshListView listView;
    private FamilyInfoAdapter familyInfoAdapter;
    private Button photoManageBtn;

    /**
     * Shared singleton. It holds the most recently fetched page, which initDataPage and
     * updateDataPage read after a MYCLIENT_FAMILYINFOQUERY message.
     */
    private FamilyInfoLogic familyInfoLogic = FamilyInfoLogic.getInstance();
    /**
     * Household register number used in every query and split request. A successful split replaces
     * it with the value returned in the message.
     */
    private String HJ_BH;
    /**
     * Scratch list rebuilt from the checked adapter rows by each of the update, delete and split
     * actions before it is used.
     */
    private List<FamilyInfoModel> selList = null;
    /**
     * One row view per member selected for a split. The split dialog's confirm handler reads the
     * chosen roles back from it.
     */
    private List<FamilySeparationItem> familySeparationItems;
    private int pageSize = 20;
    /**
     * Page being requested, starting at 1. startToLoadMore increments it before the request, and
     * the 12306 reload sets it back to 1.
     */
    private int curPage = 1;
    /**
     * Static "select all" checkbox. Clicking it pushes its checked state to every adapter row
     * through familyInfoAdapter.checked.
     */
    public static CheckBox checkBox;
    /**
     * Cleared when a later page returns fewer than pageSize rows. After that, startToLoadMore only
     * reports that all data has loaded.
     */
    private boolean isMore = true;
    /**
     * Guards startToLoadMore against overlapping page requests. Any message in handleMsg clears
     * it, and so does dismissing the progress dialog.
     */
    private boolean isLoading = false;// 是否正在加载下一页

    /**
     * Passed to showProcessDialog in initList. Closing the progress dialog clears isLoading and
     * stops the pending request, so a cancelled load does not block later paging.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            isLoading = false;
            familyInfoLogic.stopRequest();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_family_info_list);
        ExitAppUtils.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, HJ_BH stays null and initList sends no query.
            this.HJ_BH = intent.getStringExtra("HJ_BH");
        }
        initView();
        initList();
        // Applies changePicImage_login to each of the six action buttons, so it must run after
        // initView has bound them.
        changePicImage();
    }

    /**
     * 更改背景图片
     */
    private void changePicImage() {
        this.changePicImage_login(addFamilyMemberBtn);
        this.changePicImage_login(modifyFamilyMemberBtn);
        this.changePicImage_login(delFamilyMemberBtn);
        this.changePicImage_login(pullInFamilyMemberBtn);
        this.changePicImage_login(separationFamilyBtn);
        this.changePicImage_login(photoManageBtn);
    }

    /*
     * 监听点击事件
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                this.finish();
                break;
            case R.id.addFamilyMemberBtn: //新增
                addFamilyMember();
                break;
            case R.id.modifyFamilyMemberBtn: //修改
                updateFamilyInfo();
                break;
            case R.id.delFamilyMemberBtn: //删除
                delFamilyMember();
                break;
            case R.id.pullInFamilyMemberBtn: //并入
                doPullInFamilyMember();
                break;
            case R.id.separationFamilyBtn: //分家
                doSeparationFamily();
                break;
            default:
                break;
        }
    }

    /*
     * 处理线程消息
     */
    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Cleared before the switch, so any reply, including an error or an empty result, allows
        // the next page request.
        isLoading = false;
        switch (msg.what) {
            // 系统异常
            case RequestId.SYSTEMERROR:
                showToast("系统异常！");
                break;
            case RequestId.MYCLIENT_FAMILYINFOQUERY: //查询成功
                // The first page replaces the adapter's rows. For later pages, arg1 is compared
                // with pageSize: with pageSize 20, a reply where arg1 is 7 marks the end, and its
                // rows are still appended.
                if (curPage == 1) {
                    initDataPage();
                } else {
                    if (msg.arg1 < pageSize) {
                        isMore = false;
                    }
                    updateDataPage();
                }
                break;
            case SuperMsgWhat.DATA_NULL: //没有数据
                refreshcomplete();
                showToast("没有数据了！");
                break;
            case RequestId.MYCLIENT_FAMILYINFODEL: //删除成功
                showToast("删除成功！");
                // Waits one second, then reloads from page 1 through myHandler so the list
                // reflects the deletion.
                myHandler.sendEmptyMessageDelayed(12306, 1 * 1000);
                break;
            case RequestId.MYCLIENT_FAMILYINFOSEP://分家成功
                // Takes the register number from the reply before scheduling the reload, so the
                // reload queries the register given back by the split.
                HJ_BH = String.valueOf(msg.obj);
                showToast("分家成功！");
                myHandler.sendEmptyMessageDelayed(12306, 1 * 1000);
                break;
            case RequestId.MYCLIENT_FAMILYINFO_FAIL://分家失败
                showToast(String.valueOf(msg.obj));
                break;
        }
    }

    /**
     * Handles only message 12306. It resets paging to page 1 and re-runs initList, which shows the
     * progress dialog and queries again.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12306: //从第一页重新加载
                    curPage = 1;
                    initList();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 添加家庭成员
     */
    private void addFamilyMember() {
        Intent intent_add = new Intent(this, FamilyInfoAddActivity.class);
        Bundle bundle_add = new Bundle();
        // Passes the current register number and the "ADDCY" flag to the shared add/edit screen.
        // Request code 1216 is matched in onActivityResult.
        bundle_add.putSerializable("HJ_BH", this.HJ_BH);
        bundle_add.putString("FROM_FLG", "ADDCY");
        intent_add.putExtras(bundle_add);
        startActivityForResult(intent_add, 1216);
    }

    /**
     * 修改家庭成员
     */
    private void updateFamilyInfo() {
        selList = new ArrayList<FamilyInfoModel>();
        // Collects the checked rows. Editing goes ahead only when exactly one row is checked: zero
        // or several checked rows each show their own toast.
        if (CollectionUtils.isNotEmpty(familyInfoAdapter.getFamilyInfoModels()))
            for (FamilyInfoModel familyinfo : familyInfoAdapter.getFamilyInfoModels()) {
                if (familyinfo.isChecked()) {
                    selList.add(familyinfo);
                }
            }
        if (selList.size() == 0) {
            showToast("请选择需要修改的家庭成员！");
        } else if (selList.size() > 1) {
            showToast("请选择一位需要修改的家庭成员！");
        } else {
            FamilyInfoModel familyinfo = selList.get(0);

            Intent intent_update = new Intent(this, FamilyInfoAddActivity.class);
            Bundle bundle_update = new Bundle();
            bundle_update.putSerializable("HJ_BH", this.HJ_BH);
            // The "UPDATE" flag and the selected model let the shared add/edit screen open in edit
            // mode. Request code 1228 triggers a reload when the result code is 1.
            bundle_update.putString("FROM_FLG", "UPDATE");
            bundle_update.putSerializable("FAMILYINFOMODEL", familyinfo);
            intent_update.putExtras(bundle_update);
            startActivityForResult(intent_update, 1228);
        }
    }

    /**
     * 删除家庭成员
     */
    private void delFamilyMember() {
        // Asks for confirmation first. Only the positive button goes on to doDelFamilyMember,
        // which then reads the current check states.
        new AlertDialog.Builder(this)
                .setTitle("提示")//设置对话框标题
                .setMessage("确认删除成员吗？")//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        doDelFamilyMember();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                })
                .create()
                .show();
    }

    /**
     * 删除成员具体操作
     */
    private void doDelFamilyMember() {
        selList = new ArrayList<FamilyInfoModel>();
        if (CollectionUtils.isNotEmpty(familyInfoAdapter.getFamilyInfoModels()))
            for (FamilyInfoModel familyinfo : familyInfoAdapter.getFamilyInfoModels()) {
                if (familyinfo.isChecked()) {
                    // If any checked member's role is "户主" (household head), the whole deletion
                    // stops and none of the selected members is removed.
                    if ("户主".equals(familyinfo.getJS())) {
                        showToast("户主不能不删除！");
                        return;
                    }
                    selList.add(familyinfo);
                }
            }
        if (selList.size() == 0) {
            showToast("请选择需要删除的家庭成员！");
        } else {
            // Joins the selected IDs with commas and drops the trailing one: IDs 5 and 9 give
            // "5,9," and then "5,9". The earlier size check makes sure the string is never empty
            // before substring.
            String ids = "";
            for (FamilyInfoModel familyinfo : selList) {
                ids += familyinfo.getID() + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            familyInfoLogic.delFamilyMemberRequest(CreditserviceApp.http, ids);
        }
    }

    /**
     * 并入家庭成员
     */
    private void doPullInFamilyMember() {

    }

    /**
     * 分家
     */
    private void doSeparationFamily() {
        selList = new ArrayList<FamilyInfoModel>();
        if (CollectionUtils.isNotEmpty(familyInfoAdapter.getFamilyInfoModels()))
            for (FamilyInfoModel familyinfo : familyInfoAdapter.getFamilyInfoModels()) {
                if (familyinfo.isChecked()) {
                    // As with deletion, a checked household head cancels the whole split before
                    // the dialog opens.
                    if ("户主".equals(familyinfo.getJS())) {
                        showToast("需要分家的家庭成员不能户主！");
                        return;
                    }
                    selList.add(familyinfo);
                }
            }
        if (selList.size() == 0) {
            showToast("请选择需要分家的家庭成员！");
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("分家");
            View separationView = LayoutInflater.from(this).inflate(R.layout.dialogitem_familyinfo_separation, null);
            LinearLayout linearLayout = (LinearLayout) separationView.findViewById(R.id.linearLayout);
            // Builds one row per selected member in the dialog layout. Each row shows the name, ID
            // card and version, and has a role picker filled with the display texts and matching
            // values from CommonVarStorage.
            familySeparationItems = new ArrayList<FamilySeparationItem>();
            for (FamilyInfoModel familyinfo : selList) {
                FamilySeparationItem familySeparationItem = new FamilySeparationItem(separationView.getContext());
                familySeparationItem.setName(familyinfo.getXM());
                familySeparationItem.setCardId(familyinfo.getID_CARD());
                familySeparationItem.setVersion(familyinfo.getVERSION());
                familySeparationItem.getRoleTextView().setValueList(CommonVarStorage.getInstance().getFamilyRoleTextList());
                familySeparationItem.getRoleTextView().setKeyArr(CommonVarStorage.getInstance().getFamilyRoleValues());
                familySeparationItem.getRoleTextView().provideData();
                linearLayout.addView(familySeparationItem);
                familySeparationItems.add(familySeparationItem);
            }

            builder.setContentView(separationView);

            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Counts household heads and spouses among the newly chosen roles.
                            // Each entry of sepFamilyInfos is the card ID, then "@#@", then the
                            // role's value (not its displayed text).
                            int housManCnt = 0;
                            int mateCnt = 0;
                            String[] sepFamilyInfos = new String[familySeparationItems.size()];
                            for (int i = 0; i < familySeparationItems.size(); i++) {
                                FamilySeparationItem familySeparationItem = familySeparationItems.get(i);
                                // Any member left without a role aborts the confirmation before a
                                // request is made.
                                if (StringUtils.isEmpty(familySeparationItem.getRoleTextView().getText())) {
                                    showToast("请为每个家庭成员分配新角色！");
                                    return;
                                }
                                if ("户主".equals(familySeparationItem.getRoleTextView().getText())) {
                                    housManCnt++;
                                } else if ("配偶".equals(familySeparationItem.getRoleTextView().getText())) {
                                    mateCnt++;
                                }
                                sepFamilyInfos[i] = familySeparationItem.getCardId() + "@#@" + familySeparationItem.getRoleTextView().getValue();
                            }
                            // The new register needs exactly one "户主" and at most one "配偶". For
                            // example, roles head, spouse and child give counts 1 and 1 and pass,
                            // while two heads fail. dismiss is reached only when the request has
                            // been sent.
                            if (housManCnt == 0) {
                                showToast("请为新户籍设置户主！");
                            } else if (housManCnt > 1) {
                                showToast("每个户籍中只能存在一位户主！");
                            } else if (mateCnt > 1) {
                                showToast("每个户籍中只能存在一位配偶！");
                            } else {
                                familyInfoLogic.separationFamilyRequest(CreditserviceApp.http, HJ_BH, sepFamilyInfos);
                                dialog.dismiss();
                            }
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    private void initDataPage() {
        // Hands the logic's current page list to the adapter as its row list, replacing whatever
        // rows were shown before.
        familyInfoAdapter.setFamilyInfoModels(familyInfoLogic.getFamilyInfoModels());
    }

    private void updateDataPage() {
        // Appends each row of the newly fetched page to the adapter's existing list, then sets
        // that same list back on the adapter. The pull-to-refresh and loading indicators are then
        // closed.
        for (int i = 0; i < familyInfoLogic.getFamilyInfoModels().size(); i++) {
            familyInfoAdapter.getFamilyInfoModels().add(familyInfoLogic.getFamilyInfoModels().get(i));
        }
        familyInfoAdapter.setFamilyInfoModels(familyInfoAdapter.getFamilyInfoModels());
        refreshcomplete();
    }

    //初始化控件
    private void initView() {
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("整户家庭信息");
        back = (RelativeLayout) findViewById(R.id.backButton);
        back.setOnClickListener(this);

        addFamilyMemberBtn = (Button) findViewById(R.id.addFamilyMemberBtn);
        modifyFamilyMemberBtn = (Button) findViewById(R.id.modifyFamilyMemberBtn);
        delFamilyMemberBtn = (Button) findViewById(R.id.delFamilyMemberBtn);
        pullInFamilyMemberBtn = (Button) findViewById(R.id.pullInFamilyMemberBtn);
        separationFamilyBtn = (Button) findViewById(R.id.separationFamilyBtn);
        photoManageBtn = (Button) findViewById(R.id.photoManageBtn);
        addFamilyMemberBtn.setOnClickListener(this);
        modifyFamilyMemberBtn.setOnClickListener(this);
        delFamilyMemberBtn.setOnClickListener(this);
        pullInFamilyMemberBtn.setOnClickListener(this);
        // The merge button is hidden and takes no space. The photo button is invisible but keeps
        // its place in the layout. Both still have click listeners.
        pullInFamilyMemberBtn.setVisibility(View.GONE);
        photoManageBtn.setVisibility(View.INVISIBLE);
        separationFamilyBtn.setOnClickListener(this);
        photoManageBtn.setOnClickListener(this);

        familyInfoAdapter = new FamilyInfoAdapter(this);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        checkBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                familyInfoAdapter.checked(checkBox.isChecked());
            }
        });

        //刷新列表
        listView = (PullRefreshListView) findViewById(R.id.familyInfoListView);
        // Pulling down only closes the refresh and loading indicators. It does not query again.
        listView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            public void onRefresh() {
                refreshcomplete();
            }
        });
        listView.setAdapter(familyInfoAdapter);
        // Bottom-of-list detection for paging comes from createScroller.
        listView.setNewScrollerListener(createScroller());
    }

    //初始化列表
    private void initList() {
        // Does nothing without a register number. Otherwise it gives the logic the inherited
        // mHandler, opens the progress dialog with the dismiss listener and requests page curPage.
        // Encoding and JSON errors are only printed, so the dialog stays open.
        if (StringUtils.isNotEmpty(HJ_BH)) {
            familyInfoLogic.setData(mHandler);
            showProcessDialog(dismiss);
            try {
                familyInfoLogic.queryFamilyInfoList(CreditserviceApp.http, curPage, pageSize, HJ_BH);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            // True while the last item of the list is on screen. It is updated on every scroll
            // callback.
            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loading starts when scrolling goes idle or flings while the end is visible. For
                // example, first item 12 with 8 visible items out of 20 in total means the end is
                // visible.
                if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
                    if (isLoadMoreFile) {
                        startToLoadMore();
                    }
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
                // Becomes true only when the visible range reaches the last item exactly.
                isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        };
        return scroller;
    }

    /**
     * Skips the request while one is already in flight. Without this check, repeated scroll-state
     * changes could request the same next page more than once.
     */
    protected void startToLoadMore() {
        if (isLoading) {
            return;
        }
        if (isMore) {
            listView.showLoading();
            // Moves to the next page before the request. handleMsg relies on curPage being above 1
            // to append instead of replace. isLoading is set only if the call did not throw.
            curPage += 1;
            try {
                familyInfoLogic.queryFamilyInfoList(CreditserviceApp.http, curPage, pageSize, HJ_BH);
                isLoading = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When no more pages are left, only a toast is shown and the list indicators are
            // closed.
            showToast("数据都已经加载完！");
            refreshcomplete();
        }
    }

    /**
     * Ends both the pull-to-refresh state and the footer loading indicator of the list.
     */
    public void refreshcomplete() {
        listView.onRefreshComplete();
        listView.showLoadFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from either the add screen (1216) or the edit screen (1228) schedules
        // the same one-second delayed reload from page 1.
        if (requestCode == 1216 && resultCode == 1) {
            myHandler.sendEmptyMessageDelayed(12306, 1 * 1000);
        }
        if (requestCode == 1228 && resultCode == 1) {
            myHandler.sendEmptyMessageDelayed(12306, 1 * 1000);
        }

    }
}
