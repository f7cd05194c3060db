/*
 * Holds the height bounds of a collapsible bar, taken from an IntProgression and checked once in
 * the constructor, plus mutable expanded and currentHeight fields, with expanded starting true.
 */
package app.topbar;

import com.newrelic.core.ui.navigation.ExitUntilCollapsedState;

import app.util.KotlinHelpers;

import ranges.IntProgression;

public abstract class CollapsibleHeight {

    public boolean expanded;

    public float currentHeight;

    public final int minHeight;

    public final int maxHeight;

    public final int heightRange;

    public CollapsibleHeight(IntProgression range) {
        int first = range.first;
        if (first >= 0 && range.last >= first) {
            minHeight = first;
            maxHeight = range.last;
            heightRange = maxHeight - minHeight;
            expanded = true;
        } else {
            throw new IllegalArgumentException(
                    "The lowest height value must be >= 0 and the highest height value must be >= the lowest value."
            );
        }
    }

    public final float fraction() {
        // Requires this to be an ExitUntilCollapsedState; e.g. bounds 50..200 with heightOffset 30
        // give 170, while offset 180 gives 20, which is raised to minHeight 50.
        return KotlinHelpers.coerceInFloat(maxHeight - ((ExitUntilCollapsedState) this).getHeightOffset(), minHeight, maxHeight);
    }
}
