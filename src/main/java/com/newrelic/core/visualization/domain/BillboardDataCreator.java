/*
 * Restores billboard view data: a value count followed by that many values, then three int-encoded
 * flags, a string and a header. The reads sit inline in the constructor call, and Java's
 * left-to-right argument evaluation keeps them in parcel order.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BillboardDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int size = parcel.readInt();
      ArrayList<VisualizationViewData.BillboardData.Value> valueList = new ArrayList<>(size);

      for(int index = 0; index != size; ++index) {
         valueList.add(VisualizationViewData.BillboardData.Value.CREATOR.createFromParcel(parcel));
      }

      return new VisualizationViewData.BillboardData(valueList, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), HeaderViewData.CREATOR.createFromParcel(parcel));
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.BillboardData[size];
   }
}
