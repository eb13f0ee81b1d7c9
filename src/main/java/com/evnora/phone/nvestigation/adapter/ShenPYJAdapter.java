/*
 * Feeds a list view with ShenPYJModel rows showing status, task name, JSMC and XM, BJSJ time, SPYJ
 * text and a QMID image fetched through the shared DownloanLogic. getView fills the text and asks
 * the logic to download the image for the row position. It also records the row's ImageView in map
 * under "picc" + position. The handler later paints the cached file onto that view if its tag
 * still equals the position. setLists also queues a second redraw through myHandler about two
 * seconds after the first.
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
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.nvestigation.model.ShenPYJModel;
import com.evnora.phone.photo.util.PictureUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批意见的adapter
 * 
 */

public class ShenPYJAdapter extends BaseAdapter {

	private List<ShenPYJModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Assigned only when getIntance() returns an instance. getView uses it for every row, so it
	 * must exist before the list is drawn.
	 */
	private DownloanLogic downloanLogic;
	/**
	 * Maps "picc" + position to the ImageView last bound to that row. Entries are only added,
	 * never removed here.
	 */
	private Map<String, ImageView> map = null;

	public ShenPYJAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		map = new HashMap<String, ImageView>();
		if (DownloanLogic.getIntance() != null) {
			this.downloanLogic = DownloanLogic.getIntance();
		}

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

	public List<ShenPYJModel> getList() {
		return mObjects;
	}

	public void setLists(List<ShenPYJModel> mObjects) {
		this.mObjects = mObjects;
		// The list view is told at once; message 12306 triggers another notifyDataSetChanged
		// about 2000 ms later. Each call queues another delayed redraw.
		notifyDataSetChanged();
		myHandler.sendEmptyMessageDelayed(12306, 2000);
	}

	/**
	 * No row background is set here. An empty status string gives blank text, and any other status
	 * is shown unchanged.
	 */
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
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ShenPYJModel model = (ShenPYJModel) getItem(pos);
		if (model.getSTATUS().equals("")) {
			viewHolder.status.setText("");
		} else {
			viewHolder.status.setText(model.getSTATUS());
		}
		viewHolder.duty.setText(model.getTASKNAME());
		viewHolder.jsmc.setText(model.getJSMC() + "：" + model.getXM());
		viewHolder.sptime.setText(model.getBJSJ());

		// The handler is registered on every bind, and the position passed with the URL and QMID
		// is what handleMessage later matches against msg.what.
		downloanLogic.setData(handler);
		downloanLogic.download(pos, PostUrl.image_url + PostUrl.bigimageurl
				+ model.getQMID(), model.getQMID());
		// The tag records which row this possibly recycled view now shows. Clearing the background
		// drops the previous row's image until this row's file is painted.
		viewHolder.qmImage.setTag(pos);
		viewHolder.qmImage.setBackgroundDrawable(null);
		map.put("picc" + pos, viewHolder.qmImage);
		viewHolder.spyj.setText(model.getSPYJ());

		viewHolder.spyj.setText(model.getSPYJ());

		return convertView;
	}

	/**
	 * Acts only on the row whose index equals msg.what, and only when the cache file root_url +
	 * soundCacheUrl + QMID exists and the stored view still carries that index as its tag. For
	 * example, if the view stored under "picc2" is reused for row 9, a late message 2 finds tag 9
	 * and is ignored.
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
						if (picfile.exists() && map.get("picc" + i) != null
								&& Integer.valueOf(i).equals(map.get("picc" + i).getTag())) {
							ImageView imageView = map.get("picc" + i);
							imageView.setBackgroundDrawable(PictureUtils
									.bitmap2Drawable(PictureUtils
											.getBitmap(picna)));
						}
					}
				}
			}
		}
	};

	/**
	 * Redraws only for message 12306, which setLists posts with a 2000 ms delay; any other what is
	 * ignored.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 12306) {
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * Row views kept as the convertView tag so reuse skips the lookups.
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
