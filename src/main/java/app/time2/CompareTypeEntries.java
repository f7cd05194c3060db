/*
 * Holds the NRTime.CompareType constants as a Kotlin EnumEntries list, built once from values() in
 * declaration order.
 */
package app.time2;

import com.newrelic.common.date.NRTime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class CompareTypeEntries {
    public static final EnumEntries<NRTime.CompareType> COMPARE_TYPE_ENTRIES = EnumEntriesKt.enumEntries(NRTime.CompareType.values());
}
