/*
 * Stand-in for the app's backend: a small HTTP server on this machine that answers each route with
 * JSON computed from the request over data.json (filtering, sorting, paging, searching), keeps each
 * account's favourites in memory, and draws the pictures it names as solid PNGs.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    private static final int PAGE_SIZE = 10;
    private static HttpServer server;
    private final JsonObject data;
    private final Map<String, List<String>> favourites = new HashMap<>();

    private StubServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a fresh server (favourites seeded again) on the port, stopping a running one. */
    public static synchronized void start(int port) throws Exception {
        stop();
        final StubServer stub = new StubServer();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> stub.handle(exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("img/")) {
                body = picture(path);
                type = "image/png";
            } else {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    status = 404;
                    answer = error("not found");
                }
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                body = new Gson().toJson(answer).replace("\"/img/", "\"" + host + "/img/").getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = new Gson().toJson(error(e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "categories":
                return data.get("categories");
            case "search/hint":
                JsonObject hint = new JsonObject();
                hint.addProperty("word", hotWords().get(0).get("name").getAsString());
                return hint;
            case "float_ad":
                return data.get("float_ad");
            case "goods/detail":
                return goodsById(require(q, "id"));
            case "goods":
                return goodsPage(q);
            case "modules":
                return modules();
            case "pick/goods":
                return pickGoods();
            case "coupon/times":
                JsonObject times = new JsonObject();
                JsonObject timesData = new JsonObject();
                timesData.add("total_saving", data.get("coupon_times"));
                times.add("data", timesData);
                return times;
            case "nine/categories":
                return nineCategories();
            case "login":
                JsonObject token = new JsonObject();
                require(q, "password");
                token.addProperty("token", "token-" + require(q, "account"));
                return token;
            case "collect":
                return goodsByIds(favouritesOf(require(q, "token")));
            case "collect/delete":
                List<String> ids = favouritesOf(require(q, "token"));
                int before = ids.size();
                ids.removeAll(java.util.Arrays.asList(require(q, "ids").split(",")));
                JsonObject deleted = new JsonObject();
                deleted.addProperty("deleted", before - ids.size());
                return deleted;
            case "search/hot":
                return toJson(hotWords());
            case "search/categories":
                JsonArray names = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    if (category.getAsJsonObject().get("cid").getAsInt() != 0) {
                        names.add(nameObject(category.getAsJsonObject().get("name").getAsString()));
                    }
                }
                return names;
            case "search/related":
                return relatedWords(require(q, "keyword").toLowerCase());
            case "search/goods":
                String keyword = require(q, "keyword").toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject goods : allGoods()) {
                    if (goods.get("title").getAsString().toLowerCase().contains(keyword)) {
                        found.add(goods);
                    }
                }
                return page(found, 1);
            default:
                return null;
        }
    }

    private JsonObject goodsPage(Map<String, String> q) {
        int cid = Integer.parseInt(require(q, "cid"));
        boolean nine = "1".equals(q.get("nine"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : allGoods()) {
            if (goods.get("cid").getAsInt() == cid && (!nine || goods.get("price").getAsDouble() <= 9.9)) {
                list.add(goods);
            }
        }
        String order = q.containsKey("order") ? q.get("order") : "";
        if (order.equals("sales")) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        } else if (order.equals("price")) {
            list.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        } else if (!order.isEmpty()) {
            throw new IllegalArgumentException("unknown order " + order);
        }
        return page(list, q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1);
    }

    private static JsonObject page(List<JsonObject> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        int to = Math.min(from + PAGE_SIZE, list.size());
        JsonObject result = new JsonObject();
        result.add("list", toJson(list.subList(from, to)));
        result.addProperty("total", list.size());
        result.addProperty("page", page);
        result.addProperty("has_more", to < list.size());
        return result;
    }

    private JsonArray modules() {
        JsonArray modules = data.getAsJsonArray("modules").deepCopy();
        for (JsonElement module : modules) {
            JsonArray moduleData = module.getAsJsonObject().getAsJsonArray("module_data");
            for (int i = 0; moduleData != null && i < moduleData.size(); i++) {
                JsonObject entry = moduleData.get(i).getAsJsonObject();
                List<String> ids = new ArrayList<>();
                for (JsonElement id : entry.remove("goods_ids").getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
                entry.add("goods_list", goodsByIds(ids));
            }
        }
        return modules;
    }

    private JsonObject pickGoods() {
        List<JsonObject> picked = new ArrayList<>();
        double saving = 0;
        for (JsonObject goods : allGoods()) {
            if (goods.get("pick").getAsBoolean()) {
                picked.add(goods);
                saving += goods.get("coupon").getAsDouble();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("saving", (long) saving);
        result.add("list", toJson(picked));
        return result;
    }

    private JsonArray nineCategories() {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            for (JsonObject goods : allGoods()) {
                if (goods.get("cid").equals(category.get("cid")) && goods.get("price").getAsDouble() <= 9.9) {
                    category.addProperty("icon", "/img/nine" + category.get("cid") + ".png");
                    result.add(category);
                    break;
                }
            }
        }
        return result;
    }

    private JsonArray relatedWords(String typed) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject hot : hotWords()) {
            words.add(hot.get("name").getAsString());
        }
        for (JsonObject goods : allGoods()) {
            words.add(goods.get("title").getAsString());
        }
        JsonArray result = new JsonArray();
        for (String word : words) {
            if (word.toLowerCase().contains(typed) && result.size() < 10) {
                result.add(word);
            }
        }
        return result;
    }

    private List<String> favouritesOf(String token) {
        if (!token.startsWith("token-")) {
            throw new IllegalArgumentException("bad token");
        }
        if (!favourites.containsKey(token)) {
            List<String> seed = new ArrayList<>();
            for (JsonElement id : data.getAsJsonArray("favourites_seed")) {
                seed.add(id.getAsString());
            }
            favourites.put(token, seed);
        }
        return favourites.get(token);
    }

    private List<JsonObject> hotWords() {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            hot.add(word.getAsJsonObject());
        }
        hot.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed());
        return hot;
    }

    private List<JsonObject> allGoods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            goods.add(element.getAsJsonObject());
        }
        return goods;
    }

    private JsonObject goodsById(String id) {
        for (JsonObject goods : allGoods()) {
            if (goods.get("id").getAsString().equals(id)) {
                return goods;
            }
        }
        return null;
    }

    private JsonArray goodsByIds(List<String> ids) {
        JsonArray result = new JsonArray();
        for (String id : ids) {
            JsonObject goods = goodsById(id);
            if (goods != null) {
                result.add(goods);
            }
        }
        return result;
    }

    private static JsonArray toJson(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject nameObject(String name) {
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        return object;
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    private static String require(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return value;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** A solid 64x64 picture whose colour comes from its name. */
    private static byte[] picture(String path) throws java.io.IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
