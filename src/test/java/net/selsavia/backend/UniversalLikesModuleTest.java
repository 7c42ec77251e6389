/*
 * Likes item "2" as a new user through UninversalLikesMoodule, then reads the item's likes and
 * looks for the like id that the change call answered.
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
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UniversalLikesModuleTest {

	static {
		TestSupport.useStandInServer();
	}

	/** A song liked as the player likes it shows among the song's likes, under the answered like id. */
	@Test
	public void likedSongShowsInItsLikes() {
		Backend.signUp("Ren");
		UninversalLikesMoodule module = UninversalLikesMoodule.create(new AndroidEventLoop(), new AndroidHttp(),
				new AndroidThreadLauncher(), Backend.preferences());

		final Backend.Answer<String> like = new Backend.Answer<>();
		// Only the like id is kept and the count is ignored. Store.changeMark answers an empty id
		// when no mark exists afterwards, which the isEmpty check below would catch.
		module.changeLikeStatus("5", "11", "", "2", true, new LikeUpdateOserver() {
			@Override
			public void onUpdateLikeSuccess(int count, String likeId) {
				like.set(likeId);
			}

			@Override
			public void onUpdateLikeFailed(ErrorResponse errorResponse) {
				like.set(errorResponse);
			}
		});
		String likeId = like.success();
		assertFalse(likeId.isEmpty());

		final Backend.Answer<ArrayList<LikeModel>> likes = new Backend.Answer<>();
		module.requestLikesInformation("5", "2", new UniversalLikesObserver() {
			@Override
			public void onLoadUniversalLikesFailed(ErrorResponse errorResponse) {
				likes.set(errorResponse);
			}

			@Override
			public void onLoadUniversalLikesSuccess(ArrayList<LikeModel> modelList) {
				likes.set(modelList);
			}
		});
		// Scans the whole list instead of looking at one position, because other users' likes on
		// the same item are listed too; |= keeps found true once any entry matches both the id and
		// the item.
		boolean found = false;
		for (LikeModel model : likes.success()) {
			found |= model.getLikeId().equals(likeId) && model.getItemId().equals("2");
		}
		assertEquals(true, found);
	}
}
