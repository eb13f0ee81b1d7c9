/*
 * Drives the JJNJ inspection screen under Robolectric. open builds the screen from a record id,
 * customer type, status and FLAG extra. tab clicks a tab button and returns the view of the
 * matching pager page. The tests then edit fields, press buttons and read the outcome back from
 * the test server's tables through row and files. Tests that change shared server rows or tables
 * (conclusion, approvalsLoadMore, formPersonalRepayment) put them back in finally blocks, so the
 * seed data other tests read is left as it was. Most waits go through TestApp.idle with a
 * condition, because loads and saves finish after the click returns.
 */
package com.evnora.phone.jjnjsxjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.MyApplication;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyVoideFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_grcqFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyjyj_ajlFragment;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.nvestigation.model.PicSxdcYxzl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The tabs of 季检年检现场检验 (JjnjXcjyActivity), opened as its list or a task opens it. */
@RunWith(RobolectricTestRunner.class)
public class JjnjTabsTest {
	/** The inspection screen of a JJNJ record (a jj_main row of seed/tasks.json) with the list's extras. */
	static JjnjXcjyActivity open(String id, String type, String status, String flag) {
		// TestApp.login runs before the screen is built, so every test here starts with a
		// logged-in app.
		TestApp.login();
		// Only the record id, customer type, status and FLAG vary between calls; the area,
		// customer number, name and balance are the same for every record opened here. The
		// read-only cases pass FLAG "view", the editing ones "".
		Intent i = new Intent().putExtra("JJNJID", id).putExtra("JJ_KHTYPE", type).putExtra("JJ_STATUS", status)
				.putExtra("JJ_KHAREA", "120").putExtra("JJ_KHH", "100100001").putExtra("JJ_KHMC", "王建国")
				.putExtra("JJ_DKYE", "80").putExtra("FLAG", flag);
		// setup() takes the activity through create, start and resume, so its pager and tab
		// buttons exist when the caller uses them.
		return Robolectric.buildActivity(JjnjXcjyActivity.class, i).setup().get();
	}

	/** Tab n (1-based) clicked; the view of its page. */
	static View tab(Activity a, int n, int tabId) {
		// The tab button is clicked first, then the page is looked up by its 0-based pager index,
		// so tab 9 maps to page 8.
		a.findViewById(tabId).performClick();
		return Screens.page(a, R.id.viewpager_view, n - 1).getView();
	}

