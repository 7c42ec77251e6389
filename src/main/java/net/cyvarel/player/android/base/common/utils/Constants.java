/*
 * Holds the shared constants: JSON field names, request and result codes, HTTP status codes, API
 * path and query pieces, storage paths, player action strings and Bundle/Intent keys. None of it
 * holds state, and every value is a compile-time constant except URL, which is read from a system
 * property once when the class loads. Because compile-time constants are inlined into the classes
 * that use them, changing one means recompiling those classes. CommonUtils uses COUNTRY_CODE and
 * COUNTRY_NAME as keys into the raw country JSON, EMPTY_STR as its not-found result, and the three
 * API_STATUS_CODE values as switch cases when it picks an error message.
 */
package net.cyvarel.player.android.base.common.utils;

/**
 * Common variable and constance value.
 */
public class Constants {
    /**
     * Read from the "selsavia.api.url" system property when the class loads, with the built-in
     * default used when the property is unset; as it is not a compile-time constant, callers read
     * it at run time instead of inlining it.
     */
    public static final String URL = System.getProperty("selsavia.api.url", "https://api.player-service.example");
    public static final String CALLBACK_SCHEME = "selsavia://";


    public static final String FOLLOWS_COUNT = "follows_count";
    public static final String LIKES_COUNT = "likes_count";
    public static final String PLAYED_COUNT = "played_count";
    public static final String FOLLOW_FLAG = "follows_flag";
    public static final String LIKES_FLAG = "likes_flag";
    public static final String IS_PUBLIC = "is_public";
    /**
     * Field names in each row of the raw country JSON; CommonUtils matches one field against its
     * argument and returns the other, so renaming either without changing the resource makes every
     * lookup fall back to EMPTY_STR.
     */
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_NAME = "country_name";
    public static final String NUMBER = "number";

    /**
     * Resized captured image size
     */
    public static final float RESIZED_IMAGE = 500;
    /**
     * request of gallery.
     */
    public static final int REQUESTCODE_GALLERY = 303;
    /**
     * the take picture flag of camera.
     */
    public static final int REQUESTCODE_CAMERA = 304;
    /**
     * the request for phone state.
     */
    public static final int REQUEST_PHONE_STATE = 305;
    /**
     * Request code for the hybrid auth activity.
     */
    public static final int HYBRID_AUTH_ACTIVITY_CODE = 400;
    /**
     * Result of the oauth activity code.
     */
    public static final int RESULT_HYBRID_AUTH_DONE = 401;
    /**
     * Result of the oauth activity cancel code.
     */
    public static final int RESULT_HYBRID_AUTH_CANCEL = 402;
    /**
     * Result of the oauth activity error code.
     */
    public static final int RESULT_HYBRID_AUTH_ERROR = 403;

    /**
     * Request code for check permissions
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    /**
     * These permission request codes, 101 to 105, are distinct from each other and from the
     * gallery, camera and phone-state codes, so a callback that compares codes can tell each
     * request apart by value alone.
     */
    public static final int REQUEST_PERMISSIONS_FACEBOOK = 102;
    public static final int REQUEST_PERMISSIONS_TWITTER = 103;
    public static final int REQUEST_PERMISSION_REGISTER = 104;
    public static final int REQUEST_PERMISSION_GPS = 105;

    /**
     * Status code for API Response
     */
    public static final int API_STATUS_CODE_BADREQUEST = 400;
    /**
     * CommonUtils.onAPIError switches on these three values only when the error description is
     * empty; for any other status code it shows no dialog at all.
     */
    public static final int API_STATUS_CODE_NOTFOUND = 404;
    public static final int API_STATUS_CODE_SEVERERROR = 500;

    /**
     * Status code for auth Response
     */
    public static final int AUTH_STATUS_CODE_AUTHENTICATED = 204;
    /**
     * The bad-request, not-found and server-error codes here share their numbers with the
     * API_STATUS_CODE constants, so a bare code cannot show which group it was taken from.
     */
    public static final int AUTH_STATUS_CODE_BADREQUEST = 400;
    public static final int AUTH_STATUS_CODE_NOTFOUND = 404;
    public static final int AUTH_STATUS_CODE_SEVERERROR = 500;
    public static final int AUTH_STATUS_CODE_SUCCESS = 200;

    /**
     * Social login API path and parameters
     */
    public static final String API_SOCIAL = "/social/login/";
    public static final String API_PARAM_LANGUAGE = "language";
    public static final String API_PARAM_DEVICE_ID = "device_id";
    public static final String API_PARAM_PLATFORM = "platform";
    public static final String API_PARAM_VERSION = "version";
    public static final String API_PARAM_ACCOUNT_TYPE = "account_type";

    public static final String API_VERSION = "1%250";

    public static final String ERROR = "/error";
    public static final String SUCCESS = "/success";


