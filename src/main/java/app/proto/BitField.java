/*
 * Describes a bit range in an int flags value by its start offset and width; after places a
 * one-bit flag directly past a field, for example offset 2 and width 3 give bit 5.
 */
package app.proto;

public abstract class BitField {
    public final int offset;
    public final int width;

    public BitField(int offset, int width) {
        this.offset = offset;
        this.width = width;
    }

    public static FlagBooleanField after(BitField bitField) {
        return new FlagBooleanField(bitField.offset + bitField.width, 1);
    }

    public static FlagBooleanField first() {
        return new FlagBooleanField(0, 1);
    }
}
