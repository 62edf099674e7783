/*
 * Shows an AlertDialog whose whole content is an IphoneDialogView, inflated from dialog_iphone
 * when the dialog is constructed. The title, message, gravity and three buttons are written
 * straight into that view, so they can be set before show, and onCreate installs the view as
 * content. Each button setter makes its button visible and wires a click that calls the listener
 * and then dismisses the dialog.
 */
package com.dorvizo.donco.iphone_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dorvizo.donco.R;

/**
 * iPhone风格对话框(AlertDialog)
 *
 */
public class IphoneDialog extends AlertDialog {

	private Context context;
	private IphoneDialogView dialogView;
	private LayoutInflater inflater;
	
	/**
	 * The cast requires dialog_iphone's root element to be an IphoneDialogView. Inflating with a
	 * null parent gives that root no layout parameters from a container.
	 */
	protected IphoneDialog(Context ctx) {
		super(ctx);
		this.context = ctx;
		inflater = LayoutInflater.from(context);
		dialogView =(IphoneDialogView) inflater.inflate(R.layout.dialog_iphone, null);
	}
	
	public void setMessageGravity(int gravity) {
		dialogView.setMessageGravity(gravity);
	}
	
	public void setTitleGravity(int gravity) {
		dialogView.setTitleGravity(gravity);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(dialogView);
	}
	
	public void setButton(CharSequence text, final OnClickListener listener) {
		Button button = (Button) dialogView.findViewById(R.id.dialog_yes);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			
			// The listener receives 0 as which for all three buttons. The dialog is dismissed
			// whether or not a listener was given.
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(IphoneDialog.this, 0);
				}
				dismiss();
			}
		});
		// Also stores the text and listener in AlertDialog's own first button slot.
		super.setButton(text, listener);
	}
	
	public void setButton2(CharSequence text, final OnClickListener listener) {
		Button button = (Button) dialogView.findViewById(R.id.dialog_no);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(IphoneDialog.this, 0);
				}
				dismiss();
			}
		});
		super.setButton2(text, listener);
	}

	public void setButton3(CharSequence text, final OnClickListener listener) {
		Button button = (Button) dialogView.findViewById(R.id.dialog_cancel);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(IphoneDialog.this, 0);
				}
				dismiss();
			}
		});
		super.setButton3(text, listener);
	}
	
	/**
	 * Overrides AlertDialog's setMessage and setTitle below so the text goes into the custom view
	 * instead.
	 */
	public void setMessage(CharSequence text) {
		dialogView.setMessage(text);
	}
	
	public void show() {
		super.show();
	}
	
	public void setTitle(CharSequence text) {
		dialogView.setTitle(text);
	}
	
}
