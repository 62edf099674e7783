/*
 * Hosts a single ExpenseListFragment in its container and wires the back button; the list itself
 * lives in the fragment.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityExpenseRecordBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.fragment.ExpenseListFragment;

/**
 * 消费记录：承载最近三个月的消费记录列表
 */
public class ExpenseRecordActivity extends BaseActivity<ActivityExpenseRecordBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_expense_record;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void initView() {
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier instance and adding another would stack a
        // duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ExpenseListFragment.newInstance(0))
                    .commit();
        }
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.ib_back) {
            // The back button goes through onBackPressed, like the system back key.
            onBackPressed();
        }
    }
}
