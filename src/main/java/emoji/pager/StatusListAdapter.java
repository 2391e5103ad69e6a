/*
 * Lists saved status messages, each row with an edit icon and a delete icon. Both change the
 * stored status and then refresh the keyboard's status list and AddStatusActivity. Three lists are
 * kept in step by position: statuses for the text shown, ids for each row's database key, and
 * ActivityNavigator.statusMessages, which the edit and delete handlers change. Each row's handlers
 * capture the position it was bound at, so the lists must stay consistent until a refresh rebinds
 * the rows.
 */
package emoji.pager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import database.LanguageDatabase;
import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.AddStatusActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

public class StatusListAdapter extends BaseAdapter {
	StatusViewHolder viewHolder;
	private Context context;
	private ArrayList<String> statuses;
	/**
	 * Database ids parallel to statuses: ids.get(i) is the row key for statuses.get(i).
	 */
	private ArrayList<Integer> ids;
	/**
	 * Static and replaced by every new adapter, so all handlers use the store created by the most
	 * recent constructor.
	 */
	public static LanguageDatabase statusStore;

	public StatusListAdapter(Context applicationContext,
			 ArrayList<Integer> id, ArrayList<String> names) {
		this.context = applicationContext;
		this.statuses = names;
		this.ids = id;
		statusStore = new LanguageDatabase(context);
	}

	@Override
	public int getCount() {
		return statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongConstant")
	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view;
		if (convertView == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// inflate the layout
			view = inflater.inflate(R.layout.raw_item_add_status, null);
			Log.e("Inside", "here--------------------------- In view1");
		} else {
			view = convertView;
			Log.e("Inside", "here--------------------------- In view2");
		}
		// bind the views
		viewHolder = new StatusViewHolder();
		viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
		viewHolder.updateIcon = (ImageView) view.findViewById(R.id.iv_update);
		viewHolder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);

		viewHolder.titleView.setText(statuses.get(position));
		view.setId(position);

		// Opens the edit dialog with the row's database id, used for the update, and its position,
		// used for the in-memory list.
		viewHolder.updateIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("aks", position+"");
				Log.e("aks", ids.get(position)+"");

				showEditDialog(ids.get(position),position);
			}
		});
		
		viewHolder.deleteIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes by database id, then removes the same position from
				// ActivityNavigator.statusMessages and from ids. Those lists must be ordered like
				// statuses.
				boolean deleted = statusStore.deleteStatus(ids.get(position));

				// Only a successful delete touches the lists; on failure nothing changes and no
				// message is shown.
				if (deleted) {
					Toast.makeText(context,
							"Delete "+statuses.get(position)+" Successfully.",
							Toast.LENGTH_SHORT).show();
					ActivityNavigator.statusMessages.remove(position);
					ids.remove(position);
					SimpleIME.refreshStatusList();
					AddStatusActivity.refreshAdapter();
				}
			}
		});

		return view;
	}

	static class StatusViewHolder {
		TextView titleView;
		ImageView updateIcon;
		ImageView deleteIcon;
	}

	/**
	 * Builds a dialog prefilled with the row's current text; yes saves the edit and no only closes
	 * the dialog.
	 */
	public void showEditDialog(final int id,final int position) {
		{

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_update_status);
			dialog.setTitle("Pick Background Image");
			Button no = (Button) dialog.findViewById(R.id.no);
			final EditText editText = (EditText) dialog
					.findViewById(R.id.edt_status);

			editText.setText(statuses.get(position).toString());
			Button yes = (Button) dialog.findViewById(R.id.yes);
			
			yes.setOnClickListener(new OnClickListener() {
				
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View v) {
					// The dialog closes before the input is checked, so an empty entry shows a
					// toast and the user must reopen the dialog to try again.
					dialog.dismiss();	
					String text = editText.getText().toString();
					if (text.isEmpty()) {
						Toast.makeText(context,
								"Please Enter Text into Edit box.", Toast.LENGTH_SHORT)
								.show();
					} else {
						// The database row is updated by id while statusMessages is updated by
						// position. Both refreshes follow so the keyboard and the activity show
						// the new text.
						statusStore.updateStatus(id, text);
						
						Toast.makeText(context, "Update Successfull",
								Toast.LENGTH_SHORT).show();
						editText.setText("");
						ActivityNavigator.statusMessages.set(position, text);
						AddStatusActivity.refreshAdapter();
						SimpleIME.refreshStatusList();
					}
				
				}
			});
			

			no.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}

	}

}
