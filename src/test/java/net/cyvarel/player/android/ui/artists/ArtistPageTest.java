/*
 * Robolectric tests that drive the artist screens the way a user would. Most tests sign someone in
 * or up, then reach the page either through the home screen's Artists tab (the open helper) or by
 * building the activity from an Intent that carries an artist_id extra. Each test taps views,
 * waits for the server's answers, and then checks three things: the screen's text and visibility,
 * the intents the screen starts, and the server's own record read back through Browse (likers,
 * followed artists). TestSupport.pause() comes before several of the taps that open another
 * screen, so the app-wide double-tap guard does not drop them.
 */
package net.cyvarel.player.android.ui.artists;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenSeeAllAlbumsSongsActivity;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.ArtistActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.cyvarel.player.android.ui.posts.view.AlphaPostsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5, 6 and 8: the artist page, following an artist and tipping one. */
@RunWith(RobolectricTestRunner.class)
public class ArtistPageTest {

	/** Opens the artist from the home's Artists tab, as a user taps it. */
	private static ArtistsScreenActivity open(HomeScreenActivity home, String name) {
		// Index 2 of the home screen's tabs is the Artists tab. Its grid reuses the playlist
		// recycler id, and three rows are waited for so the row can be found by name.
		TestSupport.tab(home, 2);
		RecyclerView grid = Browse.waitRows(home, R.id.home_screen_playlist_new_release_recyclerview, 3);
		TestSupport.tap(TestSupport.row(grid, name).findViewById(R.id.home_screen_fragment_artist_circleimage_artists));
		ArtistsScreenActivity artist = TestSupport.next(home, ArtistsScreenActivity.class);
		// The name view fills only after the artist's info arrives. Returning earlier would let
		// callers read an empty header and fail.
		TestSupport.waitUntil(() -> !TestSupport.text(artist, R.id.artists_screen_screen_text_artist_name).isEmpty());
		return artist;
	}

