package app.entitydetail;

import java.util.List;

import collect.ArrayUtils;

public abstract class PillDetailRoutes {
   /**
    * Four routes; each name equals the matching entity detail route's name.
    */
   public static final List routes = ArrayUtils.listOf(new PillDetailRoute[]{PillTransactionsDetail.TRANSACTIONS, PillErrorsDetail.ERRORS, PillDatabasesDetail.DATABASES, PillExternalServicesDetail.EXTERNAL_SERVICES});
}
