/*
 * Tests start from the guarantor list of WorkbookTab(11), open a row's authorization screen, and
 * either sign it or continue past an existing signature into the credit form. Failures are forced
 * by pointing PostUrl.image_url or PostUrl.url at a local port, and finally blocks restore these
 * static fields because later tests share them. Each test writes back the sx_ry columns it changed
 * or drops the row it added, and pending() counts the signatures the app stored locally for later
 * upload.
 */
package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evnora.phone.Screens;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.nvestigation.SurveyWorkbook;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_zx_Activity;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_zxLogic;
import com.evnora.phone.photo.util.PictureModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A guarantor's credit-check authorization (signature), its offline fallback, the credit form,
 * the credit-system query and the report page. Guarantor 1 (陈志远) has signed already (credit record 201).
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCheckTest {

	/** The authorization screen of guarantor row n, once loaded. */
	private static Activity authorization(WorkbookTab t, int n) {
		Activity s = t.open(R.id.customerListView_d, n, R.id.dbrzxButton_d);
		// The date in textQz3 is filled once the screen has loaded, so an empty field means not
		// ready.
		TestApp.idle(() -> SurveyWorkbook.text(s.getWindow().getDecorView(), R.id.textQz3).length() > 0);
		return s;
	}

	/** Signatures kept on the device for a later upload. */
	private static int pending() {
		try {
			// Counts the PictureModel rows in the app's local database; any exception fails the
			// test as an AssertionError.
			return MyApplication.dbUtils.findAll(PictureModel.class).size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void sign(Activity s) {
		s.findViewById(R.id.sqrBn).performClick();
		// Unlike SurveyWorkbook.sign this does not wait, so the pad must already be the latest
		// dialog when sqrBn's click returns.
		ShadowDialog.getLatestDialog().findViewById(R.id.tablet_ok).performClick();
	}

	/** The credit form of guarantor 1 with ZX_ISCHA as given, reached through its signed authorization. */
	private static Activity creditForm(String queried) throws Exception {
		// ZX_ISCHA is set before the screens load so the form reads it: "1" acts as already
		// queried, and "" blocks continuing until a query is made.
		WorkbookTab.put("sx_ry", "ID", "201", "ZX_ISCHA", queried);
		WorkbookTab t = new WorkbookTab(11);
		Activity s = authorization(t, 0);
		// Guarantor row 0 already carries a signature, so the sign button is hidden.
		assertEquals(View.INVISIBLE, s.findViewById(R.id.sqrBn).getVisibility());
		s.findViewById(R.id.continueButton).performClick();
		Activity z = Screens.started(s);
		assertTrue(z instanceof Sx_dc_zx_Activity);
		// zj_thye is filled only after the form loads, so this waits for it.
		TestApp.idle(() -> WorkbookTab.text(z, R.id.zj_thye).length() > 0);
		return z;
	}

	/** The guarantor signs the authorization; it is uploaded and saved, then the credit form opens. */
	@Test
	public void authorization() {
		WorkbookTab t = new WorkbookTab(11);
		// Row 1 has no signature yet, so signing is required here.
		Activity s = authorization(t, 1);
		assertEquals("321324198203031217", WorkbookTab.text(s, R.id.textQz2));
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), WorkbookTab.text(s, R.id.textQz3));
		s.findViewById(R.id.continueButton).performClick();
		// Continuing without a signature only shows a toast and starts nothing.
		assertEquals("申请人签字", TestApp.toast());
		sign(s);
		TestApp.idle(() -> ((ImageView) s.findViewById(R.id.imageQz)).getDrawable() != null);
		s.findViewById(R.id.continueButton).performClick();
		assertTrue(Screens.started(s) instanceof Sx_dc_zx_Activity);
		assertEquals("保存成功", TestApp.toast());
		WorkbookTab.quiet();
		JSONObject zx = SurveyWorkbook.row("sx_ry", "DBFX_ID", "2");
		// The stored signature is a URL under image_url's getImg path; the value itself is the
		// failure message.
		assertTrue(zx.optString("ZX_SQSQM"), zx.optString("ZX_SQSQM").startsWith(PostUrl.image_url + "/File/getImg/fileid/"));
		WorkbookTab.drop("sx_ry", "DBFX_ID", "2");
	}

	/** A failed upload keeps the signature on the device (a failed retry too); reopening uploads it again and saves it. */
	@Test
	public void offlineSignature() throws Exception {
		WorkbookTab t = new WorkbookTab(11);
		Activity s = authorization(t, 1);
		String server = PostUrl.image_url;
		try {
			// Uploads go to a local port where they fail, which the failure toast below confirms.
			PostUrl.image_url = "http://127.0.0.1:1";
			sign(s);
			TestApp.idle(() -> "网速较慢~~~,签名图片上传失败!".equals(TestApp.toast()));
			assertEquals(1, pending());
			s.findViewById(R.id.continueButton).performClick();
			Screens.started(s);
			WorkbookTab.quiet();
			// reopened while the upload still fails: the stored signature stays for the next try
			ShadowToast.reset();
			authorization(t, 1);
			TestApp.idle(() -> "网速较慢~~~,签名图片上传失败!".equals(TestApp.toast()));
			WorkbookTab.quiet();
		} finally {
			// Restored before the last reopen, so the stored signature is retried against the real
			// server.
			PostUrl.image_url = server;
		}
		authorization(t, 1);
		// After the retry, ZX_SQSQM points at the real server and the local copy is gone.
		TestApp.idle(() -> SurveyWorkbook.row("sx_ry", "DBFX_ID", "2").optString("ZX_SQSQM").startsWith(server));
		TestApp.idle(() -> pending() == 0);
		WorkbookTab.quiet();
		WorkbookTab.drop("sx_ry", "DBFX_ID", "2");
	}

	/** The credit form is scored and saved; a 评价 must be chosen. */
	@Test
	public void creditForm() throws Exception {
		Activity z = creditForm("1");
		assertEquals("0.00", WorkbookTab.text(z, R.id.zj_thye));
		// The label and its value must appear as consecutive lines in the screen's combined text.
		assertTrue(TestApp.text(z.getWindow().getDecorView()).contains("正常类经营性他行余额\n0.00\n"));
		assertEquals("0", WorkbookTab.text(z, R.id.zj_cs1));
		// Continuing with no evaluation chosen is refused with a toast.
		z.findViewById(R.id.continueButton).performClick();
		assertEquals("请选择个人信用记录评价", TestApp.toast());
		// The two picks and the typed amount are the three columns checked after the save.
		TestApp.pick(z.findViewById(R.id.tv_value3), 2);
		TestApp.pick(z.findViewById(R.id.zj_tg), 2);
		TestApp.type(z, R.id.zj_badye, "1.50");
		z.findViewById(R.id.continueButton).performClick();
		TestApp.idle(z::isFinishing);
		assertEquals("保存成功!", TestApp.toast());
		JSONObject zx = SurveyWorkbook.row("sx_ry", "ID", "201");
		assertEquals("2", zx.optString("ZX_GRXYJLPJ"));
		assertEquals("1", zx.optString("ZX_SJSHJL"));
		assertEquals("1.50", zx.optString("ZX_FZC_JYX_BLYE"));
		// Clears every column this test or creditForm set.
		WorkbookTab.put("sx_ry", "ID", "201", "ZX_GRXYJLPJ", "", "ZX_SJSHJL", "", "ZX_FZC_JYX_BLYE", "", "ZX_ISCHA", "");
	}

	/** The credit system is queried with the user's account; the record is then marked queried. */
	@Test
	public void creditSystemQuery() throws Exception {
		Activity z = creditForm("");
		z.findViewById(R.id.continueButton).performClick();
		assertEquals("申请人的征信必须查询后才能下一步!", TestApp.toast());
		z.findViewById(R.id.queryButton).performClick();
		// Waits until the account dialog shows the user's account name zx1001, then confirms it
		// with 查询.
		TestApp.idle(() -> TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "zx1001") != null);
		TestApp.dialog("查询");
		// queryButton1 appears once the query is done, and the store then marks the record as
		// queried.
		TestApp.idle(() -> z.findViewById(R.id.queryButton1).getVisibility() == View.VISIBLE);
		assertEquals("1", SurveyWorkbook.row("sx_ry", "ID", "201").optString("ZX_ISCHA"));
		WorkbookTab.put("sx_ry", "ID", "201", "ZX_ISCHA", "");
	}

	/** The credit system is queried on the app's first credit form though loading the form failed. */
	@Test
	public void creditSystemQueryUnloaded() throws Exception {
		Activity s = authorization(new WorkbookTab(11), 0);
		s.findViewById(R.id.continueButton).performClick();
		// Waits for the credit form to be requested but builds it only after clearing the logic
		// singleton, so this form is the first the app has loaded.
		TestApp.idle(() -> shadowOf(s).peekNextStartedActivity() != null);
		Sx_dc_zxLogic.getInstance().clear();
		String server = PostUrl.url;
		Activity z;
		try {
			// The URL is broken only while the form is built, so its loading fails but the query
			// afterwards goes to the real server.
			PostUrl.url = "http://127.0.0.1:1";
			z = Screens.started(s);
		} finally {
			PostUrl.url = server;
		}
		z.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "zx1001") != null);
	}

	/** The report page opens in the web view; coming back reloads the form. */
	@Test
	public void reportPage() throws Exception {
		Activity z = creditForm("1");
		// With ZX_ISCHA "1", the report button shows once the form has loaded.
		TestApp.idle(() -> z.findViewById(R.id.queryButton1).getVisibility() == View.VISIBLE);
		z.findViewById(R.id.queryButton1).performClick();
		Activity w = Screens.started(z);
		assertTrue(w instanceof MyWebView);
		// The report URL is built from PostUrl.url and the credit record id 201.
		assertEquals(PostUrl.url + "/xt/Sx_sxsqb_zbAction/toAddZxviewJsp?ZXID=201", w.getIntent().getStringExtra("urlbpm"));
		WorkbookTab.put("sx_ry", "ID", "201", "ZX_YQYYCS", "已核实");
		// Changing the store and then returning a result makes the form reload; the new value
		// showing up proves it.
		shadowOf(z).receiveResult(w.getIntent(), 0, new Intent());
		SurveyWorkbook.shows(z.getWindow().getDecorView(), R.id.zj_zyyycs, "已核实");
		WorkbookTab.put("sx_ry", "ID", "201", "ZX_YQYYCS", "", "ZX_ISCHA", "");
	}
}
