/*
 * Drives the playlist and album screen through Robolectric: two tests open it by tapping rows on
 * the home screen and check the song titles, title, song count and total time it shows, while a
 * third builds it straight from an intent with an id the server has no record of. The first test
 * then returns home and refreshes, checking that opening a playlist records a play in the recently
 * listened row. The second test also binds adapter rows by hand, checking that a row reused for a
 * song with an empty image keeps the no-image picture while an earlier cover load for it is still
 * pending.
 */
package net.cyvarel.player.android.ui.playlists;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.PlayerHost;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.playlists.model.ModelCollections;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.cyvarel.player.android.ui.playlists.view.adapters.PlaylistsAlbumsSongsAdapter;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a playlist or an album opened from the lists shows its songs, counts and total time. */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {

	@Test
	public void playlistFromTheHomeRowShowsItsSongsAndCountsItsPlay() throws Exception {
		HomeScreenActivity home = TestSupport.startSignedIn("Mio");
		RecyclerView newest = TestSupport.find(home, R.id.home_screen_playlist_new_release_recyclerview);
		// The home row's adapter is set only after the home data arrives, so the row lookup waits
		// for it rather than reading an empty list.
		TestSupport.waitUntil(() -> newest.getAdapter() != null);
		TestSupport.tap(TestSupport.row(newest, "Morning Commute"));
		PlaylistsAlbumsSongsActivity playlist = TestSupport.next(home, PlaylistsAlbumsSongsActivity.class);
		RecyclerView songs = Browse.waitRows(playlist, R.id.playlists_screen_recyclerview, 4);
		assertEquals(Arrays.asList("Harbor Lights", "Paper Boats", "Quiet Engines", "Low Tide"), Browse.titles(songs));
		assertEquals("Morning Commute", TestSupport.text(playlist, R.id.playlists_screen_title));
		// The time label drops the fraction of a minute, so 14.6 minutes shows as 14 rather than
		// 15.
		assertEquals("4 songs", TestSupport.text(playlist, R.id.playlists_screen_songs_count));
		// 215 + 201 + 262 + 198 s = 14.6 min
		assertEquals("14 " + playlist.getString(R.string.common_minutes), TestSupport.text(playlist, R.id.playlists_screen_time_count));

		// The screen sent the playlist's play: the user's recently listened row now holds it.
		playlist.onBackPressed();
		// The recently listened row picks up the play only after a pull-to-refresh reloads the
		// home lists.
		Browse.pullToRefresh(TestSupport.find(home, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout));
		RecyclerView recent = Browse.waitRows(home, R.id.home_screen_playlist_recently_listen_recyclerview, 1);
		assertEquals(Arrays.asList("Morning Commute"), Browse.titles(recent));
	}

	@Test
	public void channelFromTheFeaturesRow() {
		HomeScreenActivity home = TestSupport.startSignedIn("Rei");
		RecyclerView features = Browse.waitRows(home, R.id.home_screen_playlist_features_recyclerview, 2);
		TestSupport.tap(TestSupport.row(features, "Indie Radio"));
		PlaylistsAlbumsSongsActivity channel = TestSupport.next(home, PlaylistsAlbumsSongsActivity.class);
		RecyclerView songs = Browse.waitRows(channel, R.id.playlists_screen_recyclerview, 3);
		assertEquals(Arrays.asList("Salt Wind", "Candle Street", "Quiet Engines"), Browse.titles(songs));

		// A row rebound to a song without a cover while its last cover still loads keeps the no-image picture.
		PlaylistsAlbumsSongsAdapter adapter = new PlaylistsAlbumsSongsAdapter(channel, new ArrayList<>(Arrays.asList(
				song(System.getProperty("selsavia.api.url") + "/images/album/loading.png"), song(""))), 0, "", channel, channel, false);
		// Both holders come from an adapter over two songs: index 0 has a cover path on the API
		// server and index 1 has an empty image. The holder other keeps the index 0 binding and
		// tells the test when that cover load has been delivered.
		PlaylistsAlbumsSongsAdapter.ViewHolder row = adapter.onCreateViewHolder(songs, 0), other = adapter.onCreateViewHolder(songs, 0);
		adapter.onBindViewHolder(row, 0);
		adapter.onBindViewHolder(other, 0);
		// Rebinding row to the imageless song while its index 0 cover request is still in flight
		// is the case under test.
		adapter.onBindViewHolder(row, 1);
		// Picasso hands its loads over after a delay on the screen's clock.
		TestSupport.waitUntil(() -> {
			// Each tick lets the delayed image hand-over run; the loop ends once other's image
			// view holds a drawable, meaning the index 0 load has completed.
			PlayerHost.tick();
			return ((ImageView) other.itemView.findViewById(R.id.playlists_screen_items_song_image)).getDrawable() != null;
		});
		// Had the late cover load landed on row, its drawable would not be created from the
		// no-image resource.
		assertEquals(R.drawable.ic_song_no_image, shadowOf(((ImageView) row.itemView.findViewById(R.id.playlists_screen_items_song_image)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * Builds a one-song collection entry in which only the cover image varies; every other
	 * argument is fixed, so the rows differ only by image.
	 */
	private static ModelCollections song(String image) {
		return new ModelCollections(new CollectionItem("", "", "1", new Music(1, "Song", 200, image, 1, 1, "", "", "", "", false, false, 0, 0, false, "", "", 0, false, "")), false, 0, 0);
	}

	@Test
	public void unknownCollectionShowsNotFound() {
		TestSupport.signUp("Ran", "secret-1");
		// Opens the screen directly with a collection id the server does not know, a type extra of
		// 1 and an empty album image, skipping the home screen.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlaylistsAlbumsSongsActivity.class)
				.putExtra("collection_id", "999").putExtra(ActivityBase.ExtraKey.TYPE.toString(), 1).putExtra("album_image", "");
		PlaylistsAlbumsSongsActivity album = Robolectric.buildActivity(PlaylistsAlbumsSongsActivity.class, intent).setup().get();
		// The unknown collection is reported in a dialog that uses the 404 error text.
		TestSupport.waitForDialog(album.getString(R.string.login_error_message_404));
	}
}
