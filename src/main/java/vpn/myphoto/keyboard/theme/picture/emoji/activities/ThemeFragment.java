/*
 * Builds a theme editor screen for the photo keyboard: a live preview of keys and background, plus
 * controls that write the chosen look into the "photo_keyboard" shared preferences. Most controls
 * follow one path: put values through editor and commit, call SimpleIME.invalidateKeyboard, then
 * call refreshTheme, which rereads the preferences and repaints the preview. onCreateView wires
 * the ten background thumbnails. initViews then opens the preferences, fills the icon and
 * background lists, binds the preview views and the controls, and paints once. A custom photo goes
 * through a picker (request 1) and CropActivity (request 2), with the URIs passed through static
 * fields of PhotoActivity.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import emoji.pager.DemoKeyboardAdapter;
import emoji.pager.KeyBackgroundGridAdapter;

import colordialog.ColorDialogBuilder;
import colorwheel.ColorSelectedListener;
import colorwheel.ColorWheel;
import utils.ActivityNavigator;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

/**
 * Keeps the preview views and adapters as fields so refreshTheme can repaint them after any
 * change; all of them stay null until onCreateView and initViews assign them.
 */
public class ThemeFragment extends Fragment {

  /**
   * Adapter for the key-image picker grid; showKeyImageDialog replaces it with a new instance each
   * time it opens.
   */
  KeyBackgroundGridAdapter bgAdapter;

  /**
   * One adapter per preview keyboard row, built in bindKeyViews from the label lists below.
   * refreshTheme calls notifyDataSetChanged on all four, so they must exist before it first runs.
   */
  DemoKeyboardAdapter numberAdapter;
  DemoKeyboardAdapter qwertyAdapter;
  DemoKeyboardAdapter asdfAdapter;
  DemoKeyboardAdapter zxcAdapter;

  /**
   * The private "photo_keyboard" store holds every theme setting. editor is the one editor all
   * handlers write through; both are created in initViews and are null before it runs.
   */
  SharedPreferences prefs;
  SharedPreferences.Editor editor;

  LinearLayout bgColorLayout, keyIconLayout, keyColorLayout, changeImageLayout;
  SeekBar darkBgSeekBar;

  /**
   * Drawable ids offered as key backgrounds; tapping a picker cell stores the id at the tapped
   * position as key_bg.
   */
  ArrayList<Integer> keyIcons;


  /**
   * Labels for the four preview rows; bindKeyViews clears and refills them, so creating the view
   * again does not duplicate entries.
   */
  ArrayList<String> numKeys = new ArrayList<>();
  ArrayList<String> qwertyKeys = new ArrayList<>();
  ArrayList<String> asdfKeys = new ArrayList<>();
  ArrayList<String> zxcKeys = new ArrayList<>();
  /**
   * Filled by loadBgIds with the ten background drawable ids, in thumbnail order.
   */
  ArrayList<Integer> bgIds = new ArrayList<>();

  /**
   * Default shared preferences, static and reassigned on every onCreateView; the key picker writes
   * to them through advanceEditor.
   */
  public static SharedPreferences defaultPreferences;

  /**
   * keyboardBgImage shows the chosen background and darkBgImage is a layer whose alpha follows the
   * darkness slider. keyImage1 to keyImage7 are preview key faces, and bgImage1 to bgImage10 are
   * the selectable thumbnails.
   */
  ImageView keyboardBgImage, darkBgImage,
          keyImage1, keyImage2, keyImage3,
          keyImage4, keyImage5, keyImage6, keyImage7,
          bgImage1, bgImage2, bgImage3, bgImage4, bgImage5, bgImage6,
          bgImage7, bgImage8, bgImage9, bgImage10;

  /**
   * Preview key labels colored from text_color by refreshTheme.
   */
  TextView textKey1, textKey2, textKey3;

  GridView gridNum, gridQwer, gridAsdf, gridZxc;

