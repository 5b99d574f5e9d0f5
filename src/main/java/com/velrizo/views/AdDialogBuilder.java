/*
 * Subclasses record texts and listeners by view id, then pass an inflated layout to create, which
 * builds the Dialog and binds each recorded id in that layout. The dialog field is only set inside
 * create, and listeners hand it on when they fire.
 */
package com.velrizo.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad dialogs' builders share: the title, and clickable views bound by id to listeners.
 * A button keeps its layout's word unless it is given one.
 */
class AdDialogBuilder {
	protected Context context;
	private String title;
	private Dialog dialog;
	private Map<Integer, String> texts = new HashMap<Integer, String>();
	private Map<Integer, View.OnClickListener> clicks = new HashMap<Integer, View.OnClickListener>();

	AdDialogBuilder(Context context) {
		this.context = context;
	}

	public AdDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	protected AdDialogBuilder setButton(int id, String text, DialogInterface.OnClickListener listener, int which) {
		texts.put(id, text);
		return setClick(id, listener, which);
	}

	protected AdDialogBuilder setClick(int id, final DialogInterface.OnClickListener listener, final int which) {
		clicks.put(id, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is read at click time rather than captured, so this wrapper can be made
				// before create builds the dialog.
				listener.onClick(dialog, which);
			}
		});
		return this;
	}

	protected Dialog create(View layout) {
		dialog = new Dialog(context);
		dialog.setTitle(title);
		for (Map.Entry<Integer, View.OnClickListener> click : clicks.entrySet()) {
			// Every registered id must exist in the layout, or the calls below throw on a null
			// view; an id given a text must be a TextView.
			View view = layout.findViewById(click.getKey());
			String text = texts.get(click.getKey());
			// Null or empty text keeps the layout's own word, e.g. setButton(id, "", ...) still
			// binds the click.
			if (text != null && text.length() > 0)
				((TextView) view).setText(text);
			view.setOnClickListener(click.getValue());
		}
		dialog.setContentView(layout);
		return dialog;
	}
}
