/*
 * Rebuilds response model objects from an Android Parcel and allocates typed arrays of them. In
 * both methods the integer type picks the target class through the same case numbers, 0 to 18, and
 * any other number goes to the coil MemoryCache$Key branch. createFromParcel reads values strictly
 * in the order a matching writer put them, so each branch is a fixed wire layout. A nullable
 * single value or nullable list carries a leading int flag, where 0 means null, and a list then
 * carries an element count. Several branches hand nested objects to other CREATOR instances, so a
 * branch's layout includes those nested layouts.
 */
package app.cds.util;

import android.os.Parcel;
import android.os.Parcelable;

import coil.memory.MemoryCache$Key;

import com.newrelic.core.cds.response.ActorData;
import com.newrelic.core.cds.response.Compare;
import com.newrelic.core.cds.response.HistoryData;
import com.newrelic.core.cds.response.Layout;
import com.newrelic.core.cds.response.Metadata;
import com.newrelic.core.cds.response.Metric;
import com.newrelic.core.cds.response.NRTag;
import com.newrelic.core.cds.response.NrqlEditorResults;
import com.newrelic.core.cds.response.NrqlQueryResultAccount;
import com.newrelic.core.cds.response.NrqlQueryResultData;
import com.newrelic.core.cds.response.NrqlQueryResultUser;
import com.newrelic.core.cds.response.Presentation;
import com.newrelic.core.cds.response.QueryHistoryModel;
import com.newrelic.core.cds.response.QueryHistoryResponse;
import com.newrelic.core.cds.response.RawFormat;
import com.newrelic.core.cds.response.RealAgent;
import com.newrelic.core.cds.response.Scope;
import com.newrelic.core.cds.response.Series;
import com.newrelic.core.cds.response.TagResponse;
import com.newrelic.core.cds.response.TagResults;
import com.newrelic.core.cds.response.Tagging;
import com.newrelic.core.cds.response.TagsSearch;
import com.pribeto.basemodels.Threshold;
import com.pribeto.basemodels.UnitFormat;
import com.newrelic.core.cds.response.Widget;
import com.newrelic.core.cds.response.WidgetConfigData;
import com.newrelic.core.favorites.FavoriteGuid;

import parcelhelper.ParcelWriter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/* Parcelable creator shared by several parcelable types; type selects which one is created. */
public final class ResponseCreator implements Parcelable.Creator {
    /**
     * Set once at construction and never changed; any value outside 0 to 18, negatives included,
     * selects the MemoryCache$Key layout in both methods.
     */
    public final int type;

