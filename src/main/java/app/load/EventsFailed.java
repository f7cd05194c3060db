/*
 * A field-less EventsState; it keeps Object equality, so use INSTANCE.
 */
package app.load;

public final class EventsFailed implements EventsState {
   public static final EventsFailed INSTANCE = new EventsFailed();
}
