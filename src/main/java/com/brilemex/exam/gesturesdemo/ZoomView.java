/*
 * Zooms an image with a pinch. Touches on a separate pinch area go to a ScaleGestureDetector,
 * whose listener multiplies a running scale by each step's factor. The result is clamped and
 * applied to the image's horizontal and vertical scale. Reset returns both the image and the
 * running scale to 1.
 */
package com.brilemex.exam.gesturesdemo;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class ZoomView extends Fragment{

    private ImageView iv;
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector sgd;
    /**
     * The running scale is shared by the listener and the reset button, and it has to stay in step
     * with the image's scale.
     */
    private float scale = 1.0f;
    private View pinchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_zoom, container, false);
        iv = (ImageView) rootView.findViewById(R.id.ivPinch);
        sgd = new ScaleGestureDetector(rootView.getContext(), new ScaleListener());
        pinchView = rootView.findViewById(R.id.pinchView);
        Button pinchBtn = (Button) rootView.findViewById(R.id.BtnReset);

        // Gestures are read from pinchView rather than from the image itself.
        pinchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sgd.onTouchEvent(motionEvent);
                // Returning true keeps the pinch area receiving the rest of the gesture.
                return true;
            }
        });

        pinchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView iv = (ImageView) rootView.findViewById(R.id.ivPinch);
                iv.setScaleX(1.0f);
                iv.setScaleY(1.0f);
                // Without resetting the field as well, the next pinch would resume from the old
                // zoom and the image would jump.
                scale = 1;
            }
        });
        return rootView;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: a scale of 2.0 and a factor of 1.1 give 2.2.
            scale *= detector.getScaleFactor();
            // Clamped to the range 0.1 to 5.0; for example, 4.8 × 1.2 = 5.76 becomes 5.0.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            matrix.setScale(scale, scale);
            iv.setScaleX(scale);
            iv.setScaleY(scale);
        return true;
        }
    }
}
