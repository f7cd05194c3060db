/*
 * Restores funnel chart data in this order: two flags and a header, two strings, a serialized
 * number, a string, a count of rows each read by the row creator, and a trailing string. Locals
 * hold the earlier reads so the order stays explicit before the constructor call.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FunnelDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      boolean hasTitle = parcel.readInt() != 0;
      boolean isToolEnabled = parcel.readInt() != 0;
      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      String firstText = parcel.readString();
      String secondText = parcel.readString();
      // A null entry comes back as null and survives the cast, while any object that is not a
      // Number makes the cast throw ClassCastException.
      Number number = (Number) parcel.readSerializable();
      String thirdText = parcel.readString();
      int size = parcel.readInt();
      ArrayList<VisualizationViewData.FunnelData.FunnelRow> funnelRowList = new ArrayList<>(size);

      for(int index = 0; index != size; ++index) {
         funnelRowList.add(VisualizationViewData.FunnelData.FunnelRow.CREATOR.createFromParcel(parcel));
      }

      return new VisualizationViewData.FunnelData(hasTitle, isToolEnabled, header, firstText, secondText, number, thirdText, funnelRowList, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.FunnelData[size];
   }
}
