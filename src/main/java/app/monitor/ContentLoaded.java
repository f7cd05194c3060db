/*
 * A stateless ContentState subtype shared through the INSTANCE constant.
 */
package app.monitor;

public final class ContentLoaded extends ContentState {
   public static final ContentLoaded INSTANCE = new ContentLoaded();
}
