/*
 * Shows a grid of symbols, each a Unicode code point drawn in a font loaded from the app's assets.
 * Tapping a symbol commits its text through SimpleIME.commitText. toEmojiString builds the String
 * both for display and for the committed text, so what is shown and what is typed match.
 */
package emoji.pager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

public class StickerAdapter extends BaseAdapter {
	StickerHolder holder;
	private Context context;
	/**
	 * Unicode code points, one per grid cell.
	 */
	private ArrayList<Integer> codepoints;
	SharedPreferences prefs;

	public StickerAdapter(Context applicationContext,
			ArrayList<Integer> codepoints) {
		this.context = applicationContext;
		this.codepoints = codepoints;
	}

	/**
	 * Character.toChars yields one char for code points up to 0xFFFF and a surrogate pair above
	 * that, so 0x1F600 gives a two-char string. An invalid code point throws
	 * IllegalArgumentException.
	 */
	public static String toEmojiString(int codepoint) {

		return new String(Character.toChars(codepoint));
	}

	@Override
	public int getCount() {
		return codepoints.size();
	}

	@Override
	public Object getItem(int position) {
		return codepoints.get(position);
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
			view = inflater.inflate(R.layout.upb_row_item_sticker, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}

		prefs = context.getSharedPreferences("photo_keyboard",
				Context.MODE_PRIVATE);
		prefs.edit();

		// bind the views
		holder = new StickerHolder();
		holder.label = (TextView) view.findViewById(R.id.tv_title);
		Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/TAU_BHON.TTF");
		holder.label.setTypeface(type);
		String emoji = toEmojiString(codepoints.get(position));

		holder.label.setText(emoji);
		// The position stored as the id lets the click handler read the code point again for a
		// recycled row, and it commits the same string that is displayed.
		view.setId(position);

		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				int codepoint = codepoints.get(view.getId());
				String text = toEmojiString(codepoint);
				SimpleIME.commitText(text);
			}
		});

		return view;
	}

	static class StickerHolder {
		TextView label;
	}

}
