/*
 * Gesture callbacks for a list row that slide a group view left to expose a button area and slide
 * it back. A long press toggles it, a right-to-left fling reveals, a left-to-right fling conceals,
 * and a confirmed single tap clicks the row and conceals. isRevealed tracks the state so each
 * slide happens once per change and the translations stay paired.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.newrelic.rpm.R;

public class NRSwipeListener extends GestureDetector.SimpleOnGestureListener {

	private boolean isRevealed;
	private float revealDistance;
	private View mRowView;
	private View mGroupLayout;
	private int maxSwipeOffPath;
	private int minSwipeVelocity;
	private int minSwipeDistance;

	public NRSwipeListener(View view, View group, Context context) {
		mRowView = view;
		mGroupLayout = group;
		isRevealed = false;
		// Slide distance is the button width plus its margin on both sides.
		revealDistance = context.getResources().getDimension(R.dimen.default_button_horizontal_margin) * 2 + context.getResources().getDimension(R.dimen.width_logout_button);
		ViewConfiguration vc = ViewConfiguration.get(context);
		// Distance and velocity thresholds are quartered so shorter, slower swipes count, while
		// vertical drift up to four times the touch slop is allowed; e.g. a 16px slop allows 64px
		// of drift.
		minSwipeDistance = vc.getScaledPagingTouchSlop() / 4;
		minSwipeVelocity = vc.getScaledMinimumFlingVelocity() / 4;
		maxSwipeOffPath = vc.getScaledTouchSlop() * 4;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (isRevealed) {
			conceal(mGroupLayout);
		} else {
			reveal(mGroupLayout);
		}
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		// callOnClick exists from API 15 on; older versions get the raw event forwarded instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			mRowView.callOnClick();
		} else {
			mRowView.onTouchEvent(e);
		}

		conceal(mGroupLayout);

		return super.onSingleTapUp(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		boolean result = false;

		if (Math.abs(e1.getY() - e2.getY()) > maxSwipeOffPath) {
			return false;
		}

		// right to left swipe reveals, left to right conceals
		if (Math.abs(velocityX) > minSwipeVelocity) {
			if (e1.getX() - e2.getX() > minSwipeDistance) {
				reveal(mGroupLayout);
			} else if (e2.getX() - e1.getX() > minSwipeDistance) {
				conceal(mGroupLayout);
			}
		}

		return result;
	}

	private void conceal(View v1) {
		if (isRevealed) {
			isRevealed = false;
			v1.animate().translationXBy(revealDistance).setDuration(100);
		}
	}

	private void reveal(View v1) {
		if (!isRevealed) {
			v1.animate().translationXBy(-revealDistance).setDuration(100);
			isRevealed = true;
		}
	}
}
