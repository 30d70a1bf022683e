/*
 * Stretches an image with two separate gestures. A tap toggles the width scale between 1.0 and
 * 1.5, and a long click toggles the height scale the same way. The flags are shared among the
 * listeners and reset button of one view, so reset only undoes the stretches they record.
 * wasLongClicked hands the long-click state over to the click listener.
 */
package com.brilemex.exam.gesturesdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Fragment with an image that reacts to both single taps and long clicks
 * within the same code block.
 */
public class TapView extends Fragment {

    private boolean isTaped = false;
    private boolean isLongClicked = false;
    /**
     * Set by a long click and cleared by the next click or by reset.
     */
    private boolean wasLongClicked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_tap, container, false);
        ImageView iv = (ImageView) rootView.findViewById(R.id.imageView);
        Button btn_reset = (Button) rootView.findViewById(R.id.BtnReset);

        btn_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView iv = (ImageView) rootView.findViewById(R.id.imageView);

                if (isLongClicked){
                    iv.setScaleY(1.0f);
                    isLongClicked = false;
                }
                if (isTaped){
                    iv.setScaleX(1.0f);
                    isTaped = false;
                }
                // Cleared so that the next real tap is not swallowed.
                wasLongClicked = false;
            }
        });

        iv.setOnLongClickListener(new View.OnLongClickListener() {
            ImageView iv = (ImageView) rootView.findViewById(R.id.imageView);

            @Override
            public boolean onLongClick(View v) {
                if (!isLongClicked){
                    isLongClicked = true;
                    iv.setScaleY(1.5f);
                } else {
                    isLongClicked = false;
                    iv.setScaleY(1.0f);
                }

                wasLongClicked = true;
                // Returning false means the release that ends the long press also triggers
                // onClick. wasLongClicked makes that click return without changing anything.
                return false;
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            ImageView iv = (ImageView) rootView.findViewById(R.id.imageView);

            @Override
            public void onClick(View v) {
                // Example: a long press sets the height scale to 1.5. On release, onClick only
                // clears the flag, and the following tap sets the width scale to 1.5.
                if (wasLongClicked){
                    wasLongClicked = false;
                    return;
                }

                if (!isTaped){
                    isTaped = true;
                    iv.setScaleX(1.5f);
                } else {
                    isTaped =false;
                    iv.setScaleX(1.0f);
                }
            }
        });
    return rootView;
    }
}
