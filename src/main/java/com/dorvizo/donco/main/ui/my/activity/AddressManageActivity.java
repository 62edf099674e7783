/*
 * Shows the user's delivery addresses for a store, either to manage them or, in selection mode, to
 * pick one. initView reads the entry mode, selection flag and store from the intent extras.
 * onResume, the empty view's refresh link and a newly picked store all call autoRefresh. That
 * starts the refresh layout, whose listener in initData calls loadData and then
 * requestAddressList. The shared addressCallback fills the adapter and ends loading through
 * finishLoading. Tapping an address in selection mode posts it on the default EventBus and closes
 * the page; otherwise the tap opens AddressEditActivity, whose result can trigger another refresh.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityAddressManageBinding;
import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.popup.PickUpStorePopup;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.adapter.AddressManageAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

public class AddressManageActivity extends BaseActivity<ActivityAddressManageBinding> {

    /**
     * Extras keys read in initView and written by startAddressManage; openEditor passes EXTRA_FROM
     * and EXTRA_STORE on to the editor under the same keys.
     */
    public static final String EXTRA_STORE = "store";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_IS_USE = "isUse";

    private static final int PAGE_SIZE = 20; // 分页大小

    /**
     * Set by loadData and cleared by finishLoading; while it is true the pull-to-refresh listener
     * ignores new pulls, so only one request is in flight at a time.
     */
    private boolean isLoading; // 标识：是否加载数据
    private long currentPage = 1L; // 当前页码
    private boolean isRefresh = true; // 标识：是否刷新
    private int firstPage = 1;
    /**
     * Cleared only in addressCallback.onError, after which onResume no longer auto-refreshes; the
     * empty view's refresh link and the pull gesture still work.
     */
    private boolean needReload = true;

    private AddressManageAdapter addressAdapter;
    private View emptyView;

    /**
     * Limits the ints passed to startAddressManage and stored in fromType to the three constants
     * below.
     */
    @IntDef(value = {FROM_DEFAULT, FROM_ORDER, FROM_STORE})
    @interface AddressSource {
    }

    public static final int FROM_DEFAULT = 0;
    public static final int FROM_ORDER = 1;
    public static final int FROM_STORE = 2;

    /**
     * Decides where the store id for the request comes from, whether a tapped address can be
     * selected, and which dialog an unavailable address shows.
     */
    @AddressSource
    private int fromType = FROM_DEFAULT; // 进入页面方式

    // 是否选择模式
    private boolean isSelectMode = false;
    // 门店信息
    private StoreBean store;

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initView() {
        binding.mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mRecycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10f), 1));
        // Inflated with the list as parent but not attached, so its layout params resolve against
        // the RecyclerView; the adapter shows it when the list has no items.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, binding.mRecycleView, false);
        ((TextView) emptyView.findViewById(R.id.tv_no_msg)).setText("暂无地址信息");
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(v -> autoRefresh());

        // Any missing key keeps the field's default: FROM_DEFAULT, selection mode off and no
        // store.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_FROM)) {
                fromType = bundle.getInt(EXTRA_FROM, FROM_DEFAULT);
            }
            if (bundle.containsKey(EXTRA_IS_USE)) {
                isSelectMode = bundle.getBoolean(EXTRA_IS_USE, false);
            }
            if (bundle.containsKey(EXTRA_STORE)) {
                store = (StoreBean) bundle.getSerializable(EXTRA_STORE);
            }
        }

        addressAdapter = new AddressManageAdapter();
        addressAdapter.bindToRecyclerView(binding.mRecycleView);
        addressAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.btnAddAddress.setOnClickListener(this);
        // 不允许上拉加载
        binding.mRefreshLayout.setEnableLoadMore(false);
        // 下拉刷新
        binding.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Setting isRefresh makes loadData go through refreshAddressList, which resets paging
            // to the first page.
            if (isLoading) return;
            isRefresh = true;
            loadData();
        });
        binding.mRecycleView.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit icon is handled here; getItem returns null for a position outside
                // the data, and that click is dropped.
                AddressBean item = addressAdapter.getItem(position);
                if (view.getId() == R.id.iv_edit) {
                    if (item != null) {
                        openEditor(item);
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean item = addressAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // With FROM_ORDER taps do nothing in selection mode; for the other sources an
                // enabled address is sent to subscribers and the page closes, while a disabled one
                // gets showUnavailableDialog.
                if (isSelectMode) {
                    if (fromType == FROM_ORDER) {
                        // 该来源下点击不做处理
                    } else {
                        if (item.isEnabled()) {
                            // 可用地址
                            org.greenrobot.eventbus.EventBus.getDefault().post(item);
                            onBackPressed();
                        } else {
                            // 不可用地址弹出提示框
                            showUnavailableDialog(item);
                        }
                    }
                } else {
                    openEditor(item);
                }
            }
        });
    }

    /**
     * 刷新地址列表
     * */
    public void refreshAddressList() {
        // Paging is reset before the request so onAddressesLoaded treats the reply as a full
        // replacement of the list.
        currentPage = 1L;
        isRefresh = true;
        firstPage = 1;
        requestAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning RESULT_CODE_CHANGED with
        // isChange set to true triggers a refresh; otherwise the list stays as it is.
        if (resultCode == AddressEditActivity.RESULT_CODE_CHANGED) {
            if (data != null && data.getBooleanExtra("isChange", false)) {
                autoRefresh();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onReselectStoreEvent(ReselectStoreEvent event) {
        if (event == null) return;
        // Posted by showUnavailableDialog when the user agrees to switch stores; this page then
        // closes so the store choice can be made elsewhere.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation also lands here, so the initial load comes from this
        // call and not from initData.
        if (needReload) {
            autoRefresh();
        }
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btnAddAddress:
                openEditor(null);
                break;
        }
    }

    /**
     * Opened with request code 1000 so onActivityResult sees the editor's result; the add button
     * passes null, and then no "data" extra is put.
     */
    private void openEditor(AddressBean address) {
        // 打开地址编辑页面
        Bundle bundle = new Bundle();
        if (address != null) {
            bundle.putSerializable("data", address);
        }
        bundle.putInt(EXTRA_FROM, fromType);
        // The store is forwarded only in FROM_STORE mode, and only when one was received, matching
        // the store used for the list request.
        if (fromType == FROM_STORE) {
            if (store != null) {
                bundle.putSerializable(EXTRA_STORE, store);
            }
        }
        ActivityUtils.startActivityForResult(getActivity(), AddressEditActivity.class, 1000, bundle);
    }

    public static void startAddressManage(Context context, @AddressSource int fromType) {
        startAddressManage(context, fromType, false, null);
    }

    public static void startAddressManage(Context context, @AddressSource int fromType, boolean isUse) {
        startAddressManage(context, fromType, isUse, null);
    }

    /**
     * In FROM_STORE mode a null store returns before any activity starts; the other modes ignore
     * the store argument.
     */
    public static void startAddressManage(Context context, @AddressSource int fromType, boolean isUse, StoreBean store) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, fromType);
        bundle.putBoolean(EXTRA_IS_USE, isUse);
        if (fromType == FROM_STORE) {
            if (store == null) {
                return;
            }
            bundle.putSerializable(EXTRA_STORE, store);
        }
        ActivityUtils.startActivity(context, AddressManageActivity.class, bundle);
    }

    private void loadData() {
        // Set before the request so a second pull during the call is rejected by the refresh
        // listener.
        isLoading = true;
        if (isRefresh) {
            refreshAddressList();
        } else {
            requestAddressList();
        }
    }

    private void autoRefresh() {
        // Drives the refresh layout so the list shows the pull animation, and the load reaches
        // loadData through the listener set in initData.
        binding.mRefreshLayout.autoRefresh();
    }

    private void finishLoading() {
        // Every early return in requestAddressList and both callback branches end here; skipping
        // it would leave isLoading true and block later pulls.
        isLoading = false;
        binding.mRefreshLayout.finishRefresh();
        binding.mRefreshLayout.finishLoadMore();
    }

    private void requestAddressList() {
        // FROM_DEFAULT uses the globally stored current store, FROM_STORE uses the store from the
        // intent, and FROM_ORDER sends no request and just stops the spinner.
        if (fromType == FROM_DEFAULT) {
            // With no current store the spinner stops and the store picker opens; choosing a store
            // there saves it and calls autoRefresh, which retries this request.
            if (AppUtils.getCurrentStore() == null) {
                finishLoading();
                showPickUpStorePopup();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", AppUtils.getCurrentStore().getStoreId());
            ApiClient.getInstance().getAddressList(getActivity(), params, AddressBean.class, addressCallback);
        } else if (fromType == FROM_STORE) {
            if (store == null) {
                finishLoading();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", store.getStoreId());
            ApiClient.getInstance().getAddressList(getActivity(), params, AddressBean.class, addressCallback);
        } else {
            finishLoading();
        }
    }

    /**
     * Created on first use and reused, so the item listener is attached only once.
     */
    private PickUpStorePopup pickUpStorePopup;

    private void showPickUpStorePopup() {
        if (pickUpStorePopup == null) {
            pickUpStorePopup = new PickUpStorePopup(getActivity());
            pickUpStorePopup.setOnItemClickListener((view, position, bean) -> {
                pickUpStorePopup.dismiss();
                // A null bean only closes the popup, leaving the current store and the list
                // unchanged.
                if (bean != null) {
                    // 存储门店信息
                    AppUtils.setStoreBean(bean);
                    // 刷新列表
                    autoRefresh();
                }
            });
        }
        // The current store is marked each time the popup opens, since it may have changed since
        // the popup was created.
        pickUpStorePopup.setSelectedStore(AppUtils.getCurrentStore());
        if (!pickUpStorePopup.isShowing()) {
            pickUpStorePopup.showPopupWindow();
        }
    }

    /**
     * 加载地址回调
     * */
    ResultCallback<List<AddressBean>> addressCallback = new ResultCallback<List<AddressBean>>() {
        @Override
        public void onSuccess(List<AddressBean> data) {
            onAddressesLoaded(data);
            finishLoading();
        }

        @Override
        public void onError() {
            super.onError();
            // Stops onResume from retrying a request that just failed.
            needReload = false;
            // 请求失败关闭加载
            finishLoading();
        }
    };

    private void onAddressesLoaded(List<AddressBean> addresses) {
        // With a non-empty page, a refresh replaces the data and a later page is appended; either
        // way currentPage advances. For example, a refresh returning 5 items shows those 5 and
        // moves currentPage from 1 to 2.
        if (addresses != null && addresses.size() > 0) {
            if (isRefresh) {
                addressAdapter.setNewData(addresses);
            } else {
                addressAdapter.addData(addresses);
            }
            currentPage++;
        } else {
            // An empty or null refresh clears the list so the empty view appears; an empty later
            // page instead marks the layout as having no more data.
            if (isRefresh) {
                addressAdapter.setNewData(addresses);
            } else {
                binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void showUnavailableDialog(AddressBean address) {
        // In FROM_DEFAULT mode the dialog only informs; in FROM_STORE mode it offers to pick
        // another store. Other modes show nothing.
        if (fromType == FROM_DEFAULT) {
            new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setTitle("当前地址不在门店配送范围内，请选择或添加其他地址！")
                    .setPositiveButtonRes(R.string.yes, (window, view, which) -> {
                        window.dismiss();
                    })
                    .build()
                    .showPopupWindow();
        } else if (fromType == FROM_STORE) {
            new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setTitle("")
                    .setPositiveButtonRes(R.string.yes, (window, view, which) -> {
                        window.dismiss();
                        ReselectStoreEvent event = new ReselectStoreEvent();
                        if (address != null) {
                            String fullAddress = address.getFullAddress();
                            // The first space-separated part of the full address becomes the
                            // location name; for "A B C" the name is "A".
                            String[] split = fullAddress.split(" ");
                            String position = split[0];
                            float latitude = address.getLatitude();
                            float longitude = address.getLongitude();
                            // The location is attached only when the name is non-empty and both
                            // coordinates are non-zero; otherwise the event is posted without one.
                            if (!TextUtils.isEmpty(position)
                                    && latitude != 0f
                                    && longitude != 0f) {
                                CurrentLocationBean locationBean = new CurrentLocationBean();
                                locationBean.setName(position);
                                locationBean.setLongitude(longitude);
                                locationBean.setLatitude(latitude);
                                event.setCurrentLocationBean(locationBean);
                            }
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        onBackPressed();
                    })
                    .setNegativeButtonRes(R.string.no, (window, view, which) -> {
                        window.dismiss();
                    })
                    .build()
                    .showPopupWindow();
        }
    }

}
