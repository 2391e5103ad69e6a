/*
 * Lists ten background images in a ListView through ThemeAdapter and loads an adaptive banner ad
 * into each of two containers. onCreate sets the static instance and the static adapter;
 * refreshAdapter goes through the latter, so other code can redraw the list without a reference to
 * this screen. The back button runs the same path as the system back key.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import adapters.ThemeAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

public class ThemeActivity extends AppCompatActivity {

    public static ThemeActivity instance;
    ImageView backButton;
    ListView themeList;
    public static ThemeAdapter adapter;
    ArrayList<Integer> bgList;

    /**
     * Each call makes its own AdView, so the two calls in onCreate give two separate banners. The
     * view joins the container first, then gets its size and loads.
     */
    private void loadBannerAd(FrameLayout framelayout) {
        // Create the banner view and its ad request.
        AdView adView = new AdView(ThemeActivity.this);

        adView.setAdUnitId(getResources().getString(R.string.adaptive_banner));
        framelayout.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size call takes a width in dp, so pixels are divided by density: 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ThemeActivity.this, adWidth);
    }

    /**
     * Reads the static adapter, so it needs onCreate to have run at least once; before that
     * adapter is null and this throws NullPointerException.
     */
    public static void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        instance=this;

        FrameLayout adContainerView = findViewById(
                R.id.adview_container_adbanner);

        loadBannerAd(adContainerView);

        FrameLayout adContainerView2 = findViewById(
                R.id.adview_container_adbanner2);

        loadBannerAd(adContainerView2);


        backButton=(ImageView)findViewById(R.id.iv_back);
        themeList=(ListView)findViewById(R.id.lv_theme);
        // The order of adds is the order of rows in the list, bg1 at the top and bg10 at the
        // bottom.
        bgList=new ArrayList<Integer>();
        bgList.clear();
        bgList.add(R.mipmap.bg1);
        bgList.add(R.mipmap.bg2);
        bgList.add(R.mipmap.bg3);
        bgList.add(R.mipmap.bg4);
        bgList.add(R.mipmap.bg5);
        bgList.add(R.mipmap.bg6);
        bgList.add(R.mipmap.bg7);
        bgList.add(R.mipmap.bg8);
        bgList.add(R.mipmap.bg9);
        bgList.add(R.mipmap.bg10);


        // The adapter receives the application context rather than this activity.
        adapter=new ThemeAdapter(getApplicationContext(),bgList);
        themeList.setAdapter(adapter);



        // Routes the on-screen back arrow through onBackPressed, which finishes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
