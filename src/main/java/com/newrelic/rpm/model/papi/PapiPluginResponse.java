package com.newrelic.rpm.model.papi;

/**
 * Written from its callers in the older activities: the answer type of PapiService's
 * getPluginMenuItemsForAccountId (/v2/plugins.json); no member of it is read in the tree.
 */
public class PapiPluginResponse {
}
