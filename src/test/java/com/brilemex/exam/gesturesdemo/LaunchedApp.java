package com.brilemex.exam.gesturesdemo;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app as its launcher starts it, with a finger on its window. */
final class LaunchedApp {

    final Intent launchIntent;
    final MainActivity activity;
    final ConfigurablePager pager;
    final View decor;
    private long downTime;

    LaunchedApp() {
        Context context = RuntimeEnvironment.getApplication();
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launchIntent).setup().get();
        pager = (ConfigurablePager) activity.findViewById(R.id.pager);
        decor = activity.getWindow().getDecorView();
    }

    ActionBar actionBar() {
        return activity.getActionBar();
    }

    /** Selects a tab and lets the pager's page change settle, as frames would on a device. */
    LaunchedApp select(int tab) {
        actionBar().getTabAt(tab).select();
        settle();
        return this;
    }

    void settle() {
        for (int frame = 0; frame < 3; frame++) {
            idle(1000);
            decor.draw(new Canvas());
        }
        idle(0);
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The view with this id on the page that the pager shows. */
    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (T) page.findViewById(id);
            }
        }
        throw new AssertionError("no page shown");
    }

    static float[] centre(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new float[] {location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
    }

    /**
     * Sends one touch event through the window, 10 ms after the last. Pointers are given as id, x,
     * y in window coordinates; for a pointer down or up the acting one is the last.
     */
    void touch(int action, float... pointers) {
        int count = pointers.length / 3;
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        } else {
            idle(10);
        }
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) pointers[3 * i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger down at (x, y), moved by (dx, dy) in ten steps, then lifted. */
    void swipe(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, 0, x + dx * step / 10, y + dy * step / 10);
        }
        touch(MotionEvent.ACTION_UP, 0, x + dx, y + dy);
    }

    void swipe(View view, float dx, float dy) {
        float[] at = centre(view);
        swipe(at[0], at[1], dx, dy);
    }

    /** A finger pressed on the view for the given time, then lifted, then the looper idles. */
    void press(View view, long millis) {
        float[] at = centre(view);
        touch(MotionEvent.ACTION_DOWN, 0, at[0], at[1]);
        idle(millis);
        touch(MotionEvent.ACTION_UP, 0, at[0], at[1]);
        idle(0);
    }
}
