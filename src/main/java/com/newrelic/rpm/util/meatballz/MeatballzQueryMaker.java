/*
 * Builds NRQL query strings for the infrastructure screens and wraps each one in a MeatballzQuery
 * that also records the event type it reads, so the caller can run it and tell the results apart.
 * Every builder is a static method that fills a fresh StringBuffer in a fixed order: the SELECT
 * list and FROM, then FACET, then WHERE clauses made from search terms and breadcrumb items, then
 * the saved host filter, then LIMIT and the time window. The shared helpers appendSavedHost and
 * appendTime hold no state, but they depend on that order, because appendSavedHost looks for a
 * WHERE already in the buffer to choose between WHERE and AND. Labels are written into the query
 * between quotes without escaping; only the free text search of the events query goes through
 * escapeNrql.
 */
package com.newrelic.rpm.util.meatballz;

import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.model.meatballz.MeatballzTableItem;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.NRKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Makes the queries for the meatballs area
 */
public class MeatballzQueryMaker {

    /**
     * Builds the compute tab NRQL for dataSet. With a facet attribute, it returns three averages
     * per facet value. In that case the saved host and the search terms are not applied, and the
     * window is computed inline. Without a facet, it returns eight averages, filtered by the saved
     * host or else by the terms, with the same window ending at endTime.
     */
    public static MeatballzQuery getComputeTabQuery(String dataSet, MeatballSearchTerm savedHost, Set<MeatballSearchTerm> terms, String facetAttribute, NRTime selectedTime) {
        // The clock is read once, so the default window and the end time both use the same
        // instant.
        final long currentTime = System.currentTimeMillis();
        // A null selection falls back to a window of NRKeys.MIN_60 that starts at currentTime, so
        // the rest of the method never checks for null.
        if (selectedTime == null) {
            selectedTime = new NRTime("60 minutes", "60m", NRKeys.MIN_60, currentTime);
        }

        // A start time of zero or less means "now". Otherwise the picked time becomes the end of
        // the window. For example, a start time of 1,000,000 and a duration of 600,000 give SINCE
        // 400000 UNTIL 1000000.
        long endTime = currentTime;
        if (selectedTime.getStartTime() > 0) {
            endTime = selectedTime.getStartTime();
        }
        // Holds the query while it is built. Each branch appends its whole SELECT ... TIMESERIES
        // text to it.
        StringBuffer query = new StringBuffer();
        //If facet is enabled then only select metrics average
        if (facetAttribute != null && facetAttribute.length() > 0) {
            // The aliases CPUMetrics, loadMetrics and memoryMetrics name the three result columns
            // per facet value. CPU is the sum of user and system percent, averaged as one value.
            query.append("SELECT average(cpuUserPercent + cpuSystemPercent) as CPUMetrics,average(loadAverageOneMinute) as loadMetrics, average(memoryUsedBytes) as memoryMetrics");
            query.append(" FROM ");
            query.append(dataSet);
            query.append(" SINCE ");
            query.append(String.valueOf(endTime - selectedTime.getDuration()));
            query.append(" UNTIL ");
            query.append(String.valueOf(endTime));
            query.append(" FACET ");
            query.append('`');
            query.append(facetAttribute);
            query.append('`');
            // LIMIT comes before TIMESERIES here. With the facet, the number of series returned is
            // capped at five facet values.
            query.append(" LIMIT 5 ");//limits the results to send over
            query.append(" TIMESERIES ");
        } else {//else select all metrics and no facet
            // Eight unaliased averages; their result columns come back in this order: CPU system,
            // I/O wait, user, the three load averages, then used and free memory.
            query.append("SELECT average(cpuSystemPercent), average(cpuIOWaitPercent),average(cpuUserPercent),average(loadAverageOneMinute), average(loadAverageFiveMinute),average(loadAverageFifteenMinute),average(memoryUsedBytes), average(memoryFreeBytes)");
            query.append(" FROM ");
            query.append(dataSet);

            // A saved host overrides the search terms. Only its entityName filter is added,
            // through appendSavedHost, which opens a new WHERE because this branch has none yet.
            if (savedHost != null) {
                appendSavedHost(savedHost, query);
            }else if (terms != null && terms.size() > 0) {
                query.append(" WHERE ");
                // Each term becomes `header` = 'label', or `header` LIKE 'label' when the label
                // holds a % wildcard, and is followed by " AND " so that terms can be joined
                // without tracking which one is last.
                Iterator<MeatballSearchTerm> iterator1 = terms.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
                // Cuts the buffer from the last "AND" to the end, which drops the trailing joiner
                // and leaves a single space. For two terms a=x and b=y% the clause reads WHERE `a`
                // = 'x' AND `b` LIKE 'y%' .
                query.delete(query.lastIndexOf("AND"), query.length());

            }
            //add the timeseries stuff here
            query.append(" SINCE ").append(String.valueOf(endTime - selectedTime.getDuration())).append(" UNTIL ").append(String.valueOf(endTime));
            // The time clause and TIMESERIES are appended in both filter cases, and also when
            // neither a host nor terms were given.
            query.append(" TIMESERIES ");
        }
        // The data set name goes with the query so the result can be matched to the event type it
        // came from.
        return new MeatballzQuery(query.toString(), dataSet);
    }

