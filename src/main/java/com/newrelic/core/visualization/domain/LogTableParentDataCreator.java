/*
 * Restores log table data: an optional list of rows, each an ordered map from string keys to
 * untyped values, then two flags, a header and a trailing string.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LogTableParentDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      ArrayList rows;
      // A zero flag means the row list was null. Otherwise a row count follows, and each row
      // carries its own entry count, so rows may differ in size.
      if (parcel.readInt() == 0) {
         rows = null;
      } else {
         int size = parcel.readInt();
         rows = new ArrayList(size);

         for(int rowIndex = 0; rowIndex != size; ++rowIndex) {
            int rowSize = parcel.readInt();
            LinkedHashMap row = new LinkedHashMap(rowSize);

            for(int entryIndex = 0; entryIndex != rowSize; ++entryIndex) {
               String key = parcel.readString();
               // readValue decodes each value from its own type tag, so one row may mix strings,
               // numbers and other supported types.
               Object value = parcel.readValue(VisualizationViewData.LogTableParentData.class.getClassLoader());
               row.put(key, value);
            }

            rows.add(row);
         }
      }

      boolean hasTitle = parcel.readInt() != 0;
      boolean isToolEnabled = parcel.readInt() != 0;
      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      return new VisualizationViewData.LogTableParentData(rows, hasTitle, isToolEnabled, header, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.LogTableParentData[size];
   }
}
