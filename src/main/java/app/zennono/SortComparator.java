/*
 * Compares objects of one of four kinds, chosen by the mode fixed at construction: entity type
 * items by a fixed ranking of type names, transaction data through a helper, keyed list entries by
 * their keys, and files by the leading characters of their names. Each call casts both arguments
 * to the type for its mode, so objects of another kind throw ClassCastException.
 */
package app.zennono;

import app.files.FileNaming;
import app.lifecycle2.KeyedListEntry;
import app.lifecycle2.ListEntry;

import com.newrelic.agent.android.AndroidAgentImpl;
import com.newrelic.agent.android.api.common.TransactionData;
import com.newrelic.domain.entity.ui.model.EntityTypeItem;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {

    // selects which kind of objects this comparator orders
    public final int mode;

    /**
     * The field is final, so an instance keeps its mode and always compares a single kind of
     * object.
     */
    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String text;
        int i = this.mode;
        switch (i) {
            case 0:
                // fixed order of entity types; unknown types compare equal
                EntityTypeItem entityTypeItem = (EntityTypeItem) obj;
                EntityTypeItem entityTypeItem2 = (EntityTypeItem) obj2;
                // Names earlier in this chain rank higher: APM, OpenTelemetry, Hosts, Container,
                // Mobile. Items first matching the same name compare equal. A null item or null
                // text skips every test for that side.
                if (entityTypeItem != null && (text = entityTypeItem.itemText) != null && kotlin.text.c_2.f(text, "APM", false)) {
                    // The first item ranks ahead, returning -1, whenever the second fails this
                    // same test, including when the second item or its text is null.
                    return (entityTypeItem2 != null && entityTypeItem2.itemText != null && kotlin.text.c_2.f(entityTypeItem2.itemText, "APM", false)) ? 0 : -1;
                }
                if (entityTypeItem2 != null) {
                    String itemText = entityTypeItem2.itemText;
                    if (itemText != null && kotlin.text.c_2.f(itemText, "APM", false)) {
                        // Reaching here means the first item failed the APM test, so a second item
                        // that passes it ranks ahead. Traced example: for an item passing only the
                        // Mobile test followed by one passing only the Hosts test, both fail APM
                        // and OpenTelemetry, the first fails Hosts, and the second's Hosts test
                        // returns 1.
                        return 1;
                    }
                }
                if (entityTypeItem != null) {
                    String itemText2 = entityTypeItem.itemText;
                    if (itemText2 != null && kotlin.text.c_2.f(itemText2, "OpenTelemetry", false)) {
                        return (entityTypeItem2 != null && entityTypeItem2.itemText != null && kotlin.text.c_2.f(entityTypeItem2.itemText, "OpenTelemetry", false)) ? 0 : -1;
                    }
                }
                if (entityTypeItem2 != null) {
                    String itemText3 = entityTypeItem2.itemText;
                    if (itemText3 != null && kotlin.text.c_2.f(itemText3, "OpenTelemetry", false)) {
                        return 1;
                    }
                }
                if (entityTypeItem != null) {
                    String itemText4 = entityTypeItem.itemText;
                    if (itemText4 != null && kotlin.text.c_2.f(itemText4, "Hosts", false)) {
                        return (entityTypeItem2 != null && entityTypeItem2.itemText != null && kotlin.text.c_2.f(entityTypeItem2.itemText, "Hosts", false)) ? 0 : -1;
                    }
                }
                if (entityTypeItem2 != null) {
                    String itemText5 = entityTypeItem2.itemText;
                    if (itemText5 != null && kotlin.text.c_2.f(itemText5, "Hosts", false)) {
                        return 1;
                    }
                }
                if (entityTypeItem != null) {
                    String itemText6 = entityTypeItem.itemText;
                    if (itemText6 != null && kotlin.text.c_2.f(itemText6, "Container", false)) {
                        return (entityTypeItem2 != null && entityTypeItem2.itemText != null && kotlin.text.c_2.f(entityTypeItem2.itemText, "Container", false)) ? 0 : -1;
                    }
                }
                if (entityTypeItem2 != null) {
                    String itemText7 = entityTypeItem2.itemText;
                    if (itemText7 != null && kotlin.text.c_2.f(itemText7, "Container", false)) {
                        return 1;
                    }
                }
                if (entityTypeItem != null) {
                    String itemText8 = entityTypeItem.itemText;
                    if (itemText8 != null && kotlin.text.c_2.f(itemText8, "Mobile", false)) {
                        return (entityTypeItem2 != null && entityTypeItem2.itemText != null && kotlin.text.c_2.f(entityTypeItem2.itemText, "Mobile", false)) ? 0 : -1;
                    }
                }
                // From here on, the first item has passed none of the five tests. A null second
                // item, or one that also fails the Mobile test, compares equal, so every item
                // passing some test sorts before the items passing none.
                if (entityTypeItem2 == null) {
                    return 0;
                }
                String itemText9 = entityTypeItem2.itemText;
                if (itemText9 == null || !kotlin.text.c_2.f(itemText9, "Mobile", false)) {
                    return 0;
                }
                return 1;
            case 1:
                // Both values are cast to TransactionData, and the helper's result is returned
                // unchanged.
                return AndroidAgentImpl.a((TransactionData) obj, (TransactionData) obj2);
            case 2:
                ListEntry entry = (ListEntry) obj;
                ListEntry entry2 = (ListEntry) obj2;
                // Both entries must be KeyedListEntry instances or the cast throws; the result is
                // whatever the key type's compareTo returns.
                return ((KeyedListEntry) entry).key.compareTo(((KeyedListEntry) entry2).key);
            default:
                // files are ordered by the fixed-length prefix of their names
                File file = (File) obj;
                File file2 = (File) obj2;
                // Only the first prefixLength characters count, so files whose names share that
                // prefix compare equal whatever follows, and a name shorter than the prefix makes
                // substring throw StringIndexOutOfBoundsException.
                int i4 = FileNaming.prefixLength;
                String substring = file.getName().substring(0, i4);
                String substring2 = file2.getName().substring(0, i4);
                return substring.compareTo(substring2);
        }
    }
}
