/*
 * Declares the operations for loading incident lists, plugin components, rollups and items through
 * a public API, and for switching account. Every method except getRollupsForType returns void, so
 * those results do not come back from the call itself. The two paged incident-list methods carry
 * @Trace with the network metric category.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.instrumentation.MetricCategory;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.rollup.RollupModel;

import java.util.Map;

public abstract interface IndexDAO {
   /**
    * As an interface field, TAG is implicitly public static final and holds the fully qualified
    * interface name.
    */
   String TAG = IndexDAO.class.getName();

   public abstract void getIncidentsList(String type);

   @Trace(
      category = MetricCategory.NETWORK
   )
   public abstract void searchIncidentList(String type, String query, String order, int page);

   @Trace(
      category = MetricCategory.NETWORK
   )
   public abstract void getIncidentList(String type, String order, int page);

   public abstract void getPluginComponents(Map<String, String> params);

   /**
    * The only method here that returns its result directly to the caller.
    */
   public abstract RollupModel getRollupsForType(int type);

   void getFilteredCoreItemsForLabelsAndRollups(int type, Map<String, String> filters);

   public abstract void getItemsFromPublicAPI(int type);

   public abstract void getItemsFromPublicAPIWithQuery(int type, Map<String, String> query);

   /**
    * Takes the next page as a string rather than a page number, unlike the paged incident-list
    * methods.
    */
   public abstract void getNextPageItemsFromPublicAPI(int type, String nextPage);

   public abstract void refreshDataWithNewAccount(NRAccount account);

   public abstract void setCurrentAccount(NRAccount account);
}
