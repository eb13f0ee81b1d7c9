/*
 * Robolectric tests of the post-loan screens, driven through their views. Each test logs in with
 * FieldWork.login and opens a screen from a menu tile or builds it from an Intent. It clicks save
 * or query first to see the validation toast, fills fields and drop-downs, then idles until the
 * worker-thread reply is handled. Screens started by a click are built with TestApp.next, and the
 * test hands picker answers back itself through receiveResult. Checks use toasts, list rows and
 * the rows the test server stored.
 */
package com.evnora.phone.dkhmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.FieldWork;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.dkhmanage.activity.DhkManDbrQueryActivity;
import com.evnora.phone.dkhmanage.activity.DkhManAddYqfxActivity;
import com.evnora.phone.dkhmanage.activity.DkhManQueryActivity;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.evnora.phone.main.activity.CreditserviceMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DkhManageTest {
	/**
	 * Counts data rows only, because TestApp.rows drops the header and footer of the pull-refresh
	 * list.
	 */
	private static int rows(Activity a) {
		return TestApp.rows(a, R.id.creditLoanListView).getCount();
	}

	/**
	 * Sets text directly on any TextView, EditText included.
	 */
	private static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** Loans due a first visit (type required), then recording a phone visit. */
	@Test
	public void loansAndVisit() {
		Activity a = TestApp.tile(FieldWork.login(), "贷款管理_贷后查询");
		a.findViewById(R.id.btn_query).performClick();
		// Asserted right after the click, so this check happens on the click itself, before any
		// reply.
		assertEquals("请选择回访方式", TestApp.toast());
		TestApp.pick(a.findViewById(R.id.HFFS), 0);
		a.findViewById(R.id.btn_query).performClick();
		// Waits until the worker-thread reply fills the list with the two expected loans.
		TestApp.idle(() -> rows(a) == 2);
		a.findViewById(R.id.btn_add).performClick();
		assertEquals("请选择一条贷款信息", TestApp.toast());
		// Selects the first data row; tapRow adds one for the header at position 0.
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_add).performClick();
		// The add click started the visit screen, and next builds it from the started Intent.
		Activity v = TestApp.next(a);
		// The borrower name is carried from the selected row into the new screen.
		assertEquals("王建国", ((TextView) v.findViewById(R.id.hm)).getText().toString());
		v.findViewById(R.id.save).performClick();
		assertEquals("请选择是否承诺还款", TestApp.toast());
		// Each pick opens the field's SpinerPopWindow and takes an item by index.
		TestApp.pick(v.findViewById(R.id.SFCNZCH), 0);
		text(v, R.id.CNZCHKJE, "80000");
		text(v, R.id.hfjl, "经营正常，按期还款");
		TestApp.pick(v.findViewById(R.id.hffs), 0);
		TestApp.pick(v.findViewById(R.id.sfjt), 0);
		TestApp.pick(v.findViewById(R.id.jdr), 0);
		v.findViewById(R.id.save).performClick();
		// Save posts in the background; the screen finishing marks success, and only then is the
		// toast checked.
		TestApp.idle(v::isFinishing);
		assertEquals("添加成功", TestApp.toast());
	}

	/** A visit answered by the borrower's family keeps the family member's name and phone. */
	@Test
	public void visitByFamily() {
		Activity a = TestApp.tile(FieldWork.login(), "贷款管理_贷后查询");
		TestApp.pick(a.findViewById(R.id.HFFS), 0);
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(a) == 2);
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_add).performClick();
		Activity v = TestApp.next(a);
		TestApp.pick(v.findViewById(R.id.SFCNZCH), 0);
		text(v, R.id.CNZCHKJE, "80000");
		TestApp.pick(v.findViewById(R.id.hffs), 0);
		TestApp.pick(v.findViewById(R.id.sfjt), 0);
		// Item 2 of the answerer drop-down makes the family member's name required, as the next
		// toast shows.
		TestApp.pick(v.findViewById(R.id.jdr), 2);
		v.findViewById(R.id.save).performClick();
		assertEquals("担保人姓名不能为空", TestApp.toast());
		text(v, R.id.DBRXM, "王小红");
		text(v, R.id.DBRSJH, "13912340000");
		v.findViewById(R.id.save).performClick();
		TestApp.idle(v::isFinishing);
		// Reads what the server stored and takes the last hfjl row as the one this save wrote.
		List<JSONObject> rows = TestApp.server().rows("hfjl");
		assertEquals("王小红 13912340000", rows.get(rows.size() - 1).optString("DBRXM") + " " + rows.get(rows.size() - 1).optString("DBRSJH"));
	}

	/** Visit records, filtered by name. */
	@Test
	public void visitRecords() {
		Activity a = TestApp.tile(FieldWork.login(), "贷后管理_回访记录");
		// The name filter is sent with the query, and exactly one record matches it.
		text(a, R.id.HM, "赵大海");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(a) == 1);
		// Builds the first row's view directly from the adapter to read its visit type label.
		View row = TestApp.rows(a, R.id.creditLoanListView).getView(0, null, null);
		assertEquals("逾期回访", ((TextView) row.findViewById(R.id.HFFL_NAME)).getText().toString());
	}

	/** Edit a draft analysis (guarantors picked again), then view one as a task does. */
	@Test
	public void editAndViewAnalysis() {
		Activity a = TestApp.tile(FieldWork.login(), "贷后管理_逾期分析查询");
		a.findViewById(R.id.btn_query).performClick();
		// At least two, not exactly two: rows added by other tests against the shared server may
		// already be there.
		TestApp.idle(() -> rows(a) >= 2);
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_change).performClick();
		Activity e = TestApp.next(a);
		assertEquals("赵大海", ((TextView) e.findViewById(R.id.JKR_XM)).getText().toString());
		// The draft comes back without guarantors, so the save stops at the guarantor check.
		e.findViewById(R.id.save).performClick();
		assertEquals("请选择担保人基本信息", TestApp.toast());
		// A guarantor model built by hand stands for what the guarantor picker would return.
		DkhDbrModel g = new DkhDbrModel();
		g.setID("2");
		g.setDBR_XM("周立新");
		ArrayList<DkhDbrModel> picked = new ArrayList<DkhDbrModel>();
		picked.add(g);
		e.findViewById(R.id.add).performClick();
		// The add click started the picker; its Intent is answered with RESULT_OK and the list
		// under dbrlist.
		shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("dbrlist", picked));
		e.findViewById(R.id.save).performClick();
		TestApp.idle(e::isFinishing);
		assertEquals("添加成功", TestApp.toast());

		// LOOK mode for record 1 opens the analysis read-only, as a task would.
		Intent look = new Intent().setClassName("com.evnora.phone", DkhManAddYqfxActivity.class.getName())
				.putExtra("yqfx", "LOOK").putExtra("PRO_ID", "1");
		Activity v = Robolectric.buildActivity(DkhManAddYqfxActivity.class, look).setup().get();
		// Guarantor names are joined with a trailing semicolon once the reply has loaded.
		TestApp.idle(() -> "周立新;".equals(((TextView) v.findViewById(R.id.GXT_QK)).getText().toString()));
		assertEquals(View.GONE, v.findViewById(R.id.save).getVisibility());
	}

	/** A new analysis (loan from the overdue picker, guarantors from the guarantor list) lists as
	 *  not reviewed, done today. */
	@Test
	public void addAnalysis() {
		CreditserviceMainActivity main = FieldWork.login();
		// add mode starts an empty analysis.
		Intent i = new Intent().setClassName("com.evnora.phone", DkhManAddYqfxActivity.class.getName()).putExtra("yqfx", "add");
		Activity f = Robolectric.buildActivity(DkhManAddYqfxActivity.class, i).setup().get();
		f.findViewById(R.id.save).performClick();
		assertEquals("请选择贷后逾期记录", TestApp.toast());
		f.findViewById(R.id.JKR_ZH).performClick();
		Activity loans = TestApp.next(f);
		TestApp.idle(() -> rows(loans) == 1);
		TestApp.tapRow(loans, R.id.creditLoanListView, 0);
		// The picker's own result code and Intent, set when the row was tapped, are delivered to
		// the form by hand.
		shadowOf(f).receiveResult(new Intent(f, DkhManQueryActivity.class), shadowOf(loans).getResultCode(),
				shadowOf(loans).getResultIntent());
		assertEquals("赵大海", ((TextView) f.findViewById(R.id.JKR_XM)).getText().toString());
		f.findViewById(R.id.add).performClick();
		Activity dbr = TestApp.next(f);
		dbr.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(dbr) >= 2);
		// Ticks the first guarantor's checkbox through a row view made by the adapter.
		TestApp.rows(dbr, R.id.creditLoanListView).getView(0, null, null).findViewById(R.id.checkBox).performClick();
		dbr.findViewById(R.id.btn_choose).performClick();
		shadowOf(f).receiveResult(new Intent(f, DhkManDbrQueryActivity.class), shadowOf(dbr).getResultCode(),
				shadowOf(dbr).getResultIntent());
		assertEquals("钱保山;", ((TextView) f.findViewById(R.id.GXT_QK)).getText().toString());
		text(f, R.id.YQ_REASON, "经营困难");
		TestApp.pick(f.findViewById(R.id.IS_QX), 1);
		TestApp.pick(f.findViewById(R.id.JDJCQK), 1);
		TestApp.pick(f.findViewById(R.id.DKCSPL), 2);
		TestApp.pick(f.findViewById(R.id.DKCSSFSS), 0);
		TestApp.pick(f.findViewById(R.id.CZ_DW), 0);
		text(f, R.id.JH_CZRQ, "2099-12-31");
		// Item 3 of the disposal measure drop-down reveals the opinion section.
		TestApp.pick(f.findViewById(R.id.CZ_CS), 3);
		// TestApp.text lists only visible, non-empty texts, so the section shows its label and an
		// empty opinion field.
		assertEquals("处置意见\n", TestApp.text(f.findViewById(R.id.ly_czyj)));
		f.findViewById(R.id.save).performClick();
		assertEquals("请录入处置意见", TestApp.toast());
		text(f, R.id.CZ_YJ, "起诉");
		f.findViewById(R.id.save).performClick();
		TestApp.idle(f::isFinishing);
		assertEquals("添加成功", TestApp.toast());
		Activity a = TestApp.tile(main, "贷后管理_逾期分析查询");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(a) >= 3);
		// The newest analysis is expected as the last row.
		DkhYqfxModel m = (DkhYqfxModel) TestApp.rows(a, R.id.creditLoanListView).getItem(rows(a) - 1);
		assertEquals("经营困难", m.getYQ_REASON());
		// SPZT 0 is the not-reviewed state, and OP_TIME is the current day in yyyy-MM-dd.
		assertEquals("0", m.getSPZT());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), m.getOP_TIME());
	}

	/** A new guarantor (every field but the account required) shows in the guarantor list. */
	@Test
	public void addGuarantor() {
		FieldWork.login();
		// Opened directly from an Intent carrying chooseDbr 1 rather than through a menu.
		Intent i = new Intent().setClassName("com.evnora.phone", DhkManDbrQueryActivity.class.getName()).putExtra("chooseDbr", 1);
		Activity l = Robolectric.buildActivity(DhkManDbrQueryActivity.class, i).setup().get();
		l.findViewById(R.id.btn_add).performClick();
		Activity add = TestApp.next(l);
		add.findViewById(R.id.save).performClick();
		// With every field empty, one toast covers all the required fields.
		assertEquals("关系人录入信息不能为空！", TestApp.toast());
		((EditText) add.findViewById(R.id.DBR_XM)).setText("吴担保");
		((EditText) add.findViewById(R.id.SXJE)).setText("30000");
		((EditText) add.findViewById(R.id.ZY)).setText("农民");
		add.findViewById(R.id.save).performClick();
		TestApp.idle(add::isFinishing);
		assertEquals("添加成功", TestApp.toast());
		((EditText) l.findViewById(R.id.DBR_XM)).setText("吴担保");
		l.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(l) == 1);
		assertEquals("吴担保", ((DkhDbrModel) TestApp.rows(l, R.id.creditLoanListView).getItem(0)).getDBR_XM());
	}
}
