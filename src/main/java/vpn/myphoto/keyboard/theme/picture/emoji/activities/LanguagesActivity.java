/*
 * Lists the keyboard languages stored in LanguageDatabase and lets the user save which ones are
 * enabled. onCreate copies every row from getAllLanguages into three parallel static lists in
 * ActivityNavigator. Each index holds one row's id, name and state. Those lists are then bound to
 * a LanguageAdapter kept in a static field. The save button writes every state back to the
 * database and, if no state equals 1, re-enables the first language before refreshing the list.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import emoji.pager.LanguageAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import database.LanguageDatabase;
import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;

public class LanguagesActivity extends AppCompatActivity {

    ImageView backButton, saveButton;

    /**
     * Static so refreshLanguages can reach it without an instance; it is replaced on each
     * onCreate.
     */
    public static LanguageAdapter languageAdapter;
    ListView languagesList;

    LanguageDatabase database;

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
     * Needs languageAdapter already assigned by onCreate; before that the field is null.
     */
    public static void refreshLanguages() {
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner));
        addBannerAd((FrameLayout) findViewById(R.id.adview_container_adbanner2));

        database = new LanguageDatabase(getApplicationContext());


        /*----------------Database ------------------*/
        {

            // The lists are static and outlive this screen, so they are emptied first; otherwise
            // each visit would append a second copy of every row.
            ActivityNavigator.languageNames.clear();
            ActivityNavigator.languageIds.clear();
            ActivityNavigator.languageStates.clear();

            Cursor cursor = database.getAllLanguages();

            saveButton = findViewById(R.id.ll_save);

            // Column 0 is the id, 1 the name and 2 the state; all three lists grow in the same
            // step, so index i always describes one row.
            while (cursor.moveToNext()) {
                ActivityNavigator.languageIds.add(cursor.getInt(0));
                ActivityNavigator.languageNames.add(cursor.getString(1));
                ActivityNavigator.languageStates.add(cursor.getInt(2));
            }
            cursor.close();


        }
        /*--------------------------------------------*/



        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean anyEnabled = false;

                // Iterates by the size of the names list but reads ids and states at the same
                // index, relying on the three lists staying equal in length.
                for (int i = 0; i < ActivityNavigator.languageNames.size(); i++) {
                    database.updateLanguageState(ActivityNavigator.languageIds.get(i), ActivityNavigator.languageStates.get(i));
                }


                // A language counts as enabled only when its state is exactly 1.
                for (int i = 0; i < ActivityNavigator.languageNames.size(); i++) {
                    if (ActivityNavigator.languageStates.get(i) == 1) {
                        anyEnabled = true;
                    }
                }

                // keep at least the first language enabled
                if (!anyEnabled) {
                    // Fallback when every language was switched off: the database row with id 1
                    // and list entry 0 are both set to 1, then the adapter redraws; for example
                    // states [0,0,0] become [1,0,0].
                    database.updateLanguageState(1, 1);
                    ActivityNavigator.languageStates.set(0, 1);
                    refreshLanguages();
                }

                // The toast shows on every save, including when the fallback has just overridden
                // the user's choice.
                Toast.makeText(getApplicationContext(), "Save Language Successfully", Toast.LENGTH_SHORT).show();
            }
        });


        {
            // Built after the database block has filled the lists, so its first draw shows the
            // loaded rows.
            languageAdapter = new LanguageAdapter(getApplicationContext(), ActivityNavigator.languageIds, ActivityNavigator.languageNames, ActivityNavigator.languageStates);
            languagesList = findViewById(R.id.lv_languages);
            languagesList.setAdapter(languageAdapter);


        }
    }
}
