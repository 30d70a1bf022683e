/*
 * Builds a tabbed launcher screen whose pager pages are fragments created by class name from
 * PAGES, with TITLES giving the tab labels in the same order. Selecting a tab moves the pager, and
 * a page change selects the matching tab, so tabs and pages stay in step whichever side changes
 * first.
 */
package com.brilemex.exam.gesturesdemo;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: the seven demo screens are pages of a ConfigurablePager, reached through the
 * action bar's tabs, since the pager starts with swiping off.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

    /**
     * Array position is the page index and must line up with TITLES index for index, because tab
     * position i selects page i.
     */
    private static final Class<?>[] PAGES = {BasicUIView.class, TapView.class, PanView.class,
            DragAndDropView.class, ScrollView.class, ZoomView.class, RotationView.class};
    /**
     * The tab count comes from this array, while the adapter's page count comes from PAGES.length,
     * so a new screen needs an entry in both arrays.
     */
    private static final int[] TITLES = {R.string.tab_basic_ui, R.string.tab_tap, R.string.tab_pan,
            R.string.tab_drag_and_drop, R.string.tab_scroll, R.string.tab_zoom, R.string.tab_rotation};

    private ConfigurablePager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = (ConfigurablePager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragment.instantiate creates the page by reflection from its class name, so each
                // page class needs a public no-argument constructor.
                return Fragment.instantiate(MainActivity.this, PAGES[position].getName());
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });

        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The pager has its adapter before any tab is added, because adding the first tab selects
        // it and so calls onTabSelected, which uses the pager.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls back into onTabSelected, which asks the pager for the
                // page it already shows.
                actionBar.setSelectedNavigationItem(position);
            }
        });
        for (int title : TITLES) {
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // A tab's position equals its page index only because the tabs are added in TITLES order,
        // which matches PAGES.
        pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Page changes are driven only by onTabSelected, so unselecting or reselecting a tab needs no
     * action.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
