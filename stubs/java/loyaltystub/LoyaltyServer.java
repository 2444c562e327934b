/*
 * Small working replacement for the loyalty processing server that the app talks to through
 * RestManager.SERVER_PATH (the Retrofit interfaces RestServiceAutorization and RestServiceBase).
 * The real server can't be had here. This one serves only the calls the app makes, on 127.0.0.1,
 * with the JDK's HTTP server and Gson. It starts from loyalty-seed.json (terminals, cashiers,
 * nodes, markers, customers, foundations and their rates) and keeps everything else in memory;
 * every answer is computed from the requests and that data.
 */
package loyaltystub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request runs through the synchronized handle method one at a time, so the seed data, the
 * token maps, the stored purchases and refunds and the id counter are never touched by two
 * requests at once. The token route needs no login; every other route needs a Bearer access token
 * that a password or refresh grant put in the session map, and refreshing drops the old pair and
 * issues a new pair for the same session. Paths are tidied (doubled slashes joined, a trailing
 * slash dropped) and matched against ID_PATH, so "GET /api/v1/customers/7/summary_statistics" is
 * dispatched as "GET customers/{id}/summary_statistics" with id 7. A purchase of 1000 for a
 * customer with 5 percent discount and 2 percent bonus, plus one switched-on marker worth 10
 * percent, gets discount 150 and account (1000 - 150) * 2 / 100 = 17. Callers use start, hand url
 * to the app, read results through the deep-copying purchases and customer methods, and end with
 * stop.
 */
public class LoyaltyServer {

    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter QUERY_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern ID_PATH = Pattern.compile("/api/v1/(customers|nodes|contacts)/(\\d+)(/[a-z_]+)?");

    private final HttpServer server;
    private final JsonObject data;
    /** Access token and refresh token to the session {cashier, terminal} they were granted for. */
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final JsonArray purchases = new JsonArray();
    private final JsonArray refunds = new JsonArray();
    private int nextId = 5000;

