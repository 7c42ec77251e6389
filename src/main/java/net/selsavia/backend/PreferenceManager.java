/*
 * Declares persisted user and session settings as paired getters and setters, plus key-name
 * constants and a deleteUser call. The static create method returns the Java implementation built
 * on a PreferenceDefaults store. The nested CppProxy instead forwards every call to a native
 * object through a long handle. Its asserts flag use after destroy only when the JVM runs with
 * assertions enabled; otherwise the call still reaches native code with the released handle.
 */
package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PreferenceManager {

    /**
     * All thirteen key strings are distinct, and some differ from their constant names:
     * PREF_KEY_USER_ACCOUNT_ID holds ACCOUNT_ID and PREF_KEY_USER_EMAIL_SENT holds EMAIL_SENT.
     * Code that works with the stored text must use the value, not the name.
     */
    public static final String PREF_KEY_DEVICE_ID = "DEVICE_ID";

    public static final String PREF_KEY_USER_ID = "USER_ID";

    public static final String PREF_KEY_USER_ACCOUNT_ID = "ACCOUNT_ID";

    public static final String PREF_KEY_ACCESS_TOKEN = "ACCESS_TOKEN";

    public static final String PREF_KEY_USER_TYPE = "USER_TYPE";

    public static final String PREF_KEY_AUTO_LOGIN = "AUTO_LOGIN";

    public static final String PREF_KEY_UPDATE_TERMS = "UPDATE_TERMS";

    public static final String PREF_KEY_USER_AUTHENTICATED = "AUTHENTICATED";

    public static final String PREF_KEY_USER_EMAIL_SENT = "EMAIL_SENT";

    public static final String PREF_KEY_LOCALE_LANGUAGE = "LOCALE_LANGUAGE";

    public static final String PREF_KEY_LOCALE_COUNTRY = "LOCALE_COUNTRY";

    public static final String PREF_KEY_USER_COUNTRY = "USER_COUNTRY";

    public static final String PREF_KEY_SOCIAL_LOGIN = "SOCIAL_LOGIN";

    public abstract void setAccessToken(String accessToken);

    public abstract String getAccessToken();

    public abstract void setDeviceId(String deviceId);

    public abstract String getDeviceId();

    /**
     * The user id is an int while the account id below is a String; both are passed through
     * unchanged.
     */
    public abstract void setUserId(int userId);

    public abstract int getUserId();

    public abstract void setAccountId(String accountId);

    public abstract String getAccountId();

    public abstract void setUserType(int userType);

    public abstract int getUserType();

    public abstract void setAutoLogin(boolean autoLogin);

    public abstract boolean getAutoLogin();

    /**
     * The terms status is an int, unlike the boolean authenticated and mail-sent statuses, so it
     * can carry more than two values.
     */
    public abstract void setUpdateTermsStatus(int status);

    public abstract int getUpdateTermsStatus();

    public abstract void setAuthenticatedStatus(boolean status);

    public abstract boolean getAuthenticatedStatus();

    public abstract void setMailSentStatus(boolean status);

    public abstract boolean getMailSentStatus();

    public abstract void setLocaleLanguage(String localeLanguage);

    public abstract String getLocaleLanguage();

    public abstract void setLocaleCountry(String localeCountry);

    public abstract String getLocaleCountry();

    /**
     * Takes no argument; which stored settings it clears is left to each implementation.
     */
    public abstract void deleteUser();

    public abstract void setUserCountry(String countryName);

    public abstract String getUserCountry();

    public abstract void setSocialLogin(boolean socialLogin);

    public abstract boolean getSocialLogin();

    /**
     * Factory. The returned object keeps its values in the given PreferenceDefaults.
     */
    public static PreferenceManager create(PreferenceDefaults defaults) {
        // Each call builds a new implementation object and nothing is cached, so two calls with
        // the same defaults return two distinct managers.
        return new PreferenceManagerImpl(defaults);
    }

    // Java handle for the native implementation; the native object is released once.
    private static final class CppProxy extends PreferenceManager {

        /**
         * Opaque handle to the native object, passed as the first argument of every native call;
         * the constructor ensures it is non-zero.
         */
        private final long nativeRef;

        /**
         * Starts false and is set to true only by destroy. It guards the single release and is
         * read by the assert in every forwarding method.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero is rejected up front so that a proxy never holds a null native handle;
            // construction fails with a RuntimeException instead.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void destroy() {
            // getAndSet returns the old value atomically. If destroy is called twice, or from two
            // threads at once, only the caller that sees false reaches nativeDestroy, and later
            // calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                // nativeDestroy receives the handle once; the final nativeRef field itself keeps
                // its value afterwards.
                nativeDestroy(this.nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Releases the native object at garbage collection for proxies nobody destroyed; if
            // destroy already ran, the flag makes this call do nothing.
            destroy();
            super.finalize();
        }

        @Override
        public void setAccessToken(String accessToken) {
            // Assert statements run only when the JVM has assertions enabled. With them disabled,
            // the call goes through to native code even after destroy.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Forwards the handle and the token unchanged; any null handling or storage happens on
            // the native side.
            native_setAccessToken(this.nativeRef, accessToken);
        }

        /**
         * Resolved through JNI at runtime, so calling it before the matching native library is
         * loaded throws UnsatisfiedLinkError.
         */
        private native void native_setAccessToken(long nativeRef, String accessToken);

        @Override
        public String getAccessToken() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAccessToken(this.nativeRef);
        }

        private native String native_getAccessToken(long nativeRef);

        @Override
        public void setDeviceId(String deviceId) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setDeviceId(this.nativeRef, deviceId);
        }

        private native void native_setDeviceId(long nativeRef, String deviceId);

        @Override
        public String getDeviceId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDeviceId(this.nativeRef);
        }

        private native String native_getDeviceId(long nativeRef);

        @Override
        public void setUserId(int userId) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The int is forwarded as is; there is no range check on the Java side.
            native_setUserId(this.nativeRef, userId);
        }

        private native void native_setUserId(long nativeRef, int userId);

        @Override
        public int getUserId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getUserId(this.nativeRef);
        }

        private native int native_getUserId(long nativeRef);

        @Override
        public void setAccountId(String accountId) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setAccountId(this.nativeRef, accountId);
        }

        private native void native_setAccountId(long nativeRef, String accountId);

        @Override
        public String getAccountId() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAccountId(this.nativeRef);
        }

        private native String native_getAccountId(long nativeRef);

        @Override
        public void setUserType(int userType) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setUserType(this.nativeRef, userType);
        }

        private native void native_setUserType(long nativeRef, int userType);

        @Override
        public int getUserType() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getUserType(this.nativeRef);
        }

        private native int native_getUserType(long nativeRef);

        /**
         * The remaining getters and setters follow the same pattern: check the flag with assert,
         * then pass nativeRef and any argument to the matching native_ method.
         */
        @Override
        public void setAutoLogin(boolean autoLogin) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setAutoLogin(this.nativeRef, autoLogin);
        }

        private native void native_setAutoLogin(long nativeRef, boolean autoLogin);

        @Override
        public boolean getAutoLogin() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAutoLogin(this.nativeRef);
        }

        private native boolean native_getAutoLogin(long nativeRef);

        @Override
        public void setUpdateTermsStatus(int status) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setUpdateTermsStatus(this.nativeRef, status);
        }

        private native void native_setUpdateTermsStatus(long nativeRef, int status);

        @Override
        public int getUpdateTermsStatus() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getUpdateTermsStatus(this.nativeRef);
        }

        private native int native_getUpdateTermsStatus(long nativeRef);

        @Override
        public void setAuthenticatedStatus(boolean status) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setAuthenticatedStatus(this.nativeRef, status);
        }

        private native void native_setAuthenticatedStatus(long nativeRef, boolean status);

        @Override
        public boolean getAuthenticatedStatus() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getAuthenticatedStatus(this.nativeRef);
        }

        private native boolean native_getAuthenticatedStatus(long nativeRef);

        @Override
        public void setMailSentStatus(boolean status) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setMailSentStatus(this.nativeRef, status);
        }

        private native void native_setMailSentStatus(long nativeRef, boolean status);

        @Override
        public boolean getMailSentStatus() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getMailSentStatus(this.nativeRef);
        }

        private native boolean native_getMailSentStatus(long nativeRef);

        @Override
        public void setLocaleLanguage(String localeLanguage) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Locale language and country are set by separate calls; no single call updates both
            // together.
            native_setLocaleLanguage(this.nativeRef, localeLanguage);
        }

        private native void native_setLocaleLanguage(long nativeRef, String localeLanguage);

        @Override
        public String getLocaleLanguage() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getLocaleLanguage(this.nativeRef);
        }

        private native String native_getLocaleLanguage(long nativeRef);

        @Override
        public void setLocaleCountry(String localeCountry) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setLocaleCountry(this.nativeRef, localeCountry);
        }

        private native void native_setLocaleCountry(long nativeRef, String localeCountry);

        @Override
        public String getLocaleCountry() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getLocaleCountry(this.nativeRef);
        }

        private native String native_getLocaleCountry(long nativeRef);

        @Override
        public void deleteUser() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Only the handle is passed, so what gets deleted is decided entirely by native code.
            native_deleteUser(this.nativeRef);
        }

        private native void native_deleteUser(long nativeRef);

        @Override
        public void setUserCountry(String countryName) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Forwarded as plain text with no checking on the Java side.
            native_setUserCountry(this.nativeRef, countryName);
        }

        private native void native_setUserCountry(long nativeRef, String countryName);

        @Override
        public String getUserCountry() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getUserCountry(this.nativeRef);
        }

        private native String native_getUserCountry(long nativeRef);

        @Override
        public void setSocialLogin(boolean socialLogin) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setSocialLogin(this.nativeRef, socialLogin);
        }

        private native void native_setSocialLogin(long nativeRef, boolean socialLogin);

        @Override
        public boolean getSocialLogin() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Returns the native boolean directly. There is no Java-side copy, so every getter
            // call crosses into native code.
            return native_getSocialLogin(this.nativeRef);
        }

        private native boolean native_getSocialLogin(long nativeRef);
    }
}
