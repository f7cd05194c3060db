/*
 * Builds the GraphQL text and variable objects used to run NRQL queries. A body from one of the
 * template functions is paired with variables from the matching builder: the single-account bodies
 * declare $id and $nrql, filled by getNrqlVariables, and the cross-account body declares $accounts
 * and $nrql, filled by getCrossAccountNrqlVariables. Both builders run the NRQL through
 * escapeForNrql before storing it, and the key constants spell the variable names used inside the
 * templates.
 */
package com.pribeto.basemodels.nrql

import androidx.annotation.Keep
import com.pribeto.basemodels.common.escapeForNrql

@Keep
open class NerdQuery(val query: String, open val variables: Variables? = null) {

    @Keep
    open class Variables

    @Keep
    data class NrqlQueryVariables(val id: Long, val nrql: String) : Variables()

    @Keep
    data class CrossAccountNrqlQueryVariables(val accounts: List<Long>, val nrql: String) : Variables()

    @Keep
    data class QueryVariables(val query: String) : Variables()

    companion object {
        private const val QUERY = "query"
        const val ACC_ID_KEY = "id"
        const val ACCS_ID_KEY = "ids"
        const val NRQL_KEY = "nrql"
        const val ACCOUNTS_KEY = "accounts"

        /**
         * Creates the variables for a cross account query
         *
         * @param accounts List<Long>
         * @param nrql String
         */
        fun getCrossAccountNrqlVariables(accounts: List<Long>, nrql: String): Variables {
            return CrossAccountNrqlQueryVariables(accounts, nrql.escapeForNrql())
        }

        /**
         * Uses the Nrql's toString text, so both overloads escape the same way.
         */
        fun getCrossAccountNrqlVariables(accounts: List<Long>, nrql: Nrql): Variables {
            return getCrossAccountNrqlVariables(accounts, nrql.toString())
        }

        /**
         * Creates the variables for a single account query
         *
         * @param id Long
         * @param nrql String
         */
        fun getNrqlVariables(id: Long, nrql: String): Variables {
            return NrqlQueryVariables(id, nrql.escapeForNrql())
        }

        fun getNrqlVariables(id: Long, nrql: Nrql): Variables {
            return getNrqlVariables(id, nrql.toString())
        }

        /**
         * With defaults this yields: query NrqlQuery ( $accounts:[Int!]!, $nrql: Nrql!) { actor {
         * nrql(accounts: $accounts, query: $nrql, timeout: 15) { results totalResult } } }; each
         * \$ emits a literal dollar sign before the key name.
         */
        fun getCrossAccountNrqlActorBody(queryName: String = "NrqlQuery", timeout: Int = 15) =
            "query $queryName" +
                    " ( \$$ACCOUNTS_KEY:[Int!]!, \$$NRQL_KEY: Nrql!)" +
                    " { actor { nrql(accounts: \$$ACCOUNTS_KEY, query: \$$NRQL_KEY, timeout: $timeout) { results totalResult } } }"

        fun getNrqlActorBody(queryName: String = "NrqlQuery", timeout: Int = 15) =
            "query $queryName" +
                    " ( \$$ACC_ID_KEY:Int!, \$$NRQL_KEY: Nrql!)" +
                    " { actor { account(id: \$$ACC_ID_KEY) { nrql (query: \$$NRQL_KEY, timeout: $timeout) { results totalResult } } } }"

        /**
         * Same as getNrqlActorBody except the selection also asks for rawResponse.
         */
        fun getNrqlActorBodyWithRawResponse(queryName: String = "NrqlQuery", timeout: Int = 15) =
            "query $queryName" +
                    " ( \$$ACC_ID_KEY:Int!, \$$NRQL_KEY: Nrql!)" +
                    " { actor { account(id: \$$ACC_ID_KEY) { nrql (query: \$$NRQL_KEY, timeout: $timeout) { results rawResponse totalResult } } } }"

        /**
         * Goes through currentUser and nrdbQuery rather than actor, defaults to a timeout of 30
         * and selects only results.
         */
        fun getNrqlCurrentUserAccountBody(queryName: String = "NrqlQuery", timeout: Int = 30) =
            "query $queryName" +
                    " ( \$$ACC_ID_KEY:Int!, \$$NRQL_KEY: Nrql!)" +
                    " { currentUser { account(id: \$$ACC_ID_KEY) { nrdbQuery(nrql: \$$NRQL_KEY, timeout: $timeout) { "+
                    "results " +
                    "} } } }"

        /**
         * Takes no account id: it targets currentAccount, declares only $nrql and fixes the name
         * and the timeout of 15.
         */
        fun getNrqlCurrentUserQuery() = "query NrdbQuery(\$nrql: Nrql!) { currentUser { " +
                "currentAccount { nrdbQuery(nrql: \$nrql, timeout: 15) " +
                "{ results } }" +
                "}}"

        // collapses line breaks and runs of whitespace in the query into single spaces
        fun formatQueryString(nrql: String) = "/\n|\r/g".toRegex().replace(nrql.trim(), "")
            .replace("\\\\n", " ")
            .replace("\n", " ")
            .replace("\\s+".toRegex(), " ")
    }
}
