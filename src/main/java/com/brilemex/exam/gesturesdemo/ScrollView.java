/*
 * Shows a vertical and a horizontal scroll container, and its reset button scrolls both back to
 * their start. The class name matches the platform's ScrollView inside this package, so the
 * containers are held as plain View references.
 */
package com.brilemex.exam.gesturesdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ScrollView extends Fragment {

    private Button resetBtn;
    private View svScroll;
    private View svScrollHorizontal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_scroll, container, false);
        svScroll = rootView.findViewById(R.id.svScroll);
        svScrollHorizontal = rootView.findViewById(R.id.svScrollHorizontal);
        resetBtn = (Button) rootView.findViewById(R.id.BtnReset);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollTo(0,0) moves each container to its top-left. The two axes live in
                // separate containers, so both calls are needed.
                svScroll.scrollTo(0,0);
                svScrollHorizontal.scrollTo(0,0);
            }
        });
    return rootView;
    }
}