    /**
     * build the Insights queries needed to get all the values from the server
     *
     * @param endTime      The final time selected from the NR Picker for the query
     * @param duration     start of the time period
     * @param ago          how far ago to query
     * @param searchString The string to search for in the query, can be null
     * @param savedHost    The entity name to search for in the server, can be null
     * @param entityGuids  The search terms to filter on, can be null
     * @return the MeatballzQuery holding the NRQL query
     */
    public static MeatballzQuery getEventsQuery(long endTime, long duration, String ago, String searchString, MeatballSearchTerm savedHost, Set<MeatballSearchTerm> entityGuids) {
        // Reads raw InfrastructureEvent rows. The columns are not picked here, so every attribute
        // comes back and at most 100 rows are returned because of the LIMIT added later.
        StringBuffer queryString = new StringBuffer("SELECT * FROM InfrastructureEvent ");


        // The entity terms and the free text search apply only when no saved host is given. A
        // saved host replaces both with its single entityName filter.
        if (savedHost == null) {
            if (entityGuids != null && entityGuids.size() > 0) {
                // The terms are wrapped in two pairs of parentheses so that the search clause
                // below can be joined with AND without mixing its ORs into the term list.
                queryString.append(" WHERE ");
                queryString.append("(");
                queryString.append("(");
                Iterator<MeatballSearchTerm> iterator = entityGuids.iterator();
                while (iterator.hasNext()) {
                    MeatballSearchTerm term = iterator.next();
                    queryString.append("`");
                    queryString.append(term.getHeader());
                    queryString.append("`");
                    if (term.getLabel().contains("%")) {
                        queryString.append(" LIKE ");
                        queryString.append("'");
                        queryString.append(term.getLabel());
                        queryString.append("'");
                    } else {
                        queryString.append(" = ");
                        queryString.append("'");
                        queryString.append(term.getLabel());
                        queryString.append("'");
                    }

                    queryString.append(" AND ");
                }
                // Removes the final " AND " joiner left by the loop before the two parentheses are
                // closed. For one term h=v the clause reads WHERE ((`h` = 'v' )).
                queryString.delete(queryString.lastIndexOf("AND"), queryString.length());
                queryString.append(")");
                queryString.append(")");
            }

            // An empty search string adds nothing. When it is not empty, the keyword depends on
            // whether the term block above already opened a WHERE.
            if (searchString != null && searchString.length() > 0) {
                if (entityGuids != null && entityGuids.size() > 0) {
                    queryString.append(" AND ");
                } else {
                    queryString.append(" WHERE ");
                }
                queryString.append("(");
                queryString.append("(");
                queryString.append("`").append("summary").append("` LIKE ");
                // The text is escaped and wrapped in % on both sides, so it matches anywhere
                // inside summary, changedPath or entityName. Any one of the three fields matching
                // is enough, because they are joined with OR.
                queryString.append("'%").append(escapeNrql(searchString)).append("%' ");

                queryString.append("OR `").append("changedPath").append("` LIKE ");
                queryString.append("'%").append(escapeNrql(searchString)).append("%' ");

                queryString.append("OR `").append("entityName").append("` LIKE ");
                queryString.append("'%").append(escapeNrql(searchString)).append("%' ");

                queryString.append(")");
                queryString.append(")");

            }
        } else {
            // When a saved host is given, this is the only filter. It opens the WHERE itself
            // because nothing before it has added one.
            appendSavedHost(savedHost, queryString);
        }


        // Three ways to set the window. An end time above 1 gives an absolute range in which
        // duration is used as the start timestamp, not as a length. Otherwise an ago phrase is put
        // after SINCE as is. Otherwise the window is the NRKeys.MIN_60 span ending at the current
        // clock.
        if (endTime > 1) {
            queryString.append(" SINCE ").append(String.valueOf(duration)).append(" UNTIL ").append(String.valueOf(endTime));
        } else if (ago != null) {
            queryString.append(" SINCE ").append(ago).append(" AGO ");
        } else {
            // The clock is read once so that SINCE and UNTIL are computed from the same moment.
            long now = System.currentTimeMillis();
            queryString.append(" SINCE ").append(String.valueOf(now - NRKeys.MIN_60)).append(" UNTIL ").append(String.valueOf(now));
        }
        // LIMIT goes after the time clause and caps the number of event rows returned at 100.
        queryString.append(" LIMIT 100");

        return new MeatballzQuery(queryString.toString(), "InfrastructureEvent");
    }

