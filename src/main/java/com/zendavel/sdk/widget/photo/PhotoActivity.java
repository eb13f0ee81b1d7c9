/*
 * Abstract activity base that keeps a location client polling and launches the system camera to
 * capture a photo into external storage. onCreate starts the location client, whose listener keeps
 * the public latitude, longitude and round fields updated. takePic builds the output file from the
 * subclass's getFileName and sends the camera intent; onActivityResult decodes that file and hands
 * it to twoCodeImages, routing other request codes to onActivityForResult. Decoded bitmaps pile up
 * in listBitmaps until onDestroy recycles them and stops the location client. storePic writes a
 * given bitmap under the same file name after a free-space check.
 */
package com.zendavel.sdk.widget.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnora.phone.PostUrl;
import com.evnora.phone.photo.util.PictureUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 
 * 拍照并定位的Activity基类
 */

public abstract class PhotoActivity extends Activity {
	
	private static final int TAKE_PIC_RESULT	= 1000;
	private static final int GET_PIC_RESULT		= 1001;
	private static int LOCATION_COUTNS = 0;
	

	// 拍照选择
	private Dialog picChooseDialog;
	
	/**
	 * Holds every bitmap decoded from a camera result, null entries included, so onDestroy can
	 * recycle them.
	 */
	private List<Bitmap> listBitmaps = new ArrayList<Bitmap>();
	
