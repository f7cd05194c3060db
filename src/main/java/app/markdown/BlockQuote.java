/*
 * Block node for a quote; accept calls the visitor's BlockQuote overload.
 */
package app.markdown;

import app.visitor.Visitor;

public final class BlockQuote extends Block {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
