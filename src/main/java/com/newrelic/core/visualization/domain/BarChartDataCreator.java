/*
 * Rebuilds bar chart view data from a parcel in a fixed order: an item count and that many items,
 * a flag, an account name, two more flags, a header and a trailing string. The order must match
 * the writer's exactly, since the parcel carries no field names.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BarChartDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int size = parcel.readInt();
      ArrayList<VisualizationViewData.BarChartData.BarChartItem> valueList = new ArrayList<>(size);

      for(int index = 0; index != size; ++index) {
         valueList.add(VisualizationViewData.BarChartData.BarChartItem.CREATOR.createFromParcel(parcel));
      }

      // Booleans travel as ints, and any non-zero value is read as true.
      boolean hasTitle = parcel.readInt() != 0;
      String accountName = parcel.readString();
      boolean isToolEnabled = parcel.readInt() != 0;
      boolean isMetric = parcel.readInt() != 0;
      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      return new VisualizationViewData.BarChartData(valueList, hasTitle, accountName, isToolEnabled, isMetric, header, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.BarChartData[size];
   }
}
