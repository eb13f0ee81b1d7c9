/*
 * Robolectric tests that drive the survey start screen and the workbook it opens, checking screens
 * against rows of the fake server through SurveyWorkbook and TestApp. Starting survey 2 with a
 * template writes DC_DCTYPE on row ID 2 of dc_zb. Every test that does so clears it again in a
 * finally block, or later tests would start from a survey that already has a template. The @After
 * hook settles pending work so replies from one test do not reach the next.
 */
package com.evnora.phone.nvestigation;

import com.evnora.phone.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyStartTest {
	@After
	public void settle() {
		SurveyWorkbook.settle();
	}

	/** A task without a template shows the applicant, needs a template, then opens its workbook (its house type
	 *  shown from the code). */
	@Test
	public void startWithTemplate() throws Exception {
		Activity start = SurveyWorkbook.survey(0);
		View v = start.getWindow().getDecorView();
		assertEquals("授信数据", SurveyWorkbook.text(v, R.id.mainText));
		assertEquals("赵强", SurveyWorkbook.text(v, R.id.sqrxm));
		assertEquals("男", SurveyWorkbook.text(v, R.id.xb));
		assertEquals("中专高中", SurveyWorkbook.text(v, R.id.xl));
		assertEquals("健康", SurveyWorkbook.text(v, R.id.jkzk));
		// This first click comes before any template is picked, so it only raises the toast and no
		// screen is started.
		start.findViewById(R.id.kssx).performClick();
		assertEquals("请选择授信调查模板", com.evnora.phone.TestApp.toast());
		// Picking position 1 is what gets stored as DC_DCTYPE "1", which is checked on the server
		// row after the start click.
		TestApp.pick(start.findViewById(R.id.mblx), 1);
		assertEquals("经营类(城区/农村)", SurveyWorkbook.text(v, R.id.mblx));
		try {
			start.findViewById(R.id.kssx).performClick();
			Activity host = Screens.started(start);
			assertTrue(host instanceof CreditLoandueMainActivity);
			// The type is read from the server row, not from the screen, so the assertion proves
			// the start click persisted the template.
			assertEquals("1", SurveyWorkbook.row("dc_zb", "ID", "2").optString("DC_DCTYPE"));
			SurveyWorkbook.shows(SurveyWorkbook.tab(host, 2), R.id.fwlx, "按揭住宅");
		} finally {
			SurveyWorkbook.row("dc_zb", "ID", "2").put("DC_DCTYPE", "");
		}
	}

	/** The workbook of a task shows its title; the tab list folds; a tab shows its page. */
	@Test
	public void workbook() {
		Activity host = SurveyWorkbook.workbook();
		assertTrue(host instanceof CreditLoandueMainActivity);
		View v = host.getWindow().getDecorView();
		assertEquals("授信调查-主查人调查", SurveyWorkbook.text(v, R.id.title));
		// Clicking showTitle folds the tab list, so viewpager_button goes to GONE.
		host.findViewById(R.id.showTitle).performClick();
		assertEquals(View.GONE, host.findViewById(R.id.viewpager_button).getVisibility());
		SurveyWorkbook.tab(host, 9);
		// Tab 9 lands on pager item 8 because tab numbers count from 1 while ViewPager items count
		// from 0.
		assertEquals(8, ((ViewPager) host.findViewById(R.id.viewpager_view)).getCurrentItem());
	}

	/** Opens 赵强's survey 2 (editable) in the template picked at pos of its start screen; callers reset DC_DCTYPE. */
	private static Activity withTemplate(int pos) {
		Activity start = SurveyWorkbook.survey(0);
		TestApp.pick(start.findViewById(R.id.mblx), pos);
		start.findViewById(R.id.kssx).performClick();
		// The template stays stored on the server after this returns, so every caller must clear
		// DC_DCTYPE in its own finally.
		return Screens.started(start);
	}

	/** 工薪类: 自动运算 with a malformed optional amount (现金) reports the format instead of crashing. */
	@Test
	public void salaryStatementMalformedAmount() throws Exception {
		try {
			View p = SurveyWorkbook.tab(withTemplate(2), 12);
			// The wait for a loaded amount comes first; typing before the load finished would be
			// overwritten by it.
			TestApp.idle(() -> !SurveyWorkbook.text(p, R.id.ldzc_yhck_bqye).isEmpty());
			// Pending reloads are drained so none of them replaces the malformed text typed next.
			SurveyWorkbook.settle();
			((EditText) p.findViewById(R.id.ldzc_xj_bqye)).setText("1.2.3");
			p.findViewById(R.id.zdys).performClick();
			assertEquals("填写金额格式不正确，请检查正确后再运算", TestApp.toast());
		} finally {
			SurveyWorkbook.row("dc_zb", "ID", "2").put("DC_DCTYPE", "");
		}
	}

	/** 工薪类 and 标准类: without helpers from the server, a tap on 协查人 asks to reopen instead of crashing. */
	@Test
	public void conclusionWithoutHelpers() throws Exception {
		// rows returns the server's live list, so clearing it makes the server answer with no
		// staff; the copy in kept restores it in finally.
		List<JSONObject> staff = TestApp.server().rows("sx_staff");
		List<JSONObject> kept = new ArrayList<>(staff);
		staff.clear();
		try {
			// Each pair is {template position, tab}: position 2 puts its conclusion on tab 14,
			// position 4 on tab 13.
			for (int[] t : new int[][] {{2, 14}, {4, 13}}) {
				View p = SurveyWorkbook.tab(withTemplate(t[0]), t[1]);
				// The 协查人 field still shows the name loaded with the survey, although the staff
				// list behind the picker is empty.
				SurveyWorkbook.shows(p, R.id.dcyj_xcr, "张三");
				SurveyWorkbook.settle();
				p.findViewById(R.id.dcyj_xcr).performClick();
				assertEquals("请重新打开该页面", TestApp.toast());
				// The type is cleared inside the loop as well, so the second template starts from
				// a survey without one.
				SurveyWorkbook.row("dc_zb", "ID", "2").put("DC_DCTYPE", "");
			}
		} finally {
			staff.addAll(kept);
			SurveyWorkbook.row("dc_zb", "ID", "2").put("DC_DCTYPE", "");
		}
	}
}
