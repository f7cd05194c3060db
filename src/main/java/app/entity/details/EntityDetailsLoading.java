/*
 * An EntityDetailsState without data; equality is identity, so compare against INSTANCE.
 */
package app.entity.details;

public final class EntityDetailsLoading implements EntityDetailsState {
    public static final EntityDetailsLoading INSTANCE = new EntityDetailsLoading();
}
