/*
 * Robolectric tests that sign a user in, like an item, check that the like survives a reopened
 * screen, and then unlike it. The first test uses the song checkboxes in an album's song list and
 * reads the album screen's like count. The second uses the drawer's Albums and Playlists lists and
 * checks the server's liker lists through Browse.likers. Each count is read before the first tap,
 * and each assertion compares against that starting value rather than a fixed number. Every like
 * is undone by a second tap, so each test waits for its counts to return to where they started.
 */
package net.cyvarel.player.android.ui.musics;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.AlbumActivity;
import net.cyvarel.player.android.ui.musics.view.PlaylistActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: like and unlike a song, an album and a playlist from their lists. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

	/**
	 * Pauses, switches the home screen to tab index 1, waits for the new-release list, taps the
	 * "Folded Light" row, and returns the album screen that opens. It returns only once that
	 * screen's song list has reported rows. Each call builds a new album screen, so a second call
	 * shows what is loaded again, not the state of the first screen.
	 */
	private static PlaylistsAlbumsSongsActivity openFoldedLight(HomeScreenActivity home) {
		TestSupport.pause();
		TestSupport.tab(home, 1);
		RecyclerView albums = Browse.waitRows(home, R.id.home_screen_playlist_new_release_recyclerview, 4);
		TestSupport.tap(TestSupport.row(albums, "Folded Light"));
		PlaylistsAlbumsSongsActivity album = TestSupport.next(home, PlaylistsAlbumsSongsActivity.class);
		Browse.waitRows(album, R.id.playlists_screen_recyclerview, 3);
		return album;
	}

	/**
	 * Looks the row up by song title in the current list on every call, because a reload can
	 * rebind rows and make an older checkbox reference stale.
	 */
	private static AppCompatCheckBox songLike(Activity album, String song) {
		return TestSupport.row(TestSupport.find(album, R.id.playlists_screen_recyclerview), song).findViewById(R.id.playlists_screen_items_song_like_button);
	}

	/**
	 * Reads the count label as an int, so a label that isn't a plain number throws
	 * NumberFormatException and fails the test.
	 */
	private static int likes(Activity album) {
		return Integer.parseInt(TestSupport.text(album, R.id.playlists_screen_like_count));
	}

	@Test
	public void songLikeFromTheAlbumsSongListPersists() {
		HomeScreenActivity home = TestSupport.startSignedIn("Nana");
		PlaylistsAlbumsSongsActivity album = openFoldedLight(home);
		// The starting count is captured so the check is relative: a label of 3 should read 4
		// after the like and 3 again after the unlike.
		final int before = likes(album);
		assertFalse(songLike(album, "Paper Boats").isChecked());
		TestSupport.tap(songLike(album, "Paper Boats"));
		// The count is polled because it changes only after the like request answers; an immediate
		// assertion could still see the old value.
		TestSupport.waitUntil(() -> likes(album) == before + 1);

		// The first screen is finished and a new one opened, so the checked box and the count must
		// come from freshly loaded data.
		album.finish();
		PlaylistsAlbumsSongsActivity again = openFoldedLight(home);
		assertTrue(songLike(again, "Paper Boats").isChecked());
		assertEquals(before + 1, likes(again));
		// The second tap unlikes the song, and the count falls back to the starting value captured
		// earlier.
		TestSupport.tap(songLike(again, "Paper Boats"));
		TestSupport.waitUntil(() -> likes(again) == before);
		assertFalse(songLike(again, "Paper Boats").isChecked());
	}

	/** Taps the like of the row in a drawer list and waits for the list, reloaded, to show the new flag. */
	private static void toggle(Activity screen, int listId, String title, boolean liked) {
		// The row is found again inside the wait condition on each poll, because the reload can
		// replace the row view that was tapped.
		TestSupport.tap(TestSupport.row(TestSupport.find(screen, listId), title).findViewById(R.id.playlist_image_button_like));
		TestSupport.waitUntil(() -> Browse.liked(TestSupport.row(TestSupport.find(screen, listId), title), R.id.playlist_image_button_like) == liked);
	}

	@Test
	public void albumAndPlaylistLikesFromTheDrawerListsPersist() {
		HomeScreenActivity home = TestSupport.startSignedIn("Koko");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_albums);
		AlbumActivity albums = TestSupport.next(home, AlbumActivity.class);
		Browse.waitRows(albums, R.id.menu_album_recyclerview, 4);
		// The liker list for the ids passed here is read before the tap, so the later wait looks
		// for exactly one more entry on the server side.
		final int albumLikes = Browse.likers(home, "6", "104").size();
		toggle(albums, R.id.menu_album_recyclerview, "Quiet Engines", true);
		TestSupport.waitUntil(() -> Browse.likers(home, "6", "104").size() == albumLikes + 1);

		TestSupport.drawerItem(albums, R.id.navigation_view, R.id.navigation_playlists);
		PlaylistActivity playlists = TestSupport.next(albums, PlaylistActivity.class);
		// The playlists screen is ready once its list has an adapter; unlike the album list, it is
		// not waited on for a row count.
		TestSupport.waitUntil(() -> ((RecyclerView) TestSupport.find(playlists, R.id.menu_playlist_recyclerview)).getAdapter() != null);
		final int playlistLikes = Browse.likers(home, "7", "202").size();
		toggle(playlists, R.id.menu_playlist_recyclerview, "Late Night", true);
		TestSupport.waitUntil(() -> Browse.likers(home, "7", "202").size() == playlistLikes + 1);

		// Both lists opened again show the likes; a second tap takes them back.
		TestSupport.drawerItem(playlists, R.id.navigation_view, R.id.navigation_albums);
		AlbumActivity albumsAgain = TestSupport.next(playlists, AlbumActivity.class);
		Browse.waitRows(albumsAgain, R.id.menu_album_recyclerview, 4);
		// On the reopened albums screen the row must already show the like, taken from the reload
		// and not from the earlier screen.
		assertTrue(Browse.liked(TestSupport.row(TestSupport.find(albumsAgain, R.id.menu_album_recyclerview), "Quiet Engines"), R.id.playlist_image_button_like));
		toggle(albumsAgain, R.id.menu_album_recyclerview, "Quiet Engines", false);
		// After the unlike, the liker count must return to the value read before the first tap.
		TestSupport.waitUntil(() -> Browse.likers(home, "6", "104").size() == albumLikes);

		TestSupport.drawerItem(albumsAgain, R.id.navigation_view, R.id.navigation_playlists);
		PlaylistActivity playlistsAgain = TestSupport.next(albumsAgain, PlaylistActivity.class);
		TestSupport.waitUntil(() -> ((RecyclerView) TestSupport.find(playlistsAgain, R.id.menu_playlist_recyclerview)).getAdapter() != null);
		assertTrue(Browse.liked(TestSupport.row(TestSupport.find(playlistsAgain, R.id.menu_playlist_recyclerview), "Late Night"), R.id.playlist_image_button_like));
		toggle(playlistsAgain, R.id.menu_playlist_recyclerview, "Late Night", false);
		TestSupport.waitUntil(() -> Browse.likers(home, "7", "202").size() == playlistLikes);
	}
}
