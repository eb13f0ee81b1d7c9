/*
 * Drives the app's screens from a steps file, keeping its own back stack of activity controllers
 * and moving them through the lifecycle as the app starts and finishes activities. start() runs
 * launch(), then for each line calls step() and then settle(); settle() idles the main looper,
 * draws frames and calls follow() and turn() until nothing changes. Views are found through
 * roots(): the top activity's dialogs, its window and a shown drop-down, topmost first, so every
 * lookup depends on the stack's top entry. The photo field carries a picture from a photo step to
 * the next camera or gallery request, and layout() checks shown views for faults a person would
 * meet.
 */
package com.evnora.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zendavel.sdk.widget.date.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app under Robolectric against the server stand-in on a loopback port, from the
 * manifest's launcher activity, following the activities it starts as a device would. Outside apps (camera,
 * gallery, installer, browser) are answered as cancelled unless a photo step gives a picture. The device has a
 * storage card and a last known position, ends each step with a frame (layout and draw) and turns and recreates
 * an activity that asks for the other orientation.
 *
 * mvn -q test -Dtest=Start [-Dsteps=steps.txt]   (without steps it prints the login screen)
 *
 * Steps, one a line (# comments): type <id> <text> | click <id> | clicktext <text> | item <list-id> <row> |
 * scroll <id> | scroll <id or row text> <row> | check <id> | wheel <id> <value> | dialog <button text> | photo <file> |
 * location <lat> <lng> | back | screen | shot <file.png> | layout (each view's size and place, and its faults). Steps match only views shown on the screen; a trailing number after the step's
 * words picks the n-th match, topmost window first (click handle_btn 5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** One activity on the back stack, and how it was started. */
	private static class Entry {
		/**
		 * Holds the activity through its lifecycle; follow() pauses, stops and destroys it through
		 * this controller when it finishes.
		 */
		ActivityController<? extends Activity> controller;
		Intent intent;
		/**
		 * The request code it was started for; -1 when started without one, and then follow()
		 * hands no result back to the activity below.
		 */
		int requestCode = -1;

		Activity activity() {
			return controller.get();
		}
	}

	/**
	 * The back stack, bottom first; top() is its last entry. It empties when the last activity
	 * finishes, which ends the steps.
	 */
	private final List<Entry> stack = new ArrayList<Entry>();
	/**
	 * A picture named by a photo step, waiting for the next camera or gallery request; outside()
	 * clears it once used, so one photo step answers one request.
	 */
	private File photo;
	private Application app;

	@Test
	public void start() throws Exception {
		launch();
		String steps = System.getProperty("steps");
		if (steps == null || steps.isEmpty()) {
			screen();
			return;
		}
		// Read as UTF-8 so steps can name texts in any script.
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(steps), "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// Once the stack is empty only a launch step may run; any other line ends the run.
			if (stack.isEmpty() && !"launch".equals(line)) {
				System.out.println("  the app has closed");
				break;
			}
			// A failing step is reported and the run goes on with the next line, so later steps
			// act on whatever screen resulted.
			try {
				step(line);
			} catch (Outside e) {
				System.out.println("  " + e.getMessage());
			} catch (Throwable e) {
				System.out.println("  step failed: " + e);
			}
			// Runs after every step, failed or not, so started and finished activities are
			// followed before the next step reads the screen.
			settle();
		}
		in.close();
	}

	/** Starts the server stand-in and the app's launcher activity on a device with a storage card and a last known position. */
	void launch() throws Exception {
		System.out.println("server stand-in at " + TestApp.server().url());
		System.setProperty("robolectric.windowManager.useRequestedSize", "true"); // windows sized and kept on the screen as a phone's window manager does
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Sets the starting position for both providers; a location step replaces it.
		locate(33.95216, 118.29612);
		// -1: the launcher activity is not started for a result.
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
		settle();
	}

	void step(String line) throws Exception {
		// Splits off the step word only; w[1] keeps the rest of the line with its spaces, so typed
		// text may hold spaces.
		String[] w = line.split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		int n = 1;
		Matcher m = Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(arg);
		// type, item, scroll and wheel take an id plus one more word; the other steps take one
		// word.
		int words = w[0].matches("type|item|scroll|wheel") ? 2 : 1;
		// A trailing number is taken as the n-th match only when more words than the step needs
		// come before it. For "click handle_btn 5" arg becomes handle_btn and n 5; for "type
		// name_et 12" two words are just enough, so 12 is the text typed and n stays 1; "type
		// name_et hi 2" types hi into the second name_et.
		if (w[0].matches("type|click|clicktext|item|scroll|check|wheel") && arg.split("\\s+").length > words && m.matches()) {
			arg = m.group(1);
			n = Integer.parseInt(m.group(2));
		}
		// a[0] is the id or text, a[1] whatever follows it.
		String[] a = arg.split("\\s+", 2);
		if ("type".equals(w[0])) {
			// A type step with no text clears the field.
			type(view(a[0], n), a[0], a.length > 1 ? a[1] : "");
		} else if ("click".equals(w[0])) {
			enabled(view(arg, n), arg).performClick();
		} else if ("clicktext".equals(w[0])) {
			clickText(arg, n);
		} else if ("item".equals(w[0])) {
			// A missing or non-numeric row throws here, and start() reports a failed step.
			item((AdapterView<?>) view(a[0], n), a[0], Integer.parseInt(a[1]));
		} else if ("scroll".equals(w[0]) && a.length < 2) {
			int id = app.getResources().getIdentifier(arg, "id", app.getPackageName());
			// Views already in the window come first, then those scrolled out; each in turn is
			// asked onto the screen until one lands in its window.
			List<View> found = shown(v -> v.getId() == id);
			found.addAll(visible(v -> v.getId() == id));
			for (View v : found) {
				// press() closes a drop-down the view is not in; a focusable one throws Outside
				// and ends the step.
				press(v).requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
				if (inWindow(v)) {
					return;
				}
			}
			throw new IllegalStateException("no view with id " + arg + " to scroll to");
		} else if ("scroll".equals(w[0])) {
			// The first word is taken as an id when the app defines it, or when fewer than n shown
			// texts match it; otherwise the n-th shown text is the starting view.
			View list = app.getResources().getIdentifier(a[0], "id", app.getPackageName()) != 0 || texts(a[0]).size() < n ? view(a[0], n) : press(texts(a[0]).get(n - 1));
			int r = Integer.parseInt(a[1]);
			// Climbs from the starting view to the nearest list or scroll view holding it.
			while (!(list instanceof AdapterView || list instanceof ScrollView || list instanceof HorizontalScrollView)) {
				if (!(list.getParent() instanceof View)) {
					throw new IllegalStateException(a[0] + " is in no list or scroll view");
				}
				list = (View) list.getParent();
			}
			// A list brings row r into view through setSelection; a scroll view instead scrolls to
			// the row's top-left corner.
			if (list instanceof AdapterView) {
				((AdapterView<?>) list).setSelection(r);
			} else {
				ViewGroup content = (ViewGroup) ((ViewGroup) list).getChildAt(0);
				while (list instanceof HorizontalScrollView && content instanceof LinearLayout && ((LinearLayout) content).getOrientation() == LinearLayout.VERTICAL
						&& content.getChildAt(0) instanceof ViewGroup) {
					content = (ViewGroup) content.getChildAt(0); // a strip of rows stacked (pictures over their names): its first row's children
				}
				// r past the end is clamped to the last row: with 5 rows, row 7 scrolls to child
				// 4.
				View row = content.getChildAt(Math.min(r, content.getChildCount() - 1));
				// An empty rect at the row's origin, moved into the scroll view's content
				// coordinates, gives the row's left and top as scroll offsets.
				Rect at = new Rect();
				((ViewGroup) list).offsetDescendantRectToMyCoords(row, at);
				list.scrollTo(at.left, at.top);
			}
		} else if ("location".equals(w[0])) {
			locate(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
		} else if ("check".equals(w[0])) {
			CompoundButton box = (CompoundButton) view(arg, n);
			// A disabled box fails the step rather than taking a click that a phone would ignore.
			if (!box.isEnabled()) {
				throw new IllegalStateException(arg + " is disabled");
			}
			box.performClick();
		} else if ("wheel".equals(w[0])) {
			wheel((WheelView) view(a[0], n), a.length > 1 ? a[1] : "");
		} else if ("dialog".equals(w[0])) {
			// Only buttons whose window is one of the current activity's open dialogs match,
			// topmost first, so a button of the same name on the activity itself is never pressed.
			List<View> found = shown(v -> v instanceof Button && w[1].equals(((Button) v).getText().toString())
					&& dialogs().stream().anyMatch(d -> d.getWindow().getDecorView() == v.getRootView()));
			if (found.isEmpty()) {
				throw new IllegalStateException("no dialog button " + arg + " on the screen");
			}
			enabled(press(found.get(0)), "dialog button " + arg).performClick();
		} else if ("photo".equals(w[0])) {
			// The file is only noted here; outside() hands it over at the next camera or gallery
			// request.
			photo = new File(arg);
			if (!photo.isFile()) {
				throw new IllegalStateException("no file " + photo.getAbsolutePath());
			}
		} else if ("back".equals(w[0]) && popup() != null && popup().isFocusable()) {
			popup().dismiss(); // a focusable drop-down takes Back, as on a phone
		} else if ("back".equals(w[0])) {
			// Back goes to the topmost open dialog if there is one, else to the current activity,
			// as a down then an up event.
			List<Dialog> open = dialogs();
			Dialog d = open.isEmpty() ? null : open.get(0);
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
				if (d != null) {
					d.dispatchKeyEvent(key);
				} else {
					top().dispatchKeyEvent(key);
				}
			}
		} else if ("launch".equals(w[0]) && !stack.isEmpty()) {
			// A launch step only reopens a closed app.
			throw new IllegalStateException("the app is open");
		} else if ("launch".equals(w[0])) {
			open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1); // the app's icon tapped
		} else if ("screen".equals(w[0])) {
			screen();
		} else if ("shot".equals(w[0])) {
			shot(arg);
		} else if ("layout".equals(w[0])) {
			layout(true);
		} else {
			throw new IllegalArgumentException("unknown step " + w[0]);
		}
	}

	// ------------------------------------------------------------------ activities

	Activity top() {
		// Needs a non-empty stack: with none, get(-1) throws.
		return stack.get(stack.size() - 1).activity();
	}

	private void open(Intent intent, int requestCode) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!stack.isEmpty()) {
			// The current top loses focus, then pauses and stops, before the new one is built, in
			// a phone's order.
			stack.get(stack.size() - 1).controller.windowFocusChanged(false).pause().stop();
		}
		Entry e = new Entry();
		e.intent = intent;
		e.requestCode = requestCode;
		stack.add(e);
		// setup() runs create, start, post-create, resume and visible on the new activity.
		e.controller = Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true); // the front window has the focus, as on a phone
		System.out.println("  opened " + c.getName());
	}

	/**
	 * Runs the main looper a while (800 ms, on both clocks, and on while the app has work falling due within 2.5 s,
	 * up to 10 s: a delayed redraw of a list), a frame after each slice, then follows started and finished activities.
	 */
	void settle() throws Exception {
		// Up to 20 rounds: each idles the looper, then stops unless follow() or turn() changed
		// something, so a chain of starts and finishes is followed to its end.
		for (int round = 0; round < 20 && !stack.isEmpty(); round++) {
			long end = System.currentTimeMillis() + 800;
			// Each slice moves the looper clock 100 ms. At least 8 slices (800 ms of looper time)
			// run, and slicing goes on until 800 ms of wall time have passed; after that it
			// continues only while app work is due, capped at 100 slices, 10 s of looper time.
			for (int slice = 0; slice < 8 || System.currentTimeMillis() < end || (slice < 100 && appWorkDue()); slice++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				frame();
				// The wall-clock pause lets background threads run between slices.
				Thread.sleep(20);
			}
			if (!follow() && !turn()) {
				return;
			}
		}
	}

	/** Whether a message or runnable of the app (not the framework's, such as a cursor's blink) waits on the main looper, due within 2.5 s. */
	private static boolean appWorkDue() {
		// Reads the queue's private message list through reflection, holding the queue's lock as
		// the queue does when it changes the list.
		MessageQueue queue = Looper.getMainLooper().getQueue();
		long due = SystemClock.uptimeMillis() + 2500;
		synchronized (queue) {
			for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
				// A message is judged by its runnable, else by its handler, and counts when that
				// class lies under com. but outside com.android., which leaves out framework
				// timers.
				Object who = m.getCallback() != null ? m.getCallback() : m.getTarget();
				String name = who == null ? "" : who.getClass().getName();
				// Due within 2.5 s of looper time: at uptime 10000, a message for 12500 counts and
				// one for 12501 does not.
				if (m.getWhen() <= due && name.startsWith("com.") && !name.startsWith("com.android.")) {
					return true;
				}
			}
		}
		return false;
	}

	/** A phone's next frame: lays out what asked for it and draws every window (a pager's page scroll moves on in draw). */
	private void frame() {
		if (popup() != null) {
			// the window manager moves a drop-down that would run past the screen's edge back onto it (cut only where it is taller)
			View w = popup().getContentView().getRootView();
			WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
			// Without DISPLAY_CLIP_VERTICAL, Gravity.applyDisplay moves the window back onto the
			// display rather than clipping it; place() relies on that.
			if ((p.gravity & Gravity.DISPLAY_CLIP_VERTICAL) != 0) {
				p.gravity &= ~Gravity.DISPLAY_CLIP_VERTICAL;
				((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(w, p);
			}
		}
		for (View root : roots()) {
			View w = root.getRootView();
			// Windows not yet sized are skipped, since a bitmap of 0 size cannot be created.
			if (w.getWidth() == 0 || w.getHeight() == 0) {
				continue;
			}
			// Remeasured exactly at its current size and laid out in place, so a layout request
			// changes contents but never the window's size.
			if (w.isLayoutRequested()) {
				w.measure(MeasureSpec.makeMeasureSpec(w.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(w.getHeight(), MeasureSpec.EXACTLY));
				w.layout(w.getLeft(), w.getTop(), w.getRight(), w.getBottom());
			}
			// Drawn into a throwaway bitmap; the drawing itself is what moves animations and pager
			// scrolls on.
			w.draw(new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/** An activity that asks for the other orientation: the phone turns, and recreates it unless its manifest entry takes the change. */
	private boolean turn() {
		// Only a landscape request counts; any other requested orientation is taken as portrait.
		Entry e = stack.get(stack.size() - 1);
		boolean land = e.activity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// Nothing to do when the requested and current orientations agree, so a second call after
		// a turn returns false.
		if (land == (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			return false;
		}
		// The + prefix adds to the current qualifiers rather than replacing them.
		RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
		// configurationChange() recreates the activity unless its manifest takes the change; the
		// activity is then made visible and focused again.
		e.controller.configurationChange().visible().windowFocusChanged(true);
		System.out.println("  turned to " + (land ? "landscape: " : "portrait: ") + e.activity().getClass().getName());
		return true;
	}

	/** The device's last known position, from GPS and from the network. */
	private void locate(double lat, double lng) {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			// Both providers get the same fix, accurate to 20 m and stamped now, so the app finds
			// it whichever provider it asks.
			Location fix = new Location(provider);
			fix.setLatitude(lat);
			fix.setLongitude(lng);
			fix.setAccuracy(20);
			fix.setTime(System.currentTimeMillis());
			shadowOf(manager).simulateLocation(fix);
		}
	}

	/** Handles what the app started or finished since the last look; true when something changed. */
	private boolean follow() throws Exception {
		boolean changed = false;
		ShadowActivity shadow = shadowOf(top());
		// Takes the next start off the shadow's queue, so each start is handled once.
		Intent i = shadow.getNextStartedActivity();
		if (i != null) {
			int requestCode = -1;
			// A start counts as for a result only when the head of the result queue matches this
			// intent by filterEquals; that entry is then taken off its queue as well.
			ShadowActivity.IntentForResult r = shadow.peekNextStartedActivityForResult();
			if (r != null && r.intent.filterEquals(i)) {
				requestCode = shadow.getNextStartedActivityForResult().requestCode;
			}
			changed = true;
			// Activities of the app's own package join the stack; anything else, including an
			// implicit intent with no component, goes to outside().
			if (i.getComponent() != null && app.getPackageName().equals(i.getComponent().getPackageName())) {
				open(i, requestCode);
			} else {
				outside(i, requestCode);
			}
		}
		// Walks from the top down so removals do not shift entries still to visit; when several
		// finish together, each hands its result to the one below as it comes off the top.
		for (int k = stack.size() - 1; k >= 0; k--) {
			Entry done = stack.get(k);
			if (!done.activity().isFinishing() && !done.activity().isDestroyed()) {
				continue;
			}
			boolean wasTop = k == stack.size() - 1;
			stack.remove(k);
			// The shadow is taken before destroy so its result code and data can still be read.
			ShadowActivity s = shadowOf(done.activity());
			// An activity the app finished but that was not yet destroyed is run through pause,
			// stop and destroy.
			if (!done.activity().isDestroyed()) {
				done.controller.pause().stop().destroy();
			}
			System.out.println("  closed " + done.activity().getClass().getName());
			changed = true;
			if (wasTop && !stack.isEmpty()) {
				Entry back = stack.get(stack.size() - 1);
				// A result goes back only for a start with a request code; the intent that started
				// the finished activity identifies which request it answers.
				if (done.requestCode >= 0) {
					shadowOf(back.activity()).receiveResult(done.intent, s.getResultCode(), s.getResultIntent());
				}
				// An activity that is itself finishing is left for the next pass of this loop
				// rather than restarted.
				if (!back.activity().isFinishing()) {
					back.controller.restart().resume().windowFocusChanged(true);
				}
			}
		}
		if (stack.isEmpty()) {
			System.out.println("  the app has closed");
		}
		return changed;
	}

	/**
	 * An outside app: answers a camera or gallery request with the photo step's picture, else cancelled. The camera
	 * writes it where EXTRA_OUTPUT says; a gallery (pick, get content, chooser) hands over a content: address.
	 */
	private void outside(Intent i, int requestCode) throws Exception {
		// Only for printing: the action, then data and type when set.
		String what = i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (i.getType() != null ? " " + i.getType() : "");
		// Started without a result: printed, and nothing is sent back.
		if (requestCode < 0) {
			System.out.println("  outside app: " + what);
			return;
		}
		String action = i.getAction();
		boolean picture = MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
				|| Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_CHOOSER.equals(action);
		// Gallery requests (pick, get content, chooser) get the photo as TestApp.picked builds it.
		if (photo != null && picture && !MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
			Intent data = TestApp.picked(photo.getAbsoluteFile());
			System.out.println("  outside app: " + what + " -> " + data.getData());
			// Cleared so the next request is cancelled unless another photo step comes first.
			photo = null;
			shadowOf(top()).receiveResult(i, Activity.RESULT_OK, data);
		} else if (photo != null && picture) {
			Intent data = new Intent();
			Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			File file = photo;
			// Only a file: EXTRA_OUTPUT gets a copy; with any other address or none, the result
			// names the photo's own file.
			if (out != null && "file".equals(out.getScheme())) {
				file = new File(out.getPath());
				file.getParentFile().mkdirs();
				Files.copy(photo.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			data.setData(Uri.fromFile(file));
			byte[] bytes = Files.readAllBytes(file.toPath());
			// The decoded picture also goes in the data extra.
			data.putExtra("data", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			System.out.println("  outside app: " + what + " -> photo " + photo);
			photo = null;
			shadowOf(top()).receiveResult(i, Activity.RESULT_OK, data);
		} else {
			System.out.println("  outside app: " + what + " -> cancelled");
			shadowOf(top()).receiveResult(i, Activity.RESULT_CANCELED, null);
		}
	}

	// ------------------------------------------------------------------ views

	/** The open dialogs over the current activity (not those of an activity below it), topmost (shown last) first. */
	private List<Dialog> dialogs() {
		List<Dialog> open = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			// Unwraps ContextWrapper layers to find the activity a dialog belongs to.
			while (!(c instanceof Activity) && c instanceof ContextWrapper) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			// Kept: a showing dialog of the current activity, or one with no activity behind its
			// context; a dialog listed twice is added once.
			if (d.isShowing() && (c == top() || !(c instanceof Activity)) && !open.contains(d)) {
				open.add(d);
			}
		}
		// Reversed so the last shown comes first.
		Collections.reverse(open);
		return open;
	}

	/** The shown drop-down (pop-up window) of a window of the current activity: it hides while another activity is over it and goes when its own closes. */
	private PopupWindow popup() {
		// Only the latest pop-up window is considered; one whose opening window is not among the
		// current activity's windows counts as not shown.
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		return p != null && p.isShowing() && parent(p) != null ? p : null;
	}

	/** The window of the current activity (its own or a dialog's) that a pop-up window was opened from: the one whose token it holds. */
	private View parent(PopupWindow p) {
		// The pop-up's layout parameters hold the token of the window it was opened from.
		IBinder token = ((WindowManager.LayoutParams) p.getContentView().getRootView().getLayoutParams()).token;
		for (View w : windows()) {
			if (w.getWindowToken() == token) {
				return w;
			}
		}
		return null;
	}

	/** The current activity's windows, topmost first: the open dialogs, the activity's window. */
	private List<View> windows() {
		List<View> windows = new ArrayList<View>();
		for (Dialog d : dialogs()) {
			windows.add(d.getWindow().getDecorView());
		}
		windows.add(top().getWindow().getDecorView());
		return windows;
	}

	/** The roots to search, topmost first: the current activity's windows, a shown drop-down just over the window it drops from. */
	private List<View> roots() {
		List<View> roots = windows();
		if (popup() != null) {
			// Inserted at its parent's index, just above that window. windows() puts the
			// activity's window last and the insertion lands before it, so the list always ends
			// with the activity's window, which shot() relies on.
			roots.add(roots.indexOf(parent(popup())), popup().getContentView());
		}
		return roots;
	}

	/** The views that pass the test and are shown on the screen, topmost window first, in the order of the tree. */
	private List<View> shown(Predicate<View> test) {
		return visible(test.and(this::inWindow));
	}

	/**
	 * The views that pass the test and are visible, as their parents are, inside the window or scrolled out of it; none
	 * below a modal dialog (a window that takes every press: not a drop-down, whose outside presses close it).
	 */
	private List<View> visible(Predicate<View> test) {
		List<View> found = new ArrayList<View>();
		for (View root : roots()) {
			collect(root, test, found);
			// A window that is not a sub-window and not marked not focusable or not touch-modal
			// takes every press, so windows below it are not searched; a drop-down is a sub-window
			// and the search goes on past it.
			WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getRootView().getLayoutParams();
			if (p.type < WindowManager.LayoutParams.FIRST_SUB_WINDOW
					&& (p.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
				break;
			}
		}
		return found;
	}

	/** A press outside an open drop-down: the drop-down closed and the press reached nothing else. */
	private static class Outside extends RuntimeException {
		Outside() {
			super("pressed outside the drop-down: it closed, nothing else was pressed");
		}
	}

	/**
	 * The view a step presses. A press outside an open drop-down that takes focus closes it and reaches nothing else,
	 * as on a phone; one that does not passes the press on (closing if it watches outside touches).
	 */
	private View press(View v) {
		PopupWindow p = popup();
		// A view inside the drop-down itself is pressed as it is.
		if (p == null || v.getRootView() == p.getContentView().getRootView()) {
			return v;
		}
		// A focusable drop-down or one watching outside touches closes; only a focusable one also
		// swallows the press.
		if (p.isFocusable() || p.isOutsideTouchable()) {
			p.dismiss();
		}
		if (p.isFocusable()) {
			throw new Outside();
		}
		return v;
	}

	private static void collect(View v, Predicate<View> test, List<View> found) {
		// A view not VISIBLE hides its whole subtree, so its children are not visited.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// isShown() also requires every parent visible and the view attached.
		if (test.test(v) && v.isShown()) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), test, found);
			}
		}
	}

	/** Whether the view shows inside its window, and that part of the window on the screen. */
	private boolean inWindow(View v) {
		return onScreen(v) != null;
	}

	/** Where a window lies on the screen: as its layout parameters place it (a dialog centred, a drop-down under its anchor), kept on the screen. */
	private Rect place(View window) {
		// The current activity's window stands for the screen's size.
		View screen = top().getWindow().getDecorView();
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) window.getLayoutParams();
		Rect at = new Rect(), all = new Rect(0, 0, screen.getWidth(), screen.getHeight());
		// Gravity.apply places the window's size in the screen by its gravity and x, y offsets;
		// applyDisplay then moves it onto, or clips it to, the screen as the gravity's display
		// flags say.
		Gravity.apply(p.gravity, window.getWidth(), window.getHeight(), all, p.x, p.y, at);
		Gravity.applyDisplay(p.gravity, all, at);
		return at;
	}

	/** The n-th shown view with that id. */
	private View view(String idName, int n) {
		// An unknown name gives id 0, and the id != 0 test then matches nothing, so the step fails
		// with no view.
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		List<View> found = shown(v -> id != 0 && v.getId() == id);
		if (found.size() < n) {
			throw new IllegalStateException("no view with id " + idName + (n > 1 ? " " + n : "") + " on the screen");
		}
		// n counts from 1: n = 2 takes the second match.
		return press(found.get(n - 1));
	}

	/** The shown views showing that text. */
	private List<View> texts(String text) {
		return shown(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/** Clicks the n-th shown text: the view itself, a list row holding it, or a clickable view over it. */
	private void clickText(String text, int n) {
		List<View> found = texts(text);
		if (found.size() >= n) {
			View v = press(found.get(n - 1));
			int[] at = new int[2];
			v.getLocationInWindow(at);
			// The text's middle in window coordinates, used to find a clickable view drawn over
			// it.
			int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
			// Climbs from the text through its ancestors; at each level the first of these wins:
			// the level is clickable, a clickable view inside it covers the middle, or the level
			// is a row of a list other than a Spinner.
			for (View child = v; child != null; child = child.getParent() instanceof View ? (View) child.getParent() : null) {
				if (child.isClickable()) {
					enabled(child, text).performClick();
					return;
				}
				View over = clickableAt(child, x, y, v);
				if (over != null) {
					enabled(over, text).performClick();
					return;
				}
				if (child.getParent() instanceof AdapterView && !(child.getParent() instanceof Spinner)) {
					AdapterView<?> list = (AdapterView<?>) child.getParent();
					// getPositionForView gives the row's position in the adapter, headers counted.
					item(list, "the list", list.getPositionForView(child));
					return;
				}
			}
		}
		throw new IllegalStateException("no text " + text + (n > 1 ? " " + n : "") + " on the screen");
	}

	/** The view a finger presses, when the app has not disabled it: a press on a disabled view does nothing on a phone. */
	private static <V extends View> V enabled(V v, String name) {
		if (!v.isEnabled()) {
			throw new IllegalStateException(name + " is disabled");
		}
		return v;
	}

	/** Taps that row (its position, headers counted) as a finger does: only a row the list shows, and that its adapter lets a person press (not a header or footer added as not selectable). */
	private void item(AdapterView<?> list, String name, int r) {
		// Children cover only the rows shown: with the first visible at 3, row 5 is child 2; a row
		// scrolled away gives null and fails.
		View row = list.getChildAt(r - list.getFirstVisiblePosition());
		if (row == null || !inWindow(row)) {
			throw new IllegalStateException("row " + r + " of " + name + " is not on the screen");
		}
		// enabled() also fails the step for a disabled list.
		if (enabled(list, name).getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(r)) {
			throw new IllegalStateException("row " + r + " of " + name + " cannot be pressed: its adapter reports it not enabled (a header or footer)");
		}
		// Runs the list's item click with the row, its position and its id.
		list.performItemClick(row, r, list.getItemIdAtPosition(r));
	}

	/**
	 * Searches children last first, the topmost drawn first, and skips the text view so it does
	 * not find itself.
	 */
	private static View clickableAt(View v, int x, int y, View skip) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v != skip && v.isClickable()) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			// The point lies in the view when at or past its left and top edges and before its
			// right and bottom edges.
			if (x >= at[0] && x < at[0] + v.getWidth() && y >= at[1] && y < at[1] + v.getHeight()) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View c = clickableAt(((ViewGroup) v).getChildAt(i), x, y, skip);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Types as a person does: a field a person cannot type into (disabled, not focusable in touch mode as the app
	 * makes its pickers' fields, or no text editor at all) fails the step; else a tap focuses it (its focus
	 * listeners run) and the keyboard replaces its text.
	 */
	private static void type(View v, String name, String text) {
		// Read-only is checked before disabled, so a disabled picker field reports read-only.
		if (!(v instanceof TextView) || !v.onCheckIsTextEditor() || !v.isFocusableInTouchMode()) {
			throw new IllegalStateException(name + " cannot be typed into: it is read-only");
		}
		if (!v.isEnabled()) {
			throw new IllegalStateException(name + " cannot be typed into: it is disabled");
		}
		// A real tap rather than a focus request, so focus and touch listeners run as they would
		// on a phone.
		tap(v);
		if (!v.isFocused()) {
			throw new IllegalStateException(name + " did not take the focus");
		}
		InputConnection keyboard = v.onCreateInputConnection(new EditorInfo());
		// Selecting all first makes commitText replace the whole text; the new cursor position 1
		// puts the cursor after the typed text.
		keyboard.setSelection(0, ((TextView) v).length());
		keyboard.commitText(text, 1);
	}

	/** A finger's tap on the middle of the view, through its own touch handling. */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Turns the wheel as a finger does, dragging it up or down (strokes within its height) until that value is selected. */
	private void wheel(WheelView wheel, String value) {
		int target = -1, count = wheel.getViewAdapter() == null ? 0 : wheel.getViewAdapter().getItemsCount();
		for (int i = 0; i < count && target < 0; i++) {
			// Each item's view is built by the adapter and matched by its text; items that are not
			// texts never match, and the first match wins.
			View item = wheel.getViewAdapter().getItem(i, null, wheel);
			target = item instanceof TextView && value.equals(((TextView) item).getText().toString()) ? i : -1;
		}
		if (target < 0) {
			throw new IllegalStateException("no value " + value + " on that wheel");
		}
		// At most count + 1 strokes; a wheel that stops moving leaves the loop and fails below.
		for (int strokes = 0; wheel.getCurrentItem() != target && strokes <= count; strokes++) {
			int itemHeight = wheel.getChildAt(0).getHeight(), rows = wheel.getCurrentItem() - target; // a finger drags down to earlier values
			// A stroke drags at most one row fewer than the wheel shows, and at least one: a 200
			// px wheel of 40 px items reaches 4 rows.
			int reach = Math.max(1, wheel.getHeight() / itemHeight - 1);
			// To reach an earlier value (rows > 0) the finger starts near the top and drags down;
			// otherwise it starts near the bottom and drags up.
			float y = rows > 0 ? itemHeight / 2f : wheel.getHeight() - itemHeight / 2f, x = wheel.getWidth() / 2f;
			long down = SystemClock.uptimeMillis(), t = down;
			MotionEvent e = MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0);
			wheel.dispatchTouchEvent(e);
			// Four moves of a quarter item per row. With current 10, target 3, 40 px items and
			// reach 4, the first stroke makes 16 moves of 10 px from y 20 to 180, and later
			// strokes drag the remaining 3 rows.
			for (int k = 0; k < Math.min(Math.abs(rows), reach) * 4; k++) {
				y += Math.signum(rows) * itemHeight / 4f;
				e.recycle();
				// Each move comes 16 ms after the last, about a frame apart, so the wheel sees a
				// steady drag.
				e = MotionEvent.obtain(down, t += 16, MotionEvent.ACTION_MOVE, x, y, 0);
				wheel.dispatchTouchEvent(e);
				frame(); // a frame between the finger's moves
			}
			e.recycle();
			e = MotionEvent.obtain(down, t + 16, MotionEvent.ACTION_UP, x, y, 0);
			wheel.dispatchTouchEvent(e);
			e.recycle();
			frame();
		}
		if (wheel.getCurrentItem() != target) {
			throw new IllegalStateException("the wheel stopped short of " + value);
		}
	}

	// ------------------------------------------------------------------ output

	private void screen() {
		if (stack.isEmpty()) {
			System.out.println("(the app has closed)");
			return;
		}
		System.out.println("== " + top().getClass().getName());
		// The activity's own window first, then each dialog topmost first, the drop-down, and the
		// latest toast's text.
		print(top().getWindow().getDecorView(), "  ");
		for (Dialog d : dialogs()) {
			System.out.println("-- dialog");
			print(d.getWindow().getDecorView(), "  ");
		}
		if (popup() != null) {
			System.out.println("-- drop-down");
			print(popup().getContentView(), "  ");
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("-- last toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Visible texts; views with an id of the app show it in brackets (the name steps use), but not in list rows. */
	private void print(View v, String indent) {
		// Skipped with its subtree: a view not VISIBLE, or one laid out (width above 0) yet wholly
		// out of view; a view of 0 width is still walked.
		if (v.getVisibility() != View.VISIBLE || (v.getWidth() > 0 && !v.getGlobalVisibleRect(new android.graphics.Rect()))) {
			return;
		}
		String id = "";
		// 0x7f in the top byte marks the app's own resource ids, leaving out framework and unset
		// ids; ids inside list rows are left out, as rows repeat them.
		if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f && !inList(v)) {
			id = "[" + app.getResources().getResourceEntryName(v.getId()) + "] ";
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString();
			// An empty field shows its hint in parentheses so it can still be found on the
			// printout.
			if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
				text = "(" + t.getHint() + ")";
			}
			if (!text.isEmpty() || !id.isEmpty()) {
				System.out.println(indent + id + text.replace("\n", " "));
			}
		} else if (v instanceof android.webkit.WebView) {
			System.out.println(indent + id + "WebView " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
		} else if (!id.isEmpty() && (v.isClickable() || v instanceof AdapterView || v instanceof ScrollView || v instanceof HorizontalScrollView)) {
			System.out.println(indent + id + v.getClass().getSimpleName());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}

	private static boolean inList(View v) {
		for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof AdapterView) {
				return true;
			}
		}
		return false;
	}

	private void shot(String file) throws Exception {
		View root = top().getWindow().getDecorView();
		// At least 1×1, since a bitmap of 0 size cannot be made.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		root.draw(canvas);
		// Reversed to bottom first: the first is the activity's window, already drawn, and each
		// later window is drawn over it at its place on the screen.
		List<View> windows = roots();
		Collections.reverse(windows);
		for (View d : windows.subList(1, windows.size())) {
			d = d.getRootView();
			Rect at = place(d);
			canvas.save();
			canvas.translate(at.left, at.top);
			d.draw(canvas);
			canvas.restore();
		}
		File f = new File(file);
		// A bare file name has a parent once made absolute, so the folder is created when missing.
		if (f.getAbsoluteFile().getParentFile() != null) {
			f.getAbsoluteFile().getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(f);
		// PNG is lossless, so the quality value 100 has no effect.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  saved " + f.getAbsolutePath() + " (" + b.getWidth() + "x" + b.getHeight() + ")");
	}

	// ------------------------------------------------------------------ layout

	/**
	 * Prints each shown view of the app (one with an id) in the front windows, its size and place on the screen, and
	 * returns what a person at the phone meets as a fault: a control or text that is 0 px, off the screen (where
	 * no scrolling brings it on), covered by another view, out of a finger's reach (a tap on its middle reaches
	 * another view), a button with no word or picture, or a text in its background's colour.
	 */
	List<String> layout(boolean print) {
		List<String> faults = new ArrayList<String>();
		java.util.Map<View, Bitmap> drawn = new java.util.HashMap<View, Bitmap>();
		// Candidates are views with the app's ids, visible even when scrolled out, leaving out
		// pages of a pager that are not shown.
		for (View v : visible(v -> (v.getId() >>> 24) == 0x7f && !onOtherPage(v))) {
			String name = app.getResources().getResourceEntryName(v.getId()) + " (" + v.getClass().getSimpleName() + ")";
			List<String> found = new ArrayList<String>();
			// Controls are what a person presses or types into; only they are faulted for 0 size
			// without content and tested for what a tap reaches.
			boolean control = v.isClickable() || v instanceof EditText || v instanceof AdapterView;
			if (v.getWidth() == 0 || v.getHeight() == 0) {
				// A 0-size group holding nothing is no fault.
				if (control || content(v)) {
					found.add("0 px");
				}
			} else {
				if (!whole(v)) {
					// Scrolled into view first, so a view just scrolled away is judged where a
					// person would scroll to see it.
					bring(v);
				}
				Rect at = onScreen(v);
				// Skipped entirely, not even printed: a view still off the screen that lies wholly
				// above or left of its parent, or a list row above or below the screen.
				if (at == null && (placedAway(v) || (inList(v) && across(v)))) {
					continue; // kept out of its parent's bounds till the app moves it in (a list's pull-to-refresh head), or in a row above or below the screen that the list scrolls on
				}
				// A cut counts only for a view partly shown and not in a list: a text when its
				// lines do not all show, an image always; other views count only when wholly off.
				if (at == null || (!whole(v) && !inList(v) && (v instanceof TextView ? !shows((TextView) v, at) : v instanceof android.widget.ImageView))) {
					found.add(at == null ? "off the screen" : v instanceof TextView ? "its text cut (by the screen's edge or its parent)" : "cut (by the screen's edge or its parent)");
				} else {
					View root = v.getRootView();
					// at is in screen coordinates; taking off the window's place gives the middle
					// within the window, as cover() and touched() expect.
					int x = at.centerX() - place(root).left, y = at.centerY() - place(root).top; // its middle, in its window
					View over = cover(root, v, new int[] { 0 }, x, y);
					if (over != null) {
						found.add("covered by " + describe(over));
					}
					// Non-controls take no taps, so only controls are tested; a hit on the view's
					// own child is fine.
					View hit = control ? touched(root, x, y) : v;
					if (hit != null && hit != v && !inside(hit, v)) {
						found.add("a tap on it reaches " + describe(hit));
					}
				}
				// A clickable view with no content and a background that paints nothing, or none,
				// shows nothing to press.
				if ((v.isClickable() && !(v instanceof AdapterView) && !content(v) && painted(v.getBackground()) == 0)) {
					found.add("no word or picture");
				}
				if (v instanceof TextView && ((TextView) v).length() > 0 && at != null) {
					Rect box = textOnScreen((TextView) v);
					// box.intersect clips the text's box to the shown part; with no overlap the
					// background is taken as white. Otherwise it is the colour most pixels there
					// have as drawn.
					int text = ((TextView) v).getCurrentTextColor(), back = box.intersect(at) ? behind(drawn, v, box) : 0xffffffff;
					// Below 1.5: white on white gives 1.0, black on white 21.
					if (contrast(text, back) < 1.5) {
						found.add(String.format("text #%08x on #%08x", text, back));
					}
				}
			}
			if (print) {
				int[] p = new int[2];
				v.getLocationOnScreen(p);
				Rect shown = onScreen(v);
				// Size, place on the screen, the part shown when cut, the text, and faults after
				// an arrow.
				System.out.println("  " + name + " " + v.getWidth() + "x" + v.getHeight() + " at " + p[0] + "," + p[1] + (shown == null ? " (not shown)" : whole(v) ? "" : " (shown " + shown.toShortString() + ")")
						+ (v instanceof TextView ? " \"" + ((TextView) v).getText().toString().replace("\n", " ") + "\"" : "") + (found.isEmpty() ? "" : "  <- " + found));
			}
			for (String f : found) {
				// Each fault is prefixed with the current activity's simple class name.
				faults.add(top().getClass().getSimpleName() + ": " + name + " " + f);
			}
		}
		return faults;
	}

	private String describe(View v) {
		return (v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) + " " : "") + v.getClass().getSimpleName()
				+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
	}

	/** Whether the view shows something of its own: a text or hint, a picture, a shown child, a list's rows. */
	private static boolean content(View v) {
		// A check box or radio button counts through its box drawable even with no text.
		if (v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null) {
			return true; // its box or circle
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Only the left and top compound drawables count.
			return t.length() > 0 || (t.getHint() != null && t.getHint().length() > 0) || painted(t.getCompoundDrawables()[0]) != 0 || painted(t.getCompoundDrawables()[1]) != 0;
		}
		if (v instanceof android.widget.ImageView) {
			return ((android.widget.ImageView) v).getDrawable() != null;
		}
		if (v instanceof AdapterView) {
			return ((AdapterView<?>) v).getCount() > 0;
		}
		// A group counts through any VISIBLE child with content, searched to any depth.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE && content(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Scrolls every scroll view around the view (a list too) as a finger does, as far as it must for the view to show whole. */
	private void bring(View v) {
		// requestRectangleOnScreen asks the ancestors to scroll; then each ScrollView or
		// HorizontalScrollView around the view is scrolled directly, along its own axis only.
		press(v).requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
			View s = (View) p.getParent();
			if (s instanceof HorizontalScrollView || s instanceof ScrollView) {
				// r is the view's rect in the scroll view's content coordinates.
				Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
				((ViewGroup) s).offsetDescendantRectToMyCoords(v, r);
				int x = s.getScrollX(), y = s.getScrollY();
				// Past the right edge, scroll just far enough for the right edge but never past
				// the left: a view at 250 to 400 in a 300 px view scrolled to 0 gives x = min(250,
				// 100) = 100. Otherwise keep x unless the left lies before it.
				x = r.right > x + s.getWidth() ? Math.min(r.left, r.right - s.getWidth()) : Math.min(x, r.left);
				y = r.bottom > y + s.getHeight() ? Math.min(r.top, r.bottom - s.getHeight()) : Math.min(y, r.top);
				s.scrollTo(s instanceof HorizontalScrollView ? x : s.getScrollX(), s instanceof ScrollView ? y : s.getScrollY());
			}
		}
		// A frame lays out and draws the new positions before they are read.
		frame();
	}

	/** Whether the view lies across the screen's width (a list scrolls it on from above or below, not from the side). */
	private boolean across(View v) {
		int[] p = new int[2];
		v.getLocationOnScreen(p);
		// True when the view overlaps the screen's width at all: its left before the screen's
		// right and its right past 0.
		return p[0] < place(top().getWindow().getDecorView()).right && p[0] + v.getWidth() > 0;
	}

	/** Whether the view, or a parent, lies wholly above or left of its own parent: put away (a negative margin) till the app moves it in. */
	private static boolean placedAway(View v) {
		for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
			View parent = (View) p.getParent();
			// Scroll views and lists place children out of bounds when scrolled, so only other
			// parents count.
			if (!(parent instanceof HorizontalScrollView || parent instanceof ScrollView || parent instanceof AdapterView)
					&& (p.getBottom() <= 0 || p.getRight() <= 0)) {
				return true;
			}
		}
		return false;
	}

	/** Where the view shows on the screen (the part of it inside its window and the screen), or null. */
	private Rect onScreen(View v) {
		Rect r = new Rect(), at = place(v.getRootView());
		// getGlobalVisibleRect gives the view's visible part in its window after its parents clip
		// it; it is cut to the window's size, moved to screen coordinates by the window's place,
		// then cut to the screen.
		if (!v.getGlobalVisibleRect(r) || !r.intersect(0, 0, at.width(), at.height())) {
			return null;
		}
		r.offset(at.left, at.top);
		return r.intersect(place(top().getWindow().getDecorView())) ? r : null;
	}

	/** Whether the whole view shows on the screen, but for a frame's few pixels (a view larger than its window: as much of it as the window holds). */
	private boolean whole(View v) {
		Rect r = onScreen(v), w = place(v.getRootView());
		// 4 px of slack each way: a 200 px high view in an 800 px window counts whole when 196 px
		// show. A view larger than its window need only fill the window.
		return r != null && r.width() >= Math.min(v.getWidth(), w.width()) - 4 && r.height() >= Math.min(v.getHeight(), w.height()) - 4;
	}

	/** The first view drawn after v (not inside it nor around it) that paints over the point (window coordinates), or null. */
	private static View cover(View g, View v, int[] passed, int x, int y) {
		// Walks the tree in draw order; passed[0] turns 1 once v itself is reached, and only views
		// drawn after it can cover it.
		if (g.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (g == v) {
			passed[0] = 1;
			return null;
		}
		Rect shown = new Rect(), other = new Rect(); // the parts that show, as scroll views and parents clip them
		boolean visible = g.getGlobalVisibleRect(shown), there = visible && shown.contains(x, y);
		// An ancestor of v draws behind it and cannot cover it.
		boolean around = inside(v, g);
		// Two texts cover each other when their shown text boxes overlap, wherever the point lies.
		boolean texts = visible && g instanceof TextView && v instanceof TextView && ((TextView) g).length() > 0 && ((TextView) v).length() > 0
				&& v.getGlobalVisibleRect(other) && shown.intersect(textBox((TextView) g)) && other.intersect(textBox((TextView) v)) && Rect.intersects(shown, other);
		if (passed[0] == 1 && !around && ((there && painted(g.getBackground()) != 0) || texts
				|| (there && g instanceof android.widget.ImageView && ((android.widget.ImageView) g).getDrawable() != null))) {
			return g;
		}
		// A list not holding v is not entered, so its rows are not searched; a list around v is.
		if (g instanceof ViewGroup && !(g instanceof AdapterView && !around)) {
			for (int i = 0; i < ((ViewGroup) g).getChildCount(); i++) {
				View c = cover(((ViewGroup) g).getChildAt(i), v, passed, x, y);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/** Whether all of the text's lines show inside the part of the view on the screen. */
	private boolean shows(TextView t, Rect at) {
		Rect box = textOnScreen(t);
		// The 2 px inset allows for rounding at the edges; a text with no layout counts as
		// showing.
		box.inset(2, 2);
		return box.isEmpty() || at.contains(box);
	}

	/** Where the view's text lies on the screen. */
	private Rect textOnScreen(TextView t) {
		Rect box = textBox(t), w = place(t.getRootView());
		box.offset(w.left, w.top);
		return box;
	}

	/** Where the view's text lies in its window: its lines' box, inside the padding, as its gravity places them. */
	private static Rect textBox(TextView t) {
		int[] at = new int[2];
		t.getLocationInWindow(at);
		android.text.Layout l = t.getLayout();
		if (l == null || l.getLineCount() == 0) {
			return new Rect();
		}
		// Lines can be placed apart, so the box spans the leftmost line's left to the rightmost
		// line's right.
		float left = Float.MAX_VALUE, right = 0;
		for (int i = 0; i < l.getLineCount(); i++) {
			left = Math.min(left, l.getLineLeft(i));
			right = Math.max(right, l.getLineRight(i));
		}
		// Total padding includes compound drawables; the scroll is subtracted since scrolled text
		// moves.
		int x = at[0] + t.getTotalPaddingLeft() - t.getScrollX(), y = at[1] + t.getTotalPaddingTop() - t.getScrollY();
		Rect box = new Rect(x + (int) left, y + l.getLineTop(0), x + (int) Math.ceil(right), y + l.getLineBottom(l.getLineCount() - 1));
		// Clipped to the view; text wholly outside it gives an empty box.
		return box.intersect(at[0], at[1], at[0] + t.getWidth(), at[1] + t.getHeight()) ? box : new Rect();
	}

	/** The view a tap at the point (window coordinates) reaches: the topmost that takes a press there. */
	private static View touched(View g, int x, int y) {
		int[] at = new int[2];
		g.getLocationInWindow(at);
		// A point outside a view's bounds misses its whole subtree.
		if (g.getVisibility() != View.VISIBLE || x < at[0] || x >= at[0] + g.getWidth() || y < at[1] || y >= at[1] + g.getHeight()) {
			return null;
		}
		if (g instanceof ViewGroup) {
			// Children are tried last first, as the last drawn is topmost.
			for (int i = ((ViewGroup) g).getChildCount() - 1; i >= 0; i--) {
				View c = touched(((ViewGroup) g).getChildAt(i), x, y);
				if (c != null) {
					return c;
				}
			}
		}
		// A view that takes no press returns null, and its parent then tests itself.
		return g.isClickable() || g.isLongClickable() || g instanceof AdapterView ? g : null;
	}

	/**
	 * True also when v is group itself.
	 */
	private static boolean inside(View v, View group) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p == group) {
				return true;
			}
		}
		return false;
	}

	/** The colour a drawable paints all over, 0 for none or a picture; a plain shape's or state list's as it shows now. */
	private static int painted(android.graphics.drawable.Drawable d) {
		if (d instanceof android.graphics.drawable.StateListDrawable) {
			// A state list counts by the state it shows now.
			return painted(d.getCurrent());
		}
		if (d instanceof android.graphics.drawable.ColorDrawable) {
			// A fully transparent colour paints nothing and gives 0.
			return ((android.graphics.drawable.ColorDrawable) d).getColor() >>> 24 == 0 ? 0 : ((android.graphics.drawable.ColorDrawable) d).getColor();
		}
		if (d instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) d).getColor() != null) {
			int c = ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
			return c >>> 24 == 0 ? 0 : c;
		}
		// Any other drawable, a picture, gives 1: only whether something shows, not its colour.
		return d == null || d.getAlpha() == 0 ? 0 : 1; // a picture: something shows
	}

	/** The colour that most of the view's shown part has on the screen as drawn (its background, whatever paints it). */
	private int behind(java.util.Map<View, Bitmap> drawn, View v, Rect at) {
		View root = v.getRootView();
		// Each window is drawn once per layout() call and the bitmap reused for later texts in it.
		Bitmap b = drawn.get(root);
		if (b == null) {
			b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			drawn.put(root, b);
		}
		java.util.Map<Integer, Integer> count = new java.util.HashMap<Integer, Integer>();
		Rect w = place(root);
		// The screen box is moved into the window's bitmap and clamped to its size.
		for (int y = Math.max(0, at.top - w.top); y < Math.min(b.getHeight(), at.bottom - w.top); y++) {
			for (int x = Math.max(0, at.left - w.left); x < Math.min(b.getWidth(), at.right - w.left); x++) {
				count.merge(b.getPixel(x, y), 1, Integer::sum);
			}
		}
		// The most frequent pixel colour wins; with no pixels, white.
		return count.isEmpty() ? 0xffffffff : Collections.max(count.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
	}

	/** Whether the view lies on a pager's page that is not the one shown. */
	private boolean onOtherPage(View v) {
		for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
			// A page that is a pager's direct child and not in the window is another page, and all
			// its views are left out.
			if (p.getParent() instanceof android.support.v4.view.ViewPager && !inWindow(p)) {
				return true;
			}
		}
		return false;
	}

	private static double contrast(int a, int b) {
		double la = luminance(a), lb = luminance(b);
		// The contrast ratio, from 1 for equal luminance to 21 for black against white; the 0.05
		// keeps black from dividing by zero.
		return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
	}

	private static double luminance(int c) {
		double l = 0;
		double[] weight = { 0.2126, 0.7152, 0.0722 };
		for (int k = 0; k < 3; k++) {
			// Red, green and blue come from shifts 16, 8 and 0, alpha ignored; each is linearised
			// from sRGB before weighting.
			double s = ((c >> (16 - 8 * k)) & 0xff) / 255.0;
			l += weight[k] * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
		}
		return l;
	}

}
