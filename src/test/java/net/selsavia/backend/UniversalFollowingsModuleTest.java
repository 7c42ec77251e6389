/*
 * Follows item "2" as a new user through UniversalFollowingsModule, then reads the followings
 * back. The count answered by the follow must equal the length of the list, and the item just
 * followed must come last.
 */
package net.selsavia.backend;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;

import net.cyvarel.player.android.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UniversalFollowingsModuleTest {

	static {
		TestSupport.useStandInServer();
	}

	/** Following an artist as the artist page does counts the follow and lists it as the user's. */
	@Test
	public void followedArtistIsListed() {
		Backend.signUp("Yui");
		UniversalFollowingsModule module = UniversalFollowingsModule.create(new AndroidEventLoop(), new AndroidHttp(),
				new AndroidThreadLauncher(), Backend.preferences());

		final Backend.Answer<Integer> follow = new Backend.Answer<>();
		// The count answered here covers every user's follows of this item, so the list read below
		// must cover the same set for the lengths to match.
		module.changeFollowingStatus("3", "6", "", "2", true, new FollowingsUpdateOserver() {
			@Override
			public void onUpdateFollowingSuccess(int count) {
				follow.set(count);
			}

			@Override
			public void onUpdateFollowingFailed(ErrorResponse errorResponse) {
				follow.set(errorResponse);
			}
		});
		int count = follow.success();

		final Backend.Answer<ArrayList<FollowingModel>> followings = new Backend.Answer<>();
		module.requestFollowingsInformation("3", "2", new UniversalFollowingsObserver() {
			@Override
			public void onLoadUniversalFollowingsFailed(ErrorResponse errorResponse) {
				followings.set(errorResponse);
			}

			@Override
			public void onLoadUniversalFollowingsSuccess(ArrayList<FollowingModel> modelList) {
				followings.set(modelList);
			}
		});
		ArrayList<FollowingModel> list = followings.success();
		// Store.markList walks the follows in the order they were made, so the newest follow is
		// the last entry.
		assertEquals(count, list.size());
		assertEquals("2", list.get(list.size() - 1).getItemId());
	}
}
