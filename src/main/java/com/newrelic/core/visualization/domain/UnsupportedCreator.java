/*
 * Restores Unsupported view data: two int-encoded flags, then a header, then three strings read in
 * constructor argument order.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnsupportedCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      boolean hasTitle = parcel.readInt() != 0;
      boolean isToolEnabled = parcel.readInt() != 0;
      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      // The three strings are read inline after the header has been consumed, relying on
      // left-to-right argument evaluation to match parcel order.
      return new VisualizationViewData.Unsupported(hasTitle, isToolEnabled, header, parcel.readString(), parcel.readString(), parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.Unsupported[size];
   }
}
