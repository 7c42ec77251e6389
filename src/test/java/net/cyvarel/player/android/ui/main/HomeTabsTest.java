package net.cyvarel.player.android.ui.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.main.view.ArtistsTabFragment;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
		View oldRow = TestSupport.row(features, "Indie Radio").findViewById(R.id.home_screen_fragments_playlists_albums_container);
		RecyclerView.Adapter oldFeatures = features.getAdapter();
		Browse.pullToRefresh(TestSupport.find(home, R.id.fragment_home_playlist_albums_artists_swipe_refresh_layout));
		RecyclerView recent = TestSupport.find(home, R.id.home_screen_playlist_recently_listen_recyclerview);
		Browse.waitRows(recent, 1);
		assertEquals(Arrays.asList("Morning Commute"), Browse.titles(recent));
		assertEquals(View.GONE, noRecent.getVisibility());
		// A row tapped just as the refresh replaced it opens nothing.
		TestSupport.waitUntil(() -> features.getAdapter() != oldFeatures);
		TestSupport.tap(oldRow);
		assertNull(TestSupport.nextStarted(home));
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

		// A photo tapped just as the next search replaced its row opens nothing.
		View nora = TestSupport.row(found, "Nora Vale").findViewById(R.id.home_screen_fragment_artist_circleimage_artists);
		Browse.search(home, "aoi");
		TestSupport.waitUntil(() -> Browse.titles(found).equals(Arrays.asList("Aoi Harbor")));
		TestSupport.tap(nora);
		assertNull(TestSupport.nextStarted(home));
		// A search that finds no one shows the empty text instead of the last results.
		Browse.search(home, "zzz");
		TestSupport.waitUntil(() -> TestSupport.find(home, R.id.home_screen_fragment_artists_empty_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, found.getVisibility());
	}

	@Test
	public void artistsGridAsksForOnePageAtATime() throws Exception {
		// Pages of one artist, so the three artists come as three pages.
		Field limit = ArtistsTabFragment.class.getDeclaredField("LIMIT");
		limit.setAccessible(true);
		limit.set(null, 1);
		try {
			HomeScreenActivity home = TestSupport.startSignedIn("Sora");
			Field queue = SelsaViaApplication.class.getDeclaredField("requestQueue");
			queue.setAccessible(true);
			// The artist pages on their way at once, and the most of them at any time.
			AtomicInteger open = new AtomicInteger();
			AtomicInteger most = new AtomicInteger();
			((RequestQueue) queue.get(SelsaViaApplication.getInstance())).addRequestEventListener((request, event) -> {
				if (request.getUrl().endsWith("/artists/search") && event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
					most.accumulateAndGet(open.incrementAndGet(), Math::max);
				} else if (request.getUrl().endsWith("/artists/search") && event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
					open.decrementAndGet();
				}
			});
			TestSupport.tab(home, 2);
			RecyclerView grid = TestSupport.find(home, R.id.home_screen_playlist_new_release_recyclerview);
			TestSupport.waitUntil(() -> grid.getAdapter() != null);
			// Laid out, the grid shows its last artist and asks for the next page; the user goes on
			// scrolling at the bottom while that page is on its way.
			TestSupport.laidOut(grid);
			Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
			scrolled.setAccessible(true);
			scrolled.invoke(grid, 0, 0);
			scrolled.invoke(grid, 0, 0);
			TestSupport.waitUntil(() -> Browse.titles(grid).size() == 3);
			assertEquals(Arrays.asList("Aoi Harbor", "Nora Vale", "The Paper Lanterns"), Browse.titles(grid));
			assertEquals(1, most.get());
		} finally {
			limit.set(null, 100);
		}
	}
}
