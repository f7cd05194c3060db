/*
 * Reads an enum value packed into an int flags word, with the field sized to fit the highest entry
 * index.
 */
package app.proto;

import Na.n;

public final class EnumFlagField extends BitField {
    public final n[] enumEntries;

    public EnumFlagField(int offset, n[] enumEntries) {
        super(offset, bitWidth(enumEntries));
        this.enumEntries = enumEntries;
    }

    // Number of bits needed to hold the highest entry index.
    private static int bitWidth(n[] enumEntries) {
        if (enumEntries == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
        }
        // One entry gives 1 bit; otherwise the width is the position of the highest set bit plus
        // one. For example, 5 entries give maxIndex 4, binary 100, so 3 bits.
        int maxIndex = enumEntries.length - 1;
        if (maxIndex == 0) {
            return 1;
        }
        for (int bit = 31; bit >= 0; bit--) {
            if ((1 << bit & maxIndex) != 0) {
                return bit + 1;
            }
        }
        throw new IllegalStateException("Empty enum: " + String.valueOf(enumEntries.getClass()));
    }

    public final Object getEnumValue(int flags) {
        // Masks width bits at offset and shifts them down; for example, offset 1, width 3 and
        // flags 0b1010 give 5. The match is on getNumber, not array position, and no match returns
        // null.
        int value = (flags & (((1 << this.width) - 1) << this.offset)) >> this.offset;
        for (n entry : this.enumEntries) {
            if (entry.getNumber() == value) {
                return entry;
            }
        }
        return null;
    }
}
