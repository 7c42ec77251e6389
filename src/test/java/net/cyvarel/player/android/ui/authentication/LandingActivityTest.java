/*
 * Starts the app with no kept session, so SplashActivity opens Landing, then taps its three
 * buttons in turn on the same screen. Log in and sign up must open their activities, and artist
 * sign-up must open the browser on the service's page.
 */
package net.cyvarel.player.android.ui.authentication;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.authentication.login.view.LoginActivity;
import net.cyvarel.player.android.ui.authentication.signup.view.SignUpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Landing's three buttons. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

	@BeforeClass
	public static void server() {
		// The server address is set once for the whole class, before any screen starts.
		TestSupport.useStandInServer();
	}

	@Test
	public void buttonsOpenLoginSignUpAndTheArtistSignUpPage() {
		LandingActivity landing = Screens.start(LandingActivity.class);

		// Each tap that opens a screen follows a pause, so the app-wide double-tap guard does not
		// drop it.
		TestSupport.pause();
		Screens.tap(landing, R.id.landing_screen_button_login);
		TestSupport.next(landing, LoginActivity.class);
		TestSupport.pause();
		Screens.tap(landing, R.id.landing_screen_button_sign_up_listener);
		TestSupport.next(landing, SignUpActivity.class);
		TestSupport.pause();
		Screens.tap(landing, R.id.landing_screen_button_sign_up_artist);
		// assertBrowser needs a view intent carrying exactly this address.
		Screens.assertBrowser(landing, "https://www.player-service.example/artists/signup");
	}
}
