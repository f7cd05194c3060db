/*
 * Empty Inline subtype that adds no fields or behaviour.
 */
package markdown.table;

import app.markdown.Inline;

public final class TableSeparator extends Inline {
}
