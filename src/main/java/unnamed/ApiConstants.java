/*
 * Holds the server base address and every relative endpoint and page path that ApiClient.send and
 * page builders append to BASE_URL. The base address and the two agreement page URLs are mutable
 * statics: they are computed once when the class loads and recomputed together by setBaseUrl.
 */
package unnamed;

/**
 * 接口地址：服务器根地址是一个设置（默认本机回环地址，系统属性 donco.base.url 可覆盖，测试用 setBaseUrl），
 * 每个接口的路径只在这里写一次，路径一律为 "api/" + 接口名。
 * 每个接口都是 POST，请求体为参数组成的 JSON 对象（无参数时为 {}），返回 {code, msg, data}，code 为 0 表示成功。
 * 客户端自己加的参数：getConsumeCode 的 forceRefresh（布尔），getSysConfig 的 key，getWaiMaiCart 的 storeId，
 * getBanners 的 code（广告位），checkForUpdate 的 platform。getOpenToken 无参数，data 为 OpenTokenBean。
 */
public class ApiConstants {

    /**
     * Name of the JVM system property that is read once, when the class initialises, to override
     * the default base address.
     */
    public static final String BASE_URL_PROPERTY = "donco.base.url";

    /**
     * None of the paths below has a leading slash, so this value must end with '/'. setBaseUrl
     * adds the slash when it is missing, but a value from the system property is used exactly as
     * given.
     */
    public static String BASE_URL = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");

    /**
     * Normalises and stores the base, then rebuilds the page URLs, since they were joined from the
     * old BASE_URL and would otherwise keep pointing at it. baseUrl must not be null.
     */
    public static void setBaseUrl(String baseUrl) {
        // A base without a trailing slash gets one, so BASE_URL + "api/login" never runs the host
        // and the path together.
        BASE_URL = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        USER_AGREEMENT_URL = BASE_URL + "h5/agreement.html";
        PRIVACY_POLICY_URL = BASE_URL + "h5/privacy.html";
    }

    // 两个令牌的请求头："Authorization: Bearer <开放平台 access_token>"，"token: <用户 token>"（有缓存时才带）
    public static final String HEADER_OPEN_TOKEN = "Authorization";
    /**
     * Ends with a space, so the header value is this prefix followed directly by the token, as in
     * "Bearer " + token.
     */
    public static final String OPEN_TOKEN_PREFIX = "Bearer ";
    public static final String HEADER_USER_TOKEN = "token";

    // 网页（WebActivity）
    public static String USER_AGREEMENT_URL = BASE_URL + "h5/agreement.html";
    /**
     * Like USER_AGREEMENT_URL, this is built at class initialisation after BASE_URL, which is
     * declared earlier and so already set. It is not final so that setBaseUrl can rebuild it.
     */
    public static String PRIVACY_POLICY_URL = BASE_URL + "h5/privacy.html";
    // 网页路径（DetailUrlBuilder 用 BASE_URL + 路径 + id 拼接）
    public static final String CAKE_DETAIL_PAGE = "h5/cakeDetail.html?productBaseId=";
    /**
     * Each detail path ends in "=", so an id is appended with no separator: BASE_URL +
     * CAKE_DETAIL_PAGE + 42 gives the base followed by h5/cakeDetail.html?productBaseId=42.
     */
    public static final String WAI_MAI_DETAIL_PAGE = "h5/waiMaiDetail.html?productBaseId=";
    public static final String DETAIL_PAGE = "h5/detail.html?id=";

    // 开放平台令牌
    public static final String GET_OPEN_TOKEN = "api/getOpenToken";

    // 登录与会员
    public static final String AUTO_LOGIN = "api/autoLogin";
    /**
     * ApiClient's autoLogin, login and logout post to these paths, and none of them shows a
     * loading popup.
     */
    public static final String LOGIN = "api/login";
    public static final String LOGOUT = "api/logout";
    public static final String SEND_SMS_CODE = "api/sendSmsCode";
    public static final String GET_MEMBER_INFO = "api/getMemberInfo";
    public static final String UPDATE_MEMBER_INFO = "api/updateMemberInfo";

    // 会员卡
    public static final String GET_CARDS = "api/getCards";
    /**
     * ApiClient decodes GET_CARDS data through listOrText; the other card paths decode a single
     * object.
     */
    public static final String BIND_CARD = "api/bindCard";
    public static final String APPLY_CARD = "api/applyCard";
    public static final String UNBIND_CARD = "api/unbindCard";
    public static final String SET_CARD_STATE = "api/setCardState";
    public static final String GET_CARD_BALANCE = "api/getCardBalance";
    /**
     * ApiClient copies the caller's params and adds forceRefresh before posting here, so its
     * callers must not pass null params.
     */
    public static final String GET_CONSUME_CODE = "api/getConsumeCode";
    public static final String CHECK_CONSUME_CODE = "api/checkConsumeCode";
    public static final String GET_EXPENSE_RECORDS = "api/getExpenseRecords";

