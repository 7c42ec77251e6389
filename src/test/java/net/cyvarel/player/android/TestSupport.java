package net.cyvarel.player.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.AuthenticationModule;
import net.selsavia.backend.AuthenticationModuleObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.UserProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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
 * looper run the answers that the backend posts to it.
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

	/** Waits for the screen that the given one starts, checks its class and opens it as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		final Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup().get();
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
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return next(splash, HomeScreenActivity.class);
	}
}
