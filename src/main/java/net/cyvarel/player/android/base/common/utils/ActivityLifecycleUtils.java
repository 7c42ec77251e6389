/*
 * Tracks activity lifecycles across the app as a lazily created singleton that receives
 * Application callbacks. It records which activity classes are alive, by simple name, and counts
 * started activities to notice when the app comes back to the foreground. At that moment it runs a
 * remote version check, unless SplashActivity is alive. If the check sends the user to the store,
 * the current activity opens the store link and finishes.
 */
package net.cyvarel.player.android.base.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import net.cyvarel.player.android.SplashActivity;

public class ActivityLifecycleUtils implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityLifecycleUtils.class.getSimpleName();
    private static ActivityLifecycleUtils sInstance;
    private ApplicationStatus applicationStatus = new ApplicationStatus();
    private RemoteConfigs remoteConfigs;
    /** アクティビティの生死リスト */
    private HashMap<String, Boolean> mActivities = new HashMap<String, Boolean>();

    public static ActivityLifecycleUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityLifecycleUtils();
        }
        return sInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Builds a "method(line)" label for the log from the current stack frame.
        final StackTraceElement ste = new Throwable().getStackTrace()[0];
        final String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";

        final String activityName = activity.getClass().getSimpleName();
        // Keyed by simple class name, so two classes with the same simple name share one entry.
        // Entries are set to false on destroy and are never removed.
        mActivities.put(activityName, true);
        Log.v(TAG, methodName + " - " + activityName + " is Created.");

        // Refreshed on every creation. onActivityStarted and onActivityDestroyed use this field,
        // so they rely on some activity having been created first.
        remoteConfigs = RemoteConfigs.getInstance(activity.getApplicationContext());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final String activityName = activity.getClass().getSimpleName();

        mActivities.put(activityName, false);
        // Closes any dialog RemoteConfigs is showing each time an activity is destroyed.
        remoteConfigs.dismissDialog();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        final StackTraceElement ste = new Throwable().getStackTrace()[0];
        final String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";

        // The counter must be updated before isBecomeForeground is read below.
        applicationStatus.onStarted();
        final String activityName = activity.getClass().getSimpleName();
        Log.v(TAG, methodName + " - " + activityName + " is started." + applicationStatus.toString());
        // Example: the first start after every activity stopped moves the counter from 0 to 1, so
        // isBecomeForeground is true. Another activity starting (1 to 2) does not trigger the
        // check. The check is also skipped while SplashActivity is alive.
        if (applicationStatus.isBecomeForeground() && !isAlive(SplashActivity.class)) {
            Log.v(TAG, methodName + " - application is resumed.");
            remoteConfigs.checkVersion(activity, new RemoteConfigs.OnVersionCheckListener() {
                @Override
                public void doLaunching() {
                }

                @Override
                public void goStore(String urlStore) {
                    // A failure to open the store link is only logged; the activity finishes
                    // either way.
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStore));
                        activity.startActivity(myIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        final StackTraceElement ste = new Throwable().getStackTrace()[0];
        final String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";

        // onStopped never lets the counter go below zero, so a stop with no matching start leaves
        // it at 0.
        applicationStatus.onStopped();
        final String activityName = activity.getClass().getSimpleName();
        Log.v(TAG, methodName + " - " + activityName + " is stopped." + applicationStatus.toString());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * アクティビティが生きているかを確認する
     */
    public boolean isAlive(Class clazz) {
        // An activity that was never created, or has already been destroyed, reports false.
        final String activityName = clazz.getSimpleName();
        boolean isAlive = false;
        if (this.mActivities.containsKey(activityName)) {
            isAlive = this.mActivities.get(activityName);
        }

        return isAlive;
    }

    /** Counts started activities to detect foreground/background transitions */
    private class ApplicationStatus {
        /**
         * counterBefore keeps the count from before the latest change, which lets the "become"
         * checks tell a transition apart from a steady state.
         */
        private int counter = 0;
        private int counterBefore = 0;

        public void onStarted() {
            // Post-increment: counterBefore takes the old value, for example 0, and counter
            // becomes 1.
            counterBefore = counter++;
        }
        public void onStopped() {
            if (counter > 0) {
                // Post-decrement: counterBefore takes the old value, for example 1, and counter
                // becomes 0.
                counterBefore = counter--;
            }
        }
        public boolean isBecomeBackground() {
            // True only right after the last started activity stops, for example before 1 and now
            // 0.
            return counterBefore > counter && counter == 0;
        }
        public boolean isBackground() {
            return counter <= 0;
        }
        public boolean isBecomeForeground() {
            // True only when the count has just risen to exactly 1.
            return counterBefore < counter && counter == 1;
        }
        public boolean isForeground() {
            return counter >= 1;
        }

        public String toString() {
            // The "become" checks come first because isForeground and isBackground are also true
            // during a transition.
            return isBecomeForeground()? "(become foreground)": isBecomeBackground()? "(become background)": isForeground()? "(foreground)": isBackground()? "(background)": "(invalid - " + counter +"/"+ counterBefore +")";
        }
    }
}
