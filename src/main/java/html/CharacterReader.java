package html;

import io.noties.markwon.html.jsoup.UncheckedIOException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;

/**
 * Reads the input in windows of at most 4096 chars and refills once the position reaches three
 * quarters of a full window. Lookahead before a refill therefore sees at least 1024 chars while
 * input remains.
 */
public final class CharacterReader {
    /**
     * (char) -1 is U+FFFF, returned as a sentinel once input is exhausted.
     */
    final static char EOF = (char) -1;
    private final static int maxCacheLen = 12;
    private final static int readAheadLimit = 4096;

    public final char[] charBuf;
    public final StringReader reader;
    public int bufferLength;
    public int bufferOffset;
    public int bufferPos;
    public int bufferLimit; // position at which the buffer gets refilled
    /**
     * Length must stay a power of two, because cacheString masks the hash with length - 1.
     */
    public final String[] stringCache = new String[128]; // holds reused strings in this doc, to lessen garbage

    public int markPos;

    public CharacterReader(String input) {
        StringReader stringReader = new StringReader(input);

        // StringReader supports mark, so this check never throws.
        if (!stringReader.markSupported())
            throw new IllegalArgumentException("Must be true");
        reader = stringReader;
        charBuf = new char[readAheadLimit];

        maybeFillBuffer(); // initialize buffer
    }

    /**
     * Still advances after returning EOF, so a following unconsume restores the position.
     */
    public char consume() {
        maybeFillBuffer();
        char val = bufferPos >= bufferLength ? EOF : charBuf[bufferPos];
        advance();
        return val;
    }

    /**
     * No bounds check. Valid only after a consume within the same window, since a refill resets
     * the position to 0.
     */
    public void unconsume() {
        bufferPos--;
    }

    public void advance() {
        bufferPos++;
    }

    public char current() {
        maybeFillBuffer();
        return bufferPos >= bufferLength ? EOF : charBuf[bufferPos];
    }

    /**
     * Returns the string for the given range, reusing a cached instance when an equal string is already cached.
     */
    public static String cacheString(final char[] charBuf, final String[] stringCache, final int start, final int count) {
        // limit (no cache):
        if (count > maxCacheLen)
            return new String(charBuf, start, count);
        // A zero or negative count gives the empty string without touching the cache.
        if (count < 1)
            return "";

        // calculate hash:
        int hash = 0;
        int offset = start;
        // Same polynomial as String.hashCode. For example, "ab" gives 31*97+98 = 3105, and 3105 &
        // 127 selects slot 33.
        for (int i = 0; i < count; i++) {
            hash = 31 * hash + charBuf[offset++];
        }

        // get from cache
        final int index = hash & ((stringCache.length) - 1);
        // Negative hashes still land in 0..127 because the mask clears the sign bit.
        String cached = stringCache[index];

        if (cached == null) { // miss, add
            cached = new String(charBuf, start, count);
            stringCache[index] = cached;
        } else { // hashcode hit, check equality
            // A different length means a collision, and the slot is then overwritten.
            if (count == cached.length()) {
                int i = start;
                int j = 0;
                int remaining = count;
                while (true) {
                    if (remaining-- == 0)
                        return cached; // hit
                    if (charBuf[i++] != cached.charAt(j++))
                        break;
                }
            }
            // hashcode conflict
            cached = new String(charBuf, start, count);
            stringCache[index] = cached; // update the cache, as recently used strings are more likely to show up again
        }
        return cached;
    }

