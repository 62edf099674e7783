/*
 * Lets the user create, edit or delete a delivery address, and reports back whether anything
 * changed. The int extra "from" sets the mode. Modes 0 and 2 take the address text and coordinates
 * from SelectAddressActivity and tie the address to a store: the app-wide current store for 0, and
 * the serialized "store" extra for 2. Other values pick province, city and district from a
 * three-column picker built from an asset JSON file. initView reads the extras, fills the form
 * when a "data" extra holds an address to edit, and builds the area lists. Save and delete
 * requests go through ApiClient callbacks that set isChanged and leave through onBackPressed,
 * which hands that flag to the caller.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityAddressEditBinding;
import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.main.modle.bean.my.ProvinceBean;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.PickUpStorePopup;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.AssetUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiClient;
import unnamed.AppUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.ResultCallback;

public class AddressEditActivity extends BaseActivity<ActivityAddressEditBinding> {

    /**
     * Set as the result code on every return, whether or not anything changed; callers learn about
     * a successful save or delete only from the EXTRA_IS_CHANGE boolean.
     */
    public static final int RESULT_CODE_CHANGED = 1000;
    public static final String EXTRA_IS_CHANGE = "isChange";
    /**
     * Becomes true only in the save and delete success callbacks and is never reset, so a save
     * followed by back still reports a change.
     */
    private boolean isChanged = false;
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * Indexed in parallel with provinceList: cityList.get(i) holds the cities of province i, and
     * districtList.get(i).get(j) the districts of city j in that province, the nested shape the
     * options picker takes.
     */
    private ArrayList<ArrayList<ProvinceBean.CityListBean>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ProvinceBean.CityListBean.DistrictListBean>>> districtList = new ArrayList<>();
    /**
     * Both zero means no map location has been chosen; saveAddress and the reselect-store dialog
     * test for that.
     */
    private double longitude;
    private double latitude;
    /**
     * Region ids from the picker or from the edited address; 0 means none chosen, and districtId
     * is reset to 0 when the picked city has only the empty placeholder district.
     */
    private int districtId;
    private int cityId;
    private int provinceId;
    /**
     * Copied into unsupportedProvinceIds in initView; the picker rejects any choice whose province
     * id is in that list.
     */
    private Integer[] defaultUnsupportedProvinceIds = new Integer[]{5, 26, 31, 32, 33, 34};
    private ArrayList<Integer> unsupportedProvinceIds;
    /**
     * Built on first use and reused afterwards, so the area lists must already be filled when the
     * picker first opens.
     */
    private OptionsPickerView regionPicker;
    /**
     * Picker positions for the current ids, recomputed with findIndex each time the picker opens.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;
    /**
     * Store passed in by the caller; in mode 2, saveAddress refuses to save while it is null.
     */
    private StoreBean store;
    private PickUpStorePopup pickUpStorePopup;
    /**
     * Address being edited; null means a new address, which changes the consigneeId, isDefault and
     * postcode sent on save and makes deleteAddress return at once.
     */
    private AddressBean addressBean;

    /**
     * Reads AreaList.json from assets and fills the three parallel lists, so that every index path
     * the picker can reach exists. Each city is copied into a fresh CityListBean that carries its
     * id, name and district list.
     */
    private void initAreaData() {
        String provinceJson = AssetUtils.readAssetText(this, "AreaList.json");
        ArrayList<ProvinceBean> optionsItems = parseProvinceList(provinceJson);
        provinceList = optionsItems;
        for (int i = 0; i < optionsItems.size(); i++) {
            ArrayList<ProvinceBean.CityListBean> cityItems = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean.CityListBean.DistrictListBean>> districtItems = new ArrayList<>();
            for (int j = 0; j < optionsItems.get(i).getCityList().size(); j++) {
                ProvinceBean.CityListBean cityListBean = new ProvinceBean.CityListBean();
                cityListBean.setCityId(optionsItems.get(i).getCityList().get(j).getCityId());
                cityListBean.setCityName(optionsItems.get(i).getCityList().get(j).getCityName());
                cityListBean.setDistrictList(optionsItems.get(i).getCityList().get(j).getDistrictList());
                cityItems.add(cityListBean);

                // This local hides the field of the same name only inside the j loop, so the add
                // after that loop puts districtItems into the field.
                ArrayList<ProvinceBean.CityListBean.DistrictListBean> districtList = new ArrayList<>();
                // A city with no districts still gets one entry with an empty name, because the
                // picker needs a third-column item at every index; the region picker later treats
                // an empty name as "no district" and clears districtId.
                if (optionsItems.get(i).getCityList().get(j).getDistrictList() == null || optionsItems.get(i).getCityList().get(j).getDistrictList().size() == 0) {
                    ProvinceBean.CityListBean.DistrictListBean districtListBean = new ProvinceBean.CityListBean.DistrictListBean();
                    districtListBean.setDistrictName("");
                    districtList.add(districtListBean);
                } else {
                    for (int k = 0; k < optionsItems.get(i).getCityList().get(j).getDistrictList().size(); k++) {
                        ProvinceBean.CityListBean.DistrictListBean districtListBean = new ProvinceBean.CityListBean.DistrictListBean();
                        districtListBean.setDistrictId(optionsItems.get(i).getCityList().get(j).getDistrictList().get(k).getDistrictId());
                        districtListBean.setDistrictName(optionsItems.get(i).getCityList().get(j).getDistrictList().get(k).getDistrictName());
                        districtList.add(districtListBean);
                    }
                }
                districtItems.add(districtList);
            }
            cityList.add(cityItems);
            districtList.add(districtItems);
        }
    }

    /**
     * 进入本页的来源
     */
    private int addressType = 0;


    @Override
    public void initData() {
        // All four views use this activity as their listener, and onSingleClick dispatches them by
        // view id.
        binding.ibBack.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. An extra that is absent leaves
        // the earlier address text or coordinate in place.
        if (resultCode == SelectAddressActivity.RESULT_SELECTED_ADDRESS && data != null) {
            //地址信息
            if (data.hasExtra("title")) {
                binding.tvAddress.setText(data.getStringExtra("title"));
            }
            //经度
            if (data.hasExtra("lng")) {
                longitude = data.getDoubleExtra("lng", 0);
            }
            //纬度
            if (data.hasExtra("lat")) {
                latitude = data.getDoubleExtra("lat", 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always sets RESULT_CODE_CHANGED before finishing, so the caller tells a change from none
        // by the boolean extra, not by the code.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_CHANGE, isChanged);
        setResult(RESULT_CODE_CHANGED, intent);
        super.onBackPressed();
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                deleteAddress();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                saveAddress();
                break;
            case R.id.ll_address:
                chooseAddress();
                break;
            default:
                break;
        }
    }

    private void deleteAddress() {
        // A new address has nothing to delete. The request carries only consigneeId; on success,
        // deleteCallback marks the change and leaves the page.
        if (addressBean == null) return;
        Map<String, Object> params = new HashMap<>();
        if (addressType == 0) {
            params.put("consigneeId", addressBean.getConsigneeId());
            ApiClient.getInstance().deleteAddress(getActivity(), params, String.class, deleteCallback);
        } else if (addressType == 2) {
            params.put("consigneeId", addressBean.getConsigneeId());
            ApiClient.getInstance().deleteAddress(getActivity(), params, String.class, deleteCallback);
        }
    }

    private void saveAddress() {
        // Checks run in a fixed order and stop at the first failure: login, contact name, phone,
        // area, house number, then store.
        if (!AppUtils.isLoggedIn(getActivity())) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            return;
        }
        String realName = binding.etContacts.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String currentAddress = binding.tvAddress.getText().toString().trim().replaceAll(" ", "");
        String detailAddress = binding.etHouseNumber.getText().toString().trim().replaceAll(" ", "");

        if (addressType == 0 || addressType == 2) {
            currentAddress = currentAddress.replaceAll(" ", "");
            detailAddress = detailAddress.replaceAll(" ", "");
        }

        if (TextUtils.isEmpty(realName)) {
            UiUtils.showToast(this, "请输入联系人");
            return;
        }

        if (!UiUtils.checkPhoneNumber(this, phone)) {
            return;
        }

        // An empty area text blocks saving only when no location was chosen either. In mode 1 all
        // three ids must be 0; in modes 0 and 2 both coordinates must be 0. For example, mode 0
        // with empty text, latitude 30.5 and longitude 0 passes this check.
        if (TextUtils.isEmpty(currentAddress)) {
            if (addressType == 1
                && provinceId == 0 && cityId == 0 && districtId == 0) {
                UiUtils.showToast(this, "请选择收货地址");
                return;
            }
            if ((addressType == 0 || addressType == 2)
                && latitude == 0 && longitude == 0) {
                UiUtils.showToast(this, "请选择收货地址");
                return;
            }
        }
        if (TextUtils.isEmpty(detailAddress)) {
            UiUtils.showToast(this, "请输入详细地址");
            return;
        }
        //门店信息为空时弹出门店选择弹框
        if (addressType == 0 && AppUtils.getCurrentStore() == null) {
            showPickUpStorePopup();
            return;
        }
        if (addressType == 2 && store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请返回重新选择门店");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Area and detail have had their spaces removed, so they are joined by exactly one space:
        // "ParkRoad" and "Unit3" give "ParkRoad Unit3", which fillAddressForm later splits at that
        // space in modes 0 and 2.
        params.put("fullAddress", String.format("%s %s", currentAddress, detailAddress));

        // Modes 0 and 2 send the name as realName, together with coordinates and a store id; other
        // modes send it as linkName.
        if (addressType == 0 || addressType == 2) {
            params.put("realName", realName);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("storeId", (addressType == 0 ? AppUtils.getCurrentStore() : store).getStoreId());
        } else {
            params.put("linkName", realName);
        }

        // A new address goes out with consigneeId 0, marked as default, with an empty postcode; an
        // edit keeps the stored id, default flag and postcode.
        if (addressBean == null) {
            params.put("consigneeId", 0);
            params.put("isDefault", true);
            params.put("postcode", "");//邮政编码
        } else {
            params.put("consigneeId", addressBean.getConsigneeId());
            params.put("isDefault", addressBean.isDefault());
            params.put("postcode", addressBean.getPostcode());//邮政编码
        }

        // Region ids are sent for every edit, but for a new address only outside modes 0 and 2,
        // where they come from the region picker.
        if (addressBean == null) {
            if (addressType != 0 && addressType != 2) {
                params.put("provinceId", provinceId);
                params.put("cityId", cityId);
                params.put("districtId", districtId);
            }
        } else {
            //其他参数
            params.put("provinceId", provinceId);
            params.put("cityId", cityId);
            params.put("districtId", districtId);
        }

        // On success, addressCallback marks the change and passes the returned address to
        // checkDeliveryRange.
        if (addressType == 0) {
            ApiClient.getInstance().saveAddress(getActivity(), params, AddressBean.class, addressCallback);
        } else if (addressType == 2) {
            ApiClient.getInstance().saveAddress(getActivity(), params, AddressBean.class, addressCallback);
        }
    }

    private void chooseAddress() {
        // Modes 0 and 2 open the map search screen with request code 10001, and the result arrives
        // in onActivityResult; other modes open the region picker.
        if (addressType == 0 || addressType == 2) {
            ActivityUtils.startActivityForResult(getActivity(), SelectAddressActivity.class, 10001);
        } else {
            showRegionPicker();
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "from" is read before "data" because fillAddressForm chooses how to split the stored
            // address by addressType.
            if (bundle.containsKey("from")) {
                //由哪种方式进入
                addressType = bundle.getInt("from", 0);
            }
            if (bundle.containsKey("store")) {
                store = (StoreBean) bundle.getSerializable("store");
            }
            // With an address to edit, the title switches to editing and the delete button shows;
            // without one, add mode hides the delete button.
            if (bundle.containsKey("data")) {
                binding.tvTitle.setText(getResources().getString(R.string.edit_address));
                binding.btnDelete.setVisibility(View.VISIBLE);
                addressBean = (AddressBean) bundle.getSerializable("data");
                fillAddressForm();
            } else {
                binding.tvTitle.setText(getResources().getString(R.string.add_address));
                binding.btnDelete.setVisibility(View.GONE);
            }
        }

        if (unsupportedProvinceIds == null) {
            unsupportedProvinceIds = new ArrayList<>();
        }
        // The defaults are appended each time initView runs, and the area lists are built here
        // from the asset file.
        Collections.addAll(unsupportedProvinceIds, defaultUnsupportedProvinceIds);
        initAreaData();//初始化三级级联省市区数据
    }

    /**
     * 查找三级联动中指定Id的下标
     *
     * @param type     类型，0=省，1=市，2=县（区）
     * @param targetId Id
     */
    private int findIndex(int type, int targetId) {
        // City and district lookups search only under provinceIndex and cityIndex, so the province
        // index must be set first, then the city. Example: if the province id is found at 3,
        // cityId is searched only in cityList.get(3). An id that is not found gives 0, the first
        // entry.
        switch (type) {
            case 2:
                for (int k = 0; k < districtList.get(provinceIndex).get(cityIndex).size(); k++) {
                    if (targetId == districtList.get(provinceIndex).get(cityIndex).get(k).getDistrictId()) {
                        return k;
                    }
                }
                break;
            case 1:
                for (int j = 0; j < cityList.get(provinceIndex).size(); j++) {
                    if (targetId == cityList.get(provinceIndex).get(j).getCityId()) {
                        return j;
                    }
                }
                break;
            case 0:
                for (int i = 0; i < provinceList.size(); i++) {
                    if (targetId == provinceList.get(i).getProvinceId()) {
                        return i;
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * 保存成功后：地址在配送范围内则直接返回，否则弹框提示
     *
     * @param addressBean
     */
    private void checkDeliveryRange(AddressBean addressBean) {
        // A null response leaves the user on the page with no dialog.
        if (addressBean == null) {
            return;
        }
        // An address inside the delivery range leaves the page at once; otherwise the dialog
        // depends on the mode.
        if (addressBean.isEnabled()) {
            onBackPressed();
        } else {
            // Mode 0 only shows a notice whose button closes it, keeping the user here to change
            // the address. Neither dialog can be closed by an outside touch or by back.
            if (addressType == 0) {
                new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setTitle("当前地址不在门店配送范围内，请选择或添加其他地址！")
                    .setPositiveButtonRes(R.string.yes, new CustomerDialogPopup.ButtonClickListener() {
                        @Override
                        public void onClick(BasePopupWindow popup, View view, int position) {
                            popup.dismiss();
                        }
                    })
                    .build()
                    .setOutSideDismiss(false).setBackPressEnable(false)
                    .showPopupWindow();
            } else if (addressType == 2) {
                // Mode 2 asks whether to choose another store: yes posts a ReselectStoreEvent and
                // leaves, and no just leaves.
                new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setTitle("当前地址不在配送范围内，现在去选择其他门店吗？")
                    .setPositiveButtonRes(R.string.yes, new CustomerDialogPopup.ButtonClickListener() {
                        @Override
                        public void onClick(BasePopupWindow popup, View view, int position) {
                            popup.dismiss();
                            String currentAddress = binding.tvAddress.getText().toString().trim();
                            ReselectStoreEvent event = new ReselectStoreEvent();
                            // A location is attached only when the address text is non-empty and
                            // both coordinates are nonzero; otherwise the event is posted without
                            // one.
                            if (!TextUtils.isEmpty(currentAddress) && latitude != 0 && longitude != 0) {
                                CurrentLocationBean bean = new CurrentLocationBean();
                                bean.setName(currentAddress);
                                bean.setLongitude(longitude);
                                bean.setLatitude(latitude);
                                event.setCurrentLocationBean(bean);
                            }
                            EventBus.getDefault().post(event);
                            onBackPressed();
                        }
                    })
                    .setNegativeButtonRes(R.string.no, (popup, view, position) -> {
                        popup.dismiss();
                        onBackPressed();
                    })
                    .build()
                    .setOutSideDismiss(false).setBackPressEnable(false)
                    .showPopupWindow();
            }
        }
    }

    /**
     * 填充需要修改的地址信息
     */
    private void fillAddressForm() {
        if (addressBean == null) return;
        binding.etContacts.setText(addressBean.getRealName());
        binding.etPhone.setText(addressBean.getPhone());
        // Coordinates and region ids are copied, so saving an edit without touching the pickers
        // sends them again unchanged.
        latitude = addressBean.getLatitude();
        longitude = addressBean.getLongitude();
        provinceId = addressBean.getProvinceId();
        cityId = addressBean.getCityId();
        districtId = addressBean.getDistrictId();
        // 获取开头索引
        try {
            if (addressType == 0 || addressType == 2) {
                // Sources 0 and 2 store "area detail" with one space, so split[0] and split[1] are the
                // two form fields; a missing part throws and is caught below, leaving the fields
                // partly filled.
                String[] split = addressBean.getFullAddress().split(" ");
                binding.tvAddress.setText(split[0]);
                binding.etHouseNumber.setText(split[1]);
            } else {
                // Other modes split the stored text at the position StringUtils.indexOfNth returns
                // for the third space; the character at that position is dropped and the rest goes
                // into the house number field.
                int i = StringUtils.indexOfNth(addressBean.getFullAddress(), " ", 3);
                // A negative or out-of-range position puts the whole text into the detail field
                // and leaves the area empty.
                if (i < 0 || i >= addressBean.getFullAddress().length()) {
                    binding.tvAddress.setText("");
                    binding.etHouseNumber.setText(addressBean.getFullAddress());
                } else {
                    binding.tvAddress.setText(addressBean.getFullAddress().substring(0, i));
                    binding.etHouseNumber.setText(addressBean.getFullAddress().substring(i + 1));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Places the cursor after the name; it is outside the try, so it still runs when splitting
        // fails.
        binding.etContacts.setSelection(addressBean.getRealName().length());
    }

    /**
     * 显示三级联动收货地址弹框
     */
    private void showRegionPicker() {
        // Order matters: findIndex uses provinceIndex when looking up the city and cityIndex when
        // looking up the district.
        provinceIndex = findIndex(0, provinceId);
        cityIndex = findIndex(1, cityId);
        districtIndex = findIndex(2, districtId);
        if (regionPicker == null) {
            regionPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                int currentProvinceId = provinceList.get(options1).getProvinceId();
                // An unsupported province shows a toast and returns before any id or text changes,
                // so the previous choice stays.
                if (unsupportedProvinceIds != null && unsupportedProvinceIds.contains(currentProvinceId)) {//不支持
                    UiUtils.showToast(getActivity(), "该地区暂不支持配送");
                    return;
                }
                provinceId = provinceList.get(options1).getProvinceId();
                cityId = cityList.get(options1).get(option2).getCityId();
                // The empty-named placeholder of a city without districts sets districtId to 0.
                if (!districtList.get(options1).get(option2).get(options3).getPickerViewText().isEmpty())
                    districtId = districtList.get(options1).get(option2).get(options3).getDistrictId();
                else
                    districtId = 0;
                //拼接省市区名称
                String tx = provinceList.get(options1).getPickerViewText()
                    + " " + cityList.get(options1).get(option2).getPickerViewText()
                    + " " + districtList.get(options1).get(option2).get(options3).getPickerViewText();
                binding.tvAddress.setText(tx);
            }).setContentTextSize(15).setLineSpacingMultiplier(2.0F).isDialog(true).build();
            // The lists are attached once, when the picker is built.
            regionPicker.setPicker(provinceList, cityList, districtList);  // 初始化二级、三级数据
        }
        //设置默认选中的三级项目
        regionPicker.setSelectOptions(provinceIndex, cityIndex, districtIndex);
        // 弹出选择器
        regionPicker.show();
    }

    /**
     * Created once and reused. Picking a store saves it app-wide through AppUtils.setStoreBean,
     * and the next save reads it back through getCurrentStore.
     */
    private void showPickUpStorePopup() {
        if (pickUpStorePopup == null) {
            pickUpStorePopup = new PickUpStorePopup(getActivity());
            pickUpStorePopup.setOnItemClickListener((view, position, data) -> {
                pickUpStorePopup.dismiss();
                if (data != null) {
                    AppUtils.setStoreBean(data);
                }
            });
        }
        pickUpStorePopup.setSelectedStore(AppUtils.getCurrentStore());
        // Showing is skipped when the popup is already open, as a repeated save tap can call this
        // again.
        if (!pickUpStorePopup.isShowing()) {
            pickUpStorePopup.showPopupWindow();
        }
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.activity_address_edit;
    }

    /**
     * 保存地址回调
     */
    ResultCallback<AddressBean> addressCallback = new ResultCallback<AddressBean>() {
        @Override
        public void onSuccess(AddressBean data) {
            // The flag is set before the range check, so even an out-of-range address counts as a
            // change for the caller.
            isChanged = true;
            checkDeliveryRange(data);
        }
    };

    /**
     * 删除地址回调
     */
    ResultCallback<String> deleteCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // Set before leaving so the result built in onBackPressed carries true.
            isChanged = true;
            onBackPressed();
        }
    };

    /**
     * Parses each array element separately with Gson into a ProvinceBean. Any exception, such as
     * malformed JSON, is logged and ends the loop, returning the provinces read so far, possibly
     * none; initAreaData then builds lists of the same size.
     */
    public ArrayList<ProvinceBean> parseProvinceList(String cityJsonStr) {
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(cityJsonStr);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProvinceBean upProvince = gson.fromJson(jsonArray.optJSONObject(i).toString(), ProvinceBean.class);
                provinces.add(upProvince);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

}