    /**
     * The number passed here must be the case that matches the class this creator produces,
     * otherwise createFromParcel applies the wrong field layout and newArray returns the wrong
     * element type.
     */
    public ResponseCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an array of the class picked by type with i null slots, as Parcelable.Creator
     * requires for typed array reads; a negative i makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new NrqlQueryResultAccount[i];
            case 1:
                return new NrqlQueryResultData[i];
            case 2:
                return new NrqlQueryResultUser[i];
            case 3:
                return new Presentation[i];
            case 4:
                return new QueryHistoryModel[i];
            case 5:
                return new QueryHistoryResponse[i];
            case 6:
                return new RawFormat[i];
            case 7:
                return new RealAgent[i];
            case 8:
                return new Scope[i];
            case 9:
                return new Series[i];
            case 10:
                return new TagResponse[i];
            case 11:
                return new TagResults[i];
            case 12:
                return new Tagging[i];
            case 13:
                return new TagsSearch[i];
            case 14:
                return new Threshold[i];
            case 15:
                return new UnitFormat[i];
            case 16:
                return new Widget[i];
            case 17:
                return new WidgetConfigData[i];
            case 18:
                return new FavoriteGuid[i];
            default:
                // Also reached for every unlisted type value, matching the default branch of
                // createFromParcel.
                return new MemoryCache$Key[i];
        }
    }

    /**
     * Decodes one object by walking the branch for type. Each read advances the parcel position,
     * so reads must mirror the writer exactly; one extra or missing read shifts every later field.
     * Java evaluates constructor arguments left to right, which is why several branches can read
     * directly inside the argument list.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        NrqlEditorResults nrqlEditorResults;
        NrqlQueryResultUser nrqlQueryResultUser;
        NrqlQueryResultAccount nrqlQueryResultAccount;
        TagsSearch tagsSearch;
        // Shared counter for the map loops of case 16 and the default branch; it starts at 0, and
        // only one branch runs per call.
        int i = 0;
        switch (this.type) {
            case 0:
                // A nonzero flag means a nested NrqlEditorResults record follows; 0 means the
                // field was null and nothing else was written for it.
                if (parcel.readInt() != 0) {
                    nrqlEditorResults = NrqlEditorResults.CREATOR.createFromParcel(parcel);
                } else {
                    nrqlEditorResults = null;
                }
                return new NrqlQueryResultAccount(nrqlEditorResults);
            case 1:
                if (parcel.readInt() != 0) {
                    nrqlQueryResultUser = NrqlQueryResultUser.CREATOR.createFromParcel(parcel);
                } else {
                    nrqlQueryResultUser = null;
                }
                return new NrqlQueryResultData(nrqlQueryResultUser);
            case 2:
                if (parcel.readInt() != 0) {
                    nrqlQueryResultAccount = NrqlQueryResultAccount.CREATOR.createFromParcel(parcel);
                } else {
                    nrqlQueryResultAccount = null;
                }
                return new NrqlQueryResultUser(nrqlQueryResultAccount);
            case 3: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                String fourthString = parcel.readString();
                // The Threshold is present only when its flag is nonzero, and in that case its own
                // three-flag layout from case 14 follows directly.
                Threshold threshold = parcel.readInt() == 0 ? null : Threshold.CREATOR.createFromParcel(parcel);
                ArrayList maps;
                // Layout for the list of string maps: flag, map count, then for each map an entry
                // count followed by key and value strings in pairs. For example flag 1, count 1,
                // entries 2, then a, b, c, d gives [{a=b, c=d}].
                if (parcel.readInt() == 0) {
                    maps = null;
                } else {
                    int mapCount = parcel.readInt();
                    maps = new ArrayList(mapCount);
                    for (int j = 0; j != mapCount; j++) {
                        int entryCount = parcel.readInt();
                        // LinkedHashMap keeps entries in read order; a repeated key overwrites the
                        // earlier value, so a map can end up with fewer entries than entryCount.
                        Map map = new LinkedHashMap(entryCount);
                        for (int k = 0; k != entryCount; k++) {
                            map.put(parcel.readString(), parcel.readString());
                        }
                        maps.add(map);
                    }
                }
                // The six trailing strings are read as arguments, left to right, only after the
                // map list has been fully consumed.
                return new Presentation(firstString, secondString, thirdString, fourthString, threshold, maps, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 4:
                // Reads a flag and then an int for the nullable Integer, then a string, then a
                // serialized Number. readSerializable yields whatever Serializable was written,
                // and the cast throws ClassCastException if it is not a Number.
                return new QueryHistoryModel(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), (Number) parcel.readSerializable());
            case 5:
                // readValue reads a self-describing typed value using the given class loader; an
                // optional HistoryData follows behind its flag.
                return new QueryHistoryResponse(parcel.readValue(QueryHistoryResponse.class.getClassLoader()), parcel.readInt() == 0 ? null : HistoryData.CREATOR.createFromParcel(parcel));
            case 6:
                return new RawFormat(parcel.readString(), parcel.readString(), parcel.readString(), (Number) parcel.readSerializable(), parcel.readString());
            case 7:
                // The boolean is stored as an int, with nonzero meaning true; two longs and six
                // strings follow, and the trailing Integer is nullable behind its own flag.
                return new RealAgent(parcel.readInt() != 0, parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 8: {
                ArrayList<RealAgent> firstAgents;
                // Each nullable agent list is a flag, a count, then that many RealAgent records in
                // the case 7 layout. The two lists are read back to back before the final string.
                if (parcel.readInt() == 0) {
                    firstAgents = null;
                } else {
                    int count = parcel.readInt();
                    firstAgents = new ArrayList<>(count);
                    // each call reads one element into the list and returns the advanced index
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(RealAgent.CREATOR, parcel, firstAgents, j, 1)) {
                    }
                }
                ArrayList<RealAgent> secondAgents;
                if (parcel.readInt() == 0) {
                    secondAgents = null;
                } else {
                    int count = parcel.readInt();
                    secondAgents = new ArrayList<>(count);
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(RealAgent.CREATOR, parcel, secondAgents, j, 1)) {
                    }
                }
                return new Scope(firstAgents, secondAgents, parcel.readString());
            }
            case 9: {
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                // createStringArrayList handles its own null marker, so no separate flag precedes
                // these two lists.
                ArrayList<String> firstStrings = parcel.createStringArrayList();
                ArrayList<String> secondStrings = parcel.createStringArrayList();
                ArrayList data;
                // Rows of loosely typed values: flag, row count, then for each row a value count
                // and that many readValue entries. For example flag 1, rows 2, value counts 1 and
                // 0 gives one single-value row and one empty row.
                if (parcel.readInt() == 0) {
                    data = null;
                } else {
                    int rowCount = parcel.readInt();
                    data = new ArrayList(rowCount);
                    for (int j = 0; j != rowCount; j++) {
                        int valueCount = parcel.readInt();
                        ArrayList row = new ArrayList(valueCount);
                        for (int k = 0; k != valueCount; k++) {
                            row.add(parcel.readValue(Series.class.getClassLoader()));
                        }
                        data.add(row);
                    }
                }
                Presentation presentation = parcel.readInt() == 0 ? null : Presentation.CREATOR.createFromParcel(parcel);
                Metadata metadata = parcel.readInt() == 0 ? null : Metadata.CREATOR.createFromParcel(parcel);
                ArrayList<Threshold> thresholds;
                if (parcel.readInt() == 0) {
                    thresholds = null;
                } else {
                    int count = parcel.readInt();
                    thresholds = new ArrayList<>(count);
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(Threshold.CREATOR, parcel, thresholds, j, 1)) {
                    }
                }
                ArrayList<Series> children;
                if (parcel.readInt() == 0) {
                    children = null;
                } else {
                    int count = parcel.readInt();
                    children = new ArrayList<>(count);
                    // Child series recurse through Series.CREATOR, so nesting on the wire follows
                    // the depth of the series tree.
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(Series.CREATOR, parcel, children, j, 1)) {
                    }
                }
                return new Series(firstString, secondString, thirdString, firstStrings, secondStrings, data, presentation, metadata, thresholds, children);
            }
            case 10:
                return new TagResponse(parcel.readValue(TagResponse.class.getClassLoader()), parcel.readInt() == 0 ? null : ActorData.CREATOR.createFromParcel(parcel));
            case 11: {
                ArrayList<NRTag> tags;
                if (parcel.readInt() == 0) {
                    tags = null;
                } else {
                    int count = parcel.readInt();
                    tags = new ArrayList<>(count);
                    // NRTag items are read one at a time until count are in the list; flag 1 with
                    // count 0 yields an empty list rather than null.
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(NRTag.CREATOR, parcel, tags, j, 1)) {
                    }
                }
                return new TagResults(tags);
            }
            case 12:
                if (parcel.readInt() != 0) {
                    tagsSearch = TagsSearch.CREATOR.createFromParcel(parcel);
                } else {
                    tagsSearch = null;
                }
                return new Tagging(tagsSearch);
            case 13:
                return new TagsSearch(parcel.readInt() == 0 ? null : TagResults.CREATOR.createFromParcel(parcel));
            case 14:
                // Three nullable floats, each behind its own flag. For example flags 1, 0, 1, with
                // a float after the first and third flags, give (value, null, value). The third
                // test has its branches swapped but means the same.
                return new Threshold(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            case 15:
                return new UnitFormat(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 16: {
                String firstString = parcel.readString();
                long readLong = parcel.readLong();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                Layout layout = parcel.readInt() == 0 ? null : Layout.CREATOR.createFromParcel(parcel);
                Presentation presentation = parcel.readInt() == 0 ? null : Presentation.CREATOR.createFromParcel(parcel);
                String fourthString = parcel.readString();
                ArrayList<String> strings = parcel.createStringArrayList();
                // Unlike the other nested objects, WidgetConfigData has no presence flag, so the
                // writer must always emit it and the result here is never null.
                WidgetConfigData configData = WidgetConfigData.CREATOR.createFromParcel(parcel);
                // The extra map has no null flag: a bare size, then key strings paired with
                // readValue values. Size 0 yields an empty map, and a negative size makes
                // LinkedHashMap throw IllegalArgumentException.
                int mapSize = parcel.readInt();
                Map linkedHashMap = new LinkedHashMap(mapSize);
                while (i < mapSize) {
                    linkedHashMap.put(parcel.readString(), parcel.readValue(Widget.class.getClassLoader()));
                    i++;
                }
                return new Widget(firstString, readLong, secondString, thirdString, layout, presentation, fourthString, strings, configData, linkedHashMap);
            }
            case 17: {
                String firstString = parcel.readString();
                ArrayList firstParcelables;
                if (parcel.readInt() == 0) {
                    firstParcelables = null;
                } else {
                    int count = parcel.readInt();
                    firstParcelables = new ArrayList(count);
                    for (int j = 0; j != count; j++) {
                        // readParcelable reads the class name written before each element and
                        // builds the element through that class's CREATOR, so elements in one list
                        // may be of differing Parcelable types.
                        firstParcelables.add(parcel.readParcelable(WidgetConfigData.class.getClassLoader()));
                    }
                }
                ArrayList secondParcelables;
                if (parcel.readInt() == 0) {
                    secondParcelables = null;
                } else {
                    int count = parcel.readInt();
                    secondParcelables = new ArrayList(count);
                    for (int j = 0; j != count; j++) {
                        secondParcelables.add(parcel.readParcelable(WidgetConfigData.class.getClassLoader()));
                    }
                }
                ArrayList<Compare> compares;
                if (parcel.readInt() == 0) {
                    compares = null;
                } else {
                    int count = parcel.readInt();
                    compares = new ArrayList<>(count);
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(Compare.CREATOR, parcel, compares, j, 1)) {
                    }
                }
                // Each of the two nullable Longs takes a flag int and, when the flag is set, one
                // long.
                Long firstLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                Long secondLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                ArrayList<Long> longs;
                // The elements are raw readLong values rather than nested records, so each one
                // costs a single long after the count.
                if (parcel.readInt() == 0) {
                    longs = null;
                } else {
                    int count = parcel.readInt();
                    longs = new ArrayList<>(count);
                    for (int j = 0; j != count; j++) {
                        longs.add(Long.valueOf(parcel.readLong()));
                    }
                }
                ArrayList<String> strings = parcel.createStringArrayList();
                Integer integer = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                ArrayList<Metric> metrics;
                if (parcel.readInt() == 0) {
                    metrics = null;
                } else {
                    int count = parcel.readInt();
                    metrics = new ArrayList<>(count);
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(Metric.CREATOR, parcel, metrics, j, 1)) {
                    }
                }
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                ArrayList<RawFormat> rawFormats;
                if (parcel.readInt() == 0) {
                    rawFormats = null;
                } else {
                    int count = parcel.readInt();
                    rawFormats = new ArrayList<>(count);
                    for (int j = 0; j != count; j = ParcelWriter.readCustomList(RawFormat.CREATOR, parcel, rawFormats, j, 1)) {
                    }
                }
                return new WidgetConfigData(firstString, firstParcelables, secondParcelables, compares, firstLong, secondLong, longs, strings, integer, metrics, secondString, thirdString, rawFormats);
            }
            case 18:
                return new FavoriteGuid(parcel.readString());
            default: {
                // Key string, then a bare extras size and that many string key/value pairs kept in
                // read order; a repeated extras key keeps only its last value.
                String key = parcel.readString();
                int extrasSize = parcel.readInt();
                LinkedHashMap extras = new LinkedHashMap(extrasSize);
                while (i < extrasSize) {
                    extras.put(parcel.readString(), parcel.readString());
                    i++;
                }
                return new MemoryCache$Key(key, extras);
            }
        }
    }
}
