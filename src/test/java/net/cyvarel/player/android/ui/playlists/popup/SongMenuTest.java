/*
 * Exercises a song's popup menu on the playlist, All songs and artist screens. Each test resets
 * the player host, opens a song's menu by tapping its menu button, then taps an entry in the popup
 * returned by PlayerHost.menu(). Queue tests check the player's list of playing song details and
 * the small player's title: the first song added starts playback, and later ones go behind it
 * without changing what plays. The other tests follow the share, see artist, add to playlist and
 * delete entries into the screens they lead to.
 */
package net.cyvarel.player.android.ui.playlists.popup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.cyvarel.player.android.TestSupport.row;
import static net.cyvarel.player.android.TestSupport.tap;
import static net.cyvarel.player.android.TestSupport.text;
import static net.cyvarel.player.android.player.PlayerHost.menu;
import static net.cyvarel.player.android.player.PlayerHost.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A song's menu on the lists that offer it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {

	@Before
	public void setUp() {
		// Runs before every test so that an earlier test's queue and playback do not carry into
		// the size and title checks.
		PlayerHost.prepare();
	}

	/** Add to queue from All songs (the first song starts the queue), a public playlist and the artist's songs. */
	@Test
	public void addsToTheQueueFromEveryList() {
		HomeScreenActivity home = TestSupport.startSignedIn("Queue");
		SongActivity songs = PlayerHost.allSongs(home);
		tap(row(TestSupport.find(songs, R.id.menu_song_recyclerview), "Moon Table").findViewById(R.id.song_image_button_option));
		// On an empty queue this add starts playback, so the test waits for the song to play
		// instead of checking the queue size.
		tap(menu().findViewById(R.id.menu_select_add_queue));
		PlayerHost.waitPlaying("Moon Table");
		assertEquals(View.VISIBLE, songs.findViewById(R.id.player_small_container).getVisibility());
		assertEquals("Moon Table", text(songs, R.id.player_small_title_song_text));

		TestSupport.pause();
		tap(row(TestSupport.find(home, R.id.home_screen_playlist_new_release_recyclerview), "Morning Commute")
				.findViewById(R.id.home_screen_fragments_playlists_albums_container));
		PlaylistsAlbumsSongsActivity playlist = TestSupport.next(home, PlaylistsAlbumsSongsActivity.class);
		openMenu(playlist, "Quiet Engines");
		tap(menu().findViewById(R.id.menu_select_add_queue));
		// Index 0 is the song already playing and index 1 the one just added.
		assertEquals(2, player().getPlayingSongDetail().size());
		assertEquals("Quiet Engines", player().getPlayingSongDetail().get(1).getMusic().getMusicTitle());
		// Adding to a queue that is already playing leaves the small player on the first song.
		assertEquals("Moon Table", text(playlist, R.id.player_small_title_song_text));

		TestSupport.pause();
		openMenu(playlist, "Quiet Engines");
		tap(menu().findViewById(R.id.menu_select_see_artist_page));
		ArtistsScreenActivity artist = TestSupport.next(playlist, ArtistsScreenActivity.class);
		tap(row(TestSupport.find(artist, R.id.artists_screen_playlist_recyclerview), "Static Garden")
				.findViewById(R.id.artists_screen_see_all_albums_songs_menu_button));
		tap(menu().findViewById(R.id.menu_select_add_queue));
		// After three adds the newest song sits at index 2 and the first song is still the one
		// playing.
		assertEquals(3, player().getPlayingSongDetail().size());
		assertEquals("Static Garden", player().getPlayingSongDetail().get(2).getMusic().getMusicTitle());
		assertEquals("Moon Table", PlayerHost.playing().getMusic().getMusicTitle());
	}

	/** Add to queue from a public playlist while nothing plays: the small player shows the queued song. */
	@Test
	public void addsToAnEmptyQueueFromAPlaylist() {
		// The user gets a freshly reset player from setUp, so nothing plays when the playlist
		// opens.
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.morningCommute("First");
		openMenu(playlist, "Quiet Engines");
		tap(menu().findViewById(R.id.menu_select_add_queue));
		// The queued song is the queue's only entry, so the small player shows it.
		assertEquals("Quiet Engines", text(playlist, R.id.player_small_title_song_text));
	}

	/** See the artist page, and share: a send intent with the song's link. */
	@Test
	public void seesTheArtistAndShares() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.morningCommute("Share");
		openMenu(playlist, "Paper Boats");
		tap(menu().findViewById(R.id.menu_select_share));
		// Share starts a chooser, and the real send intent is carried inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(playlist).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
				.contains(PlayerHost.serverSong(6).getShareLink()));

		openMenu(playlist, "Paper Boats");
		tap(menu().findViewById(R.id.menu_select_see_artist_page));
		ArtistsScreenActivity artist = TestSupport.next(playlist, ArtistsScreenActivity.class);
		// The artist page gets the artist id as a string extra.
		assertEquals("2", artist.getIntent().getStringExtra("artist_id"));
		// The returned row is not kept; the call serves only to find Candle Street on the artist's
		// list.
		TestSupport.row(TestSupport.find(artist, R.id.artists_screen_playlist_recyclerview), "Candle Street");
	}

	/** Add to one of my playlists (My Page opens to pick it), then delete the song from my own playlist. */
	@Test
	public void addsToMyPlaylistAndDeletesFromIt() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.morningCommute("Mine");
		// The user's own playlist exists before the menu opens, so My Page has a playlist to pick.
		PlayerHost.createMyPlaylist("Road Songs");
		openMenu(playlist, "Low Tide");
		tap(menu().findViewById(R.id.menu_select_add_to_playlist));
		MyPageActivity myPage = TestSupport.next(playlist, MyPageActivity.class);
		// The select prompt shows while My Page is open to pick a target, and it is hidden once
		// the add is confirmed.
		assertEquals(View.VISIBLE, myPage.findViewById(R.id.my_playlists_select_text).getVisibility());
		RecyclerView mine = TestSupport.find(myPage, R.id.fragment_my_playlists_recyclerview);
		tap(row(mine, "Road Songs").findViewById(R.id.playlist_information_area));
		assertEquals(myPage.getString(R.string.add_to_playlist_success), TestSupport.dialogText());
		TestSupport.confirmDialog();
		assertEquals(View.GONE, myPage.findViewById(R.id.my_playlists_select_text).getVisibility());

		TestSupport.pause();
		// After the add, the same tap opens the user's playlist instead of adding to it.
		tap(row(mine, "Road Songs").findViewById(R.id.playlist_information_area));
		PlaylistsAlbumsSongsActivity road = TestSupport.next(myPage, PlaylistsAlbumsSongsActivity.class);
		openMenu(road, "Low Tide");
		// In the user's own playlist the menu hides add to playlist and offers delete.
		assertEquals(View.GONE, menu().findViewById(R.id.menu_select_add_to_playlist).getVisibility());
		tap(menu().findViewById(R.id.menu_select_delete));
		assertEquals(road.getString(R.string.delete_song_successfully), TestSupport.dialogText());
		// Deleting the only song empties the playlist, and waitUntil covers the time until the
		// screen switches to its empty layout.
		TestSupport.waitUntil(() -> road.findViewById(R.id.playlist_screen_empty_layout).getVisibility() == View.VISIBLE);
		assertEquals(road.getString(R.string.playlist_empty), text(road, R.id.playlist_screen_empty_text));
	}

	/**
	 * Taps the menu button of the playlist row with the given title; the popup is then reached
	 * through PlayerHost.menu().
	 */
	private static void openMenu(PlaylistsAlbumsSongsActivity playlist, String title) {
		tap(row(TestSupport.find(playlist, R.id.playlists_screen_recyclerview), title).findViewById(R.id.playlists_screen_items_song_menu_button));
	}
}
