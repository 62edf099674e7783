/*
 * A three-level region tree in which provinces hold cities and cities hold districts. Each level
 * implements IPickerViewData, so a picker can show its name, and a null name comes back as an
 * empty string. The capitalised field names are kept as they stand, and every list is null until
 * set.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;
import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * description : 省市区
 */
public class ProvinceBean implements Serializable, IPickerViewData {

    /**
     * The list reference is stored and returned as given, so changes a caller makes to it show up
     * in this bean.
     */
    private List<CityListBean> CityList;
    private int ProvinceId;
    private String ProvinceName;

    public ProvinceBean() {
    }

    public List<CityListBean> getCityList() {
        return CityList;
    }

    public void setCityList(List<CityListBean> CityList) {
        this.CityList = CityList;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    /**
     * Returns an empty string rather than null, so the picker always receives displayable text.
     */
    @Override
    public String getPickerViewText() {
        return ProvinceName == null ? "" : ProvinceName;
    }

    /**
     * Static nested class, so it holds no reference to a ProvinceBean and can be created on its
     * own.
     */
    public static class CityListBean implements Serializable, IPickerViewData {

        private int CityId;
        private String CityName;
        /**
         * The district list is null until set, so code walking down to the third level must check
         * for null.
         */
        private List<DistrictListBean> DistrictList;

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public List<DistrictListBean> getDistrictList() {
            return DistrictList;
        }

        public void setDistrictList(List<DistrictListBean> DistrictList) {
            this.DistrictList = DistrictList;
        }

        @Override
        public String getPickerViewText() {
            return CityName == null ? "" : CityName;
        }

        /**
         * Leaf of the tree: it has no child list, only an id and a name.
         */
        public static class DistrictListBean implements Serializable, IPickerViewData {

            private int DistrictId;
            private String DistrictName;

            public int getDistrictId() {
                return DistrictId;
            }

            public void setDistrictId(int DistrictId) {
                this.DistrictId = DistrictId;
            }

            public String getDistrictName() {
                return DistrictName;
            }

            public void setDistrictName(String DistrictName) {
                this.DistrictName = DistrictName;
            }

            @Override
            public String getPickerViewText() {
                // Same null-to-empty rule as the province and city levels.
                return DistrictName == null ? "" : DistrictName;
            }
        }
    }
}
