/*
 * Stand-in for Firebase Remote Config, which cannot be had here. There is no remote side: a fetch
 * completes at once with nothing new, so every value comes from the defaults that the app sets.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

	private static FirebaseRemoteConfig sInstance;
	private final Map<String, Object> mDefaults = new HashMap<>();
	private final Info mInfo = new Info();

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (sInstance == null) {
			sInstance = new FirebaseRemoteConfig();
		}
		return sInstance;
	}

	public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
		mInfo.mSettings = settings;
	}

	public void setDefaults(Map<String, Object> defaults) {
		mDefaults.clear();
		mDefaults.putAll(defaults);
	}

	public Info getInfo() {
		return mInfo;
	}

	public Task<Void> fetch(long cacheExpirationSeconds) {
		return Tasks.forResult(null);
	}

	public boolean activateFetched() {
		return false;
	}

	public String getString(String key) {
		Object value = mDefaults.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	public static class Info {
		private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

		public FirebaseRemoteConfigSettings getConfigSettings() {
			return mSettings;
		}
	}
}
