/*
 * Holds a filter, a count and a maximum age in seconds. The constructor sets all three together,
 * and the setters can change them one at a time. Unlike the other types here it is not Parcelable,
 * so it cannot go into a Bundle or Intent as it is.
 */
package com.newrelic.rpm.model.meatballz;

public class MBContextBody {

    MBFilter filter;
    int count;
    long maxAgeSeconds;

    public MBContextBody(MBFilter filter, int count, long maxAgeSeconds){
        this.filter = filter;
        this.count = count;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public MBFilter getFilter() {
        return filter;
    }

    public void setFilter(MBFilter filter) {
        this.filter = filter;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public void setMaxAgeSeconds(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }
}
