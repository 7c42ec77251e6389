package net.cyvarel.player.android.player.manager;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * App-wide notification center for player events. Observers register per event id and are called
 * on the posting thread, in the order they were added.
 */
public class NotificationsManager {

    public static final int audioProgressDidChanged = 1;
    public static final int audioPlayStateChanged = 2;
    public static final int playPauseEvent = 3;
    public static final int likeEvent = 4;
    public static final int repeatEvent = 5;
    public static final int shuffleEvent = 6;
    public static final int audioRouteChanged = 7;

    /**
     * Created lazily with no synchronization, so getInstance should be called from one thread.
     */
    private static NotificationsManager instance = null;

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static NotificationsManager getInstance() {
        if (instance == null) {
            instance = new NotificationsManager();
        }
        return instance;
    }

    /**
     * Adding the same observer twice for one id has no further effect.
     */
    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            objects = new ArrayList<>();
            observers.put(id, objects);
        }
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }

    /**
     * Calls every observer of id with args. The list is copied first, so an observer may add or
     * remove observers while it is called.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null || objects.isEmpty()) {
            return;
        }
        for (NotificationCenterDelegate observer : new ArrayList<>(objects)) {
            observer.didReceivedNotification(id, args);
        }
    }
}
