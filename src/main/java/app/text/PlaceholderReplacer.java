/*
 * Applies every key-to-value text substitution from a map to a string and returns the rewritten
 * text.
 */
package app.text;

import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public abstract class PlaceholderReplacer {
   public static final String replaceAll(String text, Map replacements) {
      for (Map.Entry entry : (Set<Map.Entry>) replacements.entrySet()) {
         // Replacements run in the map's iteration order and are case-sensitive, each one working
         // on the previous output; with "a"→"b" and then "b"→"c", "a" ends as "c".
         text = StringsKt.replace(text, (String) entry.getKey(), (String) entry.getValue(), false);
      }

      return text;
   }
}
