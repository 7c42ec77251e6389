/*
 * Decides at startup whether the installed app must be updated, using Firebase Remote Config
 * values for the required version and the store URL. The constructor registers defaults, with the
 * installed version name as the required version and a fixed market link as the URL, so a failed
 * fetch ends in a normal launch. checkVersion fetches and activates the remote values and then
 * compares them with the installed version. The caller's listener then receives either
 * doLaunching, or, through the update dialog's button, goStore with the URL. getInstance keeps one
 * shared instance, and dismissDialog drops the cached dialog.
 */
package net.cyvarel.player.android.base.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

import net.cyvarel.player.android.R;

public class RemoteConfigs  {
    private final static String TAG = RemoteConfigs.class.getSimpleName();
    private static RemoteConfigs sInstance = null;
    /**
     * Cache lifetime in seconds passed to fetch outside developer mode.
     */
    private static int EXPIRATION_DURATION_FOR_CACHE = 3600;    // 60secx60min

    private static final String KEY_VERSION   = "android_version";
    private static final String KEY_STORE_URL = "android_store_url";
    private static final String DEFAULT_STORE_URL = "market://details?id=net.cyvarel.player.android";
    private static final String VERSION_VALIDATE_FORMAT = "^[0-9]+\\.[0-9]+\\.[0-9]+$";
    private FirebaseRemoteConfig mRemoteConfig;
    /**
     * Set on each checkVersion call and used as the owner of the update dialog.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Replaced on each checkVersion call, so only the most recent listener receives doLaunching or
     * goStore.
     */
    private OnVersionCheckListener mListner;
    private AlertDialog alertDialog;

    /**
     * The context given on the first call is kept for the life of the instance. Contexts passed on
     * later calls are ignored.
     */
    public static RemoteConfigs getInstance(final Context context){
        if(sInstance == null){
            sInstance = new RemoteConfigs( context);
        }
        return sInstance;
    }

