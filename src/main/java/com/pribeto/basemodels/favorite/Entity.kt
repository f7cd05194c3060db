/*
 * Describes one entity as an immutable value in which every field has a default, so callers pass
 * only what they have. All fields are nullable except guid and isFavorite, which isFavorite
 * defaults to false.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class Entity(val account: EntityAccount? = null,
                  val accountId: Int? = null,
                  val alertSeverity: String? = null,
                  val domain: String? = null,
                  val entityType: String? = null,
                  val guid: String = "",
                  val name: String? = null,
                  val reporting: Boolean? = null,
                  val summaryMetrics: List<SummaryMetric>? = null,
                  val tags: List<Tag>? = null,
                  val type: String? = null,
                  val agentInstallType: String? = null,
                  val language: String? = null,
                  val applicationId: String? = null,
                  val uiTemplates: List<UiTemplate>? = null,
                  val goldenMetrics: GoldenMetrics? = null,
                  val alertViolations: List<Violation>? = null,
                  val recentAlertViolations: List<Violation>? = null,
                  val dashboardParentGuid: String? = null,
                  val isFavorite: Boolean = false)
