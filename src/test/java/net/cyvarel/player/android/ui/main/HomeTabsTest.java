package net.cyvarel.player.android.ui.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the home screen's three tabs, pull to refresh and the home search box. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	@Test
	public void playlistsTabShowsItsRowsAndPullToRefreshReloadsThem() throws Exception {
		HomeScreenActivity home = TestSupport.startSignedIn("Hana");
		RecyclerView features = Browse.waitRows(TestSupport.find(home, R.id.home_screen_playlist_features_recyclerview), 2);
		assertEquals(Arrays.asList("Indie Radio", "Acoustic Radio"), Browse.titles(features));
		RecyclerView newest = TestSupport.find(home, R.id.home_screen_playlist_new_release_recyclerview);
		TestSupport.waitUntil(() -> newest.getAdapter() != null);
		List<String> titles = Browse.titles(newest);
		assertTrue(titles.toString(), titles.indexOf("Late Night") >= 0 && titles.indexOf("Late Night") < titles.indexOf("Morning Commute"));
		RecyclerView mostLiked = TestSupport.find(home, R.id.home_screen_playlist_most_popular_recyclerview);
		TestSupport.waitUntil(() -> mostLiked.getAdapter() != null);
		assertTrue(Browse.titles(mostLiked).containsAll(Arrays.asList("Late Night", "Morning Commute")));
		// A new user has listened to nothing yet.
		TextView noRecent = TestSupport.find(home, R.id.home_screen_playlist_recently_listen_empty_text);
		assertEquals(View.VISIBLE, noRecent.getVisibility());

		// The user listens to a playlist elsewhere; a pull to refresh brings it into the row.
		Browse.sendPlayCount(home, "201");
		Browse.pullToRefresh(TestSupport.find(home, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout));
		RecyclerView recent = TestSupport.find(home, R.id.home_screen_playlist_recently_listen_recyclerview);
		Browse.waitRows(recent, 1);
		assertEquals(Arrays.asList("Morning Commute"), Browse.titles(recent));
		assertEquals(View.GONE, noRecent.getVisibility());
	}

	@Test
	public void albumsAndArtistsTabsAndTheSearchBox() {
		HomeScreenActivity home = TestSupport.startSignedIn("Ken");
		TestSupport.tab(home, 1);
		RecyclerView newAlbums = Browse.waitRows(home, R.id.home_screen_playlist_new_release_recyclerview, 4);
		assertEquals(Arrays.asList("Quiet Engines", "Tide Tables", "Harbor Lights", "Folded Light"), Browse.titles(newAlbums));

		TestSupport.tab(home, 2);
		RecyclerView grid = Browse.waitRows(home, R.id.home_screen_playlist_new_release_recyclerview, 3);
		assertEquals(Arrays.asList("Aoi Harbor", "Nora Vale", "The Paper Lanterns"), Browse.titles(grid));
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

		// The home search box sends its query to the artists tab.
		TestSupport.tab(home, 0);
		Browse.search(home, "nora");
		RecyclerView found = Browse.waitRows(home, R.id.home_screen_playlist_new_release_recyclerview, 1);
		assertEquals(Arrays.asList("Nora Vale"), Browse.titles(found));
	}
}
