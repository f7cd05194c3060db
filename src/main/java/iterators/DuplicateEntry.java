/*
 * Holds a key that was seen with two values and turns it into an IllegalArgumentException whose
 * message pairs the key with each value.
 */
package iterators;

public final class DuplicateEntry {
    public final Object key;
    public final Object leftValue;
    public final Object rightValue;

    public DuplicateEntry(Object key, Object leftValue, Object rightValue) {
        this.key = key;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /**
     * Each part goes through String.valueOf, so a null key or value shows as the text null, and
     * the key is converted twice, once for each pair.
     */
    public final IllegalArgumentException duplicateKeyException() {
        Object obj = this.key;
        String string = String.valueOf(obj);
        String string2 = String.valueOf(this.leftValue);
        String string3 = String.valueOf(obj);
        String string4 = String.valueOf(this.rightValue);
        int length = string.length();
        int length2 = string2.length();
        int length3 = string3.length();
        int length4 = string4.length();
        // 39 is the combined length of the four fixed pieces: 32 for the prefix, 1 for each equals
        // sign and 5 for " and ".
        StringBuilder sb = new StringBuilder(length4 + length3 + length2 + 39 + length);
        sb.append("Multiple entries with same key: ");
        sb.append(string);
        sb.append("=");
        sb.append(string2);
        String message = androidx.compose.compiler.plugins.kotlin.inference.a_2.s(sb, " and ", string3, "=", string4);
        return new IllegalArgumentException(message);
    }
}
