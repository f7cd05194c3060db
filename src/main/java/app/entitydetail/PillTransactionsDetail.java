/*
 * Pill-detail singleton for transactions; it shares its base name with the transactions entity
 * route.
 */
package app.entitydetail;

public final class PillTransactionsDetail extends PillDetailRoute {
   public static final PillTransactionsDetail TRANSACTIONS = new PillTransactionsDetail("apm_entity_detail_transactions");

   public PillTransactionsDetail(String name) {
      super(name);
   }
}
