/*
 * Marker interface that adds no members to AnalyticsScreen.
 */
package app.contract2;

import app.analytics3.AnalyticsScreen;

public interface ScreenContract extends AnalyticsScreen {
}
