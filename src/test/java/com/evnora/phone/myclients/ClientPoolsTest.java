/*
 * Drives the target client pool and the pre-claim pool screens under Robolectric, logging in
 * through TestApp and opening each screen from its home tile by title. Each test reaches its list
 * through ClientScreens, queries, picks a row, and then checks a button's visibility, the URL
 * handed to MyWebView, or the next activity started. The web and yrl helpers are shared setup: web
 * reads the started web-view intent, and yrl narrows the pre-claim pool to the marketing status so
 * that later row indexes refer to that two-row list.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.activity.TargetClientActivity;
import com.evnora.phone.myclients.activity.YrlClientActivity;
import com.evnora.phone.myclients.activity.YrlxxcSpxxMainActivity;
import com.evnora.phone.myclients.activity.YrlxxcSpxxZhqkMainActivity;
import com.evnora.phone.myclients.activity.YrlxxcSqjlMainActivity;
import com.evnora.phone.myclients.model.TargetClientModel;
import com.evnora.phone.myclients.model.YrlxxcSpxxModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The target client pool and the pre-claim pool with its records and approvals. */
@RunWith(RobolectricTestRunner.class)
public class ClientPoolsTest {

	/**
	 * Waits until the activity has queued a start, then takes it with getNextStartedActivity,
	 * which consumes it, so a later call sees only later starts; asserts the target is MyWebView
	 * and returns the "urlbpm" extra the tests compare.
	 */
	private static String web(Activity a) {
		// Peeking here keeps the wait from consuming the intent before the next line reads it.
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("urlbpm");
	}

	/**
	 * Each call logs in afresh and opens the tile; the list stays empty until queried, as
	 * queriesTargetClients asserts.
	 */
	private Activity target() {
		Activity a = TestApp.tile(TestApp.login(), "目标客户信息池");
		assertTrue(a instanceof TargetClientActivity);
		return a;
	}

	/** The pre-claim pool, filtered to the clients in marketing (营销中). */
	private Activity yrl() {
		Activity a = TestApp.tile(TestApp.login(), "预认领客户信息池");
		assertTrue(a instanceof YrlClientActivity);
		// The opening load shows one row, as listsPreClaimClients asserts, and the filtered query
		// shows two, so the later wait on exactly 2 can only be met by the filtered reply.
		ClientScreens.rows(ClientScreens.root(a), R.id.yrlClientListView, 1);
		ClientScreens.text(ClientScreens.root(a), R.id.selFlag, "营销中");
		ClientScreens.click(ClientScreens.root(a), R.id.btn_query);
		// Exactly 2, not at least 2, so the one-row opening list cannot end the wait.
		TestApp.idle(() -> ClientScreens.rows(ClientScreens.list(ClientScreens.root(a), R.id.yrlClientListView)) == 2);
		return a;
	}

