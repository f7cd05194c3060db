/*
 * Block node holding a fenced code body in literal, with the fence character, indent, length and
 * info string; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class FencedCodeBlock extends Block {
    public char fenceChar;
    public int fenceIndent;
    public int fenceLength;
    public String info;
    public String literal;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
