/*
 * Checks the lyrics screen reached from the full-size player. A song is played from the all-songs
 * list, the small player opens the big player, the action bar button opens its menu, and the
 * lyrics entry opens LyricsScreenActivity. There the playing song's lyrics are compared with the
 * server's. The forward button then moves to the next song, whose title, empty-lyrics text and
 * seek bar length are checked. PlayerHost.prepare runs before each test, ahead of any screen.
 */
package net.cyvarel.player.android.ui.lyrics;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.lyrics.view.LyricsScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.player.view.PlayerBigScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static net.cyvarel.player.android.TestSupport.tap;
import static net.cyvarel.player.android.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** The playing song's lyrics, opened from the full player's menu. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

	@Before
	public void setUp() {
		PlayerHost.prepare();
	}

	/** The lyrics of the playing song; the next song has none and shows the empty text. */
	@Test
	public void showsTheLyricsAndTheEmptyText() {
		// The next song is shorter, so its seek bar has another length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlayerHost.soundUrl(8)), new ShadowMediaPlayer.MediaInfo(95000, 0));
		// Signs in a new user and opens the all-songs list through PlayerHost.
		SongActivity songs = PlayerHost.allSongs(TestSupport.startSignedIn("Lyrics"));
		RecyclerView list = TestSupport.find(songs, R.id.menu_song_recyclerview);
		tap(TestSupport.row(list, "Harbor Lights").findViewById(R.id.song_information_area));
		// Waits until the player reports the tapped song, then ticks it, before the small player
		// is tapped.
		PlayerHost.waitPlaying("Harbor Lights");
		PlayerHost.tick();
		TestSupport.pause();
		// The tap goes to the parent of the small player's image, not to the image itself.
		tap((View) songs.findViewById(R.id.player_small_song_image).getParent());
		PlayerBigScreenActivity big = TestSupport.next(songs, PlayerBigScreenActivity.class);
		// The menu opens from the right image button of the big player's custom action bar.
		tap(big.getSupportActionBar().getCustomView().findViewById(R.id.rightImageButton));
		// The menu must be visible before its lyrics entry is tapped.
		assertEquals(View.VISIBLE, big.findViewById(R.id.player_screen_menu_container).getVisibility());
		TestSupport.pause();
		tap(big.findViewById(R.id.player_screen_menu_select_lyrics));
		LyricsScreenActivity lyrics = TestSupport.next(big, LyricsScreenActivity.class);
		// Waits for the lyrics text to become visible before it is read.
		TestSupport.waitUntil(() -> lyrics.findViewById(R.id.lyrics_text).getVisibility() == View.VISIBLE);
		assertEquals("Harbor Lights", text(lyrics, R.id.lyrics_screen_song_title));
		// The text must equal both the server's lyrics for song 1 and the literal two lines below,
		// so a change on either side fails the test.
		assertEquals(PlayerHost.serverSong(1).getLyrics(), text(lyrics, R.id.lyrics_text));
		assertEquals("Lights on the water, one by one\nThe ships come home before the sun", text(lyrics, R.id.lyrics_text));

		tap(lyrics.findViewById(R.id.lyrics_screen_player_forward_button));
		// The title is checked right after the tap, while the lyrics and playback are waited for
		// below.
		assertEquals("Interlude (Instrumental)", text(lyrics, R.id.lyrics_screen_song_title));
		TestSupport.waitUntil(() -> text(lyrics, R.id.lyrics_text).equals(lyrics.getString(R.string.empty_lyrics)));
		PlayerHost.waitPlaying("Interlude (Instrumental)");
		PlayerHost.tick();
		// The seek bar's max must be the 95000 ms duration given to the next song at the top, not
		// the first song's length.
		assertEquals(95000, ((AppCompatSeekBar) TestSupport.find(lyrics, R.id.lyrics_screen_seek_bar)).getMax());
	}
}
