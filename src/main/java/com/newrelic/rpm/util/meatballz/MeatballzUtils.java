/*
 * Helpers for the infrastructure views. setHealthCounts derives red, orange and green counts for a
 * saved filter from its violations and contexts, and the other methods map between tab indexes,
 * tab names, event-type keys and per-type facet choices. getNavTabKeyFromInt and
 * getTabIndexForTabName use the same order, so a tab name converts to an index and then to its
 * event type, for example storage to 2 to StorageSample.
 */
package com.newrelic.rpm.util.meatballz;

import com.newrelic.rpm.model.meatballz.MBGroupBy;
import com.newrelic.rpm.model.meatballz.MeatballzContext;
import com.newrelic.rpm.model.meatballz.MeatballzViolation;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.util.NRStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeatballzUtils {

    /**
     * Mutates and returns the same filter. Green starts as the number of contexts, and each
     * summarized entity that also has a matching context moves one from green to orange or to red.
     */
    public static SavedMeatballFilter setHealthCounts(SavedMeatballFilter smbFilter) {

        List<MeatballzViolation> violations;
        List<MeatballzContext> contexts;
        int green = 0;

        if (smbFilter.getViolations() != null) {
            violations = smbFilter.getViolations();
        } else {
            violations = new ArrayList<MeatballzViolation>();
        }

        if (smbFilter.getContexts() != null) {
            contexts = smbFilter.getContexts();
        } else {
            contexts = new ArrayList<MeatballzContext>();
        }

        if (contexts != null) {
            green = contexts.size();
        }

        // Keyed by getEntityDisplayAndId so that each entity is counted once. Priority 2 entries
        // are inserted first so that a priority 3 entry for the same key can overwrite them.
        Map<String, MeatballzViolation> summarizedMap = new HashMap<>();
        //Warnings should be orange
        for (MeatballzViolation v : violations) {
            if (v.getPriority() == 2) {
                summarizedMap.put(v.getEntityDisplayAndId(), v);
            }
        }

        //Criticals should be red and replace warnings for the same entity
        for (MeatballzViolation v : violations) {
            if (v.getPriority() == 3) {
                summarizedMap.put(v.getEntityDisplayAndId(), v);
            }
        }

        // reused to look up contexts by entity id
        MeatballzContext requestContext = new MeatballzContext();
        MeatballzViolation selectedViolation;

        int red = 0, orange = 0;

        requestContext.setEntityID("-1");
        Set<String> idSet = summarizedMap.keySet();
        Iterator it = idSet.iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            selectedViolation = summarizedMap.get(key);

            // The id is extracted from the violation key by NRStringUtils, and contains() then
            // matches it through MeatballzContext equality.
            requestContext.setEntityID(NRStringUtils.getMeatballzEntityId(selectedViolation.getEntityDisplayAndId()));

            // For example, take 5 contexts and violations A(2), A(3), B(2), C(3), where C has no
            // context. The map holds A=3, B=2, C=3. A adds one red, B adds one orange, C is
            // skipped, and green becomes 5 - 2 = 3.
            if (null != contexts && contexts.contains(requestContext)) {

                if (selectedViolation.getPriority() == 3) {
                    red++;
                    green--;
                } else {
                    orange++;
                    green--;
                }

            }
        }

        smbFilter.setRedHealthCount(red);
        smbFilter.setOrangeHealthCount(orange);

        // Green is decremented once per matched key, so this keeps the stored count from going
        // negative.
        if (green <= 0){
            green = 0;
        }

        smbFilter.setGreenHealthCount(green);

        smbFilter.setHasHealthCounts(true);

        return smbFilter;
    }

    /**
     * Unknown indexes fall back to SystemSample, the same as index 0.
     */
    public static String getNavTabKeyFromInt(int navTabIndex){
        String ret;
        switch (navTabIndex){
            case 0:
                ret = "SystemSample";
                break;
            case 1:
                ret = "NetworkSample";
                break;
            case 2:
                ret = "StorageSample";
                break;
            case 3:
                ret = "ProcessSample";
                break;
            case 4:
                ret = "InfrastructureEvent";
                break;
            default:
                ret = "SystemSample";
        }
        return ret;
    }

    /**
     * A switch on a String throws NullPointerException for a null tabName, and unknown names map
     * to 0.
     */
    public static int getTabIndexForTabName(String tabName){
        int index;

        switch (tabName){
            case "compute":
                index = 0;
                break;
            case "network":
                index = 1;
                break;
            case "storage":
                index = 2;
                break;
            case "processes":
                index = 3;
                break;
            case "events":
                index = 4;
                break;
            default:
                index = 0;
        }

        return index;
    }

    /**
     * Keys are the event-type names used by getNavTabKeyFromInt. Null facets are left out, and a
     * null groupBy gives an empty map. InfrastructureEvent never gets an entry.
     */
    public static HashMap<String, String> getGroupBy(MBGroupBy groupBy){
        HashMap<String, String> groupByMap = new HashMap<>();

        if (groupBy != null) {
            if (groupBy.getComputefacet() != null) {
                groupByMap.put("SystemSample", groupBy.getComputefacet());
            }

            if (groupBy.getNetworkfacet() != null) {
                groupByMap.put("NetworkSample", groupBy.getNetworkfacet());
            }

            if (groupBy.getStoragefacet() != null) {
                groupByMap.put("StorageSample", groupBy.getStoragefacet());
            }

            if (groupBy.getProcessfacet() != null) {
                groupByMap.put("ProcessSample", groupBy.getProcessfacet());
            }
        }

        return groupByMap;
    }

}
