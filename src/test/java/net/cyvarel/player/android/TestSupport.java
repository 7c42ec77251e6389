package net.cyvarel.player.android;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.cyvarel.player.android.base.views.TabActivityBase;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.AuthenticationModule;
import net.selsavia.backend.AuthenticationModuleObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.UserProfile;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
/**
 * What the tests share: one stand-in server for the whole JVM, and a wait that lets the main
 * looper run the answers that the backend posts to it. Plus a user's taps (views, the drawer,
 * dialogs) and reading what a screen shows (texts, list rows, the dialog on top).
 */
public final class TestSupport {

	private static final long WAIT_MS = 20000;

	private TestSupport() {
	}

	/** Starts the stand-in server once and points Constants.URL at it, before the app reads it. */
	public static synchronized void useStandInServer() {
		if (System.getProperty("selsavia.api.url") == null) {
			StubServer server = StubServer.start(0);
			System.setProperty("selsavia.api.url", "http://127.0.0.1:" + server.port());
		}
	}

	/** Idles the main looper until the condition holds; fails after 20 s. */
	public static void waitUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + WAIT_MS;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met within " + WAIT_MS + " ms");
	}

	/**
	 * Waits for the screen that the given one starts, checks its class and opens it as the system
	 * would: the given one pauses first. Permission requests (Home asks for the location) name no
	 * class and are passed over.
	 */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		final Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
		return Robolectric.buildActivity(expected, started[0]).setup().get();
	}

	/** The next screen the given one started that is not a permission request (a browser page counts), or null. */
	public static Intent nextStarted(Activity from) {
		Intent started;
		do {
			started = shadowOf(from).getNextStartedActivity();
		} while (started != null && started.getComponent() == null && started.getData() == null);
		return started;
	}

	/**
	 * A user's tap: the click, then the main looper runs what it posted (ButterKnife takes one tap
	 * until then). ButterKnife's click listeners drop every click after one whose re-enabling post
	 * never ran (a test that ended right after a tap leaves it so for the JVM), so the flag is set
	 * again first.
	 */
	public static void tap(View view) {
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		if (!view.performClick()) {
			throw new AssertionError("nothing handles a tap on " + view);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A user's pause between two taps: ActivityBase drops a screen change within 500 ms of the last. */
	public static void pause() {
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Signs a new user up through the app's AuthenticationModule, which stores the session; returns the email. */
	public static String signUp(String name, String password) {
		useStandInServer();
		final String email = name.toLowerCase() + "." + System.nanoTime() + "@example.com";
		final Object[] answer = new Object[1];
		AuthenticationModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(),
				new PreferenceDefaultsImpl(RuntimeEnvironment.getApplication()))
				.requestRegistrationWithEmail(new UserProfile("", name, email, "JP", password, ""),
						new AuthenticationModuleObserver() {
							@Override
							public void onAuthenticationSuccess() {
								answer[0] = email;
							}

							@Override
							public void onAuthenticationFailed(ErrorResponse error) {
								answer[0] = error;
							}
						});
		waitUntil(() -> answer[0] != null);
		assertEquals(email, answer[0]);
		return email;
	}

	/** The app's start for a signed-up user: SplashActivity logs in by itself and opens the home screen. */
	public static HomeScreenActivity startSignedIn(String name) {
		signUp(name, "secret-1");
		pause();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return next(splash, HomeScreenActivity.class);
	}

	/** Taps an item of the screen's navigation drawer, after a user's pause (the item changes the screen). */
	public static void drawerItem(Activity screen, int navigationViewId, int itemId) {
		pause();
		NavigationView drawer = find(screen, navigationViewId);
		drawer.getMenu().performIdentifierAction(itemId, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What a tap on a tab of a tab screen does (Robolectric keeps the tab views off the TabWidget). */
	public static void tab(TabActivityBase screen, int index) {
		screen.getFragmentTabHost().setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until one of the app's dialogs (CommonDialog) shows and returns its text. */
	public static String dialogText() {
		waitUntil(() -> shownDialogText() != null);
		return shownDialogText();
	}

	/** Waits until the app's dialog on top shows this text. */
	public static void waitForDialog(String text) {
		waitUntil(() -> text.equals(shownDialogText()));
	}

	/** Taps OK on the app's dialog on top, once it shows. */
	public static void confirmDialog() {
		dialogText();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
	}

	/** The text of the app's dialog on top, or null when none shows. */
	private static String shownDialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		TextView contents = dialog.findViewById(R.id.dialog_text_contents);
		return contents == null ? null : contents.getText().toString();
	}

	/** Lays the list out at a phone's size, so its rows exist as a user would see them. */
	public static RecyclerView laidOut(RecyclerView list) {
		return laidOut(list, 8000);
	}

	/** Lays the list out at the given height, so only the rows that fit are shown. */
	public static RecyclerView laidOut(RecyclerView list, int height) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, height);
		return list;
	}

	/** The texts of each shown row of a list, one string per row. */
	public static List<String> rows(RecyclerView list) {
		laidOut(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i)));
		}
		return rows;
	}

	/** Waits until the list has rows and returns the shown row whose texts contain the text. */
	public static View row(RecyclerView list, String text) {
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		laidOut(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows(list));
	}

	/** The visible texts of a view and its children, joined by "|". */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		texts(view, out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Activity screen, int id) {
		return (T) screen.findViewById(id);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
