/*
 * Checks, through Robolectric and LaunchedApp, that the launch intent opens MainActivity with
 * seven titled tabs and that each tab shows its own screen. It also checks that the pager ignores
 * swipes while touches are disabled, so the pan image gets the finger, and that a swipe turns the
 * page once touches are enabled.
 */
package com.brilemex.exam.gesturesdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsTheSevenTabsAndEachTabShowsItsScreen() {
        LaunchedApp app = new LaunchedApp();
        assertEquals(MainActivity.class.getName(), app.launchIntent.getComponent().getClassName());
        ActionBar actionBar = app.actionBar();
        assertTrue(actionBar.isShowing());
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
        String[] titles = {"Basic UI", "Tap", "Pan", "Drag and Drop", "Scroll", "Zoom", "Rotation"};
        // Each id is a view expected on the page at the same index; this order follows the titles
        // and MainActivity's PAGES.
        int[] screens = {R.id.LabelBasicUI, R.id.imageView, R.id.ivPan, R.id.ivDragable, R.id.svScroll,
                R.id.ivPinch, R.id.ivRotation};
        assertEquals(titles.length, actionBar.getTabCount());
        // Going from the last tab to the first makes every selection a real move away from page 0,
        // which is shown at launch.
        for (int tab = titles.length - 1; tab >= 0; tab--) {
            assertEquals(titles[tab], actionBar.getTabAt(tab).getText());
            app.select(tab);
            assertEquals(tab, app.pager.getCurrentItem());
            assertNotNull(titles[tab], app.view(screens[tab]));
        }
    }

    @Test
    public void pagerSwipesOnlyWhileTouchesAreEnabled() {
        LaunchedApp app = new LaunchedApp().select(2);
        View image = app.view(R.id.ivPan);
        float x = image.getX();
        // With pager swiping off, the drag reaches the pan image, which moves by 100 px while the
        // page stays at 2.
        app.swipe(image, 100, 0);
        app.settle();
        assertEquals(2, app.pager.getCurrentItem());
        assertEquals(x + 100, image.getX(), 0.5f);

        app.pager.enableTouches();
        // Once touches are enabled, a 200 px swipe to the left turns to page 3, and the page
        // listener selects tab 3 as well.
        app.swipe(image, -200, 0);
        app.settle();
        assertEquals(3, app.pager.getCurrentItem());
        assertEquals(3, app.actionBar().getSelectedNavigationIndex());

        app.pager.disableTouches();
        x = image.getX();
        // Back on page 2 with swiping off again, the image once more follows the finger.
        app.select(2).swipe(image, -100, 0);
        app.settle();
        assertEquals(2, app.pager.getCurrentItem());
        assertEquals(x - 100, image.getX(), 0.5f);
    }
}
