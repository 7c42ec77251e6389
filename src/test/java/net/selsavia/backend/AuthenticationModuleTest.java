/*
 * Drives AuthenticationModule through the app's own Android event loop, HTTP client and thread
 * launcher against the server that TestSupport sets up. Each outcome comes back through a
 * Backend.Answer that the observer fills. Success paths check the session stored in the
 * preferences. Failure paths check the ErrorResponse status: 400 for a wrong password, 404 for an
 * unknown token, and 500 with an empty title and description when no server answers. Tests that
 * need an account sign up a fresh one, so no test depends on another having run first.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.common.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationModuleTest {

	static {
		TestSupport.useStandInServer();
	}

	/**
	 * Maps both callbacks onto one Answer: success stores Boolean.TRUE and failure stores the
	 * ErrorResponse, so each test chooses afterwards, through success() or error(), which outcome
	 * it requires.
	 */
	private static AuthenticationModuleObserver observer(final Backend.Answer<Object> answer) {
		return new AuthenticationModuleObserver() {
			@Override
			public void onAuthenticationSuccess() {
				answer.set(Boolean.TRUE);
			}

			@Override
			public void onAuthenticationFailed(ErrorResponse error) {
				answer.set(error);
			}
		};
	}

	/** The session that login stores is the one the app's PreferenceManager reads, and logout removes it. */
	@Test
	public void loginProfileAndLogout() {
		String email = Backend.signUp("Mika");
		PreferenceManager preferences = SelsaViaApplication.getInstance().getPreferenceManager();
		// Clears the session that signUp left in the preferences, so the assertions after login
		// prove that login itself wrote the token, the user id and the auto-login flag.
		preferences.deleteUser();
		assertEquals("", preferences.getAccessToken());
		assertFalse(preferences.getAutoLogin());

		Backend.Answer<Object> login = new Backend.Answer<>();
		// The third argument, true, is what the getAutoLogin assertion below expects to find
		// stored once login succeeds.
		Backend.authentication().requestEmailLogin(email, Backend.PASSWORD, true, observer(login));
		// Blocks until the observer fires, and fails if it fired off the main thread or delivered
		// an ErrorResponse.
		login.success();
		assertFalse(preferences.getAccessToken().isEmpty());
		assertTrue(preferences.getAutoLogin());
		assertTrue(preferences.getUserId() > 0);

		final Backend.Answer<User> profile = new Backend.Answer<>();
		Backend.authentication().requestUserProfile(new UserProfileObserver() {
			@Override
			public void onLoadUserProfileFailed(ErrorResponse errorResponse) {
				profile.set(errorResponse);
			}

			@Override
			public void onLoadUserProfileSuccess(User user) {
				profile.set(user);
			}
		});
		// The English name given at sign-up must come back, which ties the profile request to the
		// account that just logged in.
		assertEquals("Mika", profile.success().getNameEn());

		final Backend.Answer<Object> logout = new Backend.Answer<>();
		Backend.authentication().requestLogout(new LogoutObserver() {
			@Override
			public void onLogoutSuccess() {
				logout.set(Boolean.TRUE);
			}

			@Override
			public void onLogoutFailed(ErrorResponse errorResponse) {
				logout.set(errorResponse);
			}
		});
		// Logout must undo exactly what login stored: the token goes back to "" and auto-login to
		// false.
		logout.success();
		assertEquals("", preferences.getAccessToken());
		assertFalse(preferences.getAutoLogin());
	}

	@Test
	public void wrongPasswordFailsWith400() {
		String email = Backend.signUp("Noa");
		Backend.Answer<Object> login = new Backend.Answer<>();
		// Any password other than Backend.PASSWORD will do; error(400) also requires the error to
		// carry a non-empty title.
		Backend.authentication().requestEmailLogin(email, "not-" + Backend.PASSWORD, true, observer(login));
		login.error(400);
	}

	/** SplashActivity's auto-login with a session the server no longer knows. */
	@Test
	public void autoLoginWithUnknownTokenFails() {
		// Writes a token that the server never issued straight into the preferences the module
		// reads, as if the session had ended on the server.
		Backend.preferences().setString(PreferenceManager.PREF_KEY_ACCESS_TOKEN, "stale-token");
		Backend.Answer<Object> autoLogin = new Backend.Answer<>();
		Backend.authentication().requestAutoLogin(observer(autoLogin));
		// Store.user refuses a missing or unknown token with 404 "Not logged in", which is the
		// status and non-empty title that error(404) checks.
		autoLogin.error(404);
	}

	/** The app's AndroidHttp aimed at a port where nothing listens. */
	@Test
	public void networkDownFailsWith500() throws IOException {
		// Binding port 0 lets the OS pick a free port; closing the socket right away leaves
		// nothing listening there, so the request below must fail to connect.
		final int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Rewrites only the Constants.URL prefix, keeping the path. A URL that did not contain
		// Constants.URL would pass through unchanged and reach the usual server.
		AndroidHttp unreachable = new AndroidHttp() {
			@Override
			public void postData(String url, String method, HashMap<String, String> parameters, HttpCallback callback) {
				super.postData(url.replace(Constants.URL, "http://127.0.0.1:" + closedPort), method, parameters, callback);
			}
		};
		Backend.Answer<Object> login = new Backend.Answer<>();
		// Built directly, not through Backend.authentication(), so that the overriding AndroidHttp
		// is the one the module uses.
		AuthenticationModule.create(new AndroidEventLoop(), unreachable, new AndroidThreadLauncher(), Backend.preferences())
				.requestEmailLogin("nobody@example.com", Backend.PASSWORD, true, observer(login));
		// A connection failure is reported as 500 with an empty title and description. error(500)
		// would fail on the empty title, so plain error() is used and the fields are checked one
		// by one.
		ErrorResponse error = login.error();
		assertEquals(500, error.getResponseCode());
		assertEquals("", error.getErrorTitle());
		assertEquals("", error.getErrorDescription());
	}
}
