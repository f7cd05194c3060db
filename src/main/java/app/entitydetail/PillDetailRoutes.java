/*
 * Lists the four pill-detail singletons (transactions, errors, databases and external services) in
 * a fixed iteration order.
 */
package app.entitydetail;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PillDetailRoutes {
   public static final List routes = CollectionsKt.listOf(new PillDetailRoute[]{PillTransactionsDetail.TRANSACTIONS, PillErrorsDetail.ERRORS, PillDatabasesDetail.DATABASES, PillExternalServicesDetail.EXTERNAL_SERVICES});
}
