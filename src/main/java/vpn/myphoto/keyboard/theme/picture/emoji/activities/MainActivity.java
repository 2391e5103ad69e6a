/*
 * Acts as the settings hub of the photo keyboard app. onCreate adds two banners, opens the private
 * "photo_keyboard" preferences and calls initViews, which wires every row. Some rows open another
 * activity through ActivityNavigator and then try to show an interstitial. Four rows flip stored
 * booleans, and one row opens a color dialog. onResume starts loading a new interstitial on each
 * return, and the ad listener clears the field when that ad closes or fails. onActivityResult
 * stores a picked image uri when a successful result with request code 1 arrives.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import colordialog.ColorDialogBuilder;
import colordialog.ColorDialogClickListener;
import colorwheel.ColorSelectedListener;
import colorwheel.ColorWheel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

public class MainActivity extends AppCompatActivity {

    RelativeLayout languageLayout,
            keyColorLayout,
            keyIconLayout,
            themesLayout,
            changePhotoLayout,
            addMsgLayout,
            hotKeysLayout,
            keyVibrationLayout,
            keySoundLayout,
            keyPreviewLayout,
            darkBgLayout;


    /**
     * The four toggle icons mirror stored booleans; keyColorPreview shows the stored text color.
     */
    ImageView keyVibrationToggle, keySoundToggle, keyPreviewToggle, darkBgToggle, keyColorPreview;


    /**
     * One editor is created in onCreate and reused by every handler, and each write is followed by
     * a synchronous commit().
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Null after the ad closes or fails to load, and replaced with a fresh instance in onResume.
     */
    private InterstitialAd interstitialAd;




    /**
     * Each call builds a new InterstitialAd and overwrites the field, so any earlier ad object is
     * no longer reachable from here.
     */
    private void loadInterstitialAd(Context context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dropping the reference after close means showInterstitialIfLoaded does nothing
                // until the next onResume loads another ad.
                interstitialAd = null;

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The same reset happens on failure; the error code is only written to the log.
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });


    }


    /**
     * Same banner setup as the other screens: width in dp is pixels divided by density, for
     * example 1440 px at density 3.5 gives 411 dp after truncation.
     */
    private void addBannerAd(FrameLayout adContainerView) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        adContainerView.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = adRequestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);


        adView.loadAd(adRequest);


    }

    /**
     * Both checks matter: the field is null after a close or failure, and an ad still loading
     * reports isLoaded false, in which case nothing is shown.
     */
    private void showInterstitialIfLoaded() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

    ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Must be assigned before initViews, which reads prefs to draw the starting state of every
        // toggle and the color preview.
        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        initViews();
    }


    public void initViews() {

        languageLayout = findViewById(R.id.rl_language);
        changePhotoLayout = findViewById(R.id.rl_change_photo);
        keyColorLayout = findViewById(R.id.rl_key_color);
        keyIconLayout = findViewById(R.id.rl_key_icon);
        themesLayout = findViewById(R.id.rl_themes);
        addMsgLayout = findViewById(R.id.rl_add_msg);
        hotKeysLayout = findViewById(R.id.rl_hot_keys);
        keyVibrationLayout = findViewById(R.id.rl_key_viberation);
        keySoundLayout = findViewById(R.id.rl_key_sound);
        keyPreviewLayout = findViewById(R.id.rl_key_preview);
        darkBgLayout = findViewById(R.id.rl_dark_bg);

        keyVibrationToggle = findViewById(R.id.iv_t_key_viberation);
        keySoundToggle = findViewById(R.id.iv_t_key_sound);
        keyPreviewToggle = findViewById(R.id.iv_t_key_preview);
        darkBgToggle = findViewById(R.id.iv_t_dark_bg);

        keyColorPreview = findViewById(R.id.iv_key_color);

        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), LanguagesActivity.class);
                // Called right after requesting the new screen; without a loaded ad this is a
                // no-op and only navigation happens.
                showInterstitialIfLoaded();
            }
        });

        changePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), PhotoActivity.class);
                showInterstitialIfLoaded();
            }
        });


        /*--------------- Key Color -----------------*/
        {
            // 0 doubles as "never set", so with no stored color the preview shows white; a stored
            // color of exactly 0 (fully transparent black) also lands in this branch.
            if (prefs.getInt("text_color", 0) == 0) {
                keyColorPreview.setBackgroundColor(Color.WHITE);
            } else {
                keyColorPreview.setBackgroundColor(prefs.getInt("text_color", 0));
            }

        }
        /*--------------------------------------------*/
        keyColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker();
            }
        });

        keyIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), KeyIconctivity.class);
                showInterstitialIfLoaded();
            }
        });

        themesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), ThemeActivity.class);
                showInterstitialIfLoaded();
            }
        });

        addMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), AddStatusActivity.class);
                showInterstitialIfLoaded();
            }
        });

        hotKeysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openActivity(getApplicationContext(), HotKeysActivity.class);
                showInterstitialIfLoaded();

            }
        });

        /*------------------  Key Vibration Toggle -------------------*/
        {
            // Vibration, sound, preview and dark background all default to true when the key is
            // missing, so on a fresh install every toggle starts on.
            if (prefs.getBoolean("viberation", true)) {
                keyVibrationToggle.setImageResource(R.mipmap.iv_t_on);
            } else {
                keyVibrationToggle.setImageResource(R.mipmap.iv_t_off);
            }

        }
        /*---------------------------------------------------- */
        keyVibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle reads the stored value and writes its inverse with the same default,
                // so the first tap on a fresh install stores false and shows the off icon.
                if (prefs.getBoolean("viberation", true)) {
                    prefsEditor.putBoolean("viberation", false);
                    prefsEditor.commit();
                    keyVibrationToggle.setImageResource(R.mipmap.iv_t_off);
                } else {
                    prefsEditor.putBoolean("viberation", true);
                    prefsEditor.commit();
                    keyVibrationToggle.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });
        /*------------------------ Key Sound Toggle -------------------*/
        {
            if (prefs.getBoolean("sound", true)) {
                keySoundToggle.setImageResource(R.mipmap.iv_t_on);
            } else {
                keySoundToggle.setImageResource(R.mipmap.iv_t_off);
            }
        }
        /*---------------------------------------------------- */

        keySoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read, invert, commit and icon update as the vibration row, keyed by
                // "sound".
                if (prefs.getBoolean("sound", true)) {
                    prefsEditor.putBoolean("sound", false);
                    prefsEditor.commit();
                    keySoundToggle.setImageResource(R.mipmap.iv_t_off);
                } else {
                    prefsEditor.putBoolean("sound", true);
                    prefsEditor.commit();
                    keySoundToggle.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });


        /*------------------------ Key Preview Toggle -------------------*/
        {
            if (prefs.getBoolean("preview", true)) {
                keyPreviewToggle.setImageResource(R.mipmap.iv_t_on);
            } else {
                keyPreviewToggle.setImageResource(R.mipmap.iv_t_off);
            }
        }
        /*---------------------------------------------------- */

        keyPreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, keyed by "preview"; the icon is changed only after commit returns.
                if (prefs.getBoolean("preview", true)) {
                    prefsEditor.putBoolean("preview", false);
                    prefsEditor.commit();
                    keyPreviewToggle.setImageResource(R.mipmap.iv_t_off);
                } else {
                    prefsEditor.putBoolean("preview", true);
                    prefsEditor.commit();
                    keyPreviewToggle.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });



        /*------------------------ Dark Bg Toggle -------------------*/
        {
            if (prefs.getBoolean("dark_bg", true)) {
                darkBgToggle.setImageResource(R.mipmap.iv_t_on);
            } else {
                darkBgToggle.setImageResource(R.mipmap.iv_t_off);
            }
        }
        /*---------------------------------------------------- */

        darkBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for "dark_bg"; none of the four toggles calls
                // SimpleIME.invalidateKeyboard, unlike the color picker.
                if (prefs.getBoolean("dark_bg", true)) {
                    prefsEditor.putBoolean("dark_bg", false);
                    prefsEditor.commit();
                    darkBgToggle.setImageResource(R.mipmap.iv_t_off);
                } else {
                    prefsEditor.putBoolean("dark_bg", true);
                    prefsEditor.commit();
                    darkBgToggle.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });



    }

    /**
     * The dialog always opens at white rather than the stored color; all saving happens in the
     * selection listener, and the OK and cancel handlers are empty.
     */
    public void showColorPicker() {
        ColorDialogBuilder colorPicker = ColorDialogBuilder.with(this);
        colorPicker.setTitle("Choose color");
        colorPicker.initialColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        colorPicker.wheelType(ColorWheel.WheelType.FLOWER);
        colorPicker.density(12);
        colorPicker.setOnColorSelectedListener(new ColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Saved under "text_color", the key initViews reads for the preview, then the
                // preview and keyboard are updated at once.
                prefsEditor.putInt("text_color", color);
                prefsEditor.commit();
                keyColorPreview.setBackgroundColor(color);
                SimpleIME.invalidateKeyboard();

            }

        });
        // Empty on purpose relative to the flow above: the chosen color is already stored by the
        // selection listener before this button matters.
        colorPicker.setPositiveButton("ok", new ColorDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, final Integer[] allColors) {
            }
        });
        colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        colorPicker.build().show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the interstitial closes, so each
        // visit starts a new ad load.
        loadInterstitialAd(this);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Only request code 1 with RESULT_OK and a non-null intent is handled; any other result
        // leaves the preferences unchanged.
        if (requestCode == 1 && result == RESULT_OK && data != null) {
            // The uri and a theme_bg of 0 are written in one commit, so both values are stored
            // together.
            prefsEditor.putString("bg_uri", data.getData().toString());
            prefsEditor.putInt("theme_bg", 0);
            prefsEditor.commit();
        }
    }

}
