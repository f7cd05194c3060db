/*
 * Rebuilds model objects from an Android Parcel. One creator instance can serve many model types,
 * chosen by an integer code fixed at construction. createFromParcel switches on that code and
 * reads fields in a fixed sequence: a leading int flag comes before each nullable value or list,
 * and embedded models are built through other types' CREATOR objects. newArray switches on the
 * same code to allocate a typed array. The code is the only state, so a given instance always
 * builds the same type, and each read sequence must match the order in which that type's fields
 * sit in the parcel, because a Parcel is read strictly in sequence.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.core.cds.request.CdsPresentation;
import com.newrelic.core.cds.request.CdsRawWidgetRequest;
import com.newrelic.core.cds.request.CdsScope;
import com.newrelic.core.cds.request.CdsSeries;
import com.newrelic.core.cds.request.CdsWidgetRequest;
import com.newrelic.core.cds.request.LegacyRealAgent;
import com.newrelic.core.cds.request.LegacySummary;
import com.newrelic.core.cds.request.Metadata;
import com.newrelic.core.cds.request.MetricMetadata;
import com.newrelic.core.cds.response.Actor;
import com.newrelic.core.cds.response.ActorData;
import com.newrelic.core.cds.response.AggregationBody;
import com.newrelic.core.cds.response.CdsWidgetResponse;
import com.newrelic.core.cds.response.Compare;
import com.newrelic.core.cds.response.Dashboard;
import com.newrelic.core.cds.response.DashboardFilter;
import com.newrelic.core.cds.response.Description;
import com.newrelic.core.cds.response.Event;
import com.newrelic.core.cds.response.FacetObject;
import com.newrelic.core.cds.response.HistoryActor;
import com.newrelic.core.cds.response.HistoryData;
import com.newrelic.core.cds.response.HistoryNrql;
import com.newrelic.core.cds.response.Layout;
import com.newrelic.core.cds.response.Metric;
import com.newrelic.core.cds.response.NRTag;
import com.newrelic.core.cds.response.NrqlEditorResponse;
import com.newrelic.core.cds.response.NrqlEditorResults;
import com.newrelic.core.cds.response.NrqlQueryHistoryModel;
import com.newrelic.core.cds.response.NrqlQueryResultData;
import com.newrelic.core.cds.response.Presentation;
import com.newrelic.core.cds.response.Scope;
import com.newrelic.core.cds.response.Series;
import com.newrelic.core.cds.response.Tagging;
import com.pribeto.basemodels.UnitFormat;
import com.newrelic.widget.ui.view.HeaderView;
import com.pribeto.basewidget.view.status.StatusView;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements the raw Creator interface, so both methods return Object and callers must cast. Codes
 * 0 through 28 map to fixed types, and any other value falls to NrqlQueryHistoryModel in both
 * methods.
 */
public final class ModelCreator implements Parcelable.Creator {
  /**
   * Selects the model type for both methods. It is assigned once and never changed, so the code
   * passed to the constructor decides which class every call produces.
   */
  public final int type;

