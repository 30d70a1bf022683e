/*
 * Lets the user drag an image with one finger inside a relative layout. After the first layout
 * pass it records the image's starting position and the layout's vertical offset in the window. A
 * touch-down stores the distance between the finger and the image's corner. Each move then places
 * the image at the finger position plus that distance, shifted from window to layout coordinates.
 * Reset puts the image back at the recorded layout-relative start.
 */
package com.brilemex.exam.gesturesdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PanView extends Fragment {

    private ImageView ivPan;
    private RelativeLayout relativeLayout;
    private Button resetBtn;
    /**
     * Pixel distance from the raw touch point to the image's top-left in the window. It is set on
     * ACTION_DOWN and added on every ACTION_MOVE.
     */
    int dX, dY;
    /**
     * Window coordinates of the image, filled by the layout listener and overwritten on each
     * touch-down.
     */
    private float originX;
    private float originY;
    /**
     * Position relative to the parent layout, the space setX and setY work in; the reset button
     * restores these values.
     */
    private float originXRelative;
    private float originYRelative;
    /**
     * Only the layout's vertical window offset is recorded, and the move step subtracts it from y
     * alone.
     */
    private float offsetY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_pan, container, false);
        resetBtn = (Button) rootView.findViewById(R.id.BtnReset);
        ivPan = (ImageView) rootView.findViewById(R.id.ivPan);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPan.setX(originXRelative);
                ivPan.setY(originYRelative);
            }
        });

        // Positions are only meaningful after layout, so they are read here. The listener removes
        // itself after its first call, so later layout passes cannot overwrite the start position.
        relativeLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int[] coords = new int[2];
                        ivPan.getLocationInWindow(coords);
                        originX = coords[0];
                        originY = coords[1];
                        originXRelative = ivPan.getX();
                        originYRelative = ivPan.getY();
                        relativeLayout.getLocationInWindow(coords);
                        offsetY = coords[1];  // The y-Offset is extracted from the RelativeLayout.
                        Log.d("Pos:", String.valueOf(originX) + "::" + String.valueOf(originY));
                        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        ivPan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d("Event", String.valueOf(event));

                // getAction is not masked, so pointer-down and pointer-up events from a second
                // finger carry index bits, match no case and are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remember the distance between the touch point and the image's window position
                        int[] coords = new int[2];
                        ivPan.getLocationInWindow(coords);
                        originX = coords[0];
                        originY = coords[1];
                        // Example: with the image at window (100, 300) and the finger at raw (130,
                        // 320), dX = -30 and dY = -20.
                        dX = Math.round(originX - event.getRawX());
                        dY = Math.round(originY - event.getRawY());
                        Log.d("Offset", "x:" + String.valueOf(dX) + " :: y:" + String.valueOf(dY));
                        Log.d("AbsClick", "x:" + String.valueOf(event.getRawX()) + " :: y:" + String.valueOf(event.getRawY()));
                        Log.d("AbsDragEle", "x:" + String.valueOf(coords[0]) + " :: y:" + String.valueOf(coords[1]));
                        Log.d("OffsetY", "y:" + String.valueOf(offsetY));
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.d("End",
                                String.valueOf(Math.round(event.getX())) + "::" + String.valueOf(Math.round(event.getY())));
                        Log.d("AbsClickEnd", "x:" + String.valueOf(Math.round(event.getRawX())) + " :: y:" + String.valueOf(Math.round(event.getRawY())));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Continuing that example: the finger moves to (230, 420) with offsetY
                        // 200, giving x = 230 - 30 = 200 and y = 420 - 20 - 200 = 200, so the
                        // image keeps the same spot under the finger.
                        int x = Math.round(event.getRawX() + dX);
                        int y = Math.round(event.getRawY() + dY - offsetY);
                        ivPan.setX(x);
                        ivPan.setY(y);
                        Log.d("RelDrag", "x:" + String.valueOf(x) + " :: y:" + String.valueOf(y));
                        Log.d("AbsClick", "x:" + String.valueOf(Math.round(event.getRawX())) + " :: y:" + String.valueOf(Math.round(event.getRawY())));
                        break;
                }

                // Every event is consumed, so the view keeps receiving the move and up events of
                // the gesture.
                return true;
            }
        });

        return rootView;
    }
}