	/**
	 * These stay 0.0 until the first location fix arrives, so readers must treat zero as no fix
	 * yet.
	 */
	public float latitude = 0.0f;// 纬度
	public float longitude = 0.0f;// 经度
	public float round = 0.0f;// 精确度
	private static final int UPDATE_TIME = 5000;
	private LocationClient locationClient = null;
	private File file = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationClient = new LocationClient(this); //声明LocationClient类
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); 
		option.setPriority(1); 
		option.setProdName("LocationDemo");
		// Asks for a new fix every 5000 ms for as long as the client runs.
		option.setScanSpan(UPDATE_TIME); //设置发起定位请求的间隔时间为5000ms
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					// Rounds to three decimals with a dot separator so parseFloat accepts it under
					// any default locale, e.g. 39.91234567 becomes "39.912" and then 39.912f.
					latitude = Float.parseFloat(String.format(Locale.US, "%02.3f", location.getLatitude()));
					longitude = Float.parseFloat(String.format(Locale.US, "%02.3f", location.getLongitude()));
					round = location.getRadius();
				}
			}

			public void onReceivePoi(BDLocation arg0) {
				
			}

		});
		// Starting here and stopping in onDestroy ties location updates to the activity's
		// lifetime.
		if (locationClient != null && !locationClient.isStarted()) {
			locationClient.start();
			locationClient.requestLocation();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public boolean isStore = true;
	
	/**
	 * 拍照
	 */
	public void takePic() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File destDir = new File(Environment.getExternalStorageDirectory()
					+ "/zendavel");
			if (!destDir.exists()) {
				if (!destDir.mkdir())
					return;
			}
			
			File file3 = new File(Environment.getExternalStorageDirectory()
					+ "/zendavel/"+PostUrl.photo);
			if (!file3.exists()) {
				file3.mkdirs();
			}
			
			File destDirs = new File(Environment.getExternalStorageDirectory() + "/zendavel/"+ PostUrl.photo);
			if (!destDirs.exists()) {
				destDirs.mkdirs();
			}
		}
		
		
		Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String path = Environment.getExternalStorageDirectory()+"/zendavel/" + PostUrl.photo;
		File files = new File(path);
		if(!files.exists()){//文件夹不存在就建立
			files.mkdirs();
		}
		
		String twoCodeValue = getTwocodevalue();
		
		// The output file is kept in a field because the camera writes to this URI and operResult
		// later decodes from the same path.
		file = new File(Environment.getExternalStorageDirectory()+"/zendavel"+PostUrl.photo+"/"+getFileName());
		Uri mOutPutFileUri = Uri.fromFile(file);
		takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
		takeIntent.putExtra("twoCodeValue", twoCodeValue);
		startActivityForResult(takeIntent, TAKE_PIC_RESULT);
	}
	
	public abstract String getFileName();
	
	public abstract String getTwocodevalue();
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two photo request codes are handled here; every other result is passed to the
        // subclass.
        if(TAKE_PIC_RESULT == requestCode || GET_PIC_RESULT == requestCode){
        	operResult(requestCode, resultCode, data);
        }else{
        	onActivityForResult(requestCode,resultCode,data);
        }
	}
	
	/**
	 * 处理拍照结果
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void operResult(int requestCode, int resultCode, Intent data){
		Bitmap bitmap = null;
		
		//如果file不为null，拿到decode解析成Bitmap操作
		if (TAKE_PIC_RESULT==requestCode&&file!=null){
			// inSampleSize 2 halves each dimension, e.g. a 4000x3000 photo decodes as 2000x1500, a
			// quarter of the pixel memory.
			BitmapFactory.Options options = new  BitmapFactory.Options();
			options.inSampleSize=2;
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		}
		try {
			twoCodeImages(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs even when twoCodeImages throws, so the bitmap (possibly null if the result was
			// not from the camera) is still queued for recycling.
			if(listBitmaps != null) listBitmaps.add(bitmap);
		}
	}
	
	public abstract void onActivityForResult(int requestCode, int resultCode, Intent data);
	
	public abstract void twoCodeImages(Bitmap bmp);
	
	/**
	 * 存取图片
	 * @param resultBitmap
	 */
	public boolean storePic(Bitmap resultBitmap) {
		if (resultBitmap == null)
			return false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File destDir = new File(Environment.getExternalStorageDirectory()
					+ "/zendavel");
			if (!destDir.exists()) {
				if (!destDir.mkdir())
					return false;
			}

			File file3 = new File(Environment.getExternalStorageDirectory()
					+ "/zendavel/"+PostUrl.photo);
			if (!file3.exists()) {
				file3.mkdirs();
			}
			
			File destDirs = new File(Environment.getExternalStorageDirectory() + "/zendavel/"+ PostUrl.photo);
			if (!destDirs.exists()) {
				destDirs.mkdirs();
			}
			
			File goalFile = new File(Environment.getExternalStorageDirectory()
					+ "/zendavel" + PostUrl.photo + "/"+getFileName());
			FileOutputStream fos = null;
			try {
				if (!goalFile.exists()) {
					if (!goalFile.createNewFile()) {
						return false;
					}
				}
				fos = new FileOutputStream(goalFile);
				byte[] buffer = PictureUtils.bitmapToBytes(resultBitmap);
				// Compares kilobytes to kilobytes using integer division, e.g. a 3,500,000-byte
				// buffer needs 3417 KB; the file has already been created, so a full card leaves
				// it empty.
				if (getSDFreeSize() < buffer.length / 1024) {
					Toast.makeText(this,"內存不足", Toast.LENGTH_LONG).show();
					return false;
				}
				fos.write(buffer);
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			return false;
		}
	}
	
	/**
 	 * 取SD卡剩余空间大小 
 	 *  
 	  */
 	private long getSDFreeSize() {
 	  //取得SD卡文件路径
 	  File path = Environment.getExternalStorageDirectory();
 	  // Free size is available blocks times block size in bytes, converted to KB, e.g. 1000 blocks
 	  // of 4096 bytes gives 4000 KB.
 	  StatFs sf = new StatFs(path.getPath());
 	  //获取单个数据块的大小(Byte)
 	  long blockSize = sf.getBlockSize();
 	  //空闲的数据块的数量
 	  long freeBlocks = sf.getAvailableBlocks();
 	  //返回SD卡空闲大小
 	  return (freeBlocks * blockSize)/1024; //单位KB
 	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Always removes the head entry and recycles it only when it is non-null and not yet
		// recycled, so null entries from failed decodes are skipped.
		while(listBitmaps.size()>0){
			if(listBitmaps.get(0) != null && !listBitmaps.get(0).isRecycled()){
				listBitmaps.remove(0).recycle();
			}else{
				listBitmaps.remove(0);
			}
		}
		// Stops polling and drops the client; the isStarted check keeps a second onDestroy path
		// from stopping it twice.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}
	
}
