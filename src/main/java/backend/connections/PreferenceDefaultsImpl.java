/*
 * Stores the backend's key-value settings in the Tray preferences library. Each getter and setter
 * builds a fresh TrayAppPreferences for the app's package name and schema version, then reads or
 * writes one key; nothing is cached between calls. Missing keys read as false, -1, -1 or an empty
 * string, depending on the type.
 */
package backend.connections;

import android.content.Context;
import android.support.annotation.NonNull;

import net.cyvarel.player.android.SelsaViaApplication;
import net.selsavia.backend.PreferenceDefaults;
import net.grandcentrix.tray.TrayPreferences;

public class PreferenceDefaultsImpl extends PreferenceDefaults {

    private Context mContext;
    /**
     * Only returned by getPreferenceKey; the Tray store itself is named after the package, not
     * after this key.
     */
    private static final String PREFERENCE_KEY = "selsavia_preferences";
    /**
     * Schema version handed to Tray; a change makes Tray run onUpgrade or onDowngrade, which here
     * just defer to the base class.
     */
    private static final int PREFERENCE_VERSION = 1;

    public PreferenceDefaultsImpl(Context context){
        mContext = context;
    }

    /**
     * A new instance is made for each call, but all of them use the package name as the module, so
     * every instance reads and writes the same store.
     */
    private TrayAppPreferences getTrayAppPreference(){
        return new TrayAppPreferences(mContext,mContext.getPackageName(),PREFERENCE_VERSION);
    }

    /**
     * The subclass only fixes the constructor and passes the version hooks through to Tray's
     * default handling.
     */
    private class TrayAppPreferences extends TrayPreferences{

        public TrayAppPreferences(@NonNull Context context, @NonNull String module, int version) {
            super(context, module, version);
        }

        @Override
        protected void onUpgrade(int oldVersion, int newVersion) {
            super.onUpgrade(oldVersion,newVersion);
        }

        @Override
        protected void onDowngrade(int oldVersion, int newVersion) {
            super.onDowngrade(oldVersion, newVersion);
        }
    }
    @Override
    public boolean containsKey(String key) {
        return getTrayAppPreference().contains(key);
    }

    @Override
    public void deleteKey(String key) {
        getTrayAppPreference().remove(key);
    }

    @Override
    public boolean boolForKey(String key) {
        return getTrayAppPreference().getBoolean(key,false);
    }

    @Override
    public void setBool(String forKey, boolean value) {
        getTrayAppPreference().put(forKey,value);
    }

    @Override
    public int integerForKey(String key) {
        // A stored -1 and a missing key both read as -1; use containsKey to tell the two cases
        // apart.
        return getTrayAppPreference().getInt(key,-1);
    }

    @Override
    public void setInteger(String forKey, int value) {
        getTrayAppPreference().put(forKey,value);
    }

    @Override
    public long longForKey(String key) {
        return getTrayAppPreference().getLong(key,-1);
    }

    @Override
    public void setLong(String forKey, long value) {
        getTrayAppPreference().put(forKey,value);
    }

    @Override
    public String stringForKey(String key) {
        return getTrayAppPreference().getString(key,"");
    }

    @Override
    public void setString(String forKey, String value) {
        getTrayAppPreference().put(forKey,value);
    }

    @Override
    public String getPreferenceKey() {
        return PREFERENCE_KEY;
    }

    @Override
    public String getDatabasePath() {
        // Points at the app's internal files directory, taken from the application singleton
        // rather than from mContext.
        return SelsaViaApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
    }
}