    /**
     * Converts an NRTime into the absolute range form: its start time becomes the end of the
     * range, and start minus duration becomes the SINCE value. A start time of 1 or less falls
     * through to the default window, because ago is passed as null.
     */
    public static MeatballzQuery getEventsQuery(NRTime time, String searchString, MeatballSearchTerm savedHost, Set<MeatballSearchTerm> entityGuids) {
        // For example, a start of 5,000,000 with a duration of 1,000,000 gives SINCE 4000000 UNTIL
        // 5000000. A null time throws NullPointerException here.
        return getEventsQuery(time.getStartTime(), time.getStartTime() - time.getDuration(), null, searchString, savedHost, entityGuids);
    }

    /**
     * Counts events per category over time, limited to up to 100 category series. Only the saved
     * host filters it; the search string parameter is never read.
     */
    public static MeatballzQuery getEventsCountQuery(MeatballSearchTerm savedHost, NRTime time, String searchString) {
        StringBuffer queryString = new StringBuffer("SELECT count(*) from InfrastructureEvent ");

        // This is the first filter in the buffer, so appendSavedHost opens it with WHERE; when the
        // host is null, no WHERE is written at all.
        appendSavedHost(savedHost, queryString);

        // The window comes from the given NRTime, or from the default window when it is null, and
        // is placed after any WHERE and before FACET.
        appendTime(time, queryString);

        queryString.append(" FACET ").append("category");
        queryString.append(" LIMIT ").append("100").append(" TIMESERIES ");
        return new MeatballzQuery(queryString.toString(), "InfrastructureEvent");
    }

