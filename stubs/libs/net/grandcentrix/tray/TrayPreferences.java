/*
 * Stand-in for the Tray preferences library (net.grandcentrix.tray), which no registry serves.
 * It keeps each module's values in a SharedPreferences file named after the module, with only the
 * members that PreferenceDefaultsImpl calls.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

	private static final String VERSION_KEY = "tray_module_version";
	private final SharedPreferences mPreferences;

	public TrayPreferences(Context context, String module, int version) {
		// Unlike the library, which keeps its data behind its own content provider, this stub
		// reads and writes the module's values in a private SharedPreferences file.
		mPreferences = context.getSharedPreferences(module, Context.MODE_PRIVATE);
		int stored = mPreferences.getInt(VERSION_KEY, version);
		if (stored < version) {
			onUpgrade(stored, version);
		} else if (stored > version) {
			onDowngrade(stored, version);
		}
		mPreferences.edit().putInt(VERSION_KEY, version).commit();
	}

	protected void onUpgrade(int oldVersion, int newVersion) {
	}

	protected void onDowngrade(int oldVersion, int newVersion) {
	}

	public boolean contains(String key) {
		return mPreferences.contains(key);
	}

	public boolean remove(String key) {
		return mPreferences.edit().remove(key).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return mPreferences.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return mPreferences.getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return mPreferences.getString(key, defaultValue);
	}

	public boolean put(String key, boolean value) {
		return mPreferences.edit().putBoolean(key, value).commit();
	}

	public boolean put(String key, int value) {
		return mPreferences.edit().putInt(key, value).commit();
	}

	public boolean put(String key, long value) {
		return mPreferences.edit().putLong(key, value).commit();
	}

	public boolean put(String key, String value) {
		return mPreferences.edit().putString(key, value).commit();
	}
}
