package app.ui3;

/** The account step's state of the synthetic widget configuration (loading, data loaded, error). */
public interface AccountsState {
}
