/*
 * Builds the main screen by binding a tab bar to a pager of three fragments created once per
 * onCreate. The adapter hands out those same instances by position, and setupWithViewPager turns
 * each page title into a tab.
 */
package alravex.freeinternationalphonecalls.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Main screen: the tab bar over a pager of three pages, 0 Contacts, 1 Calls, 2 Credits. Other
 * parts select the tabs by these indexes.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TabLayout tabLayout = findViewById(R.id.tabalayout_id);
        ViewPager viewPager = findViewById(R.id.viewpager_id);

        // The array order fixes the tab indexes 0, 1 and 2. A new page needs its title at the same
        // index, because getPageTitle reads titles by the same position as getItem reads pages.
        final Fragment[] pages = {new FragmentContact(), new FragmentTest(), new FragmentCredit()};
        final String[] titles = {getString(R.string.tab_contacts), getString(R.string.tab_calls), getString(R.string.tab_credits)};
        // FragmentPagerAdapter calls setUserVisibleHint, which FragmentCredit uses to rebuild its view.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance on every call. FragmentPagerAdapter calls getItem only
                // when the fragment manager holds no fragment for that position yet.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Creates one tab per page from getPageTitle and keeps the selected tab and the current
        // page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
