/*
 * Wraps query results and their metadata, and shouldUseScatterChart decides whether the first
 * result's event list fell short of the first metadata content's limit. The three inner classes
 * only carry the lists and the limit that this check reads.
 */
package com.newrelic.rpm.model.synthetics;

import java.util.List;

public class SyntheticsDataPointResponse {

    private List<SyntheticsDatapointEvent> results;
    private SyntheticsDataPointMetaData metadata;

    /**
     * Returns false whenever any list, first element or events list on the path is null; otherwise
     * it compares sizes, e.g. 40 events under a limit of 100 gives true, while 100 events against
     * a limit of 100 gives false.
     */
    public boolean shouldUseScatterChart() {
		boolean result = false;
		if ((results != null && results.get(0) != null && results.get(0).getEvents() != null &&
				metadata != null && metadata.getContents() != null && metadata.getContents().get(0) != null)) {
			result = results.get(0).getEvents().size() < metadata.getContents().get(0).getLimit();
		}
        return result;
    }

    private class SyntheticsDataPointMetaData {

        public List<SyntheticsContent> getContents() {
            return contents;
        }

        public void setContents(List<SyntheticsContent> contents) {
            this.contents = contents;
        }

        List<SyntheticsContent> contents;
    }

    class SyntheticsContent {

        int limit;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }

    private class SyntheticsDatapointEvent {
        public List<SyntheticsEvent> getEvents() {
            return events;
        }

        public void setEvents(List<SyntheticsEvent> events) {
            this.events = events;
        }

        List<SyntheticsEvent> events;
    }
}
