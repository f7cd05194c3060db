/*
 * Rebuilds AgentSummary objects from a Parcel through its protected constructor, and allocates
 * typed arrays for the Parcelable framework.
 */
package com.newrelic.rpm.model.graphing;

import android.os.Parcel;
import android.os.Parcelable;

final class AgentSummaryCreator implements Parcelable.Creator<AgentSummary> {

    public final AgentSummary createFromParcel(Parcel in) {
        return new AgentSummary(in);
    }

    /**
     * Only the array is allocated, so every element starts as null.
     */
    public final AgentSummary[] newArray(int size) {
        return new AgentSummary[size];
    }
}
