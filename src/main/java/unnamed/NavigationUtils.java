/*
 * Opens the screen a banner points to, chosen by its linkType. openBanner and handleBannerClick
 * both just call navigate.
 */
package unnamed;

import android.app.Activity;

import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;

/**
 * banner 点击跳转，按 linkType：0 不跳转，1 横幅详情（按 id），2 蛋糕商品详情（link 为商品编号），
 * 3 H5 页面（link 为页面编号）
 */
public class NavigationUtils {

    public static void navigate(Activity activity, BannerInfoBean bean) {
        // A null activity or banner is ignored instead of causing a crash.
        if (activity == null || bean == null) {
            return;
        }
        // Type 1 passes the banner's id to the web page, while types 2 and 3 pass its link field.
        // Any other value, 0 included, opens nothing.
        switch (bean.getLinkType()) {
            case 1:
                WebActivity.start(activity, WebActivity.FROM_BANNER_DETAIL, bean.getId(), bean.getTitle());
                break;
            case 2:
                ProductDetailActivity.start(activity, bean.getLink());
                break;
            case 3:
                WebActivity.start(activity, WebActivity.FROM_ACTIVITY, bean.getLink(), bean.getTitle());
                break;
            default:
                break;
        }
    }

    public static void openBanner(Activity activity, BannerInfoBean bean) {
        navigate(activity, bean);
    }

    public static void handleBannerClick(Activity activity, BannerInfoBean bean) {
        navigate(activity, bean);
    }
}
