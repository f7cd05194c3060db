package app.activity;

/**
 * A state of the issue widget's configuration screen: loading (SharedInstance), the loaded lists
 * or an error (IssueWidgetConfigurationViewModel.UiState).
 */
public interface IssueWidgetConfigurationUiState {
}
