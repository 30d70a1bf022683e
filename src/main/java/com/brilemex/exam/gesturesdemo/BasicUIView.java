/*
 * Builds a small form screen whose listeners all look widgets up through the shared rootView
 * field. A checkbox toggles whether the text field can be edited. A press button counts clicks,
 * shows the count on the label and saves that label text to the activity's preferences. The
 * restore button reads the saved text back, and the reset button returns the widgets to their
 * default text and visibility. The press count lives in the click listener, not in preferences, so
 * it starts from zero each time the view is created while the saved text persists.
 */
package com.brilemex.exam.gesturesdemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

public class BasicUIView extends Fragment{

    /**
     * Kept as a field so each listener can find its widgets when it fires, after onCreateView has
     * returned.
     */
    View rootView = null;
    private Button restoreButton;
    private SharedPreferences sharedPref;
    /**
     * Both the save in the press listener and the read in the restore listener use this key, so
     * changing it leaves earlier saved text unreachable.
     */
    private String restoreKey = "BtnPressCount";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_basicui, container, false);
		CheckBox cb = (CheckBox) rootView.findViewById(R.id.CheckBoxBasicUI);
        Button btn = (Button) rootView.findViewById(R.id.BtnBasicUI);
        Button btn_reset = (Button) rootView.findViewById(R.id.BtnReset);
        restoreButton = (Button) rootView.findViewById(R.id.BtnRestore);
        // Activity-scoped preferences; the restore listener fetches the same store again through
        // getActivity() rather than using this field.
        sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EditText et = (EditText) rootView.findViewById(R.id.TextFieldBasicUI);
                // Checking the box disables editing and unchecking enables it again.
                et.setEnabled(!isChecked);
            }
        });

        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) rootView.findViewById(R.id.LabelBasicUI);
                // Restore preferences
                SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
                // The default string is returned when nothing has been saved yet, which matches
                // the text the reset button writes to the label.
                String restoredText = sharedPref.getString(restoreKey, "GestureDemo BasicUI Label");
                textView.setText(restoredText);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {

            // Held per listener instance, so it restarts at 0 whenever the view is recreated: with
            // "Button pressed! (3)" saved, the first press after recreation shows and saves "(1)".
            int btn_pressed = 0;

			@Override
            public void onClick(View v) {
                btn_pressed++;
                TextView tv = (TextView) rootView.findViewById(R.id.LabelBasicUI);
                tv.setText("Button pressed! (" + btn_pressed +")");
                // Save BtnPressed Count
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(restoreKey, "Button pressed! (" + btn_pressed + ")");
                // commit writes synchronously and returns whether it succeeded; that result is
                // ignored here.
                editor.commit();
            }
		});

		btn_reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                CheckBox cb = (CheckBox) rootView.findViewById(R.id.CheckBoxBasicUI);
                TextView tv = (TextView) rootView.findViewById(R.id.LabelBasicUI);
                TextView itv = (TextView) rootView.findViewById(R.id.InvLabelBasicUI);
                EditText et = (EditText) rootView.findViewById(R.id.TextFieldBasicUI);

                // Unchecking fires the checkbox listener above, which re-enables the text field.
                cb.setChecked(false);
                // Reset leaves both the saved preference and the press counter alone, so restore
                // still shows the last saved text and the next press keeps counting.
                tv.setText("GestureDemo BasicUI Label");
                itv.setText(R.string.invisible_label_text);
                et.setText(R.string.default_text);
                itv.setVisibility(View.VISIBLE);
            }
		});
        return rootView;
    }
}
