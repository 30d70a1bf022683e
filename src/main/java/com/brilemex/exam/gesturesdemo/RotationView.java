/*
 * Shows a single RotationImageView with the highlight background. Its reset button undoes any
 * rotation the gestures have built up.
 */
package com.brilemex.exam.gesturesdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RotationView extends Fragment {

    private RotationImageView ivRotate;
    private Button resetBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_rotation, container, false);
        resetBtn = (Button) rootView.findViewById(R.id.BtnReset);
        ivRotate = (RotationImageView) rootView.findViewById(R.id.ivRotation);
        ivRotate.highlight();

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gestures change only the view's rotation property, so setting it to 0 returns
                // the image to upright.
                ivRotate.setRotation(0);
            }
        });

        return rootView;
    }
}