    /**
     * Builds the process chart query: the average of the column named by processesEntry, plus five
     * process metrics aliased '3004' to '3008', as a time series faceted by facetAttribute or by
     * entityAndPid.
     */
    public static MeatballzQuery getProcessesTabQuery(String processesEntry, String processesView, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time, ArrayList<String> entityNames) {
        StringBuffer query = new StringBuffer();
        if (facetAttribute != null && facetAttribute.length() > 0) {
            // The "1 *" keeps the first column an arithmetic expression, in the same shape as the
            // -1 form used by the list queries. processesEntry is copied in verbatim, so it must
            // be a valid attribute or expression.
            query.append("SELECT 1 * average(").append(processesEntry).append(")");
            query.append(", ");
            query.append(" average(memoryResidentSizeBytes) as '3004'");
            query.append(",average(memoryVirtualSizeBytes) as '3005'");
            query.append(",average(cpuPercent) as '3006'");
            query.append(",average(ioReadBytesPerSecond) as '3007'");
            query.append(",average(ioWriteBytesPerSecond) as '3008' FROM ProcessSample TIMESERIES ");

            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
            // Opens a filter on the facet column that the entityNames block below completes with
            // an IN list and a closing parenthesis.
            query.append(" WHERE (").append('`').append(facetAttribute).append('`');

        } else {
            query.append("SELECT 1 * average(").append(processesEntry).append(")");
            query.append(", ");
            query.append(" average(memoryResidentSizeBytes) as '3004'");
            query.append(",average(memoryVirtualSizeBytes) as '3005'");
            query.append(",average(cpuPercent) as '3006'");
            query.append(",average(ioReadBytesPerSecond) as '3007'");
            query.append(",average(ioWriteBytesPerSecond) as '3008' FROM ProcessSample TIMESERIES ");

            query.append(" FACET ");
            query.append('`').append("entityAndPid").append('`');
            query.append(" WHERE (").append('`').append("entityAndPid").append('`');
        }

        // Turns the names into an IN list. Each name is quoted and followed by a comma, and the
        // last comma is then swapped for "))" to close both the list and the parenthesis opened
        // after WHERE. For names h1 and h2 the filter reads WHERE (`entityAndPid` in ('h1','h2'))
        // .
        if (entityNames != null && entityNames.size() > 0) {
            query.append(" in ").append("(");
            Iterator<String> iterator = entityNames.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                i++;
                query.append("'").append(iterator.next()).append("'").append(",");
            }
            if (i > 0) {
                query.replace(query.lastIndexOf(","), query.length(), ")) ");
            }
        }


