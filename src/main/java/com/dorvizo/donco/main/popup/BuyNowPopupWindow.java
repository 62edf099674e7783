/*
 * Bottom popup where a shopper picks one item per sale property of a product, a quantity and, in
 * store mode, a delivery method and a time slot, then confirms the purchase through
 * OnBuyNowListener. Each goods variant's relation id and status are first recorded on the property
 * items it contains. selectItem then uses those maps to keep the picks in selectedItems, to
 * resolve the matching GoodsBean once every property has a pick, and to disable items that no
 * available variant can pair with the current picks. The buy-type and time popups are built
 * lazily: choosing a new buy type clears the time and reopens the time selector, and the time
 * selector fetches server time before building slots. Default items are auto-selected on the first
 * show and again whenever setData resets the selection.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.BuyTimeBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.BuyTypeBean;
import com.dorvizo.donco.main.modle.bean.store.detail.GoodsBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ProductDetailBean;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.main.popup.adapter.ProductProperyAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.CalendarTextUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.widget.AmountView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;

import unnamed.AppUtils;
import unnamed.ResultCallback;
import unnamed.ApiClient;
import com.bigkoo.pickerview.view.TimePickerView;

public class BuyNowPopupWindow extends BasePopupWindow {

    private String logTag = "BuyNowPopupWindow";
    private Context context;
    private ImageView closeImage;
    private TextView titleText;
    private TextView priceText;
    private RecyclerView recyclerView;
    private AmountView amountView;
    private RelativeLayout buyTypeLayout;
    private RelativeLayout pickTimeLayout;
    private TextView buyTypeText;
    private TextView pickTimeText;
    private TextView pickTimeNameText;
    private TextView storeNameText;
    private Button buyNowButton;

    /**
     * Variant matching the full current selection, or null while any property lacks a pick or no
     * variant matches; the buy button and the time selector both require it.
     */
    private GoodsBean selectedGoods;
    private OnBuyNowListener listener;
    private ProductProperyAdapter propertyAdapter;
    private BottomOptionPopupWindow<BuyTypeBean> buyTypePopup;
    private TimeSelectPopupWindow timePopup;
    private ArrayList<BuyTypeBean> sendBuyTypeList;
    /**
     * Day entries, each with its hour list, rebuilt before every time popup; the popup's day and
     * time indices point into this list.
     */
    private ArrayList<BuyTimeBean> timeBeans = new ArrayList<>();

    private ProductDetailBean productDetail;
    private StoreBean storeBean;
    /**
     * Maps a sale property's index to the item picked in it, so there is at most one pick per
     * property; a full selection means its size equals the adapter's row count.
     */
    private HashMap<Integer, ItemBean> selectedItems;
    /**
     * Stays true until default items have been auto-selected; the show methods check it so that
     * auto-selection happens on the first show only.
     */
    private boolean needsInit = true;
    /**
     * A goods status equal to this value marks the variant as unavailable, and such variants never
     * make an item checkable.
     */
    private int unavailableStatus = 0;

    public static final int MODE_STORE = 0;
    public static final int MODE_DIRECT = 1;

    private int mode;   // 0:店铺购买, 1:直购
    private int defaultBuyType = 1;
    private int sendBuyType = 2;
    private int selectedBuyType = 1;
    private String pickDay = "";
    private String pickHours = "";

    /**
     * Display names parallel to buyTypeValues: index 0 is store pickup (value 1) and index 1 is
     * home delivery (value 2).
     */
    private static final String[] buyTypeNames = {"到店自提", "送货上门"};
    private static final int[] buyTypeValues = {1, 2};

    /**
     * initViews must run before bindDetail, which writes to the title, price and adapter views;
     * initSaleProperties only touches the beans, so it can run first.
     */
    public BuyNowPopupWindow(Context context, ProductDetailBean productDetail, int mode, StoreBean storeBean) {
        super(context);
        setContentView(createPopupById(R.layout.basetools_popup_buy_now));
        setPopupGravity(Gravity.BOTTOM);
        setPopupFadeEnable(false);
        this.context = context;
        this.productDetail = productDetail;
        this.mode = mode;
        this.storeBean = storeBean;
        this.defaultBuyType = mode == MODE_STORE ? 1 : 1;
        this.needsInit = true;
        this.selectedItems = new HashMap<>();
        initSaleProperties();
        initViews();
        bindDetail();
    }

    /**
     * Collects the picks of all properties in the map's iteration order; findMatchingGoods matches
     * them by containment, so that order does not affect the result.
     */
    private List<ItemBean> getCheckedItems() {
        List<ItemBean> result = new ArrayList<>();
        for (Integer key : selectedItems.keySet()) {
            result.add(selectedItems.get(key));
        }
        return result;
    }

    /**
     * Shows the title, the first variant's prices as a starting price and the property rows; the
     * store name appears, wrapped as "< name >", only in store mode with a store.
     */
    private void bindDetail() {
        if (productDetail != null) {
            titleText.setText(productDetail.getTitle());
            List<GoodsBean> goodsBeans = productDetail.getGoodsList();
            if (goodsBeans != null && !goodsBeans.isEmpty()) {
                GoodsBean goodsBean = goodsBeans.get(0);
                if (goodsBean != null) {
                    setPriceText(String.valueOf(goodsBean.getCostPrice()), String.valueOf(goodsBean.getPrice()));
                }
            }
            propertyAdapter.setNewData(productDetail.getSalePropertyList());
        }
        if (mode == MODE_STORE && storeBean != null) {
            storeNameText.setVisibility(View.VISIBLE);
            storeNameText.setText(String.format("< %s >", storeBean.getStoreName()));
        } else {
            storeNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds each item's map from relation id to status for the variants containing it, then
     * disables items that appear in no available variant, matching through ItemBean.equals in
     * contains and HashSet. Example: sizes S and M with color Red, variant S+Red at status 1 and
     * M+Red at status 0; M is in allSet but in no list of allItemSet, so it stays in allList and
     * is set uncheckable.
     */
    private void initSaleProperties() {
        if (productDetail == null) return;

        List<SalePropertyBean> salePropertyList = productDetail.getSalePropertyList();
        List<GoodsBean> goodsBeans = productDetail.getGoodsList();

        if (salePropertyList == null || salePropertyList.isEmpty()) return;
        if (goodsBeans == null || goodsBeans.isEmpty()) return;

        // Starts with every item checkable so that disabling from an earlier run does not carry
        // over.
        for (int i = 0; i < salePropertyList.size(); i++) {
            for (int j = 0; j < salePropertyList.get(i).getItemList().size(); j++) {
                salePropertyList.get(i).getItemList().get(j).setCanCheck(true);
            }
        }

        for (int i = 0; i < goodsBeans.size(); i++) {
            for (int j = 0; j < salePropertyList.size(); j++) {
                for (int k = 0; k < salePropertyList.get(j).getItemList().size(); k++) {
                    ItemBean itemBean = salePropertyList.get(j).getItemList().get(k);

                    if (goodsBeans.get(i).getGoodsTypeItemList().contains(itemBean)) {
                        Map<Integer, Integer> map = itemBean.getMap();
                        // An item with no map gets a fresh one; later variants add to the stored
                        // map, and a rerun overwrites the same keys.
                        if (itemBean.getMap() == null) {
                            map = new HashMap<>();
                        }

                        map.put(goodsBeans.get(i).getRelationId(), goodsBeans.get(i).getStatus());
                        productDetail.getSalePropertyList().get(j).getItemList().get(k).setMap(map);
                    }

                }
            }
        }

        Set<List<ItemBean>> allItemSet = new HashSet<List<ItemBean>>();
        Set<ItemBean> itemBeans = new HashSet<>();
        Set<ItemBean> allSet = new HashSet<ItemBean>();
        // allSet gathers every item, while allItemSet gathers the item lists of variants that are
        // not unavailable and contain at least one property item.
        for (int i = 0; i < goodsBeans.size(); i++) {
            for (int j = 0; j < salePropertyList.size(); j++) {
                for (int k = 0; k < salePropertyList.get(j).getItemList().size(); k++) {
                    allSet.add(salePropertyList.get(j).getItemList().get(k));

                    if (goodsBeans.get(i).getGoodsTypeItemList().contains(salePropertyList.get(j).getItemList().get(k))) {
                        if (goodsBeans.get(i).getStatus() != unavailableStatus) {
                            allItemSet.add(goodsBeans.get(i).getGoodsTypeItemList());
                        }
                    }
                }
            }
        }

        Logger.debug(logTag, "allSet: " + new Gson().toJson(allSet));
        Logger.debug(logTag, "allItemSet: " + new Gson().toJson(allItemSet));

        for (List<ItemBean> itemList : allItemSet) {
            itemBeans.addAll(itemList);
        }

        List<ItemBean> allList = new ArrayList<>();
        List<ItemBean> allItem = new ArrayList<>();
        allList.addAll(allSet);
        allItem.addAll(itemBeans);

        Logger.debug(logTag, "allItem: " + new Gson().toJson(allItem));
        // Whatever remains in allList belongs to no available variant.
        allList.removeAll(allItem);
        Logger.debug(logTag, "allList: " + new Gson().toJson(allList));

        for (ItemBean itemBean : allList) {
            for (int i = 0; i < salePropertyList.size(); i++) {
                for (int j = 0; j < salePropertyList.get(i).getItemList().size(); j++) {
                    if (itemBean.equals(salePropertyList.get(i).getItemList().get(j))) {
                        productDetail.getSalePropertyList().get(i).getItemList().get(j).setCanCheck(false);
                    }
                }
            }
        }
        Logger.debug(logTag, "initDetail: " + new Gson().toJson(productDetail.getSalePropertyList()));
    }

    /**
     * Binds views and wires listeners; tag taps go through selectItem, which updates checked and
     * checkable flags and refreshes the adapter.
     */
    private void initViews() {
        closeImage = findViewById(R.id.mIvClose);
        titleText = findViewById(R.id.mTvTitle);
        priceText = findViewById(R.id.mTvPrice);
        recyclerView = findViewById(R.id.mRecycleView);
        amountView = findViewById(R.id.mAmountView);
        buyTypeLayout = findViewById(R.id.rlBuyType);
        pickTimeLayout = findViewById(R.id.rlPickTime);
        buyTypeText = findViewById(R.id.mTvBuyType);
        pickTimeText = findViewById(R.id.mTvPickTime);
        pickTimeNameText = findViewById(R.id.mTvPickTimeName);
        buyNowButton = findViewById(R.id.mBtnBuyNow);
        storeNameText = findViewById(R.id.mTvStoreName);

        // 规格
        propertyAdapter = new ProductProperyAdapter(context);
        propertyAdapter.setOnTagSelectListener((parentIndex, tagIndex) -> {
            selectItem(parentIndex, tagIndex);
            Logger.debug(logTag, "detailBean: " + new Gson().toJson(productDetail.getSalePropertyList()));
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5.0F), 1));
        propertyAdapter.bindToRecyclerView(recyclerView);

        closeImage.setOnClickListener(v -> dismiss());

        buyTypeLayout.setOnClickListener(v -> showBuyTypePopup());
        pickTimeLayout.setOnClickListener(v -> showTimeSelector());

        // The buy type and pick time rows only apply to store purchases, so direct mode hides
        // them.
        if (mode == MODE_STORE) {
            buyTypeLayout.setVisibility(View.VISIBLE);
            pickTimeLayout.setVisibility(View.VISIBLE);
        } else {
            buyTypeLayout.setVisibility(View.GONE);
            pickTimeLayout.setVisibility(View.GONE);
        }

        storeNameText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreClick();
            }
        });

        // Checks run in order: a resolved variant, a positive amount, then in store mode a buy
        // type and both pick day and hours, with each missing piece opening its selector instead
        // of buying. Direct mode skips the buy type and time checks and passes pickDay and
        // pickHours as they are, which are empty unless set.
        buyNowButton.setOnClickListener(v -> {
            if (selectedGoods == null) {
                showSelectHint();
            } else if (amountView.getAmount() <= 0) {
                UiUtils.showToast(context, "购买商品数应该大于0");
            } else if (mode == MODE_STORE) {
                if (selectedBuyType < 0) {
                    showBuyTypePopup();
                } else if (TextUtils.isEmpty(pickDay) || TextUtils.isEmpty(pickHours)) {
                    showTimeSelector();
                } else {
                    if (listener != null) {
                        listener.onBuyNowClick(selectedGoods, amountView.getAmount(), selectedBuyType, pickDay, pickHours);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onBuyNowClick(selectedGoods, amountView.getAmount(), selectedBuyType, pickDay, pickHours);
                }
            }
        });
    }

    /**
     * Clears picks, recomputes checkability and bindings for the current detail, auto-selects
     * defaults, and returns the buy type to store pickup with no pick time. initSaleProperties
     * must rebuild the item maps before autoSelectDefaultItems calls selectItem, which reads them.
     */
    private void resetSelection() {
        if (selectedItems == null) {
            selectedItems = new HashMap<>();
        }
        selectedItems.clear();
        initSaleProperties();
        bindDetail();
        autoSelectDefaultItems();
        selectedBuyType = buyTypeValues[0];
        buyTypeText.setText(buyTypeNames[0]);
        pickDay = "";
        pickHours = "";
        pickTimeText.setText("");
    }

    /**
     * timestamp is in seconds from the server; a non-positive value, including the 0 passed on
     * error, builds slots from a null base date.
     */
    private void onSystemTimeLoaded(long timestamp) {
        if (timestamp > 0) {
            Logger.debug(logTag, "getSystemDateTimeSuccess: ServerDateTime: " + DateUtils.formatEpochSeconds(timestamp, 0));
            Date currentDate = DateUtils.secondsToDate(timestamp);
            buildTimeOptions(currentDate);
        } else {
            buildTimeOptions(null);
        }

        if (timePopup == null) {
            timePopup = new TimeSelectPopupWindow(getContentView().getContext());
            // Reads timeBeans when the callback fires, so it indexes the list built just before
            // this show even though buildTimeOptions replaces the field.
            timePopup.setSelectListener((int dayIndex, int timeIndex) -> {
                pickDay = timeBeans.get(dayIndex).getDay();
                pickHours = timeBeans.get(dayIndex).getHours().get(timeIndex);
                pickTimeText.setText(String.format("%s %s", DateUtils.formatDateString(pickDay, 8), pickHours));
                timePopup.dismiss();
            });
        }

        timePopup.setTimes(timeBeans);
        timePopup.showPopupWindow();
    }

    /**
     * Only store purchases with a store offer a buy type choice. The option popup is built once,
     * but its options are rebuilt on every show because setData can change the store.
     */
    private void showBuyTypePopup() {
        if (mode == MODE_DIRECT) {
            return;
        }

        if (storeBean == null) {
            return;
        }

        if (buyTypePopup == null) {
            buyTypePopup = new BottomOptionBuilder<BuyTypeBean>(getContext(), "请选择提货方式")
                    .setCancelSize(12.0F)
                    .setItemColor(getContext().getResources().getColor(R.color.blue))
                    .setHighlightColor(getContext().getResources().getColor(R.color.blue))
                    .setOnOptionSelectedListener((popup, view, position, item) -> {
                        // Re-choosing the current type only closes the popup and keeps the chosen
                        // time.
                        if (selectedBuyType == item.getId()) {
                            popup.dismiss();
                            return;
                        }

                        // A new type invalidates the chosen time, since slots depend on
                        // selectedBuyType, so the time is cleared and the label switches between
                        // pickup time (1) and send time (2).
                        selectedBuyType = item.getId();
                        buyTypeText.setText(item.getName());
                        pickDay = "";
                        pickHours = "";
                        pickTimeText.setText("");
                        if (selectedBuyType == 1) {
                            pickTimeNameText.setText(context.getResources().getString(R.string.pick_up_time));
                        } else if (selectedBuyType == 2) {
                            pickTimeNameText.setText(context.getResources().getString(R.string.send_time));
                        }

                        popup.dismiss();
                        // The time selector opens 250 ms after this popup is dismissed, not within
                        // the same call.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            showTimeSelector();
                        }, 250L);
                    })
                    .build();
        }

        if (sendBuyTypeList == null) {
            sendBuyTypeList = new ArrayList<>();
        }
        sendBuyTypeList.clear();

        // Delivery is offered only when getIsOpenSend() is positive; otherwise pickup is the sole
        // option.
        if (storeBean.getIsOpenSend() > 0) {
            for (int i = 0; i < buyTypeNames.length; i++) {
                sendBuyTypeList.add(new BuyTypeBean(buyTypeNames[i], buyTypeValues[i]));
            }
        } else {
            sendBuyTypeList.add(new BuyTypeBean(buyTypeNames[0], buyTypeValues[0]));
        }

        buyTypePopup.setData(sendBuyTypeList);
        buyTypePopup.showPopupWindow();
    }

    /**
     * Time slots need a resolved variant, so without one the missing properties are named instead.
     * Otherwise server time is fetched and onSystemTimeLoaded builds and shows the slots; on error
     * it continues with 0, so the popup still opens.
     */
    private void showTimeSelector() {
        if (selectedGoods == null) {
            showSelectHint();
            return;
        }

        ApiClient.getInstance().getServerTime(getContext(), true, Long.class, new ResultCallback<Long>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                onSystemTimeLoaded(0L);
            }

            @Override
            public void onSuccess(Long bean) {
                Logger.debug(logTag, "SystemDateTime:" + bean);
                onSystemTimeLoaded(bean.longValue());
            }
        });
    }

    /**
     * Picks the first item, scanning properties and items in order, whose value matches one of
     * three preset size values; if none matches, the first item of the first property is picked.
     * Only one property gets a pick here, so a product with several properties still needs the
     * shopper to complete the selection before a variant resolves.
     */
    private void autoSelectDefaultItems() {
        if (productDetail == null) return;

        for (int i = 0; i < productDetail.getSalePropertyList().size(); i++) {
            for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                ItemBean itemBean = productDetail.getSalePropertyList().get(i).getItemList().get(j);

                if (itemBean != null && (TextUtils.equals(itemBean.getPropertyValue(), "8寸")
                        || TextUtils.equals(itemBean.getPropertyValue(), "8英寸")
                        || TextUtils.equals(itemBean.getPropertyValue(), "2磅"))) {
                    needsInit = false;
                    selectItem(i, j);
                    return;
                }
            }
        }

        needsInit = false;
        // If item (0, 0) is uncheckable, selectItem leaves the selection empty and only refreshes
        // the adapter.
        selectItem(0, 0);
    }

    /**
     * Builds a toast naming each property that has no pick. Example: with Size picked at index 0
     * and Color unpicked, the text is the prompt followed by "Color" in quotes, with the trailing
     * comma removed.
     */
    private void showSelectHint() {
        if (selectedGoods != null) return;

        StringBuilder msg = new StringBuilder();
        msg.append("请选择");

        Set<Integer> keySet = selectedItems.keySet();
        for (int i = 0; i < propertyAdapter.getData().size(); i++) {
            if (keySet.contains(i)) {
                continue;
            }

            SalePropertyBean propertyBean = propertyAdapter.getItem(i);
            if (propertyBean == null) {
                continue;
            }
            msg.append(" ").append("\"").append(propertyBean.getPropertyName()).append("\"").append(",");
        }

        String result = msg.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        UiUtils.showToast(getContext(), result);
    }

    /**
     * Toggles the tapped item, resolves the variant when every property has a pick, then
     * recomputes which items can still be checked. A tap on an uncheckable item changes nothing
     * but still refreshes the adapter.
     */
    private void selectItem(int parentIndex, int tagIndex) {
        List<SalePropertyBean> salePropertyList = productDetail.getSalePropertyList();
        List<GoodsBean> goodsBeans = productDetail.getGoodsList();

        if (salePropertyList == null || salePropertyList.isEmpty()) return;

        List<ItemBean> property = salePropertyList.get(parentIndex).getItemList();
        if (property == null || property.isEmpty()) {
            return;
        }

        if (goodsBeans == null || goodsBeans.isEmpty()) {
            return;
        }

        if (property.get(tagIndex).isCanCheck()) {
            // Tapping the checked item clears this property's pick; tapping another item replaces
            // the pick and unchecks its siblings, keeping one checked item per property.
            if (property.get(tagIndex).isChecked()) {
                selectedItems.remove(parentIndex);
                property.get(tagIndex).setChecked(false);
            } else {
                selectedItems.put(parentIndex, property.get(tagIndex));
                for (int j = 0; j < property.size(); j++) {
                    property.get(j).setChecked(false);
                }
                property.get(tagIndex).setChecked(true);
            }

            // When all properties are picked, the variant is looked up and the listener hears
            // about it only if one matches; otherwise the prices show "--".
            if (selectedItems.size() == propertyAdapter.getItemCount()) {
                List<ItemBean> checkedItems = getCheckedItems();
                GoodsBean matchedGoods = findMatchingGoods(checkedItems);
                setSelectedGoods(matchedGoods);
                if (matchedGoods != null && listener != null) {
                    listener.onItemsChanged(checkedItems, matchedGoods);
                }
            } else {
                setSelectedGoods(null);
            }

            // Checkability is recomputed from scratch, so every item starts checkable again.
            for (int i = 0; i < salePropertyList.size(); i++) {
                for (int j = 0; j < salePropertyList.get(i).getItemList().size(); j++) {
                    salePropertyList.get(i).getItemList().get(j).setCanCheck(true);
                }
            }

            int count = 1;
            Set<List<ItemBean>> goodsSet = new HashSet<>();
            Set<Set<Integer>> keysSet = new HashSet<>();
            Set<Set<Integer>> goodsStatusKeysSet = new HashSet<>();

            int totalGoodsSize = goodsBeans.size();
            boolean checkFlag = true;

            // count is the number of combinations of one item per property. If it equals the
            // number of available variants, every combination exists and no item is disabled.
            // Example: 2 sizes × 2 colors gives 4, and 4 available variants skip the pass below.
            for (int i = 0; i < salePropertyList.size(); i++) {
                count *= salePropertyList.get(i).getItemList().size();
            }

            for (int i = 0; i < goodsBeans.size(); i++) {
                if (goodsBeans.get(i).getStatus() == unavailableStatus) {
                    totalGoodsSize--;
                }
            }

            if (count == totalGoodsSize) {
                checkFlag = false;
            }

            for (int i = 0; i < goodsBeans.size(); i++) {
                for (Map.Entry<Integer, ItemBean> entry : selectedItems.entrySet()) {
                    if (i == entry.getKey()) {
                        if (goodsBeans.get(i).getStatus() != unavailableStatus) {
                            goodsSet.add(goodsBeans.get(i).getGoodsTypeItemList());
                        }
                    } else if (goodsBeans.get(i).getGoodsTypeItemList().contains(entry.getValue())) {
                        if (goodsBeans.get(i).getStatus() != unavailableStatus) {
                            goodsSet.add(goodsBeans.get(i).getGoodsTypeItemList());
                        }
                    }
                }
            }

            // For each property i, mapTemp[i] ends as the relation ids of available variants
            // consistent with every other property's pick, and map[i] as those that also match
            // property i's own pick. An item is checkable when any available variant in its map is
            // in its property's mapTemp list.
            if (checkFlag) {
                Set<ItemBean> canCheckItems = new HashSet<>();
                Map<Integer, List<Integer>> mapTemp = new HashMap<>();
                Map<Integer, List<Integer>> map = new HashMap<>();

                for (int i = 0; i < salePropertyList.size(); i++) {
                    Set<Integer> tempSet = new HashSet<>();
                    List<Integer> list = new ArrayList<>();
                    Set<Integer> resultSet = new HashSet<>();
                    List<Integer> resultList = new ArrayList<>();
                    List<Integer> pickList = null;

                    // The first property seeds the candidates with the ids of every available
                    // variant found in its items' maps, kept in first-seen order without repeats.
                    if (i == 0) {
                        for (int j = 0; j < salePropertyList.get(i).getItemList().size(); j++) {
                            // An item contained in no goods has no map and adds no relation ids.
                            if (salePropertyList.get(i).getItemList().get(j).getMap() == null) {
                                continue;
                            }
                            for (Map.Entry<Integer, Integer> entry : salePropertyList.get(i).getItemList().get(j).getMap().entrySet()) {
                                if (entry.getValue() != unavailableStatus) {
                                    if (tempSet.add(entry.getKey())) {
                                        list.add(entry.getKey());
                                    }
                                }
                            }
                        }

                        resultSet.addAll(list);
                        resultList.addAll(list);
                    } else {
                        // Later properties start from the previous property's narrowed list; list
                        // is a separate copy, so mapTemp[i] does not take in property i's own
                        // pick.
                        tempSet.addAll(map.get(i - 1));
                        list.addAll(map.get(i - 1));
                        resultList.addAll(map.get(i - 1));
                    }

                    // A pick in this property narrows resultList to the available variants
                    // containing the picked item, and those ids become pickList, which narrows the
                    // earlier properties below.
                    if (selectedItems.containsKey(i)) {
                        if (salePropertyList.get(i).getItemList().contains(selectedItems.get(i))) {
                            Set<Integer> seenPickedIds = new HashSet<>();
                            List<Integer> pickedIds = new ArrayList<>();
                            for (Map.Entry<Integer, Integer> entry : selectedItems.get(i).getMap().entrySet()) {
                                if (entry.getValue() != unavailableStatus) {
                                    if (seenPickedIds.add(entry.getKey())) {
                                        pickedIds.add(entry.getKey());
                                    }
                                }
                            }
                            resultList.retainAll(pickedIds);
                            pickList = pickedIds;
                        }
                    }

                    mapTemp.put(i, list);
                    map.put(i, resultList);

                    // The new candidate list and this property's pick are intersected back into
                    // the earlier properties' lists, so a pick further down also narrows the
                    // properties above it.
                    for (int j = 0; j <= i; j++) {
                        if (mapTemp.containsKey(j) && map.containsKey(j)) {
                            List<Integer> integerList = mapTemp.get(j);
                            List<Integer> result = map.get(j);
                            // Property j's own candidate list is narrowed only by picks in later
                            // properties, never by its own pick, so the alternatives within
                            // property j stay open.
                            if (j < i && pickList != null) {
                                integerList.retainAll(pickList);
                            }
                            result.retainAll(map.get(i));
                            mapTemp.put(j, integerList);
                            map.put(j, result);
                        }
                    }
                }

                // Example: variants 1 S+Red, 2 S+Blue and 3 M+Red are available and 4 M+Blue is
                // unavailable. Picking M leaves [3] as the color candidates, so Blue, whose map
                // holds 2 and the unavailable 4, is disabled, while both sizes stay checkable.
                // Items with no map belong to no variant and are never collected.
                for (Map.Entry<Integer, List<Integer>> entry : mapTemp.entrySet()) {
                    for (int i = 0; i < salePropertyList.get(entry.getKey()).getItemList().size(); i++) {
                        Map<Integer, Integer> itemMap = salePropertyList.get(entry.getKey()).getItemList().get(i).getMap();
                        if (itemMap == null) {
                            continue;
                        }
                        for (Integer key : itemMap.keySet()) {
                            if (itemMap.get(key) != unavailableStatus) {
                                if (entry.getValue().contains(key)) {
                                    canCheckItems.add(salePropertyList.get(entry.getKey()).getItemList().get(i));
                                    break;
                                }
                            }
                        }
                    }
                }

                // Every item not collected above is disabled.
                for (int i = 0; i < salePropertyList.size(); i++) {
                    for (int j = 0; j < salePropertyList.get(i).getItemList().size(); j++) {
                        if (!canCheckItems.contains(salePropertyList.get(i).getItemList().get(j))) {
                            salePropertyList.get(i).getItemList().get(j).setCanCheck(false);
                        }
                    }
                }
            }
        }

        // Refreshes all rows, since checked and checkable flags can change in any property.
        if (propertyAdapter != null) {
            propertyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides in from the bottom over 400 ms; the dismiss animation slides back down over the same
     * time.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM.duration(400L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM.duration(400L)).toDismiss();
    }

    /**
     * Defaults are auto-selected after the popup is shown and only while needsInit is set, so
     * reopening the popup keeps the shopper's picks.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if (needsInit) {
            autoSelectDefaultItems();
            needsInit = false;
        }
    }

    @Override
    public void showPopupWindow(View view) {
        super.showPopupWindow(view);
        if (needsInit) {
            autoSelectDefaultItems();
            needsInit = false;
        }
    }

    /**
     * The argument is used as a view id passed to findViewById on the popup's context, and the
     * popup is anchored to that view; default selection follows as in the other show methods.
     */
    public void showPopupWindow(int gravity) {
        super.showPopupWindow(getContext().findViewById(gravity));
        if (needsInit) {
            autoSelectDefaultItems();
            needsInit = false;
        }
    }

    public void setOnBuyNowListener(OnBuyNowListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the product and store and resets the whole selection immediately, without waiting
     * for a show.
     */
    public void setData(ProductDetailBean productDetail, StoreBean storeBean) {
        this.productDetail = productDetail;
        this.storeBean = storeBean;
        resetSelection();
    }

    /**
     * Returns the first variant, in list order, whose item list contains every checked item, and
     * stops with null as soon as a variant lists more items than were checked. Example: checked
     * [S, Red] matches a variant listing [S, Red] but not one listing [S, Blue], where the inner
     * loop breaks at Red.
     */
    private GoodsBean findMatchingGoods(List<ItemBean> checkedItems) {
        List<GoodsBean> goodsBeans = productDetail.getGoodsList();
        if (goodsBeans == null || checkedItems == null) {
            return null;
        }

        List<List<ItemBean>> goodsTypeList = new ArrayList<>();
        for (GoodsBean bean : goodsBeans) {
            goodsTypeList.add(bean.getGoodsTypeItemList());
        }

        for (int i = 0; i < goodsTypeList.size(); i++) {
            List<ItemBean> itemList = goodsTypeList.get(i);
            if (checkedItems.size() < itemList.size()) {
                return null;
            }

            for (int j = 0; j < checkedItems.size(); j++) {
                if (itemList.contains(checkedItems.get(j))) {
                    if (j == checkedItems.size() - 1) {
                        return goodsBeans.get(i);
                    }
                } else {
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Sets the picker title from the selected date: year, month (plus 1 because Calendar months
     * start at zero) and day feed CalendarTextUtils for the prefix, the month-day text and the
     * weekday name.
     */
    private void bindPickTimeText(TimePickerView picker, String selected) {
        if (picker == null || TextUtils.isEmpty(selected)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.parseDate(selected);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String yearPrefix = CalendarTextUtils.formatYearPrefix(year, month, day, false);
        String monthDay = CalendarTextUtils.formatMonthDay(year, month, day);
        String weekName = CalendarTextUtils.getWeekdayName(year, month, day);

        picker.setTitleText(String.format("%s%s年 %s", yearPrefix, monthDay, weekName));
    }

    /**
     * Rebuilds the slots for the current buy type and the product's stock days, also passing
     * whether stock days is below 1; with no detail or no resolved variant, the list is left
     * empty.
     */
    private void buildTimeOptions(Date serverBaseDate) {
        if (timeBeans == null) {
            timeBeans = new ArrayList<>();
        }

        timeBeans.clear();
        if (productDetail == null || selectedGoods == null) {
            return;
        }

        timeBeans = AppUtils.getBuyTimeSlotsWithCutoff(serverBaseDate, selectedBuyType, productDetail.getStockDays(), productDetail.getStockDays() < 1);
    }

    /**
     * Keeps the price display in step with the selection: the variant's costPrice is shown as the
     * current price and price as the struck-through one, or "--" for both when the selection is
     * cleared.
     */
    private void setSelectedGoods(GoodsBean goodsBean) {
        selectedGoods = goodsBean;
        if (selectedGoods != null) {
            setPriceText(String.valueOf(selectedGoods.getCostPrice()), String.valueOf(selectedGoods.getPrice()));
        } else {
            setPriceText("--", "--");
        }
    }

    /**
     * Builds one styled line: the current price in larger black text, a 9 dp gap, then the other
     * price smaller, gray, italic and struck through, each prefixed with ¥ after decimal
     * formatting.
     */
    private void setPriceText(String currentPrice, String normalPrice) {
        SpanUtils.with(priceText)
                .append(String.format("¥%s", StringUtils.formatDecimalString(currentPrice)))
                .setFontSize(15, true)
                .setForegroundColor(getContext().getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9f))
                .append(String.format("¥%s", StringUtils.formatDecimalString(normalPrice)))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(getContext().getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
    }

    public void setButtonText(CharSequence text) {
        if (buyNowButton != null) {
            buyNowButton.setText(text);
        }
    }

    /**
     * Callbacks to the host for store name taps, for a confirmed purchase with its variant,
     * amount, buy type and pick time, and for each full selection that resolves to a variant.
     */
    public interface OnBuyNowListener {
        void onStoreClick();

        void onBuyNowClick(GoodsBean goodsBean, int amount, int buyType, String pickDay, String pickHours);

        void onItemsChanged(List<ItemBean> checkedItems, GoodsBean goodsBean);
    }
}
