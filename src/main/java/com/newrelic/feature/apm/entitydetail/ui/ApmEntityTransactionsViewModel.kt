/*
 * Specializes the shared pill-chart-trace view model for APM transactions by passing its
 * dependencies to the base class. It returns ProductFeatures.APM as its filter, builds an
 * ApmTransactionsConfig from the entity guid and reads that guid from saved navigation state. The
 * current groupBy key drives two overrides: getTitle picks a chart template file name and
 * getDefaultTitle builds a query condition string. Both fall back when groupBy or its key set is
 * null.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmTransactionsConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.entitydetail.TransactionsEntityDetail
import app.features.ProductFeatures
import entity.templates.WidgetTemplateLoader

class ApmEntityTransactionsViewModel(
  widgetTemplateLoader: WidgetTemplateLoader,
  application: Application,
  handle: SavedStateHandle,
  provider: AccountProvider,
  quabedorService: QuabedorServiceV2,
  entityDao: EntityDAOImpl,
  timeStore: EntityTimeStore,
  moshi: Moshi
) : EntityPillChartTraceBaseViewModel(application, handle, provider, quabedorService, entityDao,
    widgetTemplateLoader, moshi, timeStore) {
  override fun createFilter(): ProductFeatures = ProductFeatures.APM

  /**
   * Returns a template file name, not display text. Only the exact keys "web" and "non-web" get
   * their own files, and every other key, such as "all" or "web|x", gets the all-transactions
   * file. Only a null groupBy or keySet reaches super.getTitle().
   */
  override fun getTitle(): String =
    groupBy?.keySet?.let { keySet ->
      when (keySet.key) {
        "web" -> "apm_transaction_charts_web_template.json"
        "non-web" -> "apm_transaction_charts_non_web_template.json"
        else -> "apm_transaction_charts_all_template.json"
      }
    } ?: super.getTitle()

  override fun createConfig(entity: Entity.SummaryMetricEntity): EntityPillChartTraceConfig =
      ApmTransactionsConfig(moshi, entity.guid)

  // Builds the NRQL condition suffix from the "type|subtype" group-by key.
  override fun getDefaultTitle(): String {
    // Example: key "web|x" splits to ["web", "x"] and builds " AND transactionType = 'Web' AND
    // subtype = 'x'". A further leading space is then added, giving two spaces before the first
    // AND. A null groupBy, keySet or key returns "".
    return groupBy?.keySet?.key?.split("|")
        ?.let { items ->
          buildString {
            // Only the exact type "all" adds nothing, and unrecognized types are quoted into the
            // condition as given.
            items.getOrNull(0)?.let { type ->
              when (type) {
                "all" -> ""
                "web" -> " AND transactionType = 'Web'"
                "non-web" -> " AND transactionType = 'Other'"
                else -> " AND transactionType = '$type'"
              }.let(::append)
            }
            // The second token becomes a subtype condition, even when it is empty, and any tokens
            // after it are ignored.
            items.getOrNull(1)?.let {
              append(" AND subtype = '")
              append(it)
              append("'")
            }
          }.let {
            // An empty result, as for key "all", stays "" rather than becoming a lone space.
            if (it.isEmpty()) {
              it
            } else {
              " $it"
            }
          }
        } ?: ""
  }

  /**
   * Throws IllegalStateException when saved state has no value under the transactions guid
   * argument, so the screen must be opened with that argument.
   */
  override fun resolveEntityGuid(handle: SavedStateHandle): String =
      checkNotNull(handle[TransactionsEntityDetail.TRANSACTIONS.guidArg])
}
