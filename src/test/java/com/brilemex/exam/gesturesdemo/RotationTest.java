package com.brilemex.exam.gesturesdemo;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two fingers turning the rotation screen's image, through the window and RotationGestureDetector. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {

    private static final float RADIUS = 60;

    private LaunchedApp app;
    private View image;
    private float[] centre;

    @Before
    public void showRotationScreen() {
        app = new LaunchedApp().select(6);
        image = app.view(R.id.ivRotation);
        centre = LaunchedApp.centre(image);
    }

    /** Pointer id, x and y of a finger on a circle round the image's centre, at a screen angle. */
    private float[] finger(int id, double degrees) {
        double radians = Math.toRadians(degrees);
        return new float[] {id, centre[0] + RADIUS * (float) Math.cos(radians),
                centre[1] + RADIUS * (float) Math.sin(radians)};
    }

    private static float[] both(float[] first, float[] second) {
        return new float[] {first[0], first[1], first[2], second[0], second[1], second[2]};
    }

    /** Fingers 0 and 1 down on opposite sides, turned by the given degrees in 5 degree steps. */
    private void twoFingersTurn(double from, double by) {
        app.touch(MotionEvent.ACTION_DOWN, finger(0, from + 180));
        app.touch(MotionEvent.ACTION_POINTER_DOWN, both(finger(0, from + 180), finger(1, from)));
        turn(from, by);
    }

    private void turn(double from, double by) {
        for (double step = 5; step <= Math.abs(by); step += 5) {
            double angle = from + Math.signum(by) * step;
            app.touch(MotionEvent.ACTION_MOVE, both(finger(0, angle + 180), finger(1, angle)));
        }
    }

    @Test
    public void twoFingersTurningClockwiseTurnTheImageWithThemAndResetClearsIt() {
        twoFingersTurn(0, 30);
        assertEquals(30, image.getRotation(), 0.5f);
        app.touch(MotionEvent.ACTION_POINTER_UP, both(finger(0, 210), finger(1, 30)));
        app.touch(MotionEvent.ACTION_UP, finger(0, 210));

        app.view(R.id.BtnReset).performClick();
        assertEquals(0, image.getRotation(), 0);
    }

    @Test
    public void counterClockwiseTurnIsNegative() {
        twoFingersTurn(0, -30);
        assertEquals(-30, image.getRotation(), 0.5f);
    }

    @Test
    public void oneFingerTurnsNothing() {
        app.touch(MotionEvent.ACTION_DOWN, finger(0, 0));
        for (int angle = 10; angle <= 90; angle += 10) {
            app.touch(MotionEvent.ACTION_MOVE, finger(0, angle));
        }
        assertEquals(0, image.getRotation(), 0);
    }

    @Test
    public void liftedFingerEndsTheTurnUntilTwoAreDownAgain() {
        twoFingersTurn(0, 30);
        // The first finger lifts; the second alone goes on round and turns nothing.
        app.touch(MotionEvent.ACTION_POINTER_UP, both(finger(1, 30), finger(0, 210)));
        app.touch(MotionEvent.ACTION_MOVE, finger(1, 60));
        app.touch(MotionEvent.ACTION_MOVE, finger(1, 90));
        assertEquals(30, image.getRotation(), 0.5f);

        // A finger down again starts a new turn from where the fingers are now.
        app.touch(MotionEvent.ACTION_POINTER_DOWN, both(finger(1, 90), finger(0, 270)));
        turn(90, 20);
        assertEquals(50, image.getRotation(), 0.5f);
    }
}
