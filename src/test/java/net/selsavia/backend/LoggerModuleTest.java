/*
 * Sends one tipping log with a fixed latitude and longitude through LoggerModule as a newly
 * signed-up user, and requires the observer to report success on the main thread.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;

import net.cyvarel.player.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerModuleTest {

	static {
		TestSupport.useStandInServer();
	}

	@Test
	public void tippingLogIsAccepted() {
		// Signing up first means the log request carries that user's session.
		Backend.signUp("Aki");
		final Backend.Answer<Object> answer = new Backend.Answer<>();
		LoggerModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), Backend.preferences())
				.sendSocialTippingLog(new LocationModel("35.4437", "139.638"), new LoggerModuleObserver() {
					@Override
					public void onLoggingSuccess() {
						answer.set(Boolean.TRUE);
					}

					@Override
					public void onLoggingFailed(ErrorResponse errorResponse) {
						answer.set(errorResponse);
					}
				});
		answer.success();
	}
}
