/*
 * A slide-in item animator whose move animations can be turned off; moves are off until
 * setAnimateMoves(true) is called.
 */
package com.newrelic.rpm.view;

import android.support.v7.widget.RecyclerView;

public class MBEventAnimator extends SlideInItemAnimator {
    private boolean animateMoves = false;

    public void setAnimateMoves(boolean animateMoves) {
        this.animateMoves = animateMoves;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // When moves are off, the move is reported finished at once, and returning false tells the
        // RecyclerView that no animation is pending for this holder.
        if (!animateMoves) {
            dispatchMoveFinished(holder);
            return false;
        }

        return super.animateMove(holder, fromX, fromY, toX, toY);
    }
}
