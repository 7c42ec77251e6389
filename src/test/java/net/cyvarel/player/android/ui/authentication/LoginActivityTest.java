/*
 * Robolectric tests of logging in. Accounts come from Screens.account, whose kept session is
 * switched off, so every start lands on Landing and login goes through Landing's button. The
 * email-and-password tests check the user name in the home drawer and whether the remember box
 * lets the next start skip Landing; error cases are read from dialogs. Social sign-in is driven by
 * hand: the WebViewActivity that LoginActivity starts for a result is built, the sign-in page's
 * redirect is fetched with HttpURLConnection and handed to the page's WebViewClient, and the web
 * screen's result is passed back to LoginActivity.
 */
package net.cyvarel.player.android.ui.authentication;

import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.authentication.login.view.LoginActivity;
import net.cyvarel.player.android.ui.authentication.login.view.WebViewActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: by email and password, by the social sign-in, and the links of the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.useStandInServer();
	}

	@Test
	public void logInOpensHomeAndTheRememberBoxDecidesTheNextStart() {
		String email = Screens.account("Lena");

		LoginActivity login = Screens.openLogin();
		// With remember off, the session is not kept, so the restart below must land on Landing
		// again.
		Screens.logIn(login, email, Screens.PASSWORD, false);
		HomeScreenActivity home = TestSupport.next(login, HomeScreenActivity.class);
		assertEquals("Lena", Screens.drawerUserName(home, R.id.home_screen_navigation_view));
		// Screens.start fails unless SplashActivity opens Landing, which proves the first login
		// left nothing to log in with.
		Screens.start(LandingActivity.class);

		login = Screens.openLogin();
		// This time the remember box is checked, so the next start should skip Landing.
		Screens.logIn(login, email, Screens.PASSWORD, true);
		TestSupport.next(login, HomeScreenActivity.class);
		// SplashActivity now goes straight to home and shows the same user's name.
		home = Screens.start(HomeScreenActivity.class);
		assertEquals("Lena", Screens.drawerUserName(home, R.id.home_screen_navigation_view));
	}

	@Test
	public void emptyFieldShowsTheEmptyFieldsDialog() {
		String email = Screens.account("Emil");
		LoginActivity login = Screens.openLogin();

		// An empty password with a valid email is enough to trigger the empty-fields dialog.
		Screens.logIn(login, email, "", true);

		TestSupport.waitForDialog("Please fill in all the fields.");
	}

	@Test
	public void wrongPasswordShowsTheErrorForTheServersStatus() {
		String email = Screens.account("Wanda");
		LoginActivity login = Screens.openLogin();

		// The account exists, so only the password is wrong; the dialog text must match the one
		// the app keeps for status 400.
		Screens.logIn(login, email, "not-my-password", true);

		// The server answers 400.
		TestSupport.waitForDialog(login.getString(R.string.login_error_message_400));
	}

	@Test
	public void forgotPasswordAndTermsOpenTheBrowser() {
		LoginActivity login = Screens.openLogin();

		// Both links open the browser, and a pause comes before each tap so neither is dropped by
		// the double-tap guard.
		TestSupport.pause();
		Screens.tap(login, R.id.login_screen_textview_forgot_password);
		Screens.assertBrowser(login, "https://www.player-service.example/password/forgot");
		TestSupport.pause();
		Screens.tap(login, R.id.login_screen_textview_terms_of_use);
		Screens.assertBrowser(login, "https://www.player-service.example/terms");
	}

	@Test
	public void facebookSignInStoresTheSessionAndOpensHome() throws Exception {
		// The user name must start with "Facebook user "; what follows it is not checked.
		socialSignIn(R.id.login_screen_button_login_facebook, "facebook", "Facebook user ");
	}

	@Test
	public void twitterSignInStoresTheSessionAndOpensHome() throws Exception {
		socialSignIn(R.id.login_screen_button_login_twitter, "twitter", "Twitter user ");
	}

	@Test
	public void certificateErrorCancelsTheSignInPage() {
		LoginActivity login = Screens.openLogin();
		TestSupport.pause();
		Screens.tap(login, R.id.login_screen_button_login_facebook);
		// The web screen is built by hand from the intent LoginActivity started for a result,
		// since Robolectric does not launch it.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
		final String[] answer = new String[1];
		// The handler records which of its methods the client calls; the SslError argument is
		// null.
		shadowOf(web.mWebView).getWebViewClient().onReceivedSslError(web.mWebView, new SslErrorHandler() {
			@Override
			public void proceed() {
				answer[0] = "proceed";
			}

			@Override
			public void cancel() {
				answer[0] = "cancel";
			}
		}, null);
		// OK on the dialog that says the page will not be opened.
		TestSupport.confirmDialog();
		// The client must cancel the page load, never proceed.
		assertEquals("cancel", answer[0]);
		// After the dialog is confirmed, the web screen finishes itself.
		assertTrue(web.isFinishing());
	}

	/**
	 * Shared by both social tests: the button and the network name pick the sign-in URL, and
	 * userName is the prefix expected in the drawer.
	 */
	private static void socialSignIn(int button, String sns, String userName) throws Exception {
		LoginActivity login = Screens.openLogin();
		TestSupport.pause();
		Screens.tap(login, button);
		// The started intent is kept so the result can later be delivered under it.
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();

		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
		String url = page.getLastLoadedUrl();
		// The page must be the server's social login path for this network, followed by a query
		// string.
		assertTrue(url, url.startsWith(Constants.URL + "/social/login/" + sns + "?"));
		// The host's part: the sign-in page answers a redirect, which the WebView offers to its client.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are turned off so the Location header can be read rather than followed; that
		// header is the URL the WebView would be sent to.
		connection.setInstanceFollowRedirects(false);
		String location = connection.getHeaderField("Location");
		connection.disconnect();
		// True means the client handles this URL itself instead of letting the WebView load it.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.mWebView, location));
		assertTrue(web.isFinishing());

		TestSupport.pause();
		// Robolectric does not return results by itself, so the web screen's result code and
		// intent are passed to LoginActivity here.
		shadowOf(login).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		HomeScreenActivity home = TestSupport.next(login, HomeScreenActivity.class);
		assertTrue(Screens.drawerUserName(home, R.id.home_screen_navigation_view).startsWith(userName));
		// The session is kept: the next start logs in by itself as the same user.
		home = Screens.start(HomeScreenActivity.class);
		// The restarted app opens home without login, proving the social session was stored.
		assertTrue(Screens.drawerUserName(home, R.id.home_screen_navigation_view).startsWith(userName));
	}
}
