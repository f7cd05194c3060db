/*
 * Doctype token holding the name and the public and system identifiers in three final builders;
 * reset passes each to the inherited reset helper and returns this rather than allocating new
 * builders.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

public final class DoctypeToken extends Token {
    public final StringBuilder name = new StringBuilder();
    public final StringBuilder publicIdentifier = new StringBuilder();
    public final StringBuilder systemIdentifier = new StringBuilder();

    @Override
    public final Token reset()  {
        reset(name);
        reset(publicIdentifier);
        reset(systemIdentifier);
        return this;
    }

    public DoctypeToken() {
        super(Token$TokenType.Doctype, 0);
    }
}
