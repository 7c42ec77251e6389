/*
 * Runs the sign-up flow under Robolectric. Each test starts at the landing screen, taps its
 * sign-up button and works on the SignUpActivity that opens. fill enters a name, an email made
 * unique by System.nanoTime, the country Japan picked from the country dialog, and two passwords,
 * then taps register. The tests then differ only in the passwords they give and in what they check
 * afterwards: the home screen, an error dialog, or the camera button of the picture chooser.
 */
package net.cyvarel.player.android.ui.authentication;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.authentication.signup.view.SignUpActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Signing up from Landing. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

	/**
	 * Runs once before all tests in the class, so every test uses the server that TestSupport sets
	 * up here.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.useStandInServer();
	}

	/**
	 * Returns the sign-up screen right after register is tapped and does not wait for any result,
	 * so callers wait for the next screen or a dialog themselves.
	 */
	private static SignUpActivity fill(String name, String password, String confirm) {
		LandingActivity landing = Screens.start(LandingActivity.class);
		TestSupport.pause();
		Screens.tap(landing, R.id.landing_screen_button_sign_up_listener);
		SignUpActivity signUp = TestSupport.next(landing, SignUpActivity.class);

		((EditText) signUp.findViewById(R.id.sign_up_screen_edittext_name)).setText(name);
		((EditText) signUp.findViewById(R.id.sign_up_screen_edittext_email)).setText(name.toLowerCase() + System.nanoTime() + "@example.com");
		// The country is picked from the list the screen offers.
		Screens.tap(signUp, R.id.sign_up_screen_container_country);
		// The tap opens an AlertDialog; its list is read from the latest dialog that Robolectric
		// recorded.
		ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Every row is checked and only the row whose item equals "Japan" is clicked; if no row
		// matches, nothing is clicked and the assertion below fails.
		for (int i = 0; i < countries.getCount(); i++) {
			if ("Japan".equals(countries.getItemAtPosition(i))) {
				countries.performItemClick(countries.getChildAt(i), i, i);
			}
		}
		// Confirms the click reached the screen's country field before the passwords are typed.
		assertEquals("Japan", ((TextView) signUp.findViewById(R.id.sign_up_screen_edittext_country)).getText().toString());
		((EditText) signUp.findViewById(R.id.sign_up_screen_edittext_password)).setText(password);
		((EditText) signUp.findViewById(R.id.sign_up_screen_edittext_password_confirm)).setText(confirm);
		TestSupport.pause();
		// Register is tapped last, after every field has been filled.
		Screens.tap(signUp, R.id.sign_up_screen_button_register);
		return signUp;
	}

	@Test
	public void signUpOpensHomeAsTheNewUser() {
		// With matching passwords, the account is made and the home screen opens.
		SignUpActivity signUp = fill("Noor", "secret-2", "secret-2");

		HomeScreenActivity home = TestSupport.next(signUp, HomeScreenActivity.class);
		// The drawer header must show the name and country given to fill, which are the new user's
		// own data.
		assertEquals("Noor", Screens.drawerUserName(home, R.id.home_screen_navigation_view));
		assertEquals("Japan", ((TextView) home.findViewById(R.id.home_screen_navigation_view).findViewById(
				R.id.home_screen_header_drawer_layout_user_country)).getText().toString());
	}

	/** With the camera permission denied, the picture chooser's Camera button takes no picture. */
	@Test
	public void deniedCameraTakesNoPicture() {
		LandingActivity landing = Screens.start(LandingActivity.class);
		TestSupport.pause();
		Screens.tap(landing, R.id.landing_screen_button_sign_up_listener);
		SignUpActivity signUp = TestSupport.next(landing, SignUpActivity.class);
		// Tapping the add-image button shows the picture chooser dialog.
		Screens.tap(signUp, R.id.sign_up_screen_image_add_button);
		// The permission answer is passed straight to the activity, as though the system had
		// answered CAMERA with denied; 101 is the request code passed here.
		signUp.onRequestPermissionsResult(101, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
		// Clears what was started so far, so the check below sees only what the Camera button
		// starts.
		shadowOf(signUp).clearNextStartedActivities();
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
		assertNull(shadowOf(signUp).getNextStartedActivity());
	}

	@Test
	public void passwordsThatDifferShowTheirError() {
		// The passwords differ, so the flow stops at the error dialog awaited below.
		fill("Dana", "secret-2", "secret-3");

		TestSupport.waitForDialog("The passwords do not match.");
	}
}
