/*
 * Holds one piece of data whose type, and whose use of position, depend on kind. Kind 0 keeps a
 * formatted message with position as its numeric code, kind 3 starts with an empty StringBuilder,
 * kind 4 wraps a byte array with position as its length, and kind 5 keeps a LinkedHashMap from
 * memory-cache keys to lists of weakly held bitmaps, with position counting puts since the last
 * sweep. The char-array methods, and toString for kind 1, treat data as a char[] whose first
 * position chars are filled. Methods cast data without checking kind.
 */
package html;

import android.graphics.Bitmap;

import buffers.CharArrayPool;
import buffers.CharArrayPools;
import buffers.PoolLimits;

import cache.BitmapEntry;

import coil.memory.MemoryCache$Key;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TypedBuffer {
    public Object data;
    public final int kind;
    public int position;

    private static final int PARSING = 0;
    private static final int IN_OR_C2S = 1;
    private static final int REC = 3;
    private static final int REC1 = 4;

    public TypedBuffer(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Code 3, format "x=%d" and argument 5 give data "x=5", which toString renders as "3: x=5".
     */
    public TypedBuffer(int code, String format, Object[] args) {
        this.kind = PARSING;
        this.data = String.format(format, args);
        this.position = code;
    }

    public TypedBuffer(byte[] bytes, int length) {
        this.kind = REC1;
        this.data = bytes;
        this.position = length;
    }

    public boolean isSet() {
        return data != null;
    }

    public void release() {
        // Returns the array to the shared pool while the pool stays below its size limit.
        CharArrayPool pool = CharArrayPools.SHARED;
        char[] array = (char[]) data;
        synchronized (pool) {
            int charsTotal = pool.charsTotal;
            if (array.length + charsTotal < PoolLimits.MAX_CHARS) {
                pool.charsTotal = charsTotal + array.length;
                pool.arrays.addLast(array);
            }
        }
    }

    public TypedBuffer(int kind) {
        this.kind = kind;
        switch (kind) {
            case REC:
                position = 0;
                data = new StringBuilder();
                return;
            case 5:
                data = new LinkedHashMap<>();
                return;
            // Kinds other than 3 and 5 get no data and position 255; kind 5 keeps position at 0,
            // so its put counter starts from zero.
            default:
                position = 255;
                data = null;
                return;
        }
    }

    public void append(String str) {
        int length = str.length();
        if (length == 0) return;
        ensureCapacity(position, length);

        char[] buffer = (char[]) data;
        int offset = position;

        str.getChars(0, str.length(), buffer, offset);

        position += length;
    }

    public void ensureCapacity(int size, int additional) {
        int required = additional + size;
        char[] current = (char[]) data;

        // Grows to the larger of twice size and size plus additional: with size 8, additional 5
        // and length 10 the array becomes 16 long, while additional 30 gives 38.
        if (current.length <= required) {
            // grow to at least twice the current size
            int doubled = size * 2;
            int newSize = required < doubled ? doubled : required;
            char[] buffer = Arrays.copyOf(current, newSize);

            data = buffer;
        }
    }

    /**
     * Keeps each key's list ordered from highest to lowest priority: the loop skips
     * higher-priority entries, then at the first entry of equal or lower priority either replaces
     * it when it holds this same bitmap or inserts before it; reaching the end appends.
     */
    public synchronized void putBitmap(MemoryCache$Key key, Bitmap bitmap, Map map, int priority) {
        LinkedHashMap cache = (LinkedHashMap) data;
        ArrayList existing = (ArrayList) cache.get(key);
        if (existing == null) {
            existing = new ArrayList();
            cache.put(key, existing);
        }
        ArrayList entries = existing;

        int identityHashCode = System.identityHashCode(bitmap);
        BitmapEntry newEntry = new BitmapEntry(identityHashCode, new WeakReference(bitmap), map, priority);

        int size = entries.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                entries.add(newEntry);
                break;
            }

            BitmapEntry ref = (BitmapEntry) entries.get(index);
            if (priority < ref.priority) {
                index++;
            } else {
                int refHash = ref.identityHashCode;
                Reference reference = ref.bitmap;
                // The identity hash is a cheap first filter; the reference comparison confirms it
                // is the same object.
                if (refHash == identityHashCode && reference.get() == bitmap) {
                    entries.set(index, newEntry);
                } else {
                    entries.add(index, newEntry);
                }
                break;
            }
        }
        // The counter is read before incrementing, so after a sweep resets it to 0, the eleventh
        // put sees 10 and runs evictCleared.
        if (position++ >= 10) {
            evictCleared();
        }
    }

    public void evictCleared() {
        position = 0;
        Iterator iterator = ((LinkedHashMap) data).values().iterator();
        while (iterator.hasNext()) {
            ArrayList entries = (ArrayList) iterator.next();
            // A list with zero or one entry stays only while its bitmap is still reachable.
            if (entries.size() <= 1) {
                BitmapEntry ref = (BitmapEntry) kotlin.collections.b.t0(entries);
                Bitmap bitmap = null;
                if (ref != null) {
                    Reference reference = ref.bitmap;
                    if (reference != null) {
                        bitmap = (Bitmap) reference.get();
                    }
                }
                if (bitmap == null) iterator.remove();
            } else {
                int size = entries.size();
                int removed = 0;
                for (int index = 0; index < size; index++) {
                    // Each removal shifts later entries left: with three entries whose first two
                    // are cleared, both are removed at slot 0 and the third stays at slot 0.
                    int adjusted = index - removed;
                    if (((BitmapEntry) entries.get(adjusted)).bitmap.get() == null) {
                        entries.remove(adjusted);
                        removed++;
                    }
                }
                if (entries.isEmpty()) iterator.remove();
            }
        }
    }

    @Override public String toString() {
        switch(kind) {
            case PARSING:
                return this.position+": "+(String)this.data;
            case IN_OR_C2S:
                char[] chars = (char[]) this.data;
                return new String(chars, 0, this.position);
            default:
                return super.toString();
        }
    }
}
