/*
 * Drives the scan flow under Robolectric. openScanner logs in, opens the main menu popup and
 * returns the scanner activity that the popup starts. takePicture then answers the camera request
 * the scanner has made with a bitmap. One test encodes known text as a QR image and expects the
 * scanner to show that text. The other sends a plain white picture and expects a toast and the
 * scanner closing. takePicture must run after openScanner, because it reads a request the scanner
 * has already started.
 */
package com.evnora.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.quickmark.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** 扫一扫: the main menu's popup opens the scanner, which asks the camera for a picture. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	private static CaptureActivity openScanner() {
		// login returns the main activity whose updateMM button opens the popup, and item 0 of
		// that popup is the scan entry.
		CreditserviceMainActivity main = TestApp.login();
		main.findViewById(R.id.updateMM).performClick();
		TestApp.popupItem(0);
		return (CaptureActivity) TestApp.next(main);
	}

	/** Answers the scanner's camera request with this picture (as the camera's "data" thumbnail). */
	private static void takePicture(CaptureActivity scan, Bitmap picture) {
		// The scanner's pending request is taken from the shadow so that its exact intent can be
		// answered.
		ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Passing the recorded request intent back lets receiveResult route the answer to the
		// scanner's own pending request.
		shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
	}

	@Test
	public void showsTextOfQrCode() throws Exception {
		// The UTF-8 character-set hint keeps the Chinese text intact through encode and decode,
		// and the matrix is 200 by 200 to match the bitmap below.
		BitMatrix m = new QRCodeWriter().encode("客户编号:1001", BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// Copies the matrix into an ARGB bitmap one pixel at a time, set bits black and the rest
		// white, because the camera result carries a Bitmap, not a BitMatrix.
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		CaptureActivity scan = openScanner();
		takePicture(scan, qr);
		assertEquals("客户编号:1001", ((TextView) scan.findViewById(R.id.capture_text)).getText().toString());
	}

	@Test
	public void pictureWithoutCodeToasts() {
		Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts fully transparent, so it is painted white to give a plain
		// picture with no code in it.
		blank.eraseColor(Color.WHITE);
		CaptureActivity scan = openScanner();
		takePicture(scan, blank);
		assertEquals("未识别到二维码", TestApp.toast());
		// isFinishing shows the scanner closed itself after the toast instead of waiting for
		// another picture.
		assertTrue(scan.isFinishing());
	}
}
