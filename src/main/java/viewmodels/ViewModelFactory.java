package viewmodels;

/**
 * The lifecycle an activity's view-model component is retained for: one per
 * ViewModelComponentImpl, handed out by its (scoped) StateHolderProvider. Nothing reads it yet.
 */
public final class ViewModelFactory {
}
