/*
 * Wraps a 64-bit pattern and treats it as an unsigned number: equality and hashing use the raw
 * bits, ordering flips the sign bit before a signed comparison, and toString prints the unsigned
 * decimal form.
 */
package Unit;

public final class UnsignedLong implements Comparable {
    public final long data;

    public UnsignedLong(long data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedLong) {
            UnsignedLong other = (UnsignedLong) obj;

            return data == other.data;
        } else {
            return false;
        }
    }

    // Flipping the sign bit makes signed comparison order the values as unsigned
    @Override
    public final int compareTo(Object other) {
        // Example: data -1 (all bits set) becomes Long.MAX_VALUE after the flip and 1 becomes
        // Long.MIN_VALUE + 1, so -1 sorts above 1.
        UnsignedLong that = (UnsignedLong) other;
        long l = data ^ -9223372036854775808L;
        long l2 = that.data ^ -9223372036854775808L;
        return l < l2 ? -1 : l == l2 ? 0 : 1;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(data);
    }

    @Override
    public final String toString() {
        long value = data;
        if (value >= 0L) {
            kotlin.collections.c_2.f(10);
            return Long.toString(value, 10);
        } else {
            // Unsigned division by 10: all digits but the last, then the last digit
            long quotient = ((value >>> 1) / 10L) << 1;
            long remainder = value - quotient * 10;
            // Example for data -1, i.e. 18446744073709551615: quotient starts at
            // 1844674407370955160 and remainder is 15, so the correction gives quotient
            // 1844674407370955161 and last digit 5.
            if (remainder >= 10) {
                remainder -= 10;
                quotient = quotient + 1;
            }

            kotlin.collections.c_2.f(10);
            String text = Long.toString(quotient, 10);
            kotlin.collections.c_2.f(10);
            text = text.concat(Long.toString(remainder, 10));
            return text;
        }
    }
}
