package app.activity;

/**
 * Has no fields, so the single INSTANCE can serve every caller.
 */
public final class SharedInstance implements IssueWidgetConfigurationUiState {

  // <editor-fold defaultstate="collapsed" desc="Initialization">
  public static final SharedInstance INSTANCE = new SharedInstance();
  // </editor-fold>
}
