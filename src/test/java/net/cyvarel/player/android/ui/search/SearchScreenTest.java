/*
 * Walks the search screen opened from Home's drawer: a query with no matches, a query with one
 * artist match, a pull to refresh that repeats it, and a tap that opens that artist's page. It
 * ends by starting a second search screen, running a search on it and destroying the screen before
 * the answer comes back.
 */
package net.cyvarel.player.android.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.main.Browse;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.search.view.SearchScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 3: the search screen lists the matching artists with their count and opens an artist's page. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

	@Test
	public void queryListsMatchesAndATapOpensTheArtist() throws Exception {
		HomeScreenActivity home = TestSupport.startSignedIn("Nao");
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_search);
		SearchScreenActivity search = TestSupport.next(home, SearchScreenActivity.class);

		Browse.search(search, "zzz");
		Browse.waitRows(search, R.id.search_screen_recyclerview_all, 0);
		// The count label reads 0 when the list is empty.
		assertEquals("0 results for zzz", TestSupport.text(search, R.id.search_screen_search_count));

		Browse.search(search, "harbor");
		RecyclerView found = Browse.waitRows(search, R.id.search_screen_recyclerview_all, 1);
		assertEquals("1 results for harbor", TestSupport.text(search, R.id.search_screen_search_count));
		assertEquals(Arrays.asList("青い港"), Browse.titles(found));
		// A pull on the list searches the same query again.
		SwipeRefreshLayout pull = TestSupport.find(search, R.id.search_screen_swipe_refresh_all);
		Browse.pullToRefresh(pull);
		// The refresh spinner must stop before the unchanged count is checked, or the check could
		// run before the repeated search answers.
		TestSupport.waitUntil(() -> !pull.isRefreshing());
		assertEquals("1 results for harbor", TestSupport.text(search, R.id.search_screen_search_count));

		TestSupport.tap(TestSupport.row(found, "青い港"));
		ArtistsScreenActivity artist = TestSupport.next(search, ArtistsScreenActivity.class);
		// The artist page fills its name asynchronously, so the test waits for it to match the
		// tapped row.
		TestSupport.waitUntil(() -> TestSupport.text(artist, R.id.artists_screen_screen_text_artist_name).equals("青い港"));

		// A search screen left while its search runs: the answer comes after the screen is gone.
		ActivityController<SearchScreenActivity> left = Robolectric.buildActivity(SearchScreenActivity.class).setup();
		Browse.search(left.get(), "harbor");
		// Commits pending fragment transactions so that the search's fragment is in place before
		// the screen is torn down.
		left.get().getSupportFragmentManager().executePendingTransactions();
		left.pause().stop().destroy();
		// Wall-clock time rather than the Robolectric clock keeps the loop running for at least
		// two real seconds, so the late answer arrives after destroy; the test passes if nothing
		// fails meanwhile.
		long answered = System.currentTimeMillis() + 2000;
		TestSupport.waitUntil(() -> System.currentTimeMillis() > answered);
	}
}
