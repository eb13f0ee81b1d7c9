/*
 * Collects a list of customers to claim, lets the user pick a marketing market from a drop-down,
 * and submits the list together with that choice. Customers are added or edited in
 * FullMarketAddCustomerActivity. Its results come back through onActivityResult and are merged
 * into the static customerModelLists, which the adapter then redisplays. A row tap stores the
 * chosen model, its customer id and the xzbz flag, and update and delete both require these.
 * Commit hands the list to FullMarketKhrlLogic, whose reply arrives in handleMsg through the
 * handler registered just before the request.
 */
package com.evnora.phone.fullmarketing.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.FullMarketKhrlAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketKhrlLogic;
import com.evnora.phone.fullmarketing.model.FullMarketCustomerModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FullMarketKhrlActivity extends BaseActivity implements
		View.OnClickListener {
	// 标题
	private RelativeLayout backButton;
	private TextView mainText;
	private Button commitButton;
	private Button addButton;
	private Button updateButton;
	private Button deleteButton;
	/**
	 * Request codes that let onActivityResult tell an add result from an edit result.
	 */
	private static final int requestNum_add = 1216;// "添加客户"请求
	private static final int requestNum_update = 1228;// "修改"请求
	/**
	 * This list is static, so it outlives a single activity instance. In this class it is
	 * emptied when the screen opens (its list starts empty) and when the add button is pressed.
	 */
	private static List<FullMarketCustomerModel> customerModelLists = new ArrayList<FullMarketCustomerModel>();

	// 市场
	private List<String> list = new ArrayList<String>();

	private PullRefreshListView customerRlListView;
	private SpinerPopWindow mSpinerPopWindow;
	private FullMarketKhrlLogic fullMarketKhrlLogic;
	private FullMarketKhrlAdapter fullMarketKhrlAdapter;
	private TextView selectmarket;

	/**
	 * Customer id of the last tapped row; it stays empty until a row is tapped.
	 */
	private String id_card = "";
	/**
	 * Selection flag: set to 1 by a row tap and reset to 0 on back, on add and after an edit
	 * result. Update and delete refuse to run while it is 0.
	 */
	private int xzbz = 0;

	/**
	 * Model of the last tapped row; it is static like the list, and both delete and an edit result
	 * remove it from the list by equality.
	 */
	private static FullMarketCustomerModel customerModel = new FullMarketCustomerModel();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarkting_customerrl_mian);
		ExitAppUtils.getInstance().addActivity(this);
		// Emptied on each creation so that rows from an earlier visit do not carry over into the
		// new screen.
		customerModelLists.clear();
		initView();
		setupViews();
		initData();
		changePicImage();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户认领");

		selectmarket = (TextView) findViewById(R.id.selectmarket);
		updateButton = (Button) findViewById(R.id.updateButton);
		commitButton = (Button) findViewById(R.id.commitButton);
		addButton = (Button) findViewById(R.id.addButton);
		deleteButton = (Button) findViewById(R.id.deleteButton);

		customerRlListView = (PullRefreshListView) findViewById(R.id.customerRlListView);

		fullMarketKhrlAdapter = new FullMarketKhrlAdapter(this);
		customerRlListView.setAdapter(fullMarketKhrlAdapter);
		customerRlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The click position is one more than the adapter index, so position 1 maps to
				// list item 0.
				customerModel = fullMarketKhrlAdapter
						.getList().get(position - 1);
				id_card = fullMarketKhrlAdapter.getList().get(position - 1)
						.getCustomer_id();
				xzbz = 1;
				fullMarketKhrlAdapter.setLists(position-1);
				
			}
		});
		backButton.setOnClickListener(this);
		selectmarket.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Takes the shared logic instance, which commitCustomer later uses to send the claim.
		if (FullMarketKhrlLogic.getInstance() != null) {
			fullMarketKhrlLogic = FullMarketKhrlLogic.getInstance();

		}
	}

	private void setupViews() {
		// The first entry of the selectmarket array is shown by default, and the same entries fill
		// the drop-down.
		String[] names = getResources().getStringArray(R.array.selectmarket);
		selectmarket.setText(names[0]);
		for (int i = 0; i < names.length; i++) {
			list.add(names[i]);
		}
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(list, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				setClient(pos);
			}

		});
	}

	/**
	 * 营销市场选择
	 */
	private void setClient(int pos) {
		if (pos >= 0 && pos <= list.size()) {
			String value = list.get(pos);
			selectmarket.setText(value);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			xzbz = 0;
			finish();
			break;
		case R.id.selectmarket: // 下拉
			showSpinWindow();
			break;
		case R.id.addButton: // 添加客户信息

			// Add starts from an empty list: rows collected so far are dropped and the selection
			// flag is cleared before the add screen opens.
			customerModelLists.clear();
			fullMarketKhrlAdapter.setLists(customerModelLists);
			xzbz = 0;
			addCustomer();
			break;

		case R.id.updateButton: // 修改客户信息

			updateCustomer();
			break;

		case R.id.deleteButton: // 删除客户信息

			deleteCustomer();
			break;

		case R.id.commitButton: // 客户认领提交
			commitCustomer();
			break;

		default:
			break;
		}
	}

	private void showSpinWindow() {
		Log.e("1", "showSpinWindow");
		// Matches the popup width to the selector before dropping the popup under it.
		mSpinerPopWindow.setWidth(selectmarket.getWidth());
		mSpinerPopWindow.showAsDropDown(selectmarket);
	}

	/**
	 * 添加客户
	 */

	private void addCustomer() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// FROM_FLG tells FullMarketAddCustomerActivity which mode to open in; here it is
		// ADDCUSTOMER.
		bundle.putString("FROM_FLG", "ADDCUSTOMER");
		intent.putExtras(bundle);
		intent.setClass(this, FullMarketAddCustomerActivity.class);
		startActivityForResult(intent, requestNum_add);

	}

	/**
	 * 修改客户
	 */

	private void updateCustomer() {
		// Both a stored id and a set selection flag are needed, so after back, add or an edit
		// result the user must tap a row again.
		if (StringUtils.isEmpty(id_card) || xzbz == 0) {
			showToast("请选择需要修改的客户对象");
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("FROM_FLG", "UPDATECUSTOMER");
			// The tapped model is passed so the edit screen can start from its current values.
			bundle.putSerializable("UPDATECUSTOMERMODEL", customerModel);
			intent.putExtras(bundle);
			intent.setClass(this, FullMarketAddCustomerActivity.class);
			startActivityForResult(intent, requestNum_update);
		}
	}

	/**
	 * 删除客户
	 */
	private void deleteCustomer() {
		if (StringUtils.isEmpty(id_card) || xzbz == 0) {
			showToast("请选择需要删除的客户对象");
		} else {
			// Removes the entry equal to the stored model, then gives the shortened list back to
			// the adapter.
			customerModelLists.remove(customerModel);
			FullMarketKhrlAdapter.select = -1;
			fullMarketKhrlAdapter.setLists(customerModelLists);

		}

	}

	// 提交客户信息
	private void commitCustomer() {
		if (CollectionUtils.isEmpty(customerModelLists)) {
			showToast("请添加客户信息！");
		} else {
			// The handler is registered before the request starts so that the reply reaches
			// handleMsg.
			fullMarketKhrlLogic.setData(mHandler);
			// Dismissing this progress dialog calls stopRequest through the dismiss listener
			// below.
			showProcessDialog(dismiss);

			String yxlx = "";

			// The market type code is "1" only when the selector text equals that literal; any
			// other array entry sends "2".
			if ("当月营销".equals("" + selectmarket.getText())) {
				yxlx = "1";
			} else {
				yxlx = "2";
			}

			fullMarketKhrlLogic.fullMarketKhrlCommit(
					CreditserviceApp.http, customerModelLists, yxlx);
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			fullMarketKhrlLogic.stopRequest();

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 添加客户信息
		if (requestCode == requestNum_add && resultCode == 1) {
			Bundle bundle = new Bundle();
			bundle = data.getExtras();
			FullMarketCustomerModel selectinfo = (FullMarketCustomerModel) bundle
					.getSerializable("FULLMARKETCUSTOMERMODEL");
			customerModelLists.add(selectinfo);
			// A non-empty poid adds a second row built from poid and poname with fixed type and
			// role strings, so one add result yields two rows. An empty poid yields one row.
			if (selectinfo.getPoid().equals("")) {
			} else {
				FullMarketCustomerModel selectinfo_po = new FullMarketCustomerModel();
				selectinfo_po.setCustomer_id(selectinfo.getPoid());
				selectinfo_po.setCustomer_type("家庭");
				selectinfo_po.setCustomer_role("配偶");
				selectinfo_po.setCustomer_name(selectinfo.getPoname());
				customerModelLists.add(selectinfo_po);
			}
			FullMarketKhrlAdapter.select = -1;
			fullMarketKhrlAdapter.setLists(customerModelLists);
		}
		// 修改
		if (requestCode == requestNum_update && resultCode == 2) {
			// Clearing the flag forces a new tap before the next edit or delete.
			xzbz = 0;
			Bundle bundle = new Bundle();
			bundle = data.getExtras();
			FullMarketCustomerModel selectinfo = (FullMarketCustomerModel) bundle
					.getSerializable("FULLMARKETCUSTOMERMODEL");
			customerModelLists.remove(customerModel);
			customerModelLists.add(selectinfo);
			FullMarketKhrlAdapter.select = -1;
			fullMarketKhrlAdapter.setLists(customerModelLists);
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// The screen closes after the commit reply whether arg1 reports success (1) or not; on
		// failure msg.obj is appended to the toast.
		case RequestId.FULLMARKET_ADDCUSTOMER_COMMIT:
			if (msg.arg1 == 1) {
				showToast("操作成功！");
			} else {
				showToast("操作失败，" + msg.obj);
			}
			finish();
			break;
		}
		// Every message, handled here or not, is also passed to the base handler.
		super.handleMsg(msg);
	}

	/**
	 * 图片随皮肤改变方法
	 * 
	 * */
	private void changePicImage() {
		// Applies the skin-dependent images to the market selector and all four buttons.
		changePicImage_login(selectmarket);
		changePicImage_login(addButton);
		changePicImage_login(updateButton);
		changePicImage_login(deleteButton);
		changePicImage_login(commitButton);

	}

}
