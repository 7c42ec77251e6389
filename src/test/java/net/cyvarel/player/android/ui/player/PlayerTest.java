package net.cyvarel.player.android.ui.player;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenSeeAllAlbumsSongsActivity;
import net.cyvarel.player.android.ui.customComponent.gifview.GifView;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.player.view.PlayerBigScreenActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static net.cyvarel.player.android.TestSupport.text;
import static net.cyvarel.player.android.player.PlayerHost.image;
import static net.cyvarel.player.android.player.PlayerHost.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing songs from the lists, the small player and the full player, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() {
		PlayerHost.prepare();
	}

	/** All songs: a tap plays the song, the small player shows it and pauses and resumes it; the play is counted. */
	@Test
	public void playsFromAllSongsWithTheSmallPlayer() {
		SongActivity songs = PlayerHost.allSongs(TestSupport.startSignedIn("Player"));
		int plays = PlayerHost.serverSong(2).getPlayCount();
		RecyclerView list = TestSupport.find(songs, R.id.menu_song_recyclerview);
		TestSupport.tap(TestSupport.row(list, "Salt Wind").findViewById(R.id.song_information_area));
		PlayerHost.waitPlaying("Salt Wind");
		PlayerHost.tick();
		assertEquals(View.VISIBLE, songs.findViewById(R.id.player_small_container).getVisibility());
		assertEquals("Salt Wind", text(songs, R.id.player_small_title_song_text));
		assertEquals("Aoi Harbor", text(songs, R.id.player_small_artist_name));
		assertEquals(R.drawable.ic_pause_items, image(songs, R.id.player_small_play_pause_button));
		TestSupport.waitUntil(() -> PlayerHost.serverSong(2).getPlayCount() == plays + 1);

		TestSupport.tap(songs.findViewById(R.id.player_small_play_pause_button));
		assertEquals(R.drawable.ic_play_items, image(songs, R.id.player_small_play_pause_button));
		assertFalse(player().getPlayer().isPlaying());
		TestSupport.tap(songs.findViewById(R.id.player_small_play_pause_button));
		assertEquals(R.drawable.ic_pause_items, image(songs, R.id.player_small_play_pause_button));
		assertTrue(player().getPlayer().isPlaying());
	}

	/** A playlist's songs, the artist's songs (the artist page opened from a song's menu), and see-all's Play and Shuffle. */
	@Test
	public void playsFromPlaylistsAndArtistLists() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.playFromMorningCommute("Lists", "Paper Boats");
		PlayerHost.tick();
		assertEquals("Paper Boats", text(playlist, R.id.player_small_title_song_text));

		TestSupport.pause();
		TestSupport.tap(TestSupport.row(TestSupport.find(playlist, R.id.playlists_screen_recyclerview), "Quiet Engines")
				.findViewById(R.id.playlists_screen_items_song_menu_button));
		TestSupport.tap(PlayerHost.menu().findViewById(R.id.menu_select_see_artist_page));
		ArtistsScreenActivity artist = TestSupport.next(playlist, ArtistsScreenActivity.class);
		RecyclerView artistSongs = TestSupport.find(artist, R.id.artists_screen_playlist_recyclerview);
		TestSupport.tap(TestSupport.row(artistSongs, "Static Garden").findViewById(R.id.artists_screen_see_all_albums_songs_container));
		PlayerHost.waitPlaying("Static Garden");
		PlayerHost.tick();
		assertEquals("Static Garden", text(artist, R.id.player_small_title_song_text));
		// The playlist screen, left for the artist page, no longer polls the player.
		int shown = playlist.pb.getProgress();
		PlayerHost.tick();
		assertEquals(shown, playlist.pb.getProgress());

		// No screen opens the songs' see-all (the artist page's "see all" opens the albums'), so it is started as
		// that button would start it with the songs' type.
		ArtistsScreenSeeAllAlbumsSongsActivity seeAll = Robolectric.buildActivity(ArtistsScreenSeeAllAlbumsSongsActivity.class,
				new Intent(artist, ArtistsScreenSeeAllAlbumsSongsActivity.class).putExtra("artist_id", "3")
						.putExtra(ActivityBase.ExtraKey.TYPE.toString(), 0)).setup().get();
		TestSupport.row(TestSupport.find(seeAll, R.id.artists_screen_see_all_recyclerview), "Quiet Engines");
		TestSupport.tap(seeAll.findViewById(R.id.button_play));
		PlayerHost.waitPlaying("Quiet Engines");
		assertFalse(player().isShuffle());
		TestSupport.tap(seeAll.findViewById(R.id.button_shuffle));
		assertTrue(player().isShuffle());
		TestSupport.waitUntil(() -> player().getPlayer() != null && player().getPlayer().isPlaying()
				&& player().getPlayingSongDetail().size() == 2);
	}

	/** The full player: play/pause with the level meter, next and previous, seek, shuffle, repeat, like and share. */
	@Test
	public void fullPlayer() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.playFromMorningCommute("Full", "Harbor Lights");
		PlayerHost.tick();
		TestSupport.pause();
		TestSupport.tap(((View) playlist.findViewById(R.id.player_small_song_image).getParent()));
		PlayerBigScreenActivity big = TestSupport.next(playlist, PlayerBigScreenActivity.class);
		GifView meter = TestSupport.find(big, R.id.player_screen_vumeter);
		assertEquals("Harbor Lights", text(big, R.id.player_big_song_title_text));
		assertTrue(runs(meter));

		TestSupport.tap(big.findViewById(R.id.player_screen_player_play_plause_button));
		assertFalse(player().getPlayer().isPlaying());
		assertFalse(runs(meter));
		assertEquals(R.drawable.ic_player_play, image(big, R.id.player_screen_player_play_plause_button));
		TestSupport.tap(big.findViewById(R.id.player_screen_player_play_plause_button));
		assertTrue(player().getPlayer().isPlaying());
		assertTrue(runs(meter));

		TestSupport.tap(big.findViewById(R.id.player_screen_player_forward_button));
		PlayerHost.waitPlaying("Paper Boats");
		assertEquals("Paper Boats", text(big, R.id.player_big_song_title_text));
		TestSupport.tap(big.findViewById(R.id.player_screen_player_backward_button));
		PlayerHost.waitPlaying("Harbor Lights");
		assertEquals("Harbor Lights", text(big, R.id.player_big_song_title_text));

		PlayerHost.tick();
		AppCompatSeekBar seek = TestSupport.find(big, R.id.player_screen_seek_bar);
		seek.setProgress(60000);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		TestSupport.waitUntil(() -> player().getProgress() >= 60000);
		// A song that ends by itself: the next one plays, and the full player shows it.
		seek.setProgress(199500);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		PlayerHost.tick();
		PlayerHost.waitPlaying("Paper Boats");
		assertEquals("Paper Boats", text(big, R.id.player_big_song_title_text));

		TestSupport.tap(big.findViewById(R.id.player_screen_player_shuffle_button));
		assertTrue(player().isShuffle());
		assertEquals(R.drawable.ic_player_shuffle_on, image(big, R.id.player_screen_player_shuffle_button));
		TestSupport.tap(big.findViewById(R.id.player_screen_player_shuffle_button));
		assertFalse(player().isShuffle());

		View repeat = big.findViewById(R.id.player_screen_player_loop_button);
		TestSupport.tap(repeat);
		assertEquals(1, player().getRepeatState());
		assertTrue(player().getPlayer().isLooping());
		assertEquals(R.drawable.ic_player_loop_one_blue, image(big, R.id.player_screen_player_loop_button));
		// Repeat-one holds for the next song too.
		TestSupport.tap(big.findViewById(R.id.player_screen_player_forward_button));
		PlayerHost.waitPlaying("Quiet Engines");
		assertTrue(player().getPlayer().isLooping());
		TestSupport.tap(repeat);
		assertEquals(2, player().getRepeatState());
		assertFalse(player().getPlayer().isLooping());
		assertEquals(R.drawable.ic_player_loop_all, image(big, R.id.player_screen_player_loop_button));
		TestSupport.tap(repeat);
		assertFalse(player().isRepeat());
		assertEquals(R.drawable.ic_player_loop, image(big, R.id.player_screen_player_loop_button));

		TestSupport.tap(big.findViewById(R.id.player_screen_artist_page_button));
		Intent chooser = shadowOf(big).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(PlayerHost.playing().getMusic().getShareLink()));

		// The menu's See album: the close button shows again with the rest of the player.
		TestSupport.tap(big.getSupportActionBar().getCustomView().findViewById(R.id.rightImageButton));
		TestSupport.pause();
		TestSupport.tap(big.findViewById(R.id.player_screen_menu_select_see_album));
		assertEquals(View.VISIBLE, big.getSupportActionBar().getCustomView().findViewById(R.id.leftImageButton).getVisibility());
	}

	/** Shuffle shuffles the queue once: skipping on keeps its order, so no song comes twice. */
	@Test
	public void shuffledQueueKeepsItsOrder() {
		SongActivity songs = PlayerHost.allSongs(TestSupport.startSignedIn("Shuffle"));
		TestSupport.tap(TestSupport.row(TestSupport.find(songs, R.id.menu_song_recyclerview), "Harbor Lights").findViewById(R.id.song_information_area));
		PlayerHost.waitPlaying("Harbor Lights");
		PlayerHost.tick();
		TestSupport.pause();
		TestSupport.tap(((View) songs.findViewById(R.id.player_small_song_image).getParent()));
		PlayerBigScreenActivity big = TestSupport.next(songs, PlayerBigScreenActivity.class);
		TestSupport.tap(big.findViewById(R.id.player_screen_player_shuffle_button));
		TestSupport.tap(big.findViewById(R.id.player_screen_player_forward_button));
		List<Object> order = new ArrayList<>(player().getPlayingSongDetail());
		PlayerHost.waitPlaying(PlayerHost.playing().getMusic().getMusicTitle());
		TestSupport.tap(big.findViewById(R.id.player_screen_player_forward_button));
		assertEquals(order, player().getPlayingSongDetail());
		PlayerHost.waitPlaying(PlayerHost.playing().getMusic().getMusicTitle());
	}

	/** The last song, played to its end, plays again from the small player's play button. */
	@Test
	public void lastSongPlaysAgainAfterItEnded() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.playFromMorningCommute("Again", "Low Tide");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
		assertEquals(null, player().getPlayer());
		TestSupport.tap(playlist.findViewById(R.id.player_small_play_pause_button));
		PlayerHost.waitPlaying("Low Tide");
	}

	/** A like from the small player and one from the full player toggle the song's like, and the server keeps it. */
	@Test
	public void likesFromBothPlayersPersist() {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.playFromMorningCommute("Likes", "Quiet Engines");
		PlayerHost.tick();
		assertFalse(PlayerHost.serverSong(9).getLikeFlag());
		TestSupport.tap(playlist.findViewById(R.id.player_small_like_checkbox));
		TestSupport.waitUntil(() -> image(playlist, R.id.player_small_like_checkbox) == R.drawable.ic_like_on);
		assertTrue(PlayerHost.serverSong(9).getLikeFlag());

		TestSupport.pause();
		TestSupport.tap(((View) playlist.findViewById(R.id.player_small_song_image).getParent()));
		PlayerBigScreenActivity big = TestSupport.next(playlist, PlayerBigScreenActivity.class);
		assertEquals(R.drawable.ic_like_on, image(big, R.id.player_screen_lyrics_button));
		// The server's answer shows as the count.
		TestSupport.tap(big.findViewById(R.id.player_screen_lyrics_button));
		TestSupport.waitUntil(() -> text(big, R.id.player_screen_like_number_count_text).equals("0"));
		assertEquals(R.drawable.ic_like_off, image(big, R.id.player_screen_lyrics_button));
		assertFalse(PlayerHost.serverSong(9).getLikeFlag());
		TestSupport.tap(big.findViewById(R.id.player_screen_lyrics_button));
		TestSupport.waitUntil(() -> text(big, R.id.player_screen_like_number_count_text).equals("1"));
		assertEquals(R.drawable.ic_like_on, image(big, R.id.player_screen_lyrics_button));
		assertTrue(PlayerHost.serverSong(9).getLikeFlag());
	}

	/** A song whose sound cannot be prepared does not play: the player is let go and the small player stays paused. */
	@Test
	public void songThatCannotBePreparedDoesNotPlay() {
		org.robolectric.shadows.ShadowMediaPlayer.addException(
				org.robolectric.shadows.util.DataSource.toDataSource(PlayerHost.soundUrl(6)), new java.io.IOException("no sound"));
		// The sound's address comes from the server; the player is made once it has come.
		final boolean[] made = new boolean[1];
		org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = true);
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.morningCommute("Broken");
		TestSupport.tap(TestSupport.row(TestSupport.find(playlist, R.id.playlists_screen_recyclerview), "Paper Boats")
				.findViewById(R.id.playlists_screen_items_song_container));
		TestSupport.waitUntil(() -> made[0]);
		PlayerHost.tick();
		assertEquals(null, player().getPlayer());
		assertTrue(player().isAudioPaused());
		assertEquals(R.drawable.ic_play_items, image(playlist, R.id.player_small_play_pause_button));
	}

	/** Whether the level meter animates (GifView keeps it in its "paused" field; nothing else tells). */
	private static boolean runs(GifView meter) {
		try {
			java.lang.reflect.Field paused = GifView.class.getDeclaredField("paused");
			paused.setAccessible(true);
			return !paused.getBoolean(meter);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
