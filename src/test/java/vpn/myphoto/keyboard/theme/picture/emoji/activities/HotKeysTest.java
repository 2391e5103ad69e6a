/*
 * Saves two hot-key texts through HotKeysActivity, checks that a reopened screen reads them back,
 * then types with the keyboard on a text field and compares what the field holds.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.Touch;

@RunWith(RobolectricTestRunner.class)
public class HotKeysTest {

    /**
     * A tap types the digit; a hold of two seconds, past the timer's tick at one second left,
     * types the text saved for it.
     */
    @Test
    public void savedTextsAreTypedByHoldingTheirDigit() {
        HotKeysActivity screen = Robolectric.buildActivity(HotKeysActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed3)).setText("on my way");
        ((EditText) screen.findViewById(R.id.ed0)).setText("ok");
        screen.findViewById(R.id.ll_save).performClick();
        // A fresh activity reads the committed preferences, which shows the save persisted.
        HotKeysActivity reopened = Robolectric.buildActivity(HotKeysActivity.class).setup().get();
        assertEquals("on my way", ((EditText) reopened.findViewById(R.id.ed3)).getText().toString());

        EditText field = Start.textField();
        Start.startKeyboard(field);
        // A char argument widens to its int code, which must match the key's first code.
        Touch.tap('3');
        Touch.hold('3', Duration.ofSeconds(2));
        Touch.hold('0', Duration.ofSeconds(2));
        // The half-second hold is too short for the hot key, so it types the digit itself.
        Touch.hold('5', Duration.ofMillis(500));
        // Trace: the tap gives "3", the two long holds give "on my way" and "ok", and the short
        // hold gives "5".
        assertEquals("3on my wayok5", field.getText().toString());
    }
}
