/*
 * End-tag token whose toString renders the tag name as a closing tag, for example </p>.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

public final class EndTagToken extends TagToken {

    @Override
    public final String toString() {
        return "</" + name() + ">";
    }

    public EndTagToken(Token$TokenType type) {
        super(type);
    }
}
