// Part of the stand-in for the music service's REST server, which cannot be had here: the server's
// state (accounts and sessions, the catalog read from catalog.json, likes, follows, play counts,
// user playlists, kept enquiries and logs) and the answer of each call of the wire contract.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps all state in in-memory maps and lists, so nothing outlives the process, and no method here
 * takes a lock. Each package-level call reads the request's JSON fields and returns the answer
 * body, or throws Refusal for an error answer. Ids come from counters that only grow, so a deleted
 * account, playlist or mark never frees its id for reuse.
 */
final class Store {

    /** A refused call; the server answers it as {"status":status,"title":title,"message":message}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String title;

        /**
         * The message becomes the exception's own message, so getMessage() returns the text of the
         * answer's message field, while status and title travel in the fields.
         */
        Refusal(int status, String title, String message) {
            super(message);
            this.status = status;
            this.title = title;
        }
    }

    /**
     * One person with an account: register makes email accounts, and socialLogin makes accounts
     * whose email and password stay empty. byEmail skips empty addresses, so a social account can
     * never log in by email.
     */
    private static final class Account {
        int id;
        String accountId;
        String email = "";
        String password = "";
        String nameJp = "";
        String nameEn = "";
        String birthday = "";
        /**
         * Starts at EMPTY, one of the four values updateProfile accepts.
         */
        String gender = "EMPTY";
        String country = "";
        String city = "";
        String zipCode = "";
        String picture = "";
        String description = "";
        String sns = "";
        String deviceId = "";
        boolean mailAuthenticated;
        /**
         * Counts confirmation mails; session() reports sent_mail_status while this is above 0 and
         * the address is not confirmed.
         */
        int mailsSent;
    }

    /** An album, playlist or channel; ownerId 0 for the catalog's, else the user who made it. */
    private static final class Coll {
        String id;
        String type;
        String artistId = "";
        String titleEn = "";
        String titleJp = "";
        String description = "";
        String start = "";
        String language = "";
        int channelNo;
        int ownerId;
        boolean isPublic = true;
        /**
         * Item ids come from the shared lastItemId counter, so they are unique across all
         * collections, and one song may sit in several collections under different item ids.
         */
        final List<String[]> items = new ArrayList<>(); // {collection_item_id, music_id}
    }

    /** A like or a follow of one user on one item. */
    private static final class Mark {
        String id;
        int userId;
        String module;
        /**
         * mark() and count() match on module and item only; feature and function are only stored
         * and echoed by markList.
         */
        String feature;
        String function;
        String item;
    }

    private static final class Play {
        int userId;
        String type;
        String item;
        /**
         * Taken from lastPlay, which is increased before use, so the first play has order 1 and
         * lastPlayed can use 0 for never.
         */
        long order;
    }

    // Module ids the screens send with likes and follows, by kind of item.
    private static final String ARTIST_MODULE = "3";
    /**
     * Collections use 6, 7 or 8 instead; see module(Coll).
     */
    private static final String MUSIC_MODULE = "5";
    /**
     * The two action_type values playCount accepts; they also tag each stored Play.
     */
    private static final String MUSIC_PLAYS = "MUSIC_PLAY_COUNT";
    private static final String COLLECTION_PLAYS = "COLLECTION_PLAY_COUNT";

    /**
     * Prefix of every image, sound and share URL that the records hand out.
     */
    private final String base;
    private final SecureRandom random = new SecureRandom();
    /**
     * Catalog records keyed by their id as text; insertion keeps catalog order, which allMusic,
     * songsOf and artistSearch (before sorting) follow.
     */
    private final Map<String, JSONObject> artists = new LinkedHashMap<>();
    private final Map<String, JSONObject> musics = new LinkedHashMap<>();
    /**
     * Song id to the album listing it; if two albums list one song, the later album in the catalog
     * wins.
     */
    private final Map<String, String> albumOf = new HashMap<>();
    /**
     * Catalog collections first, then user playlists in creation order; this is the unsorted order
     * of collectionList and myPlaylists.
     */
    private final Map<String, Coll> collections = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /**
     * Token to user id; a user may hold several tokens at once, one per register, login or social
     * sign-in.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Mark> likes = new ArrayList<>();
    private final List<Mark> follows = new ArrayList<>();
    private final List<Play> plays = new ArrayList<>();
    // Kept as they came; nothing reads them back.
    private final List<JSONObject> enquiries = new ArrayList<>();
    private final List<JSONObject> deletions = new ArrayList<>();
    private final List<JSONObject> tippingLogs = new ArrayList<>();
    /**
     * The first account gets id 1, so ownerId 0 never names a real account.
     */
    private int lastUserId;
    /**
     * Because each counter is increased before use, user playlists get ids from 1001 up and
     * catalog items get collection_item_ids from 5001 up.
     */
    private int lastCollectionId = 1000;
    private int lastItemId = 5000;
    private int lastMarkId;
    private long lastPlay;

    /**
     * Reads the catalog once. A missing artists, musics or collections array, or a collection
     * without items, throws JSONException from getJSONArray, while missing single fields fall back
     * to optString's "" or optInt's 0. Catalog collections keep ownerId 0 and isPublic true.
     */
    Store(String base) throws IOException, JSONException {
        this.base = base;
        JSONObject catalog = new JSONObject(resource("catalog.json"));
        JSONArray list = catalog.getJSONArray("artists");
        for (int i = 0; i < list.length(); i++) {
            artists.put(list.getJSONObject(i).optString("artist_id"), list.getJSONObject(i));
        }
        list = catalog.getJSONArray("musics");
        for (int i = 0; i < list.length(); i++) {
            musics.put(list.getJSONObject(i).optString("music_id"), list.getJSONObject(i));
        }
        list = catalog.getJSONArray("collections");
        for (int i = 0; i < list.length(); i++) {
            JSONObject data = list.getJSONObject(i);
            Coll c = new Coll();
            c.id = data.optString("collection_id");
            c.type = data.optString("collection_type");
            c.artistId = data.optString("artist_id", "");
            c.titleEn = data.optString("title_en");
            c.titleJp = data.optString("title_jp");
            c.description = data.optString("description_text");
            c.start = data.optString("start_datetime");
            c.language = data.optString("language");
            c.channelNo = data.optInt("channel_no");
            JSONArray items = data.getJSONArray("items");
            for (int j = 0; j < items.length(); j++) {
                // optString turns a numeric id into text, matching how the musics map is keyed, so
                // a song listed as 7 or "7" finds the same record.
                c.items.add(new String[] {String.valueOf(++lastItemId), items.optString(j)});
                if (c.type.equals("ALBUM")) {
                    albumOf.put(items.optString(j), c.id);
                }
            }
            collections.put(c.id, c);
        }
    }

    private static String resource(String name) throws IOException {
        // A relative name resolves against Store's package, which is why the error names
        // stubs/server/.
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("stubs/server/" + name + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and never 0 with a non-empty buffer, so the
            // loop ends only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Decoding once after all bytes are in keeps intact a multi-byte character that was
            // split across two reads.
            return bytes.toString("UTF-8");
        }
    }

    // ---- request helpers ----

    /** A request field as text: "" when missing or null. */
    private static String text(JSONObject request, String key) {
        // isNull is true both for a missing key and for an explicit JSON null; optString turns
        // numbers and booleans into text, so 12 gives "12".
        return request.isNull(key) ? "" : request.optString(key, "");
    }

    private static String required(JSONObject request, String key) {
        // Only the empty string counts as missing; a value of blanks passes.
        String value = text(request, key);
        if (value.isEmpty()) {
            throw new Refusal(400, "Bad request", "The field " + key + " is missing.");
        }
        return value;
    }

    private static int number(JSONObject request, String key) {
        try {
            // " 10 " gives 10, while "ten" or a missing field (which gives "") end in the 400.
            return Integer.parseInt(text(request, key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "Bad request", "The field " + key + " must be a number.");
        }
    }

    private static String oneOf(JSONObject request, String key, String... allowed) {
        String value = text(request, key);
        // Exact, case-sensitive match; a missing field reads as "", which no caller allows, so it
        // is refused.
        if (!Arrays.asList(allowed).contains(value)) {
            throw new Refusal(400, "Bad request", "The field " + key + " must be one of " + Arrays.toString(allowed) + ".");
        }
        return value;
    }

    private static boolean flag(JSONObject request, String key) {
        // Only these four spellings pass: "1" gives true, "0" gives false, and "yes" or a missing
        // field gives a 400.
        return oneOf(request, key, "true", "false", "1", "0").matches("true|1");
    }

    /** Builds an object from key, value pairs. */
    private static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            // Keys sit at even positions with their values after them, so obj("a", 1, "b", "x")
            // gives {"a":1,"b":"x"}; an odd count runs past the end of the array. JSONException,
            // for example from a non-finite double, is wrapped so that callers need no throws
            // clause.
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static String now() {
        // Uses the server's default time zone with second precision; Locale.ROOT keeps the digits
        // ASCII. Plain string comparison of this text sorts by time, which BY_ADDED_LATEST depends
        // on for user playlists.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String encode(String value) {
        try {
            // Form encoding, so a space becomes +; every Java platform must support UTF-8, so the
            // catch does not run in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and sessions ----

    /** The user whose token the request carries; refused when the token is missing or unknown. */
    private Account user(JSONObject request) {
        // A missing or unknown token makes tokens.get return null, and a HashMap-based map returns
        // null for a null key, so both cases end in the 404.
        Account user = accounts.get(tokens.get(text(request, "token")));
        if (user == null) {
            throw new Refusal(404, "Not logged in", "Your session has ended. Please log in again.");
        }
        return user;
    }

    /** As user(), but a request without a token is answered for nobody (null). */
    private Account userOrNobody(JSONObject request) {
        // Only an absent or empty token means nobody; a token that is present but unknown is still
        // refused by user().
        return text(request, "token").isEmpty() ? null : user(request);
    }

    private Account newAccount() {
        Account user = new Account();
        user.id = ++lastUserId;
        // For example, id 7 gives SV00000007.
        user.accountId = String.format(Locale.ROOT, "SV%08d", user.id);
        accounts.put(user.id, user);
        return user;
    }

    private String newToken(Account user) {
        // 16 random bytes become 32 lowercase hex digits; %02x prints a negative byte as its
        // unsigned value, so -1 gives ff.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        // The user's earlier tokens stay valid; only logout and deleteAccount remove tokens.
        tokens.put(token.toString(), user.id);
        return token.toString();
    }

    private JSONObject session(Account user, String token) {
        // update_terms is always false. sent_mail_status is true right after register, where
        // mailsSent is 1 and the address is unconfirmed.
        return obj("user_id", user.id, "account_id", user.accountId, "access_token", token,
                "mail_authentication", user.mailAuthenticated, "update_terms", false,
                "sent_mail_status", user.mailsSent > 0 && !user.mailAuthenticated);
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            // Case-insensitive; returns the first match in account order.
            if (!a.email.isEmpty() && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private String freeEmail(JSONObject request, String key) {
        String email = required(request, key).trim();
        // Needs exactly one @ with non-blank text on both sides and no whitespace, so a@b passes
        // while a@b@c and "a b@c" fail. The taken check runs over every account, the caller's own
        // included.
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new Refusal(400, "Bad request", "The email address is not valid.");
        }
        if (byEmail(email) != null) {
            throw new Refusal(400, "Email taken", "This email address is already registered.");
        }
        return email;
    }

    JSONObject register(JSONObject request) {
        // All fields are checked before newAccount, so a refused request creates no account and
        // uses no id.
        String name = required(request, "user_name");
        String email = freeEmail(request, "email_id");
        String password = required(request, "password");
        Account user = newAccount();
        user.nameEn = name;
        user.nameJp = name;
        user.email = email;
        user.password = password;
        user.country = text(request, "counry_name");
        user.picture = text(request, "profile_picture");
        user.description = text(request, "profile_description");
        user.mailsSent = 1; // the confirmation mail
        // Registering also logs in: the answer carries a new token, with mail_authentication
        // false.
        return session(user, newToken(user));
    }

    JSONObject login(JSONObject request) {
        // The address is trimmed and the password compared exactly. An unknown address (404) and a
        // wrong password (400) get different refusals.
        Account user = byEmail(required(request, "email").trim());
        if (user == null) {
            throw new Refusal(404, "Unknown account", "No account uses this email address.");
        }
        if (!user.password.equals(text(request, "password"))) {
            throw new Refusal(400, "Wrong password", "The password is wrong.");
        }
        return session(user, newToken(user));
    }

    JSONObject autoLogin(JSONObject request) {
        // Returns the same token instead of making a new one.
        return session(user(request), text(request, "token"));
    }

    JSONObject logout(JSONObject request) {
        // The user is resolved first, so an unknown token gets the 404. Only this token is
        // removed; the user's other sessions stay.
        user(request);
        tokens.remove(text(request, "token"));
        return new JSONObject();
    }

    JSONObject changePassword(JSONObject request) {
        // An empty password is refused by required(); existing tokens stay valid after the change.
        user(request).password = required(request, "password");
        return new JSONObject();
    }

    JSONObject changeEmail(JSONObject request) {
        Account user = user(request);
        // freeEmail runs before any field changes, so a refused address leaves the account as it
        // was. After a change the address counts as unconfirmed, with one more mail sent.
        user.email = freeEmail(request, "email");
        user.mailAuthenticated = false;
        user.mailsSent++;
        return new JSONObject();
    }

    JSONObject resendMail(JSONObject request) {
        Account user = user(request);
        if (user.email.isEmpty()) {
            throw new Refusal(400, "No email address", "This account has no email address to send to.");
        }
        user.mailsSent++;
        return new JSONObject();
    }

    JSONObject deleteAccount(JSONObject request) {
        Account user = user(request);
        // Logged before the removal, so the record still carries the user's id.
        deletions.add(obj("user_id", user.id, "reason", text(request, "reason"), "feedback", text(request, "feedback"), "time", now()));
        accounts.remove(user.id);
        // Removes every token of the user through the map's value view. The user's plays are kept,
        // so play counts go on including them.
        tokens.values().removeIf(id -> id == user.id);
        likes.removeIf(m -> m.userId == user.id);
        follows.removeIf(m -> m.userId == user.id);
        // Drops the user's playlists, public ones included.
        collections.values().removeIf(c -> c.ownerId == user.id);
        return new JSONObject();
    }

    JSONObject contact(JSONObject request) {
        Account user = userOrNobody(request);
        // user_id 0 marks a sender without a token. content is checked while the record is built,
        // before add, so a refused enquiry is not kept.
        enquiries.add(obj("user_id", user == null ? 0 : user.id, "kind", text(request, "kind"),
                "title", text(request, "title"), "content", required(request, "content"), "time", now()));
        return new JSONObject();
    }

    JSONObject profile(JSONObject request) {
        Account user = user(request);
        // Here the id and the confirmation flag come back as text ("1"/"0"), unlike the number and
        // booleans of session().
        return obj("user", obj("user_id", String.valueOf(user.id), "name_jp", user.nameJp, "name_en", user.nameEn,
                "mail_address", user.email, "mail_authentication", user.mailAuthenticated ? "1" : "0",
                "birthday", user.birthday, "gender", user.gender, "country", user.country,
                "city", user.city, "zip_code", user.zipCode));
    }

    /** Takes the User fields the user may change; mail fields change only through their own calls. */
    JSONObject updateProfile(JSONObject request) {
        Account user = user(request);
        // Each field changes only when its key is present, and a present JSON null sets it to "".
        // Gender is checked first, so a bad gender leaves every field unchanged.
        user.gender = request.has("gender") ? oneOf(request, "gender", "EMPTY", "MALE", "FEMALE", "NOT_SPECIFIED") : user.gender;
        user.nameJp = request.has("name_jp") ? text(request, "name_jp") : user.nameJp;
        user.nameEn = request.has("name_en") ? text(request, "name_en") : user.nameEn;
        user.birthday = request.has("birthday") ? text(request, "birthday") : user.birthday;
        user.country = request.has("country") ? text(request, "country") : user.country;
        user.city = request.has("city") ? text(request, "city") : user.city;
        user.zipCode = request.has("zip_code") ? text(request, "zip_code") : user.zipCode;
        return new JSONObject();
    }

    /** GET /social/login/{sns}: the sign-in service's answer, as the app's callback URL. */
    String socialLogin(String sns, String deviceId) {
        // An unknown service is answered through the error URL rather than a Refusal.
        if (!sns.equals("facebook") && !sns.equals("twitter")) {
            return "selsavia://auth/error?message=" + encode("Unknown sign-in service " + sns) + "#_=_";
        }
        Account user = null;
        // Reuses the account made earlier for this service and device, with the last match
        // winning. An empty deviceId never matches, so each such sign-in makes a new account.
        for (Account a : accounts.values()) {
            if (a.sns.equals(sns) && !deviceId.isEmpty() && a.deviceId.equals(deviceId)) {
                user = a;
            }
        }
        if (user == null) {
            user = newAccount();
            user.sns = sns;
            user.deviceId = deviceId;
            // For example, twitter for user 3 gives "Twitter user 3".
            user.nameEn = sns.substring(0, 1).toUpperCase(Locale.ROOT) + sns.substring(1) + " user " + user.id;
            user.nameJp = user.nameEn;
            user.mailAuthenticated = true; // the sign-in service vouches for the person
        }
        // Each sign-in, new or returning, adds a new token.
        return "selsavia://auth/success?id=" + user.id + "&token=" + newToken(user)
                + "&account_id=" + encode(user.accountId) + "&update_terms=0"
                + "&mail_authentication=" + (user.mailAuthenticated ? 1 : 0);
    }

    // ---- likes, follows and plays ----

    private static Mark mark(List<Mark> marks, Account user, String module, String item) {
        // A null user matches nothing, so the flags come out false for an anonymous request.
        for (Mark m : marks) {
            if (user != null && m.userId == user.id && m.module.equals(module) && m.item.equals(item)) {
                return m;
            }
        }
        return null;
    }

    private static int count(List<Mark> marks, String module, String item) {
        int count = 0;
        for (Mark m : marks) {
            if (m.module.equals(module) && m.item.equals(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Turning on a mark that exists, or off one that does not, changes nothing. The answer's count
     * is everyone's marks on the item after the change. The id is that of the kept or new mark, of
     * the removed mark after a removal, or "" when there was none.
     */
    private JSONObject changeMark(List<Mark> marks, String idKey, JSONObject request) {
        Account user = user(request);
        String module = required(request, "module_id");
        String item = required(request, "item_id");
        boolean on = flag(request, "status");
        Mark m = mark(marks, user, module, item);
        if (on && m == null) {
            m = new Mark();
            m.id = String.valueOf(++lastMarkId);
            m.userId = user.id;
            m.module = module;
            m.feature = text(request, "feature_id");
            m.function = text(request, "function_id");
            m.item = item;
            marks.add(m);
        } else if (!on && m != null) {
            marks.remove(m);
        }
        return obj("count", count(marks, module, item), idKey, m == null ? "" : m.id);
    }

    /** The marks on one item (everyone's), or with no item_id the user's own marks in the module. */
    private JSONObject markList(List<Mark> marks, String idKey, String listKey, JSONObject request) {
        Account user = user(request);
        String module = required(request, "module_id");
        String item = text(request, "item_id");
        JSONArray list = new JSONArray();
        for (Mark m : marks) {
            // With item_id, every user's marks on that item in the module are listed; without it,
            // the caller's own marks in the module. A valid token is needed either way.
            if (m.module.equals(module) && (item.isEmpty() ? m.userId == user.id : m.item.equals(item))) {
                list.put(obj(idKey, m.id, "user_id", String.valueOf(m.userId), "module_id", m.module,
                        "feature_id", m.feature, "function_id", m.function, "item_id", m.item));
            }
        }
        return obj(listKey, list);
    }

    JSONObject changeLike(JSONObject request) {
        return changeMark(likes, "like_id", request);
    }

    JSONObject likesInfo(JSONObject request) {
        return markList(likes, "like_id", "likes", request);
    }

    JSONObject changeFollow(JSONObject request) {
        return changeMark(follows, "following_id", request);
    }

    JSONObject followsInfo(JSONObject request) {
        return markList(follows, "following_id", "followings", request);
    }

    private int plays(String type, String item) {
        int count = 0;
        for (Play p : plays) {
            if (p.type.equals(type) && p.item.equals(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums the plays of each listed song, so a song listed twice counts twice.
     */
    private int songPlays(Coll c) {
        int count = 0;
        for (String[] item : c.items) {
            count += plays(MUSIC_PLAYS, item[1]);
        }
        return count;
    }

    /** When the user last played the collection or one of its songs (0: never). */
    private long lastPlayed(Account user, Coll c) {
        long last = 0;
        for (Play p : plays) {
            // A collection play counts when it names this collection; a song play counts when the
            // song is among the items, whichever collection it was played from.
            boolean ofThis = p.type.equals(COLLECTION_PLAYS) ? p.item.equals(c.id) : c.items.stream().anyMatch(i -> i[1].equals(p.item));
            // With no user nothing matches, so the result is 0.
            if (user != null && p.userId == user.id && ofThis) {
                last = Math.max(last, p.order);
            }
        }
        return last;
    }

    JSONObject playCount(JSONObject request) {
        Account user = user(request);
        // The song must exist, or the collection must be visible to the user (any type), before
        // the play is stored. Every call adds one play, repeats included.
        String type = oneOf(request, "action_type", MUSIC_PLAYS, COLLECTION_PLAYS);
        String item = required(request, "item_id");
        if (type.equals(MUSIC_PLAYS)) {
            music(item);
        } else {
            visible(item, "", user);
        }
        Play p = new Play();
        p.userId = user.id;
        p.type = type;
        p.item = item;
        p.order = ++lastPlay;
        plays.add(p);
        return new JSONObject();
    }

    JSONObject tippingLog(JSONObject request) {
        // Accepts requests without a token; user_id 0 marks those.
        Account user = userOrNobody(request);
        tippingLogs.add(obj("user_id", user == null ? 0 : user.id, "latitude", text(request, "latitude"),
                "longitude", text(request, "longitude"), "time", now()));
        return new JSONObject();
    }

    // ---- records ----

    private String image(String kind, String id) {
        // For example, kind album and id 101 give base followed by /images/album/101.png.
        return base + "/images/" + kind + "/" + id + ".png";
    }

    private JSONObject music(String id) {
        JSONObject music = musics.get(id);
        if (music == null) {
            throw new Refusal(404, "Not found", "This song does not exist.");
        }
        return music;
    }

    private boolean inOwnPlaylist(Account user, String musicId) {
        for (Coll c : collections.values()) {
            if (user != null && c.ownerId == user.id && c.items.stream().anyMatch(i -> i[1].equals(musicId))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject musicRecord(String id, Account user) {
        // Counts cover all users, while the flags cover only the caller. lyrics_id is L plus the
        // song id, e.g. L7, when lyrics exist, and "" otherwise.
        JSONObject m = music(id);
        JSONObject artist = artists.get(m.optString("artist_id"));
        String lyrics = m.optString("lyrics");
        return obj("music_id", m.optInt("music_id"), "music_title", m.optString("music_title"),
                "music_duration", m.optInt("music_duration"), "music_image", image("album", albumOf.get(id)),
                "music_no", m.optInt("music_no"), "artist_id", artist.optInt("artist_id"),
                "artist_name", artist.optString("artist_name"), "artist_name_eng", artist.optString("artist_name_eng"),
                "artist_language", artist.optString("artist_language"), "sound_source", base + "/sounds/" + id + ".wav",
                "like_flag", mark(likes, user, MUSIC_MODULE, id) != null, "playlist_flag", inOwnPlaylist(user, id),
                "like_count", count(likes, MUSIC_MODULE, id), "play_count", plays(MUSIC_PLAYS, id),
                "has_lyrics", !lyrics.isEmpty(), "lyrics_id", lyrics.isEmpty() ? "" : "L" + id, "lyrics", lyrics,
                "follows_count", count(follows, MUSIC_MODULE, id), "follow_flag", mark(follows, user, MUSIC_MODULE, id) != null,
                "share_link", base + "/share/music/" + id);
    }

    /** The module id of likes and follows on a collection of this type. */
    private static String module(Coll c) {
        // ALBUM gives 6, PLAY_LIST 7, and any other type, such as CHANNEL, 8. Likes and follows on
        // a collection are counted only under this module id.
        return c.type.equals("ALBUM") ? "6" : c.type.equals("PLAY_LIST") ? "7" : "8";
    }

    private static String imageKind(Coll c) {
        // For example, PLAY_LIST gives the image folder play_list.
        return c.type.toLowerCase(Locale.ROOT);
    }

    /** PlayListCollection's fields plus play_count (the list screens read it too). */
    private JSONObject collectionRecord(Coll c, Account user) {
        // Catalog collections have ownerId 0, which no account has, so their account_id and
        // user_id come out empty.
        Account owner = accounts.get(c.ownerId);
        String module = module(c);
        return obj("collection_id", c.id, "account_id", owner == null ? "" : owner.accountId, "artist_id", c.artistId,
                "user_id", owner == null ? "" : String.valueOf(owner.id), "collection_type", c.type,
                "content_type", "MUSIC", "language", c.language, "enabled", true, "generation_method", 0,
                "generation_method_values", "", "title_jp", c.titleJp, "title_en", c.titleEn, "number", c.items.size(),
                "image", image(imageKind(c), c.id), "thumb", image(imageKind(c), c.id + "-thumb"),
                "description_text", c.description, "update_frequency", "", "start_datetime", c.start, "end_datetime", "",
                "is_public", c.isPublic, "follows_count", count(follows, module, c.id),
                "follow_flag", mark(follows, user, module, c.id) != null, "like_count", count(likes, module, c.id),
                "like_flag", mark(likes, user, module, c.id) != null, "share_link", base + "/share/collection/" + c.id,
                "play_count", plays(COLLECTION_PLAYS, c.id));
    }

    private JSONObject items(Coll c, Account user) {
        JSONArray items = new JSONArray();
        for (String[] item : c.items) {
            // Each item embeds the full song record as seen by the user; an item whose song is not
            // in the catalog ends the call with music()'s 404.
            items.put(obj("collection_id", c.id, "collection_item_id", item[0], "item_id", item[1], "music", musicRecord(item[1], user)));
        }
        return obj("items", items);
    }

    private List<String> songsOf(String artistId) {
        List<String> songs = new ArrayList<>();
        for (JSONObject m : musics.values()) {
            // Compares artist ids as text, keeping catalog order.
            if (m.optString("artist_id").equals(artistId)) {
                songs.add(m.optString("music_id"));
            }
        }
        return songs;
    }

    private int artistPlays(String artistId) {
        int count = 0;
        for (String song : songsOf(artistId)) {
            count += plays(MUSIC_PLAYS, song);
        }
        return count;
    }

    private JSONObject artist(String id) {
        JSONObject artist = artists.get(id);
        if (artist == null) {
            throw new Refusal(404, "Not found", "This artist does not exist.");
        }
        return artist;
    }

    /** ArtistInfo's fields; the artist's pages on the social sites are share pages of this server. */
    private JSONObject artistInfo(String id, Account user) {
        JSONObject a = artist(id);
        // social is optional. Only facebook, twitter and instagram in it turn into share-page
        // URLs; the other URL fields stay "".
        JSONArray social = a.optJSONArray("social");
        List<String> sites = new ArrayList<>();
        for (int i = 0; social != null && i < social.length(); i++) {
            sites.add(social.optString(i));
        }
        return obj("artist_id", a.optInt("artist_id"), "artist_name", a.optString("artist_name"),
                "artist_name_kana", a.optString("artist_name_kana"), "artist_name_eng", a.optString("artist_name_eng"),
                "artist_language", a.optString("artist_language"), "artist_leader_name", a.optString("artist_leader_name"),
                "artist_member_info", a.optString("artist_member_info"), "activity_area", a.optString("activity_area"),
                "artist_information", a.optString("artist_information"), "live_information", a.optString("live_information"),
                "artist_image", image("artist", id),
                "facebook_url", sites.contains("facebook") ? base + "/share/artist/" + id + "/facebook" : "",
                "twitter_url", sites.contains("twitter") ? base + "/share/artist/" + id + "/twitter" : "",
                "instagram_url", sites.contains("instagram") ? base + "/share/artist/" + id + "/instagram" : "",
                "like_count", count(likes, ARTIST_MODULE, id), "play_count", artistPlays(id),
                "cc_license", a.optString("cc_license"), "follows_count", count(follows, ARTIST_MODULE, id),
                "follow_flag", mark(follows, user, ARTIST_MODULE, id) != null,
                "like_flag", mark(likes, user, ARTIST_MODULE, id) != null);
    }

    /** The Artist record of the search results. */
    private JSONObject artistRecord(String id, Account user) {
        JSONObject a = artist(id);
        // artist_id is the text id here but a number in artistInfo; the icon uses the id with
        // -icon appended.
        return obj("artist_id", id, "artist_name", a.optString("artist_name"), "artist_name_eng", a.optString("artist_name_eng"),
                "artist_language", a.optString("artist_language"), "artist_image", image("artist", id), "icon_image", image("artist", id + "-icon"),
                "music_count", songsOf(id).size(), "like_count", count(likes, ARTIST_MODULE, id),
                "play_count", artistPlays(id), "follows_count", count(follows, ARTIST_MODULE, id),
                "follow_flag", mark(follows, user, ARTIST_MODULE, id) != null,
                "like_flag", mark(likes, user, ARTIST_MODULE, id) != null);
    }

    // ---- catalog calls ----

    /** A collection the user may see: the catalog's, anyone's public playlists, the user's own. A channel opens as a playlist (the home's features row). */
    private Coll visible(String id, String type, Account user) {
        Coll c = collections.get(id);
        // A missing collection, a wrong type and someone else's private playlist get the same 404,
        // which does not say which case it was. An empty type accepts any type, and a channel
        // passes when PLAY_LIST is asked for. For example, user 3 asking for user 2's private
        // playlist 1001 gets the 404.
        if (c == null || (!type.isEmpty() && !c.type.equals(type) && !(c.type.equals("CHANNEL") && type.equals("PLAY_LIST")))
                || !(c.ownerId == 0 || c.isPublic || (user != null && c.ownerId == user.id))) {
            throw new Refusal(404, "Not found", "This collection does not exist.");
        }
        return c;
    }

    private Coll own(JSONObject request, Account user) {
        Coll c = collections.get(required(request, "collection_id"));
        // Only the owner passes, even for a public playlist; catalog collections (owner 0) never
        // pass, since user ids start at 1.
        if (c == null || c.ownerId != user.id) {
            throw new Refusal(404, "Not found", "You have no such playlist.");
        }
        return c;
    }

    JSONObject channels(JSONObject request) {
        // The token is optional, but a token that is given must be valid. Channel ids must be
        // numeric text, since parseInt throws NumberFormatException on anything else.
        userOrNobody(request);
        JSONArray channels = new JSONArray();
        for (Coll c : collections.values()) {
            if (c.type.equals("CHANNEL")) {
                channels.put(obj("channel_id", Integer.parseInt(c.id), "channel_no", c.channelNo,
                        "channel_play_count", plays(COLLECTION_PLAYS, c.id), "channel_title", c.titleEn,
                        "channel_image", image("channel", c.id)));
            }
        }
        return obj("channels", channels);
    }

    JSONObject collectionList(JSONObject request) {
        final Account user = userOrNobody(request);
        String type = oneOf(request, "collection_type", "CHANNEL", "ALBUM", "PLAY_LIST");
        String content = oneOf(request, "content_type", "MUSIC", "TAGS", "POSTS", "IMAGES", "VIDEOS");
        String listing = oneOf(request, "listing_type", "DEFAULT_VALUE", "BY_ADDED_LATEST", "BY_LIKES",
                "BY_COLLETION_PLAY_COUNT", "BY_VIEW_COUNT", "BY_RECENTLY_LISTENED", "BY_MUSIC_PLAY_COUNT");
        // Any content type other than MUSIC gives an empty list, and the caller's own private
        // playlists are left out as well.
        List<Coll> found = new ArrayList<>();
        for (Coll c : collections.values()) {
            // The catalog holds music only; the lists show public collections.
            if (c.type.equals(type) && content.equals("MUSIC") && c.isPublic) {
                found.add(c);
            }
        }
        Comparator<Coll> order = null;
        switch (listing) {
            case "BY_ADDED_LATEST":
                // Compares start as text, newest first for the yyyy-MM-dd HH:mm:ss form.
                order = Comparator.comparing((Coll c) -> c.start).reversed();
                break;
            case "BY_LIKES":
                // Negating a count puts high counts first. List.sort is stable, so ties keep map
                // order.
                order = Comparator.comparingInt((Coll c) -> -count(likes, module(c), c.id));
                break;
            case "BY_COLLETION_PLAY_COUNT":
            case "BY_VIEW_COUNT":
                order = Comparator.comparingInt((Coll c) -> -plays(COLLECTION_PLAYS, c.id));
                break;
            case "BY_MUSIC_PLAY_COUNT":
                order = Comparator.comparingInt((Coll c) -> -songPlays(c));
                break;
            case "BY_RECENTLY_LISTENED":
                // Never-played collections drop out; with no token, lastPlayed is 0 for all of
                // them, so the list comes back empty.
                found.removeIf(c -> lastPlayed(user, c) == 0);
                order = Comparator.comparingLong((Coll c) -> -lastPlayed(user, c));
                break;
            // DEFAULT_VALUE keeps map order: the catalog first, then user playlists by creation.
            default:
                break;
        }
        if (order != null) {
            found.sort(order);
        }
        JSONArray list = new JSONArray();
        for (Coll c : found) {
            list.put(collectionRecord(c, user));
        }
        return obj("collections", list);
    }

    JSONObject collectionItems(JSONObject request) {
        Account user = userOrNobody(request);
        // Both the id and the type are required; visibility follows visible().
        return items(visible(required(request, "collection_id"), required(request, "collection_type"), user), user);
    }

    JSONObject musicSource(JSONObject request) {
        return obj("music", musicRecord(required(request, "music_id"), userOrNobody(request)));
    }

    JSONObject lyrics(JSONObject request) {
        userOrNobody(request);
        // Gives "" when the song has no lyrics; an unknown song gets the 404.
        return obj("lyrics", music(required(request, "music_id")).optString("lyrics"));
    }

    JSONObject allMusic(JSONObject request) {
        Account user = userOrNobody(request);
        JSONArray list = new JSONArray();
        for (String id : musics.keySet()) {
            list.put(musicRecord(id, user));
        }
        return obj("musics", list);
    }

    // ---- the user's playlists ----

    JSONObject createPlaylist(JSONObject request) {
        Account user = user(request);
        Coll c = new Coll();
        // Ids continue from 1001 and never collide with another user playlist.
        c.id = String.valueOf(++lastCollectionId);
        c.type = "PLAY_LIST";
        c.titleEn = required(request, "name");
        // title_jp starts as the owner's English name.
        c.titleJp = user.nameEn;
        c.start = now();
        c.ownerId = user.id;
        // New playlists start private and leave the public lists until updatePlaylist sets
        // is_public.
        c.isPublic = false;
        collections.put(c.id, c);
        return obj("collection", collectionRecord(c, user));
    }

    JSONObject updatePlaylist(JSONObject request) {
        Account user = user(request);
        Coll c = own(request, user);
        // title_en must be sent on every update; title_jp and is_public keep their values when
        // absent.
        c.titleEn = required(request, "title_en");
        c.titleJp = request.has("title_jp") ? text(request, "title_jp") : c.titleJp;
        c.isPublic = request.has("is_public") ? flag(request, "is_public") : c.isPublic;
        return obj("collection", collectionRecord(c, user));
    }

    JSONObject deletePlaylist(JSONObject request) {
        // own() limits deletion to the owner. Plays stored under the id stay.
        collections.remove(own(request, user(request)).id);
        return new JSONObject();
    }

    JSONObject myPlaylists(JSONObject request) {
        Account user = user(request);
        JSONArray list = new JSONArray();
        for (Coll c : collections.values()) {
            // Includes the user's private playlists, in creation order.
            if (c.ownerId == user.id) {
                list.put(collectionRecord(c, user));
            }
        }
        return obj("collections", list);
    }

    JSONObject myPlaylistItems(JSONObject request) {
        Account user = user(request);
        return items(own(request, user), user);
    }

    /** ADD puts the song item_id in the playlist; DELETE takes out collection_item_id (or item_id). */
    JSONObject playlistItem(JSONObject request) {
        Account user = user(request);
        // The action is checked before ownership, so a bad action gets its 400 even for someone
        // else's playlist.
        String action = oneOf(request, "action", "ADD", "DELETE");
        Coll c = own(request, user);
        String musicId = text(request, "item_id");
        String itemId = text(request, "collection_item_id");
        if (action.equals("ADD")) {
            // The song must be in the catalog and not yet in the playlist; the new item takes the
            // next shared item id.
            music(required(request, "item_id"));
            if (c.items.stream().anyMatch(i -> i[1].equals(musicId))) {
                throw new Refusal(400, "Already added", "The song is already in this playlist.");
            }
            c.items.add(new String[] {String.valueOf(++lastItemId), musicId});
            return new JSONObject();
        }
        for (Iterator<String[]> it = c.items.iterator(); it.hasNext(); ) {
            String[] item = it.next();
            // A given collection_item_id wins; without it, the first item with that song id goes.
            // With neither, "" matches nothing and the 404 follows.
            if (itemId.isEmpty() ? item[1].equals(musicId) : item[0].equals(itemId)) {
                it.remove();
                return new JSONObject();
            }
        }
        throw new Refusal(404, "Not found", "The song is not in this playlist.");
    }

    // ---- artists ----

    JSONObject artistInfo(JSONObject request) {
        return obj("artist", artistInfo(required(request, "artist_id"), userOrNobody(request)));
    }

    JSONObject artistAlbums(JSONObject request) {
        Account user = userOrNobody(request);
        String id = required(request, "artist_id");
        // An unknown artist gets the 404 rather than an empty list.
        artist(id);
        JSONArray list = new JSONArray();
        for (Coll c : collections.values()) {
            if (c.type.equals("ALBUM") && c.artistId.equals(id)) {
                list.put(collectionRecord(c, user));
            }
        }
        return obj("collections", list);
    }

    /** PlayListMusic's fields: the artist's songs as one list named after the artist. */
    JSONObject artistMusics(JSONObject request) {
        Account user = userOrNobody(request);
        String id = required(request, "artist_id");
        JSONObject a = artist(id);
        JSONArray list = new JSONArray();
        for (String song : songsOf(id)) {
            list.put(musicRecord(song, user));
        }
        // playlist_id is the artist's numeric id, and count equals the number of songs listed.
        return obj("playlist_type", 0, "playlist_id", a.optInt("artist_id"), "playlist_name", a.optString("artist_name"),
                "playlist_image", image("artist", id), "count", list.length(), "musics", list);
    }

    /** Matches search_text in any of the artist's names; empty text matches every artist. */
    JSONObject artistSearch(JSONObject request) {
        Account user = userOrNobody(request);
        // Trimmed and lower-cased; an empty query is contained in every name, so it matches all
        // artists.
        String query = text(request, "search_text").trim().toLowerCase(Locale.ROOT);
        String sort = oneOf(request, "sort", "NAME_ASC", "NAME_DESC", "HAS_MORE_MUSICS", "HAS_MORE_LIKES", "HAS_POPULAR_MUSICS");
        // Both limit and offset are required; a missing or non-numeric value gets the 400.
        int limit = number(request, "limit");
        int offset = number(request, "offset");
        if (limit < 0 || offset < 0) {
            throw new Refusal(400, "Bad request", "limit and offset must not be negative.");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : artists.values()) {
            // Joining the names with line breaks stops a query from matching across the end of one
            // name and the start of the next.
            String names = (a.optString("artist_name") + "\n" + a.optString("artist_name_eng") + "\n"
                    + a.optString("artist_name_kana")).toLowerCase(Locale.ROOT);
            if (names.contains(query)) {
                found.add(artistRecord(a.optString("artist_id"), user));
            }
        }
        // Case-insensitive by English name; NAME_ASC and the ties of the count sorts use this
        // order.
        Comparator<JSONObject> byName = (x, y) -> x.optString("artist_name_eng").compareToIgnoreCase(y.optString("artist_name_eng"));
        switch (sort) {
            case "NAME_DESC":
                found.sort(byName.reversed());
                break;
            case "HAS_MORE_MUSICS":
                // Uses the counts that artistRecord filled in, highest first.
                found.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("music_count")).thenComparing(byName));
                break;
            case "HAS_MORE_LIKES":
                found.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("like_count")).thenComparing(byName));
                break;
            case "HAS_POPULAR_MUSICS":
                found.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("play_count")).thenComparing(byName));
                break;
            default:
                found.sort(byName);
                break;
        }
        // For example, with 5 found, offset 3 and limit 10, the page holds items 3 and 4, with
        // total 5 and count 2; offset 9 gives an empty page. The long sum stops offset plus limit
        // from overflowing, e.g. with limit Integer.MAX_VALUE.
        List<JSONObject> page = found.subList(Math.min(offset, found.size()), (int) Math.min((long) offset + limit, found.size()));
        return obj("total", found.size(), "count", page.size(), "artists", new JSONArray(page));
    }

    // ---- what the handed-out URLs show ----

    /** The pitch of a song's tone, or 0 when there is no such song. */
    double tone(String musicId) {
        // For example, id 13 gives 13 % 12 = 1 and 220·2^(1/12) ≈ 233.1, while id 12 gives 220, so
        // pitches repeat every twelve ids.
        return musics.containsKey(musicId) ? 220 * Math.pow(2, musics.get(musicId).optInt("music_id") % 12 / 12.0) : 0;
    }

    /** The title of what a share link names ("music/1", "collection/101", "artist/1/twitter"), or null. */
    String shareTitle(String what) {
        // For example, "artist/1/twitter" splits into three parts and gives the English name plus
        // " on twitter"; any other shape or unknown id gives null.
        String[] parts = what.split("/");
        if (parts.length == 2 && parts[0].equals("music") && musics.containsKey(parts[1])) {
            return musics.get(parts[1]).optString("music_title");
        }
        if (parts.length == 2 && parts[0].equals("collection") && collections.containsKey(parts[1])) {
            return collections.get(parts[1]).titleEn;
        }
        if (parts.length == 3 && parts[0].equals("artist") && artists.containsKey(parts[1])) {
            return artists.get(parts[1]).optString("artist_name_eng") + " on " + parts[2];
        }
        return null;
    }
}
