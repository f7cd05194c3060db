/*
 * Holds a parsed request log and reports how many entries it has.
 */
package com.newrelic.rpm.model.synthetics;

import java.util.List;

public class SyntheticsHar {

    SyntheticsLog log;

    public SyntheticsLog getLog() {
        return log;
    }

    public void setLog(SyntheticsLog log) {
        this.log = log;
    }

    /**
     * Returns 0 rather than failing when the log or its entry list is null; otherwise returns the
     * list size, e.g. 12 entries gives 12.
     */
    public int getRequestCount() {
        int count = 0;

        if (log != null && log.entries != null) {
            count = log.entries.size();
        }

        return count;
    }

    public class SyntheticsLog {
        List<SyntheticsLogEntry> entries;
    }

    public class SyntheticsLogEntry {
        private String startedDateTime;
    }
}
