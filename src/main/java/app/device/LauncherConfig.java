/*
 * Builds default settings as an insertion-ordered map with one "launcher" entry, whose value is a
 * nested map holding an "id" string.
 */
package app.device;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LauncherConfig {
   public final LinkedHashMap<String, Object> defaults;

   public LauncherConfig() {
      super();
      Pair[] pairs = new Pair[]{new Pair<>("launcher", MapsKt.mapOf(new Pair<>("id", "nr1-core.launcher")))};
      LinkedHashMap<String, Object> map = MapsKt.linkedMapOf(pairs);
      this.defaults = map;
   }
}
