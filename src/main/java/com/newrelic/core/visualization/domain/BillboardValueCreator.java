/*
 * Restores one billboard value from consecutive parcel entries, read inline in argument order. The
 * nullable ints and the threshold are each preceded by an int flag; zero means null, and then no
 * value follows.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillboardValueCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // A threshold name that matches no constant makes valueOf throw IllegalArgumentException.
      return new VisualizationViewData.BillboardData.Value(parcel.readValue(VisualizationViewData.BillboardData.Value.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : VisualizationViewData.BillboardData.Threshold.valueOf(parcel.readString()), parcel.readValue(VisualizationViewData.BillboardData.Value.class.getClassLoader()), parcel.readString(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() != 0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.BillboardData.Value[size];
   }
}
