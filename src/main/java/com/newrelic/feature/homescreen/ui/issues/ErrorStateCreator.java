/*
 * Rebuilds Error states from a Parcel by reading one string, and supplies typed arrays, so the
 * Android framework can unmarshal these states.
 */
package com.newrelic.feature.homescreen.ui.issues;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorStateCreator implements Parcelable.Creator<IssueWidgetUiState.Error> {
    @Override
    public final IssueWidgetUiState.Error[] newArray(int i) {
        return new IssueWidgetUiState.Error[i];
    }

    @Override
    public final IssueWidgetUiState.Error createFromParcel(Parcel parcel) {
        return new IssueWidgetUiState.Error(parcel.readString());
    }
}
