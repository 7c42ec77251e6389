/*
 * Tests logging out from the drawer header of three screens: Home, the All songs list and My Page.
 * The shared logOut helper waits until the header shows the user, taps log out, confirms the
 * dialog and expects Landing. It then restarts the app to check that the start stays on Landing.
 */
package net.cyvarel.player.android.ui.authentication;

import android.app.Activity;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.authentication.login.view.LandingActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from the drawer of Home, of a content screen and of My Page. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@BeforeClass
	public static void server() {
		TestSupport.useStandInServer();
	}

	/** Log out from the drawer's header: Landing opens, and the next start stays there. */
	private static void logOut(Activity screen, int navigationViewId) {
		// The returned name is ignored; this call only waits until the header is filled before log
		// out is tapped.
		Screens.drawerUserName(screen, navigationViewId);
		TestSupport.tap(Screens.drawerHeader(screen, navigationViewId, R.id.home_screen_header_drawer_layout_logout));
		TestSupport.waitForDialog("Do you want to log out?");
		// The pause keeps the confirm, which changes the screen, out of the double-tap guard.
		TestSupport.pause();
		TestSupport.confirmDialog();
		TestSupport.next(screen, LandingActivity.class);
		// Screens.start fails unless SplashActivity opens Landing, so no session may survive the
		// log out.
		Screens.start(LandingActivity.class);
	}

	@Test
	public void logOutFromHome() {
		logOut(TestSupport.startSignedIn("Hugo"), R.id.home_screen_navigation_view);
	}

	@Test
	public void logOutFromAContentScreen() {
		HomeScreenActivity home = TestSupport.startSignedIn("Carl");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_songs);
		// SongActivity's drawer uses a different NavigationView id from Home's.
		logOut(TestSupport.next(home, SongActivity.class), R.id.navigation_view);
	}

	@Test
	public void logOutFromMyPage() {
		HomeScreenActivity home = TestSupport.startSignedIn("Mina");
		TestSupport.pause();
		// Tapping the header avatar opens My Page, whose drawer uses Home's navigation view id.
		TestSupport.tap(Screens.drawerHeader(home, R.id.home_screen_navigation_view, R.id.home_screen_header_drawer_layout_avatar_imageview));
		logOut(TestSupport.next(home, MyPageActivity.class), R.id.home_screen_navigation_view);
	}
}
