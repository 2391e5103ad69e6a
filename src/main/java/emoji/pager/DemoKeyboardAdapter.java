/*
 * Renders sample keys that preview the saved keyboard theme. Each getView call reads the
 * photo_keyboard preferences again, so a key background or text color saved elsewhere shows as
 * soon as the rows are redrawn. The suffix decides which set of preference keys is read.
 */
package emoji.pager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

/**
 * Preview of keys styled with the key background and text color saved in the photo_keyboard
 * preferences: key_bg and text_color, or with a suffix (the landscape tab's "2") key_bg2 and
 * text_color2.
 */
public class DemoKeyboardAdapter extends BaseAdapter {

	DemoViewHolder holder;
	private Context context;
	private ArrayList<String> items;
	SharedPreferences prefs;
	/**
	 * Appended to every preference key; it is empty by default, so the two-argument constructor
	 * reads key_bg and text_color.
	 */
	private String suffix = "";

	public DemoKeyboardAdapter(Context applicationContext,
			 ArrayList<String> items) {
		this.context = applicationContext;
		this.items = items;
	}

	public DemoKeyboardAdapter(Context applicationContext,
			 ArrayList<String> items, String suffix) {
		this(applicationContext, items);
		this.suffix = suffix;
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
			view = inflater.inflate(R.layout.raw_item_demo_keyboard, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}
		
		
		prefs = context.getSharedPreferences("photo_keyboard",Context.MODE_PRIVATE);
		prefs.edit();
		
		// bind the views
		holder = new DemoViewHolder();
		holder.title = (TextView) view.findViewById(R.id.tv_title);
		holder.background = (ImageView) view.findViewById(R.id.iv_key_bg);
		
		
		
		// Clears any background drawable so that only the image set below shows on the key.
		holder.background.setBackgroundResource(0);
		// A stored 0 means nothing was saved, since 0 is never a valid resource id, so the default
		// key_b1 image is used. Otherwise the stored value is taken as a drawable resource id,
		// e.g. suffix "2" reads key_bg2.
		if (prefs.getInt("key_bg" + suffix, 0) == 0) {
			holder.background.setImageResource(R.drawable.key_b1);
		} else {
			holder.background.setImageResource(prefs.getInt("key_bg" + suffix, 0));
		}

		// The text color follows the same rule: 0 falls back to white. A saved fully transparent
		// color, whose int value is 0, therefore also shows as white.
		if (prefs.getInt("text_color" + suffix, 0) == 0) {
			holder.title.setTextColor(Color.WHITE);
		} else {
			holder.title.setTextColor(prefs.getInt("text_color" + suffix, 0));
		}

		holder.title.setText(items.get(position));
		view.setId(position);
		
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				view.getId();
			}
		});

		return view;
	}

	static class DemoViewHolder {
		TextView title;
		ImageView background;
	}

}
