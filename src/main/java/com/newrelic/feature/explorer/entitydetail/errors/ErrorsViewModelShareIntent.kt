/*
 * Fills the share-link parameters for the errors screen. It fetches the current account id, sets a
 * fixed launcher, and adds a platform state filter over serverless function entity types with the
 * model's time and account. It then sets a main pane for the entity guid, using the current
 * group-by as the facet label and attribute.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import com.newrelic.core.link.ShareLinkProvider

internal class ErrorsViewModelShareIntent(private val model: ErrorsViewModel) : (ShareLinkProvider.ParamsScope) -> Unit {
    override operator fun invoke(builder: ShareLinkProvider.ParamsScope) {
        // The account id is looked up each time a share is built, so it follows whichever account
        // is current at that moment.
        val accountId = model.accountProvider.getCurrentUserAndAccountId().accountId
        builder.launcher("nr1-core.launcher")
            .platformState(
                "(domain IN ('INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA') AND type IN ('AWSLAMBDAFUNCTION', 'AWSLAMBDAFUNCTIONALIAS', 'AWSLAMBDAREGION', 'AWSSTATESACTIVITY', 'AWSSTATESAPIUSAGE', 'AWSSTATESLAMBDAFUNCTION', 'AWSSTATESSERVICE', 'AWSSTATESSERVICEINTEGRATION', 'AWSSTATESSTATEMACHINE', 'AZUREFUNCTIONSAPP', 'GCPCLOUDFUNCTION'))",
                model.time,
                accountId
            )
            .main(
                "lambda.invocations",
                mapOf(
                    "entityGuid" to model.guid,
                    "facets" to mapOf(
                        "label" to model.groupBy.label,
                        "attributes" to listOf(model.groupBy.key)
                    )
                )
            )
    }
}
