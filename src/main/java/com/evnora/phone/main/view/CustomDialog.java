/*
 * Builds a white, full-width dialog from optional parts: a title, a message or custom content
 * view, and up to two buttons. Builder collects these parts, and create() assembles them into a
 * vertical LinearLayout. The content sits in a scroll view weighted to fill the space between
 * title and buttons. Each button calls its listener with the dialog and the matching
 * DialogInterface button constant.
 */
package com.evnora.phone.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 提示框：标题、内容（文字或界面）、确定/取消按钮
 */
public class CustomDialog extends Dialog {

	/**
	 * The no-title feature is requested in the constructor because it must be set before create()
	 * calls setContentView; requesting it later throws.
	 */
	public CustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Every setter returns the builder for chaining. A part left null is left out of the dialog,
	 * and nothing is built until create() runs.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// Padding is 12 dp converted to pixels, so on a density-2.0 screen pad is 24 px. The
			// same value also separates the title from the content and the content from the
			// buttons.
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			layout.setPadding(pad, pad, pad, pad);
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextSize(18);
				titleView.setTextColor(Color.BLACK);
				titleView.setPadding(0, 0, 0, pad);
				layout.addView(titleView);
			}
			// The content scrolls in the room above the buttons: a scroll view itself, any other in one.
			ScrollView scroll = contentView instanceof ScrollView ? (ScrollView) contentView
					: new ScrollView(context);
			if (contentView != null) {
				// A view can have only one parent, so a content view still attached elsewhere is
				// detached first; adding it while attached would throw.
				if (contentView.getParent() != null) {
					((ViewGroup) contentView.getParent()).removeView(contentView);
				}
				// When the content view is itself a ScrollView it is used as the scroll container,
				// so it is not added to itself.
				if (scroll != contentView) {
					scroll.addView(contentView);
				}
			} else if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				messageView.setTextColor(Color.DKGRAY);
				scroll.addView(messageView);
			}
			// Zero height with weight 1 gives the scroll area whatever height remains once the
			// title and the button row are measured.
			layout.addView(scroll, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.CENTER);
			buttons.setPadding(0, pad, 0, 0);
			addButton(dialog, buttons, positiveButtonText, positiveButtonClickListener,
					DialogInterface.BUTTON_POSITIVE);
			addButton(dialog, buttons, negativeButtonText, negativeButtonClickListener,
					DialogInterface.BUTTON_NEGATIVE);
			layout.addView(buttons);
			dialog.setContentView(layout);
			// The window layout is set after setContentView so the dialog spans the full screen
			// width and wraps its height.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			return dialog;
		}

		/**
		 * Buttons share the row equally through weight 1. A click does not dismiss the dialog, so
		 * the listener must call dismiss itself if the dialog should close.
		 */
		private void addButton(final CustomDialog dialog, LinearLayout buttons, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text means the button was never configured, so no button is added for that
			// slot.
			if (text == null) {
				return;
			}
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A button whose text was set with a null listener still shows, but clicking
					// it does nothing.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
			buttons.addView(button, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
