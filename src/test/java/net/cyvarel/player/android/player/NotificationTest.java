/*
 * Plays a song through PlayerHost, starts the media service as the system would, and then drives
 * playback only from outside the screen: notification button broadcasts, a noisy-audio broadcast
 * and a headset media button. After each step it checks the player's state, the play/pause icon of
 * the small player on the playlist screen and the notification's inflated view. The steps build on
 * one another, each starting from the state the previous one left, so reordering them changes what
 * the asserts see.
 */
package net.cyvarel.player.android.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.TestSupport;
import net.cyvarel.player.android.player.receive.SelsaViaReceive;
import net.cyvarel.player.android.player.service.SelsaViaService;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static net.cyvarel.player.android.player.PlayerHost.app;
import static net.cyvarel.player.android.player.PlayerHost.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player's notification while a song plays, its buttons (broadcasts to SelsaViaReceive) and a noisy route. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	/**
	 * Runs before each test, so each test starts from the setup that PlayerHost.prepare makes.
	 */
	@Before
	public void setUp() {
		PlayerHost.prepare();
	}

	@Test
	public void notificationButtonsReachThePlayer() throws Exception {
		PlaylistsAlbumsSongsActivity playlist = PlayerHost.playFromMorningCommute("Notify", "Harbor Lights");
		// The host starts the service that MediaController asked for.
		Intent start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(SelsaViaService.class.getName(), start.getComponent().getClassName());
		// Under Robolectric nothing runs the started service by itself, so the test creates it and
		// delivers one start command with flags 0 and start ID 1.
		Robolectric.buildService(SelsaViaService.class, start).create().startCommand(0, 1);
		View shown = shown();
		// texts joins the visible texts with "|", so index 0 is the first text in the view, which
		// is expected to be the song title.
		assertEquals("Harbor Lights", TestSupport.texts(shown).split("\\|")[0]);
		assertTrue(TestSupport.texts(shown).contains("Aoi Harbor"));
		assertEquals(View.VISIBLE, shown.findViewById(R.id.notification_player_pause).getVisibility());

		PlayerHost.tick();
		assertEquals(R.drawable.ic_pause_items, PlayerHost.image(playlist, R.id.player_small_play_pause_button));
		send("selsavia.player.pause");
		assertTrue(player().isAudioPaused());
		assertEquals(R.drawable.ic_play_items, PlayerHost.image(playlist, R.id.player_small_play_pause_button));
		// shown() inflates the notification again, so it reflects the notification as it is after
		// the pause rather than the view taken before it.
		assertEquals(View.VISIBLE, shown().findViewById(R.id.notification_player_play).getVisibility());
		send("selsavia.player.play");
		assertTrue(player().getPlayer().isPlaying());
		send("selsavia.player.next");
		PlayerHost.waitPlaying("Paper Boats");
		assertTrue(TestSupport.texts(shown()).startsWith("Paper Boats"));
		send("selsavia.player.previous");
		PlayerHost.waitPlaying("Harbor Lights");
		send("selsavia.player.like");
		assertTrue(player().getLike());
		send("selsavia.player.repeat");
		assertEquals(1, player().getRepeatState());
		send("selsavia.player.shuffle");
		assertTrue(player().isShuffle());

		// The noisy-route broadcast has to pause both the app's paused flag and the underlying
		// player.
		send(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		assertTrue(player().isAudioPaused());
		assertFalse(player().getPlayer().isPlaying());

		// A headset's play button: the system sends the media-button intent the service registered.
		PendingIntent button = PendingIntent.getBroadcast(app(), 0, new Intent(Intent.ACTION_MEDIA_BUTTON)
				.setComponent(new ComponentName(app(), SelsaViaReceive.class)), PendingIntent.FLAG_NO_CREATE);
		// FLAG_NO_CREATE only returns a PendingIntent that already exists, so this finds the one
		// the service registered; the fill-in intent adds a play key press as the key event.
		button.send(app(), 0, new Intent().putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
		// waitUntil keeps idling the main looper until playback resumes, instead of asserting at
		// once.
		TestSupport.waitUntil(() -> player().getPlayer().isPlaying());
	}

	/**
	 * Idles the main looper once: waitUntil idles before it tests its condition, and the condition
	 * is already true, so the receiver has handled the broadcast when send returns.
	 */
	private static void send(String action) {
		app().sendBroadcast(new Intent(action));
		TestSupport.waitUntil(() -> true);
	}

	/** The notification as the status bar shows it (its expanded view). */
	private static View shown() {
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// ID 1 is the notification the player is expected to post; getNotification gives null for
		// an ID with no notification, which assertNotNull catches.
		Notification notification = shadowOf(manager).getNotification(1);
		assertNotNull(notification);
		// bigContentView is a RemoteViews; apply inflates it into a real view with a FrameLayout
		// as parent, so its texts and button visibility can be read.
		return notification.bigContentView.apply(app(), new FrameLayout(app()));
	}
}
