/*
 * Custom root view of the iPhone-style dialog. It caches its title panel, title, message and three
 * buttons once inflation finishes, then exposes setters over them. Its fields stay null until
 * onFinishInflate runs, so every setter needs a view inflated from a layout containing these ids.
 */
package com.dorvizo.donco.iphone_dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvizo.donco.R;

public class IphoneDialogView extends RelativeLayout {

	private Button yesButton;
	private Button noButton;
	private Button cancelButton;
	private LinearLayout titlePanel;
	private TextView titleView;
	private TextView messageView;
	
	/**
	 * Hides only the matching button. An id other than the three button ids is ignored.
	 */
	public void hideButton(int id) {
		if (id == R.id.dialog_yes) {
			yesButton.setVisibility(View.GONE);
		} else if (id == R.id.dialog_no) {
			noButton.setVisibility(View.GONE);
		} else if (id == R.id.dialog_cancel) {
			cancelButton.setVisibility(View.GONE);
		}
	}
	
	public IphoneDialogView(Context context, AttributeSet as) {
		super(context, as);
	}
	
	public IphoneDialogView(Context ctx) {
		super(ctx);
	}

	@Override
	protected void onFinishInflate() {
		titlePanel = (LinearLayout) findViewById(R.id.dialog_title_panel);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		yesButton = (Button) findViewById(R.id.dialog_yes);
		noButton = (Button) findViewById(R.id.dialog_no);
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		super.onFinishInflate();
	}
	
	public void setMessage(int resid) {
		messageView.setText(resid);
	}
	
	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}
	
	public void setTitle(int resid) {
		titleView.setText(resid);
	}
	
	public void setTitleGravity(int gravity) {
		titleView.setGravity(gravity);
	}
	
	/**
	 * LinkMovementMethod makes link spans in the text clickable. The int overload above does not
	 * set it.
	 */
	public void setMessage(CharSequence text) {
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
		messageView.setText(text);
	}
	
	public void setTitle(CharSequence text) {
		// The check matches null or the String "". An empty non-String CharSequence fails equals
		// and shows the panel with empty text. The int overload never changes the panel's
		// visibility.
		if (text == null || "".equals(text)) {
			titlePanel.setVisibility(View.GONE);
		} else {
			this.titlePanel.setVisibility(View.VISIBLE);
			this.titleView.setText(text);
		}
	}

}
