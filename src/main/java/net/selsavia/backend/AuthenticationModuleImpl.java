/*
 * Runs the account calls as POSTs through the shared ApiClient and keeps the client's stored
 * session in step with them. Calls that answer with a session go through requestSession, which
 * stores it. Calls with empty answers go through requestChange, which can clear the session.
 * Logout, profile loading and the contact form build their own replies. The session is touched
 * only on success, so a failed call leaves whatever session was stored before.
 */
package net.selsavia.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Java implementation of AuthenticationModule. Login, registration and auto-login store the
 * session in the preferences; logout and account deletion remove it.
 */
final class AuthenticationModuleImpl extends AuthenticationModule {

    private final ApiClient mClient;

    AuthenticationModuleImpl(ApiClient client) {
        this.mClient = client;
    }

    /**
     * A call that answers a session: on success the session is stored with the given auto-login
     * flag before the observer hears of it.
     */
    private void requestSession(String path, HashMap<String, String> params, final boolean autoLogin,
                                final AuthenticationModuleObserver observer) {
        // read builds the MailAuthResponse from the whole data object, not from a key inside it.
        mClient.post(path, params, new ApiClient.Reply<MailAuthResponse>() {
            @Override
            MailAuthResponse read(JSONObject data) throws JSONException {
                return ApiClient.mailAuthResponse(data);
            }

            @Override
            void success(MailAuthResponse session) {
                // Because the store comes first, any call the observer starts from
                // onAuthenticationSuccess runs after the new session is in place.
                mClient.storeSession(session, autoLogin);
                observer.onAuthenticationSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onAuthenticationFailed(error);
            }
        });
    }

    /**
     * A call whose data is empty and whose observer is a ChangeRequestObserver.
     */
    private void requestChange(String path, HashMap<String, String> params, final boolean endsSession,
                               final ChangeRequestObserver observer) {
        mClient.post(path, params, new ApiClient.EmptyReply() {
            @Override
            void done() {
                // Only account deletion passes true. Password, email, profile and mail-resend
                // changes keep the session.
                if (endsSession) {
                    mClient.clearSession();
                }
                observer.onChangeRequestSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onChangeRequestFailed(error);
            }
        });
    }

    @Override
    public void requestRegistrationWithEmail(UserProfile userProfileObject, AuthenticationModuleObserver observer) {
        // Registration and login build their parameters with the static paramsWithoutToken instead
        // of the client's params. Registration always stores its session with auto-login on.
        requestSession("/auth/register", ApiClient.paramsWithoutToken(
                "user_name", userProfileObject.getUserName(),
                "email_id", userProfileObject.getEmailId(),
                "password", userProfileObject.getPassword(),
                "counry_name", userProfileObject.getCountryName(),
                "profile_picture", userProfileObject.getProfilePicture(),
                "profile_description", userProfileObject.getProfileDescription()), true, observer);
    }

    @Override
    public void requestEmailLogin(String emailId, String password, boolean autoLogin, AuthenticationModuleObserver observer) {
        // The caller's autoLogin decides how the new session is stored.
        requestSession("/auth/login", ApiClient.paramsWithoutToken(
                "email", emailId,
                "password", password), autoLogin, observer);
    }

    @Override
    public void requestAutoLogin(AuthenticationModuleObserver observer) {
        // Stores the returned session again with the auto-login flag already stored, so this call
        // keeps the setting it finds.
        requestSession("/auth/auto_login", mClient.params(), mClient.storedAutoLogin(), observer);
    }

    @Override
    public void requestPasswordChange(String password, ChangeRequestObserver observer) {
        requestChange("/auth/password", mClient.params("password", password), false, observer);
    }

    @Override
    public void requestLogout(final LogoutObserver observer) {
        // Logout clears the session on success whatever requestChange would do; a failed logout
        // keeps the stored session.
        mClient.post("/auth/logout", mClient.params(), new ApiClient.EmptyReply() {
            @Override
            void done() {
                mClient.clearSession();
                observer.onLogoutSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLogoutFailed(error);
            }
        });
    }

    @Override
    public void requestEmailChange(String emailId, ChangeRequestObserver observer) {
        requestChange("/auth/email", mClient.params("email", emailId), false, observer);
    }

    @Override
    public void requestUserProfile(final UserProfileObserver observer) {
        // The profile comes from the "user" object inside data; a reply without that key fails in
        // read.
        mClient.post("/user/profile", mClient.params(), new ApiClient.Reply<User>() {
            @Override
            User read(JSONObject data) throws JSONException {
                return ApiClient.user(data.getJSONObject("user"));
            }

            @Override
            void success(User user) {
                observer.onLoadUserProfileSuccess(user);
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onLoadUserProfileFailed(error);
            }
        });
    }

    @Override
    public void requestUserProfileUpdate(User userObject, ChangeRequestObserver observer) {
        // gender is sent as its enum name, so a null gender throws here before posting; the other
        // fields go as their getters return them.
        requestChange("/user/update", mClient.params(
                "user_id", userObject.getUserId(),
                "name_jp", userObject.getNameJp(),
                "name_en", userObject.getNameEn(),
                "mail_address", userObject.getMailAddress(),
                "mail_authentication", userObject.getMailAuthentication(),
                "birthday", userObject.getBirthday(),
                "gender", userObject.getGender().name(),
                "country", userObject.getCountry(),
                "city", userObject.getCity(),
                "zip_code", userObject.getZipCode()), false, observer);
    }

    @Override
    public void requestMailReSend(ChangeRequestObserver observer) {
        requestChange("/auth/mail_resend", mClient.params(), false, observer);
    }

    @Override
    public void requestDeleteUserAccount(String reason, String feedback, ChangeRequestObserver observer) {
        // The account is gone on success, so its session goes too.
        requestChange("/auth/delete", mClient.params(
                "reason", reason,
                "feedback", feedback), true, observer);
    }

    @Override
    public void requestContactusEnquiry(String kind, String title, String content, final ContactusEnquiryObserver observer) {
        // The contact form reads no data and never touches the session.
        mClient.post("/contact", mClient.params(
                "kind", kind,
                "title", title,
                "content", content), new ApiClient.EmptyReply() {
            @Override
            void done() {
                observer.onQuerySentSuccess();
            }

            @Override
            void failure(ErrorResponse error) {
                observer.onQuerySentFailed(error);
            }
        });
    }
}
