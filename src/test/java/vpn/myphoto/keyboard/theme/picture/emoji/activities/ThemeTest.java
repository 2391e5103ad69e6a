/*
 * Tests choosing a preset on the theme screen. The choice is stored as theme_bg and theme_pos, and
 * the competing bg_uri and bg_color are cleared. The selector moves to that row, and a keyboard
 * started afterwards shows the preset image.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Test
    public void aPickedBackgroundBecomesTheKeyboards() {
        ThemeActivity screen = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        SharedPreferences prefs = screen.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // Seeds a photo URI and a colour, so the test can see that picking a preset clears both.
        prefs.edit().putString("bg_uri", "file:///photo.jpg").putInt("bg_color", Color.RED).commit();
        ListView list = screen.findViewById(R.id.lv_theme);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.selector).getVisibility());

        // Row 3 is bg4; theme_pos stores the zero-based row.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(R.mipmap.bg4, prefs.getInt("theme_bg", 0));
        assertEquals("", prefs.getString("bg_uri", null));
        assertEquals(0, prefs.getInt("bg_color", -1));
        assertEquals(3, prefs.getInt("theme_pos", -1));
        assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.selector).getVisibility());

        Start.startKeyboard(Start.textField());
        ImageView background = Start.inputView.findViewById(R.id.iv_bg_image);
        // With the photo and colour cleared, theme_bg wins and the keyboard's image view shows
        // bg4.
        assertEquals(R.mipmap.bg4, shadowOf(background.getDrawable()).getCreatedFromResId());
    }
}
