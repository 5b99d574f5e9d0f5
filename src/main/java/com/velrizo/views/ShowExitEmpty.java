package com.velrizo.views;

import air.com.lhyy.knowfruit.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The exit dialog without ads: an exit and a cancel button.
 */
public class ShowExitEmpty {

	public static class Builder {
		private Context context;
		private String title;
		private String negativeText;
		private String neutralText;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnClickListener neutralListener;

		public Builder(Context context, Handler handler) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			neutralText = text;
			neutralListener = listener;
			return this;
		}

		public Dialog create() {
			Dialog dialog = new Dialog(context);
			dialog.setTitle(title);
			View layout = LayoutInflater.from(context).inflate(R.layout.doding_exit_empty, null);
			bindButton(dialog, layout, R.id.negativeButton, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			bindButton(dialog, layout, R.id.neutralButton, neutralText, neutralListener,
					DialogInterface.BUTTON_NEUTRAL);
			dialog.setContentView(layout);
			return dialog;
		}
	}

	/**
	 * Gives the button the text where there is one (otherwise the layout's word stays) and hands
	 * its clicks to the listener.
	 */
	static void bindButton(Dialog dialog, View layout, int id, String text,
			DialogInterface.OnClickListener listener, int which) {
		TextView button = (TextView) layout.findViewById(id);
		if (text != null && text.length() > 0)
			button.setText(text);
		bindClick(dialog, button, listener, which);
	}

	static void bindClick(final Dialog dialog, View view, final DialogInterface.OnClickListener listener,
			final int which) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, which);
			}
		});
	}
}
