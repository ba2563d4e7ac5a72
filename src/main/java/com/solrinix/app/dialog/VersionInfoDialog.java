/*
 * Builds a themed alert-style dialog from values set on a nested Builder: a title, a message, up
 * to two buttons with their click callbacks, and an orange-style flag. The Builder's setters only
 * store values and return the Builder for chaining. create() then inflates dialog_version_info and
 * fills its views. A button with no text is hidden. A button with text but no listener shows but
 * gets no click handler from this code. Each create() call makes a new dialog from the values held
 * at that moment.
 */
package com.solrinix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * 版本信息对话框
 */
public class VersionInfoDialog extends Dialog {

	public VersionInfoDialog(Context context) {
		super(context);
	}

	public VersionInfoDialog(Context context, int theme) {
		super(context, theme);
	}

	protected VersionInfoDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;

		private OnClickListener positiveButtonClickListener;

		private OnClickListener negativeButtonClickListener;
		/**
		 * When true, create() swaps the title bar and both button backgrounds for the orange
		 * drawables; when false, the layout's own backgrounds stay.
		 */
		private boolean isBackground;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setBackground(boolean isBackground) {
			this.isBackground = isBackground;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * The dialog is styled with R.style.MyDialog whichever constructor a caller would pick.
		 * The title is set on every call, while the message is set only when it is non-null,
		 * leaving the layout's text otherwise.
		 */
		public VersionInfoDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final VersionInfoDialog dialog = new VersionInfoDialog(context, R.style.MyDialog);
			View layout = inflater.inflate(R.layout.dialog_version_info, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.dialog_tvTitle)).setText(title);

			// This runs before the button checks, so a button later hidden still gets its new
			// background.
			if (isBackground) {
				((RelativeLayout) layout.findViewById(R.id.dialog_rlTitle)).setBackground(context.getResources().getDrawable(
						R.drawable.client_alert_orange));
				((Button) layout.findViewById(R.id.btn_alert_ok)).setBackground(context.getResources().getDrawable(
						R.drawable.client_alert_right_selector));
				((Button) layout.findViewById(R.id.btn_alert_no)).setBackground(context.getResources().getDrawable(
						R.drawable.client_alert_left_selector));
			}

			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.btn_alert_ok)).setText(positiveButtonText);
				// Without a listener the button keeps its text and stays visible, but create()
				// attaches no click handler to it.
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btn_alert_ok)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener gets the dialog that create() returns, so it can
							// dismiss it directly.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// GONE, not INVISIBLE, so the hidden button takes no room in the layout.
				layout.findViewById(R.id.btn_alert_ok).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.btn_alert_no)).setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btn_alert_no)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.btn_alert_no).setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.dialog_tvInfo)).setText(message);
			}
			// The callbacks capture this same dialog instance, which is returned for the caller to
			// show.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
