/*
 * Restores metric chart data: optional custom chart data behind a presence flag, then three
 * int-encoded flags, a header and a trailing string.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetricChartDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int hasChartData = parcel.readInt();
      boolean thirdFlag = false;
      VisualizationViewData.MetricChartData.CustomChartData customChartData;
      if (hasChartData == 0) {
         customChartData = null;
      } else {
         // The nested data is read directly by its own creator, with no class name in the parcel,
         // so only CustomChartData fits at this position.
         customChartData = VisualizationViewData.MetricChartData.CustomChartData.CREATOR.createFromParcel(parcel);
      }

      boolean hasTitle = parcel.readInt() != 0;
      boolean isToolEnabled = parcel.readInt() != 0;
      // The third flag starts false and becomes true only for a non-zero int, the same rule as the
      // other flags.
      if (parcel.readInt() != 0) {
         thirdFlag = true;
      }

      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      return new VisualizationViewData.MetricChartData(customChartData, hasTitle, isToolEnabled, thirdFlag, header, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.MetricChartData[size];
   }
}
