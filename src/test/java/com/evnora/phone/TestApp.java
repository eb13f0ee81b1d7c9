package com.evnora.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.activity.LoginActivity;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.main.model.LoginGril;
import com.evnora.stub.BankServer;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.apache.http.cookie.Cookie;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test helper: the in-process server stand-in, a login with the demo user, the main menu's tiles,
 * idling until the reply of a worker thread has been handled, the activity a screen started.
 */
public class TestApp {
	private static BankServer server;

	/** Starts the server stand-in once per sandbox and points PostUrl at it (before PostUrl loads). */
	public static BankServer server() {
		if (server == null) {
			try {
				server = BankServer.start(0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			System.setProperty("server.url", server.url());
			if (!PostUrl.url.equals(server.url())) {
				throw new IllegalStateException("PostUrl was loaded before TestApp.server()");
			}
		}
		return server;
	}

	/**
	 * Clears what a login leaves in the app's statics, which outlive a test in the Robolectric sandbox
	 * (login() calls it; a test that opens a screen without logging in may call it too).
	 */
	public static void reset() {
		CreditserviceApp.http = new HttpUtils();
		CreditserviceApp.cookies = new ArrayList<Cookie>();
		CreditserviceApp.accessControlList = new ArrayList();
		CreditserviceApp.LoginName = "";
		CreditserviceApp.LoignId = "";
		CreditserviceApp.IS_DTJL = false;
		CreditserviceApp.IS_KHJL = false;
		CreditserviceApp.STYLE = "1";
		CreditserviceApp.orgCode = null;
		CreditserviceApp.currentUserId = "";
		LoginActivity.LoginId = null;
		LoginActivity.pwd = null;
	}

	/** The login screen after its version check showed the buttons. */
	public static LoginActivity loginScreen() {
		server();
		reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle(() -> login.findViewById(R.id.userLogin).getVisibility() == View.VISIBLE);
		return login;
	}

	public static CreditserviceMainActivity login() {
		return login("admin", "123456");
	}

	/** Logs in through LoginActivity and returns the main menu it opened. */
	public static CreditserviceMainActivity login(String user, String pwd) {
		LoginActivity login = loginScreen();
		type(login, R.id.userName, user);
		type(login, R.id.userPass, pwd);
		login.findViewById(R.id.userLogin).performClick();
		idle(() -> shadowOf(login).peekNextStartedActivity() != null);
		return (CreditserviceMainActivity) next(login);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The tiles of every section of the main menu, section by section. */
	public static List<List<LoginGril>> sections(CreditserviceMainActivity main) {
		FragAdapter adapter = (FragAdapter) main.viewpager_main.getAdapter();
		List<List<LoginGril>> sections = new ArrayList<List<LoginGril>>();
		for (int i = 0; i < adapter.getCount(); i++) {
			@SuppressWarnings("unchecked")
			List<LoginGril> tiles = (List<LoginGril>) adapter.getItem(i).getArguments().getSerializable("loginGrilList");
			sections.add(tiles);
		}
		return sections;
	}

	/** Clicks the tile with this name (its section is shown first); the app starts its screen. */
	public static void clickTile(CreditserviceMainActivity main, String name) {
		ViewPager pager = main.viewpager_main;
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			Fragment f = ((FragAdapter) pager.getAdapter()).getItem(i);
			idle(() -> f.getView() != null);
			GridView grid = (GridView) f.getView().findViewById(R.id.main_gridview);
			for (int p = 0; p < grid.getAdapter().getCount(); p++) {
				if (name.equals(((LoginGril) grid.getAdapter().getItem(p)).getName())) {
					grid.getAdapter().getView(p, null, grid).findViewById(R.id.button1).performClick();
					return;
				}
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Clicks the tile and returns the screen it opened. */
	public static Activity tile(CreditserviceMainActivity main, String name) {
		clickTile(main, name);
		return next(main);
	}

	/** Builds (create, start, resume, visible) the activity the given one started last. */
	public static Activity next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			throw new AssertionError("no activity started by " + activity + ": " + intent);
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper (advancing its clock) until cond holds; replies come from worker threads. */
	public static void idle(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s; last toast: " + toast());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks the button with this text in the dialog shown last. */
	public static void dialog(String button) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = find(d.getWindow().getDecorView(), button);
		if (v == null) {
			throw new AssertionError("no " + button + " in the dialog");
		}
		v.performClick();
	}

	/** Picks item pos of the drop-down list (SpinerPopWindow) shown last. */
	/** The rows a list shows, without the header and footer a PullRefreshListView adds. */
	public static BaseAdapter rows(ListView lv) {
		return lv.getAdapter() instanceof HeaderViewListAdapter
				? (BaseAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : (BaseAdapter) lv.getAdapter();
	}

	public static BaseAdapter rows(Activity a, int listId) {
		return rows((ListView) a.findViewById(listId));
	}

	/** Scrolls a list to its last row and lets it come to rest, as a finger does: the next page loads. */
	public static void end(ListView lv) {
		((AbsListView.OnScrollListener) lv).onScroll(lv, 1, lv.getCount() - 1, lv.getCount());
		((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Taps row n of a PullRefreshListView (its header is position 0). */
	public static void tapRow(Activity a, int listId, int n) {
		((ListView) a.findViewById(listId)).performItemClick(null, n + 1, n + 1);
	}

	/** Opens a field's drop-down (SpinerPopWindow) and picks item n. */
	public static void pick(View field, int n) {
		field.performClick();
		popupItem(n);
	}

	public static void popupItem(int pos) {
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/** The texts of the shown TextViews under root, one a line. */
	public static String text(View root) {
		StringBuilder sb = new StringBuilder();
		if (root.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
			sb.append(((TextView) root).getText()).append('\n');
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				sb.append(text(((ViewGroup) root).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The view under root that shows this text, or null. */
	public static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** A picker's answer (gallery, files): a content address whose _data column is the file's path. */
	public static Intent picked(File file) {
		Robolectric.setupContentProvider(Files.class, "test.files");
		return new Intent().setData(Uri.parse("content://test.files/x?path=" + Uri.encode(file.getPath())));
	}

	/**
	 * The device's media store (robolectric.properties): for an app that targets an SDK before 30 the platform
	 * has it scan the file: address a camera request names; it answers that same address, which the camera
	 * stand-ins write to.
	 */
	@Implements(MediaStore.class)
	public static class MediaScan {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return Uri.fromFile(file);
		}
	}

	/** The outside picker's content provider: answers the path given in the address. */
	public static class Files extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {"_data"});
			c.addRow(new Object[] {uri.getQueryParameter("path")});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
