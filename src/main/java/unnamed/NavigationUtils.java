package unnamed;

import android.app.Activity;

import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;

/**
 * banner 点击跳转：打开 banner 的活动详情页
 */
public class NavigationUtils {

    public static void navigate(Activity activity, BannerInfoBean bean) {
        if (activity != null && bean != null) {
            WebActivity.start(activity, WebActivity.FROM_BANNER_DETAIL, bean.getId(), bean.getTitle());
        }
    }

    public static void openBanner(Activity activity, BannerInfoBean bean) {
        navigate(activity, bean);
    }

    public static void handleBannerClick(Activity activity, BannerInfoBean bean) {
        navigate(activity, bean);
    }
}
