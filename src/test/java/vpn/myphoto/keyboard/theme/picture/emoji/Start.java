package vpn.myphoto.keyboard.theme.picture.emoji;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import vpn.myphoto.keyboard.theme.picture.emoji.activities.MainActivity;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * The start, with Robolectric as the host. It opens the launcher activity as a launcher would and
 * the keyboard as the system would (service created, a text field bound as its input connection,
 * input view created and started), and saves a screenshot of each to target/. Tests start the app
 * through the same calls.
 * <p>
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * The keyboard's view, as the last startKeyboard created it.
     */
    public static View inputView;

    public static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /**
     * A focused text field in a window of its own, for the keyboard to type into.
     */
    public static EditText textField() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(host);
        screen.addView(field);
        host.setContentView(screen);
        field.requestFocus();
        return field;
    }

    /**
     * The keyboard, started on field as the input method manager starts it.
     */
    public static SimpleIME startKeyboard(EditText field) {
        // The host's media framework knows every sound the app plays.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                from(InputConnection.class, connection), from(EditorInfo.class, editorInfo),
                from(boolean.class, false));
        inputView = ime.onCreateInputView();
        // The keyboard shows under the field, in the field's window.
        ((ViewGroup) field.getParent()).addView(inputView);
        ime.onStartInputView(editorInfo, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ime;
    }

    /**
     * Lays out a view that no window lays out, as wide as the screen.
     */
    public static void layout(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap draw(View view) {
        if (view.getWidth() == 0) {
            layout(view);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void screenshot(View view, String path) throws IOException {
        Bitmap bitmap = draw(view);
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        MainActivity settings = launch().get();
        screenshot(settings.getWindow().getDecorView(), "target/settings.png");
        startKeyboard(textField());
        screenshot(inputView, "target/keyboard.png");
    }
}
