/*
 * Each request body is decoded as a URL-encoded form, and the request is answered by its last path
 * segment. Only non-GET requests made while failing is off reach answer, so GETs and failed calls
 * are never stored in requests. A GET gets the text "file NAME", and failing gives an empty 500.
 * Register and login issue a fresh token mapped to the uid, and calls that need a uid answer 10400
 * without a known token. A coupon code is removed on its first use, and order ids run O1, O2 and
 * so on.
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server (not had here): an HTTP server on loopback answering the SDK's form
 * posts from state in memory; GET files/NAME serves a file. The example and the tests make its set-up
 * (board, coupon, notice, failing) and read the last request of each call and the roles per uid.
 */
public class GameServer {
    public final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
    public final Map<Integer, JsonObject> roles = new ConcurrentHashMap<>();
    public volatile boolean failing;
    private final HttpServer http;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, Integer> platformUids = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonArray> coupons = new HashMap<>();
    private final JsonArray notices = new JsonArray();
    private JsonObject board;
    private int nextUid = 10001;

    public GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            byte[] out = (failing ? "" : "GET".equals(exchange.getRequestMethod()) ? "file " + name : answer(name, form).toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(failing ? 500 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
    }

    /** The API's base URL, for the SDK's setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/user/v1/";
    }

    /** The notice board that logins get: type 1, 2, 3 or 99 (null: none). */
    public synchronized void board(Integer type, String title, String content) {
        board = type == null ? null : obj("board_type", type, "board_title", title, "board_title_color", "#D32F2F",
                "board_content", content, "board_update_url", url().replace("user/v1/", "files/update.apk"));
    }

    /** A coupon that can be used once and gives count of item id. */
    public synchronized void coupon(String code, int id, int count) {
        coupons.computeIfAbsent(code, c -> new JsonArray()).add(obj("id", id, "count", count));
    }

    public synchronized void notice(String image, String url) {
        notices.add(obj("image", image, "url", url));
    }

    private synchronized JsonObject answer(String path, Map<String, String> f) {
        requests.put(path, f);
        Integer uid = tokens.get(f.get("token"));
        JsonObject account = accounts.get(f.get("username"));
        boolean passwordRight = account != null && account.get("userpass").getAsString().equals(f.get("userpass"));
        switch (path) {
            case "start":
            case "express":
                return result(200, null);
            case "register":
                if (account != null) {
                    return result(10001, null);
                }
                accounts.put(f.get("username"), obj("uid", nextUid, "userpass", f.get("userpass")));
                return user(nextUid++, f.get("username"));
            case "login":
                if (!"1".equals(f.get("usertype"))) {
                    Integer known = platformUids.putIfAbsent(f.get("usertype") + ":" + json(f.get("loginresult")).get("id"), nextUid);
                    return user(known != null ? known : nextUid++, "");
                }
                return passwordRight ? user(account.get("uid").getAsInt(), f.get("username")) : result(10002, null);
            case "changepassword":
                if (passwordRight) {
                    account.addProperty("userpass", f.get("newpass"));
                }
                return result(passwordRight ? 200 : 10002, null);
            case "bindaccount":
                JsonObject bind = json(f.get("loginresult"));
                if (uid == null || accounts.containsKey(bind.get("username").getAsString())) {
                    return result(uid == null ? 10400 : 10001, null);
                }
                accounts.put(bind.get("username").getAsString(), obj("uid", uid, "userpass", bind.get("password").getAsString()));
                return result(200, null);
            case "board":
                return result(200, obj("has_board", board != null, "board_data", board));
            case "createrole":
            case "updaterole":
            case "updatelevel":
            case "updateviplevel":
                if (uid == null) {
                    return result(10400, null);
                }
                JsonObject role = roles.computeIfAbsent(uid, u -> new JsonObject());
                for (String key : new String[]{"serverid", "servername", "roleid", "rolename", "level", "viplevel"}) {
                    if (f.containsKey(key)) {
                        role.addProperty(key, f.get(key));
                    }
                }
                return result(200, null);
            case "banner":
                return result(200, obj("notice", notices));
            case "coupon":
                JsonArray items = coupons.remove(f.get("code"));
                return obj("code", items == null ? 1 : 0, "data", items);
            case "createorder":
                if (uid == null) {
                    return result(10400, null);
                }
                JsonObject order = obj("orderid", "O" + (orders.size() + 1), "productid", f.get("productid"),
                        "currency", f.get("currency"), "amount", Double.parseDouble(f.get("amount")));
                orders.put(order.get("orderid").getAsString(), order);
                return result(200, order);
            case "verifyorder":
                JsonObject purchase = json(f.get("purchase"));
                JsonObject paid = orders.get(purchase.get("developerPayload").getAsString());
                if (paid == null || paid.has("partner_orderid") || !paid.get("productid").equals(purchase.get("productId"))) {
                    return result(10500, null);
                }
                paid.add("partner_orderid", purchase.get("orderId"));
                return result(200, paid);
            default:
                return result(404, null);
        }
    }

    private JsonObject user(int uid, String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return result(200, obj("uid", uid, "token", token, "username", username));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private static JsonObject result(int code, JsonObject data) {
        return obj("code", code, "msg", code == 200 ? "ok" : "refused: " + code, "data", data);
    }
}
