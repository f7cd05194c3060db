/*
 * Orders LogEntry objects by their timestamp for sorting.
 */
package app.sort;

import util.ArrayUtils;

import app.chart3.LogEntry;

import java.util.Comparator;

public final class BarScoreComparator implements Comparator {
    public final int sortMode;

    public BarScoreComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.sortMode) {
            case 0:
                // Every sortMode runs the same comparison, passing right's timestamp before
                // left's, which reverses the order that comparing (left, right) would give.
                return ArrayUtils.compare(((LogEntry) right).timestamp, ((LogEntry) left).timestamp);
            case 1:
                return ArrayUtils.compare(((LogEntry) right).timestamp, ((LogEntry) left).timestamp);
            default:
                return ArrayUtils.compare(((LogEntry) right).timestamp, ((LogEntry) left).timestamp);
        }
    }
}
