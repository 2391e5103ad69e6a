/*
 * Shows a grid of 69 key background images and stores the one the user taps for the keyboard.
 * onCreate adds two adaptive banner ads and fills keyIcons with mipmap resource ids in display
 * order. It then hands that list to KeyBackgroundAdapter to back the grid. A tap writes to both
 * the default preferences and the private "photo_keyboard" preferences, records the tapped
 * position in the static selectedKeyIndex and redraws the grid highlight. It ends by calling
 * SimpleIME.invalidateKeyboard().
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import emoji.pager.KeyBackgroundAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;
import vpn.myphoto.keyboard.theme.picture.emoji.myphotokeyboard.SimpleIME;

public class KeyIconctivity extends AppCompatActivity {

    /**
     * Mipmap resource ids in grid order; the adapter is built from this list, so a grid position
     * and a list index refer to the same image.
     */
    ArrayList<Integer> keyIcons;
    KeyBackgroundAdapter adapter;
    GridView keyBgGrid;
    /**
     * Static, so the last tapped position outlives this activity instance and can be read from
     * other classes; it stays 0 until a tap happens in the current process.
     */
    public static int selectedKeyIndex;
    ImageView backButton;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    /**
     * Static handle to the app's default preferences, assigned in onCreate; it is null until this
     * activity has been created at least once in the process.
     */
    public static SharedPreferences defaultPrefs;

    SharedPreferences.Editor defaultEditor;

    /**
     * Creates one banner, attaches it to the given container, sizes it to the full screen width
     * and only then loads it.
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

        // The adaptive size call takes a width in dp, so pixels are divided by density; for
        // example 1080 px at density 3.0 gives 360 dp, and the int cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);


        // AdView needs both the unit id and the size set before loadAd, which is why loading is
        // the last step.
        adView.loadAd(adRequest);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_iconctivity);

        // Same private file name that MainActivity opens, so both screens read and write one set
        // of keyboard settings.
        prefs = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        // Each container gets its own AdView and its own request.
        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));


        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);


        //region fill the array list
        keyIcons = new ArrayList<>();
        keyIcons.clear();
        // The order of these adds fixes the grid order, so inserting an entry shifts the index of
        // every later image.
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


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        keyBgGrid = findViewById(R.id.grid_key_bg);

        // Created only after the list is complete, so the grid's first draw shows every icon.
        adapter = new KeyBackgroundAdapter(KeyIconctivity.this, keyIcons);
        keyBgGrid.setAdapter(adapter);

        keyBgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new editor is taken on each tap from the static defaultPrefs assigned earlier
                // in onCreate.
                defaultEditor = defaultPrefs.edit();
                defaultEditor.putString("advance", "samir");
                defaultEditor.apply();
                defaultEditor.commit();


                // Stores a drawable resource id, not a position; the list index used here is the
                // tapped view's id, and commit() writes synchronously before the keyboard is
                // invalidated below.
                prefsEditor.putInt("key_bg", keyIcons.get(view.getId()));
                prefsEditor.commit();

                // The position drives the highlight; notifyDataSetChanged makes the grid rebind
                // its cells so the adapter can draw the new selection.
                selectedKeyIndex = position;
                adapter.setSelectedPosition(selectedKeyIndex);
                adapter.notifyDataSetChanged();

                Toast.makeText(KeyIconctivity.this, "Key Set Successfully", Toast.LENGTH_SHORT).show();
                // Runs after the synchronous commit, so the new key_bg value is already stored
                // when the keyboard is invalidated.
                SimpleIME.invalidateKeyboard();
            }
        });

    }
}
