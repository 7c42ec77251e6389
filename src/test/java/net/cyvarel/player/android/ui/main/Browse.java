package net.cyvarel.player.android.ui.main;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.selsavia.backend.ActionType;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.PlayCountObserver;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * What the browsing tests share: reading what a list shows and finding the row a user taps.
 */
public final class Browse {

	private Browse() {
	}

	/** Lays the list out at a phone's size, so its rows exist as a user would see them. */
	public static RecyclerView laidOut(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 5000);
		return list;
	}

	/** The texts of each shown row of a list, one string per row, its texts joined by "|". */
	public static List<String> rows(RecyclerView list) {
		laidOut(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			texts(list.getChildAt(i), row);
			rows.add(row.toString());
		}
		return rows;
	}

	/** The first text of each shown row (its title). */
	public static List<String> titles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		for (String row : rows(list)) {
			titles.add(row.split("\\|")[0]);
		}
		return titles;
	}

	/** The shown row whose texts contain the given text. */
	public static View row(RecyclerView list, String text) {
		laidOut(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			texts(list.getChildAt(i), row);
			if (row.toString().contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows(list));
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

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Activity screen, int id) {
		return (T) screen.findViewById(id);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
