/*
 * Rebuilds ShowData states from a Parcel by reading one nested Parcelable that holds the widget
 * data, and creates typed arrays of them.
 */
package com.newrelic.feature.homescreen.ui.issues;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.domain.homescreen.issue.IssueWidgetData;

public final class ShowDataStateCreator implements Parcelable.Creator<IssueWidgetUiState.ShowData> {
    @Override
    public final IssueWidgetUiState.ShowData createFromParcel(Parcel parcel) {
        // The class loader lets the nested IssueWidgetData class be resolved; a different stored
        // type fails the cast.
        return new IssueWidgetUiState.ShowData((IssueWidgetData) parcel.readParcelable(IssueWidgetUiState.ShowData.class.getClassLoader()));
    }

    @Override
    public final IssueWidgetUiState.ShowData[] newArray(int i) {
        return new IssueWidgetUiState.ShowData[i];
    }
}
