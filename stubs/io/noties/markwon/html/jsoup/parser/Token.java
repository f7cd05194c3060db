// Stand-in for io.noties.markwon.html.jsoup.parser.Token: the base of the HTML tokenizer's tokens (its
// kind, and resetting a token's buffers for reuse).
package io.noties.markwon.html.jsoup.parser;

public abstract class Token {
    public enum TokenType { Doctype, StartTag, EndTag, Comment, Character, EOF }

    public final TokenType type;

    protected Token(TokenType type) { this.type = type; }

    public abstract Token reset();

    /** Empties a token buffer, if there is one. */
    public static void reset(StringBuilder sb) { if (sb != null) sb.delete(0, sb.length()); }

    public final boolean isDoctype() { return type == TokenType.Doctype; }
    public final boolean isStartTag() { return type == TokenType.StartTag; }
    public final boolean isEndTag() { return type == TokenType.EndTag; }
    public final boolean isComment() { return type == TokenType.Comment; }
    public final boolean isCharacter() { return type == TokenType.Character; }
    public final boolean isEOF() { return type == TokenType.EOF; }
}
