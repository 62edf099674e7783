/*
 * Stand-in for the Tencent place-search API's SearchParam (com.tencent.lbssearch.object.param; the
 * search is a web service that can't be reached here): a keyword search in a city.
 */
package com.tencent.lbssearch.object.param;

/**
 * Holds the keyword, the 1-based page index (default 1), the page size (default 10) and an
 * optional city region that TencentSearch.search reads; only page 1 gets a place.
 */
public class SearchParam {

    public static class Region {
        private String city;
        private boolean autoExtend;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public String getCity() {
            return city;
        }
    }

    private String keyword;
    private int pageIndex = 1;
    private int pageSize = 10;
    private Region region;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.region = region;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Region getRegion() {
        return region;
    }
}
