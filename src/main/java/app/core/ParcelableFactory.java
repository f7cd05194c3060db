/*
 * Builds Android Parcelable objects for 30 classes through a single Parcelable.Creator, where the
 * int given at construction picks the branch in both createFromParcel and newArray. Each branch
 * reads fields in the exact order the matching writer wrote them. A nullable field is a presence
 * int, where 0 means null and anything else means the value follows. A list or map is an int count
 * followed by its items, and some item lists are filled through ParcelWriter.readInto. Case 28 and
 * the default branch instead read a header-delimited format through FilterItemUtilsKt helpers,
 * where each field carries its own id.
 */
package app.core;

import app.parcel.ParcelWriter;
import app.util.FilterItemUtilsKt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.PendingCallback;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzon;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.core.visualization.domain.Compare;
import com.newrelic.core.visualization.domain.HeaderViewData;
import com.newrelic.core.visualization.domain.Layout;
import com.newrelic.core.visualization.domain.Metric;
import com.newrelic.core.visualization.domain.Presentation;
import com.newrelic.core.visualization.domain.RawFormat;
import com.newrelic.core.visualization.domain.Threshold;
import com.newrelic.core.visualization.domain.WidgetConfigData;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState;
import com.newrelic.domain.homescreen.issue.IssueWidgetData;
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState;
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.view.chart.pie.PieView$PieData;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView$Data;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView$SeriesData;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView$SeriesEntry;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView$StackedBarValue;
import com.newrelic.widget.ui.view.chart.table.TableView$Cell;
import com.newrelic.widget.ui.view.chart.table.TableView$ColumnHeader;
import com.newrelic.widget.ui.view.chart.table.TableView$ColumnHeaderWithFacet;
import com.newrelic.widget.ui.view.chart.table.TableView$RowHeader;
import com.newrelic.widget.ui.view.chart.table.TableView$TableData;
import com.newrelic.widget.ui.view.chart.table.TableView$TableViewData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Creator shared by several parcelable types; the type selects which one is built.
public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Fixed at construction; cases 0 to 28 and the default map to the same class in both switches,
     * so a value always yields objects and arrays of one type.
     */
    public final int type;

    /**
     * Any int is accepted; a value outside 0 to 28 falls to the default branch, which builds zzaj.
     */
    public ParcelableFactory(int i) {
        this.type = i;
    }

    /**
     * Reads must match the writer field for field; one read too many or too few shifts every later
     * field, so the wrong values land in the constructor or a later cast fails.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string;
        String string2;
        Threshold createFromParcel;
        String string3;
        String string4;
        // These start null and are set only when a branch's presence flag is nonzero, so they
        // double as the null result for that optional field.
        Integer num = null;
        Presentation presentation = null;
        ArrayList list = null;
        FormatUnit formatUnit = null;
        switch (this.type) {
            // Cases 0 and 1 hand the whole parcel to the class's own Parcel constructor.
            case 0:
                return new OneoffTask(parcel);
            case 1:
                return new PendingCallback(parcel);
            // A string, then a presence flag and an optional Presentation read through its
            // CREATOR.
            case 2:
                String readString = parcel.readString();
                if (parcel.readInt() != 0) {
                    presentation = Presentation.CREATOR.createFromParcel(parcel);
                }
                return new Compare(readString, presentation);
            case 3:
                return new HeaderViewData(parcel.readString(), parcel.readString());
            case 4:
                // Four optional ints, each a flag followed by a value only when the flag is
                // nonzero; Java evaluates arguments left to right, so the order holds. Example:
                // ints 1,5,0,1,7,0 give Layout(5, null, 7, null).
                return new Layout(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 5:
                // Two strings, a string list, a string and an optional Presentation, in that
                // order.
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                String readString4 = parcel.readString();
                if (parcel.readInt() != 0) {
                    presentation = Presentation.CREATOR.createFromParcel(parcel);
                }
                return new Metric(readString2, readString3, createStringArrayList, readString4, presentation);
            case 6:
                String string5 = parcel.readString();
                String string6 = parcel.readString();
                String string7 = parcel.readString();
                String string8 = parcel.readString();
                // Four strings and an optional Threshold come first; an optional list of maps and
                // six more strings follow.
                Threshold createFromParcel2 = parcel.readInt() == 0 ? null : Threshold.CREATOR.createFromParcel(parcel);
                // The list of maps is a count n, then for each map a count m and m key/value
                // string pairs. Example: 1, 2, "a","x","b","y" gives [{a=x, b=y}]. LinkedHashMap
                // keeps write order, and a repeated key keeps only its last value.
                if (parcel.readInt() != 0) {
                    int readInt = parcel.readInt();
                    ArrayList arrayList = new ArrayList(readInt);
                    int i = 0;
                    while (i != readInt) {
                        int readInt2 = parcel.readInt();
                        LinkedHashMap linkedHashMap = new LinkedHashMap(readInt2);
                        for (int i2 = 0; i2 != readInt2; i2++) {
                            linkedHashMap.put(parcel.readString(), parcel.readString());
                        }
                        arrayList.add(linkedHashMap);
                        i++;
                    }
                    // Both branches copy the same four locals; they differ only in whether list is
                    // filled, and list stays null when the flag is 0.
                    string = string8;
                    string2 = string7;
                    createFromParcel = createFromParcel2;
                    string3 = string6;
                    list = arrayList;
                } else {
                    string = string8;
                    string2 = string7;
                    createFromParcel = createFromParcel2;
                    string3 = string6;
                }
                string4 = string5;
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                return new Presentation(string4, string3, string2, string, createFromParcel, list, readString5, readString6, readString7, readString8, readString9, readString10);
            case 7:
                // The fourth field is read with readSerializable and cast to Number, so a
                // non-Number written there throws ClassCastException.
                return new RawFormat(parcel.readString(), parcel.readString(), parcel.readString(), (Number) parcel.readSerializable(), parcel.readString());
            case 8:
                // Three optional floats, each a flag and then a value when the flag is nonzero.
                return new Threshold(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            case 9:
                // WidgetConfigData takes 13 values; each optional list here is a flag, then a
                // count and that many items.
                String readString11 = parcel.readString();
                ArrayList list2;
                if (parcel.readInt() == 0) {
                    list2 = null;
                } else {
                    int readInt3 = parcel.readInt();
                    ArrayList arrayList3 = new ArrayList(readInt3);
                    int i3 = 0;
                    for (int i4 = i3; i4 != readInt3; i4++) {
                        // Items are read through readParcelable with WidgetConfigData's class
                        // loader, which must be able to load the written item classes.
                        arrayList3.add(parcel.readParcelable(WidgetConfigData.class.getClassLoader()));
                    }
                    list2 = arrayList3;
                }
                ArrayList list3 = null;
                if (parcel.readInt() != 0) {
                    int readInt4 = parcel.readInt();
                    ArrayList arrayList4 = new ArrayList(readInt4);
                    int i5 = 0;
                    for (int i6 = i5; i6 != readInt4; i6++) {
                        arrayList4.add(parcel.readParcelable(WidgetConfigData.class.getClassLoader()));
                    }
                    list3 = arrayList4;
                }
                ArrayList list4;
                if (parcel.readInt() == 0) {
                    list4 = null;
                } else {
                    int readInt5 = parcel.readInt();
                    ArrayList arrayList6 = new ArrayList(readInt5);
                    int i7 = 0;
                    // The index moves only by what ParcelWriter.readInto returns, and the loop
                    // stops only when that value equals the count, so readInto decides both
                    // reading and progress.
                    for (int i8 = i7; i8 != readInt5; i8 = ParcelWriter.readInto(Compare.CREATOR, parcel, arrayList6, i8, 1)) {}
                    list4 = arrayList6;
                }
                // Two optional longs, then an optional list of raw longs.
                Long valueOf = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                Long valueOf2 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                ArrayList list5;
                if (parcel.readInt() == 0) {
                    list5 = null;
                } else {
                    int readInt6 = parcel.readInt();
                    ArrayList arrayList8 = new ArrayList(readInt6);
                    int i9 = 0;
                    for (int i10 = i9; i10 != readInt6; i10++) {
                        arrayList8.add(Long.valueOf(parcel.readLong()));
                    }
                    list5 = arrayList8;
                }
                // createStringArrayList takes its own length prefix and has no separate presence
                // flag here.
                ArrayList<String> createStringArrayList2 = parcel.createStringArrayList();
                // One optional Integer, then an optional list filled through Metric.CREATOR.
                Integer valueOf3 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                ArrayList list6;
                if (parcel.readInt() == 0) {
                    list6 = null;
                } else {
                    int readInt7 = parcel.readInt();
                    ArrayList arrayList10 = new ArrayList(readInt7);
                    int i11 = 0;
                    for (int i12 = i11; i12 != readInt7; i12 = ParcelWriter.readInto(Metric.CREATOR, parcel, arrayList10, i12, 1)) {}
                    list6 = arrayList10;
                }
                // Two plain strings sit between the Metric list and the optional RawFormat list.
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                ArrayList list7;
                if (parcel.readInt() == 0) {
                    list7 = null;
                } else {
                    int readInt8 = parcel.readInt();
                    ArrayList arrayList12 = new ArrayList(readInt8);
                    int i13 = 0;
                    for (int i14 = i13; i14 != readInt8; i14 = ParcelWriter.readInto(RawFormat.CREATOR, parcel, arrayList12, i14, 1)) {}
                    list7 = arrayList12;
                }
                return new WidgetConfigData(readString11, list2, list3, list4, valueOf, valueOf2, list5, createStringArrayList2, valueOf3, list6, readString12, readString13, list7);
            case 10:
                // A string, a KeySetResult read with GroupBy's class loader, and a boolean stored
                // as an int where nonzero means true.
                return new GroupBy(parcel.readString(), (KeySetResult) parcel.readParcelable(GroupBy.class.getClassLoader()), parcel.readInt() != 0);
            case 11:
                // PieData has a title and an optional float, then three lists with no presence
                // flag, whose counts are read directly.
                String readString14 = parcel.readString();
                Float valueOf4 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                int readInt9 = parcel.readInt();
                ArrayList arrayList13 = new ArrayList(readInt9);
                // i15 seeds the later list loops while it is still 0 and is only afterwards reused
                // as the boolean flag; setting it earlier would skip list items.
                int i15 = 0;
                for (int i16 = i15; i16 != readInt9; i16++) {
                    arrayList13.add(Integer.valueOf(parcel.readInt()));
                }
                int readInt10 = parcel.readInt();
                ArrayList arrayList14 = new ArrayList(readInt10);
                for (int i17 = i15; i17 != readInt10; i17++) {
                    arrayList14.add(Float.valueOf(parcel.readFloat()));
                }
                // A string list and a FormatUnit list follow the Integer and Float lists, then a
                // string and a final flag.
                ArrayList<String> createStringArrayList3 = parcel.createStringArrayList();
                int readInt11 = parcel.readInt();
                ArrayList arrayList15 = new ArrayList(readInt11);
                for (int i18 = i15; i18 != readInt11; i18 = ParcelWriter.readInto(FormatUnit.CREATOR, parcel, arrayList15, i18, 1)) {}
                String readString15 = parcel.readString();
                if (parcel.readInt() != 0) {
                    i15 = 1;
                }
                return new PieView$PieData(readString14, valueOf4, arrayList13, arrayList14, createStringArrayList3, arrayList15, readString15, i15 != 0);
            case 12:
                // An int, two longs, a boolean stored as an int, and two strings; case 14 reads
                // the same layout.
                return new IssueWidgetConfigState(parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 13:
                // Three ints, a string, a long, a string, two longs, a boolean and a string, in
                // that order.
                return new IssueWidgetData(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readLong(), 0 != parcel.readInt(), parcel.readString());
            case 14:
                return new ServiceLevelWidgetConfigState(parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 15:
                // An optional float and a string list, then a map whose count is read directly.
                // Each entry is a string key and a SeriesData read through its CREATOR with no
                // presence flag.
                Float valueOf5 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                ArrayList<String> createStringArrayList4 = parcel.createStringArrayList();
                int readInt12 = parcel.readInt();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(readInt12);
                int i2 = 0;
                while (i2 != readInt12) {
                    // Entries keep write order; a repeated key keeps only the last SeriesData.
                    linkedHashMap2.put(parcel.readString(), StackedBarChartCustomView$SeriesData.CREATOR.createFromParcel(parcel));
                    i2++;
                }
                return new StackedBarChartCustomView$Data(valueOf5, createStringArrayList4, linkedHashMap2);
            case 16:
                // An optional FormatUnit, a required SeriesEntry list, a Number via
                // readSerializable, a string, an int and a boolean flag.
                FormatUnit createFromParcel3 = parcel.readInt() == 0 ? null : FormatUnit.CREATOR.createFromParcel(parcel);
                int readInt13 = parcel.readInt();
                ArrayList arrayList16 = new ArrayList(readInt13);
                // Like i15 above, i19 is 0 while it seeds the list loop and only becomes 1 when
                // the last flag is nonzero.
                int i19 = 0;
                for (int i20 = i19; i20 != readInt13; i20 = ParcelWriter.readInto(StackedBarChartCustomView$SeriesEntry.CREATOR, parcel, arrayList16, i20, 1)) {}
                Number number = (Number) parcel.readSerializable();
                String readString16 = parcel.readString();
                int readInt14 = parcel.readInt();
                if (parcel.readInt() != 0) {
                    i19 = 1;
                }
                return new StackedBarChartCustomView$SeriesData(createFromParcel3, arrayList16, number, readString16, readInt14, i19 != 0);
            case 17:
                // Two floats and then a value read by readValue with SeriesEntry's class loader,
                // so the third value can be any type readValue supports.
                return new StackedBarChartCustomView$SeriesEntry(parcel.readFloat(), parcel.readFloat(), parcel.readValue(StackedBarChartCustomView$SeriesEntry.class.getClassLoader()));
            case 18:
                return new StackedBarChartCustomView$StackedBarValue(parcel.readInt(), parcel.readString(), parcel.readFloat(), parcel.readFloat());
            case 19:
                // A long, an optional long, a Number, a string, a Number and eight strings; both
                // Numbers are cast from readSerializable.
                return new EntityTrace(parcel.readLong(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), (Number) parcel.readSerializable(), parcel.readString(), (Number) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 20:
                // An int, a long, a string, a long, a boolean, a string, a string list and two
                // strings.
                return new SyntheticWidgetConfigState(parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString());
            case 21:
                // Two strings, a readValue object, and an optional FormatUnit that keeps the null
                // formatUnit declared above when its flag is 0.
                String readString17 = parcel.readString();
                String readString18 = parcel.readString();
                Object readValue = parcel.readValue(TableView$Cell.class.getClassLoader());
                if (parcel.readInt() != 0) {
                    formatUnit = FormatUnit.CREATOR.createFromParcel(parcel);
                }
                return new TableView$Cell(readString17, readString18, readValue, formatUnit);
            case 22:
                String readString19 = parcel.readString();
                String readString20 = parcel.readString();
                // z shares the switch block's scope, which is why case 28 can assign it again
                // without declaring it.
                boolean z = parcel.readInt() != 0;
                // The order is two strings, a boolean, a readValue object, an optional Integer and
                // then a trailing string.
                Object readValue2 = parcel.readValue(TableView$ColumnHeader.class.getClassLoader());
                if (parcel.readInt() != 0) {
                    num = Integer.valueOf(parcel.readInt());
                }
                return new TableView$ColumnHeader(readString19, readString20, z, readValue2, num, parcel.readString());
            case 23:
                // Two strings and a boolean flag.
                return new TableView$ColumnHeaderWithFacet(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 24:
                return new TableView$RowHeader(parcel.readString(), parcel.readString(), parcel.readValue(TableView$RowHeader.class.getClassLoader()));
            case 25:
                // TableData has a column header list and a grid of values, where each row is a
                // count and then readValue items. A FormatUnit list and an optional list of
                // string-keyed maps follow.
                int readInt15 = parcel.readInt();
                ArrayList arrayList17 = new ArrayList(readInt15);
                int i21 = 0;
                for (int i22 = i21; i22 != readInt15; i22 = ParcelWriter.readInto(TableView$ColumnHeaderWithFacet.CREATOR, parcel, arrayList17, i22, 1)) {}
                int readInt16 = parcel.readInt();
                ArrayList arrayList18 = new ArrayList(readInt16);
                // i21 is still 0 after the header loop, which uses its own index, so it can count
                // grid rows here.
                while (i21 != readInt16) {
                    int readInt17 = parcel.readInt();
                    ArrayList arrayList19 = new ArrayList(readInt17);
                    for (int i23 = 0; i23 != readInt17; i23++) {
                        arrayList19.add(parcel.readValue(TableView$TableData.class.getClassLoader()));
                    }
                    arrayList18.add(arrayList19);
                    i21++;
                }
                int readInt18 = parcel.readInt();
                ArrayList arrayList20 = new ArrayList(readInt18);
                for (int i24 = 0; i24 != readInt18; i24 = ParcelWriter.readInto(FormatUnit.CREATOR, parcel, arrayList20, i24, 1)) {}
                ArrayList list8;
                if (parcel.readInt() == 0) {
                    list8 = null;
                } else {
                    // Each map is a count and then pairs of a string key and a readValue value; a
                    // repeated key keeps the last value.
                    int readInt19 = parcel.readInt();
                    ArrayList arrayList21 = new ArrayList(readInt19);
                    for (int i25 = 0; i25 != readInt19; i25++) {
                        int readInt20 = parcel.readInt();
                        LinkedHashMap linkedHashMap3 = new LinkedHashMap(readInt20);
                        for (int i26 = 0; i26 != readInt20; i26++) {
                            linkedHashMap3.put(parcel.readString(), parcel.readValue(TableView$TableData.class.getClassLoader()));
                        }
                        arrayList21.add(linkedHashMap3);
                    }
                    list8 = arrayList21;
                }
                return new TableView$TableData(arrayList17, arrayList18, arrayList20, list8);
            case 26:
                // Column headers and row headers come first, then a count of rows, each a count
                // and then Cells read through readInto.
                int readInt21 = parcel.readInt();
                ArrayList arrayList22 = new ArrayList(readInt21);
                int i27 = 0;
                for (int i28 = i27; i28 != readInt21; i28 = ParcelWriter.readInto(TableView$ColumnHeader.CREATOR, parcel, arrayList22, i28, 1)) {}
                int readInt22 = parcel.readInt();
                ArrayList arrayList23 = new ArrayList(readInt22);
                for (int i29 = i27; i29 != readInt22; i29 = ParcelWriter.readInto(TableView$RowHeader.CREATOR, parcel, arrayList23, i29, 1)) {}
                int readInt23 = parcel.readInt();
                ArrayList arrayList24 = new ArrayList(readInt23);
                // i27 stays 0 through both header loops, which use their own indexes, so it is
                // free to count rows.
                while (i27 != readInt23) {
                    int readInt24 = parcel.readInt();
                    ArrayList arrayList25 = new ArrayList(readInt24);
                    for (int i30 = 0; i30 != readInt24; i30 = ParcelWriter.readInto(TableView$Cell.CREATOR, parcel, arrayList25, i30, 1)) {}
                    arrayList24.add(arrayList25);
                    i27++;
                }
                return new TableView$TableViewData(arrayList22, arrayList23, arrayList24);
            case 27:
                // The first float goes to l and the second to j; the zero and null presets are
                // overwritten, except k, which stays null unless the flag equals exactly 1.
                Entry entry = new Entry();
                entry.j = 0.0f;
                entry.k = null;
                entry.l = 0.0f;
                entry.l = parcel.readFloat();
                entry.j = parcel.readFloat();
                // Only the value 1 counts here, unlike the nonzero checks elsewhere, so a flag of
                // 2 leaves k null.
                if (parcel.readInt() == 1) {
                    entry.k = parcel.readParcelable(Object.class.getClassLoader());
                }
                return entry;
            case 28:
                // Fields absent from the parcel keep these defaults of null, 0 or false.
                zzon zzonVar = null;
                z = false;
                String str3 = null;
                long j3 = 0;
                long j4 = 0;
                zzbf zzbfVar = null;
                zzbf zzbfVar2 = null;
                zzbf zzbfVar3 = null;
                long j5 = 0;
                String str4 = null;
                String str5 = null;
                // Header gives the end position; each field carries its own id.
                int d = FilterItemUtilsKt.readHeader(parcel);
                // Fields may come in any order; the loop stops once the position reaches the end
                // read from the header.
                while (parcel.dataPosition() < d) {
                    int readInt25 = parcel.readInt();
                    // The cast to char keeps the low 16 bits of the tag as the field id, while
                    // helpers get the full tag.
                    switch ((char) readInt25) {
                        case 2:
                            str5 = FilterItemUtilsKt.readStringField(parcel, readInt25);
                            break;
                        case 3:
                            str4 = FilterItemUtilsKt.readStringField(parcel, readInt25);
                            break;
                        case 4:
                            zzonVar = (zzon) FilterItemUtilsKt.readParcelableField(parcel, readInt25, zzon.CREATOR);
                            break;
                        case 5:
                            j5 = FilterItemUtilsKt.readLongField(parcel, readInt25);
                            break;
                        case 6:
                            z = FilterItemUtilsKt.readBooleanField(parcel, readInt25);
                            break;
                        case 7:
                            str3 = FilterItemUtilsKt.readStringField(parcel, readInt25);
                            break;
                        case 8:
                            zzbfVar3 = (zzbf) FilterItemUtilsKt.readParcelableField(parcel, readInt25, zzbf.CREATOR);
                            break;
                        case 9:
                            j3 = FilterItemUtilsKt.readLongField(parcel, readInt25);
                            break;
                        case 10:
                            zzbfVar2 = (zzbf) FilterItemUtilsKt.readParcelableField(parcel, readInt25, zzbf.CREATOR);
                            break;
                        case 11:
                            j4 = FilterItemUtilsKt.readLongField(parcel, readInt25);
                            break;
                        case 12:
                            zzbfVar = (zzbf) FilterItemUtilsKt.readParcelableField(parcel, readInt25, zzbf.CREATOR);
                            break;
                        // An unknown id is skipped rather than rejected, so extra fields don't
                        // stop parsing.
                        default:
                            FilterItemUtilsKt.skipField(parcel, readInt25);
                            break;
                    }
                }
                FilterItemUtilsKt.finishHeader(parcel, d);
                // Constructor order differs from id order; for example, id 2 is the first argument
                // and id 12 is the last. A repeated id keeps its last value.
                return new zzae(str5, str4, zzonVar, j5, z, str3, zzbfVar3, j3, zzbfVar2, j4, zzbfVar);
            default:
                // Only field id 1 is kept, as a Bundle; every other field is skipped, and bundle
                // stays null when id 1 is absent.
                Bundle bundle = null;
                int d2 = FilterItemUtilsKt.readHeader(parcel);
                while (parcel.dataPosition() < d2) {
                    int readInt26 = parcel.readInt();
                    if ((char) readInt26 != 1) {
                        FilterItemUtilsKt.skipField(parcel, readInt26);
                    } else {
                        bundle = FilterItemUtilsKt.readBundleField(parcel, readInt26);
                    }
                }
                FilterItemUtilsKt.finishHeader(parcel, d2);
                return new zzaj(bundle);
        }
    }

    /**
     * Returns an all-null array of length i for the same class as createFromParcel; a negative i
     * throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new OneoffTask[i];
            case 1:
                return new PendingCallback[i];
            case 2:
                return new Compare[i];
            case 3:
                return new HeaderViewData[i];
            case 4:
                return new Layout[i];
            case 5:
                return new Metric[i];
            case 6:
                return new Presentation[i];
            case 7:
                return new RawFormat[i];
            case 8:
                return new Threshold[i];
            case 9:
                return new WidgetConfigData[i];
            case 10:
                return new GroupBy[i];
            case 11:
                return new PieView$PieData[i];
            case 12:
                return new IssueWidgetConfigState[i];
            case 13:
                return new IssueWidgetData[i];
            case 14:
                return new ServiceLevelWidgetConfigState[i];
            case 15:
                return new StackedBarChartCustomView$Data[i];
            case 16:
                return new StackedBarChartCustomView$SeriesData[i];
            case 17:
                return new StackedBarChartCustomView$SeriesEntry[i];
            case 18:
                return new StackedBarChartCustomView$StackedBarValue[i];
            case 19:
                return new EntityTrace[i];
            case 20:
                return new SyntheticWidgetConfigState[i];
            case 21:
                return new TableView$Cell[i];
            case 22:
                return new TableView$ColumnHeader[i];
            case 23:
                return new TableView$ColumnHeaderWithFacet[i];
            case 24:
                return new TableView$RowHeader[i];
            case 25:
                return new TableView$TableData[i];
            case 26:
                return new TableView$TableViewData[i];
            case 27:
                return new Entry[i];
            case 28:
                return new zzae[i];
            default:
                return new zzaj[i];
        }
    }
}
