/*
 * Visual transformation for a query text field that passes the raw text, the error range and a
 * visibility flag to the syntax highlighter, then shows the styled result without moving any
 * offsets.
 */
package app.galvedor.range;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import com.newrelic.core.format.nrql.NrqlSyntaxHighlighter;

import kotlin.text.Regex;

public final class ErrorRangeTransformation implements VisualTransformation {
    public final ErrorRange range;
    public final boolean visible;

    public ErrorRangeTransformation(ErrorRange errorRange, boolean visible) {
        this.range = errorRange;
        this.visible = visible;
    }

    @Override
    public final TransformedText filter(AnnotatedString annotatedString) {
        Regex regex = NrqlSyntaxHighlighter.identifierRegex;
        // The identity offset mapping is only correct while the highlighted string keeps the
        // input's exact length; a null range is passed through unchanged.
        return new TransformedText(NrqlSyntaxHighlighter.highlight(annotatedString.getText(), this.range, this.visible), OffsetMapping.Companion.getIdentity());
    }
}
