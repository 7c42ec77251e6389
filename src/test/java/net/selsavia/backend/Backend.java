package net.selsavia.backend;

import android.os.Looper;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import net.cyvarel.player.android.TestSupport;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the backend tests share: the app's own platform hooks passed to the factories as the
 * screens pass them, a fresh signed-up user, and the wait for one observer answer.
 */
final class Backend {

	static final String PASSWORD = "secret-1";

	private Backend() {
	}

	static PreferenceDefaults preferences() {
		return new PreferenceDefaultsImpl(RuntimeEnvironment.getApplication());
	}

	static AuthenticationModule authentication() {
		return AuthenticationModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), preferences());
	}

	/** Registers a new user, whose session the preferences then hold; returns its email address. */
	static String signUp(String name) {
		return TestSupport.signUp(name, PASSWORD);
	}

	/** An observer's answer: a success value or an ErrorResponse, and whether it came on the main thread. */
	static final class Answer<T> {

		private volatile Object mValue;

		private volatile boolean mSet;

		private volatile boolean mOnMainThread;

		void set(Object value) {
			mOnMainThread = Looper.myLooper() == Looper.getMainLooper();
			mValue = value;
			mSet = true;
		}

		private Object await() {
			TestSupport.waitUntil(() -> mSet);
			assertTrue("the observer is called on the main thread", mOnMainThread);
			return mValue;
		}

		@SuppressWarnings("unchecked")
		T success() {
			Object value = await();
			if (value instanceof ErrorResponse) {
				fail("failed: " + value);
			}
			return (T) value;
		}

		ErrorResponse error() {
			Object value = await();
			assertTrue("failed, not " + value, value instanceof ErrorResponse);
			return (ErrorResponse) value;
		}

		ErrorResponse error(int code) {
			ErrorResponse error = error();
			assertEquals(error.toString(), code, error.getResponseCode());
			assertFalse(error.getErrorTitle().isEmpty());
			return error;
		}
	}
}
