/*
 * Immutable holder pairing three colors stored as longs with a Compose TextSelectionColors object;
 * the constructor only assigns the four fields.
 */
package ui.selection;

import androidx.compose.foundation.text.selection.TextSelectionColors;

public final class TextSelectionColorsHolder {

    /**
     * Nothing links these longs to selectionColors; neither is derived from the other.
     */
    public final long handleColor;
    public final long backgroundColor;
    public final long inactiveColor;

    public final TextSelectionColors selectionColors;

    public TextSelectionColorsHolder(long handleColor, long backgroundColor, long inactiveColor, TextSelectionColors selectionColors) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
        this.inactiveColor = inactiveColor;
        this.selectionColors = selectionColors;
    }
}
