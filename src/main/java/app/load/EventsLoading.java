package app.load;

public final class EventsLoading implements EventsState {
   /**
    * Single shared instance; like EventsFailed it declares no members.
    */
   public static final EventsLoading INSTANCE = new EventsLoading();
}
