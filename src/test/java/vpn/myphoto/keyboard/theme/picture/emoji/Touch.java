/*
 * Helpers that drive the keyboard and the colour dialog by sending touch events to
 * SimpleIME.keyboardView and to a ColorWheel, and that read colours from drawn bitmaps. The key
 * helpers look up a key's centre on the layout currently shown. They then send down and up events
 * straight to the view, advancing the main looper clock between them for a hold. The pixel helpers
 * draw views through Start.draw.
 */
package vpn.myphoto.keyboard.theme.picture.emoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import colorwheel.ColorWheel;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * What a finger does in the tests: keys on the keyboard view, a dot on the colour wheel.
 */
public class Touch {

    public static List<Integer> codes(Keyboard keyboard) {
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only each key's first code is collected; it is used in the failure message of keyAt.
            codes.add(key.codes[0]);
        }
        return codes;
    }

    /**
     * The middle of the key with this code on the layout shown.
     */
    public static float[] keyAt(int code) {
        // Searches the keyboard set on the view at this moment, so a layout switch changes which
        // keys are found.
        for (Keyboard.Key key : SimpleIME.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // For example, a key at x 10, y 0, size 100x160 gives the point (60, 80).
                return new float[]{key.x + key.width / 2f, key.y + key.height / 2f};
            }
        }
        throw new AssertionError("no key " + code + " on " + codes(SimpleIME.keyboardView.getKeyboard()));
    }

    public static void keyboard(float[] point, int action) {
        long now = SystemClock.uptimeMillis();
        // Calls onTouchEvent directly, with the same down and event time and no meta state,
        // bypassing view dispatch.
        SimpleIME.keyboardView.onTouchEvent(MotionEvent.obtain(now, now, action, point[0], point[1], 0));
    }

    /**
     * Each code gets a down and an up at the same point, in the order given, with no looper time
     * between them.
     */
    public static void tap(int... codes) {
        for (int code : codes) {
            float[] point = keyAt(code);
            keyboard(point, MotionEvent.ACTION_DOWN);
            keyboard(point, MotionEvent.ACTION_UP);
        }
    }

    public static void hold(int code, Duration time) {
        float[] point = keyAt(code);
        keyboard(point, MotionEvent.ACTION_DOWN);
        // Advances the main looper's clock by the given time, running any timers the down event
        // posted before the up arrives.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        keyboard(point, MotionEvent.ACTION_UP);
    }

    /**
     * Depth-first in child order; returns the first wheel found, or null if there is none.
     */
    static ColorWheel find(View view) {
        if (view instanceof ColorWheel) {
            return (ColorWheel) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorWheel wheel = find(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    /**
     * Touches the open colour dialog's wheel halfway out on its right and returns the colour of
     * the dot there.
     */
    public static int pickColour() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ColorWheel wheel = find(dialog.getWindow().getDecorView());
        // Gives the wheel a real size, so the touch coordinates below fall inside it.
        Start.layout(wheel);
        long now = SystemClock.uptimeMillis();
        // Touches right of centre by a quarter of the height. For example, a 1080x800 wheel is
        // touched at (740, 400).
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                wheel.getWidth() / 2f + wheel.getHeight() / 4f, wheel.getHeight() / 2f, 0));
        return wheel.getSelectedColor();
    }

    /**
     * The colour in the middle of a placeholder image.
     */
    public static int artColor(Context context, int id) {
        Bitmap art = BitmapFactory.decodeResource(context.getResources(), id);
        // Reads the single pixel at the bitmap's centre, with integer division.
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    public static boolean hasPixel(Bitmap bitmap, int color) {
        // Scans column by column and stops at the first matching pixel.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The keyboard view's pixel a quarter into the first key, where its image shows.
     */
    public static int keyImagePixel() {
        Keyboard.Key key = SimpleIME.keyboardView.getKeyboard().getKeys().get(0);
        // Draws the view into a new bitmap and samples a quarter of the way into the first key.
        // For example, a key at (0, 0) sized 100x160 is sampled at (25, 40).
        return Start.draw(SimpleIME.keyboardView).getPixel(key.x + key.width / 4, key.y + key.height / 4);
    }
}
