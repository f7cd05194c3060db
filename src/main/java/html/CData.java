package html;

/**
 * Only toString differs from CharacterToken; data and reset are inherited.
 */
public final class CData extends CharacterToken {
    /**
     * Returns the data wrapped in a CDATA section.
     */
    @Override
    public final String toString() {
        return androidx.compose.compiler.plugins.kotlin.inference.a_2.q(new StringBuilder("<![CDATA["), data, "]]>");
    }
}
