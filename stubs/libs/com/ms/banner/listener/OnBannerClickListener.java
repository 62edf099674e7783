/*
 * Stand-in for com.ms.banner.listener.OnBannerClickListener of wenchaosong/Banner 2.3.17 (not served
 * here): told which page of the banner's data list was tapped.
 */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {

    void onBannerClick(List datas, int position);
}
