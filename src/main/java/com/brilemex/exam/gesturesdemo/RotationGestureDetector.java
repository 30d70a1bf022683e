package com.brilemex.exam.gesturesdemo;

import android.view.MotionEvent;

/**
 * Two-finger rotation: on each move it reports the angle in degrees, within -180..180, between the
 * line through both fingers when the second came down and that line now, positive where the
 * fingers turned counter-clockwise on the screen. Lifting a finger ends the gesture.
 */
public class RotationGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationDetector);
    }

    private final OnRotationGestureListener mListener;
    private int mPointerId1 = INVALID_POINTER_ID;
    private int mPointerId2 = INVALID_POINTER_ID;
    private float mStartAngle;
    private float mAngle;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        mListener = listener;
    }

    public float getAngle() {
        return mAngle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPointerId1 = event.getPointerId(0);
                mPointerId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPointerId2 = event.getPointerId(event.getActionIndex());
                mStartAngle = lineAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPointerId1 != INVALID_POINTER_ID && mPointerId2 != INVALID_POINTER_ID) {
                    // Screen y grows downwards, so a counter-clockwise turn lowers the line's angle.
                    float turn = (mStartAngle - lineAngle(event)) % 360;
                    mAngle = (turn + 540) % 360 - 180;
                    mListener.OnRotation(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == mPointerId1) {
                    mPointerId1 = mPointerId2;
                }
                mPointerId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPointerId1 = INVALID_POINTER_ID;
                mPointerId2 = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    /** Direction in degrees of the line from the first finger to the second, in event coordinates. */
    private float lineAngle(MotionEvent event) {
        int first = event.findPointerIndex(mPointerId1);
        int second = event.findPointerIndex(mPointerId2);
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first),
                event.getX(second) - event.getX(first)));
    }
}
