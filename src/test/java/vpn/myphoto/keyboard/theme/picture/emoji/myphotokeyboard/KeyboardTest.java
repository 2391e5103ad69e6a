/*
 * Runs the keyboard service on a fresh text field before each test and uses it as a user would.
 * Key codes go in through Touch.tap, panel buttons are clicked, and the buttons that repeat while
 * held get raw touch events. The tests check the typed text, the current layout compared by key
 * codes with a freshly parsed copy of the same XML, and which panels are shown. They also check
 * the screens launched from the settings panel, and the background and key drawing chosen from the
 * photo_keyboard preferences. click() idles the main looper so work a click posts has run before
 * the next check.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vpn.myphoto.keyboard.theme.picture.emoji.Touch.artColor;
import static vpn.myphoto.keyboard.theme.picture.emoji.Touch.codes;
import static vpn.myphoto.keyboard.theme.picture.emoji.Touch.hasPixel;
import static vpn.myphoto.keyboard.theme.picture.emoji.Touch.keyImagePixel;
import static vpn.myphoto.keyboard.theme.picture.emoji.Touch.tap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.AddStatusActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.HotKeysActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.KeyIconctivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.LanguagesActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.MainActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.PhotoActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.activities.ThemeActivity;

/**
 * The keyboard as the start runs it: key codes go through onPress, onKey and onRelease as the
 * keyboard view sends them, the panels through their own views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    EditText field;
    SimpleIME ime;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        field = Start.textField();
        ime = Start.startKeyboard(field);
        prefs = ime.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    String text() {
        return field.getText().toString();
    }

    /**
     * The 123 button twice: the keyboard goes back to the chosen language.
     */
    void showChosenLanguage() {
        click(R.id.iv_digit);
        click(R.id.iv_digit);
    }

    void assertLayout(int layout) {
        // Compares key codes rather than Keyboard objects, because each parse makes a new
        // instance.
        assertEquals(codes(new Keyboard(ime, layout)), codes(ime.currentKeyboard));
        // Makes sure the view shows the same keyboard the service holds.
        assertEquals(ime.currentKeyboard, SimpleIME.keyboardView.getKeyboard());
    }

    View find(int id) {
        return Start.inputView.findViewById(id);
    }

    void click(int id) {
        find(id).performClick();
        // Runs what the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The grid of the emoji page at this position, once the pager has laid it out.
     */
    GridView emojiGrid(int position) {
        // Lays the input view out so the pager creates its pages. A page is found by its label,
        // "This is Status 1" for position 0, because the pager's child order need not follow page
        // order.
        Start.layout(Start.inputView);
        ViewPager pager = (ViewPager) find(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_pager)).getText().equals("This is Status " + (position + 1))) {
                return page.findViewById(R.id.grid);
            }
        }
        throw new AssertionError("page " + position + " is not laid out");
    }

    /**
     * The actions of the key events that reach the field from now on.
     */
    List<Integer> keyActions() {
        List<Integer> actions = new ArrayList<>();
        // Records each event's action and returns false so the field still handles the key. The
        // new listener replaces any earlier one.
        field.setOnKeyListener((view, code, event) -> {
            actions.add(event.getAction());
            return false;
        });
        return actions;
    }

    void touchView(int id, int action) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer touch at (1, 1) in the view, with both down time and event time set to
        // now.
        find(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void typesLettersShiftCapsLockAndDone() {
        assertLayout(R.xml.qwerty);
        tap('h', 'i', ' ');
        // The first shift makes 'a' upper case and the second turns shift off, so 'b' stays lower
        // case.
        tap(Keyboard.KEYCODE_SHIFT, 'a', Keyboard.KEYCODE_SHIFT, 'b');
        assertEquals("hi Ab", text());

        // 5001 switches to the caps-lock layout, where 'C' and 'D' are typed as sent, and 5002
        // returns to qwerty.
        tap(5001);
        assertLayout(R.xml.eng_qwert_cap_lock);
        tap('C', 'D');
        tap(5002);
        assertLayout(R.xml.qwerty);
        tap('e');
        assertEquals("hi AbCDe", text());

        List<Integer> enter = keyActions();
        // Done reaches the field as a down then an up key event and adds a newline.
        tap(Keyboard.KEYCODE_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi AbCDe\n", text());
        assertEquals(Arrays.asList(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), enter);
    }

    @Test
    public void deleteRemovesOneCharOrAWholeEmojiAndNothingOnEmptyText() {
        // Delete on empty text leaves it empty.
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("", text());
        tap('a', 'b');
        click(R.id.iv_emoji);
        emojiGrid(0).getChildAt(0).performClick();
        // 0x1F600 is above 0xFFFF, so it takes two UTF-16 chars. One delete must remove both.
        assertEquals("ab" + SimpleIME.codePointToString(0x1F600), text());
        click(R.id.iv_kbd);
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("ab", text());
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("a", text());
        // '4' and the space are each removed by one delete, so the text goes from "a 4" to "a "
        // and then to "a".
        tap(' ', '4', Keyboard.KEYCODE_DELETE);
        assertEquals("a ", text());
        tap(Keyboard.KEYCODE_DELETE);
        assertEquals("a", text());
    }

    @Test
    public void spaceDeleteAndEnterButtonsRepeatWhileHeld() {
        tap('a', 'b', 'c');
        click(R.id.iv_emoji);
        // Holding the emoji panel's delete for 150 ms removes two of the three letters and leaves
        // "a". Nothing more goes in the 500 ms after the release.
        touchView(R.id.iv_delete, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        touchView(R.id.iv_delete, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a", text());

        // Held for 250 ms, space types three spaces, and again nothing is added after the release.
        touchView(R.id.iv_space, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        touchView(R.id.iv_space, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a   ", text());

        List<Integer> enter = keyActions();
        // A quick press and release of the enter button sends one down-up key pair and one
        // newline.
        touchView(R.id.iv_enter, MotionEvent.ACTION_DOWN);
        touchView(R.id.iv_enter, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a   \n", text());
        assertEquals(Arrays.asList(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), enter);

        // A cancelled touch stops the repeat as a release does, and so does touching another of
        // these buttons.
        touchView(R.id.iv_space, MotionEvent.ACTION_DOWN);
        touchView(R.id.iv_space, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the single space from the press is left, so the cancel stopped the repeat.
        assertEquals("a   \n ", text());
        touchView(R.id.iv_space, MotionEvent.ACTION_DOWN);
        touchView(R.id.iv_delete, MotionEvent.ACTION_DOWN);
        touchView(R.id.iv_delete, MotionEvent.ACTION_UP);
        touchView(R.id.iv_space, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Space held, delete pressed and released, then space released: the text ends as it was,
        // and no repeat runs in the next 500 ms.
        assertEquals("a   \n ", text());
    }

    @Test
    public void symbolPagesAndThe123Toggle() {
        // 5003 opens the first symbol page, 5005 and 5006 move between the two symbol pages, and
        // 5004 returns to qwerty.
        tap(5003);
        assertLayout(R.xml.sym_qwerty1);
        tap('@');
        tap(5005);
        assertLayout(R.xml.sym_qwerty2);
        tap(5006);
        assertLayout(R.xml.sym_qwerty1);
        tap(5004);
        assertLayout(R.xml.qwerty);

        // The 123 button goes to qwerty_123 and back. Coming back reloads the chosen language,
        // which is how showChosenLanguage picks up a new selected_lang_id.
        click(R.id.iv_digit);
        assertLayout(R.xml.qwerty_123);
        click(R.id.iv_digit);
        assertLayout(R.xml.qwerty);

        // Hindi has its own symbol pages: 5007 goes from hindi1 to hindi_qwerty1, and 5008 goes on
        // to hindi_qwerty2. From there, 5007 then 5004 ends on hindi1, not qwerty.
        prefs.edit().putInt("selected_lang_id", R.xml.hindi1).commit();
        showChosenLanguage();
        assertLayout(R.xml.hindi1);
        tap(5007);
        assertLayout(R.xml.hindi_qwerty1);
        tap(0x967, 5008);
        assertLayout(R.xml.hindi_qwerty2);
        tap(5007, 5004);
        assertLayout(R.xml.hindi1);

        // Gujarati uses 5010 and 5009 for its two symbol pages, and 5004 again returns to the
        // language's first page.
        prefs.edit().putInt("selected_lang_id", R.xml.gujarati1).commit();
        showChosenLanguage();
        assertLayout(R.xml.gujarati1);
        tap(5010);
        assertLayout(R.xml.guj_qwerty1);
        tap(5009);
        assertLayout(R.xml.guj_qwerty2);
        tap(5010, 0xAE7, 5004);
        assertLayout(R.xml.gujarati1);
        // The text holds what was typed along the way: '@', then 0x967 on a Hindi symbol page and
        // 0xAE7 on a Gujarati one.
        assertEquals("@\u0967\u0AE7", text());
    }

    @Test
    public void eachLanguagePairKeyFlipsItsTwoPages() {
        int[] firstPages = {R.xml.hindi1, R.xml.gujarati1, R.xml.urdu1, R.xml.bulgarian1,
                R.xml.georgian1, R.xml.greek1, R.xml.japanese1, R.xml.korean1, R.xml.norwegian1,
                R.xml.russian1, R.xml.serbian1, R.xml.swedish1, R.xml.thai1, R.xml.turkish1,
                R.xml.ukrainian1, R.xml.azerty1, R.xml.qwertzy1};
        int[] secondPages = {R.xml.hindi2, R.xml.gujarati2, R.xml.urdu2, R.xml.bulgarian2,
                R.xml.georgian2, R.xml.greek2, R.xml.japanese2, R.xml.korean2, R.xml.norwegian2,
                R.xml.russian2, R.xml.serbian2, R.xml.swedish2, R.xml.thai2, R.xml.turkish2,
                R.xml.ukrainian2, R.xml.azerty2, R.xml.qwertzy2};
        for (int i = 0; i < firstPages.length; i++) {
            // The pair keys count up from 6011, two per language in this order. For i = 9,
            // russian1, 6029 goes to russian2 and 6030 comes back.
            int toSecond = 6011 + 2 * i;
            prefs.edit().putInt("selected_lang_id", firstPages[i]).commit();
            showChosenLanguage();
            assertLayout(firstPages[i]);
            tap(toSecond);
            assertLayout(secondPages[i]);
            tap(toSecond + 1);
            assertLayout(firstPages[i]);
        }
    }

    @Test
    public void emojiTabsPagesAndTaps() {
        click(R.id.iv_emoji);
        assertEquals(View.VISIBLE, find(R.id.rel_emoji).getVisibility());
        assertEquals(View.GONE, find(R.id.ll_custom_kbd).getVisibility());

        click(R.id.ll_e3);
        // The third tab is pager page 2. The selected tab's background is emoji_selected and the
        // others get emoji_unselected.
        assertEquals(2, ((ViewPager) find(R.id.pager)).getCurrentItem());
        int selected = ime.getResources().getColor(R.color.emoji_selected);
        assertEquals(selected, ((ColorDrawable) find(R.id.ll_e3).getBackground()).getColor());
        assertEquals(ime.getResources().getColor(R.color.emoji_unselected),
                ((ColorDrawable) find(R.id.ll_e1).getBackground()).getColor());

        // The first cell of page 2's grid types the code point 0x1F44B.
        emojiGrid(2).getChildAt(0).performClick();
        assertEquals(SimpleIME.codePointToString(0x1F44B), text());

        click(R.id.iv_kbd);
        assertEquals(View.GONE, find(R.id.rel_emoji).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.ll_custom_kbd).getVisibility());
    }

    @Test
    public void moreSettingsOpensEachScreenAndTheSwitchButtonTogglesTheKeyboard() {
        click(R.id.iv_more_setting);
        assertEquals(View.VISIBLE, find(R.id.ll_more_setting).getVisibility());
        int[] rows = {R.id.iv_s_setting, R.id.ll_hot_keys, R.id.ll_themes, R.id.ll_set_image,
                R.id.ll_set_icon, R.id.iv_add_msg, R.id.iv_s_add_languages, R.id.iv_theme};
        Class<?>[] screens = {MainActivity.class, HotKeysActivity.class, ThemeActivity.class,
                PhotoActivity.class, KeyIconctivity.class, AddStatusActivity.class,
                LanguagesActivity.class, ThemeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent started = shadowOf(ime.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Every screen must be started with FLAG_ACTIVITY_NEW_TASK, which Android needs for a
            // start from a context that is not an activity.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        // The keyboard button flips whatever soft-input state it finds, so the test expects the
        // opposite of the state read first.
        boolean shown = shadowOf(ime.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible();
        click(R.id.iv_keyboard);
        assertEquals(!shown, shadowOf(ime.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
    }

    /**
     * The background from theme_bg, else bg_color, else bg_uri, else bg5.
     */
    @Test
    public void backgroundPrecedenceAndDimOverlay() {
        ImageView background = (ImageView) find(R.id.iv_bg_image);
        prefs.edit().putInt("theme_bg", R.mipmap.bg3).putInt("bg_color", Color.RED)
                .putString("bg_uri", "file:///nothing.png").putInt("dark_bg_transparancy", 40).commit();
        // onStartInputView reads the preferences again. Each step below clears the current winner
        // so the next source shows.
        ime.onStartInputView(new android.view.inputmethod.EditorInfo(), false);
        assertEquals(R.mipmap.bg3, shadowOf(background.getDrawable()).getCreatedFromResId());
        ImageView overlay = (ImageView) find(R.id.iv_dark_image);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // dark_bg_transparancy 40 gives the overlay an alpha of 0.4. The next step sets dark_bg
        // false, which hides the overlay.
        assertEquals(0.4f, overlay.getAlpha(), 0.001f);

        prefs.edit().putInt("theme_bg", 0).putBoolean("dark_bg", false).commit();
        ime.onStartInputView(new android.view.inputmethod.EditorInfo(), false);
        assertNull(background.getDrawable());
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(View.GONE, overlay.getVisibility());

        prefs.edit().putInt("bg_color", 0).commit();
        ime.onStartInputView(new android.view.inputmethod.EditorInfo(), false);
        // With bg_uri still set, bg5 becomes the image drawable and the view has no background.
        assertEquals(R.mipmap.bg5, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertNull(background.getBackground());

        prefs.edit().putString("bg_uri", "").commit();
        ime.onStartInputView(new android.view.inputmethod.EditorInfo(), false);
        assertNull(background.getDrawable());
        // Once bg_uri is empty, bg5 moves to the view's background and the image drawable is
        // cleared.
        assertEquals(R.mipmap.bg5, shadowOf(background.getBackground()).getCreatedFromResId());
    }

    @Test
    public void keysDrawThePortraitOrLandscapeImageAndLabelColour() {
        int green = Color.rgb(0, 255, 0);
        // Portrait gets the k7 key image and green labels. Only landscape has a background colour,
        // blue under bg_color2.
        prefs.edit().putInt("key_bg", R.mipmap.k7).putInt("text_color", green)
                .putInt("bg_color2", Color.BLUE).commit();
        // The photo screen's Landscape tab chooses the landscape key image (its 29th tile, k20).
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Lets the pager build its two tabs before the landscape fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        View landscapeTab = photo.getSupportFragmentManager().getFragments().get(1).getView();
        landscapeTab.findViewById(R.id.iv_key_icon).performClick();
        GridView icons = ShadowDialog.getLatestDialog().findViewById(R.id.grid_key_bg);
        icons.performItemClick(icons.getAdapter().getView(28, null, icons), 28, 28);
        // Still in portrait, the keys draw k7 with green labels, so the landscape pick left the
        // portrait keys alone.
        assertEquals(artColor(ime, R.mipmap.k7), keyImagePixel());
        assertTrue(hasPixel(Start.draw(SimpleIME.keyboardView), green));

        Configuration landscape = new Configuration(ime.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotating stores orientation 1 and switches to the suffixed values: the bg_color2
        // background and the k20 key image. With text_color2 unset, no green appears.
        ime.onConfigurationChanged(landscape);
        assertEquals(1, prefs.getInt("orientation", 0));
        ImageView background = (ImageView) find(R.id.iv_bg_image);
        assertEquals(Color.BLUE, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(artColor(ime, R.mipmap.k20), keyImagePixel());
        assertFalse(hasPixel(Start.draw(SimpleIME.keyboardView), green));

        landscape.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Back in portrait, orientation is stored as 0 and the k7 key image returns.
        ime.onConfigurationChanged(landscape);
        assertEquals(0, prefs.getInt("orientation", 1));
        assertEquals(artColor(ime, R.mipmap.k7), keyImagePixel());
    }
}
