package app.topbar

/**
 * Main data class of the TopBar component, houses the params that are used to render
 * the content inside the TopBar
 *
 * @param title the title of the TopBar
 * @param subTitle the optional subTitle of the TopBar
 */
data class TopBarData(
    val title: String,
    val subTitle: String?
)
