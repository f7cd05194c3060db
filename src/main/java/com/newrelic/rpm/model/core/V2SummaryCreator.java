/*
 * Rebuilds V2Summary objects and arrays from a Parcel for Android, using the package-private
 * Parcel constructor.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

final class V2SummaryCreator implements Parcelable.Creator<V2Summary> {

  @Override
  public final V2Summary createFromParcel(Parcel source) {
    return new V2Summary(source);
  }

  @Override
  public final V2Summary[] newArray(int size) {
    return new V2Summary[size];
  }
}
