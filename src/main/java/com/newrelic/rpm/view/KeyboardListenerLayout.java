/*
 * Must be the layout whose height changes when the soft keyboard opens or closes. Each measure
 * pass compares the height kept from the previous pass with the height now offered and tells the
 * listener. Nothing is reported until a listener is set, and an equal height reports nothing.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reports soft keyboard display changes by comparing the measured height with the proposed one.
 */
public class KeyboardListenerLayout extends LinearLayout {
    private OnSoftKeyboardListener onSoftKeyboardListener;

    public KeyboardListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenerLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (onSoftKeyboardListener != null) {
            // If the last measured height was 1800 and 1100 is now offered, the layout shrank and
            // onShown fires; the reverse fires onHidden.
            final int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Before the first measure this is 0, so the first pass with a listener set and a
            // positive offered height reports onHidden.
            final int actualHeight = getMeasuredHeight();
            if (actualHeight != proposedHeight) {
                if (actualHeight > proposedHeight) {
                    onSoftKeyboardListener.onShown();
                } else {
                    onSoftKeyboardListener.onHidden();
                }
            }

        }
        // The comparison must run before this call, which replaces the stored measured height with
        // the new one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(OnSoftKeyboardListener l) {
        onSoftKeyboardListener = l;
    }

    public interface OnSoftKeyboardListener {
        void onShown();

        void onHidden();
    }

}
