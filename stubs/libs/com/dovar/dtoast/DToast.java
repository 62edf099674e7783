// Stand-in for DToast (com.dovar.dtoast.DToast), which is not served here: make(context) with the
// setters the app calls, shown as a plain android.widget.Toast.
package com.dovar.dtoast;

import android.content.Context;
import android.widget.Toast;

public class DToast {

    private final Context context;
    private CharSequence text;
    private int duration = 2000;
    private int gravity = -1;

    private DToast(Context context) {
        this.context = context;
    }

    public static DToast make(Context context) {
        return new DToast(context);
    }

    /** viewId 是 DToast 自带布局里的文字 View（tv_content_default）；这里文字就是 Toast 的内容 */
    public DToast setText(int viewId, String text) {
        this.text = text;
        return this;
    }

    /** 毫秒；Toast 只有长短两档，长于 2 秒按 LENGTH_LONG */
    public DToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public DToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Text toasts ignore gravity from Android 11, unlike DToast's own window.
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
