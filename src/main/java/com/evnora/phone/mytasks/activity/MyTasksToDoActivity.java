package com.evnora.phone.mytasks.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.mytasks.adapter.ToDoAdapter;
import com.evnora.phone.mytasks.logic.ToDoLogic;
import com.evnora.phone.mytasks.model.ToDoModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * 我的任务activity
 */
public class MyTasksToDoActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView mainText;
    private PullRefreshListView mytasksTodoListView;
    private ToDoAdapter toDoAdapter;
    private ToDoLogic toDoLogic;
    /**
     * 返回按钮
     */
    private RelativeLayout backButton;

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    };

    /**
     * 初始化页面
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytasks_main_todo);
        ExitAppUtils.getInstance().addActivity(this);
        initLayout();
        setEdgeFromLeft();
        changePicImage();
    }

    private void changePicImage() {
    }


    /**
     * 初始化控件
     */
    private void initLayout() {
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("我的任务");
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        toDoAdapter = new ToDoAdapter(this);
        mytasksTodoListView = (PullRefreshListView) findViewById(R.id.mytasksTodoListView);

        // 设置可刷新
        mytasksTodoListView.setRefreshable(true);
        // 设置监听器
        mytasksTodoListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            // Pulling the list down does not send a new query; it only closes the refresh and load
            // indicators straight away.
            @Override
            public void onRefresh() {
                // 结束加载
                refreshcomplete();
            }
        });

        mytasksTodoListView.setAdapter(toDoAdapter);
        // Single choice mode lets at most one row be checked at a time.
        mytasksTodoListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        query();
    }

    @Override
    public void clearData() {
    }


    @Override
    public void initData() {
        if (ToDoLogic.getInstance() != null) {
            toDoLogic = ToDoLogic.getInstance();
        }
    }

    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            case SuperMsgWhat.DATA_NULL:
                showToast("没有数据了！");
                break;
            case RequestId.MYTASK_TODO_LISTS_QUERY:
                initDataPage();
                break;
            default:
                break;
        }
        // Runs for every message, handled or not, so any reply ends the pull-to-refresh state.
        refreshcomplete();

        super.handleMsg(message);
    }

    public void refreshcomplete() {
        mytasksTodoListView.onRefreshComplete();
        mytasksTodoListView.showLoadFinish();
    }

    /**
     * 功能描述：填充列表内容 <功能详细描述>
     */
    private void initDataPage() {
        toDoAdapter.setLists(toDoLogic.communityList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    private void query() {
        List<ToDoModel> list = toDoAdapter.getList();
        // Clearing a non-empty list and handing it back empties the visible rows while the new
        // request is in flight; a null or empty list is left alone.
        if (list != null) {
            if (list.size() > 0) {
                list.clear();
                toDoAdapter.setLists(list);
            }
        }
        toDoLogic.setData(mHandler);
        showProcessDialog(dismiss);

        try {
            toDoLogic.todoQuery(CreditserviceApp.http);
        } catch (UnsupportedEncodingException e) {
            // Failures while building the request are only printed to the log.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Dismissing the progress dialog cancels the pending to-do request.
            toDoLogic.stopRequest();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        query();
    }
}
