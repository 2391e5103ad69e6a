/*
 * Shows key background drawables in a grid and marks one selected cell with a selector overlay.
 * Unlike KeyBackgroundAdapter, the selection is held per instance, and each drawable is set as the
 * image rather than the background.
 */
package emoji.pager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

public class KeyBackgroundGridAdapter extends BaseAdapter {
	KeyBackgroundGridHolder holder;
	private Context context;
	private ArrayList<Integer> items;
	/**
	 * -1 matches no position, so nothing is marked until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	SharedPreferences prefs;

	public KeyBackgroundGridAdapter(Context applicationContext, 
			ArrayList<Integer> items) {
		this.context = applicationContext;
		this.items = items;
	}
	
	/**
	 * Only records the index; the mark moves when getView next binds the rows, so the adapter has
	 * to be refreshed for the change to show.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongConstant")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflate the layout
			view = inflater.inflate(R.layout.raw_item_key_bg, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}
		
		prefs = context.getSharedPreferences("photo_keyboard",Context.MODE_PRIVATE);
		prefs.edit();
		// bind the views
		holder = new KeyBackgroundGridHolder();
		holder.background = (ImageView) view.findViewById(R.id.iv_key_bg);
		holder.selector = (ImageView) view.findViewById(R.id.selector);
		// Visibility is set in both branches because a recycled row may still show the selector
		// from the position it was bound to before.
		if (position == selectedIndex) {
			holder.selector.setVisibility(View.VISIBLE);
		} else {
			holder.selector.setVisibility(View.GONE);
		}
		// Items are drawable resource ids, one per grid cell.
		holder.background.setImageResource(items.get(position));
		view.setId(position);

		return view;
	}

	static class KeyBackgroundGridHolder {
		ImageView background;
		ImageView selector;
	}

}
