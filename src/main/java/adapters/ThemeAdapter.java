/*
 * Lists the preset keyboard backgrounds in an adapter view and lets a tap choose one. Each row's
 * selector is shown only when the stored background is a preset and the stored position equals
 * that row's position. A tap writes the chosen preset into the shared "photo_keyboard" preferences
 * and clears the photo and colour keys. It then rebuilds the keyboard and refreshes the theme
 * screen, so the selector moves to the tapped row.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.ThemeActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * The preset keyboard backgrounds, one a row. The row at theme_pos shows its selector; a tap makes
 * that background the keyboard's.
 */
public class ThemeAdapter extends BaseAdapter {

	ThemeHolder holder;
	private Context context;
	private ArrayList<Integer> backgrounds;
	SharedPreferences prefs;

	public ThemeAdapter(Context applicationContext, ArrayList<Integer> backgrounds) {
		this.context = applicationContext;
		this.backgrounds = backgrounds;
		// The same preferences file the hot-key screen uses, so the keyboard and all these screens
		// read one set of keys.
		prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return backgrounds.size();
	}

	@Override
	public Object getItem(int position) {
		return backgrounds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the row's own layout params are not applied against the
			// list.
			view = inflater.inflate(R.layout.raw_item_key_bg, null);
		} else {
			view = convertView;
		}
		// A fresh holder is filled on every call and not stored on the view, so a recycled row is
		// always rebound in full, selector state included.
		holder = new ThemeHolder();
		holder.background = (ImageView) view.findViewById(R.id.iv_key_bg);
		holder.selector = (ImageView) view.findViewById(R.id.selector);
		holder.background.setImageResource(backgrounds.get(position));
		// theme_pos is only meaningful while a preset is the background.
		if (prefs.getInt("theme_bg", 0) != 0 && prefs.getInt("theme_pos", -1) == position) {
			// For example, after a tap on row 2, theme_pos is 2, so only row 2 shows its selector
			// on the next redraw.
			holder.selector.setVisibility(View.VISIBLE);
		} else {
			holder.selector.setVisibility(View.GONE);
		}
		// The click listener has no captured position; it reads the row's position back from this
		// id.
		view.setId(position);

		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// The same keys the preset tiles of the photo screen write.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("theme_bg", backgrounds.get(view.getId()));
				// Empties the photo and colour keys, so theme_bg and theme_pos alone describe the
				// background.
				editor.putString("bg_uri", "");
				editor.putInt("bg_color", 0);
				editor.putInt("theme_pos", view.getId());
				// commit writes synchronously, so the keyboard rebuilt just below already sees the
				// new background.
				editor.commit();
				SimpleIME.invalidateKeyboard();
				// Redraws the rows, which moves the selector because getView reads theme_pos
				// again.
				ThemeActivity.refreshAdapter();
			}
		});

		return view;
	}

	static class ThemeHolder {
		ImageView background;
		ImageView selector;
	}

}
