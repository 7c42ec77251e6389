/*
 * Checks SearchHistoryList's stored tags with no server involved. Added tags come back newest
 * first, a delete by time stamp removes only that tag, and a second list made for the same key
 * reads what the first one left.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidThreadLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryListTest {

	/**
	 * Performs one operation, chosen by which argument is non-null. An add takes precedence over a
	 * delete, and both null means a plain read. It returns the list the observer received, failing
	 * if that arrived off the main thread.
	 */
	private static ArrayList<SearchHistoryTag> answer(SearchHistoryList list, String add, String deleteStamp) {
		final Backend.Answer<ArrayList<SearchHistoryTag>> answer = new Backend.Answer<>();
		SearchHistoryObserver observer = new SearchHistoryObserver() {
			@Override
			public void onLoadSearchHistory(ArrayList<SearchHistoryTag> searchHistoryTags) {
				answer.set(searchHistoryTags);
			}
		};
		if (add != null) {
			list.addSearchTag(observer, add);
		} else if (deleteStamp != null) {
			list.deleteSearchHistoryTag(observer, deleteStamp);
		} else {
			list.getSearchHistoryList(observer);
		}
		return answer.success();
	}

	/** Tags come back newest first; one goes by its time stamp; another list for the same key sees the same tags. */
	@Test
	public void tagsAreKeptPerKey() {
		SearchHistoryList list = SearchHistoryList.createSearchHistory(new AndroidEventLoop(), new AndroidThreadLauncher(), "artists-test");
		answer(list, "harbor", null);
		ArrayList<SearchHistoryTag> tags = answer(list, "lantern", null);
		assertEquals("lantern", tags.get(0).getTagName());
		assertEquals("harbor", tags.get(1).getTagName());

		// Deletes the newest tag, "lantern", by its time stamp, so only "harbor" should remain for
		// this key.
		answer(list, null, tags.get(0).getTimeStamp());
		SearchHistoryList again = SearchHistoryList.createSearchHistory(new AndroidEventLoop(), new AndroidThreadLauncher(), "artists-test");
		tags = answer(again, null, null);
		assertEquals(1, tags.size());
		assertEquals("harbor", tags.get(0).getTagName());
	}
}
