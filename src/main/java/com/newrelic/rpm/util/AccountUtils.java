/*
 * Picks a default account from a list and sets the Hawthorn flag on each account from a
 * per-account deployment-mode map. Both methods are static and keep no state.
 */
package com.newrelic.rpm.util;

import com.newrelic.rpm.model.login.AccountsResponse;
import com.newrelic.rpm.model.login.NRAccount;

import java.util.HashMap;
import java.util.List;

public class AccountUtils {

    /**
     * Returns the first account that has no auth url and no SAML reauth period in range,
     * falling back to the first account of the list.
     */
    public static NRAccount getDefaultAccountFromAccountsList(List<NRAccount> accountList) {
        NRAccount ret = null;
        for (NRAccount n : accountList) {
            // An account qualifies only if its auth url is null and its saml_reauth lies outside
            // 1..1209600 inclusive; for example, 0 qualifies and 1 does not.
            if (!(n.getAuth_url() != null ||
                    (n.getSaml_reauth() >= 1 && n.getSaml_reauth() <= 1209600))) {
                ret = n;
                break;
            }
        }
        if (ret == null) {
            // An empty list throws IndexOutOfBoundsException here.
            ret = accountList.get(0);
        }

        return ret;
    }

    public static List<NRAccount> updateAccountsForHawthorn(AccountsResponse accountsResponse, HashMap<String, String> deploymentModeMap) {
        // The flags are set on the response's own list, which is then returned.
        List<NRAccount> ret = accountsResponse.getAccounts();
        for (NRAccount n : ret) {
            // The key is the account id as a decimal string, for example 42 becomes "42".
            String deploymentMode = deploymentModeMap.get(String.valueOf(n.getAccountId()));
            if (deploymentMode != null && deploymentMode.length() > 0) {
                // The match is exact and case-sensitive.
                if (deploymentMode.equals("hawthorne") || deploymentMode.equals("partial")) {

                    n.setHawthornEnabled(true);
                } else {
                    n.setHawthornEnabled(false);
                }
            } else {
                n.setHawthornEnabled(false);
            }
        }

        return ret;
    }
}
