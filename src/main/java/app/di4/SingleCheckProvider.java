/*
 * Lazily caches a wrapped provider's value without locking, so concurrent first calls may each
 * invoke the delegate.
 */
package app.di4;

import inject.ProviderFactory;

public final class SingleCheckProvider implements ProviderFactory {
   public static final Object UNINITIALIZED = new Object();
   public volatile ProviderFactory delegate;
   public volatile Object instance;

   public static ProviderFactory of(ProviderFactory provider) {
      if (!(provider instanceof SingleCheckProvider)) {
         // A ScopedProvider already caches its value, so it is returned without wrapping.
         if (provider instanceof ScopedProvider) {
            return provider;
         }

         SingleCheckProvider singleCheck = new SingleCheckProvider();
         singleCheck.instance = UNINITIALIZED;
         singleCheck.delegate = provider;
         provider = singleCheck;
      }

      return provider;
   }

   @Override
   public final Object get() {
      Object result = this.instance;
      if (result == UNINITIALIZED) {
         ProviderFactory factory = this.delegate;
         // A null delegate means another thread has already finished, so the instance that thread
         // stored is returned.
         if (factory == null) {
            return this.instance;
         }

         result = factory.get();
         this.instance = result;
         this.delegate = null;
      }

      return result;
   }
}
