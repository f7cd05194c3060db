package authdomain

import com.newrelic.core.account.entity.User
import com.newrelic.login.query.GetUserOtherDomainsQuery

/**
 * The authentication domains of the possible-authentication-domains response as the user's
 * [User.AuthenticationDomain]s. Missing text fields become empty, a missing user id -1.
 */
fun List<GetUserOtherDomainsQuery.Response.Data>.toListAuthenticationDomain(): List<User.AuthenticationDomain> =
    map { data ->
        User.AuthenticationDomain(
            domainId = data.authenticationDomainId,
            domainName = data.authenticationDomainName.orEmpty(),
            authenticationType = data.authenticationType.orEmpty(),
            loginUrl = data.loginUrl.orEmpty(),
            organizationId = data.organizationId.orEmpty(),
            organizationName = data.organizationName.orEmpty(),
            userId = data.userId?.toLong() ?: -1L
        )
    }
