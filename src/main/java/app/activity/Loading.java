/*
 * Single shared loading state of the issue widget configuration UI.
 */
package app.activity;

public final class Loading implements IssueWidgetConfigurationUiState {

  // <editor-fold defaultstate="collapsed" desc="Initialization">
  public static final Loading INSTANCE = new Loading();
  // </editor-fold>
}
