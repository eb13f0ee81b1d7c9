/*
 * Checks that each query-analysis screen, opened from its tile after login or built directly,
 * shows its title. It also checks that tapping one button starts MyWebView with the expected
 * report address in the "urlbpm" extra. report() makes the title, click and Intent checks, and
 * tile() adds the login and tile steps. The @Before method makes sure the shared server is up
 * before each test. Expected addresses are the PostUrl constants themselves, and every one must
 * lie under PostUrl.url.
 */
package com.evnora.phone.queryanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.queryanalysis.activity.AchievementsActivity;
import com.evnora.phone.queryanalysis.activity.QueryBusinessKpActivity;
import com.evnora.phone.queryanalysis.activity.TrendingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nine 查询分析 screens, TrendingActivity and QueryBusinessKpActivity: each opens a report page in MyWebView. */
@RunWith(RobolectricTestRunner.class)
public class QueryAnalysisTest {

	@Before
	public void server() {
		TestApp.server();
	}

	/** Taps the button on the screen and checks the report address MyWebView is given. */
	private void report(Activity screen, String title, int button, String url) {
		assertEquals(title, ((TextView) screen.findViewById(R.id.mainText)).getText().toString());
		screen.findViewById(button).performClick();
		// getNextStartedActivity takes the Intent off the queue, so each call sees the next screen
		// that was started.
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), web.getComponent().getClassName());
		assertEquals(url, web.getStringExtra("urlbpm"));
		// Every report address must start with the base address plus a slash.
		assertTrue(url.startsWith(PostUrl.url + "/"));
	}

	private void tile(String name, int button, String url) {
		// Screen titles are the tile name after the prefix "查询分析-".
		report(TestApp.tile(TestApp.login(), name), "查询分析-" + name, button, url);
	}

	@Test
	public void jysjfx() {
		Activity a = TestApp.tile(TestApp.login(), "经营数据分析");
		report(a, "查询分析-经营数据分析", R.id.button2, PostUrl.queryanalysisy_ckxb);
		// The button's label is checked as well as its address.
		assertEquals("存贷款旬报", ((TextView) a.findViewById(R.id.button2)).getText().toString());
	}

	@Test
	public void jxpj() {
		tile("业务量考评", R.id.ywlpm, PostUrl.queryanalysisy_ywlpm);
	}

	@Test
	public void liability() {
		tile("绩效分析图表", R.id.gmzrssck_rj, PostUrl.queryanalysisy_liabilities_gmzrssckurl_rj);
	}

	@Test
	public void middleBusiness() {
		tile("中间业务", R.id.huaxtsy, PostUrl.queryanalysisy_middlebusiness_huaxtsyurl);
	}

	@Test
	public void achievements() {
		tile("全员营销考评", R.id.ckjxcx, PostUrl.queryanalysisy_ckjxcxurl);
	}

	/** 柜员业务量 asks for the figures of the user logged in, not of a fixed account. */
	@Test
	public void achievementsOwnFigures() {
		// Logs in with a different account so the address below must carry that account's name.
		TestApp.login("zhangsan", "654321");
		// The screen is built directly after login, not through a tile.
		Activity a = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
		a.findViewById(R.id.gyywl).performClick();
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("urlbpm").endsWith("&p_khh=zhangsan"));
	}

	@Test
	public void khjlkp() {
		tile("客户经理考评", R.id.khjlckkhqd, PostUrl.queryanalysisy_khjlckkhqd);
	}

	@Test
	public void sxlckp() {
		tile("授信流程考评", R.id.sxjldctj, PostUrl.queryanalypsl_sxjldctj);
	}

	@Test
	public void khdf() {
		tile("考核得分", R.id.ztdf, PostUrl.queryanalysisy_ztdf);
	}

	@Test
	public void jxsp() {
		tile("绩效审批", R.id.jxcx, PostUrl.queryanalypsl_jxcx);
	}

	/** TrendingActivity and QueryBusinessKpActivity: nothing in the menu starts them. */
	@Test
	public void trendingAndBusinessKp() {
		Activity t = Robolectric.buildActivity(TrendingActivity.class).setup().get();
		report(t, "查询分析-趋势分析", R.id.qsfx, PostUrl.getQsfxUrl);
		Activity kp = Robolectric.buildActivity(QueryBusinessKpActivity.class).setup().get();
		// Only checks that the screen starts without finishing; no button of it is tapped.
		assertTrue(!kp.isFinishing());
	}
}
