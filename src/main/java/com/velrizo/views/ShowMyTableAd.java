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

	public static class Builder {
		private Context context;
		private List<TjAtom> atoms;
		private Handler handler;
		private String title;
		private String message;
		private String negativeText;
		private String neutralText;
		private String positiveText;
		private String closeText;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnClickListener neutralListener;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener closeListener;
		private AdapterView.OnItemClickListener itemClickListener;

		public Builder(Context context, List<TjAtom> atoms, Handler handler) {
			this.context = context;
			this.atoms = atoms;
			this.handler = handler;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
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

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setCloseButton(String text, DialogInterface.OnClickListener listener) {
			closeText = text;
			closeListener = listener;
			return this;
		}

		public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
			itemClickListener = listener;
			return this;
		}

		public Dialog create() {
			Dialog dialog = new Dialog(context);
			dialog.setTitle(title);
			View layout = LayoutInflater.from(context).inflate(R.layout.showtablead, null);
			((TextView) layout.findViewById(R.id.txt_main_tip)).setText(message);
			GridView grid = (GridView) layout.findViewById(R.id.ad_grid);
			grid.setAdapter(new AtomAdapter());
			grid.setOnItemClickListener(itemClickListener);
			ShowExitEmpty.bindButton(dialog, layout, R.id.negativeButton, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			ShowExitEmpty.bindButton(dialog, layout, R.id.neutralButton, neutralText, neutralListener,
					DialogInterface.BUTTON_NEUTRAL);
			ShowExitEmpty.bindButton(dialog, layout, R.id.button_ok, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			ShowExitEmpty.bindButton(dialog, layout, R.id.close, closeText, closeListener,
					DialogInterface.BUTTON_NEUTRAL);
			dialog.setContentView(layout);
			return dialog;
		}

		/** One cell an app, in the order of the list. */
		private class AtomAdapter extends BaseAdapter {
			@Override
			public int getCount() {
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
				LinearLayout cell = new LinearLayout(context);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER);
				ImageView icon = new ImageView(context);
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
