/*
 * Drives the app through Start step commands on a 360 x 740 dp screen. It visits the sign-in and
 * its about dialog, signs in with a typed user and password, opens the settings and password
 * screens, then every section tab and every tile in it. After each screen settles, layout(false)
 * returns a list of fault texts. These pile into one list, so a single run reports every failing
 * screen at once. After each tile the walk presses back until the main activity is on top again
 * and asserts that it is.
 */
package com.evnora.phone;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.model.LoginGril;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A person at a 360 x 740 dp phone, by touch from the start: the sign-in and its 关于, the main menu's 设置 and 修改密码, each
 * section's tab and each tile's screen. Every control and text of the app shown on the way has its size, lies on the screen (or
 * scrolls onto it), is not covered, and a tap on it reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

	@Test
	public void everyScreenWithinThreeTouchesIsUsable() throws Exception {
		Start phone = new Start();
		phone.launch();
		List<String> faults = new ArrayList<String>(phone.layout(false));
		phone.step("click aboutButton");
		phone.settle();
		faults.addAll(phone.layout(false));
		phone.step("dialog 确定");
		phone.step("type userName admin");
		phone.step("type userPass 123456");
		phone.step("click userLogin");
		phone.settle();
		// The cast fails the test if sign-in did not leave the main activity on top.
		CreditserviceMainActivity main = (CreditserviceMainActivity) phone.top();
		phone.step("click updateMM");
		phone.settle();
		faults.addAll(phone.layout(false));
		phone.step("clicktext 修改密码");
		phone.settle();
		faults.addAll(phone.layout(false));
		phone.step("back");
		phone.settle();
		List<List<LoginGril>> sections = TestApp.sections(main);
		// The tab row is the first child of the lefttitle view. Each tab s is tapped by its text
		// after the strip is scrolled to s.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.lefttitle)).getChildAt(0);
		for (int s = 0; s < sections.size(); s++) {
			phone.step("scroll lefttitle " + s);
			phone.step("clicktext " + ((TextView) tabs.getChildAt(s)).getText());
			phone.settle();
			faults.addAll(phone.layout(false));
			for (int t = 0; t < sections.get(s).size(); t++) {
				LoginGril tile = sections.get(s).get(t);
				// Each tile is scrolled into view by its index in the grid, then tapped by its
				// name.
				phone.step("scroll main_gridview " + t);
				phone.step("clicktext " + tile.getName());
				phone.settle();
				faults.addAll(phone.layout(false));
				// Up to three backs unwind whatever the tile opened, and the loop stops as soon as
				// main is on top.
				for (int k = 0; k < 3 && phone.top() != main; k++) {
					phone.step("back");
					phone.settle();
				}
				assertTrue("back from " + tile.getName(), phone.top() == main);
			}
		}
		// All collected layout faults are reported together, one per line.
		assertTrue(String.join("\n", faults), faults.isEmpty());
	}
}
