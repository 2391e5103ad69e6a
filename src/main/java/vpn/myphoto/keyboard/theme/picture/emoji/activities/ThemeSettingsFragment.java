/*
 * Lets the user build a landscape keyboard theme and previews it live. onCreateView inflates the
 * layout and wires ten background tiles, then initPreferences opens the "photo_keyboard" store and
 * sets up the key image list, the demo key rows and the theme controls before the first
 * refreshTheme. Most controls write their choice through the shared editor, commit, call
 * SimpleIME.invalidateKeyboard and then refreshTheme, which rereads every stored value and redraws
 * the preview. applyBackground chooses the background source by precedence, so each writer zeroes
 * the keys of the other sources. Gallery images go through two activity results: the pick comes
 * back with code 1, the crop with code 2.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import emoji.pager.DemoKeyboardAdapter;
import emoji.pager.KeyBackgroundGridAdapter;

import colordialog.ColorDialogBuilder;
import colorwheel.ColorSelectedListener;
import colorwheel.ColorWheel;
import utils.ActivityNavigator;

import java.io.File;
import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * Preview screen for the landscape keyboard's theme. Background, key image, key text color and dim
 * level are saved under the landscape names (ending in 2) in the "photo_keyboard" preferences, then
 * shown on a demo keyboard.
 */
public class ThemeSettingsFragment extends Fragment {


    /**
     * Handle on the "photo_keyboard" store, assigned in initPreferences; all theme reads go
     * through it, so no method that reads it may run before initPreferences.
     */
    SharedPreferences prefs;


    /**
     * Slider whose progress is saved as dark_bg_transparancy2 and divided by 100 to give the alpha
     * of keyboardDarkBg.
     */
    SeekBar darkBgSeekBar;
    ImageView bgOption1, bgOption2, bgOption3, bgOption4, bgOption5,
            bgOption6, bgOption7, bgOption8, bgOption9, bgOption10;
    /**
     * Background resource ids in tile order, bg1 to bg10, filled by loadBackgroundIds; the tile
     * listeners write their ids directly rather than indexing this list.
     */
    ArrayList<Integer> bgImageIds = new ArrayList<>();


    /**
     * Preview parts: seven key images, the keyboard background image and a second image whose
     * alpha follows the dim slider.
     */
    ImageView keyIcon1, keyIcon2, keyIcon3, keyIcon4, keyIcon5, keyIcon6, keyIcon7, keyboardBg,keyboardDarkBg;
    /**
     * Key labels whose text color refreshTheme sets from text_color2.
     */
    TextView tvKey1, tvKey2, tvKey3;

    /**
     * Tappable rows that open the background color picker, the key image picker, the key text
     * color picker and the gallery picker.
     */
    LinearLayout bgColorLayout, keyIconLayout, keyColorLayout, changeImageLayout;

    /**
     * Single editor on prefs shared by every listener; each change is committed at once so
     * refreshTheme, which reads prefs, sees it.
     */
    SharedPreferences.Editor editor;

    // Key Icon Picker
    ArrayList<Integer> keyImageIds;


    // Demo Keyboard
    GridView numGrid, qwertyGrid, asdfGrid, zxcGrid;
    /**
     * Labels for the four demo rows; the lists outlive the view, so initKeyboardViews clears them
     * before refilling to avoid duplicate keys when the view is created again.
     */
    ArrayList<String> asdfKeys = new ArrayList<>();
    ArrayList<String> numKeys = new ArrayList<>();
    ArrayList<String> qwertyKeys = new ArrayList<>();
    ArrayList<String> zxcKeys = new ArrayList<>();
    /**
     * Adapter for the key image dialog, rebuilt each time showKeyImagePicker opens and used to
     * mark the tapped cell.
     */
    KeyBackgroundGridAdapter keyBgAdapter;
    /**
     * Adapters of the demo rows; refreshTheme calls notifyDataSetChanged on each so the rows are
     * redrawn after a change.
     */
    DemoKeyboardAdapter numKeyAdapter, qwertyKeyAdapter, asdfKeyAdapter, zxcKeyAdapter;


