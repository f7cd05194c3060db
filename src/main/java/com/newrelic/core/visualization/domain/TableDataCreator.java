/*
 * Restores table data in three sections: a count of faceted column headers read by their creator,
 * a count of rows each holding its own count of untyped values, and a count of row headers read as
 * parcelables. No section has a presence flag, so none of the lists is ever null.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TableDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int size = parcel.readInt();
      ArrayList<VisualizationViewData.TableParentData.ColumnHeaderWithFacet> columnHeaders = new ArrayList<>(size);

      // index is shared by the three outer loops and reset to zero at the start of each.
      int index;
      for(index = 0; index != size; ++index) {
         columnHeaders.add(VisualizationViewData.TableParentData.ColumnHeaderWithFacet.CREATOR.createFromParcel(parcel));
      }

      size = parcel.readInt();
      ArrayList rowValues = new ArrayList(size);

      for(index = 0; index != size; ++index) {
         int valueSize = parcel.readInt();
         ArrayList valueList = new ArrayList(valueSize);

         for(int valueIndex = 0; valueIndex != valueSize; ++valueIndex) {
            valueList.add(parcel.readValue(VisualizationViewData.TableParentData.TableData.class.getClassLoader()));
         }

         rowValues.add(valueList);
      }

      size = parcel.readInt();
      ArrayList rowHeaders = new ArrayList(size);

      for(index = 0; index != size; ++index) {
         // readParcelable reads a class name before each entry, so the row headers are not tied to
         // one creator the way the column headers are.
         rowHeaders.add(parcel.readParcelable(VisualizationViewData.TableParentData.TableData.class.getClassLoader()));
      }

      return new VisualizationViewData.TableParentData.TableData(columnHeaders, rowValues, rowHeaders);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.TableData[size];
   }
}
