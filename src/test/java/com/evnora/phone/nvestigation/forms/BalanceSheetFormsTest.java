/*
 * Each test builds a WorkbookTab with 10 and opens one add, edit or view form of the balance-sheet
 * lists by row and button. It clears or leaves out a required field, reads the latest toast, then
 * completes the form, saves, and checks the column the fake server stored. The row it added is
 * then dropped, or the value it changed is written back, so other tests see the seeded data
 * unchanged.
 */
package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.nvestigation.SurveyWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add/edit/view forms of the 资产负债表数据 tab (fixed assets, liabilities, receivables, inventory). */
@RunWith(RobolectricTestRunner.class)
public class BalanceSheetFormsTest {

	/** A fixed asset is added (名称 required) and shows in the tab's list; a row opens read-only. */
	@Test
	public void fixedAsset() {
		WorkbookTab t = new WorkbookTab(10);
		// Row -1 goes with the add buttons and real row indexes with the edit and view buttons, so
		// no list row is chosen here.
		Activity f = t.open(R.id.customerListView_g, -1, R.id.addButton_g);
		assertEquals("新增授信-授信调查表-固定资产明细", WorkbookTab.text(f, R.id.mainText));
		f.findViewById(R.id.saveButton).performClick();
		// The empty form is saved, so the validation message for the name is the latest toast.
		assertEquals("名称不能为空！", TestApp.toast());
		((Spinner) f.findViewById(R.id.sx_dc_lx)).setSelection(1);
		TestApp.type(f, R.id.sx_dc_mc, "仓库");
		TestApp.type(f, R.id.sx_dc_xz, "30");
		t.save(f, "保存成功");
		// The list is reloaded after the save, so the test waits until it shows three rows, the
		// new asset among them.
		TestApp.idle(() -> t.rows(R.id.customerListView_g) == 3);
		assertEquals("2", SurveyWorkbook.row("dc_gdzc", "GDZC_MC", "仓库").optString("GDZC_TYPE"));
		// Removing the added row keeps list counts stable for the other tests.
		WorkbookTab.drop("dc_gdzc", "GDZC_MC", "仓库");

		Activity v = t.open(R.id.customerListView_g, 1, R.id.lookButton_g);
		// The view form fills its fields asynchronously, so this waits for the name before
		// checking the other fields.
		SurveyWorkbook.shows(v.getWindow().getDecorView(), R.id.sx_dc_mc, "货车");
		assertEquals(0, ((Spinner) v.findViewById(R.id.sx_dc_lx)).getSelectedItemPosition());
		// Opened with the look button, the form shows the row with its fields disabled.
		assertFalse(v.findViewById(R.id.sx_dc_xz).isEnabled());
	}

	/** A liability is edited; 金额 is required. */
	@Test
	public void liability() throws Exception {
		WorkbookTab t = new WorkbookTab(10);
		Activity f = t.open(R.id.customerListView_f, 1, R.id.updateButton_f);
		SurveyWorkbook.shows(f.getWindow().getDecorView(), R.id.sx_dc_mc, "亲友借款");
		assertEquals("修改授信-授信调查表-负债明细", WorkbookTab.text(f, R.id.mainText));
		// Emptying the amount makes the required check fail on save.
		TestApp.type(f, R.id.sx_dc_je, "");
		f.findViewById(R.id.saveButton).performClick();
		assertEquals("金额不能为空", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_je, "12");
		t.save(f, "修改成功！");
		assertEquals("12", SurveyWorkbook.row("dc_fzmx", "FZ_MC", "亲友借款").optString("FZ_JE"));
		// FZ_JE is written back to 10 after the edit to 12.
		WorkbookTab.put("dc_fzmx", "FZ_MC", "亲友借款", "FZ_JE", "10");
	}

	/** A receivable is added; 现值 is required. */
	@Test
	public void receivable() {
		WorkbookTab t = new WorkbookTab(10);
		Activity f = t.open(R.id.customerListView_y, -1, R.id.addButton_y);
		TestApp.type(f, R.id.sx_dc_mc, "周记超市");
		f.findViewById(R.id.saveButton).performClick();
		// A name alone is not enough here, because the 现值 check still fails.
		assertEquals("现值不能为空", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_zl, "2个月");
		TestApp.type(f, R.id.sx_dc_xz, "3");
		// The expected toast text differs between forms, with or without the full-width
		// exclamation mark.
		t.save(f, "保存成功！");
		assertEquals("2个月", SurveyWorkbook.row("dc_yszk", "YSZK_MC", "周记超市").optString("YSZK_ZL"));
		WorkbookTab.drop("dc_yszk", "YSZK_MC", "周记超市");
	}

	/** An inventory row is viewed read-only, then edited; 名称 is required. */
	@Test
	public void inventory() throws Exception {
		WorkbookTab t = new WorkbookTab(10);
		Activity v = t.open(R.id.customerListView_c, 0, R.id.lookButton_c);
		SurveyWorkbook.shows(v.getWindow().getDecorView(), R.id.sx_dc_sl, "200吨");
		assertFalse(v.findViewById(R.id.sx_dc_mc).isEnabled());
		assertEquals("查看授信-授信调查表-存货明细", WorkbookTab.text(v, R.id.mainText));
		// The view form hides Save as INVISIBLE, so its layout space is kept.
		assertEquals(View.INVISIBLE, v.findViewById(R.id.saveButton).getVisibility());
		Activity f = t.open(R.id.customerListView_c, 1, R.id.updateButton_c);
		SurveyWorkbook.shows(f.getWindow().getDecorView(), R.id.sx_dc_mc, "钢材");
		TestApp.type(f, R.id.sx_dc_mc, "");
		f.findViewById(R.id.saveButton).performClick();
		assertEquals("名称不能为空", TestApp.toast());
		TestApp.type(f, R.id.sx_dc_mc, "螺纹钢");
		t.save(f, "修改成功！");
		// The edited row is found by its new name; CH_XZ is still "20", so renaming kept the other
		// columns.
		assertEquals("20", SurveyWorkbook.row("dc_chmx", "CH_MC", "螺纹钢").optString("CH_XZ"));
		// Renames the row back to its earlier name.
		WorkbookTab.put("dc_chmx", "CH_MC", "螺纹钢", "CH_MC", "钢材");
	}
}
