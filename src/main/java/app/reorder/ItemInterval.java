/*
 * Immutable pair of a float start position and an int size, with hand-written value equality,
 * hashing and string form.
 */
package app.reorder;

public final class ItemInterval {
  public final float start;
  public final int size;

  public ItemInterval(float start, int size) {
    this.start = start;
    this.size = size;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ItemInterval)) {
      return false;
    }
    ItemInterval that = (ItemInterval) other;
    // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==;
    // Float.hashCode below agrees with it.
    return (Float.compare(this.start, that.start) == 0) && (size == that.size);
  }

  @Override
  public final int hashCode() {
    int hash = Float.hashCode(start) * 31;
    return Integer.hashCode(size) + hash;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ItemInterval(start=");
    sb.append(start);
    sb.append(", size=");
    sb.append(size);
    sb.append(')');
    return sb.toString();
  }
}
