/*
 * Module code builds a parameter map with params or paramsWithoutToken, then calls post with a
 * Reply that knows how to read its data object. post hands the request to Http. The reply body is
 * parsed on a thread started by ThreadLauncher, and the result or error is queued on the
 * EventLoop. The stored access token is the shared state: storeSession writes it, params reads it
 * on every later call, and clearSession removes it. The static readers turn reply objects into
 * records and are called from Reply.read on the worker thread.
 */
package net.selsavia.backend;

import net.cyvarel.player.android.base.common.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The request and reply plumbing that every module shares, and the readers that build records
 * from the reply's JSON objects.
 *
 * A call is a POST of string params to Constants.URL + path. The reply is read on a worker thread:
 * {"status":200,"data":{...}} goes to the success path, any other status becomes
 * ErrorResponse(status, title, message), and a network error or an unreadable reply becomes
 * ErrorResponse(500, "", ""). Every observer call is posted to the event loop.
 */
final class ApiClient {

    /**
     * Passed as the method argument to Http.postData; every call goes through post, so every call
     * uses it.
     */
    private static final String METHOD_POST = "POST";

    private static final String KEY_TOKEN = "token";

    /**
     * Compared with the status field inside the body; the HTTP status code passed to onSuccess is
     * not consulted.
     */
    private static final int STATUS_OK = 200;

    /**
     * Reused for network failures and unreadable replies, so a caller cannot tell these apart from
     * a real server error 500.
     */
    private static final int STATUS_SERVER_ERROR = 500;

    /**
     * The keys that login, registration and auto-login write and that logout removes.
     */
    private static final String[] SESSION_KEYS = {
            PreferenceManager.PREF_KEY_ACCESS_TOKEN,
            PreferenceManager.PREF_KEY_USER_ID,
            PreferenceManager.PREF_KEY_USER_ACCOUNT_ID,
            PreferenceManager.PREF_KEY_AUTO_LOGIN,
            PreferenceManager.PREF_KEY_USER_AUTHENTICATED,
            PreferenceManager.PREF_KEY_UPDATE_TERMS,
            PreferenceManager.PREF_KEY_USER_EMAIL_SENT
    };

    /**
     * Every success and failure callback is queued here, never run on the network or worker
     * thread.
     */
    private final EventLoop mEventLoop;

    private final Http mHttp;

    private final ThreadLauncher mThreadLauncher;

    /**
     * Supplies the access token for params and stores the session fields written by storeSession.
     */
    private final PreferenceDefaults mPreferences;

    ApiClient(EventLoop eventLoop, Http http, ThreadLauncher threadLauncher, PreferenceDefaults preferences) {
        this.mEventLoop = eventLoop;
        this.mHttp = http;
        this.mThreadLauncher = threadLauncher;
        this.mPreferences = preferences;
    }

    /**
     * The answer of one call. read runs on the worker thread and turns the reply's data object
     * into the value; success and failure run on the event loop.
     */
    abstract static class Reply<T> {

        /**
         * Runs on the worker thread. Any JSONException or IllegalArgumentException thrown here is
         * turned into ErrorResponse(500, "", "") instead of escaping.
         */
        abstract T read(JSONObject data) throws JSONException;

        abstract void success(T value);

        abstract void failure(ErrorResponse error);
    }

    /**
     * The answer of a call whose data is empty: done runs on the event loop.
     */
    abstract static class EmptyReply extends Reply<Void> {

        /**
         * The data object is ignored here, but answer still calls getJSONObject("data") before
         * read, so a 200 reply without a data object still fails.
         */
        @Override
        Void read(JSONObject data) {
            return null;
        }

        @Override
        void success(Void value) {
            done();
        }

        abstract void done();
    }

    /**
     * Params of a call made after login: the given key and value pairs plus the stored access
     * token.
     */
    HashMap<String, String> params(String... keysAndValues) {
        // The token is put after the pairs, so a "token" pair passed in is overwritten by the
        // stored value.
        HashMap<String, String> params = paramsWithoutToken(keysAndValues);
        params.put(KEY_TOKEN, mPreferences.stringForKey(PreferenceManager.PREF_KEY_ACCESS_TOKEN));
        return params;
    }

