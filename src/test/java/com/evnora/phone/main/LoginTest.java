/*
 * Checks the login screen and what a login leaves behind: the user id, the access list, the
 * started task service and the saved user name. It also covers the messages for refused input, the
 * exit and about dialogs, and the re-upload at login of a picture recorded as failed. Each test
 * starts from a fresh login or login screen through TestApp.
 */
package com.evnora.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.activity.LoginActivity;
import com.zendavel.comm.upload.PicDBImpl;
import com.zendavel.comm.upload.UpLoadDFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Login, exit, about, re-upload at login of pictures whose upload failed. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginOpensMainMenu() {
		CreditserviceMainActivity main = TestApp.login();
		// The logged-in id is held in the static CreditserviceApp.LoignId, and the access list
		// holds the menu code MYTASK.
		assertEquals("1001", CreditserviceApp.LoignId);
		assertTrue(CreditserviceApp.accessControlList.contains("MYTASK"));
		// The service intent names the app's package, since newer Android versions refuse implicit
		// intents for services.
		Intent service = shadowOf(main.getApplication()).getNextStartedService();
		assertEquals("com.task.action.MY_SERVICE", service.getAction());
		assertEquals(main.getPackageName(), service.getPackage());
		assertEquals("admin", main.getSharedPreferences("user", 0).getString("username", ""));
	}

	@Test
	public void loginKeepsNoPassword() {
		CreditserviceMainActivity main = TestApp.login();
		// Only the user name is remembered; no password key may be written.
		assertFalse(main.getSharedPreferences("user", 0).contains("password"));
	}

	@Test
	public void refusedInputsAndWrongPassword() {
		LoginActivity login = TestApp.loginScreen();
		// The checks run in order: empty name, then missing password, then a wrong password that
		// the server refuses.
		TestApp.type(login, R.id.userName, "");
		login.findViewById(R.id.userLogin).performClick();
		assertEquals("请输入账号！", TestApp.toast());
		TestApp.type(login, R.id.userName, "admin");
		login.findViewById(R.id.userLogin).performClick();
		assertEquals("请输入密码！", TestApp.toast());
		TestApp.type(login, R.id.userPass, "000000");
		login.findViewById(R.id.userLogin).performClick();
		TestApp.idle(() -> "用户名或密码错误".equals(TestApp.toast()));
		// After the refusal no further activity has been started, so the main menu never opens.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void exitAsksThenCloses() {
		LoginActivity login = TestApp.loginScreen();
		login.findViewById(R.id.userExit).performClick();
		assertNotNull(TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认退出当前系统?"));
		// Confirming finishes the screen and stops the task service, which is identified by its
		// action.
		TestApp.dialog("确定");
		assertTrue(login.isFinishing());
		assertEquals("com.task.action.MY_SERVICE", shadowOf(login.getApplication()).getNextStoppedService().getAction());
	}

	@Test
	public void aboutShowsVersions() {
		LoginActivity login = TestApp.loginScreen();
		login.findViewById(R.id.aboutButton).performClick();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(TestApp.find(root, "提示"));
		// The dialog text joins the current version, the latest version and the device number
		// label.
		assertTrue(TestApp.text(root).contains("当前版本:1.0;最新版本号为：1.0;串号:"));
	}

	@Test
	public void loginUploadsPicturesLeftOver() throws Exception {
		// the demo user's earlier upload failed (network error from file 0 on): the picture waits in the retry table
		TestApp.server();
		// The retry entry is kept under this user id, which getPicInfos reads back below.
		CreditserviceApp.LoignId = "1001";
		String picture = PostUrl.pic_path_bd + "leftover.jpg";
		ArrayList<String> list = new ArrayList<String>(Arrays.asList(picture));
		new UpLoadDFile(RuntimeEnvironment.getApplication(), list).handleHttpException(null, "网络异常|0");
		PicDBImpl db = new PicDBImpl(RuntimeEnvironment.getApplication());
		// Column 1 of a retry entry is the bare file name, without its directory.
		assertEquals("leftover.jpg", db.getPicInfos("1001").get(0)[1]);
		// The file itself is written only now, before the login that sends it again.
		new File(PostUrl.pic_path_bd).mkdirs();
		FileOutputStream out = new FileOutputStream(picture);
		out.write("picture".getBytes());
		out.close();
		TestApp.login();
		// The user's retry entries are removed once the upload succeeds, and the server's upload
		// table then names the file.
		TestApp.idle(() -> db.getPicInfos("1001").isEmpty());
		boolean stored = false;
		for (JSONObject row : TestApp.server().rows("upload")) {
			stored |= "leftover.jpg".equals(row.optString("FILENAME"));
		}
		assertTrue(stored);
	}
}