    /**
     * Editor on the default preferences, not on prefs, created anew on each key image tap.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Default shared preferences, static and reassigned on every onCreateView; in this class only
     * the key image picker writes to it.
     */
    public static SharedPreferences sharedPrefs;

    /**
     * Inflates the layout and wires the ten background tiles before initPreferences runs; the tile
     * listeners use editor and prefs, which are assigned only in initPreferences, but they can
     * fire only after this method returns, by which time both are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fragment_portrait, container, false);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        bgOption1 = view.findViewById(R.id.bg1);
        bgOption2 = view.findViewById(R.id.bg2);
        bgOption3 = view.findViewById(R.id.bg3);
        bgOption4 = view.findViewById(R.id.bg4);
        bgOption5 = view.findViewById(R.id.bg5);
        bgOption6 = view.findViewById(R.id.bg6);
        bgOption7 = view.findViewById(R.id.bg7);
        bgOption8 = view.findViewById(R.id.bg8);
        bgOption9 = view.findViewById(R.id.bg9);
        bgOption10 = view.findViewById(R.id.bg10);

        bgOption1.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: every tile is first reset to white_light, then only the tapped
                // one turns purple.
                clearBgHighlights();
                bgOption1.setBackgroundColor(getResources().getColor(R.color.purple));
                // Each tile stores its resource id and clears bg_uri2 and bg_color2, so
                // applyBackground's positive-resId branch is taken. theme_pos2 is the zero-based
                // tile index, e.g. bg1 gives 0 and bg10 gives 9.
                editor.putInt("theme_bg2", R.mipmap.bg1);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 0);
                // commit updates the store before returning, so the keyboard invalidation and
                // refreshTheme that follow read the new values.
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();

            }
        });
        bgOption2.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption2.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg2);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 1);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption3.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption3.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg3);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 2);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption4.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption4.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg4);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 3);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption5.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption5.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg5);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 4);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption6.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption6.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg6);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 5);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption7.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption7.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg7);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 6);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption8.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption8.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg8);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 7);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption9.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption9.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg9);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 8);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        bgOption10.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearBgHighlights();
                bgOption10.setBackgroundColor(getResources().getColor(R.color.purple));
                editor.putInt("theme_bg2", R.mipmap.bg10);
                editor.putString("bg_uri2", "");
                editor.putInt("bg_color2", 0);
                editor.putInt("theme_pos2", 9);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });

        initPreferences(view);

        return view;
    }


    /**
     * Handles two steps: code 1 is the gallery result started by pickImage, code 2 the crop
     * result. Results with any other code, or not RESULT_OK, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A null intent ends the flow at this step and no crop starts.
            if (data == null)
                return;
            // The picked uri reaches CropActivity through the static PhotoActivity.cropUri rather
            // than through the intent.
            PhotoActivity.cropUri = data.getData();
            Intent cropActivityIntent = new Intent(getActivity(), CropActivity.class);
            startActivityForResult(cropActivityIntent, 2);
        }

        // Result of the crop started with code 2 below. theme_bg2 and bg_color2 are zeroed so
        // applyBackground reaches the uri branch instead of an older resource or color.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            keyboardBg.setImageURI(PhotoActivity.cropUri);
            // The preview is set from cropUri, but the stored background is PhotoActivity.imageUri
            // as a string.
            editor.putString("bg_uri2", PhotoActivity.imageUri.toString());
            editor.putInt("theme_bg2", 0);
            editor.putInt("bg_color2", 0);
            editor.commit();
            // Both statics are cleared after use so a later pick starts from fresh values;
            // refreshTheme then reloads the preview from the stored uri.
            PhotoActivity.imageUri = null;
            PhotoActivity.cropUri = null;
            refreshTheme();
        }
    }


    /**
     * Chooses one background source by precedence: a positive resId first, then a non-zero color,
     * then a non-empty uri, else the bundled bg5. Example: resId 0, color 0 and uri "" set bg5 and
     * return; resId 0 with color 0xFF00FF00 fills the view green and returns. A chosen color whose
     * int value is 0 counts as no color. uri must not be null, since it is parsed or compared with
     * equals.
     */
    public void applyBackground(String uri, int resId, int color) {
        // Image and background are both cleared first so the previous source does not stay visible
        // behind or over the new one.
        keyboardBg.setImageResource(0);
        keyboardBg.setBackgroundResource(0);
        RequestBuilder<Drawable> requestBuilder;
        if (resId > 0) {
            // With a resource id, the drawable is set as the placeholder of a Glide request built
            // from uri.
            requestBuilder = Glide.with(getActivity()).load(Uri.parse(uri)).placeholder(resId);
        } else {
            if (color != 0) {
                keyboardBg.setBackgroundColor(color);
                return;
            }
            if (uri.equals("")) {
                keyboardBg.setBackgroundResource(R.mipmap.bg5);
                return;
            }
            keyboardBg.setImageResource(0);
            keyboardBg.setBackgroundResource(0);
            // A user image loads from the stored uri, with bg5 shown as placeholder until Glide
            // finishes.
            requestBuilder = Glide.with(getActivity()).load(Uri.parse(uri)).placeholder(R.mipmap.bg5);
        }

        // Both request branches end here; DiskCacheStrategy.ALL lets Glide keep the loaded data on
        // disk for reuse when refreshTheme loads the same uri again.
        requestBuilder
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(keyboardBg);
        
        keyboardBg.invalidate();
    
    }