    /**
     * Params of a call that opens a session (login, registration): only the given key and value
     * pairs.
     */
    static HashMap<String, String> paramsWithoutToken(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        // The list is read as key, value pairs. For example, ("a","1","b","2") gives {a=1, b=2},
        // and a repeated key keeps its last value. An odd number of arguments makes the last step
        // read past the end and throw ArrayIndexOutOfBoundsException; no arguments give an empty
        // map.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    <T> void post(final String path, HashMap<String, String> params, final Reply<T> reply) {
        // The path is appended to the base URL as given, so it must carry its own leading
        // separator if the base lacks one.
        mHttp.postData(Constants.URL + path, METHOD_POST, params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, final String data) {
                // Each reply gets its own thread, named from the path; for example, path "/music"
                // gives "backend/music". statusCode is not used, because the body's status field
                // decides the outcome.
                mThreadLauncher.startThread("backend" + path, new AsyncTask() {
                    @Override
                    public void execute() {
                        answer(data, reply);
                    }
                });
            }

            @Override
            public void onNetworkError() {
                // A network error skips the worker thread and is queued directly as a 500 failure.
                fail(new ErrorResponse(STATUS_SERVER_ERROR, "", ""), reply);
            }
        });
    }

    private <T> void answer(String body, final Reply<T> reply) {
        final T value;
        try {
            JSONObject json = new JSONObject(body);
            // A missing or non-integer status throws JSONException and ends in the catch below as
            // a 500.
            int status = json.getInt("status");
            if (status != STATUS_OK) {
                // optString gives an empty string for a missing title or message, so this branch
                // needs only the status to be present.
                fail(new ErrorResponse(status, json.optString("title"), json.optString("message")), reply);
                return;
            }
            // The data object is fetched only after the status check, so error replies need not
            // carry one.
            value = reply.read(json.getJSONObject("data"));
        } catch (JSONException | IllegalArgumentException e) {
            // A reply that does not follow the contract (bad JSON, a missing key, an unknown enum
            // name) is reported like a server error.
            fail(new ErrorResponse(STATUS_SERVER_ERROR, "", ""), reply);
            // Returning here keeps the success callback from being posted after the failure.
            return;
        }
        // The parsed value is final and fully built before posting, so the event loop sees a
        // finished object.
        mEventLoop.post(new AsyncTask() {
            @Override
            public void execute() {
                reply.success(value);
            }
        });
    }

    private <T> void fail(final ErrorResponse error, final Reply<T> reply) {
        mEventLoop.post(new AsyncTask() {
            @Override
            public void execute() {
                reply.failure(error);
            }
        });
    }

    /**
     * Stores the session answered by a login, registration or auto-login.
     */
    void storeSession(MailAuthResponse session, boolean autoLogin) {
        mPreferences.setString(PreferenceManager.PREF_KEY_ACCESS_TOKEN, session.getAccessToken());
        mPreferences.setInteger(PreferenceManager.PREF_KEY_USER_ID, session.getUserId());
        mPreferences.setString(PreferenceManager.PREF_KEY_USER_ACCOUNT_ID, session.getAccountId());
        mPreferences.setBool(PreferenceManager.PREF_KEY_AUTO_LOGIN, autoLogin);
        mPreferences.setBool(PreferenceManager.PREF_KEY_USER_AUTHENTICATED, session.getMailAuthentication());
        // Stored as 1 or 0 with setInteger, unlike the other flags, which are stored with setBool.
        mPreferences.setInteger(PreferenceManager.PREF_KEY_UPDATE_TERMS, session.getUpdateTerms() ? 1 : 0);
        mPreferences.setBool(PreferenceManager.PREF_KEY_USER_EMAIL_SENT, session.getSentMailStatus());
    }

    boolean storedAutoLogin() {
        return mPreferences.boolForKey(PreferenceManager.PREF_KEY_AUTO_LOGIN);
    }

    void clearSession() {
        clearSession(mPreferences);
    }

    /**
     * Static so it can clear the session keys from a PreferenceDefaults without an ApiClient; it
     * deletes every key listed in SESSION_KEYS.
     */
    static void clearSession(PreferenceDefaults preferences) {
        for (String key : SESSION_KEYS) {
            preferences.deleteKey(key);
        }
    }

    // Readers: each record comes as an object whose keys are its constructor's parameter names in
    // snake_case without a leading m; enums come by constant name.

    static MailAuthResponse mailAuthResponse(JSONObject o) throws JSONException {
        // user_id is read as an int here, while the user reader below reads it as a string.
        return new MailAuthResponse(
                o.getInt("user_id"),
                o.getString("account_id"),
                o.getString("access_token"),
                o.getBoolean("mail_authentication"),
                o.getBoolean("update_terms"),
                o.getBoolean("sent_mail_status"));
    }

    /**
     * mail_authentication is read as a string here, not as a boolean as in mailAuthResponse. An
     * unknown gender name makes valueOf throw IllegalArgumentException, which answer reports as a
     * 500.
     */
    static User user(JSONObject o) throws JSONException {
        return new User(
                o.getString("user_id"),
                o.getString("name_jp"),
                o.getString("name_en"),
                o.getString("mail_address"),
                o.getString("mail_authentication"),
                o.getString("birthday"),
                Gender.valueOf(o.getString("gender")),
                o.getString("country"),
                o.getString("city"),
                o.getString("zip_code"));
    }

    static Music music(JSONObject o) throws JSONException {
        return new Music(
                o.getInt("music_id"),
                o.getString("music_title"),
                o.getInt("music_duration"),
                o.getString("music_image"),
                o.getInt("music_no"),
                o.getInt("artist_id"),
                o.getString("artist_name"),
                o.getString("artist_name_eng"),
                o.getString("artist_language"),
                o.getString("sound_source"),
                o.getBoolean("like_flag"),
                o.getBoolean("playlist_flag"),
                o.getInt("like_count"),
                o.getInt("play_count"),
                o.getBoolean("has_lyrics"),
                o.getString("lyrics_id"),
                o.getString("lyrics"),
                o.getInt("follows_count"),
                o.getBoolean("follow_flag"),
                o.getString("share_link"));
    }

    /**
     * Element order is kept. An empty array gives an empty list, and one malformed element fails
     * the whole list.
     */
    static ArrayList<Music> musics(JSONArray a) throws JSONException {
        ArrayList<Music> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(music(a.getJSONObject(i)));
        }
        return list;
    }

    static ArrayList<Channel> channels(JSONArray a) throws JSONException {
        ArrayList<Channel> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new Channel(
                    o.getInt("channel_id"),
                    o.getInt("channel_no"),
                    o.getInt("channel_play_count"),
                    o.getString("channel_title"),
                    o.getString("channel_image")));
        }
        return list;
    }

    /**
     * number is read with getString here, matching AlphaCollection's String field.
     */
    static ArrayList<AlphaCollection> alphaCollections(JSONArray a) throws JSONException {
        ArrayList<AlphaCollection> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new AlphaCollection(
                    o.getString("collection_id"),
                    o.getString("title_jp"),
                    o.getString("title_en"),
                    o.getString("number"),
                    o.getString("image"),
                    o.getString("thumb"),
                    o.getString("start_datetime"),
                    o.getString("end_datetime"),
                    o.getBoolean("is_public"),
                    o.getInt("follows_count"),
                    o.getBoolean("follow_flag"),
                    o.getInt("like_count"),
                    o.getBoolean("like_flag"),
                    o.getInt("play_count")));
        }
        return list;
    }

    /**
     * Each item carries a nested music object, read through the music reader, so a missing music
     * key fails the whole list.
     */
    static ArrayList<CollectionItem> collectionItems(JSONArray a) throws JSONException {
        ArrayList<CollectionItem> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new CollectionItem(
                    o.getString("collection_id"),
                    o.getString("collection_item_id"),
                    o.getString("item_id"),
                    music(o.getJSONObject("music"))));
        }
        return list;
    }

    /**
     * Both enums are read by constant name, so a name the app does not know fails the read. number
     * is read as an int here.
     */
    static PlayListCollection playListCollection(JSONObject o) throws JSONException {
        return new PlayListCollection(
                o.getString("collection_id"),
                o.getString("account_id"),
                o.getString("artist_id"),
                o.getString("user_id"),
                CollectionType.valueOf(o.getString("collection_type")),
                ContentType.valueOf(o.getString("content_type")),
                o.getString("language"),
                o.getBoolean("enabled"),
                o.getInt("generation_method"),
                o.getString("generation_method_values"),
                o.getString("title_jp"),
                o.getString("title_en"),
                o.getInt("number"),
                o.getString("image"),
                o.getString("thumb"),
                o.getString("description_text"),
                o.getString("update_frequency"),
                o.getString("start_datetime"),
                o.getString("end_datetime"),
                o.getBoolean("is_public"),
                o.getInt("follows_count"),
                o.getBoolean("follow_flag"),
                o.getInt("like_count"),
                o.getBoolean("like_flag"),
                o.getString("share_link"));
    }

    static ArtistInfo artistInfo(JSONObject o) throws JSONException {
        return new ArtistInfo(
                o.getInt("artist_id"),
                o.getString("artist_name"),
                o.getString("artist_name_kana"),
                o.getString("artist_name_eng"),
                o.getString("artist_language"),
                o.getString("artist_leader_name"),
                o.getString("artist_member_info"),
                o.getString("activity_area"),
                o.getString("artist_information"),
                o.getString("live_information"),
                o.getString("artist_image"),
                o.getString("facebook_url"),
                o.getString("twitter_url"),
                o.getString("instagram_url"),
                o.getInt("like_count"),
                o.getInt("play_count"),
                o.getString("cc_license"),
                o.getInt("follows_count"),
                o.getBoolean("follow_flag"),
                o.getBoolean("like_flag"));
    }

    /**
     * count is read from its own key, not taken from the size of the musics array, so the two can
     * differ.
     */
    static PlayListMusic playListMusic(JSONObject o) throws JSONException {
        return new PlayListMusic(
                o.getInt("playlist_type"),
                o.getInt("playlist_id"),
                o.getString("playlist_name"),
                o.getString("playlist_image"),
                o.getInt("count"),
                musics(o.getJSONArray("musics")));
    }

    /**
     * total and count come from the reply, not from the artists array, so neither has to equal the
     * number of artists read. artist_id is a string here but an int in artistInfo.
     */
    static ArtistSearchResult artistSearchResult(JSONObject o) throws JSONException {
        JSONArray a = o.getJSONArray("artists");
        ArrayList<Artist> artists = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject artist = a.getJSONObject(i);
            artists.add(new Artist(
                    artist.getString("artist_id"),
                    artist.getString("artist_name"),
                    artist.getString("artist_name_eng"),
                    artist.getString("artist_language"),
                    artist.getString("artist_image"),
                    artist.getString("icon_image"),
                    artist.getInt("music_count"),
                    artist.getInt("like_count"),
                    artist.getInt("play_count"),
                    artist.getInt("follows_count"),
                    artist.getBoolean("follow_flag"),
                    artist.getBoolean("like_flag")));
        }
        return new ArtistSearchResult(o.getInt("total"), o.getInt("count"), artists);
    }

    static ArrayList<LikeModel> likes(JSONArray a) throws JSONException {
        ArrayList<LikeModel> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new LikeModel(
                    o.getString("like_id"),
                    o.getString("user_id"),
                    o.getString("module_id"),
                    o.getString("feature_id"),
                    o.getString("function_id"),
                    o.getString("item_id")));
        }
        return list;
    }

    /**
     * Same shape as likes except for the first key, following_id instead of like_id.
     */
    static ArrayList<FollowingModel> followings(JSONArray a) throws JSONException {
        ArrayList<FollowingModel> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            list.add(new FollowingModel(
                    o.getString("following_id"),
                    o.getString("user_id"),
                    o.getString("module_id"),
                    o.getString("feature_id"),
                    o.getString("function_id"),
                    o.getString("item_id")));
        }
        return list;
    }
}
