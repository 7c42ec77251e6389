package net.cyvarel.player.android.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.SplashActivity;
import net.cyvarel.player.android.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the app's start, a tap, the text of the dialog on top, and the
 * browser page a screen opens.
 */
public final class Screens {

	public static final String PASSWORD = "secret-1";

	private Screens() {
	}

	/** A user with an account whose session this device does not keep: the start stays on Landing. */
	public static String account(String name) {
		String email = TestSupport.signUp(name, PASSWORD);
		SelsaViaApplication.getInstance().getPreferenceManager().setAutoLogin(false);
		return email;
	}

	/** Waits until the drawer's header shows the signed-in user's name; returns that name. */
	public static String drawerUserName(Activity activity, int navigationViewId) {
		NavigationView navigation = (NavigationView) activity.findViewById(navigationViewId);
		TextView name = (TextView) navigation.getHeaderView(0).findViewById(R.id.home_screen_header_drawer_layout_user_name);
		TestSupport.waitUntil(() -> name.getText().length() > 0);
		return name.getText().toString();
	}

	/** Starts the app as the launcher does and returns the screen SplashActivity opens. */
	public static <T extends Activity> T start(Class<T> expected) {
		TestSupport.pause();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return TestSupport.next(splash, expected);
	}

	/** A user's tap on the view with this id, after the pause a user takes between two taps. */
	public static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	public static void tap(View view) {
		TestSupport.pause();
		assertNotNull(view);
		view.performClick();
	}

	/** Waits until the latest dialog is showing this text as its contents. */
	public static void waitForDialog(String contents) {
		TestSupport.waitUntil(() -> contents.equals(dialogText()));
	}

	/** The contents text of the dialog on top ("" when none is showing). */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return "";
		}
		TextView contents = (TextView) dialog.findViewById(R.id.dialog_text_contents);
		return contents == null ? "" : contents.getText().toString();
	}

	/** Taps the positive button of the dialog on top. */
	public static void confirmDialog() {
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
	}

	/** Checks that the screen opened the browser on this URL. */
	public static void assertBrowser(Activity from, String url) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
