package com.dorvizo.donco.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's backend data (members, cards, stores, catalogue, carts, orders): the state behind
 * {@link BackendServer}, seeded from seed.json on the test classpath. Every answer is computed from this state
 * and the request. All methods run under the server's lock.
 */
class ShopState {

    /** An answer with a non-zero envelope code (API.md section 3), optionally with a payload. */
    static class ApiException extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiException(int code, String msg) {
            this(code, msg, null);
        }

        ApiException(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final int FAIL = -1;
    static final int USER_TOKEN_INVALID = -14;
    static final int SIGNED_IN_ELSEWHERE = -18;
    static final int BALANCE_TOO_LOW = -39;
    static final int CONSUME_CODE_BUSY = 41;
    static final int CODE_UNKNOWN = 300;
    static final int CODE_USED = 301;
    static final int CODE_EXPIRED = 302;
    static final int CODE_REPLACED = 303;
    static final int CODE_IN_USE = 309;

    static final int PAY_WECHAT = 1;
    static final int PAY_ALIPAY = 2;
    static final int PAY_CARD = 3;

    static final int ORDER_TO_PAY = 1;
    static final int ORDER_PAID = 2;
    static final int ORDER_CANCELLED = 8;

    static final int SOURCE_CAKE = 0;
    static final int SOURCE_WAIMAI = 8;

    // ---- model ----

    static class Goods {
        int goodsBaseId;
        transient Product product;
        List<Integer> items = new ArrayList<>();
        double price;
        double costPrice;
        int stock;
        int status;

        boolean purchasable(int quantity) {
            return status == 1 && stock >= quantity;
        }

        /** Spec text, e.g. "8寸". */
        String property() {
            StringBuilder sb = new StringBuilder();
            for (JsonElement p : product.properties) {
                for (JsonElement item : p.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject o = item.getAsJsonObject();
                    if (items.contains(o.get("itemId").getAsInt())) {
                        if (sb.length() > 0) {
                            sb.append('/');
                        }
                        sb.append(o.get("propertyValue").getAsString());
                    }
                }
            }
            return sb.toString();
        }
    }

    static class Product {
        int productBaseId;
        String kind;
        int tagId;
        String title;
        String subTitle;
        List<String> images = new ArrayList<>();
        int stockDays;
        String detail;
        JsonArray properties;
        List<Goods> goods = new ArrayList<>();

        boolean waiMai() {
            return "waimai".equals(kind);
        }
    }

    static class User {
        String mobile;
        String nick;
        String trueName = "";
        String email = "";
        String sex = "";
        String birthday = "";
        String invitationCode = "";
        Set<Integer> favourites = new HashSet<>();
        String lastContactName = "";
        String lastContactPhone = "";
    }

    static class Card {
        String cardno;
        String cardtype;
        double balance;
        int point;
        boolean enable;
        int chargecount;
        int consumecount;
        String owner;
        List<JsonObject> records = new ArrayList<>();
    }

    static class Coupon {
        transient JsonObject seed;
        int ticketid;
        String cardno;
        double je;
        int state;
        String enddate;

        int currentState(String now) {
            return state == 2 && enddate.compareTo(now) < 0 ? 3 : state;
        }
    }

    static class ConsumeCode {
        String code;
        String cardno;
        long issuedAt;
        int state; // 0 unused, CODE_IN_USE, CODE_USED, CODE_REPLACED
    }

    static class Address {
        int consigneeId;
        String owner;
        String realName;
        String phone;
        String fullAddress;
        String postcode;
        double latitude;
        double longitude;
        int provinceId;
        int cityId;
        int districtId;
        boolean isDefault;
    }

    static class CartLine {
        int shoppingCartId;
        int goodsBaseId;
        int quantity;
    }

    static class OrderLine {
        Goods goods;
        int quantity;
    }

    static class Order {
        String orderCode;
        String owner;
        int source;
        int storeId;
        int orderType;
        int status;
        int payMethod;
        String payCardNo = "";
        List<OrderLine> lines = new ArrayList<>();
        double priceTotal;
        double costTotal;
        double discount;
        double freight;
        double payMoney;
        double rebate;
        List<Coupon> coupons = new ArrayList<>();
        JsonArray discountList = new JsonArray();
        String contactName = "";
        String contactPhone = "";
        String address = "";
        String remark = "";
        String takeTime = "";
        String takeCode = "";
        String createTime = "";
        String payTime = "";

        double amountFor(int method) {
            double goods = method == PAY_CARD ? costTotal : priceTotal;
            return round(Math.max(0, goods - discount) + freight);
        }
    }

    static class RechargeOrder {
        String orderCode;
        String cardno;
        int amount;
        int payType;
        boolean paid;
    }

    // ---- state ----

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    final List<String> log = Collections.synchronizedList(new ArrayList<>());
    String baseUrl = "";

    private final Map<String, Long> openTokens = new HashMap<>();
    private final Map<String, String> userTokens = new HashMap<>();
    private final Map<String, String> replacedTokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();

    final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Integer> rechargeCodes = new HashMap<>();
    final Map<String, ConsumeCode> consumeCodes = new HashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<String, Map<Integer, List<CartLine>>> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, RechargeOrder> rechargeOrders = new HashMap<>();
    private final Map<Integer, JsonObject> bannersById = new HashMap<>();
    private int sequence;
    private int cardSequence;

    ShopState() {
        InputStream in = ShopState.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the classpath");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            stores.put(s.get("storeId").getAsInt(), s);
        }
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Product p = gson.fromJson(e, Product.class);
            for (Goods g : p.goods) {
                g.product = p;
                goods.put(g.goodsBaseId, g);
            }
            products.put(p.productBaseId, p);
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            Card c = gson.fromJson(e, Card.class);
            cards.put(c.cardno, c);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            Coupon c = gson.fromJson(e, Coupon.class);
            c.seed = e.getAsJsonObject();
            coupons.put(c.ticketid, c);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("rechargeCodes").entrySet()) {
            rechargeCodes.put(e.getKey(), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("banners").entrySet()) {
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                bannersById.put(b.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject());
            }
        }
    }

    // ---- helpers ----

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String newOrderCode(String prefix) {
        sequence++;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", sequence);
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject p, String key, double def) {
        String s = str(p, key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new ApiException(FAIL, "参数错误: " + key);
        }
    }

    static int integer(JsonObject p, String key, int def) {
        return (int) num(p, key, def);
    }

    /** A list parameter: a JSON array in a JSON body, or its JSON text in a query. */
    static JsonArray array(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        try {
            JsonElement parsed = JsonParser.parseString(e.getAsString());
            if (parsed.isJsonArray()) {
                return parsed.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        throw new ApiException(FAIL, "参数错误: " + key);
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    // ---- tokens ----

    JsonObject issueOpenToken() {
        String token = "ot" + digits(24);
        long seconds = seed.get("openTokenSeconds").getAsLong();
        openTokens.put(token, System.currentTimeMillis() + seconds * 1000);
        log("OPEN_TOKEN " + token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", seconds);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    boolean openTokenValid(String token) {
        Long expiry = token == null ? null : openTokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    void expireOpenTokens() {
        openTokens.replaceAll((k, v) -> 0L);
    }

    /** The signed-in member of a user token, or -14 / -18. */
    User user(String token) {
        String mobile = token == null ? null : userTokens.get(token);
        if (mobile == null) {
            if (token != null && replacedTokens.containsKey(token)) {
                throw new ApiException(SIGNED_IN_ELSEWHERE, "您的账号已在其他设备登录");
            }
            throw new ApiException(USER_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return users.get(mobile);
    }

    private JsonObject loginResult(User u, String token) {
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("mobile", u.mobile);
        JsonObject o = new JsonObject();
        o.add("data", t);
        o.add("member", memberJson(u));
        return o;
    }

    // ---- 6.1 session ----

    JsonElement sendSmsCode(JsonObject p) {
        String mobile = str(p, "mobile").trim();
        if (!validMobile(mobile)) {
            throw new ApiException(FAIL, "请输入正确的手机号");
        }
        String code = digits(6);
        long expiry = System.currentTimeMillis() + seed.get("smsCodeSeconds").getAsLong() * 1000;
        smsCodes.put(mobile, new String[]{code, String.valueOf(expiry)});
        log("SMS " + mobile + " " + code);
        return JsonNull.INSTANCE;
    }

    String lastSmsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    private void checkSmsCode(String mobile, String yzm) {
        // 测试账号（seed.json testAccounts）：固定验证码，不发短信（TestActivity 的测试登录）
        JsonElement fixed = seed.getAsJsonObject("testAccounts").get(mobile);
        if (fixed != null && fixed.getAsString().equals(yzm.trim())) {
            return;
        }
        String[] c = smsCodes.get(mobile);
        if (c == null || !c[0].equals(yzm.trim()) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new ApiException(FAIL, "验证码错误或已过期");
        }
        smsCodes.remove(mobile);
    }

    JsonElement login(JsonObject p) {
        String mobile = str(p, "mobile").trim();
        if (!validMobile(mobile)) {
            throw new ApiException(FAIL, "请输入正确的手机号");
        }
        checkSmsCode(mobile, str(p, "yzm"));
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.nick = "用户" + mobile.substring(7);
            u.invitationCode = str(p, "invitationCode").trim();
            users.put(mobile, u);
            log("REGISTER " + mobile);
        }
        // A new sign-in replaces the member's earlier sessions (other devices get -18).
        for (Iterator<Map.Entry<String, String>> it = userTokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(mobile)) {
                replacedTokens.put(e.getKey(), mobile);
                it.remove();
            }
        }
        String token = "ut" + digits(24);
        userTokens.put(token, mobile);
        log("LOGIN " + mobile);
        return loginResult(u, token);
    }

    JsonElement autoLogin(String token) {
        User u = user(token);
        log("AUTO_LOGIN " + u.mobile);
        return loginResult(u, token);
    }

    JsonElement logout(String token) {
        User u = user(token);
        userTokens.remove(token);
        log("LOGOUT " + u.mobile);
        return JsonNull.INSTANCE;
    }

    // ---- 6.2 member ----

    JsonObject memberJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("nick", u.nick);
        o.addProperty("trueName", u.trueName);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("invitationCode", u.invitationCode);
        return o;
    }

    JsonElement updateMemberInfo(User u, JsonObject p) {
        String sex = str(p, "sex");
        String birthday = str(p, "birthday");
        String email = str(p, "email").trim();
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) {
            throw new ApiException(FAIL, "性别不正确");
        }
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiException(FAIL, "生日格式不正确");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException(FAIL, "邮箱格式不正确");
        }
        if (p.has("nick")) {
            u.nick = str(p, "nick").trim();
        }
        if (p.has("trueName")) {
            u.trueName = str(p, "trueName").trim();
        }
        u.sex = sex;
        u.birthday = birthday;
        u.email = email;
        if (p.has("invitationCode")) {
            u.invitationCode = str(p, "invitationCode").trim();
        }
        return JsonNull.INSTANCE;
    }

    // ---- 6.3 member card ----

    private JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("cardno", c.cardno);
        o.addProperty("cardtype", c.cardtype);
        o.addProperty("totalmoney", String.valueOf(round(c.balance)));
        o.addProperty("point", c.point);
        o.addProperty("enable", c.enable);
        o.addProperty("mobile", c.owner);
        return o;
    }

    List<Card> cardsOf(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (u.mobile.equals(c.owner)) {
                list.add(c);
            }
        }
        return list;
    }

    Card memberCard(User u) {
        for (Card c : cardsOf(u)) {
            if ("1".equals(c.cardtype) || "2".equals(c.cardtype)) {
                return c;
            }
        }
        return null;
    }

    /** The member's own card by number. */
    Card ownCard(User u, String cardno) {
        Card c = cards.get(cardno.trim());
        if (c == null || !u.mobile.equals(c.owner)) {
            throw new ApiException(FAIL, "会员卡不存在");
        }
        return c;
    }

    JsonElement getCards(User u) {
        JsonArray a = new JsonArray();
        for (Card c : cardsOf(u)) {
            a.add(cardJson(c));
        }
        return a;
    }

    JsonElement bindCard(User u, JsonObject p) {
        String cardno = str(p, "cardno").trim();
        checkSmsCode(u.mobile, str(p, "yzm"));
        Card c = cards.get(cardno);
        if (c == null) {
            throw new ApiException(FAIL, "卡号不存在");
        }
        if (c.owner != null) {
            throw new ApiException(FAIL, "该卡已被绑定");
        }
        if (memberCard(u) != null) {
            throw new ApiException(FAIL, "您已绑定会员卡");
        }
        c.owner = u.mobile;
        log("BIND " + cardno + " " + u.mobile);
        return JsonNull.INSTANCE;
    }

    JsonElement applyCard(User u) {
        if (memberCard(u) != null) {
            throw new ApiException(FAIL, "您已绑定会员卡");
        }
        Card c = new Card();
        cardSequence++;
        c.cardno = seed.get("newCardPrefix").getAsString() + String.format("%03d", cardSequence);
        c.cardtype = "2";
        c.enable = true;
        c.owner = u.mobile;
        cards.put(c.cardno, c);
        log("APPLY " + c.cardno + " " + u.mobile);
        return JsonNull.INSTANCE;
    }

    JsonElement unbindCard(User u, JsonObject p) {
        Card c = ownCard(u, str(p, "cardno"));
        checkSmsCode(u.mobile, str(p, "yzm"));
        c.owner = null;
        for (ConsumeCode cc : consumeCodes.values()) {
            if (cc.cardno.equals(c.cardno) && cc.state == 0) {
                cc.state = CODE_REPLACED;
            }
        }
        log("UNBIND " + c.cardno + " " + u.mobile);
        return JsonNull.INSTANCE;
    }

    JsonElement setCardState(User u, JsonObject p) {
        Card c = ownCard(u, str(p, "cardno"));
        String state = str(p, "state");
        if (!"1".equals(c.cardtype)) {
            throw new ApiException(FAIL, "该卡不能停用");
        }
        if (!state.equals("0") && !state.equals("1")) {
            throw new ApiException(FAIL, "参数错误: state");
        }
        c.enable = state.equals("1");
        log("CARD_STATE " + c.cardno + " " + state);
        return JsonNull.INSTANCE;
    }

    JsonElement getCardBalance(User u, JsonObject p) {
        Card c = ownCard(u, str(p, "cardno"));
        double direct = 0;
        double other = 0;
        for (JsonObject r : c.records) {
            if ("充值".equals(r.get("consumetype").getAsString())) {
                direct += r.get("totalmoney").getAsDouble();
            }
        }
        int tickets = 0;
        double ticketMoney = 0;
        String now = now();
        for (Coupon cp : coupons.values()) {
            if (cp.cardno.equals(c.cardno) && cp.currentState(now) == 2) {
                tickets++;
                ticketMoney += cp.je;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardno", c.cardno);
        o.addProperty("chargecount", c.chargecount);
        o.addProperty("consumecount", c.consumecount);
        o.addProperty("directmoney", round(direct));
        o.addProperty("othermoney", round(other));
        o.addProperty("phoneno", u.mobile);
        o.addProperty("point", c.point);
        o.addProperty("ticketcount", tickets);
        o.addProperty("ticketmoney", round(ticketMoney));
        o.addProperty("totalmoney", round(c.balance));
        o.addProperty("wxopenid", "");
        return o;
    }

    private boolean expired(ConsumeCode cc) {
        return System.currentTimeMillis() - cc.issuedAt > seed.get("consumeCodeSeconds").getAsLong() * 1000;
    }

    JsonElement getConsumeCode(User u, JsonObject p, boolean force) {
        Card c = ownCard(u, str(p, "cardno"));
        if (!c.enable) {
            throw new ApiException(FAIL, "会员卡已停用");
        }
        ConsumeCode current = null;
        for (ConsumeCode cc : consumeCodes.values()) {
            if (cc.cardno.equals(c.cardno) && (cc.state == 0 || cc.state == CODE_IN_USE)) {
                current = cc;
            }
        }
        if (current != null && current.state == CODE_IN_USE) {
            throw new ApiException(CONSUME_CODE_BUSY, "消费码正在使用中，请稍候");
        }
        if (current == null || force || expired(current)) {
            if (current != null) {
                current.state = CODE_REPLACED;
            }
            current = new ConsumeCode();
            current.code = "88" + digits(16);
            current.cardno = c.cardno;
            current.issuedAt = System.currentTimeMillis();
            consumeCodes.put(current.code, current);
            log("CONSUME_CODE " + c.cardno + " " + current.code);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardno", c.cardno);
        o.addProperty("phoneno", u.mobile);
        o.addProperty("qrcodeurl", "");
        o.addProperty("barcodeurl", "");
        o.addProperty("consumecode", current.code);
        o.addProperty("wxopenid", "");
        return o;
    }

    JsonElement checkConsumeCode(User u, JsonObject p) {
        String code = str(p, "consumecode").trim();
        ConsumeCode cc = consumeCodes.get(code);
        JsonObject o = new JsonObject();
        o.addProperty("consumecode", code);
        if (cc == null || !cc.cardno.equals(str(p, "cardno").trim()) || !u.mobile.equals(cards.get(cc.cardno).owner)) {
            throw new ApiException(CODE_UNKNOWN, "消费码无效", o);
        }
        switch (cc.state) {
            case CODE_USED:
                throw new ApiException(CODE_USED, "支付成功", o);
            case CODE_IN_USE:
                throw new ApiException(CODE_IN_USE, "消费码正在使用中", o);
            case CODE_REPLACED:
                throw new ApiException(CODE_REPLACED, "消费码已失效", o);
            default:
                if (expired(cc)) {
                    throw new ApiException(CODE_EXPIRED, "消费码已过期", o);
                }
                return o;
        }
    }

    /** As if a shop scanned the code: {@code inUse} only starts the payment, otherwise it completes it for {@code amount}. */
    boolean markConsumeCode(String code, boolean inUse, double amount) {
        ConsumeCode cc = consumeCodes.get(code);
        if (cc == null || (cc.state != 0 && cc.state != CODE_IN_USE)) {
            return false;
        }
        if (inUse) {
            cc.state = CODE_IN_USE;
            return true;
        }
        Card c = cards.get(cc.cardno);
        if (amount > c.balance) {
            return false;
        }
        cc.state = CODE_USED;
        if (amount > 0) {
            c.balance = round(c.balance - amount);
            c.consumecount++;
            c.point += (int) amount;
            addRecord(c, "消费", amount, 0, cc.code, 0, "门店");
        }
        log("CONSUME_CODE_USED " + code + " " + amount);
        return true;
    }

    private void addRecord(Card c, String type, double total, double discount, String tradeNo, int shopId, String shopName) {
        JsonObject r = new JsonObject();
        r.addProperty("cardno", c.cardno);
        r.addProperty("consumetype", type);
        r.addProperty("directmoney", round(total - discount));
        r.addProperty("discountmoney", round(discount));
        r.addProperty("othermoney", 0);
        r.addProperty("point", "消费".equals(type) ? (int) (total - discount) : 0);
        r.addProperty("realpaymoney", round(total - discount));
        r.addProperty("recdate", now());
        r.addProperty("shopid", String.valueOf(shopId));
        r.addProperty("shopname", shopName);
        r.addProperty("totalmoney", round(total));
        r.addProperty("tradeno", tradeNo);
        r.addProperty("wxopenid", "");
        c.records.add(0, r);
    }

    JsonElement getExpenseRecords(User u, JsonObject p) {
        String cardno = str(p, "cardno").trim();
        Card c = cardno.isEmpty() ? memberCard(u) : ownCard(u, cardno);
        List<JsonObject> list = new ArrayList<>();
        if (c != null) {
            String start = str(p, "startdate");
            String end = str(p, "enddate");
            for (JsonObject r : c.records) {
                String d = r.get("recdate").getAsString();
                if ((start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0)) {
                    list.add(r);
                }
            }
        }
        return toArray(page(list, integer(p, "pageindex", 1), integer(p, "pagesize", 20)));
    }

    // ---- 6.4 recharge ----

    JsonElement createRechargePayment(User u, JsonObject p) {
        Card c = ownCard(u, str(p, "billNO"));
        int amount = integer(p, "chargemoney", 0);
        int payType = integer(p, "paytype", 0);
        boolean allowed = false;
        for (JsonElement e : seed.getAsJsonArray("rechargeAmounts")) {
            allowed |= e.getAsInt() == amount;
        }
        if (!allowed || (amount == 100 && c.chargecount == 0)) {
            throw new ApiException(FAIL, "充值金额不可用");
        }
        if (payType != PAY_WECHAT && payType != PAY_ALIPAY) {
            throw new ApiException(FAIL, "请选择支付方式");
        }
        RechargeOrder r = new RechargeOrder();
        r.orderCode = newOrderCode("R");
        r.cardno = c.cardno;
        r.amount = amount;
        r.payType = payType;
        rechargeOrders.put(r.orderCode, r);
        log("RECHARGE_ORDER " + r.orderCode + " " + c.cardno + " " + amount);
        return paymentRequest(r.orderCode, payType, amount, "会员卡充值");
    }

    /** What a billing service would hand back: the app passes it to the WeChat / Alipay SDK. */
    private JsonElement paymentRequest(String orderCode, int payType, double amount, String subject) {
        if (payType == PAY_WECHAT) {
            JsonObject o = new JsonObject();
            o.addProperty("appid", "wx-stand-in");
            o.addProperty("partnerid", "stand-in");
            o.addProperty("prepayid", "prepay-" + orderCode);
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("noncestr", digits(16));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", digits(32));
            o.addProperty("orderCode", orderCode);
            o.addProperty("totalFee", round(amount));
            return new JsonPrimitive(o.toString());
        }
        return new JsonPrimitive("out_trade_no=" + orderCode + "&subject=" + subject + "&total_amount=" + round(amount));
    }

    JsonElement rechargeByCode(User u, JsonObject p) {
        Card c = ownCard(u, str(p, "cardno"));
        String code = str(p, "qrcode").replace(" ", "");
        Integer value = rechargeCodes.get(code);
        if (value == null) {
            throw new ApiException(FAIL, "充值码无效");
        }
        if (value < 0) {
            throw new ApiException(FAIL, "充值码已使用");
        }
        rechargeCodes.put(code, -value);
        credit(c, value, code);
        return JsonNull.INSTANCE;
    }

    private void credit(Card c, double amount, String tradeNo) {
        c.balance = round(c.balance + amount);
        c.chargecount++;
        addRecord(c, "充值", amount, 0, tradeNo, 0, "");
        log("RECHARGE " + c.cardno + " " + amount);
    }

    // ---- 6.5 coupons ----

    private JsonObject couponJson(Coupon c, String now) {
        JsonObject o = c.seed.deepCopy();
        o.addProperty("state", c.currentState(now));
        o.add("pragen", new JsonArray());
        o.addProperty("productid", 0);
        return o;
    }

    JsonElement getCoupons(User u, JsonObject p) {
        String cardno = str(p, "cardno").trim();
        int state = integer(p, "state", 2);
        List<JsonObject> list = new ArrayList<>();
        if (!cardno.isEmpty()) {
            ownCard(u, cardno);
            String now = now();
            for (Coupon c : coupons.values()) {
                if (c.cardno.equals(cardno) && c.currentState(now) == state) {
                    list.add(couponJson(c, now));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("cardno", cardno);
        o.add("tickets", toArray(page(list, integer(p, "pageindex", 1), integer(p, "pagesize", 20))));
        return o;
    }

    JsonElement getUsableCoupons(User u, JsonObject p) {
        double total = 0;
        for (OrderLine l : lines(array(p, "goodsList"))) {
            total += l.goods.price * l.quantity;
        }
        Card card = memberCard(u);
        JsonArray a = new JsonArray();
        if (card != null) {
            String now = now();
            for (Coupon c : coupons.values()) {
                if (c.cardno.equals(card.cardno) && c.currentState(now) == 2 && c.je < total) {
                    a.add(couponJson(c, now));
                }
            }
        }
        return a;
    }

    /** The unused coupons of the member's card (legacy coupon picker, no params). */
    JsonElement getMyCoupons(User u) {
        Card card = memberCard(u);
        JsonArray a = new JsonArray();
        if (card != null) {
            String now = now();
            for (Coupon c : coupons.values()) {
                if (c.cardno.equals(card.cardno) && c.currentState(now) == 2) {
                    a.add(couponJson(c, now));
                }
            }
        }
        return a;
    }

    // ---- 6.6 stores ----

    private JsonObject storeJson(JsonObject s, double lat, double lng) {
        JsonObject o = s.deepCopy();
        o.remove("sendKm");
        o.addProperty("distance", round(distanceKm(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        return o;
    }

    JsonObject store(int storeId) {
        JsonObject s = stores.get(storeId);
        if (s == null) {
            throw new ApiException(FAIL, "门店不存在");
        }
        return s;
    }

    /** Stores by distance from (lat, lng): within {@code distance} metres if given, by name if given, paged if asked. */
    JsonElement getStores(JsonObject p) {
        double lat = num(p, "lat", 0);
        double lng = num(p, "lng", 0);
        double metres = num(p, "distance", 0);
        String name = str(p, "storeName").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stores.values()) {
            JsonObject o = storeJson(s, lat, lng);
            if (metres > 0 && o.get("distance").getAsDouble() * 1000 > metres) {
                continue;
            }
            if (!name.isEmpty() && !s.get("storeName").getAsString().contains(name)) {
                continue;
            }
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        return toArray(page(list, integer(p, "pageIndex", 1), integer(p, "pageSize", 0)));
    }

    JsonElement getStoreDetail(JsonObject p) {
        return storeJson(store(integer(p, "storeId", 0)), 0, 0);
    }

    // ---- 6.7 / 6.10 catalogue ----

    private JsonArray tags(String key) {
        JsonArray a = seed.getAsJsonArray(key).deepCopy();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("sImgUrl", url(o.get("sImgUrl").getAsString()));
        }
        return a;
    }

    JsonElement getClassics() {
        return tags("classics");
    }

    JsonElement getWaiMaiTags() {
        return tags("waiMaiTags");
    }

    private Goods cheapest(Product p) {
        Goods best = null;
        for (Goods g : p.goods) {
            if (best == null || g.price < best.price) {
                best = g;
            }
        }
        return best;
    }

    private boolean available(Product p) {
        for (Goods g : p.goods) {
            if (g.purchasable(1)) {
                return true;
            }
        }
        return false;
    }

    private List<Product> productsOf(String kind, int tagId) {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.kind.equals(kind) && (tagId == 0 || p.tagId == tagId)) {
                list.add(p);
            }
        }
        return list;
    }

    JsonElement getProducts(JsonObject p) {
        store(integer(p, "storeId", 0));
        JsonArray a = new JsonArray();
        for (Product pr : page(productsOf("cake", integer(p, "tagid", 0)), integer(p, "pageindex", 1), integer(p, "pagesize", 20))) {
            a.add(cakeJson(pr));
        }
        return a;
    }

    private JsonObject cakeJson(Product pr) {
        Goods g = cheapest(pr);
        JsonObject o = new JsonObject();
        o.addProperty("productId", pr.productBaseId);
        o.addProperty("title", pr.title);
        o.addProperty("subTitle", pr.subTitle);
        o.addProperty("image", url(pr.images.get(0)));
        o.addProperty("costPrice", g.costPrice);
        o.addProperty("price", g.price);
        return o;
    }

    JsonElement getWaiMaiProducts(JsonObject p) {
        store(integer(p, "storeId", 0));
        JsonArray a = new JsonArray();
        for (Product pr : page(productsOf("waimai", integer(p, "tagid", 0)), integer(p, "pageindex", 1), integer(p, "pagesize", 20))) {
            Goods g = cheapest(pr);
            JsonObject o = new JsonObject();
            o.addProperty("productId", pr.productBaseId);
            o.addProperty("tagId", pr.tagId);
            o.addProperty("goodeBaseId", pr.goods.get(0).goodsBaseId);
            o.addProperty("isSingle", pr.goods.size() == 1);
            o.addProperty("status", available(pr) ? 1 : 2);
            o.addProperty("title", pr.title);
            o.addProperty("subTitle", pr.subTitle);
            o.addProperty("image", url(pr.images.get(0)));
            o.addProperty("costPrice", g.costPrice);
            o.addProperty("price", g.price);
            a.add(o);
        }
        return a;
    }

    private JsonObject itemJson(int propertyId, JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("propertyId", propertyId);
        o.addProperty("propertyValueId", item.get("itemId").getAsInt());
        o.addProperty("propertyValue", item.get("propertyValue").getAsString());
        return o;
    }

    static int relationId(int storeId, int goodsBaseId) {
        return storeId * 100000 + goodsBaseId;
    }

    JsonElement getProductDetail(JsonObject p) {
        int storeId = integer(p, "storeid", integer(p, "storeId", 0));
        store(storeId);
        Product pr = products.get(integer(p, "productid", integer(p, "productId", 0)));
        if (pr == null) {
            throw new ApiException(FAIL, "商品不存在");
        }
        Goods cheapest = cheapest(pr);
        JsonObject o = new JsonObject();
        o.addProperty("productBaseId", pr.productBaseId);
        o.addProperty("title", pr.title);
        o.addProperty("subTitle", pr.subTitle);
        JsonArray images = new JsonArray();
        for (String i : pr.images) {
            images.add(url(i));
        }
        o.add("images", images);
        o.addProperty("price", String.valueOf(cheapest.price));
        o.addProperty("costPrice", String.valueOf(cheapest.costPrice));
        o.addProperty("stockDays", pr.stockDays);
        JsonArray props = new JsonArray();
        Map<Integer, JsonObject> items = new HashMap<>();
        for (JsonElement e : pr.properties) {
            JsonObject src = e.getAsJsonObject();
            int propertyId = src.get("propertyId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement i : src.getAsJsonArray("items")) {
                JsonObject item = itemJson(propertyId, i.getAsJsonObject());
                items.put(item.get("propertyValueId").getAsInt(), item);
                list.add(item);
            }
            JsonObject prop = new JsonObject();
            prop.addProperty("propertyId", propertyId);
            prop.addProperty("propertyName", src.get("propertyName").getAsString());
            prop.add("itemList", list);
            props.add(prop);
        }
        o.add("salePropertyList", props);
        JsonArray goodsList = new JsonArray();
        for (Goods g : pr.goods) {
            JsonObject go = new JsonObject();
            go.addProperty("goodsBaseId", g.goodsBaseId);
            go.addProperty("relationId", relationId(storeId, g.goodsBaseId));
            go.addProperty("price", g.price);
            go.addProperty("costPrice", g.costPrice);
            go.addProperty("status", g.purchasable(1) ? 1 : 0);
            go.addProperty("stockQuentity", g.stock);
            go.addProperty("imgPath", url(pr.images.get(0)));
            JsonArray gi = new JsonArray();
            for (Integer id : g.items) {
                gi.add(items.get(id).deepCopy());
            }
            go.add("goodsTypeItemList", gi);
            goodsList.add(go);
        }
        o.add("goodsList", goodsList);
        return o;
    }

    JsonElement getSubMenus() {
        return getClassics();
    }

    JsonElement getStoreProducts(JsonObject p) {
        store(integer(p, "storeid", integer(p, "storeId", 0)));
        JsonArray a = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("classics")) {
            int tagId = t.getAsJsonObject().get("tagBaseId").getAsInt();
            JsonArray list = new JsonArray();
            for (Product pr : productsOf("cake", tagId)) {
                list.add(cakeJson(pr));
            }
            JsonObject o = new JsonObject();
            o.addProperty("tagId", tagId);
            o.addProperty("tagName", t.getAsJsonObject().get("tagName").getAsString());
            o.add("productList", list);
            a.add(o);
        }
        return a;
    }

    JsonElement checkCollect(User u, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("collected", u.favourites.contains(integer(p, "productBaseId", 0)));
        return o;
    }

    JsonElement setCollect(User u, JsonObject p, boolean add) {
        int id = integer(p, "productBaseId", 0);
        if (!products.containsKey(id)) {
            throw new ApiException(FAIL, "商品不存在");
        }
        if (add) {
            u.favourites.add(id);
        } else {
            u.favourites.remove(id);
        }
        return JsonNull.INSTANCE;
    }

    /** The member's liked products, in catalogue order (FavoriteBean). */
    JsonElement getCollectList(User u) {
        JsonArray a = new JsonArray();
        for (Product pr : products.values()) {
            if (u.favourites.contains(pr.productBaseId)) {
                Goods g = cheapest(pr);
                JsonObject o = new JsonObject();
                o.addProperty("productBaseId", pr.productBaseId);
                o.addProperty("title", pr.title);
                o.addProperty("imageUrl", url(pr.images.get(0)));
                o.addProperty("costPrice", g.costPrice);
                o.addProperty("price", g.price);
                a.add(o);
            }
        }
        return a;
    }

    // ---- 6.8 / 6.12 orders ----

    private Goods goods(int goodsBaseId) {
        Goods g = goods.get(goodsBaseId);
        if (g == null) {
            throw new ApiException(FAIL, "商品不存在");
        }
        return g;
    }

    /** Order lines from a goodsList (QGSSubmitGoodsBean or OrderGoodsBean items); prices come from the catalogue. */
    private List<OrderLine> lines(JsonArray goodsList) {
        List<OrderLine> list = new ArrayList<>();
        for (JsonElement e : goodsList) {
            JsonObject o = e.getAsJsonObject();
            OrderLine l = new OrderLine();
            l.goods = goods(integer(o, "goodsBaseId", 0));
            l.quantity = integer(o, "goodsQuantity", 0);
            if (l.quantity <= 0) {
                throw new ApiException(FAIL, "商品数量不正确");
            }
            list.add(l);
        }
        return list;
    }

    JsonElement buyNow(User u, JsonObject p) {
        JsonObject s = store(integer(p, "storeId", 0));
        Goods g = goods(integer(p, "goodsBaseId", 0));
        int count = integer(p, "count", 1);
        int buyType = integer(p, "buyType", 1);
        if (g.product.waiMai() || s.get("isCakeClose").getAsInt() == 1) {
            throw new ApiException(FAIL, "该门店暂不销售此商品");
        }
        if (buyType == 2 && s.get("isOpenSend").getAsInt() != 1 || buyType == 1 && s.get("isSelfTake").getAsInt() != 1) {
            throw new ApiException(FAIL, buyType == 2 ? "该门店暂不支持配送" : "该门店暂不支持自提");
        }
        if (count <= 0 || !g.purchasable(count)) {
            throw new ApiException(FAIL, "库存不足");
        }
        String takeTime = str(p, "takeTime");
        checkTakeTime(takeTime, g.product.stockDays);
        JsonObject o = new JsonObject();
        o.addProperty("storeName", s.get("storeName").getAsString());
        o.addProperty("takeTime", takeTime);
        o.addProperty("title", g.product.title);
        o.addProperty("imageUrl", url(g.product.images.get(0)));
        o.addProperty("goodsProperty", g.property());
        o.addProperty("price", g.price);
        o.addProperty("costPrice", g.costPrice);
        o.addProperty("quantity", count);
        o.addProperty("goodsId", g.goodsBaseId);
        o.addProperty("productBaseId", g.product.productBaseId);
        o.addProperty("goodsRelationId", relationId(s.get("storeId").getAsInt(), g.goodsBaseId));
        return o;
    }

    private void checkTakeTime(String takeTime, int stockDays) {
        if (takeTime.isEmpty()) {
            return;
        }
        try {
            Date t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(takeTime);
            // A slot is chosen by its start; it may begin up to a day back (today's running slot).
            if (t.getTime() < System.currentTimeMillis() - 24L * 3600 * 1000) {
                throw new ApiException(FAIL, "提货时间已过");
            }
        } catch (ParseException e) {
            throw new ApiException(FAIL, "提货时间格式不正确");
        }
    }

    private double freight(double goodsTotal) {
        JsonObject rule = seed.getAsJsonObject("freightRule");
        for (JsonElement e : rule.getAsJsonArray("freightRuleList")) {
            JsonObject r = e.getAsJsonObject();
            if (goodsTotal >= r.get("minMoney").getAsDouble() && goodsTotal < r.get("maxMoney").getAsDouble()) {
                return r.get("freightMoney").getAsDouble();
            }
        }
        return 0;
    }

    /** Coupons of a discountList: each an unused coupon of the member's card. */
    private List<Coupon> discountCoupons(User u, JsonArray discountList) {
        List<Coupon> list = new ArrayList<>();
        String now = now();
        for (JsonElement e : discountList) {
            JsonObject d = e.getAsJsonObject();
            Coupon c = coupons.get(integer(d, "discountCouponId", 0));
            Card card = c == null ? null : cards.get(c.cardno);
            if (c == null || card == null || !u.mobile.equals(card.owner) || c.currentState(now) != 2 || list.contains(c)) {
                throw new ApiException(FAIL, "优惠券不可用");
            }
            list.add(c);
        }
        return list;
    }

    /** Prices an order from its lines, coupons and freight (not yet stored). */
    private Order price(User u, JsonObject p, int source) {
        Order o = new Order();
        o.owner = u.mobile;
        o.source = source;
        o.storeId = integer(p, "storeId", 0);
        o.orderType = integer(p, "orderType", 1);
        o.lines = lines(array(p, "goodsList"));
        if (o.lines.isEmpty()) {
            throw new ApiException(FAIL, "请选择商品");
        }
        for (OrderLine l : o.lines) {
            o.priceTotal += l.goods.price * l.quantity;
            o.costTotal += l.goods.costPrice * l.quantity;
        }
        o.priceTotal = round(o.priceTotal);
        o.costTotal = round(o.costTotal);
        o.coupons = discountCoupons(u, array(p, "discountList"));
        for (Coupon c : o.coupons) {
            o.discount += c.je;
        }
        o.discount = round(Math.min(o.discount, o.priceTotal));
        o.discountList = array(p, "discountList");
        if (source == SOURCE_WAIMAI && o.orderType == 2) {
            o.freight = freight(o.priceTotal);
        }
        return o;
    }

    JsonElement previewOrder(User u, JsonObject p) {
        JsonArray goodsList = array(p, "goodsList");
        int source = SOURCE_CAKE;
        if (goodsList.size() > 0) {
            source = goods(integer(goodsList.get(0).getAsJsonObject(), "goodsBaseId", 0)).product.waiMai() ? SOURCE_WAIMAI : SOURCE_CAKE;
        }
        Order o = price(u, p, source);
        JsonObject r = new JsonObject();
        r.addProperty("discount", o.discount);
        r.addProperty("freightMoney", o.freight);
        r.addProperty("payAmount", o.amountFor(PAY_WECHAT));
        return r;
    }

    /** Cake (source 0) or take-out (source 8) order: stored, then paid by card at once or left for WeChat / Alipay. */
    JsonElement submitOrder(User u, JsonObject p, int source) {
        Order o = price(u, p, source);
        JsonObject s = store(o.storeId);
        int payMethod = integer(p, p.has("paymethod") ? "paymethod" : "payMethod", 0);
        if (payMethod != PAY_CARD && payMethod != PAY_WECHAT && payMethod != PAY_ALIPAY) {
            throw new ApiException(FAIL, "请选择支付方式");
        }
        if (!o.coupons.isEmpty() && payMethod != PAY_CARD) {
            throw new ApiException(FAIL, "优惠券仅限会员卡支付");
        }
        for (OrderLine l : o.lines) {
            if (l.goods.product.waiMai() != (source == SOURCE_WAIMAI)) {
                throw new ApiException(FAIL, "商品不存在");
            }
            if (!l.goods.purchasable(l.quantity)) {
                throw new ApiException(FAIL, l.goods.product.title + " 库存不足");
            }
        }
        String closed = source == SOURCE_WAIMAI ? "isWaimaiClose" : "isCakeClose";
        String send = source == SOURCE_WAIMAI ? "isWaimaiOpenSend" : "isOpenSend";
        String self = source == SOURCE_WAIMAI ? "isWaimaiSelfTake" : "isSelfTake";
        if (s.get(closed).getAsInt() == 1) {
            throw new ApiException(FAIL, "门店已打烊");
        }
        if (o.orderType == 2) {
            if (s.get(send).getAsInt() != 1) {
                throw new ApiException(FAIL, "该门店暂不支持配送");
            }
            Address a = addresses.get(integer(p, "consigneeId", 0));
            if (a == null || !a.owner.equals(u.mobile)) {
                throw new ApiException(FAIL, "请选择收货地址");
            }
            if (!inRange(a, s)) {
                throw new ApiException(FAIL, "收货地址超出配送范围");
            }
            if (source == SOURCE_WAIMAI && o.priceTotal < seed.getAsJsonObject("freightRule").get("startMoney").getAsDouble()) {
                throw new ApiException(FAIL, "未达到起送金额");
            }
            o.contactName = a.realName;
            o.contactPhone = a.phone;
            o.address = a.fullAddress;
        } else {
            if (s.get(self).getAsInt() != 1) {
                throw new ApiException(FAIL, "该门店暂不支持自提");
            }
            o.contactName = str(p, "contactName").trim();
            o.contactPhone = str(p, "contactPhone").trim();
            if (o.contactName.isEmpty() || !validMobile(o.contactPhone)) {
                throw new ApiException(FAIL, "请填写提货人姓名和手机号");
            }
        }
        o.remark = str(p, "remark");
        o.takeTime = str(p, "takeTime");
        checkTakeTime(o.takeTime, 0);
        o.payMethod = payMethod;
        o.status = ORDER_TO_PAY;
        Card card = null;
        if (payMethod == PAY_CARD) {
            card = payingCard(u, str(p, "payCardNO"));
            if (card.balance < o.amountFor(PAY_CARD)) {
                throw new ApiException(BALANCE_TOO_LOW, "会员卡余额不足");
            }
        }
        o.orderCode = newOrderCode(source == SOURCE_WAIMAI ? "W" : "C");
        o.createTime = now();
        for (OrderLine l : o.lines) {
            l.goods.stock -= l.quantity;
        }
        orders.put(o.orderCode, o);
        u.lastContactName = o.contactName;
        u.lastContactPhone = o.contactPhone;
        if (source == SOURCE_WAIMAI) {
            List<CartLine> cart = cart(u, o.storeId);
            for (OrderLine l : o.lines) {
                cart.removeIf(c -> c.goodsBaseId == l.goods.goodsBaseId);
            }
        }
        log("ORDER " + o.orderCode + " " + u.mobile + " " + o.amountFor(payMethod));
        return pay(o, payMethod, card);
    }

    private Card payingCard(User u, String cardno) {
        Card card = cardno.trim().isEmpty() ? memberCard(u) : ownCard(u, cardno);
        if (card == null) {
            throw new ApiException(FAIL, "请先绑定会员卡");
        }
        if (!card.enable) {
            throw new ApiException(FAIL, "会员卡已停用");
        }
        return card;
    }

    private JsonElement pay(Order o, int payMethod, Card card) {
        JsonObject r = new JsonObject();
        r.addProperty("payMethod", String.valueOf(payMethod));
        r.addProperty("orderCode", o.orderCode);
        o.payMethod = payMethod;
        if (payMethod == PAY_CARD) {
            double amount = o.amountFor(PAY_CARD);
            if (card.balance < amount) {
                throw new ApiException(BALANCE_TOO_LOW, "会员卡余额不足");
            }
            card.balance = round(card.balance - amount);
            card.consumecount++;
            card.point += (int) amount;
            o.payCardNo = card.cardno;
            for (Coupon c : o.coupons) {
                c.state = 1;
            }
            JsonObject s = stores.get(o.storeId);
            addRecord(card, "消费", o.costTotal + o.freight, o.discount, o.orderCode, o.storeId, s.get("storeName").getAsString());
            paid(o, amount);
            r.addProperty("payed", true);
            r.addProperty("paymentrequest", "");
        } else {
            r.addProperty("payed", false);
            r.addProperty("paymentrequest", paymentRequest(o.orderCode, payMethod, o.amountFor(payMethod), "订单" + o.orderCode).getAsString());
        }
        return r;
    }

    private void paid(Order o, double amount) {
        o.status = ORDER_PAID;
        o.payMoney = amount;
        o.rebate = o.payMethod == PAY_CARD ? round(o.priceTotal - o.costTotal) : 0;
        o.payTime = now();
        if (o.orderType == 1) {
            o.takeCode = digits(6);
        }
        log("PAID " + o.orderCode + " " + amount);
    }

    Order ownOrder(User u, String orderCode) {
        Order o = orders.get(orderCode.trim());
        if (o == null || !o.owner.equals(u.mobile)) {
            throw new ApiException(FAIL, "订单不存在");
        }
        return o;
    }

    JsonElement payOrder(User u, JsonObject p) {
        Order o = ownOrder(u, str(p, "orderCode"));
        if (o.status != ORDER_TO_PAY) {
            throw new ApiException(FAIL, o.status == ORDER_CANCELLED ? "订单已取消" : "订单已支付");
        }
        int payMethod = integer(p, p.has("payMethod") ? "payMethod" : "paymethod", 0);
        if (payMethod != PAY_CARD && payMethod != PAY_WECHAT && payMethod != PAY_ALIPAY) {
            throw new ApiException(FAIL, "请选择支付方式");
        }
        return pay(o, payMethod, payMethod == PAY_CARD ? payingCard(u, str(p, "payCardNO")) : null);
    }

    /** A billing service's notice that an order (or a recharge) was paid by WeChat / Alipay. */
    boolean markPaid(String orderCode) {
        RechargeOrder r = rechargeOrders.get(orderCode);
        if (r != null) {
            if (r.paid) {
                return false;
            }
            r.paid = true;
            credit(cards.get(r.cardno), r.amount, r.orderCode);
            return true;
        }
        Order o = orders.get(orderCode);
        if (o == null || o.status != ORDER_TO_PAY || o.payMethod == PAY_CARD) {
            return false;
        }
        paid(o, o.amountFor(o.payMethod));
        return true;
    }

    JsonElement getTakeCode(User u, JsonObject p) {
        Order o = ownOrder(u, str(p, "ordercode"));
        if (o.status != ORDER_PAID || o.takeCode.isEmpty()) {
            throw new ApiException(FAIL, o.status == ORDER_PAID ? "配送订单无提货码" : "订单未支付");
        }
        JsonObject s = stores.get(o.storeId);
        OrderLine first = o.lines.get(0);
        JsonObject r = new JsonObject();
        r.addProperty("takeCode", o.takeCode);
        r.addProperty("orderCode", o.orderCode);
        r.addProperty("storeName", s.get("storeName").getAsString());
        r.addProperty("storePhone", s.get("phone").getAsString());
        r.addProperty("goodsTitle", first.goods.product.title);
        r.addProperty("goodsPropery", first.goods.property());
        r.addProperty("goodsPrice", first.goods.price);
        r.addProperty("goodsQuantity", first.quantity);
        r.addProperty("takeTime", o.takeTime);
        return r;
    }

    // ---- 6.9 order list, detail, cancel ----

    private JsonArray orderGoods(Order o) {
        JsonArray a = new JsonArray();
        for (OrderLine l : o.lines) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsTitle", l.goods.product.title);
            g.addProperty("goodsImage", url(l.goods.product.images.get(0)));
            g.addProperty("goodsPrice", l.goods.price);
            g.addProperty("costPrice", l.goods.costPrice);
            g.addProperty("goodsQuantity", l.quantity);
            g.addProperty("goodsPropery", l.goods.property());
            g.addProperty("goodsBaseId", l.goods.goodsBaseId);
            g.addProperty("goodsRelationId", relationId(o.storeId, l.goods.goodsBaseId));
            g.addProperty("productBaseId", l.goods.product.productBaseId);
            a.add(g);
        }
        return a;
    }

    JsonElement getOrderList(User u, JsonObject p) {
        int status = integer(p, "status", 99);
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean match = status == 99
                    || status == ORDER_TO_PAY && o.status == ORDER_TO_PAY
                    || status == 2 && o.status == ORDER_PAID && o.orderType == 1
                    || status == 4 && o.status == ORDER_PAID && o.orderType == 2;
            if (!o.owner.equals(u.mobile) || !match) {
                continue;
            }
            OrderLine first = o.lines.get(0);
            JsonObject j = new JsonObject();
            j.addProperty("orderCode", o.orderCode);
            j.addProperty("storeName", stores.get(o.storeId).get("storeName").getAsString());
            j.addProperty("orderStatus", o.status);
            j.addProperty("source", o.source);
            j.addProperty("orderType", o.orderType);
            j.addProperty("expressStatus", 0);
            j.add("orderGoodsList", orderGoods(o));
            j.addProperty("goodsTitle", first.goods.product.title);
            j.addProperty("goodsPropery", first.goods.property());
            j.addProperty("goodsPrice", first.goods.price);
            j.addProperty("goodsQuantity", first.quantity);
            j.addProperty("takeTime", o.takeTime);
            list.add(0, j);
        }
        return toArray(page(list, integer(p, "pageIndex", 1), integer(p, "pageSize", 20)));
    }

    JsonElement getOrderDetail(User u, JsonObject p) {
        Order o = ownOrder(u, str(p, "orderCode"));
        JsonObject s = stores.get(o.storeId);
        JsonObject j = new JsonObject();
        j.addProperty("orderCode", o.orderCode);
        j.addProperty("storeName", s.get("storeName").getAsString());
        j.addProperty("storeAddress", s.get("fullAddress").getAsString());
        j.addProperty("storePhone", s.get("phone").getAsString());
        j.addProperty("contactName", o.contactName);
        j.addProperty("contactPhone", o.contactPhone);
        j.addProperty("address", o.address);
        j.addProperty("remark", o.remark);
        j.addProperty("takeCode", o.takeCode);
        j.addProperty("takeTime", o.takeTime);
        j.addProperty("confrimReceiveTime", o.takeTime);
        j.addProperty("payTime", o.payTime);
        j.addProperty("createTime", o.createTime);
        j.addProperty("dm_name", "");
        j.addProperty("dm_mobile", "");
        j.addProperty("tpP_OrderStatus", "");
        j.addProperty("orderType", o.orderType);
        j.addProperty("orderStatus", o.status);
        j.addProperty("payMethod", o.payMethod);
        j.addProperty("source", o.source);
        j.addProperty("freightMoney", o.freight);
        j.addProperty("rebate", o.rebate);
        j.addProperty("payMoney", o.status == ORDER_TO_PAY ? o.amountFor(o.payMethod) : o.payMoney);
        j.addProperty("discountMoney", o.discount);
        j.add("orderGoodsList", orderGoods(o));
        j.add("discountList", o.discountList.deepCopy());
        return j;
    }

    JsonElement cancelOrder(User u, JsonObject p) {
        Order o = ownOrder(u, str(p, "orderCode"));
        if (o.status == ORDER_CANCELLED) {
            throw new ApiException(FAIL, "订单已取消");
        }
        if (o.status != ORDER_TO_PAY && o.status != ORDER_PAID) {
            throw new ApiException(FAIL, "订单不能取消");
        }
        if (o.status == ORDER_PAID && o.payMethod == PAY_CARD) {
            Card c = cards.get(o.payCardNo);
            c.balance = round(c.balance + o.payMoney);
            addRecord(c, "退款", o.payMoney, 0, o.orderCode, o.storeId, stores.get(o.storeId).get("storeName").getAsString());
        }
        for (Coupon c : o.coupons) {
            c.state = 2;
        }
        for (OrderLine l : o.lines) {
            l.goods.stock += l.quantity;
        }
        o.status = ORDER_CANCELLED;
        o.takeCode = "";
        log("CANCEL " + o.orderCode);
        return JsonNull.INSTANCE;
    }

    // ---- 6.10 / 6.11 take-out config, cart, freight ----

    JsonElement getSysConfig(String key) {
        JsonElement v = seed.getAsJsonObject("sysConfig").get(key);
        if (v == null) {
            throw new ApiException(FAIL, "配置不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("configKey", key);
        o.addProperty("configValue", v.getAsString());
        return o;
    }

    JsonElement getFreightRule() {
        return seed.getAsJsonObject("freightRule").deepCopy();
    }

    private List<CartLine> cart(User u, int storeId) {
        return carts.computeIfAbsent(u.mobile, k -> new HashMap<>()).computeIfAbsent(storeId, k -> new ArrayList<>());
    }

    private CartLine cartLine(List<CartLine> cart, int goodsBaseId) {
        for (CartLine l : cart) {
            if (l.goodsBaseId == goodsBaseId) {
                return l;
            }
        }
        return null;
    }

    private Goods waiMaiGoods(JsonObject p) {
        Goods g = goods(integer(p, "goodsBaseId", 0));
        if (!g.product.waiMai()) {
            throw new ApiException(FAIL, "商品不存在");
        }
        return g;
    }

    JsonElement addToCart(User u, JsonObject p) {
        int storeId = integer(p, "storeId", 0);
        JsonObject s = store(storeId);
        if (s.get("isWaimaiClose").getAsInt() == 1) {
            throw new ApiException(FAIL, "门店已打烊");
        }
        Goods g = waiMaiGoods(p);
        List<CartLine> cart = cart(u, storeId);
        CartLine l = cartLine(cart, g.goodsBaseId);
        int quantity = (l == null ? 0 : l.quantity) + Math.max(1, integer(p, "quantity", 1));
        if (!g.purchasable(quantity)) {
            throw new ApiException(FAIL, "库存不足");
        }
        if (l == null) {
            l = new CartLine();
            sequence++;
            l.shoppingCartId = sequence;
            l.goodsBaseId = g.goodsBaseId;
            cart.add(l);
        }
        l.quantity = quantity;
        return JsonNull.INSTANCE;
    }

    /** Sets a line's quantity; 0 removes it. */
    JsonElement setCartQuantity(User u, JsonObject p) {
        int storeId = integer(p, "storeId", 0);
        store(storeId);
        Goods g = waiMaiGoods(p);
        List<CartLine> cart = cart(u, storeId);
        CartLine l = cartLine(cart, g.goodsBaseId);
        int quantity = integer(p, "quantity", 0);
        if (quantity <= 0) {
            if (l != null) {
                cart.remove(l);
            }
            return JsonNull.INSTANCE;
        }
        if (!g.purchasable(quantity)) {
            throw new ApiException(FAIL, "库存不足");
        }
        if (l == null) {
            return addToCart(u, p);
        }
        l.quantity = quantity;
        return JsonNull.INSTANCE;
    }

    JsonElement emptyCart(User u, JsonObject p) {
        cart(u, integer(p, "storeId", 0)).clear();
        return JsonNull.INSTANCE;
    }

    JsonElement clearInvalidCart(User u, JsonObject p) {
        cart(u, integer(p, "storeId", 0)).removeIf(l -> !goods.get(l.goodsBaseId).purchasable(l.quantity));
        return JsonNull.INSTANCE;
    }

    JsonElement getCart(User u, JsonObject p) {
        int storeId = integer(p, "storeId", 0);
        JsonObject s = store(storeId);
        JsonArray a = new JsonArray();
        for (CartLine l : cart(u, storeId)) {
            Goods g = goods.get(l.goodsBaseId);
            JsonObject o = new JsonObject();
            o.addProperty("shoppingCartId", l.shoppingCartId);
            o.addProperty("storeRelationId", s.get("relationId").getAsInt());
            o.addProperty("storeId", storeId);
            o.addProperty("goodsId", g.goodsBaseId);
            o.addProperty("goodsBaseId", g.goodsBaseId);
            o.addProperty("goodsQuantity", l.quantity);
            o.addProperty("stockQuantity", g.stock);
            o.addProperty("isCheck", true);
            o.addProperty("mobile", u.mobile);
            o.addProperty("title", g.product.title);
            o.addProperty("imageUrl", url(g.product.images.get(0)));
            o.addProperty("price", g.price);
            o.addProperty("costPrice", g.costPrice);
            o.addProperty("status", g.purchasable(l.quantity) ? 1 : 0);
            o.addProperty("goodsProperty", g.property());
            o.addProperty("goodsRelationId", relationId(storeId, g.goodsBaseId));
            o.addProperty("productBaseId", g.product.productBaseId);
            a.add(o);
        }
        return a;
    }

    JsonElement getLinkInfo(User u) {
        JsonObject o = new JsonObject();
        boolean known = !u.lastContactPhone.isEmpty();
        o.addProperty("linkName", known ? u.lastContactName : u.trueName.isEmpty() ? u.nick : u.trueName);
        o.addProperty("linkPhone", known ? u.lastContactPhone : u.mobile);
        return o;
    }

    // ---- 6.13 addresses ----

    private boolean inRange(Address a, JsonObject s) {
        return distanceKm(a.latitude, a.longitude, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())
                <= s.get("sendKm").getAsDouble();
    }

    private JsonObject addressJson(Address a, JsonObject store) {
        JsonObject o = new JsonObject();
        o.addProperty("consigneeId", a.consigneeId);
        o.addProperty("provinceId", a.provinceId);
        o.addProperty("cityId", a.cityId);
        o.addProperty("districtId", a.districtId);
        o.addProperty("realName", a.realName);
        o.addProperty("phone", a.phone);
        o.addProperty("fullAddress", a.fullAddress);
        o.addProperty("postcode", a.postcode);
        o.addProperty("latitude", a.latitude);
        o.addProperty("longitude", a.longitude);
        o.addProperty("isDefault", a.isDefault);
        o.addProperty("enabled", store != null && inRange(a, store));
        return o;
    }

    JsonElement getAddressList(User u, JsonObject p) {
        JsonObject s = stores.get(integer(p, "storeId", 0));
        JsonArray a = new JsonArray();
        for (Address ad : addresses.values()) {
            if (ad.owner.equals(u.mobile)) {
                a.add(addressJson(ad, s));
            }
        }
        return a;
    }

    JsonElement saveAddress(User u, JsonObject p) {
        int id = integer(p, "consigneeId", 0);
        Address a;
        if (id == 0) {
            a = new Address();
            sequence++;
            a.consigneeId = sequence;
            a.owner = u.mobile;
        } else {
            a = addresses.get(id);
            if (a == null || !a.owner.equals(u.mobile)) {
                throw new ApiException(FAIL, "地址不存在");
            }
        }
        String realName = str(p, "realName").trim();
        String phone = str(p, "phone").trim();
        String fullAddress = str(p, "fullAddress").trim();
        if (realName.isEmpty() || fullAddress.isEmpty() || !validMobile(phone)) {
            throw new ApiException(FAIL, "请填写完整的收货人信息");
        }
        a.realName = realName;
        a.phone = phone;
        a.fullAddress = fullAddress;
        a.postcode = str(p, "postcode");
        a.latitude = num(p, "latitude", 0);
        a.longitude = num(p, "longitude", 0);
        a.provinceId = integer(p, "provinceId", a.provinceId);
        a.cityId = integer(p, "cityId", a.cityId);
        a.districtId = integer(p, "districtId", a.districtId);
        if (p.has("isDefault") || id == 0) {
            a.isDefault = "true".equals(str(p, "isDefault")) || "1".equals(str(p, "isDefault"));
        }
        if (a.isDefault) {
            for (Address other : addresses.values()) {
                if (other.owner.equals(u.mobile)) {
                    other.isDefault = false;
                }
            }
        }
        addresses.put(a.consigneeId, a);
        return addressJson(a, stores.get(integer(p, "storeId", 0)));
    }

    JsonElement deleteAddress(User u, JsonObject p) {
        Address a = addresses.get(integer(p, "consigneeId", 0));
        if (a == null || !a.owner.equals(u.mobile)) {
            throw new ApiException(FAIL, "地址不存在");
        }
        addresses.remove(a.consigneeId);
        return JsonNull.INSTANCE;
    }

    // ---- 6.14 / 6.15 content, update ----

    JsonElement getBanners(String code) {
        JsonElement list = seed.getAsJsonObject("banners").get(code);
        JsonArray a = new JsonArray();
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("description");
                o.addProperty("imageUrl", url(o.get("imageUrl").getAsString()));
                a.add(o);
            }
        }
        return a;
    }

    JsonElement getBannerDetail(JsonObject p) {
        JsonObject b = bannersById.get(integer(p, "id", 0));
        if (b == null) {
            throw new ApiException(FAIL, "内容不存在");
        }
        JsonObject o = b.deepCopy();
        o.addProperty("imageUrl", url(o.get("imageUrl").getAsString()));
        return o;
    }

    JsonElement checkForUpdate() {
        JsonObject o = seed.getAsJsonObject("appVersion").deepCopy();
        o.addProperty("appUrl", url(o.get("appUrl").getAsString()));
        return o;
    }

    /** Backend-hosted pages (API.md 6.16): agreement, privacy, product and activity pages. */
    String page(String name, String id) {
        String body;
        if (name.equals("agreement") || name.equals("privacy")) {
            body = seed.getAsJsonObject("pages").get(name).getAsString();
        } else if (name.equals("detail")) {
            JsonObject b = bannersById.get(id.matches("\\d+") ? Integer.parseInt(id) : 0);
            body = b == null ? null : "<h3>" + b.get("title").getAsString() + "</h3>" + b.get("description").getAsString();
        } else {
            Product p = id.matches("\\d+") ? products.get(Integer.parseInt(id)) : null;
            body = p == null ? null : "<h3>" + p.title + "</h3>" + p.detail;
        }
        return body == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }
}
