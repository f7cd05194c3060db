package app.ui3;

/** The monitor picker's state of the synthetic widget configuration (loading, data, error). */
public interface SelectionState {
}
