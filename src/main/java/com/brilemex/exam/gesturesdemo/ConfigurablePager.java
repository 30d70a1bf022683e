/*
 * A ViewPager whose swiping can be switched on and off at run time through a single flag. The flag
 * starts false, so swiping stays off until enableTouches is called. While it is off, move events
 * are kept from the pager's own handling so no drag can start, but other touch events still reach
 * it.
 */
package com.brilemex.exam.gesturesdemo;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigurablePager extends ViewPager {

	/**
	 * An AtomicBoolean created without an argument starts as false.
	 */
	private final AtomicBoolean touchesAllowed = new AtomicBoolean();

	public ConfigurablePager(Context context) {
		super(context);
	}

	public ConfigurablePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean touchesAllowed() {
		return touchesAllowed.get();
	}

	public void enableTouches() {
		touchesAllowed.set(true);
	}

	public void disableTouches() {
		touchesAllowed.set(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchesAllowed()) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// while touches are disabled, move events are never passed on,
			// so the pager cannot be swiped
			if (MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE) {
				// A non-move event the base class would intercept is still fed to the pager's own
				// touch handling. Returning false keeps the event flowing to the child views.
				if (super.onInterceptTouchEvent(ev)) {
					super.onTouchEvent(ev);
				}
			}
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchesAllowed()) {
			return super.onTouchEvent(ev);
		} else {
			// move events are dropped while touches are disabled
			return MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE ? super.onTouchEvent(ev) : false;
		}
	}
}
