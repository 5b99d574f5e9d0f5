/*
 * Its Builder binds the exit layout's negative and neutral buttons to caller listeners, reporting
 * BUTTON_NEGATIVE or BUTTON_NEUTRAL as which, and inflates that layout in create; ShowMyTableAd's
 * builder extends it.
 */
package com.velrizo.views;

import air.com.lhyy.knowfruit.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;

/**
 * The exit dialog without ads: an exit and a cancel button.
 */
public class ShowExitEmpty {

	public static class Builder extends AdDialogBuilder {
		public Builder(Context context, Handler handler) {
			super(context);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			setButton(R.id.negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			setButton(R.id.neutralButton, text, listener, DialogInterface.BUTTON_NEUTRAL);
			return this;
		}

		public Dialog create() {
			// Each create inflates a fresh layout, so buttons set afterwards don't reach an
			// already built dialog.
			return create(LayoutInflater.from(context).inflate(R.layout.doding_exit_empty, null));
		}
	}
}
