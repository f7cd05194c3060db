package app.time2;

import com.newrelic.common.date.NRTime;

public final class CompareItem extends TimedItem {
    public boolean isCompare;
    public NRTime.CompareType compareType;

    public CompareItem(final NRTime time) {
        super(time);
    }

    /**
     * Equality ignores the inherited time: items with different times but equal flags compare
     * equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompareItem)) {
            return false;
        }
        final CompareItem compareItem = (CompareItem)other;
        // Both fields are mutable; changing them after insertion into a hash collection breaks
        // lookups.
        return this.isCompare == compareItem.isCompare && this.compareType == compareItem.compareType;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException while compareType is still null.
        return this.compareType.hashCode() + Boolean.hashCode(this.isCompare) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CompareItem(isCompare=");
        sb.append(this.isCompare);
        sb.append(", compareType=");
        sb.append(this.compareType);
        sb.append(")");
        return sb.toString();
    }
}
