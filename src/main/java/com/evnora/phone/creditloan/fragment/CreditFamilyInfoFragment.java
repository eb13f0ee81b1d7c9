/*
 * Shows the family members attached to a credit application in a list, and adds, edits and deletes
 * them through a popup dialog. The mode comes from CreditLoanActivity.message: "look" is
 * read-only, "update" loads the list at once, and any other value hides the edit buttons until
 * creditFamilyhandle gets message 1351643. CreditFamilyInfoLogic sends the query, insert, update
 * and delete requests. handleMsg reacts to their RequestId codes, and each successful write
 * triggers a delayed re-query. Selection state is kept in lrid, fmodel and position, which the
 * list click sets and the edit, delete and dialog code read.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.adapter.CreditFamilyInfoAdapter;
import com.evnora.phone.creditloan.logic.CreditFamilyInfoLogic;
import com.evnora.phone.creditloan.model.CreditLoanFamilyInfoModel;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.CheckedValueUtil;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class CreditFamilyInfoFragment extends SuperFragment {

	private Button continueButton;
	private CreditFamilyInfoAdapter creditFamilyInfoAdapter;
	/**
	 * Shared singleton set in initData. Every list request in this fragment goes through it.
	 */
	public CreditFamilyInfoLogic creditFamilyInfoLogic;
	private ListView creditflistView;
	private Activity mActivity;
	private Context context;
	private DialogInterface.OnDismissListener dismiss;
	private Button xz, xg, sc;
	private EditText xm, sfz, lxdh, zy;
	private TextView xl, jkzk, hyzk, js, nl, xb;
	/**
	 * 1 means the dialog adds a new row and 2 means it updates the selected row. onClick sets it
	 * before createDialog, and the save button reads it.
	 */
	private int bz_updateoradd;
	/**
	 * Static, so the selected row is shared by every instance of this fragment. A query result
	 * resets it to null, and createDialog reads it to prefill the fields in update mode.
	 */
	public static CreditLoanFamilyInfoModel fmodel;
	public static String id;

	private ImageView imageline;
	public int position;

	/**
	 * "ling" means no row is selected. An empty string means the selected row has no ID: parseNull
	 * maps a null ID to it, and the delete button refuses such rows.
	 */
	public String lrid = "ling";

	public CreditFamilyInfoFragment() {

	}

	@SuppressLint("ValidFragment")
	public CreditFamilyInfoFragment(Context context) {
		// onAttach replaces this context with the attaching activity, so the argument only matters
		// before attachment.
		this.context = context;
	}

	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		// The insert, update and delete cases do not refresh at once. They post message 13579 with
		// a 500 ms delay, and creditFamilyhandle answers it with a new query.
		switch (msg.what) {
		case RequestId.CREDITLOAN_F_QUERY: {
			@SuppressWarnings("unchecked")
			List<CreditLoanFamilyInfoModel> list = (List<CreditLoanFamilyInfoModel>) msg.obj;
			// A fresh list clears the selection, so edit and delete ask the user to pick a row
			// again.
			creditFamilyInfoAdapter.setLists(list);
			lrid = "ling";
			fmodel = null;
			break;
		}
		case RequestId.CREDITLOAN_F_INSERT:
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("保存成功");

			break;
		case RequestId.CREDITLOAN_F_UPDATE:
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("修改成功");
			break;
		case RequestId.CREDITLOAN_F_DELETE:
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("删除成功");
			break;
		default:
			break;
		}

	}

	/**
	 * Scans from the last character back and stops at the first non-digit. An empty string has no
	 * characters to scan, so it returns true. Character.isDigit also accepts non-ASCII digits.
	 */
	public boolean isNumeric2(String str) {
		int i = str.length();
		while (--i >= 0) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Callers must pass at least two characters. The only caller is the ID watcher, which calls it
	 * after the length is 15 or 18 and IsIDcard passes.
	 */
	private String getSex(String sfz) {
		// The sex digit (the last character of a 15-digit ID, the second-to-last of an 18-digit ID)
		// is tested by its char code. Digits '0' to '9' are codes
		// 48 to 57, so the code has the same parity as the digit: '7' (55) gives 男 and '4' (52)
		// gives 女.
		char sfz2 = sfz.length() == 15 ? sfz.charAt(14) : sfz.charAt(sfz.length() - 2);
		if ((int) sfz2 % 2 == 0) {
			return "女";
		} else
			return "男";
	}

	private String getAge(String sfz) {
		// Reads characters 6 to 9 as the birth year, or characters 6 to 7 after "19" for a 15-digit
		// ID. The age is the current year minus that year,
		// so month and day are ignored and the result can be one year high.
		String sfzString = sfz.length() == 15 ? "19" + sfz.substring(6, 8) : sfz.substring(6, 10);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		String date = formatter.format(new Date());
		return Integer.parseInt(date) - Integer.parseInt(sfzString) + "";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The later casts to CreditLoanActivity rely on the host activity being that type.
		this.context = activity;
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit01, container, false);
		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		creditflistView = (ListView) rootView.findViewById(R.id.creditflistView);
		xz = (Button) rootView.findViewById(R.id.xz);
		xg = (Button) rootView.findViewById(R.id.xg);
		sc = (Button) rootView.findViewById(R.id.sc);
		imageline = (ImageView) rootView.findViewById(R.id.imageline);
		xz.setOnClickListener(this);
		xg.setOnClickListener(this);
		sc.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		// The adapter holds the rows that checkAllnotNull validates. The item click listener reads
		// its rows by position.
		creditFamilyInfoAdapter = new CreditFamilyInfoAdapter(context);
		creditflistView.setAdapter(creditFamilyInfoAdapter);
		//判断是不是查看
		if (((CreditLoanActivity)context).message.equals("look")) {
			continueButton.setVisibility(View.GONE);
		}

		creditflistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped row in the adapter and records its ID, model and index. The
				// edit dialog and the delete request read these.
				creditFamilyInfoAdapter.setLists(position);
				lrid = StringUtils.parseNull(creditFamilyInfoAdapter.getItem(
						position).getID());
				fmodel = creditFamilyInfoAdapter.getItem(position);
				CreditFamilyInfoFragment.this.position = position;
			}
		});
		// initData must run before the query calls below, because it assigns
		// creditFamilyInfoLogic. If getInstance() returns null, the field is left unset.
		initData();
		initView(rootView);
		if (((CreditLoanActivity)context).message.equals("update")) {
			creditFamilyInfoLogic.requestQuery();
		} else if (((CreditLoanActivity)context).message.equals("look")) {
			creditFamilyInfoLogic.requestQuery();
			xz.setVisibility(View.GONE);
			xg.setVisibility(View.GONE);
			sc.setVisibility(View.GONE);
			imageline.setVisibility(View.GONE);
		} else {
			xz.setVisibility(View.GONE);
			xg.setVisibility(View.GONE);
			sc.setVisibility(View.GONE);
			imageline.setVisibility(View.GONE);
		}

		return rootView;
	}

	public void query() {
		creditFamilyInfoLogic.requestQuery();
	}

	private void initView(View view) {

	}

	private void initData() {
		if (CreditFamilyInfoLogic.getInstance() != null) {
			creditFamilyInfoLogic = CreditFamilyInfoLogic.getInstance();
			// Passes fHandler to the logic object. handleMsg switches on the RequestId codes of
			// the same query, insert, update and delete requests.
			creditFamilyInfoLogic.setData(fHandler);
		}
		// The listener does nothing, but showProcessDialog needs one to be passed.
		dismiss = new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xz:
			bz_updateoradd = 1;
			createDialog();
			break;
		case R.id.xg:
			// Editing needs a selected row. Without one, createDialog would read fmodel while it
			// is null.
			if (lrid.equals("ling")) {
				showToast("请选择需要修改的数据");
			} else {
				bz_updateoradd = 2;
				createDialog();
			}
			break;
		case R.id.sc:
			if (lrid.equals("ling")) {
				showToast("请选择删除的数据");
			} else if (lrid.equals("")) {
				showToast("此条数据不能被删除");
			} else {
				showProcessDialog(dismiss);
				creditFamilyInfoLogic.requestDelete(lrid);
			}
			break;
		case R.id.continueButton:
			if(checkAllnotNull()){
				Message msg = new Message();
				// After the whole list passes validation, the activity's rightFragmentHandle gets
				// what = 102. What the activity does with it is decided there.
				msg.what = 102;
				((CreditLoanActivity)context).rightFragmentHandle.sendMessage(msg);
			}
			break;
		default:
			break;
		}

	}

	private boolean checkAllnotNull() {
		// Checks the rows in list order and stops at the first failing field. The cross-row role
		// checks run only after every row passes. Example: one X300 row with HYZK "10" and no 0301
		// row passes the field checks, then fails the last test with the married-applicant toast.
		if(creditFamilyInfoAdapter.getList() ==null || creditFamilyInfoAdapter.getList().size() ==0){
			showToast("请先填写授信申请信息");
			return false;
		}
		else
		{
			int bz_sqr = 0;
			int bz_po = 0;
			int hashysqr = 0;
			for (int i = 0 ; i<creditFamilyInfoAdapter.getList().size();i++)
			{
				CreditLoanFamilyInfoModel model = creditFamilyInfoAdapter.getList().get(i);
				// Role counting comes before the empty-field checks, so a row is counted even if
				// it then fails.
				if(StringUtils.parseNull(model.getJS()).equals("X300"))
				{
					bz_sqr = bz_sqr +1;
					model.getRY_SEX();
					if(StringUtils.parseNull(model.getRY_HYZK()).equals("10")|| StringUtils.parseNull(model.getRY_HYZK()).equals("12")){
						hashysqr = 1;
					}
				}
				else if(StringUtils.parseNull(model.getJS()).equals("0301"))
				{
					bz_po = bz_po +1;
				}
				
				if(StringUtils.parseNull(model.getJS()).equals(""))
				{
					showToast("角色不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_XM()).equals(""))
				{
					showToast("姓名不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_CARD_ID()).equals(""))
				{
					showToast("身份证号不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_AGE()).equals(""))
				{
					showToast("年龄不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_SEX()).equals(""))
				{
					showToast("性别不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_XL()).equals(""))
				{
					showToast("学历不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_JKZK()).equals(""))
				{
					showToast("健康状况不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_HYZK()).equals(""))
				{
					showToast("婚姻状况不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_TEL()).equals(""))
				{
					showToast("联系电话不能为空");
					return false;
				}
				if(StringUtils.parseNull(model.getRY_JOB()).equals(""))
				{
					showToast("职业不能为空");
					return false;
				}
				// The length test comes after the empty test, so an empty phone number shows the
				// "cannot be empty" toast, not the length toast.
				if(StringUtils.parseNull(model.getRY_TEL()).length() != 11)
				{
					showToast("电话应为11位");
					return false;
				}
			}
			if(bz_sqr>1)
			{
				showToast("申请人只能为一个");
				return false;
			}
			if(bz_sqr ==0)
			{
				showToast("必须有一个申请人");
				return false;
			}
			if(bz_po>1){
				showToast("配偶只能为一个");
				return false;
			}
			if(hashysqr ==1){
				if(bz_po==0)
				{
					showToast("申请人已婚需要填写配偶信息");
					return false;
				}
			}
			return true;
		}
		
	}

	/**
	 * bz picks the option list: 1 is education, 2 is health, 3 is marital status, and anything
	 * else is role. The chosen label is written into tv as display text. The save handler turns it
	 * back into a code with the matching StringUtils get*_Key call.
	 */
	private void setupViews(final TextView tv, final int bz) {
		final List<String> list1 = new ArrayList<String>();
		if (bz == 1) {
			list1.add("研究生");
			list1.add("本科生");
			list1.add("大专");
			list1.add("中专高中");
			list1.add("初中");
			list1.add("小学");
		} else if (bz == 2) {
			list1.add("健康");
			list1.add("良好");
			list1.add("一般");
			list1.add("差");
		} else if (bz == 3) {
			list1.add("已婚");
			list1.add("丧偶");
			list1.add("再婚");
			list1.add("未婚");
			list1.add("离异");
		} else {
			list1.add("申请人");
			list1.add("配偶");
			list1.add("父母");
			list1.add("子女");
		}
		SpinerPopWindow mSpinerPopWindow1 = new SpinerPopWindow(context);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list1.size()) {
					String value = list1.get(pos);
					tv.setText(value);
				}
			}
		});
		// Makes the dropdown as wide as the field it opens under.
		mSpinerPopWindow1.setWidth(tv.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv);
	}

	public void createDialog()
	{
		// Each call inflates a new dialog view and points the field references at it. After that,
		// checkedNull and the save handler read only the latest dialog.
		View entryView = LayoutInflater.from(context).inflate(
				R.layout.credit01_dialog, null);
		xm = (EditText) entryView.findViewById(R.id.xm);
		sfz = (EditText) entryView.findViewById(R.id.sfz);
		lxdh = (EditText) entryView.findViewById(R.id.lxdh);
		zy = (EditText) entryView.findViewById(R.id.zy);
		xl = (TextView) entryView.findViewById(R.id.xl);
		jkzk = (TextView) entryView.findViewById(R.id.jkzk);
		hyzk = (TextView) entryView.findViewById(R.id.hyzk);
		js = (TextView) entryView.findViewById(R.id.js);
		nl = (TextView) entryView.findViewById(R.id.nl);
		xb = (TextView) entryView.findViewById(R.id.xb);
		if (bz_updateoradd == 2) {
			xm.setText(StringUtils.parseNull(fmodel.getRY_XM()));
			sfz.setText(StringUtils.parseNull(fmodel.getRY_CARD_ID()));
			// Stored codes are shown as labels through the StringUtils get*_VALUE lookups, the
			// reverse of the get*_Key calls used on save.
			js.setText(StringUtils
					.getJS_VALUE(StringUtils.parseNull(fmodel.getJS())));
			// For an X300 row, the ID number and role are locked, so only the other fields can
			// change.
			if ("X300".equals(fmodel.getJS())) 
			{
				sfz.setEnabled(false);
				js.setEnabled(false);
			}
			lxdh.setText(StringUtils.parseNull(fmodel.getRY_TEL()));
			zy.setText(StringUtils.parseNull(fmodel.getRY_JOB()));
			xl.setText(StringUtils.getRY_XL_VALUE(StringUtils
					.parseNull(fmodel.getRY_XL())));
			jkzk.setText(StringUtils.getRY_JKZK_VALUE(StringUtils
					.parseNull(fmodel.getRY_JKZK())));
			hyzk.setText(StringUtils.getRY_HYZK_VALUE(StringUtils
					.parseNull(fmodel.getRY_HYZK())));
			nl.setText(StringUtils.parseNull(fmodel.getRY_AGE()));
			xb.setText(StringUtils.parseNull(fmodel.getRY_SEX()));
		}
		xl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				setupViews(xl, 1);
			}
		});
		jkzk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setupViews(jkzk, 2);
			}
		});
		hyzk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setupViews(hyzk, 3);
			}
		});
		
		js.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setupViews(js, 4);
			}
		});
		sfz.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String sfz = "" + s;
				// Acts only once the text is exactly 15 or 18 characters long. A valid ID fills
				// the age and sex fields, which the user cannot type into directly. An invalid one
				// shows a toast and leaves the previous age and sex in place.
				if (sfz.length() == 15 || sfz.length() == 18) {
					if (!CheckedValueUtil.IsIDcard(sfz)) {
						showToast("身份证格式不正确");
					} else {
						nl.setText(getAge(sfz));
						xb.setText(getSex(sfz));
					}
				}
			}
		});
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle("授信人员");
		builder.setContentView(entryView);
		builder.setPositiveButton("保存",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// If checkedNull fails, no request is sent and dismiss is not called here.
						if(checkedNull()){
							showProcessDialog(dismiss);
							// Both branches send the same fields. Update also sends ID = lrid so
							// the server knows which row to change. The dropdown labels are turned
							// into codes before sending.
							HashMap params = new HashMap();
							if (bz_updateoradd == 1) {
								params.put(
										"SQB_ZB_ID",
										((CreditLoanActivity)context).creditLoanModel
												.getSQB_ZB_ID());
								params.put("RY_XM", xm.getText() + "");
								params.put("RY_CARD_ID", sfz.getText() + "");
								params.put("RY_AGE", nl.getText() + "");
								params.put("RY_SEX", xb.getText() + "");
								params.put("RY_XL",
										StringUtils.getRY_XL_Key(xl.getText() + ""));
								params.put("RY_JKZK",
										StringUtils.getRY_JKZK_Key(jkzk.getText()
												+ ""));
								params.put("RY_HYZK",
										StringUtils.getRY_HYZK_Key(hyzk.getText()
												+ ""));
								params.put("RY_TEL", lxdh.getText() + "");
								params.put("RY_JOB", zy.getText() + "");
								params.put("JS",
										StringUtils.getJS_Key(js.getText() + ""));
								creditFamilyInfoLogic.requestInsert(params);
								dialog.dismiss();
							} else if (bz_updateoradd == 2) {
								params.put(
										"SQB_ZB_ID",
										((CreditLoanActivity)context).creditLoanModel
												.getSQB_ZB_ID());
								params.put("RY_XM", xm.getText() + "");
								params.put("RY_CARD_ID", sfz.getText() + "");
								params.put("RY_AGE", nl.getText() + "");
								params.put("RY_SEX", xb.getText() + "");
								params.put("RY_XL",
										StringUtils.getRY_XL_Key(xl.getText() + ""));
								params.put("RY_JKZK",
										StringUtils.getRY_JKZK_Key(jkzk.getText()
												+ ""));
								params.put("RY_HYZK",
										StringUtils.getRY_HYZK_Key(hyzk.getText()
												+ ""));
								params.put("RY_TEL", lxdh.getText() + "");
								params.put("RY_JOB", zy.getText() + "");
								params.put("JS",
										StringUtils.getJS_Key(js.getText() + ""));
								params.put("ID", lrid);
								creditFamilyInfoLogic.requestUpdate(params);
								dialog.dismiss();
							}
						}
						

					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private Boolean checkedNull() {
		// Runs the checks in a fixed order and shows only the first failure. In add mode, age and
		// sex stay empty until the ID watcher fills them. So these last two checks fail only when
		// no valid 15- or 18-character ID has been entered.
		if (("" + xm.getText()).equals("")) {
			showToast("姓名不能为空");
			return false;
		} else if (("" + sfz.getText()).equals("")) {
			showToast("身份证不能为空");
			return false;
		} 
		else if(! CheckedValueUtil.IsIDcard("" + sfz.getText())){
			
			showToast("身份证格式不正确");
			return false;
		}
		else if (("" + lxdh.getText()).equals("")) {
			showToast("联系电话不能为空");
			return false;
		}
		else if (("" + lxdh.getText()).length()!=11) {
			showToast("联系电话应为11位");
			return false;
		}
		else if (("" + zy.getText()).equals("")) {
			showToast("职业不能为空");
			return false;
		} else if (("" + xl.getText()).equals("")) {
			showToast("学历不能为空");
			return false;
		} else if (("" + jkzk.getText()).equals("")) {
			showToast("健康状况不能为空");
			return false;
		} else if (("" + hyzk.getText()).equals("")) {
			showToast("婚姻状况不能为空");
			return false;
		} else if (("" + js.getText()).equals("")) {
			showToast("角色不能为空");
			return false;
		} else if (("" + nl.getText()).equals("")) {
			showToast("年龄不能为空");
			return false;
		} else if (("" + xb.getText()).equals("")) {
			showToast("性别不能为空");
			return false;
		}
		else
			return true;
	}
	/**
	 * Created when the fragment is constructed, on the thread that constructs it, using the
	 * no-argument Handler constructor. handleMsg posts 13579 to it after each write.
	 */
	public Handler creditFamilyhandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13579:
				creditFamilyInfoLogic.requestQuery();
				break;
			// Reloads the list and shows the add, edit and delete buttons and the divider. These
			// start hidden when the activity mode is neither "update" nor "look".
			case 1351643:

				creditFamilyInfoLogic.requestQuery();

				xz.setVisibility(View.VISIBLE);
				xg.setVisibility(View.VISIBLE);
				sc.setVisibility(View.VISIBLE);
				imageline.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

}
