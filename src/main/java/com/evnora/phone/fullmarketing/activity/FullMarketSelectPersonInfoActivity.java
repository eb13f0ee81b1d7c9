/*
 * Shows a customer's name and id card read-only and lets the user pick an address and two phone
 * numbers from the lists carried in the FULLMARKETPHONEADDRESS extra, each through its own
 * drop-down. onCreate fills the fields and lists in initValue before the setupViews methods build
 * the popups, because those methods read the lists. Commit packs the shown values into a new
 * FamilyInfoPhoneAddressModel and returns it to the caller under FULLMARKETSELECTINFO with
 * RESULT_OK.
 */
package com.evnora.phone.fullmarketing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户的地址和手机信息
 * 
 */
@SuppressLint("ValidFragment")
public class FullMarketSelectPersonInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backBt;
	private TextView name;
	private TextView address;
	private TextView phone1;
	private TextView phone2;
	private TextView id;
	private TextView mainText;
	private TextView poid;
	private TextView poname;
	/**
	 * Address choices and phone choices; initValue replaces both with the lists taken from the
	 * extra.
	 */
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();
	/**
	 * One popup per pickable field: 1 for phone1, 2 for address and 3 for phone2. Popups 1 and 3
	 * both draw from list3.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private Button commitButton;// 提交
	private LinearLayout polinearid;
	private LinearLayout fragmentroot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_familyinfoadd_select_new);
		ExitAppUtils.getInstance().addActivity(this);
		// initValue must run before the setupViews calls, which seed the popups and default texts
		// from list2 and list3.
		initView();
		initValue();
		setupViews1();
		setupViews2();
		setupViews3();
		changePicImage();
	}

	/**
	 * view初始化
	 */
	private void initView() {
		polinearid = (LinearLayout) findViewById(R.id.polinearid);
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户查询");

		name = (TextView) findViewById(R.id.name);
		id = (TextView) findViewById(R.id.id);
		address = (TextView) findViewById(R.id.address);
		phone1 = (TextView) findViewById(R.id.phone1);
		phone2 = (TextView) findViewById(R.id.phone2);
		poid = (TextView) findViewById(R.id.poid);
		poname = (TextView) findViewById(R.id.poname);
		commitButton = (Button) findViewById(R.id.commitButton);
		// 单击

		address.setOnClickListener(this);
		phone1.setOnClickListener(this);
		phone2.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}

	private void initValue() {
		if (getIntent() != null) {
			// The caller must put this model in the extra; its address and phone lists become
			// list2 and list3.
			FamilyInfoPhoneAddressModel phoneAdd = (FamilyInfoPhoneAddressModel) getIntent()
					.getSerializableExtra("FULLMARKETPHONEADDRESS");
			name.setText(phoneAdd.getName());
			id.setText(phoneAdd.getId_card());
			poid.setText(phoneAdd.getPoid());
			poname.setText(phoneAdd.getPoname());

			// 不可操作

			name.setEnabled(false);
			id.setEnabled(false);

			// 默认属性隐藏对象
			poid.setVisibility(View.GONE);
			poname.setVisibility(View.GONE);
			polinearid.setVisibility(View.GONE);

			list2 = phoneAdd.getAddressList();
			list3 = phoneAdd.getPhoneList();
		}
	}

	/**
	 * 地址信息
	 */
	private void setupViews2() {
		// With a non-empty list the first address is preselected; with an empty one the field
		// keeps its layout text.
		if (list2.size() > 0) {
			address.setText(String.valueOf(list2.get(0)));
		}
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list2.size()) {
					String value = list2.get(pos);
					address.setText(value);
				}
			}

		});
	}

	/**
	 * 手机信息
	 */
	private void setupViews3() {
		if (list3.size() > 0) {
			phone2.setText(String.valueOf(list3.get(0)));
		}
		mSpinerPopWindow3 = new SpinerPopWindow(this);
		mSpinerPopWindow3.refreshData(list3, 0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {

				if (pos >= 0 && pos <= list3.size()) {
					String value = list3.get(pos);
					phone2.setText(value);
				}
			}

		});
	}

	/**
	 * 手机信息
	 */
	private void setupViews1() {
		// Both phone fields default to the first phone, so with one number phone1 and phone2 show
		// the same value until one of them is changed.
		if (list3.size() > 0) {
			phone1.setText(String.valueOf(list3.get(0)));
		}
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData(list3, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {

				if (pos >= 0 && pos <= list3.size()) {
					String value = list3.get(pos);
					phone1.setText(value);
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.phone1:
			showSpinWindow1();
			break;
		case R.id.phone2:
			showSpinWindow3();
			break;

		case R.id.address:
			showSpinWindow2();
			break;
		case R.id.commitButton:
			commit();
			break;
		default:
			break;
		}
	}

	private void showSpinWindow2() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow2.setWidth(address.getWidth());
		mSpinerPopWindow2.showAsDropDown(address);
	}

	private void showSpinWindow3() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow3.setWidth(phone2.getWidth());
		mSpinerPopWindow3.showAsDropDown(phone2);
	}

	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow1.setWidth(phone1.getWidth());
		mSpinerPopWindow1.showAsDropDown(phone1);
	}

	// 提交
	private void commit() {
		String pName = name.getText().toString();
		String pId = id.getText().toString();
		String pAddress = address.getText().toString();
		String pPhone1 = phone1.getText().toString();
		String pPhone2 = phone2.getText().toString();
		String poId = poid.getText().toString();
		String poName = poname.getText().toString();

		FamilyInfoPhoneAddressModel selectinfomodel = new FamilyInfoPhoneAddressModel();
		selectinfomodel.setName(pName);
		selectinfomodel.setId_card(pId);
		// Both phone and phone1 get the text of the first phone field.
		selectinfomodel.setPhone(pPhone1);
		selectinfomodel.setPhone1(pPhone1);
		selectinfomodel.setPhone2(pPhone2);
		selectinfomodel.setAddress(pAddress);
		selectinfomodel.setPoid(poId);
		selectinfomodel.setPoname(poName);

		// Reuses the launching intent to carry the result, so the incoming extras travel back
		// along with FULLMARKETSELECTINFO.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("FULLMARKETSELECTINFO", selectinfomodel);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * 图片随皮肤改变方法
	 * 
	 * */
	private void changePicImage() {
		// Applies the skin-dependent images to every field, hidden ones included, and to the
		// commit button.
		changePicImage_login(name);
		changePicImage_login(id);
		changePicImage_login(address);
		changePicImage_login(phone1);
		changePicImage_login(phone2);
		changePicImage_login(poid);
		changePicImage_login(poname);
		changePicImage_login(commitButton);

	}

}
