/*
 * Stand-in for the Tencent place-search API's BaseObject (com.tencent.lbssearch.httpresponse; the
 * search is a web service that can't be reached here): the base of every search answer.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
