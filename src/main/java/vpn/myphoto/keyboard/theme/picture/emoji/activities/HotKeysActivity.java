/*
 * Edits the ten hot-key texts, one for each digit, in the shared "photo_keyboard" preferences.
 * onCreate fills each field from its stored key, and save writes all ten back and commits them.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

/**
 * The texts the keyboard types when a digit key is held: field N is stored as "edN" in the
 * "photo_keyboard" preferences.
 */
public class HotKeysActivity extends AppCompatActivity {

    ImageView backButton, saveButton;
    /**
     * Slot i holds the field for digit i, 0 to 9.
     */
    EditText[] hotKeyFields = new EditText[10];
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_keys);

        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // One editor is kept for the screen's life and reused by every save.
        prefsEditor = prefs.edit();

        // Index i is the field of digit i.
        int[] fieldIds = {R.id.ed0, R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4,
                R.id.ed5, R.id.ed6, R.id.ed7, R.id.ed8, R.id.ed9};
        for (int i = 0; i < fieldIds.length; i++) {
            hotKeyFields[i] = findViewById(fieldIds[i]);
            // A digit with nothing saved shows an empty field.
            hotKeyFields[i].setText(prefs.getString("ed" + i, ""));
        }

        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.ll_save);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < hotKeyFields.length; i++) {
                    // Every field is written, empty ones included, so clearing a field removes its
                    // text.
                    prefsEditor.putString("ed" + i, hotKeyFields[i].getText().toString());
                }
                // commit writes synchronously, so a screen or keyboard that opens next reads the
                // new texts.
                prefsEditor.commit();
                Toast.makeText(getApplicationContext(), "Save Hot Keys Successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
