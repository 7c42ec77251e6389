/*
 * Turns incoming broadcasts into calls on the shared playback controller. Each onReceive first
 * reads the current playlist and repeat state from the controller, then branches. A media-button
 * intent is decoded into its KeyEvent and mapped by key code, while every other intent is matched
 * by its action string. The notification actions it switches on are the ones the playback service
 * attaches to its notification buttons.
 */
package net.cyvarel.player.android.player.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.ArrayList;

import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.player.manager.MediaController;
import net.selsavia.backend.CollectionItem;

/**
 * Handles hardware media-button broadcasts, the audio-becoming-noisy broadcast and the custom
 * "selsavia.player.*" actions that the notification buttons send. Every action goes to the
 * MediaController singleton. Any exception from the controller is printed, and that broadcast is
 * then dropped.
 */
public class SelsaViaReceive extends BroadcastReceiver {

    /**
     * Refreshed from the controller at the start of every onReceive, so it never carries a
     * playlist over from an earlier broadcast. It may be null when nothing is loaded, and it is
     * passed to the controller as it is.
     */
    private ArrayList<CollectionItem> alphaCollection = null;
    /**
     * Also reloaded on each broadcast; only the repeat branch changes it, and the new value is
     * pushed back to the controller at once.
     */
    private int repeatState;
    @Override

    public void onReceive(Context context, Intent intent) {

        try {
            alphaCollection = MediaController.getInstance(context).getPlayingSongDetail();
            repeatState = MediaController.getInstance(context).getRepeatState();
            // An intent with no action makes this call throw, and the catch below handles it.
            if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                if (intent.getExtras() != null) {
                    KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
                    // A button press arrives as an ACTION_DOWN and an ACTION_UP event. Only the
                    // down event is acted on, so each press toggles or skips once rather than
                    // twice.
                    if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return;
                    }
                    switch (keyEvent.getKeyCode()) {
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            MediaController.getInstance(context).pauseAudio(alphaCollection);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            MediaController.getInstance(context).playAudio(alphaCollection);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            // The toggle key chooses play or pause from the controller's paused
                            // flag at the moment the key arrives.
                            if (MediaController.getInstance(context).isAudioPaused()) {
                                MediaController.getInstance(context).playAudio(MediaController.getInstance(context).getPlayingSongDetail());
                            } else {
                                MediaController.getInstance(context).pauseAudio(MediaController.getInstance(context).getPlayingSongDetail());
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            MediaController.getInstance(context).playNextSong(alphaCollection);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            MediaController.getInstance(context).playPreviousSong(alphaCollection);
                            break;
                    }
                }
            } else {
                switch (intent.getAction()) {
                    // The system sends this when audio output is about to switch to the
                    // loudspeaker, for example when headphones are unplugged, so playback is
                    // paused rather than continuing out loud.
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        MediaController.getInstance(context).pauseAudio(alphaCollection);
                        break;
                    case Constants.NOTIFY_PLAY:
                        MediaController.getInstance(context).playAudio(alphaCollection);
                        break;
                    case Constants.NOTIFY_PAUSE:
                        MediaController.getInstance(context).pauseAudio(alphaCollection);
                        break;
                    case Constants.NOTIFY_PREVIOUS:
                        MediaController.getInstance(context).playPreviousSong(alphaCollection);
                        break;
                    case Constants.NOTIFY_NEXT:
                        MediaController.getInstance(context).playNextSong(alphaCollection);
                        break;
                    case Constants.NOTIFY_LIKE: {
                        MediaController.getInstance(context).setLike(alphaCollection);
                        break;
                    }
                    case Constants.NOTIFY_REPEAT:
                        // Cycles 0 to 1 to 2 and back to 0. From 0 the controller gets (true, 1),
                        // from 1 it gets (true, 2), and any other value, such as 2, resets to
                        // (false, 0).
                        if (repeatState == 0) {
                            repeatState++;
                            MediaController.getInstance(context).setRepeatSongs(true, repeatState);
                        } else if (repeatState == 1) {
                            repeatState++;
                            MediaController.getInstance(context).setRepeatSongs(true, repeatState);

                        } else {
                            repeatState = 0;
                            MediaController.getInstance(context).setRepeatSongs(false, repeatState);
                        }

                        break;
                    case Constants.NOTIFY_SHUFFLE:

                        // Flips shuffle by reading the controller's current flag and writing its
                        // opposite.
                        if (MediaController.getInstance(context).isShuffle())
                            MediaController.getInstance(context).setShuffle(false);
                        else
                            MediaController.getInstance(context).setShuffle(true);

                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
