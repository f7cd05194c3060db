package com.newrelic.rpm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Written from its callers in the older activities (CardCreator, MPCardCreator,
 * ErrorDetailFragment): a text that shows its first lines until toggled open; toggle also turns
 * the indicator given to it.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void toggle(ImageView indicator) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (indicator != null) {
            indicator.setRotation(expanded ? 180f : 0f);
        }
    }
}
