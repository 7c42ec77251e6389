package net.cyvarel.player.android.ui.authentication;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.SplashActivity;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.authentication.login.view.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the app's start, logging in, the drawer's header and the browser
 * page a screen opens (taps, the drawer and dialogs are TestSupport's).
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
		dropStarted();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return TestSupport.next(splash, expected);
	}

	/** A user's tap on the view with this id (a tap that changes the screen wants TestSupport.pause() first). */
	public static void tap(Activity activity, int id) {
		TestSupport.tap(activity.findViewById(id));
	}

	/** Drops what the screens asked to start before (Home asks for the location permissions). */
	private static void dropStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			continue;
		}
	}

	/** The drawer header's view with this id (avatar, log out). */
	public static View drawerHeader(Activity activity, int navigationViewId, int viewId) {
		return ((NavigationView) activity.findViewById(navigationViewId)).getHeaderView(0).findViewById(viewId);
	}

	/** From the start without a kept session: Landing, then its log in button. */
	public static LoginActivity openLogin() {
		LandingActivity landing = start(LandingActivity.class);
		TestSupport.pause();
		tap(landing, R.id.landing_screen_button_login);
		return TestSupport.next(landing, LoginActivity.class);
	}

	/** Fills LoginActivity's fields and taps its log in button. */
	public static void logIn(LoginActivity login, String email, String password, boolean remember) {
		((EditText) login.findViewById(R.id.login_screen_edittext_email)).setText(email);
		((EditText) login.findViewById(R.id.login_screen_edittext_password)).setText(password);
		((CheckBox) login.findViewById(R.id.login_screen_checkbox_remember)).setChecked(remember);
		TestSupport.pause();
		tap(login, R.id.login_screen_button_login);
	}

	/** Checks that the screen opened the browser on this URL. */
	public static void assertBrowser(Activity from, String url) {
		Intent intent = TestSupport.nextStarted(from);
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
