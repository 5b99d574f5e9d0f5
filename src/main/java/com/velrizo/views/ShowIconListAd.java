/*
 * The Builder fills up to three image-and-name slots from the atom list, hides slots without an
 * atom, and passes the layout to the shared create. loadIcon, also used by ShowMyTableAd's grid,
 * shows a placeholder and swaps in the downloaded bitmap on the handler's thread.
 */
package com.velrizo.views;

import air.com.lhyy.knowfruit.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrizo.models.TjAtom;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The icon-list dialog: up to three apps, each an icon with its name, and a close button.
 */
public class ShowIconListAd {

	public static class Builder extends AdDialogBuilder {
		private List<TjAtom> atoms;
		private Handler handler;

		public Builder(Context context, List<TjAtom> atoms, Handler handler) {
			super(context);
			this.atoms = atoms;
			this.handler = handler;
		}

		/** The app's name labels the image; text is not shown. */
		public Builder setImage1Button(String text, DialogInterface.OnClickListener listener) {
			// Image clicks report which as the slot index, 0 to 2, rather than a DialogInterface
			// button constant, so a listener can pick the atom at that index.
			setClick(R.id.wheel_image1, listener, 0);
			return this;
		}

		public Builder setImage2Button(String text, DialogInterface.OnClickListener listener) {
			setClick(R.id.wheel_image2, listener, 1);
			return this;
		}

		public Builder setImage3Button(String text, DialogInterface.OnClickListener listener) {
			setClick(R.id.wheel_image3, listener, 2);
			return this;
		}

		public Builder setCloseButton(String text, DialogInterface.OnClickListener listener) {
			setButton(R.id.close, text, listener, DialogInterface.BUTTON_NEUTRAL);
			return this;
		}

		/** An image without an app at its index is hidden. */
		public Dialog create() {
			View layout = LayoutInflater.from(context).inflate(R.layout.show_icon_list, null);
			int[] images = { R.id.wheel_image1, R.id.wheel_image2, R.id.wheel_image3 };
			int[] names = { R.id.game_name1, R.id.game_name2, R.id.game_name3 };
			for (int i = 0; i < images.length; i++) {
				ImageView image = (ImageView) layout.findViewById(images[i]);
				TextView name = (TextView) layout.findViewById(names[i]);
				// A null list hides all three slots; with two atoms, i = 2 hides the third image
				// and name, and a fourth or later atom is never shown.
				if (atoms == null || i >= atoms.size()) {
					image.setVisibility(View.GONE);
					name.setVisibility(View.GONE);
					continue;
				}
				name.setText(atoms.get(i).getAppName());
				// The name is set now; the icon arrives later from loadIcon's thread.
				loadIcon(image, atoms.get(i).getIconUrl(), handler);
			}
			return create(layout);
		}
	}

	/**
	 * Shows the placeholder, then loads the icon off the UI thread and posts it through handler.
	 */
	static void loadIcon(final ImageView image, final String url, final Handler handler) {
		// Placeholder first, so a slot whose download fails or yields no bitmap keeps it.
		image.setImageResource(R.drawable.noimage);
		if (url == null || url.length() == 0)
			return;
		// One thread per call; the view is touched only through handler.post, because views may
		// only be changed on the thread that owns them, the one handler runs on.
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// decodeStream returns null for data that isn't an image; then nothing is
					// posted and the placeholder stays.
					if (bitmap != null)
						handler.post(new Runnable() {
							@Override
							public void run() {
								image.setImageBitmap(bitmap);
							}
						});
				} catch (Exception e) {
					Log.e("ShowIconListAd", "icon " + url + ": " + e);
				}
			}
		}.start();
	}
}