	@Test
	public void queriesTargetClients() {
		Activity a = target();
		View r = ClientScreens.root(a);
		// Before any query the list has no data rows; rows treats a missing adapter as 0.
		assertEquals(0, ClientScreens.rows(ClientScreens.list(r, R.id.targentListView)));
		ClientScreens.text(r, R.id.tv_value, "新开户");
		ClientScreens.click(r, R.id.btn_query);
		// Waits for at least two data rows from the 新开户 query.
		ListView lv = ClientScreens.rows(r, R.id.targentListView, 2);
		assertEquals("陈小龙", ((TargetClientModel) ClientScreens.item(lv, 0)).getHM());
		// 客户分析 stays hidden before a row is picked, while picking row 1 shows the 营销 button.
		assertEquals(View.GONE, a.findViewById(R.id.khfx).getVisibility());
		ClientScreens.pick(lv, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_market).getVisibility());
	}

	@Test
	public void opensTargetClientAnalysis() {
		Activity a = target();
		ClientScreens.click(ClientScreens.root(a), R.id.btn_query);
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.targentListView, 2), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.khfx);
		// endsWith pins only the path and the parameters, which carry the picked row's id number
		// and name.
		assertTrue(web(a).endsWith("/xt/khfxAction/toKhfxWdkhJsp?sfz=2004&xm=冯刚"));
	}

	@Test
	public void startsPreClaimWorkflow() {
		Activity a = target();
		ClientScreens.click(ClientScreens.root(a), R.id.btn_query);
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.targentListView, 2), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.btn_market);
		// Unlike the analysis URL, the workflow URL is compared in full, host included, with its
		// state and task id.
		assertEquals("http://127.0.0.1/teamworks/process.lsw?zWorkflowState=1&zTaskId=T5001", web(a));
	}

	@Test
	public void listsPreClaimClients() {
		Activity a = TestApp.tile(TestApp.login(), "预认领客户信息池");
		// The pre-claim pool fills on open without a query, with one row.
		ListView lv = ClientScreens.rows(ClientScreens.root(a), R.id.yrlClientListView, 1);
		assertEquals(1, ClientScreens.rows(lv));
		// The 账户情况 button appears only once a row is picked.
		assertEquals(View.GONE, a.findViewById(R.id.btn_zhqkcx).getVisibility());
		ClientScreens.pick(lv, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_zhqkcx).getVisibility());
	}

	@Test
	public void showsAndClosesHouseholdPanel() {
		Activity a = yrl();
		View r = ClientScreens.root(a);
		ClientScreens.pick(ClientScreens.list(r, R.id.yrlClientListView), 0);
		ClientScreens.click(r, R.id.btn_zhqkcx);
		// The household panel opens inside the same activity, so the test waits for it to become
		// visible instead of for a started activity.
		TestApp.idle(() -> a.findViewById(R.id.zhqkLinear).getVisibility() == View.VISIBLE);
		assertEquals(2, ClientScreens.rows(ClientScreens.list(r, R.id.zhqkListView)));
		// The back button closes only the panel: the list shows again and the activity does not
		// finish.
		ClientScreens.click(r, R.id.backButton);
		assertEquals(View.VISIBLE, a.findViewById(R.id.yrlClientListView).getVisibility());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void opensPreClaimClientAnalysis() {
		Activity a = yrl();
		ClientScreens.pick(ClientScreens.list(ClientScreens.root(a), R.id.yrlClientListView), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.btn_khfx);
		assertTrue(web(a).endsWith("/xt/khfxAction/toKhfxWdkhJsp?sfz=330102198801013333&xm=孙伟"));
	}

	@Test
	public void queriesApplicationRecords() {
		Activity a = TestApp.tile(TestApp.login(), "预认领客户信息池");
		ClientScreens.click(ClientScreens.root(a), R.id.btn_sqjlcx);
		Activity s = TestApp.next(a);
		assertTrue(s instanceof YrlxxcSqjlMainActivity);
		View r = ClientScreens.root(s);
		// Without a picked record, the 账户情况 button only toasts.
		ClientScreens.clickToast(r, R.id.zhqkButton, "请选择客户！");
		ClientScreens.text(r, R.id.khmc, "钱");
		ClientScreens.click(r, R.id.queryButton);
		// Waits for at least one row for the name fragment "钱"; the next line pins the count to
		// exactly one.
		ClientScreens.rows(r, R.id.sqjlListView, 1);
		assertEquals(1, ClientScreens.rows(ClientScreens.list(r, R.id.sqjlListView)));
	}

	@Test
	public void showsApprovalInfo() {
		Activity a = yrl();
		ClientScreens.pick(ClientScreens.list(ClientScreens.root(a), R.id.yrlClientListView), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.btn_spxx);
		Activity s = TestApp.next(a);
		assertTrue(s instanceof YrlxxcSpxxMainActivity);
		ListView lv = ClientScreens.rows(ClientScreens.root(s), R.id.spxxListView, 2);
		// Index 1 is the second data row; item adds the header count.
		assertEquals("李四", ((YrlxxcSpxxModel) ClientScreens.item(lv, 1)).getSQ_XM());
	}

	@Test
	public void showsApplicationHousehold() {
		Activity a = TestApp.tile(TestApp.login(), "预认领客户信息池");
		ClientScreens.click(ClientScreens.root(a), R.id.btn_sqjlcx);
		Activity s = TestApp.next(a);
		// An unfiltered query returns at least two records.
		ClientScreens.click(ClientScreens.root(s), R.id.queryButton);
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(s), R.id.sqjlListView, 2), 0);
		ClientScreens.click(ClientScreens.root(s), R.id.zhqkButton);
		Activity z = TestApp.next(s);
		assertTrue(z instanceof YrlxxcSpxxZhqkMainActivity);
		// The inner rows waits for at least 2 household rows, and the outer one counts them so the
		// assertion pins exactly 2.
		assertEquals(2, ClientScreens.rows(ClientScreens.rows(ClientScreens.root(z), R.id.spxxZhqkListView, 2)));
	}
}
