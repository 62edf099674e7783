/*
 * Static data for the four-step delivery progress bar, matched by index across titles, subtitles
 * and icons, plus the platform path separator.
 */
package unnamed;

import com.dorvizo.donco.R;

import java.io.File;

/**
 * 订单配送进度（步骤条）的配置，以及下载路径的分隔符
 */
public class OrderStatusConfig {

    /**
     * 路径分隔符
     */
    public static final String PATH_SEPARATOR = File.separator;

    /**
     * 配送进度的四个步骤，与第三方配送状态对应：已完成的步骤数 1~4
     */
    public static final String[] stepTitles = {"商家已接单", "骑手已接单", "骑手配送中", "已送达"};

    /**
     * Each title has one subtitle at the same index.
     */
    public static final String[] stepSubtitles = {"订单已确认", "骑手正赶往门店", "商品正在配送", "订单已送达"};

    /**
     * 已完成步骤的图标；未完成的步骤画成圆点
     */
    public static final int[] stepIcons = {
            R.drawable.icon_ddwc_p,
            R.drawable.icon_ddwc_p,
            R.drawable.icon_ddwc_p,
            R.drawable.icon_ddwc_p
    };
}
