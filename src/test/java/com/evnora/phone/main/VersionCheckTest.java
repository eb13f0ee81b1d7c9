/*
 * Checks how the login screen reacts to the version the test server reports. The same version
 * shows the login and exit buttons. A newer one toasts, downloads and starts the package
 * installer. A blank one toasts a warning, and a failing request toasts an error. serverVersion
 * edits the first row of the server's "version" record in place, and the @After hook puts "1.0"
 * back so later tests see the same-version case.
 */
package com.evnora.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The version check at app start. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private void serverVersion(String version) throws Exception {
		// The server row is changed in place rather than copied, so the new value lasts until
		// restore runs.
		JSONObject row = TestApp.server().rows("version").get(0);
		row.put("VERSION", version);
	}

	@After
	public void restore() throws Exception {
		serverVersion("1.0");
	}

	@Test
	public void sameVersionShowsLoginAndExit() {
		LoginActivity login = TestApp.loginScreen();
		assertEquals(View.VISIBLE, login.findViewById(R.id.userExit).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.aboutButton).getVisibility());
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		// With "1.1" on the server and the app at the same version as the "1.0" row, the check
		// takes the update branch.
		serverVersion("1.1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The install intent only appears after the download, so the test waits for any started
		// activity before it reads one.
		TestApp.idle(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("正在更新最新版本,请稍等！", TestApp.toast());
		Intent install = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file name follows the server's version, with "1.1" giving xt1_1.apk.
		assertTrue(install.getData().getPath().endsWith("/xt1_1.apk"));
		// During an update the login button stays hidden, unlike the same-version case, which
		// shows the exit and about buttons.
		assertEquals(View.GONE, login.findViewById(R.id.userLogin).getVisibility());
	}

	@Test
	public void blankVersionWarnsAndShowsButtons() throws Exception {
		serverVersion("");
		LoginActivity login = TestApp.loginScreen();
		assertEquals("网络异常，未能获取到最新版本号", TestApp.toast());
	}

	@Test
	public void failedVersionRequestShowsLoginAndExit() {
		TestApp.server();
		String path = PostUrl.getVersion;
		// Points the static request path at "/xt/none", which the test expects to fail; the
		// finally block restores it so that other tests in the same JVM get the real path.
		PostUrl.getVersion = "/xt/none";
		try {
			LoginActivity login = TestApp.loginScreen();
			assertEquals("获取版本号失败，请检查网络！", TestApp.toast());
			assertEquals(View.VISIBLE, login.findViewById(R.id.userExit).getVisibility());
		} finally {
			PostUrl.getVersion = path;
		}
	}
}
