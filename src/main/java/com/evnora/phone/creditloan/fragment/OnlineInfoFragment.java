/*
 * Shows the result of an online identity check for a credit loan application: two result texts and
 * up to four downloaded photos. query() opens a progress dialog and asks the shared
 * CreditOnlineInfoLogic for the data. The reply reaches handleMsg as a map whose pic1 to pic4
 * paths are downloaded through the shared DownloanLogic under generated cache file names. Each
 * finished download reaches the inner handler with its slot index as msg.what, and that handler
 * draws the cached file into the matching ImageView. The continue button only forwards message 103
 * to the host CreditLoanActivity.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.logic.CreditOnlineInfoLogic;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OnlineInfoFragment extends SuperFragment {

	private Button continueButton;
	private String id;
	private Activity mActivity;
	private Context context;
	public CreditOnlineInfoLogic creditOnlineInfoLogic;
	private TextView apply_person_message;
	private TextView spouse_message;
	private DownloanLogic downloanLogic ;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private Map<String, ImageView> map;
	private List<String > list;

	public OnlineInfoFragment(Context context) {
		this.context = context;
	}


	public OnlineInfoFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(mActivity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.credit02, container, false);
		// initView must run first, because initData sets the text of continueButton, which
		// initView looks up.
		initView(view);
		initData(view);
		return view;
	}

	private void initView(View view){
		continueButton = (Button) view.findViewById(R.id.continueButton);
		continueButton.setOnClickListener(this);
		// The host activity's message field selects the mode; when it equals "look" the continue
		// button is hidden. The field must be non-null here.
		if (((CreditLoanActivity)mActivity).message.equals("look")) {
			continueButton.setVisibility(View.GONE);
		}
		apply_person_message = (TextView) view.findViewById(R.id.apply_person_message);
		spouse_message = (TextView) view.findViewById(R.id.spouse_message);
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		image4 = (ImageView) view.findViewById(R.id.image4);
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	private void initData(View view){
		continueButton.setText("保存并下一步");
		// The id is copied once, at view creation, from the static field of
		// CreditFamilyInfoFragment.
		id=CreditFamilyInfoFragment.id;
		if(CreditOnlineInfoLogic.getInstance()!=null){
			creditOnlineInfoLogic=CreditOnlineInfoLogic.getInstance();
		}
		creditOnlineInfoLogic.setData(fHandler);
		map = new HashMap<String, ImageView>();
		if(DownloanLogic.getIntance()!=null){
			downloanLogic = DownloanLogic.getIntance();
		}
	}
	public void query(){
		// The dismiss listener does nothing, so closing the dialog does not cancel the request.
		showProcessDialog(dismiss);
		creditOnlineInfoLogic.getApplyIdCardPhoto();
	}
	@Override
	public void onClick(View v) {
		Message msg;
		switch (v.getId()) {

			case R.id.continueButton://跳转
				msg = new Message();
				// No data is saved here; the activity's rightFragmentHandle decides what message
				// 103 does.
				msg.what = 103;
				((CreditLoanActivity) mActivity).rightFragmentHandle.sendMessage(msg);
				break;
			default:
				break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);

		switch (msg.what) {

			case RequestId.PRELOAN_APPLY_ONLINEQUERY:
				HashMap mapSJ = (HashMap) msg.obj;
				initPageM(mapSJ);
				AppLog.out("联网核查", "有返回", (byte) 1);
				break;

			default:
				break;
		}
	}

	private void initPageM(HashMap mapSJ) {
		if(list == null){
			list = new ArrayList<String>();
		}
		// Every slot adds exactly one list entry, an empty string when its pic value is "", so
		// list positions stay equal to slot indexes. For example, with pic1 "" and pic2 set, the
		// list becomes "", then "<millis>_1".
		for (int i = 0; i < 4; i++) {
			if (!"".equals((String) mapSJ.get("pic" + (i+1)))) {
				String path = (String) mapSJ.get("pic" + (i+1));
				// The current time in milliseconds and the index name the cache file; its list
				// position is the index passed to download.
				String filename = Long.valueOf(System.currentTimeMillis())
						.toString() + "_" + i;
				list.add(filename);
				// The handler is registered before each download so that each completion comes
				// back to this fragment with the slot index.
				downloanLogic.setData(handler);
				downloanLogic.download(i, path, filename);
			} else {
				list.add("");
			}
		}
		// The keys picc0 to picc3 match the index that the handler builds as "picc" plus msg.what.
		map.put("picc0", image1);
		map.put("picc1", image2);
		map.put("picc2", image3);
		map.put("picc3", image4);
		// A result text is replaced only when it is non-empty. Calling toString requires both
		// result keys to be present in the map.
		if(!mapSJ.get("resultdesc").toString().equals("")){
			apply_person_message.setText(mapSJ.get("resultdesc").toString());
		}
		if(!mapSJ.get("resultdesc_po").toString().equals("")){
			spouse_message.setText(mapSJ.get("resultdesc_po").toString());
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (list!=null) {
				int size = list.size();
				// Only the entry whose position equals msg.what is drawn. For example, msg.what 2
				// loads the file named by list position 2 into image3.
				for (int i = 0; i < size; i++) {
					String picna = PostUrl.root_url + PostUrl.soundCacheUrl
							+ list.get(i);
					if (msg.what == i) {
						File mFile = new File(PostUrl.root_url
								+ PostUrl.soundCacheUrl + list.get(i));
						// If the downloaded file is not in the cache folder, the image is left
						// unchanged.
						if (mFile.exists()) {
							map.get("picc"+i)
									.setBackgroundDrawable(
											PictureUtils.bitmap2Drawable(PictureUtils
													.getBitmap(picna)));
						}
					}
				}
			}

		}
	};

}
