/*
 * An EntityDetailsState with no fields, offered as one shared INSTANCE.
 */
package app.entity.details;

public final class EntityDetailsFailed implements EntityDetailsState {
    public static final EntityDetailsFailed INSTANCE = new EntityDetailsFailed();
}
