/*
 * Turns Parcel data back into objects: the final int kind, fixed per instance, selects which class
 * createFromParcel builds and which array type newArray returns, and the two switches use the same
 * numbering, so they must be changed together. The Google Play services and Firebase types use a
 * tagged layout. FilterItemUtilsKt.validateObjectHeader returns the position the reading loop runs
 * up to, each int header is dispatched on its low 16 bits to a per-field reader, and
 * FilterItemUtilsKt.ensureAtEnd is then called with that same end. The remaining types are read
 * positionally with plain Parcel calls, so their read order is the wire format. The static
 * writeGetServiceRequest writes, through CryptoUtils, the tagged form that kind 21 reads back.
 */
package app.parcel;

import reader.FilterItemUtilsKt;

import writer.CryptoUtils;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.common.internal.zab;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.common.zzp;
import com.google.android.gms.common.zzr;
import com.google.android.gms.common.zzt;
import com.google.firebase.messaging.RemoteMessage;
import com.newrelic.core.link.mappers.InfraDetailScreenNavConfig;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.core.nrql.domain.NrqlQuery;
import com.newrelic.domain.entity.ui.config.tracedetail.AttributesAdapterConfig;
import com.newrelic.domain.entity.ui.model.EntityTraceItem;
import com.newrelic.domain.entity.ui.model.EntityTypeItem;
import com.newrelic.domain.entity.ui.model.TraceSummaryItem;
import com.newrelic.feature.login.webview.LoginWebViewConfig;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;
import com.newrelic.widget.ui.data.FormatUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// One Parcelable.Creator shared by several types; kind selects the type it creates.
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor and never reassigned. Values 0 to 28 each name one class in both
     * switches, and every other value, negatives included, lands in the default branches, so a
     * kind of 29 or -1 reads and allocates LoginWebViewConfig.
     */
    public final int kind;

    /**
     * Takes any int without checking it; an out-of-range kind is not rejected here but selects the
     * default LoginWebViewConfig branch later.
     */
    public ParcelableCreator(int kind) {

        this.kind = kind;
    }

    /**
     * Reads one object of the class chosen by kind, starting at the parcel's current position. The
     * caller gets an Object and must cast it to the class that matches kind. Nothing here catches,
     * so any exception from a reader helper or a constructor reaches the caller unchanged.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every branch returns directly, so no kind falls through into the next one.
        switch (this.kind) {
            case 0: {
                // Tagged layout: the returned end marks where this object's fields stop, and the
                // while loop below reads headers until the cursor reaches it. The locals start at
                // the values the constructor receives when an id is missing: 0 for the long and
                // null for the rest.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                long field8 = 0L;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri field6 = null;
                String field7 = null;
                String field9 = null;
                // Stays null unless an id 10 field with a nonzero size is present.
                ArrayList<Scope> field10 = null;
                String field11 = null;
                String field12 = null;
                // Loops on position rather than on a field count, so fields may arrive in any
                // order, and an id that appears twice overwrites the earlier value.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field id. For
                    // example, a header of 0x00040006 switches on 6 and reaches the Uri case,
                    // whatever its upper bits hold.
                    switch ((char) header) {
                        case 2: {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            // Passes Uri.CREATOR so the nested object is built by Uri's own
                            // creator; the cast narrows the helper's general result type.
                            field6 = (Uri) FilterItemUtilsKt.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 7: {
                            field7 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        case 9: {
                            field9 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 10: {
                            // A size-prefixed list: the size from the header is kept together with
                            // the start position so the cursor can be placed exactly after the
                            // field. A size of 0 leaves the list null rather than empty.
                            int size = FilterItemUtilsKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                field10 = null;
                                break;
                            }
                            field10 = parcel.createTypedArrayList(Scope.CREATOR);
                            // Jumps to start plus size instead of relying on how far
                            // createTypedArrayList advanced, so the next header stays aligned.
                            // With position 200 and size 48, the next read starts at 248.
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 11: {
                            field11 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 12: {
                            field12 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        // Any id without a case, such as 1 or 13, is passed to skipUnknownField
                        // and assigned to nothing, so the constructor sees the default for that
                        // slot.
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                // Called after the loop with the same end that bounded it; every tagged branch
                // ends with this call before building its object.
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2 through 12 in order, and id 1 has no slot; ids that
                // never appeared keep the defaults set before the loop.
                return new GoogleSignInAccount(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            // Plain positional layout with no headers: a name, a counted list, a map of counted
            // lists and a map of single items. The order of these reads is the wire format and
            // must match the writer exactly.
            case 1: {
                String name = parcel.readString();
                // A count of 0 gives an empty collection rather than null. A negative count makes
                // the ArrayList or LinkedHashMap constructor throw IllegalArgumentException before
                // any item is read.
                int itemCount = parcel.readInt();
                ArrayList items = new ArrayList<>(itemCount);
                for (int index = 0; index != itemCount; index++) {
                    // Each element is read with InfraDetailScreenNavConfig's class loader, so the
                    // concrete Parcelable classes stored must be reachable from that loader.
                    items.add(parcel.readParcelable(InfraDetailScreenNavConfig.class.getClassLoader()));
                }
                int groupCount = parcel.readInt();
                // LinkedHashMap keeps the groups in the order they appear in the parcel. A
                // repeated key replaces the earlier list but keeps the key's first position.
                LinkedHashMap groups = new LinkedHashMap<>(groupCount);
                for (int index = 0; index != groupCount; index++) {
                    String groupKey = parcel.readString();
                    // Each group carries its own count just before its items, so groups of
                    // different sizes can follow one another.
                    int groupSize = parcel.readInt();
                    ArrayList groupItems = new ArrayList<>(groupSize);
                    for (int itemIndex = 0; itemIndex != groupSize; itemIndex++) {
                        groupItems.add(parcel.readParcelable(InfraDetailScreenNavConfig.class.getClassLoader()));
                    }
                    groups.put(groupKey, groupItems);
                }
                int entryCount = parcel.readInt();
                LinkedHashMap entries = new LinkedHashMap<>(entryCount);
                for (int index = 0; index != entryCount; index++) {
                    // Java evaluates the arguments left to right, so the key string is read before
                    // its value. Splitting this into statements in the other order would misread
                    // every entry.
                    entries.put(parcel.readString(),
                            parcel.readParcelable(InfraDetailScreenNavConfig.class.getClassLoader()));
                }
                return new InfraDetailScreenNavConfig(name, items, groups, entries);
            }
            case 2: {
                // Two strings read in the order they are passed to the constructor; a string
                // written as null comes back as null.
                String first = parcel.readString();
                String second = parcel.readString();
                return new KeySetResult(first, second);
            }
            case 3: {
                // Tagged ConnectionResult: ids 1 and 2 are ints defaulting to 0, id 3 a
                // PendingIntent, id 4 a string and id 5 an optional Integer.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                PendingIntent field3 = null;
                String field4 = null;
                Integer field5 = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = (PendingIntent) FilterItemUtilsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            // The Integer is optional. A field size of 0 yields null; any other
                            // size is checked against 4 bytes by checkSize before a single int is
                            // read and boxed.
                            int size = FilterItemUtilsKt.readSize(parcel, header);
                            if (size == 0) {
                                field5 = null;
                                break;
                            }
                            FilterItemUtilsKt.checkSize(parcel, size, 4);
                            field5 = parcel.readInt();
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments go in id order, 1 to 5.
                return new ConnectionResult(field1, field2, field3, field4, field5);
            }
            case 4: {
                // Feature: the long at id 3 defaults to -1 rather than 0, so a parcel without that
                // field yields a Feature whose long is -1.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field2 = 0;
                boolean field4 = false;
                String field1 = null;
                long field3 = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new Feature(field1, field2, field3, field4);
            }
            case 5: {
                // zzp reads ids 1 to 6 and 8. There is no case for 7, so such a field goes through
                // skipUnknownField and the constructor has no slot for it.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                boolean field8 = false;
                String field1 = null;
                IBinder field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            // The binder is taken with readIBinder rather than built from a
                            // creator.
                            field4 = FilterItemUtilsKt.readIBinder(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 6 and then 8.
                return new zzp(field1, field2, field3, field4, field5, field6, field8);
            }
            case 6: {
                // zzr: the long at id 5 defaults to -1 when absent; the ints default to 0 and the
                // boolean to false.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                long field5 = -1L;
                int field3 = 0;
                int field4 = 0;
                boolean field1 = false;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Constructor order differs from id order: ids 3, 4, 5, 2 and 1 are passed in that
                // sequence. Reordering the arguments to match the ids would swap values between
                // slots.
                return new zzr(field3, field4, field5, field2, field1);
            }
            case 7: {
                // zzt: id 1 is a string, id 2 a binder, and ids 3 and 4 are booleans, all passed
                // to the constructor in id order.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                boolean field3 = false;
                String field1 = null;
                IBinder field2 = null;
                boolean field4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readIBinder(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new zzt(field1, field2, field3, field4);
            }
            case 8: {
                // Scope: an int at id 1 and a string at id 2, passed in that order.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                String field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new Scope(field1, field2);
            }
            case 9: {
                // Status: id 1 is an int, id 2 a string, id 3 a PendingIntent and id 4 a nested
                // ConnectionResult; each nested object is built by its class's CREATOR.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                String field2 = null;
                ConnectionResult field4 = null;
                int field1 = 0;
                PendingIntent field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = (PendingIntent) FilterItemUtilsKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = (ConnectionResult) FilterItemUtilsKt.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new Status(field1, field2, field3, field4);
            }
            case 10: {
                // FilterAttribute: two strings read positionally and passed in read order.
                String first = parcel.readString();
                String second = parcel.readString();
                return new FilterAttribute(first, second);
            }
            case 11:
                // Read order is fixed by left-to-right argument evaluation: an int flag comes
                // first, where any nonzero value means true, followed by three strings.
                return new FilterItem(parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                        parcel.readString());
            case 12: {
                String text = parcel.readString();
                // The optional long is stored as an int presence flag, followed by the long only
                // when the flag is nonzero. A flag of 0 yields null and consumes just four bytes;
                // a flag of 1 followed by 500 yields 500.
                Long optionalLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                return new NrqlQuery(text, optionalLong);
            }
            case 13: {
                // zaaa: id 1 is an int, id 2 a binder, id 3 a nested ConnectionResult, and ids 4
                // and 5 are booleans, passed in that order.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field4 = false;
                boolean field5 = false;
                IBinder field2 = null;
                ConnectionResult field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readIBinder(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = (ConnectionResult) FilterItemUtilsKt.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new zaaa(field1, field2, field3, field4, field5);
            }
            case 14: {
                // TelemetryData: the list at id 2 uses the same size-and-jump pattern as kind 0's
                // scope list, and a zero-sized field leaves it null.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList<MethodInvocation> field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            int size = FilterItemUtilsKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                field2 = null;
                                break;
                            }
                            field2 = parcel.createTypedArrayList(MethodInvocation.CREATOR);
                            // Moves to the end of the field by its recorded size, so any bytes the
                            // list reader did not consume are passed over before the next header.
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new TelemetryData(field1, field2);
            }
            case 15: {
                // zab: ids 1 and 4 are ints, id 2 a string, id 3 a long defaulting to 0, and id 5
                // a boolean.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                boolean field5 = false;
                String field2 = null;
                long field3 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments run ids 1, 4, 3, 2, 5 rather than id order; keep this mapping when
                // touching the call.
                return new zab(field1, field4, field3, field2, field5);
            }
            case 16: {
                // MethodInvocation: ids 1 to 9. When absent, id 9 defaults to -1, the other
                // numbers to 0 and the strings to null.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                int field9 = -1;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                String field6 = null;
                String field7 = null;
                long field4 = 0L;
                long field5 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readLong(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 9: {
                            field9 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 through 9 in order.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 17: {
                // zay: ids 1 and 3 are ints, id 2 an Account and id 4 a GoogleSignInAccount; each
                // nested object is built by its class's CREATOR.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                Account field2 = null;
                int field1 = 0;
                int field3 = 0;
                GoogleSignInAccount field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = (Account) FilterItemUtilsKt.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = (GoogleSignInAccount) FilterItemUtilsKt.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new zay(field1, field2, field3, field4);
            }
            case 18: {
                // RootTelemetryConfiguration: ids 1, 4 and 5 are ints and ids 2 and 3 are
                // booleans, defaulting to 0 and false.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                boolean field2 = false;
                int field1 = 0;
                boolean field3 = false;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // The boolean at id 2 is passed first and the int at id 1 second; the rest follow
                // in id order.
                return new RootTelemetryConfiguration(field2, field1, field3, field4, field5);
            }
            case 19: {
                // zzj: id 1 is a Bundle, id 2 a Feature array, id 3 an int and id 4 a nested
                // ConnectionTelemetryConfiguration.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                Bundle field1 = null;
                ConnectionTelemetryConfiguration field4 = null;
                int field3 = 0;
                Feature[] field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.createBundle(parcel, header);
                            break;
                        }
                        case 2: {
                            // Feature.CREATOR builds each element, and the cast narrows the
                            // helper's array result to Feature[].
                            field2 = (Feature[]) FilterItemUtilsKt.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = (ConnectionTelemetryConfiguration) FilterItemUtilsKt.createParcelable(parcel, header,
                                    ConnectionTelemetryConfiguration.CREATOR);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Built with the no-argument constructor and then filled field by field, so j to m
                // hold ids 1 to 4 in order, and absent ids leave null or 0 in them.
                zzj result = new zzj();
                result.j = field1;
                result.k = field2;
                result.l = field3;
                result.m = field4;
                return result;
            }
            case 20: {
                // ConnectionTelemetryConfiguration: ids 4 and 6 are int arrays read with the
                // size-and-jump pattern, so a zero-sized field gives null instead of an empty
                // array.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                RootTelemetryConfiguration field1 = null;
                int[] field4 = null;
                int[] field6 = null;
                boolean field2 = false;
                boolean field3 = false;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = (RootTelemetryConfiguration) FilterItemUtilsKt.createParcelable(parcel, header,
                                    RootTelemetryConfiguration.CREATOR);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 4: {
                            int size = FilterItemUtilsKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                field4 = null;
                                break;
                            }
                            field4 = parcel.createIntArray();
                            // Repositions by the recorded size so the next header is read at the
                            // field boundary, even if createIntArray stopped earlier.
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 6: {
                            int size = FilterItemUtilsKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                field6 = null;
                                break;
                            }
                            field6 = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 6 in order.
                return new ConnectionTelemetryConfiguration(field1, field2, field3, field4, field5, field6);
            }
            case 21: {
                // GetServiceRequest, the counterpart of writeGetServiceRequest below: ids 1 to 8
                // and 10 to 15 are read, and id 9 has no case.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                // The arrays default to GetServiceRequest's static x and y and the Bundle to a new
                // empty one, so absent fields give those objects rather than null.
                Scope[] field6 = GetServiceRequest.x;
                Bundle field7 = new Bundle();
                Feature[] field10 = GetServiceRequest.y;
                // Copies the initial y, not whatever id 10 later sets. If id 11 is absent, field11
                // stays at GetServiceRequest.y even when id 10 was present.
                Feature[] field11 = field10;
                String field4 = null;
                IBinder field5 = null;
                Account field8 = null;
                String field15 = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                boolean field12 = false;
                int field13 = 0;
                boolean field14 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            field1 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = FilterItemUtilsKt.readIBinder(parcel, header);
                            break;
                        }
                        case 6: {
                            // A present scope array replaces the static default x taken before the
                            // loop.
                            field6 = (Scope[]) FilterItemUtilsKt.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 7: {
                            // A present Bundle replaces the empty default created before the loop.
                            field7 = FilterItemUtilsKt.createBundle(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = (Account) FilterItemUtilsKt.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 10: {
                            field10 = (Feature[]) FilterItemUtilsKt.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 11: {
                            field11 = (Feature[]) FilterItemUtilsKt.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case 12: {
                            field12 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 13: {
                            field13 = FilterItemUtilsKt.readInt(parcel, header);
                            break;
                        }
                        case 14: {
                            field14 = FilterItemUtilsKt.readBoolean(parcel, header);
                            break;
                        }
                        case 15: {
                            field15 = FilterItemUtilsKt.createString(parcel, header);
                            break;
                        }
                        default: {
                            FilterItemUtilsKt.skipUnknownField(parcel, header);
                        }
                    }
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                // Passes ids 1 to 8 and 10 to 15 in order, matching the fields the writer emits.
                return new GetServiceRequest(field1, field2, field3, field4, field5, field6, field7, field8, field10, field11, field12, field13, field14, field15);
            }
            case 22: {
                // BarChartItem positional layout. The readSerializable results are cast to Number,
                // so a serialized value of another type throws ClassCastException here.
                Number firstNumber = (Number) parcel.readSerializable();
                String firstText = parcel.readString();
                Number secondNumber = (Number) parcel.readSerializable();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                // A boolean stored as an int, where nonzero means true.
                boolean flag = parcel.readInt() != 0;
                // The Bundle is read with BarChartItem's class loader so its contents are resolved
                // against that loader.
                Bundle extras = parcel.readBundle(BarChartItem.class.getClassLoader());
                // An optional Integer stored as a presence int followed by the value; a presence
                // int of 0 gives null and reads nothing more.
                Integer optionalInt = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                return new BarChartItem(firstNumber, firstText, secondNumber, secondText, thirdText, fourthText, flag, extras, optionalInt);
            }
            case 23: {
                // RemoteMessage: only id 2, a Bundle, is read, and every other header goes to
                // skipUnknownField. If id 2 is missing, null is passed to the constructor.
                int end = FilterItemUtilsKt.validateObjectHeader(parcel);
                Bundle field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The continue skips the Bundle read, so only a header whose low 16 bits are 2
                    // reaches createBundle.
                    if ((char) header != 2) {
                        FilterItemUtilsKt.skipUnknownField(parcel, header);
                        continue;
                    }
                    field2 = FilterItemUtilsKt.createBundle(parcel, header);
                }
                FilterItemUtilsKt.ensureAtEnd(parcel, end);
                return new RemoteMessage(field2);
            }
            case 24: {
                // AttributesAdapterConfig: a string list, then a counted map from string keys to
                // string lists, then a string, all read positionally.
                ArrayList<String> names = parcel.createStringArrayList();
                int entryCount = parcel.readInt();
                LinkedHashMap entries = new LinkedHashMap<>(entryCount);
                for (int index = 0; index != entryCount; index++) {
                    // The key is read before its value because of left-to-right evaluation. A
                    // duplicate key replaces its list, and a negative count fails in the
                    // LinkedHashMap constructor.
                    entries.put(parcel.readString(), parcel.createStringArrayList());
                }
                String text = parcel.readString();
                return new AttributesAdapterConfig(names, entries, text);
            }
            case 25: {
                // FormatUnit: strings interleaved with two optional values, each stored as a
                // presence int followed by the value only when the int is nonzero.
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                Integer optionalInt = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String thirdText = parcel.readString();
                // Same encoding as the Integer above, with the test written the other way round: a
                // nonzero flag reads the long, and 0 gives null.
                Long optionalLong = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
                return new FormatUnit(firstText, secondText, optionalInt, thirdText, optionalLong);
            }
            case 26: {
                // EntityTraceItem: a long, an optional long, two Number and string pairs, six more
                // strings, and then an optional child list.
                long firstLong = parcel.readLong();
                int hasLong = parcel.readInt();
                ArrayList children = null;
                // The presence int is read into hasLong first, so the long is consumed only when
                // that int is nonzero.
                Long optionalLong = hasLong == 0 ? null : Long.valueOf(parcel.readLong());
                // Cast to Number, so a serialized value of another type throws ClassCastException.
                Number firstNumber = (Number) parcel.readSerializable();
                String text1 = parcel.readString();
                Number secondNumber = (Number) parcel.readSerializable();
                String text2 = parcel.readString();
                String text3 = parcel.readString();
                String text4 = parcel.readString();
                String text5 = parcel.readString();
                String text6 = parcel.readString();
                String text7 = parcel.readString();
                String text8 = parcel.readString();
                // A zero flag leaves children null; otherwise a count and that many items follow,
                // so an empty list with count 0 stays distinct from an absent one.
                if (parcel.readInt() != 0) {
                    int childCount = parcel.readInt();
                    children = new ArrayList<>(childCount);
                    for (int index = 0; index != childCount; index++) {
                        // Children are read with EntityTraceItem's class loader, so their classes
                        // must be reachable from it.
                        children.add(parcel.readParcelable(EntityTraceItem.class.getClassLoader()));
                    }
                }
                return new EntityTraceItem(firstLong, optionalLong, firstNumber, text1, secondNumber, text2, text3, text4, text5, text6, text7, text8, children);
            }
            case 27: {
                // EntityTypeItem: the int is read third but passed first, so the read order and
                // the constructor order differ and both matter.
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                int number = parcel.readInt();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                return new EntityTypeItem(number, firstText, secondText, thirdText, fourthText);
            }
            case 28: {
                // TraceSummaryItem: two strings, an int and a string, passed in read order.
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                int number = parcel.readInt();
                String thirdText = parcel.readString();
                return new TraceSummaryItem(firstText, secondText, number, thirdText);
            }
            // Every kind not matched above, including 29 and negatives, reads LoginWebViewConfig:
            // two longs, a string, and an int flag where nonzero means true.
            default: {
                long firstLong = parcel.readLong();
                long secondLong = parcel.readLong();
                String text = parcel.readString();
                boolean flag = parcel.readInt() != 0;
                return new LoginWebViewConfig(firstLong, secondLong, text, flag);
            }
        }
    }

    /**
     * Returns an array of the class createFromParcel builds for this kind, with every slot null; a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0: {
                return new GoogleSignInAccount[size];
            }
            case 1: {
                return new InfraDetailScreenNavConfig[size];
            }
            case 2: {
                return new KeySetResult[size];
            }
            case 3: {
                return new ConnectionResult[size];
            }
            case 4: {
                return new Feature[size];
            }
            case 5: {
                return new zzp[size];
            }
            case 6: {
                return new zzr[size];
            }
            case 7: {
                return new zzt[size];
            }
            case 8: {
                return new Scope[size];
            }
            case 9: {
                return new Status[size];
            }
            case 10: {
                return new FilterAttribute[size];
            }
            case 11: {
                return new FilterItem[size];
            }
            case 12: {
                return new NrqlQuery[size];
            }
            case 13: {
                return new zaaa[size];
            }
            case 14: {
                return new TelemetryData[size];
            }
            case 15: {
                return new zab[size];
            }
            case 16: {
                return new MethodInvocation[size];
            }
            case 17: {
                return new zay[size];
            }
            case 18: {
                return new RootTelemetryConfiguration[size];
            }
            case 19: {
                return new zzj[size];
            }
            case 20: {
                return new ConnectionTelemetryConfiguration[size];
            }
            case 21: {
                return new GetServiceRequest[size];
            }
            case 22: {
                return new BarChartItem[size];
            }
            case 23: {
                return new RemoteMessage[size];
            }
            case 24: {
                return new AttributesAdapterConfig[size];
            }
            case 25: {
                return new FormatUnit[size];
            }
            case 26: {
                return new EntityTraceItem[size];
            }
            case 27: {
                return new EntityTypeItem[size];
            }
            case 28: {
                return new TraceSummaryItem[size];
            }
            // Falls back to LoginWebViewConfig for every unlisted kind, mirroring the default
            // branch in createFromParcel.
            default: {
                return new LoginWebViewConfig[size];
            }
        }
    }

    /**
     * Writes a GetServiceRequest in the tagged form that kind 21 reads. Request fields j to w go
     * to ids 1 to 8 and 10 to 15 in that order, with no id 9. flags is passed on to the typed
     * arrays and the nested Account.
     */
    public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        // The returned position must be handed to finishObjectHeader after the last field, so
        // every field write has to sit between these two calls.
        int headerStart = CryptoUtils.beginObjectHeader(parcel, 20293);
        // Int fields are written as a header carrying the id and 4, followed by the int itself;
        // the 4 matches the four bytes of one int. Kind 21 reads ids 1 to 3 and 13 back with
        // readInt.
        CryptoUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(request.j);
        CryptoUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(request.k);
        CryptoUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(request.l);
        // Strings, binders, arrays, the Bundle and the Account go through CryptoUtils helpers that
        // take the id and write their own header.
        CryptoUtils.writeString(parcel, 4, request.m);
        CryptoUtils.writeIBinder(parcel, 5, request.n);
        CryptoUtils.writeTypedArray(parcel, 6, request.o, flags);
        // This helper takes the id first and the parcel last, unlike the other helpers here.
        CryptoUtils.writeBundle(7, request.p, parcel);
        CryptoUtils.writeParcelable(parcel, 8, request.q, flags);
        // Ids 10 and 11 carry r and s; kind 21 reads them into field10 and field11, which default
        // to GetServiceRequest.y when absent.
        CryptoUtils.writeTypedArray(parcel, 10, request.r, flags);
        CryptoUtils.writeTypedArray(parcel, 11, request.s, flags);
        CryptoUtils.writeHeader(parcel, 12, 4);
        // Booleans are stored as the ints 1 or 0, which kind 21 reads back through readBoolean for
        // ids 12 and 14.
        parcel.writeInt(request.t ? 1 : 0);
        CryptoUtils.writeHeader(parcel, 13, 4);
        parcel.writeInt(request.u);
        CryptoUtils.writeHeader(parcel, 14, 4);
        parcel.writeInt(request.v ? 1 : 0);
        CryptoUtils.writeString(parcel, 15, request.w);
        // Closes the object opened above, using the start position beginObjectHeader returned.
        CryptoUtils.finishObjectHeader(parcel, headerStart);
    }
}
