/*
 * Checks the main menu built after login: which sections and tiles a user's menu codes allow, and
 * the web tile that opens a page with the login session cookie. It also covers a file picked for
 * the page's chooser and logout through Back. names reduces a section to its tile names, so whole
 * sections compare as lists.
 */
package com.evnora.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.main.model.LoginGril;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main menu, logout with Back, web viewer. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static List<String> names(List<LoginGril> tiles) {
		List<String> names = new ArrayList<String>();
		for (LoginGril t : tiles) {
			names.add(t.getName());
		}
		return names;
	}

	@Test
	public void sectionsAndTilesFollowMenuCodes() {
		CreditserviceMainActivity main = TestApp.login();
		List<List<LoginGril>> sections = TestApp.sections(main);
		// The default login sees eleven sections, and the first holds these seven tiles in this
		// order.
		assertEquals(11, sections.size());
		assertEquals(Arrays.asList("待办事项", "手机银行营销", "网上银行营销", "支付宝营销", "花乡通营销", "申请进度查询", "轨迹查询"),
				names(sections.get(0)));
		TestApp.clickTile(main, "轨迹查询");
		// The tile's intent is read from the started activities; the map screen itself is not run.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.evnora.phone.main.activity.GpsMapActivity", intent.getComponent().getClassName());

		// zhangsan holds 4 section codes and is a customer manager (IS_KHJL hides 全员营销's first six tiles)
		sections = TestApp.sections(TestApp.login("zhangsan", "654321"));
		// The second user sees four sections, and section 2 holds only the loan application tile.
		assertEquals(4, sections.size());
		assertEquals(Arrays.asList("待办事项", "轨迹查询"), names(sections.get(0)));
		assertEquals(Arrays.asList("贷款申请"), names(sections.get(2)));
	}

	@Test
	public void webTileOpensPageWithLoginCookie() {
		CreditserviceMainActivity main = TestApp.login();
		MyWebView web = (MyWebView) TestApp.tile(main, "申请进度查询");
		// The tile passes the page address in the urlbpm extra.
		assertEquals(PostUrl.getSqjdUrl, web.getIntent().getStringExtra("urlbpm"));
		WebView view = ((com.evnora.phone.main.view.CustomWebView) web.findViewById(com.evnora.phone.R.id.self_webview)).getWebview();
		TestApp.idle(() -> PostUrl.getSqjdUrl.equals(shadowOf(view).getLastLoadedUrl()));
		// The JSESSIONID cookie for the server address comes from the login, so the page opens in
		// the same session.
		assertTrue(CookieManager.getInstance().getCookie(PostUrl.url).contains("JSESSIONID="));
	}

	@Test
	public void pickedFileReachesThePage() throws Exception {
		MyWebView web = (MyWebView) TestApp.tile(TestApp.login(), "申请进度查询");
		WebView view = ((com.evnora.phone.main.view.CustomWebView) web.findViewById(com.evnora.phone.R.id.self_webview)).getWebview();
		Object chrome = shadowOf(view).getWebChromeClient();
		// The one-argument openFileChooser is not part of the public WebChromeClient, so it is
		// found by reflection on the client's own class.
		Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
		open.setAccessible(true);
		Uri[] got = new Uri[1];
		open.invoke(chrome, (ValueCallback<Uri>) uri -> got[0] = uri);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The chooser's started intent is answered with RESULT_OK and the picked Uri, which must
		// reach the page's callback unchanged.
		shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, got[0]);
	}

	@Test
	public void backAsksThenLogsOut() {
		CreditserviceMainActivity main = TestApp.login();
		// A single Back key-down opens the logout question, and 确定 then finishes the menu.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestApp.dialog("确定");
		assertTrue(main.isFinishing());
	}
}
