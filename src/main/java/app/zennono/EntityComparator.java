/*
 * Orders alertable entities by building a text key for each of the two and comparing the keys as
 * strings. Each key holds, one per line, the display name of the entity's category from the
 * categories map, a favourite flag when mode is 0, the alert severity ordinal and the entity name,
 * so earlier fields decide before later ones. The map is read on every call rather than copied, so
 * its contents when sorting decide the order.
 */
package app.zennono;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import com.newrelic.core.entity.domain.AlertSeverity;
import com.newrelic.core.entity.domain.Entity;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class EntityComparator implements Comparator {
    // 0 also orders favourites first; any other value leaves them out of the key
    public final int mode;
    /**
     * Maps an entity's category value to its EntityData; the constructor keeps the caller's map
     * itself, not a copy.
     */
    public final LinkedHashMap categories;

    public EntityComparator(LinkedHashMap categories, int mode) {
        this.mode = mode;
        this.categories = categories;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                String categoryName;
                Entity.AlertableEntity alertableEntity = (Entity.AlertableEntity) first;
                String category = alertableEntity.getCategory();
                LinkedHashMap categories = this.categories;
                // A category with no entry gives a null display name, which the string
                // concatenation below writes as the text null, so such entities sort as if their
                // category were named null.
                EntityData entityData = (EntityData) categories.get(category);
                String otherCategoryName = null;
                if (entityData != null) {
                    categoryName = entityData.getDisplayName();
                } else {
                    categoryName = null;
                }
                // As text, '-' sorts before '1', so a favourite's key, holding -1, comes before a
                // non-favourite's key with the same category name.
                String isFavorite = alertableEntity.isFavorite() ? "-1" : "1";
                AlertSeverity alertSeverity = alertableEntity.getAlertSeverity();
                // The severity enters as its ordinal, one digit of text, so critical sorts ahead of
                // warning, then not alerting, not configured and none.
                String sortKey = StringsKt.trimMargin(categoryName + "\n          |" + isFavorite + "\n          |" + alertSeverity.ordinal() + "\n          |" + alertableEntity.getName() + "\n        ", "|");
                // The second entity's key is built inline by the same steps, and the two builds
                // must stay in step or equal entities would compare unequal.
                Entity.AlertableEntity alertableEntity2 = (Entity.AlertableEntity) second;
                EntityData entityData2 = (EntityData) categories.get(alertableEntity2.getCategory());
                if (entityData2 != null) {
                    otherCategoryName = entityData2.getDisplayName();
                }
                // compareValues compares the two keys as strings. Newlines separate the fields and
                // sort below letters and digits, so a category name that is a prefix of another
                // sorts first: Hosts followed by a newline sorts before Hosts2, because a newline
                // precedes 2.
                return ComparisonsKt.compareValues(sortKey, StringsKt.trimMargin(otherCategoryName + "\n          |" + (alertableEntity2.isFavorite() ? "-1" : "1") + "\n          |" + alertableEntity2.getAlertSeverity().ordinal() + "\n          |" + alertableEntity2.getName() + "\n        ", "|"));
            }
            default: {
                String categoryName;
                Entity.AlertableEntity alertableEntity = (Entity.AlertableEntity) first;
                String category = alertableEntity.getCategory();
                LinkedHashMap categories = this.categories;
                EntityData entityData = (EntityData) categories.get(category);
                String otherCategoryName = null;
                if (entityData != null) {
                    categoryName = entityData.getDisplayName();
                } else {
                    categoryName = null;
                }
                AlertSeverity alertSeverity = alertableEntity.getAlertSeverity();
                String sortKey = StringsKt.trimMargin(categoryName + "\n          |" + alertSeverity.ordinal() + "\n          |" + alertableEntity.getName() + "\n        ", "|");
                Entity.AlertableEntity alertableEntity2 = (Entity.AlertableEntity) second;
                EntityData entityData2 = (EntityData) categories.get(alertableEntity2.getCategory());
                if (entityData2 != null) {
                    otherCategoryName = entityData2.getDisplayName();
                }
                return ComparisonsKt.compareValues(sortKey, StringsKt.trimMargin(otherCategoryName + "\n          |" + alertableEntity2.getAlertSeverity().ordinal() + "\n          |" + alertableEntity2.getName() + "\n        ", "|"));
            }
        }
    }
}
