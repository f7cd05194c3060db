/*
 * Restores status data: an optional list of values, an optional list of value groups, a list of
 * int limits, then an int, a double, four strings, three flags, a string and a header. Each
 * optional list is preceded by a presence flag and then its own count.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StatusDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // This first int is a presence flag, not a count; size is reused for the real count read
      // next.
      int size = parcel.readInt();
      ArrayList statusValues;
      if (size == 0) {
         statusValues = null;
      } else {
         size = parcel.readInt();
         statusValues = new ArrayList(size);

         for(int index = 0; index != size; ++index) {
            statusValues.add(parcel.readValue(VisualizationViewData.StatusData.class.getClassLoader()));
         }
      }

      ArrayList statusGroups;
      if (parcel.readInt() == 0) {
         statusGroups = null;
      } else {
         size = parcel.readInt();
         statusGroups = new ArrayList(size);

         // Each group carries its own value count, so groups may differ in length.
         for(int groupIndex = 0; groupIndex != size; ++groupIndex) {
            int numValues = parcel.readInt();
            ArrayList valueList = new ArrayList(numValues);

            for(int valueIndex = 0; valueIndex != numValues; ++valueIndex) {
               valueList.add(parcel.readValue(VisualizationViewData.StatusData.class.getClassLoader()));
            }

            statusGroups.add(valueList);
         }
      }

      // The limits list has no presence flag, so it is never null, and a count of zero gives an
      // empty list.
      size = parcel.readInt();
      ArrayList<Integer> limits = new ArrayList<>(size);

      for(int index = 0; index != size; ++index) {
         limits.add(parcel.readInt());
      }

      return new VisualizationViewData.StatusData(statusValues, statusGroups, limits, parcel.readInt(), parcel.readDouble(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), HeaderViewData.CREATOR.createFromParcel(parcel));
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.StatusData[size];
   }
}
