package com.dorvizo.donco.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiConstants;

/**
 * Stand-in for the Donco shop server (the backend the app's network layer talks to, API.md): a small HTTP
 * server on the loopback address answering every operation the app calls, at the paths of
 * {@link ApiConstants}, in the envelope {code, msg, data}. Its state ({@link ShopState}) is seeded from
 * seed.json; SMS codes are "sent" to its log, and WeChat / Alipay payments stay unpaid until a test calls
 * {@link #markPaid(String)}. Run on its own: {@code BackendServer [port]} (default 8080).
 */
public class BackendServer {

    /** One operation: computes the payload from the request's params and user token. */
    private interface Op {
        JsonElement run(JsonObject params, String userToken);
    }

    /** An operation of a signed-in member. */
    private interface MemberOp {
        JsonElement run(ShopState.User user, JsonObject params);
    }

    private final ShopState state = new ShopState();
    private final Map<String, Op> routes = new HashMap<>();
    /** Page path -> {page name, id parameter}. */
    private final Map<String, String[]> pages = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        ShopState s = state;
        route(ApiConstants.GET_OPEN_TOKEN, (p, t) -> s.issueOpenToken());
        // 6.1 session
        route(ApiConstants.SEND_SMS_CODE, (p, t) -> s.sendSmsCode(p));
        route(ApiConstants.LOGIN, (p, t) -> s.login(p));
        route(ApiConstants.AUTO_LOGIN, (p, t) -> s.autoLogin(t));
        route(ApiConstants.LOGOUT, (p, t) -> s.logout(t));
        // 6.2 member
        member(ApiConstants.GET_MEMBER_INFO, (u, p) -> s.memberJson(u));
        member(ApiConstants.UPDATE_MEMBER_INFO, s::updateMemberInfo);
        // 6.3 member card
        member(ApiConstants.GET_CARDS, (u, p) -> s.getCards(u));
        member(ApiConstants.BIND_CARD, s::bindCard);
        member(ApiConstants.APPLY_CARD, (u, p) -> s.applyCard(u));
        member(ApiConstants.UNBIND_CARD, s::unbindCard);
        member(ApiConstants.SET_CARD_STATE, s::setCardState);
        member(ApiConstants.GET_CARD_BALANCE, s::getCardBalance);
        member(ApiConstants.GET_CONSUME_CODE, (u, p) -> s.getConsumeCode(u, p, isTrue(p, "forceRefresh")));
        member(ApiConstants.CHECK_CONSUME_CODE, s::checkConsumeCode);
        member(ApiConstants.GET_EXPENSE_RECORDS, s::getExpenseRecords);
        // 6.4 recharge
        member(ApiConstants.CREATE_RECHARGE_PAYMENT, s::createRechargePayment);
        member(ApiConstants.RECHARGE_BY_CODE, s::rechargeByCode);
        // 6.5 coupons
        member(ApiConstants.GET_COUPONS, s::getCoupons);
        member(ApiConstants.GET_USABLE_COUPONS, s::getUsableCoupons);
        member(ApiConstants.GET_MY_COUPONS, (u, p) -> s.getMyCoupons(u));
        // 6.6 stores
        route(ApiConstants.GET_NEARBY_STORES, (p, t) -> s.getStores(p));
        route(ApiConstants.GET_STORE_LIST, (p, t) -> s.getStores(p));
        route(ApiConstants.GET_STORE_DETAIL, (p, t) -> s.getStoreDetail(p));
        // 6.7 cake catalogue and favourites
        route(ApiConstants.GET_CLASSICS, (p, t) -> s.getClassics());
        route(ApiConstants.GET_PRODUCTS, (p, t) -> s.getProducts(p));
        route(ApiConstants.GET_PRODUCT_DETAIL, (p, t) -> s.getProductDetail(p));
        member(ApiConstants.CHECK_COLLECT, s::checkCollect);
        member(ApiConstants.ADD_COLLECT, (u, p) -> s.setCollect(u, p, true));
        member(ApiConstants.DELETE_COLLECT, (u, p) -> s.setCollect(u, p, false));
        member(ApiConstants.GET_COLLECT_LIST, (u, p) -> s.getCollectList(u));
        route(ApiConstants.GET_SUB_MENUS, (p, t) -> s.getSubMenus());
        route(ApiConstants.GET_STORE_PRODUCTS, (p, t) -> s.getStoreProducts(p));
        // 6.8 / 6.9 / 6.12 orders ("createOrder" with a goodsList is the cake order itself, else buy-now)
        member(ApiConstants.CREATE_ORDER, (u, p) -> p.has("goodsList")
                ? s.submitOrder(u, p, ShopState.SOURCE_CAKE) : s.buyNow(u, p));
        member(ApiConstants.SUBMIT_ORDER, (u, p) -> s.submitOrder(u, p, ShopState.SOURCE_CAKE));
        member(ApiConstants.SUBMIT_WAI_MAI_ORDER, (u, p) -> s.submitOrder(u, p, ShopState.SOURCE_WAIMAI));
        member(ApiConstants.PREVIEW_ORDER, s::previewOrder);
        member(ApiConstants.PAY_ORDER, s::payOrder);
        member(ApiConstants.GET_TAKE_CODE, s::getTakeCode);
        member(ApiConstants.GET_ORDER_LIST, s::getOrderList);
        member(ApiConstants.GET_ORDER_DETAIL, s::getOrderDetail);
        member(ApiConstants.CANCEL_ORDER, s::cancelOrder);
        // 6.10 / 6.11 take-out
        route(ApiConstants.GET_WAI_MAI_TAGS, (p, t) -> s.getWaiMaiTags());
        route(ApiConstants.GET_WAI_MAI_PRODUCTS, (p, t) -> s.getWaiMaiProducts(p));
        route(ApiConstants.GET_SYS_CONFIG, (p, t) -> s.getSysConfig(ShopState.str(p, "key")));
        member(ApiConstants.GET_WAI_MAI_CART, s::getCart);
        member(ApiConstants.ADD_WAI_MAI_CART, s::addToCart);
        member(ApiConstants.UPDATE_WAI_MAI_CART, s::setCartQuantity);
        member(ApiConstants.REMOVE_WAI_MAI_CART_GOODS, s::setCartQuantity);
        member(ApiConstants.EMPTY_WAI_MAI_CART, s::emptyCart);
        member(ApiConstants.DELETE_WAI_MAI_CART, s::clearInvalidCart);
        route(ApiConstants.GET_FREIGHT_RULE, (p, t) -> s.getFreightRule());
        member(ApiConstants.GET_LINK_INFO, (u, p) -> s.getLinkInfo(u));
        route(ApiConstants.GET_SERVER_TIME, (p, t) -> new JsonPrimitive(System.currentTimeMillis() / 1000));
        // 6.13 addresses
        member(ApiConstants.GET_ADDRESS_LIST, s::getAddressList);
        member(ApiConstants.SAVE_ADDRESS, s::saveAddress);
        member(ApiConstants.DELETE_ADDRESS, s::deleteAddress);
        // 6.14 / 6.15 content, update
        route(ApiConstants.GET_BANNERS, (p, t) -> s.getBanners(ShopState.str(p, "code")));
        route(ApiConstants.GET_BANNER_DETAIL, (p, t) -> s.getBannerDetail(p));
        route(ApiConstants.CHECK_FOR_UPDATE, (p, t) -> s.checkForUpdate());
        // 6.16 pages, by name: path -> page name
        page(URI.create(ApiConstants.USER_AGREEMENT_URL).getPath().substring(1), "agreement");
        page(URI.create(ApiConstants.PRIVACY_POLICY_URL).getPath().substring(1), "privacy");
        page(ApiConstants.CAKE_DETAIL_PAGE, "product");
        page(ApiConstants.WAI_MAI_DETAIL_PAGE, "product");
        page(ApiConstants.DETAIL_PAGE, "detail");
    }

    private void route(String path, Op op) {
        routes.put(path, op);
    }

    private void member(String path, MemberOp op) {
        routes.put(path, (p, t) -> op.run(state.user(t), p));
    }

    private void page(String pathAndQuery, String name) {
        String[] parts = pathAndQuery.split("[?=]");
        pages.put(parts[0], new String[]{name, parts.length > 1 ? parts[1] : ""});
    }

    private static boolean isTrue(JsonObject p, String key) {
        String v = ShopState.str(p, key);
        return "true".equals(v) || "1".equals(v);
    }

    // ---- lifecycle ----

    /** Starts on {@code port} of the loopback address (0 = any free port). */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        synchronized (state) {
            state.baseUrl = getBaseUrl();
        }
        return this;
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The URL to point ApiConstants at, e.g. http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Donco backend stand-in at " + backend.getBaseUrl());
    }

    // ---- test hooks ----

    /** The last SMS code "sent" to a phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** What the server has done: "SMS phone code", "ORDER code ...", "PAID code amount", ... */
    public List<String> log() {
        synchronized (state.log) {
            return new ArrayList<>(state.log);
        }
    }

    /** The code of the last order or recharge order created, or null. */
    public String lastOrderCode() {
        String last = null;
        for (String line : log()) {
            if (line.startsWith("ORDER ") || line.startsWith("RECHARGE_ORDER ")) {
                last = line.split(" ")[1];
            }
        }
        return last;
    }

    /** As if a shop scanned the consume code and the payment went through (nothing charged). */
    public boolean markConsumeCodeUsed(String code) {
        return markConsumeCodeUsed(code, 0);
    }

    /** As if a shop scanned the consume code and charged {@code amount} to the card. */
    public boolean markConsumeCodeUsed(String code, double amount) {
        synchronized (state) {
            return state.markConsumeCode(code, false, amount);
        }
    }

    /** As if a shop scanned the consume code and the payment is under way (check answers 309). */
    public boolean markConsumeCodeInUse(String code) {
        synchronized (state) {
            return state.markConsumeCode(code, true, 0);
        }
    }

    /** The billing service's notice: a WeChat / Alipay order or recharge order is paid. */
    public boolean markPaid(String orderCode) {
        synchronized (state) {
            return state.markPaid(orderCode);
        }
    }

    /** Lets every open-platform token issued so far expire (the next call answers HTTP 401). */
    public void expireOpenTokens() {
        synchronized (state) {
            state.expireOpenTokens();
        }
    }

    /** A member's profile as the app reads it (nick, email, sex, birthday, invitationCode, ...), or null. */
    public JsonObject member(String mobile) {
        synchronized (state) {
            ShopState.User u = state.users.get(mobile);
            return u == null ? null : state.memberJson(u);
        }
    }

    /** The balance of a card, or -1 if there is no such card. */
    public double cardBalance(String cardno) {
        synchronized (state) {
            ShopState.Card c = state.cards.get(cardno);
            return c == null ? -1 : c.balance;
        }
    }

    /** The status of an order (1 to pay, 2 paid, 8 cancelled), or -1 if there is no such order. */
    public int orderStatus(String orderCode) {
        synchronized (state) {
            ShopState.Order o = state.orders.get(orderCode);
            return o == null ? -1 : o.status;
        }
    }

    /** Sets the stock of a goods item (0 makes it sold out and its cart lines invalid). */
    public void setGoodsStock(int goodsBaseId, int stock) {
        synchronized (state) {
            state.goods.get(goodsBaseId).stock = stock;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            JsonObject params = params(ex);
            String[] page = pages.get(path);
            if (page != null) {
                String html;
                synchronized (state) {
                    html = state.page(page[0], ShopState.str(params, page[1]));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "not found" : html);
                return;
            }
            Op op = routes.get(path);
            if (op == null) {
                send(ex, 404, envelope(404, "no such operation: " + path, JsonNull.INSTANCE));
                return;
            }
            String openToken = ex.getRequestHeaders().getFirst(ApiConstants.HEADER_OPEN_TOKEN);
            if (openToken != null && openToken.startsWith(ApiConstants.OPEN_TOKEN_PREFIX)) {
                openToken = openToken.substring(ApiConstants.OPEN_TOKEN_PREFIX.length());
            }
            String userToken = ex.getRequestHeaders().getFirst(ApiConstants.HEADER_USER_TOKEN);
            if (userToken != null && userToken.isEmpty()) {
                userToken = null;
            }
            String body;
            synchronized (state) {
                if (!path.equals(ApiConstants.GET_OPEN_TOKEN) && !state.openTokenValid(openToken)) {
                    // No body: TokenRefreshInterceptor retries without closing this response, which OkHttp
                    // allows only once the body is complete.
                    state.log("HTTP401 " + path);
                    ex.sendResponseHeaders(401, -1);
                    return;
                }
                try {
                    JsonElement data = op.run(params, userToken);
                    body = envelope(0, "成功", data == null ? JsonNull.INSTANCE : data);
                } catch (ShopState.ApiException e) {
                    body = envelope(e.code, e.getMessage(), e.data == null ? JsonNull.INSTANCE : e.data);
                }
            }
            send(ex, 200, body);
        } catch (ShopState.ApiException e) {
            send(ex, 200, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            state.log("ERROR " + ex.getRequestURI() + " " + e);
            send(ex, 500, envelope(-1, "server error: " + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return gson.toJson(o);
    }

    /** Query parameters, then the body: a JSON object, or a form. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException e) {
                throw new ShopState.ApiException(ShopState.FAIL, "请求格式错误");
            }
        } else if (!body.isEmpty()) {
            addForm(p, body);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                p.addProperty(key, value);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
