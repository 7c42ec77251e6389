/*
 * A thin adapter over a PreferenceDefaults store that caches nothing, so each getter reads the
 * store at the moment it is called and sees what a setter on this object wrote before. Each setter
 * and its getter form a pair on one key and one typed call. Clearing the user is handed to
 * ApiClient.clearSession rather than removing keys one by one.
 */
package net.selsavia.backend;

/**
 * Java implementation of PreferenceManager: each value lives in the PreferenceDefaults store under
 * its PREF_KEY_* name, strings, ints and booleans with the matching store methods.
 */
final class PreferenceManagerImpl extends PreferenceManager {

    /**
     * The only state; every read and write goes straight to it, so what a never-written key
     * returns is whatever the store's typed getters return, not a default chosen here.
     */
    private final PreferenceDefaults mDefaults;

    PreferenceManagerImpl(PreferenceDefaults defaults) {
        this.mDefaults = defaults;
    }

    /**
     * The token and the device ID are stored as text; a getter must use the same key and the same
     * typed call as its setter, or it reads a different entry.
     */
    @Override
    public void setAccessToken(String accessToken) {
        mDefaults.setString(PREF_KEY_ACCESS_TOKEN, accessToken);
    }

    @Override
    public String getAccessToken() {
        return mDefaults.stringForKey(PREF_KEY_ACCESS_TOKEN);
    }

    @Override
    public void setDeviceId(String deviceId) {
        mDefaults.setString(PREF_KEY_DEVICE_ID, deviceId);
    }

    @Override
    public String getDeviceId() {
        return mDefaults.stringForKey(PREF_KEY_DEVICE_ID);
    }

    /**
     * The user ID is an int while the account ID below is a String, so the two sit under separate
     * keys and use separate store methods.
     */
    @Override
    public void setUserId(int userId) {
        mDefaults.setInteger(PREF_KEY_USER_ID, userId);
    }

    @Override
    public int getUserId() {
        return mDefaults.integerForKey(PREF_KEY_USER_ID);
    }

    @Override
    public void setAccountId(String accountId) {
        mDefaults.setString(PREF_KEY_USER_ACCOUNT_ID, accountId);
    }

    @Override
    public String getAccountId() {
        return mDefaults.stringForKey(PREF_KEY_USER_ACCOUNT_ID);
    }

    @Override
    public void setUserType(int userType) {
        mDefaults.setInteger(PREF_KEY_USER_TYPE, userType);
    }

    @Override
    public int getUserType() {
        return mDefaults.integerForKey(PREF_KEY_USER_TYPE);
    }

    /**
     * Auto login is a flag, written with setBool and read back with boolForKey.
     */
    @Override
    public void setAutoLogin(boolean autoLogin) {
        mDefaults.setBool(PREF_KEY_AUTO_LOGIN, autoLogin);
    }

    @Override
    public boolean getAutoLogin() {
        return mDefaults.boolForKey(PREF_KEY_AUTO_LOGIN);
    }

    /**
     * The terms status is an int code rather than a flag, so the meaning of its values lies with
     * the callers.
     */
    @Override
    public void setUpdateTermsStatus(int status) {
        mDefaults.setInteger(PREF_KEY_UPDATE_TERMS, status);
    }

    @Override
    public int getUpdateTermsStatus() {
        return mDefaults.integerForKey(PREF_KEY_UPDATE_TERMS);
    }

    @Override
    public void setAuthenticatedStatus(boolean status) {
        mDefaults.setBool(PREF_KEY_USER_AUTHENTICATED, status);
    }

    @Override
    public boolean getAuthenticatedStatus() {
        return mDefaults.boolForKey(PREF_KEY_USER_AUTHENTICATED);
    }

    @Override
    public void setMailSentStatus(boolean status) {
        mDefaults.setBool(PREF_KEY_USER_EMAIL_SENT, status);
    }

    @Override
    public boolean getMailSentStatus() {
        return mDefaults.boolForKey(PREF_KEY_USER_EMAIL_SENT);
    }

    @Override
    public void setLocaleLanguage(String localeLanguage) {
        mDefaults.setString(PREF_KEY_LOCALE_LANGUAGE, localeLanguage);
    }

    @Override
    public String getLocaleLanguage() {
        return mDefaults.stringForKey(PREF_KEY_LOCALE_LANGUAGE);
    }

    @Override
    public void setLocaleCountry(String localeCountry) {
        mDefaults.setString(PREF_KEY_LOCALE_COUNTRY, localeCountry);
    }

    @Override
    public String getLocaleCountry() {
        return mDefaults.stringForKey(PREF_KEY_LOCALE_COUNTRY);
    }

    /**
     * Removes the session, the same keys that logout removes.
     */
    @Override
    public void deleteUser() {
        // Going through ApiClient.clearSession keeps the list of session keys in one place, shared
        // with logout; entries outside that list stay in the store.
        ApiClient.clearSession(mDefaults);
    }

    @Override
    public void setUserCountry(String countryName) {
        mDefaults.setString(PREF_KEY_USER_COUNTRY, countryName);
    }

    @Override
    public String getUserCountry() {
        return mDefaults.stringForKey(PREF_KEY_USER_COUNTRY);
    }

    @Override
    public void setSocialLogin(boolean socialLogin) {
        mDefaults.setBool(PREF_KEY_SOCIAL_LOGIN, socialLogin);
    }

    @Override
    public boolean getSocialLogin() {
        return mDefaults.boolForKey(PREF_KEY_SOCIAL_LOGIN);
    }
}
