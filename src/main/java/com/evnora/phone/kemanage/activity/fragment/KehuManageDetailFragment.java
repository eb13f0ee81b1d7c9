/*
 * Fetches one customer's detail record by the ZJHM value in KehuManageDeatilActivity's static
 * param map and fills the text views with its fields. onCreateView binds the views and then calls
 * initQuery at once. initQuery sends the request through the KehuManageDetailLogic singleton with
 * this fragment's handler. handleMsg takes the YX_GL_KEHU_KHXXC_BYZJHM reply, and setValue copies
 * the nested model's fields into the views.
 */
package com.evnora.phone.kemanage.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.KehuManageDeatilActivity;
import com.evnora.phone.kemanage.activity.fragment.logic.KehuManageDetailLogic;
import com.evnora.phone.kemanage.activity.fragment.model.BaseInfodueResult_kekhxxcModel;
import com.evnora.phone.kemanage.activity.fragment.model.KehuxxcModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 *   类说明  客户详细信息页面
 */
public class KehuManageDetailFragment extends SuperFragment {
	private Context context;
	private Activity mActivity;
	private JSONObject paramJs;
	public KehuManageDetailLogic logic;
	private TextView HM, DH, SXJE, DKJE, DZM1, DZM2, CKJE, SJYH, WSYH,JGM,HJBH,ZJHM,TYPE;
	private EditText JTZZ;
	private ImageView housePic;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
		context = activity;
	}

	@SuppressLint("ValidFragment()")
	public KehuManageDetailFragment() {
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.kehu_man_detail, container, false);
		initView(v);
		initData();
		initInstenter();
		// The query runs every time the view is created, so recreating the view fetches the record
		// again.
		initQuery();
		return v;
	}

	private void initView(View v) {
		HM = (TextView) v.findViewById(R.id.HM);
		DH = (TextView) v.findViewById(R.id.DH);
		SXJE = (TextView) v.findViewById(R.id.SXJE);
		DKJE = (TextView) v.findViewById(R.id.DKJE);
		DZM1 = (TextView) v.findViewById(R.id.DZM1);
		DZM2 = (TextView) v.findViewById(R.id.DZM2);
		CKJE = (TextView) v.findViewById(R.id.CKJE);
		SJYH = (TextView) v.findViewById(R.id.SJYH);
		WSYH = (TextView) v.findViewById(R.id.WSYH);
		JGM = (TextView) v.findViewById(R.id.JGM);
		HJBH = (TextView) v.findViewById(R.id.HJBH);
		ZJHM = (TextView) v.findViewById(R.id.ZJHM);
		TYPE = (TextView) v.findViewById(R.id.TYPE);
		JTZZ = (EditText) v.findViewById(R.id.JTZZ);
	}

	private void initData() {
		if (KehuManageDetailLogic.getInstance() != null) {
			logic = KehuManageDetailLogic.getInstance();
		}

	}

	private void initInstenter() {

	}

	/**
	 * 根据证件号码查询客户详细信息
	 */
	public void initQuery() {
		try {
			paramJs = null;
			paramJs = new JSONObject();
			// When the param map is null, the request is still sent, with an empty JSON object.
			Map<String, Object> map = KehuManageDeatilActivity.param;
			if (map != null) {
				paramJs.put("ZJHM", map.get("ZJHM"));
			}
			logic.setData(fHandler);
			showProcessDialog(dismiss);
			logic.queryKexxcByZjhm(paramJs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.YX_GL_KEHU_KHXXC_BYZJHM:
			// A reply without an object leaves the views unchanged.
			if (msg.obj != null) {
				BaseInfodueResult_kekhxxcModel baseInfodueResult_kekhxxcModel = (BaseInfodueResult_kekhxxcModel) msg.obj;
				setValue(baseInfodueResult_kekhxxcModel);
			}
			break;

		default:
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * 给textview赋值
	 * 
	 * @param baseInfodueResult_kekhxxcModel
	 */
	private void setValue(BaseInfodueResult_kekhxxcModel baseInfodueResult_kekhxxcModel) {
		// Each level (result, data, paraMap) is checked for null. If any is missing, no field is
		// written.
		if (baseInfodueResult_kekhxxcModel != null) {
			BaseInfodueResult_kekhxxcModel.BaseInfoduedate baseInfoduedate = baseInfodueResult_kekhxxcModel.getData();
			if(baseInfoduedate != null){
				KehuxxcModel kehuxxcModel = baseInfoduedate.getParaMap();
				if(kehuxxcModel != null){
					HM.setText(kehuxxcModel.getHM()); 
					DH.setText(kehuxxcModel.getDH());
					SXJE.setText(kehuxxcModel.getSXJE());
					DKJE.setText(kehuxxcModel.getDKJE());
					// The two address views get the country name and the village name.
					DZM1.setText(kehuxxcModel.getCOUNTRY_NAME());
					DZM2.setText(kehuxxcModel.getVILLAGE_NAME());
					CKJE.setText(kehuxxcModel.getCKJE());
					SJYH.setText(kehuxxcModel.getSJYH());
					WSYH.setText(kehuxxcModel.getWSYH());
					JGM.setText(kehuxxcModel.getJGM());
					HJBH.setText(kehuxxcModel.getHJBH());
					ZJHM.setText(kehuxxcModel.getZJHM());
					String type = kehuxxcModel.getTYPE();
					// The customer type code is looked up as type + ":" (for example "2:") in this
					// semicolon-separated table to show its label.
					String types = "1:重点客户;2:一般客户;3:不良客户;";
					TYPE.setText(StringUtils.getValue(type+":",types,";"));
					JTZZ.setText(kehuxxcModel.getJTZZ());
				}
			}
		}
	}

	
	/**
	 * No-op listener passed to showProcessDialog when the query starts.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

}
