/*
 * Shows a centered popup where the user picks one value in each sale-property row of a product.
 * Once every row has a choice, the matching goods variant sets the price text and the quantity
 * stepper. Callers get the popup from newInstance and then call setProductDetail. That call resets
 * the selection, works out which values can be checked from the goods list and preselects
 * defaults. selectItem toggles a value in selectedItemMap, resolves the goods when all rows are
 * chosen, and recomputes the canCheck flags on the shared ProductDetailBean before refreshing the
 * adapter. Stepper events reach the SelectListener only while a goods is resolved; otherwise a
 * toast lists the rows not yet chosen.
 */
package com.dorvizo.donco.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.detail.GoodsBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ProductDetailBean;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.PopupAnimations;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.widget.add.AnimShopButton;
import com.dorvizo.donco.widget.add.IOnAddDelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AppUtils;

public class WaiMaiSelectProductPopup extends BasePopupWindow {

    /**
     * onSelectionComplete fires each time a tap leaves every row chosen and passes the goods that
     * matched, which can be null. onAddDelClick fires on successful stepper changes, and only
     * while a goods is resolved.
     */
    public interface SelectListener {
        void onSelectionComplete(List<ItemBean> selectedItems, GoodsBean goods);

        void onAddDelClick(View view, GoodsBean goods, int count);
    }

    private WaimaiProductProperyAdapter adapter;
    private TextView titleView;                                    //标题
    private TextView priceView;                                    //商品价格
    private AnimShopButton addButton;                              //数量加减
    private ImageView closeView;                                   //关闭按钮
    private RecyclerView recyclerView;                             //属性列表
    /**
     * Keyed by row index in getSalePropertyList, with that row's chosen item as the value. There
     * is at most one entry per row, so its size equals the adapter item count once every row is
     * chosen.
     */
    private HashMap<Integer, ItemBean> selectedItemMap;            //已选定的
    private ProductDetailBean productDetail;                       //商品详情
    private SelectListener selectListener;                         //选择事件监听器
    private GoodsBean selectedGoods;                               //被选中的商品
    private String TAG = "WaiMaiSelectProductPopDialog";
    /**
     * Goods whose status differs from this value are left out of every combination that keeps a
     * value checkable.
     */
    private int availableStatus = 1;                                // 商品可用状态

    /**
     * The order follows HashMap key iteration rather than a guaranteed row order. The matcher in
     * getGoodsQuentityFromCheckedItems only uses contains, so order does not matter there.
     */
    private List<ItemBean> getCheckedItems() {
        final List<ItemBean> checkedItems = new ArrayList<>();

        for (final Integer prepareItem : selectedItemMap.keySet()) {
            checkedItems.add(selectedItemMap.get(prepareItem));
        }

        return checkedItems;
    }

