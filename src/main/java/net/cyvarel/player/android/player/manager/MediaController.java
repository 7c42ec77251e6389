/*
 * Plays a queue of collection items through one app-wide Android MediaPlayer. For each track it
 * asks the backend collections module for a source path before preparing the player. playAudio is
 * the central method: next, previous, completion and queue additions all lead back to it, and
 * cleanPlayer runs before each new load so the old player is released and the resume check fails.
 * The queue index, last played ID, pause flag and repeat and shuffle settings are shared fields
 * read by the player callbacks. Each start posts a state notification, starts the playback service
 * and reports a play count with a location.
 */
package net.cyvarel.player.android.player.manager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import java.util.ArrayList;
import java.util.Collections;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.GPSTracker;
import net.cyvarel.player.android.player.service.SelsaViaService;
import net.selsavia.backend.ActionType;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionsModule;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.Music;
import net.selsavia.backend.MusicSourcePathObserver;
import net.selsavia.backend.PlayCountObserver;
import net.selsavia.backend.ThreadLauncher;

@SuppressWarnings("ALL")
public class MediaController implements SensorEventListener, LocationListener {

    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance; the second
     * read inside the lock keeps a second instance from being made.
     */
    private volatile static MediaController Instance = null;

    /**
     * Set only by getInstance when it creates the instance, so startService does nothing and error
     * dialogs get a null context until getInstance has run.
     */
    private volatile static Context context;
    private volatile static Intent intent;

    /**
     * Null until a source path loads, and set back to null by cleanPlayer; every access checks for
     * null first.
     */
    private MediaPlayer audioPlayer = null;
    /**
     * Starts true, so resumeAudio can start a player that has been prepared but not yet started.
     */
    private boolean isPaused = true;
    private ArrayList<CollectionItem>

            items;

    /**
     * Queue index of the track that last reached the prepared state; getLastMusicID reads the
     * queue at this index.
     */
    private int lastPlaylistNum;
    /**
     * ID of the track last started, compared by isPlayingAudio to decide between resuming and
     * reloading.
     */
    private String lastMusicID;

    private boolean isShuffle;
    /**
     * The queue as last shuffled, so that a skip or completion does not shuffle it again.
     */
    private ArrayList<CollectionItem> shuffledItems;
    private boolean isUpdate;

    /**
     * Index into items of the track to load or that is playing; callers must keep it below
     * items.size() because each lookup reads the queue at it.
     */
    private int currentPlaylistNum;
    private boolean isRepeat;
    private boolean like;
    /**
     * Repeat mode: 1 loops the current track, 2 repeats the whole queue, and 0 repeats nothing
     * even when isRepeat is true.
     */
    private int state;

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private PowerManager.WakeLock proximityWakeLock;

    private boolean useFrontSpeaker;
    private boolean ignoreProximity;

