/*
 * Value type for an error position that holds only a start offset. Equality, hashing and the
 * printed form all depend on that one field, so two instances with the same start behave as the
 * same map key.
 */
package app.galvedor.range;

public final class ErrorRange {
    public final int start;

    public ErrorRange(int i) {
        this.start = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorRange)) {
            return false;
        }
        return this.start == ((ErrorRange) obj).start;
    }

    public final int hashCode() {
        return Integer.hashCode(this.start);
    }

    public final String toString() {
        return "ErrorRange(start=" + this.start + ")";
    }
}
