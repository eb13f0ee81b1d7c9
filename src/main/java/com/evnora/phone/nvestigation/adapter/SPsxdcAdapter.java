/*
 * Feeds a list view with SPsxdcModel rows: a status of 通过 or 不通过, task name, JSMC and XM joined by
 * a colon, BJSJ time, SPYJ text and a QMID image. getView fills the text at once. It then
 * registers this adapter's handler with the shared CreditLoanDCQueryLogic and requests the image
 * with the row position, URL and QMID. The handler treats msg.what as a row position and paints
 * the cached file onto the ImageView stored in map for that position. Each ImageView's tag holds
 * the position it currently shows, so a message for a row whose view has since been reused is
 * dropped.
 */
package com.evnora.phone.nvestigation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.logic.CreditLoanDCQueryLogic;
import com.evnora.phone.nvestigation.model.SPsxdcModel;
import com.evnora.phone.photo.util.PictureUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPsxdcAdapter extends BaseAdapter {

	private List<SPsxdcModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Set only when getInstance() returns an instance. getView calls it with no null check, so one
	 * must exist before the first row is drawn.
	 */
	public CreditLoanDCQueryLogic dcQueryLogic;
	/**
	 * Maps "picc" + position to the ImageView last bound there. This class only adds entries, and
	 * a recycled view can sit under several keys, which is why the handler also compares the tag.
	 */
	private Map<String, ImageView> map = null;
	private int bz = 0;

	public SPsxdcAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		if (CreditLoanDCQueryLogic.getInstance() != null) {
			this.dcQueryLogic = CreditLoanDCQueryLogic.getInstance();
		}
		map = new HashMap<String, ImageView>();
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public List<SPsxdcModel> getList() {
		return mObjects;
	}

	public void setLists(List<SPsxdcModel> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sxdc_shenpyj_item, null);
			viewHolder = new ViewHolder();
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.status);
			viewHolder.duty = (TextView) convertView.findViewById(R.id.duty);
			viewHolder.jsmc = (TextView) convertView.findViewById(R.id.jsmc);
			viewHolder.sptime = (TextView) convertView
					.findViewById(R.id.sptime);
			viewHolder.qmImage = (ImageView) convertView
					.findViewById(R.id.qmImage);
			viewHolder.spyj = (TextView) convertView.findViewById(R.id.spyj);
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SPsxdcModel model = (SPsxdcModel) getItem(pos);
		// A null status shows blank; setSTATUS has already turned "1" into 通过, which shows passed, and any other value not passed.
		if (model.getSTATUS() == null) {
			viewHolder.status.setText("");
		} else {
			if ("通过".equals(model.getSTATUS())) {
				viewHolder.status.setText("通过");
			} else {
				viewHolder.status.setText("不通过");
			}
		}
		viewHolder.duty.setText(model.getTASKNAME());
		// Joined with a full-width colon; for example, JSMC "A" and XM "B" show "A：B".
		viewHolder.jsmc.setText(model.getJSMC() + "：" + model.getXM());
		viewHolder.sptime.setText(model.getBJSJ());

		// Clearing and retagging before the request keeps a recycled view from showing the
		// previous row's image, and lets the handler recognise it as belonging to pos.
		viewHolder.qmImage.setBackgroundDrawable(null);
		viewHolder.qmImage.setTag(pos);
		// The handler is re-registered on every bind, and the row position travels with the
		// request alongside the URL built from image_url, bigimageurl and QMID.
		dcQueryLogic.setData(handler);
		dcQueryLogic.download(pos, PostUrl.image_url + PostUrl.bigimageurl
				+ model.getQMID(), model.getQMID());
		// Overwrites any earlier view stored for this position.
		map.put("picc" + pos, viewHolder.qmImage);
		viewHolder.spyj.setText(model.getSPYJ());

		return convertView;
	}

	/**
	 * Sets the list view's height to 350 per row plus one divider height per row. For example, 4
	 * rows with a divider of 2 give 1400 + 8 = 1408. Nothing changes when the list has no adapter.
	 */
	public void setListViewHeight(ListView listView, int height) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int len = listAdapter.getCount();
			int totalHeight = 350 * len;
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount()));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the adapter. A what
	 * outside 0..size-1 matches no row and does nothing. For the matching row, it builds the path
	 * root_url + soundCacheUrl + QMID and decodes it only when the file exists.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (mObjects != null) {
				int len = mObjects.size();
				for (int i = 0; i < len; i++) {
					String picna = PostUrl.root_url + PostUrl.soundCacheUrl
							+ mObjects.get(i).getQMID();
					if (msg.what == i) {
						File picfile = new File(PostUrl.root_url
								+ PostUrl.soundCacheUrl
								+ mObjects.get(i).getQMID());
						if (picfile.exists()) {
							// Only sets the image if the view is still bound to the row at
							// msg.what.
							ImageView imageView = map.get("picc" + i);
							if (imageView != null
									&& Integer.valueOf(i).equals(imageView.getTag())) {
								imageView.setBackgroundDrawable(PictureUtils
										.bitmap2Drawable(PictureUtils
												.getBitmap(picna)));
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Row views cached in the tag so reuse skips findViewById.
	 */
	class ViewHolder {
		public TextView status;
		public TextView duty;
		public TextView jsmc;
		public TextView sptime;
		public ImageView qmImage;
		public TextView spyj;
	}
}
