/*
 * Tests the photo screen. Its pager holds two tab fragments, portrait and landscape, which write
 * the same preference keys, the landscape ones ending in 2. Each tab sets a preset background, a
 * background colour and a key colour from the colour wheel, a key image from a dialog grid, and a
 * dim level, and its preview follows each change. The own-photo path runs the permission request,
 * the gallery pick, the crop screen and the crop result, which becomes bg_uri for the keyboard to
 * load. setUp lets the main looper run 250 ms so both fragments exist before any test reads them.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.Start;
import vpn.myphoto.keyboard.theme.picture.emoji.Touch;

/**
 * The photo screen's two tabs, each with its presets, pickers, dim bar and demo keyboard, and the
 * own photo's permission, pick and crop steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    PhotoActivity screen;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Runs 250 ms of delayed main-thread work so the pager has attached both fragments before
        // tab() looks them up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        prefs = screen.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    /**
     * Returns the root view of fragment 0, the portrait tab, or fragment 1, the landscape tab. It
     * fails the test if the fragment manager does not hold exactly two fragments.
     */
    View tab(int position) {
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        return tabs.get(position).getView();
    }

    /**
     * Reads, through the Robolectric shadow, the resource id the view's drawable was created from.
     */
    static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabSetsAndPreviewsPresetColoursKeyImageAndDim() {
        ViewPager pager = screen.findViewById(R.id.pager);
        // The Landscape and Portrait header buttons move the pager to pages 1 and 0.
        screen.findViewById(R.id.rel_land).performClick();
        assertEquals(1, pager.getCurrentItem());
        screen.findViewById(R.id.rel_port).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Portrait names, then the landscape ones ending in 2.
        String[] names = {"", "2"};
        // The tabs pick different tiles, 5 and 6, so at the end the portrait value k06 can be told
        // apart from the landscape one.
        int[] keyImages = {R.mipmap.k06, R.mipmap.k07};
        for (int position = 0; position < 2; position++) {
            View tab = tab(position);
            ImageView preview = tab.findViewById(R.id.iv_kbd_bg);

            // bg4 is the fourth preset, so theme_pos is 3. The button's own background turning
            // purple marks it as selected.
            tab.findViewById(R.id.bg4).performClick();
            assertEquals(R.mipmap.bg4, prefs.getInt("theme_bg" + names[position], 0));
            assertEquals(3, prefs.getInt("theme_pos" + names[position], 0));
            assertEquals(screen.getColor(R.color.purple), ((ColorDrawable) tab.findViewById(R.id.bg4).getBackground()).getColor());
            assertEquals(R.mipmap.bg4, resourceOf(preview));

            // A picked background colour clears theme_bg to 0 so the colour outranks the preset.
            // The preview drops its image and shows the colour as its background.
            tab.findViewById(R.id.iv_bg_color).performClick();
            int background = Touch.pickColour();
            assertEquals(background, prefs.getInt("bg_color" + names[position], 0));
            assertEquals(0, prefs.getInt("theme_bg" + names[position], -1));
            assertEquals(background, ((ColorDrawable) preview.getBackground()).getColor());
            assertNull(preview.getDrawable());

            // Opens the key-image dialog and picks tile 5 + position. The image must appear on the
            // tab's sample key and on the first key of its demo grid.
            tab.findViewById(R.id.iv_key_icon).performClick();
            GridView icons = ShadowDialog.getLatestDialog().findViewById(R.id.grid_key_bg);
            icons.performItemClick(icons.getAdapter().getView(5 + position, null, icons), 5 + position, 5 + position);
            assertEquals(keyImages[position], prefs.getInt("key_bg" + names[position], 0));
            assertEquals(keyImages[position], resourceOf((ImageView) tab.findViewById(R.id.iv_k1)));
            GridView demoKeys = tab.findViewById(R.id.grid_qwer);
            View demoKey = demoKeys.getAdapter().getView(0, null, demoKeys);
            assertEquals(keyImages[position], resourceOf((ImageView) demoKey.findViewById(R.id.iv_key_bg)));

            // The key colour goes into text_color plus the tab's suffix. It recolours the sample
            // key's label and the demo grid's labels, read from a freshly built demo key.
            tab.findViewById(R.id.iv_key_color).performClick();
            int keys = Touch.pickColour();
            assertEquals(keys, prefs.getInt("text_color" + names[position], 0));
            assertEquals(keys, ((TextView) tab.findViewById(R.id.tv_k1)).getCurrentTextColor());
            assertEquals(keys, ((TextView) demoKeys.getAdapter().getView(0, null, demoKeys).findViewById(R.id.tv_title)).getCurrentTextColor());

            ((SeekBar) tab.findViewById(R.id.sb_dark_bg)).setProgress(40 + position);
            assertEquals(40 + position, prefs.getInt("dark_bg_transparancy" + names[position], 0));
            assertEquals((40 + position) / 100f, tab.findViewById(R.id.iv_kbd_dark_bg).getAlpha(), 0.001f);
        }
        // The Landscape tab left the portrait choices alone.
        assertEquals(R.mipmap.k06, prefs.getInt("key_bg", 0));
        // 40 here, not 41, shows the landscape dim went only to dark_bg_transparancy2.
        assertEquals(40, prefs.getInt("dark_bg_transparancy", 0));
    }

    /**
     * The preview's background from theme_bg, else bg_color, else bg_uri, else bg5, in each tab
     * under its own names.
     */
    @Test
    public void previewBackgroundPrecedence() {
        String[] names = {"", "2"};
        for (int position = 0; position < 2; position++) {
            Fragment tab = screen.getSupportFragmentManager().getFragments().get(position);
            ImageView preview = tab.getView().findViewById(R.id.iv_kbd_bg);
            // commit rather than apply, so the values are written before refreshTheme reads them
            // back.
            prefs.edit().putInt("theme_bg" + names[position], R.mipmap.bg3)
                    .putInt("bg_color" + names[position], Color.RED)
                    .putString("bg_uri" + names[position], "file:///nothing.png").commit();
            // refreshTheme is called by reflection to re-read the preferences without rebuilding
            // the fragment.
            ReflectionHelpers.callInstanceMethod(tab, "refreshTheme");
            assertEquals(R.mipmap.bg3, resourceOf(preview));

            prefs.edit().putInt("theme_bg" + names[position], 0).commit();
            ReflectionHelpers.callInstanceMethod(tab, "refreshTheme");
            assertNull(preview.getDrawable());
            assertEquals(Color.RED, ((ColorDrawable) preview.getBackground()).getColor());

            prefs.edit().putInt("bg_color" + names[position], 0).commit();
            ReflectionHelpers.callInstanceMethod(tab, "refreshTheme");
            // With bg_uri still set, bg5 is shown as the image drawable and the view has no
            // background.
            assertEquals(R.mipmap.bg5, resourceOf(preview));
            assertNull(preview.getBackground());

            prefs.edit().putString("bg_uri" + names[position], "").commit();
            ReflectionHelpers.callInstanceMethod(tab, "refreshTheme");
            assertNull(preview.getDrawable());
            // Once bg_uri is empty, bg5 moves to the view's background and the image drawable is
            // cleared.
            assertEquals(R.mipmap.bg5, shadowOf(preview.getBackground()).getCreatedFromResId());
        }
    }

    /**
     * Writes a 400 × 400 solid blue PNG to the cache directory and returns its file URI, standing
     * in for what a gallery pick hands back. The blue lets the last check recognise the photo on
     * the keyboard.
     */
    static Uri picture(Context context) throws IOException {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void ownPhotoAsksPermissionOpensThePickerAndTheCropBecomesTheBackground() throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        View tab = tab(0);
        tab.findViewById(R.id.iv_change_image).performClick();
        // The permission request uses request code 1, which the test passes back to
        // onRequestPermissionsResult below.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The first tap only asks: the one screen it opens is the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        assertNull(shadow.getNextStartedActivityForResult());

        // A granted permission creates a folder named after the app under external storage, where
        // the crop is saved, and shows a toast asking for an image. The picker itself opens only
        // on the next tap.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File folder = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name));
        assertTrue(folder.isDirectory());
        assertEquals("Now Choose Image From Gallery", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.iv_change_image).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Returning the picked URI as the picker's result makes the screen start CropActivity for
        // a result.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(screen)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        // The started crop intent is handed to a new CropActivity by hand, since Robolectric
        // records started activities without launching them.
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.btn_crop).performClick();
        assertTrue(cropScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // The crop's file is found through the static PhotoActivity.imageUri, not through a result
        // intent, and it sits in the app folder created above.
        File cropped = new File(PhotoActivity.imageUri.getPath());
        assertEquals(folder, cropped.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(cropped.getPath());
        Keyboard keyboard = new Keyboard(screen, R.xml.qwerty);
        assertEquals(400, saved.getWidth());
        // Width stays 400 and height follows the qwerty keyboard's shape: 400 × keyboard height /
        // min width, within 1 px.
        assertEquals(400f * keyboard.getHeight() / keyboard.getMinWidth(), saved.getHeight(), 1f);

        String croppedUri = PhotoActivity.imageUri.toString();
        // The result carries no data intent. The screen takes imageUri, stores it as bg_uri, sets
        // theme_bg to 0 and then nulls imageUri.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(croppedUri, prefs.getString("bg_uri", ""));
        assertEquals(0, prefs.getInt("theme_bg", -1));
        assertNull(PhotoActivity.imageUri);

        Start.startKeyboard(Start.textField());
        ImageView background = Start.inputView.findViewById(R.id.iv_bg_image);
        // Glide decodes the photo on its own threads.
        for (int i = 0; i < 100 && resourceOf(background) == R.mipmap.bg5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The centre pixel must be close to pure blue, which leaves room for small changes from
        // decoding and scaling.
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);
    }

    @Test
    public void aDeniedPermissionAndABackFromCropChangeNothing() {
        // The landscape tab asks for the same permission with request code 1.
        tab(1).findViewById(R.id.iv_change_image).performClick();
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Permission to Set Photo on Keyboard", ShadowToast.getTextOfLatestToast());
        // After the denial, first_time_permission is unset or false.
        assertFalse(prefs.getBoolean("first_time_permission", false));

        // This crop screen is built without the picker's intent and closed with its back button.
        // It must report RESULT_CANCELED and leave imageUri null.
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class).setup().get();
        cropScreen.findViewById(R.id.iv_back).performClick();
        assertTrue(cropScreen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropScreen).getResultCode());
        assertNull(PhotoActivity.imageUri);
    }
}
