/*
 * Drives the languages screen's checklist, then checks the enabled set as the database reports it.
 * It also checks the keyboard's language panel, which reads that same set. The helpers build a
 * fresh row view on each call, read a row's check icon as a resource id, and list the names of the
 * selected languages from a database cursor. The last test clears the screen's static adapter
 * before starting the keyboard. The panel then has to work from the database and the
 * selected_lang_id preference alone.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import database.LanguageDatabase;
import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.Touch;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * The languages screen, and the keyboard's language panel that lists what it enables.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    /**
     * Passes no view to recycle, so every call builds a new row showing the adapter's state at
     * that moment.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns iv_c_check or iv_c_uncheck, the resource the row's check image was created from.
     */
    static int check(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_lang_selected)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Collects column 0 of each selected language in the order the cursor returns them, and closes
     * the cursor before returning.
     */
    static List<String> enabled(Context context) {
        List<String> names = new ArrayList<>();
        Cursor cursor = new LanguageDatabase(context).getSelectedLanguages();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void listsEveryLanguageTogglesAndSaves() {
        LanguagesActivity screen = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_languages);
        // Eighteen languages are listed. English is row 0 and starts checked; row 10 starts
        // unchecked.
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("English", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.mipmap.iv_c_check, check(row(list, 0)));
        assertEquals(R.mipmap.iv_c_uncheck, check(row(list, 10)));

        // Row 10 is checked, and row 1 is tapped twice so it ends where it began. The save
        // therefore stores English and row 10, which the expected list shows is Russian.
        row(list, 10).performClick();
        assertEquals(R.mipmap.iv_c_check, check(row(list, 10)));
        row(list, 1).performClick();
        row(list, 1).performClick();
        screen.findViewById(R.id.ll_save).performClick();
        assertEquals("Save Language Successfully", ShadowToast.getTextOfLatestToast());
        List<String> expected = new ArrayList<>();
        expected.add("English");
        expected.add("Russian");
        assertEquals(expected, enabled(screen));
    }

    @Test
    public void savingWithNoneCheckedKeepsTheFirstOn() {
        LanguagesActivity screen = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_languages);
        // Unchecking English leaves nothing checked. The save then turns row 0 back on and stores
        // English, so the saved set is not empty.
        row(list, 0).performClick();
        assertEquals(R.mipmap.iv_c_uncheck, check(row(list, 0)));
        screen.findViewById(R.id.ll_save).performClick();
        assertEquals(R.mipmap.iv_c_check, check(row(list, 0)));
        List<String> expected = new ArrayList<>();
        expected.add("English");
        assertEquals(expected, enabled(screen));
    }

    @Test
    public void aLanguageEnabledThereIsChosenInTheKeyboardPanel() {
        LanguagesActivity screen = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // Enables Russian and saves, so the database holds two languages before the keyboard
        // starts.
        row((ListView) screen.findViewById(R.id.lv_languages), 10).performClick();
        screen.findViewById(R.id.ll_save).performClick();
        // A new process: the languages screen has not opened in it.
        LanguagesActivity.languageAdapter = null;

        EditText field = Start.textField();
        SimpleIME ime = Start.startKeyboard(field);
        Start.inputView.findViewById(R.id.iv_more_setting).performClick();
        Start.inputView.findViewById(R.id.iv_s_language).performClick();
        ListView panel = Start.inputView.findViewById(R.id.lv_selected_language);
        assertEquals(View.VISIBLE, Start.inputView.findViewById(R.id.ll_selected_language).getVisibility());
        // The panel lists the two enabled languages. English, row 0, is checked as the current
        // one.
        assertEquals(2, panel.getAdapter().getCount());
        assertEquals(R.mipmap.iv_c_check, check(row(panel, 0)));
        assertEquals(R.mipmap.iv_c_uncheck, check(row(panel, 1)));

        // Choosing Russian stores its first layout as selected_lang_id, closes the panel and shows
        // the letter keys again. None of this recreates the languages screen's static adapter.
        row(panel, 1).performClick();
        assertNull(LanguagesActivity.languageAdapter);
        assertEquals(R.xml.russian1, ime.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
                .getInt("selected_lang_id", 0));
        assertEquals(View.GONE, Start.inputView.findViewById(R.id.ll_selected_language).getVisibility());
        assertEquals(View.VISIBLE, Start.inputView.findViewById(R.id.ll_custom_kbd).getVisibility());
        assertEquals(Touch.codes(new Keyboard(ime, R.xml.russian1)), Touch.codes(SimpleIME.keyboardView.getKeyboard()));
        // Types 0x436 on russian1, goes to russian2 with 6029, types 0x44F and comes back with
        // 6030. Those codes are 6011 + 2 × 9, Russian being pair 9 in KeyboardTest. 5003 and 5004
        // then visit the symbol page, and the check below shows 5004 returns to russian1, not
        // qwerty.
        Touch.tap(0x436, 6029, 0x44F, 6030, 5003, 5004);
        assertEquals("жя", field.getText().toString());
        assertEquals(Touch.codes(new Keyboard(ime, R.xml.russian1)), Touch.codes(SimpleIME.keyboardView.getKeyboard()));
    }
}