    // 充值
    public static final String CREATE_RECHARGE_PAYMENT = "api/createRechargePayment";
    public static final String RECHARGE_BY_CODE = "api/rechargeByCode";

    // 优惠券
    public static final String GET_COUPONS = "api/getCoupons";
    /**
     * getUsableCoupons always decodes this path as a list, while GET_MY_COUPONS below goes through
     * listOrText.
     */
    public static final String GET_USABLE_COUPONS = "api/getUsableCoupons";
    public static final String GET_MY_COUPONS = "api/getMyCoupons";

    // 门店
    public static final String GET_NEARBY_STORES = "api/getNearbyStores";
    /**
     * GET_NEARBY_STORES data may be text or a list, while GET_STORE_LIST is always decoded as a
     * list.
     */
    public static final String GET_STORE_LIST = "api/getStoreList";
    public static final String GET_STORE_DETAIL = "api/getStoreDetail";

    // 蛋糕商品与收藏
    public static final String GET_CLASSICS = "api/getClassics";
    /**
     * ApiClient.getProducts returns a cancellable handle for this path, as getWaiMaiCart does for
     * GET_WAI_MAI_CART.
     */
    public static final String GET_PRODUCTS = "api/getProducts";
    public static final String GET_PRODUCT_DETAIL = "api/getProductDetail";
    public static final String CHECK_COLLECT = "api/checkCollect";
    public static final String ADD_COLLECT = "api/addCollect";
    public static final String DELETE_COLLECT = "api/deleteCollect";
    /**
     * This list is always fetched with the loading popup shown.
     */
    public static final String GET_COLLECT_LIST = "api/getCollectList";
    public static final String GET_SUB_MENUS = "api/getSubMenus";
    public static final String GET_STORE_PRODUCTS = "api/getStoreProducts";

    // 订单
    public static final String CREATE_ORDER = "api/createOrder";
    public static final String SUBMIT_ORDER = "api/submitOrder";
    public static final String PREVIEW_ORDER = "api/previewOrder";
    public static final String PAY_ORDER = "api/payOrder";
    public static final String GET_TAKE_CODE = "api/getTakeCode";
    public static final String GET_ORDER_LIST = "api/getOrderList";
    public static final String GET_ORDER_DETAIL = "api/getOrderDetail";
    public static final String CANCEL_ORDER = "api/cancelOrder";

    // 外卖
    public static final String GET_WAI_MAI_TAGS = "api/getWaiMaiTags";
    public static final String GET_WAI_MAI_PRODUCTS = "api/getWaiMaiProducts";
    /**
     * ApiClient.getSysConfig posts only the single key field here.
     */
    public static final String GET_SYS_CONFIG = "api/getSysConfig";
    public static final String GET_WAI_MAI_CART = "api/getWaiMaiCart";
    public static final String ADD_WAI_MAI_CART = "api/addWaiMaiCart";
    public static final String UPDATE_WAI_MAI_CART = "api/updateWaiMaiCart";
    public static final String REMOVE_WAI_MAI_CART_GOODS = "api/removeWaiMaiCartGoods";
    public static final String EMPTY_WAI_MAI_CART = "api/emptyWaiMaiCart";
    public static final String DELETE_WAI_MAI_CART = "api/deleteWaiMaiCart";
    public static final String GET_FREIGHT_RULE = "api/getFreightRule";
    public static final String GET_LINK_INFO = "api/getLinkInfo";
    public static final String GET_SERVER_TIME = "api/getServerTime";
    public static final String SUBMIT_WAI_MAI_ORDER = "api/submitWaiMaiOrder";

    // 收货地址
    public static final String GET_ADDRESS_LIST = "api/getAddressList";
    public static final String SAVE_ADDRESS = "api/saveAddress";
    public static final String DELETE_ADDRESS = "api/deleteAddress";

    // 广告与内容、升级
    public static final String GET_BANNERS = "api/getBanners";
    public static final String GET_BANNER_DETAIL = "api/getBannerDetail";
    /**
     * checkForUpdate posts the platform as a JSON number, and the caller chooses whether to show
     * the loading popup.
     */
    public static final String CHECK_FOR_UPDATE = "api/checkForUpdate";
}
