/*
 * Tests the settings hub as Start.launch opens it, and how the keyboard follows the values it
 * writes into the photo_keyboard preferences. Its rows either start another screen or flip a
 * boolean preference along with its on/off icon. The key colour row opens the colour wheel and
 * stores text_color. typeOneLetter starts a new keyboard on a fresh field, so each check uses a
 * keyboard built after the settings changed.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.Touch;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * The settings hub as the launcher opens it, and the keyboard obeying what it sets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        main = Start.launch().get();
        prefs = main.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    /**
     * Returns the resource id the drawable of the hub's ImageView with this id was created from.
     */
    int icon(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hubOpensEachScreenAndShowsKeyColourAndEmptyBanners() {
        // With no key colour stored, the hub's swatch shows white.
        assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.iv_key_color).getBackground()).getColor());
        for (int banner : new int[]{R.id.adview_container_adbanner, R.id.adview_container_adbanner2}) {
            ViewGroup container = main.findViewById(banner);
            // Each banner container holds exactly one child, an AdView.
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
        int[] rows = {R.id.rl_language, R.id.rl_change_photo, R.id.rl_key_icon, R.id.rl_themes,
                R.id.rl_add_msg, R.id.rl_hot_keys};
        Class<?>[] screens = {LanguagesActivity.class, PhotoActivity.class, KeyIconctivity.class,
                ThemeActivity.class, AddStatusActivity.class, HotKeysActivity.class};
        // getNextStartedActivity consumes one intent per row, so a row that starts nothing, or
        // starts two screens, throws off the comparison for the rows that follow.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void optionRowsFlipTheirSettingAndIcon() {
        int[] rows = {R.id.rl_key_viberation, R.id.rl_key_sound, R.id.rl_key_preview, R.id.rl_dark_bg};
        int[] icons = {R.id.iv_t_key_viberation, R.id.iv_t_key_sound, R.id.iv_t_key_preview, R.id.iv_t_dark_bg};
        String[] keys = {"viberation", "sound", "preview", "dark_bg"};
        // All four switches start on. Each row is clicked twice, and the opposite defaults in
        // getBoolean make each check fail unless the value was actually written. The loop leaves
        // them on again.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(R.mipmap.iv_t_on, icon(icons[i]));
            main.findViewById(rows[i]).performClick();
            assertFalse(prefs.getBoolean(keys[i], true));
            assertEquals(R.mipmap.iv_t_off, icon(icons[i]));
            main.findViewById(rows[i]).performClick();
            assertTrue(prefs.getBoolean(keys[i], false));
            assertEquals(R.mipmap.iv_t_on, icon(icons[i]));
        }
    }

    /**
     * Types one letter and tells whether the keyboard vibrated, clicked and showed a preview.
     */
    boolean[] typeOneLetter() {
        EditText field = Start.textField();
        SimpleIME ime = Start.startKeyboard(field);
        Touch.tap('q');
        assertEquals("q", field.getText().toString());
        // clickSound is read by reflection. A STARTED state means it played for this key.
        MediaPlayer click = ReflectionHelpers.getField(ime, "clickSound");
        // The result order is: vibrating, click sound started, key preview enabled.
        return new boolean[]{
                shadowOf((Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating(),
                shadowOf(click).getState() == ShadowMediaPlayer.State.STARTED,
                SimpleIME.keyboardView.isPreviewEnabled()};
    }

    @Test
    public void theKeyboardObeysVibrationSoundAndPreview() {
        boolean[] on = typeOneLetter();
        assertTrue(on[0] && on[1] && on[2]);

        // The three rows flip vibration, sound and preview off before typeOneLetter starts a new
        // keyboard.
        main.findViewById(R.id.rl_key_viberation).performClick();
        main.findViewById(R.id.rl_key_sound).performClick();
        main.findViewById(R.id.rl_key_preview).performClick();
        boolean[] off = typeOneLetter();
        assertFalse(off[0] || off[1] || off[2]);
    }

    @Test
    public void aKeyColourPickedOnTheWheelIsStoredShownAndDrawnOnTheKeys() {
        main.findViewById(R.id.rl_key_color).performClick();
        int color = Touch.pickColour();
        // Ruling out white keeps the pixel check below from passing on the default colour.
        assertTrue(color != Color.WHITE);
        assertEquals(color, prefs.getInt("text_color", 0));
        assertEquals(color, ((ColorDrawable) main.findViewById(R.id.iv_key_color).getBackground()).getColor());

        Start.startKeyboard(Start.textField());
        // The keyboard view is drawn to a bitmap, which must contain at least one pixel of the
        // picked colour.
        assertTrue(Touch.hasPixel(Start.draw(SimpleIME.keyboardView), color));
    }
}
