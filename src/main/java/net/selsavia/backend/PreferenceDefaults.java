/*
 * Declares a key-value store with a getter and a setter for each value type (bool, int, long,
 * String), plus containsKey and deleteKey, and accessors for a database path and a preference key.
 * Implementations decide how values are stored and what absent keys return.
 */
package net.selsavia.backend;

public abstract class PreferenceDefaults {

    public abstract boolean containsKey(String key);

    public abstract void deleteKey(String key);

    public abstract String getDatabasePath();

    public abstract String getPreferenceKey();

    public abstract boolean boolForKey(String key);

    public abstract int integerForKey(String key);

    public abstract long longForKey(String key);

    public abstract String stringForKey(String key);

    public abstract void setBool(String key, boolean value);

    public abstract void setInteger(String key, int value);

    public abstract void setLong(String key, long value);

    public abstract void setString(String key, String value);
}
