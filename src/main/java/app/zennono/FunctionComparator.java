/*
 * Adapts a two-argument function to a Comparator; the mode fixed at construction chooses how the
 * function is applied to each pair.
 */
package app.zennono;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    // selects how the wrapped function is applied to the two values
    public final int mode;
    public final Function2 function;

    public FunctionComparator(Function2 function, int i) {
        this.mode = i;
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The function must return a Number or the cast throws; its int value is the
                // result, so a returned Long is truncated.
                return ((Number) this.function.invoke(obj, obj2)).intValue();
            case 1:
                return SelectionRegistrarImpl.a(this.function, obj, obj2);
            default:
                return AndroidComposeViewAccessibilityDelegateCompat.c(this.function, obj, obj2);
        }
    }
}