	@Test
	public void headerOverviewMusicSeeAllAndSocialLinks() {
		// Riku signs in through TestSupport; the album checks below depend on the play count that
		// is sent next.
		HomeScreenActivity home = TestSupport.startSignedIn("Riku");
		// One play count is sent first, so the album screen's played count read below is expected
		// to be at least 1.
		Browse.sendPlayCount(home, "101");
		ArtistsScreenActivity artist = open(home, "Aoi Harbor");
		// The header shows a different spelling than the name "Aoi Harbor" used to find the row on
		// the Artists tab.
		assertEquals("青い港", TestSupport.text(artist, R.id.artists_screen_screen_text_artist_name));
		assertEquals("Yokohama", TestSupport.text(artist, R.id.artists_screen_screen_text_artist_country));
		assertEquals("Follow", TestSupport.text(artist, R.id.artists_screen_follow_button));
		// The About text belongs to a fragment that may not exist yet. The find check keeps the
		// text lookup from running before the view is there.
		TestSupport.waitUntil(() -> TestSupport.find(artist, R.id.artist_screen_fragment_about_text_about_me) != null
				&& TestSupport.text(artist, R.id.artist_screen_fragment_about_text_about_me).startsWith("A three-piece band"));

		// The Music tab: the artist's albums and songs.
		artist.pager.setCurrentItem(1);
		// Albums and songs fill two separate lists, so each one is waited for with its own
		// expected row count.
		RecyclerView albums = Browse.waitRows(artist, R.id.artists_screen_playlist_albums_recyclerview, 2);
		assertEquals(Arrays.asList("Harbor Lights", "Tide Tables"), Browse.titles(albums));
		RecyclerView songs = Browse.waitRows(artist, R.id.artists_screen_playlist_recyclerview, 5);
		// assertEquals on lists also checks the order in which the server's songs are shown.
		assertEquals(Arrays.asList("Harbor Lights", "Salt Wind", "Last Ferry", "Low Tide", "Moon Table"), Browse.titles(songs));
		TestSupport.tap(TestSupport.row(albums, "Harbor Lights").findViewById(R.id.artists_screen_playlist_albums_cover));
		// Tapping the album cover opens the album screen; its three rows are waited for before the
		// counts are read.
		PlaylistsAlbumsSongsActivity album = TestSupport.next(artist, PlaylistsAlbumsSongsActivity.class);
		Browse.waitRows(album, R.id.playlists_screen_recyclerview, 3);
		assertEquals("3 songs", TestSupport.text(album, R.id.playlists_screen_songs_count));
		assertEquals("Harbor Lights|青い港", TestSupport.text(album, R.id.playlists_screen_title) + "|" + TestSupport.text(album, R.id.playlists_screen_artist_name));
		// The count is read as text and parsed. A non-numeric value makes parseInt throw, which
		// fails the test with the exception.
		String plays = TestSupport.text(album, R.id.playlists_screen_played_count);
		assertTrue(plays, Integer.parseInt(plays) >= 1);

		// See all albums, with its filter box.
		TestSupport.pause();
		// The pause just before this tap keeps the double-tap guard from swallowing it after the
		// album screen was opened.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_playlist_see_all_albums_button));
		ArtistsScreenSeeAllAlbumsSongsActivity all = TestSupport.next(artist, ArtistsScreenSeeAllAlbumsSongsActivity.class);
		RecyclerView allAlbums = Browse.waitRows(all, R.id.artists_screen_see_all_recyclerview, 2);
		// The second assertion below expects the see-all row to show one more play than the album
		// screen did, because opening that screen counted a play.
		assertEquals(Arrays.asList("Harbor Lights", "Tide Tables"), Browse.titles(allAlbums));
		// The album's screen counted one more play.
		assertEquals(String.valueOf(Integer.parseInt(plays) + 1), ((TextView) TestSupport.row(allAlbums, "Harbor Lights").findViewById(R.id.artists_screen_see_all_albums_songs_minutes_count)).getText().toString());
		// An album's like is the album's (module 6), and it opens with its title.
		TestSupport.tap(TestSupport.row(allAlbums, "Tide Tables").findViewById(R.id.artists_screen_see_all_albums_songs_like_button));
		// The like is confirmed on the server rather than on the button: exactly one liker must be
		// listed for the ids given.
		TestSupport.waitUntil(() -> Browse.likers(home, "6", "102").size() == 1);
		// A pause is needed here because the like tap came just before this screen-opening tap.
		TestSupport.pause();
		TestSupport.tap(TestSupport.row(allAlbums, "Tide Tables").findViewById(R.id.artists_screen_see_all_albums_songs_container));
		// The album screen opened from the see-all row carries that album's title into its header.
		assertEquals("Tide Tables", TestSupport.text(TestSupport.next(all, PlaylistsAlbumsSongsActivity.class), R.id.playlists_screen_title));
		((SearchView) TestSupport.find(all, R.id.artists_screen_see_all_searchview)).setQuery("tide", true);
		// The lowercase query is expected to keep "Tide Tables" and drop "Harbor Lights", so the
		// filter must ignore case.
		assertEquals(Arrays.asList("Tide Tables"), Browse.titles(Browse.waitRows(all, R.id.artists_screen_see_all_recyclerview, 1)));

		// Social links: this artist has all three.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_facebook_button));
		// nextStarted returns the intent the page started, or null if it started none. The tapped
		// link must be a view intent.
		Intent page = TestSupport.nextStarted(artist);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// Only the end of the URL is checked, so the server's base address does not matter. The
		// path carries artist id 1 and the network's name.
		assertTrue(page.getDataString(), page.getDataString().endsWith("/share/artist/1/facebook"));
	}

