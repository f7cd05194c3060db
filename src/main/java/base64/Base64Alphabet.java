/*
 * Builds the standard 64-character Base64 alphabet and a 128-entry ASCII reverse lookup table
 * once, when the class loads.
 */
package base64;

public abstract class Base64Alphabet {
    public static final char[] ALPHABET;
    public static final byte[] DECODE_TABLE;

    // Builds the standard Base64 alphabet and its reverse lookup table.
    static {
        System.getProperty("line.separator");
        char[] alphabet = new char[64];
        char upper = 'A';
        int index = 0;
        int position = 0;
        while (upper <= 'Z') {
            alphabet[position] = upper;
            upper = (char) (upper + 1);
            position++;
        }
        char lower = 'a';
        while (lower <= 'z') {
            alphabet[position] = lower;
            lower = (char) (lower + 1);
            position++;
        }
        char digit = '0';
        while (digit <= '9') {
            alphabet[position] = digit;
            digit = (char) (digit + 1);
            position++;
        }
        // After 26 uppercase letters, 26 lowercase letters and 10 digits, position is 62, so '+'
        // lands at 62 and '/' at 63.
        int next = position + 1;
        alphabet[position] = '+';
        alphabet[next] = '/';
        ALPHABET = alphabet;
        // Entries start at -1, so any ASCII character outside the alphabet reads as invalid, while
        // a letter such as 'C' maps to 2.
        byte[] table = new byte[128];
        for (int slot = 0; slot < 128; slot++) {
            table[slot] = -1;
        }
        while (index < 64) {
            table[ALPHABET[index]] = (byte) index;
            index++;
        }
        DECODE_TABLE = table;
    }
}
