/*
 * An ImageView that turns in response to a two-finger rotation. Every touch event is passed to a
 * RotationGestureDetector, which calls back into OnRotation. On each callback the detector's angle
 * is subtracted from the view's current rotation property. The rotation therefore accumulates
 * until something sets it back, as the hosting fragment's reset does.
 */
package com.brilemex.exam.gesturesdemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RotationImageView extends ImageView implements RotationGestureDetector.OnRotationGestureListener{

    private RotationGestureDetector mRotationDetector;
    private Matrix mImageMatrix;
    private int mLastAngle = 0;
    private int mPivotX;
    private int mPivotY;

    public RotationImageView(Context context) {
        super(context);
        // Each of the four constructors calls init, so the detector and matrix exist however the
        // view is created or inflated.
        init(context);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        init(context);
    }

    private void init(Context context){
        // The view registers itself as the detector's listener, which is how OnRotation gets
        // called.
        mRotationDetector = new RotationGestureDetector(this);
        mImageMatrix = new Matrix();
    }

    /**
     * Gives the image an orange background. The rotation detector is already created in init.
     */
    public void highlight(){
        this.setBackgroundColor(Color.rgb(255,136,0));
    }

    private boolean doRotationEvent(MotionEvent event){
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        double r = Math.atan(deltaY / deltaX);
        int radVal = (int) (r * 180 / Math.PI);
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastAngle = radVal;
                break;
            case MotionEvent.ACTION_MOVE:
                if (radVal - mLastAngle > 45) {
                    mImageMatrix.postRotate(-5, mPivotX, mPivotY);
                } else if (radVal - mLastAngle < -45) {
                    mImageMatrix.postRotate(5, mPivotX, mPivotY);
                } else {
                    mImageMatrix.postRotate(radVal - mLastAngle, mPivotX, mPivotY);
                }
                setImageMatrix(mImageMatrix);
                setRotation(getRotation() - radVal);
                mLastAngle = radVal;
                break;
        }
        return true;
    }

    // Touch events are handed to the RotationGestureDetector
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.d("Hello Android", "Got a touch event: " + e.getAction());
        mRotationDetector.onTouchEvent(e);
        // Returning true keeps this view as the touch target, so it receives the pointer-down and
        // move events a two-finger gesture needs.
        return true;
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {
        float angle = rotationDetector.getAngle();
        // Example: at a rotation of 30 with an angle of 10, the view is set to 20.
        setRotation(getRotation() - angle);
        Log.d("RotationGestureDetector", "Rotation: " + Float.toString(angle));
    }
}
