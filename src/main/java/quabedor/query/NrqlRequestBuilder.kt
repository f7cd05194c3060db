/*
 * BUILDS THE PARTS OF A GRAPHQL REQUEST THAT RUNS AN NRQL QUERY: THE QUERY BODY, THE HOST URLS AND
 * THE HEADERS. toRequest FILLS THE BODY'S $id, $ids AND $nrql VARIABLES FROM ONE ACCOUNT ID. THAT
 * ID GOES IN BOTH AS THE SINGLE ID AND AS A ONE-ELEMENT LIST, ALONG WITH THE NRQL TEXT, AND THE
 * DEFAULT TIMEOUT OF 30 IS USED.
 */
package quabedor.query

import app.env.AuthProvider
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.cds.CdsRequestFactory
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.data.homescreen.query.Variables
import com.newrelic.host.DynamicHost

abstract class NrqlRequestBuilder {

    /**
     * THE TIMEOUT IS WRITTEN INTO THE QUERY TEXT, NOT PASSED AS A VARIABLE. THE DOLLAR SIGNS ARE
     * ESCAPED SO THEY STAY GRAPHQL VARIABLE REFERENCES INSTEAD OF KOTLIN TEMPLATES.
     */
    fun getNrqlAccountNameBody(queryName: String = "NrqlQuery", timeout: Int = 30): String =
        "query $queryName ( \$id:Int!, \$ids:[Int!]!, \$nrql: Nrql!) { actor { user { id }  account(id: \$id) { name id }  nrql (accounts: \$ids, query: \$nrql, timeout: $timeout) { results } } } "

    /**
     * THE PATH COMES FROM THE CDS DEFAULT VALUES, AND secure IS PASSED AS isStaging WHEN RESOLVING
     * THE HOST.
     */
    fun getCdsUrl(accountId: Long, secure: Boolean, region: String, cdsDefaultValues: Map<String, Any>): String =
        "https://${DynamicHost.CDS.resolveHost(region = region, isStaging = secure)}${CdsRequestFactory.getCdsUrl(cdsDefaultValues)}"

    /**
     * THE ACCOUNT ID BECOMES A PATH SEGMENT, AS IN /accounts/42/graphql.
     */
    fun getGraphUrl(accountId: Long, secure: Boolean, region: String): String =
        "https://${DynamicHost.QUABEDOR.resolveHost(region = region, isStaging = secure)}/accounts/$accountId/graphql"

    /** AUTH HEADER OF THE GIVEN TOKEN TYPE MERGED WITH THE QUERY SOURCE HEADERS */
    fun getHeaders(accessToken: String, tokenType: String?, productFeatures: ProductFeatures, feature: Feature): Map<String, String> =
        mapOf(AuthProvider.forTokenType(tokenType).authHeader to accessToken) + KotlinHelpers.buildQueryHeaders(productFeatures, feature)

    fun toRequest(queryName: String, accountId: Long, nrql: Nrql): NerdQuery =
        NerdQuery(getNrqlAccountNameBody(queryName), Variables(accountId, listOf(accountId), nrql.toString()))
}
