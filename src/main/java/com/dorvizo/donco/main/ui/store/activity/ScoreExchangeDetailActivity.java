/*
 * Shows the detail screen for one points-exchange item. onCreate inflates the layout, looks up its
 * image, text and button views, then runs initData, setListeners and loadData in that order. The
 * activity is the click listener for the back button, and onClick routes each click by view id.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.base.BaseActivity;

public class ScoreExchangeDetailActivity extends BaseActivity implements View.OnClickListener {
    private String tag = "ScoreExchangeDetailActivity";

    private ImageButton backButton;
    private ImageView firstPicture;
    private ImageView secondPicture;
    private TextView titleView;
    private TextView subtitleView;
    private TextView discountExplainView;
    private TextView expiryDateView;
    private TextView availableTimeView;
    private TextView usableStoreView;
    private TextView useNoticeView;
    private Button exchangeButton;

    /**
     * Returns the same layout resource that onCreate passes to setContentView.
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_score_exchange_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_exchange_detail);

        // Views must be bound first, because setListeners dereferences backButton and would throw
        // a NullPointerException if it were still null.
        bindViews();
        initData();
        setListeners();
        loadData();
    }


    /**
     * Each findViewById result is cast to its widget type, so an id missing from the layout leaves
     * that field null.
     */
    private void bindViews(){
        backButton = (ImageButton)findViewById(R.id.ib_back);

        firstPicture = (ImageView) findViewById(R.id.iv_pic1);
        secondPicture = (ImageView) findViewById(R.id.iv_pic2);

        titleView = (TextView) findViewById(R.id.tv_title);

        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        discountExplainView =(TextView) findViewById(R.id.tv_discount_explain);
        expiryDateView = (TextView) findViewById(R.id.tv_expiry_date);
        availableTimeView = (TextView) findViewById(R.id.tv_available_time);
        usableStoreView = (TextView) findViewById(R.id.tv_usable_store);
        useNoticeView = (TextView) findViewById(R.id.tv_use_notice);


        exchangeButton = (Button)findViewById(R.id.btn_exchange);
    }


    private void setListeners(){
        backButton.setOnClickListener(this);
    }

    /**
     * Clicks are dispatched by view id; ib_back leaves the screen through onBackPressed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_exchange:

                break;
        }
    }

    protected void initData(){

    }

    private void loadData(){

    }
}