    /**
     * Pieces for assembling a query string, for example "?" + "token" + "=" + value + "&" + "id" +
     * "=" + value.
     */
    public static final String QUERY_HEAD = "?";
    public static final String QUERY_PARAMETER_EQUAL = "=";
    public static final String QUERY_PARAMETER_SPLIT = "&";
    public static final String QUERY_TOKEN = "token";
    public static final String QUERY_ERROR_CODE = "code";
    public static final String QUERY_ERROR_MESSAGE = "message";
    public static final String QUERY_ID = "id";
    public static final String QUERY_SEARCH = "query_search";
    public static final String QUERY_ACCOUNT_ID = "account_id";
    public static final String QUERY_AUTHENTICATION = "mail_authentication";
    public static final String QUERY_UPDATE_TERM = "update_terms";
    public static final String QUERY_SUFFIX = "#_=_";

    /**
     * SAVED_IMAGE_PATH, SAVED_DEVICE_ID_PATH and SAVED_ID start with a slash, so they can be
     * appended directly to a root path, while SAVED_IMAGE_NAME and SAVED_DUMMY_IMAGE have none and
     * need a separator when joined.
     */
    public static final String SAVED_IMAGE_PATH = "/Android/data/net.cyvarel.player.android/images";
    public static final String SAVED_DEVICE_ID_PATH = "/Android/data/net.cyvarel.player.android/common";
    public static final String SAVED_ID = "/id.txt";
    public static final String SAVED_IMAGE_NAME = "avatar.png";
    public static final String SAVED_DUMMY_IMAGE = ".nomedia";

    public static final String USER_EMAIL = "email_address";
    public static final String TEXT_PLAIN = "text/plain";
    public static final String TAG_PREFIX = "selsavia";

    /**
     * REPLACE_TAG and the REPLACE_* placeholders below are all delimited by '@' on both sides.
     */
    public static final String REPLACE_TAG = "@Tag@";
    public static final String SNS_PLATFORM = "sns_platform";

    public static final int TYPE_PLAYLIST = 0;
    public static final int TYPE_ALBUM = 1;
    public static final String THUMB = "thumb";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    /**
     * Returned by CommonUtils when a country lookup gets empty input or finds no matching row, and
     * by subStringDelimiter when both items are empty.
     */
    public static final String EMPTY_STR = "";

    // Actions for the player
    public static final String NOTIFY_STOP = "selsavia_player_stop_foreground";
    /**
     * These action strings are dot-separated, unlike NOTIFY_STOP and NOTIFY_START, which use
     * underscores.
     */
    public static final String NOTIFY_PLAY = "selsavia.player.play";
    public static final String NOTIFY_PAUSE = "selsavia.player.pause";
    public static final String NOTIFY_NEXT = "selsavia.player.next";
    public static final String NOTIFY_START = "selsavia_player_start_foreground";
    public static final String NOTIFY_LIKE = "selsavia.player.like";
    public static final String NOTIFY_PREVIOUS = "selsavia.player.previous";
    public static final String NOTIFY_SHUFFLE = "selsavia.player.shuffle";
    public static final String NOTIFY_REPEAT = "selsavia.player.repeat";

    // Placeholders to replace in text
    public static final String REPLACE_SONGS_NAME = "@SongsName@";
    public static final String REPLACE_ARTIST_NAME = "@ArtistName@";
    public static final String REPLACE_URL = "@Url@";
    public static final String ALPHA_NOTE_SCHEME = "selsavia-scheme";

    // Account types
    public static final int USER_TYPE_MAIL = 1;
    public static final int USER_TYPE_FACEBOOK = 2;
    public static final int USER_TYPE_TWITTER = 3;
    public static final int USER_TYPE_GOOGLE = 4;
    /**
     * Shares the value 4 with USER_TYPE_GOOGLE, so the two cannot be told apart by value.
     */
    public static final int USER_ACCOUNT_TYPE = 4;

    public static final String UTF_8 = "UTF-8";

    /**
     * Three distinct states, 0 to 2; AUTHENTICATED_NONE is 0, which is also the default value of
     * an unset int field.
     */
    public static final int AUTHENTICATED_NONE = 0; // Invalid state.
    public static final int AUTHENTICATED_DONE = 1; // installed that authentication has been processed.
    public static final int AUTHENTICATED_INITIAL = 2; // Authentication state is not yet confirmed.

    /**
     * A string, not an int like the USER_TYPE codes.
     */
    public static final String PLATFORM_ANDROID = "1";

    /**
     * Artist collection information key. Used for Bundle/Intent
     */
    public static final String COLLECTION_ID = "collection_id";
    public static final String COLLECTION_ITEM = "collection_item";

    public static final int COLLECTION_CHANNELS = 0;
    public static final int COLLECTION_NEW = 1;
    public static final int COLLECTION_MOST = 2;
    public static final int COLLECTION_RECENTLY = 3;

    public static final String PLAYLIST_NAME = "playlist_name";
    public static final String FROM_MY_PLAYLIST = "from_my_playlist";

    public static final String ARTIST_NAME = "artist_name";
    public static final String ARTIST_ID = "artist_id";

    public static final String ALBUM_IMAGE = "album_image";
    public static final String ALBUM_TITLE = "album_title";

    public static final String TYPE_MODE = "type";

    public static final String FROM_NOTIFICATION = "fromNotification";
}
