/*
 * Its Builder inherits setNegativeButton and setNeutralButton from the exit-dialog builder, whose
 * ids must then exist in this table layout, and adds a message, a positive and a close button and
 * a grid. create inflates the table layout, fills the grid through an adapter over the atom list
 * and hands the layout to the shared create.
 */
package com.velrizo.views;

import air.com.lhyy.knowfruit.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrizo.models.TjAtom;

import java.util.List;

/**
 * The house-ad dialog: a message, a grid of apps (icon and name) and its buttons.
 */
public class ShowMyTableAd {

	/** The exit dialog's buttons, with the apps, a positive and a close button. */
	public static class Builder extends ShowExitEmpty.Builder {
		private List<TjAtom> atoms;
		private Handler handler;
		private String message;
		private AdapterView.OnItemClickListener itemClickListener;

		public Builder(Context context, List<TjAtom> atoms, Handler handler) {
			super(context, handler);
			this.atoms = atoms;
			this.handler = handler;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			setButton(R.id.button_ok, text, listener, DialogInterface.BUTTON_POSITIVE);
			return this;
		}

		public Builder setCloseButton(String text, DialogInterface.OnClickListener listener) {
			setButton(R.id.close, text, listener, DialogInterface.BUTTON_NEUTRAL);
			return this;
		}

		public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
			itemClickListener = listener;
			return this;
		}

		@Override
		public Dialog create() {
			View layout = LayoutInflater.from(context).inflate(R.layout.showtablead, null);
			((TextView) layout.findViewById(R.id.txt_main_tip)).setText(message);
			GridView grid = (GridView) layout.findViewById(R.id.ad_grid);
			grid.setAdapter(new AtomAdapter());
			// A null listener leaves grid taps unhandled; the listener receives the position,
			// which indexes atoms in list order.
			grid.setOnItemClickListener(itemClickListener);
			return create(layout);
		}

		/** One cell an app, in the order of the list. */
		private class AtomAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				// A null list gives an empty grid rather than an exception; getItem and getView
				// only run for positions below this count.
				return atoms == null ? 0 : atoms.size();
			}

			@Override
			public Object getItem(int position) {
				return atoms.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is not reused, so each call builds a new cell and starts a new icon
				// download; scrolling a cell back in loads its icon again.
				LinearLayout cell = new LinearLayout(context);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER);
				ImageView icon = new ImageView(context);
				// Shares loadIcon with the icon list: placeholder now, bitmap later through
				// handler.
				ShowIconListAd.loadIcon(icon, atoms.get(position).getIconUrl(), handler);
				TextView name = new TextView(context);
				name.setText(atoms.get(position).getAppName());
				cell.addView(icon);
				cell.addView(name);
				return cell;
			}
		}
	}
}
