/*
 * Inline node holding a cell's column alignment and a header flag.
 */
package markdown.table;

import app.markdown.Inline;

import org.commonmark.ext.gfm.tables.TableCell;

public final class TableCellNode extends Inline {
    public TableCell.Alignment alignment;
    public boolean header;
}
