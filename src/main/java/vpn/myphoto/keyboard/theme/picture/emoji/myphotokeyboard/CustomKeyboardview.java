package vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.util.List;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

/**
 * Draws each key's background and label itself, using colours and drawables from the
 * photo_keyboard preferences.
 */
public class CustomKeyboardview extends KeyboardView {
    SharedPreferences preferences;

    private Context context;
    private Keyboard currentKeyboard;

    public CustomKeyboardview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * Instantiates a new custom keyboardview.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public CustomKeyboardview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * @param drawableId the drawable id
     * @param canvas     the canvas
     * @param key        the key
     */

    private void drawKeyBackground(int drawableId, Canvas canvas, Keyboard.Key key) {
        Drawable dr = context.getResources().getDrawable(drawableId);
        int[] state = key.getCurrentDrawableState();
        // Keys whose first code is 0 always draw in their default state. This reads codes[0], so
        // every key needs at least one code.
        if (key.codes[0] != 0)
            dr.setState(state);
        dr.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        dr.draw(canvas);
    }

    /**
     * @param canvas the canvas
     * @param key    the key
     */
    private void drawKeyLabel(Canvas canvas, Keyboard.Key key) {

        int textsize = 0;
        Rect bounds = new Rect();
        Paint paint = new Paint();
        // set the text align of the paint
        paint.setTextAlign(Paint.Align.CENTER);
        // high quality anti alias paint settings
        paint.setAntiAlias(true);

        // Orientation 0 reads text_color, any other value reads text_color2. A stored 0 is treated
        // as unset and falls back to white.
        if (preferences.getInt("orientation", 0) == 0) {
            if (preferences.getInt("text_color", 0) != 0) {
                paint.setColor(preferences.getInt("text_color", 0));
            } else {
                paint.setColor(Color.WHITE);
            }
        } else {
            if (preferences.getInt("text_color2", 0) != 0) {
                paint.setColor(preferences.getInt("text_color2", 0));
            } else {
                paint.setColor(Color.WHITE);
            }
        }
        // check if the key is not empty
        if (key.label != null) {
            String keylabel = key.label.toString();
            // draw the label
            if (keylabel.equals("sssss")) {
                // The "sssss" label is drawn at size 0 in the hide colour, so it does not show.
                paint.setTextSize(0);
                paint.setColor(context.getResources().getColor(R.color.text_hide_color));
            } else if (keylabel.length() > 1 && key.codes.length < 2) {
                // If the field lookup fails, textsize stays 0 and the label draws at size 0.
                try {
                    Class<?> c = KeyboardView.class;
                    // this line is important, you need to look up the
                    // element "mLabelTextSize" from the keyboardview class
                    Field field = c.getDeclaredField("mLabelTextSize");
                    // make accible
                    field.setAccessible(true);
                    // get the private attribute.
                    textsize = (Integer) field.get(this);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                paint.setTextSize(textsize);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                try {
                    Class<?> c = KeyboardView.class;
                    // this line is important, you need to look up the
                    // element "mLabelTextSize" from the keyboardview class
                    Field field = c.getDeclaredField("mLabelTextSize");
                    // make accible
                    field.setAccessible(true);
                    // read the private attribute; the value is not used here.
                    ((Integer) field.get(this)).intValue();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Single-character labels and multi-code keys use a fixed size of 40.
                paint.setTextSize(40);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // grab te bounds of the text.
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(),
                    bounds);
            // draw the text using the calculated x and y.
            canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y
                    + key.height / 2 + bounds.height() / 2, paint);

            // Both drawText calls put the baseline at key.y + height/2 + textHeight/2. For
            // example, y 0, height 160 and text height 30 give 95. This second pass uses textsize,
            // which is mLabelTextSize only in the multi-character branch and 0 otherwise.
            paint.setTextSize(textsize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(),
                    bounds);

            // draw the text using the calculated x and y.
            canvas.drawText(key.label.toString(), key.x + (key.width / 2), key.y
                    + key.height / 2 + bounds.height() / 2, paint);
        } else if (key.icon != null) {
            // Centres the icon at its intrinsic size. For example, key width 100 and icon width 48
            // give a left offset of 26.
            key.icon.setBounds(
                    key.x + (key.width - key.icon.getIntrinsicWidth()) / 2,
                    key.y + (key.height - key.icon.getIntrinsicHeight()) / 2,
                    key.x + (key.width - key.icon.getIntrinsicWidth()) / 2
                            + key.icon.getIntrinsicWidth(),
                    key.y + (key.height - key.icon.getIntrinsicHeight()) / 2
                            + key.icon.getIntrinsicHeight());
            key.icon.draw(canvas);
        }
    }

    @Override
    public boolean isShifted() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Custom backgrounds and labels are painted after the default rendering, so they cover it.
        super.onDraw(canvas);
        // Preferences are fetched on every draw, so theme changes show on the next redraw.
        // drawKeyLabel relies on this field being set here first.
        preferences=context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // get the current keyboard
        currentKeyboard = getKeyboard();
        List<Keyboard.Key> keys = null;
        // get a list of the keys
        if (currentKeyboard != null) {
            keys = currentKeyboard.getKeys();
        }
        // make sure the key is not empty.
        if (keys != null) {
            // go through all the keys
            for (Keyboard.Key key : keys) {
                // The background is chosen per key by orientation: key_bg for 0, key_bg2
                // otherwise. A stored 0 means use mipmap k3.
                if (preferences.getInt("orientation", 0) == 0) {
                    if (preferences.getInt("key_bg", 0) != 0) {
                        drawKeyBackground(preferences.getInt("key_bg", 0), canvas, key);
                    } else {
                        drawKeyBackground(R.mipmap.k3, canvas, key);
                    }
                } else {
                    if (preferences.getInt("key_bg2", 0) != 0) {
                        drawKeyBackground(preferences.getInt("key_bg2", 0), canvas, key);
                    } else {
                        drawKeyBackground(R.mipmap.k3, canvas, key);
                    }
                }

                // draw the label or icon on top of it.
                drawKeyLabel(canvas, key);
            }

        }

    }
}
