package ui.theme;

import theme2.ColorSchemeHolder;
import theme2.FontStyleHolder;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Shared span styles built once, when this class is initialised.
 */
public abstract class ThemeSpanStyles {
    /**
     * The colour is read from the scheme at initialisation, so later changes to mainScheme do not
     * reach this style.
     */
    public static final SpanStyle TERTIARY_STYLE = new SpanStyle(
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            ColorSchemeHolder.mainScheme.getTertiary_0d7_KjU(),
            null,
            null,
            null,
            null,
            63487,
            null
    );
    public static final SpanStyle PRIMARY_CONTAINER_STYLE = new SpanStyle(
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            ColorSchemeHolder.mainScheme.getPrimaryContainer_0d7_KjU(),
            null,
            null,
            null,
            null,
            63487,
            null
    );
    /**
     * The ALT styles match the two above but take their colours from altScheme instead of
     * mainScheme.
     */
    public static final SpanStyle TERTIARY_STYLE_ALT = new SpanStyle(
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            ColorSchemeHolder.altScheme.getTertiary_0d7_KjU(),
            null,
            null,
            null,
            null,
            63487,
            null
    );
    public static final SpanStyle PRIMARY_CONTAINER_STYLE_ALT = new SpanStyle(
            0L,
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            ColorSchemeHolder.altScheme.getPrimaryContainer_0d7_KjU(),
            null,
            null,
            null,
            null,
            63487,
            null
    );
    /**
     * Style which provides a bold font weight.
     */
    public static final SpanStyle BOLD_STYLE = new SpanStyle(
            0L,
            0L,
            FontWeight.Companion.getBold(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            65531,
            null
    );
    /**
     * Style which provides a semi-bold font weight.
     */
    public static final SpanStyle SEMI_BOLD_STYLE = new SpanStyle(
            0L,
            0L,
            FontWeight.Companion.getSemiBold(),
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            65531,
            null
    );
    /**
     * Style which provides an italic font style and leaves the colour unset.
     */
    public static final SpanStyle ITALIC_STYLE = new SpanStyle(
            0L,
            0L,
            null,
            FontStyle.box_impl(FontStyleHolder.italic),
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            null,
            65527,
            null
    );

    /**
     * Each getter returns the same shared instance and never builds a new style.
     */
    public static SpanStyle getTertiaryStyle() {
        return TERTIARY_STYLE;
    }

    public static SpanStyle getPrimaryContainerStyle() {
        return PRIMARY_CONTAINER_STYLE;
    }

    public static SpanStyle getTertiaryStyleAlt() {
        return TERTIARY_STYLE_ALT;
    }

    public static SpanStyle getPrimaryContainerStyleAlt() {
        return PRIMARY_CONTAINER_STYLE_ALT;
    }

    public static SpanStyle getSemiBoldStyle() {
        return SEMI_BOLD_STYLE;
    }
}
