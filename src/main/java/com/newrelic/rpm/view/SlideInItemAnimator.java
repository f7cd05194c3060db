package com.newrelic.rpm.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Written from its subclass MBEventAnimator, which only calls DefaultItemAnimator's animateMove
 * and dispatchMoveFinished through it; it adds nothing of its own.
 */
public class SlideInItemAnimator extends DefaultItemAnimator {
}
