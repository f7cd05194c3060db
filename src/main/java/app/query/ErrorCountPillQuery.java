/*
 * Builds the NRQL count query behind an entity's error-count pill, with variant picking the event
 * type counted: 0 gives JavaScriptError, 1 gives MobileCrash and anything else gives
 * MobileHandledException. Each query counts matching events as 'displayValue', scoped to a single
 * account and a single entity, over the since clause derived from the interval.
 */
package app.query;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.nrql.api.Nrql;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import nrql.NrqlClausesKt;

public final class ErrorCountPillQuery extends EntityPillListQuery {
   public final int variant;

   public ErrorCountPillQuery(Moshi moshi, int variant) {
      super(moshi);
      this.variant = variant;
   }

   @Override
   public final Nrql getNrql(String accountId, String tab, String entityGuid, NRTime interval) {
      switch (this.variant) {
         case 0 -> {
            List eventTypes = Collections.singletonList("JavaScriptError");
            List accountIds = Collections.singletonList(accountId);
            // Matches the guid under either attribute name; e.g. guid ABC gives (entity.guid =
            // 'ABC' OR entityGuid = 'ABC').
            String clause = "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "')";
            Nrql query = new Nrql("count(*) as 'displayValue' ", eventTypes, clause, null, NrqlClausesKt.sinceClause(interval), null, accountIds, null, "20", null, null, false);
            return query;
         }
         case 1 -> {
            List eventTypes = Collections.singletonList("MobileCrash");
            List accountIds = Collections.singletonList(accountId);
            String clause = "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "')";
            Nrql query = new Nrql("count(*) as 'displayValue' ", eventTypes, clause, null, NrqlClausesKt.sinceClause(interval), null, accountIds, null, "20", null, null, false);
            return query;
         }
         default -> {
            List eventTypes = Collections.singletonList("MobileHandledException");
            List accountIds = Collections.singletonList(accountId);
            String clause = "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "')";
            Nrql query = new Nrql("count(*) as 'displayValue' ", eventTypes, clause, null, NrqlClausesKt.sinceClause(interval), null, accountIds, null, "20", null, null, false);
            return query;
         }
      }
   }

   /**
    * Every variant returns an empty unit string, whatever the sort value.
    */
   @Override
   public final String getUnitFromSortBy(String sort) {
      switch (this.variant) {
         case 0:
            return "";
         case 1:
            return "";
         default:
            return "";
      }
   }
}
