package com.brilemex.exam.gesturesdemo;

import android.content.ClipData;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Fragment in which a long-pressed square is dragged onto a drop target. Reset moves it back to
 * where the first layout placed it.
 */
public class DragAndDropView extends Fragment{

    private ImageView ivDragable;
    private ImageView ivDroppable;
    private RelativeLayout relativeLayout;
    private Button resetBtn;
    private Rect rectf;
    private float originX;
    private float originY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_draganddrop, container, false);
        resetBtn = (Button) rootView.findViewById(R.id.BtnReset);
        ivDragable = (ImageView) rootView.findViewById(R.id.ivDragable);
        ivDroppable = (ImageView) rootView.findViewById(R.id.ivDroppable);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDragable.setX(originX);
                ivDragable.setY(originY);
            }
        });

        // View positions are only known after layout, so the origin is taken on the first global
        // layout. The listener then removes itself, so later layouts, such as after a drop, do not
        // overwrite the origin.
        relativeLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        originX = ivDragable.getX();
                        originY = ivDragable.getY();
                        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // Only the drop target listens for drag events; the dragged square has no drag listener.
        ivDroppable.setOnDragListener(new myDragEventListener());
        ivDragable.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The drop handler never reads this clip data. It positions the square from the
                // views alone.
                ClipData data = ClipData.newPlainText("square", "Square");
                View.DragShadowBuilder myShadow = new MyDragShadowBuilder(ivDragable);

                // No local state and no flags, so the drag stays within this app.
                v.startDrag(data, myShadow, null, 0);

                // Returning true consumes the long click, so no click follows it.
                return true;
            }
        });
        return rootView;
    }

    /**
     * Tints the drop target: blue while any drag runs, green while the shadow is over it, light
     * gray otherwise.
     */
    protected class myDragEventListener implements View.OnDragListener {

        // This is the method that the system calls when it dispatches a drag
        // event to the listener.
        public boolean onDrag(View v, DragEvent event) {

            // Defines a variable to store the action type for the incoming
            // event
            final int action = event.getAction();
            Log.d("Drag", String.valueOf(action));

            // Handles each of the expected events
            switch (action) {

                case DragEvent.ACTION_DROP:
                    // Turns off any color tints
                    v.setBackgroundColor(Color.LTGRAY);

                    // Moves the dragged image onto the drop target
                    processDrop(event);

                    // Invalidates the view to force a redraw
                    v.invalidate();

                    // Returns true to indicate that the View can accept the
                    // dragged data.
                    return true;

                // If this returns anything but true, the target gets no further events for this
                // drag, including the drop.
                case DragEvent.ACTION_DRAG_STARTED:
                    // Applies a blue color tint to the View to indicate that it can accept data.
                    v.setBackgroundColor(Color.BLUE);

                    // Invalidate the view to force a redraw in the new tint
                    v.invalidate();

                    // returns true to indicate that the View can accept the
                    // dragged data.
                    return true;

                case DragEvent.ACTION_DRAG_ENTERED:

                    // Applies a green color tint to the View. Return true; the return value is ignored.
                    v.setBackgroundColor(Color.GREEN);

                    // Invalidate the view to force a redraw in the new tint
                    v.invalidate();

                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:

                    // Ignore the event
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:

                    // Re-sets the color tint to light gray. Returns true; the return value is ignored.
                    v.setBackgroundColor(Color.LTGRAY);

                    // Invalidate the view to force a redraw in the new tint
                    v.invalidate();

                    return true;

                // This event also arrives after a successful drop and resets the tint there.
                case DragEvent.ACTION_DRAG_ENDED:

                    // Turns off any color tinting
                    v.setBackgroundColor(Color.LTGRAY);

                    // Invalidate the view to force a redraw
                    v.invalidate();

                    // Returns true; the value is ignored.
                    return true;

                // An unknown action type was received.
                default:
                    Log.e("DragDrop Example","Unknown action type received by OnDragListener.");
                    break;
            }

            // Only unknown actions reach this point and report false.
            return false;
        }

        /**
         * Places the square 20 dp right of and below the target's top-left corner. setX and getX
         * are parent-relative, so both views must share a parent. At a density of 2.0, 20 dp is 40
         * px, and a target at (100, 300) puts the square at (140, 340).
         */
        private void processDrop(DragEvent event){
            Log.d("Drop","Process Drop!");
            float offsetDp = 20;
            Resources r = getResources();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, r.getDisplayMetrics());
            ivDragable.setX(ivDroppable.getX() + px);
            ivDragable.setY(ivDroppable.getY() + px);
    }
}

    /**
     * Draws a light-gray rectangle the size of the dragged view, held at its center. The static
     * drawable is shared, and each new builder replaces it.
     */
    private static class MyDragShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable thing
        private static Drawable shadow;

        // Defines the constructor for myDragShadowBuilder
        public MyDragShadowBuilder(View v) {

            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);

            // Creates a draggable image that will fill the Canvas provided by the system.
            shadow = new ColorDrawable(Color.LTGRAY);
        }

        // Defines a callback that sends the drag shadow dimensions and touch point back to the system.
        @Override
        public void onProvideShadowMetrics (Point size, Point touch) {
            // Defines local variables
            int width, height;

            // Sets the width of the shadow to the width of the original View
            width = getView().getWidth();

            // Sets the height of the shadow to the height of the original View
            height = getView().getHeight();

            // The drag shadow is a ColorDrawable. This sets its dimensions to be the same as the
            // Canvas that the system will provide. As a result, the drag shadow will fill the
            // Canvas.
            shadow.setBounds(0, 0, width, height);

            // Sets the size parameter's width and height values. These get back to the system
            // through the size parameter.
            size.set(width, height);

            // Sets the touch point's position to be in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }

        // Defines a callback that draws the drag shadow in a Canvas that the system constructs
        // from the dimensions passed in onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {

            // Draws the ColorDrawable in the Canvas passed in from the system.
            shadow.draw(canvas);
        }
    }
}
