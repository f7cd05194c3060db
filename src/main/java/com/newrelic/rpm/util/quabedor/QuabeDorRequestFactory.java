/*
 * Builds a NerdQuery whose GraphQL text asks the current account for the application agent with
 * the given id, including its name, language, and real agents' ids and hosts.
 */
package com.newrelic.rpm.util.quabedor;

import com.newrelic.rpm.model.quabedor.NerdQuery;

public class QuabeDorRequestFactory {
    public static NerdQuery getNerdQuery(long appId) {
        NerdQuery query = new NerdQuery();

        query.setQuery("{currentUser{currentAccount{agent(id:"+appId+", type:APPLICATION) {id, name, language, realAgents { id, host }}}}}");

        return query;
    }
}
