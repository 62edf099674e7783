/*
 * Shows web content in a WebView, chosen by the "from" and "id" extras that start() puts in the
 * intent. initView sets up the WebView, reads the extras and picks the title. onCreate then calls
 * loadContent, which relies on from and bannerId already holding the extras' values. The user
 * agreement and privacy policy load fixed URLs. A banner detail fetches a description through
 * ApiClient and renders it as HTML. Every other source loads a URL built from the id, and that URL
 * doubles as the link shared through the lazily built ShareDialog.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityWebBinding;
import com.dorvizo.donco.main.modle.bean.store.BannerDetailBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DetailUrlBuilder;
import com.dorvizo.donco.utils.SocialUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiConstants;
import unnamed.ResultCallback;
import unnamed.ShareCallback;
import unnamed.ShareDialog;
import unnamed.ShareInfo;
import unnamed.ShareInfoFactory;
import unnamed.SocialHelper;

/**
 * 显示web内容
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> implements ShareCallback {

    /**
     * Default when no "from" extra is given: the title falls to the default case, and loadContent
     * builds a page URL if an id is present.
     */
    public static final int FROM_NONE = -1;

    public static final int FROM_ACTIVITY = 0;//H5的活动
    public static final int FROM_STORE = 1;//H5的门店
    public static final int FROM_USER_AGREEMENT = 2;//用户协议
    public static final int FROM_PRIVACY_POLICY = 3;//隐私政策
    public static final int FROM_BANNER_DETAIL = 4;//banner的webview活动

    /**
     * from, bannerId and title keep these defaults unless initView finds the matching extras;
     * bannerId -1 means no id-based content is loaded.
     */
    private int from = FROM_NONE;
    private int bannerId = -1;
    private String title = "";
    /**
     * Stays empty until loadPageUrl sets it, and it gates both the share button's visibility and
     * the share tap in onSingleClick.
     */
    private String shareUrl = "";

    /**
     * Created on the first share tap and then reused, so the click listener is attached only once.
     */
    private ShareDialog shareDialog;
    private SocialHelper shareHelper;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();

        // JavaScript and DOM storage are turned on so that H5 pages relying on scripts and
        // localStorage work.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        //缓存模式  不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http resources such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null URL returns false, so the WebView handles the load itself.
                if (url == null) return false;
                try {
                    // A scheme other than http or https, for example "tel:" or "mailto:", is
                    // handed to the system as a BROWSABLE VIEW intent. Component and selector are
                    // cleared so only the URI and category pick the target app.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {// 处理其它协议开头的url
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash
                    return true;
                }
                // 处理http和https开头的url
                webView.loadUrl(url);
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shown with the current percentage, e.g.
                // 40 shows it at 40.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shareHelper comes from the SocialUtil singleton and is released in onDestroy.
        shareHelper = SocialUtil.INSTANCE.socialHelper;
        // Runs after super.onCreate, and needs from and bannerId to have been filled in from the
        // extras first.
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared and child views removed before destroy(); the WebView must not be
        // used after this.
        binding.webView.clearCache(true);
        binding.webView.removeAllViews();
        binding.webView.destroy();
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_share:
                // Guards against sharing when no page URL was built, e.g. for banner details or
                // the fixed agreement and policy pages.
                if (TextUtils.isEmpty(shareUrl)) {
                    showToast("暂无分享信息");
                    return;
                }
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a link share with the app's launcher icon, the page title and an empty description.
     */
    private ShareInfo createShareInfo(int channel) {
        return ShareInfoFactory.createLinkShare(channel, shareUrl,
                R.mipmap.ic_launcher, title, "");
    }

    @Override
    public void initView() {
        initWebView();
        // Missing keys leave the defaults in place: id -1, from FROM_NONE, title "".
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("id")) {
                bannerId = args.getInt("id", -1);
            }
            if (args.containsKey("from")) {
                from = args.getInt("from", FROM_NONE);
            }
            if (args.containsKey("title")) {
                title = args.getString("title", "");
            }
        }
        // The four listed sources get fixed titles. FROM_BANNER_DETAIL and FROM_NONE use the
        // "title" extra when it is non-empty and otherwise keep the layout's text.
        switch (from) {
            case FROM_ACTIVITY:
                binding.titleText.setText("活动公告");
                break;
            case FROM_USER_AGREEMENT:
                binding.titleText.setText("用户协议");
                break;
            case FROM_PRIVACY_POLICY:
                binding.titleText.setText("隐私政策");
                break;
            case FROM_STORE:
                binding.titleText.setText("门店专享");
                break;
            default:
                if (!TextUtils.isEmpty(title)) {
                    binding.titleText.setText(title);
                }
                break;
        }
    }

    private void loadContent() {
        // shareUrl is still empty on this first call, so the button starts hidden; loadPageUrl
        // shows it again once a URL exists.
        binding.shareButton.setVisibility(TextUtils.isEmpty(shareUrl)
                ? View.GONE
                : View.VISIBLE);
        // The agreement and policy pages ignore bannerId and return before the id check.
        if (from == FROM_USER_AGREEMENT) {
            binding.webView.loadUrl(ApiConstants.USER_AGREEMENT_URL);
            return;
        }
        if (from == FROM_PRIVACY_POLICY) {
            binding.webView.loadUrl(ApiConstants.PRIVACY_POLICY_URL);
            return;
        }
        // Every other source needs an id, so start(ctx, FROM_ACTIVITY, -1) leaves the page blank.
        if (bannerId == -1) {
            return;
        }

        // Banner details are rendered from fetched HTML. FROM_ACTIVITY, FROM_STORE and FROM_NONE
        // load the URL built from the id.
        if (from == FROM_BANNER_DETAIL) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", bannerId);
            ApiClient.getInstance().getBannerDetail(getActivity(), params, BannerDetailBean.class, new ResultCallback<BannerDetailBean>() {
                @Override
                public void onSuccess(BannerDetailBean response) {
                    showBannerDetail(response);
                }
            });
        } else {
            loadPageUrl();
        }
    }

    private void loadPageUrl() {
        // The built URL is both loaded and kept as the share link, so the share button appears
        // only on this path.
        shareUrl = DetailUrlBuilder.buildDetailUrl(bannerId);
        binding.webView.loadUrl(shareUrl);
        binding.shareButton.setVisibility(TextUtils.isEmpty(shareUrl)
                ? View.GONE
                : View.VISIBLE);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
            // 只有渠道 2、3、4 会执行分享
            shareDialog.setOnShareClickListener((position, channel) -> {
                if (channel == 2
                        || channel == 3
                        || channel == 4) {
                    shareHelper.share(getActivity(),
                            createShareInfo(channel),
                            WebActivity.this);
                }
            });
        }
        shareDialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first and leaves the activity only when
        // there is nothing left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Context activity, int from, int id) {
        start(activity, from, id, null);
    }

    /**
     * The title is stored only when non-empty, so initView keeps its "" default and the layout
     * title stays.
     */
    public static void start(Context activity, int from, int id, String title) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("id", id);
        if (!TextUtils.isEmpty(title)) {
            args.putString("title", title);
        }
        ActivityUtils.startActivity(activity, WebActivity.class, args);
    }

    private void showBannerDetail(BannerDetailBean bean) {
        // The description is wrapped into a full HTML document. With a null base URL, WebView uses
        // about:blank as the base, so relative links in it have nothing to resolve against.
        String html = DetailUrlBuilder.buildHtml(bean.getDescription());
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void dismissShareDialog(int channel) {
        if (shareDialog != null) {
            shareDialog.dismissDialog();
        }
    }

    @Override
    public void showToast2(String msg) {
        showToast(msg);
    }
}
