/*
 * Drives each demo screen except rotation through clicks, touches sent into the window, and drag
 * events sent to the view root, then checks the resulting view changes and that the screen's reset
 * button undoes them. Each test starts a fresh LaunchedApp and first selects its screen's tab,
 * because LaunchedApp.view only finds views on the page the pager shows. Page 0 is shown at
 * launch, so the basic UI test selects nothing.
 */
package com.brilemex.exam.gesturesdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void basicUiCountsPressesRestoresDisablesAndResets() {
        LaunchedApp app = new LaunchedApp();
        TextView label = app.view(R.id.LabelBasicUI);
        TextView invisibleLabel = app.view(R.id.InvLabelBasicUI);
        EditText field = app.view(R.id.TextFieldBasicUI);
        CheckBox box = app.view(R.id.CheckBoxBasicUI);
        View restore = app.view(R.id.BtnRestore);

        // No press has been saved yet, so Restore must bring back the label's default text over
        // the cleared one.
        label.setText("");
        restore.performClick();
        assertEquals("GestureDemo BasicUI Label", label.getText().toString());

        // After two presses the label shows the count 2, and the same text is stored under
        // BtnPressCount in the activity's preferences.
        app.view(R.id.BtnBasicUI).performClick();
        app.view(R.id.BtnBasicUI).performClick();
        assertEquals("Button pressed! (2)", label.getText().toString());
        assertEquals("Button pressed! (2)", app.activity.getPreferences(Context.MODE_PRIVATE)
                .getString("BtnPressCount", null));

        // Checking the box disables the field, and unchecking it enables the field again.
        box.performClick();
        assertFalse(field.isEnabled());
        box.performClick();
        assertTrue(field.isEnabled());

        // The box is left checked, the field edited and the invisible label hidden, so reset has
        // to undo each of these changes.
        box.performClick();
        field.setText("typed");
        invisibleLabel.setVisibility(View.GONE);
        app.view(R.id.BtnReset).performClick();
        assertEquals("GestureDemo BasicUI Label", label.getText().toString());
        assertEquals("Invisible Label", invisibleLabel.getText().toString());
        assertEquals(View.VISIBLE, invisibleLabel.getVisibility());
        assertEquals("Default Text", field.getText().toString());
        assertFalse(box.isChecked());
        assertTrue(field.isEnabled());

        // Reset leaves the saved preference alone, so Restore still brings back the two-press
        // text.
        restore.performClick();
        assertEquals("Button pressed! (2)", label.getText().toString());
    }

    @Test
    public void tapStretchesWidthLongPressStretchesHeightAndResetRestores() {
        LaunchedApp app = new LaunchedApp().select(1);
        View image = app.view(R.id.imageView);
        // A press with no hold is a tap, and each tap toggles the width scale between 1 and 1.5.
        app.press(image, 0);
        assertEquals(1.5f, image.getScaleX(), 0);
        app.press(image, 0);
        assertEquals(1f, image.getScaleX(), 0);

        // Holding for 1000 ms counts as a long press: it stretches the height to 1.5 and leaves
        // the width at 1.
        app.press(image, 1000);
        assertEquals(1.5f, image.getScaleY(), 0);
        assertEquals(1f, image.getScaleX(), 0);

        // This tap makes both scales 1.5 before reset, so the reset is checked on both axes.
        app.press(image, 0);
        app.view(R.id.BtnReset).performClick();
        assertEquals(1f, image.getScaleX(), 0);
        assertEquals(1f, image.getScaleY(), 0);
    }

    @Test
    public void panMovesTheImageWithTheFingerAndResetPutsItBack() {
        LaunchedApp app = new LaunchedApp().select(2);
        View image = app.view(R.id.ivPan);
        float x = image.getX();
        float y = image.getY();
        // The image follows the finger by the exact swipe offset, within half a pixel.
        app.swipe(image, 40, -70);
        assertEquals(x + 40, image.getX(), 0.5f);
        assertEquals(y - 70, image.getY(), 0.5f);

        app.view(R.id.BtnReset).performClick();
        assertEquals(x, image.getX(), 0);
        assertEquals(y, image.getY(), 0);
    }

    @Test
    public void dragAndDropTintsTheTargetAndDropPlacesTheSquareInsideIt() {
        LaunchedApp app = new LaunchedApp().select(3);
        View square = app.view(R.id.ivDragable);
        View target = app.view(R.id.ivDroppable);
        float x = square.getX();
        float y = square.getY();
        assertEquals(Color.LTGRAY, colour(target));

        // The long press starts a drag; the shadow records its clip data, and every drag event
        // below carries that data.
        app.press(square, 1000);
        assertNotNull(ShadowWindowManagerGlobal.getLastDragClipData());
        // Drag start tints the target blue, hovering over the target turns it green, and moving
        // back over the square turns it grey.
        drag(app, DragEvent.ACTION_DRAG_STARTED, square);
        assertEquals(Color.BLUE, colour(target));
        drag(app, DragEvent.ACTION_DRAG_LOCATION, target);
        assertEquals(Color.GREEN, colour(target));
        drag(app, DragEvent.ACTION_DRAG_LOCATION, square);
        assertEquals(Color.LTGRAY, colour(target));
        drag(app, DragEvent.ACTION_DRAG_LOCATION, target);
        // The drop restores grey and places the square 20 px right of and 20 px below the target's
        // top-left corner.
        drag(app, DragEvent.ACTION_DROP, target);
        assertEquals(Color.LTGRAY, colour(target));
        assertEquals(target.getX() + 20, square.getX(), 0);
        assertEquals(target.getY() + 20, square.getY(), 0);

        // A drag that ends over the target without a drop still leaves the target grey.
        drag(app, DragEvent.ACTION_DRAG_STARTED, square);
        drag(app, DragEvent.ACTION_DRAG_LOCATION, target);
        drag(app, DragEvent.ACTION_DRAG_ENDED, target);
        assertEquals(Color.LTGRAY, colour(target));

        app.view(R.id.BtnReset).performClick();
        assertEquals(x, square.getX(), 0);
        assertEquals(y, square.getY(), 0);
    }

    private static int colour(View view) {
        // Assumes the target's background is a ColorDrawable; any other drawable would make the
        // cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The system's drag event at the view's centre, through the window. */
    private static void drag(LaunchedApp app, int action, View at) {
        float[] point = LaunchedApp.centre(at);
        // Dispatching through the view root routes the event to views by its window coordinates,
        // as a system drag would.
        app.decor.getViewRootImpl().dispatchDragEvent(
                DragEventBuilder.newBuilder().setAction(action).setX(point[0]).setY(point[1])
                        .setClipData(ShadowWindowManagerGlobal.getLastDragClipData()).build());
        // Runs work the handlers posted before the next assertion.
        LaunchedApp.idle(0);
    }

    @Test
    public void bothScrollContainersScrollAndResetReturnsThemToTheStart() {
        LaunchedApp app = new LaunchedApp().select(4);
        View vertical = app.view(R.id.svScroll);
        View horizontal = app.view(R.id.svScrollHorizontal);
        // A 150 px swipe inside each container: an upward swipe raises scrollY, and a leftward
        // swipe raises scrollX.
        app.swipe(vertical, 0, -150);
        app.swipe(horizontal, -150, 0);
        assertTrue(vertical.getScrollY() > 0);
        assertTrue(horizontal.getScrollX() > 0);
        // The pager's offset is still exactly four page widths, so the horizontal swipe scrolled
        // its container and not the pager.
        assertEquals(0, app.pager.getScrollX() - 4 * app.pager.getWidth());

        app.view(R.id.BtnReset).performClick();
        assertEquals(0, vertical.getScrollY());
        assertEquals(0, horizontal.getScrollX());
    }

    @Test
    public void pinchScalesTheImageEvenlyUpToFiveAndResetReturnsItToOne() {
        LaunchedApp app = new LaunchedApp().select(5);
        View image = app.view(R.id.ivPinch);
        // Spread from 200 to 360 px: the first step to 240 passes the slop, so the scale counts
        // from 240 to 360, giving 360 / 240 = 1.5.
        pinch(app, app.view(R.id.pinchView), 200, 360);
        assertEquals(1.5f, image.getScaleX(), 0.01f);
        assertEquals(image.getScaleX(), image.getScaleY(), 0);

        // Three more pinches would give 1.5^4 = 5.0625 without a limit, so an exact 5 shows the
        // scale is capped.
        for (int i = 0; i < 3; i++) {
            pinch(app, app.view(R.id.pinchView), 200, 360);
        }
        assertEquals(5f, image.getScaleX(), 0);
        assertEquals(5f, image.getScaleY(), 0);

        app.view(R.id.BtnReset).performClick();
        assertEquals(1f, image.getScaleX(), 0);
        assertEquals(1f, image.getScaleY(), 0);
    }

    /**
     * Two fingers on the view's centre line, spread from one distance to another in steps of 40
     * px; the first step passes the detector's slop, so the scale counts from there.
     */
    private static void pinch(LaunchedApp app, View view, float from, float to) {
        float[] c = LaunchedApp.centre(view);
        app.touch(MotionEvent.ACTION_DOWN, 0, c[0] - from / 2, c[1]);
        app.touch(MotionEvent.ACTION_POINTER_DOWN, 0, c[0] - from / 2, c[1], 1, c[0] + from / 2, c[1]);
        // From 200 to 360 the moves put the fingers at spans of 240, 280, 320 and 360 px.
        for (float span = from + 40; span <= to; span += 40) {
            app.touch(MotionEvent.ACTION_MOVE, 0, c[0] - span / 2, c[1], 1, c[0] + span / 2, c[1]);
        }
        // As LaunchedApp.touch makes the last pointer the acting one, finger 1 lifts here, then
        // finger 0 ends the gesture.
        app.touch(MotionEvent.ACTION_POINTER_UP, 0, c[0] - to / 2, c[1], 1, c[0] + to / 2, c[1]);
        app.touch(MotionEvent.ACTION_UP, 0, c[0] - to / 2, c[1]);
    }
}