  /**
   * No range check is made here; a negative code or one above 28 silently selects the default
   * branch in both methods.
   */
  public ModelCreator(int i) {
    this.type = i;
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    // Shared scratch list reused by many cases. It starts as null, so a case whose flag-guarded
    // list is absent passes null to the constructor.
    ArrayList arrayList = null;
    switch (this.type) {
      case 0:
        // Case 0 builds CdsPresentation from a nullable list of nullable string-to-string maps. A
        // nonzero int flag means a value follows, and zero means null with nothing more consumed.
        // For example, ints 1, 2, then 0, then 1, 1, "a", "b" yield a two-element list [null,
        // {a=b}].
        if (source.readInt() != 0) {
          int size = source.readInt();
          ArrayList arrayList2 = new ArrayList(size);
          // The loop stops when the counter equals the size, and the size comes straight from the
          // parcel. A negative size makes the ArrayList constructor throw IllegalArgumentException
          // before the loop runs.
          for (int i = 0; i != size; i++) {
            Map map = null;
            if (source.readInt() != 0) {
              int size2 = source.readInt();
              // LinkedHashMap keeps insertion order, so iterating the rebuilt map gives keys in
              // the order they were read.
              map = new LinkedHashMap(size2);
              for (int i2 = 0; i2 != size2; i2++) {
                map.put(source.readString(), source.readString());
              }
            }
            arrayList2.add(map);
          }
          arrayList = arrayList2;
        }
        // The six strings follow the list in fixed order. Their position alone decides which
        // constructor argument each one fills.
        String readString = source.readString();
        String readString2 = source.readString();
        String readString3 = source.readString();
        String readString4 = source.readString();
        String readString5 = source.readString();
        String readString6 = source.readString();
        return new CdsPresentation(arrayList, readString, readString2, readString3, readString4, readString5, readString6);
      case 1:
        String readString7 = source.readString();
        // Nullable Long: an int flag is read first, and the long is read only when that flag is
        // nonzero. Ints 1 then long 42 give 42, while a flag of 0 gives null and leaves the next
        // value unread.
        Long valueOf = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        // A boolean is stored as an int, and any nonzero value counts as true.
        boolean z = false;
        if (source.readInt() != 0) {
          z = true;
        }
        return new CdsRawWidgetRequest(readString7, valueOf, z);
      case 2:
        // Case 2 builds CdsScope from two nullable LegacyRealAgent lists followed by one string.
        ArrayList arrayList13 = null;
        if (source.readInt() != 0) {
          int size3 = source.readInt();
          arrayList13 = new ArrayList(size3);
          for (int i3 = 0; i3 != size3; ) {
            // The counter moves only by the value the helper returns. The loop ends only when that
            // value lands exactly on the size, so it relies on the helper stepping the index up to
            // size.
            i3 = ParcelWriter.addFromParcel(LegacyRealAgent.CREATOR, source, arrayList13, i3, 1);
          }
        }
        if (source.readInt() != 0) {
          int size4 = source.readInt();
          // The second list goes into the shared scratch list and becomes the second constructor
          // argument.
          arrayList = new ArrayList(size4);
          for (int i4 = 0; i4 != size4; ) {
            i4 = ParcelWriter.addFromParcel(LegacyRealAgent.CREATOR, source, arrayList, i4, 1);
          }
        }
        return new CdsScope(arrayList13, arrayList, source.readString());
      case 3:
        String readString8 = source.readString();
        String readString9 = source.readString();
        String readString10 = source.readString();
        // createStringArrayList reads its own length prefix and returns null for a null list, so
        // no extra flag is read here.
        ArrayList<String> createStringArrayList = source.createStringArrayList();
        ArrayList<String> createStringArrayList2 = source.createStringArrayList();
        // The data is a nullable list of nullable inner lists. Each inner list carries its own
        // flag and count, and its elements are read with readSerializable.
        if (source.readInt() != 0) {
          int size5 = source.readInt();
          arrayList = new ArrayList(size5);
          for (int i5 = 0; i5 != size5; i5++) {
            ArrayList arrayList3 = null;
            if (source.readInt() != 0) {
              int size6 = source.readInt();
              arrayList3 = new ArrayList(size6);
              for (int i6 = 0; i6 != size6; i6++) {
                arrayList3.add(source.readSerializable());
              }
            }
            arrayList.add(arrayList3);
          }
        }
        // The embedded CdsPresentation is parsed inline through its CREATOR after its own flag. No
        // class name is read, so the parcel must hold exactly that type at this point.
        CdsPresentation cdsPresentation = source.readInt() != 0 ? CdsPresentation.CREATOR.createFromParcel(source) : null;
        return new CdsSeries(readString8, readString9, readString10, createStringArrayList, createStringArrayList2, arrayList, cdsPresentation);
      case 4:
        // Case 4 builds CdsWidgetRequest. These elements use readParcelable, which reads a class
        // name from the parcel and resolves it with the given class loader, so elements may be any
        // Parcelable.
        if (source.readInt() != 0) {
          int i7 = source.readInt();
          arrayList = new ArrayList(i7);
          for (int i8 = 0; i8 != i7; i8++) {
            arrayList.add(source.readParcelable(CdsWidgetRequest.class.getClassLoader()));
          }
        }
        Metadata createFromParcel = source.readInt() != 0 ? Metadata.CREATOR.createFromParcel(source) : null;
        long readLong = source.readLong();
        long readLong2 = source.readLong();
        long readLong3 = source.readLong();
        // This list of longs has no null flag. Its count is read directly and the list is never
        // null; a count of 0 gives an empty list.
        int i9 = source.readInt();
        ArrayList arrayList4 = new ArrayList(i9);
        for (int i10 = 0; i10 != i9; i10++) {
          arrayList4.add(Long.valueOf(source.readLong()));
        }
        Long valueOf2 = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        String readString11 = source.readString();
        String readString12 = source.readString();
        Integer valueOf3 = source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null;
        ArrayList arrayList14 = null;
        if (source.readInt() != 0) {
          int size7 = source.readInt();
          arrayList14 = new ArrayList(size7);
          for (int i11 = 0; i11 != size7; ) {
            // The first nullable Metric list is read through Metric.CREATOR with the same
            // helper-driven loop.
            i11 = ParcelWriter.addFromParcel(Metric.CREATOR, source, arrayList14, i11, 1);
          }
        }
        ArrayList arrayList15 = null;
        if (source.readInt() != 0) {
          int size8 = source.readInt();
          arrayList15 = new ArrayList(size8);
          for (int i12 = 0; i12 != size8; ) {
            // The second nullable Metric list has the same layout as the first and becomes the
            // next constructor argument.
            i12 = ParcelWriter.addFromParcel(Metric.CREATOR, source, arrayList15, i12, 1);
          }
        }
        ArrayList arrayList16 = null;
        if (source.readInt() != 0) {
          int size9 = source.readInt();
          arrayList16 = new ArrayList(size9);
          for (int i13 = 0; i13 != size9; ) {
            // The nullable Compare list is read the same way through Compare.CREATOR.
            i13 = ParcelWriter.addFromParcel(Compare.CREATOR, source, arrayList16, i13, 1);
          }
        }
        // This filter map has no null flag, so it is always non-null. Each value is read with
        // readValue, which reads a type tag before the value, so entries may hold mixed types.
        int i14 = source.readInt();
        LinkedHashMap filter = new LinkedHashMap(i14);
        for (int i15 = 0; i15 != i14; i15++) {
          filter.put(source.readString(), source.readValue(CdsWidgetRequest.class.getClassLoader()));
        }
        // Java evaluates arguments left to right. The nullable Scope, Metric and AggregationBody,
        // then a string and a boolean, are therefore read in exactly that order, and reordering
        // these arguments would change how the parcel is parsed.
        return new CdsWidgetRequest(arrayList, createFromParcel, readLong, readLong2, readLong3, arrayList4, valueOf2, readString11, readString12, valueOf3, arrayList14, arrayList15, arrayList16, filter, source.readInt() != 0 ? Scope.CREATOR.createFromParcel(source) : null, source.readInt() != 0 ? Metric.CREATOR.createFromParcel(source) : null, source.readInt() != 0 ? AggregationBody.CREATOR.createFromParcel(source) : null, source.readString(), source.readInt() != 0);
      case 5:
        // Case 5 builds LegacyRealAgent: a boolean, a nullable Long, a long, six strings, an int,
        // a long, a nullable LegacySummary and a final string.
        boolean z2 = source.readInt() != 0;
        Long valueOf4 = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        long readLong4 = source.readLong();
        String readString13 = source.readString();
        String readString14 = source.readString();
        String readString15 = source.readString();
        String readString16 = source.readString();
        String readString17 = source.readString();
        String readString18 = source.readString();
        int readInt = source.readInt();
        long readLong5 = source.readLong();
        LegacySummary createFromParcel2 = source.readInt() != 0 ? LegacySummary.CREATOR.createFromParcel(source) : null;
        String readString19 = source.readString();
        return new LegacyRealAgent(z2, valueOf4, readLong4, readString13, readString14, readString15, readString16, readString17, readString18, readInt, readLong5, createFromParcel2, readString19);
      case 6:
        // Arguments are evaluated left to right, so the parcel must hold a double, a string, then
        // four doubles.
        return new LegacySummary(source.readDouble(), source.readString(), source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble());
      case 7:
        return new Metadata(source.readString(), source.readString(), source.readString(), source.readString());
      case 8:
        // The long sits in the third slot, between two strings and two more strings.
        return new MetricMetadata(source.readString(), source.readString(), source.readLong(), source.readString(), source.readString());
      case 9:
        // Case 9 builds StatusView.Data. The first nullable list holds values read with readValue,
        // each carrying its own type tag.
        if (source.readInt() != 0) {
          int size10 = source.readInt();
          ArrayList arrayList5 = new ArrayList(size10);
          for (int i16 = 0; i16 != size10; i16++) {
            arrayList5.add(source.readValue(StatusView.Data.class.getClassLoader()));
          }
          arrayList = arrayList5;
        }
        ArrayList arrayList6 = null;
        // The outer list of lists is nullable, but each inner list has only a count and no flag,
        // so an inner list is never null.
        if (source.readInt() != 0) {
          int i17 = source.readInt();
          arrayList6 = new ArrayList(i17);
          for (int i18 = 0; i18 != i17; i18++) {
            int i19 = source.readInt();
            ArrayList arrayList7 = new ArrayList(i19);
            for (int i20 = 0; i20 != i19; i20++) {
              arrayList7.add(source.readValue(StatusView.Data.class.getClassLoader()));
            }
            arrayList6.add(arrayList7);
          }
        }
        // This int list has no flag; the count is read directly and the list is always non-null.
        int i21 = source.readInt();
        ArrayList arrayList8 = new ArrayList(i21);
        for (int i22 = 0; i22 != i21; i22++) {
          arrayList8.add(Integer.valueOf(source.readInt()));
        }
        int readInt2 = source.readInt();
        double readDouble = source.readDouble();
        String readString20 = source.readString();
        String readString21 = source.readString();
        String readString22 = source.readString();
        String readString23 = source.readString();
        boolean z4 = source.readInt() != 0;
        boolean z5 = source.readInt() != 0;
        boolean z6 = false;
        if (source.readInt() != 0) {
            z6 = true;
        }
        // HeaderView.Data is read without a flag, so it must always be present in the parcel. The
        // string argument before it is read first.
        return new StatusView.Data(arrayList, arrayList6, arrayList8, readInt2, readDouble, readString20, readString21, readString22, readString23, z4, z5, z6, source.readString(), HeaderView.Data.CREATOR.createFromParcel(source));
      // Each of cases 10, 11, 20 and 21 wraps one nullable nested model read through that model's
      // CREATOR after a flag.
      case 10:
        return new Actor(source.readInt() != 0 ? Tagging.CREATOR.createFromParcel(source) : null);
      case 11:
        return new ActorData(source.readInt() != 0 ? Actor.CREATOR.createFromParcel(source) : null);
      case 12:
        // The parcel holds a string, then a string list with its own length prefix.
        return new AggregationBody(source.readString(), source.createStringArrayList());
      case 13:
        // Case 13 builds CdsWidgetResponse: a string, a nullable Long, an unflagged map, nullable
        // Series and Event lists, a nullable response Metadata, and a nullable list of longs.
        String readString24 = source.readString();
        Long valueOf5 = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        int i23 = source.readInt();
        LinkedHashMap filter2 = new LinkedHashMap(i23);
        for (int i24 = 0; i24 != i23; i24++) {
          filter2.put(source.readString(), source.readValue(CdsWidgetResponse.class.getClassLoader()));
        }
        ArrayList arrayList17 = null;
        if (source.readInt() != 0) {
          int i25 = source.readInt();
          arrayList17 = new ArrayList(i25);
          for (int i26 = 0; i26 != i25; ) {
            i26 = ParcelWriter.addFromParcel(Series.CREATOR, source, arrayList17, i26, 1);
          }
        }
        ArrayList arrayList9 = null;
        if (source.readInt() != 0) {
          int i27 = source.readInt();
          arrayList9 = new ArrayList(i27);
          for (int i28 = 0; i28 != i27; ) {
            i28 = ParcelWriter.addFromParcel(Event.CREATOR, source, arrayList9, i28, 1);
          }
        }
        // This is the response-package Metadata, built by case 24, which is distinct from the
        // request Metadata imported at the top and built by case 7.
        com.newrelic.core.cds.response.Metadata createFromParcel3 = source.readInt() != 0 ? com.newrelic.core.cds.response.Metadata.CREATOR.createFromParcel(source) : null;
        // The trailing list of longs reuses the shared scratch list, which is still null if no
        // earlier branch in this case assigned it.
        if (source.readInt() != 0) {
          int i29 = source.readInt();
          arrayList = new ArrayList(i29);
          for (int i30 = 0; i30 != i29; i30++) {
            arrayList.add(Long.valueOf(source.readLong()));
          }
        }
        return new CdsWidgetResponse(readString24, valueOf5, filter2, arrayList17, arrayList9, createFromParcel3, arrayList);
      case 14:
        // The parcel holds a string, then a flagged nullable Presentation.
        return new Compare(source.readString(), source.readInt() != 0 ? Presentation.CREATOR.createFromParcel(source) : null);
      case 15:
        String readString25 = source.readString();
        String readString26 = source.readString();
        String readString27 = source.readString();
        String readString28 = source.readString();
        Integer valueOf6 = source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null;
        String readString29 = source.readString();
        Integer valueOf7 = source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null;
        com.newrelic.core.cds.response.Metadata createFromParcel4 = source.readInt() != 0 ? com.newrelic.core.cds.response.Metadata.CREATOR.createFromParcel(source) : null;
        String readString30 = source.readString();
        String readString31 = source.readString();
        String readString32 = source.readString();
        String readString33 = source.readString();
        String readString34 = source.readString();
        DashboardFilter createFromParcel5 = source.readInt() != 0 ? DashboardFilter.CREATOR.createFromParcel(source) : null;
        // This is the boolean that falls between the nullable DashboardFilter and the four
        // trailing strings.
        boolean z7 = false;
        if (source.readInt() != 0) {
            z7 = true;
        }
        // The four trailing strings are read as constructor arguments, left to right, after every
        // field above has been consumed.
        return new Dashboard(readString25, readString26, readString27, readString28, valueOf6, readString29, valueOf7, createFromParcel4, readString30, readString31, readString32, readString33, readString34, createFromParcel5, z7, source.readString(), source.readString(), source.readString(), source.readString());
      case 16:
        // The fields are two longs, a boolean, a nullable Description, a string and three string
        // lists, all consumed in argument order.
        return new DashboardFilter(source.readLong(), source.readLong(), source.readInt() != 0, source.readInt() != 0 ? Description.CREATOR.createFromParcel(source) : null, source.readString(), source.createStringArrayList(), source.createStringArrayList(), source.createStringArrayList());
      case 17:
        return new Description(source.readString(), source.readString());
      case 18:
        String readString35 = source.readString();
        String readString36 = source.readString();
        String readString37 = source.readString();
        ArrayList<String> createStringArrayList3 = source.createStringArrayList();
        ArrayList<String> createStringArrayList4 = source.createStringArrayList();
        // Case 18 builds Event. Its outer list of lists is nullable, the inner lists are
        // unflagged, and the values are read with readValue.
        if (source.readInt() != 0) {
          int size12 = source.readInt();
          arrayList = new ArrayList(size12);
          for (int i31 = 0; i31 != size12; i31++) {
            int i32 = source.readInt();
            ArrayList arrayList10 = new ArrayList(i32);
            for (int i33 = 0; i33 != i32; i33++) {
              arrayList10.add(source.readValue(Event.class.getClassLoader()));
            }
            arrayList.add(arrayList10);
          }
        }
        return new Event(readString35, readString36, readString37, createStringArrayList3, createStringArrayList4, arrayList, source.readInt() != 0 ? Presentation.CREATOR.createFromParcel(source) : null);
      case 19:
        return new FacetObject(source.readString(), source.readString());
      case 20:
        return new HistoryActor(source.readInt() != 0 ? HistoryNrql.CREATOR.createFromParcel(source) : null);
      case 21:
        return new HistoryData(source.readInt() != 0 ? HistoryActor.CREATOR.createFromParcel(source) : null);
      case 22:
        // Case 22 builds HistoryNrql from one nullable list of NrqlQueryHistoryModel elements, the
        // type the default branch builds.
        if (source.readInt() != 0) {
          int size13 = source.readInt();
          arrayList = new ArrayList(size13);
          for (int i34 = 0; i34 != size13; ) {
            i34 = ParcelWriter.addFromParcel(NrqlQueryHistoryModel.CREATOR, source, arrayList, i34, 1);
          }
        }
        return new HistoryNrql(arrayList);
      case 23:
        // Layout takes four nullable ints. Each flag is read just before its value because
        // arguments are evaluated left to right. For example, 1, 3, 0, 1, 5, 0 gives (3, null, 5,
        // null).
        return new Layout(source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null);
      case 24:
        // Case 24 builds the response Metadata, which has 28 constructor arguments, so every read
        // here must stay in step with the parcel's field order.
        String readString38 = source.readString();
        Long valueOf8 = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        String readString39 = source.readString();
        Long valueOf9 = source.readInt() != 0 ? Long.valueOf(source.readLong()) : null;
        // The outer list of maps is nullable, but each inner map is unflagged and always present
        // with its own count.
        if (source.readInt() != 0) {
          int size14 = source.readInt();
          arrayList = new ArrayList(size14);
          for (int i35 = 0; i35 != size14; i35++) {
            int i36 = source.readInt();
            LinkedHashMap filter3 = new LinkedHashMap(i36);
            for (int i37 = 0; i37 != i36; i37++) {
              filter3.put(source.readString(), source.readValue(com.newrelic.core.cds.response.Metadata.class.getClassLoader()));
            }
            arrayList.add(filter3);
          }
        }
        String readString40 = source.readString();
        ArrayList<String> createStringArrayList5 = source.createStringArrayList();
        String readString41 = source.readString();
        ArrayList arrayList18 = null;
        if (source.readInt() != 0) {
          int size15 = source.readInt();
          arrayList18 = new ArrayList(size15);
          for (int i38 = 0; i38 != size15; i38++) {
            arrayList18.add(source.readValue(com.newrelic.core.cds.response.Metadata.class.getClassLoader()));
          }
        }
        ArrayList arrayList11 = null;
        if (source.readInt() != 0) {
          int i39 = source.readInt();
          arrayList11 = new ArrayList(i39);
          for (int i40 = 0; i40 != i39; ) {
            i40 = ParcelWriter.addFromParcel(FacetObject.CREATOR, source, arrayList11, i40, 1);
          }
        }
        ArrayList<String> createStringArrayList6 = source.createStringArrayList();
        String readString42 = source.readString();
        String readString43 = source.readString();
        String readString44 = source.readString();
        String readString45 = source.readString();
        String readString46 = source.readString();
        String readString47 = source.readString();
        String readString48 = source.readString();
        Integer valueOf10 = source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null;
        String readString49 = source.readString();
        String readString50 = source.readString();
        ArrayList arrayList19 = null;
        if (source.readInt() != 0) {
          int size16 = source.readInt();
          arrayList19 = new ArrayList(size16);
          for (int i47 = 0; i47 != size16; i47++) {
            // Unlike most lists here, each UnitFormat element carries its own flag, so the list
            // can hold null entries.
            arrayList19.add(source.readInt() != 0 ? UnitFormat.CREATOR.createFromParcel(source) : null);
          }
        }
        // The last six strings are read as arguments after the UnitFormat list.
        return new com.newrelic.core.cds.response.Metadata(readString38, valueOf8, readString39, valueOf9, arrayList, readString40, createStringArrayList5, readString41, arrayList18, arrayList11, createStringArrayList6, readString42, readString43, readString44, readString45, readString46, readString47, readString48, valueOf10, readString49, readString50, arrayList19, source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString());
      case 25:
        // The fields are two strings, a string list, a string and a nullable Presentation.
        return new Metric(source.readString(), source.readString(), source.createStringArrayList(), source.readString(), source.readInt() != 0 ? Presentation.CREATOR.createFromParcel(source) : null);
      case 26:
        // The parcel holds two booleans stored as ints, then three strings.
        return new NRTag(source.readInt() != 0, source.readInt() != 0, source.readString(), source.readString(), source.readString());
      case 27:
        // NrqlQueryResultData is read with no flag, so it must always be present. It is followed
        // by one readValue entry that may be any supported type.
        return new NrqlEditorResponse(NrqlQueryResultData.CREATOR.createFromParcel(source), source.readValue(NrqlEditorResponse.class.getClassLoader()));
      case 28:
        // The array length is read directly. A negative value throws NegativeArraySizeException,
        // while 0 gives an empty array followed straight away by the Metadata flag.
        int i41 = source.readInt();
        Map[] mapArr = new Map[i41];
        for (int i42 = 0; i42 != i41; i42++) {
          Map map2 = null;
          // Each array slot holds a nullable map, so a zero flag leaves that slot null.
          if (source.readInt() != 0) {
            int i43 = source.readInt();
            map2 = new LinkedHashMap(i43);
            for (int i44 = 0; i44 != i43; i44++) {
              map2.put(source.readString(), source.readValue(NrqlEditorResults.class.getClassLoader()));
            }
          }
          mapArr[i42] = map2;
        }
        return new NrqlEditorResults(mapArr, source.readInt() != 0 ? com.newrelic.core.cds.response.Metadata.CREATOR.createFromParcel(source) : null);
      default:
        // Any code outside 0 to 28 lands here and builds NrqlQueryHistoryModel from a nullable
        // list of longs and two strings.
        if (source.readInt() != 0) {
          int i45 = source.readInt();
          ArrayList arrayList12 = new ArrayList(i45);
          for (int i46 = 0; i46 != i45; i46++) {
            arrayList12.add(Long.valueOf(source.readLong()));
          }
          arrayList = arrayList12;
        }
        return new NrqlQueryHistoryModel(arrayList, source.readString(), source.readString());
    }
  }

