/*
 * Result page shown after a payment, recharge, card binding or code payment. The successway extra
 * picks the message and whether the expense record link is shown, and for WAY_PAY a takecode extra
 * adds a large take code. Back from a payment goes to the order tab of the main page; other cases
 * use the normal back action.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySuccessBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.my.activity.ExpenseRecordActivity;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.ActivityUtils;

import unnamed.AppUtils;

/**
 * 成功页面
 */
public class SuccessActivity extends BaseActivity<ActivitySuccessBinding> {

    public static final String EXTRA_SUCCESS_WAY = "successway";
    public static final String EXTRA_TAKE_CODE = "takecode";
    /**
     * WAY_TAKE_CODE has no case in updateTitle, so it gets the payment text and link, yet back
     * uses the normal action because only WAY_PAY is special there.
     */
    public static final int WAY_PAY = 0;
    public static final int WAY_RECHARGE = 1;
    public static final int WAY_BIND_CARD = 2;
    public static final int WAY_TAKE_CODE = 3;

    /**
     * Defaults to WAY_PAY when the extra is missing. updateTitle then never runs, so the layout's
     * own text stays.
     */
    private int successWay = WAY_PAY;
    private String takeCodeLabel = "提货码";
    private String takeCode = "";

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_success;
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_SUCCESS_WAY)) {
                successWay = bundle.getInt(EXTRA_SUCCESS_WAY);
                updateTitle();
            }
            // The take code is read only for WAY_PAY; a null string passes through and is treated
            // as empty later.
            if (successWay == WAY_PAY && bundle.containsKey(EXTRA_TAKE_CODE)) {
                takeCode = bundle.getString(EXTRA_TAKE_CODE);
                showTakeCode();
            }
        }
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
        binding.expenseRecordText.setOnClickListener(this);
        binding.backHomeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // An empty take code opens the pending-receive tab; a non-empty one opens the
        // pending-delivery tab.
        if (successWay == WAY_PAY) {
            AppUtils.toMainPage(getActivity(), true,
                    TextUtils.isEmpty(takeCode) ? OrderFragment.TAB_PENDING_RECEIVE : OrderFragment.TAB_PENDING_DELIVERY);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSingleClick(View v) {
        // Every click other than the expense record link, including the back and back-home
        // buttons, acts as back.
        switch (v.getId()) {
            case R.id.tv_expense_record:
                // 进入消费记录
                ActivityUtils.startActivity(getActivity(), ExpenseRecordActivity.class, null, true);
                break;
            default:
                onBackPressed();
                break;
        }
    }

    private void updateTitle() {
        switch (successWay) {
            case WAY_RECHARGE:
                binding.expenseRecordText.setVisibility(View.GONE);
                binding.contentText.setText(getResources().getString(R.string.recharge_success));
                break;

            case WAY_BIND_CARD:
                binding.expenseRecordText.setVisibility(View.GONE);
                binding.contentText.setText(getResources().getString(R.string.bind_card_success));
                break;

            case WAY_PAY:
            default:
                // The expense record link is shown for the payment case.
                binding.expenseRecordText.setVisibility(View.VISIBLE);
                binding.contentText.setText(getResources().getString(R.string.pay_success));
                break;
        }
    }

    private void showTakeCode() {
        // Checks again so that a direct call hides the view when there is no code to show.
        if (successWay != WAY_PAY || TextUtils.isEmpty(takeCode)) {
            binding.takeCodeText.setVisibility(View.GONE);
            return;
        }

        binding.takeCodeText.setVisibility(View.VISIBLE);
        // Label at 15sp gray on its own line, with the code below it at 38sp gold.
        SpanUtils.with(binding.takeCodeText)
                .appendLine(takeCodeLabel)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .setFontSize(15, true)
                .append(takeCode)
                .setForegroundColor(getResources().getColor(R.color.gold5))
                .setFontSize(38, true)
                .create();
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }
}
