/*
 * Character-data token holding its text in data; reset sets it to null, so toString then returns
 * null.
 */
package html;

import io.noties.markwon.html.jsoup.parser.Token$TokenType;

public class CharacterToken extends Token {
    public String data;

    @Override
    public final Token reset() {
        data = null;
        return this;
    }

    public CharacterToken() {
        super(Token$TokenType.Character, 0);
    }

    @Override
    public String toString() {
        return data;
    }
}
