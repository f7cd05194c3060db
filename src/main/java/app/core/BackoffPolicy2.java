/*
 * Stateless value type with one shared DEFAULT instance: all instances are equal, share one
 * constant hash, and print text from StringLookup key 74 with the literal shown.
 */
package app.core;

import app.text.StringLookup;

public final class BackoffPolicy2 {
    public static final BackoffPolicy2 DEFAULT = new BackoffPolicy2();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackoffPolicy2)) {
            return false;
        }
        // No fields exist, so there is nothing further to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1323275800;
    }

    @Override
    public final String toString() {
        return StringLookup.get(74, "policy=0 initial_backoff=30 maximum_backoff=3600");
    }
}
