/*
 * Stand-in for the Tencent place-search API's HttpResponseListener (com.tencent.lbssearch.httpresponse;
 * the search is a web service that can't be reached here).
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
