/*
 * Shows approval records (status, task name, role and person, time, opinion) with a signature
 * image on each row. Binding stores each row's QMID in listPic and remembers the row's ImageView.
 * Each bind also posts message 123 to myHandler, which joins the ids and asks DownloanLogic to
 * query them, with the reply going to handler. On that reply, handler reposts itself a 123 after
 * 100 ms and then starts one download per id. myHandler1 receives the download callbacks and
 * paints each cached file onto its row's image view. The three handlers share listPic, map and
 * mObjects on the looper of the thread that builds the adapter.
 */
package com.evnora.phone.mytasks.adapter;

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
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.mytasks.model.TaskSpModel;
import com.evnora.phone.photo.util.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务>我已审批>详情
 */
public class TaskSpAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<TaskSpModel> mObjects;

	private JSONObject param;
	private int bz=0;
	private List<String> listPic;
	/**
	 * A reused buffer for the joined id string, emptied before each build.
	 */
	private StringBuffer sb;
	/**
	 * Maps "picc"+position to the image view most recently bound at that position. A recycled view
	 * can sit under several keys, which is why its tag holds the position it currently shows.
	 */
	private Map<String,ImageView> map;
	public TaskSpAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		if(DownloanLogic.getIntance()!=null){
			this.downloanLogic = DownloanLogic.getIntance();
		}
		map = new HashMap<String,ImageView>();
		listPic = new ArrayList<String>();
		sb = new StringBuffer();
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tasks_item_sp, null);
			viewHolder = new ViewHolder();
			viewHolder.status = (TextView) convertView.findViewById(R.id.status);//审批状态
			viewHolder.duty = (TextView) convertView.findViewById(R.id.duty);//任务名称
			viewHolder.jsmc =(TextView) convertView.findViewById(R.id.jsmc);// 角色名称
			viewHolder.sptime =(TextView) convertView.findViewById(R.id.sptime);//审批时间
			viewHolder.qmImage = (ImageView) convertView.findViewById(R.id.qmImage);
			viewHolder.spyj = (TextView) convertView.findViewById(R.id.spyj);
			convertView.setTag(viewHolder);
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			// Shading alternates by position parity and is set in both branches, because a
			// recycled view may last have shown a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final TaskSpModel task = (TaskSpModel) getItem(pos);
		// A null status shows blank, "1" shows 通过 (pass), and any other value shows 不通过 (fail).
		if(task.getSTATUS()==null){
			viewHolder.status.setText("");
		}else{
			if("1".equals(task.getSTATUS())){
				viewHolder.status.setText("通过");
			}else{
				viewHolder.status.setText("不通过");
			}
		}
		viewHolder.duty.setText(task.getTASKNAME());
		// Joins the role name and the person's name with a full-width colon.
		viewHolder.jsmc.setText(task.getJSMC()+"："+task.getXM());
		viewHolder.sptime.setText(task.getBJSJ());
		// Every bind stores the row's QMID at its position and records the image view now showing that position.
		// Re-binding the same row replaces its id; listPic is refilled when the data is set.
		if(pos<listPic.size()){
			listPic.set(pos, task.getQMID());
		}else{
			listPic.add(task.getQMID());
		}
		map.put("picc"+pos, viewHolder.qmImage);
		// The tag lets myHandler1 check that this view still shows this position before drawing on
		// it.
		viewHolder.qmImage.setTag(pos);
		viewHolder.spyj.setText(task.getSPYJ());//审批意见
		
		// Each bind queues one message 123, so binding n rows queues n id queries. The time
		// argument is an absolute uptimeMillis value, and 1000 is already past, so the message is
		// delivered as soon as the looper reaches it.
		myHandler.sendEmptyMessageAtTime(123, 1000);
		return convertView;
	}
	/**
	 * listView高度设置
	 * 以后需要动态改变高度时,改变350这个参数值
	 * @param listView
	 */
	public void setListViewHeight(ListView listView,int bz){
		//先获取listView的适配器
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = adapter.getCount();
		for (int i = 0; i < len; i++) {
			totalHeight += 350; //这里直接将item类中xml文件布局的高度指定了
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height is a fixed 350 px per row plus one divider per row. For example, 4 rows with
		// a 2 px divider give 4*350 + 2*4 = 1408 px.
		params.height =  listView.getDividerHeight() * adapter.getCount()+totalHeight;
		//listView.getDividerHeight()获取子项间分割符的高度
		 //设置listView的高度
		listView.setLayoutParams(params);
	}
	
	class ViewHolder {
		public TextView status;//审批状态
		public TextView duty;//任务名称
		public TextView jsmc;// 角色名称
		public TextView sptime;//审批时间
		public ImageView qmImage;//签名图片
		public TextView spyj;//审批意见文言
	}

	public List<TaskSpModel> getmObjects() {
		return mObjects;
	}

	/**
	 * Rebuilds listPic in list order, so index i holds row i's QMID before any row is bound. A
	 * null list leaves listPic empty.
	 */
	public void setmObjects(List<TaskSpModel> mObjects) {
		this.mObjects = mObjects;
		listPic.clear();
		if(mObjects!=null){
			for(TaskSpModel m : mObjects){
				listPic.add(m.getQMID());
			}
		}
		notifyDataSetChanged();
	}

	private DownloanLogic downloanLogic;
	/**
	 * Message 123 joins every id in listPic with a trailing ";" each, so ids A and B give "A;B;".
	 * It sends that string as fileName together with the LIST flag. When listPic is empty, nothing
	 * is sent.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 123:
				int size=listPic.size();
				if(size>0){
					sb.delete(0, sb.length());
					for(int i=0;i<size;i++){
						sb.append(listPic.get(i)).append(";");
					}
					try {
						param = null;
						param = new JSONObject();
						param.put("fileName", sb.toString());
						param.put("LIST", "LIST");
						// The handler is set before queryDown so that the query's reply is
						// delivered to handler.
						downloanLogic.setData(handler);
						downloanLogic.queryDown(param);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};
	/**
	 * 绑定数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The query reply is not used directly. It is reposted as 123 after 100 ms with the
			// same obj, which case 123 does not read.
			case RequestId.download:
				Message msgs = new Message();
				msgs.what=123;
				msgs.obj=msg.obj;
				handler.sendMessageDelayed(msgs, 100);
				break;
			case 123:
				
				int size=listPic.size();
				if(size>0){
					for(int i=0;i<size;i++){
						// myHandler1 is set before each download so every completion lands there.
						// The URL appends the QMID to PostUrl.url+PostUrl.yxgl_pic, and the QMID
						// itself is passed as the third argument.
						downloanLogic.setData(myHandler1);
						downloanLogic.download(
								i, 
								PostUrl.url+PostUrl.yxgl_pic+listPic.get(i),
								listPic.get(i));
						
					}
				}
				
				break;
			default:
				break;
			}

		};
	};
	/**
	 * msg.what carries the row index given to download(). If that row's cached file exists under
	 * root_url+soundCacheUrl+QMID, it is drawn onto the image view stored under "picc"+index
	 * while that view still shows the row.
	 */
	private Handler myHandler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(mObjects!=null){
				int size = mObjects.size();
				// Walks every row to find the one whose index equals msg.what. A msg.what outside
				// 0 to size-1 matches none, and nothing is drawn.
				for(int i=0;i<size;i++){
					final String picna=PostUrl.root_url+PostUrl.soundCacheUrl+mObjects.get(i).getQMID();
					if(msg.what==i){
						File file = new File(PostUrl.root_url+PostUrl.soundCacheUrl+mObjects.get(i).getQMID());
						if(file.exists()){
							ImageView iv = map.get("picc"+i);
							// The map may still hold a view that has since been recycled to
							// another position. Requiring its tag to equal i keeps row i's
							// signature from being painted onto a different row.
							if(iv!=null && Integer.valueOf(i).equals(iv.getTag())){
								iv.setBackgroundDrawable(PictureUtils.bitmap2Drawable(PictureUtils.getBitmap(picna)));
							}
						}
					}
				}
			}
			
		}
		
	};
}
