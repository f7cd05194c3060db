/*
 * Sends MobileAnalytics custom events through the New Relic agent, adding the current account name
 * and product name to each. Events are recorded only while NewRelic.isStarted() is true and are
 * dropped otherwise.
 */
package com.newrelic.rpm.util;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.application.NewRelicApplication;

import java.util.HashMap;
import java.util.Map;

public class NREventTracker {

    /**
     * One shared map is cleared and refilled on every trackEvent(String) call. Earlier contents
     * are lost, and concurrent callers are serialized on the class.
     */
    static Map<String, Object> map = new HashMap<String, Object>();

    public static synchronized void trackEvent(String trackingString){
        // The field is non-final and package-visible, so it is rebuilt if it has been set to null.
        if(map == null){
            map = new HashMap<String,Object>();
        }
        map.clear();

        map.put("event", trackingString);
        map.put("accountName",NewRelicApplication.getInstance().getCurrentAccountName());

        map.put("product", NewRelicApplication.getCurrentProduct().getName());
        // The map is filled before this check, so the account and product lookups run even when
        // nothing is recorded.
        if(NewRelic.isStarted()){
            NRConfig.logMsg("adding NR Agent single custom event");
            NewRelic.recordEvent("MobileAnalytics", map);
        }

    }

    /**
     * Not synchronized, and it writes into the caller's map, replacing any existing accountName or
     * product entries. The map is left untouched when the agent has not started.
     */
    public static void trackEvent(Map<String, Object> argument){
        if(NewRelic.isStarted()){
            NRConfig.logMsg("adding NR Agent map event");
            argument.put("accountName",NewRelicApplication.getInstance().getCurrentAccountName());
            argument.put("product", NewRelicApplication.getCurrentProduct().getName());
            NewRelic.recordEvent("MobileAnalytics", argument);
        }
    }

}
