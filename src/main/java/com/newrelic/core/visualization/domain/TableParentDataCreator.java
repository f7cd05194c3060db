/*
 * Restores the table parent: optional table data behind a presence flag, read by its creator, then
 * two flags, a header and a trailing string. A zero flag leaves the table data null, and no
 * further table bytes are read.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class TableParentDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      VisualizationViewData.TableParentData.TableData tableData;
      if (parcel.readInt() == 0) {
         tableData = null;
      } else {
         tableData = VisualizationViewData.TableParentData.TableData.CREATOR.createFromParcel(parcel);
      }

      boolean hasTitle = parcel.readInt() != 0;
      boolean isToolEnabled = parcel.readInt() != 0;
      HeaderViewData header = HeaderViewData.CREATOR.createFromParcel(parcel);
      return new VisualizationViewData.TableParentData(tableData, hasTitle, isToolEnabled, header, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData[size];
   }
}
