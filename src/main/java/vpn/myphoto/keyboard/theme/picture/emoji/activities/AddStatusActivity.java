/*
 * Lets the user add saved messages and shows them in a list that StatusListAdapter edits and
 * deletes. Messages live in LanguageDatabase. loadStatuses copies them into the shared statusIds
 * and statusMessages lists, which the adapter and the keyboard's message panel read. After each
 * insert, the lists are reloaded, then this list is notified, then the keyboard's list is
 * refreshed.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import database.LanguageDatabase;
import emoji.pager.StatusListAdapter;
import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * Adds saved messages and lists them for editing and deleting. The list shows
 * ActivityNavigator.statusMessages, which the keyboard's message panel shows too.
 */
public class AddStatusActivity extends AppCompatActivity {

    ImageView backButton;
    EditText statusText;
    Button addButton;
    ListView statusList;
    LanguageDatabase database;

    /**
     * Static so StatusListAdapter can refresh the list. It is null until onCreate runs.
     */
    public static StatusListAdapter statusAdapter;

    public static void refreshAdapter() {
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the shared id and message lists from the database, in the same order.
     */
    public void loadStatuses() {
        // Both lists are cleared and then filled together, so they stay index-aligned. For
        // example, stored ids 1, 2 and 4 give statusIds [1, 2, 4], so list position 2 stands for
        // id 4.
        ActivityNavigator.statusIds.clear();
        ActivityNavigator.statusMessages.clear();
        Cursor cursor = database.getStatuses();
        while (cursor.moveToNext()) {
            ActivityNavigator.statusIds.add(cursor.getInt(0));
            ActivityNavigator.statusMessages.add(cursor.getString(1));
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_status);

        database = new LanguageDatabase(getApplicationContext());
        // Loaded before the adapter is built, so the adapter shows current data on first draw.
        loadStatuses();

        backButton = findViewById(R.id.iv_back);
        statusText = findViewById(R.id.edt_status);
        addButton = findViewById(R.id.btn_add_status);
        statusList = findViewById(R.id.lv_status);

        // The adapter gets this activity, since its edit dialog needs a window.
        statusAdapter = new StatusListAdapter(AddStatusActivity.this, ActivityNavigator.statusIds, ActivityNavigator.statusMessages);
        // The adapter holds the shared list objects themselves, so loadStatuses refills what it
        // shows without a new adapter.
        statusList.setAdapter(statusAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = statusText.getText().toString();
                // Only an empty string is refused; a text made only of spaces is saved.
                if (text.isEmpty()) {
                    Toast.makeText(AddStatusActivity.this, "Please Enter Text into Edit box.", Toast.LENGTH_SHORT).show();
                } else {
                    database.insertStatus(text);
                    statusText.setText("");
                    // Reloads from the database rather than appending, so the new row's generated
                    // id lands in statusIds.
                    loadStatuses();
                    refreshAdapter();
                    // Refreshes the keyboard's message panel after the shared lists are refilled.
                    SimpleIME.refreshStatusList();
                    Toast.makeText(AddStatusActivity.this, "Add Successfull", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