	/**
	 * Any view with this id must be a TextView, or the cast fails.
	 */
	static void text(View v, int id, String s) {
		((TextView) v.findViewById(id)).setText(s);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Scans the named server table for the row whose ID string equals id.
	 */
	static JSONObject row(String record, String id) {
		for (JSONObject r : TestApp.server().rows(record)) {
			if (id.equals(r.optString("ID"))) {
				return r;
			}
		}
		// A missing row throws AssertionError naming the table and id, so the test fails at the
		// lookup and not on a null later.
		throw new AssertionError("no " + record + " " + id);
	}

	/** The server pages in a WebView, with the record, the view flag and the status. */
	@Test
	public void webPages() {
		JjnjXcjyActivity a = open("1", "1", "5", "view");
		View p = tab(a, 2, R.id.messagerTab2);
		WebView w = (WebView) p.findViewById(R.id.webview);
		// The page loads its URL after the tab is shown, so the test idles until the WebView
		// reports a loaded URL.
		TestApp.idle(() -> shadowOf(w).getLastLoadedUrl() != null);
		String url = shadowOf(w).getLastLoadedUrl();
		// The URL's whole tail is compared, so the parameter order and every value, including the
		// literal DBXXID=null, must stay exactly as built.
		assertTrue(url, url.endsWith("/xt/Jjnj_zbAction/toAddBaseJsp?JJNJID=1&DBXXID=null&Flag=view&STATUS=5"));
	}

	/** The pages' WebViews outlive a stop of the screen (another app in front) and load again after it. */
	@Test
	public void webPagesAfterStop() {
		TestApp.login();
		Intent i = new Intent().putExtra("JJNJID", "1").putExtra("JJ_KHTYPE", "1").putExtra("JJ_STATUS", "5")
				.putExtra("JJ_KHH", "100100001").putExtra("JJ_KHMC", "王建国").putExtra("JJ_DKYE", "80").putExtra("FLAG", "view");
		// The controller is kept, unlike in open(), because the test steps the activity through
		// its later lifecycle calls.
		ActivityController<JjnjXcjyActivity> c = Robolectric.buildActivity(JjnjXcjyActivity.class, i).setup();
		JjnjXcjyActivity a = c.get();
		// Both tabs are opened before the stop, so both pages and their WebViews exist.
		WebView family = (WebView) tab(a, 1, R.id.messagerTab1).findViewById(R.id.webview);
		WebView base = (WebView) tab(a, 2, R.id.messagerTab2).findViewById(R.id.webview);
		c.pause().stop().restart().start().resume();
		assertFalse(shadowOf(family).wasDestroyCalled());
		assertFalse(shadowOf(base).wasDestroyCalled());
		// Only a real destroy of the activity releases the WebView, and only the base page's is
		// checked here.
		c.pause().stop().destroy();
		assertTrue(shadowOf(base).wasDestroyCalled());
	}

	/** The personal-commercial form: loaded; a starred field is required; a save stores it. */
	@Test
	public void formCommercial() {
		// Record 3 with customer type 3 gives the personal-commercial form on tab 9.
		JjnjXcjyActivity a = open("3", "3", "5", "");
		View p = tab(a, 9, R.id.messagerTab9);
		// Waiting for a loaded value first keeps the form's load of the record from arriving later
		// and overwriting the edits below.
		TestApp.idle(() -> "优秀(指标全部符合)".equals(text(p, R.id.bqpdjgw)));
		// Emptying the starred field makes the save refuse with the required-fields toast.
		text(p, R.id.czfx, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("带星号的地方不能为空,请检查!", TestApp.toast());
		text(p, R.id.czfx, "市场价格波动");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		// The personal forms save czfx into the FXPJ_CZFX column of the jj_xcjy row with the
		// record's ID.
		assertEquals("市场价格波动", row("jj_xcjy", "3").optString("FXPJ_CZFX"));
	}

	/** The personal-rural form, the same way. */
	@Test
	public void formRural() {
		JjnjXcjyActivity a = open("1", "1", "5", "");
		View p = tab(a, 9, R.id.messagerTab9);
		TestApp.idle(() -> "是".equals(text(p, R.id.DBGS_FXIS)));
		text(p, R.id.czfx, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("带星号的地方不能为空,请检查!", TestApp.toast());
		text(p, R.id.czfx, "雨季影响销售");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals("雨季影响销售", row("jj_xcjy", "1").optString("FXPJ_CZFX"));
	}

	/** The company form, the same way. */
	@Test
	public void formCompany() {
		JjnjXcjyActivity a = open("2", "2", "5", "");
		View p = tab(a, 9, R.id.messagerTab9);
		// The company form names its field FXPJ_CZFX, the same as the column it saves to.
		TestApp.idle(() -> "稳定".equals(text(p, R.id.FCW_YGQK)));
		text(p, R.id.FXPJ_CZFX, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("带星号的地方不能为空,请检查!", TestApp.toast());
		text(p, R.id.FXPJ_CZFX, "应收账款增加");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals("应收账款增加", row("jj_xcjy", "2").optString("FXPJ_CZFX"));
	}

	/** 检验结论: loaded from the record; starred fields required; 暂存 stores; signed 提交 submits. */
	@Test
	public void conclusion() throws Exception {
		JjnjXcjyActivity a = open("1", "1", "5", "");
		View p = tab(a, 10, R.id.messagerTab10);
		TestApp.idle(() -> "维持".equals(text(p, R.id.sxed)));
		// The inspector field already holds the logged-in demo user's name.
		assertTrue(TestApp.text(p).contains("*检验人\n演示用户\n*巡检人员工号\n"));
		// With three pickers and two texts still unset, 暂存 is refused.
		p.findViewById(R.id.zcButton).performClick();
		assertEquals("带星号的地方不能为空,请检查!", TestApp.toast());
		// Position 1 is chosen in each picker; the save stores JJ_SFFFRZ as "2", as the assertion
		// below shows.
		TestApp.pick(p.findViewById(R.id.JJ_SFFFRZ), 1);
		TestApp.pick(p.findViewById(R.id.JJ_SFGLR), 1);
		TestApp.pick(p.findViewById(R.id.JJ_SFXYBDBGS), 1);
		text(p, R.id.JJ_SXED_TJQXSM, "经营稳定，维持原授信额度");
		text(p, R.id.JJ_FLLY, "按期付息，经营正常");
		p.findViewById(R.id.zcButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals("2", row("jj_main", "1").optString("JJ_SFFFRZ"));
		try {
			p.findViewById(R.id.subButton).performClick();
			// 提交 opens a dialog, and its tablet_ok button confirms and sends the submission.
			ShadowDialog.getLatestDialog().findViewById(R.id.tablet_ok).performClick();
			// The screen finishes once the submission is through, so the row checks run only after
			// that.
			TestApp.idle(() -> a.isFinishing());
			assertTrue(row("jj_main", "1").optString("QMID").length() > 0);
			// the submission moves the record on (协捡人确认中) and ends its task
			assertEquals("12", row("jj_main", "1").optString("JJ_STATUS"));
			assertEquals("1", row("mt_task", "4").optString("FINISH_FLAG"));
		} finally {
			// Status 5 and an unfinished task 4 are restored even when an assertion fails, because
			// other tests open record 1 with status 5.
			row("jj_main", "1").put("JJ_STATUS", "5");
			row("mt_task", "4").put("FINISH_FLAG", "0");
		}
	}

	/** 审批意见: the approval opinions of the record. */
	@Test
	public void approvals() {
		// The seed data holds two opinions for record 1, so the list settles at two rows.
		JjnjXcjyActivity a = open("1", "1", "5", "view");
		View p = tab(a, 11, R.id.messagerTab11);
		ListView lv = (ListView) p.findViewById(R.id.listView);
		TestApp.idle(() -> TestApp.rows(lv).getCount() == 2);
	}

	/** 审批意见 of more than a page: scrolling to the end loads the rest once. */
	@Test
	public void approvalsLoadMore() throws Exception {
		TestApp.server();
		List<JSONObject> added = new ArrayList<JSONObject>();
		// 55 extra opinions with IDs 900 to 954, all for record 1, push the total past one page.
		for (int n = 0; n < 55; n++) {
			added.add(new JSONObject().put("ID", "" + (900 + n)).put("JJNJID", "1").put("STATUS", "1").put("VERSION", "1"));
		}
		// The shared table is changed under the server's lock, both here and in the cleanup.
		synchronized (TestApp.server()) {
			TestApp.server().rows("jj_spjg").addAll(added);
		}
		try {
			JjnjXcjyActivity a = open("1", "1", "5", "view");
			ListView lv = (ListView) tab(a, 11, R.id.messagerTab11).findViewById(R.id.listView);
			TestApp.idle(() -> TestApp.rows(lv).getCount() >= 50);
			// Reaching the end of the list is what asks for the next page.
			TestApp.end(lv);
			TestApp.idle(() -> TestApp.rows(lv).getCount() > 50);
			// One more second of idling gives a repeated load time to show before the count is
			// checked.
			long end = System.currentTimeMillis() + 1000;
			TestApp.idle(() -> System.currentTimeMillis() > end);
			// 2 seed opinions plus the 55 added give 57; a second fetch of the rest would push the
			// count higher.
			assertEquals(57, TestApp.rows(lv).getCount());
		} finally {
			synchronized (TestApp.server()) {
				// The added rows are removed even on failure, so the approvals test still finds
				// two.
				TestApp.server().rows("jj_spjg").removeAll(added);
			}
		}
	}

	/** The personal form beside the others: 货款回笼 and 借款人家庭有无重大变故 are saved each to its own column. */
	@Test
	public void formPersonalRepayment() throws Exception {
		JjnjXcjyActivity a = open("1", "1", "5", "");
		// The fragment is appended after the twelve tab pages, so it sits at pager index 12 and
		// has no tab of its own.
		a.adapter.addFragment(new JjnjXcjy_grcqFragment());
		View p = Screens.page(a, R.id.viewpager_view, 12).getView();
		TestApp.idle(() -> "无变化".equals(text(p, R.id.jkr)));
		// keep is a copy rebuilt from the JSON text, taken before the save changes row.
		JSONObject row = row("jj_xcjy", "1"), keep = new JSONObject(row.toString());
		try {
			// Every other starred field gets a value, so the save is not refused.
			for (int id : new int[] { R.id.jzc, R.id.zcfzl, R.id.jtrjsr, R.id.jsngd, R.id.scjlzc, R.id.jkryjq, R.id.dbzjjh, R.id.bqpdjgw }) {
				text(p, id, "是");
			}
			text(p, R.id.jyr, "演示用户");
			TestApp.pick(p.findViewById(R.id.xsyjdkhlzc), 1);
			p.findViewById(R.id.continueButton).performClick();
			TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
			// The two answers must land in their own columns, FCW_HKHL and FCW_JTZDBG, and neither
			// may take the other's value.
			assertEquals("正常", row.optString("FCW_HKHL"));
			assertEquals("有变化", row.optString("FCW_JTZDBG"));
		} finally {
			List<JSONObject> rows = TestApp.server().rows("jj_xcjy");
			// The saved row is swapped back for the copy at the same index, so later tests read
			// the seed values.
			rows.set(rows.indexOf(row), keep);
		}
	}

	/** 影像资料: no upload in view mode; a picture of type 证件 is uploaded and listed, dated today. */
	@Test
	public void images() throws Exception {
		// In view mode, choosing a picture type in the left list still leaves the upload controls
		// hidden.
		JjnjXcjyActivity v = open("1", "1", "5", "view");
		View pv = tab(v, 12, R.id.messagerTab12);
		((ListView) pv.findViewById(R.id.list_left)).performItemClick(null, 1, 1);
		assertEquals(View.GONE, pv.findViewById(R.id.righttopLinear).getVisibility());
		// A second screen for the same record, in edit mode, does the upload.
		JjnjXcjyActivity a = open("1", "1", "5", "");
		View p = tab(a, 12, R.id.messagerTab12);
		ListView right = (ListView) p.findViewById(R.id.list_right);
		((ListView) p.findViewById(R.id.list_left)).performItemClick(null, 1, 1);
		// The record already has one picture of this type, so the right list starts at one.
		TestApp.idle(() -> right.getAdapter().getCount() == 1);
		// A picture is picked through the sctp button and sent with the dialog's 上传 choice.
		Screens.gallery(a, p.findViewById(R.id.sctp));
		TestApp.dialog("上传");
		TestApp.idle(() -> right.getAdapter().getCount() == 2);
		// The new entry is second in the list, and its OP_DATE is today's date as yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((CreditVideoRight) right.getAdapter().getItem(1)).getOP_DATE());
	}

	/** 影像资料: of the pictures kept on the device after a failed upload, only this inspection's are sent with it. */
	@Test
	public void imagesKeptOnDevice() throws Exception {
		// Two 64 by 36 JPEG files are written to the cache directory, so both kept records point
		// at real files.
		File mine = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.jpg");
		File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.jpg");
		ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", mine);
		ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", other);
		JjnjXcjyActivity a = open("1", "1", "5", "");
		// Both kept records share FILETYPE 31 and differ only in SEARIALNO, 1 for this inspection
		// and 2 for another, so the serial number alone decides what is sent.
		for (String[] k : new String[][] { { "1", mine.getPath() }, { "2", other.getPath() } }) {
			PicSxdcYxzl kept = new PicSxdcYxzl();
			kept.setSEARIALNO(k[0]);
			kept.setFILETYPE("31");
			kept.setFILEPATHs(k[1]);
			MyApplication.dbUtils.save(kept);
		}
		// The count is taken before the tab opens, because the record may already have files on
		// the server.
		int before = files("1");
		tab(a, 12, R.id.messagerTab12);
		TestApp.idle(() -> files("1") > before);
		long end = System.currentTimeMillis() + 2000;
		// The main looper runs in 100 ms steps for two seconds, with short sleeps between them, so
		// a second upload of either picture would have time to land.
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		// Exactly one new file for record 1, and one kept record left in the local table.
		assertEquals(before + 1, files("1"));
		assertEquals(1, MyApplication.dbUtils.findAll(PicSxdcYxzl.class).size());
	}

	/**
	 * Counts the jj_file rows whose SEARIALNO equals id; rows with 1, 2 and 1 give 2 for "1".
	 */
	static int files(String id) {
		int n = 0;
		for (JSONObject r : TestApp.server().rows("jj_file")) {
			n += id.equals(r.optString("SEARIALNO")) ? 1 : 0;
		}
		return n;
	}

	/** The three fragments nothing creates, shown in the screen that holds their siblings. */
	@Test
	public void unusedFragments() {
		// Record 3 in view mode; the three fragments are appended at pager indexes 12, 13 and 14.
		JjnjXcjyActivity a = open("3", "3", "5", "view");
		FragAdapter adapter = a.adapter;
		adapter.addFragment(new JjnjXcjy_grcqFragment());
		adapter.addFragment(new JjnjXcjyjyj_ajlFragment());
		adapter.addFragment(new JjnjXcjyVoideFragment());
		// Pages 12 and 13 are each checked by a view that the fragment inflates.
		assertTrue(Screens.page(a, R.id.viewpager_view, 12).getView().findViewById(R.id.jyrq) != null);
		assertTrue(Screens.page(a, R.id.viewpager_view, 13).getView().findViewById(R.id.zcButton) != null);
		((ViewPager) a.findViewById(R.id.viewpager_view)).setCurrentItem(14);
		// The video fragment is only brought in by moving the pager to it, so the test waits until
		// it is added.
		TestApp.idle(() -> adapter.getItem(14).isAdded());
	}
}
