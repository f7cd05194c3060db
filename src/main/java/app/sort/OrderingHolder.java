/*
 * Provides two separate, memberless LambdaDetailState instances that differ only by identity.
 */
package app.sort;

public final class OrderingHolder implements LambdaDetailState {
    public static final OrderingHolder INSTANCE = new OrderingHolder();
    public static final OrderingHolder ALT_INSTANCE = new OrderingHolder();
}
