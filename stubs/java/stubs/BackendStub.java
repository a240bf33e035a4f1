/*
 * Parses each request's query string into a map, then route picks a reply by path: the four order
 * lookups match an order by its id and a per-path type number, while login, notice paging, order
 * listing, pricing and order creation read the seed and the shared orders array. Any
 * IllegalArgumentException becomes a code 1 reply that is still sent with HTTP status 200. Because
 * handle is synchronized, new orders are appended to the shared array one request at a time.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend at host.example, which can't be had here: a JDK HttpServer on
 * 127.0.0.1 that keeps members, fares, notices and orders in memory, seeded from a JSON file, and
 * answers {"code":0,"data":...} or {"code":1,"msg":...}. start() points the JVM's http proxy at it,
 * so the app's own URLs reach it unchanged.
 */
public class BackendStub {

    private static final Map<String, Integer> FIND_ONE_TYPES = Map.of("/api/daijia/findOne", 0,
            "/api/zhuanche/findOne", 1, "/api/freight/findByOrderId", 2, "/api/errand/v2/orders/findOne", 3);
    private final JsonObject seed;
    private final JsonArray orders;
    private HttpServer server;

    public BackendStub(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        orders = seed.getAsJsonArray("orders");
    }

    public BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        try {
            reply.add("data", route(exchange.getRequestURI().getPath(), query));
            reply.addProperty("code", 0);
        } catch (IllegalArgumentException e) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String path, Map<String, String> query) {
        String phone = query.getOrDefault("phone", "");
        String serviceType = query.getOrDefault("serviceType", "");
        if (FIND_ONE_TYPES.containsKey(path)) {
            for (JsonElement order : orders) {
                JsonObject found = order.getAsJsonObject();
                if (found.get("id").getAsString().equals(query.get("orderId"))
                        && found.get("type").getAsInt() == FIND_ONE_TYPES.get(path)) {
                    return found;
                }
            }
            throw new IllegalArgumentException("No such order");
        }
        switch (path) {
            case "/api/member/login":
                member(phone);
                return new JsonObject();
            case "/api/notice/page":
                JsonArray notices = seed.getAsJsonArray("notices");
                int size = seed.get("pageSize").getAsInt();
                int first = Integer.parseInt(query.getOrDefault("page", "")) * size;
                JsonObject page = new JsonObject();
                page.add("list", new JsonArray());
                for (int i = first; i < Math.min(first + size, notices.size()); i++) {
                    page.getAsJsonArray("list").add(notices.get(i));
                }
                page.addProperty("hasMore", first + size < notices.size());
                return page;
            case "/api/order/list":
                JsonArray list = new JsonArray();
                for (JsonElement order : orders) {
                    JsonObject o = order.getAsJsonObject();
                    if (o.get("phone").getAsString().equals(phone)
                            && (serviceType.isEmpty() || o.get("serviceType").getAsString().equals(serviceType))) {
                        list.add(o);
                    }
                }
                return list;
            case "/api/order/price":
                return fare(serviceType);
            case "/api/order/create":
                member(phone);
                if (query.getOrDefault("from", "").isEmpty() || query.getOrDefault("to", "").isEmpty()) {
                    throw new IllegalArgumentException("Start and destination are required");
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", orders.size() + 1);
                order.addProperty("orderNumber", String.format("SZ%06d", orders.size() + 1));
                order.addProperty("status", "Waiting for a driver");
                order.addProperty("fromPlace", query.get("from"));
                order.addProperty("toPlace", query.get("to"));
                order.add("fee", fare(serviceType));
                order.addProperty("serviceType", serviceType);
                order.addProperty("type", Integer.parseInt(query.getOrDefault("type", "")));
                order.addProperty("phone", phone);
                order.addProperty("time", query.get("time"));
                orders.add(order);
                return order;
            default:
                throw new IllegalArgumentException("Unknown path " + path);
        }
    }

    private void member(String phone) {
        if (!seed.getAsJsonArray("members").contains(new JsonPrimitive(phone))) {
            throw new IllegalArgumentException("Unknown phone number " + phone);
        }
    }

    private JsonElement fare(String serviceType) {
        JsonElement fare = seed.getAsJsonObject("fares").get(serviceType);
        if (fare == null) {
            throw new IllegalArgumentException("Unknown service type " + serviceType);
        }
        return fare;
    }
}