	@Test
	public void socialLinksOpenOnlyWhereTheArtistHasOne() {
		// Nora Vale's page is expected to have only an Instagram link.
		HomeScreenActivity home = TestSupport.startSignedIn("Aoi");
		ArtistsScreenActivity artist = open(home, "Nora Vale");
		// Both missing links are tapped before a single check. If either one had started
		// something, nextStarted would return it instead of null.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_facebook_button));
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_twitter_button));
		assertNull(TestSupport.nextStarted(artist));
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_instagram_button));
		// The started link uses this artist's id, 3.
		assertTrue(TestSupport.nextStarted(artist).getDataString().endsWith("/share/artist/3/instagram"));
	}

	@Test
	public void followFromThePageAndUnfollowFromTheArtistList() {
		HomeScreenActivity home = TestSupport.startSignedIn("Kai");
		ArtistsScreenActivity artist = open(home, "The Paper Lanterns");
		// The button's text changes as soon as it is tapped, while the server's list is waited for
		// separately below.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_follow_button));
		assertEquals("Following", TestSupport.text(artist, R.id.artists_screen_follow_button));
		// The server's followed list is read back and must hold only this artist's id, "2".
		TestSupport.waitUntil(() -> Browse.followedArtists(home).equals(Collections.singletonList("2")));
		// The page opened again shows the state the server keeps.
		artist.finish();
		// A pause comes after finishing the page, so the reopening tap in open is not dropped.
		TestSupport.pause();
		ArtistsScreenActivity again = open(home, "The Paper Lanterns");
		// The fresh page can only show Following if it loaded the state from the server.
		assertEquals("Following", TestSupport.text(again, R.id.artists_screen_follow_button));

		TestSupport.pause();
		// The drawer's Artists item opens ArtistActivity, a list in which each row has its own
		// follow toggle.
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_artists);
		ArtistActivity artists = TestSupport.next(home, ArtistActivity.class);
		RecyclerView list = Browse.waitRows(artists, R.id.menu_artist_recyclerview, 3);
		// The list row reflects the follow made on the artist page.
		assertEquals("Following", ((android.widget.TextView) TestSupport.row(list, "The Paper Lanterns").findViewById(R.id.artist_text_follow_status)).getText().toString());
		TestSupport.tap(TestSupport.row(list, "The Paper Lanterns").findViewById(R.id.artist_text_follow_status));
		// The row's label flips at once; the server's copy is then waited for until it is empty.
		assertEquals("Follow", ((android.widget.TextView) TestSupport.row(list, "The Paper Lanterns").findViewById(R.id.artist_text_follow_status)).getText().toString());
		TestSupport.waitUntil(() -> Browse.followedArtists(home).isEmpty());
		// And follow again from the list.
		TestSupport.tap(TestSupport.row(list, "Nora Vale").findViewById(R.id.artist_text_follow_status));
		// Following from the list sends Nora Vale's id, "3", as the only followed artist.
		TestSupport.waitUntil(() -> Browse.followedArtists(home).equals(Collections.singletonList("3")));
	}

	@Test
	public void tippingLogsTheLocationAndShowsTheDialog() throws Exception {
		HomeScreenActivity home = TestSupport.startSignedIn("Tomo");
		// Without this permission the app could not read the location that the tipping log is
		// expected to carry.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.4437);
		here.setLongitude(139.638);
		// The GPS provider is enabled and given a fixed position before the page opens, so a
		// location exists when the tip button is tapped.
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
		ArtistsScreenActivity artist = open(home, "Aoi Harbor");

		// The app's requests as they leave for the server.
		Field queueField = SelsaViaApplication.class.getDeclaredField("requestQueue");
		// The application's Volley queue is private, so reflection is used to reach it and attach
		// a listener that sees every finished request.
		queueField.setAccessible(true);
		final List<String> sent = new ArrayList<>();
		((RequestQueue) queueField.get(SelsaViaApplication.getInstance())).addRequestFinishedListener(
				(RequestQueue.RequestFinishedListener<Object>) (Request<Object> request) -> {
					// Each entry joins the URL and the body with a space, so one contains check
					// finds both the tipping path and the JSON fields.
					try {
						sent.add(request.getUrl() + " " + new String(request.getBody(), "UTF-8"));
					} catch (Exception e) {
						// The listener cannot throw checked exceptions (getBody and the UTF-8
						// decoding declare them), so they are rethrown as an AssertionError.
						throw new AssertionError(e);
					}
				});

		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_tip_me_button));
		// The dialog is awaited before sent is read; the test expects the log request to have
		// finished by the time the dialog shows.
		TestSupport.waitForDialog(artist.getString(R.string.tips_screen_not_yet));
		// A missing log turns into an empty string, so the failure message below shows that
		// nothing was sent.
		String log = sent.stream().filter(s -> s.contains("/log/tipping")).findFirst().orElse("");
		// The coordinates must appear as JSON strings with the same digits that were set on the
		// Location above.
		assertTrue(log, log.contains("\"latitude\":\"35.4437\"") && log.contains("\"longitude\":\"139.638\""));
	}

	/** A post's open reply field stays with its post: the other posts' rows, shown as the list scrolls, show theirs closed. */
	@Test
	public void replyFieldStaysWithItsPost() {
		// This activity is built directly from Robolectric, with no sign-in.
		AlphaPostsActivity posts = Robolectric.buildActivity(AlphaPostsActivity.class).setup().get();
		// A 600-pixel-high list shows only a few rows at once, so scrolling has to recycle row
		// views for other posts.
		RecyclerView list = TestSupport.laidOut(TestSupport.find(posts, R.id.artists_screen_posts_comments_recyclerview), 600);
		// The reply field of post 0 is opened and filled; every other row must then stay closed.
		TestSupport.tap(list.getChildAt(0).findViewById(R.id.alphaposts_comments_items_comments_button));
		((TextView) list.getChildAt(0).findViewById(R.id.alphaposts_comments_items_reply_edittext)).setText("Nice one");
		// Forty steps of 200 pixels scroll 8000 pixels in all, enough to rebind the view that held
		// post 0 to other posts.
		for (int step = 0; step < 40; step++) {
			list.scrollBy(0, 200);
			for (int i = 0; i < list.getChildCount(); i++) {
				// Post 0 is skipped because, while it is still on screen, its field is meant to
				// stay open.
				if (list.getChildAdapterPosition(list.getChildAt(i)) != 0) {
					assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.alphaposts_comments_items_reply_layout).getVisibility());
				}
			}
		}
	}

	@Test
	public void unknownArtistShowsTheServersMessage() {
		TestSupport.signUp("Ema", "secret-1");
		// Id "999" is expected to be unknown to the server, so the page never gets the artist's
		// info.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistsScreenActivity.class).putExtra("artist_id", "999");
		ArtistsScreenActivity artist = Robolectric.buildActivity(ArtistsScreenActivity.class, intent).setup().get();
		// Switching to the Music tab is done even without the info, to check that the page still
		// shows the server's message.
		artist.pager.setCurrentItem(1);
		TestSupport.waitForDialog("This artist does not exist.");
		// With no info arriving, the name view keeps its empty start value.
		assertEquals("", TestSupport.text(artist, R.id.artists_screen_screen_text_artist_name));
		// Without the artist's info, follow and the social links do nothing.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_follow_button));
		// Follow and Facebook are both tapped before one nextStarted check, which covers every
		// start they might have made.
		TestSupport.tap(TestSupport.find(artist, R.id.artists_screen_facebook_button));
		assertNull(TestSupport.nextStarted(artist));
	}

	@Test
	public void seeAllSongsPlayWhenTheFilterMatchesNothing() {
		TestSupport.signUp("Mio", "secret-1");
		// The TYPE extra of 0 opens the see-all list for songs; the five rows expected match the
		// artist's five songs seen on the Music tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistsScreenSeeAllAlbumsSongsActivity.class)
				.putExtra("artist_id", "1").putExtra(ActivityBase.ExtraKey.TYPE.toString(), 0);
		ArtistsScreenSeeAllAlbumsSongsActivity songs = Robolectric.buildActivity(ArtistsScreenSeeAllAlbumsSongsActivity.class, intent).setup().get();
		Browse.waitRows(songs, R.id.artists_screen_see_all_recyclerview, 5);
		((SearchView) TestSupport.find(songs, R.id.artists_screen_see_all_searchview)).setQuery("zzz", true);
		// A query that matches nothing must leave zero rows before play and shuffle are tapped.
		Browse.waitRows(songs, R.id.artists_screen_see_all_recyclerview, 0);
		TestSupport.tap(TestSupport.find(songs, R.id.button_play));
		TestSupport.tap(TestSupport.find(songs, R.id.button_shuffle));
		// Play and shuffle on an empty filtered list must not show the player bar.
		assertEquals(View.GONE, songs.playerContainer.getVisibility());
	}

	@Test
	public void songTappedThenThePageClosedBeforeTheArtistsInfoCame() {
		// Registers the songs' sounds with the MediaPlayer shadow and resets the shared
		// MediaController, so the tap below can reach the player.
		PlayerHost.prepare();
		TestSupport.signUp("Rin", "secret-1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistsScreenActivity.class).putExtra("artist_id", "1");
		// The controller is kept so the activity can be destroyed later, which a plain get() would
		// not allow.
		ActivityController<ArtistsScreenActivity> page = Robolectric.buildActivity(ArtistsScreenActivity.class, intent).setup();
		// The Music tab.
		TestSupport.tap(((ViewGroup) ((ViewGroup) TestSupport.find(page.get(), R.id.artist_screen_tablayout)).getChildAt(0)).getChildAt(1));
		// The tab layout's first child holds the tabs, and its child 1 is the Music tab, which is
		// tapped as a user would.
		RecyclerView songs = Browse.waitRows(page.get(), R.id.artists_screen_playlist_recyclerview, 5);
		// The user leaves before the artist's info for the tap comes back.
		TestSupport.row(songs, "Salt Wind").findViewById(R.id.artists_screen_see_all_albums_songs_container).performClick();
		// The page is destroyed right after the click, before the artist's info for that click can
		// come back.
		page.destroy();
		// This waits 1.5 seconds of real time, so late answers land on the destroyed page. Nothing
		// is asserted: the test passes if no callback throws.
		long end = System.currentTimeMillis() + 1500;
		TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
	}
}
