/*
 * Binds a list of customer records to scrollable rows in a ListView, keeping each row's horizontal
 * scroll in step with a shared header. getView reuses rows through a ViewHolder, writes each
 * record's fields, turns certificate type, family role and status codes into labels, shades rows
 * alternately and highlights the selected row. Tapping a name opens a detail screen for that
 * customer. Callers supply data through setObjlist(List), which clears the selection, and change
 * the highlighted row through setObjlist(int); both refresh the list.
 */
package com.evnora.phone.kemanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.kemanage.activity.KehuManageDeatilActivity;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

/**
 * 客户管理信息Adapter
 * 
 * @see:com.evnora.phone.kemanage.adapter
 */
@SuppressLint("ResourceAsColor")
public class KehuManageAdapter extends BaseAdapter {

	private Context mContext;
	private RelativeLayout mHead;
	private List<KehuManageModel> objlist;
	private LayoutInflater mInflater;
	/**
	 * Position of the highlighted row; -1 means none, and both setObjlist overloads write it.
	 */
	public int select = -1;

	/**
	 * The header must contain a MyHScrollView with id horizontalScrollView1, because every newly
	 * inflated row looks it up to follow its scrolling.
	 */
	public KehuManageAdapter(Context context, RelativeLayout head) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = head;
	}

	/**
	 * Reports 0 while the list is null or empty, so the ListView never asks getItem or getView for
	 * a row.
	 */
	public int getCount() {
		return objlist != null && !objlist.isEmpty() ? objlist.size() : 0;
	}

	public Object getItem(int position) {
		return objlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(final int pos, View conView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means a fresh row: inflate it, cache its views in a ViewHolder stored
		// as the tag, and link it to the header scroll.
		if (conView == null) {
			conView = mInflater.inflate(R.layout.ke_man_item, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// A listener is added to the header for each inflated row, so header scrolling moves
			// every row created so far; recycled rows keep the listener they got when inflated.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			conView.setTag(viewHolder);
			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
			viewHolder.FULLNAME = (TextView) conView.findViewById(R.id.FULLNAME);
			viewHolder.CERTTYPE = (TextView) conView.findViewById(R.id.CERTTYPE);
			viewHolder.CERTID = (TextView) conView.findViewById(R.id.CERTID);
			viewHolder.teamName = (TextView) conView.findViewById(R.id.teamName);
			viewHolder.remark3 = (TextView) conView.findViewById(R.id.remark3);
			viewHolder.familyAdd = (TextView) conView.findViewById(R.id.familyAdd);
			viewHolder.familyTel = (TextView) conView.findViewById(R.id.familyTel);
			viewHolder.mobileTelephone = (TextView) conView.findViewById(R.id.mobileTelephone);
			viewHolder.CKYE = (TextView) conView.findViewById(R.id.CKYE);
			viewHolder.SXJE = (TextView) conView.findViewById(R.id.SXJE);
			viewHolder.DKYE = (TextView) conView.findViewById(R.id.DKYE);
			viewHolder.UPDATEORGID = (TextView) conView.findViewById(R.id.UPDATEORGID);
			viewHolder.UPDATEORGNAME = (TextView) conView.findViewById(R.id.UPDATEORGNAME);
			viewHolder.UPDATEDATE = (TextView) conView.findViewById(R.id.UPDATEDATE);
			viewHolder.UPDATEUSERID = (TextView) conView.findViewById(R.id.UPDATEUSERID);
			viewHolder.UPDATEUSERNAME = (TextView) conView.findViewById(R.id.UPDATEUSERNAME);
			viewHolder.manageUserId = (TextView) conView.findViewById(R.id.manageUserId);
			viewHolder.manageUserName = (TextView) conView.findViewById(R.id.manageUserName);
			viewHolder.manageOrgId = (TextView) conView.findViewById(R.id.manageOrgId);
			viewHolder.manageOrgname = (TextView) conView.findViewById(R.id.manageOrgname);
			viewHolder.familyRole = (TextView) conView.findViewById(R.id.familyRole);
			viewHolder.attribute1 = (TextView) conView.findViewById(R.id.attribute1);
			// Background alternates by position parity, e.g. pos 3 uses colors[1]; the recycle
			// branch repeats this because a reused row may come from a row of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}else {
			viewHolder = (ViewHolder) conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		final KehuManageModel kehuManageModel = objlist.get(pos);
		// Serial numbers are 1-based, so position 0 shows "1".
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.FULLNAME.setText(kehuManageModel.getFULLNAME());
		String certtype = kehuManageModel.getCERTTYPE();
		String certtypeStr = "Ent01:组织机构代码证;Ent02:营业执照;Ent03:其他企业证件;Ind01:身份证;Ind02:户口簿;Ind03:护照;Ind04:军官证;Ind05:士兵证;Ind06:港澳居民来往内地通行证;Ind07:台湾同胞来往内地通行证;Ind08:临时身份证;Ind09:外国人居留证;Ind10:警官证;Ind11:回乡证;Ind12:台胞证;Ind13:澳门身份证;Ind14:台湾身份证;Ind15:其他证件;";
		// The key is the code plus ":", e.g. "Ind01" becomes "Ind01:", looked up in the
		// ";"-separated code:label list above.
		viewHolder.CERTTYPE.setText(StringUtils.getValue(certtype+":", certtypeStr, ";"));
		viewHolder.CERTID.setText(kehuManageModel.getCERTID());
		viewHolder.familyAdd.setText(kehuManageModel.getFAMILYADD());
		viewHolder.familyTel.setText(kehuManageModel.getFAMILYTEL());
		viewHolder.manageOrgId.setText(kehuManageModel.getMANAGEORGID());
		viewHolder.manageOrgname.setText(kehuManageModel.getMANAGEORGNAME());
		viewHolder.manageUserId.setText(kehuManageModel.getMANAGEUSERID());
		viewHolder.manageUserName.setText(kehuManageModel.getMANAGEUSERNAME());
		viewHolder.mobileTelephone.setText(kehuManageModel.getMOBILETELEPHONE());
		viewHolder.remark3.setText(kehuManageModel.getREMARK3());
		viewHolder.teamName.setText(kehuManageModel.getTEAMNAME());
		viewHolder.UPDATEORGID.setText(kehuManageModel.getUPDATEORGID());
		viewHolder.UPDATEORGNAME.setText(kehuManageModel.getUPDATEORGNAME());
		viewHolder.UPDATEUSERID.setText(kehuManageModel.getUPDATEUSERID());
		viewHolder.UPDATEUSERNAME.setText(kehuManageModel.getUPDATEUSERNAME());
		viewHolder.UPDATEDATE.setText(kehuManageModel.getUPDATEDATE());
		String attribute1Str = kehuManageModel.getATTRIBUTE1();
		// An empty code shows as draft, "1" and "2" get their labels, and any other value,
		// including null, goes to setText unchanged.
		if("".equals(attribute1Str)){
			attribute1Str = "草稿 ";
		}else if("1".equals(attribute1Str)){
			attribute1Str = "代办";
		}else if("2".equals(attribute1Str)){
			attribute1Str = "提交";
		}
		viewHolder.attribute1.setText(attribute1Str);
		String familyRole = kehuManageModel.getFAMILYROLE();
		String familyRoleStr = "00:户主;01:丈夫;02:妻子;03:儿子;04:女儿;05:儿媳;06:女婿;07:孙子;08:孙女;09:外孙子;10:外孙女;11:父亲;12:母亲;" +
				"13:岳父;14:岳母;15:公公;16:婆婆;17:祖父;18:祖母;19:外祖父;20:外祖母;21:其他亲属;22:其他非亲属;";
		// Same lookup as the certificate type: the role code plus ":" is the key into the
		// ";"-separated list.
		viewHolder.familyRole.setText(StringUtils.getValue(familyRole+":", familyRoleStr, ";"));
		
		// Both branches set a color, since a recycled row may still carry the highlight from the
		// row it showed before.
		if (select == pos) {
			setTextColor(viewHolder, R.color.rose_red);
		} else {
			setTextColor(viewHolder, R.color.black);
		}
		// The listener is set again on each bind and captures this position's record, so a
		// recycled row opens the customer it now shows, passing the certificate id as "ZJHM" and
		// the family id as "FAMILYID".
		viewHolder.FULLNAME.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,KehuManageDeatilActivity.class);
				it.putExtra("ZJHM",kehuManageModel.getCERTID());
				it.putExtra("FAMILYID",kehuManageModel.getFAMILYID());
				mContext.startActivity(it);
			}
		});
		// Runs after setTextColor, so the name stays green even on the highlighted row.
		viewHolder.FULLNAME.setTextColor(mContext.getResources().getColor(R.color.green));
		return conView;
	}
	
	/**
	 * Copies the header's scroll offset to one row's scroll view with smoothScrollTo, keeping
	 * columns aligned.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	};

	private class ViewHolder {
		private TextView xh;//序号
		private TextView FULLNAME;
		private TextView CERTTYPE;
		private TextView CERTID;
		private TextView teamName;
		private TextView remark3;
		private TextView familyAdd;
		private TextView familyTel;
		private TextView mobileTelephone;
		private TextView CKYE;
		private TextView SXJE;
		private TextView DKYE;
		private TextView UPDATEORGID;
		private TextView UPDATEORGNAME;
		private TextView UPDATEDATE;
		private TextView UPDATEUSERID;
		private TextView UPDATEUSERNAME;
		private TextView manageUserId;
		private TextView manageUserName;
		private TextView manageOrgId;
		private TextView manageOrgname;
		private TextView familyRole;
		private TextView attribute1;
		HorizontalScrollView scrollView;
	}

	/**
	 * Despite the parameter name, any color resource id may be passed; it is resolved and applied
	 * to every shown text field.
	 */
	private void setTextColor(ViewHolder viewHolder, int roseRed) {
		viewHolder.xh.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.FULLNAME.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.CERTTYPE.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.CERTID.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.teamName.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.remark3.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.familyAdd.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.familyTel.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.mobileTelephone.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.UPDATEORGID.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.UPDATEORGNAME.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.UPDATEDATE.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.UPDATEUSERID.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.UPDATEUSERNAME.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.manageUserId.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.manageUserName.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.manageOrgId.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.manageOrgname.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.familyRole.setTextColor(mContext.getResources().getColor(roseRed));
		viewHolder.attribute1.setTextColor(mContext.getResources().getColor(roseRed));
	}
	
	public List<KehuManageModel> getObjlist() {
		return objlist;
	}

	/**
	 * Selection is reset because an old position could point at a different record, or past the
	 * end, in the new list.
	 */
	public void setObjlist(List<KehuManageModel> objlist) {
		this.objlist = objlist;
		select = -1;
		notifyDataSetChanged();
		
	}
	
	/**
	 * 设置选中的位置并刷新列表，选中行的文字改用高亮颜色
	 * @param se
	 */
	public void setObjlist(int se) {
		// No bounds check: -1 clears the highlight, and any value outside 0 to count-1 matches no
		// row, so nothing is highlighted.
		this.select = se;
		notifyDataSetChanged();
	}
}
