/*
 * Supplies the pager's pages, building a new ThemeFragment at position 0 and a new
 * ThemeSettingsFragment at position 1, with the page count set by the caller.
 */
package vpn.myphoto.keyboard.theme.picture.emoji.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this unchanged, so it must stay at most 2, the positions getItem builds
     * fragments for.
     */
    int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ThemeFragment();
            case 1:
                return new ThemeSettingsFragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
