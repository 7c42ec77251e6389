/*
 * Runs playback in the foreground with a custom notification and keeps the lock-screen and
 * hardware media controls in step with the shared MediaController. onCreate subscribes to the
 * app's NotificationsManager events and to phone call state. onStartCommand registers the
 * media-button receiver and RemoteControlClient once and builds the first notification. Each later
 * play-state, like, repeat or shuffle event rebuilds the notification through createNotification,
 * which copies title, artist, artwork and toggle flags into fields that notificationCreated then
 * renders. onDestroy undoes the registrations made in onCreate and onStartCommand, and incoming
 * calls and permanent loss of audio focus both pause playback.
 */
package net.cyvarel.player.android.player.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.player.manager.NotificationsManager;
import net.cyvarel.player.android.player.receive.SelsaViaReceive;
import net.cyvarel.player.android.ui.main.view.HomeScreenActivity;
import net.selsavia.backend.CollectionItem;

public class SelsaViaService extends Service implements AudioManager.OnAudioFocusChangeListener, NotificationsManager.NotificationCenterDelegate {

    /**
     * Artwork for the next render. It is reset to the no-image drawable on each rebuild and may be
     * replaced by the Picasso callbacks.
     */
    private Bitmap photo;
    private String songTitle;
    private String artistName;
    /**
     * Created on the first onStartCommand that finds a playlist and left null otherwise;
     * notificationCreated and onDestroy both check for null before using it.
     */
    private RemoteControlClient remoteControlClient;
    private AudioManager audioManager;
    private Notification notification;
    private PhoneStateListener phoneStateListener;
    /**
     * One-shot switch shared by all instances. setIgnoreAudioFocus arms it, and the next
     * onAudioFocusChange consumes it without acting, whatever the focus change is.
     */
    private static boolean ignoreAudioFocus = false;
    /**
     * like, repeat, state and shuffle are copies taken from the controller in createNotification
     * and read only by notificationCreated to choose icons.
     */
    private boolean like;
    private boolean repeat;
    private int state;
    private boolean shuffle;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents and
        // NotificationsManager events.
        return null;
    }

    @Override
    public void onCreate() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Each subscription here is matched by a removeObserver call in onDestroy. Adding an event
        // here without removing it there leaves this service registered after it is destroyed.
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.audioProgressDidChanged);
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.audioPlayStateChanged);
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.playPauseEvent);
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.likeEvent);
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.repeatEvent);
        NotificationsManager.getInstance().addObserver(this, NotificationsManager.shuffleEvent);

        try {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Only the ringing state pauses; answering or ending a call does not resume
                    // playback here.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (MediaController.getInstance(getApplicationContext()).isPlayingAudio(MediaController.getInstance(getApplicationContext()).getPlayingSongDetail()) && !MediaController.getInstance(getApplicationContext()).isAudioPaused()) {
                            MediaController.getInstance(getApplicationContext()).pauseAudio(MediaController.getInstance(getApplicationContext()).getPlayingSongDetail());

                        }
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
            // Any failure while creating or registering the listener is printed, and the service
            // keeps running without call handling.
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            ArrayList<CollectionItem> alphaCollection = MediaController.getInstance(getApplicationContext()).getPlayingSongDetail();
            int currentPlaylistNum = MediaController.getInstance(getApplicationContext()).getCurrentPlaylistNum();
            // With no playlist there is nothing to show, so the service stops itself; the stop is
            // posted to the UI thread rather than done inline.
            if (alphaCollection == null) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                });
            } else {
                // Media buttons arrive as broadcasts, so they go to the receiver that handles them.
                ComponentName remoteComponentName = new ComponentName(getApplicationContext(), SelsaViaReceive.class.getName());
                try {
                    // Registration happens once per service instance. Later start commands reuse
                    // the client and only refresh its transport flags and the notification.
                    if (remoteControlClient == null) {
                        audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        mediaButtonIntent.setComponent(remoteComponentName);
                        // The PendingIntent names the receiver component, so button events from
                        // the remote control reach SelsaViaReceive as ACTION_MEDIA_BUTTON
                        // broadcasts.
                        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                        remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                        audioManager.registerRemoteControlClient(remoteControlClient);
                    }
                    remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                createNotification(alphaCollection, currentPlaylistNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // argument is never read, so a restart with a null intent runs the same path.
        return START_STICKY;
    }

    private void createNotification(ArrayList<CollectionItem> songDetail, int currentPlaylistNum) {
        try {
            // currentPlaylistNum must be a valid index into songDetail. Otherwise get() throws,
            // the exception is caught, and the notification is not updated.
            songTitle = songDetail.get(currentPlaylistNum).getMusic().getMusicTitle();
            artistName = songDetail.get(currentPlaylistNum).getMusic().getArtistNameEng();
            // A null image string makes isEmpty throw and the whole update is skipped, while an
            // empty one keeps the default artwork.
            String image = songDetail.get(currentPlaylistNum).getMusic().getMusicImage();
            like = MediaController.getInstance(getApplicationContext()).getLike();
            repeat = MediaController.getInstance(getApplicationContext()).isRepeat();
            state = MediaController.getInstance(getApplicationContext()).getRepeatState();
            shuffle = MediaController.getInstance(getApplicationContext()).isShuffle();
            // Start from the bundled no-image bitmap so a render always has artwork, even when no
            // load is attempted.
            photo = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_song_no_image)).getBitmap();

            if (!image.isEmpty()) {
                // notificationCreated runs right after into() returns and uses whatever photo
                // holds at that moment. A bitmap that arrives later through onBitmapLoaded is
                // stored in photo but only appears when the next event rebuilds the notification.
                Picasso.with(getApplicationContext()).load(image).placeholder(R.drawable.ic_song_no_image).error(R.drawable.ic_song_no_image).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        photo = bitmap;
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        photo = ((BitmapDrawable) errorDrawable).getBitmap();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        photo = ((BitmapDrawable) placeHolderDrawable).getBitmap();
                    }
                });
            }
            // Artwork is scaled to 128 by 128 pixels without filtering before it goes to both the
            // notification and the remote control metadata.
            notificationCreated(Bitmap.createScaledBitmap(photo, 128, 128, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole notification on each call and posts it again. It reads the fields
     * createNotification has just filled, so it must run only after them.
     */
    public void notificationCreated(Bitmap artwork) {
        RemoteViews simpleContentView = new RemoteViews(getPackageName(), R.layout.player_small_notification);
        RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.player_big_notification);
        // Tapping the notification opens the home screen in a fresh task, and the
        // FROM_NOTIFICATION extra tells it where it was launched from.
        Intent intent = new Intent(getApplicationContext(), HomeScreenActivity.class);
        intent.putExtra(Constants.FROM_NOTIFICATION, true);
        intent.setAction(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);


        notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.ic_notify).setContentIntent(pintent).setOngoing(false).setAutoCancel(true).setVibrate(new long[0]).setCustomContentView(simpleContentView).setCustomBigContentView(expandedView).setLights(Color.WHITE, 500, 5000).build();

        // Both layouts get the same seven button actions.
        setListeners(simpleContentView);
        setListeners(expandedView);

        notification.contentView.setImageViewBitmap(R.id.notification_player_image, artwork);

        notification.bigContentView.setImageViewBitmap(R.id.notification_player_image, artwork);

        if (like) {
            notification.bigContentView.setImageViewResource(R.id.notification_player_like, R.drawable.ic_like_on);
        } else {
            notification.bigContentView.setImageViewResource(R.id.notification_player_like, R.drawable.ic_like_off);
        }
        // Repeat icon: repeat off, or on with state 0, shows the plain loop icon; state 1 shows
        // the repeat-one icon; state 2 shows the orange repeat-all icon. Any other state leaves
        // the layout's default image.
        if (repeat) {
            if (state == 0) {
                notification.bigContentView.setImageViewResource(R.id.notification_player_repeat, R.drawable.ic_player_loop_black);
            } else if (state == 1) {
                notification.bigContentView.setImageViewResource(R.id.notification_player_repeat, R.drawable.ic_player_loop_one);
            } else if (state == 2) {
                notification.bigContentView.setImageViewResource(R.id.notification_player_repeat, R.drawable.ic_player_loop_all_orange);
            }
        } else {
            notification.bigContentView.setImageViewResource(R.id.notification_player_repeat, R.drawable.ic_player_loop_black);
        }
        if (shuffle) {
            notification.bigContentView.setImageViewResource(R.id.notification_player_shuffle, R.drawable.ic_player_shuffle_orange);
        } else {
            notification.bigContentView.setImageViewResource(R.id.notification_player_shuffle, R.drawable.ic_player_shuffle_black);
        }
        // Exactly one of the play and pause buttons is visible in each layout, chosen from the
        // controller's paused flag.
        if (MediaController.getInstance(getApplicationContext()).isAudioPaused()) {

            notification.contentView.setViewVisibility(R.id.notification_player_pause, View.GONE);
            notification.contentView.setViewVisibility(R.id.notification_player_play, View.VISIBLE);

            notification.bigContentView.setViewVisibility(R.id.notification_player_pause, View.GONE);
            notification.bigContentView.setViewVisibility(R.id.notification_player_play, View.VISIBLE);

        } else {
            notification.contentView.setViewVisibility(R.id.notification_player_pause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.notification_player_play, View.GONE);
            notification.bigContentView.setViewVisibility(R.id.notification_player_pause, View.VISIBLE);
            notification.bigContentView.setViewVisibility(R.id.notification_player_play, View.GONE);

        }

        // Title and artist appear in both layouts, while the like, repeat and shuffle icons are
        // set only on the expanded layout.
        notification.contentView.setTextViewText(R.id.notification_player_song_title, songTitle);
        notification.contentView.setTextViewText(R.id.notification_player_artist_name, artistName);

        notification.bigContentView.setTextViewText(R.id.notification_player_song_title, songTitle);
        notification.bigContentView.setTextViewText(R.id.notification_player_artist_name, artistName);


        // Notification id 1 is reused, so each rebuild replaces the previous notification and
        // keeps the service in the foreground.
        startForeground(1, notification);

        if (remoteControlClient != null) {
            // Passing true clears all earlier metadata before the new artist, title and artwork
            // are applied.
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, artistName);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, songTitle);
            metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, artwork);
            metadataEditor.apply();
            // Audio focus is requested on every rebuild, but only when the remote control client
            // exists.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * All seven PendingIntents use request code 0. They stay distinct because each intent has a
     * different action. FLAG_UPDATE_CURRENT refreshes an existing one rather than creating a
     * duplicate. These action strings must match the ones SelsaViaReceive switches on.
     */
    public void setListeners(RemoteViews view) {
        try {
            PendingIntent pendingIntentLike = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_LIKE), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_like, pendingIntentLike);

            PendingIntent pendingIntentRepeat = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_REPEAT), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_repeat, pendingIntentRepeat);

            PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_PREVIOUS), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_previous, pendingIntentPrevious);

            PendingIntent pendingIntentPause = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_pause, pendingIntentPause);

            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_PLAY), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_play, pendingIntentPlay);

            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_NEXT), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_next, pendingIntentNext);

            PendingIntent pendingIntentShuffle = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(Constants.NOTIFY_SHUFFLE), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.notification_player_shuffle, pendingIntentShuffle);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lock-screen metadata is cleared and the button receiver unregistered only if
        // onStartCommand got as far as creating the client.
        if (remoteControlClient != null) {
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.clear();
            metadataEditor.apply();
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(getApplicationContext(), SelsaViaReceive.class.getName()));
            audioManager.abandonAudioFocus(this);
        }
        try {
            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                // LISTEN_NONE detaches the call listener added in onCreate.
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.audioProgressDidChanged);
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.audioPlayStateChanged);
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.playPauseEvent);
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.likeEvent);
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.repeatEvent);
        NotificationsManager.getInstance().removeObserver(this, NotificationsManager.shuffleEvent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // An armed ignore flag swallows exactly one callback, even a loss, and then resets.
        if (ignoreAudioFocus) {
            ignoreAudioFocus = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (MediaController.getInstance(getApplicationContext()).isPlayingAudio(MediaController.getInstance(getApplicationContext()).getPlayingSongDetail()) && !MediaController.getInstance(getApplicationContext()).isAudioPaused()) {
                MediaController.getInstance(getApplicationContext()).pauseAudio(MediaController.getInstance(getApplicationContext()).getPlayingSongDetail());
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        ArrayList<CollectionItem> songDetail = MediaController.getInstance(getApplicationContext()).getPlayingSongDetail();
        int currentPlaylistNum = MediaController.getInstance(getApplicationContext()).getCurrentPlaylistNum();
        // For these four events the notification is rebuilt, or the service stops if the playlist
        // has gone.
        if (id == NotificationsManager.audioPlayStateChanged || id == NotificationsManager.likeEvent || id == NotificationsManager.repeatEvent || id == NotificationsManager.shuffleEvent) {
            if (songDetail != null) {
                createNotification(songDetail, currentPlaylistNum);
            } else {
                stopSelf();
            }

        }

        // playPauseEvent always rebuilds. When playback is now paused, the service also leaves the
        // foreground but keeps the notification, so the user can dismiss it and the system may
        // stop the service. A null playlist here only makes createNotification fail inside its own
        // catch.
        if (id == NotificationsManager.playPauseEvent) {
            if (MediaController.getInstance(getApplicationContext()).isAudioPaused()) {
                createNotification(songDetail, currentPlaylistNum);
                stopForeground(false);
            } else {
                createNotification(songDetail, currentPlaylistNum);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the app's task is removed from recents. A paused player removes its
        // notification entirely, while a playing one leaves the foreground but keeps the
        // notification on screen.
        if (MediaController.getInstance(getApplicationContext()).isAudioPaused()) {
            stopForeground(true);
        } else {
            stopForeground(false);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Static, so callers need no reference to the service; it affects only the next
     * onAudioFocusChange callback.
     */
    public static void setIgnoreAudioFocus() {
        ignoreAudioFocus = true;
    }

}