    /**
     * Binds the four option rows and the slider; it reads keyboardDarkBg, so initKeyboardViews
     * must run first, and prefs, so initPreferences must already have opened the store.
     */
    public void initThemeControls(View v) {

        bgColorLayout = (LinearLayout) v.findViewById(R.id.iv_bg_color);
        keyIconLayout = (LinearLayout) v.findViewById(R.id.iv_key_icon);
        keyColorLayout = (LinearLayout) v.findViewById(R.id.iv_key_color);
        changeImageLayout = (LinearLayout) v.findViewById(R.id.iv_change_image);
        darkBgSeekBar = (SeekBar) v.findViewById(R.id.sb_dark_bg);


        // Restores the saved dim level, e.g. a stored 40 gives alpha 0.4 and puts the slider at
        // 40; the change listener is registered only below, so this setProgress does not write
        // anything back.
        keyboardDarkBg.setAlpha((float) prefs.getInt("dark_bg_transparancy2", 0) / 100);
        darkBgSeekBar.setProgress(prefs.getInt("dark_bg_transparancy2", 0));


        bgColorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBgColorPicker();
            }
        });
        keyIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyImagePicker();
            }
        });
        keyColorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyColorPicker();
            }
        });
        changeImageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later, while first_time_permission is false, a tap only asks for
                // storage permission and opens no picker; otherwise the app folder is created and
                // the gallery picker starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !prefs.getBoolean("first_time_permission", false)) {
                    PhotoActivity.requestStoragePermission();
                } else {
                    createPhotoDirectory();
                    pickImage();
                }
            }
        });

        // Each step of the slider sets the preview alpha and commits at once, without a full
        // refreshTheme.
        darkBgSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                keyboardDarkBg.setAlpha((float) progress / 100);
                editor.putInt("dark_bg_transparancy2", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }


    /**
     * Finds the preview views and fills the four demo rows with 10, 10, 9 and 7 labels; each row
     * gets its own DemoKeyboardAdapter with the same third argument "2". It must run before
     * refreshTheme, which uses these views and adapters.
     */
    public void initKeyboardViews(View v) {
        numGrid = (GridView) v.findViewById(R.id.grid_num);
        qwertyGrid = (GridView) v.findViewById(R.id.grid_qwer);
        asdfGrid = (GridView) v.findViewById(R.id.grid_asdf);
        zxcGrid = (GridView) v.findViewById(R.id.grid_zxc);

        keyIcon1 = (ImageView) v.findViewById(R.id.iv_k1);
        keyIcon2 = (ImageView) v.findViewById(R.id.iv_k2);
        keyIcon3 = (ImageView) v.findViewById(R.id.iv_k3);
        keyIcon4 = (ImageView) v.findViewById(R.id.iv_k4);
        keyIcon5 = (ImageView) v.findViewById(R.id.iv_k5);
        keyIcon6 = (ImageView) v.findViewById(R.id.iv_k6);
        keyIcon7 = (ImageView) v.findViewById(R.id.iv_k7);

        tvKey1 = (TextView) v.findViewById(R.id.tv_k1);
        tvKey2 = (TextView) v.findViewById(R.id.tv_k2);
        tvKey3 = (TextView) v.findViewById(R.id.tv_k3);
        keyboardBg = (ImageView) v.findViewById(R.id.iv_kbd_bg);
        keyboardDarkBg = (ImageView) v.findViewById(R.id.iv_kbd_dark_bg);

        numKeys.clear();
        numKeys.add("1");
        numKeys.add("2");
        numKeys.add("3");
        numKeys.add("4");
        numKeys.add("5");
        numKeys.add("6");
        numKeys.add("7");
        numKeys.add("8");
        numKeys.add("9");
        numKeys.add("0");

        qwertyKeys.clear();
        qwertyKeys.add("q");
        qwertyKeys.add("w");
        qwertyKeys.add("e");
        qwertyKeys.add("r");
        qwertyKeys.add("t");
        qwertyKeys.add("y");
        qwertyKeys.add("u");
        qwertyKeys.add("i");
        qwertyKeys.add("o");
        qwertyKeys.add("p");

        asdfKeys.clear();
        asdfKeys.add("a");
        asdfKeys.add("s");
        asdfKeys.add("d");
        asdfKeys.add("f");
        asdfKeys.add("g");
        asdfKeys.add("h");
        asdfKeys.add("j");
        asdfKeys.add("k");
        asdfKeys.add("l");

        zxcKeys.clear();
        zxcKeys.add("z");
        zxcKeys.add("x");
        zxcKeys.add("c");
        zxcKeys.add("v");
        zxcKeys.add("b");
        zxcKeys.add("n");
        zxcKeys.add("m");

        numKeyAdapter = new DemoKeyboardAdapter(getActivity(), numKeys, "2");
        numGrid.setAdapter(numKeyAdapter);
        qwertyKeyAdapter = new DemoKeyboardAdapter(getActivity(), qwertyKeys, "2");
        qwertyGrid.setAdapter(qwertyKeyAdapter);
        asdfKeyAdapter = new DemoKeyboardAdapter(getActivity(), asdfKeys, "2");
        asdfGrid.setAdapter(asdfKeyAdapter);
        zxcKeyAdapter = new DemoKeyboardAdapter(getActivity(), zxcKeys, "2");
        zxcGrid.setAdapter(zxcKeyAdapter);
    }


    /**
     * Runs setup in a required order: open prefs and editor, build the image id lists, bind the
     * preview views, bind the controls, then draw the stored theme. Moving refreshTheme or
     * initThemeControls above initKeyboardViews would dereference view fields that are still null.
     */
    public void initPreferences(View view) {
        prefs = getActivity().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        editor = prefs.edit();

        loadKeyIcons();
        loadBackgroundIds();
        initKeyboardViews(view);
        initThemeControls(view);
        refreshTheme();
    }

    /**
     * Builds the 69 key images offered by the picker, k01 to k09 then k1 to k60; a picker position
     * indexes this list directly, e.g. position 0 is k01 and position 9 is k1.
     */
    public void loadKeyIcons() {
        keyImageIds = new ArrayList<>();
        keyImageIds.clear();
        keyImageIds.add(R.mipmap.k01);
        keyImageIds.add(R.mipmap.k02);
        keyImageIds.add(R.mipmap.k03);
        keyImageIds.add(R.mipmap.k04);
        keyImageIds.add(R.mipmap.k05);
        keyImageIds.add(R.mipmap.k06);
        keyImageIds.add(R.mipmap.k07);
        keyImageIds.add(R.mipmap.k08);
        keyImageIds.add(R.mipmap.k09);
        keyImageIds.add(R.mipmap.k1);
        keyImageIds.add(R.mipmap.k2);
        keyImageIds.add(R.mipmap.k3);
        keyImageIds.add(R.mipmap.k4);
        keyImageIds.add(R.mipmap.k5);
        keyImageIds.add(R.mipmap.k6);
        keyImageIds.add(R.mipmap.k7);
        keyImageIds.add(R.mipmap.k8);
        keyImageIds.add(R.mipmap.k9);
        keyImageIds.add(R.mipmap.k10);
        keyImageIds.add(R.mipmap.k11);
        keyImageIds.add(R.mipmap.k12);
        keyImageIds.add(R.mipmap.k13);
        keyImageIds.add(R.mipmap.k14);
        keyImageIds.add(R.mipmap.k15);
        keyImageIds.add(R.mipmap.k16);
        keyImageIds.add(R.mipmap.k17);
        keyImageIds.add(R.mipmap.k18);
        keyImageIds.add(R.mipmap.k19);
        keyImageIds.add(R.mipmap.k20);
        keyImageIds.add(R.mipmap.k21);
        keyImageIds.add(R.mipmap.k22);
        keyImageIds.add(R.mipmap.k23);
        keyImageIds.add(R.mipmap.k24);
        keyImageIds.add(R.mipmap.k25);
        keyImageIds.add(R.mipmap.k26);

        keyImageIds.add(R.mipmap.k27);
        keyImageIds.add(R.mipmap.k28);
        keyImageIds.add(R.mipmap.k29);
        keyImageIds.add(R.mipmap.k30);
        keyImageIds.add(R.mipmap.k31);
        keyImageIds.add(R.mipmap.k32);
        keyImageIds.add(R.mipmap.k33);
        keyImageIds.add(R.mipmap.k34);
        keyImageIds.add(R.mipmap.k35);
        keyImageIds.add(R.mipmap.k36);
        keyImageIds.add(R.mipmap.k37);
        keyImageIds.add(R.mipmap.k38);
        keyImageIds.add(R.mipmap.k39);
        keyImageIds.add(R.mipmap.k40);
        keyImageIds.add(R.mipmap.k41);
        keyImageIds.add(R.mipmap.k42);
        keyImageIds.add(R.mipmap.k43);
        keyImageIds.add(R.mipmap.k44);
        keyImageIds.add(R.mipmap.k45);
        keyImageIds.add(R.mipmap.k46);
        keyImageIds.add(R.mipmap.k47);
        keyImageIds.add(R.mipmap.k48);
        keyImageIds.add(R.mipmap.k49);
        keyImageIds.add(R.mipmap.k50);
        keyImageIds.add(R.mipmap.k51);
        keyImageIds.add(R.mipmap.k52);
        keyImageIds.add(R.mipmap.k53);
        keyImageIds.add(R.mipmap.k54);
        keyImageIds.add(R.mipmap.k55);
        keyImageIds.add(R.mipmap.k56);
        keyImageIds.add(R.mipmap.k57);
        keyImageIds.add(R.mipmap.k58);
        keyImageIds.add(R.mipmap.k59);
        keyImageIds.add(R.mipmap.k60);
    }

    public void loadBackgroundIds() {
        // Clearing first keeps exactly ten ids however often this runs.
        bgImageIds.clear();
        bgImageIds.add(R.mipmap.bg1);
        bgImageIds.add(R.mipmap.bg2);
        bgImageIds.add(R.mipmap.bg3);
        bgImageIds.add(R.mipmap.bg4);
        bgImageIds.add(R.mipmap.bg5);
        bgImageIds.add(R.mipmap.bg6);
        bgImageIds.add(R.mipmap.bg7);
        bgImageIds.add(R.mipmap.bg8);
        bgImageIds.add(R.mipmap.bg9);
        bgImageIds.add(R.mipmap.bg10);
    }

    /**
     * Makes sure a folder named after the app_name string exists at the external storage root, and
     * as a side effect stores that name in the static ActivityNavigator.appName. mkdirs runs only
     * when the folder is missing.
     */
    public void createPhotoDirectory() {
        String rootFolderString = Environment.getExternalStorageDirectory().toString();
        ActivityNavigator.appName = getResources().getString(R.string.app_name);
        File file = new File(rootFolderString + "/" + ActivityNavigator.appName);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Lets any app that can return an image answer ACTION_GET_CONTENT; the result comes back to
     * onActivityResult with code 1.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Rereads every landscape theme key from prefs and redraws the whole preview: text color, key
     * image, background and dim level, then has the demo rows rebind. Callers commit before
     * calling, so the values read here are the ones just chosen.
     */
    public void refreshTheme() {
        // A stored text_color2 of 0 means unset and shows white keys text.
        if (prefs.getInt("text_color2", 0) == 0) {
            tvKey1.setTextColor(Color.WHITE);
            tvKey2.setTextColor(Color.WHITE);
            tvKey3.setTextColor(Color.WHITE);
        } else {
            tvKey1.setTextColor(prefs.getInt("text_color2", 0));
            tvKey2.setTextColor(prefs.getInt("text_color2", 0));
            tvKey3.setTextColor(prefs.getInt("text_color2", 0));
        }
        // Key backgrounds are cleared so only the image resource set below shows.
        keyIcon1.setBackgroundResource(0);
        keyIcon2.setBackgroundResource(0);
        keyIcon3.setBackgroundResource(0);
        keyIcon4.setBackgroundResource(0);
        keyIcon5.setBackgroundResource(0);
        keyIcon6.setBackgroundResource(0);
        keyIcon7.setBackgroundResource(0);
        // A stored key_bg2 of 0 means unset and uses key_b1. Otherwise the value is a resource id
        // taken from keyImageIds.
        if (prefs.getInt("key_bg2", 0) == 0) {
            keyIcon1.setImageResource(R.drawable.key_b1);
            keyIcon2.setImageResource(R.drawable.key_b1);
            keyIcon3.setImageResource(R.drawable.key_b1);
            keyIcon4.setImageResource(R.drawable.key_b1);
            keyIcon5.setImageResource(R.drawable.key_b1);
            keyIcon6.setImageResource(R.drawable.key_b1);
            keyIcon7.setImageResource(R.drawable.key_b1);
        } else {
            keyIcon1.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon2.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon3.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon4.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon5.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon6.setImageResource(prefs.getInt("key_bg2", 0));
            keyIcon7.setImageResource(prefs.getInt("key_bg2", 0));
        }

        //apply bg
        applyBackground(prefs.getString("bg_uri2", ""),
                prefs.getInt("theme_bg2", 0), prefs.getInt("bg_color2", 0));
        //adjust bg opacity
        updateDarkBgAlpha();

        // notifyDataSetChanged makes each grid ask its adapter for fresh key views.
        numKeyAdapter.notifyDataSetChanged();
        qwertyKeyAdapter.notifyDataSetChanged();
        asdfKeyAdapter.notifyDataSetChanged();
        zxcKeyAdapter.notifyDataSetChanged();
    }

    public void updateDarkBgAlpha() {
        // A stored 0, the default, makes this layer fully transparent; 100 would make it opaque.
        keyboardDarkBg.setAlpha((float) prefs.getInt("dark_bg_transparancy2", 0) / 100);
    }

    // bg color picker dialog
    public void showBgColorPicker() {
        ColorDialogBuilder dialog = ColorDialogBuilder.with(getActivity());
        dialog.setTitle("Choose Background color");
        // The wheel always starts at white, not at the stored bg_color2.
        dialog.initialColor(ContextCompat.getColor(getActivity(), R.color.white));
        dialog.wheelType(ColorWheel.WheelType.FLOWER);
        dialog.density(12);
        dialog.setOnColorSelectedListener(new ColorSelectedListener() {
            @Override
            public void onColorSelected(int colour) {
                // Picking a color clears theme_bg2 and bg_uri2 so applyBackground reaches the color
                // branch.
                editor.putInt("bg_color2", colour);
                editor.putInt("theme_bg2", 0);
                editor.putString("bg_uri2", "");
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        // Cancel only closes the dialog; nothing is stored.
        dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialog.build().show();
    }

    // key text color picker dialog
    public void showKeyColorPicker() {
        // Same dialog as the background picker, but it writes only text_color2 and leaves the
        // background keys untouched.
        ColorDialogBuilder dialog = ColorDialogBuilder.with(getActivity());
        dialog.setTitle("Choose Key's color");
        dialog.initialColor(ContextCompat.getColor(getActivity(), R.color.white));
        dialog.wheelType(ColorWheel.WheelType.FLOWER);
        dialog.density(12);
        dialog.setOnColorSelectedListener(new ColorSelectedListener() {
            @Override
            public void onColorSelected(int colour) {
                editor.putInt("text_color2", colour);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });
        dialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialog.build().show();
    }

    /**
     * Shows keyImageIds in a grid dialog; tapping a cell stores its resource id as key_bg2 and
     * closes the dialog at once, so the save and cancel rows only dismiss it. keyImageIds must
     * already be built, which initPreferences does before any control is bound.
     */
    public void showKeyImagePicker() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_key_selection);
        dialog.setTitle("Pick Background Image");
        GridView gridView = (GridView) dialog.findViewById(R.id.grid_key_bg);
        keyBgAdapter = new KeyBackgroundGridAdapter(getActivity(), keyImageIds);
        gridView.setAdapter(keyBgAdapter);

        LinearLayout saveLayout = (LinearLayout) dialog.findViewById(R.id.ll_save);
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.ll_cancle);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Besides the theme key, each tap writes the "advance" entry into the default
                // preferences, a different store from prefs.
                prefsEditor = sharedPrefs.edit();
                prefsEditor.putString("advance", "morgan");
                prefsEditor.apply();
                prefsEditor.commit();

                keyBgAdapter.setSelectedIndex(position);
                keyBgAdapter.notifyDataSetChanged();
                dialog.dismiss();
                // The stored value is the resource id, not the position, because refreshTheme
                // passes it straight to setImageResource.
                editor.putInt("key_bg2", keyImageIds.get(position));
                editor.commit();
                Toast.makeText(getActivity(), "Key Set Successfully", Toast.LENGTH_SHORT).show();
                SimpleIME.invalidateKeyboard();
                refreshTheme();
            }
        });

        saveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resets all ten tiles to white_light; the tile listeners call it before highlighting the
     * tapped tile, so only one tile is purple at a time.
     */
    public void clearBgHighlights() {
        bgOption1.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption2.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption3.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption4.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption5.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption6.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption7.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption8.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption9.setBackgroundColor(getResources().getColor(R.color.white_light));
        bgOption10.setBackgroundColor(getResources().getColor(R.color.white_light));
    }

}
