/*
 * Visitable table block node that dispatches itself to the visitor.
 */
package markdown.table;

import visitors.Visitor;

import app.markdown.Block;

public final class TableBlock extends Block {
    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
