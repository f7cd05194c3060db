package synthetic;

/** The activity component's injector of SyntheticWidgetConfigurationActivity (it injects no fields). */
public interface SyntheticWidgetInjector {
}
