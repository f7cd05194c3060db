/*
 * Provider whose target is attached after construction; get forwards each call to that target.
 */
package app.di4;

import inject.ProviderFactory;

public final class DelegatingProvider implements ProviderFactory {

   public ProviderFactory delegate;

   /**
    * The delegate may be set only once; a second call throws IllegalStateException.
    */
   public static void setDelegate(DelegatingProvider delegatingProvider, ProviderFactory delegate) {
      if (delegatingProvider.delegate == null) {
         delegatingProvider.delegate = delegate;
      } else {
         throw new IllegalStateException();
      }
   }

   @Override
   public final Object get() {
      ProviderFactory current = this.delegate;
      if (current != null) {
         Object value = current.get();
         return value;
      } else {
         // Calling get before setDelegate throws.
         throw new IllegalStateException();
      }
   }
}
