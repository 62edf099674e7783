/*
 * Settings screen with a two-row option list (clear cache, bind or unbind the member card), an
 * enable switch shown only for card type "1", links to the service agreement and privacy policy,
 * and a logout action. initView builds the rows from three parallel arrays, and later code finds
 * each row by its type, not its position. Card state is read again on every resume and on each
 * LoginEvent; refreshCardOption then retitles the card row and syncs the switch. Cache clearing
 * and logout each ask for confirmation in a dialog first.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySettingBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MyOptionBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.main.ui.home.adapter.MyOptionAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.CacheUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    private MyOptionAdapter optionAdapter;
    private List<MyOptionBean> optionList;
    /**
     * The click handler, refreshCardOption and refreshCacheSize all look up rows by these type
     * values.
     */
    private final static int TYPE_CLEAR_CACHE = 1;
    private final static int TYPE_BIND_CARD = 2;
    /**
     * optionTitles, optionTypes and optionContents are read at the same index, so they must keep
     * the same length and order.
     */
    private String[] optionTitles = {"清除缓存","绑定会员卡"};
    private int[] optionTypes = {TYPE_CLEAR_CACHE,TYPE_BIND_CARD};
    /**
     * The cache row shows this placeholder until refreshCacheSize reports the real size. An empty
     * entry marks a row that shows a more arrow instead of text.
     */
    private String[] optionContents = {"0K",""};

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Relies on optionAdapter, which initView creates.
        binding.ibBack.setOnClickListener(this);
        binding.logoutText.setOnClickListener(this);
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Also fires when refreshCardOption calls setChecked; updateCardState then returns
            // early because the state already matches the stored card.
            updateCardState(isChecked);
        });
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOptionBean item = optionAdapter.getItem(position);
            if(item == null){
                return;
            }
            int type = item.getType();
            switch (type){
                case TYPE_CLEAR_CACHE:
                    confirmClearCache();
                    break;
                case TYPE_BIND_CARD:
                    openCardPage();
                    break;
            }
        });
    }

    /**
     * Runs on the main thread, so refreshCardOption can update views directly; logout posts this
     * event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardInfoEvent(LoginEvent event){
        refreshCardOption();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCardOption();
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    public void onSingleClick(View view){
        int id = view.getId();
        if(id == R.id.ib_back){
            onBackPressed();
        }else if(id == R.id.tv_logout){
            confirmLogout();
        }
    }

    /**
     * Opens the unbind screen when a card is already stored, and the bind screen otherwise.
     */
    private void openCardPage(){
        if(AppUtils.hasMemberCard(getActivity())){
            ActivityUtils.startActivity(getActivity(),UnbindCardActivity.class);
        }else{
            ActivityUtils.startActivity(getActivity(),BindCardActivity.class);
        }
    }

    /**
     * Retitles the card row from the stored card and shows the status row only for a card whose
     * cardtype is "1". For example, a stored, enabled card of type "1" gives the unbind title, a
     * visible status row showing card_enable and a checked switch. With no card, the row shows the
     * bind title and the status row is hidden.
     */
    private void refreshCardOption(){
        CardInfoBean memberCard = AppUtils.getMemberCard(getActivity());
        MyOptionBean cardSetting = null;
        if(optionList != null){
            for (MyOptionBean optionBean : optionList) {
                // If several rows share the type, the last one found is the one changed.
                if(optionBean.getType() == TYPE_BIND_CARD){
                    cardSetting = optionBean;
                }
            }
        }
        if(AppUtils.hasMemberCard(getActivity())){
            if(cardSetting != null){
                cardSetting.setTitle("解绑会员卡");
            }
            // If a card is reported present but getMemberCard returns null, the status row keeps
            // its current visibility.
            if(memberCard != null){
                if(TextUtils.equals("1",memberCard.getCardtype())){
                    binding.vipCardStatusLayout.setVisibility(View.VISIBLE);
                    binding.vipCardStatusText.setText(memberCard.isEnable() ? getResources().getString(R.string.card_enable) : getResources().getString(R.string.card_unenable));
                    binding.switchButton.setChecked(memberCard.isEnable());
                }else{
                    binding.vipCardStatusLayout.setVisibility(View.GONE);
                }
            }
        }else{
            if(cardSetting != null){
                cardSetting.setTitle("绑定会员卡");
            }
            binding.vipCardStatusLayout.setVisibility(View.GONE);
        }

        // Needed because the titles are changed in place on the beans the adapter already holds.
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the new enabled state, 1 or 0, for the stored card number. It does nothing without a
     * stored card, or when the state matches the stored one.
     */
    private void updateCardState(boolean state) {
        CardInfoBean memberCard = AppUtils.getMemberCard(getActivity());
        if (memberCard == null) {
            return;
        }
        if(state == memberCard.isEnable()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cardno", memberCard.getCardno());
        map.put("state", state ? 1 : 0);
        map.put("phoneno","1");
        map.put("timestamp","187161");
        ApiClient.getInstance().setCardState(getActivity(), map, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showToast("设置成功");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Card info is refreshed in onComplete rather than only in onSuccess.
                AppUtils.refreshCardInfo(getActivity());
            }

        });
    }

    @Override
    public void initView() {
        // Hidden until refreshCardOption finds a stored card of type "1".
        binding.vipCardStatusLayout.setVisibility(View.GONE);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleView.addItemDecoration(new CustomDecoration(getActivity(), 1,
                R.drawable.item_divider, DensityUtils.dp2px(18),DensityUtils.dp2px(19)));

        // Builds "agreement | policy" in gold at size 12. Each title is a clickable span that
        // opens WebActivity with its own FROM_ code, and updateDrawState removes the default link
        // underline.
        SpanUtils.with(binding.policyText).append(getResources().getString(R.string.service_agreement)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getActivity(), WebActivity.FROM_USER_AGREEMENT, -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //  设置是否显示下划线
                ds.setUnderlineText(false);
            }
        }).setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(12, true)
                .append(" | ").setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(12, true)
                .append(getResources().getString(R.string.privacy_policy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getActivity(), WebActivity.FROM_PRIVACY_POLICY, -1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //  设置是否显示下划线
                ds.setUnderlineText(false);
            }
        }).setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(12, true).create();

        optionList = new ArrayList<>();
        for (int i = 0; i < optionTitles.length; i++) {
            MyOptionBean optionBean = new MyOptionBean();
            optionBean.setTitle(optionTitles[i]);
            optionBean.setType(optionTypes[i]);
            optionBean.setContent(optionContents[i]);
            optionBean.setSubColorRes(R.color.gray_888);
            // Only rows with empty content show the more arrow, so the cache row ("0K") has none
            // and the card row ("") has one.
            optionBean.setShowMore(TextUtils.isEmpty(optionContents[i]) ? true : false);
            optionList.add(optionBean);
        }
        optionAdapter = new MyOptionAdapter(optionList);
        optionAdapter.bindToRecyclerView(binding.recycleView);

        // Starts the first size calculation; the cache row shows "0K" until its callback arrives.
        refreshCacheSize();
    }

    /**
     * 清除缓存
     */
    private void clearCache(){
        // The loading popup is dismissed in onComplete, after the size calculation has been
        // started again.
        loadingDialog = UiUtils.showLoadingPopup(getActivity(), new String[]{"正在清理缓存..."});
        loadingDialog.showPopupWindow();
        CacheUtils.clear(getActivity());
        CacheUtils.setClearCallback(new CacheUtils.CacheClearCallback() {
            @Override
            public void onFailure() {
                showToast("清理缓存失败");
            }

            @Override
            public void onSuccess() {
                showToast("清理缓存成功");
            }

            @Override
            public void onComplete() {
                // Releases CacheUtils before refreshCacheSize installs a new size callback.
                CacheUtils.release();
                refreshCacheSize();
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize(){
        CacheUtils.calculateSize(getActivity());
        CacheUtils.setCacheSizeCallback(new CacheUtils.CacheSizeCallback() {
            @Override
            public void onSizeCalculated(String size) {
                // Writes the reported size into the cache row and redraws the list.
                if(optionList != null){
                    for (MyOptionBean optionBean : optionList) {
                        if(optionBean.getType() == TYPE_CLEAR_CACHE){
                            optionBean.setContent(size);
                        }
                    }
                }
                optionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                CacheUtils.release();
            }

            // A failed calculation leaves the previous size text in place.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 退出登录
     */
    private void logout(){
        // Local user data is cleared only in onSuccess; the LoginEvent posted next also reaches
        // subscribers such as onCardInfoEvent before the screen closes.
        ApiClient.getInstance().logout(getActivity(), String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                AppUtils.clearUserData(getActivity());
                EventBus.getDefault().post(new LoginEvent());
                onBackPressed();
            }
        });
    }

    /**
     * 确认清除缓存
     */
    private void confirmClearCache(){
        // The positive button dismisses the dialog and then clears the cache; the negative button
        // only dismisses it.
        new CustomerDialogBuilder(getActivity())
                .setContent(getString(R.string.tips))
                .setTitle("您确定要删除缓存吗？")
                .setPositiveButton(getString(R.string.yes), (dialog, view, pos)->{
                    dialog.dismiss();
                    clearCache();
                })
                .setNegativeButton(getString(R.string.no), (dialog, view, pos)->{
                    dialog.dismiss();
                })
                .build()
                .showPopupWindow();
    }

    /**
     * 确认退出登录
     */
    private void confirmLogout(){
        // The positive button dismisses the dialog and then logs out; the negative button only
        // dismisses it.
        new CustomerDialogBuilder(getActivity())
                .setContent(getString(R.string.tips))
                .setTitle("您确定要退出登录吗？")
                .setPositiveButton(getString(R.string.yes), (dialog, view, pos)->{
                    dialog.dismiss();
                    logout();
                })
                .setNegativeButton(getString(R.string.no), (dialog, view, pos)->{
                    dialog.dismiss();
                })
                .build()
                .showPopupWindow();
    }

    @Override
    public int getNavigationBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.gray_f8;
    }
}
