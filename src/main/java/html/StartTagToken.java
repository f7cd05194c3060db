/*
 * Start-tag token; reset goes through newAttributes, which calls the inherited version and then
 * installs a fresh Attributes, so the previous tag's attributes do not carry over.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

import nodes.Attributes;

public final class StartTagToken extends TagToken {
    @Override
    public final Token reset() {
        newAttributes();
        return this;
    }

    @Override
    public final TagToken newAttributes() {
        super.newAttributes();
        attributes = new Attributes();
        return this;
    }

    public StartTagToken(Token$TokenType type) {
        super(type);
    }

    @Override
    public final String toString() {
        // A tag without attributes, or with an empty set, renders as just the bracketed name.
        if (attributes != null && attributes.size > 0)
            return "<" + name() + " " + attributes.toString() + ">";
        else
            return "<" + name() + ">";
    }
}
