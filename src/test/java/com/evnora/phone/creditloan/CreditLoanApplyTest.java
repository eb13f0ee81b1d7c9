/*
 * Drives CreditLoanActivity from the list screen that CreditLoanListTest opens. Each test starts
 * from a seeded application (row 0 is a draft, row 1 is already submitted) or from a new one,
 * moves to one page, and checks both what the screen shows and what reached the server's rows,
 * read back through row and app. page() advances the activity with the same handler codes the 继续
 * buttons send, so a test can reach page i without filling in the pages before it. The server and
 * its rows live for the whole sandbox, so submit puts the seeded application back the way it found
 * it.
 */
package com.evnora.phone.creditloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.evnora.phone.nvestigation.SurveyWorkbook;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The eight-page application (开始征信 … 提交数据), edit and view. */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanApplyTest {
	/** The list's button on row n (-1: none) opens the application screen. */
	static CreditLoanActivity open(int row, int button) {
		Activity list = CreditLoanListTest.list();
		// row -1 skips the tap, so a button that needs no selected row, such as btn_sxsq, is
		// pressed on its own.
		if (row >= 0) {
			TestApp.tapRow(list, R.id.creditLoanListView, row);
		}
		list.findViewById(button).performClick();
		// Screens.started returns the activity the list started, cast to the application screen.
		return (CreditLoanActivity) Screens.started(list);
	}

	/** Page i after the code the previous page's 继续 sends (102 … 108); its view. */
	static View page(CreditLoanActivity a, int i) {
		// Sends 102 up to 101+i in order; for example, i = 3 sends 102, 103 and 104, and i = 0
		// sends nothing, leaving page 0 as it opened.
		for (int k = 1; k <= i; k++) {
			a.rightFragmentHandle.sendEmptyMessage(101 + k);
		}
		Fragment f = Screens.page(a, R.id.viewpager_view, i);
		return f.getView();
	}

	static void text(View v, int id, String s) {
		((TextView) v.findViewById(id)).setText(s);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static JSONObject row(String record, String id) {
		// Finds a row by comparing its ID column as a string, and fails the test when no row has
		// that id.
		for (JSONObject r : TestApp.server().rows(record)) {
			if (id.equals(r.optString("ID"))) {
				return r;
			}
		}
		throw new AssertionError("no " + record + " " + id);
	}

	static JSONObject app(String id) {
		return row("sx_sq", id);
	}

	/** 开始征信: the ID card is checked; a valid one starts a draft and shows the household buttons. */
	@Test
	public void start() {
		CreditLoanActivity a = open(-1, R.id.btn_sxsq);
		// A ten-digit number is tried first so the format check's toast can be asserted before a
		// valid number is entered.
		text(a.getWindow().getDecorView(), R.id.et_sfzhm, "3213241985");
		a.findViewById(R.id.btn_begin).performClick();
		assertEquals("身份证格式不正确", TestApp.toast());
		text(a.getWindow().getDecorView(), R.id.et_sfzhm, "321324198508081112");
		a.findViewById(R.id.btn_begin).performClick();
		// page(a, 0) sends no codes; the household page's xz button appears only once the draft
		// has been created.
		View family = page(a, 0);
		TestApp.idle(() -> family.findViewById(R.id.xz).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.btn_begin).getVisibility());
		// The new draft's id is read from the activity's static creditLoanModel, then looked up
		// among the server's sx_sq rows.
		assertEquals("321324198508081112", app(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).optString("SQ_CARD_ID"));
		// the new draft holds its loan type and our-bank check as the seeded ones do
		assertEquals("2", app(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).optString("SQ_SQTYPE"));
		assertEquals("1", app(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).optString("SQR_WHSJSHJL"));
		assertEquals("演示用户", app(CreditLoanActivity.creditLoanModel.getSQB_ZB_ID()).optString("SQ_SLXM"));
	}

	/** 取消授信: refused before 开始征信; after it the draft is cancelled (status 3) and the screen closes. */
	@Test
	public void cancel() {
		CreditLoanActivity a = open(-1, R.id.btn_sxsq);
		a.findViewById(R.id.btn_cancel).performClick();
		// With no draft yet, cancelling is refused by a toast alone, with no dialog.
		assertEquals("授信申请不存在", TestApp.toast());
		text(a.getWindow().getDecorView(), R.id.et_sfzhm, "321324197007072125");
		a.findViewById(R.id.btn_begin).performClick();
		// The id is read only after btn_begin disappears, which marks the draft as created.
		TestApp.idle(() -> a.findViewById(R.id.btn_begin).getVisibility() == View.GONE);
		String id = CreditLoanActivity.creditLoanModel.getSQB_ZB_ID();
		a.findViewById(R.id.btn_cancel).performClick();
		// Cancelling asks for confirmation; the screen only starts finishing after 确认 is clicked.
		TestApp.dialog("确认");
		TestApp.idle(() -> a.isFinishing());
		assertEquals("取消授信成功！", TestApp.toast());
		assertEquals("3", app(id).optString("SQ_SLZT"));
	}

	/** Household members of a draft; the dialog refuses an empty name, its pickers span the row, saves a child; 继续 goes on. */
	@Test
	public void household() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 0);
		ListView lv = (ListView) p.findViewById(R.id.creditflistView);
		// The seeded draft lists at least two members; the count is taken before the save so the
		// new member can be detected as one more row.
		TestApp.idle(() -> lv.getAdapter().getCount() >= 2);
		int before = lv.getAdapter().getCount();
		p.findViewById(R.id.xz).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Saving before any name is filled in must be refused.
		TestApp.dialog("保存");
		assertEquals("姓名不能为空", TestApp.toast());
		text(d, R.id.xm, "王小明");
		text(d, R.id.sfz, "321324201005051231");
		text(d, R.id.lxdh, "13800000009");
		text(d, R.id.zy, "学生");
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, d.findViewById(R.id.xl).getLayoutParams().width); // its drop-down's width
		// The picks go by position in each drop-down; only the saved row count and toast are
		// checked, not the values picked.
		TestApp.pick(d.findViewById(R.id.xl), 4);
		TestApp.pick(d.findViewById(R.id.jkzk), 0);
		TestApp.pick(d.findViewById(R.id.hyzk), 3);
		TestApp.pick(d.findViewById(R.id.js), 3);
		TestApp.dialog("保存");
		TestApp.idle(() -> lv.getAdapter().getCount() == before + 1);
		assertEquals("保存成功", TestApp.toast());
		// the new member's online check (联网核查) is worked out from its ID number and name
		assertEquals("公民身份号码与姓名一致，且存在照片",
				SurveyWorkbook.match("sx_ry", "SQB_ZB_ID", "1", "RY_XM", "王小明").get(0).optString("resultdesc"));
		p.findViewById(R.id.continueButton).performClick();
		// a.bz2 turns true once the household page's 继续 is accepted.
		TestApp.idle(() -> a.bz2);
	}

	/** A 15-digit ID number fills sex from its last digit and age from its two-digit year. */
	@Test
	public void householdOldId() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 0);
		ListView lv = (ListView) p.findViewById(R.id.creditflistView);
		TestApp.idle(() -> lv.getAdapter().getCount() >= 2);
		p.findViewById(R.id.xz).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// For this 15-digit number the last digit, 2, is even, giving 女, and the digits 85 give
		// the year 1985.
		text(d, R.id.sfz, "321324850808112");
		assertEquals("女", text(d, R.id.xb));
		// The expected age is the current year minus 1985, computed when the test runs.
		assertEquals(String.valueOf(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - 1985), text(d, R.id.nl));
	}

	/** 联网核查: the results of the applicant and the spouse; 继续 goes to 基本信息. */
	@Test
	public void onlineCheck() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		// page 1 sends code 102 only.
		View p = page(a, 1);
		TestApp.idle(() -> text(p, R.id.apply_person_message).length() > 0);
		assertEquals("公民身份号码与姓名一致，且存在照片", text(p, R.id.spouse_message));
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.bz3);
	}

	/** 基本信息: loaded with its branch; the amount is required; a save stores it. */
	@Test
	public void basicData() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 2);
		// Waiting for the branch name shows that the page's data has loaded before the amount is
		// cleared.
		TestApp.idle(() -> "城关支行".equals(text(p, R.id.tv_value1)));
		// The amount is emptied so the required-field check fires on 继续.
		text(p, R.id.sq_sqje, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("申请授信金额不能为空", TestApp.toast());
		text(p, R.id.sq_sqje, "25");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.bz4);
		assertEquals("保存成功", TestApp.toast());
		assertEquals("25", app("1").optString("SQ_SQSXJE"));
	}

	/** 我行数据: figures and relation shown; the statement is required; a save stores it. */
	@Test
	public void ourData() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 3);
		// The first assertions wait until the loaded figures are on screen.
		TestApp.idle(() -> "10".equals(text(p, R.id.data_ysxje)));
		assertEquals("合作关系一般，贡献一般", text(p, R.id.data_ywhgx));
		text(p, R.id.data_whbadyycs, "");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("我行不良原因陈述不能为空！", TestApp.toast());
		// Picking entry 1 of the relation drop-down is stored as "1" in YWHHZGX.
		TestApp.pick(p.findViewById(R.id.data_ywhgx), 1);
		text(p, R.id.data_whbadyycs, "无不良记录");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.bz5);
		assertEquals("1", app("1").optString("YWHHZGX"));
		assertEquals("无不良记录", app("1").optString("SQR_BLYYCS")); // 初审结论's applicant statement
	}

	/** 影像资料: no upload on the header type; a picture of type 证件 from the gallery is uploaded and listed, dated today. */
	@Test
	public void images() throws Exception {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 4);
		ListView right = (ListView) p.findViewById(R.id.list_right);
		// The upload bar is hidden while the initial list is shown.
		TestApp.idle(() -> right.getAdapter().getCount() >= 2);
		assertEquals(View.GONE, p.findViewById(R.id.righttopLinear).getVisibility());
		ListView left = (ListView) p.findViewById(R.id.list_left);
		// Position 1 on the left narrows the right list to one row and shows the upload bar, so
		// the upload adds the second row.
		left.performItemClick(null, 1, 1);
		TestApp.idle(() -> right.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, p.findViewById(R.id.righttopLinear).getVisibility());
		Screens.gallery(a, p.findViewById(R.id.sctp));
		TestApp.dialog("上传");
		TestApp.idle(() -> right.getAdapter().getCount() == 2);
		// The new entry's OP_DATE is today's date in yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((CreditVideoRight) right.getAdapter().getItem(1)).getOP_DATE());
	}

	/** 征信授权书: 继续 needs the applicant's signature; signed, it goes on. */
	@Test
	public void signatures() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 5);
		// Waits until the authorisation text includes the applicant's ID number, which shows that
		// the page has loaded.
		TestApp.idle(() -> text(p, R.id.textQz2).contains("32132419820302124X"));
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("申请人必须签名", TestApp.toast());
		p.findViewById(R.id.sqrBn).performClick();
		// Confirming the signature pad uploads the signature.
		ShadowDialog.getLatestDialog().findViewById(R.id.tablet_ok).performClick();
		ImageView sign = (ImageView) p.findViewById(R.id.imageQz);
		// the uploaded signature is shown scaled to 700 × 350
		TestApp.idle(() -> ((BitmapDrawable) sign.getDrawable()).getBitmap().getWidth() == 700);
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.bz7);
	}

	/** 征信查询: the spouse's rating is required; the bureau query marks her queried; a save goes on. */
	@Test
	public void creditBureau() {
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 6);
		// ll_2 becomes visible once the spouse's credit section has loaded.
		TestApp.idle(() -> p.findViewById(R.id.ll_2).getVisibility() == View.VISIBLE);
		assertTrue(TestApp.text(p.findViewById(R.id.ll_2)).startsWith("配偶征信\n正常类经营性我行余额\n"));
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("请选择配偶个人信用记录评价", TestApp.toast());
		p.findViewById(R.id.queryButton_po).performClick();
		// The query opens its dialog asynchronously; the wait needs a showing dialog that holds a
		// 查询 button before it is clicked.
		TestApp.idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查询") != null);
		TestApp.dialog("查询");
		// The server marks member row 2 as queried by setting ZX_ISCHA to "1".
		TestApp.idle(() -> "1".equals(row("sx_ry", "2").optString("ZX_ISCHA")));
		TestApp.pick(p.findViewById(R.id.tv_value3_po), 1);
		text(p, R.id.zj_zyyycs, "申请人无逾期");
		text(p, R.id.zj_zyyycs_po, "配偶无逾期");
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.bz8);
		// each member's map is stored in its own row, and 初审结论 reads it from the application
		assertEquals("申请人无逾期", row("sx_ry", "1").optString("ZX_YQYYCS"));
		assertEquals("配偶无逾期", app("1").optString("PO_ZX_YQYYCS"));
		assertEquals("1", app("1").optString("SQ_CSJL")); // 通过: the four conclusions above it pass
	}

	/** 初审结论 不通过: 人工准入说明 is required (≥50 characters) with an institution; 提交数据 submits. */
	@Test
	public void submit() {
		try {
			// The seeded application is changed before the screen opens, so the page loads a
			// conclusion that did not pass.
			app("1").put("SQ_CSJL", "0"); // an application whose 初审结论 did not pass
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		CreditLoanActivity a = open(0, R.id.btn_updsxsq);
		View p = page(a, 7);
		// Waits for the loaded conclusion text before the required-field checks run.
		TestApp.idle(() -> text(p, R.id.pre_sprwhsjshjl).equals("通过"));
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("人工准入说明不可为空！", TestApp.toast());
		// A long enough explanation passes the length check, leaving the institution as the next
		// field refused.
		text(p, R.id.pre_rgsm, "申请人经营农资批发八年，经营稳定，收入可靠，家庭和睦，无不良信用记录，配偶同意共同还款，申请人工准入。");
		p.findViewById(R.id.continueButton).performClick();
		assertEquals("请选择授信机构！", TestApp.toast());
		TestApp.pick(p.findViewById(R.id.pre_selectjg), 1);
		p.findViewById(R.id.continueButton).performClick();
		TestApp.idle(() -> a.isFinishing());
		assertEquals("数据提交成功", TestApp.toast());
		// Status 2 marks the application as submitted.
		assertEquals("2", app("1").optString("SQ_SLZT"));
		// the submission starts a process whose progress lists its first step
		String proid = app("1").optString("PROID");
		assertFalse(proid.isEmpty());
		JSONObject step = null;
		// Keeps the last cc_sxjd row whose PROID matches; it stays null if none match.
		for (JSONObject r : TestApp.server().rows("cc_sxjd")) {
			step = proid.equals(r.optString("PROID")) ? r : step;
		}
		assertEquals("张三", step == null ? null : step.optString("XM"));
		// Restores the seed, removing the new step, setting status 1 and clearing PROID, so later
		// tests in the sandbox still find row 0 as an editable draft.
		TestApp.server().rows("cc_sxjd").remove(step);
		app("1").remove("SQ_SLZT");
		try {
			app("1").put("SQ_SLZT", "1").put("PROID", "");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 修改: refused for an approved application; a draft opens with its ID card locked. */
	@Test
	public void edit() {
		Activity list = CreditLoanListTest.list();
		// Row 1 has already been submitted, so editing it is refused.
		TestApp.tapRow(list, R.id.creditLoanListView, 1);
		list.findViewById(R.id.btn_updsxsq).performClick();
		assertEquals("该授信申请已经提交或已取消,不能再修改", TestApp.toast());
		TestApp.tapRow(list, R.id.creditLoanListView, 0);
		list.findViewById(R.id.btn_updsxsq).performClick();
		CreditLoanActivity a = (CreditLoanActivity) Screens.started(list);
		// An edit opens the screen in "update" mode with the stored ID number filled in and
		// locked.
		assertEquals("update", a.message);
		assertFalse(a.findViewById(R.id.et_sfzhm).isEnabled());
		assertEquals("321324198001011238", text(a.getWindow().getDecorView(), R.id.et_sfzhm));
	}

	/** 查看: refused for a draft; an approved application shows all eight pages read-only. */
	@Test
	public void view() {
		Activity list = CreditLoanListTest.list();
		TestApp.tapRow(list, R.id.creditLoanListView, 0);
		// Row 0 is a draft, so viewing it is refused.
		list.findViewById(R.id.btn_quesxsq).performClick();
		assertEquals("该授信申请暂时不能查看,可以修改授信申请", TestApp.toast());
		TestApp.tapRow(list, R.id.creditLoanListView, 1);
		list.findViewById(R.id.btn_quesxsq).performClick();
		CreditLoanActivity a = (CreditLoanActivity) Screens.started(list);
		// The third tab opens page 2, whose amount shows "30" while its 继续 button and the cancel
		// button stay hidden.
		a.findViewById(R.id.messagerTab3).performClick();
		View p = Screens.page(a, R.id.viewpager_view, 2).getView();
		TestApp.idle(() -> "30".equals(text(p, R.id.sq_sqje)));
		assertEquals(View.GONE, p.findViewById(R.id.continueButton).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.btn_cancel).getVisibility());
	}
}
