/*
 * Restores one funnel row from a serialized number, cast to Number, followed by two strings, read
 * in constructor argument order.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class FunnelRowCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new VisualizationViewData.FunnelData.FunnelRow((Number)parcel.readSerializable(), parcel.readString(), parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.FunnelData.FunnelRow[size];
   }
}
