/*
 * A one-bit flag read from an int; getFlag tests only the bit at offset.
 */
package app.proto;

public final class FlagBooleanField extends BitField {
    public FlagBooleanField(int offset, int width) {
        super(offset, width);
    }

    public final Boolean getFlag(int flags) {
        return Boolean.valueOf((flags & (1 << this.offset)) != 0);
    }
}
