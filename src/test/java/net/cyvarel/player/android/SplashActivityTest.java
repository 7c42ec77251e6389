package net.cyvarel.player.android;

import android.content.Intent;

import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.authentication.Screens;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: where SplashActivity goes, and the version check when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.useStandInServer();
	}

	@Test
	public void firstStartOpensLanding() {
		Screens.start(LandingActivity.class);
	}

	@Test
	public void storedSessionWithAutoLoginOpensHomeByItself() {
		PlayerHost.prepare();
		PlayerHost.playFromMorningCommute("Sato", "Harbor Lights");
		// The app is started again from the launcher while the song still plays.
		HomeScreenActivity home = Screens.start(HomeScreenActivity.class);
		assertEquals("Sato", Screens.drawerUserName(home, R.id.home_screen_navigation_view));
	}

	/**
	 * The app counts its started screens in a static (ActivityLifecycleUtils), and the screens of
	 * earlier tests in this JVM are never stopped. So this test asks for a sandbox of its own (a
	 * configuration no other test uses: an instrumented package that holds no class), where only
	 * its own screens count.
	 */
	@Test
	@Config(instrumentedPackages = "net.cyvarel.player.android.own_sandbox")
	public void versionCheckOnReturnToForegroundLetsTheAppGoOn() {
		TestSupport.signUp("Vera", "secret-1");
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		final Intent[] started = new Intent[1];
		TestSupport.waitUntil(() -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class, started[0]).setup();
		// The finished splash goes away; then the user leaves the app and comes back to it.
		splash.pause().stop().destroy();
		home.pause().stop();
		ShadowLog.clear();
		home.restart().resume();

		TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("RemoteConfigs").stream()
				.anyMatch(log -> log.msg.contains("do Launch/Resume. local:2.0.4 >= remote:2.0.4")));
		// No update dialog, and the screen the user came back to stays.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(home.get().isFinishing());
	}
}
