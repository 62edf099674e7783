/*
 * Stand-in for com.ms.banner.BannerConfig of wenchaosong/Banner 2.3.17 (not served here): the style
 * and indicator-position values Banner accepts.
 */
package com.ms.banner;

public class BannerConfig {

    /** setBannerStyle: 不显示指示器 */
    public static final int NOT_INDICATOR = 0;
    /** setBannerStyle: 圆点指示器 */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
