package net.cyvarel.player.android;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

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
}
