/*
 * Shows key background drawables and marks one as selected with a selector overlay. The selection
 * lives in a static field, so every instance of this adapter shares it. getView compares each
 * row's position against that field to show or hide the overlay.
 */
package emoji.pager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

public class KeyBackgroundAdapter extends BaseAdapter {
	/**
	 * Static and replaced on every getView call, so it only refers to the most recently bound row.
	 */
	public static KeyBackgroundHolder holder;
	private Context context;
	private ArrayList<Integer> items;
	/**
	 * Shared by all instances; -1 matches no position, so no row shows the selector until one is
	 * set.
	 */
	public static int selectedPosition = -1;

	public KeyBackgroundAdapter(Context applicationContext,
			 ArrayList<Integer> items) {
		this.context = applicationContext;
		this.items = items;
	}

	/**
	 * Stores and returns the new position but does not redraw. The marker moves only when rows are
	 * bound again, for example after notifyDataSetChanged.
	 */
	public int setSelectedPosition(int position) {
		selectedPosition = position;
		return selectedPosition;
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
		// bind the views
		holder = new KeyBackgroundHolder();
		holder.background = (ImageView) view.findViewById(R.id.iv_key_bg);
		holder.selector = (ImageView) view.findViewById(R.id.selector);
		// Each item is a drawable resource id, applied as the view's background.
		holder.background.setBackgroundResource(items.get(position));
		view.setId(position);
		if (selectedPosition == position) {
			holder.selector.setVisibility(View.VISIBLE);
		} else {
			holder.selector.setVisibility(View.GONE);
		}

		return view;
	}

	static class KeyBackgroundHolder {
		ImageView background;
		ImageView selector;
	}

}
