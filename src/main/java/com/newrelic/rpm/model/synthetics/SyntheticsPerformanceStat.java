/*
 * Holds a query's performance statistics as plain counters and timings: read and match counts,
 * processing, merge, I/O and wall-clock times, cache outcomes, inspected-count bounds and
 * slow-lane figures. Each getter returns one field and each setter overwrites it, with no
 * validation, derivation or cross-field check, so values are exactly what the parser or a caller
 * stored.
 */
package com.newrelic.rpm.model.synthetics;

/**
 * Basic pojo, based on Google's GSON lib
 * This class holds performance statistics of a query
 */
public class SyntheticsPerformanceStat {

    public long getFileReadCount() {
        return fileReadCount;
    }

    public void setFileReadCount(long fileReadCount) {
        this.fileReadCount = fileReadCount;
    }

    /**
     * Getter, setter and field all keep the spelling mathcCount, so renaming the field also
     * changes the JSON key it is matched against by default.
     */
    public long getMathcCount() {
        return mathcCount;
    }

    public void setMathcCount(long mathcCount) {
        this.mathcCount = mathcCount;
    }

    public long getProcessCount() {
        return processCount;
    }

    public void setProcessCount(long processCount) {
        this.processCount = processCount;
    }

    public long getFileProcessingTime() {
        return fileProcessingTime;
    }

    public void setFileProcessingTime(long fileProcessingTime) {
        this.fileProcessingTime = fileProcessingTime;
    }

    public long getMergeTime() {
        return mergeTime;
    }

    public void setMergeTime(long mergeTime) {
        this.mergeTime = mergeTime;
    }

    public long getIoTime() {
        return ioTime;
    }

    public void setIoTime(long ioTime) {
        this.ioTime = ioTime;
    }

    public long getWallClockTime() {
        return wallClockTime;
    }

    public void setWallClockTime(long wallClockTime) {
        this.wallClockTime = wallClockTime;
    }

    public int getFullCacheHits() {
        return fullCacheHits;
    }

    public void setFullCacheHits(int fullCacheHits) {
        this.fullCacheHits = fullCacheHits;
    }

    public int getCacheMisses() {
        return cacheMisses;
    }

    public void setCacheMisses(int cacheMisses) {
        this.cacheMisses = cacheMisses;
    }

    public int getCacheSkipped() {
        return cacheSkipped;
    }

    public void setCacheSkipped(int cacheSkipped) {
        this.cacheSkipped = cacheSkipped;
    }

    public int getMaxInspectedCount() {
        return maxInspectedCount;
    }

    public void setMaxInspectedCount(int maxInspectedCount) {
        this.maxInspectedCount = maxInspectedCount;
    }

    public int getMinInspectedCount() {
        return minInspectedCount;
    }

    public void setMinInspectedCount(int minInspectedCount) {
        this.minInspectedCount = minInspectedCount;
    }

    public int getSlowLaneFiles() {
        return slowLaneFiles;
    }

    public void setSlowLaneFiles(int slowLaneFiles) {
        this.slowLaneFiles = slowLaneFiles;
    }

    /**
     * slowLaneProcessingTime and slowLaneWaitTime are int, unlike the long timings earlier in the
     * class.
     */
    public int getSlowLaneProcessingTime() {
        return slowLaneProcessingTime;
    }

    public void setSlowLaneProcessingTime(int slowLaneProcessingTime) {
        this.slowLaneProcessingTime = slowLaneProcessingTime;
    }

    public int getSlowLaneWaitTime() {
        return slowLaneWaitTime;
    }

    public void setSlowLaneWaitTime(int slowLaneWaitTime) {
        this.slowLaneWaitTime = slowLaneWaitTime;
    }

    /**
     * The first seven values are long, leaving room past the int limit of 2,147,483,647; no units
     * are recorded here, so callers must know them from the data source.
     */
    private long fileReadCount;
    private long mathcCount;
    private long processCount;
    private long fileProcessingTime;
    private long mergeTime;
    private long ioTime;
    private long wallClockTime;
    /**
     * The remaining eight are int and stay 0 when never set.
     */
    private int fullCacheHits;
    private int cacheMisses;
    private int cacheSkipped;
    /**
     * Nothing here keeps minInspectedCount at or below maxInspectedCount; each is stored as given.
     */
    private int maxInspectedCount;
    private int minInspectedCount;
    private int slowLaneFiles;
    private int slowLaneProcessingTime;
    private int slowLaneWaitTime;
}
