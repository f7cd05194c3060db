/*
 * Restores custom chart data: a string, then an optional float guarded by a presence flag, then a
 * count of string keys, each followed by a parcelable value.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public final class CustomChartDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      String t = parcel.readString();
      Float baseline;
      if (parcel.readInt() == 0) {
         baseline = null;
      } else {
         baseline = parcel.readFloat();
      }

      int size = parcel.readInt();
      // The LinkedHashMap keeps entries in parcel order. A repeated key keeps only its last value,
      // placed at the position where that key first appeared.
      LinkedHashMap valueList = new LinkedHashMap(size);

      for(int index = 0; index != size; ++index) {
         valueList.put(parcel.readString(), parcel.readParcelable(VisualizationViewData.MetricChartData.CustomChartData.class.getClassLoader()));
      }

      return new VisualizationViewData.MetricChartData.CustomChartData(t, baseline, valueList);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.MetricChartData.CustomChartData[size];
   }
}
