/*
 * Restores a table view from three sections: column headers, row headers and a list of rows, each
 * row a list of cells. Every item is read by its own creator, so no class names are read and no
 * list can be null.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TableViewDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int columnHeaderSize = parcel.readInt();
      ArrayList<VisualizationViewData.TableParentData.ColumnHeader> columnHeaders = new ArrayList<>(columnHeaderSize);

      int rowSize;
      int index;
      // rowSize serves as this loop's counter before it is reassigned to the row-header count.
      for(rowSize = 0; rowSize != columnHeaderSize; ++rowSize) {
         columnHeaders.add(VisualizationViewData.TableParentData.ColumnHeader.CREATOR.createFromParcel(parcel));
      }

      rowSize = parcel.readInt();
      ArrayList<VisualizationViewData.TableParentData.RowHeader> rowHeaders = new ArrayList<>(rowSize);

      for(index = 0; index != rowSize; ++index) {
         rowHeaders.add(VisualizationViewData.TableParentData.RowHeader.CREATOR.createFromParcel(parcel));
      }

      // columnHeaderSize is reused here for the number of cell rows, not columns.
      columnHeaderSize = parcel.readInt();
      ArrayList rowList = new ArrayList(columnHeaderSize);

      for(index = 0; index != columnHeaderSize; ++index) {
         // rowSize is reused again for the cell count of the current row, so rows may differ in
         // length.
         rowSize = parcel.readInt();
         ArrayList<VisualizationViewData.TableParentData.Cell> cellList = new ArrayList<>(rowSize);

         for(int cellIndex = 0; cellIndex != rowSize; ++cellIndex) {
            cellList.add(VisualizationViewData.TableParentData.Cell.CREATOR.createFromParcel(parcel));
         }

         rowList.add(cellList);
      }

      return new VisualizationViewData.TableParentData.TableViewData(columnHeaders, rowHeaders, rowList);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.TableViewData[size];
   }
}
