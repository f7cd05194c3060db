/*
 * Rebuilds Loading states from a Parcel and creates typed arrays of them; createFromParcel reads
 * one string, so the parcel must hold that string next.
 */
package com.newrelic.feature.homescreen.ui.issues;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoadingStateCreator implements Parcelable.Creator<IssueWidgetUiState.Loading> {
    @Override
    public final IssueWidgetUiState.Loading createFromParcel(Parcel parcel) {
        return new IssueWidgetUiState.Loading(parcel.readString());
    }

    @Override
    public final IssueWidgetUiState.Loading[] newArray(int i) {
        return new IssueWidgetUiState.Loading[i];
    }
}
