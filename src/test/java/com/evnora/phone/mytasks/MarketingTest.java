/*
 * Robolectric tests of the four marketing channels' pager screens (手机银行, 网上银行, 支付宝, 花乡通). Each
 * channel runs the same query, claim and allot helpers against tabs 0, 1 and 2, passing in its own
 * list, check-box and org-picker ids and toast texts. Claim and allot change the test server's
 * record rows (YX_RLBJ, YX_YGH), and the assertions read those rows back through TaskScreens.row,
 * so they depend on the fixture state each test starts with. The paging test adds rows to the
 * server and removes them in finally, so the other tests still see the original pool.
 */
package com.evnora.phone.mytasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pools of the four marketing channels (query, claim, allot and submit). */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
	/** Query tab: the whole pool; the row shows the name and the claim state. */
	private static Activity query(String tile, int list, int nameCol) {
		Activity a = TestApp.tile(TaskScreens.login(), tile);
		View q = TaskScreens.tab(a, 0);
		// The pool must hold exactly four rows; row 2 is then the fixture customer whose name and
		// claim state are checked.
		TaskScreens.query(q, R.id.queryButton, list, 4);
		ListView lv = (ListView) q.findViewById(list);
		View row = TestApp.rows(lv).getView(2, null, lv);
		assertEquals("赵大海", ((TextView) row.findViewById(nameCol)).getText().toString());
		// The claim label sits in text6 on some channels and in text5 on others, so either column
		// passes.
		assertEquals(true, ((TextView) row.findViewById(R.id.text6)).getText().toString().contains("已认领")
				|| ((TextView) row.findViewById(R.id.text5)).getText().toString().contains("已认领"));
		return a;
	}

	/** Claim tab: the org and a ticked row are required; the claimed row leaves the list and the pool. */
	private static void claim(Activity a, int list, int box, View org, String noOrg, String noRow, String record) {
		View c = TaskScreens.tab(a, 1);
		// The claim tab lists two rows, and a successful claim must bring it down to one.
		TaskScreens.query(c, R.id.queryButton, list, 2);
		c.findViewById(R.id.claimButton).performClick();
		// Order matters: with no org picked the org toast comes first, and only after org entry 1
		// is picked does the missing-row toast appear.
		assertEquals(noOrg, TestApp.toast());
		TestApp.pick(org, 1);
		c.findViewById(R.id.claimButton).performClick();
		assertEquals(noRow, TestApp.toast());
		TaskScreens.tick(c, list, 0, box);
		c.findViewById(R.id.claimButton).performClick();
		TestApp.idle(() -> TestApp.rows((ListView) c.findViewById(list)).getCount() == 1);
		assertEquals("认领成功！", TestApp.toast());
		// After the claim, the server's record 1 must carry claim flag 1.
		assertEquals("1", TaskScreens.row(record, "1").optString("YX_RLBJ"));
	}

	/**
	 * Allot tab: a ticked row is required; the employee picked gets it; then it is submitted (待审批), once. The row
	 * stays listed with its state.
	 */
	private static void allot(Activity a, int list, int box, String noRow, String submitted, String record) {
		View f = TaskScreens.tab(a, 2);
		ListView lv = (ListView) f.findViewById(list);
		f.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> TestApp.rows(lv).getCount() >= 2);
		f.findViewById(R.id.allotButton).performClick();
		assertEquals(noRow, TestApp.toast());
		// The row is found by name rather than by a fixed position.
		TaskScreens.tick(f, list, TaskScreens.find(lv, "孙小梅"), box);
		// The allot button is made to pick entry 1 of its choices, and the confirmation dialog
		// then needs 确定 before anything is sent.
		TestApp.pick(f.findViewById(R.id.allotButton), 1);
		TestApp.dialog("确定");
		// The wait needs both the success toast and the closed dialog, so the server rows read
		// next reflect the finished request.
		TestApp.idle(() -> "分配成功！".equals(TestApp.toast()) && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1002", TaskScreens.row(record, "4").optString("YX_YGH"));
		// Record 4's state goes from 2 after allot to 3 after submit, and the row label follows as
		// 已分配 and then 待审批.
		assertEquals("2", TaskScreens.row(record, "4").optString("YX_RLBJ"));
		// The list is queried again after each action, so labelled stays false until the row is
		// listed again.
		TestApp.idle(() -> labelled(lv, "已分配"));
		f.findViewById(R.id.submitButton).performClick();
		TestApp.idle(() -> submitted.equals(TestApp.toast()));
		assertEquals("3", TaskScreens.row(record, "4").optString("YX_RLBJ"));
		TestApp.idle(() -> labelled(lv, "待审批"));
		// A second submit of a row already at state 3 must find nothing eligible and answer
		// 没有符合条件的记录.
		f.findViewById(R.id.submitButton).performClick();
		TestApp.idle(() -> "没有符合条件的记录".equals(TestApp.toast()));
	}

	/** Whether 孙小梅's row shows the label (false while a requery has not listed it yet). */
	private static boolean labelled(ListView lv, String label) {
		try {
			return TestApp.text(TestApp.rows(lv).getView(TaskScreens.find(lv, "孙小梅"), null, lv)).contains(label);
		} catch (AssertionError e) {
			return false;
		}
	}

	/** 手机银行查询. */
	@Test
	public void mobileBankQuery() {
		query("手机银行营销", R.id.onlineListView, R.id.text1);
	}

	/** 手机银行认领. */
	@Test
	public void mobileBankClaim() {
		Activity a = TestApp.tile(TaskScreens.login(), "手机银行营销");
		View org = TaskScreens.tab(a, 1).findViewById(R.id.marketingOrg).findViewById(R.id.selectId);
		claim(a, R.id.onlineListView, R.id.checkBoxItem, org, "请选择营销机构", "请选择需要认领的客户！", "mt_sjyh");
	}

	/** 手机银行分配 and 提交审核. */
	@Test
	public void mobileBankAllot() {
		Activity a = TestApp.tile(TaskScreens.login(), "手机银行营销");
		allot(a, R.id.onlineListView, R.id.checkBoxItem, "请选择需要分配的客户！", "提交审核成功！", "mt_sjyh");
	}

	/** 网上银行查询. */
	@Test
	public void onlineQuery() {
		query("网上银行营销", R.id.onlineListView, R.id.text1);
	}

	/** A second search pages on like the first (a pool of 25 rows: 20, then 5 more on scrolling to the end). */
	@Test
	public void onlineQueryPagesAgain() throws Exception {
		// Adds 21 copies of record 1 with IDs 900 to 920 and names 客户0 to 客户20, so the pool is the
		// fixture's 4 plus 21 = 25 rows.
		java.util.List<org.json.JSONObject> added = new java.util.ArrayList<org.json.JSONObject>();
		for (int n = 0; n < 21; n++) {
			added.add(new org.json.JSONObject(TaskScreens.row("mt_wsyh", "1").toString()).put("ID", "" + (900 + n))
					.put("CIF_NAME", "客户" + n));
		}
		TestApp.server().rows("mt_wsyh").addAll(added);
		try {
			Activity a = TestApp.tile(TaskScreens.login(), "网上银行营销");
			View q = TaskScreens.tab(a, 0);
			ListView lv = (ListView) q.findViewById(R.id.onlineListView);
			for (int search = 0; search < 2; search++) {
				// The first page holds 20 rows; the second search must reset paging and show 20
				// again before more rows load.
				TaskScreens.query(q, R.id.queryButton, R.id.onlineListView, 20);
				// the list scrolled to its end and come to rest
				((android.widget.AbsListView.OnScrollListener) lv).onScroll(lv, 1, 21, 22);
				((android.widget.AbsListView.OnScrollListener) lv).onScrollStateChanged(lv,
						android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				// Each round must end at 25: the 20 from the search plus the 5 left in the pool.
				TestApp.idle(() -> TestApp.rows(lv).getCount() == 25);
			}
		} finally {
			// Removing the added rows in finally keeps them out of the other tests, which expect a
			// four-row pool.
			TestApp.server().rows("mt_wsyh").removeAll(added);
		}
	}

	/** 网上银行认领. */
	@Test
	public void onlineClaim() {
		Activity a = TestApp.tile(TaskScreens.login(), "网上银行营销");
		claim(a, R.id.onlineListView, R.id.checkBox, TaskScreens.tab(a, 1).findViewById(R.id.tv_value3), "请选择营销机构",
				"请选择需要认领的客户！", "mt_wsyh");
	}

	/** 网上银行分配 and 提交. */
	@Test
	public void onlineAllot() {
		Activity a = TestApp.tile(TaskScreens.login(), "网上银行营销");
		allot(a, R.id.onlineListView, R.id.checkBox, "请选择需要分配的客户！", "提交成功！", "mt_wsyh");
	}

	/** 支付宝查询. */
	@Test
	public void alipayQuery() {
		query("支付宝营销", R.id.onlineListView, R.id.text1);
	}

	/** 支付宝认领. */
	@Test
	public void alipayClaim() {
		Activity a = TestApp.tile(TaskScreens.login(), "支付宝营销");
		claim(a, R.id.onlineListView, R.id.checkBox, TaskScreens.tab(a, 1).findViewById(R.id.tv_value3), "请选择营销机构",
				"请选择需要认领的客户！", "mt_zfb");
	}

	/** 支付宝分配 and 提交审核. */
	@Test
	public void alipayAllot() {
		Activity a = TestApp.tile(TaskScreens.login(), "支付宝营销");
		allot(a, R.id.onlineListView, R.id.checkBox, "请选择需要分配的客户！", "提交审核成功！", "mt_zfb");
	}

	/** 花乡通查询. */
	@Test
	public void huaxtQuery() {
		query("花乡通营销", R.id.huaxtListView, R.id.text1);
	}

	/** 花乡通认领. */
	@Test
	public void huaxtClaim() {
		Activity a = TestApp.tile(TaskScreens.login(), "花乡通营销");
		// 花乡通 uses one toast for both a missing org and a missing row, and its own check-box id.
		claim(a, R.id.huaxtListView, R.id.sigleCheckBox, TaskScreens.tab(a, 1).findViewById(R.id.tv_value3), "请选择认领对象!",
				"请选择认领对象!", "mt_hxt");
	}

	/** 花乡通分配 and 提交审核. */
	@Test
	public void huaxtAllot() {
		Activity a = TestApp.tile(TaskScreens.login(), "花乡通营销");
		allot(a, R.id.huaxtListView, R.id.sigleCheckBox, "请选择分配对象!", "提交审核成功！", "mt_hxt");
	}
}
