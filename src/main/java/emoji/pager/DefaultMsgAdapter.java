/*
 * Lists canned text messages as rows and sends a tapped row's text to the keyboard through
 * SimpleIME.commitText. getView inflates a row or reuses a recycled one, writes the text at that
 * position into tv_title, and stores the position as the view id. The click handler then uses that
 * id to look the text up again.
 */
package emoji.pager;

import android.annotation.TargetApi;
import android.content.Context;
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

public class DefaultMsgAdapter extends BaseAdapter {

	DefaultMsgHolder holder;
	private Context context;
	/**
	 * Row texts indexed by list position; getCount, getItem and the click handler all read this
	 * one list.
	 */
	private ArrayList<String> texts;

	public DefaultMsgAdapter(Context applicationContext,
			 ArrayList<Integer> ids, ArrayList<String> texts) {
		this.context = applicationContext;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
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
			view = inflater.inflate(R.layout.raw_item_default_msg, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}
		// bind the views
		holder = new DefaultMsgHolder();
		holder.titleView = (TextView) view.findViewById(R.id.tv_title);
		holder.titleView.setText(texts.get(position));
		// The id is rewritten on every bind, so a recycled row always carries its current
		// position. For example, a row rebound from position 7 to 2 commits texts.get(2) when
		// tapped.
		view.setId(position);

		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				String text = texts.get(view.getId());
				SimpleIME.commitText(text);
			}
		});

		return view;
	}

	static class DefaultMsgHolder {
		TextView titleView;
	}

}
