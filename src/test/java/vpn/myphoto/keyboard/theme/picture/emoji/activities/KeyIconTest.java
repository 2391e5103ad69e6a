/*
 * Tests the key-image screen from tap to keyboard. A tap on one tile of the grid stores that
 * tile's image under key_bg in the photo_keyboard preferences and shows a toast. It also moves the
 * selector highlight to that tile, and a keyboard started afterwards draws its keys with that
 * image.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.Touch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyIconTest {

    /**
     * Tile 12 is k4: k01 to k09 fill tiles 0 to 8, then k1, k2, k3.
     */
    @Test
    public void aTappedTileIsStoredByItsImageHighlightedAndDrawnOnTheKeys() {
        KeyIconctivity screen = Robolectric.buildActivity(KeyIconctivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.grid_key_bg);
        // Pins the tile count at 69 so the tile positions used below keep meaning the same images.
        assertEquals(69, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(12, null, grid);
        grid.performItemClick(tile, 12, 12);

        assertEquals(R.mipmap.k4, screen.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).getInt("key_bg", 0));
        assertEquals("Key Set Successfully", ShadowToast.getTextOfLatestToast());
        // A fresh row is built after the click, so it reflects the adapter's new selection rather
        // than the view that was tapped.
        View highlighted = grid.getAdapter().getView(12, null, grid);
        assertEquals(View.VISIBLE, highlighted.findViewById(R.id.selector).getVisibility());
        // The neighbouring tile 11 must show no selector, so only the chosen tile is highlighted.
        assertEquals(View.GONE, grid.getAdapter().getView(11, null, grid).findViewById(R.id.selector).getVisibility());
        assertEquals(R.mipmap.k4, shadowOf(highlighted.findViewById(R.id.iv_key_bg).getBackground()).getCreatedFromResId());

        // The choice reaches a newly started keyboard only through the stored preference: a pixel
        // of its key image must match the colour of the k4 art.
        Start.startKeyboard(Start.textField());
        assertEquals(Touch.artColor(screen, R.mipmap.k4), Touch.keyImagePixel());
    }
}
