/*
 * Rebuilds objects from an Android Parcel for one of twenty-nine type codes plus a default, with a
 * single Parcelable.Creator whose integer type picks both the branch createFromParcel runs and the
 * element type newArray allocates. Codes 0 to 8 read a field-tagged layout: they loop over int
 * headers up to an end position from FilterItemUtilsKt, dispatch on the low 16 bits of each
 * header, and skip unknown ids, so fields may arrive in any order and absent ones keep their
 * initial values. Code 9 and every higher code read a fixed positional sequence, where an int flag
 * comes before nullable values and a count comes before lists and maps. Nested values are read
 * through other CREATOR objects or Parcel.readParcelable, and each consumes its own bytes before
 * the outer branch continues.
 */
package app.analytics3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.newrelic.auth.query.RefreshTokenQuery;
import com.newrelic.common.date.NRTime;
import com.newrelic.core.account.entity.Capability;
import com.newrelic.core.cds.request.CdsAggregationBody;
import com.newrelic.core.cds.request.CdsCompare;
import com.newrelic.core.cds.request.CdsEvent;
import com.newrelic.core.cds.request.CdsMetric;
import com.newrelic.core.cds.request.CdsMetricRequestBody;
import com.newrelic.core.cds.request.CdsPresentation;
import com.newrelic.core.cds.request.CdsScope;
import com.newrelic.core.cds.response.Widget;
import com.newrelic.domain.logs.LogPartition;
import com.newrelic.feature.timepicker.NavTimePickerConfig;
import com.newrelic.navigation.config.DataAppWidgetListConfig;
import com.newrelic.navigation.config.WidgetDetailConfig;
import com.pribeto.basenetwork.tokenRefresh.model.RefreshTokenRequestDto;
import com.pribeto.basewidget.data.FormatUnit;
import com.pribeto.basewidget.view.HeaderView;
import com.pribeto.basewidget.view.histogram.HistogramCustomView;
import com.pribeto.basewidget.view.histogram.HistogramView;
import com.pribeto.basewidget.view.metric.MetricChartCustomView;
import com.pribeto.basewidget.view.metric.MetricChartView;

