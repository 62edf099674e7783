/*
 * Builds a share panel in code, anchored to the bottom, with one text row per channel plus a
 * cancel row. The dialog is created on the first showDialog and reused after that. A tap on a row
 * passes its index and that index's channel code to the listener, while cancel dismisses the
 * panel.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvizo.donco.R;
import com.dorvizo.donco.utils.PopupUtils;

/**
 * 底部分享面板：列出分享渠道，点击后把位置和渠道交给监听器
 */
public class ShareDialog {

    public interface OnShareClickListener {
        void onShareClick(int position, int channel);
    }

    /**
     * 分享渠道：微信好友、微信朋友圈、QQ
     */
    private static final String[] CHANNEL_NAMES = {"微信好友", "微信朋友圈", "QQ好友"};
    /**
     * Channel codes line up with CHANNEL_NAMES by index. The loop length comes from this array, so
     * both arrays must stay the same length.
     */
    private static final int[] CHANNELS = {2, 3, 4};

    private final Activity activity;
    private Dialog dialog;
    private OnShareClickListener onShareClickListener;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < CHANNELS.length; i++) {
            // Copying the loop index into a final local gives each click lambda its own position.
            final int position = i;
            TextView item = createItem(CHANNEL_NAMES[i]);
            item.setOnClickListener(v -> {
                // The listener is read at click time, so a listener set after the dialog is built
                // still takes effect.
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(position, CHANNELS[position]);
                }
            });
            content.addView(item);
        }
        TextView cancel = createItem(activity.getString(R.string.cancel));
        cancel.setTextColor(ContextCompat.getColor(activity, R.color.gray_888));
        cancel.setOnClickListener(v -> dismissDialog());
        content.addView(cancel);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // rows show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width and only as tall as the rows, anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView createItem(String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(ContextCompat.getColor(activity, R.color.black_222));
        // Each row is 50dp tall, which is 150 pixels at density 3.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }

    public void showDialog() {
        if (!PopupUtils.isContextAlive(activity)) {
            return;
        }
        // Built once and kept, so later shows reuse the same rows and listeners.
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Checking isShowing makes a repeated dismiss, or one before any show, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
