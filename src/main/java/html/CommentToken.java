/*
 * Comment token that collects its text in a final builder; reset hands that builder to Token's
 * static reset helper, and toString wraps the text in comment delimiters.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

public final class CommentToken extends Token {
    public final StringBuilder data = new StringBuilder();

    @Override
    public final Token reset() {
        Token.reset(this.data);
        return this;
    }

    public CommentToken() {
        super(Token$TokenType.Comment, 0);
    }

    @Override
    public final String toString() {
        return "<!--" + data + "-->";
    }
}
