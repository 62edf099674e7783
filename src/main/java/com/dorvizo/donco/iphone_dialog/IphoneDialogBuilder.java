/*
 * Chains setter calls onto a single IphoneDialog made in the constructor and hands that same
 * instance back from create. Positive, neutral and negative buttons map to setButton, setButton2
 * and setButton3, which fill dialog_yes, dialog_no and dialog_cancel. The int overloads first
 * resolve the string resource through the context.
 */
package com.dorvizo.donco.iphone_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class IphoneDialogBuilder extends AlertDialog.Builder {

	private IphoneDialog dialog;
	private Context context;
	
	public IphoneDialogBuilder(Context ctx) {
		super(ctx);
		dialog = new IphoneDialog(ctx);
		this.context =ctx;
	}
	
	public IphoneDialogBuilder setMessageGravity(int gravity) {
		dialog.setMessageGravity(gravity);
		return this;
	}
	
	public IphoneDialogBuilder setTitleGravity(int gravity) {
		dialog.setTitleGravity(gravity);
		return this;
	}
	
	/**
	 * Returns the same dialog on every call, so a second create yields the already-configured
	 * object, not a new one. Builder methods not overridden here change only AlertDialog.Builder
	 * state, which this method does not read.
	 */
	public IphoneDialog create() {
		return dialog;
	}
	
	/**
	 * getString throws Resources.NotFoundException if resid is not a string resource.
	 */
	public IphoneDialogBuilder setMessage(int resid) {
		dialog.setMessage(context.getResources().getString(resid));
		return this;
	}
	
	public IphoneDialogBuilder setNegativeButton(int resid, DialogInterface.OnClickListener listener) {
		dialog.setButton3(context.getResources().getString(resid), listener);
		return this;
	}
	
	public IphoneDialogBuilder setNeutralButton(int resid, DialogInterface.OnClickListener listener) {
		dialog.setButton2(context.getResources().getString(resid), listener);
		return this;
	}
	
	public IphoneDialogBuilder setPositiveButton(int resid, DialogInterface.OnClickListener listener) {
		dialog.setButton(context.getResources().getString(resid), listener);
		return this;
	}
	
	public IphoneDialogBuilder setTitle(int resid) {
		dialog.setTitle(context.getResources().getString(resid));
		return this;
	}
	
	public IphoneDialogBuilder setMessage(CharSequence text) {
		dialog.setMessage(text);
		return this;
	}
	
	public IphoneDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		dialog.setButton3(text, listener);
		return this;
	}
	
	public IphoneDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		dialog.setButton2(text, listener);
		return this;
	}
	
	public IphoneDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		dialog.setButton(text, listener);
		return this;
	}

	public IphoneDialogBuilder setTitle(CharSequence text) {
		dialog.setTitle(text);
		return this;
	}
}
