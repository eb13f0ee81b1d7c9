/*
 * Tests use the guarantor list (_d) and the collateral list (_y) of WorkbookTab(11). Add tests
 * check the first required-field toast, fill the form, save, check the coded column the server
 * stored, and drop the new row. Picker tests start a child from the collateral form, tap a row,
 * and pass its result back with receiveResult before checking the fields it filled.
 */
package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.nvestigation.SurveyWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guarantor and collateral forms of the 担保分析/抵押分析 tab, and the collateral form's pickers. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeFormsTest {

	/** A guarantor is added (身份证号 first required) and listed; a row loads for editing. */
	@Test
	public void guarantor() {
		WorkbookTab t = new WorkbookTab(11);
		Activity f = t.open(R.id.customerListView_d, -1, R.id.addButton_d);
		assertEquals("授信调查表-新增担保分析", WorkbookTab.text(f, R.id.mainText));
		f.findViewById(R.id.saveButton).performClick();
		// With everything empty, the card number is checked before any other field.
		assertEquals("身份证号不能为空", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_cardid, "321324198508081111");
		TestApp.type(f, R.id.sx_dc_xm, "钱立");
		TestApp.type(f, R.id.sx_dc_tel, "13500000003");
		TestApp.type(f, R.id.sx_dc_mainyz, "教师");
		TestApp.type(f, R.id.sx_dc_jzc, "40");
		TestApp.type(f, R.id.sx_dc_nsr, "10");
		TestApp.type(f, R.id.sx_dc_whsx, "0");
		((Spinner) f.findViewById(R.id.sx_dc_yjkrgx)).setSelection(1);
		t.save(f, "保存成功！");
		TestApp.idle(() -> t.rows(R.id.customerListView_d) == 3);
		assertEquals("2", SurveyWorkbook.row("dc_dbfx", "DB_MC", "钱立").optString("DB_YJKRGX"));
		WorkbookTab.drop("dc_dbfx", "DB_MC", "钱立");

		Activity e = t.open(R.id.customerListView_d, 0, R.id.updateButton_d);
		SurveyWorkbook.shows(e.getWindow().getDecorView(), R.id.sx_dc_xm, "陈志远");
		assertEquals("修改授信-授信调查表-担保分析", WorkbookTab.text(e, R.id.mainText));
		// The seeded guarantor in row 0 loads with relationship position 0.
		assertEquals(0, ((Spinner) e.findViewById(R.id.sx_dc_yjkrgx)).getSelectedItemPosition());
	}

	/** The ID-card lookup fills name and our credit; it needs a card number and reports an unknown one. */
	@Test
	public void creditLookup() {
		WorkbookTab t = new WorkbookTab(11);
		Activity f = t.open(R.id.customerListView_d, -1, R.id.addButton_d);
		f.findViewById(R.id.czxButton).performClick();
		// Without a card number the lookup stops at a toast.
		assertEquals("请输入身份证号", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_cardid, "321324197809091235");
		f.findViewById(R.id.czxButton).performClick();
		// whsx is filled by the lookup reply, so waiting for "20" also ensures the name is there.
		SurveyWorkbook.shows(f.getWindow().getDecorView(), R.id.sx_dc_whsx, "20");
		assertEquals("陈志远", WorkbookTab.text(f, R.id.sx_dc_xm));
		TestApp.type(f, R.id.sx_dc_cardid, "110101199001010000");
		f.findViewById(R.id.czxButton).performClick();
		// A card number with no application only gets a toast, which arrives with the async reply.
		TestApp.idle(() -> "该证件号没有授信申请信息".equals(TestApp.toast()));
	}

	/** A collateral item is added (所有人 first required; relationship preset to 本人) and listed; a row loads. */
	@Test
	public void collateral() {
		WorkbookTab t = new WorkbookTab(11);
		Activity f = t.open(R.id.customerListView_y, -1, R.id.addButton_y);
		assertEquals(3, ((Spinner) f.findViewById(R.id.sx_dc_yjkrgx)).getSelectedItemPosition());
		f.findViewById(R.id.saveButton).performClick();
		assertEquals("抵押物所有人不能为空", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_syr, "王建国");
		TestApp.type(f, R.id.sx_dc_cardid, "321324198001011238");
		TestApp.type(f, R.id.sx_dc_dywmc, "宅基地房屋");
		TestApp.type(f, R.id.sx_dc_pgj, "35");
		TestApp.type(f, R.id.sx_dc_zt, "自住");
		t.save(f, "保存成功！");
		TestApp.idle(() -> t.rows(R.id.customerListView_y) == 3);
		assertEquals("4", SurveyWorkbook.row("dc_dyfx", "DY_DYWMC", "宅基地房屋").optString("DY_YJKRGX"));
		WorkbookTab.drop("dc_dyfx", "DY_DYWMC", "宅基地房屋");
		Activity e = t.open(R.id.customerListView_y, 0, R.id.updateButton_y);
		SurveyWorkbook.shows(e.getWindow().getDecorView(), R.id.sx_dc_dywmc, "幸福路门面房");
		assertEquals(3, ((Spinner) e.findViewById(R.id.sx_dc_yjkrgx)).getSelectedItemPosition());
	}

	/** The owner is picked from the survey's household members (coded columns shown as words). */
	@Test
	public void ownerPicker() {
		WorkbookTab t = new WorkbookTab(11);
		Activity f = t.open(R.id.customerListView_y, -1, R.id.addButton_y);
		f.findViewById(R.id.ryButton).performClick();
		Activity p = Screens.started(f);
		// all the survey's household members in the store (seeded: 王建国, 李秀英)
		int n = SurveyWorkbook.rows("sx_ry");
		TestApp.idle(() -> TestApp.rows(p, R.id.customerListView).getCount() == n);
		// Builds row 1's view from the adapter and checks that coded columns show as words.
		View row = TestApp.rows(p, R.id.customerListView).getView(1, null, (ListView) p.findViewById(R.id.customerListView));
		for (String s : new String[] { "配偶", "李秀英", "女", "中专高中", "健康", "已婚" }) {
			assertNotNull(s, TestApp.find(row, s));
		}
		TestApp.tapRow(p, R.id.customerListView, 1);
		// The picker finishes with result code 12, which is passed on unchanged.
		assertEquals(12, shadowOf(p).getResultCode());
		shadowOf(f).receiveResult(p.getIntent(), 12, shadowOf(p).getResultIntent());
		assertEquals("李秀英", WorkbookTab.text(f, R.id.sx_dc_syr));
		assertEquals("13800000002", WorkbookTab.text(f, R.id.sx_dc_tel));
	}

	/** The collateral is picked from the fixed assets; editing one there needs a selected row. */
	@Test
	public void assetPicker() {
		WorkbookTab t = new WorkbookTab(11);
		Activity f = t.open(R.id.customerListView_y, -1, R.id.addButton_y);
		f.findViewById(R.id.gdzcButton).performClick();
		Activity g = Screens.started(f);
		TestApp.idle(() -> TestApp.rows(g, R.id.customerListView).getCount() == 2);
		// Editing with no selected row is refused with a toast.
		g.findViewById(R.id.updateButton).performClick();
		assertEquals("请选择一行！", TestApp.toast());
		View row = TestApp.rows(g, R.id.customerListView).getView(1, null, (ListView) g.findViewById(R.id.customerListView));
		assertNotNull(TestApp.find(row, "动产"));
		TestApp.tapRow(g, R.id.customerListView, 1);
		// Forwards whatever code and intent the picker set, so the form fills name, value and
		// status from asset row 1.
		shadowOf(f).receiveResult(g.getIntent(), shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		assertEquals("货车", WorkbookTab.text(f, R.id.sx_dc_dywmc));
		assertEquals("8", WorkbookTab.text(f, R.id.sx_dc_pgj));
		assertEquals("自用", WorkbookTab.text(f, R.id.sx_dc_zt));
	}
}
