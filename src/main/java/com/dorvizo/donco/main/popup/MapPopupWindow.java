/*
 * Offers a bottom list of the installed map apps among the three package constants, then launches
 * the chosen one with a driving route to the store's coordinates and name. Every showPopupWindow
 * overload first shows the popup and then calls refreshMapList. That method rebuilds the list from
 * the apps installed at that moment, or shows a toast and dismisses when there is no store or no
 * app. Tapping a row goes through navigateTo to the matching opener, which builds that app's URI
 * from the StoreBean and starts it; the popup is then dismissed. setStore can swap the destination
 * before showing.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.MapBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.adapter.MapPopupAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.utils.CoordinateUtil;
import com.dorvizo.donco.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class MapPopupWindow extends BasePopupWindow {
    private static final String TENCENT_MAP_PACKAGE = "com.tencent.map";
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    private RecyclerView recyclerView;
    private TextView titleView;
    private Button cancelButton;

    /**
     * Rebuilt on each show, so it reflects apps installed or removed since the popup was created.
     */
    private List<MapBean> mapList;
    private MapPopupAdapter mapAdapter;
    /**
     * This is the destination used to build every URI; a null store stops both the list and
     * navigation with a toast.
     */
    private StoreBean store;
    private String title;

    public MapPopupWindow(Context context, StoreBean store) {
        this(context, store, null);
    }

    public MapPopupWindow(Context context, StoreBean store, String title) {
        super(context);
        setContentView(createPopupById(R.layout.basetools_popup_bottom));
        setPopupGravity(Gravity.BOTTOM);
        setPopupFadeEnable(false);

        this.store = store;
        this.title = title;
        initViews();
        initAdapter();
        bindListeners();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.mRecycleView);
        titleView = findViewById(R.id.tv_popup_title);
        cancelButton = findViewById(R.id.btn_cancel);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new CustomDecoration(getContext(), DividerItemDecoration.VERTICAL, R.drawable.linearlayout_item_divider_vertical_gray));
    }

    private void initAdapter() {
        // A non-null empty title leaves the view visible with no text; only null hides it.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        mapAdapter = new MapPopupAdapter();
        // No data is set here; rows first appear when refreshMapList runs on show.
        mapAdapter.bindToRecyclerView(recyclerView);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(v -> dismiss());
        mapAdapter.setOnItemClickListener((adapter, view, position) -> {
            MapBean mapBean = mapAdapter.getItem(position);
            // A null item is ignored and leaves the popup open.
            if (mapBean == null) {
                return;
            }
            navigateTo(mapBean);
            // The popup closes even when the chosen app fails to start or is no longer installed.
            dismiss();
        });
    }

    /**
     * 根据当前手机上已安装的地图软件创建地图列表
     */
    private void refreshMapList() {
        // Clearing first keeps repeated shows from stacking duplicate entries.
        if (mapList == null) mapList = new ArrayList<>();
        mapList.clear();

        // The popup is already showing by this point, so it is dismissed right after the toast.
        if (store == null) {
            UiUtils.showToast(getContext(), "暂无门店信息");
            dismiss();
            return;
        }

        // Rows follow this check order. For example, with only BAIDU_MAP_PACKAGE and AMAP_PACKAGE
        // installed, the list has those two rows in that order.
        if (UiUtils.isPackageInstalled(getContext(), TENCENT_MAP_PACKAGE)) {
            mapList.add(new MapBean("腾讯地图", TENCENT_MAP_PACKAGE));
        }

        if (UiUtils.isPackageInstalled(getContext(), BAIDU_MAP_PACKAGE)) {
            mapList.add(new MapBean("百度地图", BAIDU_MAP_PACKAGE));
        }

        if (UiUtils.isPackageInstalled(getContext(), AMAP_PACKAGE)) {
            mapList.add(new MapBean("高德地图", AMAP_PACKAGE));
        }

        // With no installed app, the popup closes instead of showing an empty list.
        if (mapList == null || mapList.isEmpty()) {
            UiUtils.showToast(getContext(), "请先前往应用市场下载地图APP");
            dismiss();
            return;
        }

        // 更新地图列表
        if (mapAdapter != null) {
            mapAdapter.setNewData(mapList);
        }
    }

    /**
     * 导航至目的地
     *
     * @param mapBean 地图信息（地图软件的包名，名称等）
     */
    private void navigateTo(MapBean mapBean) {
        // The store is checked again because setStore can replace it after the list was built.
        if (store == null) {
            UiUtils.showToast(getContext(), "暂无门店信息");
            return;
        }

        // A package name that matches none of the constants does nothing.
        if (TextUtils.equals(mapBean.getPackageName(), TENCENT_MAP_PACKAGE)) {
            openTencentMap();
        } else if (TextUtils.equals(mapBean.getPackageName(), AMAP_PACKAGE)) {
            openAmap();
        } else if (TextUtils.equals(mapBean.getPackageName(), BAIDU_MAP_PACKAGE)) {
            openBaiduMap();
        }
    }

    /**
     * 打开百度地图执行路线导航
     */
    private void openBaiduMap() {
        // Installation is rechecked at tap time, and a toast is shown if the app is missing.
        if (UiUtils.isPackageInstalled(getContext(), BAIDU_MAP_PACKAGE)) {
            try {
                // 坐标转换
                double[] position = CoordinateUtil.transform(store.getLatitude(), store.getLongitude());
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?" +
                        // 起点
                        "region=我的位置" +
                        "&" +
                        // 终点
                        "destination=latlng:" + position[0] + "," + position[1] + "|name:" + store.getStoreName() +
                        "&" +
                        // 导航方式
                        "mode=driving"));
                getContext().startActivity(intent); // 启动调用
            } catch (Exception e) {
                // Any failure to build or start the intent is only logged, and the caller still
                // dismisses the popup.
                e.printStackTrace();
            }

        } else {//未安装
            UiUtils.showToast(getContext(), "您尚未安装百度地图");
        }
    }

    /**
     * 打开高德地图执行路线导航
     */
    private void openAmap() {
        if (UiUtils.isPackageInstalled(getContext(), AMAP_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Uses the store's latitude and longitude as given, without the conversion applied to
            // the BAIDU_MAP_PACKAGE route; the store name is appended to the URI unchanged.
            intent.setData(Uri.parse("amapuri://route/plan/?" +
                    // 起点
                    "sid=BGVIS1" +
                    "&" +
                    // 起点
                    "sname=我的位置" +
                    "&" +
                    // 终点
                    "did=BGVIS2" +
                    "&" +
                    "dlat=" + store.getLatitude() +
                    "&" +
                    "dlon=" + store.getLongitude() +
                    "&" +
                    "dname=" + store.getStoreName() +

                    // 导航方式
                    "&" +
                    "dev=0" +
                    "&" +
                    "t=0"
            ));
            getContext().startActivity(intent);
        } else {
            // 未安装
            UiUtils.showToast(getContext(), "您尚未安装高德地图");
        }
    }

    /**
     * 打开腾讯地图执行路线导航
     */
    private void openTencentMap() {
        if (UiUtils.isPackageInstalled(getContext(), TENCENT_MAP_PACKAGE)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // tocoord takes the stored latitude and then the longitude, with no conversion.
                intent.setData(Uri.parse("qqmap://map/routeplan?" +
                        // 导航方式
                        "type=drive" +
                        // 终点
                        "&" +
                        "to=" + store.getStoreName() +
                        "&" +
                        "tocoord=" + store.getLatitude() + "," + store.getLongitude() +
                        "&" +
                        "referer=myapp"
                ));
                getContext().startActivity(intent); //启动调用
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 未安装
            UiUtils.showToast(getContext(), "您尚未安装腾讯地图");
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(300L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(300L))
                .toDismiss();
    }

    @Override
    public void showPopupWindow() {
        // super runs first, so the popup is showing before refreshMapList may dismiss it.
        super.showPopupWindow();
        refreshMapList();
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    @Override
    public void showPopupWindow(View view) {
        super.showPopupWindow(view);
        refreshMapList();
    }

    @Override
    public void showPopupWindow(int first, int second) {
        super.showPopupWindow(first, second);
        refreshMapList();
    }

    public void showPopupWindow(int value) {
        // value is taken as a view id, looked up through the context, and the popup is anchored on
        // that view.
        super.showPopupWindow(getContext().findViewById(value));
        refreshMapList();
    }
}
