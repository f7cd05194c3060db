/*
 * End-of-input token with no state, so reset has nothing to clear and returns itself.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

public final class EofToken extends Token {
    @Override
    public final Token reset() {
        return this;
    }

    public EofToken() {
        super(Token$TokenType.EOF, 0);
    }
}
