/*
 * Takes a photo with the system camera app and shows the text of a QR code found in it. onCreate
 * launches the camera once. onActivityResult takes the returned image through getPicture and
 * decodes it with ZXing's QRCodeReader in decode. It then either shows the text or toasts and
 * closes, and a cancelled capture also closes the screen.
 */
package com.evnora.phone.quickmark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 扫一扫：用相机拍照，识别照片中的二维码并显示其内容
 */
public class CaptureActivity extends BaseActivity {

	private static final int REQUEST_CAMERA = 1;

	private TextView captureText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		captureText = (TextView) findViewById(R.id.capture_text);
		// The camera is launched only on first creation. After recreation the request is already
		// pending, and launching it again would open a second camera.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		// A cancel or a null intent leaves nothing to decode, so the screen closes without any
		// message.
		if (resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		String text = decode(getPicture(data));
		if (text == null) {
			showToast("未识别到二维码");
			finish();
		} else {
			captureText.setText(text);
		}
	}

	/**
	 * 相机返回的缩略图(extra "data")，或返回地址指向的图片
	 */
	private Bitmap getPicture(Intent data) {
		// With ACTION_IMAGE_CAPTURE and no output location, the camera returns a small thumbnail
		// in the "data" extra. Otherwise the intent's data address, if any, is opened through the
		// ContentResolver.
		Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
		if (thumb instanceof Bitmap) {
			return (Bitmap) thumb;
		}
		if (data.getData() == null) {
			return null;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 识别二维码，没有时返回null
	 */
	private String decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// TRY_HARDER makes the reader search more thoroughly, and CHARACTER_SET reads the payload
		// as UTF-8.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void clearData() {
	}
}
