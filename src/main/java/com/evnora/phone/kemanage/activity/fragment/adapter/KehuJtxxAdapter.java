/*
 * Fills a table-style list, one row per KehuManageModel, under a separate header layout whose
 * horizontal scrolling every row follows. The list is supplied through setObjlist(List), which
 * also clears the highlight; setObjlist(int) then marks one position, whose row text is drawn in
 * rose red. getView recycles rows through a ViewHolder and turns the certificate-type and
 * family-role codes into labels. It looks each code up in a semicolon-separated "code:label;"
 * table. The attribute1 status value gets the same treatment through an if-chain.
 */
package com.evnora.phone.kemanage.activity.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class KehuJtxxAdapter extends BaseAdapter {
	/**
	 * Used both for inflating rows and for resolving color resources in setTextColor.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Stays null until setObjlist(List) is called; getCount treats null and empty alike and
	 * reports 0 rows.
	 */
	private List<KehuManageModel> objlist;
	/**
	 * Position of the highlighted row, or -1 for none; getView compares it with each position, so
	 * a value outside the list highlights nothing.
	 */
	public int select = -1;
	private int sizeC = 0;
	/**
	 * Header layout that must contain a MyHScrollView with id horizontalScrollView1, because each
	 * new row attaches a listener to that view.
	 */
	private RelativeLayout mHead;

	/**
	 * Takes the header so rows can be tied to its scroll position; no data is shown until
	 * setObjlist(List) is called.
	 */
	public KehuJtxxAdapter(Context context,  RelativeLayout head) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead = head;
	}

	@Override
	public int getCount() {
		return objlist == null || objlist.isEmpty() ? 0 : objlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Callers must pass a position below getCount(), since this reads objlist directly.
		return objlist.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.kehu_man_jtxx_item, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) convertView
		    			.findViewById(R.id.horizontalScrollView1);
		    	viewHolder.scrollView = scrollView1;
		    	// 表头横向滚动时同步滚动该行
		    	MyHScrollView headScrollView = (MyHScrollView)mHead.findViewById(R.id.horizontalScrollView1);
		    	headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
		    	
			convertView.setTag(viewHolder);
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.FULLNAME = (TextView) convertView.findViewById(R.id.FULLNAME);
			viewHolder.CERTTYPE = (TextView) convertView.findViewById(R.id.CERTTYPE);
			viewHolder.CERTID = (TextView) convertView.findViewById(R.id.CERTID);
			viewHolder.teamName = (TextView) convertView.findViewById(R.id.teamName);
			viewHolder.remark3 = (TextView) convertView.findViewById(R.id.remark3);
			viewHolder.familyAdd = (TextView) convertView.findViewById(R.id.familyAdd);
			viewHolder.familyTel = (TextView) convertView.findViewById(R.id.familyTel);
			viewHolder.mobileTelephone = (TextView) convertView.findViewById(R.id.mobileTelephone);
			viewHolder.CKYE = (TextView) convertView.findViewById(R.id.CKYE);
			viewHolder.SXJE = (TextView) convertView.findViewById(R.id.SXJE);
			viewHolder.DKYE = (TextView) convertView.findViewById(R.id.DKYE);
			viewHolder.UPDATEORGID = (TextView) convertView.findViewById(R.id.UPDATEORGID);
			viewHolder.UPDATEORGNAME = (TextView) convertView.findViewById(R.id.UPDATEORGNAME);
			viewHolder.UPDATEDATE = (TextView) convertView.findViewById(R.id.UPDATEDATE);
			viewHolder.UPDATEUSERID = (TextView) convertView.findViewById(R.id.UPDATEUSERID);
			viewHolder.UPDATEUSERNAME = (TextView) convertView.findViewById(R.id.UPDATEUSERNAME);
			viewHolder.manageUserId = (TextView) convertView.findViewById(R.id.manageUserId);
			viewHolder.manageUserName = (TextView) convertView.findViewById(R.id.manageUserName);
			viewHolder.manageOrgId = (TextView) convertView.findViewById(R.id.manageOrgId);
			viewHolder.manageOrgname = (TextView) convertView.findViewById(R.id.manageOrgname);
			viewHolder.familyRole = (TextView) convertView.findViewById(R.id.familyRole);
			viewHolder.attribute1 = (TextView) convertView.findViewById(R.id.attribute1);
			// Alternates background by position parity, e.g. pos 0 uses colors[0] and pos 3 uses
			// colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// Repeated here because a recycled view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}
		KehuManageModel kehuManageModel = objlist.get(pos);
		// Shows a 1-based serial number, e.g. pos 0 displays "1".
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.FULLNAME.setText(kehuManageModel.getFULLNAME());
		
		StringBuffer sb = new StringBuffer();
		String certtype = kehuManageModel.getCERTTYPE();
		sb.append("Ent01:组织机构代码证;")
		.append("Ent02:营业执照;")
		.append("Ent03:其他企业证件;")
		
		.append("Ind01:身份证;")
		.append("Ind02:户口簿;")
		.append("Ind03:护照;")
		.append("Ind04:军官证;")
		.append("Ind05:士兵证;")
		.append("Ind06:港澳居民来往内地通行证;")
		.append("Ind07:台湾同胞来往内地通行证;")
		.append("Ind08:临时身份证;")
		.append("Ind09:外国人居留证;")
		.append("Ind10:警官证;")
		.append("Ind11:回乡证;")
		.append("Ind12:台胞证;")
		.append("Ind13:澳门身份证;")
		.append("Ind14:台湾身份证;")
		.append("Ind15:其他证件;");
		// The certificate code plus ":" is the lookup key, e.g. "Ind01:", searched in the table
		// above with ";" as the entry separator.
		viewHolder.CERTTYPE.setText(StringUtils.getValue(certtype + ":", sb.toString(), ";"));
		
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
		String attribute1 = kehuManageModel.getATTRIBUTE1();
		// An empty value, "1" and "2" are each replaced by a fixed status label. Any other value,
		// including null, is passed to setText unchanged.
		if("".equals(attribute1))
		{
			attribute1 = "草稿 ";
		}else if("1".equals(attribute1)){
			attribute1 = "代办";
		}else if("2".equals(attribute1)){
			attribute1 = "提交";
		}
		viewHolder.attribute1.setText(attribute1);
		// The same buffer is cleared and reused to hold the family-role table.
		sb.delete(0, sb.length());
		
		sb.append("00:户主;")
		.append("01:丈夫;")
		.append("02:妻子;")
		.append("03:儿子;")
		.append("04:女儿;")
		.append("05:儿媳;")
		.append("06:女婿;")
		.append("07:孙子;")
		.append("08:孙女;")
		.append("09:外孙子;")
		.append("10:外孙女;")
		.append("11:父亲;")
		.append("12:母亲;")
		.append("13:岳父;")
		.append("14:岳母;")
		.append("15:公公;")
		.append("16:婆婆;")
		.append("17:祖父;")
		.append("18:祖母;")
		.append("19:外祖父;")
		.append("20:外祖母;")
		.append("21:其他亲属;")
		.append("22:其他非亲属;");
		String familyRole = kehuManageModel.getFAMILYROLE();
		// Same lookup as the certificate type: the role code with ":" appended, e.g. "03:", is
		// looked up in the role table.
		viewHolder.familyRole.setText(StringUtils.getValue(familyRole + ":", sb.toString(), ";"));
		
		// Both branches must set a color, otherwise a recycled view would keep the highlight of
		// the row it last showed.
		if (select == pos) {
			setTextColor(viewHolder,R.color.rose_red);
		} else {
			setTextColor(viewHolder,R.color.black);
		}

		return convertView;
	}

	/**
	 * Applies one color resource to every displayed text field except the unused CKYE, SXJE and
	 * DKYE views; the color argument is a resource id, resolved through the context each time.
	 */
	private void setTextColor(ViewHolder viewHolder, int color) {
		
		viewHolder.xh.setTextColor(mContext.getResources().getColor(color));
		viewHolder.FULLNAME.setTextColor(mContext.getResources().getColor(color));
		viewHolder.CERTTYPE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.CERTID.setTextColor(mContext.getResources().getColor(color));
		viewHolder.teamName.setTextColor(mContext.getResources().getColor(color));
		viewHolder.remark3.setTextColor(mContext.getResources().getColor(color));
		viewHolder.familyAdd.setTextColor(mContext.getResources().getColor(color));
		viewHolder.familyTel.setTextColor(mContext.getResources().getColor(color));
		viewHolder.mobileTelephone.setTextColor(mContext.getResources().getColor(color));
		
		viewHolder.UPDATEORGID.setTextColor(mContext.getResources().getColor(color));
		viewHolder.UPDATEORGNAME.setTextColor(mContext.getResources().getColor(color));
		viewHolder.UPDATEDATE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.UPDATEUSERID.setTextColor(mContext.getResources().getColor(color));
		viewHolder.UPDATEUSERNAME.setTextColor(mContext.getResources().getColor(color));
		viewHolder.manageUserId.setTextColor(mContext.getResources().getColor(color));
		viewHolder.manageUserName.setTextColor(mContext.getResources().getColor(color));
		viewHolder.manageOrgId.setTextColor(mContext.getResources().getColor(color));
		viewHolder.manageOrgname.setTextColor(mContext.getResources().getColor(color));
		viewHolder.familyRole.setTextColor(mContext.getResources().getColor(color));
		viewHolder.attribute1.setTextColor(mContext.getResources().getColor(color));
	}



	public List<KehuManageModel> getObjlist() {
		return objlist;
	}

	/**
	 * Replacing the data clears the selection, since the old position may not refer to the same
	 * item in the new list.
	 */
	public void setObjlist(List<KehuManageModel> objlist) {

		this.objlist = objlist;
		this.select = -1;
		notifyDataSetChanged();
	}

	
	/**
	 * Only moves the highlight and redraws; the data list is left as it is.
	 */
	public void setObjlist(int posit) {
		this.select = posit;
		notifyDataSetChanged();
	}

	
	/**
	 * Holds the views found once at inflation so later getView calls skip findViewById; CKYE, SXJE
	 * and DKYE are looked up but never filled.
	 */
	private class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;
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
	}
	
	/**
	 * Copies the header's horizontal scroll into one row, keeping all rows' columns aligned with
	 * the header columns.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
	    	MyHScrollView mScrollViewArg;
	    	public OnScrollChangedListenerImp(MyHScrollView scrollView){
	            mScrollViewArg = scrollView;
	    	}
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Scrolls to the header's new position (l, t) with smoothScrollTo, so the row
				// follows with animation rather than jumping.
				mScrollViewArg.smoothScrollTo(l, t);
			}
	    }
}
