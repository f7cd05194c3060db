/*
 * A ResultState subtype with no fields: every ErrorResult equals every other, shares one fixed
 * hash code and prints a fixed error message.
 */
package app.monitor;

public final class ErrorResult extends ResultState {
   @Override
   public final String toString() {
      return "Error(message=There was an error)";
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ErrorResult)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return -882229240;
   }
}
