/*
 * Stand-in for the Tencent place-search API's SuggestionParam (com.tencent.lbssearch.object.param;
 * the search is a web service that can't be reached here).
 */
package com.tencent.lbssearch.object.param;

public class SuggestionParam {

    private String keyword;

    public SuggestionParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