    private void initAdapter() {
        selectedItemMap = new HashMap<>();
        // At construction productDetail is still null, so the adapter starts empty; setupData
        // later hands it the rows.
        adapter = new WaimaiProductProperyAdapter(null == productDetail ? null : productDetail.getSalePropertyList());
        // The adapter reports the row index and the index of the value inside that row, which is
        // exactly the pair selectItem expects.
        adapter.setItemClickListener((position, itemIndex) -> {
            selectItem(position, itemIndex);
            Logger.debug(TAG, "detailBean: " + new Gson().toJson(productDetail.getSalePropertyList()));
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void bindListeners() {
        // addButton is passed to onAddDelClick as the source view.
        closeView.setOnClickListener(v -> dismiss());
        addButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int count) {
                // With no resolved goods the count is stepped back by one. For example, a tap that
                // raises it from 0 to 1 is reset to 0, and the hint names the rows still missing.
                if (null == selectedGoods) {
                    showSelectHint();
                    addButton.setCount(count > 0 ? count - 1 : count);
                } else {
                    if (null != selectListener) {
                        selectListener.onAddDelClick(addButton, selectedGoods, count);
                    }
                }
            }

            @Override
            public void onDelFailed(int count, FailType failType) {
                // Only shows the hint; the count is not changed here.
                if (null == selectedGoods) {
                    showSelectHint();
                }
            }

            @Override
            public void onAddFailed(int count, FailType failType) {
                // This handler reverts the count only while nothing is resolved; with a resolved
                // goods, a failed add is ignored.
                if (null == selectedGoods) {
                    showSelectHint();
                    addButton.setCount(count > 0 ? count - 1 : count);
                }
            }

            @Override
            public void onDelSuccess(int count) {
                // Unlike onAddSuccess, the count is not reverted when no goods is resolved.
                if (null == selectedGoods) {
                    showSelectHint();
                } else {
                    if (null != selectListener) {
                        selectListener.onAddDelClick(addButton, selectedGoods, count);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds availability from scratch. Every value first becomes checkable, then each value's
     * map collects relationId to status for every goods containing it. Values found only in goods
     * whose status differs from availableStatus, or in no goods, then lose canCheck. Example: a
     * row holds A and B, goods g1 = [A] is on sale and g2 = [B] is not; B never enters the on-sale
     * union, so it is disabled. This expects non-null property, goods and item lists.
     */
    private void initItemStates() {
        if (null == productDetail) {
            return;
        }

        final List<SalePropertyBean> propertyBeans = productDetail.getSalePropertyList();
        final List<GoodsBean> goodsTypeItemBeans = productDetail.getGoodsList();

        for (int i = 0; i < propertyBeans.size(); i++) {
            for (int j = 0; j < propertyBeans.get(i).getItemList().size(); j++) {
                propertyBeans.get(i).getItemList().get(j).setCanCheck(true);
            }
        }

        //设置itemBean的库存状态
        for (int k = 0; k < goodsTypeItemBeans.size(); k++) {
            for (int m = 0; m < propertyBeans.size(); m++) {
                for (int n = 0; n < propertyBeans.get(m).getItemList().size(); n++) {
                    final ItemBean itemBean = propertyBeans.get(m).getItemList().get(n);

                    if (goodsTypeItemBeans.get(k).getGoodsTypeItemList().contains(itemBean)) {
                        final Map<Integer, Integer> propertyValueBeanMap;

                        // An existing map is reused, so entries build up across goods and across
                        // repeated calls on the same beans; a relationId seen again overwrites its
                        // status.
                        if (null == itemBean.getMap()) {
                            propertyValueBeanMap = new HashMap<>();
                        } else {
                            propertyValueBeanMap = itemBean.getMap();
                        }

                        propertyValueBeanMap.put(goodsTypeItemBeans.get(k).getRelationId(), goodsTypeItemBeans.get(k).getStatus());

                        // This is the same object as itemBean, so the call only matters when the
                        // map was created just above.
                        productDetail.getSalePropertyList()
                                .get(m)
                                .getItemList()
                                .get(n)
                                .setMap(propertyValueBeanMap);
                    }
                }
            }
        }

        //已上架商品的属性组合集合
        Set<List<ItemBean>> allItemSet = new HashSet<>();
        //全部属性项集合
        Set<ItemBean> allItem = new HashSet<>();

        //已上架并集
        Set<ItemBean> aAll = new HashSet<>();

        //不可选的属性项list
        List<ItemBean> unavailableItems = new ArrayList<>();

        // Only goods whose status equals availableStatus add their item list; an item that appears
        // only in off-sale goods ends up in unavailableItems.
        for (int j = 0; j < goodsTypeItemBeans.size(); j++) {
            for (int i = 0; i < propertyBeans.size(); i++) {
                for (int k = 0; k < propertyBeans.get(i).getItemList().size(); k++) {
                    // allItem gets every value of every row; the outer goods loop adds them again
                    // each pass, but the set keeps one copy. With an empty goods list both sets
                    // stay empty and nothing is disabled.
                    allItem.add(propertyBeans.get(i).getItemList().get(k));

                    if (goodsTypeItemBeans.get(j).getGoodsTypeItemList().contains(propertyBeans.get(i).getItemList().get(k))) {
                        if (goodsTypeItemBeans.get(j).getStatus() == availableStatus) {
                            allItemSet.add(goodsTypeItemBeans.get(j).getGoodsTypeItemList());
                        }
                    }
                }
            }
        }

        Logger.debug(TAG, "allSet: " + new Gson().toJson(allItem));

        Logger.debug(TAG, "allItemSet: " + new Gson().toJson(allItemSet));

        for (List<ItemBean> itemBean : allItemSet) {
                aAll.addAll(itemBean);
        }

        // Set difference: all values minus the union of the item lists of on-sale goods.
        unavailableItems.addAll(allItem);
        List<ItemBean> itemBeans = new ArrayList<>(aAll);
            Logger.debug(TAG, "allItem: " + new Gson().toJson(itemBeans));
            unavailableItems.removeAll(itemBeans);



        Logger.debug(TAG, "allList: " + new Gson().toJson(unavailableItems));

        // Matching uses equals, so every entry equal to an unavailable value is disabled.
        for (ItemBean unavailableItem : unavailableItems) {
            for (int i = 0; i < propertyBeans.size(); i++) {
                for (int k = 0; k < propertyBeans.get(i).getItemList().size(); k++) {
                    if (unavailableItem.equals(propertyBeans.get(i).getItemList().get(k))) {
                        productDetail.getSalePropertyList().get(i).getItemList().get(k).setCanCheck(false);
                    }
                }
            }
        }

        Logger.debug(TAG, "initDetail: " + new Gson().toJson(productDetail.getSalePropertyList()));
    }

    private void findViews() {
        titleView = findViewById(R.id.mTvTitle);
        priceView = findViewById(R.id.mTvPrice);
        addButton = findViewById(R.id.animShopButton);
        closeView = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.mRecycleView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(5.0F), 1));
    }

    /**
     * 构建默认的数据
     */
    private void setupData() {
        // Resets state before recomputing. The map is cleared, the adapter gets the new rows, and
        // updateGoods(null) shows placeholders with a zero stepper. Availability is computed
        // before autoSelectDefault, which relies on the canCheck flags.
        titleView.setText(null == productDetail ? "" : productDetail.getTitle());

        if (null == selectedItemMap) {
            selectedItemMap = new HashMap<>();
        }

        selectedItemMap.clear();

        if (null != adapter) {
            adapter.setNewData(null == productDetail ? null : productDetail.getSalePropertyList());
        }

        updateGoods(null);
        initItemStates();
        autoSelectDefault();
    }


    /**
     * Picks one value per row in three tiers. First, a value contained in the goods that matches
     * the earliest stored cart entry by goodsBaseId. Then, a value equal to one of three fixed
     * size strings. Last, the first checkable value in the row. Each pick goes through selectItem,
     * which recomputes canCheck, so later rows are chosen from the flags narrowed by earlier
     * picks.
     */
    private void autoSelectDefault() {
        if (null == productDetail) {
            return;
        }

        boolean isHave = false;
        ArrayList<WaiMaiCartBean> waiMaiCartbeans = AppUtils.getWaiMaiCart(getContext());

        GoodsBean waimaiGood = null;
        // Cart entries are scanned in order, and within each entry the goods list; the first
        // goodsBaseId match ends both loops.
        if (waiMaiCartbeans != null) {
            for (WaiMaiCartBean w : waiMaiCartbeans) {
                List<GoodsBean> goodsTypeItemBeans = productDetail.getGoodsList();
                if (null != goodsTypeItemBeans) {
                    for (GoodsBean g : goodsTypeItemBeans) {
                        if (w.getGoodsBaseId() == g.getGoodsBaseId()) {
                            waimaiGood = g;
                            isHave = true;
                            break;
                        }
                    }
                }
                if (isHave) {
                    break;
                }
            }
        }

        for (int i = 0; i < productDetail.getSalePropertyList().size(); i++) {
            boolean hasFound = false;

            if (null != waimaiGood) {
                for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                    final ItemBean defaultTypeBean = productDetail.getSalePropertyList().get(i)
                            .getItemList().get(j);

                    if (null != defaultTypeBean && defaultTypeBean.isCanCheck()) {
                        final boolean contains = waimaiGood.getGoodsTypeItemList().contains(defaultTypeBean);

                        if (contains) {
                            hasFound = true;
                            selectItem(i, j);
                            break;
                        }
                    }
                }
            }

            // Also runs when a cart goods exists but holds no checkable value in this row.
            if (!hasFound) {
                for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                    final ItemBean defaultTypeBean = productDetail.getSalePropertyList().get(i)
                            .getItemList().get(j);

                    if (null != defaultTypeBean && defaultTypeBean.isCanCheck() && ("8寸".equals(defaultTypeBean.getPropertyValue()) || "8英寸".equals(defaultTypeBean.getPropertyValue()) || "2磅".equals(defaultTypeBean.getPropertyValue()))) {
                        hasFound = true;
                        selectItem(i, j);
                        break;
                    }
                }
            }

            // A row whose values are all uncheckable stays unchosen, so no goods gets resolved.
            if (!hasFound) {
                for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                    final ItemBean defaultTypeBean = productDetail.getSalePropertyList().get(i)
                            .getItemList().get(j);

                    if (null != defaultTypeBean && defaultTypeBean.isCanCheck()) {
                        selectItem(i, j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the toast from the prompt prefix plus the quoted names of rows with no key in
     * selectedItemMap, then drops the trailing comma. Example: rows 0 and 2 unchosen, named Size
     * and Flavor, give the prefix followed by ` "Size", "Flavor"`. If every row is chosen but no
     * goods matched, the toast shows the prefix alone.
     */
    private void showSelectHint() {
        if (null != selectedGoods) {
            return;
        }

        final StringBuilder propertyBuilder = new StringBuilder("请选择");
        final Set<Integer> selectedKeys = selectedItemMap.keySet();

        for (int index = 0; index < adapter.getData().size(); index++) {
            //如果没有
            if (!selectedKeys.contains(index)) {
                //反向取出未选择的属性名称
                final SalePropertyBean salePropertyBean = adapter.getItem(index);

                if (null != salePropertyBean) {
                    propertyBuilder.append(" \"")
                            .append(salePropertyBean.getPropertyName())
                            .append("\",");
                }
            }
        }

        String toShowProperty = propertyBuilder.toString();

        if (toShowProperty.endsWith(",")) {
            toShowProperty = toShowProperty.substring(0, toShowProperty.length() - 1);
        }

        UiUtils.showToast(getContext(), toShowProperty);
    }

    /**
     * A tap on an uncheckable value changes no state, though the adapter is still refreshed at the
     * end. Tapping the checked value unchecks it and removes its row from the map. Tapping another
     * value checks it and unchecks the rest of its row, so each row holds at most one checked
     * value.
     */
    private void selectItem(int position, int itemIndex) {
        if (productDetail.getSalePropertyList().get(position).getItemList().get(itemIndex).isCanCheck()) {
            if (productDetail.getSalePropertyList().get(position).getItemList().get(itemIndex).isChecked()) {
                selectedItemMap.remove(position);
                productDetail.getSalePropertyList().get(position).getItemList().get(itemIndex).setChecked(false);
            } else {
                selectedItemMap.put(position, productDetail.getSalePropertyList().get(position).getItemList().get(itemIndex));
                for (int i = 0; i < productDetail.getSalePropertyList().get(position).getItemList().size(); i++) {
                    productDetail.getSalePropertyList().get(position).getItemList().get(i).setChecked(false);

                }
                productDetail.getSalePropertyList().get(position).getItemList().get(itemIndex).setChecked(true);
            }

            // When all rows are chosen, the matched goods, possibly null, becomes selectedGoods
            // and is reported. Any incomplete selection clears it.
            if (selectedItemMap.size() == adapter.getItemCount()) {
                final List<ItemBean> checkedItems = getCheckedItems();
                final GoodsBean matchedGood = getGoodsQuentityFromCheckedItems(checkedItems);

                updateGoods(matchedGood);

                if (null != selectListener) {
                    selectListener.onSelectionComplete(checkedItems, selectedGoods);
                }
            } else {
                updateGoods(null);
            }

            // Every value is re-enabled here, including ones initItemStates disabled; only the
            // isMin branch below can disable values again.
            for (int j = 0; j < productDetail.getSalePropertyList().size(); j++) {
                for (int k = 0; k < productDetail.getSalePropertyList().get(j).getItemList().size(); k++) {
                    productDetail.getSalePropertyList()
                            .get(j)
                            .getItemList()
                            .get(k)
                            .setCanCheck(true);
                }
            }

            //设置联动
            //商品集合
            Set<List<ItemBean>> allSet = new HashSet<>();

            // isMin is false when the count of on-sale goods equals the product of the row sizes,
            // meaning every combination exists. For example, rows of 2 and 3 values with 6 on-sale
            // goods skip the narrowing, so every value stays checkable; with 5 on-sale goods the
            // narrowing runs.
            int goodsTypeListSize = productDetail.getGoodsList().size();
            int sizeMultiply = 1;
            for (int i = 0; i < productDetail.getSalePropertyList().size(); i++) {
                sizeMultiply *= productDetail.getSalePropertyList().get(i).getItemList().size();
            }
            for (int i = 0; i < productDetail.getGoodsList().size(); i++) {
                if(productDetail.getGoodsList().get(i).getStatus()!= availableStatus){
                    goodsTypeListSize--;
                }
            }
            boolean isMin = sizeMultiply != goodsTypeListSize;

            for (int i = 0; i < productDetail.getGoodsList().size(); i++) {
                for (Map.Entry<Integer, ItemBean> stringIntegerEntry : selectedItemMap.entrySet()) {
                    if (i == stringIntegerEntry.getKey()) {
                        if (productDetail.getGoodsList().get(i).getStatus() == availableStatus) {
                            allSet.add(productDetail.getGoodsList().get(i).getGoodsTypeItemList());
                        }
                    } else {
                        if (productDetail.getGoodsList().get(i).getGoodsTypeItemList().contains(stringIntegerEntry.getValue())) {
                            if (productDetail.getGoodsList().get(i).getStatus() == availableStatus) {
                                allSet.add(productDetail.getGoodsList().get(i).getGoodsTypeItemList());
                            }
                        }
                    }
                }
            }
            // For each row r, goodsIdIsContainsMap ends up holding the on-sale relationIds that
            // are also on-sale ids of the chosen value in every other chosen row. A value in row r
            // stays checkable only if one of its on-sale ids is in that list. Example: goods
            // 1=[Small,Red], 2=[Small,Blue] and 3=[Large,Red] are all on sale and Blue is chosen;
            // row 0 ends with {2}, so Large is disabled and Small stays.
            if (isMin) {
                //检测剩余选中的属性是否在剩下的元素中
                Set<ItemBean> availableItems = new HashSet<>();

                Map<Integer, ArrayList<Integer>> goodsIdIsContainsMap = new HashMap<>();
                Map<Integer, ArrayList<Integer>> shareGoodsIdIsContainsMap = new HashMap<>();

                for (int i = 0; i < productDetail.getSalePropertyList().size(); i++) {
                    ArrayList<Integer> idList = new ArrayList<>();
                    Set<Integer> id = new HashSet<>();

                    ArrayList<Integer> selectedIdList = new ArrayList<>();
                    Set<Integer> selectedId = new HashSet<>();

                    ArrayList<Integer> differenceList = new ArrayList<>();
                    // Row 0 seeds the candidates with the union of on-sale ids over all its
                    // values, with each id listed once.
                    if (i == 0) {
                        for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                            // getMap is null for an item contained in no goods; such an item adds
                            // no candidate ids.
                            if (null == productDetail.getSalePropertyList().get(i).getItemList().get(j).getMap()) {
                                continue;
                            }
                            for (Map.Entry<Integer, Integer> integerIntegerEntry : productDetail.getSalePropertyList().get(i).getItemList().get(j).getMap().entrySet()) {
                                if (integerIntegerEntry.getValue() == availableStatus) {
                                    if (id.add(integerIntegerEntry.getKey())) {
                                        idList.add(integerIntegerEntry.getKey());
                                    }
                                }
                            }
                        }
                        id.addAll(idList);
                        differenceList.addAll(idList);
                    } else {
                        // Later rows start from the previous row's narrowed list, which always
                        // exists because each row stores its entry before the next row starts.
                        id.addAll(shareGoodsIdIsContainsMap.get(i - 1));
                        idList.addAll(shareGoodsIdIsContainsMap.get(i - 1));
                        differenceList.addAll(shareGoodsIdIsContainsMap.get(i - 1));
                    }

                    //当轮询到选中项时
                    if (selectedItemMap.containsKey(i) && productDetail.getSalePropertyList().get(i).getItemList().contains(selectedItemMap.get(i))) {
                        for (Map.Entry<Integer, Integer> selectedIdListEntry : selectedItemMap.get(i).getMap().entrySet()) {
                            if (selectedIdListEntry.getValue() == availableStatus) {
                                if (selectedId.add(selectedIdListEntry.getKey())) {
                                    selectedIdList.add(selectedIdListEntry.getKey());
                                }
                            }
                        }
                        //取differenceList与selectedIdList的交集
                        differenceList.retainAll(selectedIdList);
                    }

                    goodsIdIsContainsMap.put(i, idList);
                    shareGoodsIdIsContainsMap.put(i, differenceList);
                    //轮询法合并集合
                    for (int j = 0; j <= i; j++) {
                        if (goodsIdIsContainsMap.containsKey(j) && shareGoodsIdIsContainsMap.containsKey(j)) {
                            ArrayList<Integer> bTemp = goodsIdIsContainsMap.get(j);
                            ArrayList<Integer> bIdList = shareGoodsIdIsContainsMap.get(j);

                            if (j < i && selectedItemMap.containsKey(i)) {
                                bTemp.retainAll(selectedIdList);
                            }
                            bIdList.retainAll(shareGoodsIdIsContainsMap.get(i));

                            goodsIdIsContainsMap.put(j, bTemp);
                            shareGoodsIdIsContainsMap.put(j, bIdList);
                        }
                    }
                }

                // A value becomes available as soon as one of its on-sale relationIds is among its
                // row's candidates.
                for (Map.Entry<Integer, ArrayList<Integer>> integerArrayListEntry : goodsIdIsContainsMap.entrySet()) {
                    for (int k = 0; k < productDetail.getSalePropertyList().get(integerArrayListEntry.getKey()).getItemList().size(); k++) {
                        Map<Integer, Integer> map = productDetail.getSalePropertyList().get(integerArrayListEntry.getKey()).getItemList().get(k).getMap();
                        if (null == map) {
                            continue;
                        }
                        for (Integer integer : map.keySet()) {
                            if (map.get(integer) == availableStatus) {
                                if (integerArrayListEntry.getValue().contains(integer)) {
                                    availableItems.add(productDetail.getSalePropertyList().get(integerArrayListEntry.getKey()).getItemList().get(k));
                                    break;
                                }
                            }
                        }
                    }
                }
                //遍历数据是否在aItem集合中
                for (int i = 0; i < productDetail.getSalePropertyList().size(); i++) {
                    for (int j = 0; j < productDetail.getSalePropertyList().get(i).getItemList().size(); j++) {
                        // Every item outside availableItems is disabled, including items in rows
                        // that have no entry in goodsIdIsContainsMap.
                        if (!availableItems.contains(productDetail.getSalePropertyList().get(i).getItemList().get(j))) {
                            productDetail.getSalePropertyList().get(i).getItemList().get(j).setCanCheck(false);
                        }
                    }
                }
            }
        }
        // Refreshes after every tap so the adapter shows the new checked and canCheck flags.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Private, so callers go through newInstance. Views are found first, then the adapter binds to
     * recyclerView, then the listeners use addButton and closeView.
     */
    private WaiMaiSelectProductPopup(@NonNull Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_dialog_waimai_product));
        setPopupGravity(Gravity.CENTER);
        findViews();
        initAdapter();
        bindListeners();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.showAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.dismissAnimation();
    }

    /**
     * Re-reads the stored cart quantity for the current goods, so the stepper follows the cart;
     * with no goods it shows placeholders.
     */
    public void refreshGoods() {
        updateGoods(selectedGoods);
    }

    public static WaiMaiSelectProductPopup newInstance(@NonNull Context context) {
        return new WaiMaiSelectProductPopup(context);
    }

    /**
     * The stepper maximum is the goods' stock, and its count is the stored cart quantity for the
     * same goodsBaseId. With no goods, the prices show placeholders and both the maximum and the
     * count are 0.
     */
    private void updateGoods(GoodsBean goodsTypeItemBean) {
        selectedGoods = goodsTypeItemBean;

        if (null == selectedGoods) {
            updatePriceText("--", "--");
            addButton.setMaxCount(0).setCount(0).invalidate();
        } else {
            updatePriceText(StringUtils.formatDecimal(selectedGoods.getCostPrice()),
                    StringUtils.formatDecimal(selectedGoods.getPrice()));

            final int matchedGoodQuentity = getGoodsQuentity(selectedGoods);

            addButton.setMaxCount(selectedGoods.getStockQuentity()).setCount(matchedGoodQuentity).invalidate();
        }
    }

    /**
     * Must be called before the popup is used, since selectItem reads productDetail without a null
     * check. Passing null leaves an empty list and placeholder prices.
     */
    public void setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        setupData();
    }

    /**
     * Cost price comes first in larger dark text, then the price in smaller grey, bold, underlined
     * text after a 5dp gap.
     */
    private void updatePriceText(String costPriceText, String priceText) {
        SpanUtils
                .with(priceView) //设置TextView
                .append(String.format("¥%s", costPriceText))//设置文字
                .setForegroundColor(getContext().getResources().getColor(R.color.black_222))
                .setFontSize(15, true)
                .appendSpace(DensityUtils.dp2px(5.0F))
                .append(String.format("¥%s", priceText))
                .setForegroundColor(getContext().getResources().getColor(R.color.gray_888))     //设置颜色
                .setFontSize(10, true)
                .setBold()               //加粗
                .setUnderline()          //下划线
                .append(" ")
                .create();
    }

    /**
     * Scans the whole cart and keeps the last entry with the same goodsBaseId. Returns 0 when the
     * goods, the cart or a match is absent.
     */
    private int getGoodsQuentity(GoodsBean selectedGoods) {
        int selectedQuentity = 0;

        if (null != selectedGoods) {
            final ArrayList<WaiMaiCartBean> cartBeans = AppUtils.getWaiMaiCart(getContext());

            if (null != cartBeans) {
                for (WaiMaiCartBean waiMaiCartBean : cartBeans) {
                    if (selectedGoods.getGoodsBaseId() == waiMaiCartBean.getGoodsBaseId()) {
                        selectedQuentity = waiMaiCartBean.getGoodsQuantity();
                    }
                }
            }
        }

        return selectedQuentity;
    }

    /**
     * Walks goods in list order and returns the first whose item list contains every checked
     * value; an empty checked list never matches. Reaching a goods with more items than there are
     * checked values ends the walk with null. Example: checked [S, Red] skips goods [S, Blue],
     * where contains fails at Red, and returns goods [S, Red].
     */
    private GoodsBean getGoodsQuentityFromCheckedItems(List<ItemBean> checkedItem) {
        GoodsBean matchedGoodType = null;

        final List<GoodsBean> goodsTypeList = productDetail.getGoodsList();

        if (null != goodsTypeList && null != checkedItem) {
            final List<List<ItemBean>> comparedLList = new ArrayList<>();

            for (GoodsBean goodsBean : goodsTypeList) {
                comparedLList.add(goodsBean.getGoodsTypeItemList());
            }

            for (int i = 0; i < comparedLList.size(); i++) {
                final List<ItemBean> comparedItemBeans = comparedLList.get(i);

                if (checkedItem.size() < comparedItemBeans.size()) {
                    matchedGoodType = null;
                    break;
                }

                for (int j = 0; j < checkedItem.size(); j++) {
                    if (!comparedItemBeans.contains(checkedItem.get(j))) {
                        break;
                    }
                    if (j == checkedItem.size() - 1) {
                        return goodsTypeList.get(i);
                    }
                }
            }
        }

        return matchedGoodType;
    }

    /**
     * Returns the popup for chaining; null stops both callbacks.
     */
    public WaiMaiSelectProductPopup setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;

        return this;
    }
}
