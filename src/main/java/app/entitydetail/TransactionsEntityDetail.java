/*
 * Shared singleton route for the transactions entity-detail screen, named from one base string.
 */
package app.entitydetail;

public final class TransactionsEntityDetail extends EntityDetailRoute {
   public static final TransactionsEntityDetail TRANSACTIONS = new TransactionsEntityDetail("apm_entity_detail_transactions");

   public TransactionsEntityDetail(String name) {
      super(name);
   }
}
