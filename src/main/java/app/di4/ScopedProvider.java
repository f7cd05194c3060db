/*
 * Caches the first value from a wrapped provider and returns it on every later get, using
 * double-checked locking on the volatile instance field.
 */
package app.di4;

import inject.ProviderFactory;

public final class ScopedProvider implements ProviderFactory {
   public static final Object UNINITIALIZED = new Object();
   public volatile ProviderFactory factory;
   public volatile Object instance;

   public static ProviderFactory of(ProviderFactory provider) {
      // Wrapping is idempotent, so an already scoped provider is returned as it is.
      if (provider instanceof ScopedProvider) {
         return provider;
      } else {
         ScopedProvider scoped = new ScopedProvider();
         // The UNINITIALIZED sentinel, not null, marks an empty cache, so a null result is cached
         // too.
         scoped.instance = UNINITIALIZED;
         scoped.factory = provider;
         return scoped;
      }
   }

   @Override
   public final Object get() {
      Object result = this.instance;
      Object uninitialized = UNINITIALIZED;
      if (result == uninitialized) {
         synchronized(this) {
            result = this.instance;
            if (result == uninitialized) {
               result = this.factory.get();
               // If factory.get re-entered this method on the same thread and stored a different
               // value, the conflict raises an error.
               Object current = this.instance;
               if (current != uninitialized && current != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                          + current + " & " + result + ". This is likely due to a circular dependency.");
               }
               this.instance = result;
               // Clearing the factory releases it once the value is cached.
               this.factory = null;
            }
         }
         return result;
      } else {
         return result;
      }
   }
}
