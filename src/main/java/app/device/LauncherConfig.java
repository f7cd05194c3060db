package app.device;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.c_2;
import app.maps.MapBuilder2;

public final class LauncherConfig {
   /**
    * Holds a single "launcher" entry; LinkedHashMap keeps insertion order.
    */
   public final LinkedHashMap defaults;

   public LauncherConfig() {
      super();
      Pair[] pairs = new Pair[]{new Pair<>("launcher", MapBuilder2.mapOf("id", "nr1-core.launcher"))};
      LinkedHashMap map = c_2.B(pairs);
      this.defaults = map;
   }
}