  /**
   * Allocates an array of the type chosen by the same code as createFromParcel, so arrays match
   * the objects that method builds.
   */
  @Override
  public final Object[] newArray(int size) {
    switch (this.type) {
      case 0:
        // Code 0 leaves the switch and reaches the return after it, which yields a CdsPresentation
        // array, matching case 0 of createFromParcel.
        break;
      case 1:
        return new CdsRawWidgetRequest[size];
      case 2:
        return new CdsScope[size];
      case 3:
        return new CdsSeries[size];
      case 4:
        return new CdsWidgetRequest[size];
      case 5:
        return new LegacyRealAgent[size];
      case 6:
        return new LegacySummary[size];
      case 7:
        return new Metadata[size];
      case 8:
        return new MetricMetadata[size];
      case 9:
        return new StatusView.Data[size];
      case 10:
        return new Actor[size];
      case 11:
        return new ActorData[size];
      case 12:
        return new AggregationBody[size];
      case 13:
        return new CdsWidgetResponse[size];
      case 14:
        return new Compare[size];
      case 15:
        return new Dashboard[size];
      case 16:
        return new DashboardFilter[size];
      case 17:
        return new Description[size];
      case 18:
        return new Event[size];
      case 19:
        return new FacetObject[size];
      case 20:
        return new HistoryActor[size];
      case 21:
        return new HistoryData[size];
      case 22:
        return new HistoryNrql[size];
      case 23:
        return new Layout[size];
      case 24:
        return new com.newrelic.core.cds.response.Metadata[size];
      case 25:
        return new Metric[size];
      case 26:
        return new NRTag[size];
      case 27:
        return new NrqlEditorResponse[size];
      case 28:
        return new NrqlEditorResults[size];
      // The default branch here matches the default in createFromParcel, so unknown codes produce
      // NrqlQueryHistoryModel arrays.
      default:
        return new NrqlQueryHistoryModel[size];
    }
    return new CdsPresentation[size];
  }
}
