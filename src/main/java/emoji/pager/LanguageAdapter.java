/*
 * Lists keyboard languages with a checked or unchecked icon and toggles a language when its row is
 * tapped. The names and checkedFlags lists run in parallel by position. getView draws the icon
 * from the flag. The click handler flips the flag in place, which changes the caller's own list
 * object, and then either tells the hosting keyboard service or asks LanguagesActivity to refresh.
 */
package emoji.pager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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
import vpn.myphoto.keyboard.theme.picture.emoji.activities.LanguagesActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

public class LanguageAdapter extends BaseAdapter {
	
	LanguageHolder holder;
	private Context context;
	private ArrayList<String> names;
	/**
	 * Holds one entry per name, so it must be at least names.size() long; 1 means checked and any
	 * other value means unchecked.
	 */
	private ArrayList<Integer> checkedFlags;
	
	public LanguageAdapter(Context applicationContext, ArrayList<Integer> flags, 
			ArrayList<String> names, ArrayList<Integer> checkeds) {
		this.context = applicationContext;
		this.names = names;
		this.checkedFlags = checkeds;
	}
	
	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongConstant")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflate the layout
			view = inflater.inflate(R.layout.raw_item_languages, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}
		// bind the views
		holder = new LanguageHolder();
		
		holder.nameView = (TextView) view.findViewById(R.id.tv_title);
		holder.checkIcon = (ImageView) view.findViewById(R.id.iv_lang_selected);
		
		holder.nameView.setText(names.get(position));
		// Stores the position as the id so the click handler can find the row's flag even after
		// the view has been recycled.
		view.setId(position);
		
		// The Integer is unboxed for the comparison, so a null entry throws here.
		if (checkedFlags.get(position) == 1) {
			holder.checkIcon.setImageResource(R.mipmap.iv_c_check);
		}else {
			
			holder.checkIcon.setImageResource(R.mipmap.iv_c_uncheck);
			
		}

		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Flips 1 to 0 and any other value to 1, then the activity refreshes the list. In the
				// keyboard's panel the tapped language becomes the keyboard's.
				int c = checkedFlags.get(id);
				if (c==1) {
					checkedFlags.set(id, 0);
				} else {
					checkedFlags.set(id, 1);
				}
				
				// The context given to the constructor decides the path. When it is the SimpleIME
				// service, chooseLanguage receives the row index; any other context triggers the
				// activity's static refresh.
				if (context instanceof SimpleIME) {
					((SimpleIME) context).chooseLanguage(id);
				} else {
					LanguagesActivity.refreshLanguages();
				}
			}
		});

		return view;
	}

	static class LanguageHolder {
		ImageView checkIcon;
		TextView nameView;
	}

}
