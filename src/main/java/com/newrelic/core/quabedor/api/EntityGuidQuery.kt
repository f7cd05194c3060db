/*
 * Holds a lazily built GraphQL query that loads one entity by GUID, with a variables type whose
 * guid field fills the query's $guid argument. The base selection applies to every entity. Inline
 * fragments add fields only when the entity has the named outline type.
 */
package com.newrelic.core.quabedor.api

/**
 * Query to fetch an entity from QuabeDor based on a known GUID
 */
abstract class EntityGuidQuery {

    /**
     * Serialized as the request variables, so the property must stay named guid to bind $guid in
     * the query text.
     */
    data class QueryVariables(
        val guid: String
    ) : graphql.QueryVariables()

    companion object {
        /**
         * Built once on first access, and trimIndent strips the common leading whitespace. Each
         * ${"$"} yields a literal dollar sign, because a bare $ in a raw string starts a Kotlin
         * template. GraphQL merges fields repeated inside fragments, such as alertSeverity, with
         * the base selection, so they come back once.
         */
        internal val query by lazy {
            """query (${"$"}guid: String!) {
              actor {
                entity(guid: ${"$"}guid) {
                  type
                  domain
                  entityType
                  guid
                  name

                  alertSeverity
                  permalink
                  accountId
                  reporting

                  ... on AlertableEntityOutline {
                    alertSeverity
                  }

                  ... on AgentEnvironmentEntityOutline {
                    accountId
                    alertSeverity
                    domain
                    guid
                    language
                    name
                    reporting
                    type

                    agentEnvironment {
                      reporting
                      providedAttributes {
                        applicationVersion
                        awsAccountId
                        instanceIntegration
                        shippingConfig
                        shippingConfigLoad
                        shippingMetrics
                        shippingSpans
                      }
                      detectedIssues {
                        id
                        issueTypeName
                        severity
                        message
                        options {
                          recommendation
                        }
                      }
                      configuredAttributes {
                        agentVersion
                        distMethod
                        distName
                        distVersion
                        hostDisplayName
                        language
                        languageVersion
                        osName
                        osVersion
                        processArchitecture
                        vendor
                      }
                      discoveredAttributes {
                        hostCpuSteal
                        hostIpAddress
                        hostMemTotal
                        hostMemUtilization
                        pidList
                        inferredPkgManager
                        isContainerized
                        packages
                      }
                    }
                  }

                  ... on BrowserApplicationEntityOutline {
                    accountId
                    applicationId
                    loaderSnippet
                    reporting
                    alertSeverity
                  }
                }
              }
            }""".trimIndent()
        }
    }
}
