package net.selsavia.backend;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class for handled all
 * scenario for authentication module
 */
public abstract class AuthenticationModule {

    /**
     * Method to create Authentication Module
     *
     * @param dispatcher dispatcher request response queue for the events
     * @param server object to accesst the REST API
     * @param preferenceDefaults object to accesst the SharedPreferences
     * @return new AuthenticationModule object
     */
    public static AuthenticationModule create(EventLoop dispatcher, Http server, ThreadLauncher taskLauncher, PreferenceDefaults preferenceDefaults) {
        return new AuthenticationModuleImpl(new ApiClient(dispatcher, server, taskLauncher, preferenceDefaults));
    }

    /**
     * Method for register new user
     *
     * @param userProfileObject user profile original object
     * @param observer authentication module observer object
     */
    public abstract void requestRegistrationWithEmail(UserProfile userProfileObject, AuthenticationModuleObserver observer);

    /**
     * Method for user login with email id
     *
     * @param emailId user email Id
     * @param password user password
     * @param autoLogin auto login status
     * @param observer authentication module observer object
     */
    public abstract void requestEmailLogin(String emailId, String password, boolean autoLogin, AuthenticationModuleObserver observer);

    /**
     * Method for auto login of user with already save credentials
     *
     * @param observer authentication module observer object
     */
    public abstract void requestAutoLogin(AuthenticationModuleObserver observer);

    /**
     * Request user change password
     *
     * @param password user password
     * @param observer change request observer object
     */
    public abstract void requestPasswordChange(String password, ChangeRequestObserver observer);

    /**
     * Method for Logout user
     *
     * @param observer user logout observer
     */
    public abstract void requestLogout(LogoutObserver observer);

    /**
     * Method for user change email
     *
     * @param emailId user email id
     * @param observer change request observer object
     */
    public abstract void requestEmailChange(String emailId, ChangeRequestObserver observer);

    /**
     * Method to request user profile
     *
     * @param observer user profile observer object
     */
    public abstract void requestUserProfile(UserProfileObserver observer);

    /**
     * Method to update user data
     *
     * @param userObject user object
     * @param observer change request observer object
     */
    public abstract void requestUserProfileUpdate(User userObject, ChangeRequestObserver observer);

    /**
     * Method to re-send mail
     *
     * @param observer change request observer object
     */
    public abstract void requestMailReSend(ChangeRequestObserver observer);

    /**
     * Method for user delete account
     *
     * @param reason user reason
     * @param feedback user feedback
     * @param observer change request observer
     */
    public abstract void requestDeleteUserAccount(String reason, String feedback, ChangeRequestObserver observer);

    /**
     * Method for user any question regrading any issue
     *
     * @param kind kind of this question
     * @param title user question title name
     * @param content question content question detail
     * @param observer Contact us observer object
     */
    public abstract void requestContactusEnquiry(String kind, String title, String content, ContactusEnquiryObserver observer);

    /**
     * Proxy for the native module. Each request forwards nativeRef and its arguments unchanged and
     * returns nothing; outcomes reach the caller only through the observer passed in.
     */
    private static final class CppProxy extends AuthenticationModule {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Refuses a zero handle, so a proxy never exists without a native object behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet makes destroy idempotent: a second call, or the one made from finalize, sees
         * true and skips nativeDestroy.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native module for proxies never destroyed explicitly; the garbage collector
         * decides when this runs, so it may be late or not at all before exit.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void requestRegistrationWithEmail(UserProfile userProfileObject, AuthenticationModuleObserver observer) {
            // Every request below follows the same rule: the destroyed check is active only under
            // assertions, so callers must not issue requests after destroy.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestRegistrationWithEmail(this.nativeRef, userProfileObject, observer);
        }
        private native void native_requestRegistrationWithEmail(long _nativeRef, UserProfile userProfileObject, AuthenticationModuleObserver observer);

        @Override
        public void requestEmailLogin(String emailId, String password, boolean autoLogin, AuthenticationModuleObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Email and password are handed over as plain Strings; the autoLogin flag is passed
            // through unchanged with them.
            native_requestEmailLogin(this.nativeRef, emailId, password, autoLogin, observer);
        }
        private native void native_requestEmailLogin(long _nativeRef, String emailId, String password, boolean autoLogin, AuthenticationModuleObserver observer);

        @Override
        public void requestAutoLogin(AuthenticationModuleObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Passes no credentials; only the handle and the observer cross to native code.
            native_requestAutoLogin(this.nativeRef, observer);
        }
        private native void native_requestAutoLogin(long _nativeRef, AuthenticationModuleObserver observer);

        @Override
        public void requestPasswordChange(String password, ChangeRequestObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestPasswordChange(this.nativeRef, password, observer);
        }
        private native void native_requestPasswordChange(long _nativeRef, String password, ChangeRequestObserver observer);

        @Override
        public void requestLogout(LogoutObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Logout reports through LogoutObserver, unlike the account changes around it, which
            // report through ChangeRequestObserver.
            native_requestLogout(this.nativeRef, observer);
        }
        private native void native_requestLogout(long _nativeRef, LogoutObserver observer);

        @Override
        public void requestEmailChange(String emailId, ChangeRequestObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestEmailChange(this.nativeRef, emailId, observer);
        }
        private native void native_requestEmailChange(long _nativeRef, String emailId, ChangeRequestObserver observer);

        @Override
        public void requestUserProfile(UserProfileObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestUserProfile(this.nativeRef, observer);
        }
        private native void native_requestUserProfile(long _nativeRef, UserProfileObserver observer);

        @Override
        public void requestUserProfileUpdate(User userObject, ChangeRequestObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Profile update takes a User, while registration takes a UserProfile; the two types
            // are not interchangeable here.
            native_requestUserProfileUpdate(this.nativeRef, userObject, observer);
        }
        private native void native_requestUserProfileUpdate(long _nativeRef, User userObject, ChangeRequestObserver observer);

        @Override
        public void requestMailReSend(ChangeRequestObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestMailReSend(this.nativeRef, observer);
        }
        private native void native_requestMailReSend(long _nativeRef, ChangeRequestObserver observer);

        @Override
        public void requestDeleteUserAccount(String reason, String feedback, ChangeRequestObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // reason and feedback are forwarded as given, with no check here for null or empty
            // text.
            native_requestDeleteUserAccount(this.nativeRef, reason, feedback, observer);
        }
        private native void native_requestDeleteUserAccount(long _nativeRef, String reason, String feedback, ChangeRequestObserver observer);

        @Override
        public void requestContactusEnquiry(String kind, String title, String content, ContactusEnquiryObserver observer) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // kind is a free String rather than an enum, so nothing on this side limits its
            // values.
            native_requestContactusEnquiry(this.nativeRef, kind, title, content, observer);
        }
        private native void native_requestContactusEnquiry(long _nativeRef, String kind, String title, String content, ContactusEnquiryObserver observer);

        private native void nativeDestroy(long nativeRef);
    }
}
