package net.cyvarel.player.android.player;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.manager.MediaController;
import net.selsavia.backend.CollectionItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the player tests (DESIGN.md §6): Robolectric's MediaPlayer is told about
 * each sound that the stand-in server hands out, and the app-wide MediaController is brought back
 * to "nothing played" through its own methods between tests. Plus reading lists as a user sees them.
 */
public final class PlayerHost {

	/** The stand-in catalog's songs are numbered 1 to 10; each one's sound is a short tone. */
	private static final int SONGS = 10;

	private PlayerHost() {
	}

	/** Registers every sound URL with the MediaPlayer shadow and resets the player. */
	public static void prepare() {
		TestSupport.useStandInServer();
		for (int id = 1; id <= SONGS; id++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(soundUrl(id)), new ShadowMediaPlayer.MediaInfo(200000, 0));
		}
		MediaController player = player();
		if (player.getPlayingSongDetail() != null) {
			player.setShuffle(false);
			player.setRepeatSongs(false, 0);
		}
		player.cleanPlayer();
		player.setPlayingSongDetail(null);
		player.setCurrentPlaylistNum(0);
	}

	public static String soundUrl(int musicId) {
		return System.getProperty("selsavia.api.url") + "/sounds/" + musicId + ".wav";
	}

	public static MediaController player() {
		return MediaController.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The song MediaController plays now. */
	public static CollectionItem playing() {
		return player().getPlayingSongDetail().get(player().getCurrentPlaylistNum());
	}

	/** Waits until MediaController plays the given song (its sound prepared and started). */
	public static void waitPlaying(String title) {
		TestSupport.waitUntil(() -> player().getPlayer() != null && player().getPlayer().isPlaying()
				&& playing().getMusic().getMusicTitle().equals(title));
	}

	/** Lets a second of the screen's clock pass, as the players' once-a-second refresh needs. */
	public static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Lays the list out at a phone's size, so its rows exist as a user would see them. */
	public static RecyclerView laidOut(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 8000);
		return list;
	}

	/** Waits until the list has rows and returns the shown row whose texts contain the text. */
	public static View row(RecyclerView list, String text) {
		TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		laidOut(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows(list));
	}

	/** The texts of each shown row, one string per row. */
	public static List<String> rows(RecyclerView list) {
		laidOut(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(texts(list.getChildAt(i)));
		}
		return rows;
	}

	/** The visible texts of a view and its children, joined by "|". */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		texts(view, out);
		return out.toString();
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Activity screen, int id) {
		return (T) screen.findViewById(id);
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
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
