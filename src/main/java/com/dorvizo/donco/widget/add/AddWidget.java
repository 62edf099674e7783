/*
 * A counter control made of an AddButton, a minus icon and a count label, all inflated from one
 * layout. When AddButton calls onStop on the listener registered here, the count goes up; the
 * first item also animates the icon and label into view. Tapping the icon lowers the count, and
 * going back to zero hides the icon and label, with an animation if subAnim is on. A listener
 * hears every change made by a tap. init and setCount change the count silently.
 */
package com.dorvizo.donco.widget.add;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.dorvizo.donco.R;

public class AddWidget extends FrameLayout {
    /**
     * The count shown in tv_count. Taps change it by one; init and setCount replace it without
     * notifying the listener.
     */
    private long count=0;
    private boolean circleAnim;
    private boolean subAnim;

    private OnCountChangeListener countListener;

    public long getCount() {
        return count;
    }

    public void setCircleAnim(boolean circleAnim) {
        this.circleAnim = circleAnim;
    }

    public void setState(boolean onState) {
        addButton.setState(onState);
    }

    public void setSubAnim(boolean subAnim) {
        this.subAnim = subAnim;
    }

    private AddButton addButton;
    private View subIcon;
    private TextView tv_count;

    public AddWidget(@NonNull Context context) {
        this(context, null);
    }

    public AddWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout's views as children of this FrameLayout; findViewById can only find
        // them after this call.
        inflate(context, R.layout.view_addwidget,this);
        addButton = findViewById(R.id.addbutton);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.AddWidget);
        // getIndexCount visits only the attributes actually set in XML, so missing flags stay
        // false and the button text stays unchanged.
        for (int i=0;i<ta.getIndexCount();i++){
            int index = ta.getIndex(i);
            // styleable index 0: circle animation, 1: button text, 2: sub animation
            switch (index){
                case 0:
                    circleAnim = ta.getBoolean(index,false);
                    break;
                case 1:
                    addButton.setDrawText(ta.getString(index));
                    break;
                case 2:
                    subAnim = ta.getBoolean(index,false);
                    break;
            }
        }
        ta.recycle();

        subIcon = findViewById(R.id.iv_sub);
        tv_count = findViewById(R.id.tv_count);

        addButton.setAnimListner(new AddButton.AnimListener() {
            @Override
            public void onStop() {
                // Checked before the increment, so the reveal animation plays only for the step
                // from 0 to 1: the icon and label slide out from the button's left edge, spin and
                // fade in.
                if (AddWidget.this.count == 0) {
                    ViewAnimator.animate(subIcon)
                            .translationX(addButton.getLeft() - subIcon.getLeft(), 0)
                            .rotation(360)
                            .alpha(0, 255)
                            .duration(300)
                            .interpolator(new DecelerateInterpolator())
                            .andAnimate(tv_count)
                            .translationX(addButton.getLeft() - tv_count.getLeft(), 0)
                            .rotation(360)
                            .alpha(0, 255)
                            .interpolator(new DecelerateInterpolator())
                            .duration(300)
                            .start();
                }
                count++;
                tv_count.setText(count+"");
                // The listener hears about the new count after the label has been updated.
                if(countListener!=null){
                    countListener.onAdd(addButton,count);
                }
            }
        });

        subIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps at zero are ignored, so the count never goes negative.
                if(AddWidget.this.count==0){
                    return;
                }
                // Going from 1 to 0 hides the minus icon and count, animated only with subAnim on.
                if(AddWidget.this.count==1&&subAnim){
                    hideSub();
                }else if(AddWidget.this.count==1){
                    subIcon.setAlpha(0);
                    tv_count.setAlpha(0);
                }
                count--;

                // At zero the label is set to "1" while it fades or is hidden, rather than showing
                // 0.
                tv_count.setText(count==0?"1":count+"");
                if(countListener!=null){
                    countListener.onSub(subIcon,count);
                }
            }
        });

    }

    /**
     * The reverse of the reveal: the icon and label slide back toward the button's left edge, spin
     * the other way and fade out.
     */
    private void hideSub() {
        ViewAnimator.animate(subIcon)
                .translationX(0, addButton.getLeft() - subIcon.getLeft())
                .rotation(-360)
                .alpha(255, 0)
                .duration(300)
                .interpolator(new AccelerateInterpolator())
                .andAnimate(tv_count)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Runs once the hide animation ends, so the circle animation, when
                        // enabled, follows the fade-out instead of overlapping it.
                        if(circleAnim) {
                            addButton.animateCircle();
                        }
                    }
                })
                .translationX(0, addButton.getLeft() - tv_count.getLeft())
                .rotation(-360)
                .alpha(255, 0)
                .interpolator(new AccelerateInterpolator())
                .duration(300)
                .start();
    }

    /**
     * Sets the starting count and listener without calling the listener. At zero only the alphas
     * change, so whatever text the label held stays behind the invisible view.
     */
    public void init(long count,OnCountChangeListener listener) {
        this.count = count;
        countListener = listener;

        if(count==0){
            subIcon.setAlpha(0);
            tv_count.setAlpha(0);
        }else {
            subIcon.setAlpha(1);
            tv_count.setAlpha(1);
            tv_count.setText(count + "");
        }
    }

    public boolean isCircleAnim() {
        return circleAnim;
    }

    public boolean isSubAnim() {
        return subAnim;
    }

    /**
     * A positive count puts the button in its on state; zero or a negative count turns it off.
     */
    public void setState(long count) {
        addButton.setState(count>0);
    }

    /**
     * Updates the count and label silently. A zero count also plays the hide animation, even if
     * the icon is already hidden.
     */
    public void setCount(long count) {
        this.count = count;

        tv_count.setText(count==0?"1":(count+""));

        if(count==0){
            hideSub();
        }
    }

    public void animateCircle() {
        addButton.animateCircle();
    }

    public interface OnCountChangeListener{
        void onAdd(View view, long count);
        void onSub(View view,long count);
    }
}