    private LoyaltyServer() throws IOException {
        InputStream seed = LoyaltyServer.class.getResourceAsStream("/loyalty-seed.json");
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static LoyaltyServer start() throws IOException {
        LoyaltyServer loyaltyServer = new LoyaltyServer();
        loyaltyServer.server.start();
        return loyaltyServer;
    }

    /** The base URL to put into RestManager.SERVER_PATH. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored purchases, for a look at what the app saved. */
    public synchronized JsonArray purchases() {
        return purchases.deepCopy();
    }

    public synchronized JsonObject customer(int id) {
        JsonObject customer = find(data.getAsJsonArray("customers"), "id", id);
        return customer == null ? null : customer.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = body(exchange);
        if (path.equals("/user_oauth/token")) {
            token(exchange, body);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject session = authorization == null ? null : accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (session == null) {
            send(exchange, 400, error("invalid_token"));
            return;
        }
        JsonArray customers = data.getAsJsonArray("customers");
        Matcher idPath = ID_PATH.matcher(path);
        String route = method + " " + (idPath.matches() ? idPath.group(1) + "/{id}" + (idPath.group(3) == null ? "" : idPath.group(3)) : path);
        int id = idPath.matches() ? Integer.parseInt(idPath.group(2)) : 0;
        switch (route) {
            case "GET /api/v1/profile": {
                JsonObject profile = new JsonObject();
                JsonObject user = new JsonObject();
                user.add("id", session.getAsJsonObject("cashier").get("id"));
                user.add("name", session.getAsJsonObject("cashier").get("name"));
                profile.add("user", user);
                JsonObject application = new JsonObject();
                application.add("node_id", session.getAsJsonObject("terminal").get("node_id"));
                profile.add("client_application", application);
                send(exchange, 200, profile);
                return;
            }
            case "GET nodes/{id}":
                sendFound(exchange, find(data.getAsJsonArray("nodes"), "id", id));
                return;
            case "GET /api/v1/markers": {
                JsonArray markers = new JsonArray();
                for (JsonElement marker : data.getAsJsonArray("markers")) {
                    if (marker.getAsJsonObject().get("node_id").equals(session.getAsJsonObject("terminal").get("node_id"))) {
                        markers.add(marker);
                    }
                }
                send(exchange, 200, markers);
                return;
            }
            case "GET /api/v1/customers": {
                String value = query.get("q[identifiers_value_or_contacts_value_eq]");
                JsonArray found = new JsonArray();
                for (JsonElement customer : customers) {
                    if (hasValue(customer.getAsJsonObject(), "identifiers", value) || hasValue(customer.getAsJsonObject(), "contacts", value)) {
                        found.add(customer);
                    }
                }
                send(exchange, 200, found);
                return;
            }
            case "GET customers/{id}":
                sendFound(exchange, find(customers, "id", id));
                return;
            case "PUT customers/{id}": {
                JsonObject customer = find(customers, "id", id);
                if (customer != null) {
                    for (String key : new String[]{"sms_notification", "email_notification", "charity_foundation_id", "charity_percent"}) {
                        if (body.has(key)) {
                            customer.add(key, body.get(key));
                        }
                    }
                }
                sendFound(exchange, customer);
                return;
            }
            case "GET customers/{id}/summary_statistics": {
                JsonObject statistics = new JsonObject();
                int totalSum = 0, totalDiscount = 0, totalAccount = 0;
                for (JsonElement element : purchases) {
                    JsonObject purchase = element.getAsJsonObject();
                    if (purchase.get("customer_id").getAsInt() == id) {
                        totalSum += purchase.get("sum").getAsInt();
                        totalDiscount += ingredient(purchase, "discount");
                        totalAccount += ingredient(purchase, "account");
                    }
                }
                statistics.addProperty("customer_id", id);
                statistics.addProperty("total_sum", totalSum);
                statistics.addProperty("total_discount", totalDiscount);
                statistics.addProperty("total_account", totalAccount);
                send(exchange, find(customers, "id", id) == null ? 404 : 200, statistics);
                return;
            }
            case "POST customers/{id}/contacts": {
                JsonObject customer = find(customers, "id", id);
                JsonObject contact = null;
                if (customer != null) {
                    contact = new JsonObject();
                    contact.addProperty("id", nextId++);
                    contact.add("kind", body.get("kind"));
                    contact.add("value", body.get("value"));
                    customer.getAsJsonArray("contacts").add(contact);
                }
                sendFound(exchange, contact);
                return;
            }
            case "PUT contacts/{id}": {
                JsonObject contact = null;
                for (JsonElement customer : customers) {
                    JsonObject own = find(customer.getAsJsonObject().getAsJsonArray("contacts"), "id", id);
                    contact = own == null ? contact : own;
                }
                if (contact != null) {
                    contact.add("kind", body.get("kind"));
                    contact.add("value", body.get("value"));
                }
                sendFound(exchange, contact);
                return;
            }
            case "GET /api/v1/charity_foundations":
                send(exchange, 200, data.getAsJsonArray("charity_foundations"));
                return;
            case "POST /api/v1/purchase_events":
                purchase(exchange, body);
                return;
            case "GET /api/v1/purchase_events": {
                JsonArray found = new JsonArray();
                for (JsonElement element : purchases) {
                    JsonObject purchase = element.getAsJsonObject();
                    int sum = purchase.get("sum").getAsInt();
                    LocalDateTime createdAt = LocalDateTime.parse(purchase.get("created_at").getAsString(), CREATED_AT);
                    if ((!query.containsKey("customer_id") || purchase.get("customer_id").getAsString().equals(query.get("customer_id")))
                            && (!query.containsKey("q[sum_gteq]") || sum >= Integer.parseInt(query.get("q[sum_gteq]")))
                            && (!query.containsKey("q[sum_lteq]") || sum <= Integer.parseInt(query.get("q[sum_lteq]")))
                            && (!query.containsKey("q[created_at_gteq]") || !createdAt.isBefore(LocalDateTime.parse(query.get("q[created_at_gteq]"), QUERY_DATE)))
                            && (!query.containsKey("q[created_at_lteq]") || !createdAt.isAfter(LocalDateTime.parse(query.get("q[created_at_lteq]"), QUERY_DATE)))) {
                        found.add(purchase);
                    }
                }
                send(exchange, 200, found);
                return;
            }
            case "POST /api/v1/refund_events": {
                JsonObject purchase = body.has("purchase_id") ? find(purchases, "id", body.get("purchase_id").getAsInt()) : null;
                if (purchase == null || !body.has("sum")) {
                    send(exchange, 422, error("purchase_id and sum are required"));
                    return;
                }
                JsonObject refund = new JsonObject();
                refund.addProperty("id", nextId++);
                refund.add("purchase_id", purchase.get("id"));
                refund.add("sum", body.get("sum"));
                refund.addProperty("created_at", LocalDateTime.now().format(CREATED_AT));
                refunds.add(refund);
                send(exchange, 201, refund);
                return;
            }
            case "GET /api/v1/refund_events": {
                JsonArray found = new JsonArray();
                for (JsonElement refund : refunds) {
                    if (refund.getAsJsonObject().get("purchase_id").getAsString().equals(query.get("q[purchase_id_eq]"))) {
                        found.add(refund);
                    }
                }
                send(exchange, 200, found);
                return;
            }
            default:
                send(exchange, 404, error("no route " + route));
        }
    }

    /** Password grant for a terminal and its cashier, or a refresh grant for a session. */
    private void token(HttpExchange exchange, JsonObject body) throws IOException {
        String grantType = string(body, "grant_type");
        JsonObject session = null;
        if ("password".equals(grantType)) {
            JsonObject terminal = find(data.getAsJsonArray("terminals"), "client_id", string(body, "client_id"));
            JsonObject cashier = find(data.getAsJsonArray("cashiers"), "username", string(body, "username"));
            if (terminal != null && cashier != null
                    && terminal.get("client_secret").getAsString().equals(string(body, "client_secret"))
                    && cashier.get("password").getAsString().equals(string(body, "password"))) {
                session = new JsonObject();
                session.add("terminal", terminal);
                session.add("cashier", cashier);
            }
        } else if ("refresh_token".equals(grantType)) {
            JsonObject old = refreshTokens.get(string(body, "refresh_token"));
            if (old != null
                    && old.getAsJsonObject("terminal").get("client_id").getAsString().equals(string(body, "client_id"))
                    && old.getAsJsonObject("terminal").get("client_secret").getAsString().equals(string(body, "client_secret"))) {
                session = old;
                accessTokens.values().remove(old);
                refreshTokens.values().remove(old);
            }
        }
        if (session == null) {
            send(exchange, 401, error("wrong terminal or cashier login or password"));
            return;
        }
        JsonObject grant = new JsonObject();
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, session);
        refreshTokens.put(refreshToken, session);
        grant.addProperty("access_token", accessToken);
        grant.addProperty("refresh_token", refreshToken);
        grant.addProperty("token_type", "bearer");
        grant.add("user_id", session.getAsJsonObject("cashier").get("id"));
        send(exchange, 200, grant);
    }

    /**
     * Discount: the customer's percent plus that of each marker switched on, of the sum. Bonus
     * (the "account" ingredient): the customer's bonus percent of what is left to pay. A preview
     * only answers; otherwise the purchase is stored.
     */
    private void purchase(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject customer = body.has("customer_id") ? find(data.getAsJsonArray("customers"), "id", body.get("customer_id").getAsInt()) : null;
        if (customer == null || !body.has("sum")) {
            send(exchange, 422, error("customer_id and sum are required"));
            return;
        }
        int sum = body.get("sum").getAsInt();
        int percent = customer.get("discount_percent").getAsInt();
        JsonArray markerValues = new JsonArray();
        if (body.has("marker_values")) {
            for (JsonElement element : body.getAsJsonArray("marker_values")) {
                JsonObject markerValue = element.getAsJsonObject();
                JsonObject marker = find(data.getAsJsonArray("markers"), "id", markerValue.get("marker_id").getAsInt());
                if (marker == null) {
                    continue;
                }
                int value = markerValue.get("value").getAsInt();
                if (value == 1) {
                    percent += marker.get("discount_percent").getAsInt();
                }
                JsonObject answered = new JsonObject();
                answered.add("marker_id", marker.get("id"));
                answered.add("marker_name", marker.get("name"));
                answered.addProperty("value", value);
                markerValues.add(answered);
            }
        }
        int discount = Math.min(sum, sum * percent / 100);
        int account = (sum - discount) * customer.get("bonus_percent").getAsInt() / 100;
        JsonObject purchase = new JsonObject();
        boolean preview = body.has("preview") && body.get("preview").getAsBoolean();
        purchase.add("id", preview ? JsonNull.INSTANCE : new JsonPrimitive(nextId++));
        purchase.add("customer_id", customer.get("id"));
        purchase.addProperty("sum", sum);
        purchase.add("currency", body.get("currency"));
        purchase.addProperty("created_at", LocalDateTime.now().format(CREATED_AT));
        JsonObject result = new JsonObject();
        JsonArray ingredients = new JsonArray();
        ingredients.add(ingredientOf("discount", discount));
        ingredients.add(ingredientOf("account", account));
        result.add("ingredients", ingredients);
        purchase.add("result", result);
        purchase.add("marker_values", markerValues);
        if (!preview) {
            purchases.add(purchase);
        }
        send(exchange, preview ? 200 : 201, purchase);
    }

    private static JsonObject ingredientOf(String type, int value) {
        JsonObject ingredient = new JsonObject();
        ingredient.addProperty("type", type);
        ingredient.addProperty("value", value);
        return ingredient;
    }

    private static int ingredient(JsonObject purchase, String type) {
        for (JsonElement ingredient : purchase.getAsJsonObject("result").getAsJsonArray("ingredients")) {
            if (ingredient.getAsJsonObject().get("type").getAsString().equals(type)) {
                return ingredient.getAsJsonObject().get("value").getAsInt();
            }
        }
        return 0;
    }

    private static boolean hasValue(JsonObject customer, String list, String value) {
        for (JsonElement item : customer.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("value").getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement element : array) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = bytes.toString("UTF-8").trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    private void sendFound(HttpExchange exchange, JsonObject found) throws IOException {
        send(exchange, found == null ? 404 : 200, found == null ? error("not found") : found);
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
