// Stand-in for android.support.v4.util.SparseArrayCompat (support library): an int-keyed map, sorted by key.
package android.support.v4.util;

import java.util.TreeMap;

public class SparseArrayCompat<E> implements Cloneable {
    private TreeMap<Integer, E> map = new TreeMap<>();

    public SparseArrayCompat() {}

    /**
     * The capacity is ignored here, whereas the support class presizes its arrays with it.
     */
    public SparseArrayCompat(int initialCapacity) {}

    public E get(int key) { return map.get(key); }
    public E get(int key, E valueIfKeyNotFound) { E v = map.get(key); return v == null && !map.containsKey(key) ? valueIfKeyNotFound : v; }
    public void put(int key, E value) { map.put(key, value); }
    public void append(int key, E value) { map.put(key, value); }
    public void delete(int key) { map.remove(key); }
    public void remove(int key) { map.remove(key); }
    public int size() { return map.size(); }
    public void clear() { map.clear(); }
    public boolean containsKey(int key) { return map.containsKey(key); }
    public int indexOfKey(int key) { return map.containsKey(key) ? map.headMap(key).size() : ~map.headMap(key).size(); }

    public int keyAt(int index) {
        int i = 0;
        // Walks the keys, which takes linear time, where the support class reads one array slot.
        for (Integer k : map.keySet()) if (i++ == index) return k;
        throw new ArrayIndexOutOfBoundsException(index);
    }

    public E valueAt(int index) { return map.get(keyAt(index)); }

    @Override
    @SuppressWarnings("unchecked")
    public SparseArrayCompat<E> clone() {
        try {
            SparseArrayCompat<E> c = (SparseArrayCompat<E>) super.clone();
            c.map = new TreeMap<>(map);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() { return map.toString(); }
}
