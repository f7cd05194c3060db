package app.activity;

/** The activity component's injector of IssueWidgetConfigurationActivity (it injects no fields). */
public interface IssueWidgetInjector {
}
