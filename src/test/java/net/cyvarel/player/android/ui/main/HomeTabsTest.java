package net.cyvarel.player.android.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
		RecyclerView features = Browse.waitRows(Browse.find(home, R.id.home_screen_playlist_features_recyclerview), 2);
		assertEquals(Arrays.asList("Indie Radio", "Acoustic Radio"), Browse.titles(features));
		RecyclerView newest = Browse.find(home, R.id.home_screen_playlist_new_release_recyclerview);
		TestSupport.waitUntil(() -> newest.getAdapter() != null);
		List<String> titles = Browse.titles(newest);
		assertTrue(titles.toString(), titles.indexOf("Late Night") >= 0 && titles.indexOf("Late Night") < titles.indexOf("Morning Commute"));
		RecyclerView mostLiked = Browse.find(home, R.id.home_screen_playlist_most_popular_recyclerview);
		TestSupport.waitUntil(() -> mostLiked.getAdapter() != null);
		assertTrue(Browse.titles(mostLiked).containsAll(Arrays.asList("Late Night", "Morning Commute")));
		// A new user has listened to nothing yet.
		TextView noRecent = Browse.find(home, R.id.home_screen_playlist_recently_listen_empty_text);
		assertEquals(View.VISIBLE, noRecent.getVisibility());

		// The user listens to a playlist elsewhere; a pull to refresh brings it into the row.
		Browse.sendPlayCount(home, "201");
		Browse.pullToRefresh(Browse.find(home, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout));
		RecyclerView recent = Browse.find(home, R.id.home_screen_playlist_recently_listen_recyclerview);
		Browse.waitRows(recent, 1);
		assertEquals(Arrays.asList("Morning Commute"), Browse.titles(recent));
		assertEquals(View.GONE, noRecent.getVisibility());
	}

	@Test
	public void albumsAndArtistsTabsAndTheSearchBox() {
		HomeScreenActivity home = TestSupport.startSignedIn("Ken");
		System.out.println("TABS " + home.getFragmentTabHost().getTabWidget().getChildCount() + " " + home.getFragmentTabHost().getTabWidget().getTabCount());
		home.getFragmentTabHost().getTabWidget().getChildTabViewAt(1).performClick();
		RecyclerView newAlbums = Browse.waitRows(Browse.find(home, R.id.home_screen_playlist_new_release_recyclerview), 4);
		assertEquals(Arrays.asList("Quiet Engines", "Tide Tables", "Harbor Lights", "Folded Light"), Browse.titles(newAlbums));

		home.getFragmentTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		RecyclerView grid = Browse.waitRows(Browse.find(home, R.id.home_screen_playlist_new_release_recyclerview), 3);
		assertEquals(Arrays.asList("Aoi Harbor", "Nora Vale", "The Paper Lanterns"), Browse.titles(grid));
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

		// The home search box sends its query to the artists tab.
		home.getFragmentTabHost().getTabWidget().getChildTabViewAt(0).performClick();
		SearchView.SearchAutoComplete box = Browse.find(home, R.id.search_src_text);
		box.setText("nora");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RecyclerView found = Browse.find(home, R.id.home_screen_playlist_new_release_recyclerview);
		TestSupport.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
		assertEquals(Arrays.asList("Nora Vale"), Browse.titles(found));
	}
}