    public RemoteConfigs(final Context context) {
        mContext = context;
        // The is_develop string resource must parse as an integer. Any non-zero value enables
        // developer mode, which checkVersion turns into a zero cache expiration.
        boolean isDeveloperMode = Integer.parseInt(context.getString(R.string.is_develop)) != 0;
        //Firebase Remote Config
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(isDeveloperMode)
                .build();
        mRemoteConfig.setConfigSettings(configSettings);

        // remote fetch失敗時のデフォルト値を用意する
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try{
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName ;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Because the default required version equals the installed one, comparing them yields 0
        // when nothing remote is active, and the app launches.
        Map<String, Object> defValues = new HashMap<>();
        defValues.put(KEY_VERSION,versionName);
        defValues.put(KEY_STORE_URL,DEFAULT_STORE_URL);
        mRemoteConfig.setDefaults(defValues);
    }

    /**
     * ドット区切りのバージョン文字列を比較する.
     *
     * @return string1が大きければ正、小さければ負、等しいか空の場合は0
     */
    private int compareVersion(final String string1, final String string2) {
        // Element 0 of a fresh stack trace is this method itself, so the log prefix reads like
        // compareVersion(n).
        StackTraceElement ste = new Throwable().getStackTrace()[0];
        String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";
        int result = 0;
        // An empty side counts as equal (0), which lets checkVersionAfterFetch fall through to
        // launching.
        if (TextUtils.isEmpty(string1) || TextUtils.isEmpty(string2)) {
            Log.v(TAG, methodName + " - data is empty. ");
            return result;
        }

        String[] data1 = string1.split("\\.");
        String[] data2 = string2.split("\\.");

        int i = 0;
        // Compares parts numerically from left to right and stops at the first difference,
        // treating missing parts as 0. For example, "1.2" vs "1.2.0" gives 0, and "1.10.0" vs
        // "1.9.3" gives 10-9=1.
        while (result == 0 && (i < data1.length || i < data2.length)) {
            result = (i < data1.length ? Integer.parseInt(data1[i]) : 0)
                    - (i < data2.length ? Integer.parseInt(data2[i]) : 0);
            i++;
        }
        Log.v(TAG,methodName + " - compared: " + string1 + (result > 0 ?" > " : (result < 0 ? " < " : " = ")) + string2);
        return result;
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    public static String getVersion(Context context){
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try{
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName ;
        } catch (Exception e){
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Accepts exactly three dot-separated digit groups, so "2.0.1" passes but "2.0" and
     * "2.0.1-beta" fail.
     */
    public static boolean checkVersionFormat(String version) {
        return version.matches(VERSION_VALIDATE_FORMAT);
    }

    /**
     * バージョンチェック
     * リモート設定のパラメータを取得
     * Local versionとRemote versionをチェック
     * OKの場合は、OnVersionCheckListener.doLaunching()を呼び出し
     * NGの場合は、バージョンアップダイアログ表示
     *
     * @param activity Activity
     * @param listener OnVersionCheckListener
     */
    public void checkVersion( @NonNull final Activity activity, @NonNull  final OnVersionCheckListener listener){
        //メソッドの名前(位置)を取得
        StackTraceElement ste = new Throwable().getStackTrace()[0];
        String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";

        mActivity = activity;
        // In developer mode an expiration of 0 forces a network fetch on every call. Otherwise
        // values cached within the last 3600 seconds are reused.
        int expirationDuration = mRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0 : EXPIRATION_DURATION_FOR_CACHE;
        Log.v(TAG, methodName + " - do fetch. expiration duration:" + expirationDuration);
        mListner = listener;
        // Registering the listener with the activity scopes the callback to that activity, so the
        // Tasks API removes it when the activity stops.
        mRemoteConfig.fetch(expirationDuration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.v(TAG, methodName + " - fetch is success");
                    // Fetched values become visible to getString only after activation. Without
                    // this, checkVersionAfterFetch would keep seeing the earlier active or default
                    // values.
                    mRemoteConfig.activateFetched();
                }
                else {
                    Log.v(TAG, methodName + " - fetch is failed");
                }
                // Runs after both success and failure, so every completed fetch leads either to
                // doLaunching or to the update dialog.
                checkVersionAfterFetch();
            }
        });
    }

    /**
     * リモート設定バージョンとローカルのバージョンを取得し、バージョンアップチェックを行う
     * 　バージョンアップが要れば、バージョンアップダイアログを表示
     * 　不要な場合は、OnVersionCheckListener.doLaunching()を呼び出して起動処理を任せる
     */
    private void checkVersionAfterFetch(){
        StackTraceElement ste = new Throwable().getStackTrace()[0];
        String methodName = ste.getMethodName() + "(" + ste.getLineNumber() + ")";
        String verLocal  = getVersion(mContext);
        String verRemote = mRemoteConfig.getString(KEY_VERSION);
        String urlRemote = mRemoteConfig.getString(KEY_STORE_URL);
        // A remote version that fails the x.y.z format, or an empty URL, never blocks startup; the
        // app launches as usual.
        if (checkVersionFormat(verRemote) == false || TextUtils.isEmpty(urlRemote)) {
            Log.v(TAG, methodName + " - do Launch/Resume. invalid remote:" + verRemote + " , " + urlRemote);
            mListner.doLaunching();
        } else if (compareVersion(verLocal, verRemote) < 0) {
            Log.v(TAG, methodName + " - must version up. local:" + verLocal + " < remote:" + verRemote);
            mustVersionUp();
        } else {
            Log.v(TAG, methodName + " - do Launch/Resume. local:" + verLocal + " >= remote:" + verRemote);
            mListner.doLaunching();
        }
    }

    /**
     * バージョンアップダイアログを表示
     *
     */
    private void mustVersionUp() {
        // The dialog is built once against the mActivity current at that time and reused until
        // dismissDialog clears it. It has no negative button, and cancelling it calls neither
        // listener method.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setCancelable(true)
                    .setTitle(R.string.update_title)
                    .setMessage(R.string.update_message)
                    .setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            goStore();
                        }
                    });
            // The isShowing check below keeps repeated version checks from showing the same dialog
            // again while it is already on screen.
            alertDialog = builder.create();
        }
        // ダイアログを表示
        if(!alertDialog.isShowing()) { alertDialog.show(); }
    }

    /**
     * Nulling the field makes the next mustVersionUp build a new dialog tied to whatever activity
     * checkVersion last received.
     */
    public void dismissDialog() {
        if(alertDialog != null) {
            if(alertDialog.isShowing()) { alertDialog.dismiss(); }
            alertDialog = null;
        }
    }
    /**
     * ストアのURLをリスナーに渡す
     */
    private void goStore() {
        // The URL is read at click time from the currently active config. If it is empty, the tap
        // does nothing.
        String urlStore  = mRemoteConfig.getString(KEY_STORE_URL);
        if (!TextUtils.isEmpty(urlStore) ) {
            mListner.goStore(urlStore);
        }
    }

    /**
     * コールバックのインターフェース
     */
    public interface OnVersionCheckListener {
        /**
         * Called when no update is required, or when the remote values are unusable.
         */
        void doLaunching();
        /**
         * Receives the store URL after the user taps the update button.
         */
        void goStore(String urlStore);
    }
}
