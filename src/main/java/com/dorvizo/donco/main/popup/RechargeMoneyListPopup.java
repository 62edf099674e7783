/*
 * Shows a list of fixed top-up amounts (100, 200, 300, 500 and 1000) and reports the tapped one
 * through OnMoneySelectedListener. On creation, every amount above 100 is enabled and 100 is
 * disabled. setCardBalance later enables the 100 entry only when the card's charge count is
 * positive. Before each show, a slide animation is chosen from the popup gravity, and after
 * showing, the list scrolls to its last entry.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CardBalanceBean;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;
import com.dorvizo.donco.main.popup.adapter.RechargeMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RechargeMoneyListPopup extends BasePopupWindow {
    private List<RechargePriceBean> rechargePrices;
    private RecyclerView recyclerView;
    private RechargeMoneyAdapter adapter;
    private OnMoneySelectedListener moneySelectedListener;
    private CardBalanceBean cardBalance;
    /**
     * Display order of the amounts; the last index, 4, holds 1000, which is where scrollToLast
     * lands.
     */
    private int money[] = {100, 200, 300, 500, 1000};

    /**
     * The recycler must be set up before initData binds the adapter to it, and the adapter must
     * exist before bindItemClick uses it.
     */
    public RechargeMoneyListPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_layout_recharge_money));
        // Uses a transparent background so the area behind the list is not dimmed.
        setAlignBackground(true);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        initRecycler();
        initData();
        bindItemClick();
    }

    /**
     * The plain show uses translations relative to the popup itself; the anchored and positioned
     * variants use the parent. The animations are set before super so this show uses them.
     */
    @Override
    public void showPopupWindow() {
        applySelfAnimations();
        super.showPopupWindow();
        scrollToLast();
    }

    @Override
    public void showPopupWindow(View anchor) {
        applyParentAnimations();
        super.showPopupWindow(anchor);
        scrollToLast();
    }

    @Override
    public void showPopupWindow(int x, int y) {
        applyParentAnimations();
        super.showPopupWindow(x, y);
        scrollToLast();
    }

    public void showPopupWindow(int gravity) {
        applyParentAnimations();
        super.showPopupWindow(getContext().findViewById(gravity));
        scrollToLast();
    }

    /**
     * Each axis uses one offset for both the start of the show and the end of the dismiss. With
     * BOTTOM gravity, tStartY is -1, so the popup slides down from one own-height above into place
     * and leaves the same way.
     */
    private void applySelfAnimations() {
        int gravity = getPopupGravity();
        float tStartX, tEndX, tStartY, tEndY;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.START:
            case Gravity.LEFT: {
                tStartX = 1;
                tEndX = 1;
                break;
            }
            case Gravity.END:
            case Gravity.RIGHT: {
                tStartX = -1;
                tEndX = -1;
                break;
            }
            default: {
                tStartX = 0;
                tEndX = 0;
                break;
            }
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                tStartY = 1;
                tEndY = 1;
                break;
            }
            case Gravity.BOTTOM: {
                tStartY = -1;
                tEndY = -1;
                break;
            }
            default: {
                tStartY = 0;
                tEndY = 0;
                break;
            }
        }

        // Dismiss goes from 0 to the offset and show goes from the offset to 0, so both run along
        // the same path.
        Animation parentDismiss = createSelfTranslation(0, tEndX, 0, tEndY);
        Animation parentShow = createSelfTranslation(tStartX, 0, tStartY, 0);
        setShowAnimation(parentShow);
        setDismissAnimation(parentDismiss);
    }

    public Animation createSelfTranslation(float startX, float endX, float startY, float endY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, startX, Animation.RELATIVE_TO_SELF, endX,
                Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF, endY);
        // Both show and dismiss last 400 ms.
        translateAnimation.setDuration(400);
        return translateAnimation;
    }

    private void applyParentAnimations() {
        int gravity = getPopupGravity();
        float tStartX, tEndX, tStartY, tEndY;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.START:
            case Gravity.LEFT: {
                tStartX = 1;
                tEndX = 1;
                break;
            }
            case Gravity.END:
            case Gravity.RIGHT: {
                tStartX = -1;
                tEndX = -1;
                break;
            }
            default: {
                tStartX = 0;
                tEndX = 0;
                break;
            }
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                tStartY = 1;
                tEndY = 1;
                break;
            }
            case Gravity.BOTTOM: {
                tStartY = -1;
                tEndY = -1;
                break;
            }
            default: {
                tStartY = 0;
                tEndY = 0;
                break;
            }
        }

        Animation parentDismiss = createParentTranslation(0, tEndX, 0, tEndY);
        Animation parentShow = createParentTranslation(tStartX, 0, tStartY, 0);
        setShowAnimation(parentShow);
        setDismissAnimation(parentDismiss);
    }

    /**
     * Same as createSelfTranslation, but the offsets are fractions of the parent's size.
     */
    public Animation createParentTranslation(float startX, float endX, float startY, float endY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, startX, Animation.RELATIVE_TO_PARENT, endX,
                Animation.RELATIVE_TO_PARENT, startY, Animation.RELATIVE_TO_PARENT, endY);
        translateAnimation.setDuration(400);
        return translateAnimation;
    }

    /**
     * Only the 100 entry starts disabled (i > 100 fails); updateEnableStates can turn it on later.
     */
    private void initData() {
        rechargePrices = new ArrayList<>();
        for (int i : money) {
            RechargePriceBean bean = new RechargePriceBean();
            bean.setEnable(i > 100);
            bean.setMoney(i);
            rechargePrices.add(bean);
        }
        adapter = new RechargeMoneyAdapter();
        adapter.setNewData(rechargePrices);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void bindItemClick() {
        // The lambda's adapter parameter hides the field, so the field is named explicitly to
        // fetch the item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (moneySelectedListener != null) {
                moneySelectedListener.onMoneySelected(position, RechargeMoneyListPopup.this.adapter.getItem(position));
            }
        });
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The list always holds five entries, so this scrolls to index 4 after each show.
     */
    private void scrollToLast() {
        if (recyclerView != null && adapter != null) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

    }

    /**
     * Runs only once both the balance and the list exist. It toggles just the entries of 100 or
     * less (only 100 here): a charge count of 0 keeps 100 disabled, and 1 or more enables it.
     * Higher amounts are never changed.
     */
    private void updateEnableStates() {
        if (cardBalance != null && rechargePrices != null) {
            for (RechargePriceBean bean : rechargePrices) {
                if (bean.getMoney() <= 100) {
                    bean.setEnable(cardBalance.getChargecount() > 0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passing null stores null but skips updateEnableStates, so the current enabled states stay as
     * they are.
     */
    public void setCardBalance(CardBalanceBean cardBalance) {
        this.cardBalance = cardBalance;
        updateEnableStates();
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener listener){
        this.moneySelectedListener = listener;
    }

    public interface OnMoneySelectedListener {
        void onMoneySelected(int position, RechargePriceBean money);
    }
}
