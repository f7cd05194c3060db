package app.activity;

/**
 * A state of the issue widget's configuration screen: Loading, the loaded lists
 * or an error (IssueWidgetConfigurationViewModel.UiState).
 */
public interface IssueWidgetConfigurationUiState {
}
