/*
 * CoordinatorLayout behavior that keeps a child directly below a sibling whose tag is the string
 * "head", following that header as it is translated.
 */
package com.dorvizo.donco.behavior;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * RecyclerView布局
 */
public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<View> {

    public RecyclerViewBehavior() {
    }

    public RecyclerViewBehavior(Context context , AttributeSet attrs) {
        super(context , attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent , @NonNull View child ,
            @NonNull View dependency) {
        Object tag = dependency.getTag();
        return (tag instanceof String) && TextUtils.equals("head" , (String) tag);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent ,
            @NonNull View child , @NonNull View dependency) {
        // Places the child at the header's visible bottom edge, clamped at 0. A header of height
        // 200 with translation -80 puts the child at 120, while translation -250 gives -50, which
        // becomes 0.
        float y = dependency.getHeight() + dependency.getTranslationY();
        //修改recyclerView的坐标
        child.setY(y < 0 ? 0 : y);
        return true;
    }
}
