/*
 * Callbacks from AnimShopButton: success methods get the new count, failure methods get the
 * unchanged count and which limit blocked the change.
 */
package com.dorvizo.donco.widget.add;

/**
 * 加减按钮的回调
 */
public interface IOnAddDelListener {

    enum FailType {
        /**
         * 已到最大数量
         */
        COUNT_MAX,
        /**
         * 已到最小数量
         */
        COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    void onDelFailed(int count, FailType failType);
}
