/*
 * Opens Settings from a navigation drawer and follows each entry: About, three browser links,
 * password change and contact us. The server is set once for the class before any test runs. The
 * password test signs up, has a mismatched repeat refused, saves the new password, then turns off
 * auto login and shows the old password failing with the 400 message while the new one reaches
 * Home.
 */
package net.cyvarel.player.android.ui.settings;

import android.widget.EditText;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.authentication.Screens;
import net.cyvarel.player.android.ui.authentication.login.view.LoginActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.settings.view.AboutScreenActivity;
import net.cyvarel.player.android.ui.settings.view.ChangePasswordScreenActivity;
import net.cyvarel.player.android.ui.settings.view.ContactUsScreenActivity;
import net.cyvarel.player.android.ui.settings.view.SettingsScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Settings, opened from Home's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenActivityTest {

	@BeforeClass
	public static void server() {
		// Runs once before any test in the class, as every test signs in or signs up against this
		// server.
		TestSupport.useStandInServer();
	}

	/**
	 * Picks Settings in Home's navigation drawer and returns the Settings activity that the pick
	 * started.
	 */
	private static SettingsScreenActivity openSettings(HomeScreenActivity home) {
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_settings);
		return TestSupport.next(home, SettingsScreenActivity.class);
	}

	/**
	 * Sets the field's text directly, without any typing events.
	 */
	private static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void aboutShowsTheVersionAndTheLinksOpenTheBrowser() {
		PlayerHost.prepare();
		SongActivity songs = PlayerHost.allSongs(TestSupport.startSignedIn("Abe"));
		TestSupport.tap(TestSupport.row(TestSupport.find(songs, R.id.menu_song_recyclerview), "Harbor Lights").findViewById(R.id.song_information_area));
		PlayerHost.waitPlaying("Harbor Lights");
		// The songs screen has its own drawer, with a view id that differs from Home's.
		TestSupport.drawerItem(songs, R.id.navigation_view, R.id.navigation_settings);
		SettingsScreenActivity settings = TestSupport.next(songs, SettingsScreenActivity.class);

		// About opens while a song plays, and a song that ends while it shows lets the next one play.
		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_about);
		AboutScreenActivity about = TestSupport.next(settings, AboutScreenActivity.class);
		assertEquals("2.0.4", ((TextView) about.findViewById(R.id.about_screen_text_version)).getText().toString());
		// Moves the playback position of the current song; the following tick lets the player
		// react to it, and the test expects the next song to play while About shows.
		PlayerHost.player().seekToProgress(199500);
		PlayerHost.tick();
		PlayerHost.waitPlaying("Interlude (Instrumental)");

		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_terms);
		// Each link entry must send the user to its page in a browser.
		Screens.assertBrowser(settings, "https://www.player-service.example/terms");
		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_help);
		Screens.assertBrowser(settings, "https://www.player-service.example/help");
		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_about_services);
		Screens.assertBrowser(settings, "https://www.player-service.example/about");
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneDoesNot() {
		String email = TestSupport.signUp("Chen", Screens.PASSWORD);
		// Home starts directly because sign-up has already left a session.
		SettingsScreenActivity settings = openSettings(Screens.start(HomeScreenActivity.class));
		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_change_password);
		ChangePasswordScreenActivity change = TestSupport.next(settings, ChangePasswordScreenActivity.class);

		type(change, R.id.change_password_current_password_edit_text, Screens.PASSWORD);
		type(change, R.id.change_password_new_password_edit_text, "secret-new");
		// The repeated password differs from the new one, so saving must bring up the mismatch
		// dialog.
		type(change, R.id.change_password_new_password_repeat_edit_text, "secret-other");
		Screens.tap(change, R.id.change_password_save_button);
		TestSupport.waitForDialog("The new passwords do not match.");
		TestSupport.confirmDialog();

		// Only the repeat field is corrected; the current and new fields keep the text set
		// earlier.
		type(change, R.id.change_password_new_password_repeat_edit_text, "secret-new");
		Screens.tap(change, R.id.change_password_save_button);
		TestSupport.waitForDialog("Your password was changed.");

		// The same user on a start that keeps no session.
		SelsaViaApplication.getInstance().getPreferenceManager().setAutoLogin(false);
		// Auto login is off, so the login screen does not move on with the saved session and both
		// passwords are tried by hand.
		LoginActivity login = Screens.openLogin();
		Screens.logIn(login, email, Screens.PASSWORD, false);
		// The old password is refused with the 400 error text.
		TestSupport.waitForDialog(login.getString(R.string.login_error_message_400));
		TestSupport.confirmDialog();
		Screens.logIn(login, email, "secret-new", false);
		TestSupport.next(login, HomeScreenActivity.class);
	}

	@Test
	public void contactUsSendsTheEnquiry() {
		SettingsScreenActivity settings = openSettings(TestSupport.startSignedIn("Cleo"));
		TestSupport.pause();
		Screens.tap(settings, R.id.settings_screen_content_contact_us);
		ContactUsScreenActivity contact = TestSupport.next(settings, ContactUsScreenActivity.class);

		type(contact, R.id.contact_us_screen_subject_edittext, "Lyrics");
		type(contact, R.id.contact_us_screen_message_edittext, "Please add lyrics to every song.");
		// Subject and message are both filled before sending.
		Screens.tap(contact, R.id.contact_us_screen_send_button);

		TestSupport.waitForDialog("Thank you. Your message was sent.");
	}
}
