package net.cyvarel.player.android.ui.main;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.selsavia.backend.ActionType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.FollowingModel;
import net.selsavia.backend.LikeModel;
import net.selsavia.backend.UniversalFollowingsObserver;
import net.selsavia.backend.UniversalLikesObserver;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.PlayCountObserver;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import static net.cyvarel.player.android.TestSupport.find;
import static net.cyvarel.player.android.TestSupport.laidOut;
import static net.cyvarel.player.android.TestSupport.rows;
import static net.cyvarel.player.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the browsing tests share: reading what a list shows (its titles, its index) and what the
 * server holds for the signed-in user.
 */
@SuppressWarnings("unchecked")
public final class Browse {

	private Browse() {
	}

	/** The first text of each shown row (its title). */
	public static List<String> titles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		for (String row : rows(list)) {
			titles.add(row.split("\\|")[0]);
		}
		return titles;
	}

	/** Waits until the list shows the given number of rows. */
	public static RecyclerView waitRows(RecyclerView list, int count) {
		TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
		laidOut(list);
		return list;
	}

	/** What a pull on the list does: the refresh layout's listener runs, as after the gesture. */
	public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	/** Sends a play of a collection for the signed-in user, as another of the user's devices would. */
	public static void sendPlayCount(Activity screen, String collectionId) {
		final Object[] answer = new Object[1];
		((ActivityBase) screen).collectionsModule.requestToUpdatePlayCount(collectionId, new LocationModel("0", "0"),
				ActionType.COLLECTION_PLAY_COUNT, new PlayCountObserver() {
					@Override
					public void onUpdatePlayCountSuccess() {
						answer[0] = Boolean.TRUE;
					}

					@Override
					public void onUpdatePlayCountFailed(ErrorResponse errorResponse) {
						answer[0] = errorResponse;
					}
				});
		TestSupport.waitUntil(() -> answer[0] != null);
		assertEquals(Boolean.TRUE, answer[0]);
	}

	/** Opens the sort choices of a drawer list and taps the one at the index. */
	public static void sort(Activity screen, int index) {
		tap(find(screen, R.id.sort_by_area));
		LinearLayout choices = find(screen, R.id.sort_view_contents);
		tap(choices.getChildAt(index));
	}

	/** The letters of a list's side index. */
	public static List<String> index(Activity screen, int indexId) {
		LinearLayout index = find(screen, indexId);
		List<String> letters = new ArrayList<>();
		for (int i = 0; i < index.getChildCount(); i++) {
			letters.add(((TextView) index.getChildAt(i)).getText().toString());
		}
		return letters;
	}

	/** Whether the like image in the row shows "liked". */
	public static boolean liked(View row, int imageId) {
		ImageView like = row.findViewById(imageId);
		return shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.ic_like_on;
	}

	/** Types a query in a search box and presses the keyboard's search key. */
	public static void search(Activity screen, String query) {
		SearchView.SearchAutoComplete box = find(screen, R.id.search_src_text);
		box.setText(query);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** The ids of the artists the signed-in user follows, as the server lists them (My Page's list). */
	public static List<String> followedArtists(Activity screen) {
		final Object[] answer = new Object[1];
		((ActivityBase) screen).followingsModule.requestFollowingsInformation("3", "", new UniversalFollowingsObserver() {
			@Override
			public void onLoadUniversalFollowingsSuccess(ArrayList<FollowingModel> followings) {
				List<String> ids = new ArrayList<>();
				for (FollowingModel following : followings) {
					ids.add(following.getItemId());
				}
				answer[0] = ids;
			}

			@Override
			public void onLoadUniversalFollowingsFailed(ErrorResponse errorResponse) {
				answer[0] = errorResponse;
			}
		});
		TestSupport.waitUntil(() -> answer[0] != null);
		return (List<String>) answer[0];
	}

	/** The users who like the item, as the server lists them: their count is the item's like count. */
	public static List<String> likers(Activity screen, String moduleId, String itemId) {
		final Object[] answer = new Object[1];
		((ActivityBase) screen).likesModule.requestLikesInformation(moduleId, itemId, new UniversalLikesObserver() {
			@Override
			public void onLoadUniversalLikesSuccess(ArrayList<LikeModel> likes) {
				List<String> users = new ArrayList<>();
				for (LikeModel like : likes) {
					users.add(like.getUserId());
				}
				answer[0] = users;
			}

			@Override
			public void onLoadUniversalLikesFailed(ErrorResponse errorResponse) {
				answer[0] = errorResponse;
			}
		});
		TestSupport.waitUntil(() -> answer[0] != null);
		return (List<String>) answer[0];
	}

	/** Waits until the screen's list with this id shows the given number of rows; returns it. */
	public static RecyclerView waitRows(Activity screen, int id, int count) {
		TestSupport.waitUntil(() -> {
			RecyclerView list = find(screen, id);
			return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
		});
		return laidOut(find(screen, id));
	}
}
