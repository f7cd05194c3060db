/*
 * An ErrorState with no fields whose instances all equal each other, with one constant hash code
 * and a fixed retrieval-problem message.
 */
package app.monitor;

public final class RetrievalError extends ErrorState {
   @Override
   public final String toString() {
      return "Error(message=There was a problem retrieving the data)";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RetrievalError)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 771951661;
   }
}
