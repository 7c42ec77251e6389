// Stands in for the music service's REST server, which cannot be had here. A small working server
// on 127.0.0.1 (the JDK's HTTP server) that answers every path of the wire contract
// from its state (Store) and serves the images, sounds and share pages behind
// the URLs it hands out, plus the social sign-in's redirect.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    /** One call of the contract: the request body in, the reply's "data" out. */
    private interface Call {
        JSONObject answer(JSONObject request);
    }

    private final HttpServer server;
    private final Store store;
    private final Map<String, Call> calls = new HashMap<>();

    private StubServer(HttpServer server) throws IOException, JSONException {
        this.server = server;
        this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
        calls.put("/auth/register", store::register);
        calls.put("/auth/login", store::login);
        calls.put("/auth/auto_login", store::autoLogin);
        calls.put("/auth/logout", store::logout);
        calls.put("/auth/password", store::changePassword);
        calls.put("/auth/email", store::changeEmail);
        calls.put("/auth/mail_resend", store::resendMail);
        calls.put("/auth/delete", store::deleteAccount);
        calls.put("/contact", store::contact);
        calls.put("/user/profile", store::profile);
        calls.put("/user/update", store::updateProfile);
        calls.put("/collections/channels", store::channels);
        calls.put("/collections/list", store::collectionList);
        calls.put("/collections/items", store::collectionItems);
        calls.put("/music/source", store::musicSource);
        calls.put("/music/lyrics", store::lyrics);
        calls.put("/music/all", store::allMusic);
        calls.put("/playcount", store::playCount);
        calls.put("/playlists/create", store::createPlaylist);
        calls.put("/playlists/update", store::updatePlaylist);
        calls.put("/playlists/delete", store::deletePlaylist);
        calls.put("/playlists/mine", store::myPlaylists);
        calls.put("/playlists/mine/items", store::myPlaylistItems);
        calls.put("/playlists/item", store::playlistItem);
        calls.put("/artists/info", store::artistInfo);
        calls.put("/artists/albums", store::artistAlbums);
        calls.put("/artists/musics", store::artistMusics);
        calls.put("/artists/search", store::artistSearch);
        calls.put("/likes/change", store::changeLike);
        calls.put("/likes/info", store::likesInfo);
        calls.put("/follows/change", store::changeFollow);
        calls.put("/follows/info", store::followsInfo);
        calls.put("/log/tipping", store::tippingLog);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at port (0: any free port). */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer stub = new StubServer(server);
            server.start();
            return stub;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The stand-in server could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server alone on args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + stub.port());
    }

    /** One request at a time, so the store needs no other locking. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", Media.png(path.hashCode() & 0xffffff | 0x404040));
            } else if (path.matches("/sounds/[0-9]+\\.wav") && store.tone(path.replaceAll("\\D", "")) > 0) {
                send(exchange, 200, "audio/wav", Media.wav(store.tone(path.replaceAll("\\D", "")), 2000));
            } else if (path.startsWith("/share/") && store.shareTitle(path.substring(7)) != null) {
                String title = store.shareTitle(path.substring(7)).replace("&", "&amp;").replace("<", "&lt;");
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/social/login/[^/]+")) {
                exchange.getResponseHeaders().set("Location",
                        store.socialLogin(path.substring(14), query(exchange, "device_id")));
                exchange.sendResponseHeaders(302, -1);
            } else if (path.startsWith("/images/") || path.startsWith("/sounds/") || path.startsWith("/share/")) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer(path, exchange.getRequestBody()).toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply to a contract call: always a JSON object, its "status" telling success or refusal. */
    private JSONObject answer(String path, InputStream body) throws IOException {
        try {
            Call call = calls.get(path);
            if (call == null) {
                throw new Store.Refusal(404, "Not found", "There is no call " + path + ".");
            }
            JSONObject request;
            try {
                String text = read(body);
                request = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw new Store.Refusal(400, "Bad request", "The request body is not a JSON object.");
            }
            return new JSONObject().put("status", 200).put("data", call.answer(request));
        } catch (Store.Refusal refusal) {
            return error(refusal.status, refusal.title, refusal.getMessage());
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            return error(500, "Server error", String.valueOf(e));
        }
    }

    private static JSONObject error(int status, String title, String message) {
        try {
            return new JSONObject().put("status", status).put("title", title).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** A parameter of the URL's query, decoded ("" when absent). */
    private static String query(HttpExchange exchange, String key) throws UnsupportedEncodingException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(key)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
