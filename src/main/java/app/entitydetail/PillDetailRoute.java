/*
 * Base for pill-detail routes: from one base name it derives a route name and a deep-link pattern,
 * with fixed argument keys.
 */
package app.entitydetail;

import app.compose.helpers.ComposeHelpers;

public abstract class PillDetailRoute {
   public final String routeName;
   public final String guidArg;
   public final String keyArg;
   public final String timeArg;
   public final String deepLink;

   public PillDetailRoute(String name) {
      // "apm_entity_detail_errors" becomes "apm_entity_detail_errors_pill_detail_route", so it
      // never collides with the entity route's "_route" name.
      this.routeName = name.concat("_pill_detail_route");
      this.guidArg = "guid_arg";
      this.keyArg = "key_arg";
      this.timeArg = "time_arg";
      // The template's placeholders {guid_arg}, {key_arg} and {time_arg} must stay in step with
      // the key fields above.
      this.deepLink = ComposeHelpers.concatThreeStrings("nr-link://", name, "_nested/{guid_arg}/@{key_arg}?time={time_arg}");
   }
}
