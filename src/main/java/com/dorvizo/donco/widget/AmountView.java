/*
 * Quantity picker made of a minus button, a number field and a plus button, which keeps amount
 * between a floor of 1 or 0 and goodsStorage. Every text change, whether typed, caused by a click
 * or made by a setter, runs through afterTextChanged. That method clamps the value, refreshes
 * which buttons are enabled and notifies the listener. setAmount clears checkLimits so that one
 * programmatic value skips the clamping.
 */
package com.dorvizo.donco.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorvizo.donco.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    private EditText amountEdit;
    private Button decreaseButton;
    private Button increaseButton;

    private int amount = 1;
    /**
     * Upper bound for both typing and the plus button; setGoods_storage changes it.
     */
    private int goodsStorage = 999;
    private boolean editable;
    private boolean minAmountOne = true;
    /**
     * Cleared only by setAmount, for the next text change; afterTextChanged sets it back to true.
     */
    private boolean checkLimits = true;
    /**
     * Last computed button states, kept so that setEnabled re-enables a button only when the
     * current value allows it.
     */
    private boolean decreaseEnabled = true;
    private boolean increaseEnabled = true;

    private OnAmountChangeListener amountListener;


    public AmountView(Context context) {
        super(context);
        init(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(context, attrs);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_amount, this, true);
        amountEdit = findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        amountEdit.addTextChangedListener(this);
    }


    /**
     * Reads styleable entries by position, 0 to 5. It runs only in the two constructors that
     * receive attrs, so the one-argument constructor leaves editable false and keeps the inflated
     * sizes.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
        // 按钮宽高
        int btnWidth = typedArray.getDimensionPixelSize(1, dpToPx(24));
        // 输入框宽高
        int etWidth = typedArray.getDimensionPixelSize(5, dpToPx(43));
        int etSize = typedArray.getDimensionPixelSize(4, 0);
        int btnSize = typedArray.getDimensionPixelSize(0, 0);
        // 是否可输入
        editable = typedArray.getBoolean(2, true);
        // 最小值数量是否为1
        minAmountOne = typedArray.getBoolean(3, true);

        typedArray.recycle();

        /* 按钮 */
        LayoutParams layoutParams = new LayoutParams(btnWidth, btnWidth);
        decreaseButton.setLayoutParams(layoutParams);
        increaseButton.setLayoutParams(layoutParams);

        if (btnSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
        }
        /* EditText */
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(layoutParams);
        amountEdit.setEnabled(editable);
        amountEdit.setMinWidth(etWidth);
        if (etSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, etSize);
        }

        // Setting the text runs afterTextChanged, which sets the initial button states.
        amountEdit.setText(String.valueOf(amount));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is refilled with the floor at once, so the field never stays blank.
        if (s.toString().isEmpty()) {
            amount = minAmountOne ? 1 : 0;
            amountEdit.setText("" + amount);
            amountEdit.setSelection(amountEdit.getText().toString().trim().length());
            return;
        } else {
            amount = Integer.valueOf(s.toString());
            if (checkLimits) {
                if (amount > goodsStorage) {
                    // setText re-enters this method with the clamped text, and that inner call
                    // finishes the work; returning here stops this call from acting on the stale
                    // value.
                    amountEdit.setText("" + goodsStorage);
                    amountEdit.setSelection(amountEdit.getText().toString().trim().length());
                    return;
                } else if (amount < (minAmountOne ? 1 : 0)) {
                    // With goodsStorage 999 and a floor of 1, typing 0 resets the field to "1".
                    // With goodsStorage 0 the minimum text is "0", which matches the typed 0, so
                    // the call falls through instead of resetting again.
                    String minText = goodsStorage > 0 ? "1" : "" + goodsStorage;
                    if (!minText.equals(s.toString())) {
                        amountEdit.setText(minText);
                        amountEdit.setSelection(amountEdit.getText().toString().trim().length());
                        return;
                    }
                }
            }
            checkLimits = true;
        }

        String editNum = amountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(editNum) && this.isEnabled()) {

            try {
                int num = Integer.parseInt(editNum);
                // At the floor the minus button turns off, and at or above goodsStorage the plus
                // button turns off; for example, with goodsStorage 5 the text 5 leaves only minus
                // usable.
                if (num <= (minAmountOne ? 1 : 0)) {
                    decreaseEnabled = false;
                } else {
                    decreaseEnabled = true;
                }

                if (num >= goodsStorage) {
                    increaseEnabled = false;
                } else {
                    increaseEnabled = true;
                }

                decreaseButton.setEnabled(decreaseEnabled);
                increaseButton.setEnabled(increaseEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (amountListener != null) {
            amountListener.onAmountChanged(this, amount);
        }
    }

    public int getAmount() {
        // Reads the text field rather than the amount field, and returns 0 for empty or
        // non-numeric text.
        String val = amountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(val)) {
            try {
                return Integer.parseInt(val);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        checkLimits = true;
        if (id == R.id.btnDecrease) {
            // At a bound the text is left unchanged, but the listener below is still notified with
            // the same amount.
            if (amount > (minAmountOne ? 1 : 0)) {
                amount--;
                amountEdit.setText("" + amount);
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goodsStorage) {
                amount++;
                amountEdit.setText("" + amount);
            }
        }
        amountEdit.clearFocus();

        if (amountListener != null) {
            amountListener.onAmountChanged(this, amount);
            amountListener.onAmountClick(view, amount);
        }
    }

    public void setAmount(int amount) {
        this.amount = amount;
        // A value outside the bounds, such as 0 with a floor of 1, therefore stays in the field.
        checkLimits = false;
        amountEdit.setText(amount + "");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (increaseButton != null) {
            // Combines the stored button states with the new flag; each child is null until init
            // has run.
            increaseButton.setEnabled(increaseEnabled && enabled);
        }
        if (decreaseButton != null) {
            decreaseButton.setEnabled(decreaseEnabled && enabled);
        }

        if (amountEdit != null) {
            amountEdit.setEnabled(editable && enabled ? true : false);
        }
    }

    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
        // Lowers amount to a smaller new limit, for example amount 10 with limit 3 becomes 3; the
        // setText then re-runs the checks and the button states.
        if (amount > goods_storage) {
            amount = goods_storage;
        }
        amountEdit.setText("" + amount);
    }

    public void setInputEnabled(boolean editable) {
        this.editable = editable;
        if (amountEdit != null) {
            amountEdit.setEnabled(editable);
        }
    }

    public static int dpToPx(float dpVal) {
        // Uses the system display density and rounds: 43dp at density 2.75 gives 118.25, and
        // adding 0.5 before truncation yields 118.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.amountListener = listener;
    }

    public interface OnAmountChangeListener {

        void onAmountChanged(View view, int amount);

        void onAmountClick(View view, int amount);

    }
}