    /**
     * Pulls more data from the reader into the internal buffer once the position reaches the refill limit.
     *
     * @throws UncheckedIOException if an IOException occurs
     */
    public void maybeFillBuffer() {
        if (bufferPos >= bufferLimit) { // position is hitting the limit
            try {
                // Skips the consumed chars in the reader, reads a new window, then resets so the
                // reader stays at the window start. bufferOffset keeps the absolute position of
                // index 0.
                reader.skip(bufferPos);
                reader.mark(readAheadLimit);
                int read = reader.read(charBuf);
                reader.reset();
                if (read != -1) {
                    bufferLength = read;
                    bufferOffset += bufferPos;
                    markPos = bufferPos = 0;
                    // The limit is three quarters of the window (3072 of 4096), or the number of
                    // chars read when fewer.
                    bufferLimit = Math.min(readAheadLimit - readAheadLimit / 4, read);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Consumes a run of letters from the current position.
     */
    public String consumeLetterSequence() {
        maybeFillBuffer();
        int start = bufferPos;
        // The run ends at the current window's end.
        while (bufferPos < bufferLength) {
            char c = charBuf[bufferPos];
            // ASCII letters are tested first as a fast path, then any Unicode letter.
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                bufferPos++;
            else
                break;
        }
        return cacheString(charBuf, stringCache, start, bufferPos - start);
    }

    /**
     * Consumes up to (not including) the given char, or to the end of the buffer if it is not found.
     */
    public String consumeTo(char c) {
        maybeFillBuffer();
        int offset = -1;
        // The search covers only the current window.
        for (int i = bufferPos; i < bufferLength; i++) {
            if (c == charBuf[i]) {
                offset = i - bufferPos;
                break;
            }
        }
        // When found, everything before c is consumed and c itself stays unread.
        if (offset != -1) {
            String consumed = cacheString(charBuf, stringCache, bufferPos, offset);
            bufferPos += offset;
            return consumed;
        }
        // not found: consume to the end
        maybeFillBuffer();
        String consumed = cacheString(charBuf, stringCache, bufferPos, bufferLength - bufferPos);
        bufferPos = bufferLength;
        return consumed;
    }

    /**
     * Consumes until any of the given chars is reached.
     */
    public String consumeToAny(char... chars) {
        maybeFillBuffer();
        int start = bufferPos;
        // Scans only to the window end. Returns "" when the current char is already a stop char.
        int remaining = bufferLength;
        OUTER:
        while (bufferPos < remaining) {
            for (char c : chars) {
                if (charBuf[bufferPos] == c)
                    break OUTER;
            }
            bufferPos++;
        }
        return bufferPos > start ? cacheString(charBuf, stringCache, start, bufferPos - start) : "";
    }

    /**
     * Consumes until any of the given chars is reached. The chars must be in sorted order.
     */
    public String consumeToAnySorted(char... chars) {
        maybeFillBuffer();
        int start = bufferPos;
        int remaining = bufferLength;
        // binarySearch needs chars in ascending order, or a stop char can be missed.
        while (bufferPos < remaining && Arrays.binarySearch(chars, charBuf[bufferPos]) < 0) {
            bufferPos++;
        }
        return bufferPos > start ? cacheString(charBuf, stringCache, start, bufferPos - start) : "";
    }

    public boolean isEmpty() {
        maybeFillBuffer();
        return bufferPos >= bufferLength;
    }

    /**
     * Checks if the next input matches the string case-sensitively; if so advances the position.
     * @param seq the string to check
     * @return true if matched and advanced
     */
    public boolean matchConsume(String seq) {
        maybeFillBuffer();
        maybeFillBuffer();
        final int seqLen = seq.length();
        // Fails without consuming when the window holds fewer chars than seq.
        if (seqLen > bufferLength - bufferPos)
            return false;
        for (int offset = 0; offset < seqLen; offset++) {
            if (seq.charAt(offset) != charBuf[bufferPos + offset])
                return false;
        }
        bufferPos = bufferPos + seq.length();
        return true;
    }

    /**
     * Checks if the next input matches the string case-insensitively; if so advances the position.
     * @param seq the string to check
     * @return true if matched and advanced
     */
    public boolean matchConsumeIgnoreCase(String seq) {
        maybeFillBuffer();
        final int seqLen = seq.length();
        if (seqLen > bufferLength - bufferPos)
            return false;

        for (int offset = 0; offset < seqLen; offset++) {
            // Compares upper-case forms one char at a time, so case mappings that change length
            // are not considered.
            if (Character.toUpperCase(seq.charAt(offset)) != Character.toUpperCase(charBuf[bufferPos + offset])) {
                return false;
            }
        }
        bufferPos = bufferPos + seq.length();
        return true;
    }

    public boolean matchesChar(char c) {
        return !isEmpty() && (charBuf[bufferPos] == c);
    }

    public boolean matchesAny(char... seq) {
        if (isEmpty())
            return false;
        maybeFillBuffer();

        char c = charBuf[bufferPos];
        for (char seek : seq) {
            if (seek == c)
                return true;
        }
        return false;
    }

    public boolean matchesLetter() {
        if (isEmpty())
            return false;
        char c = charBuf[bufferPos];
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c);
    }

    /**
     * Returns the number of characters between the current position and the next instance of the input sequence.
     * Does not advance the reader.
     *
     * @param seq scan target
     * @return offset between current position and next instance of target. -1 if not found.
     */
    public int nextIndexOf(String seq) {
        maybeFillBuffer();
        // seq must be non-empty, because charAt(0) throws on an empty string.
        char startChar = seq.charAt(0);
        for (int offset = bufferPos; offset < bufferLength; offset++) {
            // scan to first instance of startchar:
            if (startChar != charBuf[offset])
                while (++offset < bufferLength && startChar != charBuf[offset]) { }
            int i = offset + 1;
            int last = i + seq.length() - 1;
            // The whole seq must fit inside the window, so a match crossing the window end is not
            // found.
            if (offset < bufferLength && last <= bufferLength) {
                // For "ab" starting at offset 5, i starts at 6 and last is 7. One comparison
                // brings i to last and confirms the match.
                for (int j = 1; i < last && seq.charAt(j) == charBuf[i]; i++, j++) { }
                if (i == last) // found full sequence
                    return offset - bufferPos;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        // Shows only the unread rest of the current window, not the whole input.
        final int pos = bufferPos;
        final int len = bufferLength - pos;
        return new String(charBuf, pos, len);
    }
}
