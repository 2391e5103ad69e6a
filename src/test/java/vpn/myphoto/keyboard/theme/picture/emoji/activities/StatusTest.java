/*
 * Tests saved messages on the add-status screen and in the keyboard's message panel. Each change
 * must appear in two places: in the database, read by stored(), and in the shared list
 * ActivityNavigator.statusMessages. add() and edit() use the screen's text box and each row's edit
 * dialog as a user would. The list starts with preset messages, so new positions are counted from
 * its size.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import database.LanguageDatabase;
import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;

/**
 * Saved messages: added, edited and deleted on their screen, typed from the keyboard's panel.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    AddStatusActivity screen;
    ListView list;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(AddStatusActivity.class).setup().get();
        list = screen.findViewById(R.id.lv_status);
    }

    /**
     * Column 1 holds the message text. Its order, as the database returns it, is taken to match
     * the on-screen list.
     */
    List<String> stored() {
        List<String> messages = new ArrayList<>();
        Cursor cursor = new LanguageDatabase(screen).getStatuses();
        while (cursor.moveToNext()) {
            messages.add(cursor.getString(1));
        }
        cursor.close();
        return messages;
    }

    /**
     * Puts the text in the add box and presses the add button.
     */
    void add(String text) {
        ((EditText) screen.findViewById(R.id.edt_status)).setText(text);
        screen.findViewById(R.id.btn_add_status).performClick();
    }

    /**
     * Opens the edit dialog of a newly built row, replaces the text and confirms with the yes
     * button.
     */
    void edit(int position, String text) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.iv_update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_status)).setText(text);
        dialog.findViewById(R.id.yes).performClick();
    }

    @Test
    public void anAddedMessageIsListedAndTypedFromTheKeyboardPanel() {
        // The presets come first, so a new message lands at index presets.
        int presets = list.getAdapter().getCount();
        assertTrue(presets > 0);
        add("Call me back");
        assertEquals(presets + 1, list.getAdapter().getCount());
        assertEquals("Call me back", list.getAdapter().getItem(presets));
        assertEquals("Call me back", stored().get(presets));
        // The text box is emptied after a successful add.
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_status)).getText().toString());

        EditText field = Start.textField();
        Start.startKeyboard(field);
        // The status button opens the keyboard's message panel, which lists the same messages;
        // tapping a row types it into the field.
        Start.inputView.findViewById(R.id.iv_status).performClick();
        assertEquals(View.VISIBLE, Start.inputView.findViewById(R.id.ll_default_msg).getVisibility());
        ListView panel = Start.inputView.findViewById(R.id.lv_default_msg);
        assertEquals(presets + 1, panel.getAdapter().getCount());
        panel.getAdapter().getView(presets, null, panel).performClick();
        assertEquals("Call me back", field.getText().toString());

        // Edited on its screen while the panel is open, the panel shows the new text.
        edit(presets, "Call me now");
        assertEquals("Call me now", panel.getAdapter().getItem(presets));
    }

    @Test
    public void anEmptyMessageIsRefusedOnAddAndOnEdit() {
        List<String> before = stored();
        add("");
        assertEquals("Please Enter Text into Edit box.", ShadowToast.getTextOfLatestToast());
        // Editing row 0 to empty text shows the same toast as the empty add. Neither the database
        // nor the shared list changes.
        edit(0, "");
        assertEquals("Please Enter Text into Edit box.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, stored());
        assertEquals(before, ActivityNavigator.statusMessages);
    }

    @Test
    public void afterADeleteTheRowsEditTheirOwnMessages() {
        List<String> expected = stored();
        // Deletes the first row. The edit at position 0 must then change the message that moved
        // into that row, in both the database and the shared list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        expected.remove(0);
        assertEquals(expected, stored());
        assertEquals(expected, ActivityNavigator.statusMessages);

        edit(0, "Edited");
        expected.set(0, "Edited");
        assertEquals(expected, stored());
        assertEquals(expected, ActivityNavigator.statusMessages);
    }
}
