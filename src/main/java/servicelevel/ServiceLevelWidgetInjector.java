package servicelevel;

/** The activity component's injector of ServiceLevelWidgetConfigurationActivity (it injects no fields). */
public interface ServiceLevelWidgetInjector {
}
