package net.cyvarel.player.android.player;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.manager.MediaController;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.AddPlayListObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionsModule;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.Music;
import net.selsavia.backend.MusicSourcePathObserver;
import net.selsavia.backend.PlayListCollection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static net.cyvarel.player.android.TestSupport.find;
import static net.cyvarel.player.android.TestSupport.row;
import static net.cyvarel.player.android.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the player tests: Robolectric's MediaPlayer is told about
 * each sound that the stand-in server hands out, and the app-wide MediaController is brought back
 * to "nothing played" through its own methods between tests. Plus the steps to a song that plays.
 */
public final class PlayerHost {

	/** The stand-in catalog's songs are numbered 1 to 10; each one's sound is a short tone. */
	private static final int SONGS = 10;

	private PlayerHost() {
	}

	/** Registers every sound URL with the MediaPlayer shadow and resets the player. */
	public static void prepare() {
		TestSupport.useStandInServer();
		// ActivityBase's guard against double taps is app-wide; the last test's screen changes must not fall in it.
		TestSupport.pause();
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

	/** The song as the stand-in server has it now, for the signed-in user (like flag, play count). */
	public static Music serverSong(int musicId) {
		final Music[] answer = new Music[1];
		CollectionsModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), new PreferenceDefaultsImpl(app()))
				.requestMusicSourcePathToPlay(String.valueOf(musicId), new MusicSourcePathObserver() {
					@Override
					public void onLoadSoundSource(Music music) {
						answer[0] = music;
					}

					@Override
					public void onLoadSoundSourceFail(ErrorResponse error) {
						throw new AssertionError("music " + musicId + ": " + error.getResponseCode());
					}
				});
		TestSupport.waitUntil(() -> answer[0] != null);
		return answer[0];
	}

	/** The content of the menu popup shown last (song menu, playlist menu). */
	public static View menu() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			throw new AssertionError("no menu shown");
		}
		return popup.getContentView();
	}

	/** Creates one of the signed-in user's playlists on the server (a step other tests make through My Page). */
	public static String createMyPlaylist(String name) {
		final String[] id = new String[1];
		CollectionsModule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), new PreferenceDefaultsImpl(app()))
				.requestAddPlayListCollection(name, new AddPlayListObserver() {
					@Override
					public void onAddPlayListSuccess(PlayListCollection collection) {
						id[0] = collection.getCollectionId();
					}

					@Override
					public void onAddPlayListFailed(ErrorResponse error) {
						throw new AssertionError("create " + name + ": " + error.getResponseCode());
					}
				});
		TestSupport.waitUntil(() -> id[0] != null);
		return id[0];
	}

	/** The drawable resource an image view shows. */
	public static int image(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Opens All songs from the home screen's drawer. */
	public static SongActivity allSongs(HomeScreenActivity home) {
		TestSupport.drawerItem(home, R.id.home_screen_navigation_view, R.id.navigation_songs);
		return TestSupport.next(home, SongActivity.class);
	}

	/** Signs a user in and opens the Morning Commute playlist from home. */
	public static PlaylistsAlbumsSongsActivity morningCommute(String user) {
		HomeScreenActivity home = TestSupport.startSignedIn(user);
		RecyclerView features = find(home, R.id.home_screen_playlist_new_release_recyclerview);
		tap(row(features, "Morning Commute").findViewById(R.id.home_screen_fragments_playlists_albums_container));
		return TestSupport.next(home, PlaylistsAlbumsSongsActivity.class);
	}

	/** Signs a user in, opens the Morning Commute playlist from home and plays one of its songs. */
	public static PlaylistsAlbumsSongsActivity playFromMorningCommute(String user, String title) {
		PlaylistsAlbumsSongsActivity playlist = morningCommute(user);
		tap(row(find(playlist, R.id.playlists_screen_recyclerview), title)
				.findViewById(R.id.playlists_screen_items_song_container));
		waitPlaying(title);
		return playlist;
	}
}
