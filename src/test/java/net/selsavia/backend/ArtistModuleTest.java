/*
 * Calls the artist module directly, without any screen: a search with empty text must return
 * artists whose count matches the list size, the first artist's id then fetches its info, and an
 * unknown id must fail with 404. Each request reports to an observer that stores its success or
 * error in a Backend.Answer, which the test then reads.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;

import net.cyvarel.player.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ArtistModuleTest {

	static {
		// The static block sets the server when the class loads, before any test in it runs.
		TestSupport.useStandInServer();
	}

	/**
	 * Each request gets a new module built from the Android event loop, HTTP client and thread
	 * launcher and the backend preferences.
	 */
	private static ArtistModule module() {
		return ArtistModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), Backend.preferences());
	}

	/**
	 * Both callbacks fill the same Answer, so the test reads one place whatever the outcome.
	 */
	private static ArtistInfoObserver observer(final Backend.Answer<ArtistInfo> answer) {
		return new ArtistInfoObserver() {
			@Override
			public void onArtistInfoSuccess(ArtistInfo artistInfo) {
				answer.set(artistInfo);
			}

			@Override
			public void onArtistInfoFailed(ErrorResponse error) {
				answer.set(error);
			}
		};
	}

	/** The search with no text, as My Page asks it, finds the artists; one of them opens its page. */
	@Test
	public void searchThenArtistInfo() {
		final Backend.Answer<ArtistSearchResult> search = new Backend.Answer<>();
		module().requestArtistSearch("", "", SearchSortType.NAME_ASC, 9999, 0, new ArtistSearchResultsObserver() {
			@Override
			public void onSearchResultSuccess(ArtistSearchResult searchResultObject) {
				search.set(searchResultObject);
			}

			@Override
			public void onSearchResultFailed(ErrorResponse error) {
				search.set(error);
			}
		});
		ArtistSearchResult result = search.success();
		assertFalse(result.getArtists().isEmpty());
		// The reported count must equal the number of artists returned in the list.
		assertEquals(result.getArtists().size(), result.getCount());
		Artist artist = result.getArtists().get(0);

		Backend.Answer<ArtistInfo> info = new Backend.Answer<>();
		module().requestArtistInfo(artist.getArtistId(), observer(info));
		ArtistInfo artistInfo = info.success();
		// The search gives the id as a string and the info gives it as a number, so the number is
		// converted before the comparison.
		assertEquals(artist.getArtistId(), String.valueOf(artistInfo.getArtistId()));
		assertEquals(artist.getArtistNameEng(), artistInfo.getArtistNameEng());
	}

	@Test
	public void unknownArtistFailsWith404() {
		Backend.Answer<ArtistInfo> info = new Backend.Answer<>();
		module().requestArtistInfo("999999", observer(info));
		// The answer is read as an error with status 404; the test relies on that read to check
		// the failure.
		info.error(404);
	}
}
