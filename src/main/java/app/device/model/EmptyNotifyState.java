/*
 * Memberless SnackBarState shared through the static instance field; carries no data.
 */
package app.device.model;

public final class EmptyNotifyState implements SnackBarState {

    public static final EmptyNotifyState instance = new EmptyNotifyState();
}
