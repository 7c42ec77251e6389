/*
 * Robolectric tests of My Page, each signing in as a user of its own and driving the screen
 * through taps, dialogs and permission results. They cover editing the profile with a camera or
 * gallery picture and a country, and reading it back on a new My Page and in the home drawer
 * header. They also create, rename, make public and delete playlists, add a song to one's own
 * playlist and queue it, and browse, open and unfollow followed artists. The helpers mine and
 * follow call the backend directly and block on a one-element array that their callbacks fill,
 * with TestSupport.waitUntil. The other helpers replay common gestures: opening My Page from the
 * drawer avatar, creating a playlist in edit mode, opening a playlist's option menu, and pressing
 * the back key.
 */
package net.cyvarel.player.android.ui.mypage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionsObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.ListingType;
import net.selsavia.backend.FollowingsUpdateOserver;
import net.selsavia.backend.PreferenceManager;
import net.selsavia.backend.UniversalFollowingsModule;

import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static net.cyvarel.player.android.TestSupport.row;
import static net.cyvarel.player.android.TestSupport.rows;
import static net.cyvarel.player.android.TestSupport.tab;
import static net.cyvarel.player.android.TestSupport.tap;
import static net.cyvarel.player.android.TestSupport.text;
import static net.cyvarel.player.android.player.PlayerHost.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Page's profile, playlists and followed artists, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	/**
	 * Runs before every test, so each test begins from the player state that PlayerHost.prepare
	 * sets up.
	 */
	@Before
	public void setUp() {
		PlayerHost.prepare();
	}

	/** Shows my name and country; edited and saved with a new picture, the server keeps them and the home drawer shows them. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileEditedAndKept() {
		HomeScreenActivity home = TestSupport.startSignedIn("Profile");
		MyPageActivity myPage = open(home);
		// The name is awaited because the profile arrives after the screen opens; the country is
		// checked only once the name has shown.
		TestSupport.waitUntil(() -> text(myPage, R.id.my_profile_screen_text_user_name).equals("Profile"));
		assertEquals("Japan", text(myPage, R.id.my_profile_screen_text_user_country));

		// The right button switches the screen into edit mode, which the visible name edit area
		// confirms.
		tap(myPage.findViewById(R.id.rightButton));
		assertEquals(View.VISIBLE, myPage.findViewById(R.id.my_profile_screen_edittext_name_area).getVisibility());
		// A picture from the camera: with its permission denied, the chooser's Camera button takes none.
		tap(myPage.findViewById(R.id.my_profile_screen_image_user_image));
		// Robolectric does not answer a permission request by itself, so the result is delivered
		// by hand with empty arrays. The camera permission is still not granted at this point.
		myPage.onRequestPermissionsResult(shadowOf(myPage).getLastRequestedPermission().requestCode, new String[0], new int[0]);
		// Earlier started intents are cleared, so the null check below sees only what the Camera
		// button starts.
		shadowOf(myPage).clearNextStartedActivities();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
		assertNull(shadowOf(myPage).getNextStartedActivity());
		// Once granted, it takes one.
		shadowOf(myPage.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		tap(myPage.findViewById(R.id.my_profile_screen_image_user_image));
		myPage.onRequestPermissionsResult(shadowOf(myPage).getLastRequestedPermission().requestCode, new String[0], new int[0]);
		Button camera = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive);
		// The positive button of the picture chooser carries the "Camera" label.
		assertEquals("Camera", camera.getText().toString());
		tap(camera);
		Intent shot = shadowOf(myPage).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		// The camera result returns a 100 x 100 bitmap under the "data" extra, so the image view's
		// bitmap width becomes 100.
		shadowOf(myPage).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		TestSupport.waitUntil(() -> width(myPage.findViewById(R.id.my_profile_screen_image_user_image)) == 100);
		// A large photo from the gallery is read scaled down.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A 3000 x 2000 PNG is encoded once. The supplier hands out a new stream over those bytes
		// each time the picked content Uri is opened.
		ByteArrayOutputStream large = new ByteArrayOutputStream();
		Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, large);
		shadowOf(myPage.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(large.toByteArray()));
		tap(myPage.findViewById(R.id.my_profile_screen_image_user_image));
		myPage.onRequestPermissionsResult(shadowOf(myPage).getLastRequestedPermission().requestCode, new String[0], new int[0]);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_negative));
		Intent pick = shadowOf(myPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(myPage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// The gallery image shows 750 wide: 3000 divided by 4, which takes the 2000 height to 500.
		TestSupport.waitUntil(() -> width(myPage.findViewById(R.id.my_profile_screen_image_user_image)) == 750);
		((EditText) myPage.findViewById(R.id.my_profile_screen_edittext_name)).setText("Profile Renamed");
		tap(myPage.findViewById(R.id.my_profile_screen_edittext_country_area));
		ListView countries = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Scans the country dialog's list for "France" and clicks its position; if it is absent
		// nothing is clicked and the next assertion fails.
		for (int i = 0; i < countries.getCount(); i++) {
			if ("France".equals(countries.getItemAtPosition(i))) {
				countries.performItemClick(null, i, i);
			}
		}
		assertEquals("France", text(myPage, R.id.my_profile_screen_edittext_country));
		// A second tap on the right button saves the edits; the success dialog must be confirmed
		// before the shown name changes.
		tap(myPage.findViewById(R.id.rightButton));
		assertEquals(myPage.getString(R.string.user_profile_update_successfully), TestSupport.dialogText());
		TestSupport.confirmDialog();
		TestSupport.waitUntil(() -> text(myPage, R.id.my_profile_screen_text_user_name).equals("Profile Renamed"));
		assertEquals("France", text(myPage, R.id.my_profile_screen_text_user_country));

		// The server keeps them: a new My Page reads them back, and the home drawer shows them on return.
		myPage.finish();
		MyPageActivity again = open(home);
		TestSupport.waitUntil(() -> text(again, R.id.my_profile_screen_text_user_name).equals("Profile Renamed"));
		assertEquals("France", text(again, R.id.my_profile_screen_text_user_country));
		again.finish();
		// A new home screen is built so its drawer header loads the profile again rather than
		// keeping the earlier values.
		HomeScreenActivity homeAgain = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		View drawer = ((NavigationView) homeAgain.findViewById(R.id.home_screen_navigation_view)).getHeaderView(0);
		TestSupport.waitUntil(() -> TestSupport.texts(drawer).contains("Profile Renamed"));
		assertTrue(TestSupport.texts(drawer), TestSupport.texts(drawer).contains("France"));
		// The saved picture, fitted into 500 x 500.
		assertEquals(500, width(drawer.findViewById(R.id.home_screen_header_drawer_layout_avatar_imageview)));
	}

	/** With the profile not loaded (the session has ended), Edit and then OK leave the screen as it was. */
	@Test
	public void unloadedProfileIsNotSent() {
		HomeScreenActivity home = TestSupport.startSignedIn("Unloaded");
		// The stored access token is replaced with "ended" before My Page opens, so its profile
		// request cannot load. The two right-button taps then enter and leave edit mode with
		// nothing loaded.
		new PreferenceDefaultsImpl(PlayerHost.app()).setString(PreferenceManager.PREF_KEY_ACCESS_TOKEN, "ended");
		MyPageActivity myPage = open(home);
		tap(myPage.findViewById(R.id.rightButton));
		tap(myPage.findViewById(R.id.rightButton));
		assertEquals(View.VISIBLE, myPage.findViewById(R.id.my_profile_screen_text_user_name).getVisibility());
	}

	/** The width of the picture an image view shows, or 0 when it shows none from a bitmap. */
	private static int width(View image) {
		// Returns 0 for a null or non-bitmap drawable, because instanceof is false for both; this
		// lets width waits keep polling until a bitmap shows.
		Drawable shown = ((ImageView) image).getDrawable();
		return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
	}

	/** My playlists: create, open (rename, public/private, add all to the queue, delete), delete in edit mode. */
	@Test
	public void playlistsCreatedEditedAndDeleted() {
		HomeScreenActivity home = TestSupport.startSignedIn("Lists");
		MyPageActivity myPage = open(home);
		// Tab index 1 holds the playlists. The empty layout may not exist until the fragment is
		// inflated, hence the null check inside the wait.
		tab(myPage, 1);
		TestSupport.waitUntil(() -> myPage.findViewById(R.id.fragment_my_playlists_empty_layout) != null
				&& myPage.findViewById(R.id.fragment_my_playlists_empty_layout).getVisibility() == View.VISIBLE);

		create(myPage, "Evening Walk");
		create(myPage, "Gym");
		RecyclerView mine = TestSupport.find(myPage, R.id.fragment_my_playlists_recyclerview);
		TestSupport.waitUntil(() -> mine.getAdapter().getItemCount() == 2);
		// Only membership is checked, because the order of the two new playlists is not assumed.
		assertTrue(rows(mine).toString(), rows(mine).get(0).contains("Evening Walk") || rows(mine).get(1).contains("Evening Walk"));

		// Open one: its menu renames it, makes it public, adds its songs to the queue and deletes it.
		tap(row(mine, "Evening Walk").findViewById(R.id.playlist_information_area));
		PlaylistsAlbumsSongsActivity playlist = TestSupport.next(myPage, PlaylistsAlbumsSongsActivity.class);
		menu(playlist, R.id.menu_select_rename);
		// The rename dialog's edit text gets the new title before the positive button sends it.
		android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.common_dialog_rename_edit_text)).setText("Night Walk");
		tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(playlist.getString(R.string.rename_playlist_success), TestSupport.dialogText());
		assertEquals("Night Walk", text(playlist, R.id.playlists_screen_title));
		TestSupport.confirmDialog();

		menu(playlist, R.id.menu_select_make_public);
		assertEquals(playlist.getString(R.string.public_private_playlist_success), TestSupport.dialogText());
		TestSupport.confirmDialog();
		// The server's copy reads as title and visibility, so "Night Walk true" means renamed and
		// public.
		assertEquals("Night Walk true", mine(playlist));
		// A rename after that keeps it public.
		menu(playlist, R.id.menu_select_rename);
		rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.common_dialog_rename_edit_text)).setText("Night Run");
		tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
		TestSupport.confirmDialog();
		// The later rename must keep the public flag, so the expected string changes only in its
		// title.
		assertEquals("Night Run true", mine(playlist));
		tap(playlist.getSupportActionBar().getCustomView().findViewById(R.id.rightImageButton));
		// After the playlist is made public, its menu offers Make private; the menu is then closed
		// without choosing.
		assertEquals(View.VISIBLE, PlayerHost.menu().findViewById(R.id.menu_select_make_private).getVisibility());
		tap(PlayerHost.menu().findViewById(R.id.option_menu_text_close));

		menu(playlist, R.id.menu_select_delete);
		tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		// Delete finishes the playlist screen. My Page is reopened afterwards so its list is
		// loaded again.
		TestSupport.waitUntil(playlist::isFinishing);
		myPage.finish();
		MyPageActivity back = open(home);
		tab(back, 1);
		RecyclerView left = TestSupport.find(back, R.id.fragment_my_playlists_recyclerview);
		TestSupport.waitUntil(() -> left.getAdapter().getItemCount() == 1);
		// Looks up the row titled "Gym", the one playlist left.
		row(left, "Gym");

		// Delete in edit mode.
		tap(back.findViewById(R.id.rightButton));
		// In edit mode each row shows a remove button, and the removal happens only after the
		// confirm dialog's positive button.
		tap(row(left, "Gym").findViewById(R.id.playlist_image_remove_button));
		tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		TestSupport.waitUntil(() -> left.getAdapter().getItemCount() == 0);
	}

	/** My own playlist's menu adds all its songs to the queue. */
	@Test
	public void ownPlaylistAddedToTheQueue() {
		// Opens the morning commute playlist, then creates an own playlist whose id is kept for
		// the final check.
		PlaylistsAlbumsSongsActivity morning = PlayerHost.morningCommute("Queue");
		String id = PlayerHost.createMyPlaylist("Two Songs");
		// The song's menu entry Add to playlist opens My Page in a mode where a tap adds the song.
		tap(row(TestSupport.find(morning, R.id.playlists_screen_recyclerview), "Low Tide").findViewById(R.id.playlists_screen_items_song_menu_button));
		tap(PlayerHost.menu().findViewById(R.id.menu_select_add_to_playlist));
		MyPageActivity myPage = TestSupport.next(morning, MyPageActivity.class);
		RecyclerView mine = TestSupport.find(myPage, R.id.fragment_my_playlists_recyclerview);
		// The first tap adds the song and raises a dialog; after it is confirmed, a tap on the
		// same row opens the playlist.
		tap(row(mine, "Two Songs").findViewById(R.id.playlist_information_area));
		TestSupport.confirmDialog();
		TestSupport.pause();
		tap(row(mine, "Two Songs").findViewById(R.id.playlist_information_area));
		PlaylistsAlbumsSongsActivity own = TestSupport.next(myPage, PlaylistsAlbumsSongsActivity.class);
		// Looks up "Low Tide" in the own playlist's song list.
		row(TestSupport.find(own, R.id.playlists_screen_recyclerview), "Low Tide");
		menu(own, R.id.menu_select_add_queue);
		PlayerHost.waitPlaying("Low Tide");
		// The queue then holds exactly the one song, and the opened screen is the playlist created
		// above.
		assertEquals(1, player().getPlayingSongDetail().size());
		assertEquals(id, own.getIntent().getStringExtra("collection_id"));
	}

	/** The artists I follow; a tap opens the artist's page; unfollow after the confirm dialog. */
	@Test
	public void followedArtists() throws Exception {
		HomeScreenActivity home = TestSupport.startSignedIn("Fan");
		// The artist is followed through the backend before My Page opens, so the artists tab
		// starts with one row.
		follow("2");
		MyPageActivity myPage = open(home);
		tab(myPage, 2);
		RecyclerView artists = TestSupport.find(myPage, R.id.fragment_my_artists_recyclerview);
		// The list, or its adapter, may not exist until tab index 2 has been inflated, so all
		// three checks sit inside the wait.
		TestSupport.waitUntil(() -> artists != null && artists.getAdapter() != null && artists.getAdapter().getItemCount() == 1);
		assertTrue(rows(artists).toString(), rows(artists).get(0).contains("The Paper Lanterns"));

		// A row tap shows the artist's details as a fragment in sub_content; the wait ends when
		// its view shows the artist's name.
		tap(row(artists, "The Paper Lanterns").findViewById(R.id.artist_information_area));
		TestSupport.waitUntil(() -> myPage.getSupportFragmentManager().findFragmentById(R.id.sub_content) != null
				&& myPage.getSupportFragmentManager().findFragmentById(R.id.sub_content).getView() != null
				&& TestSupport.texts(myPage.getSupportFragmentManager().findFragmentById(R.id.sub_content).getView()).contains("The Paper Lanterns"));
		tap(myPage.findViewById(R.id.leftImageButton));

		// Details again, left by the back key: the menu icon then opens the drawer, and the back key closes it; My Page stays.
		tap(row(artists, "The Paper Lanterns").findViewById(R.id.artist_information_area));
		TestSupport.waitUntil(() -> myPage.getSupportFragmentManager().findFragmentById(R.id.sub_content) != null);
		back(myPage);
		tap(myPage.findViewById(R.id.leftImageButton));
		assertFalse(myPage.isFinishing());
		((DrawerLayout) TestSupport.find(myPage, R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		back(myPage);
		assertFalse(myPage.isFinishing());

		// A tap on a row just after a reload changed the list, before the list lays it out again (as a
		// frame handles input before layout), does nothing.
		View shown = row(artists, "The Paper Lanterns").findViewById(R.id.artist_information_area);
		// The observer unregisters itself on the first change, so the click is posted only once.
		// Posting at the front of the queue runs the click before the list lays out its new rows.
		artists.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				artists.getAdapter().unregisterAdapterDataObserver(this);
				new Handler(Looper.getMainLooper()).postAtFrontOfQueue(shown::performClick);
			}
		});
		SwipeRefreshLayout pull = TestSupport.find(myPage, R.id.my_artists_swipe_refresh_layout);
		// The pull starts the reload whose data change fires the observer; the wait ends when the
		// refresh indicator stops.
		Browse.pullToRefresh(pull);
		TestSupport.waitUntil(() -> !pull.isRefreshing());

		// An unfollow that fails (the session has ended) is asked for again by the next confirmation.
		PreferenceDefaultsImpl preferences = new PreferenceDefaultsImpl(PlayerHost.app());
		// The real token is kept so it can be put back once the failing unfollow has been tried.
		String token = preferences.stringForKey(PreferenceManager.PREF_KEY_ACCESS_TOKEN);
		preferences.setString(PreferenceManager.PREF_KEY_ACCESS_TOKEN, "ended");
		tap(row(artists, "The Paper Lanterns").findViewById(R.id.artist_text_follow_status));
		tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		// Confirms the dialog shown after the unfollow request made with the ended token.
		TestSupport.confirmDialog();
		preferences.setString(PreferenceManager.PREF_KEY_ACCESS_TOKEN, token);

		tap(row(artists, "The Paper Lanterns").findViewById(R.id.artist_text_follow_status));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The dialog's texts are split on "|" and only the first piece, the message, is compared.
		assertEquals(myPage.getString(R.string.dialog_release_follow), TestSupport.texts(confirm.getWindow().getDecorView()).split("\\|")[0]);
		tap(((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
		// After the unfollow the list is empty, so its empty layout shows.
		TestSupport.waitUntil(() -> myPage.findViewById(R.id.fragment_my_artists_empty_layout).getVisibility() == View.VISIBLE);
	}

	/** Follow, tapped on an artist's page before the artist's info came, does nothing. */
	@Test
	public void followTappedBeforeTheArtistsInfoCame() {
		HomeScreenActivity home = TestSupport.startSignedIn("Quick");
		follow("2");
		MyPageActivity myPage = open(home);
		tab(myPage, 2);
		RecyclerView artists = TestSupport.find(myPage, R.id.fragment_my_artists_recyclerview);
		// The page shows at once; the info's reply waits in the main looper.
		row(artists, "The Paper Lanterns").findViewById(R.id.artist_information_area).performClick();
		myPage.getSupportFragmentManager().executePendingTransactions();
		tap(myPage.findViewById(R.id.artists_screen_following_follow_button));
		// The artist was already followed, so the label settling on "Following" shows the early
		// tap did not change it.
		TestSupport.waitUntil(() -> text(myPage, R.id.artists_screen_following_follow_button).equals("Following"));
	}

	/** A press of the back key. */
	private static void back(Activity screen) {
		// Sends a key down and then a key up, and idles the main looper so any work posted by the
		// back handling runs before the caller checks.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens My Page by tapping the avatar in the home drawer header and returns the activity
	 * started from home.
	 */
	private static MyPageActivity open(HomeScreenActivity home) {
		TestSupport.pause();
		tap(((NavigationView) home.findViewById(R.id.home_screen_navigation_view)).getHeaderView(0)
				.findViewById(R.id.home_screen_header_drawer_layout_avatar_imageview));
		return TestSupport.next(home, MyPageActivity.class);
	}

	/**
	 * Enters edit mode, where the left button opens the new playlist dialog, and leaves edit mode
	 * at the end so repeated calls start alike.
	 */
	private static void create(MyPageActivity myPage, String name) {
		tap(myPage.findViewById(R.id.rightButton));
		tap(myPage.findViewById(R.id.leftButton));
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_playlist_name_edit_text)).setText(name);
		tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(myPage.getString(R.string.create_playlist_success), TestSupport.dialogText());
		TestSupport.confirmDialog();
		tap(myPage.findViewById(R.id.rightButton));
	}

	/**
	 * Opens the playlist screen's option menu from its action bar and taps the given entry.
	 */
	private static void menu(PlaylistsAlbumsSongsActivity playlist, int entry) {
		tap(playlist.getSupportActionBar().getCustomView().findViewById(R.id.rightImageButton));
		tap(PlayerHost.menu().findViewById(entry));
	}

	/** The title and visibility of the screen's playlist, as the server keeps them. */
	private static String mine(PlaylistsAlbumsSongsActivity playlist) {
		// The array carries the callback's answer out of the anonymous class. A failure is stored
		// as "error " plus the code, so the wait ends and the comparison shows it; with no
		// matching id the answer stays null and the wait goes on.
		final String[] answer = new String[1];
		playlist.collectionsModule.requestUserPlayListCollection(new CollectionsObserver() {
			@Override
			public void onLoadCollectionsSuccess(ArrayList<AlphaCollection> all, ListingType type) {
				for (AlphaCollection c : all) {
					if (c.getCollectionId().equals(playlist.getIntent().getStringExtra("collection_id"))) {
						answer[0] = c.getTitleEn() + " " + c.getIsPublic();
					}
				}
			}

			@Override
			public void onLoadCollectionsFailed(ErrorResponse error) {
				answer[0] = "error " + error.getResponseCode();
			}
		});
		TestSupport.waitUntil(() -> answer[0] != null);
		return answer[0];
	}

	private static void follow(String artistId) {
		// Holds either the new count or the error, so the wait ends on any reply; the ids are
		// passed as they stand.
		final Object[] done = new Object[1];
		UniversalFollowingsModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(),
				new PreferenceDefaultsImpl(PlayerHost.app())).changeFollowingStatus("3", "6", "", artistId, true, new FollowingsUpdateOserver() {
					@Override
					public void onUpdateFollowingSuccess(int count) {
						done[0] = count;
					}

					@Override
					public void onUpdateFollowingFailed(ErrorResponse error) {
						done[0] = error;
					}
				});
		TestSupport.waitUntil(() -> done[0] != null);
	}
}
