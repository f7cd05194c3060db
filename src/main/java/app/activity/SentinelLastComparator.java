/*
 * Orders Long values ascending but puts the sentinel before every other value, despite the class
 * name. Each of the three mode branches has identical code, so mode never changes the ordering.
 */
package app.activity;

import java.util.Comparator;

public final class SentinelLastComparator implements Comparator {
  // <editor-fold defaultstate="collapsed" desc="Identity">
  public final int mode;
  public final long sentinel0;
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Creation">
  public SentinelLastComparator( long sentinel, int mode) {
    this.mode = mode;
    this.sentinel0 = sentinel;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Comparison">
  @Override
  public final int compare( Object first, Object second) {
    switch (this.mode) {
      case 1:
        // Arguments must be Long or the cast throws ClassCastException.
        long lhs = ((Long) first).longValue();
        long rhs = ((Long) second).longValue();
        long invalid = this.sentinel0;
        // With sentinel Long.MAX_VALUE, sorting 5, MAX, 2 gives MAX, 2, 5: a sentinel on the left
        // returns -1, a sentinel on the right returns 1, and two sentinels compare equal.
        if ( lhs != invalid ) {
          if ( rhs != invalid ) {
            if (lhs == rhs) {
              return 0;
            } else if (lhs <= rhs) {
              return -1;
            }
          }
          return 1;
        }
        return rhs == invalid ? 0 : -1;
      case 2:
        long lhs0 = ((Long) first).longValue();
        long rhs0 = ((Long) second).longValue();
        long invalid0 = this.sentinel0;
        if ( lhs0 != invalid0 ) {
          if ( rhs0 != invalid0 ) {
            if (lhs0 == rhs0) {
              return 0;
            } else if (lhs0 <= rhs0) {
              return -1;
            }
          }
          return 1;
        }
        return rhs0 == invalid0 ? 0 : -1;
      default:
        long lhs1 = ((Long) first).longValue();
        long rhs1 = ((Long) second).longValue();
        long invalid1 = this.sentinel0;
        if ( lhs1 != invalid1 ) {
          if ( rhs1 != invalid1 ) {
            if (lhs1 == rhs1) {
              return 0;
            } else if (lhs1 <= rhs1) {
              return -1;
            }
          }
          return 1;
        }
        return rhs1 == invalid1 ? 0 : -1;
    }
  }
  // </editor-fold>
}