    private GPSTracker gpsTracker;
    /**
     * Left at 0.0 until the GPS tracker or onLocationChanged supplies a value, so a play count may
     * be reported with "0.0" coordinates.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    private CollectionsModule collectionsModule = null;


    /**
     * The first caller's Context is kept for the life of the process; later calls ignore their
     * argument.
     */
    public static MediaController getInstance(Context contexts) {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController(contexts);
                    // Assigned after the constructor runs, so the constructor uses only its own
                    // parameter.
                    context = contexts;

                }
                if (intent == null) {
                    intent = new Intent(contexts, SelsaViaService.class);
                }
            }
        }
        return localInstance;
    }

    public MediaController(Context context) {
        // Supplies the backend module with Android HTTP, event loop and thread implementations,
        // plus preference defaults that read from the given Context.
        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();
        collectionsModule = CollectionsModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(context));


        gpsTracker = new GPSTracker(context);


    }


    public ArrayList<CollectionItem> getPlayingSongDetail() {
        return items;
    }

    public void setPlayingSongDetail(ArrayList<CollectionItem> alphaCollection) {
        this.items = alphaCollection;
    }

    /**
     * If the current queue entry's ID equals the last started ID, this only resumes. Otherwise it
     * releases the old player, loads the entry at currentPlaylistNum and starts it once it is
     * prepared.
     */
    public void playAudio(final ArrayList<CollectionItem> alphaCollection) {


        if (isPlayingAudio(alphaCollection)) {
            resumeAudio(alphaCollection);
        } else {

            try {
                items = alphaCollection;

                SelsaViaService.setIgnoreAudioFocus();

                // Clears lastMusicID and releases the previous player before the new source is
                // requested, so a late completion from the old track cannot start another load.
                cleanPlayer();

                // Collections.shuffle reorders the caller's list in place, and items refers to
                // that same list. A queue is shuffled once, until a new one comes or setShuffle.
                if (isShuffle() && shuffledItems != items) {
                    Collections.shuffle(items);
                    shuffledItems = items;
                }
                // Caches the like flag of the entry about to load; setLike later flips only this
                // copy.
                like = alphaCollection.get(currentPlaylistNum).getMusic().getLikeFlag();

                // The path arrives through the observer, possibly after this method returns. A
                // failed load gets no handling and leaves the player released.
                collectionsModule.requestMusicSourcePathToPlay(String.valueOf((alphaCollection.get(currentPlaylistNum).getMusic()).getMusicId()), new MusicSourcePathObserver() {
                    @Override
                    public void onLoadSoundSource(final Music music) {

                        try {

                            if (audioPlayer == null) {
                                audioPlayer = new MediaPlayer();
                                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Looping is set only when the player is created. A repeat change
                                // made while a track plays is applied by setRepeatSongs instead.
                                audioPlayer.setLooping(isRepeat && state == 1);
                            }

                            audioPlayer.setDataSource(music.getSoundSource());
                            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {

                                    // Starts playback as soon as the source is ready, whether or
                                    // not the user paused during loading.
                                    audioPlayer.start();
                                    isPaused = false;
                                    SelsaViaService.setIgnoreAudioFocus();

                                    NotificationsManager.getInstance().postNotificationName(NotificationsManager.audioPlayStateChanged, items.get(currentPlaylistNum).getMusic().getMusicId());
                                    startService(true);

                                    // Recorded only after a successful prepare, so lastMusicID
                                    // stays null if loading fails and the next playAudio retries
                                    // instead of resuming.
                                    lastPlaylistNum = currentPlaylistNum;
                                    lastMusicID = String.valueOf(items.get(currentPlaylistNum).getMusic().getMusicId());
                                    setIsUpdate(true);
                                    // Falls back to the last stored coordinates when the tracker
                                    // has no fix; the play count result is ignored either way.
                                    if (gpsTracker.canGetLocation()) {
                                        latitude = gpsTracker.getLatitude();
                                        longitude = gpsTracker.getLongitude();
                                    }
                                    collectionsModule.requestToUpdatePlayCount(lastMusicID,new LocationModel(String.valueOf(latitude), String.valueOf(longitude)), ActionType.MUSIC_PLAY_COUNT, new PlayCountObserver() {
                                        @Override
                                        public void onUpdatePlayCountSuccess() {

                                        }

                                        @Override
                                        public void onUpdatePlayCountFailed(ErrorResponse errorResponse) {

                                        }
                                    });

                                }
                            });
                            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    // Example with three items at index 2: with repeat state 2 it
                                    // wraps to index 0 and reloads. In state 1 the player loops
                                    // and does not normally complete. In state 0 with repeat on,
                                    // nothing happens.
                                    if (isRepeat) {
                                        if (state == 2) {
                                            if ((currentPlaylistNum == items.size() - 1)) {
                                                currentPlaylistNum = 0;
                                                lastPlaylistNum = currentPlaylistNum;
                                                // cleanPlayer clears lastMusicID, so playAudio loads
                                                // index 0 even if it has the same ID as the track
                                                // that just ended.
                                                cleanPlayer();
                                                playAudio(items);
                                            } else if (currentPlaylistNum < (items.size() - 1)) {
                                                playNextSong(items);
                                            }
                                        }
                                    } else {
                                        if (currentPlaylistNum < (items.size() - 1)) {
                                            playNextSong(items);
                                        } else {
                                            // The last track without repeat releases the player
                                            // and keeps the index, so the notification below still
                                            // names that last track.
                                            cleanPlayer();
                                        }
                                    }

                                    if (items != null && items.size() > 0) {
                                        NotificationsManager.getInstance().postNotificationName(NotificationsManager.audioPlayStateChanged, items.get(currentPlaylistNum).getMusic().getMusicId());
                                    }
                                }
                            });
                            audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    cleanPlayer();
                                    final CommonDialog dialog = new CommonDialog(context);
                                    dialog.showErrorDialog(R.string.common_error_title, "Error loading song...", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // Returning false tells MediaPlayer the error was not handled
                                    // by this listener.
                                    return false;
                                }
                            });

                            audioPlayer.prepare();

                        } catch (Exception e) {
                            if (audioPlayer != null) {
                                cleanPlayer();
                            }
                        }
                    }

                    @Override
                    public void onLoadSoundSourceFail(ErrorResponse error) {

                    }

                });

            } catch (Exception e) {
                // Catches failures raised before the request, such as an index outside the queue.
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing on the last entry. Releasing first clears lastMusicID, so a following entry
     * with the same ID still reloads instead of resuming.
     */
    public void playNextSong(ArrayList<CollectionItem> alphaCollection) {
        try {
            if (currentPlaylistNum < (alphaCollection.size() - 1)) {
                if (audioPlayer != null) {
                    cleanPlayer();
                }
                lastPlaylistNum = currentPlaylistNum;
                currentPlaylistNum++;
                playAudio(alphaCollection);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing at index 0; otherwise it mirrors playNextSong one step back.
     */
    public void playPreviousSong(ArrayList<CollectionItem> alphaCollection) {
        try {
            if (currentPlaylistNum > 0) {
                if (audioPlayer != null) {
                    cleanPlayer();
                }
                lastPlaylistNum = currentPlaylistNum;
                currentPlaylistNum--;
                playAudio(alphaCollection);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a playing player, stops the proximity handling and posts a play/pause event for
     * the current entry when a queue is given.
     */
    public void pauseAudio(final ArrayList<CollectionItem> alphaCollection) {
        try {

            if (audioPlayer != null && !isPaused) {
                isPaused = true;
                audioPlayer.pause();
            }
            stopProximitySensor();

            if (alphaCollection != null) {
                NotificationsManager.getInstance().postNotificationName(NotificationsManager.playPauseEvent, alphaCollection.get(currentPlaylistNum).getMusic().getMusicId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts only a paused player but posts the play/pause event in every case.
     */
    public void resumeAudio(final ArrayList<CollectionItem> alphaCollection) {
        try {

            if (audioPlayer != null && isPaused) {
                audioPlayer.start();
                isPaused = false;
            }

            NotificationsManager.getInstance().postNotificationName(NotificationsManager.playPauseEvent, alphaCollection.get(currentPlaylistNum).getMusic().getMusicId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cleanPlayer() {
        if (audioPlayer != null) {
            try {
                audioPlayer.stop();
            } catch (IllegalStateException e) {
                // Idle or error state: there is nothing to stop, and release still frees it.
            }
            audioPlayer.release();
            audioPlayer = null;
            isPaused = true;
            // A released player has no track, so the next playAudio loads instead of resuming.
            lastMusicID = null;

        }

    }

    /**
     * Compares music IDs only, so two queue entries with the same ID count as already playing.
     * Returns false before anything has played and after cleanPlayer, because lastMusicID is null.
     */
    public boolean isPlayingAudio(final ArrayList<CollectionItem> alphaCollection) {
        return !(alphaCollection == null) && (String.valueOf(alphaCollection.get(currentPlaylistNum).getMusic().getMusicId())).equalsIgnoreCase(lastMusicID);
    }

    /**
     * Appends to the live queue, which is the caller's list from playAudio, so every holder of
     * that list sees the new entries. After a shuffle they stay unshuffled at the end. With no
     * queue it plays the given list from currentPlaylistNum.
     */
    public void addCollectionToQueue(final ArrayList<CollectionItem> alphaCollection) {
        if (items != null) {
            items.addAll(alphaCollection);
        } else {
            playAudio(alphaCollection);
        }
    }

    /**
     * With no queue, starts a new one-item list and plays it from currentPlaylistNum, which must
     * then be 0.
     */
    public void addSongToQueue(CollectionItem alphaCollection) {
        if (items != null) {
            items.add(alphaCollection);
        } else {
            items = new ArrayList<>();
            items.add(alphaCollection);
            playAudio(items);
        }
    }

    public boolean isAudioPaused() {
        return isPaused;
    }

    public void setIsPause(boolean val) {
        isPaused = val;
    }

    /**
     * Position in milliseconds, or 0 when there is no player or the player rejects the call in its
     * current state.
     */
    public int getProgress() {
        try {
            if (audioPlayer != null) {
                return audioPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getDuration() {
        try {
            if (audioPlayer != null) {
                return audioPlayer.getDuration();
            } else {
                return 0;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns true when there is no player, because nothing threw; false only when seekTo throws.
     */
    public boolean seekToProgress(int currentProgress) {
        try {
            if (audioPlayer != null) {
                audioPlayer.seekTo(currentProgress);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public int getLastPlaylistNum() {
        return lastPlaylistNum;
    }

    public int getCurrentPlaylistNum() {
        return currentPlaylistNum;
    }

    public void setCurrentPlaylistNum(int val) {
        currentPlaylistNum = val;
    }

    /**
     * Reads the queue at lastPlaylistNum rather than returning the stored lastMusicID, so it
     * reflects any later change to the queue.
     */
    public String getLastMusicID() {
        return String.valueOf((items.get(getLastPlaylistNum()).getMusic().getMusicId()));
    }

    /**
     * Returns the item's own ID, while getLastMusicID and the notifications use the music ID.
     */
    public String getCurrentMusicID() {
        return String.valueOf(items.get(getCurrentPlaylistNum()).getItemId());
    }

    public String getCurrentArtistID() {
        return String.valueOf(items.get(getCurrentPlaylistNum()).getMusic().getArtistId());
    }

    /**
     * Set true on every successful start; this class never sets it back to false.
     */
    public void setIsUpdate(boolean val) {
        isUpdate = val;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public MediaPlayer getPlayer() {
        return audioPlayer;
    }

    public int getRepeatState() {
        return state;
    }

    public boolean isRepeat() {
        return isRepeat;
    }


    /**
     * State 1 loops the current track and state 2 repeats the list in onCompletion. Looping is set
     * on the existing player here, and on a player created later in playAudio. Requires a
     * non-null queue for the notification.
     */
    public void setRepeatSongs(boolean val, int repeatState) {
        isRepeat = val;
        state = repeatState;
        if (isRepeat) {
            switch (repeatState) {
                case 0:
                    break;
                case 1:
                    if (audioPlayer != null) {
                        audioPlayer.setLooping(true);
                    }
                    break;
                case 2:
                    if (audioPlayer != null) {
                        audioPlayer.setLooping(false);
                    }
                    break;
            }
        } else {
            if (audioPlayer != null) {
                audioPlayer.setLooping(false);
            }
        }

        NotificationsManager.getInstance().postNotificationName(NotificationsManager.repeatEvent, (items.get(getCurrentPlaylistNum())).getMusic().getMusicId());
    }

    /**
     * Takes effect on the next load in playAudio, which then shuffles the queue once. The queue is
     * not reshuffled here.
     */
    public void setShuffle(boolean shuffle) {
        isShuffle = shuffle;
        shuffledItems = null;
        NotificationsManager.getInstance().postNotificationName(NotificationsManager.shuffleEvent, (items.get(getCurrentPlaylistNum())).getMusic().getMusicId());
    }

    public boolean isShuffle() {
        return isShuffle;
    }

    /**
     * Flips the current like value, so repeated calls toggle it. The item itself is not changed.
     */
    public void setLike(ArrayList<CollectionItem> alphaCollection) {
        if (like) {

            like = false;
        } else {
            like = true;
        }

        NotificationsManager.getInstance().postNotificationName(NotificationsManager.likeEvent, (alphaCollection.get(getCurrentPlaylistNum())).getMusic().getMusicId());
    }

    public boolean getLike() {
        return like;
    }

    /**
     * Returns the current entry's like count from the queue, not a count of songs.
     */
    public int getSongsCount() {
        return (items.get(getCurrentPlaylistNum())).getMusic().getLikeCount();
    }


    /**
     * Builds a fresh Intent for each call; true starts the playback service and false stops it.
     */
    public void startService(boolean val) {
        if (context != null) {
            intent = new Intent(context, SelsaViaService.class);
            if (val) {
                context.startService(intent);
            } else {
                context.stopService(intent);
            }
        }
    }


    private void stopProximitySensor() {
        // Does nothing when ignoreProximity is set, leaving the speaker route and the sensor
        // registration as they are.
        if (ignoreProximity) {
            return;
        }
        try {
            // Switches back from the front speaker and posts the new route before the sensor is
            // released.
            useFrontSpeaker = false;
            NotificationsManager.getInstance().postNotificationName(NotificationsManager.audioRouteChanged, useFrontSpeaker);
            if (sensorManager != null && proximitySensor != null) {
                sensorManager.unregisterListener(this);
            }
            if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
                proximityWakeLock.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setLatitudeLongitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return String.valueOf(latitude);
    }

    public String getLongitude() {
        return String.valueOf(longitude);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores coordinates that onPrepared reports when the GPS tracker has no location.
        setLatitudeLongitude(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