  SharedPreferences.Editor advanceEditor;

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, final Bundle bundle
  ) {
    // The layout must contain every id looked up here and in the bind methods; a missing id yields
    // a null view and a crash at first use.
    View v = inflater.inflate(R.layout.fragment_fragment_portrait, container, false);
    defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

    bgImage1 = (ImageView) v.findViewById(R.id.bg1);
    bgImage2 = (ImageView) v.findViewById(R.id.bg2);
    bgImage3 = (ImageView) v.findViewById(R.id.bg3);
    bgImage4 = (ImageView) v.findViewById(R.id.bg4);
    bgImage5 = (ImageView) v.findViewById(R.id.bg5);
    bgImage6 = (ImageView) v.findViewById(R.id.bg6);
    bgImage7 = (ImageView) v.findViewById(R.id.bg7);
    bgImage8 = (ImageView) v.findViewById(R.id.bg8);
    bgImage9 = (ImageView) v.findViewById(R.id.bg9);
    bgImage10 = (ImageView) v.findViewById(R.id.bg10);

    // Every thumbnail listener follows one pattern. It unhighlights all thumbnails and highlights
    // itself in purple, then stores its drawable as theme_bg. It clears bg_uri and bg_color so
    // loadBackground's precedence picks the drawable. It stores its zero-based position as
    // theme_pos (thumbnail N stores N-1), commits, notifies the keyboard and repaints.
    bgImage1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage1.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg1);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 0);
        // commit writes synchronously, so the new values are stored before
        // SimpleIME.invalidateKeyboard and refreshTheme run.
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage2.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg2);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 1);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage3.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg3);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 2);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage4.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg4);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 3);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage5.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg5);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 4);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage6.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg6);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 5);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage7.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage7.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg7);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 6);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage8.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage8.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg8);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 7);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });


    bgImage9.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage9.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg9);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 8);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    bgImage10.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearBgHighlights();
        bgImage10.setBackgroundColor(getResources().getColor(R.color.purple));
        editor.putInt("theme_bg", R.mipmap.bg10);
        editor.putString("bg_uri", "");
        editor.putInt("bg_color", 0);
        editor.putInt("theme_pos", 9);
        editor.commit();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    // Creates prefs and editor, after the listeners above are set. Those listeners use editor only
    // when clicked, which happens after this call has returned.
    initViews(v);

    return v;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1 is the picker result and request 2 the cropper result; any other code, or a result
    // other than OK, falls through both checks untouched.
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

      // A picker that returns OK without data ends the flow without cropping.
      if (data == null) {
        return;
      }

      // The picked URI reaches CropActivity through the static PhotoActivity.cropUri rather than
      // the intent, so it must be set before the activity starts.
      PhotoActivity.cropUri = data.getData();
      Intent cropIntent = new Intent(getActivity(), CropActivity.class);
      startActivityForResult(cropIntent, 2);
    }

    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

      // Previews PhotoActivity.cropUri directly, while the stored bg_uri comes from
      // PhotoActivity.imageUri; imageUri must be non-null here or toString throws.
      keyboardBgImage.setImageURI(PhotoActivity.cropUri);
      editor.putString("bg_uri", PhotoActivity.imageUri.toString());
      // Zeroing theme_bg and bg_color makes loadBackground fall through to the bg_uri branch on
      // the next refresh.
      editor.putInt("theme_bg", 0);
      editor.putInt("bg_color", 0);
      editor.commit();
      // Both statics are cleared, so a later pick starts with no stale URIs.
      PhotoActivity.imageUri = null;
      PhotoActivity.cropUri = null;
      refreshTheme();
    }
  }

  /**
   * Applies one background source with fixed precedence: a drawable id in customImage, else a
   * color in customColor, else the image at customUri, else the bg5 default. Example: ("", 0, 0)
   * shows bg5; a non-empty URI with color 0xFF00FF00 shows green and ignores the URI. customUri
   * must not be null because equals is called on it; refreshTheme passes "" as the default.
   */
  public void loadBackground(String customUri, int customImage, int customColor) {

    // Image and background are both reset first, so nothing from the previous source stays under
    // the new one.
    keyboardBgImage.setImageResource(0);
    keyboardBgImage.setBackgroundResource(0);

    // customImage comes from theme_bg. The thumbnails store a drawable there and clear bg_uri, so
    // Glide shows that drawable as its placeholder while it handles customUri.
    if (customImage > 0) {

      Glide.with(getActivity())
              .load(Uri.parse(customUri))
              .placeholder(customImage)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(keyboardBgImage);

      keyboardBgImage.invalidate();

    } else {

      // A color of 0 means no color, so picking fully transparent black cannot be told apart from
      // having picked nothing.
      if (customColor != 0) {

        keyboardBgImage.setBackgroundColor(customColor);

      } else {

        // With no drawable, color or URI set, bg5 is shown; it is also the placeholder while a URI
        // loads.
        if (customUri.equals("")) {
          keyboardBgImage.setBackgroundResource(R.mipmap.bg5);
        } else {
          keyboardBgImage.setImageResource(0);
          keyboardBgImage.setBackgroundResource(0);
          Glide.with(getActivity())
                  .load(Uri.parse(customUri))
                  .placeholder(R.mipmap.bg5)
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .into(keyboardBgImage);

          keyboardBgImage.invalidate();
        }

      }

    }

  }

  /**
   * Reads prefs and uses darkBgImage, so it needs initViews to have run bindKeyViews first.
   */
  public void bindBackgroundControls(View v) {

    bgColorLayout = (LinearLayout) v.findViewById(R.id.iv_bg_color);
    keyIconLayout = (LinearLayout) v.findViewById(R.id.iv_key_icon);
    keyColorLayout = (LinearLayout) v.findViewById(R.id.iv_key_color);
    changeImageLayout = (LinearLayout) v.findViewById(R.id.iv_change_image);
    darkBgSeekBar = (SeekBar) v.findViewById(R.id.sb_dark_bg);

    // The stored darkness is a percentage: 40 becomes alpha 0.4, and an unset key gives 0, a fully
    // transparent layer.
    darkBgImage.setAlpha((float) prefs.getInt("dark_bg_transparancy", 0) / 100);
    darkBgSeekBar.setProgress(prefs.getInt("dark_bg_transparancy", 0));

    bgColorLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showBgColorDialog();
      }
    });

    keyIconLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showKeyImageDialog();
      }
    });

    keyColorLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showKeyColorDialog();
      }
    });

    changeImageLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // On Android 6.0 and later, while first_time_permission is false, a tap only asks for
        // storage permission and does not open the picker. Once the flag is true, or on older
        // versions, a tap creates the app folder and opens the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !prefs.getBoolean("first_time_permission", false)) {
          PhotoActivity.requestStoragePermission();
        } else {
          createAppDirectory();
          openImagePicker();
        }
      }
    });

    // Every progress change after this listener is set, including ones made by code, updates the
    // alpha and commits at once, so one drag writes the preference many times. setProgress above
    // runs before the listener exists and so writes nothing.
    darkBgSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        darkBgImage.setAlpha((float) progress / 100);
        editor.putInt("dark_bg_transparancy", progress);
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
   * Finds the preview views and rebuilds the row labels and their adapters; the rows hold 10, 10,
   * 9 and 7 keys.
   */
  public void bindKeyViews(View v) {

    gridNum = (GridView) v.findViewById(R.id.grid_num);
    gridQwer = (GridView) v.findViewById(R.id.grid_qwer);
    gridAsdf = (GridView) v.findViewById(R.id.grid_asdf);
    gridZxc = (GridView) v.findViewById(R.id.grid_zxc);

    keyImage1 = (ImageView) v.findViewById(R.id.iv_k1);
    keyImage2 = (ImageView) v.findViewById(R.id.iv_k2);
    keyImage3 = (ImageView) v.findViewById(R.id.iv_k3);
    keyImage4 = (ImageView) v.findViewById(R.id.iv_k4);
    keyImage5 = (ImageView) v.findViewById(R.id.iv_k5);
    keyImage6 = (ImageView) v.findViewById(R.id.iv_k6);
    keyImage7 = (ImageView) v.findViewById(R.id.iv_k7);

    textKey1 = (TextView) v.findViewById(R.id.tv_k1);
    textKey2 = (TextView) v.findViewById(R.id.tv_k2);
    textKey3 = (TextView) v.findViewById(R.id.tv_k3);

    keyboardBgImage = (ImageView) v.findViewById(R.id.iv_kbd_bg);
    darkBgImage = (ImageView) v.findViewById(R.id.iv_kbd_dark_bg);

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

    numberAdapter = new DemoKeyboardAdapter(getActivity(), numKeys);
    gridNum.setAdapter(numberAdapter);

    qwertyAdapter = new DemoKeyboardAdapter(getActivity(), qwertyKeys);
    gridQwer.setAdapter(qwertyAdapter);

    asdfAdapter = new DemoKeyboardAdapter(getActivity(), asdfKeys);
    gridAsdf.setAdapter(asdfAdapter);

    zxcAdapter = new DemoKeyboardAdapter(getActivity(), zxcKeys);
    gridZxc.setAdapter(zxcAdapter);

  }

  /**
   * Order matters here. prefs and editor come first because everything below reads or writes them.
   * bindKeyViews runs before bindBackgroundControls because it assigns darkBgImage. refreshTheme
   * runs last because it needs the adapters and key views.
   */
  public void initViews(View v) {

    prefs = getActivity().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    editor = prefs.edit();

    loadKeyIcons();
    loadBgIds();

    bindKeyViews(v);

    bindBackgroundControls(v);

    refreshTheme();

  }

  /**
   * Builds a fresh list of 69 key drawable ids on each call; list order is picker order, so picker
   * position N maps to keyIcons.get(N).
   */
  public void loadKeyIcons() {

    keyIcons = new ArrayList<>();
    keyIcons.clear();
    keyIcons.add(R.mipmap.k01);
    keyIcons.add(R.mipmap.k02);
    keyIcons.add(R.mipmap.k03);
    keyIcons.add(R.mipmap.k04);
    keyIcons.add(R.mipmap.k05);
    keyIcons.add(R.mipmap.k06);
    keyIcons.add(R.mipmap.k07);
    keyIcons.add(R.mipmap.k08);
    keyIcons.add(R.mipmap.k09);
    keyIcons.add(R.mipmap.k1);
    keyIcons.add(R.mipmap.k2);
    keyIcons.add(R.mipmap.k3);
    keyIcons.add(R.mipmap.k4);
    keyIcons.add(R.mipmap.k5);
    keyIcons.add(R.mipmap.k6);
    keyIcons.add(R.mipmap.k7);
    keyIcons.add(R.mipmap.k8);
    keyIcons.add(R.mipmap.k9);
    keyIcons.add(R.mipmap.k10);
    keyIcons.add(R.mipmap.k11);
    keyIcons.add(R.mipmap.k12);
    keyIcons.add(R.mipmap.k13);
    keyIcons.add(R.mipmap.k14);
    keyIcons.add(R.mipmap.k15);
    keyIcons.add(R.mipmap.k16);
    keyIcons.add(R.mipmap.k17);
    keyIcons.add(R.mipmap.k18);
    keyIcons.add(R.mipmap.k19);
    keyIcons.add(R.mipmap.k20);
    keyIcons.add(R.mipmap.k21);
    keyIcons.add(R.mipmap.k22);
    keyIcons.add(R.mipmap.k23);
    keyIcons.add(R.mipmap.k24);
    keyIcons.add(R.mipmap.k25);
    keyIcons.add(R.mipmap.k26);
    keyIcons.add(R.mipmap.k27);
    keyIcons.add(R.mipmap.k28);
    keyIcons.add(R.mipmap.k29);
    keyIcons.add(R.mipmap.k30);
    keyIcons.add(R.mipmap.k31);
    keyIcons.add(R.mipmap.k32);
    keyIcons.add(R.mipmap.k33);
    keyIcons.add(R.mipmap.k34);
    keyIcons.add(R.mipmap.k35);
    keyIcons.add(R.mipmap.k36);
    keyIcons.add(R.mipmap.k37);
    keyIcons.add(R.mipmap.k38);
    keyIcons.add(R.mipmap.k39);
    keyIcons.add(R.mipmap.k40);
    keyIcons.add(R.mipmap.k41);
    keyIcons.add(R.mipmap.k42);
    keyIcons.add(R.mipmap.k43);
    keyIcons.add(R.mipmap.k44);
    keyIcons.add(R.mipmap.k45);
    keyIcons.add(R.mipmap.k46);
    keyIcons.add(R.mipmap.k47);
    keyIcons.add(R.mipmap.k48);
    keyIcons.add(R.mipmap.k49);
    keyIcons.add(R.mipmap.k50);
    keyIcons.add(R.mipmap.k51);
    keyIcons.add(R.mipmap.k52);
    keyIcons.add(R.mipmap.k53);
    keyIcons.add(R.mipmap.k54);
    keyIcons.add(R.mipmap.k55);
    keyIcons.add(R.mipmap.k56);
    keyIcons.add(R.mipmap.k57);
    keyIcons.add(R.mipmap.k58);
    keyIcons.add(R.mipmap.k59);
    keyIcons.add(R.mipmap.k60);

  }

  /**
   * Ids follow the order of thumbnails bg1 to bg10, so each index equals the theme_pos that
   * thumbnail stores.
   */
  public void loadBgIds() {
    bgIds.clear();
    bgIds.add(R.mipmap.bg1);
    bgIds.add(R.mipmap.bg2);
    bgIds.add(R.mipmap.bg3);
    bgIds.add(R.mipmap.bg4);
    bgIds.add(R.mipmap.bg5);
    bgIds.add(R.mipmap.bg6);
    bgIds.add(R.mipmap.bg7);
    bgIds.add(R.mipmap.bg8);
    bgIds.add(R.mipmap.bg9);
    bgIds.add(R.mipmap.bg10);
  }

  /**
   * Makes a folder named after the app at the external storage root if it is absent, and also
   * stores that name in the shared static ActivityNavigator.appName.
   */
  public void createAppDirectory() {
    String extStorage = Environment.getExternalStorageDirectory().toString();
    ActivityNavigator.appName = getResources().getString(R.string.app_name);
    File folder = new File(extStorage + "/" + ActivityNavigator.appName);
    if (!folder.exists()) {
      folder.mkdirs();
    }
  }

  /**
   * method to open the system image picker
   */

  public void openImagePicker() {
    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
    photoPickerIntent.setType("image/*");
    // Request code 1 is what onActivityResult checks to send the picked image on to cropping.
    startActivityForResult(photoPickerIntent, 1);
  }

  /**
   * Repaints the whole preview from stored preferences alone, so it shows only committed values
   * and can be called after any change.
   */
  public void refreshTheme() {

    // A text_color of 0 stands for unset and maps to white.
    if (prefs.getInt("text_color", 0) == 0) {
      textKey1.setTextColor(Color.WHITE);
      textKey2.setTextColor(Color.WHITE);
      textKey3.setTextColor(Color.WHITE);
    } else {
      textKey1.setTextColor(prefs.getInt("text_color", 0));
      textKey2.setTextColor(prefs.getInt("text_color", 0));
      textKey3.setTextColor(prefs.getInt("text_color", 0));
    }

    // Clearing the key backgrounds leaves only the key image visible on each preview key.
    keyImage1.setBackgroundResource(0);
    keyImage2.setBackgroundResource(0);
    keyImage3.setBackgroundResource(0);
    keyImage4.setBackgroundResource(0);
    keyImage5.setBackgroundResource(0);
    keyImage6.setBackgroundResource(0);
    keyImage7.setBackgroundResource(0);

    // key_bg holds a drawable id from keyIcons; 0 means unset and selects key_b1.
    if (prefs.getInt("key_bg", 0) == 0) {
      keyImage1.setImageResource(R.drawable.key_b1);
      keyImage2.setImageResource(R.drawable.key_b1);
      keyImage3.setImageResource(R.drawable.key_b1);
      keyImage4.setImageResource(R.drawable.key_b1);
      keyImage5.setImageResource(R.drawable.key_b1);
      keyImage6.setImageResource(R.drawable.key_b1);
      keyImage7.setImageResource(R.drawable.key_b1);
    } else {
      keyImage1.setImageResource(prefs.getInt("key_bg", 0));
      keyImage2.setImageResource(prefs.getInt("key_bg", 0));
      keyImage3.setImageResource(prefs.getInt("key_bg", 0));
      keyImage4.setImageResource(prefs.getInt("key_bg", 0));
      keyImage5.setImageResource(prefs.getInt("key_bg", 0));
      keyImage6.setImageResource(prefs.getInt("key_bg", 0));
      keyImage7.setImageResource(prefs.getInt("key_bg", 0));
    }

    // Missing keys default to "", 0 and 0, which leads loadBackground to its bg5 fallback.
    loadBackground(prefs.getString("bg_uri", ""), prefs.getInt("theme_bg", 0), prefs.getInt("bg_color", 0));
    // The stored darkness is reapplied here too, keeping the layer in step with the saved slider
    // value.
    updateDarkBgAlpha();

    // Forces the four row grids to redraw their cells after the theme changes.
    numberAdapter.notifyDataSetChanged();
    qwertyAdapter.notifyDataSetChanged();
    asdfAdapter.notifyDataSetChanged();
    zxcAdapter.notifyDataSetChanged();

  }

  public void updateDarkBgAlpha() {
    darkBgImage.setAlpha((float) prefs.getInt("dark_bg_transparancy", 0) / 100);
  }

  /**
   * The wheel starts at white with density 12. On select, bg_color becomes the active source
   * because theme_bg is zeroed and bg_uri cleared; cancel leaves everything unchanged.
   */
  public void showBgColorDialog() {
    ColorDialogBuilder.with(getActivity())
            .setTitle("Choose Background color")
            .initialColor(ContextCompat.getColor(getActivity(), R.color.white))
            .wheelType(ColorWheel.WheelType.FLOWER)
            .density(12)
            .setOnColorSelectedListener(new ColorSelectedListener() {

              @Override
              public void onColorSelected(int color) {
                editor.putInt("bg_color", color);
                editor.putInt("theme_bg", 0);
                editor.putString("bg_uri", "");
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();


              }
            })
            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {

              }
            })
            .build().show();
  }

  /**
   * Only text_color changes here, so the background and key images stay as they are.
   */
  public void showKeyColorDialog() {
    ColorDialogBuilder.with(getActivity())
            .setTitle("Choose Key's color")
            .initialColor(ContextCompat.getColor(getActivity(), R.color.white))
            .wheelType(ColorWheel.WheelType.FLOWER)
            .density(12)
            .setOnColorSelectedListener(new ColorSelectedListener() {

              @Override
              public void onColorSelected(int color) {
                editor.putInt("text_color", color);
                editor.commit();
                SimpleIME.invalidateKeyboard();
                refreshTheme();


              }
            })
            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {

              }
            })
            .build().show();
  }

  /**
   * A tap on a grid item applies at once and closes the dialog. The save and cancel buttons only
   * dismiss it, so cancel cannot undo a pick already made.
   */
  public void showKeyImageDialog() {

    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_for_key_selection);
    dialog.setTitle("Pick Background Image");

    GridView gridBg = (GridView) dialog.findViewById(R.id.grid_key_bg);
    bgAdapter = new KeyBackgroundGridAdapter(getActivity(), keyIcons);
    gridBg.setAdapter(bgAdapter);

    LinearLayout llSave = (LinearLayout) dialog.findViewById(R.id.ll_save);
    LinearLayout llCancle = (LinearLayout) dialog.findViewById(R.id.ll_cancle);

    gridBg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @SuppressLint("WrongConstant")
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Each pick also writes a fixed string under the "advance" key in the default preferences.
        advanceEditor = defaultPreferences.edit();
        advanceEditor.putString("advance", "jordan");
        advanceEditor.apply();
        advanceEditor.commit();

        bgAdapter.setSelectedIndex(position);
        bgAdapter.notifyDataSetChanged();
        dialog.dismiss();
        // The tapped position indexes keyIcons, the same list the adapter was built with.
        editor.putInt("key_bg", keyIcons.get(position));
        editor.commit();
        Toast.makeText(getActivity(), "Key Set Successfully", Toast.LENGTH_SHORT).show();
        SimpleIME.invalidateKeyboard();
        refreshTheme();
      }
    });

    llSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    llCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * Resets all ten thumbnails to white_light; each thumbnail listener calls this first, so at most
   * one stays highlighted.
   */
  public void clearBgHighlights() {
    bgImage1.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage2.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage3.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage4.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage5.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage6.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage7.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage8.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage9.setBackgroundColor(getResources().getColor(R.color.white_light));
    bgImage10.setBackgroundColor(getResources().getColor(R.color.white_light));
  }

}
