package net.cyvarel.player.android;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import backend.connections.PreferenceDefaultsImpl;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import net.cyvarel.player.android.base.common.logic.application_transition.ApplicationTransitionLogic;
import net.cyvarel.player.android.base.common.utils.ActivityLifecycleUtils;
import net.selsavia.backend.PreferenceManager;

/**
 * The application. It holds the shared Volley queue, the preference manager and the main-thread
 * handler, and registers the activity lifecycle callbacks.
 *
 * sendGAScreen and sendGAEvent send no analytics hits: they only write each screen or event to the
 * log.
 */
public class SelsaViaApplication extends Application {
    private static final String TAG = SelsaViaApplication.class.getSimpleName();

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static SelsaViaApplication instance;

    /**
     * Handler on the main looper. CommonUtils.runOnUIThread posts to it.
     */
    public static final Handler applicationHandler = new Handler(Looper.getMainLooper());

    private RequestQueue requestQueue;
    private PreferenceManager preferenceManager;

    public static SelsaViaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferenceManager = PreferenceManager.create(new PreferenceDefaultsImpl(this));
        // Nothing else registers these callbacks. They re-run the version check when the app
        // returns to the foreground.
        registerActivityLifecycleCallbacks(ActivityLifecycleUtils.getInstance());
    }

    /**
     * Adds the request to the one queue of the application. The queue is created on first use.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * @return the version name of the build
     */
    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public ApplicationTransitionLogic getApplicationTransitionLogic() {
        return ApplicationTransitionLogic.getInstance();
    }

    /**
     * Writes the screen name of an analytics screen hit to the log.
     */
    public static void sendGAScreen(Context context, String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    /**
     * Writes an analytics event to the log. label may be null.
     */
    public static void sendGAEvent(Context context, String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
