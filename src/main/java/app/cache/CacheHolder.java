/*
 * Pairs an empty mutable entries map with the supplied event sink; only the sink is stored.
 */
package app.cache;

import app.callbacks.Supplier;

import android.content.Context;

import java.util.HashMap;

public final class CacheHolder {
   public final HashMap entries = new HashMap<>();
   public final Supplier eventSink;

   public CacheHolder(Context context, Supplier eventSink) {
      this.eventSink = eventSink;
   }
}