import filter.FilterItemUtilsKt;
import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parcelable.Creator shared by several types; {@code type} selects which one is read and created.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction and read by both createFromParcel and newArray, so one instance always
     * produces one class. Codes 0 to 28 each name a class, and any other value, including
     * negatives, falls to the CdsMetricRequestBody default.
     */
    public final int type;

    /**
     * The code is stored without range checking. An unexpected number does not fail here; it
     * silently selects the default branch in both methods.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads from the parcel's current position and leaves the position after the object's bytes,
     * so callers reading sequential values can continue straight after it. Each branch returns a
     * new object except code 23, which returns whatever SeriesPresentation.valueOf resolves from
     * the string.
     */
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        // The case numbers here must stay in step with the ones in newArray, or arrays of the
        // wrong element type would be allocated for the objects created.
        switch (this.type) {
            case 0: {
                // The returned end is the position where this object's fields stop. Every tagged
                // loop below reads headers only while dataPosition is below it, so bytes belonging
                // to the next object are never consumed.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                Bundle bundle = null;
                // If the object has no fields, the loop body never runs and zzbe is built with a
                // null Bundle.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits as the field id. For
                    // example, a header of 0x00080002 gives id 2 and a header of 0x00080003 gives
                    // id 3. Any id other than 2 is skipped, so newer fields do not break older
                    // readers.
                    if (((char) header) != 2) {
                        FilterItemUtilsKt.skipUnknownField(parcel, header);
                    } else {
                        // If id 2 appears twice, the later Bundle overwrites the earlier one.
                        bundle = FilterItemUtilsKt.createBundle(parcel, header);
                    }
                }
                // The position is checked against end after the loop, so a field reader that ran
                // past the object's boundary is caught here rather than corrupting the next read.
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new zzbe(bundle);
            }
            case 1: {
                // Safe-parcel values are named after their field ids.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                // Locals start at null or 0, so a field missing from the parcel reaches the zzbf
                // constructor with that default.
                String field2 = null;
                zzbe field3 = null;
                String field4 = null;
                long field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    FilterItemUtilsKt.skipUnknownField(parcel, header);
                                } else {
                                    field5 = FilterItemUtilsKt.readLong(parcel, header);
                                }
                            } else {
                                field4 = FilterItemUtilsKt.createString(parcel, header);
                            }
                        } else {
                            // The nested value is read by zzbe.CREATOR, which is the creator for
                            // case 0 when this class is registered as that CREATOR, so a zzbe can
                            // nest inside a zzbf.
                            field3 = (zzbe) FilterItemUtilsKt.createParcelable(parcel, header, zzbe.CREATOR);
                        }
                    } else {
                        field2 = FilterItemUtilsKt.createString(parcel, header);
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Constructor arguments follow field-id order 2, 3, 4, 5, whatever order the
                // fields appeared in within the parcel.
                return new zzbf(field2, field3, field4, field5);
            }
            case 2: {
                // Same tagged-loop pattern with ids 1 to 3. A missing id 1 leaves the string null,
                // and missing ids 2 or 3 leave zero.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                String field1 = null;
                long field2 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                FilterItemUtilsKt.skipUnknownField(parcel, header);
                            } else {
                                field3 = FilterItemUtilsKt.readInt(parcel, header);
                            }
                        } else {
                            field2 = FilterItemUtilsKt.readLong(parcel, header);
                        }
                    } else {
                        field1 = FilterItemUtilsKt.createString(parcel, header);
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow field-id order 1, 2, 3.
                return new zzno(field1, field2, field3);
            }
            case 3: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                // The boxed Long, Float and Double locals start at null and stay null unless their
                // field carries a payload, so absence and an explicit empty field both give null.
                Long field4 = null;
                Float field5 = null;
                String field6 = null;
                String field7 = null;
                Double field8 = null;
                // field3 is a primitive long and defaults to 0, unlike the boxed field4.
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch replaces the nested if-chain because this object has eight known
                    // ids. Unmatched ids go to the default branch and are skipped.
                    switch ((char) header) {
                        case 1:
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 3:
                            field3 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 4:
                            // A boxed value is written with its payload size in the header. A size
                            // of 0 means null, and nothing more is read for this field.
                            int longSize = FilterItemUtilsKt.readSize(parcel, header);
                            if (longSize == 0) {
                                field4 = null;
                                break;
                            } else {
                                // Before reading, the size is checked against the 8 bytes a long
                                // needs. For example, a size of 8 reads one long, so 42 becomes
                                // Long 42, while a size of 4 is rejected by ensureSize rather than
                                // read.
                                FilterItemUtilsKt.ensureSize(parcel, longSize, 8);
                                field4 = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            int floatSize = FilterItemUtilsKt.readSize(parcel, header);
                            if (floatSize == 0) {
                                field5 = null;
                                break;
                            } else {
                                // Same null-or-value rule as field4, but a float needs 4 bytes.
                                FilterItemUtilsKt.ensureSize(parcel, floatSize, 4);
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            field6 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 7:
                            field7 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 8:
                            int doubleSize = FilterItemUtilsKt.readSize(parcel, header);
                            if (doubleSize == 0) {
                                field8 = null;
                                break;
                            } else {
                                // Same null-or-value rule, checked against the 8 bytes of a
                                // double.
                                FilterItemUtilsKt.ensureSize(parcel, doubleSize, 8);
                                field8 = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // The constructor takes field3 third, in id order, even though its local was
                // declared last.
                return new zzon(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            case 4: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                // Defaults matter here because many ids are optional. Fields 9 and 16 start true,
                // 11 starts at -2147483648, 30 starts at 100, and strings 25, 26, 31 and 36 start
                // as empty strings rather than null. Any field absent from the parcel keeps these
                // values.
                boolean field9 = true;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                String field19 = null;
                Boolean field21 = null;
                String field24 = null;
                long field6 = 0;
                long field7 = 0;
                long field13 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                long field34 = 0;
                // -2147483648L is Integer.MIN_VALUE widened to long, and it is kept whenever id 11
                // is not present.
                long field11 = -2147483648L;
                ArrayList<String> field23 = null;
                String field27 = null;
                // These four strings start as empty strings, not null, so a parcel lacking them
                // gives "" to zzo. The other strings default to null.
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                String field35 = null;
                int field32 = 0;
                boolean field18 = false;
                boolean field28 = false;
                boolean field16 = true;
                int field15 = 0;
                boolean field10 = false;
                // field30 starts at 100 and is replaced only when id 30 is present.
                int field30 = 100;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // There are no cases for ids 17, 20 and 33, so those ids fall to default and
                    // are skipped like unknown ones.
                    switch ((char) header) {
                        case 2:
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 3:
                            field3 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 4:
                            field4 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 5:
                            field5 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 6:
                            field6 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 8:
                            field8 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 9:
                            field9 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 13:
                            field13 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 14:
                            field14 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        case 19:
                            field19 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 21:
                            // A nullable Boolean is stored as a sized int. A size of 0 gives null.
                            // Otherwise the size is checked against 4 bytes, and any nonzero int
                            // reads as true.
                            int booleanSize = FilterItemUtilsKt.readSize(parcel, header);
                            if (booleanSize == 0) {
                                field21 = null;
                                break;
                            } else {
                                FilterItemUtilsKt.ensureSize(parcel, booleanSize, 4);
                                field21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            field22 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 23:
                            // The payload size is read first and the start position saved, so the
                            // position can be set explicitly after reading the list.
                            int listSize = FilterItemUtilsKt.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (listSize == 0) {
                                field23 = null;
                                break;
                            } else {
                                // After createStringArrayList, the position is moved to start plus
                                // the declared size, whatever the list reader consumed. For
                                // example, a list starting at position 100 with size 40 resumes at
                                // 140. A size of 0 gives null and reads nothing.
                                field23 = parcel.createStringArrayList();
                                parcel.setDataPosition(dataPosition + listSize);
                                break;
                            }
                        case 24:
                            field24 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 25:
                            field25 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 26:
                            field26 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 27:
                            field27 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 28:
                            field28 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 30:
                            field30 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        case 31:
                            field31 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 32:
                            field32 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        case 34:
                            field34 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        case 35:
                            field35 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        case 36:
                            field36 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        default:
                            // Unknown or unsupported ids are skipped by their header, which keeps
                            // the loop aligned on the next header.
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order. The unread ids 1, 17, 20 and 33 have no
                // constructor slot.
                return new zzo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36);
            }
            case 5: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                // A missing id 3 leaves the Intent null. The two ints default to 0.
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                FilterItemUtilsKt.skipUnknownField(parcel, header);
                            } else {
                                // The Intent is rebuilt through Intent.CREATOR inside the field,
                                // so its bytes must lie within this field's payload.
                                intent = (Intent) FilterItemUtilsKt.createParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            field2 = FilterItemUtilsKt.readInt(parcel, header);
                        }
                    } else {
                        field1 = FilterItemUtilsKt.readInt(parcel, header);
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // The arguments are ids 1, 2 and 3 in that order.
                return new zaa(field1, field2, intent);
            }
            case 6: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                ArrayList<String> field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        } else {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                        }
                    } else {
                        // This is the same size-then-reposition rule as id 23 in case 4. A size of
                        // 0 leaves field1 null, and otherwise reading resumes at start plus size.
                        int listSize = FilterItemUtilsKt.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (listSize == 0) {
                            field1 = null;
                        } else {
                            field1 = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + listSize);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // The constructor takes the string (id 2) before the list (id 1), the reverse of
                // id order, so swapping these arguments would mix up the types.
                return new zag(field2, field1);
            }
            case 7: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                zay field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        } else {
                            // The nested zay comes from zay.CREATOR and stays null if id 2 is
                            // absent.
                            field2 = (zay) FilterItemUtilsKt.createParcelable(parcel, header, zay.CREATOR);
                        }
                    } else {
                        field1 = FilterItemUtilsKt.readInt(parcel, header);
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // The arguments are the int id 1 and then zay id 2.
                return new zai(field1, field2);
            }
            case 8: {
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                // Both nested values start null. ConnectionResult comes from id 2 and zaaa from id
                // 3.
                ConnectionResult connectionResult = null;
                zaaa field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                FilterItemUtilsKt.skipUnknownField(parcel, header);
                            } else {
                                field3 = (zaaa) FilterItemUtilsKt.createParcelable(parcel, header, zaaa.CREATOR);
                            }
                        } else {
                            // ConnectionResult is rebuilt through its own CREATOR from within the
                            // field's payload.
                            connectionResult = (ConnectionResult) FilterItemUtilsKt.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        field1 = FilterItemUtilsKt.readInt(parcel, header);
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow id order 1, 2, 3.
                return new zak(field1, connectionResult, field3);
            }
            // Positional layout from here on. Three strings are read in the order the constructor
            // receives them, because Java evaluates arguments left to right, so each readString
            // consumes the next string in the parcel.
            case 9:
                return new RefreshTokenRequestDto(parcel.readString(), parcel.readString(), parcel.readString());
            // Same three-string layout as case 9, read into a different class.
            case 10:
                return new RefreshTokenQuery.RefreshBody(parcel.readString(), parcel.readString(), parcel.readString());
            case 11: {
                // An int flag of 0 means a null list. Otherwise a count follows and then that many
                // parcelables. For example, flag 1 with count 2 reads exactly two parcelables,
                // while flag 0 reads no count at all.
                int listFlag = parcel.readInt();
                ArrayList items;
                if (listFlag == 0) {
                    items = null;
                } else {
                    int count = parcel.readInt();
                    items = new ArrayList(count);
                    // Looping until index equals count relies on a non-negative count. A negative
                    // count already makes new ArrayList throw IllegalArgumentException before the
                    // loop starts.
                    for (int index = 0; index != count; index++) {
                        items.add(parcel.readParcelable(NavTimePickerConfig.class.getClassLoader()));
                    }
                }
                // The time value comes after the list, so the list must be fully consumed first.
                // readParcelable uses NavTimePickerConfig's class loader to find the concrete
                // class.
                NRTime time = (NRTime) parcel.readParcelable(NavTimePickerConfig.class.getClassLoader());
                // Booleans are stored as ints, and any nonzero value means true. The two flags are
                // read in constructor order.
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                return new NavTimePickerConfig(items, time, firstFlag, secondFlag);
            }
            case 12:
                // Two strings, then an int where any nonzero value means true, are read left to
                // right in constructor-argument order.
                return new LogPartition(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 13:
                // Java's left-to-right argument evaluation fixes the read order: string, string,
                // flag plus an optional int, string, then flag plus an optional long. A flag of 0
                // yields null and skips the value, so for example 0 followed by 7 reads as null
                // and leaves 7 to the next string read.
                return new FormatUnit(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            case 14:
                // A single string is the whole layout.
                return new Capability(parcel.readString());
            case 15:
                // Two strings, consumed in argument order. Cases 17 and 24 read this same layout
                // inline through HeaderView.Data.CREATOR.
                return new HeaderView.Data(parcel.readString(), parcel.readString());
            case 16: {
                // There is no null flag here, so the list is never null. A count of 0 gives an
                // empty list and no serializable reads.
                int count = parcel.readInt();
                ArrayList values = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    // Each element is read with readSerializable, so an element's class must be
                    // resolvable when it is deserialized.
                    values.add(parcel.readSerializable());
                }
                // The two strings are read after all the list elements, because the list loop
                // finishes before this constructor call evaluates its arguments.
                return new HistogramCustomView.Data(values, parcel.readString(), parcel.readString());
            }
            case 17:
                // The nested histogram data and header data are read inline through their CREATORs
                // with no null flag, so neither can be null. The read order is histogram data, two
                // int booleans, header data, then a string.
                return new HistogramView.Data(HistogramCustomView.Data.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
            case 18: {
                String firstString = parcel.readString();
                // The flag comes first. A value of 0 leaves optionalLong null, and otherwise a
                // long follows.
                Long optionalLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                // After the three strings come the time parcelable, a string list, a string and an
                // int boolean. They are read in constructor-argument order, so the sequence must
                // not be rearranged.
                return new DataAppWidgetListConfig(firstString, optionalLong, secondString, thirdString, (NRTime) parcel.readParcelable(DataAppWidgetListConfig.class.getClassLoader()), parcel.createStringArrayList(), parcel.readString(), parcel.readInt() != 0);
            }
            case 19:
                // The int is read first, then the widget and the time, both through readParcelable
                // with WidgetDetailConfig's class loader.
                return new WidgetDetailConfig(parcel.readInt(), (Widget) parcel.readParcelable(WidgetDetailConfig.class.getClassLoader()), (NRTime) parcel.readParcelable(WidgetDetailConfig.class.getClassLoader()));
            case 20: {
                String text = parcel.readString();
                // Any nonzero flag means a float follows, and 0 gives null. This tests != 0 where
                // most branches test == 0, but both treat only 0 as absent.
                Float floatValue = parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null;
                int seriesCount = parcel.readInt();
                // The map is never null, because its count is read without a flag. LinkedHashMap
                // keeps the parcel order of entries, and a repeated key keeps its position while
                // its value is replaced by the later one.
                LinkedHashMap seriesMap = new LinkedHashMap(seriesCount);
                for (int index = 0; index != seriesCount; index++) {
                    String seriesKey = parcel.readString();
                    // Each value is rebuilt inline by the SeriesData CREATOR, which is the case 21
                    // layout when this class is registered as that CREATOR.
                    MetricChartCustomView.SeriesData seriesData = MetricChartCustomView.SeriesData.CREATOR.createFromParcel(parcel);
                    seriesMap.put(seriesKey, seriesData);
                }
                ArrayList stringMaps;
                // This is a flagged list of string-to-string maps. A flag of 0 means null, and
                // otherwise a map count follows, with each map having its own entry count and
                // key-value pairs.
                if (parcel.readInt() == 0) {
                    stringMaps = null;
                } else {
                    int mapCount = parcel.readInt();
                    ArrayList readMaps = new ArrayList(mapCount);
                    for (int index = 0; index != mapCount; index++) {
                        int entryCount = parcel.readInt();
                        LinkedHashMap stringMap = new LinkedHashMap(entryCount);
                        for (int entry = 0; entry != entryCount; entry++) {
                            stringMap.put(parcel.readString(), parcel.readString());
                        }
                        readMaps.add(stringMap);
                    }
                    stringMaps = readMaps;
                }
                ArrayList valueMaps = null;
                // This is the same list-of-maps layout with values read by readValue. A flag of 0
                // leaves valueMaps null and reads nothing more for it.
                if (parcel.readInt() != 0) {
                    int mapCount = parcel.readInt();
                    ArrayList readMaps = new ArrayList(mapCount);
                    for (int index = 0; index != mapCount; index++) {
                        int entryCount = parcel.readInt();
                        LinkedHashMap valueMap = new LinkedHashMap(entryCount);
                        for (int entry = 0; entry != entryCount; entry++) {
                            // Keys are read before values in each put, because Java evaluates
                            // arguments left to right.
                            valueMap.put(parcel.readString(), parcel.readValue(MetricChartCustomView.Data.class.getClassLoader()));
                        }
                        readMaps.add(valueMap);
                    }
                    valueMaps = readMaps;
                }
                // Construction order matches read order: text, float, series map, string maps,
                // value maps.
                return new MetricChartCustomView.Data(text, floatValue, seriesMap, stringMaps, valueMaps);
            }
            case 21: {
                // The presentation is read inline without a flag, so it is never null. A flagged
                // FormatUnit follows through the case 13 layout.
                MetricChartCustomView.SeriesPresentation presentation = MetricChartCustomView.SeriesPresentation.CREATOR.createFromParcel(parcel);
                FormatUnit formatUnit = parcel.readInt() == 0 ? null : (FormatUnit) FormatUnit.CREATOR.createFromParcel(parcel);
                int entryCount = parcel.readInt();
                ArrayList<MetricChartCustomView.SeriesEntry> entries = new ArrayList<>(entryCount);
                int index = 0;
                // Progress depends on addFromParcel's returned index, so the loop ends only when
                // that value equals entryCount. With a count of 0, nothing is read.
                while (index != entryCount) {
                    index = ParcelWriter.addFromParcel(MetricChartCustomView.SeriesEntry.CREATOR, parcel, entries, index, 1);
                }
                // The number is read as a serializable after all the entries. Then come a string,
                // an int and an int boolean.
                Number number = (Number) parcel.readSerializable();
                String text = parcel.readString();
                int intValue = parcel.readInt();
                boolean flag = parcel.readInt() != 0;
                return new MetricChartCustomView.SeriesData(presentation, formatUnit, entries, number, text, intValue, flag);
            }
            case 22:
                // The two floats are read before readValue, in argument order.
                return new MetricChartCustomView.SeriesEntry(parcel.readFloat(), parcel.readFloat(), parcel.readValue(MetricChartCustomView.SeriesEntry.class.getClassLoader()));
            case 23:
                // Only a string is stored, and the instance is found from it by name.
                return MetricChartCustomView.SeriesPresentation.valueOf(parcel.readString());
            case 24:
                // A flagged nested Data (the case 20 layout), then three int booleans, inline
                // header data and a string, all read in argument order.
                return new MetricChartView.Data(parcel.readInt() == 0 ? null : (MetricChartCustomView.Data) MetricChartCustomView.Data.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
            case 25:
                // A string, then a string list, read in that order.
                return new CdsAggregationBody(parcel.readString(), parcel.createStringArrayList());
            // Reads the flagged presentation, then offset_duration, in CdsCompare's write order.
            case 26: {
                // Built empty and then filled by setters, so the read order comes from the order
                // of the setter calls rather than from constructor arguments.
                CdsCompare compare = new CdsCompare();
                compare.setPresentation(parcel.readInt() == 0 ? null : (CdsPresentation) CdsPresentation.CREATOR.createFromParcel(parcel));
                compare.setOffset_duration(parcel.readString());
                return compare;
            }
            case 27: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                // Neither list has a flag. createStringArrayList reads its own length.
                ArrayList<String> firstList = parcel.createStringArrayList();
                ArrayList<String> secondList = parcel.createStringArrayList();
                ArrayList valueLists;
                // There are two levels of flags. The outer flag makes the whole list null, and
                // each inner flag makes a single inner list null. For example, outer 1, count 2,
                // inner 0, then inner 1 with count 1 and one value gives [null, [value]].
                if (parcel.readInt() == 0) {
                    valueLists = null;
                } else {
                    int listCount = parcel.readInt();
                    ArrayList readLists = new ArrayList(listCount);
                    for (int index = 0; index != listCount; index++) {
                        ArrayList values;
                        if (parcel.readInt() == 0) {
                            values = null;
                        } else {
                            int valueCount = parcel.readInt();
                            ArrayList readValues = new ArrayList(valueCount);
                            for (int entry = 0; entry != valueCount; entry++) {
                                readValues.add(parcel.readValue(CdsEvent.class.getClassLoader()));
                            }
                            values = readValues;
                        }
                        readLists.add(values);
                    }
                    valueLists = readLists;
                }
                // The flagged presentation is read last, inside the constructor call, after every
                // earlier argument has been read.
                return new CdsEvent(firstString, secondString, thirdString, firstList, secondList, valueLists, parcel.readInt() == 0 ? null : (CdsPresentation) CdsPresentation.CREATOR.createFromParcel(parcel));
            }
            case 28: {
                // Reads name, scope, values and the flagged presentation, in CdsMetric's write order.
                CdsMetric metric = new CdsMetric();
                metric.setName(parcel.readString());
                metric.setScope(parcel.readString());
                // The values are read as a string array rather than a list, which matches
                // setValues taking an array.
                metric.setValues(parcel.createStringArray());
                metric.setPresentation(parcel.readInt() == 0 ? null : (CdsPresentation) CdsPresentation.CREATOR.createFromParcel(parcel));
                return metric;
            }
            // Every code not matched above lands here, including any beyond 28 and negatives, and
            // builds a CdsMetricRequestBody from a long positional sequence.
            default: {
                long firstLong = parcel.readLong();
                long secondLong = parcel.readLong();
                long thirdLong = parcel.readLong();
                ArrayList<Long> longs;
                // A flag gives a nullable list, and each element has its own flag for a nullable
                // Long. For example, [5, null] is read as 1, 2, then 1 followed by 5, then 0.
                if (parcel.readInt() == 0) {
                    longs = null;
                } else {
                    int longCount = parcel.readInt();
                    longs = new ArrayList<>(longCount);
                    for (int index = 0; index != longCount; index++) {
                        longs.add(parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
                    }
                }
                long fourthLong = parcel.readLong();
                ArrayList firstParcelables = null;
                String firstString = parcel.readString();
                // The string is read before the flagged Integer, which is also the order the
                // constructor takes them in.
                Integer integer = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                if (parcel.readInt() == 0) {
                    firstParcelables = null;
                } else {
                    int count = parcel.readInt();
                    firstParcelables = new ArrayList(count);
                    for (int index = 0; index != count; index++) {
                        // Both parcelable lists use CdsMetricRequestBody's class loader and the
                        // same flag-then-count layout. A flag of 0 gives null.
                        firstParcelables.add(parcel.readParcelable(CdsMetricRequestBody.class.getClassLoader()));
                    }
                }
                ArrayList secondParcelables;
                if (parcel.readInt() == 0) {
                    secondParcelables = null;
                } else {
                    int count = parcel.readInt();
                    secondParcelables = new ArrayList(count);
                    for (int index = 0; index != count; index++) {
                        secondParcelables.add(parcel.readParcelable(CdsMetricRequestBody.class.getClassLoader()));
                    }
                }
                // The metric has no flag here, and readParcelable handles a null or typed value on
                // its own.
                CdsMetric cdsMetric = (CdsMetric) parcel.readParcelable(CdsMetricRequestBody.class.getClassLoader());
                // Aggregation and scope are each preceded by a flag and rebuilt inline through
                // their CREATORs. The aggregation uses the case 25 layout.
                CdsAggregationBody cdsAggregationBody = parcel.readInt() == 0 ? null : (CdsAggregationBody) CdsAggregationBody.CREATOR.createFromParcel(parcel);
                CdsScope cdsScope = parcel.readInt() == 0 ? null : (CdsScope) CdsScope.CREATOR.createFromParcel(parcel);
                LinkedHashMap values;
                // The flagged map uses a nonzero check. Entries keep parcel order, and a repeated
                // key keeps the later value.
                if (parcel.readInt() != 0) {
                    int entryCount = parcel.readInt();
                    LinkedHashMap readValues = new LinkedHashMap(entryCount);
                    for (int index = 0; index != entryCount; index++) {
                        readValues.put(parcel.readString(), parcel.readValue(CdsMetricRequestBody.class.getClassLoader()));
                    }
                    values = readValues;
                } else {
                    values = null;
                }
                // This string comes between the map and the compare list, so its position in the
                // sequence is fixed.
                String secondString = parcel.readString();
                ArrayList<CdsCompare> compares;
                if (parcel.readInt() == 0) {
                    compares = null;
                } else {
                    int compareCount = parcel.readInt();
                    compares = new ArrayList<>(compareCount);
                    int index = 0;
                    // Each compare is appended through CdsCompare.CREATOR (the case 26 layout),
                    // and the loop relies on addFromParcel's returned index reaching compareCount.
                    while (index != compareCount) {
                        index = ParcelWriter.addFromParcel(CdsCompare.CREATOR, parcel, compares, index, 1);
                    }
                }
                // The arguments are passed in read order. A null flag anywhere above shows up as a
                // null argument here.
                return new CdsMetricRequestBody(firstLong, secondLong, thirdLong, longs, fourthLong, firstString, integer, firstParcelables, secondParcelables, cdsMetric, cdsAggregationBody, cdsScope, values, secondString, compares);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        // These case numbers must match those in createFromParcel. The array has length i with
        // every slot null, ready for the caller to fill.
        switch (this.type) {
            case 0:
                return new zzbe[i];
            case 1:
                return new zzbf[i];
            case 2:
                return new zzno[i];
            case 3:
                return new zzon[i];
            case 4:
                return new zzo[i];
            case 5:
                return new zaa[i];
            case 6:
                return new zag[i];
            case 7:
                return new zai[i];
            case 8:
                return new zak[i];
            case 9:
                return new RefreshTokenRequestDto[i];
            case 10:
                return new RefreshTokenQuery.RefreshBody[i];
            case 11:
                return new NavTimePickerConfig[i];
            case 12:
                return new LogPartition[i];
            case 13:
                return new FormatUnit[i];
            case 14:
                return new Capability[i];
            case 15:
                return new HeaderView.Data[i];
            case 16:
                return new HistogramCustomView.Data[i];
            case 17:
                return new HistogramView.Data[i];
            case 18:
                return new DataAppWidgetListConfig[i];
            case 19:
                return new WidgetDetailConfig[i];
            case 20:
                return new MetricChartCustomView.Data[i];
            case 21:
                return new MetricChartCustomView.SeriesData[i];
            case 22:
                return new MetricChartCustomView.SeriesEntry[i];
            case 23:
                return new MetricChartCustomView.SeriesPresentation[i];
            case 24:
                return new MetricChartView.Data[i];
            case 25:
                return new CdsAggregationBody[i];
            case 26:
                return new CdsCompare[i];
            case 27:
                return new CdsEvent[i];
            case 28:
                return new CdsMetric[i];
            // Mirrors the default in createFromParcel, so any unlisted code allocates
            // CdsMetricRequestBody arrays.
            default:
                return new CdsMetricRequestBody[i];
        }
    }
}
