/*
 * Shows a two-page pager (ThemeFragment and ThemeSettingsFragment via TabPagerAdapter) under two
 * tab headers whose text color and indicator follow the pager, and runs the storage permission
 * flow that creates an app folder. onCreate stores the static instance, opens the "photo_keyboard"
 * preferences and wires the back button, then waits 200 ms before initViews builds the pager and
 * tabs. The static requestStoragePermission and createAppDirectory reach the activity only through
 * instance, so they work only while an activity is alive. A grant under request code 1 comes back
 * to onRequestPermissionsResult, which creates the folder and shows a one-time toast.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import utils.ActivityNavigator;
import vpn.myphoto.keyboard.theme.picture.emoji.R;

public class PhotoActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy; the static helpers dereference it, so calling them
     * while it is null throws NullPointerException.
     */
    public static PhotoActivity instance;
    ImageView backButton;
    public static Uri imageUri;
    public static Uri cropUri;
    ViewPager pager;
    TabPagerAdapter adapter;
    RelativeLayout portraitTab, landscapeTab;
    ImageView portraitIndicator, landscapeIndicator;
    /**
     * Both are set in onCreate; the single editor serves every write in
     * onRequestPermissionsResult.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    TextView portraitLabel, landscapeLabel;

    /**
     * Reads the static instance, so this only works between onCreate, which sets it, and
     * onDestroy, which clears it. The folder is named after app_name and sits under the external
     * storage root. It is created only if it is not already there.
     */
    public static void createAppDirectory() {

        String path = Environment.getExternalStorageDirectory().toString();

        ActivityNavigator.appName = instance.getResources().getString(R.string.app_name);

        File output_directory = new File(path + "/" + ActivityNavigator.appName);

        if (!output_directory.exists()) {
            output_directory.mkdirs();
        }

    }

    /**
     * On API 23 and above the folder is only made after the user grants, in
     * onRequestPermissionsResult, whose case 1 matches the request code here. Below that, storage
     * permission is granted at install, so the folder is made at once.
     */
    public static void requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSION_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(instance, PERMISSION_STORAGE, 1);
        } else
            createAppDirectory();
    }

    /**
     * Runs from the delayed post in onCreate, so pager, adapter and the tab views stay null for
     * about the first 200 ms of the screen.
     */
    public void initViews() {

        portraitTab = (RelativeLayout) findViewById(R.id.rel_port);
        landscapeTab = (RelativeLayout) findViewById(R.id.rel_land);
        portraitLabel = (TextView) findViewById(R.id.t1);
        landscapeLabel = (TextView) findViewById(R.id.tv2);
        portraitIndicator = (ImageView) findViewById(R.id.iv1);
        landscapeIndicator = (ImageView) findViewById(R.id.iv2);
        pager = (ViewPager) findViewById(R.id.pager);


        // The count of 2 must match the two positions TabPagerAdapter.getItem returns fragments for.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), 2);
        pager.setAdapter(adapter);
        // Position 0 is the portrait tab, matching the click handlers below.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The position passed here is the leftmost page in view, so a swipe from 0 toward 1
            // keeps the portrait styling until page 1 fills the screen, while a swipe back
            // switches as soon as page 0 starts to show.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only positions 0 and 1 restyle the tabs. Any other value leaves the labels and
                // indicators as they are.
                if (position == 0) {
                    portraitLabel.setTextColor(getResources().getColor(R.color.white));
                    landscapeLabel.setTextColor(getResources().getColor(R.color.white_dull));
                    portraitIndicator.setVisibility(View.VISIBLE);
                    landscapeIndicator.setVisibility(View.GONE);
                    pager.getAdapter().notifyDataSetChanged();
                }
                if (position == 1) {
                    portraitLabel.setTextColor(getResources().getColor(R.color.white_dull));
                    landscapeLabel.setTextColor(getResources().getColor(R.color.white));
                    portraitIndicator.setVisibility(View.GONE);
                    landscapeIndicator.setVisibility(View.VISIBLE);
                    pager.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        portraitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab taps map to adapter positions 0 and 1; the scroll listener then restyles the
                // headers.
                pager.setCurrentItem(0);
            }
        });
        landscapeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already have set instance; only this screen's own reference goes.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        // The same preference file the keyboard view reads its key backgrounds and text colors
        // from.
        preferences = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Assigned before the delayed initViews and before any permission result can reach the
        // static helpers.
        instance=this;

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The Handler is tied to the main thread's looper, so initViews runs on the UI thread once
        // the delay passes.
        new Handler().postDelayed(() ->  initViews(), 200);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, takes the
                // denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createAppDirectory();
                    // first_time_permission defaults to false, so only the first grant shows the
                    // toast; commit writes the flag before the toast appears.
                    if (!preferences.getBoolean("first_time_permission", false)) {
                        editor.putBoolean("first_time_permission", true);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Now Choose Image From Gallery", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(getApplicationContext(), "Please Allow Permission to Set Photo on Keyboard", Toast.LENGTH_SHORT).show();
                break;
        }
    }





}
