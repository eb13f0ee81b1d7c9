/*
 * Exercises the tabs of survey 1 inside the workbook that SurveyWorkbook opens, with the test
 * server behind it. A test gets the host from SurveyWorkbook.workbook() and a tab view by index,
 * then clicks, types and picks, and checks toasts and the server rows that the saves write. Tests
 * that change shared server rows, static URLs or stored templates restore them in finally blocks.
 * settle() runs after each test, and also mid-test where pending work must end before the next
 * step. The index of a tab depends on the survey's DC_DCTYPE template, as
 * incomeStatementMalformedOptionalAmount shows.
 */
package com.evnora.phone.nvestigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.mytasks.model.MyTasksModel;
import com.evnora.phone.nvestigation.activity.SaveRecordIncomeActivity;
import com.evnora.phone.nvestigation.activity.SaveSyxCustomerActivity;
import com.evnora.phone.nvestigation.logic.SunYJBFragmentLogic;
import com.evnora.phone.nvestigation.model.PicSxdcYxzl;
import com.evnora.phone.nvestigation.model.SunYJBModel;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tabs of 王建国's survey 1, opened from its 我的任务 task (editable). */
@RunWith(RobolectricTestRunner.class)
public class SurveyTabsTest {
	@After
	public void settle() {
		// JUnit runs this after every test, whether it passed or failed.
		SurveyWorkbook.settle();
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static int count(View root, int list) {
		// Counts the rows of the adapter that TestApp.rows returns for the list.
		return TestApp.rows((ListView) root.findViewById(list)).getCount();
	}

	/** The members; a new one needs a name; added, then deleted. */
	@Test
	public void members() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 1);
		// Two members are listed before one is added.
		TestApp.idle(() -> count(p, R.id.creditflistView) == 2);
		p.findViewById(R.id.xz).performClick();
		// Saving the blank dialog is refused for the missing name.
		TestApp.dialog("保存");
		assertEquals("姓名不能为空", TestApp.toast());
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// the tall form scrolls: 保存 shows inside the window, which is the screen's width
		TestApp.idle(() -> d.getWidth() > 0);
		View save = TestApp.find(d, "保存");
		int[] at = new int[2];
		save.getLocationInWindow(at);
		// The button's bottom edge, its y offset in the window plus its height, must lie within
		// the dialog window's height.
		assertTrue(at[1] + save.getHeight() <= d.getHeight());
		assertEquals(p.getRootView().getWidth(), d.getWidth());
		type(d, R.id.xm, "王小明");
		type(d, R.id.sfz, "321324200501011234");
		type(d, R.id.lxdh, "13800000009");
		type(d, R.id.zy, "学生");
		// Item 1 of 学历 is stored as RY_XL 20, as the assertion below checks.
		TestApp.pick(d.findViewById(R.id.xl), 1);
		TestApp.pick(d.findViewById(R.id.jkzk), 0);
		TestApp.pick(d.findViewById(R.id.hyzk), 3);
		TestApp.pick(d.findViewById(R.id.js), 3);
		// 性别 is derived from the ID: the 17th digit 3 is odd, which gives 男.
		assertEquals("男", SurveyWorkbook.text(d, R.id.xb));
		TestApp.dialog("保存");
		TestApp.idle(() -> count(p, R.id.creditflistView) == 3);
		// the survey's own row: the store may hold another 王小明 (a credit application's member)
		assertEquals("20", SurveyWorkbook.match("sx_ry", "DCB_ZB_ID", "1", "RY_XM", "王小明").get(0).optString("RY_XL"));
		((ListView) p.findViewById(R.id.creditflistView)).performItemClick(null, 2, 2);
		// Position 2 was clicked just before; it is the new member's row, and 删除 removes it.
		p.findViewById(R.id.sc).performClick();
		TestApp.idle(() -> count(p, R.id.creditflistView) == 2);
		assertEquals("删除成功", TestApp.toast());
	}

	/** A 15-digit ID number gives 性别 by its last digit and 年龄 by its year 19yy. */
	@Test
	public void memberFifteenDigitId() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 1);
		p.findViewById(R.id.xz).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// In a 15-digit number, digits 7 to 8 give the year, here 80 read as 1980, and an odd last
		// digit, here 3, gives 男.
		type(d, R.id.sfz, "321324800101123");
		assertEquals("男", SurveyWorkbook.text(d, R.id.xb));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1980 + "", SurveyWorkbook.text(d, R.id.nl));
	}

	/** The basic information; 人口数 is required. */
	@Test
	public void basicInfo() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 2);
		// The tab must first show the stored 人口数 3, then the edits follow.
		SurveyWorkbook.shows(p, R.id.rks, "3");
		assertEquals("自有住宅", SurveyWorkbook.text(p, R.id.fwlx));
		p.findViewById(R.id.fwlx).performClick();
		ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("租赁", ((TextView) pop.getAdapter().getView(1, null, pop)).getText().toString());
		// 租赁 is item 1 of the popup and is saved below as BS_FWTYPE 2.
		TestApp.popupItem(1);
		// An empty 人口数 is refused when 继续 is clicked.
		type(p, R.id.rks, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("人口数不能为空", TestApp.toast());
		type(p, R.id.rks, "4");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals("4", SurveyWorkbook.row("dc_jbxx", "ID", "1").optString("BS_RKZS"));
		assertEquals("2", SurveyWorkbook.row("dc_jbxx", "ID", "1").optString("BS_FWTYPE"));
	}

	/** The system data and evaluation pages are the server's pages of the survey. */
	@Test
	public void serverPages() {
		Activity host = SurveyWorkbook.workbook();
		for (int k : new int[] {3, 14}) {
			// Tabs 3 and 14 are web views, and each must load a server page whose URL carries
			// DCB_ZB_ID 1.
			WebView w = (WebView) SurveyWorkbook.tab(host, k).findViewById(R.id.webview);
			TestApp.idle(() -> shadowOf(w).getLastLoadedUrl() != null);
			assertTrue(shadowOf(w).getLastLoadedUrl().contains(k == 3 ? "/toAddWhsjJsp?DCB_ZB_ID=1" : "/toAddPjzbJsp?DCB_ZB_ID=1"));
		}
	}

	/** The credit reports of applicant and spouse; a rating is required; the spouse's bureau query. */
	@Test
	public void creditReports() throws Exception {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 4);
		// The loaded reports show the balance 8.00, the spouse section ll_2 and the verdict 通过.
		SurveyWorkbook.shows(p, R.id.zj_whye, "8.00");
		assertEquals(View.VISIBLE, p.findViewById(R.id.ll_2).getVisibility());
		assertEquals("通过", SurveyWorkbook.text(p, R.id.zj_tg));
		// Item 0 of the rating counts as no choice and is refused; item 2 is accepted.
		TestApp.pick(p.findViewById(R.id.tv_value3), 0);
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("请选择个人信用记录评价", TestApp.toast());
		TestApp.pick(p.findViewById(R.id.tv_value3), 2);
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		// The save's pending work ends before the spouse query starts.
		SurveyWorkbook.settle();
		try {
			// The bureau query asks for confirmation in an alert dialog, and confirming marks
			// spouse row 106 as queried.
			p.findViewById(R.id.queryButton_po).performClick();
			TestApp.idle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "征信系统查询".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestApp.idle(() -> "1".equals(SurveyWorkbook.row("sx_ry", "ID", "106").optString("ZX_ISCHA")));
		} finally {
			// Row 106 is set back to unqueried even if an assertion fails, so that later tests see
			// it as before.
			SurveyWorkbook.row("sx_ry", "ID", "106").put("ZX_ISCHA", "0");
		}
	}

	/** A report stored without a verdict: the verdict is picked on the editable form, and the reports save. */
	@Test
	public void creditVerdictPicked() throws Exception {
		// A blank verdict must leave the 结论 picker enabled and showing 请选择. Picking item 2 stores
		// 1, and the finally block restores 1 whatever happens.
		SurveyWorkbook.row("sx_ry", "ID", "101").put("ZX_SJSHJL", "");
		try {
			View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 4);
			SurveyWorkbook.shows(p, R.id.zj_tg, "请选择");
			assertTrue(p.findViewById(R.id.zj_tg).isEnabled());
			TestApp.pick(p.findViewById(R.id.zj_tg), 2);
			p.findViewById(R.id.continueButton).performClick();
			TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
			assertEquals("1", SurveyWorkbook.row("sx_ry", "ID", "101").optString("ZX_SJSHJL"));
		} finally {
			SurveyWorkbook.row("sx_ry", "ID", "101").put("ZX_SJSHJL", "1");
		}
	}

	/** Once the spouse has left the household, the credit reports save without the spouse's signature. */
	@Test
	public void creditReportsWithoutSpouse() {
		// The spouse row is kept so that finally can add it back after the member delete removes
		// it from the server.
		JSONObject spouse = SurveyWorkbook.row("sx_ry", "ID", "106");
		Activity host = SurveyWorkbook.workbook();
		try {
			View m = SurveyWorkbook.tab(host, 1);
			TestApp.idle(() -> count(m, R.id.creditflistView) == 2);
			((ListView) m.findViewById(R.id.creditflistView)).performItemClick(null, 1, 1);
			// Position 1 of the members list is deleted, taking the count from 2 to 1.
			m.findViewById(R.id.sc).performClick();
			TestApp.idle(() -> count(m, R.id.creditflistView) == 1);
			View p = SurveyWorkbook.tab(host, 4);
			SurveyWorkbook.shows(p, R.id.zj_whye, "8.00");
			// The spouse's signature button poqz is hidden once the spouse is gone, and the save
			// must still succeed.
			assertEquals(View.GONE, p.findViewById(R.id.poqz).getVisibility());
			p.findViewById(R.id.continueButton).performClick();
			TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		} finally {
			SurveyWorkbook.settle();
			TestApp.server().rows("sx_ry").add(spouse);
		}
	}

	/** The authorization signatures of applicant and spouse, from the credit-report tab. */
	@Test
	public void signatures() {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 4);
		// The button is awaited because it becomes visible only once the tab has loaded.
		TestApp.idle(() -> p.findViewById(R.id.poqz).getVisibility() == View.VISIBLE);
		p.findViewById(R.id.poqz).performClick();
		Activity s = SurveyWorkbook.child(host);
		// The authorization text lists the applicant's and the spouse's ID numbers, joined by a
		// comma.
		SurveyWorkbook.shows(s.getWindow().getDecorView(), R.id.textQz2, "证件号码：321324198001011238,32132419820302124X");
		s.findViewById(R.id.sqrBn).performClick();
		// sign() completes the signature pad opened by sqrBn, after which the image appears in
		// imageQz.
		SurveyWorkbook.sign();
		TestApp.idle(() -> ((ImageView) s.findViewById(R.id.imageQz)).getDrawable() != null);
		s.findViewById(R.id.continueButton).performClick();
		TestApp.idle(s::isFinishing);
		assertEquals("保存成功", TestApp.toast());
		// The signature screen ends with result code 888, and the applicant's row then holds a
		// server image path.
		assertEquals(888, shadowOf(s).getResultCode());
		assertTrue(SurveyWorkbook.row("sx_ry", "ID", "101").optString("ZX_SQSQM").contains("/File/getImg/fileid/"));
	}

	/** The interview record with the customer's signature and a recording; a picked file that is no audio is refused. */
	@Test
	public void interview() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 5);
		SurveyWorkbook.shows(p, R.id.edit1, "客户经营正常");
		// The tab's loads are settled before editing, so that a late reload cannot overwrite the
		// typed text.
		SurveyWorkbook.settle();
		type(p, R.id.edit2, "经营稳定");
		p.findViewById(R.id.khqm_b).performClick();
		SurveyWorkbook.sign();
		TestApp.idle(() -> ((ImageView) p.findViewById(R.id.khqm)).getDrawable() != null);
		p.findViewById(R.id.audioButton).performClick();
		// The content URI returned from the picker is not an .amr file, so it is refused with a
		// toast.
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.parse("content://none/1")));
		TestApp.idle(() -> "请选择正确的.amr文件".equals(TestApp.toast()));
		File amr = new File(host.getFilesDir(), "talk.amr");
		try (FileOutputStream o = new FileOutputStream(amr)) {
			// The file begins with the AMR header #!AMR and a newline, which is enough for it to
			// be taken as a recording.
			o.write("#!AMR\n".getBytes());
		}
		p.findViewById(R.id.audioButton).performClick();
		// A valid pick brings up an upload dialog, and 上传 adds the recording to the grid.
		SurveyWorkbook.pick(host, amr);
		TestApp.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传") != null);
		TestApp.dialog("上传");
		TestApp.idle(() -> ((android.widget.GridView) p.findViewById(R.id.audioGridView)).getAdapter().getCount() == 1);
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		// The save writes the typed remark and stores both the signature reference and the sound
		// reference.
		assertEquals("经营稳定", SurveyWorkbook.row("dc_mt", "ID", "1").optString("REMARK2"));
		assertTrue(!SurveyWorkbook.row("dc_mt", "ID", "1").optString("KH_QMID").isEmpty());
		assertTrue(!SurveyWorkbook.row("dc_mt", "ID", "1").optString("SOUND").isEmpty());
	}

	/** 保存 before the interview record has come (the server has none) asks for a reload. */
	@Test
	public void interviewNotLoaded() {
		JSONObject r = SurveyWorkbook.row("dc_mt", "ID", "1");
		// With no record on the server the tab has nothing loaded, so 保存 asks for a refresh
		// instead of saving; finally puts the row back.
		TestApp.server().rows("dc_mt").remove(r);
		try {
			View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 5);
			SurveyWorkbook.settle();
			p.findViewById(R.id.continueButton).performClick();
			assertEquals("数据异常，点击左侧刷新", TestApp.toast());
		} finally {
			TestApp.server().rows("dc_mt").add(r);
		}
	}

	/** A signature whose upload fails is kept on the device, a failed retry too; reopening uploads and saves it. */
	@Test
	public void interviewOfflineSignature() throws Exception {
		// A deep copy made by parsing toString, so that later edits to the live row leave it
		// unchanged for the restore in finally.
		JSONObject before = new JSONObject(SurveyWorkbook.row("dc_mt", "ID", "1").toString());
		String server = PostUrl.image_url;
		try {
			// The image server is pointed at port 1 on the loopback address, where uploads fail as
			// the toasts below expect.
			PostUrl.image_url = "http://127.0.0.1:1";
			View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 5);
			SurveyWorkbook.shows(p, R.id.edit1, "客户经营正常");
			p.findViewById(R.id.khqm_b).performClick();
			SurveyWorkbook.sign();
			TestApp.idle(() -> "网速较慢~~~,签名图片上传失败!".equals(TestApp.toast()));
			// The toasts are reset, so the second wait needs a new failure toast rather than
			// seeing the first one.
			ShadowToast.reset();
			// the save reloads the record, whose stored signature is sent again and fails again
			p.findViewById(R.id.continueButton).performClick();
			TestApp.idle(() -> "网速较慢~~~,签名图片上传失败!".equals(TestApp.toast()));
			SurveyWorkbook.settle();
			// KH_QMID as stored after both failed attempts; reopening the tab with the real image
			// server must replace it with an uploaded file's ID.
			String kept = SurveyWorkbook.row("dc_mt", "ID", "1").optString("KH_QMID");
			PostUrl.image_url = server;
			SurveyWorkbook.tab(SurveyWorkbook.workbook(), 5);
			TestApp.idle(() -> !kept.equals(SurveyWorkbook.row("dc_mt", "ID", "1").optString("KH_QMID")));
			String id = SurveyWorkbook.row("dc_mt", "ID", "1").optString("KH_QMID");
			// The new ID must match an upload row on the server.
			assertTrue(TestApp.server().rows("upload").stream().anyMatch(u -> id.equals(u.optString("FILEID"))));
			SurveyWorkbook.settle();
		} finally {
			PostUrl.image_url = server;
			// The changed row is swapped for the copy taken at the start.
			TestApp.server().rows("dc_mt").remove(SurveyWorkbook.row("dc_mt", "ID", "1"));
			TestApp.server().rows("dc_mt").add(before);
		}
	}

	/** The income history; a record needs its dates; added, then deleted. */
	@Test
	public void incomeHistory() {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 6);
		TestApp.idle(() -> count(p, R.id.recodincomeListView) == 2);
		// 修改 with no row picked is refused.
		p.findViewById(R.id.btn_update).performClick();
		assertEquals("请选择要修改的列！", TestApp.toast());
		p.findViewById(R.id.btn_save).performClick();
		Activity f = SurveyWorkbook.child(host);
		assertTrue(f instanceof SaveRecordIncomeActivity);
		// A new record without its dates is refused.
		f.findViewById(R.id.btn_save).performClick();
		assertEquals("时间不能为空", TestApp.toast());
		View v = f.getWindow().getDecorView();
		type(v, R.id.et_date1, "2024-01");
		type(v, R.id.et_date2, "2024-06");
		type(v, R.id.et_jyxm, "装修材料");
		type(v, R.id.et_nsr, "30");
		type(v, R.id.et_nzc, "20");
		type(v, R.id.et_jsr, "5");
		f.findViewById(R.id.btn_save).performClick();
		// back() returns the form's result to the host, and the list then reloads with three rows.
		SurveyWorkbook.back(host, f);
		TestApp.idle(() -> count(p, R.id.recodincomeListView) == 3);
		((ListView) p.findViewById(R.id.recodincomeListView)).performItemClick(null, 3, 3);
		// Position 3, the added record, is deleted after confirmation; row() then finds no row
		// with its 经营项目 and gives null.
		p.findViewById(R.id.btn_delete).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> count(p, R.id.recodincomeListView) == 2);
		assertEquals(null, SurveyWorkbook.row("dc_lljsr", "LLSR_JYXM", "装修材料"));
	}

	/** A record's date fields open the date picker when tapped. */
	@Test
	public void incomeDatePicker() {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 6);
		TestApp.idle(() -> count(p, R.id.recodincomeListView) == 2);
		p.findViewById(R.id.btn_save).performClick();
		Activity f = SurveyWorkbook.child(host);
		f.findViewById(R.id.et_date1).performClick();
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Tapping the date field must show a SelectBirthday popup.
		assertTrue(w instanceof SelectBirthday && w.isShowing());
	}

	/** A record whose 期间净收入 was saved as ".5" is listed with the others. */
	@Test
	public void incomeHistoryFraction() throws Exception {
		// A copy of row 2 with ID 99 and the amount .5, which has a leading point and no integer
		// digit; the list must still show all three rows.
		JSONObject r = new JSONObject(SurveyWorkbook.row("dc_lljsr", "ID", "2").toString()).put("ID", "99").put("LLSR_QJJSR", ".5");
		TestApp.server().rows("dc_lljsr").add(r);
		try {
			View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 6);
			TestApp.idle(() -> count(p, R.id.recodincomeListView) == 3);
		} finally {
			TestApp.server().rows("dc_lljsr").remove(r);
		}
	}

	/** The on-site survey; 初始资产 is required; 目前权益 and 积累占比 follow the four amounts. */
	@Test
	public void onSite() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 7);
		SurveyWorkbook.shows(p, R.id.et_cszc, "50");
		// Clearing 初始资产 is refused on save.
		type(p, R.id.et_cszc, "");
		p.findViewById(R.id.btn_save).performClick();
		assertEquals("初始资产不能为空", TestApp.toast());
		type(p, R.id.et_cszc, "60");
		type(p, R.id.et_qjbrjl, "50");
		type(p, R.id.et_jsjl, "20.5");
		type(p, R.id.et_fbzc, "30");
		// 目前权益 is 60 + 50 + 20.5 + 30 = 160.50, and 积累占比 81.31 matches (160.50 − 30) / 160.50,
		// where 30 is the et_fbzc amount.
		assertEquals("81.31", SurveyWorkbook.text(p, R.id.et_jlzb));
		p.findViewById(R.id.btn_save).performClick();
		TestApp.idle(() -> "操作成功".equals(TestApp.toast()));
		assertEquals("60", SurveyWorkbook.row("dc_sddc", "ID", "1").optString("SD_QYYZ_CSZC"));
		assertEquals("160.50", SurveyWorkbook.row("dc_sddc", "ID", "1").optString("SD_QYYZ_MQQY"));
	}

	/** While ".5" is typed, its "." counts as 0 in 目前权益. */
	@Test
	public void onSiteTypingPoint() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 7);
		TestApp.idle(() -> !SurveyWorkbook.text(p, R.id.et_cszc).isEmpty());
		type(p, R.id.et_cszc, "50");
		type(p, R.id.et_jsjl, "10");
		type(p, R.id.et_fbzc, "20");
		// A lone point counts as 0, so 50 + 10 + 20 + 0 = 80.00; typing .5 then gives 80.50.
		type(p, R.id.et_qjbrjl, ".");
		assertEquals("80.00", SurveyWorkbook.text(p, R.id.et_mqqy));
		type(p, R.id.et_qjbrjl, ".5");
		assertEquals("80.50", SurveyWorkbook.text(p, R.id.et_mqqy));
	}

	/** Suppliers and customers; a supplier needs a name; added, then deleted. */
	@Test
	public void suppliers() {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 8);
		// Both lists, suppliers and customers, start with two rows.
		TestApp.idle(() -> count(p, R.id.syxcustomerListView1) == 2 && count(p, R.id.syxcustomerListView2) == 2);
		p.findViewById(R.id.btn_save1).performClick();
		Activity f = SurveyWorkbook.child(host);
		assertTrue(f instanceof SaveSyxCustomerActivity);
		f.findViewById(R.id.btn_save).performClick();
		assertEquals("名称不能为空", TestApp.toast());
		View v = f.getWindow().getDecorView();
		type(v, R.id.et_gysmc, "金达五金");
		type(v, R.id.et_sfzhm, "321324197606061234");
		// Item 0 of et_sfwhkh is stored as SY_SFWHKH 1.
		TestApp.pick(v.findViewById(R.id.et_sfwhkh), 0);
		f.findViewById(R.id.btn_save).performClick();
		SurveyWorkbook.back(host, f);
		TestApp.idle(() -> count(p, R.id.syxcustomerListView1) == 3);
		assertEquals("1", SurveyWorkbook.row("dc_sy", "SY_MC", "金达五金").optString("SY_SFWHKH"));
		((ListView) p.findViewById(R.id.syxcustomerListView1)).performItemClick(null, 3, 3);
		// Position 3, the added supplier, is deleted after confirmation.
		p.findViewById(R.id.btn_delete1).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> count(p, R.id.syxcustomerListView1) == 2);
	}

	/**
	 * The customers' second page stays listed when the suppliers are listed again after a delete; once a
	 * customer is deleted, the list pages again to the customers it does not show yet.
	 */
	@Test
	public void customerPages() throws Exception {
		List<JSONObject> added = new ArrayList<>();
		// Twenty extra customer rows for survey 1, with IDs 900 to 919.
		for (int n = 0; n < 20; n++) {
			added.add(new JSONObject().put("ID", "" + (900 + n)).put("DCB_ZB_ID", "1").put("VERSION", "1").put("XY_MC", "客户" + n));
		}
		// Supplier row 2 is kept for the finally block, because the supplier delete below removes
		// it.
		JSONObject sy = SurveyWorkbook.row("dc_sy", "ID", "2");
		// The bulk add holds the server object's monitor, like the restore in finally.
		synchronized (TestApp.server()) {
			TestApp.server().rows("dc_xy").addAll(added);
		}
		try {
			View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 8);
			ListView lv = (ListView) p.findViewById(R.id.syxcustomerListView2);
			// With 22 customers, the first page shows 20.
			TestApp.idle(() -> count(p, R.id.syxcustomerListView1) == 2 && count(p, R.id.syxcustomerListView2) == 20);
			SurveyWorkbook.settle();
			// Scrolling to the end loads the other 2, which gives 22.
			TestApp.end(lv);
			TestApp.idle(() -> count(p, R.id.syxcustomerListView2) == 22);
			((ListView) p.findViewById(R.id.syxcustomerListView1)).performItemClick(null, 2, 2);
			p.findViewById(R.id.btn_delete1).performClick();
			TestApp.dialog("确定");
			TestApp.idle(() -> count(p, R.id.syxcustomerListView1) == 1);
			SurveyWorkbook.settle();
			// Deleting a supplier relists only the suppliers, so the customer list keeps both
			// pages and all 22 rows.
			assertEquals(22, count(p, R.id.syxcustomerListView2));
			// Deleting one customer reloads the first page of 20, and paging again adds the 21st
			// and last.
			lv.performItemClick(null, 22, 22);
			p.findViewById(R.id.btn_delete2).performClick();
			TestApp.dialog("确定");
			TestApp.idle(() -> count(p, R.id.syxcustomerListView2) == 20);
			TestApp.end(lv);
			TestApp.idle(() -> count(p, R.id.syxcustomerListView2) == 21);
		} finally {
			synchronized (TestApp.server()) {
				TestApp.server().rows("dc_xy").removeAll(added);
				TestApp.server().rows("dc_sy").add(sy);
			}
		}
	}

	/** The cash flow by month with its chart; a last-year month left blank is saved as 0.00. */
	@Test
	public void cashFlow() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 9);
		SurveyWorkbook.shows(p, R.id.lastyear1, "11");
		// The chart container has children once the cash-flow rows are loaded.
		assertTrue(((ViewGroup) p.findViewById(R.id.linear2)).getChildCount() > 0);
		// A lone point is refused as a malformed amount.
		type(p, R.id.nown1, ".");
		p.findViewById(R.id.queryButton).performClick();
		assertEquals("填写金额格式不正确，请检查正确后再保存", TestApp.toast());
		type(p, R.id.nown1, "30");
		// A blank last-year month is saved as 0.00, as XJL_SND_2 shows below.
		type(p, R.id.lastyear2, "");
		p.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals("30", SurveyWorkbook.row("dc_xjl", "ID", "1").optString("XJL_BND_1"));
		assertEquals("0.00", SurveyWorkbook.row("dc_xjl", "ID", "1").optString("XJL_SND_2"));
	}

	/** The balance-sheet and guarantee lists show the survey's rows. */
	@Test
	public void balanceLists() {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 10);
		// Each list must show as many rows as the server holds for its record, so the counts
		// follow the data rather than fixed numbers.
		TestApp.idle(() -> count(p, R.id.customerListView_g) == SurveyWorkbook.rows("dc_gdzc") && count(p, R.id.customerListView_f) == SurveyWorkbook.rows("dc_fzmx")
				&& count(p, R.id.customerListView_y) == SurveyWorkbook.rows("dc_yszk") && count(p, R.id.customerListView_c) == SurveyWorkbook.rows("dc_chmx"));
		View d = SurveyWorkbook.tab(host, 11);
		TestApp.idle(() -> count(d, R.id.customerListView_d) == SurveyWorkbook.rows("dc_dbfx") && count(d, R.id.customerListView_y) == SurveyWorkbook.rows("dc_dyfx"));
		// A nonzero guarantee count keeps the check from passing on lists that are all empty.
		assertTrue(SurveyWorkbook.rows("dc_dbfx") > 0);
	}

	/** Income statement and financial summary save only after 自动运算. */
	@Test
	public void statements() {
		Activity host = SurveyWorkbook.workbook();
		// Tabs 12 and 13 under the default template; the field awaited differs between the two
		// tabs.
		for (int k : new int[] {12, 13}) {
			View p = SurveyWorkbook.tab(host, k);
			TestApp.idle(() -> !SurveyWorkbook.text(p, k == 12 ? R.id.qn_zsr : R.id.ldzc_yhck_bqye).isEmpty());
			// 暂存 before 自动运算 is refused. After 自动运算, the save raises the row's VERSION to 2.
			p.findViewById(R.id.zancun).performClick();
			assertEquals("请先点击 自动运算 后再暂存", TestApp.toast());
			p.findViewById(R.id.zdys).performClick();
			p.findViewById(R.id.zancun).performClick();
			TestApp.idle(() -> "2".equals(SurveyWorkbook.row(k == 12 ? "dc_syjb" : "dc_cwjb", "ID", "1").optString("VERSION")));
		}
	}

	/** 自动运算 refuses a malformed amount even when the other amounts are well formed. */
	@Test
	public void statementMalformedAmount() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 13);
		TestApp.idle(() -> !SurveyWorkbook.text(p, R.id.ldzc_yhck_bqye).isEmpty());
		// 1.2.3 is malformed even though each part between the points is a number.
		type(p, R.id.ldzc_yhck_bqye, "1.2.3");
		p.findViewById(R.id.zdys).performClick();
		assertEquals("填写金额格式不正确，请检查正确后再保存", TestApp.toast());
	}

	/**
	 * 损益表 in each template (1 plain, 4 BZ, 3 GS, 2 GX): 自动运算 with a malformed amount in a field that is not
	 * required refuses it instead of crashing, and 暂存 saves nothing.
	 */
	@Test
	public void incomeStatementMalformedOptionalAmount() throws Exception {
		// template, tab, malformed field, toast, required fields the seed row leaves empty
		Object[][] forms = {{"1", 12, R.id.qn_gzsr, "格式不正确，请重新填写", new int[0]},
				{"4", 10, R.id.sy_qn_tdsr, "填写金额格式不正确，请检查正确后再保存", new int[] {R.id.sy_qn_wgsr, R.id.sy_qn_qtsr}},
				{"3", 11, R.id.qn_gzsr, "格式不正确，请重新填写", new int[0]},
				{"2", 11, R.id.qn_txf, "填写金额格式不正确，请检查正确后再保存", new int[] {R.id.qn_jtkz}}};
		try {
			for (Object[] f : forms) {
				// Setting DC_DCTYPE selects the template, which places the 损益表 at the tab index in
				// f[1]; finally sets template 1 back.
				SurveyWorkbook.row("dc_zb", "ID", "1").put("DC_DCTYPE", f[0]);
				View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), (Integer) f[1]);
				TestApp.idle(() -> !SurveyWorkbook.text(p, "4".equals(f[0]) ? R.id.sy_qn_zsr : R.id.qn_zsr).isEmpty());
				// The required fields the seed row leaves empty are filled first, so the only
				// error left is the malformed optional field.
				for (int id : (int[]) f[4]) {
					type(p, id, "1");
				}
				type(p, (Integer) f[2], "1.2.3");
				p.findViewById(R.id.zdys).performClick();
				// 自动运算 must show the template's own format toast.
				assertEquals(f[3], TestApp.toast());
				p.findViewById(R.id.zancun).performClick();
				// BZ's check() covers the field, so 暂存 refuses it as 自动运算 did
				assertEquals("4".equals(f[0]) ? f[3] : "请先点击 自动运算 后再暂存", TestApp.toast());
			}
		} finally {
			SurveyWorkbook.row("dc_zb", "ID", "1").put("DC_DCTYPE", "1");
		}
	}

	/** A survey whose reply holds no 损益简表 yet gets none, not the one of the survey queried before. */
	@Test
	public void incomeStatementOfSurveyWithoutOne() {
		List<Object> got = new ArrayList<>();
		SunYJBFragmentLogic logic = SunYJBFragmentLogic.getInstance();
		// The handler collects each message's paraMap. Messages go through the main looper, so the
		// test idles until each one has arrived.
		logic.setData(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(((Map<?, ?>) msg.obj).get("paraMap"));
			}
		});
		// The first reply carries a paraMap for survey 1, which yields a SunYJBModel with SY_XM
		// 王建国.
		logic.handleHttpResponse("{\"success\":true,\"data\":{\"zbMap\":{\"ID\":\"1\"},\"paraMap\":{\"ID\":\"1\",\"SY_XM\":\"王建国\"}}}", 300079, null);
		TestApp.idle(() -> got.size() == 1);
		// The second reply, for survey 2, has no paraMap. The logic is a single shared instance,
		// and the delivered value must be null rather than the model from the first reply.
		logic.handleHttpResponse("{\"success\":true,\"data\":{\"zbMap\":{\"ID\":\"2\"}}}", 300079, null);
		TestApp.idle(() -> got.size() == 2);
		assertEquals("王建国", ((SunYJBModel) got.get(0)).getSY_XM());
		assertEquals(null, got.get(1));
	}

	/** The approval opinions of the survey. */
	@Test
	public void approvals() {
		View p = SurveyWorkbook.tab(SurveyWorkbook.workbook(), 16);
		// One approval opinion is expected, and its text is read from the first row's spyj field.
		TestApp.idle(() -> ((ListView) p.findViewById(R.id.shenpyjListView)).getAdapter().getCount() == 1);
		View r = ((ListView) p.findViewById(R.id.shenpyjListView)).getAdapter().getView(0, null, null);
		assertEquals("资料不全，退回补充经营流水。", SurveyWorkbook.text(r, R.id.spyj));
	}

	/**
	 * Long enough to pass the 50-character minimum that the conclusion tab enforces on 暂存.
	 */
	private static final String OPINION = "客户经营建材批发八年，销售稳定，家庭和睦，征信良好，无不良记录；抵押物为自有门面房，价值充足，第一还款来源可靠，建议授信。";

	/** The conclusion needs a 50-character opinion; saved, then submitted with a signature. */
	@Test
	public void conclusion() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 15);
		SurveyWorkbook.shows(p, R.id.dcyj_xcr, "张三");
		SurveyWorkbook.settle(); // the workbook's opening load, retried, loads this tab a second time
		// 同意 has two characters, well short of the 50 required.
		type(p, R.id.dcyj_yj, "同意");
		p.findViewById(R.id.zancun_button).performClick();
		assertEquals("调查意见至少 50个汉字或者50个英文字母", TestApp.toast());
		type(p, R.id.dcyj_yj, OPINION);
		p.findViewById(R.id.zancun_button).performClick();
		// the reply reloads the tab behind a progress dialog, which must not come after the signature pad
		TestApp.idle(() -> "保存成功".equals(TestApp.toast()));
		assertEquals(OPINION, SurveyWorkbook.row("dc_zb", "ID", "1").optString("DC_SXDCYJ"));
		try {
			// Submitting asks for confirmation and then a signature, after which the workbook
			// closes.
			p.findViewById(R.id.tjsx_button).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			SurveyWorkbook.sign();
			TestApp.idle(host::isFinishing);
			assertEquals("11", SurveyWorkbook.row("dc_zb", "ID", "1").optString("DC_STATUS"));
			// the submission ends the task it was opened from
			assertEquals("1", SurveyWorkbook.row("mt_task", "ID", "5").optString("FINISH_FLAG"));
		} finally {
			// DC_STATUS goes back to 1 and the task back to unfinished, so later tests find them
			// as before.
			SurveyWorkbook.row("dc_zb", "ID", "1").put("DC_STATUS", "1");
			SurveyWorkbook.row("mt_task", "ID", "5").put("FINISH_FLAG", "0");
		}
	}

	/** A veto needs an opinion and a signature; it is recorded and the workbook closes. */
	@Test
	public void veto() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 15);
		SurveyWorkbook.shows(p, R.id.dcyj_xcr, "张三");
		// 否决 opens a child screen titled 授信-授信否决, which refuses to confirm first without an
		// opinion, then without a signature.
		p.findViewById(R.id.fjsx_button).performClick();
		Activity jl = SurveyWorkbook.child(host);
		assertEquals("授信-授信否决", SurveyWorkbook.text(jl.getWindow().getDecorView(), R.id.shx_title));
		jl.findViewById(R.id.confirm).performClick();
		assertEquals("请填写 意见", TestApp.toast());
		type(jl.getWindow().getDecorView(), R.id.shouxyj, "经营风险较大");
		jl.findViewById(R.id.confirm).performClick();
		assertEquals("请 签名", TestApp.toast());
		jl.findViewById(R.id.qm).performClick();
		SurveyWorkbook.sign();
		TestApp.idle(() -> ((ImageView) jl.findViewById(R.id.qmImage)).getDrawable() != null);
		try {
			jl.findViewById(R.id.confirm).performClick();
			// back() hands the veto screen's result to the workbook, which then finishes.
			SurveyWorkbook.back(host, jl);
			TestApp.idle(host::isFinishing);
			assertEquals("SX_FJ", SurveyWorkbook.row("dc_spjg", "SPYJ", "经营风险较大").optString("TASKTYPE"));
			// the opinion row takes the task's title and handler and the time, as an approval's
			assertEquals("授信调查-主查人调查", SurveyWorkbook.row("dc_spjg", "SPYJ", "经营风险较大").optString("TASKNAME"));
			assertEquals("演示用户", SurveyWorkbook.row("dc_spjg", "SPYJ", "经营风险较大").optString("XM"));
			assertFalse(SurveyWorkbook.row("dc_spjg", "SPYJ", "经营风险较大").optString("BJSJ").isEmpty());
			// a veto ends the task
			assertEquals("1", SurveyWorkbook.row("mt_task", "ID", "5").optString("FINISH_FLAG"));
		} finally {
			// The opinion row the veto wrote is removed and the task is reopened.
			TestApp.server().rows("dc_spjg").remove(SurveyWorkbook.row("dc_spjg", "SPYJ", "经营风险较大"));
			SurveyWorkbook.row("mt_task", "ID", "5").put("FINISH_FLAG", "0");
		}
	}

	/** A transfer to 张三 makes him the survey's 主查人 and the task his: his 待办事项 list it. */
	@Test
	public void transfer() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 15);
		SurveyWorkbook.shows(p, R.id.dcyj_xcr, "张三");
		p.findViewById(R.id.yjsx_button).performClick();
		Activity jl = SurveyWorkbook.child(host);
		type(jl.getWindow().getDecorView(), R.id.shouxyj, "移交张三调查");
		// Item 2 of the 主查人 picker is 张三, as DC_ZC_XM shows afterwards.
		TestApp.pick(jl.findViewById(R.id.yjzcr), 2);
		jl.findViewById(R.id.qm).performClick();
		SurveyWorkbook.sign();
		TestApp.idle(() -> ((ImageView) jl.findViewById(R.id.qmImage)).getDrawable() != null);
		try {
			jl.findViewById(R.id.confirm).performClick();
			SurveyWorkbook.back(host, jl);
			TestApp.idle(host::isFinishing);
			assertEquals("张三", SurveyWorkbook.row("dc_zb", "ID", "1").optString("DC_ZC_XM"));
			// The started activities are cleared, so TestApp.next picks up the activity started
			// from the to-do list rather than one started earlier.
			shadowOf(host).clearNextStartedActivities(); // the workbook's screens, started before
			// Logging in as 张三 and opening 待办事项 checks the task from his side.
			Activity todo = TestApp.tile(TestApp.login("zhangsan", "654321"), "待办事项");
			ListView lv = (ListView) todo.findViewById(R.id.mytasksTodoListView);
			TestApp.idle(() -> TestApp.rows(lv).getCount() > 4);
			// Row 4 of his to-do list leads to a list that must hold exactly task 5.
			TestApp.rows(lv).getView(4, null, lv).findViewById(R.id.handle_btn).performClick();
			Activity list = TestApp.next(todo);
			TestApp.idle(() -> TestApp.rows(list, R.id.targentListView).getCount() == 1);
			assertEquals("5", ((MyTasksModel) TestApp.rows(list, R.id.targentListView).getItem(0)).getID());
		} finally {
			// reset() runs first; then the survey and the task get back handler 1001 and 演示用户, and
			// the transfer opinion row is removed.
			TestApp.reset();
			TestApp.server().rows("dc_spjg").remove(SurveyWorkbook.row("dc_spjg", "SPYJ", "移交张三调查"));
			SurveyWorkbook.row("dc_zb", "ID", "1").put("DC_ZC_YGH", "1001").put("DC_ZC_XM", "演示用户");
			SurveyWorkbook.row("mt_task", "ID", "5").put("YGH", "1001").put("XM", "演示用户");
		}
	}

	/** The survey's photos by category; a photo from the gallery is uploaded, then deleted. */
	@Test
	public void photos() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 17);
		ListView left = (ListView) p.findViewById(R.id.list_left);
		ListView right = (ListView) p.findViewById(R.id.list_right);
		TestApp.idle(() -> left.getAdapter().getCount() > 1);
		// Category 1 on the left lists the stored FILETYPE 21 photos of application 1.
		left.performItemClick(null, 1, 1);
		// the stored 证件 photos of the survey's application (other tests may have uploaded some)
		int n = SurveyWorkbook.match("sx_file", "SEARIALNO", "1", "FILETYPE", "21").size();
		assertTrue(n > 0);
		TestApp.idle(() -> right.getAdapter().getCount() == n);
		File f = new File(host.getFilesDir(), "p.jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			// A 64 by 36 ARGB bitmap, compressed to JPEG at quality 80, is the file picked below.
			Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
		}
		p.findViewById(R.id.sctp).performClick();
		SurveyWorkbook.pick(host, f);
		TestApp.dialog("上传");
		TestApp.idle(() -> right.getAdapter().getCount() == n + 1);
		// Long-pressing position n, the photo just added at the end, asks for confirmation before
		// it is deleted.
		right.getOnItemLongClickListener().onItemLongClick(right, null, n, n);
		TestApp.dialog("确认");
		TestApp.idle(() -> right.getAdapter().getCount() == n);
		assertEquals("删除成功", TestApp.toast());
	}

	/**
	 * Writes a 64 by 36 JPEG at quality 80 into the app's files directory under the given name and
	 * returns the file.
	 */
	private static File jpg(Activity host, String name) throws Exception {
		File f = new File(host.getFilesDir(), name);
		try (FileOutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
		}
		return f;
	}

	/** A photo is stored under the category it was uploaded for, though another is picked meanwhile. */
	@Test
	public void photoCategoryDuringUpload() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		View p = SurveyWorkbook.tab(host, 17);
		ListView left = (ListView) p.findViewById(R.id.list_left);
		TestApp.idle(() -> left.getAdapter().getCount() > 1);
		left.performItemClick(null, 1, 1);
		// A copy of the file rows, so that retainAll in finally drops whatever this test added.
		List<JSONObject> before = new ArrayList<>(TestApp.server().rows("sx_file"));
		int n = SurveyWorkbook.match("sx_file", "SEARIALNO", "1", "FILETYPE", "21").size();
		p.findViewById(R.id.sctp).performClick();
		SurveyWorkbook.pick(host, jpg(host, "c.jpg"));
		TestApp.dialog("上传");
		// Category 2 is picked right after 上传; the uploaded photo must still count under FILETYPE
		// 21.
		left.performItemClick(null, 2, 2);
		try {
			TestApp.idle(() -> SurveyWorkbook.match("sx_file", "SEARIALNO", "1", "FILETYPE", "21").size() == n + 1);
		} finally {
			SurveyWorkbook.settle();
			TestApp.server().rows("sx_file").retainAll(before);
		}
	}

	/** A failed upload kept on the device for survey 2 is not sent again from survey 1's photos. */
	@Test
	public void photosKeepOtherSurveysUpload() throws Exception {
		Activity host = SurveyWorkbook.workbook();
		// An upload for survey 2, saved in the device database as a failed upload is kept.
		PicSxdcYxzl kept = new PicSxdcYxzl();
		kept.setSEARIALNO("2");
		kept.setFILETYPE("21");
		kept.setFILEPATHs(jpg(host, "o.jpg").getPath());
		MyApplication.dbUtils.save(kept);
		List<JSONObject> before = new ArrayList<>(TestApp.server().rows("sx_file"));
		try {
			SurveyWorkbook.tab(host, 17);
			SurveyWorkbook.settle();
			// Opening survey 1's photos must leave the server's file rows unchanged.
			assertEquals(before, TestApp.server().rows("sx_file"));
		} finally {
			TestApp.server().rows("sx_file").retainAll(before);
			// The local record is deleted by its SEARIALNO 2, so later tests do not find it.
			MyApplication.dbUtils.delete(PicSxdcYxzl.class, WhereBuilder.b("SEARIALNO", "=", "2"));
		}
	}
}
