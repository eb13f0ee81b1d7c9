/*
 * Binds a list of JjnjXcjySpyjModel approval records to list rows, showing status, task name,
 * JSMC, XM, BJSJ and SPYJ, plus a QMID image. For each row it binds, the adapter hands its handler
 * to the shared JjnjXcjySpyjLogic, requests a download for that position, and records the row's
 * ImageView in map under the position. When handler receives a message, it treats msg.what as a
 * row index. If the cached file for that row's QMID exists and an ImageView is still recorded for
 * it, the bitmap becomes that view's background.
 */
package com.evnora.phone.jjnjsxjy.fragment.adapter;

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
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjySpyjLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjySpyjModel;
import com.evnora.phone.photo.util.PictureUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明:  审批意见
 */
public class JjnjXcjySpyjAdapter extends BaseAdapter
{
	private Context context;
	private List<JjnjXcjySpyjModel> objList;
	private LayoutInflater mInflater;
	/**
	 * Stays null when getIntance returns null; getView calls it for every row, so it must be set
	 * before the list is shown.
	 */
	public JjnjXcjySpyjLogic logic;
	/**
	 * Keys are "picc" plus the row position. A recycled row view is kept only under the position
	 * it was last bound to.
	 */
	private Map<String, ImageView> map;
	public JjnjXcjySpyjAdapter(Context context) 
	{
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		if(JjnjXcjySpyjLogic.getIntance()!=null)
		logic = JjnjXcjySpyjLogic.getIntance();
		map = new HashMap<String, ImageView>();
	}

	public List<JjnjXcjySpyjModel> getObjList() {
		return objList;
	}

	public void setObjList(List<JjnjXcjySpyjModel> objList) {
		this.objList = objList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list both give zero rows, so nothing is drawn before setObjList.
		return objList != null && !objList.isEmpty() ? objList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes setObjList has supplied a list and the position is in range.
		return objList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder vh;
		// Child views are looked up once per inflated row and cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.jjnj_xcjy_cread11_item, null);
			vh = new ViewHolder();
			vh.statue=(TextView)convertView.findViewById(R.id.statue);
			vh.taskname=(TextView)convertView.findViewById(R.id.taskname);
			vh.JSMC=(TextView)convertView.findViewById(R.id.JSMC);
			vh.XM=(TextView)convertView.findViewById(R.id.XM);
			vh.BJSJ=(TextView)convertView.findViewById(R.id.BJSJ);
			vh.qmImage=(ImageView)convertView.findViewById(R.id.qmImage);
			vh.SPYJ=(TextView)convertView.findViewById(R.id.SPYJ);
			convertView.setTag(vh);
		} 
		else 
		{
			vh = (ViewHolder) convertView.getTag();
		}
		
		JjnjXcjySpyjModel model = objList.get(position);
		String statue=model.getSTATUS();
		// Only a STATUS of exactly "1" shows 通过; any other value, including null, shows 不通过.
		if("1".equals(statue)){
			statue="通过";
		}else{
			statue="不通过";
		}
		vh.statue.setText(statue);
		vh.taskname.setText(model.getTASKNAME());
		vh.JSMC.setText(model.getJSMC());
		vh.XM.setText(model.getXM());
		vh.BJSJ.setText(model.getBJSJ());
		vh.SPYJ.setText(model.getSPYJ());
		
		// 下载签名图片，完成后由handler按位置显示
		vh.qmImage.setBackgroundDrawable(null);
		logic.setData(handler);
		logic.download(position, PostUrl.image_url+PostUrl.bigimageurl+model.getQMID(),model.getQMID());
		// Drops every entry that still holds this ImageView before storing it under the new key: a
		// view bound at position 0 and then reused for position 9 leaves only "picc9", so a late
		// message for row 0 finds no view and cannot overwrite row 9.
		while (map.values().remove(vh.qmImage)) { }
		map.put("picc" + position,vh.qmImage);
		return convertView;
	}
	class ViewHolder {
		private TextView statue;
		private TextView taskname;
		private TextView JSMC;
		private TextView XM;
		private TextView BJSJ;
		private ImageView qmImage;
		private TextView SPYJ;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (objList != null){
				int size =objList.size();
				// Every row is scanned but only the index equal to msg.what is acted on; a what
				// outside 0 to size-1 changes nothing.
				for (int count = 0; count < size; count++) {
					// Path of the cached image: root_url, then soundCacheUrl, then the row's QMID;
					// the File below checks the same path.
					String picna=PostUrl.root_url+PostUrl.soundCacheUrl+objList.get(count).getQMID();
					if (msg.what == count){
						File f = new File(PostUrl.root_url+PostUrl.soundCacheUrl+objList.get(count).getQMID());
					
						// Both the cached file and an ImageView still recorded for that position
						// are needed before the image is set.
						if(f.exists() && map.get("picc" + count) != null){
							
							map.get("picc" + count).setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(picna)));
						}
				
					}
				}
			}
		}
	};

}
