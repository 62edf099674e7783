/*
 * Turns each shop endpoint into one call to send. send posts the parameter map as a JSON body to
 * ApiConstants.BASE_URL plus the path, parses the response into the requested Type, and hands the
 * result or an ErrorInfo to the callback through NetRequests.runOnMain. The wrappers differ only
 * in path, in whether a loading popup is shown, and in whether the Type is a single class, a List
 * of it, or raw text through listOrText. send returns a CartRequest handle: cancelling it
 * suppresses the result callbacks, but the loading popup is still dismissed. The single shared
 * instance comes from getInstance.
 */
package unnamed;

import android.content.Context;

import com.dorvizo.donco.main.popup.LoadingDialogPopup;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.net.parser.ResponseDataParser;
import com.dorvizo.donco.utils.UiUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 商城接口：每个接口一个方法，参数以 JSON 对象 POST 到 ApiConstants.BASE_URL + 路径，
 * 返回 {code, msg, data}，回调都在主线程。带 showLoading 参数的接口为 true 时显示加载框。
 */
public class ApiClient {

    /**
     * RequestBody.create encodes the JSON string with the charset named in this media type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile, so that a thread seeing a non-null instance in the unlocked first check also sees
     * it fully constructed.
     */
    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        // Double-checked locking: the lock is taken only while instance is still null, and the
        // second check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private static Type listOf(Class<?> clazz) {
        // For example, listOf(Foo.class) describes List<Foo>, so the parser builds a list of Foo
        // rather than a single object.
        return ParameterizedTypeImpl.get(List.class, clazz);
    }

    /**
     * 列表接口：Class<String> 时以 JSON 文本返回整个列表，否则返回 List<T>
     */
    private static Type listOrText(Class<?> clazz) {
        // The caller's callback type must match this choice: String when clazz is String.class,
        // otherwise a List of clazz. The <T, R> wrappers leave that match unchecked by the
        // compiler.
        return clazz == String.class ? String.class : listOf(clazz);
    }

    private static Map<String, Object> params(String key, Object value) {
        // Builds a fresh mutable single-entry map. Wrappers whose one argument forms the whole
        // request body use it, so for example getSysConfig posts {"key": key}.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static void showLoadingPopup(Context context) {
        // UiUtils may return null, in which case no popup is shown.
        LoadingDialogPopup popup = UiUtils.showLoadingPopup(context);
        if (popup != null) {
            popup.showPopupWindow();
        }
    }

    private static void dismissLoadingPopup(Context context) {
        // Dismissal goes by context, so finish in send needs only the context it captured, not the
        // popup object.
        UiUtils.dismissLoadingPopupFor(context);
    }

    /**
     * 发出请求，返回可取消的句柄；取消后不再回调
     */
    <T> CartRequest send(Context context, String path, Map<String, ?> params, boolean showLoading, Type type, ErrorReporter<T> callback) {
        // A null params map is sent as the empty JSON object {}, so every request has a body. The
        // URL reads BASE_URL at call time, so a later setBaseUrl affects the requests that follow
        // it.
        Request request = new Request.Builder()
                .url(ApiConstants.BASE_URL + path)
                .post(RequestBody.create(JSON, GsonUtil.toJson(params == null ? new HashMap<>() : params)))
                .build();
        // The call is created before enqueue so the returned handle can wrap it; finish later asks
        // this handle whether it was cancelled.
        Call call = RequestCanceller.getClient().newCall(request);
        CartRequest handle = new CartRequest(call);
        // onStart and showing the popup go through runOnMain, as do all later callbacks. A null
        // callback skips onStart, but the popup is still shown when requested.
        NetRequests.runOnMain(() -> {
            if (callback != null) {
                callback.onStart();
            }
            if (showLoading) {
                showLoadingPopup(context);
            }
        });
        // OkHttp calls these methods on its own worker thread, and everything that reaches the
        // caller is posted back with runOnMain.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as a timeout or a refused connection take the same error
                // path as parse failures.
                deliverError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes a ParseException carrying the status code as text
                    // plus a busy-server message with that code. For example, a 503 gives code
                    // "503", and it reaches the caller through deliverError like any other
                    // failure.
                    if (!response.isSuccessful()) {
                        throw new ParseException(String.valueOf(response.code()), "服务器繁忙(" + response.code() + ")", response);
                    }
                    // Parsing happens here on the worker thread, before finally closes the
                    // response. Only the parsed data is passed on to the main thread.
                    T data = new ResponseDataParser<T>(type).parse(response);
                    NetRequests.runOnMain(() -> {
                        if (finish()) {
                            NetRequests.dispatchSuccess(callback, data);
                        }
                    });
                } catch (Throwable e) {
                    // Catches Throwable, so an Error thrown by the parser also ends as an error
                    // callback instead of escaping the worker thread.
                    deliverError(e);
                } finally {
                    // Runs on both the success and error paths, so the response is closed once
                    // whether parsing succeeded or not.
                    response.close();
                }
            }

            // Wraps the throwable in an ErrorInfo built with the captured context and delivers it
            // on the main thread, under the same cancellation check as success.
            private void deliverError(Throwable e) {
                NetRequests.runOnMain(() -> {
                    if (finish()) {
                        NetRequests.dispatchError(callback, new ErrorInfo(context, e));
                    }
                });
            }

            // Shared by both outcomes. The popup is dismissed even for a cancelled request, so a
            // cancelled call still removes the popup it showed; the return value says whether the
            // callback may still run.
            private boolean finish() {
                if (showLoading) {
                    dismissLoadingPopup(context);
                }
                return !handle.isCancelled();
            }
        });
        // Most wrappers below discard this handle; only getProducts and getWaiMaiCart return it to
        // their callers.
        return handle;
    }

    // ---------------- 登录与会员 ----------------

    public <T> void autoLogin(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        // Like most wrappers, passes the caller's params map through unchanged, decodes data as a
        // single clazz, and shows no loading popup.
        send(context, ApiConstants.AUTO_LOGIN, params, false, clazz, callback);
    }

    public <T> void login(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.LOGIN, params, false, clazz, callback);
    }

    public <T> void logout(Context context, Class<T> clazz, ResultCallback<T> callback) {
        // Takes no parameters, so send posts the empty body {}.
        send(context, ApiConstants.LOGOUT, null, false, clazz, callback);
    }

    /**
     * 发送短信验证码（登录、绑卡、解绑），参数 mobile
     */
    public <T> void sendSmsCode(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.SEND_SMS_CODE, params, false, clazz, callback);
    }

    public <T> void getMemberInfo(Context context, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        // The caller chooses whether to show the loading popup, and the body is empty.
        send(context, ApiConstants.GET_MEMBER_INFO, null, showLoading, clazz, callback);
    }

    public <T> void updateMemberInfo(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.UPDATE_MEMBER_INFO, params, false, clazz, callback);
    }

    // ---------------- 会员卡 ----------------

    public <T, R> void getCards(Context context, boolean showLoading, Class<T> clazz, ResultCallback<R> callback) {
        // Decoded through listOrText: clazz String.class yields the card list as JSON text, and
        // any other class yields List<clazz>. R must be chosen to match.
        send(context, ApiConstants.GET_CARDS, null, showLoading, listOrText(clazz), callback);
    }

    public <T> void bindCard(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.BIND_CARD, params, false, clazz, callback);
    }

    public <T> void applyCard(Context context, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.APPLY_CARD, null, false, clazz, callback);
    }

    public <T> void unbindCard(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.UNBIND_CARD, params, false, clazz, callback);
    }

    public <T> void setCardState(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.SET_CARD_STATE, params, false, clazz, callback);
    }

    public <T> void getCardBalance(Context context, Map<String, ?> params, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        // One of the wrappers that pass showLoading through; most others hard-code false.
        send(context, ApiConstants.GET_CARD_BALANCE, params, showLoading, clazz, callback);
    }

    /**
     * 获取付款码；forceRefresh 为 true 时要求换一个新码（参数 forceRefresh）
     */
    public <T> void getConsumeCode(Context context, Map<String, ?> params, boolean forceRefresh, Class<T> clazz, ResultCallback<T> callback) {
        // Copies params into a new map, so the caller's map is left unchanged and may even be
        // read-only. Unlike send, params must not be null here, because the HashMap copy
        // constructor rejects null.
        Map<String, Object> map = new HashMap<>(params);
        // Put after the copy, so it replaces any forceRefresh entry the caller passed.
        map.put("forceRefresh", forceRefresh);
        send(context, ApiConstants.GET_CONSUME_CODE, map, false, clazz, callback);
    }

    public <T> void checkConsumeCode(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.CHECK_CONSUME_CODE, params, false, clazz, callback);
    }

    public <T> void getExpenseRecords(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_EXPENSE_RECORDS, params, false, clazz, callback);
    }

    // ---------------- 充值 ----------------

    public <T> void createRechargePayment(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.CREATE_RECHARGE_PAYMENT, params, false, clazz, callback);
    }

    public <T> void rechargeByCode(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.RECHARGE_BY_CODE, params, false, clazz, callback);
    }

    // ---------------- 优惠券 ----------------

    public <T> void getCoupons(Context context, Map<String, ?> params, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_COUPONS, params, showLoading, clazz, callback);
    }

    /**
     * 下单可用的优惠券（蛋糕与外卖），参数 storeId、goodsList，外卖另有 orderType
     */
    public <T> void getUsableCoupons(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<List<T>> callback) {
        // Unlike getMyCoupons, this is always decoded as List<T>, so the callback is typed
        // ResultCallback<List<T>> and no text form is available.
        send(context, ApiConstants.GET_USABLE_COUPONS, params, false, listOf(clazz), callback);
    }

    /**
     * 会员卡上未使用的优惠券（旧版选券页），无参数
     */
    public <T, R> void getMyCoupons(Context context, Class<T> clazz, ResultCallback<R> callback) {
        send(context, ApiConstants.GET_MY_COUPONS, null, false, listOrText(clazz), callback);
    }

    // ---------------- 门店 ----------------

    /**
     * 附近门店，参数 lat、lng、distance，最近的在前
     */
    public <T, R> void getNearbyStores(Context context, Map<String, ?> params, boolean showLoading, Class<T> clazz, ResultCallback<R> callback) {
        // The same rule as getCards applies: R is String for String.class and otherwise
        // List<clazz>.
        send(context, ApiConstants.GET_NEARBY_STORES, params, showLoading, listOrText(clazz), callback);
    }

    /**
     * 分页门店列表，参数 lat、lng、pageIndex、pageSize、storeName
     */
    public <T> void getStoreList(Context context, Map<String, ?> params, boolean showLoading, Class<T> clazz, ResultCallback<List<T>> callback) {
        // Always returns List<T>, whereas getNearbyStores also allows a text result through
        // listOrText.
        send(context, ApiConstants.GET_STORE_LIST, params, showLoading, listOf(clazz), callback);
    }

    public <T> void getStoreDetail(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_STORE_DETAIL, params, false, clazz, callback);
    }

    // ---------------- 蛋糕商品与收藏 ----------------

    public <T> void getClassics(Context context, Class<T> clazz, ResultCallback<List<T>> callback) {
        send(context, ApiConstants.GET_CLASSICS, null, false, listOf(clazz), callback);
    }

    public <T> CartRequest getProducts(Context context, Map<String, ?> params, boolean showLoading, Class<T> clazz, ResultCallback<List<T>> callback) {
        // Returns the handle from send. Cancelling it stops the result callback but still
        // dismisses the popup if one was shown.
        return send(context, ApiConstants.GET_PRODUCTS, params, showLoading, listOf(clazz), callback);
    }

    /**
     * 商品详情（蛋糕与外卖），参数 storeid、productid
     */
    public <T> void getProductDetail(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_PRODUCT_DETAIL, params, false, clazz, callback);
    }

    public <T> void checkCollect(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.CHECK_COLLECT, params, false, clazz, callback);
    }

    public <T> void addCollect(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.ADD_COLLECT, params, false, clazz, callback);
    }

    public <T> void deleteCollect(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.DELETE_COLLECT, params, false, clazz, callback);
    }

    /**
     * 我的喜欢列表（当前会员收藏的蛋糕商品）
     */
    public <T> void getCollectList(Context context, Class<T> clazz, ResultCallback<List<T>> callback) {
        // The only wrapper here that always shows the loading popup, because showLoading is
        // hard-coded to true.
        send(context, ApiConstants.GET_COLLECT_LIST, null, true, listOf(clazz), callback);
    }

    public <T, R> void getSubMenus(Context context, Class<T> clazz, ResultCallback<R> callback) {
        // Sends an empty body and decodes the data through listOrText.
        send(context, ApiConstants.GET_SUB_MENUS, null, false, listOrText(clazz), callback);
    }

    public <T, R> void getStoreProducts(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<R> callback) {
        send(context, ApiConstants.GET_STORE_PRODUCTS, params, false, listOrText(clazz), callback);
    }

    // ---------------- 订单 ----------------

    /**
     * 立即购买：生成待确认的订单信息
     */
    public <T> void createOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.CREATE_ORDER, params, false, clazz, callback);
    }

    /**
     * 提交蛋糕订单并取得支付信息
     */
    public <T> void submitOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.SUBMIT_ORDER, params, false, clazz, callback);
    }

    public <T> void previewOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.PREVIEW_ORDER, params, false, clazz, callback);
    }

    public <T> void payOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.PAY_ORDER, params, false, clazz, callback);
    }

    public <T> void getTakeCode(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_TAKE_CODE, params, false, clazz, callback);
    }

    public <T> void getOrderList(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<List<T>> callback) {
        // Decoded as List<T>, with the caller's params posted unchanged.
        send(context, ApiConstants.GET_ORDER_LIST, params, false, listOf(clazz), callback);
    }

    public <T> void getOrderDetail(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_ORDER_DETAIL, params, false, clazz, callback);
    }

    public <T> void cancelOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.CANCEL_ORDER, params, false, clazz, callback);
    }

    // ---------------- 外卖 ----------------

    public <T> void getWaiMaiTags(Context context, boolean showLoading, Class<T> clazz, ResultCallback<List<T>> callback) {
        send(context, ApiConstants.GET_WAI_MAI_TAGS, null, showLoading, listOf(clazz), callback);
    }

    public <T> void getWaiMaiProducts(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<List<T>> callback) {
        send(context, ApiConstants.GET_WAI_MAI_PRODUCTS, params, false, listOf(clazz), callback);
    }

    /**
     * 配置项，参数 key
     */
    public <T> void getSysConfig(Context context, String key, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        // The key string becomes the whole body through params.
        send(context, ApiConstants.GET_SYS_CONFIG, params("key", key), showLoading, clazz, callback);
    }

    /**
     * 门店的外卖购物车，参数 storeId
     */
    public <T> CartRequest getWaiMaiCart(Context context, int storeId, Class<T> clazz, ResultCallback<List<T>> callback) {
        // storeId is autoboxed into the map, so Gson writes it as a JSON number; for example, 12
        // posts {"storeId":12}. The handle is returned so the caller can cancel.
        return send(context, ApiConstants.GET_WAI_MAI_CART, params("storeId", storeId), false, listOf(clazz), callback);
    }

    public <T> void addWaiMaiCart(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.ADD_WAI_MAI_CART, params, false, clazz, callback);
    }

    public <T> void updateWaiMaiCart(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.UPDATE_WAI_MAI_CART, params, false, clazz, callback);
    }

    public <T> void removeWaiMaiCartGoods(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.REMOVE_WAI_MAI_CART_GOODS, params, false, clazz, callback);
    }

    /**
     * 清空购物车
     */
    public <T> void emptyWaiMaiCart(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.EMPTY_WAI_MAI_CART, params, false, clazz, callback);
    }

    /**
     * 清除失效商品
     */
    public <T> void deleteWaiMaiCart(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.DELETE_WAI_MAI_CART, params, false, clazz, callback);
    }

    public <T> void getFreightRule(Context context, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_FREIGHT_RULE, null, false, clazz, callback);
    }

    public <T> void getLinkInfo(Context context, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_LINK_INFO, null, false, clazz, callback);
    }

    /**
     * 服务器时间（秒）
     */
    public <T> void getServerTime(Context context, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_SERVER_TIME, null, showLoading, clazz, callback);
    }

    public <T> void submitWaiMaiOrder(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.SUBMIT_WAI_MAI_ORDER, params, false, clazz, callback);
    }

    // ---------------- 收货地址 ----------------

    public <T> void getAddressList(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<List<T>> callback) {
        send(context, ApiConstants.GET_ADDRESS_LIST, params, false, listOf(clazz), callback);
    }

    public <T> void saveAddress(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.SAVE_ADDRESS, params, false, clazz, callback);
    }

    public <T> void deleteAddress(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.DELETE_ADDRESS, params, false, clazz, callback);
    }

    // ---------------- 广告与内容、升级 ----------------

    /**
     * 广告位的广告列表，参数 code
     */
    public <T, R> void getBanners(Context context, String code, Class<T> clazz, ResultCallback<R> callback) {
        // The slot code is the only body field, and the data comes back through listOrText.
        send(context, ApiConstants.GET_BANNERS, params("code", code), false, listOrText(clazz), callback);
    }

    public <T> void getBannerDetail(Context context, Map<String, ?> params, Class<T> clazz, ResultCallback<T> callback) {
        send(context, ApiConstants.GET_BANNER_DETAIL, params, false, clazz, callback);
    }

    /**
     * 检查新版本，参数 platform
     */
    public <T> void checkForUpdate(Context context, int platform, boolean showLoading, Class<T> clazz, ResultCallback<T> callback) {
        // platform is autoboxed and sent as a JSON number.
        send(context, ApiConstants.CHECK_FOR_UPDATE, params("platform", platform), showLoading, clazz, callback);
    }
}