        // Builds one more filter group from the server terms and the breadcrumb items together.
        // Both loops write into the same double parenthesis and are joined by AND.
        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            // Server terms use the same rule as the other builders: a label containing % gives
            // LIKE, and any other label gives an equality test against a quoted string.
            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }


            // Each breadcrumb item adds a condition on its attribute, so moving down the
            // breadcrumb narrows the processes shown.
            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");
                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        // processId is compared without quotes, so for that attribute the label
                        // must be numeric text such as 1234. Every other attribute is compared as
                        // a quoted string.
                        if ("processId".equals(table.getAttribute())) {
                            query.append(table.getLabel());
                        } else {
                            query.append("'");
                            query.append(table.getLabel());
                            query.append("'");
                        }
                    }

                    query.append(" AND ");
                }
            }

            // A single cut removes the trailing " AND " left by whichever loop ran last, because
            // every item from both loops ends with that joiner.
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }


        // Comes after the other filters, so appendSavedHost finds the WHERE written earlier and
        // joins the host filter with AND.
        appendSavedHost(server, query);

        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        // LIMIT and then the time window are the last clauses, and the result is tagged with
        // ProcessSample.
        return new MeatballzQuery(query.toString(), "ProcessSample");
    }


    /**
     * Builds the process list query. It returns one row per process (by entityAndPid) or per facet
     * value, with the sort column first, then identifying values, then five averages.
     */
    public static MeatballzQuery getProcessesIdNames(boolean isDescending, String processesEntry, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time) {
        StringBuffer query = new StringBuffer();
        // With isDescending, the first aggregate is multiplied by -1, so the order of rows ranked
        // by that column is reversed. Readers of the value must undo the sign.
        if (isDescending)
            query.append("SELECT -1 * average(");
        else
            query.append("SELECT 1 * average(");

        if (facetAttribute != null && facetAttribute.length() > 0) {

            query.append(processesEntry).append(")").append(", ");

            // In facet mode, latest(facetAttribute) returns the facet value itself, and
            // uniqueCount(entityAndPid) counts how many distinct processes fall under each facet
            // value.
            query.append("latest(").append('`').append(facetAttribute).append('`').append(")");
            query.append(",uniqueCount(").append('`').append("entityAndPid").append('`').append(")");
            query.append(", ");

            //Make the rest of the nrql query
            query.append(" average(`memoryResidentSizeBytes`), average(`memoryVirtualSizeBytes`), average(`cpuPercent`), average(`ioReadBytesPerSecond`), average(`ioWriteBytesPerSecond`) FROM ProcessSample ");
            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
        } else {
            query.append(processesEntry).append(")").append(", ");
            // Without a facet, each row is a single process, and the latest name, host, process
            // id, user and container image identify it in the list.
            query.append(" latest(`")
                    .append("processDisplayName").append("`), latest(`").append("entityName")
                    .append("`), latest(`").append("processId")
                    .append("`), latest(`").append("userName")
                    .append("`), latest(`").append("containerImage").append("`), ");
            query.append("average(`memoryResidentSizeBytes`), average(`memoryVirtualSizeBytes`), average(`cpuPercent`), average(`ioReadBytesPerSecond`), average(`ioWriteBytesPerSecond`) FROM ProcessSample ");

            query.append(" FACET ");
            query.append('`').append("entityAndPid").append('`');
        }

        // These filters are built exactly as in getProcessesTabQuery, including the unquoted
        // processId comparison. Only the server terms and breadcrumb items apply here; this query
        // has no entityNames list.
        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }

            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");

                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        if ("processId".equals(table.getAttribute())) {
                            query.append(table.getLabel());
                        } else {
                            query.append("'");
                            query.append(table.getLabel());
                            query.append("'");
                        }
                    }

                    query.append(" AND ");
                }
            }

            // Cuts away the last " AND " left after the final condition, then closes the two
            // parentheses.
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }

        // When both lists are empty, no WHERE has been written yet, so the saved host filter opens
        // one itself.
        appendSavedHost(server, query);
        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        return new MeatballzQuery(query.toString(), "ProcessSample");
    }

    /**
     * Network counterpart of the process list. It groups NetworkSample by entityAndInterface, or
     * by facetAttribute, puts the sort column first and then returns eight receive and transmit
     * averages.
     */
    public static MeatballzQuery getNetworkIdNames(boolean isDescending, String processesEntry, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time) {
        StringBuffer query = new StringBuffer();
        if (isDescending)
            query.append("SELECT -1 * average(");
        else
            query.append("SELECT 1 * average(");

        if (facetAttribute != null && facetAttribute.length() > 0) {

            // As in the process list, isDescending only changes the sign of this first aggregate.
            query.append(processesEntry).append(")").append(", ");

            // Gives the facet value for each row. uniqueCount(entityAndInterface) that follows
            // counts the distinct interfaces under each facet value.
            query.append("latest(").append('`').append(facetAttribute).append('`').append(")");
            query.append(", ");

            //Make the rest of the nrql query
            query.append(" uniqueCount(`entityAndInterface`), average(`receiveBytesPerSecond`), average(`receiveDroppedPerSecond`), average(`receiveErrorsPerSecond`), average(`receivePacketsPerSecond`), average(`transmitBytesPerSecond`), average(`transmitDroppedPerSecond`), average(`transmitErrorsPerSecond`), average(`transmitPacketsPerSecond`) FROM NetworkSample ");
            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
        } else {
            query.append(processesEntry).append(")").append(", ");
            // Without a facet, the latest interfaceName and entityName identify each interface
            // row.
            query.append(" latest(`")
                    .append("interfaceName").append("`), latest(`").append("entityName");
            query.append("`), ");
            query.append("average(`receiveBytesPerSecond`), average(`receiveDroppedPerSecond`), average(`receiveErrorsPerSecond`), average(`receivePacketsPerSecond`), average(`transmitBytesPerSecond`), average(`transmitDroppedPerSecond`), average(`transmitErrorsPerSecond`), average(`transmitPacketsPerSecond`) FROM NetworkSample ");

            query.append(" FACET ");
            query.append('`').append("entityAndInterface").append('`');
        }

        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }

            // Unlike the process builders, every breadcrumb label here is quoted, including
            // processId.
            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");
                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }

            // Removes the trailing " AND " left after the final condition, then closes the double
            // parenthesis opened after WHERE.
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }

        // Added after the term and breadcrumb filters; like the other builders, it then adds LIMIT
        // 100 and the time window.
        appendSavedHost(server, query);
        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        return new MeatballzQuery(query.toString(), "NetworkSample");
    }

    /**
     * Network chart time series: eight averages aliased '3009' to '3016', faceted by
     * facetAttribute or by entityAndInterface. It follows the same filter and IN list layout as
     * getProcessesTabQuery.
     */
    public static MeatballzQuery getNetworkChartsQuery(String processesEntry, String processesView, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time, ArrayList<String> entityNames) {
        StringBuffer query = new StringBuffer();
        if (facetAttribute != null && facetAttribute.length() > 0) {
            query.append("SELECT");
            // The aliases do not run in column order: transmit bytes is '3009', the receive
            // columns are '3013' to '3016', and the other transmit columns are '3010' to '3012'.
            query.append(" average(transmitBytesPerSecond) as '3009',average(receiveBytesPerSecond) as '3013',average(receiveDroppedPerSecond) as '3014',average(receiveErrorsPerSecond) as '3015',average(receivePacketsPerSecond) as '3016',average(transmitDroppedPerSecond) as '3010',average(transmitErrorsPerSecond) as '3011',average(transmitPacketsPerSecond) as '3012' FROM NetworkSample TIMESERIES ");

            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
            query.append(" WHERE (").append('`').append(facetAttribute).append('`');

        } else {
            query.append("SELECT");
            query.append(" average(transmitBytesPerSecond) as '3009',average(receiveBytesPerSecond) as '3013',average(receiveDroppedPerSecond) as '3014',average(receiveErrorsPerSecond) as '3015',average(receivePacketsPerSecond) as '3016',average(transmitDroppedPerSecond) as '3010',average(transmitErrorsPerSecond) as '3011',average(transmitPacketsPerSecond) as '3012' FROM NetworkSample TIMESERIES ");

            query.append(" FACET ");
            query.append('`').append("entityAndInterface").append('`');
            query.append(" WHERE (").append('`').append("entityAndInterface").append('`');
        }

        // Same IN list building as in the process charts: the last comma becomes "))", which
        // closes the list and the parenthesis opened after WHERE.
        if (entityNames != null && entityNames.size() > 0) {
            query.append(" in ").append("(");
            Iterator<String> iterator = entityNames.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                i++;
                query.append("'").append(iterator.next()).append("'").append(",");
            }
            if (i > 0) {
                query.replace(query.lastIndexOf(","), query.length(), ")) ");
            }
        }


        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }


            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");
                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        // processId is compared without quotes here too, as in the process
                        // queries.
                        if ("processId".equals(table.getAttribute())) {
                            query.append(table.getLabel());
                        } else {
                            query.append("'");
                            query.append(table.getLabel());
                            query.append("'");
                        }
                    }

                    query.append(" AND ");
                }
            }

            // One cut covers both loops, since each condition ends with " AND ".
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }


        // Joined with AND after the earlier filters. After it come LIMIT 100 and the time window.
        appendSavedHost(server, query);

        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        return new MeatballzQuery(query.toString(), "NetworkSample");
    }


    /**
     * Storage counterpart of the list queries. It groups StorageSample by entityAndMountPoint, or
     * by facetAttribute, puts the sort column first and then returns nine utilization, space and
     * IO averages.
     */
    public static MeatballzQuery getStorageIdNames(boolean isDescending, String processesEntry, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time) {
        StringBuffer query = new StringBuffer();
        if (isDescending)
            query.append("SELECT -1 * average(");
        else
            query.append("SELECT 1 * average(");

        if (facetAttribute != null && facetAttribute.length() > 0) {

            query.append(processesEntry).append(")").append(", ");

            // In facet mode the row shows the facet value, and uniqueCount(entityAndMountPoint),
            // added next, counts the distinct mount points under each facet value.
            query.append("latest(").append('`').append(facetAttribute).append('`').append(")");
            query.append(", ");

            //Make the rest of the nrql query
            query.append("uniqueCount(`entityAndMountPoint`), average(`totalUtilizationPercent`), average(`readUtilizationPercent`), average(`writeUtilizationPercent`), average(`diskUsedPercent`), average(`diskFreePercent`), average(`diskUsedBytes`), average(`diskFreeBytes`), average(`readIoPerSecond`), average(`writeIoPerSecond`) FROM StorageSample");
            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
        } else {
            query.append(processesEntry).append(")").append(", ");
            // Without a facet, the latest device, mount point and entity name identify each mount
            // point row.
            query.append("latest(")
                    .append("`device`), latest(`").append("mountPoint")
                    .append("`), latest(`").append("entityName")
                    .append("`), ");
            query.append("average(`totalUtilizationPercent`), average(`readUtilizationPercent`), average(`writeUtilizationPercent`), average(`diskUsedPercent`), average(`diskFreePercent`), average(`diskUsedBytes`), average(`diskFreeBytes`), average(`readIoPerSecond`), average(`writeIoPerSecond`) FROM StorageSample");

            query.append(" FACET ");
            query.append('`').append("entityAndMountPoint").append('`');
        }

        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }

            // Every breadcrumb label is quoted here, with no special case for processId.
            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");

                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }

            // Removes the trailing joiner left by the last condition and closes the group.
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }

        // Filters by the saved host last, before LIMIT and the time window are added.
        appendSavedHost(server, query);

        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        return new MeatballzQuery(query.toString(), "StorageSample");
    }

    /**
     * Storage chart time series: nine averages aliased '3017' to '3025' in column order, faceted
     * by facetAttribute or by entityAndMountPoint, with the same IN list and filter layout as the
     * other chart builders.
     */
    public static MeatballzQuery getStorageChartsQuery(String processesEntry, String processesView, ArrayList<MeatballzTableItem> breadCrumb, MeatballSearchTerm server, Set<MeatballSearchTerm> serverEntities, String facetAttribute, NRTime time, ArrayList<String> entityNames) {
        StringBuffer query = new StringBuffer();
        if (facetAttribute != null && facetAttribute.length() > 0) {
            query.append("SELECT");
            query.append(" average(totalUtilizationPercent) as '3017',average(readUtilizationPercent) as '3018',average(writeUtilizationPercent) as '3019',average(diskUsedPercent) as '3020',average(diskFreePercent) as '3021',average(diskUsedBytes) as '3022',average(diskFreeBytes) as '3023',average(readIoPerSecond) as '3024',average(writeIoPerSecond) as '3025' FROM StorageSample TIMESERIES ");

            query.append(" FACET ");
            query.append('`').append(facetAttribute).append('`');
            query.append(" WHERE (").append('`').append(facetAttribute).append('`');

        } else {
            query.append("SELECT");
            query.append(" average(totalUtilizationPercent) as '3017',average(readUtilizationPercent) as '3018',average(writeUtilizationPercent) as '3019',average(diskUsedPercent) as '3020',average(diskFreePercent) as '3021',average(diskUsedBytes) as '3022',average(diskFreeBytes) as '3023',average(readIoPerSecond) as '3024',average(writeIoPerSecond) as '3025' FROM StorageSample TIMESERIES ");
            query.append(" FACET ");
            query.append('`').append("entityAndMountPoint").append('`');
            query.append(" WHERE (").append('`').append("entityAndMountPoint").append('`');
        }

        // Each name is quoted and followed by a comma, and the final comma is replaced by "))" to
        // close the IN list and the parenthesis after WHERE.
        if (entityNames != null && entityNames.size() > 0) {
            query.append(" in ").append("(");
            Iterator<String> iterator = entityNames.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                i++;
                query.append("'").append(iterator.next()).append("'").append(",");
            }
            if (i > 0) {
                query.replace(query.lastIndexOf(","), query.length(), ")) ");
            }
        }


        if ((serverEntities != null && serverEntities.size() > 0) || (breadCrumb != null && breadCrumb.size() > 0)) {

            query.append(" WHERE ");
            query.append("(");
            query.append("(");

            if (serverEntities != null && serverEntities.size() > 0) {
                Iterator<MeatballSearchTerm> iterator1 = serverEntities.iterator();
                while (iterator1.hasNext()) {
                    MeatballSearchTerm term = iterator1.next();
                    query.append("`");
                    query.append(term.getHeader());
                    query.append("`");
                    if (term.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        query.append("'");
                        query.append(term.getLabel());
                        query.append("'");
                    }

                    query.append(" AND ");
                }
            }


            if (breadCrumb != null && breadCrumb.size() > 0) {
                Iterator<MeatballzTableItem> iterator = breadCrumb.iterator();
                while (iterator.hasNext()) {
                    MeatballzTableItem table = iterator.next();
                    query.append("`");
                    query.append(table.getAttribute());
                    query.append("`");
                    if (table.getLabel().contains("%")) {
                        query.append(" LIKE ");
                        query.append("'");
                        query.append(table.getLabel());
                        query.append("'");
                    } else {
                        query.append(" = ");
                        // Only processId is compared without quotes; all other breadcrumb
                        // attributes are compared as quoted strings.
                        if ("processId".equals(table.getAttribute())) {
                            query.append(table.getLabel());
                        } else {
                            query.append("'");
                            query.append(table.getLabel());
                            query.append("'");
                        }
                    }

                    query.append(" AND ");
                }
            }

            // A single delete removes the " AND " added after the last condition of either loop.
            query.delete(query.lastIndexOf("AND"), query.length());
            query.append(")");
            query.append(")");
        }


        // Joins the host filter with AND, because a WHERE is already in the buffer from the facet
        // filter.
        appendSavedHost(server, query);

        //Enable limit here
        query.append(" LIMIT ").append("100");
        //Append the time
        appendTime(time, query);
        return new MeatballzQuery(query.toString(), "StorageSample");
    }

    /**
     * Writes the absolute window, using the NRTime start time as the end and start minus duration
     * as the beginning. A null time becomes a window of NRKeys.MIN_60 that ends now.
     */
    private static void appendTime(NRTime time, StringBuffer queryString) {
        if (time == null) {
            time = new NRTime("60 minutes", "60m", NRKeys.MIN_60, System.currentTimeMillis());
        }
        // For example, a start of 7,200,000 with a duration of 3,600,000 gives SINCE 3600000 UNTIL
        // 7200000.
        queryString.append(" SINCE ").append(String.valueOf(time.getStartTime() - time.getDuration())).append(" UNTIL ").append(String.valueOf(time.getStartTime()));
    }

    /**
     * Adds an equality filter on entityName for the saved host and does nothing when the host is
     * null. It must run after the other WHERE clauses, because it checks what is already in the
     * buffer.
     */
    private static void appendSavedHost(MeatballSearchTerm savedHost, StringBuffer queryString) {
        if (savedHost != null) {
            // lastIndexOf returns -1 when no " WHERE " is present. A query starts with SELECT, so
            // a real match is always past index 0 and the test reads as "a WHERE already exists".
            int index = queryString.lastIndexOf(" WHERE ");
            if (index > 0) {
                queryString.append(" AND ");
            }else {
                queryString.append(" WHERE ");
            }
            // The host condition sits in its own parentheses, so when it is added with AND it
            // cannot mix with an OR group written earlier.
            queryString.append("(").append("`").append("entityName").append("`");
            queryString.append(" = ");
            queryString.append("'");
            queryString.append(savedHost.getLabel());
            queryString.append("'");
            queryString.append(")");
        }
    }

    /**
     * Makes free text safe to put inside a single-quoted NRQL string. Backslashes are doubled
     * first, and quotes are escaped after that, so the backslash added before each quote is not
     * doubled again. For example, it's becomes it\'s, and a\b becomes a\\b.
     */
    private static String escapeNrql(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
