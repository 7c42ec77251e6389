package net.cyvarel.player.android.ui.player;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() {
		PlayerHost.prepare();
	}

	@Test
	public void playsFromAllSongs() {
		System.out.println("T start " + System.currentTimeMillis());
		HomeScreenActivity home = TestSupport.startSignedIn("Player");
		System.out.println("T home " + System.currentTimeMillis());
		((NavigationView) home.findViewById(R.id.home_screen_navigation_view)).getMenu().performIdentifierAction(R.id.navigation_songs, 0);
		SongActivity songs = TestSupport.next(home, SongActivity.class);
		RecyclerView list = PlayerHost.view(songs, R.id.menu_song_recyclerview);
		PlayerHost.row(list, "Salt Wind").findViewById(R.id.song_information_area).performClick();
		PlayerHost.waitPlaying("Salt Wind");
		System.out.println("T playing " + System.currentTimeMillis());
		PlayerHost.tick();
		System.out.println("T ticked " + System.currentTimeMillis());
		assertEquals("Salt Wind", PlayerHost.text(songs, R.id.player_small_title_song_text));
		assertEquals("Aoi Harbor", PlayerHost.text(songs, R.id.player_small_artist_name));
		assertEquals(View.VISIBLE, songs.findViewById(R.id.player_small_container).getVisibility());
		ImageView playPause = PlayerHost.view(songs, R.id.player_small_play_pause_button);
		assertEquals(R.drawable.ic_pause_items, shadowOf(playPause.getDrawable()).getCreatedFromResId());
	}
}
